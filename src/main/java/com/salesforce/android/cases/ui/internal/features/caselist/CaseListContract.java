/*
 * Defines the two sides of the case list screen. The View renders state and reports user gestures;
 * the Presenter receives those gestures and drives the view through show, hide and list-edit
 * calls. The presenter closes the screen by calling its Finisher.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.salesforce.android.cases.ui.internal.features.shared.BaseView;

import viewmodel.CaseFilter;
import viewmodel.CaseItem;

public interface CaseListContract {

    interface View extends BaseView {
        void setTitle(String title);

        void showUndoSnackbar(CaseItem caseItem);

        void showErrorSnackbar();

        void showOfflineSnackbar();

        void showRetrySnackbar();

        void showErrorView();

        void hideContent();

        void hideLoading();

        void hideFooter();

        void hideCreateButton();

        void hideEmptyState();

        boolean isListEmpty();

        /**
         * Marked nullable, so callers must handle a null context.
         */
        @Nullable
        Context getContext();

        void insertCase(final CaseItem caseItem, int index);

        void removeCase(final CaseItem caseItem);

        void updateCase(final CaseItem caseItem);

        void showLoading();

        void showCases(CaseFilter filter);

        void startRefreshing();

        void stopRefreshing();

        void showCreateButton();

        void setPresenter(@NonNull Presenter presenter);
    }

    interface Presenter extends com.salesforce.android.cases.ui.internal.features.shared.Presenter<Void, View> {

        /**
         * Callback the presenter uses to ask its host to close the screen.
         */
        interface Finisher {
            void onFinished();
        }

        void setFinisher(Finisher finisher);

        void reload();

        void navigateUp();

        void onCreateClicked();

        void onCaseClicked(CaseItem caseItem);

        void onCaseSwiped(CaseItem caseItem);

        void undoRemove(CaseItem caseItem);

        /**
         * Also called by the view when a pull-to-refresh starts and when the error snackbar's
         * action is tapped.
         */
        void onUndoDismissed();

        void retryLoad();

        void retryOffline();

        /**
         * Called from the controller's onDestroy.
         */
        void release();
    }
}
