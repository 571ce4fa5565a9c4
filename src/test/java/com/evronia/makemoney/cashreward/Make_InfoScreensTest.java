package com.evronia.makemoney.cashreward;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evronia.makemoney.cashreward.Make_ui.Make_ShareAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Make_InfoScreensTest {

    @Before
    public void setUp() {
        Make_TestSupport.setUpHost();
    }

    private static Activity open(int tileId) {
        return Make_TestSupport.tapAndOpen(Make_TestSupport.startFromMain(), tileId);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.make_TitleToolbar)).getText().toString();
    }

    @Test
    public void inviteSharesTheTextOnlyWithStoragePermissions() {
        Activity invite = open(R.id.make_Share);
        assertEquals("Invite Friends", title(invite));

        shadowOf(invite).clearNextStartedActivities();
        invite.findViewById(R.id.make_btnInviteFriend).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, shadowOf(invite).getLastRequestedPermission().requestedPermissions.length);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(invite).getNextStartedActivity().getAction());
        assertNull(shadowOf(invite).getNextStartedActivity());
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        invite.findViewById(R.id.make_btnInviteFriend).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Cash Reward", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Make_ShareAppActivity.text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyShowsThePolicy() {
        Activity privacy = open(R.id.make_Policy);
        assertEquals("Privacy Policy", title(privacy));
        assertEquals(privacy.getText(R.string.privacy_policy_text).toString(),
                ((TextView) privacy.findViewById(R.id.make_tvPrivacy)).getText().toString());
    }

    @Test
    public void rateOpensThisAppInTheStore() {
        Activity rate = open(R.id.make_Rate);
        assertEquals("Rate Us", title(rate));
        rate.findViewById(R.id.make_btnRate).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.evronia.makemoney.cashreward", store.getDataString());
    }
}
