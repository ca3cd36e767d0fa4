/*
 * Defines how the case feed screen and its controller talk to each other. The view side shows
 * display states, item-list operations and screen actions, and the presenter side loads a case,
 * refreshes it and goes through start, stop and destroy. The presenter is tied to the view through
 * the generic Presenter with a String type argument, and each side gets a reference to the other
 * through setPresenter.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.ui.internal.features.shared.BaseView;
import com.salesforce.android.cases.ui.internal.features.shared.Presenter;

import java.util.List;

public interface CaseFeedContract {
    /**
     * Case chat messaging UI.
     */
    interface CaseFeedView extends BaseView {
        void showLoading();
        void showEmpty();
        void showError();
        void showRetry();
        void showOfflineState();
        void showTimeline();
        void showItems(List<Object> items);
        void showItem(Object item);

        void showProgress();
        void hideProgress();
        void showContent();
        void hideContent();

        void showHeader();

        void clearItems();

        void scrollToBottom();

        void setTitle(String text);

        void setCaseId(String caseId);
        void finish();

        void dismiss();

        /**
         * Nullable, so callers must check the result; NoOpCaseFeedView always returns null here.
         */
        @Nullable Context getApplicationContext();

        void refresh();

        void setPresenter(@NonNull CaseFeedPresenter presenter);
    }

    /**
     * Controller that communicates with the UI.
     */
    interface CaseFeedPresenter extends Presenter<String, CaseFeedView> {

        void loadCase(@NonNull String caseId);

        void setCompletionCallback(CompletionCallback callback);

        void refresh();

        void stop();

        void destroy();
        void start();

        /**
         * Set through setCompletionCallback; onComplete carries no data, so any result must be
         * read elsewhere.
         */
        interface CompletionCallback {
            void onComplete();
        }

    }
}
