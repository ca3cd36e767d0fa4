/*
 * Sizes the pager to the height of the page being shown instead of to one fixed height. onMeasure
 * measures every child with no height limit, raises each result to minHeight, stores it by index
 * in itemHeights, and then measures the pager to exactly the stored height of currentPage. The
 * page listener records the selected index and copies that page's stored height into the layout
 * params, which brings on a new measure pass. Exceptions in both paths are logged and swallowed.
 */
package com.dorviza.risa.customview;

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

public class RisaActivityViewPager extends ViewPager {

    /**
     * Measured height of each child, by child index; cleared and refilled on every measure pass
     * and read by the page listener.
     */
    private final List<Integer> itemHeights = new ArrayList<>(getChildCount());
    /**
     * Lowest height stored for any child; stays 0 when the pager is built in code without
     * attributes.
     */
    private int minHeight = 0;
    /**
     * Starts at 0, so the first measure pass sizes the pager to the first child.
     */
    private int currentPage = 0;

    public RisaActivityViewPager(@NonNull  Context context) {
        super(context);
        registerPageListener();
    }

    public RisaActivityViewPager(@NonNull  Context context, @Nullable  AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        registerPageListener();
    }

    private void readAttributes(@NonNull Context context, @Nullable  AttributeSet attrs) {
        // Only android:minHeight is requested, so index 0 of the typed array refers to it.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int [] {android.R.attr.minHeight});
        // The dimension is truncated to whole pixels; the second argument is returned when the
        // attribute is absent.
        minHeight = styledAttributes.getDimensionPixelOffset(0, -666);
        styledAttributes.recycle();
    }

    private void registerPageListener(){
        try {
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {

                    currentPage = i;

                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    // A page selected before any measure pass has stored its height keeps the
                    // current height.
                    if (itemHeights.size() > i){
                        // Applied only when onMeasure has already stored an entry for page i.
                        layoutParams.height = itemHeights.get(i);
                    }
                    setLayoutParams(layoutParams);

                    invalidate();

                }
            });
        }catch (Exception exception){
            Logger.log(exception.getMessage());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try{
            itemHeights.clear();
            for (int i = 0; i < getChildCount(); i++){

                View view = getChildAt(i);

                // UNSPECIFIED lets each page report its full content height rather than being
                // limited by the pager's own spec, e.g. a page with 900px of content inside a
                // 600px pager measures 900.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                int childHeight = view.getMeasuredHeight();

                // Example: with minHeight 200, a child that measures 150 is stored as 200.
                if (childHeight < minHeight){
                    childHeight = minHeight;
                }

                //Keep the height of every item
                itemHeights.add(i, childHeight);

            }

            // The parent's spec is kept when currentPage has no stored height, e.g. when there are
            // no children yet.
            int heightSpec = heightMeasureSpec;

            if (itemHeights.size()-1 >= currentPage){
                //Set the height according to the current item saved
                heightSpec = MeasureSpec.makeMeasureSpec(itemHeights.get(currentPage), MeasureSpec.EXACTLY);

            }

            // The pager is measured at exactly the selected page's height, so it grows or shrinks
            // with each page change.
            super.onMeasure(widthMeasureSpec, heightSpec);

        }catch (Exception exception){
            Logger.log(exception.getMessage());
        }

    }
}
