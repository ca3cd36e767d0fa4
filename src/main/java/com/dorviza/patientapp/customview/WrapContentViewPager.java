/*
 * A ViewPager that takes the height of the page currently shown instead of filling its parent, and
 * animates between page heights. Each measure pass looks up the current page by the tag "view"
 * plus its index, so adapters must tag their page views that way, for example "view0". A change in
 * height starts a 300 ms accelerating animation that rewrites the layout height on each frame. The
 * isAnimating flag stops the measure passes this triggers from starting another animation.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {
    /**
     * True from the call to startAnimation until onAnimationEnd. While it is set, onMeasure keeps
     * the layout height that the animation wrote.
     */
    private Boolean isAnimating = false;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first super pass lets ViewPager populate and add its page views, so the tagged
        // current page can be found.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Skip while a height animation is running or there is no adapter
        if (!isAnimating && getAdapter() != null) {
            View view = findViewWithTag("view" + getCurrentItem());
            int measureHeight = 0;
            if (view != null) {
                // Measured with the pager's width spec and an unspecified height, so the page
                // reports its natural height.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                measureHeight = view.getMeasuredHeight();
            }
            int newHeightMesureSpace = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
            // A layout height of 0, or a spec already equal to the target, takes the target
            // directly with no animation. When no tagged page is found, the target height is 0.
            if (getLayoutParams().height == 0 || heightMeasureSpec == newHeightMesureSpace) {
                heightMeasureSpec = newHeightMesureSpace;
            } else {
                int formHeight = getLayoutParams().height;
                int toHeight = measureHeight;
                // Just animation when height has different value
                int allDistance = toHeight - formHeight;
                Animation animation = new Animation() {
                    /**
                     * Animates the pager height towards the measured height of the current page
                     */
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {

                        if (interpolatedTime >= 1) {
                            getLayoutParams().height = toHeight;
                        } else {
                            // Example: going from 400 to 600 px gives allDistance 200. Halfway
                            // through the 300 ms, the accelerate interpolator yields
                            // interpolatedTime 0.25, so the height is 400 + 50 = 450.
                            int stepHeight = (int) (allDistance * interpolatedTime);
                            getLayoutParams().height = formHeight + stepHeight;
                        }
                        requestLayout();
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };
                // listen when the animation plays and update the variable to
                // adapt the behaviour
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnimating = false;
                    }
                });
                animation.setDuration(300);
                animation.setInterpolator(new AccelerateInterpolator());
                startAnimation(animation);
                // Set right away so that measure passes before the animation's first frame do not
                // start a second animation.
                isAnimating = true;
            }
        }
        // Measures again with the exact target height when it was applied, and otherwise with the
        // incoming spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
