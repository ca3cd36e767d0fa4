/*
 * Wraps an optional error listener and passes each resource error on to it unchanged, so callers
 * can hold one non-null listener whether or not a delegate was supplied.
 */
package com.salesforce.android.knowledge.ui.internal.articlewebview;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.ArticleWebView;

public class ForwardingArticleWebViewListener implements ArticleWebView.ErrorListener {
    @Nullable
    private final ArticleWebView.ErrorListener delegate;

    public ForwardingArticleWebViewListener(@Nullable ArticleWebView.ErrorListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResourceError(Uri url, int errorCode, String description) {
        // With a null delegate the error is dropped.
        if (delegate != null) {
            delegate.onResourceError(url, errorCode, description);
        }
    }
}
