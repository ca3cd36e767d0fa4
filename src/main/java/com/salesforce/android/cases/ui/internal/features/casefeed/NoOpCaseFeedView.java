/*
 * A package-private CaseFeedView in which every void method has an empty body and
 * getApplicationContext returns null. A presenter can be given it as a view, so calls to the view
 * do nothing and nothing is shown.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

class NoOpCaseFeedView implements CaseFeedContract.CaseFeedView {
    NoOpCaseFeedView() {}

    @Override
    public void showLoading() {}
    @Override
    public void showEmpty() {}
    @Override
    public void showError() {}
    @Override
    public void showRetry() {}
    @Override
    public void showOfflineState() {}
    @Override
    public void showTimeline() {}
    @Override
    public void showItems(List<Object> items) {}
    @Override
    public void showItem(Object item) {}
    @Override
    public void showProgress() {}
    @Override
    public void hideProgress() {}
    @Override
    public void showContent() {}
    @Override
    public void hideContent() {}
    @Override
    public void showHeader() {}
    @Override
    public void clearItems() {}
    @Override
    public void scrollToBottom() {}
    @Override
    public void refresh() {}
    @Override
    public void setTitle(String title) {}
    @Override
    public void setCaseId(String caseId) {}
    @Override
    public void finish() {}
    @Override
    public void dismiss() {}
    @Override
    @Nullable
    public Context getApplicationContext() {return null;}
    @Override
    public void setPresenter(@NonNull CaseFeedContract.CaseFeedPresenter presenter) {}
}
