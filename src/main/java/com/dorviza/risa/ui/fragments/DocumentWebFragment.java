/*
 * Shows a single document URL in a WebView and hides the activity's front container while it is
 * alive, then restores that container's earlier visibility in onDestroy. onCreateView calls
 * setupWebView, which stores the URL argument in currentUrl and loads it. DocumentWebViewClient
 * then shows and hides the progress bar, loads docs-viewer and asset links in place, and hands
 * other links to an external app. On each finished page it picks the layout and calls
 * updateTitleForUrl. currentUrl is the state these pieces share: it selects the quick-tips layout,
 * the quick-tips title branch, the title restored in onResume, and the no-op test in loadUrl.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.risa.R;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.utils.AnalyticsTracker;

/**
 * Shows a document URL in a WebView set up directly in onCreateView, with no download beforehand.
 * InfoWebFragment opens it with a PDF link wrapped in the docs viewer prefix.
 */
public class DocumentWebFragment extends BaseRisaFragment {

    private static final String URL_KEY = "url";
    private static final String LOCAL_URL_KEY = "local_url";
    private ProgressBar mProgressBar;
    /**
     * URL this fragment was opened with; it starts empty so the contains() and equalsIgnoreCase()
     * checks never meet null, and loadUrl may overwrite it.
     */
    private String currentUrl = "";
    private WebView webView;
    /**
     * Activity's front container and its visibility as found before this fragment hid it;
     * onDestroy puts that visibility back.
     */
    private View mRisaActivityView;
    private int mRisaActivityViewPreviousState;

    private String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Hides the front container and keeps its visibility for onDestroy. It then loads the argument URL,
     * which becomes currentUrl and later decides titles and layout.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(View rootView) {

        //hide the front risa view
        if (getActivity() != null) {
            if (getActivity().findViewById(R.id.risaView_FragmentContainer) != null) {
                // Only the first call records the container and its state, so running setup again
                // cannot save INVISIBLE as the value to restore.
                if (mRisaActivityView == null) {
                    mRisaActivityView = getActivity().findViewById(R.id.risaView_FragmentContainer);
                    mRisaActivityViewPreviousState = mRisaActivityView.getVisibility();
                }
                mRisaActivityView.setVisibility(View.INVISIBLE);
            }
        }
        webView = rootView.findViewById(R.id.webView);
        // The fragment has to be built through newInstance, because the arguments bundle is read
        // here with no null check; a missing key gives an empty URL.
        currentUrl = getArguments().getString(URL_KEY, "");
        mProgressBar = rootView.findViewById(R.id.web_view_progress_bar);
        webView.getSettings().setLoadsImagesAutomatically(true);


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Pinch zoom works through the built-in controls while the on-screen zoom buttons stay
        // hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new DocumentWebViewClient());
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and uses the
        // network only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Both clients are set before this call, so the very first page already drives the
        // progress bar and the title logic.
        webView.loadUrl(currentUrl);
    }

    public static DocumentWebFragment newInstance(boolean isLodUrlFromAsset, String url) {
        DocumentWebFragment fragment = new DocumentWebFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putBoolean(LOCAL_URL_KEY, isLodUrlFromAsset);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the toolbar title and an analytics page state for known documents, testing substrings
     * in order so the first match wins; unknown pages fall back to the WebView's own title in
     * lower case, and a null title leaves the toolbar as it was. Returns at once when detached,
     * because getResources() needs an attached fragment.
     */
    private void updateTitleForUrl(WebView view, String url) {
        if (!isAdded()) return;
        if (url.contains("isi_skyrizi_android.html") || url.contains("https://www.product-info.example/important-safety-information")) {
            setToolbarTitle(getResources().getString(R.string.important_safety_information).toLowerCase());
            AnalyticsTracker.trackRisaPage(
                    "important safety information",
                    "account",
                    "skyrizi info",
                    ""
            );
        } else if (url.contains("privacy_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.privacy_policy_title));
            AnalyticsTracker.trackRisaPage(
                    "privacy policy",
                    "account",
                    "about app",
                    ""
            );
        } else if (url.contains("tou_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.terms_of_use));
            AnalyticsTracker.trackRisaPage(
                    "terms of use",
                    "account",
                    "about app",
                    ""
            );
        } else if (url.contains("https://www.rx-documents.example/pdf/skyrizi_pi.pdf")) {
            // A docs-viewer URL still matches here, since the PDF link is embedded after its url=
            // parameter; for example, the viewer prefix plus the prescribing-information PDF
            // address contains that PDF address.
            setToolbarTitle(getResources().getString(R.string.prescribing_information).toLowerCase());
            AnalyticsTracker.trackRisaPage(
                    "prescribing information",
                    "account",
                    "skyrizi info",
                    ""
            );
        } else if (url.contains("https://www.rx-documents.example/pdf/skyrizi_medguide.pdf")) {
            setToolbarTitle(getResources().getString(R.string.medication_guide).toLowerCase());
            AnalyticsTracker.trackRisaPage(
                    "medication guide",
                    "account",
                    "skyrizi info",
                    ""
            );

        } else if (currentUrl.contains("https://www.product-info.example/content/dam/product/product-complete/documents/pdf/quick_tips_for_syringe_use.pdf")
                || currentUrl.contains("https://www.product-info.example/content/dam/product/product-complete/documents/pdf/quick_tips_for_pen_use.pdf")) {
            // Unlike the branches above, this one tests currentUrl, so the quick-tips title holds
            // whatever page has just finished.
            AnalyticsTracker.trackRisaPage(
                    getResources().getString(R.string.quick_tips).toLowerCase()
                    , "account", "", "");
            setToolbarTitle(getResources().getString(R.string.quick_tips).toLowerCase());

        } else if (view.getTitle() != null) {
            setToolbarTitle((view.getTitle().toLowerCase()));
        }
    }

    /**
     * Both shouldOverrideUrlLoading variants return true, so the WebView never follows a link on
     * its own: URLs for which handleExternalUrl returns a non-empty string are loaded here, and
     * the rest have already gone to another app.
     */
    private class DocumentWebViewClient extends WebViewClient {


        /**
         * Returns the URL to load in this WebView, or an empty string once the link has been sent
         * to an external app. Null, anything of three characters or fewer, and docs-viewer URLs
         * come back unchanged. Asset URLs come back as they are. Any other link, for example an
         * https page, fires ACTION_VIEW and yields an empty string.
         */
        private String handleExternalUrl(String url) {
            if (null != url && url.length() > 3 && !url.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
                if (url.contains("android_asset")) {
                    return url;
                } else {
                    //open all other URLs outside the app
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        // Catching ActivityNotFoundException keeps a link with no handler from
                        // crashing the fragment; the tap then has no effect.
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException ignored) {
                        // no installed app handles this link
                    }
                    // The empty result tells the caller not to load the link in this WebView.
                    url = "";
                }

            }
            return url;
        }

        //resend the form data without asking
        @Override
        public void onFormResubmission(WebView view, @NonNull Message dontResend,
                                       Message resend) {
            resend.sendToTarget();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mProgressBar != null) {
                // Shown on every page start, including reloads issued from onPageFinished.
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A non-null but empty title counts as a blank render and triggers a reload, which
            // skips layout and title until a load ends with a title; a null title takes the else
            // branch.
            if (view.getTitle() != null && view.getTitle().isEmpty()) {
                view.reload();
            } else {
                // Quick-tips documents get wrap-content height; every other document fills the
                // parent in both directions.
                if (!getCurrentUrl().contains("https://www.product-info.example/content/dam/product/product-complete/documents/pdf/quick_tips_for_syringe_use.pdf") &&
                        !getCurrentUrl().contains("https://www.product-info.example/content/dam/product/product-complete/documents/pdf/quick_tips_for_pen_use.pdf")) {
                    webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                } else {
                    webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    webView.setInitialScale(-1);
                }
                updateTitleForUrl(view, url);
            }

            // Hidden after both branches; after a reload the next onPageStarted shows it again.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Deprecated String variant, used by older WebView versions. For external links the
            // first handleExternalUrl call already returns empty, so the second call runs only for
            // URLs loaded here and launches nothing.
            String flag = handleExternalUrl(url);
            if (flag != null && !flag.isEmpty()) {
                view.loadUrl(handleExternalUrl(url));
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String flag = handleExternalUrl(request.getUrl().toString());
            if (!flag.isEmpty()) {
                view.loadUrl(handleExternalUrl(request.getUrl().toString()));
            }
            return true;
        }


    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the activity exists and the profile container is not VISIBLE, and
        // false otherwise; this fragment's WebView history plays no part in back handling.
        if (getActivity() != null) {
            if (getActivity().findViewById(
                    R.id.risaProfile_FragmentContainer).getVisibility() != View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_document_web, container, false);
        setupWebView(rootView);
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //restore the previous visibility of the front risa view
        if (mRisaActivityView != null) {
            // Restoring in onDestroy rather than onDestroyView keeps the container hidden while
            // the fragment sits on the back stack without a view.
            mRisaActivityView.setVisibility(mRisaActivityViewPreviousState);
        }


    }


    /**
     * Opens a new DocumentWebFragment through showFragment2 instead of reusing this WebView. The
     * check ignores case, so a URL that differs only in case opens nothing. currentUrl is updated
     * first, so this instance's onResume title follows the new URL.
     */
    public void loadUrl(boolean isLodUrlFromAsset, String newUrl) {
        if (!newUrl.equalsIgnoreCase(getCurrentUrl())) {
            currentUrl = newUrl;
            showFragment2(newInstance(isLodUrlFromAsset, newUrl), true);
        }
    }

    @Override
    public void onResume() {
        // Resets the title from currentUrl. For quick-tips URLs, requireActivity() must be a RisaMainActivity,
        // or the cast throws ClassCastException.
        super.onResume();


        setNavigationEnabled(true);
        setToolbarEnabled(false);

        // Same first-match order as updateTitleForUrl, but with no analytics calls and no
        // page-title fallback, so returning to this fragment restores the title without logging
        // another page view.
        if (currentUrl.contains("isi_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.important_safety_information).toLowerCase());
        } else if (currentUrl.contains("https://www.product-info.example/important-safety-information")) {
            setToolbarTitle(getResources().getString(R.string.important_safety_information).toLowerCase());
        } else if (currentUrl.contains("privacy_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.privacy_policy_title));
        } else if (currentUrl.contains("tou_skyrizi_android.html")) {
            setToolbarTitle(getResources().getString(R.string.terms_of_use));
        } else if (currentUrl.contains("https://www.rx-documents.example/pdf/skyrizi_pi.pdf")) {
            setToolbarTitle(getResources().getString(R.string.prescribing_information).toLowerCase());
        } else if (currentUrl.contains("https://www.rx-documents.example/pdf/skyrizi_medguide.pdf")) {
            setToolbarTitle(getResources().getString(R.string.medication_guide).toLowerCase());
        } else if (currentUrl.contains("https://www.product-info.example/content/dam/product/product-complete/documents/pdf/quick_tips_for_syringe_use.pdf")
                || currentUrl.contains("https://www.product-info.example/content/dam/product/product-complete/documents/pdf/quick_tips_for_pen_use.pdf")) {
            setToolbarTitle(getResources().getString(R.string.quick_tips).toLowerCase());
            ((RisaMainActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.navigation_skyrizi));

        }

        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext())
                && requireActivity().findViewById(R.id.risaProfile_FragmentContainer) != null) {
            //move the accessibility focus to the container
            requireActivity().findViewById(R.id.risaProfile_FragmentContainer).sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }


}
