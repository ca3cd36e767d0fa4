/*
 * Runs a step-by-step injection walkthrough inside a card. The constructor loads the step list
 * from a JSON asset, finds the card's views, draws the first step and wires the buttons. Each
 * navigation handler changes stepIndex, redraws every view from steps.get(stepIndex) through
 * showCurrentStep, and then reports the change through dismissListener.onStepChanged. showSteps
 * picks one of two modes. Activity mode shows a progress bar, previous and back buttons, and a
 * final screen with reset and close buttons. Quick-tips mode turns step 7 into a completion action
 * that opens the activity screen. Each button tap is logged with the card's source and a
 * breadcrumb built from the current step title.
 */
package com.dorviza.risa.presenter.cards;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.ui.common.ProgressView;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.pojo.OBIWalkThroughSteps;
import com.dorviza.risa.pojo.WalkThroughItem;
import com.dorviza.risa.presenter.activity.CardStateChangeListener;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.TimerFragment;
import com.dorviza.risa.ui.fragments.activity.ActivityFragment;
import com.dorviza.risa.ui.fragments.resources.ResourcesFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.util3.Logger;
import app.analytics.TrackingFacade;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * The type Injection guide card presenter.Binding views and setting the clicklisteners
 */

public class InjectionGuideCardPresenter {
    private static final String OBI_WALKTHROUGH_PATH = "risa/risa_obi_walk_through_syringe.json";
    private static final String QUICK_TIPS_GUIDE_PATH = "risa/risa_injection_quick_tips_guide.json";
    /**
     * Index into steps of the step on screen. It is public, so other code may change it and then
     * call showCurrentStep, which returns at once for negative values.
     */
    public int stepIndex = 0;
    /**
     * When true, showCurrentStep hides the step title and progress bar instead of filling them in.
     */
    public boolean isTextHidden = false;
    private final boolean isUpdate;
    private final View itemView;
    /**
     * Decides which asset loadSteps reads, and whether bindViews shows the tutorial question
     * label.
     */
    private double codeValueId;
    /**
     * True selects activity mode, with source "activity"; false selects quick-tips mode.
     */
    private final boolean showSteps;
    private final CardDismissListener dismissListener;
    private final BaseRisaFragment fragment;
    private ImageView primaryImage;
    private ImageView secondaryImage;
    private TextView stepTitle;
    private TextView stepDetail;
    private AppTextView stepBody;
    private RelativeLayout footerLayout;
    private AppTextView footerText;
    private Button timerButton;
    private Button nextButton;
    private Button previousButton;
    private Button closeButton;
    private Button backButton;
    private Button sharpsButton;
    private ProgressView progressBar;
    /**
     * Filled once by loadSteps in the constructor. bindViews uses its size for the progress
     * divisions, so it must be loaded before bindViews runs.
     */
    private List<WalkThroughItem> steps;
    private View introView;
    private View divider;
    /**
     * Rebuilt in lowercase on every showCurrentStep call. bindViews draws a step before it
     * attaches any listener, so logInteraction always has a breadcrumb to send.
     */
    private String breadcrumb;
    private final String source;
    private View overlayView;

    private LinearLayout stepIndicatorLayout;

    /**
     * The order of steps matters here. loadSteps needs fragment and codeValueId to be assigned,
     * and bindViews needs steps and draws the first step. The cardListener and listener parameters
     * are not kept.
     */
    public InjectionGuideCardPresenter(double codeValueId, boolean isUpdate,
                                       CardStateChangeListener cardListener, boolean showSteps,
                                       View itemView, CardDismissListener dismissListener,
                                       BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.isUpdate = isUpdate;
        this.itemView = itemView;
        this.codeValueId = codeValueId;
        this.showSteps = showSteps;
        this.dismissListener = dismissListener;
        this.fragment = fragment;
        loadSteps(itemView.getContext());
        if (showSteps) {
            this.source = "activity";
        } else {
            this.source = "injection quick tips guide";
        }
        bindViews();
    }

    /**
     * Opened when the website span is tapped. OK opens the site through openWebsite; cancel only
     * closes the dialog.
     */
    private void showDismissDialog() {
        MessageDialogBuilder messageDialog = new MessageDialogBuilder();
        messageDialog.setMessage(itemView.getContext().getString(R.string.quick_tips_guide_exit_message));
        messageDialog.setPositiveButton(itemView.getContext().getString(R.string.love_to_hear_from_you_ok), (dialog, which) -> openWebsite(dialog,which));
        messageDialog.setNegativeButton(itemView.getContext().getString(R.string.cancel), (dialog, which) -> dismissDialog(dialog,which));
        messageDialog.show(itemView.getContext());
    }

    /**
     * Sends the tapped label together with this card's source and the current breadcrumb; every
     * other field is blank.
     */
    private void logInteraction(String name) {
        TrackingFacade.trackComponentInteraction(
                Brand.SKYRIZI,
                this.source,
                "",
                "",
                "",
                this.breadcrumb,
                "",
                "",
                "",
                "",
                name);
    }

    private String getScreenName() {
        return AnalyticsTracker.buildPagePath(
                "activity screen",
                "activity",
                "",
                "");
    }

    /**
     * Reads the asset text, parses it with Gson into OBIWalkThroughSteps and keeps its step list.
     * When the list is already filled it does nothing. The int code id is widened to double for
     * the comparison: a codeValueId of 12.0 against a looked-up id of 12 picks the quick-tips
     * asset, and any other value picks the walkthrough asset.
     */
    private void loadSteps(Context context) {
        if (steps == null || steps.isEmpty()) {
            Gson gson = new Gson();
            Type type = new TypeToken<OBIWalkThroughSteps>() {
            }.getType();
            String quickTipsGuideId = fragment.getString(R.string.injection_guide_codeid);
            int quickTipsGuideCodeId = AppUtils.findCodeIdByLabel(quickTipsGuideId);
            String pathForAssetFile = codeValueId == quickTipsGuideCodeId ? QUICK_TIPS_GUIDE_PATH : OBI_WALKTHROUGH_PATH;
            OBIWalkThroughSteps singlePollPojo = gson.fromJson(FileUtils2.readAssetText(context, pathForAssetFile), type);
            steps = singlePollPojo.getWalkThroughSteps();
        }
    }

    /**
     * In quick-tips mode, step 7 shows the completion label set by showCurrentStep. There, this
     * handler clears the host activity's pending-logout flag and opens the activity screen instead
     * of advancing. In every other case it moves forward one step and redraws.
     */
    private void onNextClicked(View click) {
        logInteraction(nextButton.getText().toString().toLowerCase(Locale.US));
        if (!this.showSteps && this.stepIndex == 7) {
            ((RisaMainActivity) fragment.requireActivity()).hasPendingLogout = false;
            ActivityFragment activityFragment = ActivityFragment.newInstanceWithInjection(false, true);
            fragment.showFragment2(activityFragment, true);
        } else if (stepIndex < steps.size()) {
            stepIndex++;
            showCurrentStep();
            dismissListener.onStepChanged();
        }
    }

    private void onPreviousClicked(View click) {
        logInteraction(previousButton.getText().toString().toLowerCase(Locale.US));
        if (stepIndex > 0) {
            stepIndex--;
            showCurrentStep();
            dismissListener.onStepChanged();
        }
    }


    /**
     * Records where the timer was opened from, using a different label for each mode. It then sets
     * the host activity's two pending flags to opposite values, depending on isUpdate: sync
     * pending for an update, logout pending otherwise. Finally it opens the timer, passing true in
     * quick-tips mode.
     */
    private void onTimerClicked(View click) {
        logInteraction(timerButton.getText().toString().toLowerCase(Locale.US));
        if (showSteps) {
            ((RisaMainActivity) fragment.requireActivity()).setActivityNavigatedFrom("Timer");
        } else {
            ((RisaMainActivity) fragment.requireActivity()).setActivityNavigatedFrom("RISA_TIMER_STARTED");
        }
        if (isUpdate) {
            ((RisaMainActivity) fragment.requireActivity()).hasPendingSync = true;
            ((RisaMainActivity) fragment.requireActivity()).hasPendingLogout = false;

        } else {
            ((RisaMainActivity) fragment.requireActivity()).hasPendingLogout = true;
            ((RisaMainActivity) fragment.requireActivity()).hasPendingSync = false;

        }
        fragment.showFragment2(TimerFragment.newInstanceFromMore(!showSteps), true);
    }


    /**
     * Works like onTimerClicked, with labels of its own for the sharps container, but ends on the
     * resources screen.
     */
    private void onSharpsClicked(View click) {
        logInteraction(sharpsButton.getText().toString().toLowerCase(Locale.US));
        if (showSteps) {
            ((RisaMainActivity) fragment.requireActivity()).setActivityNavigatedFrom("Sharps Container");
        } else {
            ((RisaMainActivity) fragment.requireActivity()).setActivityNavigatedFrom("Sharps Container - New/Replacement");
        }
        if (isUpdate) {
            ((RisaMainActivity) fragment.requireActivity()).hasPendingSync = true;
            ((RisaMainActivity) fragment.requireActivity()).hasPendingLogout = false;
        } else {
            ((RisaMainActivity) fragment.requireActivity()).hasPendingLogout = true;
            ((RisaMainActivity) fragment.requireActivity()).hasPendingSync = false;

        }
        fragment.showFragment2(ResourcesFragment.newInstance(), true);
    }

    private void onBackClicked(View view) {
        logInteraction(backButton.getText().toString().toLowerCase(Locale.US));
        // Compares the visible label with the literal "Cancel". The reset-tutorial label set on the
        // last step returns to the first step; any other label moves back one step instead.
        if (backButton.getText().toString().equals("Cancel")) {
            // A "Cancel" label closes the card exactly as onCloseClicked does.
            dismissListener.dismiss();
            overlayView.setVisibility(View.GONE);
        } else if (backButton.getText().toString().equals(itemView.getContext().getString(R.string.reset_tutorial))) {
            stepIndex = 0;
            showCurrentStep();
            dismissListener.onStepChanged();
        } else {
            if (stepIndex > 0) {
                stepIndex--;
                showCurrentStep();
                dismissListener.onStepChanged();
            }
        }
    }

    /**
     * The close button is visible only on the last step in activity mode. Tapping it dismisses the
     * card and hides the overlay.
     */
    private void onCloseClicked(View view) {
        logInteraction(closeButton.getText().toString().toLowerCase(Locale.US));
        dismissListener.dismiss();
        overlayView.setVisibility(View.GONE);
    }

    /**
     * Starts an ACTION_VIEW intent for the site from the card's context, then closes the dialog.
     */
    private void openWebsite(DialogInterface dialog, int which) {
        String WEBSITE = "https://" + "www.med.example";
        Intent openURL = new Intent(Intent.ACTION_VIEW);
        openURL.setData(Uri.parse(WEBSITE));
        this.itemView.getContext().startActivity(openURL);
        dialog.dismiss();
    }

    /**
     * Null-checked, so a missing dialog is simply ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int which){
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Redraws every view from the step at stepIndex and must be called after each change to
     * stepIndex. Each steps.get call requires stepIndex to be below steps.size().
     */
    public void showCurrentStep() {
        if (stepIndex < 0) {
            return;
        }

        // The step indicator is shown only on step 1.
        if (stepIndex == 1) {
            stepIndicatorLayout.setVisibility(View.VISIBLE);
        } else {
            stepIndicatorLayout.setVisibility(View.GONE);
        }

        // Step 0 is the intro: no progress bar and no previous button. On later steps, only
        // activity mode shows those two and switches next to the gradient background.
        if (stepIndex == 0) {
            this.progressBar.setVisibility(View.GONE);
            this.introView.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.GONE);
            nextButton.setBackgroundResource(R.drawable.rounded_corner_button_background);
        } else {
            if (showSteps) {
                this.progressBar.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setBackgroundResource(R.drawable.layer_rounded_corner_gradiant);
            } else {
                nextButton.setBackgroundResource(R.drawable.rounded_corner_button_background);
            }

            this.introView.setVisibility(View.GONE);
        }

        this.stepTitle.setVisibility(View.VISIBLE);
        // Step 1 also shows a second image. Its drawable is looked up by the name given in the
        // JSON; getIdentifier returns 0 when no drawable has that name.
        if (stepIndex == 1) {
            int secondImageResourceId = fragment.getResources().getIdentifier(steps.get(stepIndex).getImageSecond(), "drawable", fragment.requireActivity().getPackageName());
            this.secondaryImage.setImageResource(secondImageResourceId);
            this.secondaryImage.setVisibility(View.VISIBLE);
        } else {
            this.secondaryImage.setVisibility(View.GONE);
        }

        // Progress is one-based against the steps.size() divisions set in bindViews: step 0 shows
        // 1, step 3 shows 4.
        this.progressBar.setProgress(stepIndex + 1);

        if (isTextHidden) {
            this.stepTitle.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.stepTitle.setText(steps.get(stepIndex).getTitle());
            // Moves input focus and accessibility focus to the new title, so a screen reader
            // announces each step as it appears.
            this.stepTitle.requestFocus();
            this.stepTitle.setFocusable(true);
            this.stepTitle.setFocusableInTouchMode(true);

            AccessibilityHelper.setDescription(stepTitle, steps.get(stepIndex).getTitle());
            stepTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }

        //Handle HTML content in the important description
        String importantDescription = steps.get(stepIndex).getImportantDesc();
        // An empty important description hides the footer. Otherwise the HTML is parsed with the
        // mode flag on API 24 and later, and with the older single-argument call before that.
        if (!"".equals(importantDescription)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                footerText.setText(Html.fromHtml(steps.get(stepIndex).getImportantDesc(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                footerText.setText(Html.fromHtml(steps.get(stepIndex).getImportantDesc()));
            }
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }

        String subTitle = steps.get(stepIndex).getSubTitle();
        // Without a subtitle, the divider stays only in quick-tips mode. The image branch below
        // can still hide it.
        if (!"".equals(subTitle)) {
            this.stepDetail.setText(steps.get(this.stepIndex).getSubTitle());
            this.stepDetail.setVisibility(View.VISIBLE);
            this.divider.setVisibility(View.VISIBLE);
        } else {
            this.stepDetail.setVisibility(View.GONE);
            if (!showSteps) {
                this.divider.setVisibility(View.VISIBLE);
            } else {
                this.divider.setVisibility(View.GONE);
            }
        }

        //Handle HTML content in the body text
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stepBody.setText(Html.fromHtml(steps.get(stepIndex).getDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            stepBody.setText(Html.fromHtml(steps.get(stepIndex).getDescription()));
        }

        //Set clickable spans for website and phone number and set links, if required
        linkifyPhoneAndWebsite(stepBody);
        linkifyPhoneAndWebsite(footerText);

        //Load images
        if (this.steps.get(this.stepIndex).isShowImage()) {
            int imageResourceId = fragment.getResources().getIdentifier(steps.get(stepIndex).getImage(), "drawable", fragment.requireActivity().getPackageName());
            this.primaryImage.setImageResource(imageResourceId);
            this.primaryImage.setVisibility(View.VISIBLE);
        } else {
            this.divider.setVisibility(View.GONE);
            this.primaryImage.setVisibility(View.GONE);
        }

        // Timer shows on step 1 and sharps on step 6. Both are null-checked because findViewById
        // returns null when the layout lacks the id.
        if (this.timerButton != null) {
            if (stepIndex == 1) {
                this.timerButton.setVisibility(View.VISIBLE);
            } else {
                this.timerButton.setVisibility(View.GONE);
            }
        }

        if (this.sharpsButton != null) {
            if (stepIndex == 6) {
                this.sharpsButton.setVisibility(View.VISIBLE);
            } else {
                this.sharpsButton.setVisibility(View.GONE);
            }
        }

        //Update button text
        if (!showSteps) {
            // Keeps the label in step with onNextClicked, which treats step 7 in quick-tips mode
            // as completion.
            if (this.stepIndex == 7) {
                nextButton.setText(itemView.getContext().getString(R.string.injection_completed));
            } else {
                nextButton.setText(itemView.getContext().getString(R.string.next_step));
            }
        }

        // On the last step in activity mode, every navigation button is hidden and close and reset
        // are shown instead. In the title, the "determined by your healthcare professional" text
        // is replaced by the default replacement text once dosing has been answered, and otherwise
        // by the same text, so the title is unchanged.
        if (showSteps && this.stepIndex == (this.steps.size() - 1)) {
            if (this.sharpsButton != null) {
                this.sharpsButton.setVisibility(View.GONE);
            }

            if (this.timerButton != null) {
                this.timerButton.setVisibility(View.GONE);
            }

            if (this.backButton != null) {
                this.backButton.setVisibility(View.GONE);
            }

            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);

            String nextInjectionDate;
            if (PatientStatusUtils.hasAnsweredDosing()) {
                nextInjectionDate = itemView.getContext().getString(R.string.default_info_replacement);
            } else {
                nextInjectionDate = itemView.getContext().getString(R.string.determined_by_your_healthcare_professional);
            }
            String stepTitleText = steps.get(stepIndex).getTitle();


            if (stepTitleText != null) {
                this.stepTitle.setText(stepTitleText.replace(itemView.getContext().getString(R.string.determined_by_your_healthcare_professional), nextInjectionDate));
            }
            // Back was hidden above and is shown again here with the reset label, which
            // onBackClicked matches to jump to step 0.
            this.backButton.setVisibility(View.VISIBLE);
            backButton.setText(itemView.getContext().getString(R.string.reset_tutorial));
            closeButton.setVisibility(View.VISIBLE);
        } else {
            // Every other step restores the back label and hides close. Back becomes visible only
            // in activity mode.
            this.backButton.setText(itemView.getContext().getString(R.string.back));
            closeButton.setVisibility(View.GONE);
            if (showSteps) {
                this.backButton.setVisibility(View.VISIBLE);
            }
            nextButton.setVisibility(View.VISIBLE);
        }

        // For example, source "activity" and title "Prepare" give "activity > prepare".
        breadcrumb = source + " > " + steps.get(stepIndex).getTitle();
        breadcrumb = breadcrumb.toLowerCase(Locale.US);

        //Track the start of the injection log
        if (7 == this.stepIndex) {
            AnalyticsTracker.trackFormStep(
                    getScreenName(),
                    "activity screen",
                    "log obi",
                    "start",
                    "",
                    "",
                    "");
        }
    }

    /**
     * Enables or disables the timer button and shows it at half opacity while disabled.
     */
    public void setUpdateButtonEnabled(boolean isShowUpdateButton) {
        timerButton.setEnabled(isShowUpdateButton);
        timerButton.setAlpha(isShowUpdateButton ? 1.0f:0.5f);
    }

    /**
     * Steps back like the previous button, but without logging an interaction.
     */
    public void goToPreviousStep() {
        if (stepIndex > 0) {
            stepIndex--;
            showCurrentStep();
            dismissListener.onStepChanged();
        }
    }

    /**
     * Finds the views and sets the progress bar inactive with one division per step. It then
     * chooses the tutorial label, draws the current step and only then attaches the listeners. It
     * must run after loadSteps.
     */
    void bindViews() {

        final TextView codeLabel = itemView.findViewById(R.id.unlock_button_top);
        final TextView codeLabelText = itemView.findViewById(R.id.unlock_button_top_copy);

        stepTitle = itemView.findViewById(R.id.txt_walk_through_step_title);
        introView = itemView.findViewById(R.id.txt_walk_through_intro_view);
        divider = itemView.findViewById(R.id.view_divider);
        progressBar = itemView.findViewById(R.id.obi_progress_bar);

        progressBar.setActive(false);
        progressBar.setDivisions(this.steps.size());
        stepDetail = itemView.findViewById(R.id.text_step_details);
        primaryImage = itemView.findViewById(R.id.img_walk_through_before);
        secondaryImage = itemView.findViewById(R.id.img_walk_through_before_two);
        AccessibilityHelper.setAccessibilityImportance(primaryImage, true);
        AccessibilityHelper.setAccessibilityImportance(secondaryImage, true);

        stepBody = itemView.findViewById(R.id.txt_walk_through_step_detail);
        footerLayout = itemView.findViewById(R.id.layout_important_section);
        footerText = itemView.findViewById(R.id.txt_walk_through_quote_box);
        timerButton = itemView.findViewById(R.id.btn_timer);
        nextButton = itemView.findViewById(R.id.btn_next);
        previousButton = itemView.findViewById(R.id.btn_previous);
        backButton = itemView.findViewById(R.id.btn_back);
        closeButton = itemView.findViewById(R.id.btn_close);
        sharpsButton = itemView.findViewById(R.id.btn_sharps);
        overlayView = itemView.findViewById(R.id.overlayView);

        stepIndicatorLayout = itemView.findViewById(R.id.step_indicator);

        // The injection guide card itself hides the label; every other card asks whether the user
        // wants this tutorial.
        if (AppUtils.findCodeIdByLabel(fragment.getString(R.string.injection_guide_codeid)) == codeValueId) {
            codeLabel.setVisibility(View.GONE);
        } else {
            codeLabelText.setText(fragment.getString(R.string.want_this_tutorial_question));
            codeLabel.setVisibility(View.VISIBLE);
        }
        showCurrentStep();

        nextButton.setOnClickListener(this::onNextClicked);
        previousButton.setOnClickListener(this::onPreviousClicked);
        if (this.timerButton != null) {
            this.timerButton.setOnClickListener(this::onTimerClicked);
        }
        if (this.sharpsButton != null) {
            this.sharpsButton.setOnClickListener(this::onSharpsClicked);
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this::onBackClicked);
        }
        closeButton.setOnClickListener(this::onCloseClicked);
        AccessibilityHelper.markAsHeading(this.stepTitle);

    }

    public void hideOverlay() {
        overlayView.setVisibility(View.GONE);
    }

    public void showOverlay() {
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless the text contains the phone placeholder, so the website span is added
     * only when the phone placeholder is present as well. It wraps the current text so spans
     * already there from HTML are kept. Both spans cover only the first occurrence of each
     * placeholder. Phone taps dial a fixed number; website taps ask for confirmation through
     * showDismissDialog.
     */
    protected void linkifyPhoneAndWebsite(final AppTextView tvInfo) {
        SpannableString ss = new SpannableString(tvInfo.getText());
        final String PHONE_PLACEHOLDER = "1.555.MEDHELP";
        final String WEBSITE_PLACEHOLDER = "www.med.example";

        if (!tvInfo.getText().toString().contains(PHONE_PLACEHOLDER)) {
            return;
        }

        ClickableSpan phone = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                logInteraction(PHONE_PLACEHOLDER.toLowerCase(Locale.US));
                Intent dialIntent = AppUtils.buildDialIntent(itemView.getContext(), "1-555-555-0100");
                itemView.getContext().startActivity(dialIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws both links underlined in the white colour, provided a context is present.
                super.updateDrawState(ds);
                if (itemView.getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.background_white));
                }
            }
        };

        ClickableSpan website = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                logInteraction(WEBSITE_PLACEHOLDER.toLowerCase(Locale.US));
                showDismissDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (itemView.getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.background_white));
                }
            }
        };

        int startIndexPhone = tvInfo.getText().toString().indexOf(PHONE_PLACEHOLDER);
        int startIndexWebsite = -1;
        int endIndexWebsite = -1;

        if (tvInfo.getText().toString().contains(WEBSITE_PLACEHOLDER)) {
            startIndexWebsite = tvInfo.getText().toString().indexOf(WEBSITE_PLACEHOLDER);
            endIndexWebsite = startIndexWebsite + WEBSITE_PLACEHOLDER.length();
            // A failing setSpan is logged and skipped, so the rest of the text still renders.
            try {
                ss.setSpan(website, startIndexWebsite, endIndexWebsite, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.log(e.getMessage());
            }

        }
        int endIndexPhone = (startIndexPhone + PHONE_PLACEHOLDER.length());
        try {
            ss.setSpan(phone, startIndexPhone, endIndexPhone, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        if (itemView.getContext() != null) {
            // Adds a separate colour span over the same phone range.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.heather)), startIndexPhone, endIndexPhone, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvInfo.setText(ss);
        // LinkMovementMethod is what passes taps on to the ClickableSpans; without it the links do
        // not respond.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
