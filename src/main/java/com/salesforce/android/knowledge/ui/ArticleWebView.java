package com.salesforce.android.knowledge.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.model3.Survey;
import app.model3.SurveyBase;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.knowledge.core.requests.ArticleRequest;
import com.salesforce.android.knowledge.ui.internal.articlewebview.ArticleHtmlBuilder;
import com.salesforce.android.knowledge.ui.internal.articlewebview.ArticleWebViewClient;
import com.salesforce.android.knowledge.ui.internal.util.ConnectivityUtil;
import com.salesforce.android.service.common.utilities.control.BasicFetchController;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Utility class that uses the {@link WebView} class to render an article
 *
 * <p>Links to other articles are fetched with an {@link ArticleRequest}, and
 * the base url is used to load the html data into the view.</p>
 *
 * <p>
 * The KnowledgeUiConfig provides the LinkTextProvider and TitleProvider
 * that are used when building the article html.
 * </p>
 *
 * @see KnowledgeUiConfig
 * @see LinkTextProvider
 * @see TitleProvider
 */
public class ArticleWebView extends WebView {

    /**
     * Handles page load events, resource errors and link clicks from the web view client
     */
    class LinkHandler implements ArticleWebViewClient.LinkListener {

        /**
         * Both tests must pass: the link must begin with the base URL the page was loaded with,
         * and its path must start with /articles/.
         */
        private boolean isArticleLink(String baseUrl, Uri linkUrl) {
            return linkUrl.toString().startsWith(baseUrl) && linkUrl.getPath()
                    .startsWith("/articles/");
        }

        @Override
        public void onPageFinished() {
            // The handle completes once and is then cleared, so later page-finished events do
            // nothing and onDetachedFromWindow has nothing to cancel.
            if (loadTask != null) {
                loadTask.complete();
                loadTask = null;
            }
        }

        @Override
        public void onResourceError(Uri linkUrl, int errorCode, String description) {
            // errorListener is set by loadArticle, so this relies on loadArticle having run first.
            errorListener.onResourceError(linkUrl, errorCode, description);
        }

        @Override
        public void onLinkClicked(final Uri linkUrl) {
            // With no listener set, every link, article or external, is handed to another app
            // through ACTION_VIEW.
            if (linkSelectedListener == null) {
                // Send to another app
                Intent intent = new Intent(Intent.ACTION_VIEW, linkUrl);
                getContext().startActivity(intent);
            } else {
                // Compared against the same base URL loadArticle passes to loadDataWithBaseURL, so
                // relative links in the article resolve under it.
                if (isArticleLink(articleConfiguration.getCoreConfig().getVersion(), linkUrl)) {
                    // Fetch the linked article, only from the cache when offline
                    final AtomicBoolean cached = new AtomicBoolean();
                    // The last path segment is taken as the article id. For a path of
                    // /articles/abc, the id is abc.
                    final String shortLink = linkUrl.getLastPathSegment();

                    final KnowledgeClient config = articleConfiguration.getCoreConfig();
                    ArticleRequest.builderForId(shortLink)
                            .setOfflineMode(!ConnectivityUtil.isConnected(getContext()))
                            .execute(config)
                            .onResult(new FetchController.ResultHandler<Survey>() {
                                @Override
                                public void handleResult(FetchController<?> controller,
                                        @NonNull Survey survey) {
                                    cached.set(true);
                                    notifyArticleLink(survey);
                                }
                            }).onComplete(new FetchController.CompletionHandler() {
                        @Override
                        public void handleComplete(FetchController<?> controller) {
                            // Completion with no result, such as offline with the article not in
                            // the cache, is reported to the listener as an error.
                            if (!cached.get()) {
                                notifyError(new Exception("Article is not cached."));
                            }
                        }
                    }).onError(new FetchController.ErrorHandler() {
                        @Override
                        public void handleError(FetchController<?> controller, @NonNull Throwable error) {
                            notifyError(error);
                        }
                    });
                } else {
                    // Let the listener handle the external link
                    notifyUrl(linkUrl);
                }
            }
        }
    }

    /**
     * Provides a listener to notify clients what a user
     * pressed on an article
     *
     * <br>2 types of (Ahref) links exist
     * <ul>
     *     <li> Different article links that link to other kb articles </li>
     *     <li> External links to any url </li>
     * </ul>
     *
     * <br>This Listener provides information about when either of the above events happen
     * and delegates them to the concrete implementation.
     *
     * <br>onArticleLink is triggered by links to a different article, will give a
     * {@link SurveyBase} object
     * <br>onUrl is triggered by external links, will give a
     * {@link Uri} object
     */
    public interface OnLinkSelectedListener {

        void onUrl(Uri uri);

        void onError(Throwable throwable);

        void onArticleLink(SurveyBase article);
    }

    /**
     * Callback for when resources fail to load in WebView
     */
    public interface ErrorListener {

        void onResourceError(Uri linkUrl, int errorCode, String description);
    }

    // An array for populating with our consumed scrolling values and offsets required for nested scrolling
    private final int[] consumedScroll = new int[2];
    /**
     * Index 1 receives how far this view moved vertically during a nested scroll call.
     */
    private final int[] offsetInWindow = new int[2];
    protected KnowledgeUiConfig articleConfiguration;
    // NestedScrolling
    private int nestedOffsetY;
    private Survey articleDetails;
    @Nullable
    protected OnLinkSelectedListener linkSelectedListener;
    /**
     * Set by loadArticle, completed on page finish, and cancelled on detach if still pending.
     * Otherwise it is null.
     */
    BasicFetchController<Void> loadTask;
    ErrorListener errorListener;
    /**
     * Y of the previous touch event, shifted whenever nested scrolling moves the view so the same
     * distance is not counted twice.
     */
    private int lastY;

    public ArticleWebView(@NonNull Context context) {
        this(context, null);
    }

    public ArticleWebView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleWebView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets a nested scrolling parent take part in vertical drags, as onTouchEvent offers them.
        setNestedScrollingEnabled(true);
    }

    private boolean preScrollNested(int dy) {
        // Only vertical distance is offered. Afterwards consumedScroll[1] holds what the parent
        // took and offsetInWindow[1] holds how far this view moved.
        return dispatchNestedPreScroll(0, dy, consumedScroll, offsetInWindow);
    }

    private boolean scrollNested(int dy) {
        // dy is passed as the unconsumed vertical distance the parent may still take.
        return dispatchNestedScroll(0, offsetInWindow[1], 0, dy, offsetInWindow);
    }

    /**
     * Call when ArticleWebView will no longer be used. Kills internal WebView and removes from its parent view.
     */
    public void release() {
        // Only this view is removed from its parent.
        ViewParent viewParent = getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(this);
        }
        articleDetails = null;
        articleConfiguration = null;
        clearHistory();
        clearCache(true);
        // destroy() comes after clearing; the view must not be used once released.
        destroy();
    }

    /**
     * When no listener is set, this and the other notify methods drop the event silently.
     */
    void notifyArticleLink(SurveyBase survey) {
        if (linkSelectedListener != null) {
            linkSelectedListener.onArticleLink(survey);
        }
    }

    void notifyUrl(Uri uri) {
        if (linkSelectedListener != null) {
            linkSelectedListener.onUrl(uri);
        }
    }

    void notifyError(Throwable e) {
        if (linkSelectedListener != null) {
            linkSelectedListener.onError(e);
        }
    }

    /**
     * Renders the article into the ArticleWebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    public FetchController<Void> loadArticle(
            Survey item,
            KnowledgeUiConfig config) {
        // These fields are set before the client is attached because LinkHandler reads them in its
        // callbacks.
        articleDetails = item;
        articleConfiguration = config;
        loadTask = BasicFetchController.create(); // Create a handle to trigger manual cancel
        // A config from KnowledgeUiConfig.Builder always wraps its listener, so this is non-null
        // in that case.
        errorListener = config.getErrorListener();

        // Set the color to match the main background for when the content is loading
        setBackgroundColor(ContextCompat.getColor(getContext(), ConfigManager.color.article_background));

        WebSettings webSettings = getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        // Matches the UTF-8 encoding passed to loadDataWithBaseURL below.
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);

        // Create web view client with a link handler
        final ArticleWebViewClient webViewClient =
                ArticleWebViewClient.create(config.getCoreConfig().getOfflineStore().getResourceLoader());
        // Page-finished, resource-error and link-click events all come back through LinkHandler.
        webViewClient.setLinkListener(new LinkHandler());
        setWebViewClient(webViewClient);

        // Build HTML data
        final ArticleHtmlBuilder htmlBuilder = ArticleHtmlBuilder.create(getContext(),
                item,
                config.getLinkTextProvider(),
                config.getTitleProvider()
        );

        // After we configure the view, load the data to fill the webview
        loadDataWithBaseURL(config.getCoreConfig().getVersion(),
                htmlBuilder.buildHtml(item),
                "text/html",
                Xml.Encoding.UTF_8.toString(),
                null);

        // The handle completes in onPageFinished, not when this method returns.
        return loadTask;
    }

    public KnowledgeUiConfig getArticleConfiguration() {
        return articleConfiguration;
    }

    public Survey getArticleDetails() {
        return articleDetails;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a pending load is cancelled. The handle is dropped either way, so a late
        // page-finished event does nothing.
        if (loadTask != null && !loadTask.isComplete()) {
            loadTask.cancel();
        }
        loadTask = null;
    }

    /**
     * Offers vertical scrolling to the nested scrolling parent before and after
     * the web view handles the touch event.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        boolean retValue = false;
        // Works on a copy so the offsets applied for nested scrolling do not change the caller's
        // event.
        MotionEvent vtev = MotionEvent.obtain(event);

        int action = vtev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no accumulated nested offset.
            nestedOffsetY = 0;
        }
        int eventY = (int) vtev.getY();
        // Shifts the copy by how far nested scrolling has moved this view in this gesture, so the
        // web view sees steady coordinates.
        vtev.offsetLocation(0, nestedOffsetY);

        int dy;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                retValue = super.onTouchEvent(vtev);
                lastY = eventY;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. For example, lastY 300 and eventY 280 give dy
                // 20.
                dy = lastY - eventY;
                if (preScrollNested(dy)) {
                    // Only what the parent did not consume remains. For example, dy 20 with 15
                    // consumed leaves 5.
                    dy -= consumedScroll[1];
                    vtev.offsetLocation(0, -offsetInWindow[1]);
                    nestedOffsetY += offsetInWindow[1];
                    // Takes the view's own movement out of lastY so the next delta does not count
                    // it again.
                    lastY = eventY - offsetInWindow[1];
                }
                retValue = super.onTouchEvent(vtev);
                // Once the page has scrolled away from its top, the parent is not offered the
                // remainder and false is returned.
                if (computeVerticalScrollOffset() != 0) {
                    vtev.recycle();
                    return false;
                }
                if (scrollNested(dy)) {
                    vtev.offsetLocation(0, offsetInWindow[1]);
                    nestedOffsetY += offsetInWindow[1];
                    lastY -= offsetInWindow[1];
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                retValue = super.onTouchEvent(vtev);
                // CANCEL falls through to here, so an aborted gesture also ends nested scrolling.
                stopNestedScroll();
        }
        vtev.recycle();
        return retValue;
    }

    /**
     * @param linkSelectedListener Provides a listener to notify clients what a user
     *                             pressed on an article
     * @see OnLinkSelectedListener
     */
    public void setOnLinkSelectedListener(@Nullable OnLinkSelectedListener linkSelectedListener) {
        // Passing null sends every clicked link to another app.
        this.linkSelectedListener = linkSelectedListener;
    }
}
