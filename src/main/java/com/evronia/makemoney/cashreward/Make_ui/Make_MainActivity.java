/*
 * Home screen: a full-screen menu of tiles, each opening another activity, with a native ad at the
 * top. Wallet, Rate, Watch, Spin and Scratch also show an interstitial ad after starting their
 * activity; Policy, Share and Slot do not. Back exits only when pressed twice within 2000 ms,
 * tracked by doubleBackToExitPressedOnce and a delayed Handler reset.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.R;

public class Make_MainActivity extends AppCompatActivity {
    /**
     * Menu tiles; each gets a click listener in onCreate.
     */
    LinearLayout free_Policy, free_Share, free_Rate, free_Watch, free_Spin, free_Scratch, free_Slot, free_Wallet;
    private Activity activity;
    /**
     * True from the first back press until the delayed reset clears it.
     */
    boolean doubleBackToExitPressedOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_main);

        // Cleared on every creation, so a recreated screen always needs two presses to exit.
        doubleBackToExitPressedOnce = false;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = Make_MainActivity.this;
        // Passes the app name to Make_Pref.toolbar for this activity.
        Make_Pref.toolbar(activity, getResources().getString(R.string.app_name));

        LinearLayout llBannerAd = findViewById(R.id.make_llNative);
        // Loads a native ad into make_llNative using the application context.
        MakeAdsManage.fbNativeAds(getApplicationContext(), llBannerAd);

        free_Policy = findViewById(R.id.make_Policy);
        free_Share = findViewById(R.id.make_Share);
        free_Rate = findViewById(R.id.make_Rate);
        free_Watch = findViewById(R.id.make_Watch);
        free_Spin = findViewById(R.id.make_Spin);
        free_Scratch = findViewById(R.id.make_Scratch);
        free_Slot = findViewById(R.id.make_Slot);
        free_Wallet = findViewById(R.id.make_Wallet);

        // Wallet: plays a bounce on the tile, opens the wallet screen, shows an interstitial ad
        // and then sets the slide-left transition.
        free_Wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Make_Pref.bounceClick(free_Wallet);
                Intent intent = new Intent(Make_MainActivity.this, Make_WalletActivity.class);
                startActivity(intent);
                MakeAdsManage.fbInterstitialAds(Make_MainActivity.this);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        // Privacy policy tile; no interstitial ad.
        free_Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Make_Pref.bounceClick(free_Policy);
                Intent intent = new Intent(Make_MainActivity.this, Make_PrivacyActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        // Share tile; no interstitial ad.
        free_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Make_Pref.bounceClick(free_Share);
                Intent intent = new Intent(Make_MainActivity.this, Make_ShareAppActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        // Rate tile; shows an interstitial ad after starting the rate screen.
        free_Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Make_Pref.bounceClick(free_Rate);
                Intent intent = new Intent(Make_MainActivity.this, Make_RateActivity.class);
                startActivity(intent);
                MakeAdsManage.fbInterstitialAds(Make_MainActivity.this);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        // Watch tile: opens Make_BottomNavigationActivity before the bounce and sets no transition
        // override, so it uses the default animation.
        free_Watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Make_MainActivity.this, Make_BottomNavigationActivity.class);
                startActivity(intent);
                Make_Pref.bounceClick(free_Watch);
                MakeAdsManage.fbInterstitialAds(Make_MainActivity.this);
            }
        });

        // Spin tile; the slide transition is set before the interstitial ad call.
        free_Spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Make_Pref.bounceClick(free_Spin);
                Intent intent = new Intent(Make_MainActivity.this, Make_SpinActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                MakeAdsManage.fbInterstitialAds(Make_MainActivity.this);
            }
        });

        // Scratch tile, same order as Spin: start, slide transition, interstitial ad.
        free_Scratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Make_Pref.bounceClick(free_Scratch);
                Intent intent = new Intent(Make_MainActivity.this, Make_ScratchCardActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                MakeAdsManage.fbInterstitialAds(Make_MainActivity.this);
            }
        });

        // Slot tile; no interstitial ad.
        free_Slot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Make_Pref.bounceClick(free_Slot);
                Intent intent = new Intent(Make_MainActivity.this, Make_SlotActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A second press within the window falls through to the default back behaviour, which
        // leaves this screen.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // Example: a press at 0 s sets the flag and shows the toast; another at 1.5 s exits; if
        // the second press comes at 2.5 s, the flag has already been cleared, so the toast shows
        // again.
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Runs 2000 ms after the first press and clears the flag, so only a second press within
        // that time exits.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

}
