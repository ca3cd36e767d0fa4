/*
 * Shows a downloaded safety-information HTML page in a WebView and enables an Acknowledge button
 * once the page has been scrolled. onCreate disables the button and starts a PageDownloader, whose
 * onDownloadFinished callback configures the WebView and either loads the local file URL or
 * restores the state saved in onPause. An Acknowledge click opens PatientRegistrationActivity when
 * either intent flag is set, and otherwise opens SplashActivity and finishes this screen. Back
 * finishes the activity.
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

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import com.adobe.marketing.mobile.MobileCore;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.HumiraIsiBinding;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.FileUtils2;

/**
 * The Humira safety-information screen shown before registration (from WelcomeActivity and the
 * drug selection screens). Acknowledge is enabled once the page has been scrolled; it leads to
 * registration in the drug-switch flow, otherwise back to SplashActivity.
 */
public class HumiraISIActivity extends BaseActivity implements PageDownloader.DownloadListener {

    private HumiraIsiBinding binding;
    /**
     * Written in onPause. When it is non-null, setupWebView restores it instead of loading the
     * page again. It lives only in this instance and is not kept in the saved-instance Bundle.
     */
    private Bundle savedWebViewState;
    private boolean fromDrugSwitch;
    private boolean sessionTimeout;

    /**
     * Registered in onCreate with this activity as owner, so back simply closes the screen.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
        }
    };

    private class IsiWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // URLs containing "android_asset" load inside the WebView, and any other link is
            // handed to an external app through ACTION_VIEW. Returning true means the WebView
            // never follows the request by itself.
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
            // Hides the loading indicator once a page has finished loading.
            binding.progressWeb.setVisibility(View.INVISIBLE);
        }
    }

    private void setupWebView() {
        binding.acknowledgeButton.setOnClickListener(this);
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        binding.webView.setWebViewClient(new IsiWebViewClient());
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Acknowledge is enabled when the second argument is at least the third. For example, 120
        // against 80 enables it, and 40 against 80 leaves it as it was. The shared BaseFragment
        // flag is set as well. Nothing here disables the button again.
        binding.webView.setOnScrollChangedCallback((l, t, oldl) -> {
            if (t >= oldl) {
                BaseFragment.setAckButtonEnabled(Boolean.TRUE);
                binding.acknowledgeButton.setEnabled(true);
            }
        });
        if (savedWebViewState == null) {
            binding.webView.loadUrl(FileUtils2.getHtmlFileUrl(this, "isi_humira_android.html", "isi_humira_android.html"));
        } else {
            binding.webView.restoreState(savedWebViewState);
        }
    }

    @Override
    public void onDownloadFinished() {
        // Until this callback runs, the WebView has no client, no scroll callback and no page, so
        // Acknowledge cannot become enabled.
        setupWebView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != binding.acknowledgeButton.getId()) {
            return;
        }
        if (fromDrugSwitch || sessionTimeout) {
            Intent intent = new Intent(this, PatientRegistrationActivity.class);
            intent.putExtra("FROM_DRUG_SWITCH", true);
            // sessionTimeout is sent under both keys. On this path the activity is not finished,
            // so it stays on the back stack.
            intent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", sessionTimeout);
            intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", sessionTimeout);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
        // Applied on both paths.
        overridePendingTransition(R.anim.rightin_activity, R.anim.leftout_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.humira_layout_isi);
        if (getIntent().getExtras() != null) {
            // When extras exist but a key is missing, its flag defaults to true. With no extras at
            // all, both flags stay false, which leads to the SplashActivity path.
            fromDrugSwitch = getIntent().getExtras().getBoolean("FROM_DRUG_SWITCH", true);
            sessionTimeout = getIntent().getExtras().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true);
        }
        // Stays disabled until the scroll callback set in setupWebView enables it.
        binding.acknowledgeButton.setEnabled(false);
        new PageDownloader("isi_humira_android.html",
                "https://content.example/resources/Android/19.0/isi_humira_android.html", this).start();
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
        // A fresh Bundle on each pause replaces any earlier saved state.
        savedWebViewState = new Bundle();
        binding.webView.saveState(savedWebViewState);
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
