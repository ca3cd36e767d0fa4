/*
 * Shows one URL from newInstance's arguments in a WebView where tapped links load nothing.
 * onCreateView inflates the layout and calls setupWebView, which hides the activity's header,
 * configures the WebView with PageWebViewClient and loads currentUrl. The client shows the
 * progress bar while a page loads and reloads once if a finished page has no title. It then sets
 * the toolbar title from a fixed URL-to-title mapping or from the page's own title. onResume
 * repeats that mapping from currentUrl, and onDestroy puts the header back to the visibility saved
 * in setupWebView.
 */
package com.dorviza.patientapp.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;

public class SimpleWebFragment extends BaseFragment {

    private static final String URL_ARG = "url";
    private static final String LOCAL_URL_ARG = "local_url";

    private View headerView;
    private ProgressBar progressBar;

    /**
     * URL this fragment shows. It is empty until setupWebView reads the arguments, and openUrl
     * overwrites it with the URL handed to the new fragment.
     */
    private String currentUrl;
    /**
     * Header visibility that onDestroy restores. It comes from the header view itself or, when the
     * header was already hidden, from BaseActivity.activeInstances.
     */
    private int savedVisibility;
    /**
     * True when the header was INVISIBLE on entry, so onDestroy leaves the header alone.
     */
    private boolean headerWasHidden;
    /**
     * Set by the first empty-title reload and never cleared, so each instance reloads at most
     * once.
     */
    private boolean reloaded;

    public SimpleWebFragment() {
        this.currentUrl = "";
        this.headerWasHidden = false;
    }

    private String getCurrentUrl() {
        return this.currentUrl;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(View view) {
        // Same header handling as WebContentFragment: onDestroy restores the saved visibility unless the
        // header was already hidden.
        if (getActivity() != null && getActivity().findViewById(R.id.logo_holder) != null) {
            headerView = getActivity().findViewById(R.id.logo_holder);

            if (headerView.getVisibility() == View.INVISIBLE) {
                this.headerWasHidden = true;
                // Someone else hid the header, so savedVisibility is copied from the shared static
                // that the hiding fragment wrote, not from the view.
                this.savedVisibility = BaseActivity.activeInstances;
            } else {
                // The chained assignment stores the current visibility both here and in the static
                // BaseActivity.activeInstances, which later fragments read in the branch above.
                this.savedVisibility = BaseActivity.activeInstances = headerView.getVisibility();
                headerView.setVisibility(View.INVISIBLE);
            }
            if (requireActivity().findViewById(R.id.action_bar) != null) {
                requireActivity().findViewById(R.id.action_bar).sendAccessibilityEvent(8);
            }
        }

        WebView webView = view.findViewById(R.id.web_webView);
        progressBar = view.findViewById(R.id.progressBar);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PageWebViewClient());
        // Serves a cached copy whenever one exists, even an expired one, and goes to the network
        // only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Requires arguments, as newInstance sets them; a missing url key yields an empty string.
        this.currentUrl = getArguments().getString(URL_ARG, "");
        webView.loadUrl(this.currentUrl);
    }

    /**
     * Builds the fragment with its URL and asset flag in the arguments bundle, which setupWebView
     * reads once the view is created.
     */
    public static SimpleWebFragment newInstance(boolean isLodUrlFromAsset, String urlToLoad) {
        SimpleWebFragment fragment = new SimpleWebFragment();
        Bundle b = new Bundle();
        b.putString(URL_ARG, urlToLoad);
        b.putBoolean(LOCAL_URL_ARG, isLodUrlFromAsset);
        fragment.setArguments(b);
        return fragment;
    }

    private class PageWebViewClient extends WebViewClient {

        /**
         * Returning true tells WebView the app handled the link, and nothing else happens here, so
         * links tapped in the page load nothing; both overloads behave the same.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

        @Override
        public void onFormResubmission(WebView view, @NonNull Message dontResend, Message resend) {
            // Resends the form data without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Hides the progress bar on an error so it does not keep spinning after a failed load.
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Checks run in order and the first match wins. The ISI asset must match exactly, ignoring
         * case, while the other pages match by substring; for example, a URL ending in the
         * terms-of-use file name gets popup_tou_title. Unknown URLs use the page title lowercased,
         * and a null title leaves the toolbar unchanged. The isAdded guard keeps getResources from
         * being called on a detached fragment.
         */
        private void updateTitle(WebView view, String url) {
            if (isAdded()) {
                if (url.equalsIgnoreCase("file:///android_asset/isi_humira_android.html") || url.contains("https://www.product.example/important-safety-information")) {
                    setToolbarTitleAndRefresh(getResources().getString(R.string.isi_footer).toLowerCase());
                } else if (url.contains("privacy_humira_android.html")) {
                    setToolbarTitleAndRefresh(getResources().getString(R.string.privacy_link_side_menu));
                } else if (url.contains("tou_humira_android.html")) {
                    setToolbarTitleAndRefresh(getResources().getString(R.string.popup_tou_title));
                } else if (url.contains("https://www.prescribing.example/pdf/humira.pdf")) {
                    setToolbarTitleAndRefresh(getResources().getString(R.string.footer_links_prescribing_info).toLowerCase());
                } else if (url.contains("https://www.prescribing.example/pdf/humira_medguide.pdf")) {
                    setToolbarTitleAndRefresh(getResources().getString(R.string.footer_links_med_guide).toLowerCase());
                } else if (view.getTitle() != null) {
                    setToolbarTitleAndRefresh(view.getTitle().toLowerCase());
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // When isAdded() and isVisible() hold, an empty or null title triggers one reload. The early return
            // leaves the title and progress bar untouched until that reload finishes.
            if (isAdded() && isVisible()) {
                if (!reloaded && (view.getTitle() == null || view.getTitle().isEmpty())) {
                    reloaded = true;
                    view.reload();
                    return;
                }
            }
            // Reached when the fragment is not visible, when the one reload has already happened,
            // or when the title is present.
            updateTitle(view, url);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_simple_web_view, container, false);
        // setupWebView needs the inflated view to find the WebView and progress bar, and it starts
        // loading right away.
        setupWebView(mView);

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when the header was already hidden on entry or when no header view was found.
        if (this.headerView != null && !this.headerWasHidden) {
            this.headerView.setVisibility(this.savedVisibility);
        }
    }

    /**
     * Requires a non-null url. A URL equal to currentUrl, ignoring case, does nothing; otherwise
     * currentUrl takes the new value and a new SimpleWebFragment for it is shown through
     * showFragment2.
     */
    public void openUrl(boolean mIsLoadFromLocally, String url) {
        if (!url.equalsIgnoreCase(getCurrentUrl())) {
            this.currentUrl = url;
            showFragment2(newInstance(mIsLoadFromLocally, url), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(true);
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext()) && requireActivity().findViewById(R.id.action_bar) != null) {
            requireActivity().findViewById(R.id.action_bar).sendAccessibilityEvent(8);
        }
        // Same fixed mapping as updateTitle but with no page-title fallback, so any other URL
        // keeps whatever title the toolbar already has.
        if (currentUrl.equalsIgnoreCase("file:///android_asset/isi_humira_android.html") || currentUrl.contains("https://www.product.example/important-safety-information")) {
            setToolbarTitleAndRefresh(getResources().getString(R.string.isi_footer).toLowerCase());
        } else if (currentUrl.contains("privacy_humira_android.html")) {
            setToolbarTitleAndRefresh(getResources().getString(R.string.privacy_link_side_menu));
        } else if (currentUrl.contains("tou_humira_android.html")) {
            setToolbarTitleAndRefresh(getResources().getString(R.string.popup_tou_title));
        } else if (currentUrl.contains("https://www.prescribing.example/pdf/humira.pdf")) {
            setToolbarTitleAndRefresh(getResources().getString(R.string.footer_links_prescribing_info).toLowerCase());
        } else if (currentUrl.contains("https://www.prescribing.example/pdf/humira_medguide.pdf")) {
            setToolbarTitleAndRefresh(getResources().getString(R.string.footer_links_med_guide).toLowerCase());
        }
        hideWaitingDialog();
    }

    @Override
    public boolean isEligibleForRebate() {
        // True only when an activity is attached and its action bar is not VISIBLE; this fragment
        // does not step back inside its WebView.
        return getActivity() != null && getActivity().findViewById(R.id.action_bar).getVisibility() != View.VISIBLE;
    }
}
