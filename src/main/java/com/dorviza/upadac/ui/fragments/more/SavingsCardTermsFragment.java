/*
 * Shows savings-card help as an expandable FAQ list, with a footer holding a terms heading, a
 * WebView for the downloaded terms page and support text with a tappable phone number. setupViews
 * builds the list and footer and starts a PageDownloader. The downloader calls onDownloadFinished,
 * which loads the local copy into the WebView and hides the spinner. onGroupExpand keeps one group
 * open by remembering the last expanded position. Links tapped inside the terms page leave the
 * WebView through AppUtils.openUrl. Below API 29 the WebView height is set once from its measured
 * content.
 */
package com.dorviza.upadac.ui.fragments.more;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.task.HelpContentLoader;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.risa.utils.MeasuredHeightWebView;
import com.dorviza.upadac.adapters.FaqExpandableListAdapter;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import app.util3.Logger;

import java.util.Locale;

public class SavingsCardTermsFragment extends BaseUpadacFragment implements ExpandableListView.OnGroupExpandListener, PageDownloader.DownloadListener {
    /**
     * Used both as the download file name and the local name that onDownloadFinished looks up, so
     * the two always match.
     */
    private static final String TERMS_FILENAME = "savings_card_terms_rinvoq_android.html";
    private String TERMS_DOWNLOAD_URL = "https://content.example/HComplete/resources/Android/19.0/" + TERMS_FILENAME;
    /**
     * The display text searched for in the support string; it differs from the number that is
     * actually dialled.
     */
    private static final String PHONE_NUMBER_TEXT_LINK = "1.800.2SAMPLE";
    private static final String PHONE_NUMBER = "1.800.555.0100";

    private ExpandableListView expandableList;
    private AppTextView termsText;
    private MeasuredHeightWebView webView;
    /**
     * -1 means no group has been expanded yet.
     */
    private int expandedGroup = -1;
    private ProgressBar progressBar;
    /**
     * Guards the pre-29 height adjustment so it is applied at most once for each view creation.
     */
    private boolean contentLoaded = false;

    public SavingsCardTermsFragment() {
    }

    /**
     * The support text must be set before linkifyPhoneNumber runs, because the span positions come
     * from the current text.
     */
    private void showHelpText() {
        String helpText = requireContext().getString(R.string.support_box_text_2);
        this.termsText.setText(helpText);
        linkifyPhoneNumber(this.termsText);
    }

    private void setupViews(View view) {
        this.expandableList = view.findViewById(R.id.termsList);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.terms_list_footer, null);

        LinearLayout contentLayout = footerView.findViewById(R.id.contentLayout);

        FaqExpandableListAdapter myAdapter = new FaqExpandableListAdapter(this, HelpContentLoader.getUpadacSavingsCardHelp(getContext()));
        // The fragment is the download listener, so completion arrives in onDownloadFinished.
        PageDownloader helpTermsDownloader = new PageDownloader(TERMS_FILENAME, TERMS_DOWNLOAD_URL, SavingsCardTermsFragment.this);
        helpTermsDownloader.start();

        TextView termsTitle = footerView.findViewById(R.id.terms_title);

        AppTextView textHeader = footerView.findViewById(R.id.terms_title_text);
        textHeader.setVisibility(View.VISIBLE);
        textHeader.setText(getString(R.string.terms_conditions));

        // The footer title stays hidden, although its text is set later; the separate header view
        // shows the visible title.
        termsTitle.setVisibility(View.GONE);

        this.expandableList.setAdapter(myAdapter);
        this.expandableList.setOnGroupExpandListener(this);
        this.progressBar = footerView.findViewById(R.id.progressTerms);
        this.webView = footerView.findViewById(R.id.terms_list_webview);
        this.webView.setWebViewClient(new TermsWebViewClient());
        this.progressBar.setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.VISIBLE);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Reset for each new view, so a recreated view measures its height again.
        contentLoaded = false;


        // API 29 and later let the WebView wrap its content. Older versions get the fixed height
        // from the content-change callback below.
        if (Build.VERSION.SDK_INT >= 29) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(params);
        } else {
            // Below API 29 the WebView height is set once from its measured content height
            webView.setWebChromeClient(new WebChromeClient() {

                // The first reported height ends the process whether or not it is used. A first
                // report of 0 sets contentLoaded without resizing, so later reports are ignored. A
                // report of 850 with an attached activity sets the height to 850 and removes the
                // listener.
                private void applyContentHeight(int height) {
                    if (!contentLoaded) {
                        contentLoaded = true;
                        if (height > 0) {
                            Activity activity = getActivity();
                            if (activity != null) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                params.height = height;
                                webView.setLayoutParams(params);
                                webView.setChangeContentListener(null);
                            }
                        }
                    }
                }

                // Registers the listener, then invalidates the view so a fresh draw reports the
                // content height.
                private void attachHeightListener() {
                    webView.setChangeContentListener(
                            height -> {
                                applyContentHeight(height);
                            }
                    );

                    webView.invalidate();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        // Waits 200 ms after the page reaches 100% before listening for the
                        // height.
                        new Handler().postDelayed(() -> attachHeightListener(), 200);
                    }
                }
            });
        }

        // Must be assigned before showHelpText below, which writes into this view.
        this.termsText = (AppTextView) footerView.findViewById(R.id.termsTextTitle);
        TextView helpTitle = (TextView) footerView.findViewById(R.id.helpTextTitle);
        if (getContext() != null) {
            helpTitle.setText(getContext().getString(R.string.title_support_box));
        }

        View termsLayout = (LinearLayout) footerView.findViewById(R.id.termsLayout);
        termsLayout.setVisibility(View.VISIBLE);
        // The terms and content containers are exposed to accessibility services. The header is
        // excluded as its own node but still marked as a heading.
        AccessibilityHelper.setAccessibilityImportance(termsLayout, true);
        AccessibilityHelper.setAccessibilityImportance(contentLayout, true);
        AccessibilityHelper.setAccessibilityImportance(textHeader, false);
        AccessibilityHelper.markAsHeading(textHeader);

        termsTitle.setText(getContext().getString(R.string.about_savings_card));
        showHelpText();
        this.expandableList.addFooterView(footerView);

    }

    public static SavingsCardTermsFragment newInstance() {
        return new SavingsCardTermsFragment();
    }

    /**
     * Makes the first occurrence of the display number clickable. Example: in "Call
     * 1.800.2SAMPLE", the span covers positions 5 to 18, the 13 characters of that text. When the
     * text does not contain it, the text is set back without a span.
     */
    private void linkifyPhoneNumber(TextView tvMessage) {
        SpannableString spanText = new SpannableString(tvMessage.getText());
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    // Tracks the tap before dialling. A missing dialler app raises
                    // ActivityNotFoundException, which is only logged.
                    TrackingFacade.trackComponentInteraction(
                            Brand.RINVOQ,
                            "savings card help",
                            "account",
                            "",
                            "",
                            "",
                            "external",
                            "",
                            "",
                            "",
                            PHONE_NUMBER_TEXT_LINK.toLowerCase(Locale.US)
                    );

                    Intent intent = AppUtils.buildDialIntent(getContext(), PHONE_NUMBER);
                    if (getContext() != null) {
                        getContext().startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    Logger.logError(e.getMessage());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Styles only the link: underlined and always drawn. The colour and font are
                // applied only while a context is available.
                ds.setUnderlineText(true);

                if (getContext() != null) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.yellow));
                    ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
                }
            }
        };
        if (tvMessage.getText().toString().contains(PHONE_NUMBER_TEXT_LINK)) {
            int position = tvMessage.getText().toString().indexOf(PHONE_NUMBER_TEXT_LINK);

            try {
                spanText.setSpan(clickable, position, position + PHONE_NUMBER_TEXT_LINK.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.logError(e.getMessage());
            }
        }
        tvMessage.setText(spanText);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from being tinted.
        tvMessage.setHighlightColor(Color.TRANSPARENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.terms_list, container, false);
        this.setupViews(view);

        if (getActivity() != null) {
            ((UpadacHomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menu_home));
        }

        return view;
    }

    @Override
    public void onDownloadFinished() {
        // Results that arrive after the fragment is detached or its activity is finishing are
        // dropped, and the spinner is left as it was.
        if (isAdded() && !requireActivity().isFinishing()) {
            String htmlTermsUrl = FileUtils2.getHtmlFileUrl(requireContext(), TERMS_FILENAME, TERMS_FILENAME);
            webView.loadUrl(htmlTermsUrl);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setHeaderTitle(getString(R.string.savings_card));
        setHeaderEnabled(false);
    }

    @Override
    public boolean handleBackPress() {
        return getActivity() != null && getActivity().findViewById(R.id.floatingButton).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Opening a different group collapses the previous one, so at most one stays open.
        // Example: open 2 and then 5, and group 2 collapses, group 5 is selected and expandedGroup
        // becomes 5.
        if (groupPosition != this.expandedGroup) {
            this.expandableList.collapseGroup(this.expandedGroup);
            this.expandableList.setSelectedGroup(groupPosition);
        }
        // When the expanded group is the last one in the help list, it is selected again to bring
        // it into view. With 6 groups, this applies to position 5.
        if (HelpContentLoader.getUpadacSavingsCardHelp(getContext()) != null && !HelpContentLoader.getUpadacSavingsCardHelp(getContext()).isEmpty() && groupPosition == HelpContentLoader.getUpadacSavingsCardHelp(getContext()).size() - 1) {
            expandableList.setSelectedGroup(groupPosition);
        }
        this.expandedGroup = groupPosition;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the screen view once per creation, not on each resume.
        String pageName = "savings card help";

        TrackingFacade.trackScreenView(
                Brand.RINVOQ,
                pageName,
                "account",
                "",
                ""
        );
    }

    /**
     * Every link tapped inside the terms page opens through AppUtils.openUrl. Returning true
     * keeps the WebView on the terms page. Both overloads are overridden so older and newer
     * platform callbacks behave the same.
     */
    private class TermsWebViewClient extends WebViewClient {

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
