/*
 * FrameLayout that offers each touch to a SwipeDismissTouchListener before its children. Once the
 * listener reports a horizontal swipe, the layout intercepts the gesture, so its children stop
 * receiving it.
 */
package com.dorviza.upadac.ui.fragments.swipe.swipeonly;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeDismissFrameLayout extends FrameLayout {

    private SwipeDismissTouchListener touchListener;

    public SwipeDismissFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchListener != null && touchListener.onTouch(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setSwipeDismissTouchListener(SwipeDismissTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
