/*
 * Captures an InjectionCardPresenter together with twelve of its views, so that running this later
 * hands all of them to InjectionCardPresenter.showInjectedLayoutFor in one call. Nothing is
 * computed here: the instance only holds the references until whatever runs the Runnable calls
 * run.
 */
package com.dorviza.risa.presenter.cards;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorviza.risa.customview.RisaScrollView;

public final class CardBindRunnable implements Runnable {
    public final InjectionCardPresenter presenter;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final RelativeLayout layout;
    public final RisaScrollView scrollView;
    public final TextView messageView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;

    /**
     * Arguments map to fields by position, not by type. The first TextView becomes titleView, the
     * second subtitleView and the third messageView, and the three buttons and three linear
     * layouts keep their order, so swapping arguments silently swaps views.
     */
    public CardBindRunnable(InjectionCardPresenter injectionCardPresenter, ImageView imageView, TextView textView, TextView textView2, Button button, Button button2, Button button3, RelativeLayout relativeLayout, RisaScrollView risaScrollView, TextView textView3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.presenter = injectionCardPresenter;
        this.imageView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.layout = relativeLayout;
        this.scrollView = risaScrollView;
        this.messageView = textView3;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.thirdLayout = linearLayout3;
    }

    @Override
    public final void run() {
        // The target method is static, so the presenter is passed explicitly as its first
        // argument, followed by the views in constructor order.
        InjectionCardPresenter.showInjectedLayoutFor(this.presenter, this.imageView, this.titleView, this.subtitleView, this.firstButton, this.secondButton, this.thirdButton, this.layout, this.scrollView, this.messageView, this.firstLayout, this.secondLayout, this.thirdLayout);
    }
}
