package com.evronia.makemoney.cashreward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.evronia.makemoney.cashreward.Make_adapter.Make_AbstractEarnWheelAdapter;
import com.evronia.makemoney.cashreward.Make_widget.Make_WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Make_WheelViewTest {

    @Test
    public void scrollLandsOnStartPlusItemsWrappedAndTellsListenersOnce() {
        Make_WheelView wheel = new Make_WheelView(RuntimeEnvironment.getApplication(), null);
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
        wheel.setCyclic(true);
        wheel.setCurrentItem(3);
        final int[] told = new int[3]; // started, finished, last new value told to onChanged
        told[2] = 3;
        wheel.addChangingListener(new Make_WheelView.OnWheelChangedListener() {
            public void onChanged(Make_WheelView w, int oldValue, int newValue) {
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
        assertEquals(1, told[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, told[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, told[1]);
        assertEquals(1, wheel.getCurrentItem());
        assertEquals(1, told[2]);

        // Forwards: (1 + 13) mod 5 = 4.
        wheel.scroll(13, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(4, wheel.getCurrentItem());
        assertEquals(4, told[2]);
        assertEquals(2, told[0]);
        assertEquals(2, told[1]);
        assertEquals(0, wheel.getScrollY());
    }
}
