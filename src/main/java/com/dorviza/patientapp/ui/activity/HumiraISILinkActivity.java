/*
 * Shows the same downloaded safety-information page without an acknowledge gate. onCreate starts a
 * PageDownloader, and its onDownloadFinished callback configures the WebView and loads the local
 * file URL. Clicking the registered button closes the screen. No WebView state is saved, so the
 * page loads only when the download callback runs.
 */
package com.dorviza.patientapp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.adobe.marketing.mobile.MobileCore;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.RisaIsiBinding;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.utils.FileUtils2;

/**
 * The Humira safety-information page opened from a link on the drug selection screens; back
 * closes it.
 */
public class HumiraISILinkActivity extends BaseActivity implements PageDownloader.DownloadListener {

    private RisaIsiBinding binding;

    @Override
    public void onDownloadFinished() {
        // The WebView stays unconfigured and empty until this callback runs.
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Asset URLs stay in the WebView, and other links go to an external app. Returning
                // true stops the WebView from following the request itself.
                if (url.contains("android_asset")) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link.
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading indicator once the page has finished loading.
                binding.progressWeb.setVisibility(View.INVISIBLE);
            }
        });
        binding.webView.loadUrl(FileUtils2.getHtmlFileUrl(this, "isi_humira_android.html", "isi_humira_android.html"));
    }

    @Override
    public void onClick(View v) {
        // btnAcknowledge is the only view registered with this listener here, so its click closes
        // the screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before the download starts, because onDownloadFinished uses
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.humira_layout_isi_link);
        binding.btnAcknowledge.setOnClickListener(this);
        new PageDownloader("isi_humira_android.html",
                "https://content.example/resources/Android/19.0/isi_humira_android.html", this).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        // Pairs with lifecyclePause in onPause.
        MobileCore.lifecycleStart(null);
        setBackButtonVisible(true);
        setHeaderTitle(getString(R.string.label_important_safety_information));
    }
}
