/*
 * Tests the invite, privacy and rate screens, each opened by tapping its tile on the main screen.
 * answer plays the user's part in the platform's permission prompt. It reads the request intent
 * the activity started, marks each asked permission granted or denied, records the grants with the
 * application's shadow, and delivers the result back to the activity. sharedText checks that a
 * share is a chooser wrapping a plain-text send intent with the app's invitation text, and returns
 * the inner intent.
 */
package com.evronia.makemoney.cashreward;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evronia.makemoney.cashreward.Make_ui.Make_ShareAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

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

    /**
     * The user answers the system's permission prompt that the activity started last, allowing
     * only the given permissions; the result comes back as the system sends it.
     */
    private static void answer(Activity activity, String... allowed) {
        // The prompt must be the next started activity; callers clear older starts first.
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        String[] asked = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // For example, if READ and WRITE are asked and only READ is allowed, results are
            // {GRANTED, DENIED}.
            results[i] = Arrays.asList(allowed).contains(asked[i]) ? PERMISSION_GRANTED : PERMISSION_DENIED;
        }
        // Recorded on the application as well, so the activity's later permission checks see the
        // allowed ones as held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(allowed);
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private static Intent sharedText(Activity invite) {
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The actual send intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Cash Reward", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Make_ShareAppActivity.text, send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }

    @Test
    public void inviteSharesTheTextOnceThePromptAllowsStorage() {
        Activity invite = open(R.id.make_Share);
        assertEquals("Invite Friends", title(invite));
        View button = invite.findViewById(R.id.make_btnInviteFriend);
        // Drops the starts made while opening the screen, so the permission prompt is the next
        // one.
        shadowOf(invite).clearNextStartedActivities();
        button.performClick();
        // One tap asks for both storage permissions in a single request.
        assertEquals(2, shadowOf(invite).getLastRequestedPermission().requestedPermissions.length);
        answer(invite, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Intent first = sharedText(invite);

        // Once both are held, each tap shares a fresh intent at once.
        button.performClick();
        // With both held, a second tap goes straight to sharing without a prompt, and it builds a
        // new intent.
        assertNotSame(first, sharedText(invite));
    }

    @Test
    public void inviteRefusedInThePromptSharesNothing() {
        Activity invite = open(R.id.make_Share);
        shadowOf(invite).clearNextStartedActivities();
        invite.findViewById(R.id.make_btnInviteFriend).performClick();
        // Nothing is shown before the prompt is answered.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Allowing only read storage counts as a refusal: a toast is shown and nothing is started.
        answer(invite, READ_EXTERNAL_STORAGE);
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(invite).getNextStartedActivity());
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
        // The store link carries the app's own package id.
        assertEquals("market://details?id=com.evronia.makemoney.cashreward", store.getDataString());
    }
}
