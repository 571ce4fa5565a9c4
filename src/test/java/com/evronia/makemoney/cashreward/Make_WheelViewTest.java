/*
 * Tests `Make_WheelView`. One test uses a five-item cyclic adapter to check that a scroll of n
 * items lands on (start + n) mod 5, that scrolling listeners run once per scroll, and that change
 * events chain old value to new. A second test runs the slot screen under native graphics and
 * checks that each of its three wheels stacks its pictures edge to edge, with the scored picture
 * centred.
 */
package com.evronia.makemoney.cashreward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronia.makemoney.cashreward.Make_adapter.Make_AbstractEarnWheelAdapter;
import com.evronia.makemoney.cashreward.Make_ui.Make_SlotActivity;
import com.evronia.makemoney.cashreward.Make_widget.Make_WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Make_WheelViewTest {

    @Test
    public void scrollLandsOnStartPlusItemsWrappedAndTellsListenersOnce() {
        Make_WheelView wheel = new Make_WheelView(RuntimeEnvironment.getApplication(), null);
        // Reuses the cached view when one is given, as the wheel's recycling expects.
        wheel.setViewAdapter(new Make_AbstractEarnWheelAdapter() {
            public int getItemsCount() {
                return 5;
            }

            public View getItem(int index, View cachedView, ViewGroup parent) {
                TextView text = cachedView != null ? (TextView) cachedView : new TextView(parent.getContext());
                text.setText("item " + index);
                return text;
            }
        });
        // Cyclic, so a scroll past either end wraps instead of stopping at the first or last item.
        wheel.setCyclic(true);
        wheel.setCurrentItem(3);
        final int[] told = new int[3]; // started, finished, last new value told to onChanged
        // Starts at the current item, so the first change's old value can be checked.
        told[2] = 3;
        wheel.addChangingListener(new Make_WheelView.OnWheelChangedListener() {
            public void onChanged(Make_WheelView w, int oldValue, int newValue) {
                // Each change reports the previous change's new value as its old value, so no step
                // is skipped or repeated.
                assertEquals(told[2], oldValue);
                assertEquals(w.getCurrentItem(), newValue);
                told[2] = newValue;
            }
        });
        wheel.addScrollingListener(new Make_WheelView.OnWheelScrollListener() {
            public void onScrollingStarted(Make_WheelView w) {
                told[0]++;
            }

            public void onScrollingFinished(Make_WheelView w) {
                told[1]++;
            }
        });

        // (3 - 332) mod 5 = 1, after slowing down over 7 s.
        wheel.scroll(-332, 7000);
        // Scrolling is reported as started as soon as `scroll` is called.
        assertEquals(1, told[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        // At 6 s the 7 s scroll is still slowing, so it has not finished.
        assertEquals(0, told[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // By 7.5 s it has finished exactly once, on item 1, and the last change reported was to 1.
        assertEquals(1, told[1]);
        assertEquals(1, wheel.getCurrentItem());
        assertEquals(1, told[2]);

        // Forwards: (1 + 13) mod 5 = 4.
        wheel.scroll(13, 1000);
        // Two seconds is ample for a one-second scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(4, wheel.getCurrentItem());
        assertEquals(4, told[2]);
        assertEquals(2, told[0]);
        assertEquals(2, told[1]);
        // Once settled, the scroll offset has been folded into the current item, so no partial
        // offset is left.
        assertEquals(0, wheel.getScrollY());
    }

    /**
     * On the default 320x470 screen a slot wheel is shorter than five of its 130 px pictures.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void slotWheelsStackTheirPicturesApartWithTheScoredOneInTheMiddle() {
        Make_TestSupport.setUpHost();
        Make_SlotActivity slot = (Make_SlotActivity) Make_TestSupport.tapAndOpen(Make_TestSupport.startFromMain(), R.id.make_Slot);
        slot.btnSpin.performClick();
        // Eight seconds is long enough for the slot spin to settle all three wheels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        int[] pictures = {R.drawable.ic_layer1, R.drawable.ic_layer2, R.drawable.ic_layer3, R.drawable.ic_layer4, R.drawable.ic_layer5};
        for (int id : new int[]{R.id.make_wheelView1, R.id.make_wheelView2, R.id.make_wheelView3}) {
            Make_WheelView wheel = slot.getWheel(id);
            assertEquals(0, wheel.getScrollY());
            List<View> rows = new ArrayList<>();
            for (int i = 0; i < wheel.getChildCount(); i++) {
                rows.add(wheel.getChildAt(i));
            }
            // Sorted by top, because the children's index order need not match their order on
            // screen.
            rows.sort(Comparator.comparingInt(View::getTop));
            for (int i = 1; i < rows.size(); i++) {
                // Each row's bottom equals the next row's top: no gaps and no overlaps.
                assertEquals(rows.get(i - 1).getBottom(), rows.get(i).getTop());
            }
            ImageView middle = (ImageView) rows.get(rows.size() / 2);
            assertEquals(130, middle.getHeight());
            // The middle row is 130 px tall and its centre is the wheel's centre.
            assertEquals(wheel.getHeight() / 2, (middle.getTop() + middle.getBottom()) / 2);
            Bitmap shown = ((BitmapDrawable) middle.getDrawable()).getBitmap();
            Bitmap scored = BitmapFactory.decodeResource(slot.getResources(), pictures[wheel.getCurrentItem()]);
            // One pixel of the shown bitmap is compared with one of the picture for
            // `getCurrentItem()`, so the centred row shows the scored picture.
            assertEquals(scored.getPixel(32, 32), shown.getPixel(65, 65));
        }
    }
}
