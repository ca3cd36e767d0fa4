/*
 * Slides the attached view out of sight when content scrolls down and brings it back as soon as
 * content scrolls up, while lifting it above a snackbar. onNestedPreScroll accumulates scroll in
 * one direction and calls hideFab or showFab. Those two animate translationY and keep three flags
 * so that a running animation is not restarted. The snackbar callbacks keep snackbarOffset
 * current, and showFab returns the view to that offset.
 */
package com.salesforce.android.cases.ui.internal.utils;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;

/**
 * A FAB behavior created for FAB's on cases where they start showing as soon as the user starts
 * scrolling up, not until the user backs off more than a threshold scroll distance like the default
 * Material Design Guidelines.
 */
public class QuickReturnFabBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * One interpolator shared by every instance for both the hide and the show animation.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * Signed sum of dy since the last change of direction; positive means scrolling down. It is
     * reset to 0 when the sign of dy flips.
     */
    private int scrollOffset;
    /**
     * Translation that keeps the view clear of a snackbar; it is zero or negative, and 0 when
     * nothing needs clearing.
     */
    private float snackbarOffset;
    /**
     * isHidden is the target state and is set when an animation starts; isHiding and isShowing are
     * true only while the matching animation runs.
     */
    private boolean isHidden;
    private boolean isHiding;
    private boolean isShowing;

    public QuickReturnFabBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted; otherwise onNestedPreScroll is not called for
        // that scroll.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child,
                                   View dependency) {
        // Declaring the snackbar as a dependency is what makes the coordinator call the two
        // dependent-view callbacks below.
        return super.layoutDependsOn(parent, child, dependency) || dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // E.g. a 48px snackbar at translationY 0 gives -48, and halfway in at translationY 20
        // gives -28; Math.min keeps the result from going above 0.
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // Offset the FAB location by the height of the snackbar
            snackbarOffset = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
            // While hidden, the view stays off-screen and picks up the new offset when showFab
            // runs.
            if (!isHidden) {
                child.setTranslationY(snackbarOffset);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // Math.min caps the result at 0, so when the view's bottom is at or above the parent's
        // bottom the offset becomes 0.
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // Move FAB back down to it's base position.
            snackbarOffset = Math.min(0, parent.getBottom() - child.getBottom());
            if (!isHidden) {
                child.animate().translationY(snackbarOffset).start();
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // Reset scroll direction when changing direction
        if ((dy > 0 && scrollOffset < 0) ||
                (dy < 0 && scrollOffset > 0)) {
            // Cancelling a running hide or show fires its cancel listener, which starts the
            // opposite animation unless one is already running.
            child.animate().cancel();
            scrollOffset = 0;
        }

        scrollOffset += dy;
        // Hides only after 200px of downward scroll in one direction, and never while
        // snackbarOffset is nonzero; e.g. dy steps of 120 then 90 sum to 210 and trigger it. Any
        // upward scroll while hidden shows the view at once.
        if (scrollOffset >= 200 && !isHidden && !isHiding && snackbarOffset == 0) {
            hideFab(child);
        } else if (scrollOffset < 0 && isHidden && !isShowing) {
            showFab(child);
        }
    }

    private void hideFab(final View child) {
        isHiding = true;
        isHidden = true;

        // The target is absolute, e.g. 112 for a 56px-tall view, whatever snackbar offset the view
        // had before.
        final ViewPropertyAnimator animator = child.animate().translationY(child.getHeight() * 2).setInterpolator(interpolator).setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {        }

            @Override
            public void onAnimationEnd(Animator animation) {
                isHiding = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled hide, such as one cancelled by a change of direction, brings the
                // view back unless a show is already running.
                isHiding = false;
                if (!isShowing) {
                    showFab(child);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {        }
        });
        animator.start();
    }

    private void showFab(final View child) {
        isShowing = true;
        isHidden = false;

        // Returning to snackbarOffset rather than 0 keeps the view above a visible snackbar.
        final ViewPropertyAnimator animator = child.animate().translationY(snackbarOffset).setInterpolator(interpolator).setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isShowing = false;
                // Mirrors the hide listener: a cancelled show starts a hide unless one is already
                // running.
                if (!isHiding) {
                    hideFab(child);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }
}
