/*
 * Full-screen screen under the shared toolbar with one button that, after a bounce effect, opens
 * the store page for this app's own package name.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.R;

/**
 * Rate screen: one button that opens this app's page in the store.
 */
public class Make_RateActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read again by the click listener.
     */
    public TextView btnRate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_rate);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Make_Pref.toolbar(this, getResources().getString(R.string.rateUs));

        btnRate = findViewById(R.id.make_btnRate);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Make_Pref.bounceClick(btnRate);
                // The market scheme is resolved by an installed store app; getPackageName makes
                // the id follow whatever package this build is installed under.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super so the slide-out replaces the default transition of the finish that super
        // starts.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
