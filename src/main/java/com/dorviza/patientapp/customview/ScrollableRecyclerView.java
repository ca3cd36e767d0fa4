/*
 * A RecyclerView whose touch and intercept handlers both hand events to RecyclerView's own
 * handling, so it behaves as a plain RecyclerView does.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollableRecyclerView extends RecyclerView {
    private static final boolean ENABLED = true;


    /**
     * Only the (Context, AttributeSet) constructor is declared, which is the one layout inflation
     * calls.
     */
    public ScrollableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Every event, ACTION_DOWN included, reaches RecyclerView's own onTouchEvent, whichever branch
     * is taken.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
        if (ENABLED && motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }
}
