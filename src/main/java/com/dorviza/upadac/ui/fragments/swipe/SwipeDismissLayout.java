/*
 * FrameLayout that offers every touch event to the swipe listener before its children. Once the
 * listener reports a swipe move by returning true, the layout intercepts and takes over the rest
 * of the gesture.
 */
package com.dorviza.upadac.ui.fragments.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Layout that intercepts touch events to dismiss the dialog when swiped.
 */
public class SwipeDismissLayout extends FrameLayout {

    private SwipeDismissTouchListener touchListener;

    public SwipeDismissLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no listener set, it behaves like a plain FrameLayout.
        if (touchListener != null && touchListener.onTouch(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setSwipeDismissTouchListener(SwipeDismissTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
