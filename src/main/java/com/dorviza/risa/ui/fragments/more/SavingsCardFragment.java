/*
 * Shows a help screen made of an expandable FAQ list followed by a footer row that holds a terms
 * web page, a disclaimer and a help paragraph with tappable phrases. initViews picks the FAQ
 * content and the terms page by PatientStatusUtils.isOnTreatment(), starts a PageDownloader for
 * the page, and builds the footer. onDownloadFinished later loads the saved page into the web view
 * and hides the spinner, so both must agree on the file name. Links tapped in the page or in the
 * help text leave through AppUtils.openUrl, a dial intent or a confirm dialog, and each action is
 * reported to AnalyticsTracker. onGroupExpand uses expandedGroup to keep one FAQ group open at a
 * time.
 */
package com.dorviza.risa.ui.fragments.more;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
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

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.task.HelpContentLoader;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.adapters.FaqListAdapter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.MeasuredHeightWebView;
import com.dorviza.risa.utils.PatientStatusUtils;

/**
 * Savings Card Fragment - shows the FAQ
 * <p>
 * Clicking on the FAQ item list, it shows the FAQ item answer.
 * If that FAQ is clicked again, it hides the answer.
 */
public class SavingsCardFragment extends BaseRisaFragment
        implements ExpandableListView.OnGroupExpandListener, PageDownloader.DownloadListener {

    /**
     * FAQ adapter chosen in initViews from either the on-treatment or the off-treatment help
     * content; it supplies the groups of the expandable list.
     */
    FaqListAdapter termsAdapter;

    /**
     * Details section inside the footer row; initViews makes it visible and marks it important for
     * accessibility.
     */
    LinearLayout savingsInfoLayout;

    /**
     * Disclaimer text in the footer row, shown only for patients on treatment and hidden
     * otherwise.
     */
    TextView cardDisclaimerView;

    /**
     * Spinner shown while the terms page downloads; only onDownloadFinished hides it.
     */
    private ProgressBar loadingProgress;

    /**
     * Guards the pre-Q height fix so that only one measured height is used per initViews call;
     * initViews resets it to false.
     */
    private boolean heightAdjusted = false;

    private ExpandableListView termsListView;
    private AppTextView helpTextView;

    /**
     * Index of the FAQ group that was last expanded; -1 before any group has been opened.
     */
    private int expandedGroup = -1;
    /**
     * Shows the downloaded terms page; below Q its height is set by hand from a measured content
     * height.
     */
    private MeasuredHeightWebView termsWebView;

    /**
     * Sets the help paragraph from a string resource and then links known phrases in it.
     * linkifyText reads the text that is already set, so this order matters.
     */
    private void bindHelpText() {
        helpTextView.setText(requireContext().getString(R.string.risa_still_need_help_html));
        linkifyText(helpTextView);
    }

    /**
     * Wires the FAQ list and inflates a separate row that is attached as the list footer, so the
     * terms page, disclaimer and help text scroll below the FAQ groups. It also starts the
     * download whose completion callback fills the web view.
     */
    private void initViews(View view) {
        termsListView = view.findViewById(R.id.faq_list);
        // Inflated with no parent; the row only gets one when addFooterView adds it at the end of
        // this method.
        View entrySavingsRowView = LayoutInflater.from(this.getActivity()).inflate(R.layout.risa_savings_title_item, null);
        LinearLayout savingsListTitle = entrySavingsRowView.findViewById(R.id.savings_list_title_item_layout);
        cardDisclaimerView = (TextView) entrySavingsRowView.findViewById(R.id.risa_savings_card_disclaimer_view);

        com.dorviza.patientapp.customview.AppTextView appTextView = entrySavingsRowView.findViewById(R.id.skyrizi_medication_disclaimer_title);
        appTextView.setVisibility(View.VISIBLE);

        // Both branches pick matching content. The on-treatment branch uses the CD help list and
        // page and shows the disclaimer; the other branch sets the title text and hides the
        // disclaimer. onDownloadFinished repeats this check so that it picks the same file.
        if (PatientStatusUtils.isOnTreatment()) {
            termsAdapter = new FaqListAdapter(this, HelpContentLoader.getRisaCdSavingsCardHelp(getContext()));
            // The first argument is the local file name that onDownloadFinished later passes to
            // FileUtils2; this fragment is the listener that receives completion.
            new PageDownloader("savings_card_terms_skyrizi_cd_android.html",
                    "https://content.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_cd_android.html",
                    this).start();
            cardDisclaimerView.setVisibility(View.VISIBLE);
        } else {
            appTextView.setText(getString(R.string.risa_terms_amp_conditions));
            termsAdapter = new FaqListAdapter(this, HelpContentLoader.getRisaSavingsCardHelp(getContext()));
            new PageDownloader("savings_card_terms_skyrizi_android.html",
                    "https://content.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_android.html",
                    this).start();
            cardDisclaimerView.setVisibility(View.GONE);
        }

        termsListView.setAdapter(termsAdapter);
        // Lets onGroupExpand collapse the previously open group when another one opens.
        termsListView.setOnGroupExpandListener(this);

        loadingProgress = entrySavingsRowView.findViewById(R.id.loading);

        termsWebView = entrySavingsRowView.findViewById(R.id.savings_card_msg);
        termsWebView.setWebViewClient(new SavingsTermsWebViewClient());
        // The spinner stays visible until onDownloadFinished runs while the fragment is still
        // added.
        loadingProgress.setVisibility(View.VISIBLE);
        termsWebView.setVisibility(View.VISIBLE);
        termsWebView.setBackgroundColor(Color.TRANSPARENT);
        // File access is enabled because the page loaded later comes from a URL that FileUtils2
        // builds from the downloaded file name.
        termsWebView.getSettings().setAllowFileAccess(true);
        termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        heightAdjusted = false;

        // From Q on, WRAP_CONTENT is enough. Below Q the height is fixed by hand after loading.
        // Both paths cast to LinearLayout.LayoutParams, so the web view must sit inside a
        // LinearLayout.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) termsWebView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            termsWebView.setLayoutParams(params);
        }
        else{
            termsWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Waits for a full load, then defers 200 ms before asking for a height so the
                    // page has time to lay out.
                    if (newProgress == 100) {
                        //adjust height a bit delayed
                        new Handler().postDelayed(this::scheduleHeightUpdate, 200);
                    }
                }

                // Registers the content listener and invalidates the view so that the next redraw
                // reports the content height to applyHeight.
                private void scheduleHeightUpdate(){
                    termsWebView.setChangeContentListener(this::applyHeight);
                    termsWebView.invalidate();
                }

                private void applyHeight(int height){
                    // The flag is set before the size check, so only the first reported height
                    // counts. If that height is 0 or there is no activity, no height is applied
                    // and later reports are ignored until initViews runs again. Example: a first
                    // report of 640 sets the params height to 640 and removes the listener.
                    if(!heightAdjusted) {
                        heightAdjusted = true;
                        if (height > 0 && getActivity() != null) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) termsWebView.getLayoutParams();
                            params.height = height;
                            termsWebView.setLayoutParams(params);
                            //once set, make sure this change is not handled again!
                            termsWebView.setChangeContentListener(null);
                        }
                    }
                }
            });
        }

        helpTextView = entrySavingsRowView.findViewById(R.id.risa_treat_titled_msg);
        TextView savingTitle = entrySavingsRowView.findViewById(R.id.risa_treat_msg_title);
        // The title text is set only while a context is available.
        if (getContext() != null) {
            savingTitle.setText(getContext().getString(R.string.risa_frequently_asked_questions));
        }

        savingsInfoLayout = entrySavingsRowView.findViewById(R.id.savings_details_layout);
        savingsInfoLayout.setVisibility(View.VISIBLE);
        // The container rows are marked important for accessibility, while the title text is
        // excluded from it but flagged as a heading.
        AccessibilityHelper.setAccessibilityImportance(savingsInfoLayout, true);

        AccessibilityHelper.setAccessibilityImportance(savingsListTitle, true);

        AccessibilityHelper.setAccessibilityImportance(appTextView, false);
        AccessibilityHelper.markAsHeading(appTextView);

        // The disclaimer text is filled in both branches, even when the view is hidden.
        cardDisclaimerView.setText(getContext().getString(R.string.risa_savings_card_title));

        // Runs after helpTextView has been found above, since bindHelpText dereferences that
        // field.
        bindHelpText();

        // Adding the row as a footer places it below all FAQ groups.
        termsListView.addFooterView(entrySavingsRowView);
    }

    /**
     * Positive button of the terms dialog: records the ok choice, opens the external terms page
     * and dismisses the dialog. requireActivity throws if the fragment is detached when the button
     * is tapped.
     */
    private void onTermsDialogOk(DialogInterface dialog, int which) {
        AnalyticsTracker.trackPageInteraction(
                "savings card help",
                "account",
                "",
                "",
                getString(R.string.risa_external_link_title) + ":ok");
        AppUtils.openUrl(requireActivity(), "https://www.brand.example/complete/landing/crohns-ways-to-save#tandcs");
        dialog.dismiss();
    }

    /**
     * Negative button of the terms dialog: records the cancel and dismisses the dialog; a null
     * dialog does nothing.
     */
    private void onTermsDialogCancel(DialogInterface dialog, int which) {
        if (dialog != null) {
            AnalyticsTracker.trackPageInteraction(
                    "savings card help",
                    "account",
                    "",
                    "",
                    getString(R.string.risa_external_link_title) + ":cancel");
            dialog.dismiss();
        }
    }

    /**
     * Positive button of the leave-app dialog: records the ok choice, opens the external resources
     * page, then dismisses the dialog.
     */
    private void onLeaveAppOk(DialogInterface dialog, int which) {
        AnalyticsTracker.trackPageInteraction(
                "savings card help",
                "account",
                "",
                "",
                "you are leaving the complete app:ok");
        AppUtils.openUrl(getContext(), "https://www.brand.example/complete/landing/crohns-resources-to-stay-on-track#obi-training-video");
        dialog.dismiss();
    }

    /**
     * Static because it uses no fragment state; it records the cancel and dismisses the dialog
     * unless the dialog is null.
     */
    private static void onLeaveAppCancel(DialogInterface dialog, int which) {
        if (dialog != null) {
            AnalyticsTracker.trackPageInteraction(
                    "savings card help",
                    "account",
                    "",
                    "",
                    "you are leaving the complete app:cancel");
            dialog.dismiss();
        }
    }

    /**
     * Factory with no arguments; no arguments bundle is set on the new fragment.
     */
    public static SavingsCardFragment newInstance() {
        return new SavingsCardFragment();
    }

    /**
     * Linkifies the supplied textView
     * @param tvMessage the text view we're working with
     */
    private void linkifyText(TextView tvMessage) {
        // Copies the current text into a SpannableString and attaches up to three clickable spans,
        // each at the first occurrence of its phrase only. A phrase that is not found leaves its
        // span unused. Example: if "Terms and Conditions" starts at index 10, its span covers 10
        // to 30, because that phrase has 20 characters.
        SpannableString myString = new SpannableString(tvMessage.getText());

        // Phone link: reports the tap, builds a dial intent for the number literal and starts it
        // when a context exists. If no app handles the intent, the error is only logged.
        ClickableSpan myClickableSpanPhone = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                try {
                    AnalyticsTracker.trackConfigurableLink(
                            "savings card help",
                            "account",
                            "", "",
                            "", "", "", "1.800.555.0100");
                    Intent intent = AppUtils.buildDialIntent(getContext(), "1.800.555.0100");

                    if (getContext() != null) {
                        getContext().startActivity(intent);
                    }

                } catch (ActivityNotFoundException e) {
                    app.util3.Logger.log(e.getMessage());
                }
            }

            // Always underlines and uses the link color when a context exists. The other two spans
            // underline only when a context exists.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (getContext() != null) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorLinks));
                }
            }
        };
        // Video link: reports the tap and asks for confirmation before leaving the app.
        ClickableSpan myClickableSpanVideo = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AnalyticsTracker.trackPageInteraction(
                        "savings card help",
                        "account",
                        "",
                        "",
                        "watch this helpful video");
                showLeaveAppDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorLinks));
                }
            }
        };
        // Terms link: reports the tap and shows the external-link confirm dialog.
        ClickableSpan myClickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AnalyticsTracker.trackPageInteraction(
                        "savings card help",
                        "account",
                        "",
                        "",
                        "Terms and Conditions");
                showTermsDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorLinks));
                }
            }
        };

        //linkify terms and conditions
        if (tvMessage.getText().toString().contains("Terms and Conditions")) {
            int termsStartPosition = tvMessage.getText().toString().indexOf("Terms and Conditions");
            int termsEndPosition = termsStartPosition + "Terms and Conditions".length();

            // The bounds come from indexOf on the same text, so the catch only logs if they ever
            // fall outside it.
            try {
                myString.setSpan(
                        myClickableSpanTerms,
                        termsStartPosition,
                        termsEndPosition,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                app.util3.Logger.log(e.getMessage());
            }
        }

        //linkify phone number
        if (tvMessage.getText().toString().contains("1.800.555.0100")) {
            int phoneStartPosition = tvMessage.getText().toString().indexOf("1.800.555.0100");
            int phoneEndPosition = phoneStartPosition + "1.800.555.0100".length();

            try {
                myString.setSpan(
                        myClickableSpanPhone,
                        phoneStartPosition,
                        phoneEndPosition,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                app.util3.Logger.log(e.getMessage());
            }
        }

        //linkify watch video text
        if (tvMessage.getText().toString().contains(getString(R.string.risa_watch_helpful_video))) {
            int videoStartPosition = tvMessage.getText().toString().indexOf(getString(R.string.risa_watch_helpful_video));
            String videoLink = getString(R.string.risa_watch_helpful_video);
            int videoEndPosition = videoStartPosition + videoLink.length();

            try {
                myString.setSpan(
                        myClickableSpanVideo,
                        videoStartPosition,
                        videoEndPosition,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                app.util3.Logger.log(e.getMessage());
            }
        }

        // Setting the spanned copy together with LinkMovementMethod is what makes the spans
        // respond to taps.
        tvMessage.setText(myString);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.BLUE);
    }

    /**
     * Keeps navigation out of the terms web view. Every link tap is passed to AppUtils.openUrl,
     * and true is returned so the web view never loads the link itself. Links containing the
     * privacy address are reported to analytics first. The initial loadUrl call does not go
     * through these callbacks.
     */
    private class SavingsTermsWebViewClient extends WebViewClient {

        /**
         * Older callback that receives the URL as a plain string; it does the same work as the
         * request-based overload below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("https://privacy.corp.example")) {
                AnalyticsTracker.trackConfigurableLink(
                        "savings card help",
                        "account",
                        "",
                        "",
                        "external", "", "https://privacy.corp.example", "https://privacy.corp.example");
            }

            AppUtils.openUrl(requireContext(), url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.getUrl().toString().contains("https://privacy.corp.example")) {
                AnalyticsTracker.trackConfigurableLink(
                        "savings card help",
                        "account",
                        "",
                        "",
                        "external", "", "https://privacy.corp.example", "https://privacy.corp.example");
            }

            AppUtils.openUrl(requireContext(), request.getUrl().toString());
            return true;
        }


    }

    /**
     * Builds a confirm dialog before the external terms page opens; its buttons call
     * onTermsDialogOk and onTermsDialogCancel, and it is shown only when a context exists.
     */
    private void showTermsDialog() {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setTitle(getString(R.string.risa_external_link_title));
        messageDialogBuilder.setPositiveButton(getString(R.string.risa_continue), (dialog, which) -> onTermsDialogOk(dialog, which));
        messageDialogBuilder.setNegativeButton(getString(R.string.risa_cancel), (dialog, which) -> onTermsDialogCancel(dialog, which));
        if (getContext() != null) {
            messageDialogBuilder.show(getContext());
        }
    }

    /**
     * Same pattern for the video link, with buttons wired to onLeaveAppOk and onLeaveAppCancel;
     * nothing is built or shown without a context.
     */
    private void showLeaveAppDialog() {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        if (getContext() != null) {
            messageDialogBuilder.setTitle(getContext().getString(R.string.risa_external_link_title));
            messageDialogBuilder.setPositiveButton(getContext().getString(R.string.risa_continue), (dialog, which) -> onLeaveAppOk(dialog, which));
            messageDialogBuilder.setNegativeButton(getContext().getString(R.string.risa_cancel), (dialog, which) -> onLeaveAppCancel(dialog, which));
            messageDialogBuilder.show(getContext());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews needs the inflated layout. It also starts the page download, so every new view
        // starts a fresh download.
        View view = inflater.inflate(R.layout.risa_savings_card_help_fragment, container, false);
        initViews(view);

        // Highlights the More item in the bottom bar; the cast requires the host to be a
        // RisaMainActivity.
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.bottom_action_more));
        }

        return view;
    }

    /**
     * Callback from the PageDownloader started in initViews; it loads the saved page and hides the
     * spinner.
     */
    @Override
    public void onDownloadFinished() {
        // Loads only while isAdded() holds and the activity isn't finishing. Otherwise the page isn't
        // loaded and the progress bar stays visible. File names must match those downloaded in
        // initViews.
        if (isAdded() && !requireActivity().isFinishing()) {
            if (PatientStatusUtils.isOnTreatment()) {
                termsWebView.loadUrl(FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_skyrizi_cd_android.html", "savings_card_terms_skyrizi_cd_android.html"));
            } else {
                termsWebView.loadUrl(FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_skyrizi_android.html", "savings_card_terms_skyrizi_android.html"));
            }
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the activity exists and the universal top bar is not VISIBLE, whether
     * it is GONE or INVISIBLE.
     */
    @Override
    public boolean onBackPressed() {
        return getActivity() != null && getActivity().findViewById(R.id.layout_universal_top_bar).getVisibility() != View.VISIBLE;
    }

    /**
     * Each resume reapplies the navigation, the title with banner and the toolbar state, so they
     * are restored when this screen comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();

        setNavigationEnabled(true);
        setTitleAndShowBanner(getString(R.string.risa_help_savings_card));
        setToolbarEnabled(false);
    }

    /**
     * Keeps one FAQ group open: when a different group expands, the previous one is collapsed and
     * the new one is selected. Example: with group 2 open, expanding group 4 collapses 2, selects
     * 4 and stores 4. Expanding the stored group again skips the collapse.
     */
    @Override
    public void onGroupExpand(int groupToExpand) {
        int lastExpandedGroup = expandedGroup;
        if (groupToExpand != lastExpandedGroup) {
            termsListView.collapseGroup(lastExpandedGroup);
            termsListView.setSelectedGroup(groupToExpand);
        }
        //check last group
        if (HelpContentLoader.getRinvoqSavingCards(getContext()) != null &&
                !HelpContentLoader.getRinvoqSavingCards(getContext()).isEmpty() &&
                groupToExpand == HelpContentLoader.getRinvoqSavingCards(getContext()).size() - 1) {
            // Selects the group again when its index is the last position of the saving-card list
            // from HelpContentLoader; a null or empty list skips this step.
            termsListView.setSelectedGroup(groupToExpand);
        }

        // Stored after the checks so the next expansion is compared against this group.
        expandedGroup = groupToExpand;
    }

    /**
     * Records the page view once when the fragment is created, not on each resume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage(
                "savings card help",
                "account",
                "", "");
    }
}
