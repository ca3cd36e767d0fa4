/*
 * Shows a downloaded safety-information HTML page in a WebView and holds navigation until the user
 * acknowledges it. onCreate reads two intent flags and starts a PageDownloader. When the download
 * reports back, setupWebView loads the local file, or restores the state saved in onPause. The
 * acknowledge button stays disabled and dimmed until the page is scrolled to the end.
 * fromDrugSwitch and switchFromTimeout decide where back, cancel and acknowledge lead:
 * registration, splash, drug selection, a login screen, or the home activity matching the selected
 * drug.
 */
package com.dorviza.upadac.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.dorviza.kotlin.feature_live_chat.LiveChatController;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.WebViewScreenBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.LoginActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.activity.RisaLoginActivity;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.adobe.marketing.mobile.MobileCore;

public class UpadacISIActivity extends UpadacBaseActivity implements PageDownloader.DownloadListener {
    /**
     * This is registered in onCreate with the activity as lifecycle owner, so system back always
     * goes through handleBack.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            UpadacISIActivity.this.handleBack();
        }
    };
    private WebViewScreenBinding binding;
    /**
     * Set in onPause. When it is present, setupWebView restores the saved page instead of loading
     * the file again.
     */
    private Bundle webViewState;
    /**
     * Both flags stay false when the intent has no extras. With extras present but a key missing,
     * readIntentFlags sets that flag to true.
     */
    private boolean fromDrugSwitch;
    private boolean switchFromTimeout;

    private void openLoginScreen() {
        Intent i = new Intent(this, LoginActivity.class);
        // setFlags replaces every flag, including the one added on the line above, so only the
        // setFlags value takes effect. The two login helpers below do the same.
        i.addFlags(67108864);
        i.setFlags(268468224);
        i.putExtra("LOGIN_THROUGH_EMAIL", false);
        this.startActivity(i);
    }

    private void openRisaLoginScreen() {
        Intent i = new Intent(this, RisaLoginActivity.class);
        i.addFlags(67108864);
        i.setFlags(268468224);
        i.putExtra("LOGIN_THROUGH_EMAIL", false);
        this.startActivity(i);
    }

    private void openUpadacLoginScreen() {
        Intent i = new Intent(this, UpadacLoginActivity.class);
        i.addFlags(67108864);
        i.setFlags(268468224);
        i.putExtra("LOGIN_THROUGH_EMAIL", false);
        this.startActivity(i);
    }

    /**
     * The timeout flag wins over the drug-switch flag. For a drug switch, the selected drug name
     * is compared case-insensitively with the two configured product ids, and anything else goes
     * to the Upadac home. With neither flag set, the user goes to drug selection.
     */
    private void routeAfterDrugSwitch() {
        if (this.switchFromTimeout) {
            this.goToLoginForDrug();
        } else if (this.fromDrugSwitch) {
            if (this.getSelectedDrugName().equalsIgnoreCase(ConfigRepository.getHumiraProductId())) {
                this.goToHomeScreen();
            } else if (this.getSelectedDrugName().equalsIgnoreCase(ConfigRepository.getRisaProductId())) {
                this.goToRisaMain();
            } else {
                this.goToUpadacHome();
            }
        } else {
            this.goToSelectDrug();
        }

    }

    /**
     * This runs only from onDownloadFinished. The button starts disabled at 0.6 alpha, and the
     * scroll callback is what can later enable it. Built-in pinch zoom is on while the on-screen
     * zoom buttons are hidden.
     */
    private @SuppressLint({"SetJavaScriptEnabled"}) void setupWebView() {
        this.binding.btnAcknowledge.setOnClickListener(this);
        this.binding.btnAcknowledge.setEnabled(false);
        this.binding.btnAcknowledge.setAlpha(0.6F);
        this.binding.webView.setBackgroundColor(0);
        this.binding.webView.setLayerType(2, null);
        this.binding.webView.setWebViewClient(new UpadacISIActivity.IsiWebViewClient());
        this.binding.webView.getSettings().setAllowFileAccess(true);
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.getSettings().setAllowFileAccess(true);
        this.binding.webView.getSettings().setBuiltInZoomControls(true);
        this.binding.webView.getSettings().setDisplayZoomControls(false);
        this.binding.webView.setOnScrollChangedCallback((scrollX, scrollY, height) -> {
            this.onIsiScrolled(scrollX, scrollY, height);
        });
        this.binding.webView.setVerticalScrollBarEnabled(true);
        // A first load reads the local HTML copy; after a pause, the saved back and forward state
        // is restored instead.
        if (this.webViewState == null) {
            this.binding.webView.loadUrl(FileUtils2.getHtmlFileUrl(this, "isi_rinvoq_android.html", "isi_rinvoq_android.html"));
        } else {
            this.binding.webView.restoreState(this.webViewState);
        }
        // The title and cancel views send their clicks to onClick, where the title acts as back
        // and cancel runs routeAfterDrugSwitch.
        this.findViewById(R.id.actv_title).setOnClickListener(this);
        this.findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    private void readIntentFlags() {
        if (this.getIntent().getExtras() != null) {
            // getBoolean defaults to true here, so a Bundle lacking either key treats that case as
            // a drug switch or a timeout.
            this.fromDrugSwitch = this.getIntent().getExtras().getBoolean("FROM_DRUG_SWITCH", true);
            this.switchFromTimeout = this.getIntent().getExtras().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true);
        }

    }

    private String getSelectedDrugName() {
        // Returning an empty string instead of null keeps the equalsIgnoreCase calls in
        // routeAfterDrugSwitch from throwing.
        return SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getDrugName() != null ? SessionAccess.getSessionSettings().getDrugName() : "";
    }

    private void onIsiScrolled(int scrollX, int scrollY, int height) {
        // The acknowledge button unlocks once the text has been scrolled to the end
        if (scrollY >= height) {
            // Enabling only goes one way: nothing here disables the button when the user scrolls
            // back up. A scrollY exactly equal to height already counts.
            BaseFragment.setAckButtonEnabled(true);
            this.binding.btnAcknowledge.setEnabled(true);
            this.binding.btnAcknowledge.setAlpha(1.0F);
        }

    }

    private void loadIsiPage() {
        (new PageDownloader("isi_rinvoq_android.html", "https://www.brand-resources.example/HComplete/resources/Android/19.0/isi_rinvoq_android.html", this)).start();
    }

    private void goToSelectDrug() {
        // finish removes this screen, so back from drug selection does not return here.
        this.launchIntent(new Intent(this, SelectDrugActivity.class));
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        this.finish();
    }

    @SuppressLint({"NewApi"})
    private void goToHomeScreen() {
        // The flags replace the activity stack, and CANCEL_FROM_SWITCH tells the target activity
        // how it was reached. finishAffinity closes this activity and the ones below it in the
        // task. goToRisaMain and goToUpadacHome follow the same steps.
        Intent i = new Intent(this, HomeActivity.class);
        i.setFlags(268468224);
        i.putExtra("CANCEL_FROM_SWITCH", true);
        LiveChatController.INSTANCE.setSessionActive(true);
        this.launchIntent(i);
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        this.finishAffinity();
    }

    private void goToLoginForDrug() {
        // The stored login drug is read with an empty default and compared case-insensitively with
        // two names. Any other value, including a missing one, opens the Upadac login.
        if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getString("LOGIN_DRUG", ""))) {
            this.openRisaLoginScreen();
        } else if ("HUMIRA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getString("LOGIN_DRUG", ""))) {
            this.openLoginScreen();
        } else {
            this.openUpadacLoginScreen();
        }

    }

    @SuppressLint({"NewApi"})
    private void goToRisaMain() {
        Intent i = new Intent(this, RisaMainActivity.class);
        i.setFlags(268468224);
        i.putExtra("CANCEL_FROM_SWITCH", true);
        LiveChatController.INSTANCE.setSessionActive(true);
        this.launchIntent(i);
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        this.finishAffinity();
    }

    @SuppressLint({"NewApi"})
    private void goToUpadacHome() {
        Intent i = new Intent(this, UpadacHomeActivity.class);
        i.setFlags(268468224);
        i.putExtra("CANCEL_FROM_SWITCH", true);
        LiveChatController.INSTANCE.setSessionActive(true);
        this.launchIntent(i);
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        this.finishAffinity();
    }

    /**
     * In the drug-switch flow, back only closes this screen and returns to the caller; otherwise
     * it moves on to drug selection and finishes.
     */
    public void handleBack() {
        if (this.fromDrugSwitch) {
            this.finish();
        } else {
            this.goToSelectDrug();
        }

    }

    @Override
    public void onDownloadFinished() {
        this.setupWebView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title counts as back only while its visibility check passes.
        if (id == R.id.actv_title && this.findViewById(R.id.actv_title).getVisibility() == 0) {
            this.handleBack();
        } else if (id == R.id.iv_cancel) {
            this.routeAfterDrugSwitch();
        } else if (id == R.id.btn_acknowledge) {
            // The acknowledgement is tracked before any navigation.
            com.dorviza.upadac.utils.AnalyticsTracker.trackLink("safety", "pre registration", "", "", "acknowledge");
            // A timeout passes all three extras as true. A plain drug switch passes only
            // FROM_DRUG_SWITCH as true. Both registration branches leave this activity open, so
            // returning from registration lands here again. Without either flag, the splash opens
            // and this screen finishes.
            if (this.switchFromTimeout) {
                Intent i = new Intent(this, UpadacRegistrationActivity.class);
                i.putExtra("FROM_DRUG_SWITCH", true);
                i.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", true);
                i.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true);
                this.startActivity(i);
                this.overridePendingTransition(R.anim.slide_in_right, R.anim.do_nothing);
            } else if (this.fromDrugSwitch) {
                Intent i = new Intent(this, UpadacRegistrationActivity.class);
                i.putExtra("FROM_DRUG_SWITCH", true);
                i.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", false);
                i.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
                this.startActivity(i);
                this.overridePendingTransition(R.anim.slide_in_right, R.anim.do_nothing);
            } else {
                this.startActivity(new Intent(this, UpadacSplashActivity.class));
                this.overridePendingTransition(R.anim.slide_in_right, R.anim.do_nothing);
                this.finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.dorviza.upadac.utils.AnalyticsTracker.trackScreen("safety", "pre registration", "", "");
        this.applyDefaultStatusBar();
        // The upadac_activity_isi layout is bound through WebViewScreenBinding, which gives the
        // WebView, progress view and button used below.
        this.binding = (WebViewScreenBinding) DataBindingUtil.setContentView(this, R.layout.upadac_activity_isi);
        this.readIntentFlags();
        // The button is disabled before the download starts, so it cannot be pressed while the
        // page is still loading.
        this.binding.btnAcknowledge.setEnabled(false);
        this.loadIsiPage();
        this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
    }

    @Override
    public void onPause() {
        // lifecyclePause pairs with lifecycleStart in onResume. A new Bundle is made on each
        // pause, so only the latest WebView state is kept.
        super.onPause();
        MobileCore.lifecyclePause();
        this.webViewState = new Bundle();
        this.binding.webView.saveState(this.webViewState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
        this.setBackButtonEnabled(true);
        // The cancel button shows only in the drug-switch flow, which is where
        // routeAfterDrugSwitch has targets to choose from.
        this.setCancelButtonVisible(this.fromDrugSwitch);
        this.setTitleText(this.getResources().getString(R.string.nav_title_important_safety_info));
        this.setDarkStatusBar();
    }

    private class IsiWebViewClient extends WebViewClient {
        private IsiWebViewClient() {
        }

        // Links other than local assets and the document viewer open externally
        private String resolveUrl(String url) {
            // A null URL, one of three characters or fewer, or one with the document-viewer prefix
            // is returned unchanged, as are asset URLs. Any other link opens externally through
            // ACTION_VIEW, and the empty string returned tells the caller there is nothing to
            // load.
            if (url != null && url.length() > 3 && !url.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
                if (url.contains("android_asset")) {
                    return url;
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    UpadacISIActivity.this.startActivity(intent);
                    url = "";
                    return url;
                }
            } else {
                return url;
            }
        }

        @Override
        public void onFormResubmission(WebView view, @NonNull Message dontResend, Message resend) {
            // Form data is resent without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            UpadacISIActivity.this.binding.progressWeb.setVisibility(4);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            UpadacISIActivity.this.binding.progressWeb.setVisibility(0);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView's own navigation, so a page loads only through the
            // explicit loadUrl. An external link such as an https page opens once in another app;
            // the second resolveUrl call happens only for URLs that come back unchanged, which has
            // no side effect.
            String resolvedUrl = this.resolveUrl(url);
            if (resolvedUrl != null && !resolvedUrl.isEmpty()) {
                view.loadUrl(this.resolveUrl(url));
            }

            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
            // A non-null URL string always comes back from resolveUrl as itself or as "", so
            // isEmpty alone is enough here.
            String resolvedUrl = this.resolveUrl(url.getUrl().toString());
            if (!resolvedUrl.isEmpty()) {
                view.loadUrl(this.resolveUrl(url.getUrl().toString()));
            }

            return true;
        }
    }
}
