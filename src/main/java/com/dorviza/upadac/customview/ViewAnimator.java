/*
 * Wraps a view for chained property animations. ViewAnimator sets properties on its view at once
 * and does nothing when the view is null, while AnimatorBuilder drives a
 * ViewPropertyAnimatorCompat for the same view. The FromTo methods put the start value on the view
 * immediately and then animate to the target. followWith and then start animations of other views
 * with a delay taken from this builder. End, cancel and update events pass through forwarder
 * classes that reach the builder and the caller's listeners through weak references.
 */
package com.dorviza.upadac.customview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import java.lang.ref.WeakReference;

public class ViewAnimator {

    /**
     * The callback types the builder accepts. Each has one method with no arguments, except
     * PreDrawListener, which gets the animator.
     */
    static class AnimationListeners {

        interface CancelListener {
            void onCancel();
        }

        interface EndListener {
            void onEnd();
        }

        interface PreDrawListener {
            void onPreDraw(ViewAnimator animator);
        }

        interface UpdateListener {
            void onUpdate();
        }

    }

    /**
     * Each builder wraps the animator for viewAnimator's view. Its setters record targets on that
     * animator and return the builder for chaining.
     */
    public static class AnimatorBuilder {

        final ViewPropertyAnimatorCompat animator;
        final ViewAnimator viewAnimator;
        /**
         * Listeners are held weakly, though onEnd also keeps its listener strongly. A cancel or
         * update listener with no other strong reference, such as an inline lambda, can be
         * collected before the animation ends and is then skipped without notice.
         */
        WeakReference<AnimationListeners.CancelListener> cancelListener;
        WeakReference<AnimationListeners.EndListener> endListener;
        AnimationListeners.EndListener heldEndListener;
        WeakReference<AnimationListeners.UpdateListener> updateListener;

        AnimatorBuilder(ViewAnimator viewAnimator) {
            // The end/cancel forwarder is attached at construction and reads the listener fields
            // only when an event fires, so onEnd and onCancel work whenever they are called before
            // the animation ends.
            this.animator = ViewCompat.animate(viewAnimator.view);
            this.viewAnimator = viewAnimator;
            this.animator.setListener(new AnimatorListenerForwarder(this));
        }

        public AnimatorBuilder alpha(float value) {
            this.animator.alpha(value);
            return this;
        }

        public AnimatorBuilder alphaFromTo(float fromAlpha, float toAlpha) {
            // The start value is applied right away, not when the animation starts, so with a
            // start delay the view shows it during the delay. For example, alphaFromTo(0, 1) makes
            // the view fully transparent at once.
            ViewAnimator.alphaOf(viewAnimator, fromAlpha);

            return alpha(toAlpha);
        }

        public AnimatorBuilder then(View view) {
            // The new view's animator gets this builder's start delay alone, with no duration
            // added as followWith does.
            ViewAnimator followingAnimator = new ViewAnimator(view);
            followingAnimator
                    .createAnimator()
                    .startDelay(this.animator.getStartDelay());

            return followingAnimator.createAnimator();
        }

        public AnimatorBuilder duration(long duration) {
            this.animator.setDuration(duration);
            return this;
        }

        public AnimatorBuilder onEnd(AnimationListeners.EndListener listener) {
            endListener = new WeakReference<>(listener);
            heldEndListener = listener;
            return this;
        }

        public AnimatorBuilder interpolator(Interpolator interpolator) {
            this.animator.setInterpolator(interpolator);
            return this;
        }

        public AnimatorBuilder withStartAction(Runnable action) {
            this.animator.withStartAction(action);
            return this;
        }

        public ViewAnimator getViewAnimator() {
            return viewAnimator;
        }

        public AnimatorBuilder rotation(float degree) {
            this.animator.rotation(degree);
            return this;
        }

        public AnimatorBuilder scale(float scaleXY) {
            this.animator.scaleX(scaleXY);
            this.animator.scaleY(scaleXY);
            return this;
        }

        public AnimatorBuilder scaleFromTo(float fromScale, float toScale) {
            // Uses ViewAnimator.scale, which sets both axes on the view at once.
            viewAnimator.scale(fromScale);

            return scale(toScale);
        }

        AnimatorBuilder scaleX(float scaleX) {
            this.animator.scaleX(scaleX);
            return this;
        }

        public AnimatorBuilder scaleXFromTo(float fromScale, float toScale) {
            ViewAnimator.scaleXOf(viewAnimator, fromScale);

            return scaleX(toScale);
        }

        AnimatorBuilder scaleY(float scaleY) {
            this.animator.scaleY(scaleY);
            return this;
        }

        public AnimatorBuilder scaleYFromTo(float fromScale, float toScale) {
            ViewAnimator.scaleYOf(viewAnimator, fromScale);

            return scaleY(toScale);
        }

        public AnimatorBuilder onCancel(AnimationListeners.CancelListener listener) {
            cancelListener = new WeakReference<>(listener);
            return this;
        }

        AnimatorBuilder startDelay(long startDelay) {
            this.animator.setStartDelay(startDelay);
            return this;
        }

        /**
         * The follower's start delay is this builder's start delay plus its duration, read now; for
         * example, 100 and 300 give 400. Later changes to this builder do not move the follower.
         */
        public AnimatorBuilder followWith(View view) {
            AnimatorBuilder followingAnimator = new ViewAnimator(view).createAnimator();
            followingAnimator.startDelay(animator.getStartDelay() + animator.getDuration());
            return followingAnimator;
        }

        public AnimatorBuilder translation(float x, float y) {
            this.animator.translationX(x);
            this.animator.translationY(y);
            return this;
        }

        AnimatorBuilder translationX(float x) {
            this.animator.translationX(x);
            return this;
        }

        public AnimatorBuilder translationXFromTo(float fromX, float toX) {
            ViewAnimator.translationXOf(viewAnimator, fromX);
            return translationX(toX);
        }

        AnimatorBuilder translationY(float y) {
            this.animator.translationY(y);
            return this;
        }

        public AnimatorBuilder translationYFromTo(float fromY, float toY) {
            ViewAnimator.translationYOf(viewAnimator, fromY);

            return translationY(toY);
        }

        public AnimatorBuilder onUpdate(AnimationListeners.UpdateListener listener) {
            updateListener = new WeakReference<>(listener);
            // Each call installs a new UpdateListenerForwarder, which reads updateListener on
            // every update the animation reports.
            this.animator.setUpdateListener(new UpdateListenerForwarder(this));
            return this;
        }

    }

    /**
     * Holds the builder strongly as well as through builderRef, so the builder stays reachable
     * for as long as this forwarder is attached to the animation.
     */
    static class AnimatorListenerForwarder implements ViewPropertyAnimatorListener {

        final WeakReference<AnimatorBuilder> builderRef;
        final AnimatorBuilder heldBuilder;

        AnimatorListenerForwarder(AnimatorBuilder builder) {
            this.builderRef = new WeakReference<>(builder);
            this.heldBuilder = builder;
        }

        @Override
        public void onAnimationStart(View arg0) {
            // do nothing
        }

        @Override
        public void onAnimationEnd(View arg0) {
            // The call ends silently in three cases: the builder has been collected, onEnd was
            // never called, or the listener has been collected.
            AnimatorBuilder builder = this.builderRef.get();
            if (builder == null) {
                return;
            }

            if (builder.endListener == null) {
                return;
            }

            ViewAnimator.AnimationListeners.EndListener endListener = builder.endListener.get();
            if (endListener == null) {
                return;
            }

            endListener.onEnd();
        }

        /**
         * Same null checks as onAnimationEnd, but forwards to the cancel listener.
         */
        @Override
        public void onAnimationCancel(View arg0) {
            AnimatorBuilder builder = this.builderRef.get();
            if (builder == null) {
                return;
            }

            if (builder.cancelListener == null) {
                return;
            }

            ViewAnimator.AnimationListeners.CancelListener cancelListener = builder.cancelListener.get();
            if (cancelListener == null) {
                return;
            }

            cancelListener.onCancel();
        }

    }

    /**
     * Unlike AnimatorListenerForwarder, this forwarder holds the builder only weakly.
     */
    static class UpdateListenerForwarder implements ViewPropertyAnimatorUpdateListener {

        final WeakReference<AnimatorBuilder> builderRef;

        UpdateListenerForwarder(AnimatorBuilder builder) {
            this.builderRef = new WeakReference<>(builder);
        }

        @Override
        public void onAnimationUpdate(View arg0) {
            // The same three checks as for the end listener: builder collected, onUpdate never
            // called, or listener collected.
            AnimatorBuilder builder = this.builderRef.get();
            if (builder == null) {
                return;
            }

            if (builder.updateListener == null) {
                return;
            }

            ViewAnimator.AnimationListeners.UpdateListener updateListener = builder.updateListener.get();
            if (updateListener == null) {
                return;
            }

            updateListener.onUpdate();
        }

    }

    /**
     * Replaceable through setView. The setters below skip a null view, but getAlpha, getVisibleTop
     * and addPreDrawListener need it to be non-null.
     */
    View view;

    private ViewAnimator(View view) {
        this.view = view;
    }

    /**
     * Static bridges that AnimatorBuilder uses to set a starting value through the private apply
     * methods.
     */
    static ViewAnimator alphaOf(ViewAnimator viewAnimator, float fromAlpha) {
        return viewAnimator.applyAlpha(fromAlpha);
    }

    static ViewAnimator scaleXOf(ViewAnimator viewAnimator, float fromScale) {
        return viewAnimator.applyScaleX(fromScale);
    }

    static ViewAnimator scaleYOf(ViewAnimator viewAnimator, float fromScale) {
        return viewAnimator.applyScaleY(fromScale);
    }

    static ViewAnimator translationXOf(ViewAnimator viewAnimator, float fromX) {
        return viewAnimator.applyTranslationX(fromX);
    }

    static ViewAnimator translationYOf(ViewAnimator viewAnimator, float fromY) {
        return viewAnimator.applyTranslationY(fromY);
    }

    private ViewAnimator applyAlpha(float value) {
        if (this.view != null) {
            ViewCompat.setAlpha(this.view, value);
        }
        return this;
    }

    /**
     * The constructor is private, so callers start here and then call createAnimator for a
     * builder.
     */
    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    private ViewAnimator applyScaleX(float value) {
        if (this.view != null) {
            this.view.setScaleX(value);
        }
        return this;
    }

    private ViewAnimator applyScaleY(float value) {
        if (this.view != null) {
            this.view.setScaleY(value);
        }
        return this;
    }

    private ViewAnimator applyTranslationX(float value) {
        if (this.view != null) {
            this.view.setTranslationX(value);
        }
        return this;
    }

    private ViewAnimator applyTranslationY(float value) {
        if (this.view != null) {
            this.view.setTranslationY(value);
        }
        return this;
    }

    public ViewAnimator setView(View view) {
        this.view = view;
        return this;
    }

    public AnimatorBuilder createAnimator() {
        return new AnimatorBuilder(this);
    }

    public float getAlpha() {
        return ViewCompat.getAlpha(view);
    }

    public float getVisibleTop() {
        Rect rect = new Rect();
        // rect.top is the top edge of the view's visible, clipped part in window-global
        // coordinates, not its layout top.
        view.getGlobalVisibleRect(rect);
        return rect.top;
    }

    public ViewAnimator hide() {
        if (this.view != null) {
            // GONE removes the view from layout, whereas makeInvisible below keeps its space.
            this.view.setVisibility(View.GONE);
        }
        return this;
    }

    public ViewAnimator makeInvisible() {
        if (this.view != null) {
            this.view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public ViewAnimator setPivotXPercent(float xPercent) {
        if (this.view != null) {
            // The pivot is a fraction of the current width; for example, 0.5 on a 200 px view
            // gives 100. Before layout the width is 0, so the pivot becomes 0.
            this.view.setPivotX(this.view.getWidth() * xPercent);
        }
        return this;
    }

    public ViewAnimator setPivotYPercent(float yPercent) {
        if (this.view != null) {
            this.view.setPivotY(this.view.getHeight() * yPercent);
        }
        return this;
    }

    /**
     * Sets both axes immediately, with no animation.
     */
    public ViewAnimator scale(float scaleXAndY) {
        if (this.view != null) {
            this.view.setScaleX(scaleXAndY);
            this.view.setScaleY(scaleXAndY);
        }
        return this;
    }

    public ViewAnimator translate(float x, float y) {
        if (this.view != null) {
            this.view.setTranslationX(x);
            this.view.setTranslationY(y);
        }
        return this;
    }

    public ViewAnimator show() {
        if (this.view != null) {
            this.view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void addPreDrawListener(final AnimationListeners.PreDrawListener listener) {
        // Fires once: on the next pre-draw it removes itself, then calls the listener with this
        // animator. Returning false cancels that draw pass, so the callback can set start values
        // before the frame is drawn.
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (ViewAnimator.this.view != null) {
                            ViewAnimator.this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (listener != null) {
                                listener.onPreDraw(ViewAnimator.this);
                            }
                        }
                        return false;
                    }
                }
        );
    }

}
