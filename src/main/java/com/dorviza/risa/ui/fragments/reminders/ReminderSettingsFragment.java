/*
 * Shows and edits reminder settings: a RecyclerView of reminder items under a header switch that
 * turns reminder notifications on or off. onCreateView builds the list from ReminderManager and
 * keeps a static copy as a baseline, so hasReminderChanges can compare the adapter's current
 * reminders with it before moving to the custom reminder screen. Toggling the switch dims or
 * restores the list and sends the choice through ReminderManager. When that save is rejected,
 * fails or has no network, the code flips notificationsEnabled back and redraws the switch.
 * Battery-optimization and system notification checks, run in onResume and after the launcher
 * result, decide whether a top banner shows and whether the switch and list are disabled.
 */
package com.dorviza.risa.ui.fragments.reminders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.TrackingFacade;
import app.util3.AppUtilsKt;
import com.dorviza.risa.pojo.ReminderItem;
import app.util3.Logger;

import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_custom_reminder.presentation.ReminderViewModel;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.ReminderListBinding2;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.adapters.RemindersAdapter;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.risa.presenter.reminders.ReminderManager;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.more.AppHelpFragment;
import com.dorviza.risa.ui.fragments.more.InjectionDateChangeFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.upadac.ui.fragments.reminders.ReminderDialog;
import com.dorviza.upadac.ui.fragments.reminders.ReminderListener;

import java.util.ArrayList;
import java.util.List;

public class ReminderSettingsFragment extends BaseRisaFragment implements RemindersAdapter.Listener,
        CompoundButton.OnCheckedChangeListener, BrandResponseListener, SpanClickListener, ReminderListener {
    /**
     * Argument key for the value newInstance receives. onCreate reads it into fromCardSource, and
     * a value of 1 triggers card state updates on create, save and clear.
     */
    private static final String FROM_CARD_KEY = "FromCard";

    /**
     * newInstance, onResume, onSaveSuccess and onClear set it true. Only openCustomReminder sets
     * it false. onPause syncs custom reminders only while it is true.
     */
    static private boolean needsRefresh = false;
    /**
     * Copies of the reminder items taken as the comparison baseline for hasReminderChanges. Null
     * means there is no baseline, so no changes are reported. Being static, it outlives this
     * instance until newInstance, openCustomReminder, onSaveSuccess or onClear clears it.
     */
    private static List<ReminderItem> originalReminderItems;

    private View rootView;
    /**
     * Static so reloadCustomReminders can refill it without an instance. setupReminderList
     * replaces it with a new list on each call.
     */
    private static List<ReminderItem> reminderItems = null;
    /**
     * Static and shared with reloadCustomReminders and hasReminderChanges. onDestroyView nulls it,
     * so it must be non-null whenever reloadCustomReminders is called.
     */
    static private RemindersAdapter reminderAdapter;
    /**
     * Custom reminders loaded lazily from the database and handed to
     * ReminderManager.syncCustomReminders on save, clear and pause. onSaveSuccess nulls it so the
     * next setup reloads from the database.
     */
    private List<RisaReminderMessagesData> customReminders = null;
    private boolean notificationsEnabled;
    private int fromCardSource;
    private SwitchCompat notifySwitch;
    /**
     * Prescription values recorded when the baseline was taken. If the current values differ,
     * setupReminderList takes a new baseline.
     */
    private static int savedProfileCount = 0;
    private static int savedRemindTime = 0;
    /**
     * Set by onPermissionResult from the battery-optimization check. It picks the banner text, and
     * while true it makes onResume show the banner instead of rechecking notifications.
     */
    private boolean permissionDenied = false;
    private AlertDialog permissionDialog = null;
    private ReminderListBinding2 binding;
    /**
     * True means the next check change came from the user, through a touch or with accessibility
     * on, and must be acted on. updateSwitchState clears it before each programmatic setChecked,
     * so onCheckedChanged skips those changes.
     */
    private boolean ignoreSwitchChange = false;

    /**
     * Greys the header and disables the switch. The touch listener returns true, so the header
     * consumes every touch and turns it into a click.
     */
    private void disableSwitchView() {
        binding.listHeader.getRoot().setAlpha(0.6f);
        binding.listHeader.getRoot().findViewById(R.id.notifySwitch).setEnabled(false);
        binding.listHeader.getRoot().setOnTouchListener((v, event) -> {
            binding.listHeader.getRoot().performClick();
            return true;
        });
    }

    /**
     * Shows the disable overlay over a half-transparent list. The overlay's listener returns true,
     * so touches on it are consumed there.
     */
    private void dimReminderList() {
        binding.recyclerView.setAlpha(0.6f);
        binding.disableView.setVisibility(View.VISIBLE);
        binding.disableView.setOnTouchListener((v, event) -> {
            binding.disableView.performClick();
            return true;
        });
    }

    private void restoreSwitchView() {
        binding.listHeader.getRoot().setAlpha(1f);
        binding.listHeader.getRoot().findViewById(R.id.notifySwitch).setEnabled(true);
    }

    private void restoreReminderList() {
        binding.recyclerView.setAlpha(1f);
        binding.disableView.setVisibility(View.GONE);
    }

    /**
     * Adds the 28dp top margin before showing the message, so the banner has room above the
     * reminder parent.
     */
    private void showTopBanner2() {
        applyTopMargin();
        String message = getStatusText();
        RisaUtils.showErrorMessage(getContext(), getActivity().findViewById(R.id.component),
                getActivity().findViewById(R.id.reminderParent),
                true,
                message);
    }

    /**
     * permissionDenied picks the permission-denied text. Otherwise the turned-off text is used.
     */
    private String getStatusText() {
        String message;
        if (permissionDenied) {
            message = requireContext().getResources().getString(R.string.reminders_permission_denied_message);
        } else {
            message = requireContext().getResources().getString(R.string.reminders_turn_off_message);
        }

        return message;
    }
    /**
     * Syncs the database's custom reminders into ReminderManager first, so getReminderItems
     * includes them. It then refills the shared list in place and notifies the shared adapter, so
     * an open screen updates without being rebuilt.
     */
    public static void reloadCustomReminders(Context context) {
        List<RisaReminderMessagesData> fromDb =
                RisaReminderMessagesAccess.findByTypeOrdered("CUSTOM_REMINDER");
        ReminderManager.syncCustomReminders(fromDb);
        reminderItems.clear();
        reminderItems.addAll(ReminderManager.getReminderItems(context));
        reminderAdapter.notifyDataSetChanged();
    }
    private int getSavedProfileCount() {
        PrescriptionDetails prescriptionData = AppController.getInstance().getPatientData();
        // Returns 0 when there is no patient data.
        return prescriptionData != null ? prescriptionData.getQuantityDispensed() : 0;
    }

    private int getSavedRemindTime() {
        PrescriptionDetails prescriptionData = AppController.getInstance().getPatientData();
        // Returns 0 without patient data or a medication code. A code that is not numeric makes
        // Integer.parseInt throw NumberFormatException.
        return prescriptionData != null && prescriptionData.getMedicationCode() != null
                ? Integer.parseInt(prescriptionData.getMedicationCode()) : 0;
    }
    private void setupNotifySwitch() {
        String status = ReminderManager.fetchSymptomNotificationStatus();
        // Any status other than "Disabled", ignoring case, counts as enabled. That includes null,
        // because equalsIgnoreCase(null) returns false.
        notificationsEnabled = !"Disabled".equalsIgnoreCase(status);
        notifySwitch = binding.getRoot().findViewById(R.id.notifySwitch);
        // A touch marks the following check change as made by the user
        notifySwitch.setOnTouchListener((v, event) -> {
            // Returning false lets the switch still handle the touch and toggle itself.
            ignoreSwitchChange = true;
            return false;
        });

        notifySwitch.setOnCheckedChangeListener(this);
        // updateSwitchState clears the flag before calling setChecked, so this initial state is
        // not treated as a user change.
        updateSwitchState();
    }

    private void setupReminderList() {
        // Loaded once per instance until onSaveSuccess clears it, so a recreated view keeps the
        // same cached custom reminders.
        if (customReminders == null) {
            customReminders = new ArrayList<>();
            customReminders.addAll(RisaReminderMessagesAccess.findByTypeOrdered("CUSTOM_REMINDER"));
        }
        reminderItems = new ArrayList<>();
        reminderItems.addAll(ReminderManager.getReminderItems(getContext()));
        // && binds tighter than ||. A new baseline is taken when none exists, when quantity
        // dispensed changed, or when the patient is on treatment and the remind-time code changed.
        // For example, a saved count of 2 against a current count of 3 forces a rebuild; otherwise
        // the old baseline stays, so earlier unsaved edits still count as changes.
        if (originalReminderItems == null || profileCountChanged()
          || PatientStatusUtils.isOnTreatment() && remindTimeChanged()) {
            savedProfileCount = getSavedProfileCount();
            savedRemindTime = getSavedRemindTime();
            originalReminderItems = new ArrayList<>();
            for (ReminderItem item : reminderItems) {
                // Each item goes through copy() rather than being added by reference, because the
                // adapter works on the live items.
                originalReminderItems.add(item.copy());
            }

        }
        // A new adapter wraps the new list and replaces the static one that hasReminderChanges and
        // reloadCustomReminders use.
        reminderAdapter = new RemindersAdapter(this, reminderItems, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(reminderAdapter);

        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.recycler_anim_layout_fall_down);
        binding.recyclerView.setAnimation(animation);
        // Cleared after each build. onCheckedChanged sets it again when the user toggles the
        // switch.
        ReminderManager.setReminderUpdated(false);
    }

    /**
     * Makes the phrase "Settings section" in the note open the injection date change screen.
     */
    private void linkSettingsSection(TextView tvMessage) {
        String fullText = tvMessage.getText().toString();
        SpannableString spannableString = new SpannableString(tvMessage.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                InjectionDateChangeFragment injectionDateChangeFragment = InjectionDateChangeFragment.newInstance();
                showFragment2(injectionDateChangeFragment, true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.blue));
            }
        };
        // If the phrase is missing, indexOf returns -1 and endIndex becomes 15, because the phrase
        // is 16 characters. setSpan then throws IndexOutOfBoundsException, which is logged, and
        // the text is shown without a link.
        int startIndex = fullText.indexOf("Settings section");
        int endIndex = startIndex + "Settings section".length();
        try {
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            Logger.logError(e.getMessage());
        }
        tvMessage.setText(spannableString);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds one navigation span. SpanItemTextHelper gets this fragment as its listener, so taps
     * arrive in onSpanClick.
     */
    private void bindInstructionText(AppTextView instructionText, String textDataKey1, String textDataValue1) {
        List<SpanItem> spanItemList = new ArrayList<>();
        spanItemList.add(new SpanItem(textDataKey1,
                textDataValue1, LinkType.NAVIGATION));
        int color = getContext().getColor(R.color.blue);

        new SpanItemTextHelper(getContext(),
                Brand.SKYRIZI, instructionText,
                this, spanItemList, true, false,
                color);
    }

    @Override
    public void onSpanClick(@NonNull SpanItem spanItem) {
        // Acts only when the span's value matches the instructions link string, ignoring case. The
        // null check skips taps that arrive after the fragment is detached.
        if (getContext() != null && spanItem.getValue().equalsIgnoreCase(getContext().getString(R.string.reminder_instructions_link))) {
            trackInstructionsView();
            openNotificationSettings();
        }
    }
    /**
     * The dialog cannot be cancelled, so the user must choose. Both buttons store
     * TAG_IS_ACTED_ON_REMINDER_ALERT, which stops onCheckedChanged from showing this dialog again.
     */
    private void showEnableDialog() {
        MessageDialogBuilder notifyDialog = new MessageDialogBuilder();
        notifyDialog.setTitle(getString(R.string.reminder_alert_title));
        notifyDialog.setMessage(getString(R.string.reminder_alert_message));
        notifyDialog.setNegativeButton(getString(R.string.reminder_alert_dont_allow), this::onDontAllowClicked);
        notifyDialog.setPositiveButton(getString(R.string.reminder_alert_allow), this::onAllowClicked);
        notifyDialog.setCancellable(false);
        notifyDialog.show(getContext());
    }
    private boolean shouldShowNotifyPrompt() {
        boolean enabled = RisaUtils.areNotificationsEnabled(getContext());
        // True only when system notifications are on and either the local flag or the stored
        // status is not "Disabled".
        return enabled && (notificationsEnabled
                || !"Disabled".equalsIgnoreCase(ReminderManager.fetchSymptomNotificationStatus()));
    }
    private void showPermissionDialog() {

        // The reminder dialog appears only when the prompt conditions hold and battery
        // optimization is not ignored. The returned dialog is kept so onStop can dismiss it.
        if (shouldShowNotifyPrompt() && !AppUtilsKt.isIgnoringBatteryOptimizations2(getContext())) {
            ReminderDialog reminderDialog = new ReminderDialog(requireActivity(), 1);
            reminderDialog.setListener(this);
            permissionDialog = reminderDialog.show();
        }
    }
    private boolean profileCountChanged() {
        return savedProfileCount != getSavedProfileCount();
    }

    private boolean remindTimeChanged() {
        return savedRemindTime != getSavedRemindTime();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once per instance. Later calls reuse the same binding and root view, but the
        // list, note, switch and instruction link are set up again each time.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_risa_reminders_list, container, false);
            rootView = binding.getRoot();
        }
        // The list must exist before setupNotifySwitch, because updateSwitchState dims or restores
        // the RecyclerView.
        setupReminderList();
        // The note with the settings link shows only when the patient is on treatment and has
        // selected unsure.
        if (PatientStatusUtils.isOnTreatment() && PatientStatusUtils.isUnsureSelected()) {
            binding.listHeader.reminderNoteText.setVisibility(View.VISIBLE);
            linkSettingsSection(binding.listHeader.reminderNoteText);
        } else {
            binding.listHeader.reminderNoteText.setVisibility(View.GONE);
        }
        ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.nav_more));
        setupNotifySwitch();
        showPermissionDialog();
        AppTextView instructionTextView = binding.listHeader.reminderInfoText;
        String textDataKey1 = getContext().getString(R.string.reminder_instructions_link);
        // Key and value are the same string, which onSpanClick compares against to recognise the
        // instructions link.
        String textDataValue1 = getContext().getString(R.string.reminder_instructions_link);
        bindInstructionText(instructionTextView, textDataKey1, textDataValue1);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static list and baseline stay in place after the view is gone.
        reminderAdapter = null;
        // Without an adapter, hasReminderChanges reports no changes.
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the reminder dialog so it does not stay up while the screen is stopped.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    private void onDontAllowClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        EncryptedPrefsManager.getInstance().putBoolean("TAG_IS_ACTED_ON_REMINDER_ALERT", true);
        // Unless accessibility is on, ignoreSwitchChange is normally false here, so
        // onCheckedChanged skips this programmatic uncheck. The label and the list dimming are
        // therefore set directly.
        notifySwitch.setChecked(false);
        notifySwitch.setText(getString(R.string.state_off));
        notificationsEnabled = false;
        dimReminderList();
        AnalyticsTracker.trackPageInteraction("allow reminders", "reminders",
                "", "", "don\u2019t allow");
    }

    private void onAllowClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        EncryptedPrefsManager.getInstance().putBoolean("TAG_IS_ACTED_ON_REMINDER_ALERT", true);
        notificationsEnabled = true;
        restoreReminderList();
        // Saves the switch's current checked state, which is normally on because this dialog only
        // opens after the switch was turned on.
        applyNotifyPreference(notifySwitch.isChecked());
        AnalyticsTracker.trackPageInteraction("allow reminders", "reminders",
                "", "", "allow");
    }
    private void openNotificationSettings() {
        AppHelpFragment fragment = AppHelpFragment.newInstance(13);
        showFragment2(fragment, true);
    }

    private void trackInstructionsView() {
        TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, "reminders",
                "", "", "", "notify", "", "",
                "these instructions", "these instructions", "these instructions");
    }

    /**
     * Clears the static baseline so the new screen takes a fresh one, and stores the type under
     * FROM_CARD_KEY for onCreate.
     */
    public static ReminderSettingsFragment newInstance(int reminderNotificationType) {
        needsRefresh = true;
        originalReminderItems = null;
        ReminderSettingsFragment reminderSettingsFragment = new ReminderSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_CARD_KEY, reminderNotificationType);
        reminderSettingsFragment.setArguments(bundle);
        return reminderSettingsFragment;
    }
    @Override
    public void openCustomReminder(boolean editFlag, RisaReminderMessagesData reminder) {

        if (editFlag) {
            AnalyticsTracker.trackPageInteraction("reminders", "", "", "",
                    "edit custom reminder");
        } else {
            AnalyticsTracker.trackPageInteraction("reminders", "", "", "",
                    "add a custom reminder");
        }
        // Unsaved edits block navigation with a dialog whose only button closes it. Otherwise the
        // baseline is dropped and needsRefresh is set false, so onPause skips the sync while the
        // custom reminder screen is open.
        if (hasReminderChanges()) {
            showUnsavedDialog();
        } else {
            needsRefresh = false;
            originalReminderItems = null;
            showFragment2(CustomReminderFragment.newInstance(editFlag, reminder),
                    true);
        }
    }

    /**
     * Compares the baseline with the adapter's current reminders in order, using equals. A size
     * difference returns true at once. Baseline [A, B, C] against current [A, B', C] returns true
     * at index 1.
     */
    public static boolean hasReminderChanges() {
        if (originalReminderItems == null || reminderAdapter == null) {
            return false;
        }
        List<ReminderItem> updatedReminderItems = RemindersAdapter.getReminders();
        if (originalReminderItems.size() != updatedReminderItems.size()) {
            return true;
        }
        for (int i = 0; i < originalReminderItems.size(); i++) {
            if (!originalReminderItems.get(i).equals(updatedReminderItems.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static so it can be passed as a method reference. It only tracks and dismisses, and nothing
     * is saved or discarded.
     */
    private static void onCloseClicked(DialogInterface dialog, int which) {
        AnalyticsTracker.trackPageInteraction("save changes notification", "", "custom reminder",
                "", "close");
        dialog.dismiss();
    }

    private void showUnsavedDialog() {
        MessageDialogBuilder alertDialog = new MessageDialogBuilder();
        alertDialog.setTitle(getString(R.string.unsaved_changes_title));
        alertDialog.setMessage(getString(R.string.unsaved_changes_message));
        alertDialog.setPositiveButton(getString(R.string.close), ReminderSettingsFragment::onCloseClicked);
        alertDialog.setCancellable(false);
        alertDialog.show(getActivity());
    }

    /**
     * Both branches clear ignoreSwitchChange before setChecked, so the resulting onCheckedChanged
     * call does nothing unless accessibility is on. Analytics are sent on every call, including
     * reverts made after a failed save.
     */
    private void updateSwitchState() {
        if (notificationsEnabled) {
            ignoreSwitchChange = false;
            notifySwitch.setChecked(true);
            notifySwitch.setText(getString(R.string.state_on));
            restoreReminderList();
        } else {
            ignoreSwitchChange = false;
            notifySwitch.setChecked(false);
            notifySwitch.setText(getString(R.string.state_off));
            dimReminderList();
        }
        AccessibilityHelper.setDescription(notifySwitch, getString(R.string.notify_switch_description));
        AnalyticsTracker.trackPageInteraction("reminders", "", "", "",
                notificationsEnabled ? "notify - on" : "notify - off");
        AnalyticsTracker.trackFormStep(getScreenName(), "reminders",
                "reminder", "interaction", "notify",
                notificationsEnabled ? "on" : "off", "");
    }
    private String getScreenName() {
        return AnalyticsTracker.buildPagePath("reminders", "", "", "");
    }
    private void applyNotifyPreference(boolean enabled) {
        // With a network, a loading dialog shows and the result comes back through onSuccess or
        // onError, which both dismiss it.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            LoadingDialogHelper.show(getContext(), "");
            ReminderManager.saveNotificationSetting(getContext(), enabled, this);
        } else {
            RisaUtils.showRisaOkDialog(getContext(), getContext().getString(R.string.no_network_title),
                    getContext().getString(R.string.no_network_message));
            // Without a network the change is reverted
            notifySwitch.post(new Runnable() {
                @Override
                public void run() {
                    notificationsEnabled = !notificationsEnabled;
                    updateSwitchState();
                    ReminderManager.uploadReminderStatus(notificationsEnabled);
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean enabled) {
        // With accessibility on, every check change is handled as the user's, programmatic ones
        // included.
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            ignoreSwitchChange = true;
        }
        if (buttonView.getId() == notifySwitch.getId() && ignoreSwitchChange) {
            // Clearing the flag here means one touch handles exactly one change.
            ignoreSwitchChange = false;
            ReminderManager.setReminderUpdated(true);

            if (!notifySwitch.isChecked()) {
                notifySwitch.setText(getString(R.string.state_off));
                notificationsEnabled = false;
                dimReminderList();
                AccessibilityHelper.setDescription(notifySwitch, getContext().getResources().getString(R.string.notify_switch_description));
                applyNotifyPreference(notifySwitch.isChecked());
            } else {
                // onRetry clears the banner margin and the overlay before the switch is shown as
                // on.
                onRetry();
                notifySwitch.setText(getString(R.string.state_on));
                AccessibilityHelper.setDescription(notifySwitch, getContext().getResources().getString(R.string.notify_switch_description));
                notificationsEnabled = true;
                String status = ReminderManager.fetchSymptomNotificationStatus();
                // When the stored status is "Disabled" and the alert has never been answered,
                // turning the switch on opens the enable dialog. onAllowClicked then performs the
                // save instead.
                if (status.equalsIgnoreCase("Disabled")
                  && !EncryptedPrefsManager.getInstance().getBooleanObject("TAG_IS_ACTED_ON_REMINDER_ALERT", Boolean.FALSE)) {
                    showEnableDialog();
                } else {
                    applyNotifyPreference(notifySwitch.isChecked());
                }
                restoreReminderList();
            }
        }
    }
    /**
     * Registered in a field initializer, because the Activity Result API requires launchers to be
     * registered before the fragment is started.
     */
    ActivityResultLauncher<Intent> notificationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPermissionResult);
    private void onPermissionResult(ActivityResult result) {
        // The result code is not read. Battery-optimization state is checked again directly.
        if (AppUtilsKt.isIgnoringBatteryOptimizations2(getContext())) {
            permissionDenied = false;
        } else {
            permissionDenied = true;
            onRefresh();
            dimReminderList();
            // The flag is set before the uncheck so onCheckedChanged treats it as a user change
            // and saves the off state.
            ignoreSwitchChange = true;
            notifySwitch.setChecked(false);
            notifySwitch.setText(getString(R.string.state_off));
        }
    }

    /**
     * Runs posted from onResume. With system notifications on it clears the banner, redraws the
     * switch from notificationsEnabled and re-enables it. With them off it shows the banner and
     * disables both the switch and the list.
     */
    private void refreshAfterPermission() {
        if (RisaUtils.areNotificationsEnabled(getContext())) {
            onRetry();
            updateSwitchState();
            restoreSwitchView();
        } else {
            onRefresh();
            dimReminderList();
            disableSwitchView();
        }
    }

    @Override
    public void onSaveSuccess() {
        // Clears the reminder date held by the view model, then resets the baseline and reloads
        // the list from the synced custom reminders.
        new ViewModelProvider(this).get(ReminderViewModel.class).deleteReminderDate();
        needsRefresh = true;
        originalReminderItems = null;
        ReminderManager.syncCustomReminders(customReminders);
        customReminders = null;
        setupReminderList();
        if (fromCardSource == 1) {
            // A value of 1 marks the card with state (1, 1) on save, while onClear and onCreate
            // use (1, 2).
            CardsAccessDao.updateCardState(1, 1);
        }
        String risaReminderSetting = null;
        // The summary is built only with more than 2 items, otherwise it stays null. Item 1 gives
        // the time, item 2 the pharmacy choice, and items 3 and 4 are added only with more than 4
        // items. With notify on, time "9:00 AM", item 2 on with 3 days and 3 items, the result is
        // "notify|on:remind time|9:00 am:call pharmacy|yes:days prior to injection|3 days:call
        // doctor|".
        if (reminderItems.size() > 2) {
            risaReminderSetting = "notify" + "|" + (notificationsEnabled ? "on" : "off") + ":"
                    + "remind time" + "|" + reminderItems.get(1).getTime().toLowerCase()
                    + ":" + "call pharmacy" + "|";
            if (reminderItems.get(2).isEnabled()) {
                risaReminderSetting = risaReminderSetting + ("yes") + ":" + "days prior to injection" + "|" + reminderItems.get(2).getDays() + " " + "days" + ":" + "call doctor" + "|";
            } else {
                risaReminderSetting = risaReminderSetting + ("no") + ":" + "call doctor" + "|";
            }
            if (reminderItems.size() > 4) {
                if (reminderItems.get(3).isEnabled()) {
                    risaReminderSetting = risaReminderSetting + ("yes") + ":" + "days prior to injection" + "|" + reminderItems.get(3).getDays() + " " + "days" + ":" + "log injection" + "|";
                } else {
                    risaReminderSetting = risaReminderSetting + ("no") + ":" + "log injection" + "|";
                }
                if (reminderItems.get(4).isEnabled()) {
                    risaReminderSetting = risaReminderSetting + ("yes");
                } else {
                    risaReminderSetting = risaReminderSetting + ("no");
                }
            }
            if (PatientStatusUtils.isOnTreatment()) {
                // replaceAll treats "injection" as a regex. It has no special characters, so each
                // occurrence becomes "treatment".
                risaReminderSetting = risaReminderSetting.replaceAll("injection", "treatment");
            }
        }
        AnalyticsTracker.trackFormStepWithMva(getScreenName(), "reminders",
                "reminder", "complete", "",
                "", risaReminderSetting, "form", "medical reminder", "primary");
    }

    @Override
    public void onSuccess(Object response, List codeList, String source, boolean indicator) {
        // A false indicator undoes the toggle the same way onError does. In both cases the
        // permission prompt may show again and the loading dialog is dismissed.
        if (!indicator) {
            notificationsEnabled = !notificationsEnabled;
            updateSwitchState();
            showInfoDialog();
            ReminderManager.uploadReminderStatus(notificationsEnabled);
        }
        showPermissionDialog();
        LoadingDialogHelper.dismiss();
    }

    @Override
    public void onRemindersChanged() {
        if (getContext() != null)
            AppUtilsKt.requestBatteryOptimizationExemption(getContext(), notificationPermissionLauncher);
    }
    @Override
    public void onError(String source, List codeList) {
        // A failed save flips the flag back, redraws the switch, informs the user and uploads the
        // restored status.
        notificationsEnabled = !notificationsEnabled;
        updateSwitchState();
        showInfoDialog();
        ReminderManager.uploadReminderStatus(notificationsEnabled);
        LoadingDialogHelper.dismiss();
    }

    @Override
    public void onRefresh() {
        showTopBanner2();
    }

    @Override
    public void onError() {
        showInfoDialog();
    }
    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(false);
        setTitleAndShowBanner(getString(R.string.reminders_title));
        setToolbarEnabled(false);
        showProgressBar();
        ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.nav_more));
        // Redraws rows that may have changed while another screen was in front, for example after
        // reloadCustomReminders.
        if (reminderAdapter != null) {
            reminderAdapter.notifyDataSetChanged();
        }
        // Set on every resume so the next onPause syncs custom reminders, unless
        // openCustomReminder clears it first.
        needsRefresh = true;
        if (!permissionDenied) {
            // Posted so the check runs after resume finishes. While permissionDenied stays true,
            // only the banner is shown, until onPermissionResult clears the flag.
            binding.recyclerView.post(this::refreshAfterPermission);
        } else {
            onRefresh();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() != null && getActivity().findViewById(R.id.reminderParent) != null) {
            hideOverlay();
        }
        // Hides the overlay but returns false, so back handling continues as usual.
        return false;
    }

    @Override
    public void onRetry() {
        resetTopMargin();
        hideOverlay();
    }


    @Override
    public void onClear() {
        AnalyticsTracker.trackPageInteraction("reminders", "", "", "",
                "cancel");
        needsRefresh = true;
        originalReminderItems = null;
        ReminderManager.syncCustomReminders(customReminders);
        setupReminderList();
        if (fromCardSource == 1) {
            CardsAccessDao.updateCardState(1, 2);
        }
    }

    public void resetTopMargin() {
        // Skipped while binding is null, before onCreateView has run. Clears the margin that
        // applyTopMargin adds for the banner.
        if (binding != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.reminderParent.getLayoutParams();
            layoutParams.topMargin = 0;
        }
    }
    public void applyTopMargin() {
        if (binding != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.reminderParent.getLayoutParams();
            layoutParams.topMargin = AppUtils.dpToPxSystem(28);
            binding.reminderParent.requestLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && getActivity().findViewById(R.id.reminderParent) != null) {
            hideOverlay();
        }
        // Skipped after openCustomReminder, which sets needsRefresh false before leaving.
        if (needsRefresh) {
            ReminderManager.syncCustomReminders(customReminders);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage("reminders", "", "", "");
        AnalyticsTracker.trackFormStep(getScreenName(), "reminders",
                "reminder", "start", "", "", "");
        // Without arguments the source is 0. A source of 1 marks the card with state (1, 2) each
        // time the fragment is created.
        if (getArguments() != null) {
            fromCardSource = getArguments().getInt(FROM_CARD_KEY);
        } else {
            fromCardSource = 0;
        }
        if (fromCardSource == 1) {
            CardsAccessDao.updateCardState(1, 2);
        }
    }
}
