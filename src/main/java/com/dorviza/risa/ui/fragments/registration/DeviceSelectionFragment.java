/*
 * Lets the user choose a pen or a prefilled syringe as the injection device during setup, then
 * opens LoadingDoseFragment with that choice. onCreateView reads the flow flags from the arguments
 * and starts a background lookup of the two device code ids. When the lookup finishes, the main
 * thread highlights whichever device matches the injection method stored in TherapyState. Clicks
 * update the images, the accessibility text and the IS_RISA_SYRINGE_SELECTED preference. onResume
 * redraws the selection from the boolean flags, and the Next button reads the preference to pick
 * the id it stores and forwards.
 */
package com.dorviza.risa.ui.fragments.registration;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.store.TherapyState;
import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.InjectionDeviceSetupBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

import androidx.databinding.DataBindingUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceSelectionFragment extends BaseRisaFragment implements View.OnClickListener
{
	/**
	 * Assigned in onCreateView before initViews runs, because every view access below goes through
	 * it.
	 */
	private InjectionDeviceSetupBinding binding;
	
	/**
	 * Both code ids stay 0 until loadCodeValues looks them up, or until onViewCreated restores
	 * them from saved state.
	 */
	private int penCodeId = 0;
	private int syringeCodeId = 0;
	
	/**
	 * Only onClick sets these flags, and onResume redraws the selection from them.
	 */
	private boolean syringeSelected = false;
	private boolean penSelected = false;
	private boolean allowBack = false;
	private boolean fromDrugSwitch = false;
	private boolean fromIndicationSwitch = false;
	/**
	 * Code id passed on by proceedToNextStep. It is set by a pen click, by restoreSelectionUi, or
	 * on Next when the preference says syringe.
	 */
	private int selectedDeviceId;
	private PrescriptionDetails patientData;
	
	private void configureToolbar()
	{
		setTitleAndShowBanner(getResources().getString(R.string.app_name));
		setNavigationEnabled(true);
		setToolbarEnabled(true);
	}
	
	private String buildTrackingScreenName()
	{
		return TrackingFacade.buildFullScreenName(
			Brand.SKYRIZI,
			"setup (other indication) > form step #2",
			"setup", "", ""
		);
	}
	
	/**
	 * Syringe wins if both flags are true. If neither is true, nothing changes, including the Next
	 * button and the stored preference.
	 */
	private void applySelectionUi()
	{
		if(syringeSelected)
		{
			binding.risaPenLayout.setImageResource(R.drawable.ic_rb_unselected_pen_state);
			binding.risaSyringeLayout.setImageResource(R.drawable.ic_rb_selected_syringe_state);
			binding.btnNext.setEnabled(true);
			EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_SYRINGE_SELECTED", true);
		}
		else if(penSelected)
		{
			binding.risaPenLayout.setImageResource(R.drawable.ic_rb_selected_pen_state);
			binding.risaSyringeLayout.setImageResource(R.drawable.ic_rb_unselected_syringe_state);
			binding.btnNext.setEnabled(true);
			EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_SYRINGE_SELECTED", false);
		}
	}
	
	private void initViews()
	{
		// A missing FROM_DRUG_SWITCH or allow_back key reads as false.
		if(getArguments() != null)
		{
			fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
			allowBack = getArguments().getBoolean("allow_back", false);
			if(getArguments().containsKey("RISA_FROM_INDICATION_SWITCH"))
			{
				fromIndicationSwitch = getArguments().getBoolean("RISA_FROM_INDICATION_SWITCH");
			}
		}
		
		
		
		
		binding.risaPenLayout.setOnClickListener(this);
		binding.risaSyringeLayout.setOnClickListener(this);
		// Both layouts start with the unchecked-state text. onClick swaps in for_checked_state for
		// the device that gets chosen.
		AccessibilityHelper.setDescription(binding.risaSyringeLayout, getResources().getString(R.string.in_the_mid_thigh) + "  " + getResources().getString(R.string.for_check_box_state));
		AccessibilityHelper.setDescription(binding.risaPenLayout, getResources().getString(R.string.in_the_abdomen) + "  " + getResources().getString(R.string.for_check_box_state));
		// In the drug-switch flow the stored injection method is reset to 0, since no previous
		// selection is restored there.
		if(fromDrugSwitch)
		{
			TherapyState.getInstance().setInjectionMethod(0);
		}
		// Starts the code-id lookup and shows the loading dialog, which restoreSelectionUi later
		// dismisses.
		loadCodesAsync();
		
		if(getArguments() != null)
		{
			allowBack = getArguments().getBoolean("allow_back", false);
		}
		
		binding.btnNext.setOnClickListener(this);
		AccessibilityHelper.markInjectionSetupAsHeadings(binding);
	}
	private void restoreSelectionUi()
	{
		// Runs on the main thread after the background lookup. The guard skips all view work if
		// the fragment is no longer added.
		if(isAdded())
		{
			binding.risaPenLayout.setTag(penCodeId);
			// restore previous selection if applicable
			if(!fromDrugSwitch)
			{
				// Compares the stored injection method with each code id. With a stored 0 and two
				// nonzero ids, for example, neither branch runs and nothing is highlighted. Only
				// the images and selectedDeviceId change here; the selection flags are left alone.
				if(penCodeId == TherapyState.getInstance().getInjectionMethod())
				{
					binding.risaPenLayout.setImageResource(R.drawable.ic_rb_selected_pen_state);
					binding.risaSyringeLayout.setImageResource(R.drawable.ic_rb_unselected_syringe_state);
					selectedDeviceId = penCodeId;
				}
				else if(syringeCodeId == TherapyState.getInstance().getInjectionMethod())
				{
					binding.risaPenLayout.setImageResource(R.drawable.ic_rb_unselected_pen_state);
					binding.risaSyringeLayout.setImageResource(R.drawable.ic_rb_selected_syringe_state);
					selectedDeviceId = syringeCodeId;
				}
			}
		}
		// Runs even when the fragment is detached, so the dialog opened by loadCodesAsync is
		// always closed.
		LoadingDialogHelper.dismiss();
	}
	/**
	 * Runs on the executor thread. getString needs an attached fragment, so the lookup is skipped
	 * when detached, but the UI callback is still posted.
	 */
	private void loadCodeValues(Handler handler)
	{
		if (isAdded()) {
			penCodeId = AppUtils.findCodeIdByLabel(getString(R.string.skyrizi_pen_code_name));
			syringeCodeId = AppUtils.findCodeIdByLabel(getString(R.string.prefilled_syringe_code_name));
		}
		handler.post(this::restoreSelectionUi);
	}
	
	private void proceedToNextStep()
	{
		// Saves the choice to TherapyState before navigating, so restoreSelectionUi can match it
		// if this screen is shown again.
		TherapyState.getInstance().setInjectionMethod(selectedDeviceId);
		EncryptedPrefsManager.getInstance().putBoolean("IS_TOUCH_ID_POPUP_SHOWN", true);
		
		LoadingDoseFragment loadingDoseFragment = LoadingDoseFragment.newInstance(false);
		// Patient data is passed on only in the indication-switch flow.
		if(fromIndicationSwitch)
		{
			loadingDoseFragment.setPatientData(patientData);
		}
		// The arguments carry both flow flags forward, so the next screen can tell which flow it
		// is in.
		Bundle args = new Bundle();
		args.putInt("RISA_INJECTION_DEVICE_ID", selectedDeviceId);
		args.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
		args.putBoolean("RISA_FROM_INDICATION_SWITCH", fromIndicationSwitch);
		loadingDoseFragment.setArguments(args);
		
		showFragment2(loadingDoseFragment, true);
	}
	/**
	 * Factory method to create a new instance of {@code DeviceSelectionFragment}.
	 *
	 * @param isAllowBackNavigation true if back navigation is allowed, false otherwise
	 * @param isFromDrugSwitch      true if reached from the drug-switch flow
	 * @return a configured fragment instance
	 */
	public static DeviceSelectionFragment newInstance(boolean isAllowBackNavigation, boolean isFromDrugSwitch)
	{
		DeviceSelectionFragment fragment = new DeviceSelectionFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("allow_back", isAllowBackNavigation);
		bundle.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
		fragment.setArguments(bundle);
		return fragment;
	}
	/**
	 * Like newInstance, but also sets RISA_FROM_INDICATION_SWITCH. With newInstance that key is
	 * absent, so initViews leaves fromIndicationSwitch false.
	 */
	public static DeviceSelectionFragment newInstanceWithIndicationSwitch(boolean isAllowBackNavigation, boolean isFromDrugSwitch, boolean isFromSwitchIndication)
	{
		DeviceSelectionFragment fragment = new DeviceSelectionFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("allow_back", isAllowBackNavigation);
		bundle.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
		bundle.putBoolean("RISA_FROM_INDICATION_SWITCH", isFromSwitchIndication);
		fragment.setArguments(bundle);
		return fragment;
	}
	/**
	 * Every event shares the same fixed screen, step and category labels; only the field name and
	 * value change.
	 */
	private void trackFormInteraction(String fieldName, String fieldValue)
	{
		TrackingFacade.trackFormSubmit(
			Brand.SKYRIZI, buildTrackingScreenName(),
			"setup (other indication) > form step #2", "skyrizi - setup (other indications)",
			"step 2", "form-interaction",
			"setup", fieldName, fieldValue,
			"", "", "", "",
			"registration", "sign up"
		);
	}
	private void loadCodesAsync()
	{
		LoadingDialogHelper.show(getContext(), "");
		// A new single-thread executor is made per call. shutdown lets the queued task finish and
		// then ends the thread, and the result returns to the main thread through the Handler.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(() -> loadCodeValues(handler));
		executor.shutdown();
	}
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// binding must be set before initViews, which registers listeners on its views.
		binding = DataBindingUtil.inflate(inflater, R.layout.risa_injection_method, container, false);
		TrackingFacade.trackScreenView(
			Brand.SKYRIZI,
			"setup (other indication) > form step #2",
			"setup", "", ""
		);
		initViews();
		return binding.getRoot();
	}
	public void setPatientData(PrescriptionDetails patientData)
	{
		this.patientData = patientData;
	}
	@Override
	public boolean onBackPressed()
	{
		// Parsed as (view exists and popup not visible) OR back not allowed. With allowBack false
		// this is always true. With allowBack true and the popup visible it is false.
		return getView() != null && getView().findViewById(R.id.llWelcomePopUp).getVisibility() != View.VISIBLE || !allowBack;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		configureToolbar();
		// Redraws the selection from the click flags so it survives a pause and resume.
		applySelectionUi();
		if(fromDrugSwitch)
		{
			setNavigationEnabled(true);
		}
		else if(fromIndicationSwitch)
		{
			setNavigationEnabled(false);
		}
		else
		{
			// Simplifies to: biometrics available AND fingerprint not set up. With biometrics
			// available and no fingerprint enrolled, navigation is enabled; in every other case it
			// is disabled.
			setNavigationEnabled(!(!FingerprintAuthHelper.isBiometricAvailable(getContext()) ||
				FingerprintAuthHelper.isFingerprintSetup()));
		}
	}
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Keeps the looked-up ids across recreation, under the keys onViewCreated reads.
		outState.putInt("CODE_VALUE_ID_PEN", penCodeId);
		outState.putInt("CODE_VALUE_ID_SYRINGE150", syringeCodeId);
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// This runs after onCreateView has already started the background lookup, which assigns
		// both fields again if the fragment is still added.
		if(savedInstanceState != null)
		{
			penCodeId = savedInstanceState.getInt("CODE_VALUE_ID_PEN");
			syringeCodeId = savedInstanceState.getInt("CODE_VALUE_ID_SYRINGE150");
		}
	}
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if(id == R.id.ll_pen_layout)
		{
			// The pen branch records its id right away. The syringe branch does not; its id is
			// assigned when Next is pressed.
			selectedDeviceId = penCodeId;
			binding.risaPenLayout.setImageResource(R.drawable.ic_rb_selected_pen_state);
			binding.risaSyringeLayout.setImageResource(R.drawable.ic_rb_unselected_syringe_state);
			AccessibilityHelper.setDescription(binding.risaSyringeLayout, getResources().getString(R.string.in_the_mid_thigh) + "  " + getResources().getString(R.string.for_check_box_state));
			AccessibilityHelper.setDescription(binding.risaPenLayout, getResources().getString(R.string.in_the_abdomen) + getResources().getString(R.string.for_checked_state));
			// Sending a focus event makes accessibility services announce the new checked
			// description.
			binding.risaPenLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			binding.btnNext.setEnabled(true);
			
			syringeSelected = false;
			penSelected = true;
			
			// The preference, not the flags, decides what Next does, so it is written on every
			// selection.
			EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_SYRINGE_SELECTED", false);
			trackFormInteraction("which device will you use to inject", "skyrizi pen");
		}
		else if(id == R.id.ll_syringe_layout)
		{
			
			binding.risaPenLayout.setImageResource(R.drawable.ic_rb_unselected_pen_state);
			binding.risaSyringeLayout.setImageResource(R.drawable.ic_rb_selected_syringe_state);
			syringeSelected = true;
			penSelected = false;
			AccessibilityHelper.setDescription(binding.risaSyringeLayout, getResources().getString(R.string.in_the_mid_thigh) + getResources().getString(R.string.for_checked_state));
			AccessibilityHelper.setDescription(binding.risaPenLayout, getResources().getString(R.string.in_the_abdomen) + "  " + getResources().getString(R.string.for_check_box_state));
			binding.risaSyringeLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			binding.btnNext.setEnabled(true);
			EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_SYRINGE_SELECTED", true);
			trackFormInteraction("which device will you use to inject", "prefilled syringe");
		}
		else if(id == R.id.btn_next)
		{
			trackFormInteraction("next", "next");
			// A missing preference reads as FALSE. In that case selectedDeviceId goes through
			// unchanged, holding the value set by a pen click or by restoreSelectionUi.
			if(!EncryptedPrefsManager.getInstance().getBooleanObject("IS_RISA_SYRINGE_SELECTED", Boolean.FALSE))
			{
				proceedToNextStep();
			}
			else if(EncryptedPrefsManager.getInstance().getBooleanObject("IS_RISA_SYRINGE_SELECTED", Boolean.FALSE))
			{
				// Syringe choices get their id only here, from the looked-up syringe code.
				selectedDeviceId = syringeCodeId;
				proceedToNextStep();
			}
		}
	}
	
}
