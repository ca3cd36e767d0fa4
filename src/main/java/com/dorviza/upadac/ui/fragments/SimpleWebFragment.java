/*
 * Shows one URL, taken from its arguments, in a WebView and keeps the screen header in step with
 * it. newInstance packs the URL into arguments, and onCreateView runs initWebView, which
 * configures the WebView, stores the URL in currentUrl and loads it. The inner client drives the
 * progress bar and sets the header title when a page finishes. It also blocks every navigation the
 * page starts by itself. onResume and updateTitle choose the header title by substring match on
 * the URL, and openPage pushes a new instance instead of loading into this WebView.
 */
package com.dorviza.upadac.ui.fragments;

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
import com.dorviza.upadac.R;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

public class SimpleWebFragment extends BaseUpadacFragment {

  private static final String URL_KEY = "url";
  private static final String LOCAL_URL_KEY = "local_url";
  private ProgressBar progressBar;

  /**
   * Starts empty so the substring checks in onResume match nothing before initWebView sets it;
   * openPage compares against it to skip reopening the same URL.
   */
  private String currentUrl = "";

  /**
   * Arguments are the only channel for the URL, and initWebView reads them without a null check,
   * so instances must come from here.
   */
  public static SimpleWebFragment newInstance(boolean isLodUrlFromAsset, String link) {
    SimpleWebFragment fragment = new SimpleWebFragment();
    Bundle args = new Bundle();
    args.putString(URL_KEY, link);
    args.putBoolean(LOCAL_URL_KEY, isLodUrlFromAsset);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Checks run in order and the first substring match wins. A URL matching none falls back to the
   * page's own title, lowercased, and a null page title leaves the header unchanged. The isAdded
   * guard matters because page callbacks can arrive after detach, when getResources would throw.
   */
  private void updateTitle(WebView view, String url) {
    if (isAdded()) {
      if (url.contains("isi_rinvoq_android.html")
          || url.contains("https://www.product-site.example/important-safety-information")) {
        setHeaderTitle(getResources().getString(R.string.txt_important_safety_information).toLowerCase());
      } else if (url.contains("privacy_rinvoq_android.html")) {
        setHeaderTitle(getResources().getString(R.string.privacy_policy_title));
      } else if (url.contains("tou_rinvoq_android.html")) {
        setHeaderTitle(getResources().getString(R.string.title_uc));
      } else if (url.contains("https://www.rx-docs.example/pdf/pi.pdf")) {
        setHeaderTitle(getResources().getString(R.string.title_rinvoq_prescribing_info).toLowerCase());
      } else if (url.contains("https://www.rx-docs.example/pdf/medguide.pdf")) {
        setHeaderTitle(getResources().getString(R.string.title_rinvoq_med_guide).toLowerCase());
      } else if (view.getTitle() != null) {
        setHeaderTitle(view.getTitle().toLowerCase());
      }
    }
  }

  /**
   * The WebView is set up and starts loading before the view is returned, so currentUrl is already
   * set when onResume runs.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.fragment_web, container, false);
    initWebView(root);

    return root;
  }

  private String getCurrentUrl(){
    return currentUrl;
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void initWebView(View view) {

    // Leaves the activity's logo invisible; nothing in this class sets it back.
    if(getActivity()!=null && getActivity().findViewById(R.id.logoImage)!=null){
      getActivity().findViewById(R.id.logoImage).setVisibility(View.INVISIBLE);
    }
    WebView webView = view.findViewById(R.id.web_resource);
    progressBar = view.findViewById(R.id.pageLoadingProgress);


    webView.getSettings().setLoadsImagesAutomatically(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(false);

    webView.setWebChromeClient(new WebChromeClient());
    webView.setWebViewClient(new SimpleWebViewClient());
    // Uses a cached copy whenever one exists, even a stale one, and goes to the network only when
    // nothing is cached.
    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

    // Defaults to an empty string when the key is absent, which keeps the later contains checks
    // from meeting null.
    currentUrl = getArguments().getString(URL_KEY, "");

    webView.loadUrl(currentUrl);

  }


  /**
   * Title matching here uses currentUrl only and has no page-title fallback, so other URLs keep
   * the old header until onPageFinished calls updateTitle. A viewer-prefixed address that ends in
   * the pi.pdf address still contains that address, so it gets the prescribing-info title.
   */
  @Override
  public void onResume() {
    super.onResume();
    setNavigationEnabled(true);
    // The event goes out only when AccessibilityHelper reports accessibility on and the activity
    // has the navigation layout.
    if (AccessibilityHelper.isAccessibilityEnabled(requireContext()) &&
        requireActivity().findViewById(R.id.layNavigationPage) != null) {
      requireActivity().findViewById(R.id.layNavigationPage).sendAccessibilityEvent(8);
    }
    setHeaderEnabled(false);
    if (currentUrl.contains("isi_rinvoq_android.html")
        || currentUrl.contains("https://www.product-site.example/important-safety-information")) {
      setHeaderTitle(getResources().getString(R.string.txt_important_safety_information).toLowerCase());
    } else if (currentUrl.contains("privacy_rinvoq_android.html")) {
      setHeaderTitle(getResources().getString(R.string.privacy_policy_title));
    } else if (currentUrl.contains("tou_rinvoq_android.html")) {
      setHeaderTitle(getResources().getString(R.string.title_uc));
    } else if (currentUrl.contains("https://www.rx-docs.example/pdf/pi.pdf")) {
      setHeaderTitle(getResources().getString(R.string.title_rinvoq_prescribing_info).toLowerCase());
    } else if (currentUrl.contains("https://www.rx-docs.example/pdf/medguide.pdf")) {
      setHeaderTitle(getResources().getString(R.string.title_rinvoq_med_guide).toLowerCase());
    }
  }

  /**
   * Inner class so its callbacks reach progressBar and updateTitle of the enclosing fragment.
   */
  private class SimpleWebViewClient extends WebViewClient {

    @Override
    public void onFormResubmission(WebView view, @NonNull Message dontResend, Message resend) {
      resend.sendToTarget();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // When isVisible() holds and the finished page has an empty title, the page is reloaded. The title
      // and progress bar are then left for the next onPageFinished. A null title never triggers a
      // reload. This repeats for as long as the title stays empty and isVisible() holds.
      if(isAdded() && isVisible() && view.getTitle() !=null && view.getTitle().isEmpty()){
        view.reload();
        return;
      }
      updateTitle(view, url);
      progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // Shown on every page start, and hidden again by onPageFinished or by either error callback.
      progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      progressBar.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      super.onReceivedHttpError(view, request, errorResponse);
      progressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Returning true stops the WebView from following the link, and nothing else is done. Links
     * the page opens are therefore ignored, and only the load in initWebView or a reload changes
     * the page.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return true;
    }

    /**
     * The same rule for the request-based form of the callback.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return true;
    }

  }

  public void openPage(boolean mIsLoadFromLocally, String url) {
    if (!url.equalsIgnoreCase(getCurrentUrl())) {
      currentUrl = url;
      showFragment2(newInstance(mIsLoadFromLocally, url), true);
    }
  }

  @Override
  public boolean handleBackPress() {
    if (getActivity() != null) {
      View mNavBarLayout = getActivity().findViewById(R.id.layNavigationPage);
      return mNavBarLayout.getVisibility() != View.VISIBLE;
    }
    return false;
  }
}
