/*
 * Builds the screen for a presenter by testing the presenter's class and handing it to the
 * matching screen's factory method; Navigator uses this for whatever entry is on top of its stack.
 */
package com.salesforce.android.knowledge.ui.internal.navigation;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.salesforce.android.knowledge.ui.internal.KnowledgeScreen;
import com.salesforce.android.knowledge.ui.internal.articledetail.ArticleDetailPresenter;
import com.salesforce.android.knowledge.ui.internal.articledetail.ArticleDetailViewImpl;
import com.salesforce.android.knowledge.ui.internal.articlelist.ArticleListFragment;
import com.salesforce.android.knowledge.ui.internal.articlelist.ArticleListPresenter;
import com.salesforce.android.knowledge.ui.internal.categorydetail.CategoryDetailFragment;
import com.salesforce.android.knowledge.ui.internal.categorydetail.CategoryDetailPresenter;
import com.salesforce.android.knowledge.ui.internal.home.HomeFragment;
import com.salesforce.android.knowledge.ui.internal.home.HomePresenter;
import com.salesforce.android.knowledge.ui.internal.search.SearchFragment;
import com.salesforce.android.knowledge.ui.internal.search.SearchPresenter;

import presenter.Presenter;

public class SceneViewFactory {

    /**
     * Home, article list and search screens are given the context; article detail and category
     * detail are built from the presenter alone.
     */
    public KnowledgeScreen createView(Context context, Presenter<?> presenter) {
        if (presenter instanceof HomePresenter) {
            return HomeFragment.create(context, (HomePresenter) presenter);
        } else if (presenter instanceof ArticleDetailPresenter) {
            return ArticleDetailViewImpl.create((ArticleDetailPresenter) presenter);
        } else if (presenter instanceof ArticleListPresenter) {
            return ArticleListFragment.create(context, (ArticleListPresenter) presenter);
        } else if (presenter instanceof CategoryDetailPresenter) {
            return CategoryDetailFragment.newInstance((CategoryDetailPresenter) presenter);
        } else if (presenter instanceof SearchPresenter) {
            // The search screen also receives the system input method manager fetched from this
            // context.
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            return SearchFragment.create(context, (SearchPresenter) presenter, inputMethodManager);
        } else {
            // Any presenter outside these five types ends here, so every presenter pushed on the
            // navigator's stack must be one of them before its view is created.
            throw new IllegalArgumentException("Unknown Presenter type");
        }
    }
}
