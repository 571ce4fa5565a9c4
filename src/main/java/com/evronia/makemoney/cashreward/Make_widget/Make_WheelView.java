package com.evronia.makemoney.cashreward.Make_widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.evronia.makemoney.cashreward.Make_adapter.Make_WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of adapter items. It shows visibleItems rows centred on the current item, with
 * one more row above and below that slides in while the wheel turns. Item index grows downwards,
 * so turning forwards moves the rows up.
 */
public class Make_WheelView extends ViewGroup {

    public interface OnWheelChangedListener {
        void onChanged(Make_WheelView wheel, int oldValue, int newValue);
    }

    public interface OnWheelScrollListener {
        void onScrollingStarted(Make_WheelView wheel);

        void onScrollingFinished(Make_WheelView wheel);
    }

    private Make_WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private boolean cyclic = false;
    /**
     * Row views from top to bottom; null where the adapter gave no view.
     */
    private View[] rows = new View[0];
    /**
     * The tallest row's measured height: rows stand this far apart.
     */
    private int rowHeight;
    /**
     * Steps a scroll on the main looper's clock, one frame at a time.
     */
    private static final int FRAME_MS = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable turning;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRows();
        }

        @Override
        public void onInvalidated() {
            fillRows();
        }
    };

    public Make_WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(Make_WheelViewAdapter adapter) {
        viewAdapter = adapter;
        viewAdapter.registerDataSetObserver(dataObserver);
        fillRows();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        moveTo(index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        fillRows();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        fillRows();
        requestLayout();
    }

    /**
     * Turns the wheel by itemsToScroll items (negative turns it back) over time ms, slowing down to
     * a stop on the start item plus itemsToScroll (wrapped when cyclic, held at the ends if not).
     * A new scroll takes over from one still running.
     */
    public void scroll(final int itemsToScroll, final int time) {
        handler.removeCallbacks(turning);
        final int start = currentItem;
        final long startTime = SystemClock.uptimeMillis();
        final DecelerateInterpolator interpolator = new DecelerateInterpolator();
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
        turning = new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - startTime;
                float done = elapsed >= time ? 1f : elapsed / (float) time;
                float moved = interpolator.getInterpolation(done) * itemsToScroll;
                int whole = Math.round(moved);
                moveTo(start + whole);
                // The part of a row left over, between -0.5 and 0.5, shifts the rows smoothly.
                scrollTo(0, Math.round((moved - whole) * rowHeight));
                if (done < 1f) {
                    handler.postDelayed(this, FRAME_MS);
                } else {
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(Make_WheelView.this);
                    }
                }
            }
        };
        handler.postDelayed(turning, FRAME_MS);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void moveTo(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int oldValue = currentItem;
            currentItem = index;
            fillRows();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, oldValue, currentItem);
            }
        }
    }

    /**
     * Asks the adapter for the view of each row, handing back the row's old view for reuse.
     */
    private void fillRows() {
        if (viewAdapter == null) {
            return;
        }
        int half = visibleItems / 2;
        if (rows.length != 2 * half + 3) {
            removeAllViews();
            rows = new View[2 * half + 3];
        }
        int count = itemsCount();
        for (int i = 0; i < rows.length; i++) {
            int index = currentItem + i - half - 1;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            }
            View old = rows[i];
            View row = index >= 0 && index < count ? viewAdapter.getItem(index, old, this)
                    : viewAdapter.getEmptyItem(old, this);
            if (row != old) {
                if (old != null) {
                    removeView(old);
                }
                if (row != null) {
                    addView(row);
                }
                rows[i] = row;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowWidth = 0;
        rowHeight = 0;
        for (View row : rows) {
            if (row != null) {
                measureChild(row, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowWidth = Math.max(rowWidth, row.getMeasuredWidth());
                rowHeight = Math.max(rowHeight, row.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(rowWidth, widthMeasureSpec),
                resolveSize(rowHeight * visibleItems, heightMeasureSpec));
    }

    /**
     * Rows stand rowHeight apart around the middle one, which holds the current item; what falls
     * outside the wheel is cut off.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int half = visibleItems / 2;
        for (int i = 0; i < rows.length; i++) {
            View row = rows[i];
            if (row != null) {
                int left = (r - l - row.getMeasuredWidth()) / 2;
                int top = (b - t) / 2 + (i - half - 1) * rowHeight - row.getMeasuredHeight() / 2;
                row.layout(left, top, left + row.getMeasuredWidth(), top + row.getMeasuredHeight());
            }
        }
    }
}
