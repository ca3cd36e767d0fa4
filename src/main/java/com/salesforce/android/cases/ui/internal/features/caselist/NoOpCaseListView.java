/*
 * Gives the case list presenter a view it can call at any time without effect. Every command
 * method discards its arguments and does nothing. The two query methods return fixed answers: an
 * empty list and no context.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import casemodel.CaseFilter;
import casemodel.CaseItem;

/**
 * Keeps no state, so one instance can serve any number of calls.
 */
class NoOpCaseListView implements CaseListContract.View {

    @Override
    public void hideContent() { /* No-op */ }

    @Override
    public void removeCase(CaseItem caseItem) { /* No-op */ }

    @Override
    public void insertCase(CaseItem caseItem, int index) { /* No-op */ }

    @Override
    public void hideCreateButton() { /* No-op */ }

    @Override
    public boolean isListEmpty() {
        // Reports empty no matter what insertCase was given, because nothing is stored, so a
        // caller branching on this always takes its empty-list path.
        return true;
    }

    @Override
    public void hideEmptyState() { /* No-op */ }

    @Override
    public void updateCase(CaseItem caseItem) { /* No-op */ }

    @Override
    public void showOfflineSnackbar() { /* No-op */ }

    @Override
    public void showCreateButton() { /* No-op */ }

    @Override
    public void showErrorSnackbar() { /* No-op */ }

    @Override
    public void hideLoading() { /* No-op */ }

    @Override
    public void showErrorView() { /* No-op */ }

    @Override
    public void showLoading() { /* No-op */ }

    @Override
    public void startRefreshing() { /* No-op */ }

    @Override
    public void showRetrySnackbar() { /* No-op */ }

    @Override
    public void showCases(CaseFilter caseFilter) { /* No-op */ }

    @Override
    public void hideFooter() { /* No-op */ }

    @Override
    public void stopRefreshing() { /* No-op */ }

    @Override
    public void showUndoSnackbar(CaseItem wasDeleted) { /* No-op */ }

    @Nullable
    @Override
    public Context getContext() {
        // Null is permitted by the annotation, so callers must check it before using the context
        // for resources or strings.
        return null;
    }

    /**
     * The presenter is dropped, so this view never calls back into it.
     */
    @Override
    public void setPresenter(@NonNull CaseListContract.Presenter presenter) { /* No-op */ }

    @Override
    public void setTitle(String title) { /* No-op */ }
}
