/*
 * Shows the stored point balance and validates a redemption request against a fixed set of amounts
 * and the balance. A valid amount opens a payment dialog whose submit button needs a number of
 * exactly 10 characters. Submitting subtracts the points through Make_Pref, refreshes the balance
 * label and toolbar, and shows an interstitial.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.R;

public class Make_WalletActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    private int amount = 150;
    private TextView tvPoint, btnRedeem;
    EditText edtCoins;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_redeem);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;

        // Builds the shared toolbar with the withdraw title; the same call runs again after a
        // successful deduction.
        Make_Pref.toolbar(activity, getResources().getString(R.string.withdraw));

        LinearLayout llBanner = findViewById(R.id.make_llBanner);
        MakeAdsManage.fbNativeBannerAd(this, llBanner);
        tvPoint = findViewById(R.id.make_tvPoint);
        edtCoins = findViewById(R.id.make_edtCoins);
        btnRedeem = findViewById(R.id.make_btnRedeem);

        tvPoint.setText(Make_Pref.getPoints() + " Points");

        // The activity itself is the listener, and onClick dispatches on the view id.
        btnRedeem.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the exact amounts 5000, 8000, 10000, 12000 and 15000 reach the dialog. Anything
        // else gets an error naming the next allowed step, e.g. 9000 asks for 10000 and 20000 asks
        // for 15000. A stored balance under 5000 blocks every amount, and an amount above the
        // balance is refused.
        switch (v.getId()) {
            case R.id.make_btnRedeem:
                // A non-numeric or out-of-int-range balance or input throws NumberFormatException.
                // The amount field then asks for at most 15000.
                try {
                    Make_Pref.bounceClick(btnRedeem);
                    int points = Integer.valueOf(Make_Pref.getPoints());
                    // The empty-field check runs before the balance check, so an empty field shows
                    // "Enter Coins" even when the balance is below 5000.
                    if (TextUtils.isEmpty(edtCoins.getText().toString())) {
                        edtCoins.setError("Enter Coins");
                    } else if (points < 5000) {
                        edtCoins.setError("Complete Points");
                    } else if (points >= 5000) {
                        int coins = Integer.valueOf(edtCoins.getText().toString());
                        if (coins < 5000) {
                            edtCoins.setError("Enter 5000");
                        } else if (coins > 5000 && coins < 8000) {
                            edtCoins.setError("Enter 8000");
                        } else if (coins > 8000 && coins < 10000) {
                            edtCoins.setError("Enter 10000");
                        } else if (coins > 10000 && coins < 12000) {
                            edtCoins.setError("Enter 12000");
                        } else if (coins > 12000 && coins < 15000) {
                            edtCoins.setError("Enter 15000");
                        } else if (coins > 15000) {
                            edtCoins.setError("Enter 15000");
                        } else if (coins > points) {
                            edtCoins.setError("Complete Points");
                        } else {
                            showRewardDial(coins);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    edtCoins.setError("Enter 15000");
                }
        }
    }

    /**
     * The dialog can be cancelled by back or an outside touch, and nothing is deducted unless its
     * submit button passes validation.
     */
    private void showRewardDial(final int mCoins) {
        final Dialog dialog = new Dialog(Make_WalletActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.makedialog_payment);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        EditText edtNumber = dialog.findViewById(R.id.make_edtNumber);
        TextView tvRedeem = dialog.findViewById(R.id.make_tvPayment);

        tvRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtNumber.getText() == null) {
                    edtNumber.setError("Enter Number");
                } else if (edtNumber.getText().length() >= 10 && edtNumber.getText().length() <= 10) {

                    MakeAdsManage.fbInterstitialAds(Make_WalletActivity.this);
                    // Points are deducted here, after which the label is redrawn from the new
                    // stored balance.
                    Make_Pref.minusPoint(mCoins);
                    Toast.makeText(activity, "Your Request is sucessfully submitted. you got payment in 24 hours.", Toast.LENGTH_SHORT).show();
                    tvPoint.setText(Make_Pref.getPoints() + " Points");

                    Make_Pref.toolbar(Make_WalletActivity.this, getResources().getString(R.string.withdraw));

                    dialog.dismiss();
                } else {
                    edtNumber.setError("Enter Valid Number");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes through the default back handling, then replaces the transition with a
        // slide-out animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }
}
