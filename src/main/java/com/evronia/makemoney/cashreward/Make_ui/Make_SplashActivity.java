/*
 * Shows the splash screen full screen, asks for storage and camera permissions when any is
 * missing, and after five seconds opens Make_MainActivity. The delayed launch runs whether or not
 * the permissions are granted.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evronia.makemoney.cashreward.R;

public class Make_SplashActivity extends AppCompatActivity {

    /**
     * A single handler holds the delayed launch, so onDestroy can remove every pending callback
     * with a null token.
     */
    private final Handler handler = new Handler();

    String[] PERMISSIONS_LIST = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (!hasPermissions(this, PERMISSIONS_LIST)) {
            // Request code 257 marks this request; the splash does not wait for the user's answer.
            ActivityCompat.requestPermissions(this, PERMISSIONS_LIST, 257);
        }
        // Opens the main screen after 5 seconds and finishes the splash so back does not return to
        // it. A splash closed before then opens nothing (onDestroy).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Make_SplashActivity.this, Make_MainActivity.class));
                finish();
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns false at the first permission not granted. Below Android 6.0 (API 23), or with a
     * null context or array, it returns true without checking, since those versions grant
     * permissions at install time.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
