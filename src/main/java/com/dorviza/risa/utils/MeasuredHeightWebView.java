package com.dorviza.risa.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports the height of its content, in pixels, each time it draws, so that a
 * screen can size it to show the whole page.
 */
public class MeasuredHeightWebView extends WebView {

    private IntCallback changeContentListener;

    public MeasuredHeightWebView(Context context) {
        super(context);
    }

    public MeasuredHeightWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasuredHeightWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A null listener stops the reports. */
    public void setChangeContentListener(IntCallback listener) {
        changeContentListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IntCallback listener = changeContentListener;
        if (listener != null) {
            listener.onValueChanged(computeVerticalScrollRange());
        }
    }
}
