/*
 * Draws a horizontal bar split into equal divisions. The first progress divisions are filled in
 * the active or inactive color and the rest in white. The setters store values and request a
 * redraw, and onDraw reads the view's current width each time it runs.
 */
package com.dorviza.patientapp.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.utils.AppUtils;

/**
 * Custom view of a progress bar.
 */
public class ProgressView extends View {
    private static final int DEFAULT_DIVISIONS = 2;
    private final Context context;
    private int barHeight = 8;
    private int progress = 1;
    private int divisions = 5;
    private Paint paint;
    private boolean active = true;

    public ProgressView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ProgressView(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        paint = new Paint();
        // These values override the field defaults: progress 1, 2 divisions, and a bar height of
        // 10 dp converted to pixels.
        progress = 1;
        divisions = DEFAULT_DIVISIONS;
        barHeight = AppUtils.dipToPx(context, 10.0F);
    }

    private float getDivisionWidth() {
        // Float division: a 300 px view with 2 divisions gives 150 px each. Zero divisions yields
        // Infinity rather than an exception.
        return (float) getWidth() / divisions;
    }

    /**
     * Sets whether the filled part of the bar is drawn in the active colour.
     *
     * @param setValue boolean.
     */
    public void setActive(final boolean setValue) {
        active = setValue;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (active) {
            paint.setColor(ContextCompat.getColor(getContext(), com.dorviza.humira.simulator.R.color.progressBarActive));
        } else {
            paint.setColor(ContextCompat.getColor(getContext(), com.dorviza.humira.simulator.R.color.progressBarInactive));
        }

        paint.setStyle(Paint.Style.FILL);
        // Example: width 300, 3 divisions and progress 2 fill 0 to 200 in color and 200 to 302 in
        // white. The white part runs 2 px past the computed end.
        canvas.drawRect(0, 0, progress * getDivisionWidth(), barHeight, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(
                progress * getDivisionWidth(),
                0,
                (divisions * getDivisionWidth()) + 2,
                barHeight,
                paint);
    }

    public void setDivisions(final int divisions) {
        this.divisions = divisions;

        // A redraw is requested only when progress does not exceed divisions. Otherwise the value
        // is stored but nothing redraws until something else invalidates the view.
        if (progress <= divisions) {
            invalidate();
        }
    }

    public void setProgress(final int progress) {
        this.progress = progress;

        // Same rule as setDivisions: no redraw while progress exceeds divisions.
        if (progress <= divisions) {
            invalidate();
        }
    }
}
