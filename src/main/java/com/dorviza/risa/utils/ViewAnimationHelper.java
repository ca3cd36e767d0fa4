/*
 * Static helpers that animate views: a staggered scale in or out for a list of views, plus height
 * changes through collapse, collapseAndHide, animateHeight and expand. Height changes write
 * layoutParams.height and call requestLayout on each frame. They do this either from a
 * ValueAnimator update listener or from an Animation's applyTransformation. The private
 * constructor keeps the class from being instantiated.
 */
package com.dorviza.risa.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.util3.Logger;

public class ViewAnimationHelper {

    /**
     * Base for the Animation-based methods: collapseAndHide lasts 250 ms and expand 600 ms; the
     * other methods use literal durations.
     */
    private static final int ANIMATION_DURATION_MS = 300;


    private ViewAnimationHelper() {
    }

    /**
     * Each view gets a Y and an X scale animator from 1 to 0, added as a pair, so both axes of one
     * view share a start delay. Views are only scaled to zero; their visibility is not changed.
     */
    public static void hideStaggered(ArrayList<View> chipViews) {
        ArrayList<Animator> animators = new ArrayList<>();

        for (View view : chipViews) {
            ObjectAnimator animationScaleYOut = ObjectAnimator.ofFloat(view,
                    View.SCALE_Y, 1f, 0f);
            ObjectAnimator animationScaleXOut = ObjectAnimator.ofFloat(view,
                    View.SCALE_X, 1f, 0f);


            animators.add(animationScaleYOut);
            animators.add(animationScaleXOut);
        }

        int delay = 100;
        int rowCount = 0;

        // rowCount steps the delay every two animators, once per view. With views A, B and C the
        // delays are 100, 100, 170, 170, 240 and 240 ms, each running 300 ms.
        for (Animator anim : animators) {
            if (rowCount == 2) {
                delay += 70;
                rowCount = 0;
            }
            rowCount++;
            ((ObjectAnimator) anim).setDuration(300).setStartDelay(delay);
        }

        // Every delay is set before any animator starts, so the staggering does not depend on the
        // order in which they start.
        for (Animator anim : animators) {
            anim.start();
        }

    }

    /**
     * Mirror of hideStaggered that scales each view from 0 to 1 with the same delay steps;
     * visibility is left as it is.
     */
    public static void showStaggered(ArrayList<View> chipViews) {
        ArrayList<Animator> animators = new ArrayList<>();

        for (View view : chipViews) {
            ObjectAnimator animationScaleYOut = ObjectAnimator.ofFloat(view,
                    View.SCALE_Y, 0f, 1f);
            ObjectAnimator animationScaleXOut = ObjectAnimator.ofFloat(view,
                    View.SCALE_X, 0f, 1f);

            animators.add(animationScaleYOut);
            animators.add(animationScaleXOut);
        }

        int delay = 100;
        int rowCount = 0;

        for (Animator anim : animators) {
            if (rowCount == 2) {
                delay += 70;
                rowCount = 0;
            }
            rowCount++;
            ((ObjectAnimator) anim).setDuration(300).setStartDelay(delay);
        }

        for (Animator anim : animators) {
            anim.start();
        }

    }

    /**
     * Animates from the current laid-out height to 0 over 500 ms with deceleration. The view stays
     * VISIBLE at height 0; a view not yet laid out reports height 0, so the animation runs from 0
     * to 0.
     */
    public static void collapse(final View v) {
        if (v == null) {
            return;
        }
        final ValueAnimator animation = ValueAnimator.ofInt(v.getHeight(), 0);

        animation.addUpdateListener(valueAnimator -> applyAnimatedHeight(v, valueAnimator));
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500);
        animation.start();
    }



    /**
     * Uses the measured height rather than the laid-out height. On the final frame the view turns
     * GONE, and its height param keeps the last intermediate value. Example: initialHeight 200 at
     * interpolatedTime 0.25 gives 200 - 50 = 150.
     */
    public static void collapseAndHide(final View av) {
        if (av == null) {
            return;
        }
        try {
            final int initialHeight = av.getMeasuredHeight();

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        av.setVisibility(View.GONE);
                    } else {
                        av.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        av.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            a.setDuration(ANIMATION_DURATION_MS - 50);
            av.startAnimation(a);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * The view becomes VISIBLE before animating from getHeight() to the given pixel height over
     * 500 ms. The end height is that fixed number, not WRAP_CONTENT.
     */
    public static void animateHeight(final View v, int height) {
        if(v == null){
            return;
        }
        int from = v.getHeight();
        int to = height;

        int[] heights = {
                from,
                to
        };

        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(heights);
        animator.addUpdateListener(valueAnimator -> applyAnimatedHeightRange(v, valueAnimator));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    private static void applyAnimatedHeight(View v, ValueAnimator valueAnimator) {
        // The Integer cast holds because collapse builds its animator with ValueAnimator.ofInt.
        int value = (Integer) valueAnimator.getAnimatedValue();
        v.getLayoutParams().height = value;
        v.requestLayout();
    }

    private static void applyAnimatedHeightRange(View v, ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        v.getLayoutParams().height = value;
        v.requestLayout();
    }

    /**
     * Measures the view at the parent's exact width with unbounded height to find its natural
     * height, then grows it from 1 px to that height. A null or non-View parent throws inside the
     * try and is only logged.
     */
    public static void expand(final View view) {
        if (view == null) {
            return;
        }
        try {
            view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int targetHeight = view.getMeasuredHeight();

            // Start from 1px so the expand animation has a non-zero height to grow from.
            view.getLayoutParams().height = 1;
            view.setVisibility(View.VISIBLE);
            Animation animation = createExpandAnimation(view, targetHeight);
            view.startAnimation(animation);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }


    @NonNull
    private static Animation createExpandAnimation(View view, int targetHeight) {
        Animation expandAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT, so the view goes on fitting its content
                // after the animation. Example: target 300 at interpolatedTime 0.5 gives 150.
                view.getLayoutParams().height = (interpolatedTime == 1)
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        expandAnimation.setDuration(ANIMATION_DURATION_MS * 2);
        return expandAnimation;
    }


}
