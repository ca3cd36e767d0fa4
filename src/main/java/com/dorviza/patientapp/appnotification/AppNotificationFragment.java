/*
 * Runs the app-notification settings screen: a reminder switch, a reminder time, a days-prior
 * value and a list of custom reminders whose add button is disabled at five. onCreateView builds
 * the binding, view model and presenter only once and reuses them whenever the view is recreated.
 * onResume re-registers the reminder observer and reloads the list. The presenter and view model
 * together decide whether anything is unsaved, and that answer drives the Save button, the
 * presenter's initialized flag, the discard dialog on back and the limit dialog shown before
 * adding or editing. A battery-optimization exemption is requested through an activity result
 * launcher; its outcome either enables the reminder or switches it off and shows a banner.
 */
package com.dorviza.patientapp.appnotification;

import app.util3.AppUtilsKt;

import app.analytics.TrackingFacade;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState;
import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel;
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.adapter.ReminderEditListener;
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.adapter.ReminderListCallback;
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.adapter.ReminderPositionListener;
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.CreateCustomReminderFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.databinding.CustomReminderBinding5;
import com.dorviza.patientapp.presenter.appnotification.AppNotificationPresenter;
import com.dorviza.patientapp.presenter.appnotification.DaysSelectionDialog;
import com.dorviza.patientapp.presenter.appnotification.NotificationCallback;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.common.TimePickerHelper;
import com.dorviza.patientapp.ui.fragments.menu.AppHelpFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.fragments.reminders.ReminderDialog;
import com.dorviza.upadac.ui.fragments.reminders.ReminderListener;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

@AndroidEntryPoint
public class AppNotificationFragment extends AppNotificationBaseFragment implements
        AppNotificationPresenter.AppNotificationListener, NotificationCallback, View.OnClickListener, ReminderListCallback, ReminderEditListener, ReminderPositionListener, SpanClickListener, ReminderListener, AppNotificationPresenter.PermissionOverlayListener {
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so later calls
     * return the same view hierarchy.
     */
    private CustomReminderBinding5 binding;
    private CustomReminderViewModel viewModel;
    com.dorviza.kotlin.feature_custom_reminder.presentation.humira.adapter.ReminderAdapter reminderAdapter;
    AppNotificationPresenter presenter;
    private TimePickerHelper reminderDialog;
    /**
     * Static, so the value is shared by every instance of this fragment; the discard path clears
     * it.
     */
    public static boolean hasUnsavedChanges;
    /**
     * Once the list holds exactly this many reminders, the add button is disabled.
     */
    private static final int MAX_REMINDERS = 5;

    /**
     * Holds the battery-optimization dialog shown by showOverlayIfNeeded so onDestroyView can
     * dismiss it.
     */
    private AlertDialog dialog = null;

    private final android.view.View.OnTouchListener timeTouchListener = new android.view.View.OnTouchListener() {

        private void showTimePicker() {
            // Returns early while a picker from this listener is still showing, so repeated taps
            // do not stack pickers.
            if (reminderDialog != null && reminderDialog.isShowing()) {
                return;
            }
            // Starts from the presenter's current hour and minute and follows the device's
            // 12/24-hour setting.
            reminderDialog = new TimePickerHelper(
                    AppNotificationFragment.this,
                    presenter.getHourOfDay(),
                    presenter.getMinuteOfHour(),
                    AppUtils.is24HourFormat(getContext()),
                    this::onTimeSet
            );
        }

        /**
         * Sets the selected time in the presenter.
         *
         * @param radialPickerLayout The picker that called the listener
         * @param hourOfDay          The selected hour (0-23)
         * @param minute             The selected minute (0-59)
         * @param second             The selected second
         */
        private void onTimeSet(TimePickerDialog radialPickerLayout, int hourOfDay, int minute, int second) {
            // The presenter takes the minute first and the hour second; the seconds value is
            // dropped.
            presenter.onTimePicked(minute, hourOfDay);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts only on ACTION_UP, so one tap opens one picker rather than one per touch event.
            // Returning true consumes every event, so the text view gets no normal click handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                AnalyticsTracker.trackLinkInteraction("app notifications", "resources", "app notifications", "", "reminders will be sent at");
                showTimePicker();
            }
            return true;
        }
    };


    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener dayTouchListener = this::onDayTouch;


    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the fragment is created.
     */
    ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> onSettingsResult(result)
            );


    /**
     * Builds a new dialog on every call; nothing is cached.
     */
    private DaysSelectionDialog createDayOfMonthHelper() {
        return new DaysSelectionDialog(
                requireContext(),
                this
        );
    }


    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // First creation only. On later calls the cached binding, view model and presenter are
        // kept, and the observer is attached in onResume instead.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_notification, container, false);
            viewModel = new ViewModelProvider(this).get(CustomReminderViewModel.class);
            viewModel.getAlreadySavedCustomReminders();
            binding.setCustomReminderPresenter(viewModel);
            // Passes the activity found by unwrapping the root view's context, because that
            // context is the fragment's inflater wrapper rather than the activity itself.
            presenter = new AppNotificationPresenter(this, binding, this, dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(binding.getRoot().getContext()));
            binding.setAppNotificationPresenter(presenter);

            // With accessibility on, sends a focus event to the activity's toAccessibilityFocus
            // view so a screen reader starts there.
            if (AccessibilityHelper.isAccessibilityEnabled(requireContext())) {
                if (requireActivity().findViewById(R.id.toAccessibilityFocus) != null)
                    requireActivity().findViewById(R.id.toAccessibilityFocus).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            binding.tvReminderTime.setOnTouchListener(timeTouchListener);
            binding.tvDaysPrior.setOnTouchListener(dayTouchListener);
            binding.btnAddACustomReminder.setOnClickListener(this);
            setupRecyclerView();
        }

        // These steps run on every call, including when the cached binding is reused.
        AnalyticsTracker.trackScreenView("app notifications", "resources", "app notifications", "", "");
        AccessibilityHelper.markAsHeading(binding.tvReminderHeader);
        AccessibilityHelper.setDescription(binding.switchReminder, getString(R.string.reminder_cont_desc_txt));
        AccessibilityHelper.setDescription(binding.switchAdditionalNotif, getString(R.string.cd_about_button));

        showOverlayIfNeeded();
        // The whole instruction string is passed as both span value and text, so the entire header
        // becomes one navigation link handled by onSpanClick.
        String reminderText = getContext().getString(R.string.follow_these_instructions);
        showSpannableText(binding.tvReminderHeader, reminderText, reminderText);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the battery-optimization dialog so it does not outlive the fragment's view.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRemindersUpdated(@NonNull List<CustomReminderUiState> customReminderUiStateList) {
        // Hands the current list to the view model, then sets both the presenter's initialized
        // flag and the Save button from the view model's unsaved-change check alone.
        viewModel.setBackupReminders(customReminderUiStateList);
        presenter.initialized = viewModel.hasUnsavedChanges();
        binding.btnSave.setEnabled(presenter.initialized);
    }

    /**
     * For example, five reminders disable the button and three enable it; a size above five
     * matches neither branch and leaves the button as it was.
     */
    private void updateAddButtonState(List<CustomReminderUiState> customReminderList) {
        // Disables the button at the limit and re-enables it once the count falls below it.
        if (!customReminderList.isEmpty() && customReminderList.size() == MAX_REMINDERS) {
            binding.btnAddACustomReminder.setEnabled(false);
        } else if (customReminderList.size() < MAX_REMINDERS) {
            binding.btnAddACustomReminder.setEnabled(true);
        }
    }

    @Override
    public void onSettingsSaved() {
        // Hides the loading dialog before leaving the screen.
        LoadingDialogHelper.dismiss();
        popBackStackSafely();
    }

    @Override
    public void onNotification(String days) {
        // Updates the text and its spoken description (the days followed by a suffix string),
        // stores the value in the presenter, then recomputes the save state.
        binding.tvDaysPrior.setText(days);
        AccessibilityHelper.setDescription(binding.tvDaysPrior, days + getContext().getString(R.string.days_prior_to_expiry));
        presenter.setReminderDays(days);
        binding.btnSave.setEnabled(isSaveEnabled());
        presenter.initialized = isSaveEnabled();
    }

    /**
     * True when either the presenter's settings or the custom reminder list differ from what is
     * saved. Save, back handling, add and edit all depend on it.
     */
    public boolean isSaveEnabled() {
        return presenter.hasAnyChange() || viewModel.hasUnsavedChanges();
    }


    @Override
    public void onResume() {
        super.onResume();
        // observeReminders removes earlier observers first, so repeated resumes do not stack
        // observers.
        observeReminders();
        viewModel.getAllCustomReminderMessages();
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.ic_bell_custom));
        updateSystemNotificationStatus();
        hideWaitingDialog();
        if (AccessibilityHelper.isAccessibilityEnabled(requireContext())) {
            if (requireActivity().findViewById(R.id.toAccessibilityFocus) != null)
                requireActivity().findViewById(R.id.toAccessibilityFocus).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        // Casts the host to HomeActivity, so this fragment must be hosted by that activity.
        if (getActivity() != null)
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.rb_savings));

        if (binding != null) {
            // Re-evaluates the system notification state on every resume, since it can change
            // while the user is away.
            binding.getAppNotificationPresenter().updateSystemNotificationVisibility();
        }

        // The flag is left set when the user returned from settings without the exemption, so the
        // banner is shown again on each resume until it is cleared.
        if (presenter.skipSystemCheck) {
            showSettingsPrompt();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Removes the banner added by showSettingsPrompt; onResume adds it back while the
        // exemption is still missing.
        AppUtils.removeTopBannerView(binding.rlParent);
    }

    public void openReminderEditor(CustomReminderUiState reminder, Boolean isEditMode) {
        // The editor's static adapter listener is pointed at this fragment after the editor is
        // shown. A null reminder with false opens it in create mode.
        showFragment2(CreateCustomReminderFragment.newInstance(reminder, isEditMode), true);
        CreateCustomReminderFragment.Companion.setAdapterListener(this);
    }

    @Override
    public void onReminderEdit(@NonNull final CustomReminderUiState customReminderUiState) {
        // Editing is blocked while changes are pending; the user must first save or discard.
        if (isSaveEnabled()) {
            showLimitWarningDialog();
        } else {
            openReminderEditor(customReminderUiState, true);
        }
    }

    @Override
    public void onPositionClick(int reminderId) {
        // Removes the reminder from the view model by id, then recomputes the save state.
        viewModel.removeSavedReminderById(reminderId);
        presenter.initialized = isSaveEnabled();
        binding.btnSave.setEnabled(isSaveEnabled());
    }


    @Override
    public void onSettingsReset() {
        showErrorDialog();
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true without a dialog when the activity's toAccessibilityFocus view is not
        // visible, and true after showing the discard dialog when changes are pending. Only
        // otherwise is the back-button click tracked and false returned.
        if (getActivity() != null && getActivity().findViewById(R.id.toAccessibilityFocus).getVisibility() != View.VISIBLE) {
            return true;
        }
        if (binding != null && isSaveEnabled()) {
            showDiscardDialog();
            return true;
        }
        trackEventWithType("click", "back button click", "tap", "app notifications", "resources and savings", "");
        return false;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAddACustomReminder) {
            AnalyticsTracker.trackLinkInteraction("app notifications", "resources", "app notifications", "", "add a custom reminder");
            if (isSaveEnabled()) {
                showLimitWarningDialog();
            } else {
                openReminderEditor(null, false);
            }
        }
    }

    @Override
    public void onRemindersChanged() {
        if (getContext() != null) {
            // The outcome of the exemption request is delivered to onSettingsResult through
            // settingsLauncher.
            AppUtilsKt.requestBatteryOptimizationExemption(getContext(), settingsLauncher);
        }
    }

    @Override
    public void requestOverlayPermission() {
        showOverlayIfNeeded();
    }

    private void showOverlayIfNeeded() {
        // Shows the dialog only when the reminder setting is active and connected and the app is
        // not exempt from battery optimization. The returned dialog is kept so onDestroyView can
        // dismiss it.
        if (getActivity() != null && presenter.isReminderSettingActiveAndConnected() && !AppUtilsKt.isIgnoringBatteryOptimizations2(getContext())) {
            ReminderDialog reminderPickerDialog = new ReminderDialog(getActivity(), 0);
            reminderPickerDialog.setListener(this);
            dialog = reminderPickerDialog.show();
        }
    }

    private void showSettingsPrompt() {
        // Adds the do-not-disturb warning banner to rlParent; onStop and hideProgress remove it.
        if (getContext() != null)
            AppUtils.addErrorBanner(
                    getContext(),
                    null,
                    binding.rlParent,
                    getContext().getResources().getString(R.string.additional_reminders_cannot_be_sent_if_do_not_disturb_mode_is_active)
            );
    }

    private void showDiscardDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(getString(R.string.wait_save_your_changes_before));
        builder.setMessage(getString(R.string.you_will_lose_your_new_reminder_created_if_you_navigate_away_from_this_page_without_saving_your_changes));
        // Go back only closes the dialog and leaves the edits as they are. Discard restores the
        // saved reminders and leaves the screen.
        builder.setNegativeButton(getString(R.string.go_back), AppNotificationFragment::dismissDialog);
        builder.setPositiveButton(getString(R.string.discard_it), this::onDiscardConfirmed);
        builder.show(getContext());
    }

    private void showLimitWarningDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(getString(R.string.reminder_limit_exceeded));
        builder.setMessage(getString(R.string.you_can_save_or_edit_a_maximum_of_5_custom_reminders_for_now_please_save_or_discard_the_changes_to_continue_managing_your_reminders));
        builder.setPositiveButton(getString(R.string.wait_of), AppNotificationFragment::onKeepEditing);
        // Not cancelable, so the button is the only way to close it.
        builder.setCancelable(false);
        builder.show(getActivity());
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Restores the previously saved reminders in the view model before clearing the static
        // flag and leaving, so pending edits are dropped.
        viewModel.saveBackPreviousCustomReminders();
        hasUnsavedChanges = false;
        popBackStackSafely();
    }

    private static void onKeepEditing(DialogInterface dialog, int which) {
        AnalyticsTracker.trackLinkInteraction("app notifications", "resources", "app notifications", "", "wait! save your changes not before setting a custom reminder:close");
        dialog.dismiss();
    }

    private void observeReminders() {
        // Removing observers tied to the view lifecycle owner before adding one keeps a single
        // observer across repeated onResume calls.
        viewModel.getCustomReminders().removeObservers(getViewLifecycleOwner());
        viewModel.getCustomReminders().observe(getViewLifecycleOwner(), reminders -> {
            updateReminderList(reminders);
        });
    }

    private void updateReminderList(List<CustomReminderUiState> customReminderList) {
        // A null or empty list only hides the title and the list; the add button and save state
        // are left unchanged in that branch.
        if (customReminderList != null && !customReminderList.isEmpty()) {
            binding.tvCustomMessageTitle.setVisibility(View.VISIBLE);
            binding.rvCustomReminderList.setVisibility(View.VISIBLE);
            // The adapter is created once and reused, but it is set on the RecyclerView on every
            // update.
            if (reminderAdapter == null) {
                reminderAdapter = new com.dorviza.kotlin.feature_custom_reminder.presentation.humira.adapter.ReminderAdapter(this, this);
            }
            binding.rvCustomReminderList.setAdapter(reminderAdapter);
            reminderAdapter.setData(customReminderList);
            updateAddButtonState(customReminderList);
            binding.btnSave.setEnabled(isSaveEnabled());
            presenter.initialized = isSaveEnabled();
        } else {
            binding.tvCustomMessageTitle.setVisibility(View.GONE);
            binding.rvCustomReminderList.setVisibility(View.GONE);
        }
    }


    private boolean onDayTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getContext() != null) {
                AnalyticsTracker.trackLinkInteraction("app notifications", "resources", "app notifications", "", "day of month");
                DaysSelectionDialog helper = createDayOfMonthHelper();
                helper.persistDay(31);
                // The dialog opens preselected with the value currently shown in tvDaysPrior.
                createDayOfMonthHelper().show(binding.tvDaysPrior.getText().toString());
            }
        }
        // Consumes every touch event, like the time listener, so only ACTION_UP has any effect.
        return true;
    }

    @Override
    public void onSpanClick(@NonNull final SpanItem spanItem) {
        if (getContext() != null) {
            // Case-insensitive match against the same string used to build the header link in
            // onCreateView.
            if (spanItem.getText().equalsIgnoreCase(getContext().getString(R.string.follow_these_instructions))) {
                trackNotifyInstructions();
                navigateToReminderList();
            }
        }
    }

    private void navigateToReminderList() {
        showFragment2(AppHelpFragment.newInstanceForHelp(17), true);
    }

    private void hideProgress() {
        if (getContext() != null)
            AppUtils.removeTopBannerView(binding.rlParent);
    }

    private void trackNotifyInstructions() {
        TrackingFacade.trackComponentInteraction(com.dorviza.kotlin.core.compose.Brand.HUMIRA, "app notifications", "", "", "", "notify", "", "", "these instructions", "these instructions", "these instructions");
    }

    private void onSettingsResult(ActivityResult result) {
        // Decides from the current exemption state; the ActivityResult itself is not read.
        if (AppUtilsKt.isIgnoringBatteryOptimizations2(getContext())) {
            // Exempt: clears the flag so onResume stops re-adding the banner, enables the reminder
            // and removes any banner.
            presenter.skipSystemCheck = false;
            presenter.enableReminderFromPermission();
            hideProgress();
        } else {
            // Not exempt: sets the flag so the banner returns on resume, unchecks the switch,
            // labels it always off and shows the banner now.
            presenter.skipSystemCheck = true;
            binding.switchReminder.setChecked(false);
            binding.switchReminder.setText(getContext().getString(R.string.always_off));
            showSettingsPrompt();
        }
    }

    private void showSpannableText(AppTextView view, String spanValue, String text) {
        if (getContext() != null) {
            List<SpanItem> list = new ArrayList<>();
            list.add(new SpanItem(spanValue, text, LinkType.NAVIGATION));
            // Constructed for its effect on the view; the helper instance is not kept.
            new SpanItemTextHelper(getContext(), com.dorviza.kotlin.core.compose.Brand.HUMIRA, view, this, list, true, false);
        }
    }

    private void setupRecyclerView() {
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip a
        // full relayout when the adapter data changes.
        binding.rvCustomReminderList.setHasFixedSize(true);
    }


}
