/*
 * Full-screen privacy policy screen under the shared toolbar, titled from a string resource, that
 * slides out to the right on back.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.R;

/**
 * Privacy policy screen: the policy text from the string resources under the common toolbar.
 */
public class Make_PrivacyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_privacy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Make_Pref.toolbar(this, getResources().getString(R.string.privacyPolicy));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this exit animation replaces the default transition of the finish
        // that super starts.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
