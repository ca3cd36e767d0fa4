/*
 * Hosts the category detail screen: it inflates the layout, wires the list to the CategoryAdapter
 * and ScrollStateHolder, and attaches itself to the presenter, which then drives it through
 * setViewState, setTitle, setHeaderImage and showContent. The list position is saved as the layout
 * manager's state plus the ScrollStateHolder's own state, and restored once the views exist.
 * onDestroyView removes the scroll listener and detaches from the presenter so no further updates
 * reach discarded views.
 */
package com.salesforce.android.knowledge.ui.internal.categorydetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.SurveyBase;

import com.google.android.material.appbar.AppBarLayout;
import com.salesforce.android.knowledge.ui.internal.models.ItemModel;
import com.salesforce.android.knowledge.ui.internal.toolbar.ToolbarFragment;
import com.salesforce.android.knowledge.ui.internal.util.DividerDecoration;
import com.salesforce.android.knowledge.ui.internal.util.ScrollStateHolder;
import com.salesforce.android.knowledge.ui.internal.views.TintedCollapsingToolbarLayout;
import com.salesforce.android.knowledge.ui.R;

import java.util.List;

public class CategoryDetailFragment extends ToolbarFragment implements CategoryDetailView {
    /**
     * Bundle key for the list's layout manager state.
     */
    static final String LAYOUT_MANAGER_STATE_KEY = "layout_manager_state";

    private final CategoryDetailPresenter presenter;
    private final CategoryAdapter adapter;
    private final ScrollStateHolder scrollStateHolder;

    private View rootView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private ImageView headerImage;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    protected TintedCollapsingToolbarLayout collapsingToolbar;

    /**
     * Default factory; createWithDependencies lets callers supply the adapter and scroll state
     * holder instead.
     */
    public static CategoryDetailFragment newInstance(CategoryDetailPresenter presenter) {
        return new CategoryDetailFragment(presenter, CategoryAdapter.createAdapter(presenter), new ScrollStateHolder());
    }

    /* package */ static CategoryDetailFragment createWithDependencies(CategoryDetailPresenter presenter,
                                                                CategoryAdapter categoryAdapter,
                                                                ScrollStateHolder scrollStateHolder) {
        return new CategoryDetailFragment(presenter, categoryAdapter, scrollStateHolder);
    }

    private CategoryDetailFragment(CategoryDetailPresenter presenter,
                                   CategoryAdapter adapter,
                                   ScrollStateHolder scrollStateHolder) {
        super(presenter);
        this.presenter = presenter;
        this.adapter = adapter;
        this.scrollStateHolder = scrollStateHolder;
    }

    /**
     * Relies on bindViews having already assigned appBarLayout and recyclerView; the layout
     * manager state is read out before the scroll holder restores its own values.
     */
    @Override
    public void onRestoreState(@NonNull Bundle args) {
        super.onRestoreState(args);
        if (!args.isEmpty()) {
            // An empty bundle means that no state was saved
            final Parcelable layoutManagerSavedState = args.getParcelable(LAYOUT_MANAGER_STATE_KEY);
            scrollStateHolder.restoreState(args);
            // Collapse the app bar when the list was scrolled
            if (scrollStateHolder.getScrollOffset() > 0) {
                appBarLayout.setExpanded(false, false);
            }
            // The restore is posted so it runs on a later turn of the main thread's queue rather
            // than inside this call; the final local copy lets the anonymous Runnable reach the
            // list.
            final RecyclerView recycler = recyclerView;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recycler.getLayoutManager().onRestoreInstanceState(layoutManagerSavedState);
                }
            });
        }
    }

    /* package */ void bindViews(View view) {
        // Looks up every view the other methods use, so it must run before setViewState, setTitle,
        // setHeaderImage or onRestoreState touch them.
        appBarLayout = view.findViewById(R.id.category_detail_app_bar);
        collapsingToolbar = view.findViewById(R.id.category_detail_collapsing_toolbar);
        headerImage = view.findViewById(R.id.category_detail_header_image);
        recyclerView = view.findViewById(R.id.category_detail_list);
        loadingView = view.findViewById(R.id.category_detail_loading);
        emptyView = view.findViewById(R.id.category_detail_empty);
        errorView = view.findViewById(R.id.category_detail_error);

        // Decorate our list
        Drawable dividerDrawable = ContextCompat.getDrawable(view.getContext(), R.drawable.category_detail_divider);
        DividerDecoration dividerDecoration = new DividerDecoration(dividerDrawable);
        recyclerView.addItemDecoration(dividerDecoration);

        // Layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The layout manager is set before the adapter, and scrollStateHolder listens to scrolling
        // so it holds the offset that onSaveState stores.
        recyclerView.setAdapter(adapter.getAdapter());
        recyclerView.addOnScrollListener(scrollStateHolder);

        // Force a layout pass of the toolbar
        collapsingToolbar.post(new Runnable() {
            @Override
            public void run() {
                collapsingToolbar.requestLayout();
            }
        });

    }

    @Override
    public void setViewState(@ViewStateMode int state) {
        // For each of the four state constants exactly one view is visible; the list uses
        // INVISIBLE rather than GONE while hidden, so it keeps its place in the layout.
        loadingView.setVisibility(state == VIEW_STATE_LOADING ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(state == VIEW_STATE_CONTENT ? View.VISIBLE : View.INVISIBLE);
        emptyView.setVisibility(state == VIEW_STATE_EMPTY ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == VIEW_STATE_ERROR ? View.VISIBLE : View.GONE);

        if (recyclerView.getVisibility() != View.VISIBLE) {
            // If we aren't showing the actual content, then collapse the header
            appBarLayout.setExpanded(false);
        }
    }

    @Override
    public void setHeaderImage(@NonNull Drawable drawable) {
        headerImage.setImageDrawable(drawable);
    }

    @Override
    public void setTitle(String title) {
        collapsingToolbar.setTitle(title);
    }

    @Override
    public Context getContext() {
        // Valid only after onCreateView has set rootView; the presenter reads it through
        // bindHeader and getArticleIcon.
        return rootView.getContext();
    }

    @Override
    public void showContent(List<SurveyBase> articles, List<ItemModel> childCategories, boolean hasMore) {
        // Articles go in first because setHeaderVisible notifies the header change at
        // articles.size(), which must already reflect the new list.
        adapter.setArticles(articles);
        adapter.setChildCategories(childCategories);
        adapter.setHeaderVisible(hasMore);
    }

    @Override
    public Toolbar getToolbar() {
        // Looked up from rootView on each call rather than kept in a field.
        return rootView.findViewById(R.id.category_detail_toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.category_detail_fragment, container, false);
        bindViews(rootView);

        // attachView at once sets the title, header and view state, so bindViews must have run
        // first.
        presenter.attachView(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The presenter keeps its loaded content after detachView, so a view attached later shows
        // it straight away.
        recyclerView.clearOnScrollListeners();
        presenter.detachView(this);
    }


    @Override
    public void onSaveState(@NonNull Bundle args) {
        super.onSaveState(args);
        // Save list state
        args.putParcelable(LAYOUT_MANAGER_STATE_KEY, recyclerView.getLayoutManager().onSaveInstanceState());
        scrollStateHolder.saveState(args);
    }

}
