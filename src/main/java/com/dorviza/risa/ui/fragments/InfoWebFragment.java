/*
 * Shows one info page in a WebView once a PageDownloader run for it has finished, and routes the
 * links the page opens. onCreateView reads the URL argument into mUrl and starts the downloader
 * with that value and getRemoteUrl's address; onDownloadFinished then calls setupWebView, which
 * loads the page and records mInitialUrl. InfoWebViewClient routes each link by kind: mail links
 * go to a chooser, the privacy page to a new InfoWebFragment, PDFs to a DocumentWebFragment
 * through the docs viewer, asset pages load in place, and other links apart from docs-viewer ones
 * go to an external app. mInitialUrl and the static mWebView steer onBackPressed, and
 * shouldClearHistory lets loadNewUrl wipe history on the next finished page.
 */
package com.dorviza.risa.ui.fragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.R;
import com.dorviza.risa.utils.AnalyticsTracker;

/**
 * Shows one HTML page in a WebView. onCreateView starts a PageDownloader for the page, and the WebView is
 * set up only when onDownloadFinished is called.
 */
public class InfoWebFragment extends BaseRisaFragment implements PageDownloader.DownloadListener {

    /**
     * Argument keys. newInstance writes these, and onCreateView and setupWebView read them back.
     */
    private static final String URL_KEY = "url";
    private static final String LOCAL_URL_KEY = "local_url";
    private static final String TITLE_KEY = "title";

    /**
     * Static, so every instance shares it, and it holds the WebView of whichever instance last ran
     * setupWebView; onBackPressed and onPageFinished act on this field rather than on their own
     * view.
     */
    @SuppressLint("StaticFieldLeak")
    private static WebView mWebView;
    private View rootView;
    /**
     * Set by loadNewUrl and consumed by the next onPageFinished, which then clears the WebView's
     * back history.
     */
    private Boolean shouldClearHistory = false;
    /**
     * mUrl is the current page: the argument, a later asset URL the user followed, or empty after
     * an external link. mInitialUrl is the first page loaded, resolved to a file URL for asset
     * pages, and marks where back navigation stops.
     */
    private String mUrl = "", mInitialUrl = "";
    private View mRisaActivityView;
    private int mRisaActivityViewPreviousState;

    private ProgressBar mProgressBar;

    /**
     * Maps a local page file name to the remote address handed to PageDownloader. Three names have
     * their own pages; every other value, including an empty string or a full https URL, gets the
     * important-safety-information page.
     */
    private static String getRemoteUrl(String localFileName) {
        return switch (localFileName) {
            case "privacy_skyrizi_android.html" ->
                    "https://www.app-resources.example/HComplete/resources/Android/privacy_skyrizi_android.html";
            case "tou_skyrizi_android.html" ->
                    "https://www.app-resources.example/HComplete/resources/Android/tou_skyrizi_android.html";
            case "mobile_terms_skyrizi_android.html" ->
                    "https://www.app-resources.example/HComplete/resources/Android/mobile_terms_skyrizi_android.html";
            default ->
                    "https://www.app-resources.example/HComplete/resources/Android/19.0/isi_skyrizi_android.html";
        };
    }

    /**
     * Returns the URL to load in this WebView, or an empty string when the link was handled
     * elsewhere. Checks run in order. A URL whose last three characters are pdf in any case opens
     * in a new DocumentWebFragment behind the docs viewer prefix, so an asset file ending in .pdf
     * goes there too. An asset URL is returned and becomes mUrl. Anything else goes to an external
     * app and clears mUrl. Null, URLs of three characters or fewer, and docs-viewer URLs return
     * unchanged without touching mUrl.
     */
    private String handleUrl(String url) {
        String finalUrl = url;
        String pdf = "pdf";
        if (url != null && url.length() > 3 && !url.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
            if (url.substring(url.length() - 3, url.length()).equalsIgnoreCase(pdf)) {
                showFragment2(
                        DocumentWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=" + url), true);
                finalUrl = "";
            } else if (url.contains("android_asset")) {
                mUrl = url;
                return finalUrl;
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                    // no installed app handles this link
                }
                // Clearing mUrl lets loadNewUrl reopen the page that was showing, since its
                // equality test no longer matches, and leaves onResume with no title to set.
                finalUrl = "";
                mUrl = "";
            }

        }
        return finalUrl;
    }

    private String getCurrentUrl() {
        return mUrl;
    }

    /**
     * Hides the front container first and keeps its visibility so onDestroy can restore it. Then it
     * configures the WebView and loads the argument URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(View rootView) {

        //hide the front risa view
        if (getActivity() != null) {
            if (getActivity().findViewById(R.id.risaView_FragmentContainer) != null) {
                if (mRisaActivityView == null) {
                    mRisaActivityView = getActivity().findViewById(R.id.risaView_FragmentContainer);
                    mRisaActivityViewPreviousState = mRisaActivityView.getVisibility();
                }
                mRisaActivityView.setVisibility(View.INVISIBLE);
            }
        }
        mProgressBar = rootView.findViewById(R.id.web_view_progress_bar);
        mWebView = rootView.findViewById(R.id.webView);

        mWebView.setWebViewClient(new InfoWebViewClient());

        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        // With zoom support off the page cannot be zoomed, even though the built-in controls are
        // enabled above.
        mWebView.getSettings().setSupportZoom(false);
        if (getArguments() != null) {
            boolean isLocalUrl = getArguments().getBoolean(LOCAL_URL_KEY, false);
            mUrl = getArguments().getString(URL_KEY, "");
            mInitialUrl = mUrl;
            // Asset pages are resolved by FileUtils2 into a file URL, and mInitialUrl keeps that
            // resolved form so onBackPressed can compare it with mWebView.getUrl().
            if (isLocalUrl) {
                mWebView.loadUrl(FileUtils2.getHtmlFileUrl(requireContext(), mUrl, mUrl));
                mInitialUrl = FileUtils2.getHtmlFileUrl(requireContext(), mUrl, mUrl);
            } else {
                mWebView.loadUrl(mUrl);
            }
        }
        setNavigationEnabled(true);
    }

    /**
     * Opens the privacy asset page in a new InfoWebFragment instead of following the link inside
     * this WebView.
     */
    private void showPrivacyPage(String title) {
        showFragment2(newInstance(
                true, "privacy_skyrizi_android.html", title), true);
    }

    /**
     * isAssetHtmlFile makes setupWebView treat url as a file name to resolve through FileUtils2,
     * rather than as an address to load directly.
     */
    public static InfoWebFragment newInstance(boolean isAssetHtmlFile, String url, String title) {
        InfoWebFragment fragment = new InfoWebFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putBoolean(LOCAL_URL_KEY, isAssetHtmlFile);
        args.putString(TITLE_KEY, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the toolbar title and an analytics state for known pages. Checks run in order and the
     * first substring match wins. Returns at once when isAdded() is false.
     */
    private void updateTitleForUrl(WebView view, String url) {
        if (!isAdded()) return;
        if (url.contains("isi_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.important_safety_information).toLowerCase());
            AnalyticsTracker.trackRisaPage("important safety information", "account", "skyrizi info", "");
        } else if (url.contains("https://www.product-info.example/important-safety-information")) {
            setToolbarTitle(getResources().getString(R.string.important_safety_information).toLowerCase());
            AnalyticsTracker.trackRisaPage("important safety information", "account", "skyrizi info", "");
        } else if (url.contains("privacy_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.privacy_policy));
            AnalyticsTracker.trackRisaPage("privacy policy", "account", "about app", "");
        } else if (url.contains("tou_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.terms_of_use));
            AnalyticsTracker.trackRisaPage("terms of use", "account", "about app", "");
        } else if (url.contains("mobile_terms_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.terms_and_conditions));
            AnalyticsTracker.trackRisaPage("mobile terms & conditions", "account", "about app", "");
        } else if (url.contains("https://www.rx-documents.example/pdf/skyrizi_pi.pdf")) {
            setToolbarTitle(getResources().getString(R.string.prescribing_information).toLowerCase());
            AnalyticsTracker.trackRisaPage("prescribing information", "account", "skyrizi info", "");
        } else if (url.contains("https://www.rx-documents.example/pdf/skyrizi_medguide.pdf")) {
            setToolbarTitle(getResources().getString(R.string.medication_guide).toLowerCase());
            AnalyticsTracker.trackRisaPage("medication guide", "account", "skyrizi info", "");
        } else if (view.getTitle() != null) {
            setToolbarTitle((view.getTitle().toLowerCase()));
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                   @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_info_web_layout, container, false);

        if (getArguments() != null) {
            // mUrl has to be set before the downloader starts, because getRemoteUrl maps it; with
            // no arguments it stays empty and the default remote page is used.
            mUrl = getArguments().getString(URL_KEY, "");
        }

        (new PageDownloader(mUrl, getRemoteUrl(mUrl), this)).start();
        return rootView;
    }

    @Override
    public void onDownloadFinished() {
        // Setup is skipped if the fragment was detached, its activity is finishing, or no view
        // exists, and in those cases the page is never loaded.
        if (isAdded() && !requireActivity().isFinishing() && rootView != null) {
            setupWebView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //restore the previous visibility of the front risa view

        if (mRisaActivityView != null) {
            mRisaActivityView.setVisibility(mRisaActivityViewPreviousState);
        }
    }

    /**
     * Checks run in order and the first that applies decides. A hidden profile container gives
     * true. A missing WebView, no history, or the fixed contact-us start page gives false. A
     * contact page reached from another start page reloads the start page. Otherwise the WebView
     * steps back and returns true, unless it is already on the start page.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() != null) {
            if (getActivity().findViewById(
                    R.id.risaProfile_FragmentContainer).getVisibility() != View.VISIBLE) {
                return true;
            }
        }

        if (null == mWebView || !mWebView.canGoBack()) {
            return false;
        }

        if (mInitialUrl.equalsIgnoreCase("https://www.company-site.example/contactus.html")) {
            return false;
        }

        // Example: opened on an asset page and now showing a contact.html page, history and the
        // memory cache are cleared (false keeps disk files) and the start page reloads, so back
        // lands on the start page instead of stepping through the contact pages.
        if (mWebView.getUrl().contains("contact.html")) {
            if (!mInitialUrl.contains("contact.html")) {
                mWebView.clearHistory();
                mWebView.clearCache(false);
                mWebView.loadUrl(mInitialUrl);
                return true;
            }
        }

        // contains() rather than equals(), so the start URL with an added anchor or query string
        // still counts as the start page and back returns false.
        if (mWebView.getUrl().contains(mInitialUrl)) {
            return false;
        } else {
            mWebView.goBack();
            return true;
        }

    }

    /**
     * shouldClearHistory is set even when the URL matches and nothing opens, so the next finished
     * page in this WebView drops its history anyway; the equality test ignores case.
     */
    public void loadNewUrl(boolean isLodUrlFromAsset, String newUrl, String title) {
        shouldClearHistory = true;
        if (!newUrl.equalsIgnoreCase(getCurrentUrl())) {
            mUrl = newUrl;
            openLocalWebPage(isLodUrlFromAsset, newUrl, title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            setNavigationEnabled(true);
            // Forces the profile container visible on each resume, which also lets onBackPressed
            // get past its first check.
            getActivity().findViewById(R.id.risaProfile_FragmentContainer).setVisibility(View.VISIBLE);
        }
        setToolbarEnabled(false);
        // Title-only restore from mUrl with no analytics call; PDF and unknown pages keep whatever
        // title the toolbar already shows.
        if (mUrl.contains("isi_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.important_safety_information).toLowerCase());
        } else if (mUrl.contains("https://www.product-info.example/important-safety-information")) {
            setToolbarTitle(getResources().getString(R.string.important_safety_information).toLowerCase());
        } else if (mUrl.contains("privacy_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.privacy_policy));
        } else if (mUrl.contains("tou_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.terms_of_use));
        } else if (mUrl.contains("mobile_terms_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.terms_and_conditions));
        }

        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext())
                && requireActivity().findViewById(R.id.risaProfile_FragmentContainer) != null) {
            //move the accessibility focus to the container
            requireActivity().findViewById(R.id.risaProfile_FragmentContainer).sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Both shouldOverrideUrlLoading variants check in the same order: mail links, then the privacy
     * page, then handleUrl. Each returns true, so the WebView never follows a link on its own.
     */
    private class InfoWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The test is a substring match anywhere in the URL, and the chooser opens with an
            // empty recipient rather than the link's address.
            if (url.contains("mailto")) {
                sendEmail("");
            } else if (url.contains("privacy_skyrizi_android.html")) {
                showPrivacyPage(getString(R.string.privacy_policy));
            } else if (!handleUrl(url).isEmpty()) {
                view.loadUrl(handleUrl(url));
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.getUrl().toString().contains("mailto")) {
                sendEmail("");
            } else if (request.getUrl().toString().contains("privacy_skyrizi_android.html")) {
                showPrivacyPage(getString(R.string.privacy_policy));
            } else if (!handleUrl(request.getUrl().toString()).isEmpty()) {
                view.loadUrl(handleUrl(request.getUrl().toString()));
            }
            return true;
        }

        @Override
        public void onFormResubmission(WebView view, @NonNull Message dontResend,
                                       Message resend) {
            resend.sendToTarget();
        }

        /**
         * Builds a plain-text ACTION_SEND intent whose single recipient is the given address and
         * shows it through a chooser.
         */
        void sendEmail(String addate) {
            String address;
            address = addate;
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});

            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.INVISIBLE);

            // History is cleared once the new page has finished; clearHistory keeps the current
            // page and drops the entries before it.
            if (shouldClearHistory) {
                shouldClearHistory = false;
                mWebView.clearHistory();
            }

            updateTitleForUrl(view, url);
            mWebView.setEnabled(true);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            mProgressBar.setVisibility(View.INVISIBLE);
        }

    }
}
