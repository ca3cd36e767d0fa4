/*
 * Cross-fades a screen from a placeholder layout to its content layout. It also keeps the card
 * layout manager's static scroll flag set to the opposite of the home scroll view's scrollability,
 * so that only one of the two scrolls. animateIn, showContentImmediately and showPlaceholder set
 * the alpha of the two views. Both paths that reveal content call syncLayoutManagerState, and
 * animateIn also installs a one-shot touch listener that syncs again on the first touch.
 */
package com.dorviza.risa.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dorviza.risa.R;
import com.dorviza.risa.customview.RisaHomeCardLayoutManager;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.ui.common.SimpleAnimatorListener;

public class CardFadePresenter {
    private final View placeholderView;
    private final View contentView;
    private RisaScrollView scrollView;

    public CardFadePresenter(View root) {
        placeholderView = root.findViewById(R.id.placeholder_layout);
        contentView = root.findViewById(R.id.content_layout);
        // The scroll view is optional: when the layout lacks it, scrollView stays null and
        // syncLayoutManagerState treats the screen as not scrollable, which enables card
        // scrolling.
        if(root.findViewById(R.id.risa_home_page_scrollview) != null){
            scrollView = root.findViewById(R.id.risa_home_page_scrollview);
            scrollView.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * Animates the transition from placeholder to main content.
     */
    public void animateIn() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(placeholderView, View.ALPHA, 1f, 0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f);

        AnimatorSet dataReadyAnim = new AnimatorSet();
        dataReadyAnim.playTogether(fadeOut, fadeIn);
        dataReadyAnim.addListener(new SimpleAnimatorListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onEnd() {
                // Sets the end state explicitly, including scale, which neither animator changes.
                contentView.setAlpha(1f);
                contentView.setScaleX(1f);
                contentView.setScaleY(1f);
                placeholderView.setAlpha(0f);
                syncLayoutManagerState();

                if(scrollView != null){
                    scrollView.setOnTouchListener((v, motionEvent) -> onTouch(v,motionEvent));
                }
            }

            private boolean onTouch(View v, MotionEvent motionEvent) {
                // Re-sync the layout manager scroll state on the first touch, then stop listening
                if(scrollView.isScrollable() || RisaHomeCardLayoutManager.isScrollEnabled()){
                    // Syncs only when the flag disagrees with scrollability: scrollable and
                    // enabled gives enabled=false, and neither gives enabled=true; mixed states
                    // already match and are left unchanged.
                    if(scrollView.isScrollable() && RisaHomeCardLayoutManager.isScrollEnabled()) {
                        syncLayoutManagerState();
                    }
                }
                else{
                    syncLayoutManagerState();
                }
                // The listener removes itself so this check runs once, and returning false lets
                // the scroll view still handle the touch.
                scrollView.setOnTouchListener(null);
                return false;
            }
        });
        dataReadyAnim.setDuration(500).start();
    }

    public void showContentImmediately() {
        contentView.setAlpha(1f);
        placeholderView.setAlpha(0f);
        // Deferred with post, so the sync runs later from the UI thread's queue rather than during
        // this call.
        contentView.post(this::syncLayoutManagerState);
    }

    public void showPlaceholder() {
        contentView.setAlpha(0f);
        placeholderView.setAlpha(1f);
    }

    public void syncLayoutManagerState() {
        // Card scrolling is enabled only when there is no scroll view or the scroll view cannot
        // scroll.
        RisaHomeCardLayoutManager.setScrollEnabled(scrollView == null || !scrollView.isScrollable());
    }
}
