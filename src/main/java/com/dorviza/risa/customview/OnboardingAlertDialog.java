/*
 * Runs a multi-page onboarding walkthrough as a full-screen dialog, plus a single-page account
 * overlay. One shared instance is reused: a factory puts the page key or overlay flag into its
 * arguments, onCreate reads them into fields, and onCreateView picks the page text, progress and
 * button handlers from those fields. Next dismisses the page, records analytics and posts
 * showOnboardingAlert with the following key, using the FragmentManager captured in show or
 * onCreate. Skip, Done, Got it and a failed show end the walkthrough by calling the
 * DismissAlertDialogListener. Pages run Welcome, Home, Activity, Reminders, the fallback page,
 * then More, and back presses and outside taps do not close them.
 */
package com.dorviza.risa.customview;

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
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.R;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.upadac.customview.DismissAlertDialogListener;

import app.util3.Logger;

public class OnboardingAlertDialog extends DialogFragment {

	/**
	 * One static instance is shared while it lives. Both factory methods return it and only swap
	 * its bundle; it is cleared when destroyed, and showOnboardingAlert passes the dismiss
	 * listener on to the next page.
	 */
	@SuppressLint("StaticFieldLeak")
	private static OnboardingAlertDialog instance;
	private static final String ONBOARDING_TYPE_KEY = "onboarding_alert_type";
	private static final String SHOW_OVERLAY_KEY = "show_account_overlay";

	/**
	 * Manager used to show the next page; set by show, or from getParentFragmentManager in
	 * onCreate and onNextClicked when still null.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Handed on to each next page in showOnboardingAlert, so the listener set on the first page is
	 * the one told when the walkthrough ends.
	 */
	private DismissAlertDialogListener dismissListener;
	/**
	 * Page key read from the arguments in onCreate; any value matching none of the named pages
	 * selects the fallback page in onCreateView.
	 */
	private String onboardingType = "";
	/**
	 * When true, onCreateView shows the account overlay page whatever the page key is.
	 */
	private boolean showAccountOverlay = false;

	public OnboardingAlertDialog() {
		// Required empty public constructor
	}

	/**
	 * Returns the shared instance with a fresh bundle holding only the page key, so an overlay
	 * flag from an earlier bundle is dropped and onCreate reads it as false.
	 */
	public static OnboardingAlertDialog newOnboardingInstance(String pageTitle) {
		if (instance == null) {
			instance = new OnboardingAlertDialog();
		}

		Bundle args = new Bundle();
		args.putString(ONBOARDING_TYPE_KEY, pageTitle);
		instance.setArguments(args);
		return instance;
	}

	/**
	 * The new bundle holds only the flag, so onCreate reads the page key as its default.
	 */
	public static OnboardingAlertDialog newOverlayInstance(boolean showOverlayValue) {
		if (instance == null) {
			instance = new OnboardingAlertDialog();
		}

		Bundle args = new Bundle();
		args.putBoolean(SHOW_OVERLAY_KEY, showOverlayValue);
		instance.setArguments(args);
		return instance;
	}

	/**
	 * Overlay page: records the tap, closes the dialog, then tells the listener the walkthrough is
	 * over.
	 */
	private void onGotItClicked(View view) {
		TrackingFacade.trackComponentInteraction( Brand.SKYRIZI, "your new app account hub", "","", "", "your new app account hub", "", "", "", "", "got it");
		dismiss();
		if (dismissListener != null) dismissListener.onPrimaryAction();
	}

	/**
	 * Last walkthrough page: records the tap, closes the dialog and tells the listener.
	 */
	private void onDoneClicked(View view) {
		TrackingFacade.trackComponentInteraction( Brand.SKYRIZI, "your app account hub", "","", "", "your app account hub", "", "", "", "", "done");
		dismiss();
		if (dismissListener != null) dismissListener.onPrimaryAction();
	}

	/**
	 * Shows the next page with the manager captured in show. Any exception while showing is logged,
	 * the walkthrough stops at that point and the dismiss listener is told.
	 */
	private void showOnboardingAlert(String onboardingKey) {
		try {
			OnboardingAlertDialog dialog = newOnboardingInstance(onboardingKey);
			dialog.setDismissListener(dismissListener);
			dialog.setStyle(STYLE_NORMAL, R.style.DialogStyle_Onboarding);
			dialog.show(fragmentManager, "risa onboarding alert");
		} catch (Exception ex) {
			Logger.log(ex.getMessage());
			if (dismissListener != null) dismissListener.onPrimaryAction();
		}
	}

	private void onNextClicked(int currentPage, String nextPage, View view) {
		// The manager is taken before dismiss() so the posted showOnboardingAlert still has one to
		// show the next page with.
		if (fragmentManager == null) {
			fragmentManager = getParentFragmentManager();
		}
		dismiss();

		// Maps the page number to its analytics title; any number other than 1 to 4 is tracked as
		// the fallback page.
		if (currentPage == 1) {
			trackOnboardingEvent("welcome", "next");
		} else if (currentPage == 2) {
			trackOnboardingEvent("the home screen is your to-do list", "next");
		} else if (currentPage == 3) {
			trackOnboardingEvent("view and log injections and symptoms", "next");
		} else if (currentPage == 4) {
			trackOnboardingEvent("reminders", "next");
		} else {
			trackOnboardingEvent("helpful resources", "next");
		}

		// Showing the next page is posted rather than run inline. dismiss() was just called on
		// this same shared instance, which newOnboardingInstance may hand back again.
		new Handler().post(() -> showOnboardingAlert(nextPage));
	}

	/**
	 * Records which page was skipped, then ends the walkthrough at once and tells the listener.
	 */
	private void onSkipClicked(int currentPage, View view) {
		if (currentPage == 1) {
			trackOnboardingEvent("welcome", "skip walkthrough");
		} else if (currentPage == 2) {
			trackOnboardingEvent("the home screen is your to-do list", "skip walkthrough");
		} else if (currentPage == 3) {
			trackOnboardingEvent("view and log injections and symptoms", "skip walkthrough");
		} else if (currentPage == 4) {
			trackOnboardingEvent("reminders", "skip walkthrough");
		} else {
			trackOnboardingEvent("helpful resources", "skip walkthrough");
		}
		dismiss();
		if (dismissListener != null) dismissListener.onPrimaryAction();
	}

	/**
	 * Both Next and Skip taps go through here with the page title and the link name.
	 */
	private void trackOnboardingEvent(String pageTitle, String linkName) {
		AnalyticsTracker.trackRisaInteraction(pageTitle,"onboarding","","",linkName);
	}

	@SuppressLint("InflateParams")
	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A plain Dialog with an empty onBackPressed, so the back button cannot close a page.
		return new Dialog(requireActivity(), getTheme()) {
			@Override
			public void onBackPressed() {
				//DISABLED
			}
		};
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.one_time_alert_dialog, container, false);

		// requestFeature has to run before the dialog's content is set, which happens after
		// onCreateView returns; the transparent background lets the layout's own background show.
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().setCanceledOnTouchOutside(false);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		RelativeLayout onboardingAlertContainer = rootView.findViewById(R.id.one_time_alert_container);
		AppTextView pageTitle = rootView.findViewById(R.id.one_time_alert_page_title);
		AppTextView pageBody = rootView.findViewById(R.id.one_time_alert_description);
		AppButton pageButton = rootView.findViewById(R.id.one_time_alert_submit);
		AppTextView skipWalkthrough = rootView.findViewById(R.id.one_time_alert_skip_walkthrough);
		AppTextView onboardingProgress = rootView.findViewById(R.id.one_time_alert_onboarding_progress);

		AccessibilityHelper.setDescription(onboardingAlertContainer, requireContext().getString(R.string.talkback_modal_intro));
		AccessibilityHelper.markAsHeading(pageTitle);
		AccessibilityHelper.markAsButton(skipWalkthrough);

		// The overlay branch is checked first; its progress text is INVISIBLE to keep its space,
		// while skip is GONE.
		if (showAccountOverlay) {
			onboardingAlertContainer.setBackgroundResource(R.drawable.drawable_background_onboarding_alert_seven);
			pageTitle.setText(getString(R.string.onboarding_alert_seven_title));
			pageBody.setText(getString(R.string.onboarding_alert_seven_text));
			onboardingProgress.setVisibility(View.INVISIBLE);
			skipWalkthrough.setVisibility(View.GONE);
			pageButton.setText(getString(R.string.onboarding_alert_seven_btn_text));
			pageButton.setOnClickListener(this::onGotItClicked);
			TrackingFacade.trackScreenView( Brand.SKYRIZI, "your new app account hub","onboarding", "your new app account hub", "");
		} else if (onboardingType.equalsIgnoreCase("More")) {
			AnalyticsTracker.trackRisaPage("your app account hub", "onboarding", "", "");
			onboardingAlertContainer.setBackgroundResource(R.drawable.drawable_background_onboarding_alert_six);
			pageTitle.setText(getResources().getString(R.string.onboarding_alert_six_title));
			pageBody.setText(getResources().getString(R.string.onboarding_alert_six_text));
			// The progress resource is formatted with the page number, here 6 for the last
			// walkthrough page.
			onboardingProgress.setText(String.format(getResources().getString(R.string.onboarding_alert_progress_text), 6));

			// The spoken description is a fixed prefix followed by the displayed progress text.
			AccessibilityHelper.setDescription(onboardingProgress, getString(R.string.talkback_modal_progress) + onboardingProgress.getText().toString());

			skipWalkthrough.setVisibility(View.GONE);
			pageButton.setText(getResources().getString(R.string.onboarding_alert_six_btn_text));
			pageButton.setOnClickListener(this::onDoneClicked);
			TrackingFacade.trackScreenView( Brand.SKYRIZI, "your app account hub","onboarding", "your app account hub", "");
		} else if (onboardingType.equalsIgnoreCase("Welcome")) {
			AnalyticsTracker.trackRisaPage("welcome", "onboarding", "", "");
			onboardingAlertContainer.setBackgroundResource(R.drawable.drawable_background_onboarding_alert_one);
			pageTitle.setText(getResources().getString(R.string.onboarding_alert_one_title));
			// Only on-treatment patients with a linked session get the reworded body; replaceAll
			// reads the first resource string as a regular expression.
			if (PatientStatusUtils.isOnTreatment()) {
				if (SessionAccess.getCurrentSession().getAppSession() != null && SessionAccess.getCurrentSession().getAppSession().isLinked()) {
					pageTitle.setText(getResources().getString(R.string.onboarding_alert_one_title));
					String response = getResources().getString(R.string.onboarding_alert_one_text).replaceAll(getResources().getString(R.string.faq_s13_p4_sv), getResources().getString(R.string.faq_s13_p4_sv_nurse));
					pageBody.setText(response);
				} else {
					pageBody.setText(getResources().getString(R.string.onboarding_alert_one_text));
				}
			} else {
				pageTitle.setText(getResources().getString(R.string.onboarding_alert_one_title));
				pageBody.setText(getResources().getString(R.string.onboarding_alert_one_text));
			}
			onboardingProgress.setText(String.format(getResources().getString(R.string.onboarding_alert_progress_text), 1));
			AccessibilityHelper.setDescription(onboardingProgress, getString(R.string.talkback_modal_progress) + onboardingProgress.getText().toString());
			skipWalkthrough.setVisibility(View.VISIBLE);
			pageButton.setText(getResources().getString(R.string.onboarding_alert_next_btn_text));
			// Next leads to the Home page as page 2; skip ends the walkthrough from page 1.
			pageButton.setOnClickListener(v -> onNextClicked(1, "Home", v));
			skipWalkthrough.setOnClickListener(v -> onSkipClicked(1, v));
		} else if (onboardingType.equalsIgnoreCase("Home")) {
			AnalyticsTracker.trackRisaPage("the home screen is your to-do list", "onboarding", "", "");
			onboardingAlertContainer.setBackgroundResource(R.drawable.drawable_background_onboarding_alert_two);
			pageTitle.setText(getResources().getString(R.string.onboarding_alert_two_title));
			pageBody.setText(getResources().getString(R.string.onboarding_alert_two_text));
			onboardingProgress.setText(String.format(getResources().getString(R.string.onboarding_alert_progress_text), 2));
			AccessibilityHelper.setDescription(onboardingProgress, getString(R.string.talkback_modal_progress) + onboardingProgress.getText().toString());
			skipWalkthrough.setVisibility(View.VISIBLE);
			pageButton.setText(getResources().getString(R.string.onboarding_alert_next_btn_text));
			pageButton.setOnClickListener(v -> onNextClicked(2, "Activity", v));
			skipWalkthrough.setOnClickListener(v -> onSkipClicked(2, v));
		} else if (onboardingType.equalsIgnoreCase("Activity")) {
			AnalyticsTracker.trackRisaPage("view and log injections and symptoms", "onboarding", "", "");
			onboardingAlertContainer.setBackgroundResource(R.drawable.drawable_background_onboarding_alert_three);
			// On-treatment patients get the alternate title and body, further reworded when the
			// session is linked.
			if (PatientStatusUtils.isOnTreatment()) {
			    pageTitle.setText(getResources().getString(R.string.onboarding_alert_three_title_ada));
				if (SessionAccess.getCurrentSession().getAppSession() != null && SessionAccess.getCurrentSession().getAppSession().isLinked()) {
					String response = getResources().getString(R.string.onboarding_alert_three_text_ada).replaceAll(getResources().getString(R.string.faq_s13_p4_sv), getResources().getString(R.string.faq_s13_p4_sv_nurse));
					pageBody.setText(response);
				}  else {
					pageBody.setText(getResources().getString(R.string.onboarding_alert_three_text_ada));
				}
			} else {
				pageTitle.setText(getResources().getString(R.string.onboarding_alert_three_title));
				pageBody.setText(getResources().getString(R.string.onboarding_alert_three_text));
			}
			onboardingProgress.setText(String.format(getResources().getString(R.string.onboarding_alert_progress_text), 3));
			AccessibilityHelper.setDescription(onboardingProgress, getString(R.string.talkback_modal_progress) + onboardingProgress.getText().toString());
			skipWalkthrough.setVisibility(View.VISIBLE);
			pageButton.setText(getResources().getString(R.string.onboarding_alert_next_btn_text));
			pageButton.setOnClickListener(v -> onNextClicked(3, "Reminders", v));
			skipWalkthrough.setOnClickListener(v -> onSkipClicked(3, v));
		} else if (onboardingType.equalsIgnoreCase("Reminders")){
			AnalyticsTracker.trackRisaPage("set reminders", "onboarding", "", "");
			onboardingAlertContainer.setBackgroundResource(R.drawable.drawable_background_onboarding_alert_four);
			if (PatientStatusUtils.isOnTreatment()) {
			    pageTitle.setText(getResources().getString(R.string.onboarding_alert_four_title));
			    pageBody.setText(getResources().getString(R.string.onboarding_alert_four_text_ada));
			} else {
				pageTitle.setText(getResources().getString(R.string.onboarding_alert_four_title));
				pageBody.setText(getResources().getString(R.string.onboarding_alert_four_text));
			}
			onboardingProgress.setText(String.format(getResources().getString(R.string.onboarding_alert_progress_text), 4));
			AccessibilityHelper.setDescription(onboardingProgress, getString(R.string.talkback_modal_progress) + onboardingProgress.getText().toString());
			skipWalkthrough.setVisibility(View.VISIBLE);
			pageButton.setText(getResources().getString(R.string.onboarding_alert_next_btn_text));
			// "Resource" matches none of the named keys, so the next page is the fallback branch
			// below.
			pageButton.setOnClickListener(v -> onNextClicked(4, "Resource", v));
			skipWalkthrough.setOnClickListener(v -> onSkipClicked(4, v));
		} else {
			// Fallback page, shown as page 5; its Next leads to the More page.
			onboardingAlertContainer.setBackgroundResource(R.drawable.drawable_background_onboarding_alert_five);
			pageTitle.setText(getResources().getString(R.string.onboarding_alert_five_title));
			pageBody.setText(getResources().getString(R.string.onboarding_alert_five_text));
			onboardingProgress.setText(String.format(getResources().getString(R.string.onboarding_alert_progress_text), 5));
			AccessibilityHelper.setDescription(onboardingProgress, getString(R.string.talkback_modal_progress) + onboardingProgress.getText().toString());
			skipWalkthrough.setVisibility(View.VISIBLE);
			pageButton.setText(getResources().getString(R.string.onboarding_alert_next_btn_text));
			pageButton.setOnClickListener(v -> onNextClicked(5, "More", v));
			skipWalkthrough.setOnClickListener(v -> onSkipClicked(5, v));
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared only when this is still the shared instance, so destroying an older page cannot
		// drop a newer one.
		if (instance == this) {
			instance = null;
		}
		try {
			// Runs after super.onDestroy(), using the activity's manager rather than the one this
			// dialog was shown with.
			if (getActivity() != null) {
				// Pops the back stack of getActivity().getSupportFragmentManager() up to and including the entry named "Dialog".
				// An IllegalStateException is logged.
				getActivity().getSupportFragmentManager().popBackStack("Dialog", FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		} catch (IllegalStateException ex){
			Logger.log(ex.getMessage());
		}
	}

	@Override
	public void show(@NonNull FragmentManager manager, String tag) {
		// Recorded before showing so onNextClicked and showOnboardingAlert can reuse the same
		// manager for the next page.
		this.fragmentManager = manager;
		super.show(manager, tag);
	}

	@Override
	public void onResume() {
		if (getDialog() != null && getDialog().getWindow() != null) {
			// The window is stretched to MATCH_PARENT in both directions before super.onResume() runs.
			ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
		}
		super.onResume();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getDialog() != null && getDialog().getWindow() != null) {
			// The slide animation style is set on the window attributes once the view exists.
			getDialog().getWindow().getAttributes().windowAnimations = R.style.AppTheme_AlertSlideDialogAnimation;
		}
	}

	public void setDismissListener(DismissAlertDialogListener dismissListener) {
		try {
			this.dismissListener = dismissListener;
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Covers instances that were not shown through show(), such as one restored by the system.
		if (fragmentManager == null) {
			fragmentManager = getParentFragmentManager();
		}
		// Both factories always set a bundle, so each creation refreshes both fields; a missing
		// key falls back to its default.
		if (getArguments() != null) {
			onboardingType = getArguments().getString(ONBOARDING_TYPE_KEY, "");
			showAccountOverlay = getArguments().getBoolean(SHOW_OVERLAY_KEY, false);
		}
	}
}
