/*
 * Adapts Animator.AnimatorListener so subclasses override only the no-argument hooks onStart and
 * onEnd, fired on start and end; cancel and repeat events are ignored.
 */
package com.dorviza.risa.ui.common;

import android.animation.Animator;

public class SimpleAnimatorListener implements Animator.AnimatorListener {
    protected void onStart() {
    }

    protected void onEnd() {
    }

    @Override
    public void onAnimationStart( Animator animation ) {
        onStart();
    }

    @Override
    public void onAnimationEnd( Animator animation ) {
        onEnd();
    }

    @Override
    public void onAnimationCancel( Animator animation ) {
    }

    @Override
    public void onAnimationRepeat( Animator animation ) {
    }
}
