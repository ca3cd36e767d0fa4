/*
 * Shows savings card terms, built from a page downloaded into a WebView plus tappable phone-number
 * text. initViews runs when the view is created and starts a PageDownloader; onDownloadFinished
 * then loads the saved page, but only if the fragment still has a live view. onResume picks the
 * layout from savingsOption, which onCreate reads from the arguments newInstance writes. For
 * option 2 it shows either a phone variant, which sizes the WebView, or a plain-text variant.
 * contentResized is shared between onResume and the WebChromeClient from configureWebViewHeight,
 * and the activity captured in onAttach drives dialing and back-stack navigation.
 */
package com.dorviza.upadac.ui.fragments.resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.risa.utils.MeasuredHeightWebView;
import com.dorviza.upadac.R;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import androidx.core.content.ContextCompat;
import app.analytics.TrackingFacade;
import app.util3.Logger;

import java.util.Locale;

public class SavingsCardTermsFragment extends BaseUpadacFragment
        implements View.OnClickListener,
        PageDownloader.DownloadListener {
    /**
     * Milliseconds, because the value is passed to Handler.postDelayed in configureWebViewHeight.
     */
    private static final int                        BLINK_TIME            = 200;  // Delay for webview invalidate status

    private TextView                                termsText;
    private MeasuredHeightWebView                   webView;
    private ProgressBar                             progressBar;
    /**
     * When this is 5, the done button and back press clear the back stack up to ResourcesFragment.
     */
    private int                                     fromScreen;
    /**
     * Defaults to 0 when the argument is absent; a value of 5 forces the phone variant in
     * onResume.
     */
    private int                                     fromScreenResource;
    /**
     * Must be set before setupLinkText runs, since that method indexes and dials this text;
     * onResume assigns it first.
     */
    private String                                  linkText;
    private TextView                                headerText;
    /**
     * A value of 2 selects the terms layout and is the only value that sends tracking; 1 retitles
     * the texts; other values only link cardText1.
     */
    private int                                     savingsOption;
    /**
     * Makes sure the WebView height is applied only once per configureWebViewHeight call. onResume
     * resets it before each call.
     */
    private boolean                                 contentResized = false;
    /**
     * Set in onAttach only when the context is an Activity, so it can be null; every use is
     * null-checked except inside buildDialIntent calls.
     */
    private Activity                                activity;

    /**
     * Called from onCreateView, so a download starts every time the view is created; its callback
     * can arrive after the view is gone, which onDownloadFinished guards against.
     */
    private void initViews(View view) {

        view.findViewById(R.id.done_btn).setOnClickListener(this);
        webView     = view.findViewById(R.id.terms_webView);
        progressBar = view.findViewById(R.id.loader);
        headerText  = view.findViewById(R.id.header_text);
        termsText   = view.findViewById(R.id.terms_text);

        // A fully transparent background lets the layout behind the WebView show through.
        webView.setBackgroundColor(0x00000000);
        webView.setWebViewClient(new LinkWebViewClient());
        // Lets the WebView open file-scheme URLs.
        webView.getSettings().setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        AccessibilityHelper.markAsHeading(view.findViewById(R.id.title_terms));
        AccessibilityHelper.markAsHeading(view.findViewById(R.id.terms_description));
        AccessibilityHelper.markAsHeading(view.findViewById(R.id.terms_second_text));

        // The first argument is the same file name onDownloadFinished later asks FileUtils2 for;
        // this fragment receives the completion callback.
        PageDownloader pageDownloader = new PageDownloader(
                "savings_card_terms_rinvoq_android.html",
                "https://content.example/resources/Android/19.0/savings_card_terms_rinvoq_android.html",
                this);
        pageDownloader.start();
    }

    /**
     * These keys must match the ones read in onCreate. "screen_called_fragment_resource" is not put
     * here, so instances built by this method read 0 for it.
     */
    public static SavingsCardTermsFragment newInstance(int cardOption, int fromScreen) {
        SavingsCardTermsFragment fragment = new SavingsCardTermsFragment();

        // set view arguments as bundle
        Bundle args = new Bundle();
        args.putInt("resources_savings_option", cardOption);
        args.putInt("screen_called_fragment", fromScreen);
        fragment.setArguments(args);

        return fragment;
    }

    private void trackSavingsCardAction(String text) {
        // Option 2 is the only case tracked; the text fills both of the last two slots.
        if (savingsOption == 2)
            TrackingFacade.trackInteraction(Brand.RINVOQ, "savings card", "", "", "", "", "", text, text);
    }

    /**
     * Wraps two substrings of the view's current text in dialing spans: the 1.888 number and the
     * savings-card link string. The second span dials a number different from its label.
     */
    private void setupPhoneLinks(TextView textView) {
        Spannable spannableString = new SpannableString(textView.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Lower-casing only affects the tracked label, which becomes "1.800.555.card"; the
                // dial intent gets the numeric form.
                trackSavingsCardAction("1.800.555.CARD".toLowerCase(Locale.US));
                Intent intent = AppUtils.buildDialIntent(requireContext(), "1.800.555.2273");
                requireContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.ricalendar_upadac));
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                trackSavingsCardAction("1.888.555.0136");
                Intent intent = AppUtils.buildDialIntent(getContext(), "1.888.555.0136");
                requireContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.ricalendar_upadac));
            }
        };

        // A transparent highlight hides the tint LinkMovementMethod draws while a span is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);

        // If the number is absent, indexOf gives -1, so the start is -1 and the end is 13, because
        // the number is 14 characters long.
        int startIndex1 = textView.getText().toString().indexOf("1.888.555.0136");
        int endIndex1   = startIndex1 + "1.888.555.0136".length();
        try {
            spannableString.setSpan(clickableSpan1, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        catch (ArrayIndexOutOfBoundsException ae) {
            Logger.log(ae.getMessage());
        }

        // This is the same string onResume first assigns to linkText, here matched inside the
        // terms text.
        String linkString  = getString(R.string.patient_resources_rinvoq_savings_card_link);
        int startIndexLink = textView.getText().toString().indexOf(linkString);
        int endIndexLink   = startIndexLink + linkString.length();
        try {
            spannableString.setSpan(clickableSpan, startIndexLink, endIndexLink, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        catch (ArrayIndexOutOfBoundsException ae) {
            Logger.log(ae.getMessage());
        }

        // ClickableSpan.onClick only receives taps when the spannable text is set and
        // LinkMovementMethod is installed.
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Makes the first occurrence of linkText bold and tappable, and tapping it dials linkText
     * through the activity. If linkText is not in the text, the start is -1 and setSpan throws
     * IndexOutOfBoundsException, which is caught and logged; the text is then set without spans.
     */
    private void setupLinkText(TextView textView) {
        Spannable spannableString = new SpannableString(textView.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                trackSavingsCardAction(linkText.toLowerCase(Locale.US));
                Intent intent = AppUtils.buildDialIntent(activity, linkText);
                if (activity != null)
                    activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // Without an activity the span keeps the link color applied by
                // super.updateDrawState.
                if (activity != null)
                    ds.setColor(ContextCompat.getColor(activity, R.color.ricalendar_upadac));
            }
        };

        int startIndex = textView.getText().toString().indexOf(linkText);
        int endIndex = startIndex + linkText.length();
        try {
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        catch (IndexOutOfBoundsException ae) {
            Logger.log(ae.getMessage());
        }
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * On Q and later the layout simply wraps the content. Below Q, the first completed load waits
     * BLINK_TIME, registers applyHeight with the MeasuredHeightWebView, and then invalidates; the
     * first height reported is then fixed as the layout height.
     */
    private void configureWebViewHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The cast requires the WebView's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(params);
        } else {
            // Below Q, size the WebView once to its measured content height after loading completes
            webView.setWebChromeClient(new WebChromeClient() {

                private void applyHeight(final int contentHeight) {
                    // The flag is set before the height is checked, so a first report of 0, or one
                    // arriving after detach, still uses up the single attempt until onResume
                    // resets it.
                    if (!contentResized) {
                        contentResized = true;

                        if (contentHeight > 0 && getActivity() != null) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                            params.height = contentHeight;
                            webView.setLayoutParams(params);
                            // Removing the listener stops later content changes from resizing the
                            // view again.
                            webView.setChangeContentListener(null);
                        }
                    }
                }

                private void scheduleInvalidate() {
                    // Registers applyHeight to receive the height the view reports, then asks for
                    // a redraw.
                    webView.setChangeContentListener(this::applyHeight);
                    webView.invalidate();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    // Progress can reach 100 more than once, and each time posts a callback;
                    // contentResized keeps the resize to one.
                    if (newProgress == 100) {
                        new Handler().postDelayed(this::scheduleInvalidate, BLINK_TIME);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_resources_savings_terms, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onDownloadFinished() {
        // The download can finish after the fragment is detached or its view destroyed;
        // requireActivity is reached only after isAdded is true, so it cannot throw here.
        if (isAdded() && !requireActivity().isFinishing() && getView() != null) {
            headerText.setVisibility(View.GONE);

            // load html_content file
            webView.loadUrl(FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_rinvoq_android.html", "savings_card_terms_rinvoq_android.html"));
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header title changes only for option 2.
        if (savingsOption == 2)
            setHeaderTitle(getString(R.string.patient_resources_rinvoq_savings_header_text_redeemed));

        // This default applies to every option unless the phone branch below replaces it.
        linkText = getString(R.string.patient_resources_rinvoq_savings_card_link);

        if (getView() != null) {
            TextView cardText1   = getView().findViewById(R.id.title_text);
            TextView cardText2   = getView().findViewById(R.id.title_terms);
            TextView description = getView().findViewById(R.id.description_text_terms);

            if (savingsOption == 2) {
                description.setText(getString(R.string.patient_resources_rinvoq_savings_terms_header_text));
                setNavigationEnabled(false);

                SavingsCardData card = SavingsCardDao.getFirstCard();

                // The phone variant is chosen if the card has no RxGrp, if fromScreenResource is
                // 5, or if the card's RxGrp passes isInGroup. For example, a null card with
                // fromScreenResource 0 (the value newInstance leaves) takes the else branch.
                if (( card != null && card.getRxGrp() == null) || fromScreenResource == 5 ||
                        ( card != null && card.getRxGrp() != null && AppHelperUtils.isInGroup(card.getRxGrp())) ) {
                    // The card-number string replaces linkText before setupLinkText(webText);
                    // setupPhoneLinks uses its own fixed strings.
                    linkText = getString(R.string.patient_resources_rinvoq_savings_card_number);
                    setupPhoneLinks(termsText);

                    getView().findViewById(R.id.terms_phone).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.terms_list).setVisibility(View.GONE);
                    getView().findViewById(R.id.description_text_terms).setVisibility(View.GONE);
                    getView().findViewById(R.id.title_terms).setVisibility(View.GONE);

                    // Resetting the flag allows one new resize on each resume.
                    contentResized = false;
                    configureWebViewHeight();

                    TextView webText = getView().findViewById(R.id.webText);
                    setupLinkText(webText);
                }
                else {
                    // The plain variant hides the WebView and loader; a download still running
                    // will load into the hidden view.
                    progressBar.setVisibility(View.GONE);
                    getView().findViewById(R.id.terms_phone).setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    getView().findViewById(R.id.terms_second_text).setVisibility(View.GONE);

                    // Links the default linkText, the savings-card link string, inside cardText1.
                    setupLinkText(cardText1);
                }

            }
            else if (savingsOption == 1) {
                getView().findViewById(R.id.card_title).setVisibility(View.GONE);
                cardText1.setText(getString(R.string.patient_resources_rinvoq_savings_card_headings_redeemed));
                cardText2.setText(getString(R.string.patient_resources_rinvoq_savings_card_header));
                description.setText(getString(R.string.patient_resources_rinvoq_savings_card_header_redeemed));
                setNavigationEnabled(false);
            }

            // Option 2 already set up its links above, so this covers option 1 and any other
            // value.
            if (savingsOption != 2)
                setupLinkText(cardText1);

        }
        // Runs for every option after any setNavigationEnabled(false) above, so navigation ends up
        // enabled.
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showBottomBar();
        if (activity != null)
            ((UpadacHomeActivity) activity).selectMenuItem(activity.findViewById(R.id.tv_tools));
        
    }

    @Override
    public boolean handleBackPress() {
        // Returning true consumes the back press; while menu_header is hidden, back does nothing.
        if (activity != null && activity.findViewById(R.id.menu_header).getVisibility() != View.VISIBLE) {
            return true;
        }
        else if (fromScreen == 5 && activity != null) {
            ((UpadacHomeActivity) activity).clearBackStackUpTo(
                    ResourcesFragment.class.getName()
            );
            // With fromScreen 5, back returns to ResourcesFragment instead of the previous entry;
            // other cases return false.
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.done_btn) {
            // Tracked on every tap, although trackSavingsCardAction records only for option 2;
            // navigation happens only when fromScreen is 5.
            trackSavingsCardAction("done");
            if (fromScreen == 5 && activity != null) {
                ((UpadacHomeActivity) activity).clearBackStackUpTo(
                        ResourcesFragment.class.getName()
                );
            }
        }
        else if (v.getId() == R.id.title_text) {
            Intent intent = AppUtils.buildDialIntent(activity, "1.800.555.0172");
            if (activity != null)
                activity.startActivity(intent);
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // A non-Activity context leaves activity null.
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three values stay 0, so onResume only links cardText1.
        if (getArguments() != null) {
            savingsOption      = getArguments().getInt("resources_savings_option");
            fromScreen         = getArguments().getInt("screen_called_fragment");
            fromScreenResource = getArguments().getInt("screen_called_fragment_resource", 0);
        }
        // Runs on every onCreate, so a recreated fragment tracks the screen again.
        AnalyticsTracker.trackScreen("confirmation", "resources", "savings card", "register");
    }

    /**
     * Both overloads hand the URL to AppUtils.openUrl and return true, so the WebView never
     * navigates itself; the String overload covers platforms older than the WebResourceRequest
     * one, which API 24 added.
     */
    private class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppUtils.openUrl(requireContext(), url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppUtils.openUrl(requireContext(), request.getUrl().toString());
            return true;
        }
    }
}
