/*
 * Presents one category: loadContent starts two loaders, one fetching a page of the category's
 * articles and one fetching its child category entries, and their results land in the articles,
 * childCategories and hasMore fields. Each loader calls updateView when its request finishes or
 * fails, and attachView calls it too, so the attached view is brought up to date from whatever has
 * loaded. Navigation actions forward to the client's navigator. While no view is attached, updates
 * are skipped and the requests do not ask for local reads.
 */
package com.salesforce.android.knowledge.ui.internal.categorydetail;

import app.model3.Registry;
import app.model3.SurveyBase;
import app.model3.SurveySection;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.requests.ArticleRequests;
import com.salesforce.android.knowledge.core.requests.ArticleSearchRequest;
import com.salesforce.android.knowledge.ui.Analytics2;
import com.salesforce.android.knowledge.ui.internal.ControlledBase;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.models.ItemModel;
import com.salesforce.android.knowledge.ui.internal.models.ModelFactory;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.util.LinkedList;
import java.util.List;

public class CategoryDetailPresenterImpl implements CategoryDetailPresenter {
    /**
     * Page size of the single page (page 1) requested for the category's articles.
     */
    private static final int PAGE_SIZE = 3;

    final KnowledgeClient serviceClient;
    final CategoryDataLoader categoryLoader = new CategoryDataLoader();
    final ArticleListLoader articleLoader = new ArticleListLoader();
    final ItemModel category;
    /**
     * Set by attachView and cleared only by a detachView with the same instance.
     */
    @Nullable CategoryDetailView view;

    /**
     * Replaced wholesale by the loaders' results and kept while no view is attached.
     */
    List<SurveyBase> articles = new LinkedList<>();
    List<ItemModel> childCategories = new LinkedList<>();
    boolean hasMore = false;

    public static CategoryDetailPresenter create(KnowledgeClient serviceClient, ItemModel category) {
        return new CategoryDetailPresenterImpl(serviceClient, category);
    }

    private CategoryDetailPresenterImpl(KnowledgeClient serviceClient, ItemModel category) {
        this.serviceClient = serviceClient;
        this.category = category;
    }

    private void bindHeader(@NonNull CategoryDetailView view) {
        // The title uses the category's code; the header image is only set when the category
        // yields one, leaving the view's existing image otherwise.
        view.setTitle(category.getCode());
        view.setNavigationMode(serviceClient.getNavigator().getNavigationMode());

        Drawable d = category.getImage(view.getContext());
        if (d != null) {
            view.setHeaderImage(d);
        }
    }

    @Override
    public void openArticle(SurveyBase article) {
        serviceClient.getNavigator().openArticle(article);
    }

    @Override
    public void openSearchScreen() {
        serviceClient.getNavigator().openSearchScreen();
    }

    @Override
    public void openSearch() {
        // Opens the article listing for this category, not the general search screen that
        // openSearchScreen opens.
        serviceClient.getNavigator().openCategoryArticles(category);
    }

    @Override
    public void loadContent() {
        Analytics2.onCategoryLoading(category.getCode(), category.getName());
        categoryLoader.attach();
        articleLoader.attach();
    }

    @Override
    public Drawable getArticleIcon(SurveyBase article) {
        // Needs an attached view for its context.
        return serviceClient.getIconProvider().getArticleIcon(view.getContext(), article);
    }

    @Override
    public void openTopics() {
        serviceClient.getNavigator().openTopics();
    }

    @Override
    public void openSubcategory(ItemModel item) {
        // A positive sort order opens the item as a category screen; zero or negative opens its
        // article list.
        if (item.getSortOrder() > 0) {
            serviceClient.getNavigator().openCategory(item);
        } else {
            serviceClient.getNavigator().openCategoryArticles(item);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with loadContent, which attached both loaders.
        categoryLoader.detach();
        articleLoader.detach();
    }

    @Override
    public void attachView(@NonNull CategoryDetailView view) {
        this.view = view;
        bindHeader(view);
        updateView();
    }

    @Override
    public void detachView(@NonNull CategoryDetailView view) {
        // The identity check keeps an older view that detaches late from clearing a newer view
        // that has already attached.
        if (view == this.view) {
            this.view = null;
        }
    }

    /**
     * Updates the state of the view from the two loaders and the content loaded so far.
     */
    /* package */ void updateView() {
        if (view == null) {
            return;
        }

        // Loading wins while either request is active; the empty state needs nothing loaded and
        // both loaders isEmpty2; any loaded article or child category shows content. If nothing is
        // loaded, no request is active and a loader is not isEmpty2, the view keeps its current
        // state.
        boolean requestsEmpty = categoryLoader.isEmpty2() && articleLoader.isEmpty2();
        boolean requestActive = categoryLoader.isActive() || articleLoader.isActive();
        boolean knowledgeEmpty = articles.isEmpty() && childCategories.isEmpty();

        if (requestActive) {
            view.setViewState(CategoryDetailView.VIEW_STATE_LOADING);
            Analytics2.onCategoryViewUpdated(category.getCode(), category.getName());
        } else if (knowledgeEmpty && requestsEmpty) {
            view.setViewState(CategoryDetailView.VIEW_STATE_EMPTY);
            Analytics2.onCategoryViewUpdated(category.getCode(), category.getName());
        } else if (!knowledgeEmpty) {
            view.showContent(articles, childCategories, hasMore);
            view.setViewState(CategoryDetailView.VIEW_STATE_CONTENT);
            Analytics2.onCategoryViewUpdated(category.getCode(), category.getName());
        }
    }

    private class CategoryDataLoader extends ControlledBase<SurveySection> {
        @Override
        protected FetchController<SurveySection> createController() {
            // Reads from local storage only when a view is attached and the client reports being
            // offline; with no view the request does not ask for local reads.
            return ((ArticleRequests.Builder) ArticleRequests.builder()
                    .setReadFromLocal(view != null && !serviceClient.isOnline(view.getContext())))
                    .setCategory(serviceClient.getConfiguration().getCategoryGroup(), category.getName())
                    .setPage(1)
                    .setPageSize(PAGE_SIZE)
                    .build(serviceClient.getCoreClient());
        }

        @Override
        public void onRequestFinished(FetchController<?> controller) {
            // onResult only stores the results; the view is refreshed here and on failure.
            updateView();
        }

        @Override
        public void onResult(FetchController<?> controller, @NonNull SurveySection section) {
            articles = section.getQuestions();
            // For example, offline with isRequired false gives false whatever isEnabled says;
            // online, either flag being true gives true.
            hasMore = section.isRequired()
                    || (view != null && serviceClient.isOnline(view.getContext()) && section.isEnabled());
        }

        @Override
        public void onRequestFailed(FetchController<?> controller, @NonNull Throwable throwable) {
            updateView();
        }
    }

    private class ArticleListLoader extends ControlledBase<Registry> {
        @Override
        protected FetchController<Registry> createController() {
            // Same local-read rule as the article request, filtered by the configured category
            // group and this category's name.
            return ((ArticleSearchRequest.Builder) ArticleSearchRequest.builder(serviceClient.getConfiguration().getCategoryGroup(), category.getName())
                    .setReadFromLocal(view != null && !serviceClient.isOnline(view.getContext()))
            ).build(serviceClient.getCoreClient());
        }

        @Override
        public void onRequestFinished(FetchController<?> controller) {
            updateView();
        }

        @Override
        public void onResult(FetchController<?> controller, @NonNull Registry receivedRegistry) {
            // Each entry becomes an ItemModel whose icon comes from this category's icon resource
            // through a constant resolver.
            childCategories = ModelFactory.createItems(receivedRegistry.getEntries(), ModelFactory.constantIconResolver(category.getIconRes()), serviceClient.getIconProvider());
        }

        @Override
        public void onRequestFailed(FetchController<?> controller, @NonNull Throwable throwable) {
            updateView();
        }
    }

}
