/*
 * LinearLayoutManager whose smooth scrolls take a fixed time per inch of distance. Its vertical
 * scrolling can be switched off for every instance at once.
 */
package com.dorviza.upadac.adapters;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds per inch. 600 is far slower than LinearSmoothScroller's default of 25, so each
     * smooth scroll takes longer for the same distance.
     */
    private static final float SCROLL_SPEED_PER_INCH = 600f;
    /**
     * Static, so setScrollEnabled affects every instance in the process, including ones created
     * later.
     */
    private static boolean scrollEnabled = true;

    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public static void setScrollEnabled(boolean flag) {
        scrollEnabled = flag;
    }

    /**
     * Each call builds a fresh scroller aimed at position and starts it. The layout manager stops
     * any smooth scroll already running.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Converts time per inch to time per pixel. At 480 dpi, 600 / 480 = 1.25 ms per
                // pixel, so 800 pixels take about one second.
                return SCROLL_SPEED_PER_INCH / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public boolean canScrollVertically() {
        // When disabled, the manager reports no vertical scrolling, so drags and scroll requests
        // do nothing vertically.
        return scrollEnabled && super.canScrollVertically();
    }
}
