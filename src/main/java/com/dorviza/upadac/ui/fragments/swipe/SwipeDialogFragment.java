/*
 * Abstract dialog fragment that adds swipe-to-dismiss to its dialog window. On the first onStart
 * while shown as a dialog, it moves the window's decor content into a SwipeDismissLayout and
 * attaches a SwipeDismissTouchListener to that container. The listener drags the decor view and
 * scales the subclass's negative and positive buttons, which are found by the ids the subclass
 * returns. After a completed swipe, onSwipeDismiss is asked first, and the dialog is dismissed
 * unless it returns true.
 */
package com.dorviza.upadac.ui.fragments.swipe;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dorviza.upadac.ui.fragments.base.BaseDialogFragment;

import java.util.Objects;

/**
 * BaseDialogFragment implementation that enables swipe (left right) to dismiss the dialog.
 */
public abstract class SwipeDialogFragment extends BaseDialogFragment {
    private final boolean swipeEnabled = true;
    /**
     * Guards against wrapping twice, since onStart runs on every restart; a second pass would take
     * the SwipeDismissLayout as child 0 and nest it inside a new container.
     */
    private boolean swipeAttached = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onStart() {
        super.onStart();
        // When the fragment is not shown as a dialog there is no dialog window to wrap.
        if (!swipeAttached && getShowsDialog()) {
            Dialog dialog = getDialog();
            Objects.requireNonNull(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                // The first decor child is moved into the container and the container is put back,
                // so every touch reaches the container before the dialog content.
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                View content = decorView.getChildAt(0);
                decorView.removeView(content);
                SwipeDismissLayout container = new SwipeDismissLayout(getActivity());
                container.addView(content);
                decorView.addView(container);
                // The listener drags, rotates and collapses the whole decor view, and it looks up
                // both button ids inside that view.
                SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(decorView, "layout", new SwipeDismissTouchListener.DismissCallbacks() {
                    @Override
                    public void onDismiss(View view, boolean toRight, Object token) {
                        if (!SwipeDialogFragment.this.onSwipeDismiss(toRight))
                            SwipeDialogFragment.this.dismiss();
                    }

                    @Override
                    public boolean canDismiss(Object token) {
                        // A non-cancelable dialog makes canDismiss false at touch-down, so no
                        // velocity tracker is created and no swipe can start.
                        return SwipeDialogFragment.this.isCancelable();
                    }
                }, getNegativeButtonId(), getPositiveButtonId());
                touchListener.setTiltEnabled(true);
                container.setSwipeDismissTouchListener(touchListener);
                // The listener gets events both through the layout's interception and directly
                // when no child consumes them.
                container.setOnTouchListener(touchListener);
                // A clickable container consumes ACTION_DOWN after the listener returns false for
                // it, so the rest of the gesture keeps arriving here.
                container.setClickable(true);
                swipeAttached = true;
            }
        }
    }

    @SuppressWarnings({"unused", "RedundancyInspection"})
    protected boolean onSwipeDismiss(boolean toRight) {
        return false;
    }

    protected abstract int getNegativeButtonId();
    protected abstract int getPositiveButtonId();
}
