package com.evronia.makemoney.cashreward.Make_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evronia.makemoney.cashreward.R;

import java.util.Arrays;

/**
 * A plain grey cover over what lies under it. Dragging a finger clears a stroke-wide path, and
 * after each move the listener hears the fraction (0 to 1) of the card uncovered so far. The
 * fraction is counted on a grid of GRID x GRID cells, one marked when the stroke passes over its
 * centre. While a scratch countdown runs (Make_AppController.isScratchTimerRunning) the card
 * ignores touches; reset() covers it again.
 */
public class Make_ScratchCardView extends View {

    public interface OnScratchListener {
        void onScratch(Make_ScratchCardView scratchCardView, float visiblePercent);
    }

    private static final int GRID = 20;
    private final boolean[] cleared = new boolean[GRID * GRID];
    private int clearedCount;
    private final Path path = new Path();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float lastX, lastY;
    private OnScratchListener onScratchListener;

    public Make_ScratchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 15 * density;
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeWidth(2 * radius);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        textPaint.setColor(getResources().getColor(R.color.black));
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnScratchListener(OnScratchListener onScratchListener) {
        this.onScratchListener = onScratchListener;
    }

    /**
     * Covers the whole card again.
     */
    public void reset() {
        path.reset();
        Arrays.fill(cleared, false);
        clearedCount = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(getResources().getColor(R.color.grey));
        canvas.drawText(getResources().getString(R.string.scratch_here), getWidth() / 2f, getHeight() / 2f, textPaint);
        canvas.drawPath(path, clearPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (Make_AppController.isScratchTimerRunning) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            path.moveTo(x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            path.lineTo(x, y);
            clearCells(lastX, lastY, x, y);
            invalidate();
            if (onScratchListener != null) {
                onScratchListener.onScratch(this, (float) clearedCount / cleared.length);
            }
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Marks every cell whose centre lies within the stroke's radius of the segment (x0,y0)-(x1,y1).
     */
    private void clearCells(float x0, float y0, float x1, float y1) {
        float cellW = (float) getWidth() / GRID;
        float cellH = (float) getHeight() / GRID;
        float dx = x1 - x0;
        float dy = y1 - y0;
        float len2 = dx * dx + dy * dy;
        for (int i = 0; i < cleared.length; i++) {
            float cx = (i % GRID + 0.5f) * cellW;
            float cy = (i / GRID + 0.5f) * cellH;
            float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((cx - x0) * dx + (cy - y0) * dy) / len2));
            float ex = x0 + t * dx - cx;
            float ey = y0 + t * dy - cy;
            if (!cleared[i] && ex * ex + ey * ey <= radius * radius) {
                cleared[i] = true;
                clearedCount++;
            }
        }
    }
}
