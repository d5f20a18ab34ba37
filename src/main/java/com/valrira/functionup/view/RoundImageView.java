package com.valrira.functionup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a rounded rectangle; the eight radii are x and y of each corner,
 * clockwise from the top left.
 */
public class RoundImageView extends ImageView {

    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float[] radii = new float[8];

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The array is kept as given, not copied, so later changes to it show on the next redraw. It
     * must hold at least eight values.
     */
    public void setRadiusArry(float[] radii) {
        this.radii = radii;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw, so it follows size changes.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // Save and restore keep the clip from reaching later drawing on this canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
