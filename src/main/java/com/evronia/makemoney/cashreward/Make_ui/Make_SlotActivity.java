/*
 * Runs a three-reel slot machine that spends one stored slot per spin, awards points for matching
 * reels and refills slots after a watched interstitial. A spin is allowed only when the static
 * tvTimeLeft reads exactly "Time Left : 00" and the stored slot value from Make_Pref is not "0". A
 * spin scrolls all three Make_WheelView reels, and only the third reel's scroll listener reads the
 * outcome once it stops, then adds points, starts the shared slot timer on a win, shows a result
 * dialog and updates the stored counters. The rewardType field links the out-of-spins dialog's
 * Watch button to the dismissal callback of the activity's own interstitial.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.makemoney.cashreward.Make_adapter.Make_AbstractEarnWheelAdapter;
import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.Make_widget.Make_AppController;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.Make_widget.Make_WheelView;
import com.evronia.makemoney.cashreward.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class Make_SlotActivity extends AppCompatActivity {

    private KonfettiView konfettiView;
    /**
     * Static, so it is reachable without an instance; the spin button reads its text as the
     * cooldown gate.
     */
    public static TextView tvTimeLeft;
    public TextView tvSlotLeft, btnSpin;
    public Activity activity;
    /**
     * Holds "getSpin" only between a Watch click and the dismissal of that interstitial, which
     * clears it again.
     */
    public String rewardType = "";
    /**
     * True from the third reel's scroll start to its finish; back presses are ignored while it is
     * set.
     */
    public boolean wheelScrolled = false;

    /**
     * Registered on all three reels but does nothing on item changes.
     */
    private Make_WheelView.OnWheelChangedListener changedListener = new Make_WheelView.OnWheelChangedListener() {
        public void onChanged(Make_WheelView wheel, int oldValue, int newValue) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_slot_machine);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = this;

        Make_Pref.toolbar(activity, getResources().getString(R.string.slotMachine));

        //banner
        LinearLayout llBanner = findViewById(R.id.make_llBanner);
        MakeAdsManage.fbNativeBannerAd(this, llBanner);

        tvSlotLeft = findViewById(R.id.make_tvSlotLeft);
        tvTimeLeft = findViewById(R.id.make_tvTimeLeft);
        btnSpin = findViewById(R.id.make_btnSpin);

        konfettiView = findViewById(R.id.make_konfettiView);

        // Slot values are stored as strings, so the zero check compares with "0" instead of
        // parsing.
        tvSlotLeft.setText("Slot Left : " + Make_Pref.getSlot());
        tvTimeLeft.setText("Time Left : 00");

        if (Make_Pref.getSlot().equals("0")) {
            tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvSlotLeft.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            tvSlotLeft.setTextColor(getResources().getColor(R.color.black));
        }

        // All three reels get the same setup, but only the third is given the scroll listener that
        // settles a spin.
        initWheel(R.id.make_wheelView1);
        initWheel(R.id.make_wheelView2);
        initWheel(R.id.make_wheelView3);

        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pattern has no regex metacharacters, so this acts as an exact match: "Time
                // Left : 07" fails and shows the wait dialog instead of spinning.
                if (tvTimeLeft.getText().toString().matches("Time Left : 00")) {
                    if (Make_Pref.getSlot().equals("0")) {
                        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.makedial_outofspin,
                                activity.findViewById(android.R.id.content), false);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setView(dialogView);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();

                        //initialize widget
                        TextView btnWatch = dialogView.findViewById(R.id.make_btnWatch);
                        TextView btnLater = dialogView.findViewById(R.id.make_btnLetter);

                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                // Marks the ad so that its dismissal refills the slots; a failed
                                // load grants nothing.
                                rewardType = "getSpin";
                                fbInterstitialAds(Make_SlotActivity.this);
                            }
                        });

                        btnLater.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        // Disabled so a second tap cannot restart the reels mid-spin;
                        // onScrollingFinished enables it again.
                        btnSpin.setEnabled(false);
                        // Each reel gets its own random distance but the same duration, and the
                        // outcome is read when the third reel's scroll ends.
                        mixWheel(R.id.make_wheelView1);
                        mixWheel(R.id.make_wheelView2);
                        mixWheel(R.id.make_wheelView3);
                    }
                } else {
                    Make_Pref.dialogCommon(activity, "Wait", "Please wait until 15 seconds to finish.");
                }
            }
        });
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // The toolbar is rebuilt on every resume, not only in onCreate.
        Make_Pref.toolbar(activity, getResources().getString(R.string.slotMachine));
    }

    /**
     * Attached only to the third reel, so each spin is scored once rather than once per reel.
     */
    Make_WheelView.OnWheelScrollListener scrolledListener = new Make_WheelView.OnWheelScrollListener() {
        public void onScrollingStarted(Make_WheelView wheel) {
            wheelScrolled = true;
            Make_Pref.musicPlayer(R.raw.slot_machine);
        }

        public void onScrollingFinished(Make_WheelView wheel) {
            wheelScrolled = false;
            btnSpin.setEnabled(true);
            int n1 = getWheel(R.id.make_wheelView1).getCurrentItem();
            int n2 = getWheel(R.id.make_wheelView2).getCurrentItem();
            int n3 = getWheel(R.id.make_wheelView3).getCurrentItem();

            // The triple match is tested first so it pays 10 instead of 5; any single equal pair
            // pays 5, e.g. 2,2,4 via n1==n2, 3,1,3 via n1==n3 and 0,4,4 via n2==n3.
            if (n1 == n2 && n1 == n3) {
                //win
                Make_Pref.addPoint(10);
                // Only winning branches start the shared slot timer; a loss starts none.
                Make_AppController.timerSlot().start();
                winAnimation();
                dialogSlot(activity, "Congratulations", "You got 10 points!");
            } else if (n1 == n2) {
                //win
                Make_Pref.addPoint(5);
                Make_AppController.timerSlot().start();
                winAnimation();
                dialogSlot(activity, "Congratulations", "You got 5 points!");
            } else if (n1 == n3) {
                //win
                Make_Pref.addPoint(5);
                Make_AppController.timerSlot().start();
                winAnimation();
                dialogSlot(activity, "Congratulations", "You got 5 points!");
            } else if (n2 == n3) {
                //win
                Make_Pref.addPoint(5);
                Make_AppController.timerSlot().start();
                winAnimation();
                dialogSlot(activity, "Congratulations", "You got 5 points!");
            } else {
                //better luck next time
                dialogBetterLuck();
            }

            // Counters are updated after every spin, win or lose: stored slot "3" with slotCount
            // "7" becomes slot "2" and slotCount "8".
            int slotCount = Integer.parseInt(Make_Pref.getSlotCount());
            slotCount++;

            int total = Integer.parseInt(Make_Pref.getSlot());
            int remaining = total - 1;
            String resultRemaining = String.valueOf(remaining);
            Make_Pref.editorString("slot", resultRemaining);

            String resultSlot = String.valueOf(slotCount);
            Make_Pref.editorString("slotCount", resultSlot);

            String slot = Make_Pref.getSlot();
            tvSlotLeft.setText("Slot Left : " + slot);
            Make_Pref.toolbar(activity, getResources().getString(R.string.slotMachine));

            // Only switches to red on reaching zero; the white style is restored in onCreate or
            // after a watched interstitial, not here.
            if (Make_Pref.getSlot().equals("0")) {
                tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                tvSlotLeft.setTextColor(getResources().getColor(R.color.white));
            }
        }
    };

    /**
     * Streams 300 particles per second for 5000 ms from a line just above the view, reaching 50 px
     * past each side edge; each particle fades out after 2000 ms.
     */
    public void winAnimation() {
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
    }

    /**
     * Non-cancelable result dialog for wins; OK dismisses it and requests an interstitial through
     * MakeAdsManage. Any exception while building it is only printed, so the dialog may not
     * appear.
     */
    public void dialogSlot(Activity activity, String title, String description) {
        try {
            Make_Pref.musicPlayer(R.raw.dialog);

            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.makedialog_result,
                    activity.findViewById(android.R.id.content), false);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();

            //initialize widget
            TextView dialogTitle = dialogView.findViewById(R.id.make_tvTitle);
            TextView dialogDescription = dialogView.findViewById(R.id.make_tvDescription);
            TextView dialogBtnOk = dialogView.findViewById(R.id.make_btnOk);

            dialogTitle.setText(title);
            dialogDescription.setText(description);

            dialogBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Make_Pref.bounceClick(dialogBtnOk);
                    alertDialog.dismiss();
                    MakeAdsManage.fbInterstitialAds(Make_SlotActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as dialogSlot with fixed loss text; unlike the win dialog it increments
     * Make_Pref.AD_SETTINGS before requesting the interstitial and has no exception guard.
     */
    public void dialogBetterLuck() {
        Make_Pref.musicPlayer(R.raw.dialog);

        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.makedialog_result,
                activity.findViewById(android.R.id.content), false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        //initialize widget
        TextView dialogTitle = dialogView.findViewById(R.id.make_tvTitle);
        TextView dialogDescription = dialogView.findViewById(R.id.make_tvDescription);
        TextView dialogBtnOk = dialogView.findViewById(R.id.make_btnOk);

        dialogTitle.setText("Ooops");
        dialogDescription.setText("Better luck next time!");

        dialogBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Make_Pref.bounceClick(dialogBtnOk);
                alertDialog.dismiss();
                Make_Pref.AD_SETTINGS++;
                MakeAdsManage.fbInterstitialAds(Make_SlotActivity.this);
            }
        });
    }

    /**
     * Gives the reel its own adapter instance, a random starting position, cyclic scrolling and
     * five visible items.
     */
    private void initWheel(int id) {
        Make_WheelView wheel = getWheel(id);
        wheel.setViewAdapter(new SlotMachineAdapter(this));
        wheel.setCurrentItem((int) (Math.random() * 10));
        wheel.addChangingListener(changedListener);

        if (id == R.id.make_wheelView3) {
            wheel.addScrollingListener(scrolledListener);
        }
        wheel.setCyclic(true);
        wheel.setEnabled(false);

        wheel.setVisibleItems(5);
    }

    public Make_WheelView getWheel(int id) {
        return findViewById(id);
    }

    /**
     * The distance ranges from -350 to -301, drawn separately for each reel, so reels usually stop
     * on different items.
     */
    public void mixWheel(int id) {
        Make_WheelView wheel = getWheel(id);
        wheel.scroll(-350 + (int) (Math.random() * 50), 7000);
    }

    /**
     * Supplies five drawable images scaled to 130 by 130, held through soft references so the
     * garbage collector can free them under memory pressure.
     */
    private class SlotMachineAdapter extends Make_AbstractEarnWheelAdapter {
        // Image size
        final int IMAGE_WIDTH = 130;
        final int IMAGE_HEIGHT = 130;
        /**
         * One params object is shared by every item view this adapter returns.
         */
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(IMAGE_WIDTH, IMAGE_HEIGHT);
        // Wheel items
        private final int items[] = new int[]{
                R.drawable.ic_layer1,
                R.drawable.ic_layer2,
                R.drawable.ic_layer3,
                R.drawable.ic_layer4,
                R.drawable.ic_layer5};
        private List<SoftReference<Bitmap>> images;
        private Context context;

        public SlotMachineAdapter(Context context) {
            this.context = context;

            // Images are decoded and scaled once up front, in the same order as items, so an index
            // maps to the same picture in both lists.
            images = new ArrayList<SoftReference<Bitmap>>(items.length);
            for (int id : items) {
                images.add(new SoftReference<Bitmap>(loadImage(id)));
            }
        }

        private Bitmap loadImage(int id) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, IMAGE_WIDTH, IMAGE_HEIGHT, true);
            // The full-size decode is recycled right after scaling, so only the scaled copy is
            // kept.
            bitmap.recycle();
            return scaled;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            ImageView img;
            params.gravity = Gravity.CENTER;
            // A view handed back by the wheel is reused instead of creating a new ImageView.
            if (cachedView != null) {
                img = (ImageView) cachedView;
            } else {
                img = new ImageView(context);
            }
            img.setLayoutParams(params);

            Bitmap bitmap = images.get(index).get();
            // A soft reference may have been cleared; the image is decoded again and the list slot
            // replaced, so later calls reuse it.
            if (bitmap == null) {
                bitmap = loadImage(items[index]);
                images.set(index, new SoftReference<Bitmap>(bitmap));
            }

            img.setImageBitmap(bitmap);

            return img;
        }
    }

    @Override
    public void onBackPressed() {
        // While a reel is scrolling the press is swallowed, so the spin cannot be left before it
        // is settled.
        if (!wheelScrolled) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * Like the spin screen's: shows an interstitial as soon as it loads, and its dismissal after
     * Watch refills the slots to Make_Pref.SLOT.
     */
    public void fbInterstitialAds(final Activity activity) {
        // A new ad object is created for each call, and its listener shows the ad as soon as it
        // loads.
        final InterstitialAd mFbInterstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.fb_interstitial));
        mFbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The refill happens only after a Watch click; the field is cleared on every
                // dismissal, so one watched ad grants one refill.
                if (rewardType.equals("getSpin")) {
                    Make_Pref.editorString("slot", Make_Pref.SLOT);
                    tvSlotLeft.setText("Slot Left : " + Make_Pref.getSlot());
                    tvSlotLeft.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvSlotLeft.setTextColor(getResources().getColor(R.color.black));
                }
                rewardType = "";
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Checked again before show so the ad is displayed only if it reports itself as
                // loaded.
                if (mFbInterstitialAd.isAdLoaded()) {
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
