/*
 * Shows the reminder settings screen: a master notification switch above a list of reminders that
 * the presenter loads and the user edits in place. The presenter delivers items through
 * showRemindersScreen, which fills the shared reminderItems list, builds the adapter and, on first
 * load, snapshots the items so that hasUnsavedChanges can detect edits. Adapter callbacks write
 * times, dates and days straight into fixed positions: item 0 is the goal check-in, item 1 the
 * dose tracking and item 2 the pharmacy call. Switch changes go through the battery-optimisation
 * check, the settings launcher and a server update. Server results arrive in onSuccess or onError,
 * and a failed preference update flips the switch back.
 */
package com.dorviza.upadac.ui.fragments.reminders;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState;
import com.dorviza.kotlin.feature_custom_reminder.presentation.ReminderViewModel;
import com.dorviza.kotlin.feature_custom_reminder.presentation.upadac.UpadacCreateCustomReminderFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.ReminderListBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.upadac.adapters.reminders.ReminderAdapter;
import com.dorviza.upadac.presenter.confirmation.ConfirmationListener;
import com.dorviza.upadac.presenter.reminders.RemindersContract;
import com.dorviza.upadac.presenter.reminders.RemindersScreenPresenter;
import com.dorviza.upadac.presenter.reminders.ReminderManager;
import com.dorviza.upadac.presenter.reminders.ReminderType;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.more.HelpFragment;
import com.dorviza.upadac.ui.fragments.more.MedicationReminderFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.AssessmentUtils;
import com.dorviza.upadac.utils.ReminderScheduler;
import app.reminders.GoalCheckIn;
import app.reminders.UpadacRemindersItem;
import reminder.UpadacMedicationReminder;
import app.analytics.RinvoqAnalyticsKt;
import app.analytics.TrackingFacade;
import app.store.TherapyState;
import app.util3.AppUtilsKt;
import app.ui.dialog.ThemedDialogBuilder;
import navigation.NavigationHelper;
import app.dialogs.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view for the presenter and as the listener for the switch, the adapter, the dialogs
 * and the span link, so most public methods are callbacks rather than entry points.
 */
public class RemindersFragment extends BaseUpadacFragment implements CompoundButton.OnCheckedChangeListener, BrandResponseListener, RemindersContract.RemindersScreen, ConfirmationListener, SpanClickListener, ReminderListener {
    /**
     * Argument key that newInstance writes and readFromCardArgs reads back into fromCardCode.
     */
    private static final String FROM_CARD_KEY = "FromCard";
    @SuppressLint("StaticFieldLeak")
    private static ReminderAdapter adapter;
    /**
     * Working copy of the reminders, shared statically and edited in place; index 0 is the goal
     * check-in, 1 the track-dose reminder and 2 the pharmacy call, as buildReminderSummary labels
     * them.
     */
    private static List<UpadacRemindersItem> reminderItems;
    /**
     * newInstance clears it, a failed medication-reminder save sets it, showing the card dialog
     * after a save clears it, and showError sets it to whether edits are unsaved.
     */
    public static boolean shouldRefresh = false;
    /**
     * Receives the result of the battery-optimisation exemption request started in
     * onRemindersChanged; onSettingsResult handles it.
     */
    ActivityResultLauncher<Intent> notificationSettingsLauncher;
    private int fromCardCode;
    private DialogFragment reminderDialogFragment;
    private View rootView;
    private ReminderListBinding binding;
    private SwitchCompat reminderSwitch;
    private RemindersScreenPresenter presenter;
    /**
     * Mirrors the switch; showSaved and resetState keep the two in step, and toggleReminderEnabled
     * inverts it to roll back a change.
     */
    private boolean reminderEnabled = false;
    /**
     * Holds the copy() of each item taken at load time; hasOriginalItems stops later reloads from
     * retaking the snapshot until a save or reset clears it.
     */
    private List<UpadacRemindersItem> originalItems = null;
    private boolean hasOriginalItems = false;
    /**
     * True when the current dosage level matches the upadac_int string; onSuccess then shows the
     * returned reminder in an alert dialog.
     */
    private boolean isDefaultBrand = false;
    /**
     * Custom-reminder messages read from the local database; showItemAt removes entries and
     * saveReminderMessages writes the rest back.
     */
    private List<RisaReminderMessagesData> reminderMessages = null;
    /**
     * Set by onSettingsResult when the exemption was not granted; while true, onResume shows the
     * tip banner instead of refreshing the list.
     */
    private boolean notificationsDenied = false;
    private androidx.appcompat.app.AlertDialog permissionDialog = null;
    private boolean isPendingAction = false;

    /**
     * Registering in the constructor meets the AndroidX rule that launchers be registered before
     * the fragment is created; registering later throws IllegalStateException.
     */
    public RemindersFragment() {
        notificationSettingsLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        this::onSettingsResult);
    }

    /**
     * Resets the shared refresh flag and passes the card code through the arguments bundle, so the
     * value survives the framework recreating the fragment.
     */
    public static RemindersFragment newInstance(int fromCard) {
        shouldRefresh = false;
        RemindersFragment instance = new RemindersFragment();
        Bundle args = new Bundle();
        args.putInt(FROM_CARD_KEY, fromCard);
        instance.setArguments(args);
        return instance;
    }

    private void createPresenter() {
        presenter = new RemindersScreenPresenter(getActivity(), this);
    }

    /**
     * The listener is attached before updateSwitchFromState runs, so the setChecked call in
     * showSaved or resetState reaches onCheckedChanged; the isPressed check there keeps that
     * programmatic change from acting as a user tap.
     */
    private void bindReminderSwitch() {
        reminderSwitch = (SwitchCompat) binding.getRoot().findViewById(R.id.toggleReminder);
        reminderSwitch.setOnCheckedChangeListener(this);

        updateSwitchFromState();
    }

    /**
     * Nested scrolling is off so that the list moves with the enclosing scroll view rather than
     * scrolling on its own.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds a layout animation for the children of rlReminderParent: each child fades in over 400
     * ms and slides up over 700 ms. The set lasts 700 ms, so the 0.2 delay starts each child 140
     * ms after the one before. The scroll view is made visible and reset to the top first, so the
     * animation plays from the start of the content.
     */
    private void runEntranceAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        Animation fadeAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeAnim.setDuration(400);
        fadeAnim.setFillAfter(true);
        animationSet.addAnimation(fadeAnim);
        // Starts each child one full screen height below its place, 2400 px on a 2400 px display,
        // and the strong deceleration settles it at offset 0.
        Animation slideAnim = new TranslateAnimation(0, 0, getScreenHeight(), 0);
        slideAnim.setInterpolator(new DecelerateInterpolator(4f));
        slideAnim.setDuration(700);
        animationSet.addAnimation(slideAnim);
        LayoutAnimationController controller =
                new LayoutAnimationController(animationSet, 0.2f);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.scrollView.scrollTo(0, 0);
        binding.rlReminderParent.setLayoutAnimation(controller);
    }

    /**
     * Binds a new adapter to reminderItems, then writes the goal date and the pharmacy date back
     * into items 0 and 2. This refreshes those rows without analytics (isFromDatePicker false) and
     * without recomputing the pharmacy error (updateErrorState false).
     */
    private void initAdapter() {
        adapter = new ReminderAdapter(this, reminderItems, this);
        binding.recyclerView.setAdapter(adapter);
        runEntranceAnimation();
        long goalDate = getGoalDate();
        onDateSelected(goalDate, false, 0);
        long dueDate = getCallPharmacyDate();
        setPharmacyDate(dueDate, false);
    }

    private void setupHeader() {
        setNavigationEnabled(false);
        setHeaderTitle(getString(R.string.title_reminders));
        setHeaderEnabled(false);
    }

    /**
     * disableView is an overlay that blocks the list while it is visible; onReminderSaved shows it
     * and hideLoading hides it.
     */
    private void showLoader() {
        binding.disableView.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        binding.disableView.setVisibility(View.GONE);
    }

    /**
     * Pushes the content down 28 dp before showing the banner, so the banner does not cover the
     * top of the list; showNotifications undoes both.
     */
    private void showNotificationTip() {
        applyTopMargin();
        String message = getPermissionMessage();
        AppHelperUtils.showErrorBanner(
                requireContext(),
                requireActivity().findViewById(R.id.mainProgress),
                requireActivity().findViewById(R.id.noInternetView),
                true,
                message
        );
    }

    private void applyTopMargin() {
        if (binding != null) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) binding.rlReminderParent.getLayoutParams();
            params.topMargin = AppUtils.dpToPxSystem(28);
            binding.rlReminderParent.requestLayout();
        }
    }

    /**
     * Clears the margin set by applyTopMargin; nothing happens when the view binding is absent.
     */
    private void resetTopMargin() {
        if (binding != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rlReminderParent.getLayoutParams();
            params.topMargin = 0;
        }
    }

    /**
     * Makes one clickable span whose text and value are the same string; onSpanClick matches on
     * that value to open the help screen.
     */
    private void setupSpannableText(AppTextView textView, String text, String value) {
        List<SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanItem(text, value, LinkType.NAVIGATION));
        new SpanItemTextHelper(getContext(),
                Brand.RINVOQ,
                textView,
                this,
                spanItems,
                true,
                false);
    }

    /**
     * Inserts every remaining message, one insert per entry; resetReminders calls it after
     * deleting the stored custom reminders, so messages removed through showItemAt are not written
     * back.
     */
    private void saveReminderMessages() {
        BaseDao<RisaReminderMessagesData> dao = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        for (int i = 0; i < reminderMessages.size(); i++) {
            dao.insertEntity(reminderMessages.get(i));
        }
    }

    /**
     * When online, shows a blocking loading dialog and asks the presenter to update the server;
     * the reply arrives in onSuccess or onError as the UserPreference/Create service. When
     * offline, it shows an error and posts a toggle that reverts the switch. For example, turning
     * the switch on offline makes showSaved set reminderEnabled to true, then the posted toggle
     * sets it to false, unchecks the switch and saves false.
     */
    private void saveReminderStatus(boolean switchStatus) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            LoadingDialogHelper.show(requireContext(), "");
            presenter.updateNotificationStatusView(requireContext(), switchStatus, this);
        } else {
            AppHelperUtils.buildAlertDialog(requireContext(),
                    requireContext().getString(R.string.rinvoq_error_title),
                    requireContext().getString(R.string.rinvoq_error_network));
            // Posted rather than called directly, so the revert runs after the current
            // checked-change dispatch has finished.
            reminderSwitch.post(this::toggleReminderEnabled);
        }
    }

    /**
     * Unchecks the switch first, so the status sent to the server is the unchecked value, false.
     */
    private void disableReminders() {
        resetState();
        saveReminderStatus(reminderSwitch.isChecked());
    }

    /**
     * Picks the denied wording after the user has declined the battery-optimisation exemption, and
     * the battery-optimisation wording otherwise.
     */
    private String getPermissionMessage() {
        if (notificationsDenied) {
            return requireContext().getResources().getString(R.string.upadac_permission_tip_denied);
        }
        return requireContext().getResources().getString(R.string.reminder_battery_optimisation);
    }

    /**
     * A card code of -1 is also copied into the adapter's static cachedCount; the other codes only
     * stay in fromCardCode for isPendingFromCard.
     */
    private void readFromCardArgs() {
        if (getArguments() != null) {
            fromCardCode = getArguments().getInt(FROM_CARD_KEY);
            if (fromCardCode == -1) {
                ReminderAdapter.cachedCount = fromCardCode;
            }
        }
    }

    /**
     * Runs after the switch is turned on. A pending reminder alert gets the presenter's
     * confirmation dialog first. An app already exempt from battery optimisation saves the enabled
     * status at once. Otherwise the user is asked for the exemption.
     */
    private void syncReminderSwitch() {
        if (isReminderAlertPending()) {
            presenter.showConfirmDialog(requireContext());
        } else if (AppUtilsKt.isIgnoringBatteryOptimizations2(getContext())) {
            showSaved();
            saveReminderStatus(reminderSwitch.isChecked());
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Shows the dialog only when the switch is on, notifications are allowed and the app is not
     * yet exempt. The returned dialog is kept so onDestroyView can dismiss it.
     */
    private void showPermissionDialog() {
        if (!shouldShowPermissionDialog()) return;
        if (AppUtilsKt.isIgnoringBatteryOptimizations2(getContext())) return;
        ReminderDialog reminderDialog = new ReminderDialog(requireActivity(), 2);
        reminderDialog.setListener(this);
        permissionDialog = reminderDialog.show();
    }

    /**
     * Resets fromCardCode to 0 after showing the dialog, so later saves no longer count as pending
     * from the card and the dialog shows once.
     */
    private void showReminderDialog() {
        if (!isPendingFromCard()) return;
        reminderDialogFragment =
                showDialogFragment(NavigationHelper.newInstance(3, this));
        fromCardCode = 0;
    }

    /**
     * Shown instead of opening a custom-reminder screen while edits are unsaved; it offers only a
     * keep-editing button.
     */
    private void showUnsavedChangesDialog() {
        ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder();
        dialogBuilder.setTitle(getString(R.string.rinvoq_reminders_alert_title));
        dialogBuilder.setMessage(getString(R.string.rinvoq_reminders_alert_message));
        dialogBuilder.setNegativeButton(
                getString(R.string.rinvoq_keep_editing),
                RemindersFragment::onKeepEditing
        );
        dialogBuilder.show(getContext());
    }

    /**
     * Cannot be cancelled by tapping outside; only the yes button leaves the screen, and leaving
     * resets the reminders.
     */
    private void showDiscardChangesDialog() {
        ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder();
        dialogBuilder.setTitle(getString(R.string.rinvoq_alert_title_call_your_pharmacy));
        dialogBuilder.setMessage(getString(R.string.rinvoq_alert_message_call_your_pharmacy));
        dialogBuilder.setNegativeButton(
                getResources().getString(R.string.rinvoq_button_title_ok_alert_dtails_artboard),
                RemindersFragment::onDiscardCancel
        );
        dialogBuilder.setPositiveButton(
                getString(R.string.rinvoq_button_title_yes_alert_details_artboard),
                this::onDiscardConfirmed
        );
        dialogBuilder.setCancellable(false);
        dialogBuilder.show(getActivity());
    }

    /**
     * Builds the analytics summary as label|value pairs joined by colons. For example, with the
     * switch on, the goal and dose items enabled, the pharmacy item off, weekly goals and no
     * profile, it starts notifications|on:goal check-in|yes:reminder for track dose|yes:call
     * pharmacy|no:goal reminder|weekly, then adds the goal time and date and the dose and pharmacy
     * times. The profile branches read items 1 and 2 directly, so they rely on the list holding
     * three entries.
     */
    private String buildReminderSummary() {
        StringBuilder sb = new StringBuilder();
        sb.append("notifications")
                .append("|")
                .append(binding.listHeader.reminderSwitch.isChecked() ? "on" : "off")
                .append(":goal check-in")
                .append("|");
        if (reminderItems != null && !reminderItems.isEmpty() && reminderItems.get(0) != null && reminderItems.get(0).isEnabled()) {
            sb.append("yes");
        } else {
            sb.append("no");
        }
        sb.append(":reminder for track dose").append("|");
        if (reminderItems != null && reminderItems.size() > 1 && reminderItems.get(1) != null && reminderItems.get(1).isEnabled()) {
            sb.append("yes");
        } else {
            sb.append("no");
        }
        sb.append(":call pharmacy").append("|");
        if (reminderItems != null && reminderItems.size() > 2 && reminderItems.get(2) != null && reminderItems.get(2).isEnabled()) {
            sb.append("yes");
        } else {
            sb.append("no");
        }
        sb.append(":goal reminder").append("|");
        // The weekly or monthly label is added only when the goal item is enabled and has at least
        // two goals. Weekly is read from the first goal and monthly from the second; if neither is
        // set the value is no. With fewer than two goals no frequency is added and the time
        // follows directly.
        if (reminderItems != null && !reminderItems.isEmpty() && reminderItems.get(0) != null && reminderItems.get(0).isEnabled() && reminderItems.get(0).getGoals() != null) {
            List<GoalCheckIn> goals = reminderItems.get(0).getGoals();
            if (goals != null && goals.size() > 1) {
                if (goals.get(0).isWeeklyEnabled()) {
                    sb.append("weekly");
                } else if (goals.get(1).isMonthlyEnabled()) {
                    sb.append("monthly");
                } else {
                    sb.append("no");
                }
            }
            sb.append(":goal reminder time").append("|").append(reminderItems.get(0).getReminderTime());
            sb.append(":goal reminder date").append("|").append(AppHelperUtils.formatDateWithWeekday
                    (reminderItems.get(0).getReminderDate()).toLowerCase(Locale.getDefault()));
        } else {
            sb.append("no");
        }
        if (AssessmentUtils.hasProfile()) {
            sb.append(":first dose time").append("|").append(reminderItems.get(1).getReminderTime());
            sb.append(":second dose time").append("|").append(reminderItems.get(1).getReminderTime2());
            sb.append(":call pharmacy time").append("|").append(reminderItems.get(2).getReminderTime());
            String level;
            // A non-empty session value takes priority over the stored dosage level;
            // updateCallPharmacyError chooses the level the same way.
            if (TherapyState.sessionStringA != null && !TherapyState.sessionStringA.isEmpty()) {
                level = TherapyState.sessionStringA;
            } else {
                level = AssessmentUtils.getCurrentDosageLevel();
            }
            // At the level matching upadac_fhd the pharmacy reminder has a full calendar date; at
            // other levels it is reported as a day of the month.
            if (getString(R.string.upadac_fhd).equalsIgnoreCase(level)) {
                sb.append(":call pharmacy date").append("|").append(AppUtils.formatMillis
                        (reminderItems.get(2).getReminderDate(), "MMMM dd, yyyy").toLowerCase(Locale.getDefault()));
            } else {
                sb.append(":call pharmacy day of month").append("|").append(reminderItems.get(2).getDaysBeforeInjection());
            }
            sb.append(":dosage").append("|").append(level);
        } else {
            sb.append(":track dose time").append("|").append(reminderItems.get(1).getReminderTime());
            sb.append(":call pharmacy time").append("|").append(reminderItems.get(2).getReminderTime());
        }
        return sb.toString();
    }

    /**
     * Returns the current dosage level in lower case, falling back to a string resource when the
     * level is null; clearReminders uses it as an analytics label.
     */
    private String getBrandNameLowerCase() {
        String level = AssessmentUtils.getCurrentDosageLevel() == null ? getString(2131951625) : AssessmentUtils.getCurrentDosageLevel();
        return level.toLowerCase(Locale.getDefault());
    }

    private void trackNotifyClicked() {
        TrackingFacade.trackComponentInteraction(
                Brand.RINVOQ,
                "reminders",
                "",
                "",
                "",
                "notify",
                "",
                "",
                "these instructions",
                "these instructions",
                "these instructions"
        );
    }

    private void trackReminderTimeChange(ReminderType reminderTimeType, String reminderTime, UpadacRemindersItem upadacRemindersItem) {
        String message = RinvoqAnalyticsKt.getReminderTimeLabel(upadacRemindersItem, reminderTimeType);
        RinvoqAnalyticsKt.trackReminderScreenStep(
                "interaction", "form-interaction", "", "", "",
                RinvoqAnalyticsKt.getReminderSetupMessage(reminderTimeType), message, reminderTime, ""
        );
    }

    /**
     * Called when the user returns from the battery-optimisation settings. If the exemption is now
     * granted, it clears the denied flag, hides the banner and re-runs the switch sync. Otherwise
     * it turns reminders off, saves that status and shows the tip.
     */
    private void onSettingsResult(ActivityResult result) {
        if (AppUtilsKt.isIgnoringBatteryOptimizations2(getContext())) {
            notificationsDenied = false;
            showNotifications();
            syncReminderSwitch();
        } else {
            notificationsDenied = true;
            disableReminders();
            showNotificationTip();
        }
    }

    /**
     * Stores the goal date on item 0 and redraws the given row. Analytics runs only for a date the
     * user picked. The frequency label defaults to monthly and becomes weekly only when the first
     * goal has weekly enabled.
     */
    private void onDateSelected(long dateInMilliSeconds, boolean isFromDatePicker, int position) {
        setGoalReminderDate(dateInMilliSeconds);
        adapter.notifyItemChanged(position);
        if (isFromDatePicker) {
            String selectedDate = AppHelperUtils.formatDateWithWeekday(dateInMilliSeconds).toLowerCase(Locale.getDefault());
            String frequencyMessage = "monthly reminder";
            if (reminderItems.get(0).getGoals() != null && !reminderItems.get(0).getGoals().isEmpty()) {
                if (reminderItems.get(0).getGoals().get(0).isWeeklyEnabled()) {
                    frequencyMessage = "weekly reminder";
                }
            }
            RinvoqAnalyticsKt.trackReminderScreenStep("interaction", "form-interaction", "", "", "", "goal check-ins", frequencyMessage + " date", selectedDate, "");
        }
    }

    /**
     * GOAL and the two dose types each set one field. Any other type is treated as the pharmacy
     * call on item 2, and only that path recomputes the pharmacy error state.
     */
    private void updateReminderTime(String selectedReminderTime, ReminderType reminderTimeType, int position) {
        if (reminderTimeType == ReminderType.GOAL) {
            reminderItems.get(0).setReminderTime(selectedReminderTime);
        } else if (reminderTimeType == ReminderType.TRACK_DOSE1) {
            reminderItems.get(1).setReminderTime(selectedReminderTime);
        } else if (reminderTimeType == ReminderType.TRACK_DOSE2) {
            reminderItems.get(1).setReminderTime2(selectedReminderTime);
        } else {
            reminderItems.get(2).setReminderTime(selectedReminderTime);
            updateCallPharmacyError();
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Static because it uses nothing from the fragment; the null check skips both the tracking and
     * the dismiss.
     */
    private static void onKeepEditing(DialogInterface dialog, int button) {
        if (dialog != null) {
            AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "wait! save your changes not before setting a custom reminder:close");
            dialog.dismiss();
        }
    }

    private static void onDiscardCancel(DialogInterface dialog, int button) {
        AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "attention - no");
        dialog.dismiss();
    }

    /**
     * Dismisses before navigating, so the dialog does not outlive the screen it belongs to.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int button) {
        AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "attention - yes");
        dialog.dismiss();
        navigateToHome();
    }

    /**
     * Both conditions must hold: the switch must be on, and the system must allow notifications
     * for the app.
     */
    private boolean shouldShowPermissionDialog() {
        return reminderSwitch.isChecked() && AppHelperUtils.areNotificationsEnabled(getContext());
    }

    /**
     * The alert counts as pending while the stored status is Disabled (any case) and the user has
     * not yet acted on it. The flag defaults to false, and onAlertRejectedScreen sets it.
     */
    private boolean isReminderAlertPending() {
        return ReminderManager.getNotificationStatus().equalsIgnoreCase("Disabled")
                && !EncryptedPrefsManager.getInstance().getBooleanObject(
                "TAG_IS_ACTED_ON_REMINDER_ALERT",
                Boolean.FALSE);
    }

    /**
     * && binds tighter than ||, so code 41 always counts as pending, while 42 counts only when the
     * reminder alert is still pending.
     */
    private boolean isPendingFromCard() {
        return fromCardCode == 41
                || fromCardCode
                == 42 && isReminderAlertPending();
    }

    /**
     * Returns false until the snapshot and the adapter exist. A different size counts as a change;
     * otherwise the items are compared pairwise by position with equals.
     */
    private boolean hasUnsavedChanges() {
        if (originalItems == null || adapter == null) return false;
        if (originalItems.size() != reminderItems.size()) return true;
        for (int i = 0; i < originalItems.size(); i++) {
            if (!originalItems.get(i).equals(reminderItems.get(i))) {
                return true;
            }
        }
        return false;
    }

    private long getGoalDate() {
        return reminderItems.get(0).getReminderDate();
    }

    private long getCallPharmacyDate() {
        return reminderItems.get(2).getReminderDate();
    }

    /**
     * Always redraws row 2, but only a date the user picked recomputes the error state;
     * initAdapter passes false.
     */
    private void setPharmacyDate(long dateInMilliSeconds, boolean updateErrorState) {
        reminderItems.get(2).setReminderDate(dateInMilliSeconds);
        if (updateErrorState) updateCallPharmacyError();
        adapter.notifyItemChanged(2);
    }

    private void setGoalReminderDate(long dateInMilliSeconds) {
        reminderItems.get(0).setReminderDate(dateInMilliSeconds);
    }

    /**
     * Applies reminderEnabled to the switch's checked state and label; because the listener is
     * attached, this also reaches onCheckedChanged.
     */
    private void updateSwitchFromState() {
        if (reminderEnabled) {
            showSaved();
        } else {
            resetState();
        }
    }

    /**
     * Stores each item's copy() rather than the item itself, and these copies are what
     * hasUnsavedChanges compares against.
     */
    private void saveOriginalItems(List<UpadacRemindersItem> remindersItemList) {
        hasOriginalItems = true;
        originalItems = new ArrayList<>();
        for (UpadacRemindersItem item : remindersItemList) {
            originalItems.add(item.copy());
        }
    }

    /**
     * Used to undo a switch change: it inverts the flag, redraws the switch and stores the
     * restored status through the presenter.
     */
    private void toggleReminderEnabled() {
        reminderEnabled = !reminderEnabled;
        updateSwitchFromState();
        presenter.saveNotificationStatus(reminderEnabled);
    }

    private void openMoreFragment() {
        showFragment2(HelpFragment.newInstance(13), true);
    }

    /**
     * Clears the stored custom reminders and the lists first, then opens the medication reminder
     * screen and marks the reminders tab as selected.
     */
    private void navigateToHome() {
        resetReminders();
        showFragment2(MedicationReminderFragment.newInstance(), true);
        if (getActivity() != null) {
            ((UpadacHomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.btn_reminders));
        }
    }

    /**
     * Applies only at the level matching upadac_fhd and when the list has at least three items.
     * Item 2 shows an error when its time on its due date is not upcoming according to the
     * scheduler.
     */
    private void updateCallPharmacyError() {
        String sessionString;
        if (TherapyState.sessionStringA != null && !TherapyState.sessionStringA.isEmpty()) {
            sessionString = TherapyState.sessionStringA;
        } else {
            sessionString = AssessmentUtils.getCurrentDosageLevel();
        }
        if (!getString(R.string.upadac_fhd).equalsIgnoreCase(sessionString)) return;
        if (reminderItems.size() < 3) return;
        long dueDate = reminderItems.get(2).getReminderDate();
        String time = reminderItems.get(2).getReminderTime();
        reminderItems.get(2).setShowErrorView(!ReminderScheduler.isSelectedTimeUpcoming(time, dueDate));
    }

    /**
     * Order matters: the stored custom reminders are deleted, the remaining messages are written
     * back while reminderMessages still holds them, and only then are the lists cleared. Clearing
     * hasOriginalItems makes the next load retake the snapshot and reload the messages.
     */
    public void resetReminders() {
        RisaReminderMessagesAccess.deleteCustomReminders();
        saveReminderMessages();
        hasOriginalItems = false;
        reminderItems.clear();
        reminderMessages.clear();
        originalItems.clear();
        refreshReminderList();
    }

    @Override
    public void showDaySelectorScreen(String day, int position) {
        presenter.showDaySelector(day, position);
    }

    /**
     * A date of 0 is ignored, so the goal date keeps its previous value.
     */
    @Override
    public void showTimeSelector(long date) {
        if (date != 0) {
            setGoalReminderDate(date);
        }
    }

    @Override
    public void showPharmacyInfoScreen() {
        showNotificationTip();
    }

    /**
     * Asks the presenter to fetch the reminder configuration.
     */
    @Override
    public void showLoading() {
        presenter.fetchReminderConfigView(requireContext(), this);
    }

    /**
     * Replaces the shared list with a new list holding the delivered items and rebuilds the
     * adapter. The snapshot and the messages are loaded only on the first delivery, or after a
     * save or reset has cleared hasOriginalItems, so routine refreshes keep the user's baseline.
     */
    @Override
    public void showRemindersScreen(List<UpadacRemindersItem> itemList) {
        reminderItems = new ArrayList<>();
        reminderItems.addAll(itemList);
        initAdapter();
        requestReminderData();
        if (!hasOriginalItems) {
            saveOriginalItems(itemList);
            loadReminderMessages();
        }
    }

    /**
     * Opens the date picker at the current pharmacy date; the chosen date returns through
     * openDatePickerScreen.
     */
    @Override
    public void showPosition(int position) {
        long dueDate = getCallPharmacyDate();
        presenter.openDatePickerView(dueDate, position);
    }

    /**
     * Records the submission with the full summary, then sends the edited list; the reply arrives
     * in onSuccess as CreateMedicationReminder.
     */
    @Override
    public void showFooter() {
        RinvoqAnalyticsKt.trackReminderScreenStep("complete", "form-submission", "form", "medical reminder", "primary", "enable reminders", "", "", buildReminderSummary());
        presenter.saveRemindersView(reminderItems, AssessmentUtils.hasProfile());
    }

    /**
     * Refuses to leave while edits are unsaved. Otherwise it passes the item's ids, time, title,
     * enabled flag and a date formatted as MMM dd, yyyy to the custom-reminder screen, and
     * registers this fragment as that screen's listener.
     */
    @Override
    public void showReminderDetail(UpadacRemindersItem upadacRemindersItem) {
        if (hasUnsavedChanges()) {
            showUnsavedChangesDialog();
        } else {
            AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "custom reminders:date and time");
            CustomReminderUiState returnVal = new CustomReminderUiState(upadacRemindersItem.getItemId(),
                    upadacRemindersItem.getReminderId(),
                    upadacRemindersItem.getReminderTime(),
                    AppUtils.formatMillis(upadacRemindersItem.getReminderDate(), "MMM dd, yyyy"),
                    upadacRemindersItem.getReminderTitle(),
                    upadacRemindersItem.isEnabled(),
                    "",
                    "0",
                    "");
            UpadacCreateCustomReminderFragment fragment = UpadacCreateCustomReminderFragment.Companion.newInstance(returnVal, true);
            showFragment2(fragment, true);
            UpadacCreateCustomReminderFragment.Companion.setReminderListener(this);
        }
    }

    @Override
    public boolean isAlertActed() {
        return hasUnsavedChanges();
    }

    @Override
    public boolean isNotificationEnabled() {
        return reminderEnabled;
    }

    /**
     * A failed preference update flips the switch back and stores the restored status. A failed
     * medication-reminder save marks a refresh, resends the original snapshot and opens the app
     * settings view. Both paths then show the generic error.
     */
    @Override
    public void onError(String serviceName, List list) {
        if (serviceName.contains("api/UserPreference/Create")) {
            reminderEnabled = !reminderEnabled;
            updateSwitchFromState();
            ReminderManager.saveNotificationStatus(reminderEnabled);
            onCancelled();
        } else if (serviceName.contains("api/V4/MedicationReminder/CreateMedicationReminder")) {
            shouldRefresh = true;
            presenter.saveRemindersView(originalItems, AssessmentUtils.hasProfile());
            presenter.openAppSettingsView(requireContext());
        }
        showErrorGeneric();
    }

    /**
     * Redraws every row, since several fields may have changed at once.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onCancelled() {
        adapter.notifyDataSetChanged();
    }

    /**
     * After a successful reminder save, it clears the stored reminder date and, for the default
     * level, shows the saved reminder. It then either shows the card dialog (when pending from the
     * card) or drops the snapshot and reloads. A failed preference update reverts the switch as in
     * onError. The loading dialog from saveReminderStatus is dismissed on every path.
     */
    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        if (isSuccess) {
            if (serviceName.contains("api/V4/MedicationReminder/CreateMedicationReminder")) {
                ReminderViewModel notificationSettingStatusViewModel =
                        new ViewModelProvider(this).get(ReminderViewModel.class);
                notificationSettingStatusViewModel.deleteReminderDate();
                if (isDefaultBrand) {
                    UpadacMedicationReminder reminder = (UpadacMedicationReminder) response;
                    AlertDialogBuilder builder =
                            new AlertDialogBuilder(requireContext(), true);
                    builder.show(reminder, false);
                }
                if (isPendingFromCard()) {
                    binding.scrollView.setVisibility(View.GONE);
                    showReminderDialog();
                    shouldRefresh = false;
                } else {
                    hasOriginalItems = false;
                    refreshReminderList();
                }
                presenter.openAppSettingsView(requireContext());
            } else if (serviceName.contains("api/UserPreference/Create")) {
                onCancelled();
            }
        } else {
            if (serviceName.contains("api/V4/MedicationReminder/CreateMedicationReminder")) {
                showError();
            } else if (serviceName.contains("api/UserPreference/Create")) {
                reminderEnabled = !reminderEnabled;
                updateSwitchFromState();
                ReminderManager.saveNotificationStatus(reminderEnabled);
                onCancelled();
            }
            showErrorGeneric();
        }
        LoadingDialogHelper.dismiss();
    }

    /**
     * Screen-view and form-start analytics fire once per fragment creation, not each time the view
     * is rebuilt.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackingFacade.trackScreenView(Brand.RINVOQ, "reminder screen", "", "", "");
        RinvoqAnalyticsKt.trackReminderScreenStep("start", "form-initiation", "", "", "", "enable reminders", "", "", "");
    }

    /**
     * The binding is inflated only once and its root view is reused when the view is recreated.
     * The presenter and the rest of the setup are redone each time.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upadac_reminders_list, container, false);
            rootView = binding.getRoot();
        }
        createPresenter();
        isDefaultBrand = getString(R.string.upadac_int).equalsIgnoreCase(AssessmentUtils.getCurrentDosageLevel());
        presenter.loadNotificationStatusView();
        bindReminderSwitch();
        setupRecyclerView();
        refreshReminderList();
        readFromCardArgs();
        UpadacHomeActivity activity = (UpadacHomeActivity) requireActivity();
        activity.selectMenuItem(requireActivity().findViewById(R.id.btn_reminders));
        showPermissionDialog();
        // The link text and the switch both sit inside the linkInViews container, so they are
        // looked up through it.
        View linkView = binding.getRoot().findViewById(R.id.linkInViews);
        AppTextView spanItem = (AppTextView) linkView.findViewById(R.id.notificationText);
        String css = getString(R.string.these_instructions);
        AccessibilityHelper.setDescription(linkView.findViewById(R.id.toggleReminder), getString(R.string.push_notifications));
        setupSpannableText(spanItem, css, css);
        return rootView;
    }

    /**
     * Only Disabled, in any case, turns reminders off; any other status, including null, counts as
     * enabled.
     */
    @Override
    public void showNotificationStatusScreen(String status) {
        reminderEnabled = !"Disabled".equalsIgnoreCase(status);
    }

    @Override
    public void onSpanClick(@NonNull SpanItem spanItem) {
        if (getContext() != null && spanItem.getValue().equalsIgnoreCase(getContext().getString(R.string.these_instructions))) {
            trackNotifyClicked();
            openMoreFragment();
        }
    }

    /**
     * Ends the loading state: hides the banner, reapplies the switch state and removes the
     * blocking overlay.
     */
    @Override
    public void hideLoading() {
        showNotifications();
        updateSwitchFromState();
        hideLoader();
    }

    /**
     * While the exemption is denied, it keeps the tip banner visible and skips the refresh.
     * Otherwise the presenter refresh is posted, so it runs after the list's pending layout work.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupHeader();
        showBottomBar();
        ((UpadacHomeActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.btn_reminders));
        onCancelled();
        if (!notificationsDenied) {
            binding.recyclerView.post(this::loadPresenterState);
        } else {
            showNotificationTip();
        }
    }

    private void loadPresenterState() {
        presenter.refreshList();
    }

    private void refreshReminderList() {
        presenter.loadRemindersView(getActivity());
    }

    private void requestReminderData() {
        presenter.dismissDialogs();
    }

    private void loadReminderMessages() {
        reminderMessages = RisaReminderMessagesAccess.findByTypeOrdered("CUSTOM_REMINDER");
    }

    /**
     * Reads the system display metrics, so this is the full display height rather than the
     * window's height.
     */
    private static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null && getActivity().findViewById(R.id.noInternetView) != null) {
            hideBanner();
        }
    }

    /**
     * Asks for a refresh only when the user has unsaved edits.
     */
    @Override
    public void showError() {
        shouldRefresh = isAlertActed();
    }

    @Override
    public void onReminderSaved() {
        showPharmacyInfoScreen();
        showLoader();
    }

    /**
     * Dismisses any dialogs still showing once the view is gone, so they do not outlive it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        dismissReminderDialog();
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    /**
     * When the no-internet banner is present, it hides it and closes the whole activity; it always
     * reports the press as not handled.
     */
    @Override
    public boolean handleBackPress() {
        if (getActivity() != null && getActivity().findViewById(R.id.noInternetView) != null) {
            hideBanner();
            getActivity().finish();
        }
        return false;
    }

    /**
     * Sets the error flag on the pharmacy item and marks it dismissed, then redraws its row.
     */
    @Override
    public void setScreenEnabled(boolean show) {
        reminderItems.get(2).setShowErrorView(show);
        reminderItems.get(2).setDismissed(true);
        adapter.notifyItemChanged(2);

    }

    private void dismissReminderDialog() {
        if (reminderDialogFragment != null && reminderDialogFragment.isVisible()) {
            if (isAtHome()) {
                reminderDialogFragment.dismiss();
            } else {
                reminderDialogFragment.dismiss();
            }
        }
    }

    @Override
    public void onAlertAcceptedScreen() {
        resetState();
        onCancelled();
    }

    /**
     * Stores that the user has acted on the alert, so isReminderAlertPending is false from then
     * on. It then offers the exemption dialog and saves the switch's status.
     */
    @Override
    public void onAlertRejectedScreen() {
        reminderEnabled = true;
        EncryptedPrefsManager.getInstance().putBoolean("TAG_IS_ACTED_ON_REMINDER_ALERT", true);
        showPermissionDialog();
        saveReminderStatus(reminderSwitch.isChecked());
    }

    /**
     * With accessibility on, this installs a delegate that reacts to click events, because those
     * users do not produce a pressed state. Without it, the isPressed check ignores changes made
     * in code by showSaved and resetState. Both paths record the tap, then either disable
     * reminders or hide the banner, sync the switch and redraw the list.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext())) {
            reminderSwitch.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int eventType) {
                    super.sendAccessibilityEvent(host, eventType);
                    if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                        RinvoqAnalyticsKt.trackReminderScreenLink("enable reminders", "notifications");
                        RinvoqAnalyticsKt.trackReminderScreenStep("interaction", "form-interaction", "", "", "", "enable reminders", "notifications", reminderSwitch.isChecked() ? "yes" : "no", "");
                        if (!reminderSwitch.isChecked()) {
                            disableReminders();
                        } else {
                            showNotifications();
                            syncReminderSwitch();
                            onCancelled();
                        }
                    }
                }
            });
        } else {
            if (buttonView.getId() == reminderSwitch.getId() && buttonView.isPressed()) {
                RinvoqAnalyticsKt.trackReminderScreenLink("enable reminders", "notifications");
                RinvoqAnalyticsKt.trackReminderScreenStep("interaction", "form-interaction", "", "", "", "enable reminders", "notifications", reminderSwitch.isChecked() ? "yes" : "no", "");
                if (!reminderSwitch.isChecked()) {
                    disableReminders();
                } else {
                    showNotifications();
                    syncReminderSwitch();
                    onCancelled();
                }
            }
        }
    }

    @Override
    public void onTypeChanged(String previousTime, ReminderType reminderTimeType, int position) {
        presenter.openTimeSelector(this, previousTime, reminderTimeType, position);
    }

    @Override
    public void onDateSelectedScreen(long dateInMilliSeconds, int position) {
        onDateSelected(dateInMilliSeconds, true, position);
    }

    @Override
    public void onAcknowledged() {
        refreshReminderList();
    }

    /**
     * Starts the system request for a battery-optimisation exemption; the launcher sends the
     * outcome to onSettingsResult.
     */
    @Override
    public void onRemindersChanged() {
        if (getContext() != null) {
            AppUtilsKt.requestBatteryOptimizationExemption(getContext(), notificationSettingsLauncher);
        }
    }

    /**
     * Records the tap with the dosage-level label, then either asks before discarding unsaved
     * edits or resets and goes home.
     */
    @Override
    public void clearReminders() {
        String brandName = getBrandNameLowerCase();
        RinvoqAnalyticsKt.trackReminderScreenLink("call your speciality pharmacy", brandName + " - prescription change");
        if (hasUnsavedChanges()) {
            showDiscardChangesDialog();
        } else {
            navigateToHome();
        }
    }

    /**
     * Sets the day on the first item whose reminder id matches the specialty pharmacy id, then
     * redraws row 2, where initAdapter and setPharmacyDate also place the pharmacy reminder.
     */
    @Override
    public void showDayOfWeekScreen(String selectedDay) {
        if (reminderItems != null && !reminderItems.isEmpty()) {
            for (int i = 0; i < reminderItems.size(); i++) {
                String strVal = reminderItems.get(i).getReminderId();
                if (strVal != null && strVal.equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
                    reminderItems.get(i).setDaysBeforeInjection(selectedDay);
                    break;
                }
            }
            adapter.notifyItemChanged(2);
        }
        RinvoqAnalyticsKt.trackReminderScreenStep("interaction", "form-interaction", "", "", "", "call your speciality pharmacy", RinvoqAnalyticsKt.getDayOfMonthLabel(), selectedDay, "");
    }

    /**
     * setChecked triggers onCheckedChanged; the isPressed check there ignores this programmatic
     * change.
     */
    @Override
    public void showSaved() {
        reminderSwitch.setChecked(true);
        reminderSwitch.setText(getString(R.string.toggles_on));
        reminderEnabled = true;
    }

    @Override
    public void resetState() {
        reminderSwitch.setChecked(false);
        reminderSwitch.setText(getString(R.string.toggles_off));
        reminderEnabled = false;
    }

    @Override
    public void showNotifications() {
        resetTopMargin();
        hideBanner();
    }

    /**
     * Opens an empty custom-reminder screen unless edits are unsaved, in which case the
     * keep-editing dialog is shown instead.
     */
    @Override
    public void hideProgress() {
        if (hasUnsavedChanges()) {
            showUnsavedChangesDialog();
        } else {
            AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", "add a custom reminder");
            UpadacCreateCustomReminderFragment fragment = UpadacCreateCustomReminderFragment.Companion.newInstance(null, false);
            showFragment2(fragment, true);
        }
    }

    /**
     * The analytics label is taken from the item at the adapter position, after the time has been
     * stored.
     */
    @Override
    public void onTimeChangedScreen(String time, long timeInMilliSeconds, ReminderType reminderTimeType, int position) {
        updateReminderTime(time, reminderTimeType, position);
        trackReminderTimeChange(reminderTimeType, time, reminderItems.get(position));
    }

    /**
     * Removes only the first message with the given id; an id with no match leaves the list
     * unchanged.
     */
    @Override
    public void showItemAt(int reminderId) {
        for (int i = 0; i < reminderMessages.size(); i++) {
            if (reminderId == reminderMessages.get(i).getMessageId()) {
                reminderMessages.remove(i);
                break;
            }
        }
    }

    /**
     * Stores the picked date and recomputes the pharmacy error, then records the date formatted as
     * MMMM dd, yyyy in lower case.
     */
    @Override
    public void openDatePickerScreen(long dateInMilliSeconds, int position) {
        setPharmacyDate(dateInMilliSeconds, true);
        RinvoqAnalyticsKt.trackReminderScreenStep("interaction", "form-interaction", "", "", "", "call your speciality pharmacy", "4ml - refill date", AppUtils.formatMillis(dateInMilliSeconds, "MMMM dd, yyyy").toLowerCase(Locale.getDefault()), "");
    }

    /**
     * Opens the time picker based on the current goal date for the given row.
     */
    @Override
    public void setSelectedPosition(int position) {
        presenter.openTimePickerView(getGoalDate(), position);
    }
}
