/*
 * Tests the slot screen. When wheel three stops, the screen scores the three shown items: 10
 * points for three equal, 5 for any pair, 0 otherwise. It then shows a result dialog, lowers the
 * slots left and counts the spin. A win starts a 15 s countdown, and during it a spin tap only
 * shows a wait dialog. With no slots left, a spin offers to close the offer or to watch, and
 * watching refills to Make_Pref.SLOT. idle advances the main looper by simulated milliseconds.
 */
package com.evronia.makemoney.cashreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.TextView;

import com.evronia.makemoney.cashreward.Make_ui.Make_SlotActivity;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Make_SlotTest {

    @Before
    public void setUp() {
        Make_TestSupport.setUpHost();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int points() {
        return Integer.parseInt(Make_Pref.getPoints());
    }

    @Test
    public void spinFromMainScoresTheItemsTheWheelsStopOn() {
        Make_SlotActivity slot = (Make_SlotActivity) Make_TestSupport.tapAndOpen(Make_TestSupport.startFromMain(), R.id.make_Slot);
        int before = points();
        slot.btnSpin.performClick();
        // Six seconds in, the spin is still running: the button stays disabled and back does not
        // close the screen.
        idle(6000);
        assertFalse(slot.btnSpin.isEnabled());
        slot.onBackPressed();
        assertFalse(slot.isFinishing());
        // The extra 1.1 s lets the wheels stop and the score be taken.
        idle(1100);

        int n1 = slot.getWheel(R.id.make_wheelView1).getCurrentItem();
        int n2 = slot.getWheel(R.id.make_wheelView2).getCurrentItem();
        int n3 = slot.getWheel(R.id.make_wheelView3).getCurrentItem();
        // The expected score follows the rule: items 3, 3, 5 form a pair worth 5, and 1, 2, 3
        // score 0.
        int won = n1 == n2 && n2 == n3 ? 10 : n1 == n2 || n1 == n3 || n2 == n3 ? 5 : 0;
        assertEquals(before + won, points());
        assertEquals(won == 0 ? "Ooops" : "Congratulations", dialogText(R.id.make_tvTitle));
        // One spin leaves 9 slots and a spin count of 1.
        assertEquals("9", Make_Pref.getSlot());
        assertEquals("1", Make_Pref.getSlotCount());
        assertEquals("Slot Left : 9", slot.tvSlotLeft.getText().toString());
        assertTrue(slot.btnSpin.isEnabled());
        slot.onBackPressed();
        assertTrue(slot.isFinishing());
    }

    /**
     * Wheel three stopping scores what the three wheels show; a win starts the 15 s wait.
     */
    @Test
    public void scoresTriplesPairsAndMissesAndWaitsAfterAWin() {
        // Built directly rather than from the main screen, so the wheels can be set by hand.
        Make_SlotActivity slot = Robolectric.buildActivity(Make_SlotActivity.class).setup().get();
        // Each case lists the items for wheels one, two and three, then the expected points. The
        // three pair cases cover each position the pair can take.
        int[][] cases = {{2, 2, 2, 10}, {1, 1, 3, 5}, {1, 3, 1, 5}, {3, 1, 1, 5}, {0, 1, 2, 0}};
        for (int[] c : cases) {
            int before = points();
            slot.getWheel(R.id.make_wheelView1).setCurrentItem(c[0]);
            slot.getWheel(R.id.make_wheelView2).setCurrentItem(c[1]);
            slot.getWheel(R.id.make_wheelView3).setCurrentItem(c[2]);
            // Scrolling wheel three makes it stop, which scores the items set above.
            slot.getWheel(R.id.make_wheelView3).scroll(0, 100);
            idle(200);
            assertEquals(before + c[3], points());
            assertEquals(c[3] == 0 ? "Ooops" : "Congratulations", dialogText(R.id.make_tvTitle));
            assertEquals(c[3] == 0 ? "Better luck next time!" : "You got " + c[3] + " points!",
                    dialogText(R.id.make_tvDescription));
            // Closing the result dialog makes the next case read its own dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.make_btnOk).performClick();
        }
        // Five scored turns leave 5 slots and a count of 5.
        assertEquals("5", Make_Pref.getSlot());
        assertEquals("5", Make_Pref.getSlotCount());

        // The countdown the wins started still runs: a tap only shows the wait dialog.
        assertFalse(Make_SlotActivity.tvTimeLeft.getText().toString().equals("Time Left : 00"));
        slot.btnSpin.performClick();
        assertEquals("Wait", dialogText(R.id.make_tvTitle));
        // A tap during the countdown keeps the button enabled and starts no spin.
        assertTrue(slot.btnSpin.isEnabled());
        idle(15000);
        assertEquals("Time Left : 00", Make_SlotActivity.tvTimeLeft.getText().toString());
    }

    @Test
    public void outOfSlotsLaterClosesAndWatchRefills() {
        Make_Pref.sharedPreferences();
        Make_Pref.editorString("slot", "0");
        Make_SlotActivity slot = Robolectric.buildActivity(Make_SlotActivity.class).setup().get();
        // With no slots left, the counter gets this color filter and white text.
        assertEquals(new PorterDuffColorFilter(0xFFD32F2F, PorterDuff.Mode.SRC_ATOP), slot.tvSlotLeft.getBackground().getColorFilter());
        assertEquals(Color.WHITE, slot.tvSlotLeft.getCurrentTextColor());

        slot.btnSpin.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        // The "later" button only closes the offer; no slot is added.
        offer.findViewById(R.id.make_btnLetter).performClick();
        assertFalse(offer.isShowing());
        assertEquals("0", Make_Pref.getSlot());

        slot.btnSpin.performClick();
        offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.make_btnWatch).performClick();
        // The refill is applied after a short delay, so the looper is run before checking.
        idle(100);
        assertFalse(offer.isShowing());
        assertEquals(Make_Pref.SLOT, Make_Pref.getSlot());
        assertEquals("Slot Left : " + Make_Pref.SLOT, slot.tvSlotLeft.getText().toString());
        // After the refill, the counter's colors switch to the white filter and black text.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), slot.tvSlotLeft.getBackground().getColorFilter());
        assertEquals(Color.BLACK, slot.tvSlotLeft.getCurrentTextColor());
    }
}
