/*
 * Displays a safety-information HTML page in a WebView. It starts that page downloading before the
 * WebView is set up. onCreate sets the layout and starts a PageDownloader with this activity as
 * its listener, and onDownloadFinished then runs setupViews. setupViews wires the top-bar buttons,
 * configures the WebView and either loads the local page or restores state saved earlier.
 * IsiWebViewClient keeps asset and document-viewer links inside the WebView and hands every other
 * link to an external app. onPause stores the WebView state in savedWebViewState, and setupViews
 * restores from it when it runs after such a pause.
 */
package com.dorviza.risa.ui.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.adobe.marketing.mobile.MobileCore;

import app.util3.Logger;

public class RisaISILinkActivity extends RisaBaseActivity implements View.OnClickListener, PageDownloader.DownloadListener {
    private WebView webView;
    private ProgressBar progressBar = null;
    /**
     * Stays null until onPause runs with a WebView present; once set, setupViews restores this
     * state instead of loading the page again.
     */
    private Bundle savedWebViewState = null;

    /**
     * Needs the content view from onCreate, because every findViewById here depends on it; the
     * WebView, progress bar and click listeners exist only after this has run.
     */
    private void setupViews() {
        //set back button click listener
        findViewById(R.id.left_button).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        AccessibilityHelper.markAsButton(findViewById(R.id.left_button));
        AccessibilityHelper.markAsButton(findViewById(R.id.cancel_btn));
        progressBar = findViewById(R.id.progress_bar);

        //get the WebView and set the web client
        webView = findViewById(R.id.web_view);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new IsiWebViewClient());

        // setAllowFileAccess(true) lets this WebView open file-scheme URLs, and JavaScript is
        // enabled for the loaded page.
        webView.getSettings().setAllowFileAccess(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        setHeaderTitle(getString(R.string.important_safety_information).toLowerCase());

        // A fresh load happens only when no state was saved; otherwise restoreState brings back
        // the saved page and its history.
        if (savedWebViewState == null) {
            if (webView != null) {
                //set the url for the link
                webView.loadUrl(FileUtils2.getHtmlFileUrl(this, "isi_skyrizi_android.html", "isi_skyrizi_android.html"));
            }
        } else {
            if (webView != null) {
                webView.restoreState(savedWebViewState);
            }
        }
    }

    /**
     * The download runs with this activity as the listener, so the page is shown only once
     * onDownloadFinished calls setupViews.
     */
    private void downloadIsiFile() {
        new PageDownloader("isi_skyrizi_android.html",
                "https://assets.example/HComplete/resources/Android/19.0/isi_skyrizi_android.html", this).start();
    }

    @Override
    public void onDownloadFinished() {
        setupViews();
    }

    private class IsiWebViewClient extends WebViewClient {

        /*
        Google Docs viewer links and bundled assets stay in the WebView; any other
        link is opened externally and an empty string is returned.
         */
        private String resolveUrl(String strURL) {
            String strResolvedURL;

            if (strURL != null && strURL.length() > 3 && !strURL.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
                if (strURL.contains("android_asset")) {
                    strResolvedURL = strURL;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
                    try {
                        // If no app can handle the link, the error is only logged and the result
                        // is still "", so the WebView stays on its current page.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.log(e.getMessage());
                    }
                    strResolvedURL = "";
                }
            } else {
                strResolvedURL = strURL;
            }
            return strResolvedURL;
        }

        /**
         * The pending POST is always resent without asking the user.
         */
        @Override
        public void onFormResubmission(WebView view, @NonNull final Message dontResend, final Message resend) {
            resend.sendToTarget();
        }

        /**
         * Returning true means the WebView never navigates on its own; only a non-empty result
         * from resolveUrl is loaded. The second resolveUrl call has no side effect for kept URLs,
         * so it loads the same URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String SourceURL = resolveUrl(url);
            if (SourceURL != null && !SourceURL.isEmpty()) {
                view.loadUrl(resolveUrl(url));
            }
            return true;
        }

        /**
         * Variant used from API 21. request.getUrl() yields a non-null string, so only the empty
         * result from an external hand-off is skipped.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String SourceURL = resolveUrl(request.getUrl().toString());
            if (!SourceURL.isEmpty()) {
                view.loadUrl(resolveUrl(request.getUrl().toString()));
            }
            return true;
        }


        /**
         * progressBar is null until setupViews runs, hence the checks here and in onPageFinished.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Back always closes the screen and never steps back through WebView history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only left_button is handled, and only while it is visible.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_button) {
            if ((findViewById(R.id.left_button).getVisibility() == View.VISIBLE)) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.risa_isi_link);
        // setupViews is not called here; it waits for the download callback.
        downloadIsiFile();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            MobileCore.lifecyclePause();
            // Once the WebView exists, a fresh Bundle replaces the previous state on each pause.
            // Any exception is only logged, so pausing never fails.
            if (webView != null) {
                savedWebViewState = new Bundle();
                webView.saveState(savedWebViewState);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Each resume restarts the MobileCore lifecycle that onPause pauses.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }
}
