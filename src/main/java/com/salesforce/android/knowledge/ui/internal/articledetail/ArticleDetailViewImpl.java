/*
 * Implements the article detail screen as a toolbar-backed view driven by an
 * ArticleDetailPresenter. createView inflates the layout, binds the child views and then attaches
 * the presenter. The presenter calls back into setState, setTitle, setHeaderImage and loadArticle.
 * Link taps in the ArticleWebView return through onUrl and onArticleLink and go to the presenter,
 * and a failed link open switches to the error state. Most methods read views bound in createView,
 * so it must run first. onDestroyView detaches the presenter and releases the web view.
 */
package com.salesforce.android.knowledge.ui.internal.articledetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.salesforce.android.knowledge.ui.ArticleWebView;
import com.salesforce.android.knowledge.ui.KnowledgeUiConfig;
import com.salesforce.android.knowledge.ui.KnowledgeUiController;
import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.toolbar.ToolbarFragment;
import com.salesforce.android.knowledge.ui.internal.views.TintedCollapsingToolbarLayout;
import com.salesforce.android.service.common.utilities.control.FetchController;
import com.salesforce.android.service.common.utilities.logging.Logger;
import com.salesforce.android.service.common.utilities.logging.LoggerFactory;

import app.model3.Survey;
import app.model3.SurveyBase;

/**
 * Screen responsible for displaying the html of the related Knowledge article and handling its
 * link clicks and menu navigation.
 */

public class ArticleDetailViewImpl extends ToolbarFragment implements ArticleDetailView, ArticleWebView.OnLinkSelectedListener {

    protected static final Logger LOG = LoggerFactory.getLogger(ArticleDetailViewImpl.class);

    private ArticleWebView webView;
    private TintedCollapsingToolbarLayout collapsingToolbar;

    private ImageView headerImage;
    private View headerView;
    private AppBarLayout appBarLayout;
    private View progressView;
    private View offlineView;
    private View errorView;
    private View noNetworkView;

    private View rootView;
    private final ArticleDetailPresenter presenter;

    /**
     * Default private constructor. Use the {@link #create(ArticleDetailPresenter)} static
     * constructor.
     *
     * @param presenter Presenter used for this view.
     */
    private ArticleDetailViewImpl(ArticleDetailPresenter presenter) {
        // ToolbarFragment receives the presenter too; this field keeps it typed as
        // ArticleDetailPresenter for openLink, openArticle and navigateUp.
        super(presenter);
        this.presenter = presenter;
    }

    /**
     * Static factory method for creating an {@link ArticleDetailViewImpl}
     *
     * @param presenter Presenter used for this view.
     * @return Article detail view instance.
     */
    public static ArticleDetailViewImpl create(ArticleDetailPresenter presenter) {
        return new ArticleDetailViewImpl(presenter);
    }

    void bindViews(View rootView) {
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        collapsingToolbar = (TintedCollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
        headerView = rootView.findViewById(R.id.header_view);
        headerImage = (ImageView) rootView.findViewById(R.id.header_image);
        progressView = rootView.findViewById(R.id.progress_view);
        offlineView = rootView.findViewById(R.id.offline_view);
        errorView = rootView.findViewById(R.id.error_view);
        noNetworkView = rootView.findViewById(R.id.no_network_view);
        webView = (ArticleWebView) rootView.findViewById(R.id.article_web_view);
        webView.setOnLinkSelectedListener(this);
        // The relayout is posted so it runs on a later pass of the UI thread rather than during
        // the current binding.
        collapsingToolbar.post(new Runnable() {
            @Override
            public void run() {
                collapsingToolbar.requestLayout();
            }
        });
    }

    @Override
    public void setState(@ViewState int viewState) {
        // Each view shows only for its own state, so a known state leaves exactly one of the five
        // visible. For example, STATE_OFFLINE (2) shows only offlineView and hides the web view,
        // which also collapses the app bar below. A value outside 0 to 4 hides all five.
        webView.setVisibility(viewState == STATE_CONTENT ? View.VISIBLE : View.GONE);
        progressView.setVisibility(viewState == STATE_PROGRESS ? View.VISIBLE : View.GONE);
        offlineView.setVisibility(viewState == STATE_OFFLINE ? View.VISIBLE : View.GONE);
        errorView.setVisibility(viewState == STATE_ERROR ? View.VISIBLE : View.GONE);
        noNetworkView.setVisibility(viewState == STATE_NO_NETWORK ? View.VISIBLE : View.GONE);

        // Collapse the app bar whenever the article content is hidden.
        if (webView.getVisibility() != View.VISIBLE) {
            appBarLayout.setExpanded(false);
        }
    }

    @Override
    public void setHeaderImage(@NonNull Drawable drawable) {
        headerImage.setImageDrawable(drawable);
        // Setting an image also gives the header its background and expands the app bar so the
        // image can be seen.
        headerView.setBackgroundResource(R.drawable.article_header_background);
        appBarLayout.setExpanded(true);
    }

    @Override
    public void onUrl(Uri uri) {
        presenter.openLink(uri);
    }

    @Override
    public Context getContext() {
        // Relies on rootView from createView; before that it is null.
        return rootView.getContext();
    }

    @Override
    public void setTitle(String title) {
        collapsingToolbar.setTitle(title);
    }

    @Override
    public void onError(Throwable error) {
        LOG.error("Could not open selected link {}", error.getMessage());
        // Logs only the error's message and replaces the content with the error view.
        setState(ArticleDetailView.STATE_ERROR);
    }

    @Override
    public void onArticleLink(SurveyBase article) {
        presenter.openArticle(article);
    }

    @Override
    public FetchController<Void> loadArticle(KnowledgeUiController controller, Survey item) {
        // Builds the web view's config from the controller: its client, its article handler as
        // link text provider and its search handler as title provider. The FetchController the web
        // view returns is passed straight back to the caller.
        KnowledgeUiConfig config = new KnowledgeUiConfig.Builder(controller.getClient())
                .setLinkTextProvider(controller.getArticleHandler())
                .setTitleProvider(controller.getSearchHandler())
                .build();
        return webView.loadArticle(item, config);
    }

    @Override
    public Toolbar getToolbar() {
        // Looked up on each call rather than cached, so rootView must already be set.
        return (Toolbar) rootView.findViewById(R.id.toolbar);
    }

    @Override
    public void createOptionsMenu(Menu menu, MenuInflater inflater) {
        super.createOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.article_detail_menu, menu);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle arguments) {
        rootView = inflater.inflate(R.layout.fragment_article_detail, container, false);
        bindViews(rootView);

        // Views are bound before this, so the presenter can update them as soon as it attaches.
        presenter.attach(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the web view is released, so it stops driving the view
        // first.
        presenter.detach(this);
        webView.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The close action navigates up and consumes the event; other items go to ToolbarFragment.
        if (itemId == R.id.action_close) {
            presenter.navigateUp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
