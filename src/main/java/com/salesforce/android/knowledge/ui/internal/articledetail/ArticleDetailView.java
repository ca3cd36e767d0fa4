package com.salesforce.android.knowledge.ui.internal.articledetail;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.model3.Survey;

import com.salesforce.android.knowledge.ui.KnowledgeUiController;
import com.salesforce.android.knowledge.ui.internal.ContextView;
import com.salesforce.android.knowledge.ui.internal.toolbar.ToolbarView;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * View interface for Article Detail.
 */
interface ArticleDetailView extends ContextView, ToolbarView {

    /**
     * Set the header image from the provider.
     *
     * @param drawable Image drawable to use as the title background.
     */
    void setHeaderImage(@NonNull Drawable drawable);

    /**
     * Display an article detail screen.
     *
     * @param title Title of the article being displayed.
     */
    void setTitle(String title);

    /**
     * Set the {@link ViewState} for this view.
     *
     * @param viewState State for this view to take.
     */
    void setState(@ViewState int viewState);

    /**
     * Load the article into the view.
     *
     * @param controller the UI controller supplying the client and the text providers.
     * @param item The article to load.
     */
    FetchController<Void> loadArticle(KnowledgeUiController controller, Survey item);

    /**
     * Defines the possible {@link ViewState}s available for the {@link ArticleDetailView}.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface ViewState {}

    /**
     * Values passed to setState. Each selects the one view left visible; any other value hides all
     * of them.
     */
    int STATE_PROGRESS = 0;
    int STATE_CONTENT = 1;
    /**
     * Offline, error and no-network each have a separate view; only STATE_CONTENT shows the
     * article.
     */
    int STATE_OFFLINE = 2;
    int STATE_ERROR = 3;
    int STATE_NO_NETWORK = 4;
}
