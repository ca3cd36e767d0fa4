/*
 * Shows the article list screen and carries out the presenter's ArticleListView calls. createView
 * inflates the layout and binds the views, then attaches the presenter, which pushes the title,
 * header image, articles and footer state at once. A LayoutStateHelper provides the layout
 * manager, listens to scrolling, and asks the presenter for the next page through its retry
 * listener. saveState and restoreState keep the layout manager state and the helper state in the
 * same bundle. restoreState uses the bound app bar and recycler, so the views must be bound first.
 */
package com.salesforce.android.knowledge.ui.internal.articlelist;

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
import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.toolbar.ToolbarFragment;
import com.salesforce.android.knowledge.ui.internal.util.DividerDecoration;
import com.salesforce.android.knowledge.ui.internal.util.LayoutStateHelper;
import com.salesforce.android.knowledge.ui.internal.views.TintedCollapsingToolbarLayout;

import java.util.List;

public class ArticleListFragment extends ToolbarFragment implements ArticleListView {

    final ArticleListPresenter presenter;
    final ArticleListAdapter adapter;
    static final String KEY_LAYOUT_MANAGER_STATE = "layout_manager_state";
    /**
     * Passed to the LayoutStateHelper as its threshold in bindViews. The layout manager built in
     * create is linear, not a grid.
     */
    static final int DEFAULT_SPAN_COUNT = 2;

    private ImageView headerImage;
    private AppBarLayout appBarLayout;
    protected TintedCollapsingToolbarLayout collapsingToolbar;
    protected RecyclerView recyclerView;
    private View emptyView;
    private View loadingView;
    private View bannerView;
    private View rootView;
    private final LayoutStateHelper layoutHelper;

    /**
     * Instances come only from create or createWithDependencies.
     */
    private ArticleListFragment(ArticleListPresenter presenter,
                                ArticleListAdapter adapter,
                                LayoutStateHelper layoutStateHelper) {
        super(presenter);
        this.presenter = presenter;
        this.adapter = adapter;
        this.layoutHelper = layoutStateHelper;
    }

    public static ArticleListFragment create(Context context,
                                      ArticleListPresenter presenter) {
        // The presenter also serves as the adapter's ItemListener, because ArticleListPresenter
        // extends that interface.
        return new ArticleListFragment(presenter, new ArticleListAdapter(presenter),
                LayoutStateHelper.create(new LinearLayoutManager(context)));
    }

    static ArticleListFragment createWithDependencies(ArticleListPresenter presenter,
                                                      ArticleListAdapter adapter,
                                                      LayoutStateHelper layoutStateHelper) {
        return new ArticleListFragment(presenter, adapter, layoutStateHelper);
    }

    @Override
    public void restoreState(@NonNull Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // An empty bundle means nothing was saved, so the restore is skipped.
        if (!savedInstanceState.isEmpty()) {
            // The layout manager state is read now but applied later in the posted runnable.
            final Parcelable layoutState = savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE);
            layoutHelper.restoreState(savedInstanceState);
            // A saved scroll position past the first item collapses the app bar at once, without
            // animation.
            if (layoutHelper.getScrollPosition() > 0) {
                appBarLayout.setExpanded(false, false);
            }
            // The restore is posted to the RecyclerView's queue and does not run directly inside
            // this call.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.getLayoutManager().onRestoreInstanceState(layoutState);
                }
            });
        }
    }

    void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.article_list_recycler);
        emptyView = rootView.findViewById(R.id.article_list_empty);
        headerImage = rootView.findViewById(R.id.article_list_header_image);
        appBarLayout = rootView.findViewById(R.id.article_list_app_bar);
        collapsingToolbar = rootView
                .findViewById(R.id.article_list_collapsing_toolbar);
        loadingView = rootView.findViewById(R.id.article_list_loading);
        bannerView = rootView.findViewById(R.id.article_list_banner);

        // When the helper asks for more items, it calls the presenter's loadMore.
        layoutHelper.setThreshold(DEFAULT_SPAN_COUNT)
                .setRetryListener(new LayoutStateHelper.RetryListener() {
                    @Override
                    public void onLoadMore() {
                        presenter.loadMore();
                    }
                });

        Drawable divider = ContextCompat.getDrawable(rootView.getContext(),
                R.drawable.article_list_divider);
        DividerDecoration decoration = new DividerDecoration(divider);

        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutHelper.getLayoutManager());
        // The RecyclerView gets the wrapped adapter, the same object the footer insert and remove
        // notifications go through.
        recyclerView.setAdapter(adapter.getAdapter());
        // The helper watches scrolling until destroyView clears the scroll listeners.
        recyclerView.addOnScrollListener(layoutHelper);

        // Everything starts hidden until the presenter calls setState. The recycler uses
        // INVISIBLE, so it keeps its place in the layout.
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        // Request a new layout of the collapsing toolbar after the current pass.
        collapsingToolbar.post(new Runnable() {
            @Override
            public void run() {
                collapsingToolbar.requestLayout();
            }
        });
    }

    @Override
    public void setState(@ViewState int state) {
        // For each of the three states, exactly one of the recycler, empty and loading views is
        // shown.
        recyclerView.setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.INVISIBLE);
        emptyView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);

        // Any state change hides the banner, and this class never shows it again.
        if (bannerView.getVisibility() == View.VISIBLE) {
            bannerView.setVisibility(View.GONE);
        }

        // The empty and loading states collapse the app bar with its default animation. The
        // content state leaves it as it is.
        if (state == STATE_EMPTY || state == STATE_LOADING) {
            appBarLayout.setExpanded(false);
        }
    }

    @Override
    public void refreshList() {
        // The presenter hands its own list to setArticles and then edits it in place, so this call
        // is what redraws those edits.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setHeaderImage(Drawable drawable) {
        headerImage.setImageDrawable(drawable);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // The footer row and the helper's paging both follow the same hasMore flag.
        adapter.setFooterVisible(hasMore);
        layoutHelper.setHasMore(hasMore);
    }

    @Override
    public void setTitle(String title) {
        collapsingToolbar.setTitle(title);
    }

    @Override
    public Context getContext() {
        // The context comes from the inflated root view, so it is only available after createView.
        return rootView.getContext();
    }

    @Override
    public void setArticles(List<SurveyBase> articles) {
        adapter.setArticles(articles);
    }

    @Override
    public Toolbar getToolbar() {
        // The toolbar is looked up again on each call and not cached.
        return rootView.findViewById(R.id.article_list_toolbar);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.article_list_fragment, container, false);
        bindViews(rootView);
        // The presenter attaches only after the views are bound, because attachView calls the view
        // setters right away.
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void destroyView() {
        recyclerView.clearOnScrollListeners();
        presenter.detachView(this);
    }

    @Override
    public void saveState(@NonNull Bundle savedInstanceState) {
        super.saveState(savedInstanceState);
        // Both states share one bundle: the layout manager state under KEY_LAYOUT_MANAGER_STATE,
        // and whatever keys the helper writes.
        savedInstanceState.putParcelable(KEY_LAYOUT_MANAGER_STATE,
                recyclerView.getLayoutManager().onSaveInstanceState());
        layoutHelper.saveState(savedInstanceState);
    }
}
