/*
 * Holds a TrackSymptomCardPresenter and six of its views, so that running it later calls
 * TrackSymptomCardPresenter.rebindSummaryCard with exactly those references.
 */
package com.dorviza.risa.presenter.cards;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorviza.risa.customview.RisaScrollView;

public final class CaseCardBindRunnable implements Runnable {
    public final TrackSymptomCardPresenter presenter;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button button;
    public final RelativeLayout layout;
    public final RisaScrollView scrollView;

    /**
     * The two TextViews are taken by position: the first becomes titleView and the second
     * subtitleView, so argument order decides which view the rebind fills.
     */
    public CaseCardBindRunnable(TrackSymptomCardPresenter trackSymptomCardPresenter, ImageView imageView, TextView textView, TextView textView2, Button button, RelativeLayout relativeLayout, RisaScrollView risaScrollView) {
        this.presenter = trackSymptomCardPresenter;
        this.imageView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.button = button;
        this.layout = relativeLayout;
        this.scrollView = risaScrollView;
    }

    @Override
    public final void run() {
        // The static call receives the presenter explicitly, followed by the views in constructor
        // order.
        TrackSymptomCardPresenter.rebindSummaryCard(this.presenter, this.imageView, this.titleView, this.subtitleView, this.button, this.layout, this.scrollView);
    }
}
