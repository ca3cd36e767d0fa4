/*
 * Drives a step-by-step injection walkthrough inside a card view. The steps come from a JSON
 * asset, and the stepIndex field picks which step showStep draws into views that are looked up
 * once from itemView. The constructor loads the steps, sets the analytics labels from showSteps,
 * then binds the views, which draws the current step and attaches the click handlers. Next and
 * back move stepIndex and redraw, and the last step shows the finish layout. The timer, sharps and
 * cancel buttons are optional and null-checked throughout, and a phone label and website text
 * inside step descriptions become tappable links.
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
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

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

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

public class ObiWalkthroughCard {

    /**
     * Asset path read by loadSteps; its JSON must parse into OBIWalkThroughSteps.
     */
    private static final String WALKTHROUGH_JSON_PATH = "risa/risa_obi_walk_through.json";
    private final View itemView;
    private final CardStateChangeListener cardStateListener;
    private final boolean showSteps;
    private final CardDismissListener dismissListener;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener cardStateChangeListener;
    /**
     * Zero-based index into steps and public, so callers can read or set it. Only the navigation
     * methods range-check it; showStep reads steps.get(stepIndex) directly and needs it within 0
     * to steps.size() - 1.
     */
    public int stepIndex = 0;
    private List<WalkThroughItem> steps;
    private ProgressView progressView;
    private TextView infoView;
    private ImageView imageView;
    private TextView titleView;
    private AppTextView infoText;
    private RelativeLayout layout;
    private AppTextView bodyText;
    private View firstStepView;
    private Button nextButton;
    private Button backButton;
    private Button timerButton;
    private Button sharpsButton;
    private Button cancelButton;
    private View overlayView;
    private View imageContainer;
    private View finishView;
    /**
     * When true, showStep hides the title and progress bar and leaves the title text unchanged,
     * whatever the step.
     */
    public boolean hideProgress = false;
    private final String screenName;
    private final String section;
    private final String action;
    /**
     * Analytics label for the current step, rebuilt at the end of every showStep and sent with
     * each tap.
     */
    private String stepLabel;


    /**
     * Order matters: steps must be loaded before bindViews, because bindViews sizes the progress
     * bar from steps and calls showStep. The final analytics labels are assigned before bindViews
     * attaches the click handlers that read them.
     */
    public ObiWalkthroughCard(CardStateChangeListener cardStateListener, boolean showSteps, View itemView, CardDismissListener dismissListener, BaseRisaFragment fragment, CardAdapter.CardListener cardStateChangeListener) {

        this.itemView = itemView;
        this.cardStateListener = cardStateListener;
        this.showSteps = showSteps;
        this.dismissListener = dismissListener;
        this.fragment = fragment;
        this.cardStateChangeListener = cardStateChangeListener;

        loadSteps(itemView.getContext());

        // showSteps also changes behaviour elsewhere: it hides back and progress after step 0,
        // skips the next-button relabel, and picks the navigation source strings for the timer and
        // sharps buttons.
        if (showSteps) {
            screenName = "log a treatment";
            section = "activity";
            action = "take me through all the steps";
        } else {
            screenName = "obi walkthrough";
            section = "account";
            action = "treatment help";
        }

        bindViews();
    }

    /**
     * Asks for confirmation before leaving the app. Continue opens the website and then dismisses
     * the dialog; cancel only dismisses it.
     */
    private void showWebsiteDialog() {
        MessageDialogBuilder mdb = new MessageDialogBuilder();
        mdb.setMessage(itemView.getContext().getString(R.string.leaving_risa));
        mdb.setPositiveButton(itemView.getContext().getString(R.string.continue_label), this::openWebsite);
        mdb.setNegativeButton(itemView.getContext().getString(R.string.cancel), ObiWalkthroughCard::dismissDialog);
        mdb.show(itemView.getContext());
    }

    private String getActivityScreenName() {
        return com.dorviza.risa.utils.AnalyticsTracker.buildPagePath("activity screen", "activity", "", "");
    }

    /**
     * Parses only when steps is null or empty. From the constructor steps is always still null, so
     * each card parses the asset once.
     */
    private void loadSteps(Context context) {

        if (steps == null || steps.isEmpty()) {
            Gson pars = new Gson();
            String jsonString = FileUtils2.readAssetText(context, WALKTHROUGH_JSON_PATH);
            Type type = new TypeToken<OBIWalkThroughSteps>() {
            }.getType();
            OBIWalkThroughSteps obiWalkThroughSteps = pars.fromJson(jsonString, type);
            steps = obiWalkThroughSteps.getWalkThroughSteps();
        }
    }

    /**
     * The tap is logged with the button's current text lowercased, so the event reports whichever
     * label showStep last wrote.
     */
    private void onNextClick(View v) {
        AnalyticsTracker.trackPageInteraction(screenName, section, action, stepLabel, nextButton.getText().toString().toLowerCase(Locale.US));

        // Outside showSteps mode, step 16 is where showStep relabels the button with the log
        // activity string. A tap there opens ActivityFragment instead of advancing, and stepIndex
        // stays 16.
        if (!showSteps && stepIndex == 16) {
            fragment.showFragment2(ActivityFragment.newInstanceWithInjection(false, true), true);
        } else if (stepIndex < steps.size()) {
            stepIndex++;
            showStep();
            dismissListener.onStepChanged();
        }
    }

    private void onBackClick(View v) {
        AnalyticsTracker.trackPageInteraction(screenName, section, action, stepLabel, "back");
        // Nothing happens at step 0, where showStep also hides the back button.
        if (stepIndex > 0) {
            stepIndex--;
            showStep();
            dismissListener.onStepChanged();
        }
    }

    /**
     * showSteps only changes the navigation source recorded on RisaMainActivity; both modes then
     * open TimerFragment. The cast requires the hosting activity to be a RisaMainActivity.
     */
    private void onTimerClick(View v) {
        AnalyticsTracker.trackPageInteraction(screenName, section, action, stepLabel, "use timer");
        if (showSteps) {
            ((RisaMainActivity) fragment.requireActivity()).setActivityNavigatedFrom("Timer");
        } else {
            ((RisaMainActivity) fragment.requireActivity()).setActivityNavigatedFrom("RISA_TIMER_STARTED");
        }
        fragment.showFragment2(TimerFragment.newInstance(), true);
    }

    /**
     * As with the timer, showSteps only picks the recorded navigation source; both modes open
     * ResourcesFragment.
     */
    private void onSharpsClick(View v) {
        AnalyticsTracker.trackPageInteraction(screenName, section, action, stepLabel, "order a sharps container");
        if (showSteps) {
            ((RisaMainActivity) fragment.requireActivity()).setActivityNavigatedFrom("Sharps Container");
        } else {
            ((RisaMainActivity) fragment.requireActivity()).setActivityNavigatedFrom("Sharps Container - New/Replacement");
        }
        fragment.showFragment2(ResourcesFragment.newInstance(), true);
    }

    /**
     * The host is told to dismiss before the overlay is hidden.
     */
    private void onCancelClick(View v) {
        AnalyticsTracker.trackPageInteraction(screenName, section, action, stepLabel, "cancel");
        dismissListener.dismiss();
        overlayView.setVisibility(View.GONE);
    }

    /**
     * The URL is assembled at runtime and opened with ACTION_VIEW through the item view's context;
     * the dialog is dismissed only after startActivity returns.
     */
    private void openWebsite(DialogInterface dialog, int which) {
        String url = new StringBuilder().append("https://").append("www.med.example").toString();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        itemView.getContext().startActivity(i);
        dialog.dismiss();
    }

    /**
     * Accepts a null dialog, since it serves as the dialog's cancel callback.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Rebuilds the view's text as a Spannable and adds a dial link on the phone label plus a
     * confirmation-gated website link. Text without the phone label is returned untouched, even if
     * it contains the website text.
     */
    protected void linkifyText(final AppTextView textView) {
        final Spannable text = new SpannableString(textView.getText());

        if (!textView.getText().toString().contains("1.555.MEDHELP")) {
            return;
        }
        // A tap logs the label and opens the dialer through AppUtils.buildDialIntent.
        // updateDrawState underlines the link and colours it navy only while the item view has a
        // context.
        ClickableSpan callNumber = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AnalyticsTracker.trackPageInteraction(screenName, section, action, stepLabel, "1.555.MEDHELP");
                Intent intent = AppUtils.buildDialIntent(itemView.getContext(), "1-555-633-4357");
                itemView.getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (itemView.getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.navy_blue));
                }
            }
        };

        ClickableSpan visitWebsite = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                AnalyticsTracker.trackPageInteraction(screenName, section, action, stepLabel, "www.med.example".toLowerCase(Locale.US));
                showWebsiteDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (itemView.getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.navy_blue));
                }
            }
        };

        // Each span ends at start plus the length of the matched text: 13 for the phone label and
        // 15 for the website text. For example, a label found at index 40 gets a span over 40 to
        // 53.
        int start = textView.getText().toString().indexOf("1.555.MEDHELP");
        if (textView.getText().toString().contains("www.med.example")) {
            int is = textView.getText().toString().indexOf("www.med.example");
            // An ArrayIndexOutOfBoundsException here is logged rather than thrown, so the phone
            // link below is still attempted.
            try {
                text.setSpan(visitWebsite, is, is + 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException ex) {
                Logger.log(ex.getMessage());
            }
        }
        try {
            text.setSpan(callNumber, start, start + 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }
        // Adds a plain navy foreground span over the same phone range, alongside the clickable
        // span's own colouring.
        if (itemView.getContext() != null) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.navy_blue)), start, start + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(text);
        // LinkMovementMethod is what lets the clickable spans respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Redraws every view from steps.get(stepIndex); callers change stepIndex first and then call
     * this. Later blocks override earlier ones, for example the last-step block hides the timer
     * and sharps buttons that the blocks above may have shown.
     */
    public void showStep() {

        // Step 0 is the intro: progress and back are hidden, and the intro layout and the fixed
        // injector image are shown. Later steps hide the intro layout; in showSteps mode they also
        // keep progress and back hidden and use a blue next button.
        if (stepIndex == 0) {
            progressView.setVisibility(View.GONE);
            firstStepView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            nextButton.setBackgroundResource(R.drawable.button_active_navy_blue_background);
            imageView.setImageResource(R.drawable.vial_pen_injector);
        } else {
            if (showSteps) {
                progressView.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                nextButton.setBackgroundResource(R.drawable.button_active_blue_background);
            } else {
                progressView.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                nextButton.setBackgroundResource(R.drawable.button_active_navy_blue_background);
            }
            firstStepView.setVisibility(View.GONE);
        }

        // The title is hidden on the second-to-last step only; with ten steps that is index 8.
        if (stepIndex == steps.size() - 2) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }

        // Progress is one-based against the steps.size() divisions set in bindViews, so step 0
        // fills one division.
        progressView.setProgress(stepIndex + 1);
        // hideProgress overrides the visibility chosen above.
        if (hideProgress) {
            titleView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        } else {
            titleView.setText(steps.get(stepIndex).getTitle());
        }

        String importantContent = steps.get(stepIndex).getImportantDesc();
        if (importantContent != null && !importantContent.isEmpty()) {
            // Html.fromHtml with a mode flag exists from API 24 (N); older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bodyText.setText(Html.fromHtml(steps.get(stepIndex).getImportantDesc(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                bodyText.setText(Html.fromHtml(steps.get(stepIndex).getImportantDesc()));
            }
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

        // A non-empty subtitle shows both the info line and the image container. The image block
        // below may hide the container again when the step has no image.
        String subtitle = steps.get(stepIndex).getSubTitle();
        if (subtitle != null && !subtitle.isEmpty()) {
            infoView.setText(steps.get(stepIndex).getSubTitle());
            infoView.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.VISIBLE);
        } else {
            infoView.setVisibility(View.GONE);
            if (showSteps) {
                imageContainer.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.GONE);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            infoText.setText(Html.fromHtml(steps.get(stepIndex).getDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            infoText.setText(Html.fromHtml(steps.get(stepIndex).getDescription()));
        }

        // Linkifying must follow setText, because linkifyText builds its spans from the text
        // currently in the view.
        linkifyText(infoText);
        linkifyText(bodyText);

        if (steps.get(stepIndex).isShowImage()) {
            // The image is looked up by the drawable name from the step JSON in the app's package,
            // so that name must match a drawable resource.
            imageView.setImageResource(fragment.getResources().getIdentifier(steps.get(stepIndex).getImage(), "drawable", fragment.requireActivity().getPackageName()));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageContainer.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }

        // The timer button appears only on step 1 and the sharps button only on step 15. Both are
        // optional views and are skipped when absent.
        if (timerButton != null) {
            if (stepIndex == 1) {
                timerButton.setVisibility(View.VISIBLE);
            } else {
                timerButton.setVisibility(View.GONE);
            }
        }

        if (sharpsButton != null) {
            if (stepIndex == 15) {
                sharpsButton.setVisibility(View.VISIBLE);
            } else {
                sharpsButton.setVisibility(View.GONE);
            }
        }
        // Only outside showSteps mode does step 16 relabel the next button, matching the branch in
        // onNextClick that opens ActivityFragment.
        if (!showSteps) {
            if (stepIndex == 16) {
                nextButton.setText(itemView.getContext().getString(R.string.log_activity));
            } else {
                nextButton.setText(itemView.getContext().getString(R.string.next));
            }
        }

        // The last step replaces the action buttons with the finish layout. When
        // PatientStatusUtils.hasAnsweredDosing is true, the weeks_4_8 text in the title is swapped
        // for weeks_8_12; otherwise it is replaced by itself and the title is unchanged.
        if (stepIndex == steps.size() - 1) {
            if (sharpsButton != null) {
                sharpsButton.setVisibility(View.GONE);
            }
            if (timerButton != null) {
                timerButton.setVisibility(View.GONE);
            }
            if (cancelButton != null) {
                cancelButton.setVisibility(View.GONE);
            }
            nextButton.setVisibility(View.GONE);

            String currentFrequency = PatientStatusUtils.hasAnsweredDosing() ?
                    itemView.getContext().getString(R.string.weeks_8_12) :
                    itemView.getContext().getString(R.string.weeks_4_8);
            String nextTitle = steps.get(stepIndex).getTitle();
            if (nextTitle != null) {
                nextTitle = nextTitle.replace(itemView.getContext().getString(R.string.weeks_4_8), currentFrequency);
                titleView.setText(nextTitle);
            }

            new LogInjectionCard(cardStateListener, itemView, fragment, cardStateChangeListener, itemView.getContext(), dismissListener);
            finishView.setVisibility(View.VISIBLE);
        } else {
            finishView.setVisibility(View.GONE);
            if (cancelButton != null) {
                cancelButton.setVisibility(View.VISIBLE);
            }
            nextButton.setVisibility(View.VISIBLE);
        }

        // The label joins title and subtitle with a space and lowercases them with Locale.US, so
        // the analytics text does not vary with the device locale.
        stepLabel = (steps.get(stepIndex).getTitle() + " " + steps.get(stepIndex).getSubTitle()).toLowerCase(Locale.US);
        // Reaching index 17 also records a start form step under the activity screen path.
        if (17 == stepIndex) {
            AnalyticsTracker.trackFormStep(getActivityScreenName(), "activity screen", "log obi", "start", "", "", "");
        }

    }

    /**
     * Does the same as the back button but without an analytics event, for callers outside the
     * card.
     */
    public void goToPreviousStep() {
        if (stepIndex > 0) {
            stepIndex--;
            showStep();
            dismissListener.onStepChanged();
        }
    }

    /**
     * Views are looked up once and kept in fields. showStep runs before the click listeners are
     * attached, so the current step is drawn as soon as the card is created.
     */
    void bindViews() {
        titleView = itemView.findViewById(R.id.risa_on_body_tips_injection_screen_title);
        firstStepView = itemView.findViewById(R.id.risa_below_content_layout);
        imageContainer = itemView.findViewById(R.id.risa_injection_screen_image_container);
        progressView = itemView.findViewById(R.id.progressBar);
        progressView.setActive(false);
        // The divisions come from the step count, so bindViews needs steps loaded first.
        progressView.setDivisions(steps.size());
        infoView = itemView.findViewById(R.id.risa_body_tips_injection_step_info);
        imageView = itemView.findViewById(R.id.risa_body_tips_injection_image);
        AccessibilityHelper.setAccessibilityImportance(imageView, true);
        infoText = itemView.findViewById(R.id.risa_body_tips_injection_info_text);
        layout = itemView.findViewById(R.id.risa_in_body_tips_body_layout_inside_important);
        bodyText = itemView.findViewById(R.id.inside_important_body_text);
        timerButton = itemView.findViewById(R.id.button_timer);
        nextButton = itemView.findViewById(R.id.risa_body_tips_injection_next_button);
        backButton = itemView.findViewById(R.id.button_back);
        cancelButton = itemView.findViewById(R.id.button_cancel);
        sharpsButton = itemView.findViewById(R.id.button_order_sharps);
        overlayView = itemView.findViewById(R.id.risa_injection_screen_overlay);
        finishView = itemView.findViewById(R.id.step5_finish_layout);
        showStep();
        nextButton.setOnClickListener(this::onNextClick);
        backButton.setOnClickListener(this::onBackClick);
        // The timer, sharps and cancel buttons are null-checked because findViewById returns null
        // when the item layout lacks them.
        if (timerButton != null) {
            timerButton.setOnClickListener(this::onTimerClick);
        }
        if (sharpsButton != null) {
            sharpsButton.setOnClickListener(this::onSharpsClick);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this::onCancelClick);
        }
    }

    /**
     * onCancelClick also hides overlayView.
     */
    public void hideOverlay() {
        overlayView.setVisibility(View.GONE);
    }

    public void showOverlay() {
        overlayView.setVisibility(View.VISIBLE);
    }

}
