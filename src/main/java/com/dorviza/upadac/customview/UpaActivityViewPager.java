/*
 * A ViewPager whose height follows the selected page rather than the tallest one. onMeasure
 * measures each child at its natural height, raises it to the minimum, and records it in
 * itemHeights. It then measures itself at exactly the height for currentPosition. The page
 * listener updates currentPosition on selection and applies the recorded height through the layout
 * params, which starts a new measure pass.
 */
package com.dorviza.upadac.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.util3.Logger;

public class UpaActivityViewPager extends ViewPager {

    /**
     * this list item height keeps all children of this view pager height
     */
    private final List<Integer> itemHeights = new ArrayList<>(getChildCount());

    /**
     * Read from android:minHeight in the two-argument constructor only; the one-argument
     * constructor keeps 0.
     */
    private int minHeight = 0;


    /**
     * Shared by the page listener and onMeasure; it selects which entry of itemHeights sets the
     * pager's height.
     */
    private int currentPosition = 0;

    public UpaActivityViewPager(@NonNull Context context) {
        super(context);
        initPageListener();
    }

    public UpaActivityViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readMinHeight(context,attrs);
        initPageListener();
    }
    private void readMinHeight(@NonNull Context context, @Nullable AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.minHeight});
        // The fallback is negative, so when the attribute is absent, no recorded height is raised.
        minHeight = a.getDimensionPixelOffset(0, -666);
        a.recycle();
    }

    /**
     * Add page change listener that sets the layout height to the selected child's height.
     */
    private void initPageListener(){
        try {
            this.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;

                    ViewGroup.LayoutParams lp = getLayoutParams();
                    // Uses heights from the last measure pass, only where one is recorded.
                    if (itemHeights.size() > position) {
                        // Example: with heights [300, 500], selecting position 1 sets the height
                        // to 500. A position with no recorded height keeps the previous value.
                        lp.height = (int) itemHeights.get(position);
                    }
                    setLayoutParams(lp);
                    invalidate();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try{
            // The list is rebuilt on every pass so that each index matches the child at that
            // index.
            itemHeights.clear();

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An UNSPECIFIED height spec lets each child report its full natural height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h < minHeight) h = minHeight;
                itemHeights.add(i, h);
            }

            // Measure with the current page's height when it is known
            int newHeightMeasureSpec = heightMeasureSpec;
            // Example: with 3 children, position 2 uses its recorded height. Position 3 has no
            // entry, so the parent's original spec is passed through.
            if ( itemHeights.size() - 1 >= currentPosition) {
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) itemHeights.get(currentPosition), MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
