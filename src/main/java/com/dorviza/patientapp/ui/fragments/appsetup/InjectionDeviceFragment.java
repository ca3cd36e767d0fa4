/*
 * Shows a setup step where the user picks a pen or a syringe as the injection device. On a drug
 * switch the chosen code value goes to the shared registration profile; otherwise it goes to
 * TherapyState, and then the app moves to InjectionSetupFragment. onCreate restores a saved
 * selection and logs a screen view, and onCreateView inflates the layout and calls initViews.
 * initViews wires the clicks and starts a background load of both device code values from string
 * resources. That load posts updateImages to the main thread, which highlights the matching device
 * and dismisses the loading dialog; later image clicks change selectedCodeValue and the images
 * directly.
 */
package com.dorviza.patientapp.ui.fragments.appsetup;

import app.accessibility.InjectorIconAccessibility;
import app.analytics.TrackingFacade;
import app.store.TherapyState;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.InjectionMethodBinding;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationStep3Fragment;
import com.dorviza.patientapp.utils.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InjectionDeviceFragment extends BaseFragment implements View.OnClickListener {

	private InjectionMethodBinding binding;
	/**
	 * Device code values parsed from string resources on the background thread; both stay 0 until
	 * that load runs, and onViewCreated can also restore them.
	 */
	private int penCodeValueId = 0;
	private int syringeCodeValueId = 0;
	/**
	 * The chosen device code, saved under SELECTED_CODE_VALUE and written out by saveAndContinue.
	 */
	private int selectedCodeValue;
	/**
	 * Set only in onCreate, and true only when a positive selection was restored, so updateImages
	 * prefers it over the method held in TherapyState.
	 */
	private boolean selectionRestored;
	private boolean fromDrugSwitch;
	/**
	 * Starts true, but initViews replaces it with false whenever arguments exist without an
	 * allow_back entry.
	 */
	private boolean allowBackNavigation = true;
	private static final int STEP_NUMBER = 3;

	private String buildScreenName() {
		// The user counts as a legal guardian only when the user is linked; a null ViewState or
		// user falls back to the patient screen name.
		boolean isLegalGuardian = ViewState.getInstance() != null
				&& ViewState.getInstance().getUser() != null
				&& ViewState.getInstance().getUser().isLinked();
		return TrackingFacade.buildFullScreenName(
				Brand.HUMIRA,
				isLegalGuardian ? "setup (legal guardian) > form step #4" : "setup (patient) > form step #4",
				"setup",
				"",
				""
		);
	}

	private void initViews() {
		if (getArguments() != null) {
			fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
			allowBackNavigation = getArguments().getBoolean("allow_back", false);
		}

		// The step number is passed to the progress indicator as the text "3".
		updateProgressIndicator(binding.getRoot(), String.valueOf(STEP_NUMBER));
		binding.penLayout.setOnClickListener(this);
		binding.syringeLayout.setOnClickListener(this);
		InjectorIconAccessibility.setIconDescriptions(getContext(), binding.penLayout, binding.syringeLayout, true);
		// Must run after the click listeners are set, because the images it updates belong to
		// those same views.
		loadDataInBackground();

		if (getArguments() != null) {
			allowBackNavigation = getArguments().getBoolean("allow_back", false);
		}
		// The action bar follows the back-navigation flag read from the arguments.
		setActionBarEnabled(allowBackNavigation);
		setToolbarTitleAndRefresh(getResources().getString(R.string.setup));
		binding.btnNext.setOnClickListener(this);
		AccessibilityHelper.markHeading(binding.injectionMethodInfo);
		AccessibilityHelper.setGroupFocus(binding.rlParent, true);
		AccessibilityHelper.setGroupFocus(binding.rlInject, true);
	}

	private void updateImages() {
		// If the fragment was detached before this posted callback runs, the views are left alone.
		if (isAdded()) {
			binding.penLayout.setTag(penCodeValueId);
			binding.syringeLayout.setTag(syringeCodeValueId);

			// The pen is checked first, so if both ids hold the same value the pen wins. If
			// neither matches the restored or stored device, the images stay as they are and
			// selectedCodeValue keeps its default.
			int currentMethod = selectionRestored ? selectedCodeValue : TherapyState.getInstance().getInjectionMethod();
			if (penCodeValueId == currentMethod) {
				binding.penLayout.setImageResource(R.drawable.injection_method_pen_selected);
				binding.syringeLayout.setImageResource(R.drawable.injection_method_syringe_not_selected);
				selectedCodeValue = penCodeValueId;
				InjectorIconAccessibility.setIconDescriptions(getContext(), binding.penLayout, binding.syringeLayout, true);
			} else if (syringeCodeValueId == currentMethod) {
				binding.penLayout.setImageResource(R.drawable.injection_method_pen);
				binding.syringeLayout.setImageResource(R.drawable.injection_method_syringe_selected);
				selectedCodeValue = syringeCodeValueId;
				InjectorIconAccessibility.setIconDescriptions(getContext(), binding.penLayout, binding.syringeLayout, false);
			}
		}
		// Sits outside the isAdded check so the dialog opened in loadDataInBackground is closed
		// even when the fragment is no longer attached.
		LoadingDialogHelper.dismiss();
	}

	// Resolves the code values off the main thread, then updates the images on it.
	private void loadDataInBackground() {
		LoadingDialogHelper.show(getContext(), "");
		// Each call creates its own single-thread executor; the shutdown call below stops new
		// submissions but lets the queued load finish.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Handler handler = new Handler(Looper.getMainLooper());

		executor.execute(() -> {
			loadCodeValues(handler);
		});
		executor.shutdown();
	}

	private void loadCodeValues(Handler handler) {
		if (isAdded()) {
			// Runs on the executor thread, not the main thread.
			penCodeValueId = AppUtils.parseIntSafe(getString(R.string.code_value_pen));
			syringeCodeValueId = AppUtils.parseIntSafe(getString(R.string.code_value_syringe));

			// A missing selection defaults to the pen; for example, a restored value of 0 becomes
			// penCodeValueId.
			if (selectedCodeValue <= 0) {
				selectedCodeValue = penCodeValueId;
			}
		}

		// Posted even when the fragment is not added, so updateImages still runs on the main
		// thread and dismisses the loading dialog.
		handler.post(this::updateImages);
	}

	private void saveAndContinue() {
		if (fromDrugSwitch) {
			// In the drug-switch flow the value goes into the static profile kept by
			// RegistrationStep3Fragment; if that profile is null, nothing is saved but navigation
			// still happens.
			MedicationReminderData reminder = RegistrationStep3Fragment.userProfile;
			if (reminder != null) {
				reminder.setInjectionMethod(selectedCodeValue);

				// Each field still at 0 is replaced with -1 (a frequency of 0 becomes -1), while
				// nonzero values are kept.
				if (reminder.getFrequency() == 0)
					reminder.setFrequency(-1);
				if (reminder.getInjectionLastDoseDate() == 0L)
					reminder.setInjectionLastDoseDate(-1L);
				if (reminder.getInjectionStartDate() == 0L)
					reminder.setInjectionStartDate(-1L);
				if (reminder.getReminderTimings() == 0)
					reminder.setReminderTimings(-1);
			}
		} else {
			TherapyState.getInstance().setInjectionMethod(selectedCodeValue);
		}
		showFragment2(InjectionSetupFragment.newInstance(fromDrugSwitch), true);
	}

	/**
	 * Stores the two flags under the same keys that initViews reads back.
	 */
	public static InjectionDeviceFragment newInstance(boolean isAllowBackNavigation, boolean isFromDrugSwitch) {
		InjectionDeviceFragment fragment = new InjectionDeviceFragment();
		Bundle args = new Bundle();
		args.putBoolean("allow_back", isAllowBackNavigation);
		args.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);

		fragment.setArguments(args);
		return fragment;
	}

	private void trackNextClick() {
		boolean isLegalGuardian = ViewState.getInstance() != null
				&& ViewState.getInstance().getUser() != null
				&& ViewState.getInstance().getUser().isLinked();
		// Uses the same guardian-or-patient split as buildScreenName for the page and flow labels.
		TrackingFacade.trackFormSubmit(
				Brand.HUMIRA,
				buildScreenName(),
				isLegalGuardian ? "setup (legal guardian) > form step #4" : "setup (patient) > form step #4",
				"humira - " + (isLegalGuardian ? "setup (legal guardian)" : "setup (patient)"),
				"step 4",
				"form-interaction",
				"setup",
				"next",
				"next",
				"",
				"",
				"",
				"",
				"registration",
				"sign up"
		);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding must exist before initViews, which reads every view from it.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_injection_method, container, false);
		initViews();
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		setNavigationEnabled(true);
		setLoadingVisibility(true);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// The pen and syringe ids are read back in onViewCreated; the selection is read back
		// earlier, in onCreate.
		super.onSaveInstanceState(outState);
		outState.putInt("CODE_VALUE_ID_PEN", penCodeValueId);
		outState.putInt("CODE_VALUE_ID_SYRINGE", syringeCodeValueId);
		outState.putInt("SELECTED_CODE_VALUE", selectedCodeValue);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (savedInstanceState != null) {
			penCodeValueId = savedInstanceState.getInt("CODE_VALUE_ID_PEN");
			syringeCodeValueId = savedInstanceState.getInt("CODE_VALUE_ID_SYRINGE");
		}
	}

	@Override
	public boolean isEligibleForRebate() {
		// Returns true when the view exists and ufb_container is not visible, or whenever back
		// navigation is disallowed.
		return (getView() != null && getView().findViewById(R.id.ufb_container).getVisibility() != View.VISIBLE)
				|| !allowBackNavigation;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		if (id == R.id.penLayout) {
			boolean isLG = ViewState.getInstance() != null
					&& ViewState.getInstance().getUser() != null
					&& ViewState.getInstance().getUser().isLinked();
			TrackingFacade.trackInteraction(
					Brand.HUMIRA,
					isLG ? "setup (legal guardian) > form step #4" : "setup (patient) > form step #4",
					"setup",
					"",
					"",
					"",
					"image click",
					"which humira (adalimumab) injection device do you use?:pen",
					"pen"
			);
			// A pen click sets the selection and images immediately and passes true to the icon
			// descriptions, matching the pen branch of updateImages.
			selectedCodeValue = penCodeValueId;
			binding.penLayout.setImageResource(R.drawable.injection_method_pen_selected);
			binding.syringeLayout.setImageResource(R.drawable.injection_method_syringe_not_selected);

			InjectorIconAccessibility.setIconDescriptions(getContext(), binding.penLayout, binding.syringeLayout, true);
		} else if (id == R.id.syringeLayout) {
			boolean isLG = ViewState.getInstance() != null
					&& ViewState.getInstance().getUser() != null
					&& ViewState.getInstance().getUser().isLinked();
			TrackingFacade.trackInteraction(
					Brand.HUMIRA,
					isLG ? "setup (legal guardian) > form step #4" : "setup (patient) > form step #4",
					"setup",
					"",
					"",
					"",
					"image click",
					"which humira (adalimumab) injection device do you use?:syringe",
					"syringe"
			);
			// The syringe branch mirrors the pen branch, passing false for the icon descriptions.
			selectedCodeValue = syringeCodeValueId;
			binding.penLayout.setImageResource(R.drawable.injection_method_pen);
			binding.syringeLayout.setImageResource(R.drawable.injection_method_syringe_selected);

			InjectorIconAccessibility.setIconDescriptions(getContext(), binding.penLayout, binding.syringeLayout, false);
		} else if (id == R.id.btnNext) {
			// The click is tracked before saveAndContinue, which replaces this fragment.
			trackNextClick();
			saveAndContinue();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			selectedCodeValue = savedInstanceState.getInt("SELECTED_CODE_VALUE");
			// A saved value of 0 leaves selectionRestored false, so updateImages falls back to the
			// method stored in TherapyState.
			selectionRestored = selectedCodeValue > 0;
		}
		boolean isLG = ViewState.getInstance() != null
				&& ViewState.getInstance().getUser() != null
				&& ViewState.getInstance().getUser().isLinked();
		TrackingFacade.trackScreenView(
				Brand.HUMIRA,
				isLG ? "setup (legal guardian) > form step #4" : "setup (patient) > form step #4",
				"setup",
				"",
				""
		);
	}
}
