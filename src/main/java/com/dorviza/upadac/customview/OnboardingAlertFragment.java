/*
 * Shows a full-screen onboarding walkthrough as a chain of dialog pages, or a single account-hub
 * overlay for a guest upgrade. The two static factories put either a page type or the overlay flag
 * into the arguments of one shared instance. onCreate copies those arguments into fields, and
 * onCreateView uses them to pick the image, texts, page counter, buttons and analytics screen
 * name. On a regular page, Next dismisses the dialog and posts a call that shows the next type
 * through the stored FragmentManager, in the order Welcome, Home, Activity, Reminders, Resources,
 * Account. Skip, Done and Got it end the flow and notify the listener.
 */
package com.dorviza.upadac.customview;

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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

import app.util3.Logger;

public class OnboardingAlertFragment extends DialogFragment {

    /**
     * Both factories share this one static instance, so every call after the first returns the
     * same fragment object with its arguments replaced. The lint suppression covers a static field
     * holding an object that owns views.
     */
    @SuppressLint("StaticFieldLeak")
    private static OnboardingAlertFragment instance;

    private static final String ONBOARDING_TYPE_KEY = "onboarding_alert_type";

    private static final String SHOW_OVERLAY_KEY = "show_account_overlay";


    /**
     * Filled from the arguments in onCreate. When no type is supplied it stays empty, and
     * onCreateView then renders the Resources page as its fallback.
     */
    private String onboardingType = "";


    /**
     * onCreateView checks this flag before the page type, so a true value wins over any type.
     */
    private boolean showAccountOverlay = false;

    /**
     * Reference to {@link FragmentManager} of parent Activity
     */
    private FragmentManager fragmentManager;

    /**
     * Listener object to dismiss dialog
     */
    private DismissAlertDialogListener dismissAlertDialogListener;

    /**
     * Provides singleton instance of {@link OnboardingAlertFragment}
     */
    public static OnboardingAlertFragment newInstanceForType(String onboardingType) {
        // The instance is created on first use, and every later call reuses it.
        if (instance == null)
            instance = new OnboardingAlertFragment();

        // A fresh bundle replaces all earlier arguments, so an overlay flag set by the other
        // factory is dropped and later reads as false.
        Bundle args = new Bundle();
        args.putString(ONBOARDING_TYPE_KEY, onboardingType);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Provides singleton instance of {@link OnboardingAlertFragment}
     */
    public static OnboardingAlertFragment newInstanceForOverlay(boolean showAccountOverlay) {
        if (instance == null)
            instance = new OnboardingAlertFragment();

        // This replaces the whole bundle, so any page type set before is dropped and onCreate
        // reads it as an empty string.
        Bundle args = new Bundle();
        args.putBoolean(SHOW_OVERLAY_KEY, showAccountOverlay);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Creates the dialog that hosts this fragment
     */
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The empty onBackPressed keeps the back key from closing the dialog. Together with
        // setCanceledOnTouchOutside(false), this leaves only the page buttons as a way out.
        return new Dialog(requireActivity(), getTheme()) {
            // added to disable back button on the dialog
            @Override
            public void onBackPressed() {
            }
        };
    }

    /**
     * Inflates the onboarding layout and fills it based on the onboarding type
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout to use as dialog or embedded fragment
        View view = inflater.inflate(R.layout.fragment_onboarding_alert_dialog, container, false);
        //Remove title bar
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Window features must be requested before content is set. This runs while the view is
            // being created, before the fragment's view becomes the dialog content.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            // The transparent window background means only the inflated layout's own drawing is
            // visible behind and around the content.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        RelativeLayout imageViewBG = view.findViewById(R.id.imageView);
        AppTextView headerTV = view.findViewById(R.id.header);
        AccessibilityHelper.markAsHeading(headerTV);

        AppTextView descriptionTV = view.findViewById(R.id.description);
        AppButton nextBtn = view.findViewById(R.id.next_btn);
        AppTextView skipTV = view.findViewById(R.id.skip_tv);
        AccessibilityHelper.markAsButton(skipTV);
        AppTextView page_counter_tv = view.findViewById(R.id.page_counter_tv);

        // The overlay is a single page: it has no page counter and no skip link, and one Got it
        // button closes it.
        if (showAccountOverlay) {
            /*
             * we are showing the overlay for guest user upgrade
             */

            AccessibilityHelper.setDescription(imageViewBG, getString(R.string.dialog_account_hub));
            imageViewBG.setBackgroundResource(R.drawable.upa_account_hub);
            headerTV.setText(getString(R.string.upa_your_new_account_hub));
            descriptionTV.setText(getString(R.string.upa_view_your_usage_stats));

            // Hide the page and skip button for guest upgrade
            page_counter_tv.setVisibility(View.INVISIBLE);
            skipTV.setVisibility(View.GONE);

            nextBtn.setText(getString(R.string.got_it));
            // Got it records the interaction, notifies the listener and then dismisses.
            nextBtn.setOnClickListener(this::onGotItClicked);
            TrackingFacade.trackScreenView(Brand.RINVOQ, "your new app account hub", "onboarding", "your new app account hub", "");

        } else {
            // The Account page is the last page of the chain. It shows a fixed counter of 6, hides
            // Skip, and offers Done instead of Next.
            if (onboardingType.equalsIgnoreCase("Account")) {
                /*
                 * we are showing the account screen
                 */
                AccessibilityHelper.setDescription(imageViewBG, getString(R.string.upa_account_hub_onboarding));
                AnalyticsTracker.trackScreen("your app account hub", "onboarding", "", "");
                imageViewBG.setBackgroundResource(R.drawable.upa_your_account_hub_intro_graphic);
                headerTV.setText(getResources().getString(R.string.upa_your_app_account_hub));
                descriptionTV.setText(getResources().getString(R.string.upa_view_your_app_usage_stats));
                int lastPageNumber = 6;
                // The counter text comes from a format resource filled with the page number; here
                // the number is always 6.
                String page_no_text = String.format(getResources().getString(R.string.upa_page_no_out_of_total), lastPageNumber);
                page_counter_tv.setText(page_no_text);
                // The spoken description is the "page" string joined directly to the counter text,
                // with no separator added in code.
                AccessibilityHelper.setDescription(page_counter_tv, getString(R.string.page) + page_counter_tv.getText().toString());

                skipTV.setVisibility(View.GONE);
                nextBtn.setText(getResources().getString(R.string.upa_done));
                nextBtn.setOnClickListener(this::onDoneClicked);
                TrackingFacade.trackScreenView(Brand.RINVOQ, "your app account hub", "onboarding", "your app account hub", "");
            } else {

                // Each branch below sets the page number and the type the Next button opens. The
                // chain is Welcome 1 to Home 2, Activity 3, Reminders 4, Resources 5, and then
                // Account.
                int pageNumber = 1;
                String nextScreen = "";
                String title;
                String description;
                /*
                 *based on onboarding type, show different information on the onboarding popups,
                 */
                if (onboardingType.equalsIgnoreCase("Welcome")) {
                    AccessibilityHelper.setDescription(imageViewBG, requireContext().getString(R.string.about_dialog_title));
                    AnalyticsTracker.trackScreen("welcome", "onboarding", "", "");
                    imageViewBG.setBackgroundResource(R.drawable.upa_welcome_illustration);
                    title = getResources().getString(R.string.upa_Welcome_to_your_personaliz_experience);
                    description = getResources().getString(R.string.upa_discover_Ways_managing_your_condition);

                    pageNumber = 1;
                    nextScreen = "Home";
                } else if (onboardingType.equalsIgnoreCase("Home")) {
                    AccessibilityHelper.setDescription(imageViewBG, requireContext().getString(R.string.access_home_screen));
                    AnalyticsTracker.trackScreen("set personal goals", "onboarding", "", "");
                    imageViewBG.setBackgroundResource(R.drawable.upa_goals_illustration);
                    title = getResources().getString(R.string.upa_set_Goals_stay_on_track);
                    description = getResources().getString(R.string.upa_monitor_your_goal_progress);
                    pageNumber = 2;
                    nextScreen = "Activity";
                } else if (onboardingType.equalsIgnoreCase("Activity")) {
                    AccessibilityHelper.setDescription(imageViewBG, requireContext().getString(R.string.upa_access_my_activity_screen));
                    AnalyticsTracker.trackScreen("dose & symptom tracking", "onboarding", "", "");
                    imageViewBG.setBackgroundResource(R.drawable.upa_med_tracking_illustration);
                    title = getResources().getString(R.string.upa_track_Med_track_your);
                    description = getResources().getString(R.string.upa_log_your_dose_use_and);
                    pageNumber = 3;
                    nextScreen = "Reminders";
                } else if (onboardingType.equalsIgnoreCase("Reminders")) {
                    AccessibilityHelper.setDescription(imageViewBG, requireContext().getString(R.string.access_reminders_screen));
                    AnalyticsTracker.trackScreen("reminders", "onboarding", "", "");
                    imageViewBG.setBackgroundResource(R.drawable.upa_reminder_illustration);
                    title = getResources().getString(R.string.upa_manage_Dont_miss_doses);
                    // The description depends on AppHelperUtils.isEligibleForCard(), which chooses
                    // between two reminder texts.
                    description = AppHelperUtils.isEligibleForCard() ? getResources().getString(R.string.upa_set_reminders_for_refillP) : getResources().getString(R.string.upa_set_reminders_for_doses);
                    pageNumber = 4;
                    nextScreen = "Resources";
                } else if (onboardingType.equalsIgnoreCase("Resources")) {
                    AccessibilityHelper.setDescription(imageViewBG, getString(R.string.upa_access_helpful_resource_screen));
                    AnalyticsTracker.trackScreen("helpful resources", "onboarding", "", "");
                    imageViewBG.setBackgroundResource(R.drawable.upa_helpful_resources_illustration);
                    title = getResources().getString(R.string.upa_view_Find_resource_use_ways);
                    description = getResources().getString(R.string.upa_learn_more_about_your_med);
                    pageNumber = 5;
                    nextScreen = "Account";
                } else {
                    // Any other type, including the empty default, renders the same content as
                    // Resources: page 5, leading to Account.
                    AccessibilityHelper.setDescription(imageViewBG, getString(R.string.upa_access_helpful_resource_screen));
                    AnalyticsTracker.trackScreen("helpful resources", "onboarding", "", "");
                    imageViewBG.setBackgroundResource(R.drawable.upa_helpful_resources_illustration);
                    title = getResources().getString(R.string.upa_view_Find_resource_use_ways);
                    description = getResources().getString(R.string.upa_learn_more_about_your_med);
                    pageNumber = 5;
                    nextScreen = "Account";
                }
                headerTV.setText(title);
                descriptionTV.setText(description);
                // Example: on the Activity page, pageNumber 3 is passed into the same counter
                // format used for the Account page.
                String page_no_text = String.format(getResources().getString(R.string.upa_page_no_out_of_total), pageNumber);
                page_counter_tv.setText(page_no_text);
                AccessibilityHelper.setDescription(page_counter_tv, getString(R.string.page) + page_counter_tv.getText());

                // Skip is shown again here, because the same fragment object may have hidden it
                // while rendering an earlier page.
                skipTV.setVisibility(View.VISIBLE);
                nextBtn.setText(getString(R.string.next_onboarding_button));
                // Effectively final copies are required so that the click lambdas can capture the
                // values chosen above.
                int finalPageNumber = pageNumber;
                String finalNextScreen = nextScreen;
                nextBtn.setOnClickListener(v -> onNextClicked(finalPageNumber, finalNextScreen, v));
                skipTV.setOnClickListener(v -> onSkipClicked(finalPageNumber, v));
            }
        }

        return view;
    }

    /**
     * The listener is called before dismiss(), which is the same order Done uses.
     */
    private void onGotItClicked(View view) {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "your new app account hub", "", "", "", "your new app account hub", "", "", "", "", "got it");
        if (dismissAlertDialogListener != null)
            dismissAlertDialogListener.onPrimaryAction();
        dismiss();
    }

    private void onDoneClicked(View view) {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "your app account hub", "", "", "", "your app account hub", "", "", "", "", "done");
        if (dismissAlertDialogListener != null)
            dismissAlertDialogListener.onPrimaryAction();
        dismiss();
    }

    /**
     * These analytics names match the screen names tracked for pages 1 to 4. Page 5, or any other
     * number, reports as helpful resources. Here dismiss() runs before the listener is notified.
     */
    private void onSkipClicked(int pageNumber, View view) {
        if (pageNumber == 1) {
            trackInteraction("welcome", "skip walkthrough");
        } else if (pageNumber == 2) {
            trackInteraction("set personal goals", "skip walkthrough");
        } else if (pageNumber == 3) {
            trackInteraction("dose & symptom tracking", "skip walkthrough");
        } else if (pageNumber == 4) {
            trackInteraction("reminders", "skip walkthrough");
        } else {
            trackInteraction("helpful resources", "skip walkthrough");
        }
        dismiss();
        if (dismissAlertDialogListener != null)
            dismissAlertDialogListener.onPrimaryAction();
    }

    /**
     * Next does not notify the listener; it only closes this page and opens the one named by
     * nextScreen.
     */
    private void onNextClicked(int pageNumber, String nextScreen, View view) {
        if (pageNumber == 1) {
            trackInteraction("welcome", "next");
        } else if (pageNumber == 2) {
            trackInteraction("set personal goals", "next");
        } else if (pageNumber == 3) {
            trackInteraction("dose & symptom tracking", "next");
        } else if (pageNumber == 4) {
            trackInteraction("reminders", "next");
        } else {
            trackInteraction("helpful resources", "next");
        }
        dismiss();
        // Posting to the current thread's looper defers the next page until this click handling
        // has returned and dismiss() has queued the removal.
        new Handler().post(() -> showAlertDialog(nextScreen));
    }

    /**
     * Every link event is filed under the fixed "onboarding" section, with the page name and the
     * action label.
     */
    private void trackInteraction(String page_category, String interaction) {
        AnalyticsTracker.trackLink(page_category, "onboarding", "", "", interaction);
    }


    /**
     * Uses the manager stored by show() or onCreate(). On failure the exception is logged and the walkthrough
     * simply stops.
     */
    private void showAlertDialog(String dialogType) {
        // newInstanceForType returns the shared instance. When this fragment is that instance, the
        // same object is given new arguments and shown again as the next page.
        try {
            OnboardingAlertFragment newFragment = newInstanceForType(dialogType);
            newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.upa_transparent_dialog_theme);
            newFragment.show(fragmentManager, "upadac onboarding alert");
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Callback method when this fragment is no longer in use
     * pops the "Dialog" entry from the activity's back stack
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Flag value 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named
            // "Dialog" is popped along with everything above it. An IllegalStateException from the
            // pop is logged instead of thrown.
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().popBackStack("Dialog", 1);
        } catch (IllegalStateException e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Function to show dialog fragment.
     *
     * @param manager A reference to {@link FragmentManager} of parent Activity
     * @param tag     The fragment tag
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // The manager is stored before showing so that showAlertDialog can reuse it for the next
        // page. If super.show throws IllegalStateException, the error is logged and the dialog
        // stays hidden.
        fragmentManager = manager;
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onResume() {
        // Both dimensions are stretched to match the parent so that the dialog window covers the
        // whole screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.windowAnimations = R.style.upa_dialogFragment;
        }
    }

    /**
     * Setter for {@link DismissAlertDialogListener}
     *
     * @param dismissAlertDialogListener listener to dismiss alert dialog
     */
    public void setDismissAlertDialogListener(DismissAlertDialogListener dismissAlertDialogListener) {
        // Because the factories reuse one instance, a listener set here stays in place for the
        // following pages until it is replaced.
        try {
            this.dismissAlertDialogListener = dismissAlertDialogListener;

        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This refreshes the manager with the one the fragment was added to, so a fragment
        // restored without a call to show() still has a manager for the next page.
        fragmentManager = getParentFragmentManager();
        if (getArguments() != null) {
            // Missing keys fall back to an empty type and false, which together select the
            // Resources fallback page.
            onboardingType = getArguments().getString(ONBOARDING_TYPE_KEY, "");
            showAccountOverlay = getArguments().getBoolean(SHOW_OVERLAY_KEY, false);
        }
    }


}
