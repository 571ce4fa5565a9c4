/*
 * Drives the spin-wheel screen under Robolectric. One test opens it from the main screen, seeds
 * the static `Make_SpinActivity.RANDOM` so the stop angle is known, and steps the clock frame by
 * frame through two paid spins and a wait between them. A second test calls the degree-to-sector
 * lookup directly. A third starts with zero spins and goes through the Later and Watch choices.
 * The tests share stored state through `Make_Pref` and read each dialog through
 * `ShadowAlertDialog.getLatestAlertDialog()`.
 */
package com.evronia.makemoney.cashreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.evronia.makemoney.cashreward.Make_ui.Make_SpinActivity;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Make_SpinTest {

    @Before
    public void setUp() {
        // Gives every `MediaPlayer` data source a 200 ms media info with no preparation delay, so
        // the screen's sounds can be opened under the shadow player.
        Make_TestSupport.setUpHost();
    }

    /** Lets the time pass frame by frame (the choreographer is paused), as the wheel turns on a device. */
    private static void turn(int millis) {
        // Advances in 15 ms steps and rounds up, so `turn(4100)` runs 274 steps, which is 4110 ms,
        // and `turn(3000)` runs exactly 200 steps.
        for (int t = 0; t < millis; t += 15) {
            // With the choreographer paused, frame callbacks only run when the main looper clock
            // moves, so each step drives the animation one frame forward.
            ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The view found by the id must be a `TextView`, or the cast throws.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Make_SpinActivity spin, int id) {
        return ((TextView) spin.findViewById(id)).getText().toString();
    }

    @Test
    public void spinPaysTheSectorWhereTheWheelStopsThenWaitsFifteenSeconds() {
        // Opens the screen through the main screen's tile, as a user would, so it starts with the
        // full 10 spins.
        Make_SpinActivity spin = (Make_SpinActivity) Make_TestSupport.tapAndOpen(Make_TestSupport.startFromMain(), R.id.make_Spin);
        assertEquals("Spin Left : 10", text(spin, R.id.make_tvSpinLeft));

        // From here, the wheel's animation only moves when `turn` advances the clock.
        ShadowChoreographer.setPaused(true);
        // nextInt(360) is 100 for seed 170: degree 7100, 360 - 260 = 100, band [75, 105) is "04".
        Make_SpinActivity.RANDOM.setSeed(170);
        spin.btnSpin.performClick();
        turn(3000);
        // Three seconds in, the wheel is still turning and no points have been paid, so payment
        // happens only when it stops.
        assertTrue(spin.isRunning);
        assertEquals("0000", Make_Pref.getPoints());
        // A back press while the wheel turns is ignored, and the screen does not finish.
        spin.onBackPressed();
        assertFalse(spin.isFinishing());
        // After 3000 + 4110 ms in all, the spin has ended on the expected degree.
        turn(4100);

        assertEquals(7100, spin.degree);
        assertFalse(spin.isRunning);
        assertEquals("0004", Make_Pref.getPoints());
        assertEquals("0004 Pt", text(spin, R.id.make_PointToolbar));
        assertEquals("Spin Left : 9", text(spin, R.id.make_tvSpinLeft));
        assertEquals("1", Make_Pref.getSpinCount());
        // The result dialog is the latest alert dialog, and its text carries the sector's value
        // without leading zeros.
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congratulations", text(result, R.id.make_tvTitle));
        assertEquals("You got 4 points!", text(result, R.id.make_tvDescription));
        assertFalse(spin.konfettiView.getActiveSystems().isEmpty());

        // The next tap falls inside the wait after a spin, so it only shows the "Wait" dialog and
        // starts no spin.
        turn(5000);
        spin.btnSpin.performClick();
        assertEquals("Wait", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.make_tvTitle));
        turn(9000);
        // Nine seconds after the refused tap, points and spins left are unchanged, which proves
        // that tap started nothing.
        assertFalse(spin.isRunning);
        assertEquals("0004", Make_Pref.getPoints());
        assertEquals("Spin Left : 9", text(spin, R.id.make_tvSpinLeft));

        // Seed 262 gives 190: degree 7190, 360 - 350 = 10 is below every band, so 1 point.
        turn(1100);
        // Once the countdown label reads 00, the next tap is accepted.
        assertEquals("Time Left : 00", text(spin, R.id.make_tvTimeLeft));
        Make_SpinActivity.RANDOM.setSeed(262);
        spin.btnSpin.performClick();
        // 7110 ms is again long enough for a whole spin: points go from 4 to 5 and spins left drop
        // to 8.
        turn(7100);
        assertEquals(7190, spin.degree);
        assertEquals("0005", Make_Pref.getPoints());
        assertEquals("You got 1 points!", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.make_tvDescription));
        assertEquals("Spin Left : 8", text(spin, R.id.make_tvSpinLeft));
    }

    @Test
    public void sectorBandsAreThirtyDegreesOffsetByFifteen() {
        // Built directly rather than through the main screen, because only the lookup is checked.
        Make_SpinActivity spin = Robolectric.setupActivity(Make_SpinActivity.class);
        // `getSector` gives null below 15 and then 30-degree bands from "02" upward, for example
        // 100 lies in [75, 105), which is "04". The band [345, 375) is "01", but 375 itself is
        // null.
        assertNull(spin.getSector(0));
        assertNull(spin.getSector(14));
        assertEquals("02", spin.getSector(15));
        assertEquals("02", spin.getSector(44));
        assertEquals("03", spin.getSector(45));
        assertEquals("04", spin.getSector(100));
        assertEquals("12", spin.getSector(344));
        assertEquals("01", spin.getSector(345));
        assertEquals("01", spin.getSector(360));
        assertNull(spin.getSector(375));
    }

    @Test
    public void outOfSpinsWatchRefillsAndLaterOnlyCloses() {
        // Spins left is stored as "0" before the screen is created, so the first tap finds no
        // spins.
        Make_Pref.sharedPreferences();
        Make_Pref.editorString("spin", "0");
        Make_SpinActivity spin = Robolectric.setupActivity(Make_SpinActivity.class);

        // With no spins, the tap opens a dialog offering Later and Watch instead of spinning.
        spin.btnSpin.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Later", text(dialog, R.id.make_btnLetter));
        dialog.findViewById(R.id.make_btnLetter).performClick();
        // Lets the dismissal posted by the button run before its effect is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Later only closes the dialog: spins stay at "0" and the wheel does not start.
        assertEquals("0", Make_Pref.getSpin());
        assertFalse(spin.isRunning);

        spin.btnSpin.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Watch", text(dialog, R.id.make_btnWatch));
        // Watch closes the dialog and refills spins to `Make_Pref.SPIN`, and the label shows the
        // refilled 10.
        dialog.findViewById(R.id.make_btnWatch).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(Make_Pref.SPIN, Make_Pref.getSpin());
        assertEquals("Spin Left : 10", text(spin, R.id.make_tvSpinLeft));
    }
}
