/*
 * Joins the view-presenter contract with the adapter's item listener, and adds paging through
 * loadMore.
 */
package com.salesforce.android.knowledge.ui.internal.articlelist;

import com.salesforce.android.knowledge.ui.internal.toolbar.ViewPresenter;

public interface ArticleListPresenter extends
        ViewPresenter<ArticleListView>,
        ArticleListAdapter.ItemListener {

    void loadMore();

}
