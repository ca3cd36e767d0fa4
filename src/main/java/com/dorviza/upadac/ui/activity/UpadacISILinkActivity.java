/*
 * Shows a downloaded HTML page in a WebView. onCreate sets the layout and starts a PageDownloader,
 * and only its onDownloadFinished callback runs initViews, which configures the WebView and either
 * loads the local file URL or restores state saved earlier. The inner WebViewClient passes both
 * kinds of navigation through resolveUrl. resolveUrl hands most links to another app through
 * ACTION_VIEW, and lets asset pages, embedded document-viewer links and very short strings load in
 * place. onPause keeps a snapshot of the WebView in savedWebState, so a later initViews call
 * restores it instead of reloading.
 */
package com.dorviza.upadac.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.adobe.marketing.mobile.MobileCore;
import app.util3.Logger;

public class UpadacISILinkActivity extends UpadacBaseActivity implements View.OnClickListener, PageDownloader.DownloadListener {
    /**
     * Stays null until the download callback runs initViews, so onPause saves nothing before then.
     */
    private WebView webView;
    /**
     * Filled by onPause; while it is non-null, initViews restores from it rather than loading the
     * page again.
     */
    private Bundle savedWebState;
    private ProgressBar loadingIndicator;
    /**
     * Enabled from construction, so system back closes the activity directly and never steps
     * through the WebView's own history.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
        }
    };

    @Override
    public void onDownloadFinished() {
        // Views are wired only once the file exists locally, so the WebView stays unconfigured
        // while the download runs.
        initViews();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        findViewById(R.id.leftTopArrowIcon).setOnClickListener(this);
        findViewById(R.id.topCloseEdgeToEdge).setOnClickListener(this);

        loadingIndicator = findViewById(R.id.progress);
        webView = findViewById(R.id.web_view);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The transparent background lets the layout behind the WebView show through around the
        // page.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Set URL intercepting web view client
        webView.setWebViewClient(new UrlInterceptingWebViewClient());

        // Initialize web settings
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // The title comes from a string resource and is shown in lower case.
        String title = getString(2131954088);
        setTitleText(title.toLowerCase());

        webView.setVerticalScrollBarEnabled(true);

        // Load saved state or URL (data)
        if (savedWebState == null) {
            if (webView != null) {
                // Builds the page URL through FileUtils2 from the same file name that
                // requestIsiFile downloads.
                webView.loadUrl(FileUtils2.getHtmlFileUrl(this, "isi_rinvoq_android.html",
                        "isi_rinvoq_android.html"));
            }
        } else {
            if (webView != null) {
                webView.restoreState(savedWebState);
            }
        }
    }

    private class UrlInterceptingWebViewClient extends WebViewClient {
        // Intercept webview URL loading
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null, empty or unchanged URL comes back from resolveUrl. The second resolveUrl
            // call inside the branch only runs for URLs that resolved to themselves, so it cannot
            // launch a second intent.
            String urlResolved = resolveUrl(url);

            // Resolve the URL
            if (urlResolved != null && !urlResolved.isEmpty()) {
                // Let WebView load the resolved URL if available
                view.loadUrl(resolveUrl(url));
            }

            // Loading is handled here, so WebView does not load the URL itself
            return true;
        }

        // Intercept web resource URL loading
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request's Uri is turned back into a string so both callback variants share the
            // same resolveUrl rules.
            String urlResolved = resolveUrl(request.getUrl().toString());

            // Resolve the URL
            if (!urlResolved.isEmpty()) {
                view.loadUrl(resolveUrl(request.getUrl().toString()));
            }

            // Loading is handled here, so WebView does not load the URL itself
            return true;
        }

        // Always resend form data
        @Override
        public void onFormResubmission(WebView view, @NonNull Message dontResend, Message resend) {
            // The form is re-posted without prompting the user; dontResend is never sent.
            resend.sendToTarget();
        }

        // When page loading finishes, hide the loading indicator
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Pairs with onPageFinished: each navigation, including the explicit loadUrl calls
            // above, shows the indicator until that page finishes.
            super.onPageStarted(view, url, favicon);

            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.VISIBLE);
            }
        }

        // Opens external URLs in another app and returns "" for them; other URLs are returned unchanged
        private String resolveUrl(String uri) {
            String result = uri;
            // Null and strings of three characters or fewer are returned unchanged and launch
            // nothing. For example, "abc" comes back as "abc", while "tel:123" takes the intent
            // branch and yields "".
            if (uri != null && uri.length() > 3) {
                if (uri.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
                    // allow Google Docs viewer URLs to load
                } else if (uri.contains("android_asset")) {
                    // allow loading asset html files
                } else {
                    // Launch intent
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // If no app handles the URI, the failure is only logged, and the URL is still
                    // blanked so the WebView does not load it.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.log(e.getMessage());
                    }

                    // Return an empty URL
                    result = "";
                }
            }

            return result;
        }
    }

    /**
     * This activity is the listener, so onDownloadFinished fires when the file is ready under the
     * name initViews later loads.
     */
    private void requestIsiFile() {
        String isiFileName = "isi_rinvoq_android.html";
        PageDownloader pageDownloader = new PageDownloader(isiFileName, "https://www.content-host.example/HComplete/resources/Android/19.0/isi_rinvoq_android.html", UpadacISILinkActivity.this);
        pageDownloader.start();

    }

    @Override
    public void onClick(View v) {
        // Acts only on the arrow icon, and only while that icon is visible.
        if (v.getId() == R.id.leftTopArrowIcon && findViewById(R.id.leftTopArrowIcon).getVisibility()
                == View.VISIBLE) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        // The layout must exist before the download starts, because initViews looks up its views
        // as soon as the callback arrives.
        setContentView(2131559116);
        requestIsiFile();
        setDarkStatusBar();
        // Registered with this activity as lifecycle owner, so the callback is dropped
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pairs with MobileCore.lifecycleStart in onResume, so analytics sees each foreground
            // session end.
            MobileCore.lifecyclePause();
            // Once the web view exists, a fresh Bundle replaces any earlier state on every pause.
            if (webView != null) {
                savedWebState = new Bundle();
                webView.saveState(savedWebState);
            }
        } catch (Exception e) {
            // Failures from analytics or from saving state are logged and do not propagate out of
            // onPause.
            Logger.log(e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        // Each resume sets the application again and restarts the MobileCore lifecycle session
        // ended in onPause.
        MobileCore.lifecycleStart(null);
    }
}
