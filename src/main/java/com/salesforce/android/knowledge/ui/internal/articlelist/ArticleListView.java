/*
 * Lists what the article-list presenter can push to its screen: the header image, the title, the
 * articles, the footer through setHasMore, redraw requests, and one of three display states.
 */
package com.salesforce.android.knowledge.ui.internal.articlelist;

import android.graphics.drawable.Drawable;

import app.model3.SurveyBase;

import com.salesforce.android.knowledge.ui.internal.ContextView;
import com.salesforce.android.knowledge.ui.internal.toolbar.ToolbarView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface ArticleListView extends ContextView, ToolbarView {

    int STATE_CONTENT = 1;
    int STATE_EMPTY = 2;
    int STATE_LOADING = 3;

    void refreshList();

    void setHeaderImage(Drawable drawable);

    void setTitle(String title);

    void setHasMore(boolean hasMore);

    void setState(@ViewState int state);

    void setArticles(List<SurveyBase> articles);

    /**
     * Marks int parameters that take STATE_CONTENT, STATE_EMPTY or STATE_LOADING.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface ViewState {
    }

}
