/*
 * Runs a lucky-spinner screen: a tap on the spin button rotates the wheel image to a random angle,
 * turns the resting angle into one of twelve point values and credits it through Make_Pref. The
 * spin allowance and spin count are stored as strings in Make_Pref, so every check and update
 * compares or parses them as text. A spin starts only when tvTimeLeft reads exactly "Time Left :
 * 00" and the allowance is not "0", and every finished spin starts Make_AppController.timerSpin().
 * When no spins remain, a dialog offers an interstitial ad whose dismissal refills the allowance
 * to Make_Pref.SPIN.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.Make_widget.Make_AppController;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.R;

import java.util.Random;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class Make_SpinActivity extends AppCompatActivity {
    public TextView btnSpin, tvSpinLeft;
    public static TextView tvTimeLeft;
    public ImageView imgWheel;
    /**
     * Half of one 30-degree wheel sector (360 / 24 = 15); getSector shifts its ranges by this so
     * each value sits centred on a multiple of 30 degrees.
     */
    private static final float HALF_SECTOR = 360f / 24 ;
    public static final Random RANDOM = new Random();
    /**
     * Point values in wheel order: index i covers input angles [15 + 30i, 45 + 30i), so "02" takes
     * 15 to 44 and "01" takes 345 onwards, past 360.
     */
    private static final String[] sectors = {"02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01"};
    /**
     * degree is the absolute target angle of the last spin; setFillAfter leaves the wheel there,
     * and degreeOld starts the next rotation from that same visual angle.
     */
    public int degree = 0, degreeOld = 0;
    /**
     * True only while the wheel animation runs; onBackPressed ignores back presses while it is
     * set.
     */
    public boolean isRunning = false;
    public Activity activity;
    /**
     * Selects the reward the next interstitial dismissal grants; the out-of-spins dialog sets it
     * to "getSpin" and every dismissal resets it to empty.
     */
    public String rewardType = "";
    public KonfettiView konfettiView;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_play_spin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = Make_SpinActivity.this;

        Make_Pref.toolbar(activity, getResources().getString(R.string.luckySpinner));
        MakeAdsManage.fbNativeBannerAd(activity, findViewById(R.id.make_llBanner));

        konfettiView = findViewById(R.id.make_konfettiView);
        imgWheel = findViewById(R.id.make_imgWheel);
        btnSpin = findViewById(R.id.make_btnSpin);
        tvSpinLeft = findViewById(R.id.make_tvSpinLeft);
        tvTimeLeft = findViewById(R.id.make_tvTimeLeft);

        // The label shows the stored allowance string as it is; a red background with white text
        // marks an allowance of exactly "0".
        tvSpinLeft.setText("Spin Left : " + Make_Pref.getSpin());
        tvTimeLeft.setText("Time Left : 00");

        if (Make_Pref.getSpin().equals("0")) {
            tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvSpinLeft.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            tvSpinLeft.setTextColor(getResources().getColor(R.color.black));
        }

        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Make_Pref.bounceClick(btnSpin);
                // tvTimeLeft is static, so code outside this activity can write to it; any text
                // other than the exact zero reading blocks a new spin with the wait dialog.
                if (!tvTimeLeft.getText().toString().matches("Time Left : 00")) {
                    Make_Pref.dialogCommon(activity, "Wait", "Please wait until 15 seconds to finish.");
                } else if (Make_Pref.getSpin().equals("0")) {
                    LayoutInflater layoutInflater = LayoutInflater.from(activity);
                    View promptView = layoutInflater.inflate(R.layout.makedial_outofspin, activity.findViewById(android.R.id.content), false);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setView(promptView);
                    final AlertDialog alert = alertDialogBuilder.create();
                    // Not cancelable, so the dialog closes only through Watch or Later.
                    alert.setCancelable(false);
                    alert.show();
                    TextView btnWatch = promptView.findViewById(R.id.make_btnWatch);
                    TextView btnLater = promptView.findViewById(R.id.make_btnLetter);
                    btnWatch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                            // Set before the ad loads so onInterstitialDismissed knows to refill
                            // the spin allowance.
                            rewardType = "getSpin";
                            fbInterstitialAds(Make_SpinActivity.this);
                        }
                    });
                    btnLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                        }
                    });
                } else {
                    // Stays disabled until onAnimationEnd enables it again, so a second tap cannot
                    // start an overlapping spin.
                    btnSpin.setEnabled(false);
                    degreeOld = degree % 360;
                    // At least 7000 degrees (about 19 full turns) plus a random 0 to 359; only the
                    // random part decides where the wheel stops.
                    degree = RANDOM.nextInt(360) + 7000;
                    RotateAnimation rotateAnimation = new RotateAnimation(degreeOld, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    // Seven seconds with deceleration, so the wheel slows down into the target
                    // angle.
                    rotateAnimation.setDuration(7000);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new DecelerateInterpolator());
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            isRunning = true;
                            Make_Pref.musicPlayer(R.raw.spin_wheel);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            MakeAdsManage.fbInterstitialAds(activity);
                            int res = 1;
                            try {
                                // Finds the sector under the pointer by measuring the angle back
                                // from 360. Example: degree 7100 gives 7100 % 360 = 260 and 360 -
                                // 260 = 100, which lies in [75, 105) and yields "04", so 4 points.
                                // Angles 1 to 14 match no range, getSector returns null, parseInt
                                // throws NumberFormatException and res keeps its default of 1.
                                res = Integer.parseInt(getSector(360 - (degree % 360)));
                            } catch (NumberFormatException e) {
                            }
                            // Both counters are parsed from their stored strings and written back
                            // as strings; a non-numeric stored value would make parseInt throw
                            // here.
                            int spin = Integer.parseInt(Make_Pref.getSpin()) - 1;
                            int spinCount = Integer.parseInt(Make_Pref.getSpinCount()) + 1;

                            Make_Pref.addPoint(res);
                            Make_Pref.editorString("spin", String.valueOf(spin));
                            Make_Pref.editorString("spinCount", String.valueOf(spinCount));
                            Make_Pref.toolbar(activity, getResources().getString(R.string.luckySpinner));

                            tvSpinLeft.setText("Spin Left : " + Make_Pref.getSpin());
                            // Only the change to red is handled here because a spin can only lower
                            // the allowance; the white style comes back when the ad reward refills
                            // it.
                            if (Make_Pref.getSpin().equals("0")) {
                                tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                                tvSpinLeft.setTextColor(getResources().getColor(R.color.white));
                            }
                            dialogSpin(res);
                            // Streams confetti from a band just above the view, reaching 50 pixels
                            // past each side, in all directions; each piece fades out within 2
                            // seconds.
                            konfettiView.build()
                                    .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE, Color.CYAN, Color.GRAY)
                                    .setDirection(0.0, 359.0)
                                    .setSpeed(1f, 5f)
                                    .setFadeOutEnabled(true)
                                    .setTimeToLive(2000L)
                                    .addShapes(Shape.RECT, Shape.CIRCLE)
                                    .addSizes(new Size(12, 5f))
                                    .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                                    .streamFor(300, 5000L);
                            // Started at the end of every spin, after the points and counters have
                            // been stored and before the button is enabled again.
                            Make_AppController.timerSpin().start();
                            isRunning = false;
                            btnSpin.setEnabled(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    imgWheel.startAnimation(rotateAnimation);
                }
            }
        });
    }

    /**
     * Rebuilds the toolbar each time the screen returns to the front; a missing string resource is
     * logged instead of crashing.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        try {
            Make_Pref.toolbar(activity, getResources().getString(R.string.luckySpinner));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the twelve sectors in order and returns the first whose half-open range holds degrees,
     * or null when none does (inputs below 15 or from 375 up).
     */
    public String getSector(int degrees) {
        int i = 0;
        String text = null;
        do {
            int start = i * 2;
            int end = start + 2;
            if (degrees >= (start + 1) * HALF_SECTOR && degrees < (end + 1) * HALF_SECTOR) {
                try {
                    text = sectors[i];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            i++;
        } while (text == null && i < sectors.length);
        return text;
    }

    /**
     * Shows a non-cancelable result dialog for res points with a sound; OK closes it and adds one
     * to the shared Make_Pref.AD_SETTINGS counter. Any exception while building the dialog is
     * logged rather than thrown.
     */
    public void dialogSpin(int res) {
        try {
            Make_Pref.musicPlayer(R.raw.dialog);
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View promptView = layoutInflater.inflate(R.layout.makedialog_result, activity.findViewById(android.R.id.content), false);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setView(promptView);
            final AlertDialog alert = alertDialogBuilder.create();
            alert.setCancelable(false);
            alert.show();
            TextView tvTitle, tvDescription;
            TextView btnOk;
            tvTitle = promptView.findViewById(R.id.make_tvTitle);
            tvDescription = promptView.findViewById(R.id.make_tvDescription);
            btnOk = promptView.findViewById(R.id.make_btnOk);
            tvTitle.setText("Congratulations");
            tvDescription.setText("You got "+ res + " points!");
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Make_Pref.bounceClick(btnOk);
                    alert.dismiss();
                    Make_Pref.AD_SETTINGS = Make_Pref.AD_SETTINGS + 1;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the wheel spins, so the activity stays open until onAnimationEnd
        // has stored the result.
        if (!isRunning) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * Creates a fresh interstitial on each call, loads it and shows it as soon as it has loaded.
     * The reward is granted only in onInterstitialDismissed, so a failed load, where onError does
     * nothing, grants nothing.
     */
    public void fbInterstitialAds(final Activity activity) {
        final InterstitialAd mFbInterstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.fb_interstitial));
        mFbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (rewardType.equals("getSpin")) {
                    // Refills the allowance to Make_Pref.SPIN and restores the white label used
                    // while spins remain.
                    Make_Pref.editorString("spin", Make_Pref.SPIN);
                    tvSpinLeft.setText("Spin Left : " + Make_Pref.getSpin());
                    tvSpinLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvSpinLeft.setTextColor(getResources().getColor(R.color.black));
                }
                if (rewardType.equals("getReward")) {
                    Make_Pref.addPoint(10);
                    Make_Pref.toolbar(activity, getResources().getString(R.string.luckySpinner));
                }
                // Cleared so that a later dismissal without a new request grants nothing.
                rewardType = "";
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (mFbInterstitialAd.isAdLoaded() && mFbInterstitialAd != null) {
                    mFbInterstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        mFbInterstitialAd.loadAd();
    }
}
