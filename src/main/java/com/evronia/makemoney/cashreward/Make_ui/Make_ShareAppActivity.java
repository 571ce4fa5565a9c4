/*
 * Shows an invite screen with a native ad and one button that, once both storage permissions are
 * held, opens the system share chooser with a fixed promotional text and the app name as subject.
 * onCreate builds the screen and wires the click, the permission handler's onGranted callback
 * fills the shared intent field and starts the chooser, and a back press finishes with a slide
 * transition.
 */
package com.evronia.makemoney.cashreward.Make_ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evronia.makemoney.cashreward.Make_utils.MakeAdsManage;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;
import com.evronia.makemoney.cashreward.R;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

public class Make_ShareAppActivity extends AppCompatActivity {

    /**
     * Fixed body sent as EXTRA_TEXT on every share; it ends with the app's store link, and being
     * public and static it can be read without an instance.
     */
    public static final String text = "\uD83E\uDD11 *Hi,* *get* *100* *Rs* *Paytm* *cash.*\n"
            + "*Why* *not* *take* *15* *seconds* *to* *get* *it?*\n"
            + "\uD83D\uDC47\uD83D\uDCB0\uD83D\uDCB0 *click* *here* *to* *get* \uD83D\uDCB0\uD83D\uDCB0\uD83D\uDC47\n"
            + "\uD83D\uDC49 https://play.google.com/store/apps/details?id=com.evronia.makemoney.cashreward \u2B07";

    public Activity activity;
    public TextView btnInviteFriend;
    /**
     * Replaced with a fresh intent on each granted click and only read inside onGranted.
     */
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeactivity_share_app);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must be set before the toolbar call and the click handler, which both pass it on.
        activity = this;

        Make_Pref.toolbar(activity, getResources().getString(R.string.inviteFriends));

        btnInviteFriend = findViewById(R.id.make_btnInviteFriend);

        LinearLayout llNative = findViewById(R.id.make_llNative);
        // The native ad is filled into the layout container using the application context rather
        // than the activity.
        MakeAdsManage.fbNativeAds(getApplicationContext(), llNative);

        btnInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Make_Pref.bounceClick(btnInviteFriend);
                // The handler overrides only onGranted, so the share starts only when both storage
                // permissions end up granted, whether already held or accepted through the
                // library's dialogs.
                Permissions.check(activity, /*context*/
                        new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                        "storage permissions are required because...",
                        new Permissions.Options()
                                .setSettingsDialogTitle("Warning!")
                                .setRationaleDialogTitle("Info"),
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                intent.putExtra(Intent.EXTRA_TEXT, text);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Wrapping the intent in a chooser makes the system show its app
                                // picker with this title each time.
                                startActivity(Intent.createChooser(intent, "Share with..."));
                            }
                        });
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling so the slide-out animation replaces the default
        // exit transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
