package com.salesforce.android.knowledge.ui.internal.articledetail;

import android.net.Uri;

import com.salesforce.android.knowledge.ui.internal.toolbar.ViewPresenter;

import app.model3.SurveyBase;

/**
 * Receives the link, article and close actions raised by the article detail view.
 */
public interface ArticleDetailPresenter extends ViewPresenter<ArticleDetailView> {

    /**
     * Open a link from within the WebView
     *
     * @param uri the selected link.
     */
    void openLink(Uri uri);

    /**
     * Navigate up to the previous screen
     */
    void navigateUp();

    /**
     * Tells the navigator to navigate to another article.
     *
     * @param article the article to open.
     */
    void openArticle(SurveyBase article);

}
