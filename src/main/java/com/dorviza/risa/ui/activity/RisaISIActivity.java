/*
 * Shows the ISI page in a WebView and routes the user on from it. onCreate reads the drug-switch
 * and session-timeout flags and starts a PageDownloader for the HTML file; the WebView is only set
 * up in onDownloadFinished, which loads the local file or restores state saved in onPause.
 * Scrolling enables the acknowledge button. Acknowledge, Continue and Close/Back each pick a
 * registration, home, login or drug-selection screen from the two flags and the stored login drug.
 * Every link tapped in the WebView is handled by ISIWebViewClient instead of the WebView.
 */
package com.dorviza.risa.ui.activity;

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

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_live_chat.LiveChatController;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.IsiAcknowledgeBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.LoginActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;
import com.adobe.marketing.mobile.MobileCore;

public class RisaISIActivity extends RisaBaseActivity implements View.OnClickListener, PageDownloader.DownloadListener {

    /**
     * Set in onCreate; the WebView client callbacks also use it to show and hide the progress
     * view.
     */
    private IsiAcknowledgeBinding binding;
    /**
     * Written on every onPause. When it is set at the time setupWebView runs, the saved state is
     * restored instead of the file being reloaded.
     */
    private Bundle savedWebViewState;
    /**
     * Both flags stay false when the intent has no extras. When extras exist but a key is missing,
     * readIntentFlags sets that flag to true.
     */
    private boolean fromDrugSwitch;
    private boolean sessionTimeout;

    /**
     * Both shouldOverrideUrlLoading variants return true, so the WebView never navigates by
     * itself. Only URLs for which handleUrlLoad returns a non-empty value are loaded, through
     * loadUrl.
     */
    private class ISIWebViewClient extends WebViewClient {
        // Opens external links outside the app and returns the URL the WebView should load itself
        private String handleUrlLoad(String url) {
            // A null URL, one of three characters or fewer, or one with the document-viewer prefix
            // is returned unchanged. An android_asset URL is returned so it loads in place. Any
            // other URL, such as an https link, is sent to an ACTION_VIEW intent and "" is
            // returned, so it is not loaded here.
            if (url != null && url.length() > 3 && !url.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
                if (url.contains("android_asset")) {
                    return url;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link; it is not loaded in the WebView either.
                }
                url = "";
            }
            return url;
        }

        @Override
        public void onFormResubmission(WebView view, @NonNull Message dontResend, Message resend) {
            // Form data is sent again without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressWeb.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.progressWeb.setVisibility(View.VISIBLE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This is the string variant for older platforms; the null check is needed because
            // handleUrlLoad returns null for a null URL.
            String url1 = handleUrlLoad(url);
            if (url1 != null && !url1.isEmpty()) {
                view.loadUrl(handleUrlLoad(url));
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!handleUrlLoad(request.getUrl().toString()).isEmpty()) {
                view.loadUrl(handleUrlLoad(request.getUrl().toString()));
            }
            return true;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Acknowledge stays disabled until onScrollChanged enables it.
        binding.btnAcknowledge.setOnClickListener(this);
        binding.btnAcknowledge.setEnabled(false);
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.webView.setWebViewClient(new ISIWebViewClient());
        // File access lets the WebView load the local file URL built from the downloaded page.
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        // The lambda passes the binding WebView's three scroll values straight to onScrollChanged.
        binding.webView.setOnScrollChangedCallback((l, t, oldl) -> onScrollChanged(l, t, oldl));
        binding.webView.setVerticalScrollBarEnabled(true);

        if (savedWebViewState == null) {
            // The file name matches the one PageDownloader is given in loadIsiDocument.
            String filePath = FileUtils2.getHtmlFileUrl(this, "isi_skyrizi_android.html", "isi_skyrizi_android.html");
            binding.webView.loadUrl(filePath);
        } else {
            binding.webView.restoreState(savedWebViewState);
        }

        findViewById(R.id.tv_close_slash).setOnClickListener(this);
        findViewById(R.id.tv_continue2).setOnClickListener(this);
        AccessibilityHelper.markAsButton(findViewById(R.id.tv_close_slash));
        AccessibilityHelper.markAsButton(findViewById(R.id.tv_continue2));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Close acts only while its view is visible.
        if (i == R.id.tv_close_slash && findViewById(R.id.tv_close_slash).getVisibility() == View.VISIBLE) {
            onBackPressedAction();
        } else if (i == R.id.tv_continue2) {
            onContinueClicked();
        } else if (i == R.id.btn_acknowledge) {
            AnalyticsTracker.trackCrossInteraction("safety", "pre registration", "", "", "acknowledge");
            // The session timeout is checked before the drug switch. Both registration paths keep
            // this activity on the back stack; only the last path finishes it.
            if (sessionTimeout) {
                Intent intent = new Intent(this, RisaRegistrationActivity.class);
                intent.putExtra("FROM_DRUG_SWITCH", true);
                intent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", true);
                intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (fromDrugSwitch) {
                Intent intent = new Intent(this, RisaRegistrationActivity.class);
                intent.putExtra("FROM_DRUG_SWITCH", true);
                intent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", false);
                intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                startActivity(new Intent(this, RisaSplashActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        }
    }

    private void openRisaLogin() {
        Intent loginIntent = new Intent(this, RisaLoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces the CLEAR_TOP flag added on the line before, so the login screen
        // starts in a new, cleared task.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(loginIntent);
    }

    private void openUpadacLogin() {
        Intent loginIntent = new Intent(this, UpadacLoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(loginIntent);
    }

    private void onContinueClicked() {
        if (sessionTimeout) {
            openLoginForDrug();
        } else if (fromDrugSwitch) {
            // The current app session's promo code is compared with the configured product ids,
            // and any promo code that matches neither opens the Upadac home.
            if (ViewState.getInstance().getAppSession().getPromoCode().equalsIgnoreCase(ConfigRepository.getHumiraProductId())) {
                goToHomeWithSwitch();
            } else if (ViewState.getInstance().getAppSession().getPromoCode().equalsIgnoreCase(ConfigRepository.getRisaProductId())) {
                goToRisaMainWithSwitch();
            } else {
                goToUpadacHomeWithSwitch();
            }
        } else {
            navigateToSelectDrug();
        }
    }

    private void readIntentFlags() {
        if (getIntent().getExtras() != null) {
            // Both flags default to true, so extras without these keys are treated as a drug
            // switch after a session timeout.
            fromDrugSwitch = getIntent().getExtras().getBoolean("FROM_DRUG_SWITCH", true);
            sessionTimeout = getIntent().getExtras().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true);
        }
    }

    // Enables the acknowledge button once the ISI has been scrolled through
    private void onScrollChanged(int l, int t, int oldl) {
        // Acknowledge is enabled once the second scroll value is at least the third. Nothing
        // disables it again, and the shared flag in BaseFragment is set as well.
        if (t >= oldl) {
            BaseFragment.setAckButtonEnabled(Boolean.TRUE);
            binding.btnAcknowledge.setEnabled(true);
        }
    }

    private void loadIsiDocument() {
        // This activity is the listener, so setupWebView, and with it the whole WebView setup,
        // waits for onDownloadFinished.
        PageDownloader downloader = new PageDownloader("isi_skyrizi_android.html",
                "https://www.patientportal.example/HComplete/resources/Android/19.0/isi_skyrizi_android.html", this);
        downloader.start();
    }

    private void navigateToSelectDrug() {
        Intent intent = new Intent(this, SelectDrugActivity.class);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @SuppressLint("NewApi")
    private void goToHomeWithSwitch() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("CANCEL_FROM_SWITCH", true);

        // Live chat is marked active before the home screen starts in a cleared task, and
        // finishAffinity closes the remaining activities.
        LiveChatController.INSTANCE.setSessionActive(true);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finishAffinity();
    }

    private void openLoginForDrug() {
        // The stored login drug picks the login screen, and any other value opens the general
        // LoginActivity.
        if ("UPADAC".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            openUpadacLogin();
        } else if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            openRisaLogin();
        } else {
            openLogin();
        }
    }

    @SuppressLint("NewApi")
    private void goToRisaMainWithSwitch() {
        Intent intent = new Intent(this, RisaMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("CANCEL_FROM_SWITCH", true);

        LiveChatController.INSTANCE.setSessionActive(true);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finishAffinity();
    }

    @SuppressLint("NewApi")
    private void goToUpadacHomeWithSwitch() {
        Intent intent = new Intent(this, UpadacHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("CANCEL_FROM_SWITCH", true);
        LiveChatController.INSTANCE.setSessionActive(true);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finishAffinity();
    }

    private void openLogin() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(loginIntent);
    }

    public void onBackPressedAction() {
        // After a drug switch, Back just finishes and returns to the previous screen; otherwise it
        // opens drug selection.
        if (fromDrugSwitch) {
            finish();
        } else {
            navigateToSelectDrug();
        }
    }

    @Override
    public void onDownloadFinished() {
        setupWebView();
    }

    /**
     * Enabled from the start and registered in onCreate, so every back press goes to
     * onBackPressedAction.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackPressedAction();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackCrossPage("safety", "pre registration", "", "");
        setTransparentStatusBar();
        // The layout must be set before the flags are read and the button is disabled, because
        // binding is null until then.
        binding = DataBindingUtil.setContentView(this, R.layout.risa_layout_isi);
        readIntentFlags();
        binding.btnAcknowledge.setEnabled(false);
        loadIsiDocument();

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
        // A new Bundle is made on each pause; it is only used if setupWebView runs again.
        savedWebViewState = new Bundle();
        binding.webView.saveState(savedWebViewState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        setBackButtonVisible(true);
        // The back button is always shown, while the cancel text appears only for a drug switch.
        setCancelTextVisible(fromDrugSwitch);
        showHeaderTitle(getResources().getString(R.string.important_isi));
    }
}
