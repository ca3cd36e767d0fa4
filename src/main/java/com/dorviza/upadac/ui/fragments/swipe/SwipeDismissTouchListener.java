/*
 * Tracks a horizontal drag on a view, moving, tilting and fading it while scaling a positive and a
 * negative button in opposite directions. On release, a drag past half the width or a fast fling
 * in the drag's direction dismisses the view; any other swipe snaps it back. Dismissal runs two
 * animations, first off-screen and then a height collapse, before DismissCallbacks.onDismiss fires
 * and the view is restored. Per-gesture state lives in the down coordinates, the velocity tracker,
 * swiping and dragOffsetX, all reset on up and cancel. A null tracker means the current gesture is
 * ignored.
 */
package com.dorviza.upadac.ui.fragments.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;

/**
 * A {@link View.OnTouchListener} that allows you to dismiss the view the user swipes.
 */
class SwipeDismissTouchListener implements View.OnTouchListener {
    /**
     * Latest horizontal drag distance in pixels; it is reset to 0 when a tracked gesture ends.
     */
    private float dragOffsetX;

    /**
     * The callback interface used by {@link SwipeDismissTouchListener} to inform its client
     * about a successful dismissal of the view for a specific with its token.
     */
    public interface DismissCallbacks {
        void onDismiss(View view, boolean toRight, Object token);
        boolean canDismiss(Object token);
    }

    // Cached ViewConfiguration and system-wide constant values
    private int slop;
    private final int touchSlop;
    /**
     * Scaled by 16 in the constructor, so a system minimum of 50 px/s becomes 800 px/s.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationDuration;

    // Fixed properties
    private final View swipeView;
    private final Object token;
    /**
     * Found by id inside the swiped view; scaled while dragging and restored when the swipe is
     * undone.
     */
    private final Button positiveBtn;
    private final Button negativeBtn;

    private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero
    /**
     * 0 means not captured yet; the first swipe move records the negative button's scale, which is
     * later restored to both buttons.
     */
    private float originalScaleX = 0f;
    private float originalScaleY = 0f;

    private final DismissCallbacks callbacks;

    // Transient properties
    private float downRawX;
    private float downRawY;
    private boolean swiping;
    private VelocityTracker velocityTracker;
    /**
     * Set at touch-down and cleared by any tracked move; an up with no move in between is treated
     * as a click.
     */
    private boolean clickPending = true;
    private boolean tiltEnabled = true;
    /**
     * When false, moves with a positive horizontal delta return at once without moving the view.
     */
    private boolean rightSwipeAllowed = true;


    private void setHeightFromAnimator(ViewGroup.LayoutParams params, ValueAnimator valueAnimator) {
        params.height = (int) valueAnimator.getAnimatedValue();
        swipeView.setLayoutParams(params);
    }

    /**
     * Shrinks the view's height from its current value to 1 pixel over animationDuration. It then
     * calls onDismiss and resets alpha, translation, rotation and height so the view can be shown
     * again.
     */
    private void animateDismiss(final boolean toRight) {
        final ViewGroup.LayoutParams params = swipeView.getLayoutParams();
        int origHeight = swipeView.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(origHeight, 1)
                .setDuration(animationDuration);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs before the reset, so it still sees the collapsed, faded view.
                callbacks.onDismiss(swipeView, toRight, token);
                // Reset view presentation
                swipeView.setAlpha(1f);
                swipeView.setTranslationX(0);
                swipeView.setRotation(0);
                params.height = origHeight;
                swipeView.setLayoutParams(params);
            }
        });
        animator.addUpdateListener(valueAnimator -> SwipeDismissTouchListener.this.setHeightFromAnimator(params, valueAnimator));
        animator.start();
    }

    /**
     * Constructs a new swipe-to-dismiss touch listener for the given view.
     *
     * @param view      The view to make dismissable.
     * @param token     An optional token/cookie object to be passed through to the callback.
     * @param callbacks The callback to trigger when the user has indicated that she would like to
     *                  dismiss this view.
     */
    SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks, int negativeBtnId, int positiveBtnId) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Fling limits are compared with tracker speeds computed in pixels per second.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // The platform short animation time is used for every animation here.
        animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime) ;
        swipeView = view;
        this.token = token;
        this.positiveBtn = swipeView.findViewById(positiveBtnId);
        this.negativeBtn = swipeView.findViewById(negativeBtnId);
        this.callbacks = callbacks;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // offset because the view is translated during swipe
        motionEvent.offsetLocation(dragOffsetX, 0);

        // The width is read on each event until a value of at least 2 is cached; after that it is
        // never refreshed.
        if (viewWidth < 2) {
            viewWidth = swipeView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                clickPending = true;
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();

                // Only a dismissable view gets a fresh tracker; otherwise every later case exits
                // early and the gesture is ignored.
                if (callbacks.canDismiss(token)) {
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(motionEvent);
                }
                // pass this event down to the click's listeners
                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A null tracker means this gesture was never tracked.
                if (velocityTracker == null) {
                    break;
                }

                swipeView.animate()
                        .translationX(0)
                        .rotation(0)
                        .alpha(1)
                        .setDuration(animationDuration)
                        .setListener(null);
                // Button scales were only changed if a swipe had started.
                if (swiping) {
                    negativeBtn.setScaleX(originalScaleX);
                    negativeBtn.setScaleY(originalScaleY);
                    positiveBtn.setScaleX(originalScaleX);
                    positiveBtn.setScaleY(originalScaleY);
                }

                velocityTracker.recycle();
                velocityTracker = null;
                dragOffsetX = 0;
                downRawX = 0;
                downRawY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                // No move since touch-down, so the gesture is passed on as a click on the touched
                // view instead of being judged as a swipe.
                if (clickPending) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                    view.performClick();
                    return false;
                }

                float deltaX = motionEvent.getRawX() - downRawX;
                velocityTracker.addMovement(motionEvent);
                // 1000 gives pixels per second, the same units as the fling limits.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);

                float absVelocityY = Math.abs(velocityTracker.getYVelocity());

                boolean dismiss = false;
                boolean toRight = false;

                // swipe right or left past half the view width
                if (Math.abs(deltaX) > viewWidth / 2f && swiping) {
                    dismiss = true;
                    toRight = deltaX > 0;
                }

                // fling
                else if (minFlingVelocity <= absVelocityX
                        && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX
                        && swiping) {

                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    toRight = velocityTracker.getXVelocity() > 0;
                }

                if (dismiss) {
                    View dismissView = swipeView;
                    ViewPropertyAnimator animator;
                    boolean finalToRight = toRight;

                    // Slides the view by its full width in the chosen direction, tilts it by 45
                    // degrees when tilt is on, and fades it out before animateDismiss collapses
                    // it.
                    animator = dismissView.animate()
                            .translationX(toRight ? viewWidth : -viewWidth)
                            .rotation(tiltEnabled ? (toRight ? 45 : -45) : 0)
                            .alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    animateDismiss(finalToRight);
                                }
                            });
                }
                else if (swiping) {
                    swipeView.animate()
                            .translationX(0)
                            .rotation(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                    negativeBtn.setScaleX(originalScaleX);
                    negativeBtn.setScaleY(originalScaleY);
                    positiveBtn.setScaleX(originalScaleX);
                    positiveBtn.setScaleY(originalScaleY);
                }

                // Ends the gesture whatever the outcome, so the next ACTION_DOWN starts clean.
                velocityTracker.recycle();
                velocityTracker = null;
                dragOffsetX = 0;
                downRawX = 0;
                downRawY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }
                // Any tracked move, even within touch slop, cancels the pending click.
                clickPending = false;
                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downRawX;
                float deltaY = motionEvent.getRawY() - downRawY;
                boolean isRightSwipe = deltaX > 0;
                if (isRightSwipe && !rightSwipeAllowed) return false; // get out of here now!!!

                // scroll
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    // The signed slop is subtracted from the translation so the view follows from
                    // where the slop was crossed instead of jumping by touchSlop.
                    slop = (deltaX > 0 ? touchSlop : -touchSlop);
                    // Stops ancestors such as scrolling parents from taking the rest of this
                    // gesture.
                    swipeView.getParent().requestDisallowInterceptTouchEvent(true);

                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (motionEvent.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    swipeView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    // Stored so the next event is shifted by the current drag.
                    dragOffsetX = deltaX;
                    swipeView.setTranslationX(deltaX - slop);
                    // The tilt reaches 45 degrees at a full-width drag; 150 pixels on a width of
                    // 600 gives 11.25 degrees.
                    swipeView.setRotation(tiltEnabled ? (45 * deltaX / viewWidth) : 0);

                    // Compute button scales
                    float deltaScale = Math.max(0.3f, Math.min(1f, 1 - 2 * Math.abs(deltaX) / viewWidth));
                    // On a width of 600, a drag of 60 gives 0.8 and 1.2, and a drag of 150 gives
                    // 0.5 and 1.5; the shrinking scale bottoms out at 0.3 from 35% of the width.
                    float secondDeltaScale = Math.max(0f, Math.min(1.5f, 1 + 2 * Math.abs(deltaX) / viewWidth));

                    if (originalScaleX == 0f) {
                        originalScaleX = negativeBtn.getScaleX();
                        originalScaleY = negativeBtn.getScaleY();
                    }
                    // A right swipe shrinks the negative button and grows the positive one; a left
                    // swipe does the reverse.
                    if (isRightSwipe) {
                        negativeBtn.setScaleX(deltaScale);
                        negativeBtn.setScaleY(deltaScale);
                        positiveBtn.setScaleX(secondDeltaScale);
                        positiveBtn.setScaleY(secondDeltaScale);
                    }
                    else {
                        positiveBtn.setScaleX(deltaScale);
                        positiveBtn.setScaleY(deltaScale);
                        negativeBtn.setScaleX(secondDeltaScale);
                        negativeBtn.setScaleY(secondDeltaScale);
                    }

                    // Consuming the move makes SwipeDismissLayout intercept, which cuts children
                    // out of the rest of the gesture.
                    return true;
                }
                break;
            }
            default: {
                // Pointer and other actions are passed on untouched.
                return false;
            }
        }
        return false;
    }

    void setRightSwipeAllowed(boolean allowed) {
        this.rightSwipeAllowed = allowed;
    }

    void setTiltEnabled(boolean enabled) {
        this.tiltEnabled  = enabled;
    }
}
