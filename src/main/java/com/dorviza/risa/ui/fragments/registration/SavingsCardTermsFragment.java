/*
 * Shows the savings card confirmation screen, which has one or two lists of benefit rows built
 * from string arrays, a description with a styled terms label, a tappable phone number and a web
 * view showing downloaded terms. PatientStatusUtils.isOnTreatment() chooses the list set, the
 * description text, the terms file and the tracking page. onCreateView builds the binding once and
 * runs setupViews, which starts a PageDownloader; its onDownloadFinished callback then loads the
 * stored HTML into the web view. Links in the web view open directly through AppUtils.openUrl,
 * while the rebate row link and links made by linkifyText first show a confirmation dialog. The
 * next button either returns to the profile flow or restarts the main activity, depending on the
 * indication-switch argument.
 */
package com.dorviza.risa.ui.fragments.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.databinding.SavingCardInformationBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.HomeFragment;
import com.dorviza.risa.ui.fragments.profile.ProfileFragment;
import com.dorviza.risa.utils.PatientStatusUtils;
import app.util3.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the next button, for PageDownloader completion and for span clicks
 * from SpanItemTextHelper, so all three callbacks work against the same binding and fields.
 */
public class SavingsCardTermsFragment extends BaseRisaFragment implements View.OnClickListener, PageDownloader.DownloadListener, SpanClickListener {

    /**
     * Kept across view recreation: onCreateView inflates and sets up only while this is null, so a
     * returning fragment reuses the same view tree.
     */
    private SavingCardInformationBinding binding;
    /**
     * Limits the pre-Android 10 height fix to one resize per setupViews run; setupViews resets it
     * and the chrome client's applyWebHeight sets it.
     */
    private boolean heightAdjusted = false;

    /** Índice da primeira linha recuada quando ``showSpace`` é ``true``. */
    private static final int NDI_INDENT_LINE_INDEX = 2;

    /** Recuo extra, em pixels, das linhas recuadas. */
    private static final int SPACE_IN_FRONT_PX = 50;
    /**
     * Read from the RISA_FROM_INDICATION_SWITCH argument in setupViews; onClick uses it to choose
     * between the profile flow and restarting the main screen.
     */
    private boolean fromIndicationSwitch;

    /**
     * Adiciona uma linha ``savings_card_item`` ao ``parent`` para cada item de ``contents``.
     *
     * @param parent container vertical ao qual as linhas serão adicionadas.
     * @param contents  textos a exibir, um por linha.
     * @param isSpanView quando ``true``, a segunda linha (``i == 1``) recebe o link de reembolso.
     * @param title título exibido na primeira linha, quando não vazio.
     * @param showSpace quando ``true``, as linhas ``i == 2`` e ``i == 3`` recebem
     *                  recuo de ``SPACE_IN_FRONT_PX`` pixels.
     */
    private void addContentRows(
            ViewGroup parent,
            String[] contents,
            boolean isSpanView,
            String title,
            boolean showSpace
    ) {
        // Each element of contents becomes one freshly inflated row, appended in array order; an
        // empty array adds nothing. For example, four contents with showSpace true give rows 0 to
        // 3, and rows 2 and 3 are indented.
        for (int i = 0; i < contents.length; i++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            // Inflar o layout do item
            View itemView = inflater.inflate(R.layout.savings_card_item, null, false);

            // Pegar os TextViews do layout do item
            AppTextView titleTextView = itemView.findViewById(R.id.titleText);
            AppTextView itemText = itemView.findViewById(2131363988);
            AppTextView dosageTextView = itemView.findViewById(R.id.dosageText);

            // Definir conteúdo
            dosageTextView.setText(contents[i]);

            // Only when accessibility is on, each row is described by its position i within the
            // whole contents array.
            if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                AccessibilityHelper.setListPositionDescription(i, itemView, contents);
            }

            // Recuo extra nas linhas 2 e 3
            if ((showSpace && i == NDI_INDENT_LINE_INDEX) ||
                    (showSpace && i == 3)) {
                // Adds 50 px to the existing left padding of both texts and sets top, right and
                // bottom padding to zero; for example, a left padding of 16 px becomes 66 px.
                itemText.setPadding(itemText.getPaddingLeft() + SPACE_IN_FRONT_PX, 0, 0, 0);
                dosageTextView.setPadding(dosageTextView.getPaddingLeft() + SPACE_IN_FRONT_PX, 0, 0, 0);
            }
            // Título e layout
            if (i == 0 && !title.isEmpty()){
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(title);
                LinearLayout.LayoutParams marginLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                marginLayout.setMargins(0, 0, 0, 0);
                itemView.findViewById(R.id.contentLayout).setLayoutParams(marginLayout);

            }

            // Only the second row of a span list gets the rebate link. Its clicks come back
            // through onSpanClick, which asks for confirmation before opening the URL from
            // ConfigRepository.
            if (isSpanView && i == 1) {

                String completeRebateLabel = "RebatePortal.example";
                String completeRebateURL = ConfigRepository.getRebatePortalLink();
                addCompleteRebateLink(dosageTextView, completeRebateLabel, completeRebateURL);
            }

            parent.addView(itemView);
        }
    }


    /**
     * Asks RisaMainActivity to pop its back stack to the entry with this name. requireActivity
     * throws if the fragment is detached, and the cast requires that the host is this activity
     * type.
     */
    private void openFragmentByName(String fragmentName) {
        RisaMainActivity appActivity = (RisaMainActivity) requireActivity();
        appActivity.popBackStackTo(fragmentName);
    }

    /**
     * Stores the flag under the same key that setupViews reads with requireArguments, so the
     * fragment must be created here; an instance from the bare constructor would have no arguments
     * to read.
     */
    public static SavingsCardTermsFragment newInstance(boolean isUserSwitchedIndication) {
        SavingsCardTermsFragment fragment = new SavingsCardTermsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("RISA_FROM_INDICATION_SWITCH", isUserSwitchedIndication);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs once per binding, from onCreateView. It reads the arguments, fills text and lists by
     * treatment state, styles the description and phone texts, configures the terms web view and
     * starts the download whose callback loads the page.
     */
    private void setupViews() {
        heightAdjusted = false;
        fromIndicationSwitch = requireArguments().getBoolean("RISA_FROM_INDICATION_SWITCH");
        // Click listener
        binding.nextButton.setOnClickListener(this);

        // Off treatment, the screen shows a single list in nonCdLayout and the IBD description
        // with two label swaps applied.
        if (!PatientStatusUtils.isOnTreatment()) {

            // Setting up The title
            binding.savingCardTitleText.setText(getString(R.string.verification_savings_card_title));

            // String.replace changes every occurrence: each CD label becomes the IBD label, and
            // then each click label becomes the select label.
            binding.informationDescText.setText(getString(R.string.information_desc_text_ibd)
                    .replace(getString(R.string.verification_savings_label_cd),
                            getString(R.string.verification_savings_label_ibd))
                    .replace(getString(R.string.verification_savings_label_click),
                            getString(R.string.verification_savings_label_select)));

            // Deciding whether to show 1 or 2 sections onscreen
            binding.setSelected(false);
            populateSingleList();
        } else {
            String htmlText = getString(R.string.information_desc_text);
            binding.informationDescText.setText(htmlText);

            // Deciding whether to show 1 or 2 sections onscreen
            binding.setSelected(true);
            populateBenefitLists();
        }

        // Destaca o texto dos termos e o telefone de contato.
        makeTermsLinkClickable(binding.informationDescText);
        makePhoneLinkClickable(binding.obiPointText);

        // Colour 0 is fully transparent, so the layout behind shows through the page background.
        binding.termsWebView.setBackgroundColor(0);
        // Every link tapped in the terms page is handed to TermsWebViewClient, which opens it
        // outside the web view.
        binding.termsWebView.setWebViewClient(new TermsWebViewClient());
        binding.termsWebView.getSettings().setAllowFileAccess(true);
        binding.termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Auto-sized WebView (Android 10+): height is driven by WRAP_CONTENT.
            LinearLayout.LayoutParams webParams = (LinearLayout.LayoutParams) binding.termsWebView.getLayoutParams();
            webParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.termsWebView.setLayoutParams(webParams);
        } else {
            // Legacy WebView: use onProgress chrome client + fixed pixel height.
            binding.termsWebView.setWebChromeClient(new WebChromeClient() {

                // Only the first call is acted on. The flag is set before the height check, so a
                // first non-positive height or a detached fragment also ends the adjustment
                // without resizing. A valid height is applied as a fixed pixel height, and the
                // listener is then removed.
                private void applyWebHeight(int height) {
                    if (heightAdjusted) {
                        return;
                    }
                    heightAdjusted = true;
                    if (height <= 0 || getActivity() == null) {
                        return;
                    }
                    LinearLayout.LayoutParams params =
                            (LinearLayout.LayoutParams) binding.termsWebView.getLayoutParams();
                    params.height = height;
                    binding.termsWebView.setLayoutParams(params);
                    binding.termsWebView.setChangeContentListener(null);
                }

                // Registers applyWebHeight as the web view's content-change listener, then
                // invalidates the view to force a redraw.
                private void listenForHeightChange() {
                    binding.termsWebView.setChangeContentListener(this::applyWebHeight);
                    binding.termsWebView.invalidate();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Intermediate progress values are ignored; only completion at 100 schedules
                    // the delayed listener.
                    if (newProgress != 100) {
                        return;
                    }
                    // Wait 200 ms before listening for content height changes.
                    new Handler().postDelayed(this::listenForHeightChange, 200);
                }
            });
        }

        // The terms file is chosen by treatment state. onDownloadFinished uses the same file names
        // again, so both places must change together.
        if (PatientStatusUtils.isOnTreatment()) {
            new PageDownloader(
                    "savings_card_terms_skyrizi_cd_android.html",
                    "https://www.brand-resources.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_cd_android.html",
                    this).start();
        } else {
            new PageDownloader(
                    "savings_card_terms_skyrizi_android.html",
                    "https://www.brand-resources.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_android.html",
                    this).start();
        }
        // Both titles are announced as headings by accessibility services.
        AccessibilityHelper.markAsHeading(binding.informationTitleText);
        AccessibilityHelper.markAsHeading(binding.savingCardTitleText);
    }

    @Override
    public void onSpanClick(@NonNull SpanItem spanItem) {
        // Only URL spans are handled; other link types from SpanItemTextHelper are ignored. The
        // URL opens only after the user confirms in showUrlDialog.
        if (spanItem.getSpanType() == LinkType.URL) {
            String url = spanItem.getValue();
            showUrlDialog(url);
        }
    }

    /**
     * Positive action of showLeaveDialog. It tracks the confirmation, closes the dialog and opens
     * the fixed terms landing page, not a URL taken from the tapped text.
     */
    private void onConfirmExternalLink(DialogInterface dialog, int which) {
        trackEvent("external", "you are leaving the complete app:ok", "ok");
        dialog.dismiss();
        AppUtils.openUrl(
                requireActivity(),
                "https://www.product-site.example/complete/landing/crohns-ways-to-save#tandcs");
    }

    /**
     * Negative action of showLeaveDialog; a null dialog skips both the tracking and the dismiss.
     */
    private void onCancelExternalLink(DialogInterface dialog, int which) {
        if (dialog != null) {
            trackEvent("", "you are leaving the complete app:cancel", "cancel");
            dialog.dismiss();
        }
    }

    /**
     * Opens the URL only while the fragment is attached, but dismisses the dialog in either case.
     */
    private void onOpenUrlConfirmed(String url, DialogInterface dialog, int which) {
        if (getActivity() != null) {
            AppUtils.openUrl(getActivity(), url);
        }
        dialog.dismiss();
    }

    /**
     * Static so that showUrlDialog can pass it as a method reference for its cancel button.
     */
    private static void onDismissDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Reusing an existing binding keeps setupViews from running again, which would otherwise
        // add every list row a second time and start another download.
        if (binding == null) {

            binding =
                    DataBindingUtil.inflate(
                            inflater, R.layout.risa_fragment_savings_card_important_information, container, false);

            setupViews();

            // Applies the list descriptions to the whole root once, after setupViews has added the
            // rows.
            AccessibilityHelper.setThreeItemListDescriptions(binding.getRoot());
        }
        // Attached again on every view creation, including when the cached binding is returned.
        binding.nextButton.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // A tap that arrives while the fragment is detached does nothing.
        if (v.getId() == R.id.nextButton) {
            if (getActivity() != null) {
                if (fromIndicationSwitch) {
                    this.openProfile();
                } else {
                    trackEvent("", "next", "next");
                    this.restartToMainScreen();
                }
            }
        }
    }

    @Override
    public void onDownloadFinished() {
        // The view is only touched while the fragment is added, its activity is not finishing and
        // the binding exists; otherwise the result is dropped and the progress indicator stays
        // visible.
        if (isAdded() && !requireActivity().isFinishing() && binding != null) {
            if (PatientStatusUtils.isOnTreatment()) {
                binding.termsWebView.loadUrl(
                        FileUtils2.getHtmlFileUrl(
                                requireContext(),
                                "savings_card_terms_skyrizi_cd_android.html",
                                "savings_card_terms_skyrizi_cd_android.html"));
            } else {
                binding.termsWebView.loadUrl(
                        FileUtils2.getHtmlFileUrl(
                                requireContext(),
                                "savings_card_terms_skyrizi_android.html",
                                "savings_card_terms_skyrizi_android.html"));
            }
            binding.webProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Reports true for every back press, whatever the screen state.
        return true;
    }

    /**
     * On treatment, two titled lists are shown. Benefits go into informationLayout with the rebate
     * link on the second row, and the on-body list goes into skyOnBodyLayout with rows 2 and 3
     * indented.
     */
    private void populateBenefitLists() {
        String Benefitstitle = getString(R.string.verification_savings_benefits);
        String SkyOnBodyTitle = getString(R.string.verification_savings_skyonbody);

        String[] Benefits = this.getResources().getStringArray(R.array.verification_savings_benefits_array);
        String[] SkyOnBody =
                this.getResources().getStringArray(R.array.verification_savings_skyonbody_array);

        ViewGroup willViewLayout = binding.informationLayout;
        LinearLayout terminateViewLayout = binding.skyOnBodyLayout;

        addContentRows(willViewLayout, Benefits,true, Benefitstitle, false);
        addContentRows(terminateViewLayout, SkyOnBody, false, SkyOnBodyTitle, true);
    }

    /**
     * Off treatment, a single untitled list goes into nonCdLayout, with rows 2 and 3 indented and
     * no rebate link.
     */
    private void populateSingleList() {
        String[] benefits =
                this.getResources().getStringArray(R.array.verification_savings_select_array);
        addContentRows(binding.nonCdLayout, benefits, false, "", true);
    }

    /**
     * Starts a new RisaMainActivity with both switch extras false and CLEAR_TOP. finishAffinity
     * then closes this activity and the activities below it in the task that share its affinity.
     */
    private void restartToMainScreen() {
        Intent restart = new Intent(getActivity(), RisaMainActivity.class);
        restart.putExtra("FROM_DRUG_SWITCH", false);
        restart.putExtra("CANCEL_FROM_SWITCH", false);
        restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(restart);
        requireActivity().finishAffinity();
    }

    /**
     * When attached, pops back to the profile entry first. It then pops once more and shows a new
     * HomeFragment with the progress bar visible.
     */
    private void openProfile() {
        if (getActivity() != null) {
            this.openFragmentByName(ProfileFragment.class.getName());
        }
        this.popBackStackSafely();
        HomeFragment home = HomeFragment.newInstance();
        showFragment2(home, true);
        showProgressBar();
    }

    /**
     * Every interaction is reported under the confirmation page name for the current treatment
     * state; the remaining fields are fixed or empty.
     */
    private void trackEvent(String linkType, String linkName, String interaction) {
        boolean isOnTreatment  = PatientStatusUtils.isOnTreatment() ;


        TrackingFacade.trackInteraction(
                Brand.SKYRIZI,
                isOnTreatment ? "setup > savings card confirmation" : "setup (other indication) > savings card confirmation",
                "setup",
                "",
                "",
                linkType,
                "",
                linkName,
                interaction
        );
    }

    /**
     * Styles the terms label inside the text in the bold font and text_color, with no underline.
     */
    private void makeTermsLinkClickable(TextView tvMessage) {
        ClickableSpan privacyAndPolicySpan =
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setTypeface(
                                FontUtils.getTypeface("fonts/GOTHICB.TTF", requireContext()));
                        ds.setColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {}
                };

        SpannableString spStr = new SpannableString(tvMessage.getText());
        // The label is chosen by isTreatmentActive, not isOnTreatment, so it can follow a
        // different state from the one that chose the description text.
        String termCondition =
                getString(
                        PatientStatusUtils.isTreatmentActive()
                                ? R.string.verification_savings_label_terms
                                : R.string.payment_confirm_terms_and_conditions);

        // Only the first occurrence is styled, and the end index is exclusive. For example, in
        // "Read the Terms here" with the label "Terms", start is 9 and end is 14.
        if (tvMessage.getText().toString().contains(termCondition)) {
            int start = tvMessage.getText().toString().indexOf(termCondition);
            int endIndex = termCondition.length();
            int end = endIndex + start;
            try {
                spStr.setSpan(privacyAndPolicySpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException exception) {
                Logger.logError(exception.getMessage());
            }
        }
        // The movement method is what makes ClickableSpans respond to taps, and the transparent
        // highlight hides the press colour.
        tvMessage.setText(spStr);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * Underlines the call label in the link colour. Tapping it tracks the event and starts the
     * dialer with the fixed number built by AppUtils.buildDialIntent.
     */
    private void makePhoneLinkClickable(TextView tvMessage) {
        SpannableString spStr = new SpannableString(tvMessage.getText());

        ClickableSpan phoneSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        trackEvent("", "(555) 010-0199", "(555) 010-0199");
                        final String phoneNumber = "1.555.010.0199";

                        Intent intent = AppUtils.buildDialIntent(getContext(), phoneNumber);
                        requireContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(ContextCompat.getColor(requireContext(), R.color.color_link));
                    }
                };

        String phoneText = requireContext().getString(R.string.verification_savings_label_call);
        tvMessage.setHighlightColor(android.graphics.Color.TRANSPARENT);

        // Only the first occurrence of the label is linked; the span runs from start up to start
        // plus the label's length.
        int start = tvMessage.getText().toString().indexOf(phoneText);
        int endIndex = phoneText.length();
        int end = endIndex + start;
        try {
            spStr.setSpan(phoneSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException exception) {
            Logger.logError(exception.getMessage());
        }
        tvMessage.setText(spStr);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Wraps a single URL SpanItem and passes it to SpanItemTextHelper with this fragment as the
     * SpanClickListener, so a click reaches onSpanClick.
     */
    private void addCompleteRebateLink(AppTextView textView, String text, String value) {
        List<SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanItem(text, value, LinkType.URL));
        new SpanItemTextHelper(
                getContext(),
                Brand.SKYRIZI,
                textView,
                this,
                spanItems,
                true,
                false,
                Integer.valueOf(getContext().getColor(R.color.color_link)));
    }

    /**
     * Links the first occurrence of clickableString to the leave-app confirmation dialog, and
     * leaves the text unchanged when the string is absent. The colour is set both in the span's
     * draw state and by a separate ForegroundColorSpan over the same range.
     */
    @Override
    protected void linkifyText(final AppTextView tvInfo, final String clickableString) {
        SpannableString ss = new SpannableString(tvInfo.getText());

        if (!tvInfo.getText().toString().contains(clickableString)) {
            return;
        }

        ClickableSpan clickableSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        trackEvent("", "terms and conditions", "terms and conditions");
                        showLeaveDialog();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // With no context, the superclass link styling stays in place.
                        if (getContext() != null) {
                            ds.setUnderlineText(true);
                            ds.setColor(
                                    ContextCompat.getColor(
                                            getContext(), 2131100555));
                        }
                    }
                };

        int start = tvInfo.getText().toString().indexOf(clickableString);

        int endIndex = clickableString.length();

        int end = endIndex + start;
        try {
            ss.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException exception) {
            Logger.logError(exception.getMessage());
        }

        if (getContext() != null) {
            ss.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), 2131100555)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvInfo.setText(ss);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reached by tapping text linked through linkifyText. OK runs onConfirmExternalLink and Cancel
     * runs onCancelExternalLink.
     */
    private void showLeaveDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(getString(R.string.confirmation_external_links));

        builder.setPositiveButton(getString(R.string.action_ok), this::onConfirmExternalLink);
        builder.setNegativeButton(getString(R.string.action_cancel), this::onCancelExternalLink);
        builder.show(getContext());
    }

    /**
     * The lambda captures url, so the confirm handler opens exactly the link that was tapped.
     */
    private void showUrlDialog(String url) {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(getString(R.string.confirmation_open_url));
        builder.setPositiveButton(
                getString(R.string.action_ok), (dialog, which) -> onOpenUrlConfirmed(url, dialog, which));
        builder.setNegativeButton(
                getString(R.string.action_cancel), SavingsCardTermsFragment::onDismissDialog);
        builder.show(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation and the toolbar are disabled each time this screen resumes.
        setNavigationEnabled(false);
        setToolbarEnabled(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isOnTreatment = PatientStatusUtils.isOnTreatment();

        TrackingFacade.trackScreenView(
                Brand.SKYRIZI,
                isOnTreatment ? "setup > savings card confirmation" : "setup (other indication) > savings card confirmation",
                "setup",
                "",
                ""
        );
        // Each creation records RISA as the login drug and clears the registered drug in encrypted
        // preferences, after tracking the screen view for the current treatment state.
        EncryptedPrefsManager.getInstance().putEncryptedString("LOGIN_DRUG", "RISA");
        EncryptedPrefsManager.getInstance().putEncryptedString("REGISTERED_DRUG", "");
    }

    /**
     * Both overloads behave the same: the String form serves older WebView versions and the
     * WebResourceRequest form newer ones. Every link opens through AppUtils.openUrl, and returning
     * true keeps the WebView from navigating itself. Links containing the privacy address are
     * tracked before they open.
     */
    private class TermsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.contains("https://privacy.company.example")) {
                trackEvent("external", "https://privacy.company.example", "https://privacy.company.example");
            }

            AppUtils.openUrl(requireContext(), url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.getUrl().toString().contains("https://privacy.company.example")) {
                trackEvent("external", "https://privacy.company.example", "https://privacy.company.example");
            }
            AppUtils.openUrl(requireContext(), request.getUrl().toString());
            return true;
        }
    }
}
