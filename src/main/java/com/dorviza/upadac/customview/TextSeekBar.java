/*
 * A seek bar that draws its progress as "N%" text over the track, centered on the thumb's
 * horizontal position and on the bar's vertical middle. A styleable flag read at construction can
 * turn off touch handling, so the bar only displays a value.
 */
package com.dorviza.upadac.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.dorviza.patientapp.R;
import app.util4.FontUtils;

public class TextSeekBar extends AppCompatSeekBar {
    private Paint textPaint;
    private Rect textBounds;
    private boolean touchEnabled = true;

    public TextSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Converts 14sp to pixels using the display metrics; for example, at a text scale of 2.0 this
     * gives 28 px.
     */
    private int getDefaultTextSize() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    private void init(Context mContext, AttributeSet attr) {
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getDefaultTextSize());
        textPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF",mContext));
        textBounds = new Rect();
        TypedArray mTypedArray =   mContext.obtainStyledAttributes(attr, R.styleable.TextSeekBar) ;
        // Index 0 of the TextSeekBar styleable defaults to true, so touch stays enabled unless the
        // layout turns it off.
        touchEnabled = mTypedArray.getBoolean(0,true);
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgress() + "%";

        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // Calculate the position for the text
        int x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * getProgress() / getMax() - textBounds.centerX();
        // Text bounds are measured from the baseline, so centerY is negative. Subtracting it puts
        // the text's middle at half the height.
        int y = (getHeight() / 2) - textBounds.centerY();
        // At a progress of 5 or less no label is drawn; at 6 and above it appears.
        if(getProgress() > 5 ) {
            canvas.drawText(text, x, y, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so the thumb never moves.
        if (touchEnabled) {
            return super.onTouchEvent(event);
        } else {
            // Disable touch events
            return false;
        }
    }

}
