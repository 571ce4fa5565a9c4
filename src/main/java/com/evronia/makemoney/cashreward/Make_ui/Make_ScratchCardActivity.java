/*
 * Scratch-card game. Each card carries a random prize of 1 to 20 points, which is shown in tvPoint
 * and kept in point. A scratch event with more than 30% revealed uses up one stored scratch,
 * raises the stored scratch counter, credits the prize, shows a result dialog, draws a new prize
 * after 5 s and starts the scratch timer. When no scratches are left and
 * Make_AppController.isScratchTimerRunning is false, the card is hidden and a watch button is
 * shown; tapping it restores the stored scratch count to Make_Pref.SCRATCH.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.Make_widget.Make_AppController;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.Make_widget.Make_ScratchCardView;
import com.evronia.makemoney.cashreward.R;

import java.util.Random;

public class Make_ScratchCardActivity extends AppCompatActivity {
    /**
     * Static view fields are reassigned in every onCreate, so they point at the views of the most
     * recently created instance.
     */
    public static TextView tvMessage;
    public static TextView tvTimeLeft;
    public static LinearLayout llMessage;
    public TextView tvPoint, tvScratchLeft;
    public static Make_ScratchCardView mEarnScratchCardView;
    public static TextView btnWatch;
    public Intent intent;
    public Activity activity;
    /**
     * Prize for the current card, 1 to 20. getRandomNumber sets it and the scratch listener
     * credits it.
     */
    public int point;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_scratch_card);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = this;

        Make_Pref.toolbar(activity, getResources().getString(R.string.scratch));

        LinearLayout llBanner = findViewById(R.id.make_llBanner);
        MakeAdsManage.fbNativeBannerAd(this, llBanner);

        tvPoint = findViewById(R.id.make_tvPoint);
        mEarnScratchCardView = findViewById(R.id.make_scratchCard);
        llMessage = findViewById(R.id.makeMessage);
        tvMessage = findViewById(R.id.make_tvMessage);
        btnWatch = findViewById(R.id.make_btnWatch);
        tvScratchLeft = findViewById(R.id.make_tvScratchLeft);
        tvTimeLeft = findViewById(R.id.make_tvTimeLeft);

        // getRandomNumber also stores the value in point, so the shown prize and the credited
        // amount match.
        tvPoint.setText(getRandomNumber() + " Pt");

        tvScratchLeft.setText("Scratch Left : " + Make_Pref.getScratch());
        tvTimeLeft.setText("Time Left : 00");

        // The scratch count is stored as a string and compared textually with "0". Zero scratches
        // give a red label with white text.
        if (Make_Pref.getScratch().equals("0")) {
            tvScratchLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvScratchLeft.setTextColor(getResources().getColor(R.color.white));

            // The card is swapped for the message and watch button only when no scratch timer is
            // running.
            if (!Make_AppController.isScratchTimerRunning) {
                tvMessage.setText("Please watch video ad to get more scratch.");
                mEarnScratchCardView.setVisibility(View.GONE);
                llMessage.setVisibility(View.VISIBLE);
                btnWatch.setVisibility(View.VISIBLE);
            }
        } else {
            tvScratchLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            tvScratchLeft.setTextColor(getResources().getColor(R.color.black));
        }

        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores Make_Pref.SCRATCH under "scratch", then updates the label, restyles it
                // through checkScratch and shows the card again.
                Make_Pref.editorString("scratch", Make_Pref.SCRATCH);
                tvScratchLeft.setText("Scratch Left : " + Make_Pref.getScratch());

                checkScratch();
                mEarnScratchCardView.setVisibility(View.VISIBLE);
                btnWatch.setVisibility(View.GONE);
                llMessage.setVisibility(View.GONE);
            }
        });

        mEarnScratchCardView.setOnScratchListener(new Make_ScratchCardView.OnScratchListener() {
            @Override
            public void onScratch(Make_ScratchCardView scratchCardView, float visiblePercent) {
                // The card counts as scratched once more than 30% of it is revealed.
                if (visiblePercent > 0.3) {
                    // Both counters are read from their stored strings, changed by one, and
                    // written back below.
                    int count = Integer.parseInt(Make_Pref.getScratch());
                    count--;
                    int sCount = Integer.parseInt(Make_Pref.getScratchCount());
                    sCount++;

                    // Credits the current prize before the counters are saved.
                    Make_Pref.addPoint(point);
                    Make_Pref.editorString("scratch", String.valueOf(count));
                    Make_Pref.editorString("scratchCount", String.valueOf(sCount));
                    tvScratchLeft.setText("Scratch Left : " + Make_Pref.getScratch());

                    Make_Pref.toolbar(activity, getResources().getString(R.string.scratch));
                    checkScratch();

                    // Shows the same point value that was just credited.
                    dialogScratch(activity, "Congratulations", "You got " + point + " points!");

                    // After 5000 ms a new prize is drawn and shown; this also replaces point for
                    // the next card.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvPoint.setText(getRandomNumber() + " Pt");
                        }
                    }, 5000);

                    // Starts the timer returned by Make_AppController.timerScratch().
                    Make_AppController.timerScratch().start();
                }
            }
        });
    }

    /**
     * Plays the dialog sound and shows a non-cancelable result dialog that only its OK button
     * closes. OK plays a bounce, dismisses the dialog and shows an interstitial ad. Any exception
     * is printed and swallowed, so a failed dialog leaves the points already saved untouched.
     */
    public void dialogScratch(Activity activity, String title, String msg) {
        try {
            Make_Pref.musicPlayer(R.raw.dialog);

            // The content view is used only as the parent for layout parameters; the layout is not
            // attached to it.
            View view = LayoutInflater.from(activity).inflate(R.layout.makedialog_result, activity.findViewById(android.R.id.content), false);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();

            TextView btnOk = view.findViewById(R.id.make_btnOk);
            TextView tvTitle = view.findViewById(R.id.make_tvTitle);
            TextView tvMessage = view.findViewById(R.id.make_tvDescription);

            tvTitle.setText(title);
            tvMessage.setText(msg);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Make_Pref.bounceClick(btnOk);
                    alertDialog.dismiss();
                    MakeAdsManage.fbInterstitialAds(Make_ScratchCardActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the remaining-scratch label the same way onCreate does: red background with white
     * text when the stored count is "0", white with black text otherwise.
     */
    public void checkScratch() {
        try {
            if (Make_Pref.getScratch().equals("0")){
                tvScratchLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                tvScratchLeft.setTextColor(getResources().getColor(R.color.white));
            } else{
                tvScratchLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                tvScratchLeft.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getRandomNumber() {
        // nextInt(20) returns 0 to 19, and adding 1 gives 1 to 20; for example, 0 becomes 1 and 19
        // becomes 20.
        point = new Random().nextInt(20) + 1;

        return String.valueOf(point);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides to the right on leaving, the reverse of the slide-left used when the main screen
        // opens this one.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

}
