/*
 * Shows a page in a WebView after a download step and routes in-page links and back navigation
 * itself. onCreateView starts a PageDownloader with the argument URL, a remote URL from
 * privacyUrlFor and this fragment as listener. setupWebView runs only from onDownloadFinished, so
 * the WebView is configured and loaded only after that callback. ContentWebViewClient routes each
 * tapped link through handleUrl and related checks. originalUrl keeps the first loaded URL, which
 * isEligibleForRebate uses to step back through the WebView history.
 */
package com.dorviza.patientapp.ui.fragments;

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
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.FileUtils2;

public class WebContentFragment extends BaseFragment implements PageDownloader.DownloadListener {

    /**
     * The WebView from this instance's setupWebView call, and the back logic acts on that one.
     */
    @SuppressLint("StaticFieldLeak")
    private WebView webView;

    private static final String URL_ARG = "url";
    private static final String LOCAL_URL_ARG = "local_url";
    private static final String TITLE_ARG = "title";

    /**
     * Inflated root, kept from onCreateView until the download callback passes it to setupWebView.
     */
    private View view;
    private View headerView;
    private ProgressBar progressBar;

    /**
     * Page name or URL being shown. It is set from the arguments and by openContent; handleUrl
     * sets it for asset links and clears it for external ones.
     */
    private String currentUrl;
    /**
     * URL first loaded: the argument URL, or its file URL for local pages. isEligibleForRebate
     * stops stepping back once the WebView reaches it.
     */
    private String originalUrl;
    private int savedVisibility;
    private boolean headerWasHidden;
    /**
     * Set by openContent. The next finished page, other than the special viewer case, clears the
     * WebView history once and resets the flag.
     */
    private Boolean clearHistoryPending = false;

    public WebContentFragment() {
        currentUrl = "";
        originalUrl = "";
        headerWasHidden = false;
    }

    private String getCurrentUrl() {
        return this.currentUrl;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(View view) {
        // Saves the header's visibility so onDestroy can restore it. If the header was already INVISIBLE,
        // headerWasHidden stops onDestroy from changing it.
        if (getActivity() != null && getActivity().findViewById(R.id.logo_holder) != null) {
            headerView = getActivity().findViewById(R.id.logo_holder);

            if (headerView.getVisibility() == View.INVISIBLE) {
                headerWasHidden = true;
                // Copies the value that the hiding fragment stored in the shared static
                // BaseActivity.activeInstances.
                this.savedVisibility = BaseActivity.activeInstances;
            } else {
                this.savedVisibility = BaseActivity.activeInstances = headerView.getVisibility();
                headerView.setVisibility(View.INVISIBLE);
            }
        }

        progressBar = view.findViewById(R.id.progressBar);
        webView = view.findViewById(R.id.web_webView);
        webView.setWebViewClient(new ContentWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Local pages arrive as bare file names, which FileUtils2 turns into a loadable URL;
            // currentUrl keeps the bare name that onResume compares against.
            boolean isLocalUrl = bundle.getBoolean(LOCAL_URL_ARG, false);
            this.currentUrl = bundle.getString(URL_ARG, "");
            originalUrl = currentUrl;
            if (isLocalUrl) {
                // loading local
                webView.loadUrl(FileUtils2.getHtmlFileUrl(requireContext(), currentUrl, currentUrl));
                // Storing the file URL rather than the bare name lets the contains(originalUrl)
                // check in isEligibleForRebate recognise the start page.
                originalUrl = FileUtils2.getHtmlFileUrl(requireContext(), currentUrl, currentUrl);
            } else {
                webView.loadUrl(currentUrl);
            }
        }
        setActionBarEnabled(true);
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext()) && requireActivity().findViewById(R.id.action_bar) != null) {
            requireActivity().findViewById(R.id.action_bar).sendAccessibilityEvent(8);
        }
    }

    private String handleUrl(String url) {
        String urlToLoad = url;
        if (urlToLoad != null && urlToLoad.length() > 3 && !urlToLoad.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
            String extension = urlToLoad.substring(urlToLoad.length() - 3, urlToLoad.length());
            // The comparison ignores case, so ".PDF" matches too.
            if (extension.equalsIgnoreCase("pdf")) {
                urlToLoad = "https://docs.google.com/gview?embedded=true&url=" + urlToLoad;
                showFragment2(SimpleWebFragment.newInstance(false, urlToLoad), true);
                urlToLoad = "";
            } else if (urlToLoad.contains("android_asset")) {
                this.currentUrl = urlToLoad;
            } else {
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                    // No installed app handles this URL.
                }
                this.currentUrl = "";
                urlToLoad = "";
            }
        }
        return urlToLoad;
    }

    /**
     * Accesses Privacy version specific URL
     *
     * @param url - ISI, Privacy, Terms of Use etc. name
     * @return privacy version specific URL
     */
    private static String privacyUrlFor(String url) {
        // Exact, case-sensitive names map to their remote URLs; any other value, including a full
        // URL, falls to the default branch.
        switch (url) {
            case "privacy_humira_android.html":
                return "https://www.content.example/HComplete/resources/Android/privacy_humira_android.html";
            case "tou_humira_android.html":
                return "https://www.content.example/HComplete/resources/Android/tou_humira_android.html";
            case "mobile_terms_humira_android.html":
                return "https://www.content.example/HComplete/resources/Android/mobile_terms_humira_android.html";
            default:
                return "https://www.content.example/HComplete/resources/Android/19.0/isi_humira_android.html";
        }
    }

    /**
     * Opens the privacy page with the given title
     */
    private void openPrivacyPage(String title) {
        showFragment2(newInstance(true, "privacy_humira_android.html", title), true);
    }

    public static WebContentFragment newInstance(boolean isLodUrlFromAsset, String urlToLoad, String title) {
        WebContentFragment fragment = new WebContentFragment();
        Bundle b = new Bundle();
        b.putString(URL_ARG, urlToLoad);
        b.putBoolean(LOCAL_URL_ARG, isLodUrlFromAsset);
        b.putString(TITLE_ARG, title);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Known pages get fixed titles from resources. Any other page uses its own title, lowercased.
     * Nothing changes unless isAdded() is true.
     */
    private void updateTitle(WebView view, String url) {
        if (this.isAdded()) {
            // Substring checks match both bare page names and the full remote URLs returned by
            // privacyUrlFor.
            if (url.contains("isi_humira_android.html")) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.isi_footer).toLowerCase());
            } else if (url.contains("privacy_humira_android.html")) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.privacy_link));
            } else if (url.contains("tou_humira_android.html")) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.popup_tou_title));
            } else if (url.contains("mobile_terms_humira_android.html")) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.popup_terms_of_use_title));
            } else {
                setToolbarTitleAndRefresh(view.getTitle().toLowerCase());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_web_view, container, false);

        Bundle bundle = getArguments();
        // Read here, before setupWebView, because privacyUrlFor needs the name to choose the
        // remote URL given to PageDownloader.
        if (bundle != null)
            this.currentUrl = bundle.getString(URL_ARG, "");

        new PageDownloader(this.currentUrl, privacyUrlFor(this.currentUrl), this).start();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the header only if this fragment was the one that hid it.
        if (this.headerView != null && !this.headerWasHidden) {
            this.headerView.setVisibility(this.savedVisibility);
        }
    }

    @Override
    public void onDownloadFinished() {
        // isAdded is checked first so requireActivity does not throw on a detached fragment; the
        // view check guards against a callback arriving without an inflated layout.
        if (isAdded() && !this.requireActivity().isFinishing() && view != null)
            setupWebView(view);
    }

    public void openContent(boolean mIsLoadFromLocally, String url, String title) {
        // Set before the URL comparison, so even a repeated URL clears the history at the next
        // finished page.
        clearHistoryPending = true;
        // url must be non-null; an equal URL, ignoring case, skips showLocalOrRemoteWebPage.
        if (!url.equalsIgnoreCase(getCurrentUrl())) {
            this.currentUrl = url;
            showLocalOrRemoteWebPage(mIsLoadFromLocally, url, title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the action bar to VISIBLE on each resume.
        if (getActivity() != null)
            getActivity().findViewById(R.id.action_bar).setVisibility(View.VISIBLE);

        // These are exact comparisons that ignore case, so only bare page names or the ISI web URL
        // match. After handleUrl stores a full asset URL, none of them match and the title stays
        // as updateTitle set it.
        if (currentUrl.equalsIgnoreCase("isi_humira_android.html")
                || currentUrl.equalsIgnoreCase("https://www.product.example/important-safety-information")) {
            setToolbarTitleAndRefresh(getResources().getString(R.string.isi_footer).toLowerCase());
        } else if (currentUrl.equalsIgnoreCase("privacy_humira_android.html")) {
            setToolbarTitleAndRefresh(getResources().getString(R.string.privacy_link));
        } else if (currentUrl.equalsIgnoreCase("tou_humira_android.html")) {
            setToolbarTitleAndRefresh(getResources().getString(R.string.popup_tou_title));
        } else if (currentUrl.equalsIgnoreCase("mobile_terms_humira_android.html")) {
            setToolbarTitleAndRefresh(getResources().getString(R.string.popup_terms_of_use_title));
        }
        hideWaitingDialog();
    }

    @Override
    public boolean isEligibleForRebate() {

        // While the action bar is hidden, returns true without touching the WebView.
        if (getActivity() != null && getActivity().findViewById(R.id.action_bar).getVisibility() != View.VISIBLE)
            return true;
        // Checks run in order. Suppose the start page was a local file URL and a second asset page
        // is now showing: the current URL does not contain originalUrl, so goBack runs and true is
        // returned. Once back on the start page, the contains check returns false. With no back
        // history at all, the result is false.
        if (webView != null && webView.canGoBack()) {
            // A contact-us start page never steps back through the WebView.
            if (originalUrl.equalsIgnoreCase("https://www.company.example/contactus.html")) {
                return false;
            }
            // Leaving a contact page reloads the original page with a fresh history
            if (webView.getUrl().contains("contact.html") && !originalUrl.contains("contact.html")) {
                webView.clearHistory();
                webView.clearCache(false);
                webView.loadUrl(originalUrl);
                return true;
            }
            // The start page has been reached; because this is a contains check, extra query or
            // fragment text still matches, and the WebView goes no further back.
            if (webView.getUrl().contains(originalUrl)) {
                return false;
            }
            webView.goBack();
            return true;
        }
        return false;
    }

    private class ContentWebViewClient extends WebViewClient {

        @Override
        public void onFormResubmission(WebView view, @NonNull Message dontResend, Message resend) {
            resend.sendToTarget();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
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

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only this exact viewer URL is special-cased: a finished load with an empty, non-null
            // title reloads and leaves the progress bar showing. There is no reload flag here, so
            // every such finish reloads again. The URL can load in this WebView because handleUrl
            // returns already-prefixed URLs unchanged.
            if (url.equalsIgnoreCase("https://docs.google.com/gview?embedded=true&url=https://www.prescribing.example/pdf/humira.pdf")) {
                if (view.getTitle() != null) {
                    if (view.getTitle().isEmpty()) {
                        view.reload();
                    }
                }
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                // Clears the history once after openContent, then resets the flag so later pages
                // keep their history.
                if (clearHistoryPending){
                    clearHistoryPending = false;
                    webView.clearHistory();
                }
                updateTitle(view, url);
                webView.setEnabled(true);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This is a substring match, so any URL containing mailto opens the chooser; the
            // link's address is not passed on, because sendEmail gets an empty string. Returning
            // true on every path means the WebView never loads a link by itself; only the loadUrl
            // call below loads.
            if (url.contains("mailto")) {
                sendEmail("");
            } else if (url.contains("privacy_humira_android.html")) {
                openPrivacyPage(getString(R.string.privacy_link));
            } else if (!handleUrl(url).isEmpty()) {
                view.loadUrl(handleUrl(url));
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Same routing as the String overload, applied to the request's URL.
            if (request.getUrl().toString().contains("mailto")) {
                sendEmail("");
            } else if (request.getUrl().toString().contains("privacy_humira_android.html")) {
                openPrivacyPage(getString(R.string.privacy_link));
            } else if (!handleUrl(request.getUrl().toString()).isEmpty()) {
                view.loadUrl(handleUrl(request.getUrl().toString()));
            }
            return true;
        }

        /**
         * Wraps a plain-text ACTION_SEND in a chooser; EXTRA_EMAIL holds exactly the given
         * address, which is empty as called here.
         */
        void sendEmail(@NonNull String disclaimerEmailAddress) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{disclaimerEmailAddress});
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
    }
}
