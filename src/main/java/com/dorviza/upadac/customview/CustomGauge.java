/*
 * Draws a grey 270-degree track that opens at the bottom, then lays the filled part over it as
 * short arcs whose colours blend from the start colour to the end colour. Each setter stores its
 * field and calls invalidate, so onDraw reads the current values on every pass.
 */
package com.dorviza.upadac.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/**
 * Dose gauge: an open ring whose filled part is value out of endValue, coloured from the start
 * colour at its first end to the end colour at its last.
 */
public class CustomGauge extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int value;
    private int endValue = 100;
    private int pointStartColor = Color.GRAY;
    private int pointEndColor = Color.GRAY;

    public CustomGauge(Context context) {
        this(context, null);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ten density-independent pixels, converted to pixels with the screen density.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.LTGRAY);
        // Copies the track's style, width and cap, so only the colour differs, and onDraw sets
        // that per step.
        pointPaint.set(trackPaint);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public int getEndValue() {
        return endValue;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
        invalidate();
    }

    public void setPointStartColor(int color) {
        pointStartColor = color;
        invalidate();
    }

    public void setPointEndColor(int color) {
        pointEndColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke so the thick, round-capped track stays inside the padding.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (endValue <= 0 || value <= 0) {
            return;
        }
        // For example, value 50 of 100 gives 0.5, which fills 135 degrees, and value 150 of 100 is
        // capped at the full 270.
        float fraction = Math.min(1f, (float) value / endValue);
        // The filled part is drawn in short steps so its colour runs from the start to the end colour.
        int steps = Math.max(1, (int) (SWEEP_ANGLE * fraction / 3));
        // With 135 degrees filled there are 45 steps of 3 degrees each. A fill under 3 degrees
        // still gives one step that covers all of it.
        float step = SWEEP_ANGLE * fraction / steps;
        for (int i = 0; i < steps; i++) {
            // The blend amount runs from 0 up to (steps-1)/steps, so the last step stops just
            // short of the end colour.
            pointPaint.setColor(ColorUtils.blendARGB(pointStartColor, pointEndColor, (float) i / steps));
            canvas.drawArc(bounds, START_ANGLE + i * step, step, false, pointPaint);
        }
    }
}
