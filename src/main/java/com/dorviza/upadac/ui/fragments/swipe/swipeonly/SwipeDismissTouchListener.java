/*
 * Turns horizontal drags on a view into swipe-to-dismiss gestures. onTouch records where the press
 * started and tracks velocity. A swipe begins once horizontal travel passes the touch slop while
 * vertical travel stays under half of it; from then on the view follows the finger and tilts. On
 * release, a drag past half the view width, or a fling in the drag direction, slides the view out
 * and then collapses its height. Only after that does it call SwipeCallbacks.onSwipe and restore
 * the view. Otherwise the view springs back. The drag fields hold the state of one gesture and are
 * reset on up or cancel.
 */
package com.dorviza.upadac.ui.fragments.swipe.swipeonly;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

class SwipeDismissTouchListener implements View.OnTouchListener {

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animDuration;
    private final View view;
    private final Object token;
    private final SwipeCallbacks callbacks;
    /**
     * Touch slop, signed in the drag direction, that is subtracted from the translation so the
     * view does not jump by the slop when a swipe starts.
     */
    private int swipeSlopOffset;
    /**
     * Starts below 2 so the first onTouch reads the real width; it keeps being re-read while the
     * view reports a width of 0 or 1 before layout.
     */
    private int swipeWidth = 1;
    private boolean tiltEnabled = true;

    // Swipe drag members.
    private float downRawX;
    private float downRawY;
    /**
     * Horizontal distance of the current swipe, which is added to every incoming event's location
     * before it is handled.
     */
    private float swipeOffset;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    SwipeDismissTouchListener(View view, Object token, SwipeCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Sixteen times the platform minimum, so only quick flicks count as flings.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
    }

    /**
     * canSwipe is asked on each press and decides whether the gesture is tracked at all; onSwipe
     * runs once the dismiss animation has finished.
     */
    public interface SwipeCallbacks {
        boolean canSwipe(Object token);

        void onSwipe(View view, boolean toRight, Object token);
    }

    /**
     * Set whether to visually tilt the view while swiping-dismissing or not.
     *
     * @param enabled true to tilt the view, false to keep it static.
     */
    void setTiltEnabled(boolean enabled) {
        tiltEnabled = enabled;
    }

    /**
     * Animate a view on swipe dismiss.
     */
    private void updateHeight(ViewGroup.LayoutParams lp, ValueAnimator animation) {
        // The value is an Integer because the animator is built with ofInt; setting the layout
        // params again makes the new height take effect.
        lp.height = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(lp);
    }

    /**
     * Animate dismissal of a view.
     *
     * @param toRight direction to where the view is dismissed.
     */
    private void animateDismiss(final boolean toRight) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int startHeight = view.getHeight();
        // Shrinks the height from its current value down to 1 pixel over the short animation time.
        ValueAnimator anim = ValueAnimator.ofInt(startHeight, 1).setDuration(animDuration);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback fires only after the collapse ends. The view's alpha, translation,
                // rotation and height are then put back, so it is usable again if the caller keeps
                // it.
                callbacks.onSwipe(view, toRight, token);

                // Reset view presentation.
                view.setAlpha(1f);
                view.setTranslationX(0);
                view.setRotation(0);

                lp.height = startHeight;
                view.setLayoutParams(lp);
            }
        });
        anim.addUpdateListener(animation -> updateHeight(lp, animation));
        anim.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean rc = false;
        event.offsetLocation(swipeOffset, 0);

        if (swipeWidth < 2
        ) {
            swipeWidth = view.getWidth();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                rc = false;

                // A tracker is created only when swiping is allowed. With a null tracker, MOVE, UP
                // and CANCEL ignore the gesture, so canSwipe gates the whole gesture. Any tracker
                // left from an unfinished gesture is recycled first.
                if (callbacks.canSwipe(token)) {
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                // Springs the view back and clears the gesture state, as in ACTION_UP.
                view.animate().translationX(0).rotation(0).alpha(1)
                        .setDuration(animDuration)
                        .setListener(null);
                velocityTracker.recycle();
                velocityTracker = null;
                swipeOffset = 0;
                downRawX = 0;
                downRawY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = event.getRawX() - downRawX;

                velocityTracker.addMovement(event);
                // Units of 1000 give velocities in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float absVelocityX = Math.abs(velocityTracker.getXVelocity());
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Distance rule: with a width of 1000 and a deltaX of -600, 600 > 500, so the view
                // is dismissed to the left.
                if (Math.abs(deltaX) > swipeWidth / 2f && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && swiping) {
                    // Dismiss only if flinging in the same direction as dragging.
                    boolean isFlingToTheLeft = velocityTracker.getXVelocity() < 0;
                    // Fling rule: the speed must be within the platform limits and more horizontal
                    // than vertical, and its sign must match the drag. A drag of +40 with a
                    // velocity of -2000 is not dismissed.
                    boolean isSwipeToTheLeft = deltaX < 0;
                    dismiss = isFlingToTheLeft == isSwipeToTheLeft;
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                if (dismiss) {
                    // dismiss
                    final boolean toRight = dismissRight;
                    // Slides the view out by its full width, tilts it 45 degrees when tilt is on,
                    // and fades it out. The height collapse starts only when this finishes.
                    view.animate().translationX(dismissRight ? swipeWidth : -swipeWidth)
                            .rotation(tiltEnabled ? (dismissRight ? 45 : -45) : 0)
                            .alpha(0)
                            .setDuration(animDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    animateDismiss(toRight);
                                }
                            });
                } else if (swiping) {
                    // cancel
                    view.animate().translationX(0).rotation(0).alpha(1)
                            .setDuration(animDuration)
                            .setListener(null);
                }

                // Clears all per-gesture state, so the next ACTION_DOWN starts fresh.
                velocityTracker.recycle();
                velocityTracker = null;
                swipeOffset = 0;
                downRawX = 0;
                downRawY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downRawX;
                float deltaY = event.getRawY() - downRawY;
                // Example with a touch slop of 8: deltaX 20 and deltaY 9 start a swipe (9 < 10),
                // but deltaY 11 does not.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipeSlopOffset = (deltaX > 0 ? touchSlop : -touchSlop);
                    // Stops ancestors from taking over the gesture once it is a swipe.
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // Sends the view a cancel carrying the same pointer index, so its own press or
                    // click handling ends instead of firing.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    swipeOffset = deltaX;
                    // With deltaX 20 and slop 8, the translation is 12. The rotation is
                    // proportional: deltaX 250 on a width of 1000 gives 11.25 degrees.
                    view.setTranslationX(deltaX - swipeSlopOffset);
                    view.setRotation(tiltEnabled ? (45f * deltaX / swipeWidth) : 0);
                    // Returning true makes SwipeDismissFrameLayout intercept the rest of the
                    // gesture.
                    rc = true;
                }
                break;
            }
        }
        return rc;
    }
}
