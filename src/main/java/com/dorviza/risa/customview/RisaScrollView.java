/*
 * A ScrollView that reports whether its content overflows, and hands scrolling to
 * RisaHomeCardLayoutManager only while it sits at the bottom of its last child.
 */
package com.dorviza.risa.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class RisaScrollView extends ScrollView {
    public RisaScrollView(Context context) {
        super(context);
    }

    public RisaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True when the first child plus vertical padding is taller than the view: 760 + 24 + 24 = 808
     * > 800.
     */
    public boolean isScrollable() {
        View child = getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            return getHeight() < childHeight + getPaddingTop() + getPaddingBottom();
        }
        return false;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // We take the last son in the scrollview
        View view = getChildAt(getChildCount() - 1);
        // Zero only when exactly at the bottom; any other offset disables the manager's scrolling.
        int diff = (view.getBottom() - (getHeight() + getScrollY()));
        if (diff == 0) {
            // At the bottom, scrolling is handed back to the layout manager.
            RisaHomeCardLayoutManager.setScrollEnabled(true);
            super.onScrollChanged(x, y, oldX, oldY);
        } else {
            RisaHomeCardLayoutManager.setScrollEnabled(false);
            super.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
