/*
 * Robolectric tests of app start and the stored counts. They check that the splash leads to the
 * main screen and that back on the splash opens nothing. They also check that points are
 * zero-padded and kept in step with the temporary total, that seeding fills only missing keys, and
 * that the main screen exits only on a quick second back. Make_TestSupport.setUpHost runs before
 * each test.
 */
package com.evronia.makemoney.cashreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evronia.makemoney.cashreward.Make_ui.Make_MainActivity;
import com.evronia.makemoney.cashreward.Make_ui.Make_SplashActivity;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Make_AppStartTest {

    @Before
    public void setUp() {
        Make_TestSupport.setUpHost();
    }

    @Test
    public void splashOpensMainScreenWithTilesAndPoints() throws Exception {
        Activity splash = Make_TestSupport.launch();
        assertTrue(splash instanceof Make_SplashActivity);
        // The counts were seeded when the application started.
        assertEquals(Make_Pref.SPIN, Make_Pref.getSpin());

        // Expects the main screen within five seconds of the splash, with the splash itself
        // finishing.
        Activity main = Make_TestSupport.next(splash, Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertTrue(main instanceof Make_MainActivity);
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.make_TitleToolbar)).getText().toString());
        // With no points earned yet, the toolbar shows the four-digit padded zero followed by Pt.
        assertEquals("0000 Pt", ((TextView) main.findViewById(R.id.make_PointToolbar)).getText().toString());
        for (int id : new int[]{R.id.make_Wallet, R.id.make_Policy, R.id.make_Share, R.id.make_Rate,
                R.id.make_Watch, R.id.make_Spin, R.id.make_Scratch, R.id.make_Slot}) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    @Test
    public void backDuringTheSplashOpensNoMainScreen() {
        ActivityController<Make_SplashActivity> splash = Robolectric.buildActivity(Make_SplashActivity.class).setup();
        // The permission prompt it opens at once.
        shadowOf(splash.get()).getNextStartedActivity();
        // Back is pressed before the splash's delay passes; destroying it and idling five seconds
        // then gives any pending start time to fire.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Null means nothing was started after the prompt, so the main screen never opened.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void pointsArePaddedAndBothTotalsMoveTogether() {
        Make_Pref.editorString("point", "7");
        // Values shorter than four digits are left-padded with zeros; longer ones, as 12345, come
        // back unchanged.
        assertEquals("0007", Make_Pref.getPoints());
        Make_Pref.editorString("point", "12345");
        assertEquals("12345", Make_Pref.getPoints());

        Make_Pref.editorString("point", "0");
        Make_Pref.editorString("tempPoint", "3");
        // addPoint(30) raises both totals: point goes from 0 to 30, read as 0030, and tempPoint
        // from 3 to 33, unpadded.
        Make_Pref.addPoint(30);
        assertEquals("0030", Make_Pref.getPoints());
        assertEquals("33", Make_Pref.getTempPoint());
        // minusPoint(10) lowers both by 10: 30 becomes 0020 and 33 becomes 23.
        Make_Pref.minusPoint(10);
        assertEquals("0020", Make_Pref.getPoints());
        assertEquals("23", Make_Pref.getTempPoint());
    }

    @Test
    public void checkPreferenceDataSeedsOnlyMissingKeys() {
        // The stored spin of 3 must survive seeding, while the removed slot key gets back the
        // default Make_Pref.SLOT.
        Make_Pref.editorString("spin", "3");
        Make_Pref.sharedPreferences().edit().remove("slot").commit();
        Make_Pref.checkPreferenceData();
        assertEquals("3", Make_Pref.getSpin());
        assertEquals(Make_Pref.SLOT, Make_Pref.getSlot());
    }

    @Test
    public void backExitsOnlyOnASecondPressWithinTwoSeconds() {
        Make_MainActivity main = Make_TestSupport.startFromMain();
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Two seconds pass after the first press, so the activity is still open.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(main.isFinishing());

        // After that pause the earlier press no longer counts, so this press and the one right
        // after it are needed to finish.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
