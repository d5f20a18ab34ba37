/*
 * Draws as a TextView first, then adds the badge in onDraw. Every count change goes through
 * setCount, which calls invalidate so the badge is redrawn. increase and decrease change the count
 * by one with no bounds. A count of 0 or less draws no badge.
 */
package com.valrira.functionup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A round button that draws a count badge on its top right corner while the count is above 0.
 */
public class CounterFab extends TextView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        countPaint.setColor(Color.WHITE);
        countPaint.setTextAlign(Paint.Align.CENTER);
        // The badge digits are 80% of the view's text size, read once at construction.
        countPaint.setTextSize(getTextSize() * 0.8f);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void increase() {
        setCount(count + 1);
    }

    public void decrease() {
        setCount(count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 0) {
            // The radius is a fifth of the width, and the centre sits one radius in from the right
            // and top edges. On a 100-pixel wide view that gives radius 20 at (80, 20).
            float radius = getWidth() / 5f;
            float x = getWidth() - radius;
            canvas.drawCircle(x, radius, radius, badgePaint);
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down far enough to centre the digits vertically on the circle.
            canvas.drawText(String.valueOf(count), x, radius - (countPaint.ascent() + countPaint.descent()) / 2, countPaint);
        }
    }
}
