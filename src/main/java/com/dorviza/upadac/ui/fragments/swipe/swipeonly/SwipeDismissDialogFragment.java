package com.dorviza.upadac.ui.fragments.swipe.swipeonly;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dorviza.upadac.ui.fragments.base.BaseDialogFragment;

import java.util.Objects;

/**
 * Similar to {@link BaseDialogFragment} but with gesture dismissal.
 */
@SuppressWarnings("unused")
public abstract class SwipeDismissDialogFragment extends BaseDialogFragment {

    /**
     * Set once the dialog has been rewrapped. onStart runs again on every restart, and wrapping a
     * second time would nest another swipe layout.
     */
    private final boolean swipeEnabled = true;
    private boolean swipeAttached;

    public SwipeDismissDialogFragment() {
        swipeAttached = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onStart() {
        super.onStart();
        if (!swipeAttached && swipeEnabled) {
            Dialog dialog = getDialog();
            // Throws NullPointerException when there is no dialog, so swipe setup needs the dialog
            // to exist by onStart.
            Objects.requireNonNull(dialog);
            //Access the backing FrameLayout container view with the dialog.
            Window window = dialog.getWindow();
            if (window != null) {
                // The decor view's first child is moved, not copied, into the swipe layout, so
                // touches on the dialog content pass through the layout's intercept first.
                ViewGroup container = ((ViewGroup) window.getDecorView());
                //Detach dialog view from the parent container.
                View view = container.getChildAt(0);
                container.removeView(view);

                //Create a new dismiss frame layout and add the dialog view to it.
                SwipeDismissFrameLayout swipeDismissFrameLayout = new SwipeDismissFrameLayout(getContext());
                swipeDismissFrameLayout.addView(view);

                //Add the frame layout to the dialog parent container.
                container.addView(swipeDismissFrameLayout);

                //Create swipe touch listener configuration.
                SwipeDismissTouchListener.SwipeCallbacks callbacks = new SwipeDismissTouchListener.SwipeCallbacks() {
                    @Override
                    public boolean canSwipe(Object token) {
                        return SwipeDismissDialogFragment.this.swipeEnabled;
                    }

                    @Override
                    public void onSwipe(View view, boolean toRight, Object token) {
                        // Returning true keeps the dialog open. The listener restores position,
                        // alpha and height right after this returns.
                        if (!handleSwipeDismiss(toRight)) {
                            dismiss();
                        }
                    }
                };
                // The decor container, not the swipe layout, is the view that is translated,
                // tilted and shrunk. The token is only handed back to the callbacks.
                SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(container, "layout", callbacks);
                touchListener.setTiltEnabled(true);

                // Assign the touch listener to the swipe dismiss layout.
                swipeDismissFrameLayout.setSwipeDismissTouchListener(touchListener);
                // Both are needed. The intercept hook sees events headed for children, and the
                // touch listener gets the rest once the layout has taken over the gesture.
                swipeDismissFrameLayout.setOnTouchListener(touchListener);

                //Make it clickable to prevent propagation of taps to the parent view.
                swipeDismissFrameLayout.setClickable(true);
                swipeAttached = true;
            }
        }
    }

    /**
     * Called after the dismiss animation ends. toRight gives the swipe direction.
     */
    public boolean handleSwipeDismiss(boolean toRight) {
        // Subclasses return true to handle the swipe themselves instead of dismissing.
        return false;
    }
}
