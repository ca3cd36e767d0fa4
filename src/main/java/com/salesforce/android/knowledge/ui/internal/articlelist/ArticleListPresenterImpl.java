/*
 * Loads one category's articles a page at a time and passes them to an attached ArticleListView.
 * Each page is fetched by a PageLoader, whose result callback merges the articles into the shared
 * list and recomputes hasMore, then sets the loading, empty or content state. If loadMore is
 * called while a page is still loading, it only sets a flag, and that request is replayed when the
 * page completes. The article list and paging fields stay when a view detaches, so a view attached
 * later gets the current data at once.
 */
package com.salesforce.android.knowledge.ui.internal.articlelist;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model3.SurveyBase;
import app.model3.SurveySection;

import com.salesforce.android.knowledge.core.requests.ArticleRequests;
import com.salesforce.android.knowledge.ui.Analytics2;
import com.salesforce.android.knowledge.ui.internal.ControlledBase;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.models.ItemModel;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.util.ArrayList;
import java.util.List;

public class ArticleListPresenterImpl implements ArticleListPresenter {

    /**
     * Number of articles asked for per page.
     */
    private static final int PAGE_SIZE = 10;

    final KnowledgeClient client;
    final ItemModel category;

    @Nullable
    ArticleListView view;

    /**
     * The same list object is handed to the view through setArticles, and mergeArticles edits it
     * in place.
     */
    List<SurveyBase> articles = new ArrayList<>();
    boolean hasMore;
    boolean refreshPending;
    int page = 1;
    /**
     * Starts at page 1, matching page. attachView attaches it.
     */
    private PageLoader adapter = new PageLoader(1);

    private ArticleListPresenterImpl(KnowledgeClient client, ItemModel category) {
        this.client = client;
        this.category = category;
    }

    public static ArticleListPresenterImpl create(KnowledgeClient client,
                                                  ItemModel category) {
        return new ArticleListPresenterImpl(client, category);
    }

    @Override
    public void onItemClick(SurveyBase article) {
        client.getNavigator().showArticle(article);
    }

    @Override
    public void onNavigateUp() {
        client.getNavigator().navigateUp();
    }

    @Override
    public void loadMore() {
        // Example: page 1 is done and page is 1, so the counter becomes 2 and a loader for page 2
        // starts. Calls made while a page is loading all set one flag, so they add up to a single
        // extra page.
        if (!adapter.isLoading()) {
            Analytics2.logLoadMoreStarted(category.getLabel(), category.getName());
            adapter = new PageLoader(++page);
            adapter.attach();
        } else {
            refreshPending = true;
        }
    }

    @Override
    public void onResume() {
        Analytics2.logListResumed(category.getLabel(), category.getName());
    }

    @Override
    @Nullable
    public Drawable getIcon(SurveyBase article) {
        // No view means no context, so no icon is looked up.
        return view != null ? client.getImageProvider()
                .getIcon(view.getContext(), article) : null;
    }

    @Override
    public void onRetry() {
        client.getNavigator().retry();
    }

    @Override
    public void onDestroy() {
        // The loader is detached before the list is cleared, then any attached view redraws the
        // now empty list.
        adapter.detach();
        articles.clear();
        if (view != null) {
            view.refreshList();
        }
    }

    void mergeArticles(List<SurveyBase> articles) {
        for (SurveyBase article : articles) {
            // Matching uses SurveyBase equality. Example: current [A, B] and incoming [B2, C],
            // where B2 equals B, gives [A, B2, C], so order is kept and new articles are appended.
            if (this.articles.contains(article)) {
                int position = this.articles.indexOf(article);
                this.articles.set(position, article);
            } else {
                this.articles.add(article);
            }
        }
    }

    @Override
    public void attachView(@NonNull ArticleListView view) {
        this.view = view;
        // The view receives all current state at once, so a view attached again after detaching
        // shows the data loaded so far.
        this.view.setHeaderImage(category.getIcon(view.getContext()));
        this.view.setTitle(category.getLabel());
        this.view.setArticles(articles);
        this.view.setHasMore(hasMore);
        this.view.setToolbarState(client.getNavigator().getToolbarState());
        // The loader is attached after the view is set up, so its callbacks find a view to update.
        adapter.attach();

    }

    @Override
    public void detachView(@NonNull ArticleListView view) {
        // Only the view currently attached is cleared, so a late detach from an older view does
        // not drop a newer one.
        if (view == this.view) {
            this.view = null;
        }
    }

    void updateViewState() {
        if (view == null) {
            return;
        }

        // Loading wins over empty. Example: 10 articles with a page still loading shows the
        // loading state.
        boolean loading = adapter.isActive();
        boolean empty = articles.isEmpty();
        if (loading) {
            view.setState(ArticleListView.STATE_LOADING);
        } else if (empty) {
            view.setState(ArticleListView.STATE_EMPTY);
        } else {
            view.setState(ArticleListView.STATE_CONTENT);
        }
    }

    private class PageLoader extends ControlledBase<SurveySection> {
        private final int pageNumber;

        PageLoader(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        @Override
        protected FetchController<SurveySection> createController() {
            // Reads from local storage only when a view exists and the client is offline. With no
            // view attached, it reads remotely.
            return ArticleRequests.builder()
                    .setReadFromLocal(view != null && !client.isOnline(view.getContext()))
                    .setCategoryId(client.getConfiguration().getCategoryGroup(), category.getName())
                    .setTotalItems(1)
                    .setPageSize(PAGE_SIZE)
                    .setPageNumber(pageNumber)
                    .build(client.getCore());
        }

        private void logLoadComplete() {
            // Page 1 counts as the first page load, and every later page as a next page load.
            if (pageNumber == 1) {
                Analytics2.logFirstPageLoaded(category.getLabel(), category.getName());
            } else {
                Analytics2.logNextPageLoaded(category.getLabel(), category.getName());
            }
        }

        @Override
        public void onComplete(FetchController<?> controller) {
            logLoadComplete();
            // Replays the single deferred loadMore request before the view state is updated.
            if (refreshPending) {
                refreshPending = false;
                loadMore();
            }
            updateViewState();
        }

        @Override
        public void onError(FetchController<?> controller, @NonNull Throwable error) {
            updateViewState();
        }

        @Override
        public void onResult(FetchController<?> controller, @NonNull SurveySection update) {

            mergeArticles(update.getQuestions());
            // An empty page always sets hasMore to false. Otherwise it is true when isRequired
            // holds, or when an attached view is online and isEnabled holds.
            hasMore = (update.isRequired()
                    || (view != null && client.isOnline(view.getContext())
                    && update.isEnabled())) && !update.getQuestions()
                    .isEmpty();
            if (view != null) {
                view.setHasMore(hasMore);
                view.refreshList();
            }
            updateViewState();
        }
    }
}
