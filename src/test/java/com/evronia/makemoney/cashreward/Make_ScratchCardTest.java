/*
 * Tests the scratch-card screen. A card stroked enough pays its prize once, lowers the scratches
 * left and starts a 15 s countdown. The countdown state lives in the static flag
 * Make_AppController.isScratchTimerRunning and in static views of the activity, so it outlives a
 * single screen. drag synthesizes finger strokes on the card, prize reads the prize the screen
 * shows, and points reads the saved total. When the countdown ends, the card is covered again
 * while scratches are left; otherwise the screen offers a watch button that refills them.
 */
package com.evronia.makemoney.cashreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evronia.makemoney.cashreward.Make_ui.Make_ScratchCardActivity;
import com.evronia.makemoney.cashreward.Make_widget.Make_AppController;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Make_ScratchCardTest {

    @Before
    public void setUp() {
        Make_TestSupport.setUpHost();
        // The flag is static, so a countdown left running by an earlier test would otherwise carry
        // into this one.
        Make_AppController.isScratchTimerRunning = false;
    }

    /** Opens the scratch screen from the main screen's tile with the given scratches left. */
    private static Make_ScratchCardActivity open(String scratch) {
        android.app.Activity main = Make_TestSupport.startFromMain();
        // Written after the main screen starts and before the tap, so the scratch screen reads
        // this count when it is created.
        Make_Pref.editorString("scratch", scratch);
        return (Make_ScratchCardActivity) Make_TestSupport.tapAndOpen(main, R.id.make_Scratch);
    }

    /** One finger stroke per height (fractions of the card), from x0 to x1 (fractions of its width), in ten moves. */
    private static void drag(View card, float x0, float x1, float... heights) {
        // Each height gives one stroke at y = h × height: down at x0, ten evenly spaced moves,
        // then up at x1. For a 1000 px wide card with x0 0.4 and x1 0.5, the moves fall at 410,
        // 420, and so on up to 500.
        for (float h : heights) {
            float y = h * card.getHeight();
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0 * card.getWidth(), y, 0));
            for (int i = 1; i <= 10; i++) {
                float x = (x0 + (x1 - x0) * i / 10) * card.getWidth();
                card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1 * card.getWidth(), y, 0));
        }
    }

    private static void scratchLittle(View card) {
        // One short stroke over a tenth of the width at mid height, too little to pay.
        drag(card, 0.4f, 0.5f, 0.5f);
    }

    private static void scratchAll(View card) {
        // Ten full-width strokes, a tenth of the height apart, which uncover the whole card.
        drag(card, 0, 1, 0.05f, 0.15f, 0.25f, 0.35f, 0.45f, 0.55f, 0.65f, 0.75f, 0.85f, 0.95f);
    }

    private static int prize(Make_ScratchCardActivity screen) {
        // The prize label reads like "25 Pt", which parses to 25.
        return Integer.parseInt(screen.tvPoint.getText().toString().replace(" Pt", ""));
    }

    private static int points() {
        return Integer.parseInt(Make_Pref.getPoints());
    }

    @Test
    public void cardScratchedPastThirdPaysThePrizeShownOnce() {
        Make_ScratchCardActivity screen = open("3");
        View card = screen.findViewById(R.id.make_scratchCard);
        int prize = prize(screen);

        scratchLittle(card);
        assertEquals(0, points());

        scratchAll(card);
        // A second full scratch pays nothing more, so the prize is paid once.
        scratchAll(card);
        assertEquals(prize, points());
        assertEquals("2", Make_Pref.getScratch());
        // The paid card lowers scratches left from 3 to 2 and counts one scratch.
        assertEquals("1", Make_Pref.getScratchCount());
        assertEquals("Scratch Left : 2", ((TextView) screen.findViewById(R.id.make_tvScratchLeft)).getText().toString());
        // The toolbar total is padded to four digits, like "0025 Pt".
        assertEquals(String.format("%04d Pt", prize), ((TextView) screen.findViewById(R.id.make_PointToolbar)).getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congratulations", ((TextView) dialog.findViewById(R.id.make_tvTitle)).getText().toString());
        assertEquals("You got " + prize + " points!", ((TextView) dialog.findViewById(R.id.make_tvDescription)).getText().toString());
        assertTrue(Make_AppController.isScratchTimerRunning);
        ShadowLooper.idleMainLooper();
        // Once the posted countdown task runs, the countdown starts at 15.
        assertEquals("Time Left : 15", Make_ScratchCardActivity.tvTimeLeft.getText().toString());
    }

    @Test
    public void uncoveredFractionGrowsWithTheStrokes() {
        open("3");
        List<Float> seen = new ArrayList<>();
        // The card view is static on the activity; this listener records each uncovered fraction
        // as it is reported.
        Make_ScratchCardActivity.mEarnScratchCardView.setOnScratchListener((view, visiblePercent) -> seen.add(visiblePercent));

        scratchLittle(Make_ScratchCardActivity.mEarnScratchCardView);
        float little = seen.get(seen.size() - 1);
        // A short stroke uncovers more than nothing but less than 0.3.
        assertTrue(little > 0 && little < 0.3f);
        scratchAll(Make_ScratchCardActivity.mEarnScratchCardView);
        for (int i = 1; i < seen.size(); i++) {
            assertTrue(seen.get(i) >= seen.get(i - 1));
        }
        // The fraction never drops and reaches exactly 1 after full strokes.
        assertEquals(1f, seen.get(seen.size() - 1), 0f);
    }

    @Test
    public void countdownEndCoversTheCardAgainWhileScratchesAreLeft() {
        Make_ScratchCardActivity screen = open("3");
        View card = screen.findViewById(R.id.make_scratchCard);
        int first = prize(screen);
        scratchAll(card);

        // A new prize is drawn after 5 s; the paid card pays nothing more during the countdown.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        int second = prize(screen);
        scratchAll(card);
        // Scratching during the countdown pays nothing beyond the first prize.
        assertEquals(first, points());

        // Ten more seconds make 15 in all, which ends the countdown and clears the flag.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("Time Left : 00", Make_ScratchCardActivity.tvTimeLeft.getText().toString());
        assertTrue(!Make_AppController.isScratchTimerRunning);
        scratchLittle(card);
        assertEquals(first, points());
        scratchAll(card);
        // After the countdown, the re-covered card pays the prize drawn at 5 s, and scratches left
        // drop from 2 to 1.
        assertEquals(first + second, points());
        assertEquals("1", Make_Pref.getScratch());
    }

    @Test
    public void countdownEndWithNoneLeftOffersWatchThenACoveredCard() {
        Make_ScratchCardActivity screen = open("1");
        View card = screen.findViewById(R.id.make_scratchCard);
        int first = prize(screen);
        scratchAll(card);
        assertEquals("0", Make_Pref.getScratch());

        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        // With no scratches left when the countdown ends, the card is hidden and the watch prompt
        // shows.
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.makeMessage).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.make_btnWatch).getVisibility());
        assertEquals("Please watch video ad to get more scratch.", Make_ScratchCardActivity.tvMessage.getText().toString());

        // Watching gives a fresh covered card with a new prize.
        screen.findViewById(R.id.make_btnWatch).performClick();
        int second = prize(screen);
        scratchLittle(card);
        assertEquals(first, points());
        scratchAll(card);
        assertEquals(first + second, points());
    }

    @Test
    public void reopenedDuringTheCountdownTakesNoScratchUntilItsEnd() {
        android.app.Activity main = Make_TestSupport.startFromMain();
        Make_Pref.editorString("scratch", "1");
        Make_ScratchCardActivity first = (Make_ScratchCardActivity) Make_TestSupport.tapAndOpen(main, R.id.make_Scratch);
        scratchAll(first.findViewById(R.id.make_scratchCard));
        int paid = points();
        first.onBackPressed();
        // The countdown keeps running after the screen closes, because its state is static.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        Make_ScratchCardActivity again = (Make_ScratchCardActivity) Make_TestSupport.tapAndOpen(main, R.id.make_Scratch);
        View card = again.findViewById(R.id.make_scratchCard);
        assertEquals(View.VISIBLE, card.getVisibility());
        scratchAll(card);
        // The reopened card can be scratched, but during the countdown it pays nothing and takes
        // no scratch.
        assertEquals(paid, points());
        assertEquals("0", Make_Pref.getScratch());
        assertEquals("Scratch Left : 0", ((TextView) again.findViewById(R.id.make_tvScratchLeft)).getText().toString());

        // Only the first countdown runs: once it ends, the time left stays at 00.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals("Time Left : 00", Make_ScratchCardActivity.tvTimeLeft.getText().toString());
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.makeMessage).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.make_btnWatch).getVisibility());
    }

    @Test
    public void opensOnWatchPromptWithNoneLeftAndWatchRefills() {
        // Opened with no scratches left, the screen shows the watch prompt instead of the card.
        Make_ScratchCardActivity screen = open("0");
        View card = screen.findViewById(R.id.make_scratchCard);
        TextView tvScratchLeft = screen.findViewById(R.id.make_tvScratchLeft);
        assertEquals("Scratch Left : 0", tvScratchLeft.getText().toString());
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.makeMessage).getVisibility());
        assertEquals("Please watch video ad to get more scratch.", Make_ScratchCardActivity.tvMessage.getText().toString());

        screen.findViewById(R.id.make_btnWatch).performClick();
        // Watching refills the scratches to Make_Pref.SCRATCH and shows the card again.
        assertEquals(Make_Pref.SCRATCH, Make_Pref.getScratch());
        assertEquals("Scratch Left : " + Make_Pref.SCRATCH, tvScratchLeft.getText().toString());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.makeMessage).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.make_btnWatch).getVisibility());
    }
}
