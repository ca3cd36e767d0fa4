/*
 * Shows a full-screen card dialog that walks the user through a fixed sequence of onboarding
 * pages, or shows a single account-hub card in overlay mode. The factories put either a page type
 * string or an overlay flag into the arguments of one shared static instance. onCreate copies
 * those arguments into fields, and onCreateView builds the card from the fields, checking the
 * overlay flag first. Next on a walkthrough page records analytics and dismisses the card, then on
 * a later message-loop pass shows the following type through the FragmentManager saved by show(),
 * so pages chain Injection, Calendar, Symptoms, Resources, More. Skip, Got it and the finish
 * button record analytics and dismiss without showing another card.
 */
package com.dorviza.patientapp.customview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import app.analytics.TrackingFacade;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.SessionAccess;
import app.util3.Logger;

public class OnboardingAlertDialog extends DialogFragment {

    /**
     * Argument keys. Each factory writes only one of them, so the other key falls back to its
     * default in onCreate.
     */
    private final static String ALERT_TYPE_KEY = "onboarding_alert_type";
    private final static String ACCOUNT_OVERLAY_KEY = "show_account_overlay";
    /**
     * Both factory methods reuse this one shared instance. It is assigned in the factories and
     * reset to null when that instance is destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    private static OnboardingAlertDialog instance;
    /**
     * Set by show(), or by onNextClicked from the parent manager when still null. It is reused to
     * show the next page after this one has been dismissed.
     */
    private FragmentManager fragmentManager;
    /**
     * Page type read from the arguments in onCreate. It is empty when the overlay factory was
     * used, and an empty type with no overlay flag renders the Resources fallback page.
     */
    private String alertType = "";
    /**
     * Checked before alertType in onCreateView, so when it is true the overlay card is shown
     * whatever the page type is.
     */
    private boolean showAccountOverlay = false;

    /**
     * Returns the shared instance, creating it only when none is alive, and gives it new arguments
     * holding only the page type. Two calls before the first dialog is destroyed return the same
     * object.
     */
    public static OnboardingAlertDialog newInstance(String onboardingType) {
        if (instance == null) {
            instance = new OnboardingAlertDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putString(ALERT_TYPE_KEY, onboardingType);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Shares the instance the same way as newInstance, but the arguments hold only the overlay
     * flag, so alertType reads as empty on the next onCreate.
     */
    public static OnboardingAlertDialog newAccountOverlayInstance(boolean showAccountOverlayForUpgrade) {
        if (instance == null) {
            instance = new OnboardingAlertDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(ACCOUNT_OVERLAY_KEY, showAccountOverlayForUpgrade);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Handler for the overlay card's only button: it records the tap and closes the card without
     * showing another.
     */
    private void onNewHubGotItClicked(View view) {
        TrackingFacade.trackComponentInteraction(
                Brand.HUMIRA,
                "your new app account hub",
                "", "", "",
                "your new app account hub",
                "", "", "", "", "got it");
        dismiss();
    }

    /**
     * Handler for the last walkthrough page: it records "done" and ends the walkthrough, with no
     * further card.
     */
    private void onAccountHubDoneClicked(View view) {
        TrackingFacade.trackComponentInteraction(
                Brand.HUMIRA,
                "your app account hub",
                "", "", "",
                "your app account hub",
                "", "", "", "", "done");
        dismiss();
    }

    /**
     * Shows the next card through the manager remembered in show(). When this card came from a
     * factory, newInstance may return this same object with new arguments. Any exception is logged
     * and swallowed, so a failed transition just ends the walkthrough.
     */
    private void showOnboardingAlert(String type) {
        try {
            OnboardingAlertDialog dialog = OnboardingAlertDialog.newInstance(type);
            dialog.setStyle(STYLE_NORMAL, R.style.DialogFullScreenStyle);
            dialog.show(fragmentManager, "onboarding alert");
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog's back-press override has an empty body, so the back key never closes a card.
        // Together with setCanceledOnTouchOutside(false) in onCreateView, only the card's own
        // buttons dismiss it.
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {

            }
        };
    }

    /**
     * pageNumber selects the analytics title of the page being left. Any value other than 2, 3 or
     * 4 is reported as Resources, so the 5 passed by both the Resources page and the fallback page
     * lands there. nextScreenAlertType is the type shown after the dismiss.
     */
    private void onNextClicked(int pageNumber, String nextScreenAlertType, View view) {
        if (pageNumber == 2) {
            // Injection Walkthrough Page NEXT
            trackInteraction("injection hub", "next");
        } else if (pageNumber == 3) {
            // Calendar Walkthrough Page NEXT
            trackInteraction("calendar", "next");
        } else if (pageNumber == 4) {
            // Symptoms Walkthrough Page NEXT
            trackInteraction("log symptoms", "next");
        } else {
            // Resources Walkthrough Page NEXT
            trackInteraction("helpful resources", "next");
        }
        // Reads the parent manager while the fragment is still attached, before dismiss() runs.
        // This covers a card that was not shown through the overridden show().
        if (fragmentManager == null) {
            fragmentManager = getParentFragmentManager();
        }
        dismiss();
        // Showing the next card is deferred to a later pass of this thread's message loop, after
        // this click handler and the dismiss it started. This matters because the next card may
        // be the same shared instance.
        new Handler().post(() -> showOnboardingAlert(nextScreenAlertType));
    }

    /**
     * Uses the same page-number mapping as onNextClicked, but the walkthrough ends here because
     * nothing is chained after the dismiss.
     */
    private void onSkipClicked(int pageNumber, View view) {
        if (pageNumber == 2) {
            // Injection Walkthrough Page SKIP
            trackInteraction("injection hub", "skip walkthrough");
        } else if (pageNumber == 3) {
            // Calendar Walkthrough Page SKIP
            trackInteraction("calendar", "skip walkthrough");
        } else if (pageNumber == 4) {
            // Symptoms Walkthrough Page SKIP
            trackInteraction("log symptoms", "skip walkthrough");
        } else {
            // Resources Walkthrough Page SKIP
            trackInteraction("helpful resources", "skip walkthrough");
        }
        dismiss();
    }

    /**
     * Sends the page title as both the first and third field, with the fixed section "onboarding"
     * and an empty fourth field. component names the control that was tapped.
     */
    private void trackInteraction(String title, String component) {
        AnalyticsTracker.trackLinkInteraction(title,
                "onboarding",
                title,
                "",
                component);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout params. DialogFragment attaches the returned
        // view to the dialog itself after this method returns.
        View view = inflater.inflate(R.layout.onboarding_alert_dialog, container, false);
        // Window features must be requested before the dialog's content is set, and that happens
        // after onCreateView. The transparent background replaces the default dialog frame so only
        // the inflated layout is drawn.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageView imageClose = view.findViewById(2131362698);
        ImageView cardIcon = view.findViewById(2131362692);
        AppTextView txtSkip = view.findViewById(R.id.txtSkip);
        AccessibilityHelper.markAsButton(txtSkip);
        TextView txtAlertTitle = view.findViewById(R.id.dialog_title);
        TextView txtAlertMessage = view.findViewById(R.id.message);
        AppTextView txtAlertProgress = view.findViewById(R.id.progress);
        AppButton actionButton = view.findViewById(2131362023);
        RelativeLayout rlDialogOuterContainer = view.findViewById(R.id.rlDialogOuterContainer);

        AccessibilityHelper.markAsHeading(txtAlertTitle);

        // Overlay card: no close image, no skip, and a Got it button that only dismisses. Progress
        // is made INVISIBLE rather than GONE, so it still takes up its space in the layout.
        if (showAccountOverlay) {
            AccessibilityHelper.setDescription(rlDialogOuterContainer,getString(R.string.onboarding_card_your_new_app_account_hub_title));
            AccessibilityHelper.setDescription(cardIcon,getString(R.string.onboarding_card_your_new_app_account_hub_title)+getString(R.string.accessibility_learn_image_popup));
            cardIcon.setImageResource(2131231377);
            imageClose.setVisibility(View.GONE);
            txtAlertTitle.setText(getString(R.string.onboarding_card_your_new_app_account_hub_title));
            txtAlertMessage.setText(getString(R.string.onboarding_card_your_new_app_account_hub_message));
            txtAlertProgress.setVisibility(View.INVISIBLE);
            txtSkip.setVisibility(View.GONE);
            actionButton.setText(getString(R.string.button_got_it));
            actionButton.setOnClickListener((v) -> onNewHubGotItClicked(v));
            TrackingFacade.trackScreenView(
                    Brand.HUMIRA, "your new app account hub", "onboarding", "your new app account hub", ""
            );
        } else if (alertType.equalsIgnoreCase("More")) {
            // Final walkthrough page, reached from Resources with the type "More".
            // equalsIgnoreCase also matches "more". It shows progress 6, hides skip, and its
            // button finishes the walkthrough instead of chaining.
            AccessibilityHelper.setDescription(rlDialogOuterContainer,getString(R.string.onboarding_walkthrough_finish_onboarding_content_description));
            AccessibilityHelper.setDescription(cardIcon,getString(R.string.onboarding_card_title_app_account_hub)+ getString(R.string.accessibility_learn_image_popup));
            cardIcon.setImageResource(2131231377);
            // Account Hub Walkthrough Finish Page
            imageClose.setImageResource(R.drawable.color_more);
            txtAlertTitle.setText(getResources().getString(R.string.onboarding_card_title_app_account_hub));
            txtAlertMessage.setText(getResources().getString(R.string.onboarding_card_message_app_account_hub));
            txtAlertProgress.setText(String.format(getResources().getString(R.string.onboarding_card_progress_label), 6));
            txtSkip.setVisibility(View.GONE);
            txtAlertProgress.setText(String.format(getResources().getString(R.string.onboarding_card_progress_label), 6));
            // The description is built from the progress text that was just formatted, so screen
            // readers hear the prefix followed by the same label that is shown.
            AccessibilityHelper.setDescription(txtAlertProgress,getString(R.string.progress_indicator_1)+txtAlertProgress.getText().toString());
            actionButton.setText(getResources().getString(R.string.onboarding_walkthrough_finish_onboarding));
            actionButton.setOnClickListener(v -> onAccountHubDoneClicked(v));
            TrackingFacade.trackScreenView(
                    Brand.HUMIRA, "your app account hub", "onboarding", "your app account hub", ""
            );
        } else {
            // The brand name is used only in the Symptoms message. The alternate string is chosen
            // when session settings exist and report the alternate brand, and the default string
            // otherwise. hasSessionSettings is checked first, so getSessionSettings is called only
            // when settings exist.
            String brandName = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isAlternateBrand()
                    ? requireContext().getString(R.string.brand_avsola)
                    : requireContext().getString(R.string.brand_humira);
            // Each page wires Next to the following type and passes its own number: Injection 2 to
            // Calendar, Calendar 3 to Symptoms, Symptoms 4 to Resources, Resources 5 to More.
            if (alertType.equalsIgnoreCase("Injection")) {
                AccessibilityHelper.setDescription(rlDialogOuterContainer,getString(R.string.onboarding_walkthrough_injection_content_description));
                AccessibilityHelper.setDescription(cardIcon,getString(R.string.onboarding_card_title_injection_hub)+ getString(R.string.accessibility_learn_image_popup));
                AnalyticsTracker.trackScreenView("injection hub","onboarding","injection hub","","");
                // Injection Walkthrough Page
                cardIcon.setImageResource(R.drawable.color_inject);
                imageClose.setImageResource(R.drawable.color_treatment);
                txtAlertTitle.setText(getResources().getString(R.string.onboarding_card_title_injection_hub));
                txtAlertMessage.setText(getResources().getString(R.string.onboarding_card_message_injection_hub));
                actionButton.setOnClickListener(v -> onNextClicked(2, "Calendar", v));
                txtSkip.setOnClickListener(v -> onSkipClicked(2, v));
                txtAlertProgress.setText(String.format(getResources().getString(R.string.onboarding_card_progress_label), 2));
                AccessibilityHelper.setDescription(txtAlertProgress,getString(R.string.progress_indicator_1)+txtAlertProgress.getText().toString());
            } else if (alertType.equalsIgnoreCase("Calendar")) {
                // Calendar Walkthrough Page
                AccessibilityHelper.setDescription(rlDialogOuterContainer,getString(R.string.create_calendar_event_text));

                AccessibilityHelper.setDescription(cardIcon,getString(R.string.onboarding_card_title_calendar)+getString(R.string.accessibility_learn_image_popup));
                AnalyticsTracker.trackScreenView("calendar","onboarding","calendar","","");

                cardIcon.setImageResource(R.drawable.card_icon_calendar);
                imageClose.setImageResource(R.drawable.color_calendar);
                txtAlertTitle.setText(getResources().getString(R.string.onboarding_card_title_calendar));
                txtAlertMessage.setText(getResources().getString(R.string.onboarding_card_message_calendar));
                actionButton.setOnClickListener(v -> onNextClicked(3, "Symptoms", v));
                txtSkip.setOnClickListener(v -> onSkipClicked(3, v));
                txtAlertProgress.setText(String.format(getResources().getString(R.string.onboarding_card_progress_label), 3));
                AccessibilityHelper.setDescription(txtAlertProgress,getString(R.string.progress_indicator_1)+txtAlertProgress.getText().toString());
            } else if (alertType.equalsIgnoreCase("Symptoms")) {
                // Symptoms Walkthrough Page
                AccessibilityHelper.setDescription(rlDialogOuterContainer,getString(R.string.onboarding_walkthrough_symptoms_content_description));
                AccessibilityHelper.setDescription(cardIcon,getString(R.string.onboarding_card_title_symptoms)+getString(R.string.accessibility_learn_image_popup));
                AnalyticsTracker.trackScreenView("log symptoms","onboarding","log symptoms","","");
                cardIcon.setImageResource(R.drawable.card_icon_symptoms);
                imageClose.setImageResource(R.drawable.color_log);
                txtAlertTitle.setText(getResources().getString(R.string.onboarding_card_title_symptoms));
                // This message is a format string with one argument, which brandName fills.
                txtAlertMessage.setText(String.format(requireContext().getString(R.string.onboarding_card_message_symptoms_text), brandName));
                actionButton.setOnClickListener(v -> onNextClicked(4, "Resources", v));
                txtSkip.setOnClickListener(v -> onSkipClicked(4, v));
                txtAlertProgress.setText(String.format(getResources().getString(R.string.onboarding_card_progress_label), 4));
                AccessibilityHelper.setDescription(txtAlertProgress,getString(R.string.progress_indicator_1)+txtAlertProgress.getText().toString());
            }else if (alertType.equalsIgnoreCase("Resources")) {
                // Resources Walkthrough Page
                AccessibilityHelper.setDescription(rlDialogOuterContainer,getString(R.string.onboarding_walkthrough_resources_content_description));
                AccessibilityHelper.setDescription(cardIcon,getString(R.string.onboarding_card_title_resources)+getString(R.string.accessibility_learn_image_popup));
                AnalyticsTracker.trackScreenView("helpful resources","onboarding","helpful resources","","");
                cardIcon.setImageResource(R.drawable.card_icon_resources);
                imageClose.setImageResource(R.drawable.color_resources);
                txtAlertTitle.setText(getResources().getString(R.string.onboarding_card_title_resources));
                txtAlertMessage.setText(getResources().getString(R.string.onboarding_card_message_resources));
                actionButton.setOnClickListener(v -> onNextClicked(5, "More", v));
                txtSkip.setOnClickListener(v -> onSkipClicked(5, v));
                txtAlertProgress.setText(String.format(getResources().getString(R.string.onboarding_card_progress_label), 5));
                AccessibilityHelper.setDescription(txtAlertProgress,getString(R.string.progress_indicator_1)+txtAlertProgress.getText().toString());
            } else {
                // Any other type shows the Resources Walkthrough Page
                AccessibilityHelper.setDescription(rlDialogOuterContainer,getString(R.string.onboarding_walkthrough_resources_content_description));
                // For example, an empty alertType left by newAccountOverlayInstance(false), or a
                // misspelt type such as "Calender", renders this page with progress 5.
                AccessibilityHelper.setDescription(cardIcon,getString(R.string.onboarding_card_title_resources)+getString(R.string.accessibility_learn_image_popup));
                AnalyticsTracker.trackScreenView("helpful resources","onboarding","helpful resources","","");
                cardIcon.setImageResource(R.drawable.card_icon_resources);
                imageClose.setImageResource(R.drawable.color_resources);
                txtAlertTitle.setText(getResources().getString(R.string.onboarding_card_title_resources));
                txtAlertMessage.setText(getResources().getString(R.string.onboarding_card_message_resources));
                actionButton.setOnClickListener(v -> onNextClicked(5, "More", v));
                txtSkip.setOnClickListener(v -> onSkipClicked(5, v));
                txtAlertProgress.setText(String.format(getResources().getString(R.string.onboarding_card_progress_label), 5));
                AccessibilityHelper.setDescription(txtAlertProgress,getString(R.string.progress_indicator_1)+txtAlertProgress.getText().toString());
            }
            // Applied after the inner branch, so every walkthrough page from 2 to 5, including the
            // fallback, shows skip and the Next label.
            txtSkip.setVisibility(View.VISIBLE);
            actionButton.setText(getResources().getString(R.string.onboarding_card_button_next_label));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only while it still points at this object, so destroying a
        // different card never clears a newer one.
        if (instance == this) {
            instance = null;
        }
        // Pops the activity's back-stack entry named "Dialog", if there is one. An
        // IllegalStateException, such as one raised once the activity state is saved, is logged
        // and ignored.
        try {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack("Dialog", 1);
            }
        } catch (IllegalStateException ise) {
            Logger.log(ise.getMessage());
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, String tag) {
        // Stored before super.show so that onNextClicked can show the next card after this
        // fragment is dismissed. Any exception from super.show is logged instead of reaching the
        // caller.
        this.fragmentManager = fragmentManager;
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    @Override
    public void onResume() {
        // Makes the window fill the screen on every resume, before super.onResume runs. The null
        // checks skip this when there is no dialog or the dialog has no window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.windowAnimations = 2132017608;
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are read with defaults, so the key a factory did not write gives "" or false.
        // With no arguments at all, the field initializers stay in effect.
        if (getArguments() != null) {
            this.alertType = getArguments().getString(ALERT_TYPE_KEY, "");
            this.showAccountOverlay = getArguments().getBoolean(ACCOUNT_OVERLAY_KEY, false);
        }
    }
}
