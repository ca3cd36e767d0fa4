/*
 * Shows a document in a WebView only after PageDownloader reports back through onDownloadFinished,
 * and routes the links the page opens to other screens or apps. onCreateView reads the document
 * name, maps it to a remote address with getDocumentUrl and starts the downloader. The callback
 * then runs initWebView, which hides the logo, configures the WebView, loads the document and
 * keeps its first address in initialUrl. The inner client blocks every in-page navigation and
 * routes it: email links open a mail chooser, the privacy page opens a new instance, PDFs go to
 * SimpleWebFragment, asset URLs load in place and anything else goes to an outside app.
 * handleBackPress steps back toward initialUrl, while openPage arms clearHistoryPending so the
 * next finished page drops the history.
 */
package com.dorviza.upadac.ui.fragments;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.FragmentActivity;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.upadac.R;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

public class WebPageFragment extends BaseUpadacFragment implements PageDownloader.DownloadListener {

  private static final String URL_KEY = "url";
  private static final String LOCAL_URL_KEY = "local_url";
  private static final String TITLE_KEY = "title";
  /**
   * Static, so it points at the WebView of whichever instance last ran initWebView, until that
   * instance's view is destroyed. Back handling reads this shared view.
   */
  @SuppressLint("StaticFieldLeak")
  private static WebView sharedWebView;
  /**
   * Kept from onCreateView so the later download callback can build the WebView into it, and so
   * onDestroyView can tell whether sharedWebView still belongs to this instance.
   */
  private View rootView;
  /**
   * The logo hidden by initWebView and its visibility before hiding, both used by onDestroyView;
   * it stays null, and nothing is restored, when the activity has no logo.
   */
  private View hiddenView;
  private int savedVisibility;
  /**
   * Set by openPage and cleared by the next onPageFinished, which then drops the WebView's back
   * history.
   */
  private Boolean clearHistoryPending = false;
  private ProgressBar progressBar;

  /**
   * Holds the document name from the arguments at first. It later holds the last asset URL routed
   * in place, or an empty string after an outside hand-off. openPage compares against it, and
   * onResume picks the title from it.
   */
  private String currentUrl = "";
  /**
   * The address the WebView first loaded; back handling treats any URL containing it as the start
   * page.
   */
  private String initialUrl = "";

  public static WebPageFragment newInstance(boolean isLodUrlFromAsset, String link,
      String activityTitle) {
    WebPageFragment fragment = new WebPageFragment();
    Bundle args = new Bundle();
    args.putString(URL_KEY, link);
    args.putBoolean(LOCAL_URL_KEY, isLodUrlFromAsset);
    args.putString(TITLE_KEY, activityTitle);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Maps three known document names to fixed remote addresses; any other name, including the empty
   * default, maps to the isi address.
   */
  private static String getDocumentUrl(String doc) {

    String resUrl;

    switch (doc) {
      case "privacy_rinvoq_android.html":
        resUrl = "https://www.brand-resources.example/resources/Android/privacy_rinvoq_android.html";
        break;
      case "mobile_terms_rinvoq_android.html":
        resUrl = "https://www.brand-resources.example/resources/Android/mobile_terms_rinvoq_android.html";
        break;
      case "tou_rinvoq_android.html":
        resUrl = "https://www.brand-resources.example/resources/Android/tou_rinvoq_android.html";
        break;
      default:
        resUrl = "https://www.brand-resources.example/resources/Android/19.0/isi_rinvoq_android.html";
        break;
    }

    return resUrl;
  }

  private String routeUrl(String url) {
    if (url != null && url.length() > 3 && !url
        .startsWith("https://docs.google.com/gview?embedded=true&url=")) {
      String ext = url.substring(url.length() - 3, url.length());
      if (ext.equalsIgnoreCase("pdf")) {
        // PDFs are shown through the Google Docs viewer
        final SimpleWebFragment pdfFragment = SimpleWebFragment
            .newInstance(false, "https://docs.google.com/gview?embedded=true&url=" + url);
        showFragment2(pdfFragment, true);
        url = "";
      } else {
        if (url.contains("android_asset")) {
          currentUrl = url;
        } else {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          startActivity(browserIntent);
          url = "";
          currentUrl = url;
        }
      }
    }
    return url;
  }

  private String getCurrentUrl() {
    return currentUrl;
  }

  /**
   * Runs from onDownloadFinished, after the view exists, and claims the static sharedWebView for
   * this instance.
   */
  @SuppressLint("SetJavaScriptEnabled")
  private void initWebView(View view) {
    FragmentActivity activity = getActivity();
    // The prior visibility is saved before hiding so onDestroyView can put back exactly what was
    // there.
    if (activity != null && activity.findViewById(R.id.ivLogo) != null) {
      hiddenView = activity.findViewById(R.id.ivLogo);
      savedVisibility = hiddenView.getVisibility();
      hiddenView.setVisibility(View.INVISIBLE);
    }

    progressBar = view.findViewById(R.id.pageLoadingProgress);
    sharedWebView = view.findViewById(R.id.web_resource);
    sharedWebView.setWebViewClient(new WebPageViewClient());
    sharedWebView.setWebChromeClient(new WebChromeClient());
    sharedWebView.getSettings().setLoadsImagesAutomatically(true);
    sharedWebView.getSettings().setJavaScriptEnabled(true);
    sharedWebView.getSettings().setAllowFileAccess(true);
    sharedWebView.getSettings().setDefaultTextEncodingName("utf-8");
    sharedWebView.getSettings().setBuiltInZoomControls(true);
    sharedWebView.getSettings().setDisplayZoomControls(false);
    sharedWebView.getSettings().setDisplayZoomControls(false);
    sharedWebView.getSettings().setSupportZoom(false);

    if (getArguments() != null) {
      boolean isLocalUrl = getArguments().getBoolean(LOCAL_URL_KEY, false);
      String url = getArguments().getString(URL_KEY, "");
      currentUrl = url;
      initialUrl = currentUrl;
      // For a local document, the URL FileUtils2 builds from the name is both loaded and kept as
      // initialUrl, so back handling compares against that built URL. For a remote document,
      // initialUrl is the argument as given.
      if (isLocalUrl) {
        sharedWebView.loadUrl(
            FileUtils2.getHtmlFileUrl(requireContext(), currentUrl, currentUrl));
        initialUrl = FileUtils2.getHtmlFileUrl(requireContext(), currentUrl, currentUrl);
      } else {
        sharedWebView.loadUrl(url);
      }
    }
    setNavigationEnabled(true);
    // Sent only when AccessibilityHelper reports accessibility on and the activity has the
    // navigation layout.
    if (AccessibilityHelper.isAccessibilityEnabled(requireContext())
        && requireActivity().findViewById(R.id.layNavigationPage) != null) {
      requireActivity().findViewById(R.id.layNavigationPage).sendAccessibilityEvent(8);
    }
  }

  /**
   * Opens the privacy document in a new instance with the local flag set, so its URL is built by
   * FileUtils2 instead of being loaded as given.
   */
  private void showPrivacyPolicy(String title) {
    final WebPageFragment fragment = newInstance(true, "privacy_rinvoq_android.html", title);
    showFragment2(fragment, true);
  }

  /**
   * Uses the same first-match order as onResume, plus the two PDF addresses and a fallback to the
   * page's own title, lowercased. A null page title leaves the header as is. The isAdded guard
   * matters because page callbacks can arrive after detach, when getResources would throw.
   */
  private void updateTitle(WebView view, String url) {
    if (isAdded()) {
      if (url.contains("isi_rinvoq_android.html")
          || url.contains("https://www.product-site.example/important-safety-information")) {
        setHeaderTitle(getResources().getString(R.string.txt_important_safety_information).toLowerCase());
      } else if (url.contains("privacy_rinvoq_android.html")) {
        setHeaderTitle(getResources().getString(R.string.privacy_policy));
      } else if (url.contains("tou_rinvoq_android.html")) {
        setHeaderTitle(getResources().getString(R.string.title_uc));
      } else if (url.contains("mobile_terms_rinvoq_android.html")) {
        setHeaderTitle(getResources().getString(R.string.title_mobile_terms_of_use));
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
   * Returns the view with no WebView configured yet; nothing loads until PageDownloader calls
   * back. The downloader receives both the document name and the remote address getDocumentUrl
   * maps it to.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_web_page, container, false);
    if (getArguments() != null) {
      currentUrl = getArguments().getString(URL_KEY, "");
    }
    new PageDownloader(currentUrl, getDocumentUrl(currentUrl), this).start();
    return rootView;
  }

  /**
   * Restores the logo, and clears the static WebView only if it still belongs to this instance.
   * When a newer instance has already claimed it, the comparison fails and that view stays
   * reachable for back handling.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (hiddenView != null) {
      hiddenView.setVisibility(savedVisibility);
    }
    if (rootView != null && sharedWebView == rootView.findViewById(R.id.web_resource)) {
      sharedWebView = null;
    }
  }

  /**
   * isAdded is checked first because requireActivity throws on a detached fragment. When either
   * check fails, this instance's WebView is never set up.
   */
  @Override
  public void onDownloadFinished() {
    if (isAdded() && !requireActivity().isFinishing()) {
      if (rootView != null) {
        initWebView(rootView);
      }
    }
  }

  /**
   * Also forces the navigation layout visible, which lets handleBackPress get past its first
   * check. Titles come from currentUrl for the four document names only; PDF and other pages keep
   * the title that updateTitle set.
   */
  @Override
  public void onResume() {
    super.onResume();
    FragmentActivity activity = getActivity();
    if (activity != null) {
      setNavigationEnabled(true);
      activity.findViewById(R.id.layNavigationPage).setVisibility(View.VISIBLE);
    }
    setHeaderEnabled(false);
    if (currentUrl.contains("isi_rinvoq_android.html")
        || currentUrl.contains("https://www.product-site.example/important-safety-information")) {
      setHeaderTitle(getResources().getString(R.string.txt_important_safety_information).toLowerCase());
    } else if (currentUrl.contains("privacy_rinvoq_android.html")) {
      setHeaderTitle(getResources().getString(R.string.privacy_policy));
    } else if (currentUrl.contains("tou_rinvoq_android.html")) {
      setHeaderTitle(getResources().getString(R.string.title_uc));
    } else if (currentUrl.contains("mobile_terms_rinvoq_android.html")) {
      setHeaderTitle(getResources().getString(R.string.title_mobile_terms_of_use));
    }
  }

  @Override
  public boolean handleBackPress() {
    FragmentActivity activity = getActivity();
    if (activity != null
        && activity.findViewById(R.id.layNavigationPage).getVisibility() != View.VISIBLE) {
      return true;
    }
    if (sharedWebView != null && sharedWebView.canGoBack()) {
      if (initialUrl.equalsIgnoreCase("https://www.company.example/contactus.html")) {
        return false;
      } else {
        if (sharedWebView.getUrl().contains("contact.html")
            && !initialUrl.contains("contact.html")) {
          sharedWebView.clearHistory();
          // With false, only the in-memory cache is dropped and files on disk stay.
          sharedWebView.clearCache(false);
          sharedWebView.loadUrl(initialUrl);
          return true;
        } else if (sharedWebView.getUrl().contains(initialUrl)) {
          return false;
        } else {
          sharedWebView.goBack();
          return true;
        }
      }
    } else {
      return false;
    }
  }

  /**
   * Arms clearHistoryPending even when the URL is unchanged, so the next page finished in this
   * WebView empties its back history. Because the compare ignores case, repeating currentUrl
   * changes nothing else.
   */
  public void openPage(boolean mIsLoadFromLocally, String url, String activityTitle) {
    clearHistoryPending = true;
    if (!url.equalsIgnoreCase(getCurrentUrl())) {
      currentUrl = url;
      openWebViewFragment(mIsLoadFromLocally, url, activityTitle);
    }
  }


  /**
   * Inner class so its callbacks reach this instance's progress bar, history flag and routing.
   */
  private class WebPageViewClient extends WebViewClient {

    /**
     * Builds a plain-text send intent whose only recipient is the given address, and lets the user
     * pick the app. Both callers pass an empty string, so the address in the link is not carried
     * over.
     */
    void sendEmail(String email) {
      Intent mailer = new Intent(Intent.ACTION_SEND);
      mailer.setType("text/plain");
      mailer.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
      startActivity(Intent.createChooser(mailer, "Send mail..."));
    }

    @Override
    public void onFormResubmission(WebView view, @NonNull Message dontResend, Message resend) {
      // Always resends form data when a POST result is reloaded or revisited, without asking.
      resend.sendToTarget();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      progressBar.setVisibility(View.INVISIBLE);
      // Clearing after the page finishes keeps the new page as the current entry. canGoBack then
      // reports false until another page loads, so back handling lets the press through.
      if (clearHistoryPending) {
        clearHistoryPending = false;
        view.clearHistory();
      }
      updateTitle(view, url);
      view.setEnabled(true);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
        WebResourceResponse errorResponse) {
      super.onReceivedHttpError(view, request, errorResponse);
      progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Always returns true, so the WebView never follows a link by itself; asset URLs load through
     * an explicit loadUrl. "mailto" matches anywhere in the URL and is tested before the privacy
     * check. routeUrl runs twice here without harm: an empty first result skips the second call,
     * and an in-place URL is stored the same way both times.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url.contains("mailto")) {
        String to = "";
        sendEmail(to);
      } else if (url.contains("privacy_rinvoq_android.html")) {
        showPrivacyPolicy(getString(R.string.privacy_policy));
      } else if (!routeUrl(url).isEmpty()) {
        view.loadUrl(routeUrl(url));
      }
      return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      if (request.getUrl().toString()
          .contains("mailto")) {
        String to = "";
        sendEmail(to);
      } else if (request.getUrl().toString().contains("privacy_rinvoq_android.html")) {
        showPrivacyPolicy(getString(R.string.privacy_policy));
      } else if (!routeUrl(request.getUrl().toString()).isEmpty()) {
        view.loadUrl(routeUrl(request.getUrl().toString()));
      }
      return true;
    }
  }
}
