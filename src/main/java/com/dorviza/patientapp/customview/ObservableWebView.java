/*
 * Wraps WebView so that each scroll change is reported to an optional callback, together with how
 * far the page can scroll vertically. Every constructor first passes the context through
 * withDefaultConfiguration.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {
    private OnScrollChangedCallback scrollCallback;

    public ObservableWebView(final Context context) {
        super(withDefaultConfiguration(context));
    }

    /**
     * Wraps the context in one created with an empty configuration.
     */
    public static Context withDefaultConfiguration(final Context context) {
        final Configuration config = new Configuration();
        return context.createConfigurationContext(config);
    }

    /**
     * Returns the largest vertical scroll offset rather than the page height WebView normally
     * reports: the scroll range minus the view's height. Example: a 3000 px range in a 1000 px
     * view gives 2000, which t reaches at the bottom.
     */
    @Override
    public int getContentHeight() {
        return computeVerticalScrollRange() - getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        // Super runs first, so the view's own scroll handling finishes before the callback hears
        // of it; with no callback set, nothing is reported.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScrolled(l, t, getContentHeight());
        }
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        scrollCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        void onScrolled(int l, int t, int contentHeight);
    }

    public ObservableWebView(final Context context, final AttributeSet attrs) {
        super(withDefaultConfiguration(context), attrs);
    }

    public ObservableWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(withDefaultConfiguration(context), attrs, defStyle);
    }

}
