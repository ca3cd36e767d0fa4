package com.dorviza.patientapp.ui.reports;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.EditInjectionBinding;
import com.dorviza.patientapp.presenter.calendar.InjectionLogPresenter;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import app.callbacks2.ActionListener;

/**
 * Fragment for editing a logged injection.
 * Asks for confirmation before leaving with unsaved changes.
 */
public class EditInjectionFragment extends BaseFragment
		implements ActionListener, InjectionLogPresenter.InjectionLogListener {

	private EditInjectionBinding binding;
	private long injectionDate;
	private int consumptionLogId;

	/**
	 * Handles the toolbar action click.
	 * Triggers the confirmation dialog for giving up the unsaved edit
	 *
	 * @param view The clicked view from the toolbar.
	 */
	private void onEditButtonClick(View view) {
		// Pending lot and expiry input is committed first, so that hasUnsavedChanges also sees
		// text not yet applied.
		binding.lotExpiryView.clearInput();
		if (binding.getCalendarPresenter().hasUnsavedChanges()) {
			showEditConfirmation();
		} else {
			// With no changes, navigation returns to the injection details screen. Confirming the
			// discard instead pops the back stack.
			navigateBackTo(CalendarInjectionFragment.class.getName());
		}
	}

	/**
	 * Handles the cancel action from the edit confirmation dialog.
	 * Tracks the user's decision and dismisses the dialog.
	 *
	 * @param dialog The dialog being dismissed.
	 * @param which  indicating the button that was clicked.
	 */
	private void onEditCancelled(DialogInterface dialog, int which) {
		// The label, context and screen values match onEditConfirmed; only "no" and "yes" differ.
		AnalyticsTracker.trackCalendarPrompt(
				getString(R.string.btn_created_appointment).toLowerCase(),
				"no",
				"calendar",
				"edit logged injection");
		dialog.dismiss();
	}

	/**
	 * Handles the confirm action from the edit confirmation dialog.
	 * Tracks the user's confirmation, dismisses the dialog, and pops the back stack.
	 *
	 * @param dialog The dialog being dismissed.
	 * @param which  indicating the button that was clicked.
	 */
	private void onEditConfirmed(DialogInterface dialog, int which) {
		AnalyticsTracker.trackCalendarPrompt(
				getString(R.string.btn_created_appointment).toLowerCase(),
				"yes",
				"calendar",
				"edit logged injection");
		dialog.dismiss();
		popBackStackSafely();
	}

	public static EditInjectionFragment newInstance(long date, int consumptionLogId) {
		EditInjectionFragment calendarInjectionFragment =
				new EditInjectionFragment();
		Bundle bundle = new Bundle();
		// These keys must match the ones read in onCreate, or the presenter receives zero values.
		bundle.putLong("TAG_SELECTED_INJECTION_DATE", date);
		bundle.putInt("MedicationConsumptionLogId", consumptionLogId);
		calendarInjectionFragment.setArguments(bundle);
		return calendarInjectionFragment;
	}

	/**
	 * Displays the confirmation dialog for abandoning edits
	 */
	private void showEditConfirmation() {
		MessageDialogBuilder messageDialogBuilder =
				new MessageDialogBuilder(getString(R.string.btn_created_appointment));

		messageDialogBuilder.setNegativeButton(getString(R.string.btn_cancel),
				this::onEditCancelled);
		messageDialogBuilder
				.setPositiveButton(requireContext().getString(
						R.string.btn_continue), this::onEditConfirmed);

		messageDialogBuilder.show(getContext());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		binding =
				DataBindingUtil.inflate(inflater, R.layout.fragment_edit_injection_log, container, false);

		// This uses the date and log id read from the arguments in onCreate; if getArguments() returned null, both
		// keep their default of 0.
		InjectionLogPresenter calendarPresenter = new InjectionLogPresenter(this.binding, this,
				this, injectionDate, consumptionLogId);
		binding.setCalendarPresenter(calendarPresenter);
		AccessibilityHelper.markAsHeading(binding.editInjectionLayout);
		AccessibilityHelper.markAsButton(binding.tvDelete);
		return this.binding.getRoot();
	}

	/**
	 * This is required by ActionListener and does nothing here.
	 */
	@Override
	public void onAction() {
	}

	@Override
	public void onResume() {
		super.onResume();
		setToolbarTitleAndRefresh(getString(R.string.calendar_feature_edit_injection));
		setActionBarEnabled(false);
		setNavigationEnabled(true);
		setToolbarTitle(getResources().getString(R.string.calendar_feature_name));
		hideWaitingDialog();
		showLoadingOverlay();
		// The listener is attached only when the bannerAction view exists and isVisible() is true.
		if (getActivity() != null && getActivity().findViewById(R.id.bannerAction) != null && isVisible()) {
			getActivity().findViewById(R.id.bannerAction).setOnClickListener(this::onEditButtonClick);
		}
	}

	/**
	 * Removes the top banner.
	 */
	@Override
	public void onValidationPassed() {
		AppUtils.removeTopBannerView(binding.editInjectionContainer);
	}

	/**
	 * Adds the top banner.
	 */
	@Override
	public void onValidationFailed() {
		AppUtils.addTopBanner(getActivity(), null, binding.editInjectionContainer);
	}

	@Override
	public boolean isEligibleForRebate() {
		return getActivity() != null && getActivity().findViewById(R.id.bottom_banner_view).getVisibility()
				!= View.VISIBLE;
	}

	/**
	 * Returns to the calendar after a deletion
	 */
	@Override
	public void onDelete() {
		// Deletion returns straight to the calendar and skips the injection details screen.
		navigateBackTo(CalendarFragment.class.getName());
	}

	/**
	 * Returns to the calendar after saving changes
	 */
	@Override
	public void onInjectionSaved() {
		// Saving also returns to the calendar rather than to the details screen.
		navigateBackTo(CalendarFragment.class.getName());
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			injectionDate = getArguments().getLong("TAG_SELECTED_INJECTION_DATE");
			consumptionLogId = getArguments().getInt("MedicationConsumptionLogId");
		}
		// The screen state is tracked on every call, whether or not arguments were present.
		new AnalyticsTracker().trackScreenState("edit logged injection", "calendar", "");
	}
}
