/*
 * Asks during setup whether reminders may be sent, and keeps the reminder flags in encrypted prefs
 * and the stored notification preference in line with the answer. The activate button opens a
 * non-cancelable allow or don't-allow dialog. Declining stores the disabled state and opens
 * DenyReminderFragment. Allowing stores the enabled state and, unless battery optimization is
 * already ignored, shows a ReminderDialog whose listener callback launches the system exemption
 * request through permissionLauncher. The result of that request chooses between the injection
 * device step and the deny flow, so allowing reminders but refusing the exemption ends with
 * reminders disabled.
 */
package com.dorviza.patientapp.ui.fragments.registration;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import app.analytics.TrackingFacade;
import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;
import app.util3.AppUtilsKt;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.appsetup.InjectionDeviceFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.ui.fragments.reminders.ReminderDialog;
import com.dorviza.upadac.ui.fragments.reminders.ReminderListener;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationPermissionFragment extends BaseFragment implements View.OnClickListener, ReminderListener {
    /**
     * Read from the arguments in setupViews and forwarded to whichever step comes next.
     */
    private boolean fromDrugSwitch;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. The launched Intent comes from
     * requestBatteryOptimizationExemption.
     */
    ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onPermissionResult(result)
    );

    /**
     * Setup views
     */
    private void setupViews(View fragmentView) {
        if (getArguments()!= null){
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }
        setToolbarTitleAndRefresh(getResources().getString(R.string.label_footer_registration));
        updateProgressIndicator(fragmentView, "2");
        fragmentView.findViewById(R.id.btnActivateNotification).setOnClickListener(this);

        // Without a session the message keeps its layout text. With one, the format placeholder
        // gets the patient label for linked accounts and the "you" label otherwise.
        if (ViewState.getInstance().getAppSession() != null) {
            String who = getString(ViewState.getInstance().getAppSession().isLinked() ? R.string.label_patient : R.string.label_you);

            TextView tv = fragmentView.findViewById(R.id.tvNotificationContentText);
            tv.setText(String.format(getString(R.string.notification_permission_message), who));
        }
        // From a drug switch the action bar is always enabled. In first-time setup it is enabled
        // only when biometrics are available and fingerprint login is not yet set up.
        if (fromDrugSwitch){
            setActionBarEnabled(true);
        } else {
            setActionBarEnabled(FingerprintAuthHelper.isBiometricAvailable(getActivity()) && !FingerprintAuthHelper.isFingerprintSetup());
        }
        setNavigationEnabled(true);

        AccessibilityHelper.setAccessibilityImportance(fragmentView.findViewById(R.id.ly_notification_permission), true);
        AccessibilityHelper.markAsHeading(fragmentView.findViewById(R.id.tvNotificationTitleText));
    }

    /**
     * check if ignoring battery optimization
     */
    private void onPermissionResult(ActivityResult result) {
        Context context = getContext();
        // The result code is ignored; only the current exemption state is checked.
        if (AppUtilsKt.isIgnoringBatteryOptimizations2(context)) {
            openNextStep();
        }else{
            // All three flags are cleared before the save, because saveNotificationSettings reads
            // ReminderStatus and so stores "Disabled" here.
            EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus",false);
            EncryptedPrefsManager.getInstance().putBoolean("TAG_APP_REMOVE_REMINDER_SYNC_STATUS", false);
            EncryptedPrefsManager.getInstance().putBoolean("AdditionalNotificationStatus",false);
            saveNotificationSettings();
            openDenyFlow();
        }
    }

    /**
     * Handler for "don't allow". ReminderStatus is set to false before the save, so the stored
     * value is "Disabled" and AdditionalNotificationStatus is set to false by that save.
     */
    private void onDenyReminders(DialogInterface dialog, int i) {
        dialog.dismiss();
        EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", false);
        saveNotificationSettings();
        EncryptedPrefsManager.getInstance().putBoolean("TAG_APP_REMOVE_REMINDER_SYNC_STATUS", false);
        openDenyFlow();

        // Sets the reminder-acted flag, which RegistrationFragment resets to false when
        // registration starts.
        saveReminderActed(true);
        trackInteraction("modal","don't allow","don't allow");
    }

    private void onAllowReminders(DialogInterface dialog, int i) {
        dialog.dismiss();
        // ReminderStatus must be true before the save below, which then stores "Enabled" and sets
        // AdditionalNotificationStatus to true.
        EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", true);
        saveNotificationSettings();
        EncryptedPrefsManager.getInstance().putBoolean("TAG_APP_REMOVE_REMINDER_SYNC_STATUS",true);
        saveReminderActed(true);
        // Epoch-millisecond time at which reminders were allowed.
        EncryptedPrefsManager.getInstance().putLong("allow_notification", System.currentTimeMillis());
        trackInteraction("modal","allow","allow");


        // otherwise show the reminder dialog, which then asks for the battery optimization exemption
        if (isReminderEnabled() && AppUtilsKt.isIgnoringBatteryOptimizations2(getContext())) {
            // Reached when the exemption is already granted, so no system request is needed.
            openNextStep();
        } else {
            // isReminderEnabled() was set true just above, so showSystemPermissionDialog passes
            // both of its checks and opens the ReminderDialog.
            showSystemPermissionDialog();
        }
    }

    private void openNextStep() {
        showFragment2(InjectionDeviceFragment.newInstance(true, fromDrugSwitch), true);
    }

    private void openDenyFlow() {
        // The action bar is enabled before the deny screen is shown.
        setActionBarEnabled(true);
        showFragment2(DenyReminderFragment.newInstance(fromDrugSwitch), true);
    }

    public static NotificationPermissionFragment newInstance(boolean isFromDrugSwitch) {
        NotificationPermissionFragment frag = new NotificationPermissionFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        frag.setArguments(args);
        return frag;
    }

    private void trackInteraction(String interactionType, String linkName, String interaction) {
        // Linked accounts are tracked as legal guardian and all others as patient, both on the
        // form step #3 asset. A missing session counts as not linked.
        boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        String assetName = isLinked ? "setup (legal guardian) > form step #3" : "setup (patient) > form step #3";
        TrackingFacade.trackInteraction(Brand.HUMIRA, assetName, "setup", "", "", "", interactionType,
                linkName, interaction);
    }

    private void showPermissionDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(getResources().getString(R.string.dialog_title_warning));
        builder.setMessage(getResources().getString(R.string.message_reason_reminders_enabled_dialog));
        builder.setNegativeButton(getResources().getString(R.string.alert_button_dont_allow), this::onDenyReminders);
        builder.setPositiveButton(getResources().getString(R.string.alert_button_allow), this::onAllowReminders);
        // Not cancelable, so the dialog closes only through its two buttons, and each button
        // writes reminder state.
        builder.setCancelable(false);

        builder.show(getActivity());
    }

    private void showSystemPermissionDialog() {
        // Does nothing when detached, when reminders are off, or when the exemption is already
        // granted; no navigation happens in those cases.
        if (getActivity() != null && isReminderEnabled()) {
            if (!AppUtilsKt.isIgnoringBatteryOptimizations2(getContext())) {
                // The second constructor argument is passed as 0.
                ReminderDialog dialog = new ReminderDialog(getActivity(), 0);
                //ReminderListener is callback fire after user request for permission done.
                dialog.setListener(this);
                dialog.show();
            }
        }
    }

    private void saveNotificationSettings() {
        // Creation time, formatted with date, time and a numeric zone offset.
        String shareDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");

        PreferenceGroup preferenceGroup = new PreferenceGroup();
        preferenceGroup.setCreatedDate(shareDate);
        preferenceGroup.setPreferenceName("Symptom App Notification");

        List<PreferenceEntry> preferenceDetails = new ArrayList<>();
        PreferenceEntry notificationEnabled = new PreferenceEntry();
        notificationEnabled.setPreferenceKey("Notification");
        // Defaults to false, so a missing ReminderStatus is stored as "Disabled".
        Boolean notificationStatus = EncryptedPrefsManager.getInstance().getBooleanObject("ReminderStatus", false);
        notificationEnabled.setPreferenceValue(
                notificationStatus ? "Enabled" : "Disabled");

        preferenceDetails.add(notificationEnabled);
        preferenceGroup.setPreferenceDetails(preferenceDetails);

        UserPreferencesWrapper userPreferencesWrapper = new UserPreferencesWrapper();
        List<PreferenceGroup> preferenceGroupsList = new ArrayList<>();
        preferenceGroupsList.add(preferenceGroup);
        userPreferencesWrapper.setUserPreferences(preferenceGroupsList);

        // Writes the single-group wrapper locally, passing 0 as the second argument, then starts
        // the creator below in the background for the same preference name.
        UserPreferenceDao.upsertPreferences(userPreferencesWrapper, 0);

        UserPreferenceCreator preferenceCreator = new UserPreferenceCreator(getContext(), true);
        preferenceCreator.createInBackground("Symptom App Notification");
        // Mirrors the entry just built: "Enabled" gives true and "Disabled" gives false, so after
        // this call the flag matches ReminderStatus.
        EncryptedPrefsManager.getInstance().putBoolean("AdditionalNotificationStatus",
                !preferenceGroup.getPreferenceDetails().get(0).getPreferenceValue().equalsIgnoreCase("Disabled"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.activity_notification_permission, container, false);
        setupViews(returnView);
        setLoadingVisibility(true);
        return returnView;
    }

    public boolean isReminderEnabled() {
        // An absent key reads as false.
        return EncryptedPrefsManager.getInstance().getBooleanObject("ReminderStatus", false);
    }

    @Override
    public boolean isEligibleForRebate() {
        return this.getActivity() != null && this.getActivity().findViewById(R.id.toolbarLLTopLeftArrow).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnActivateNotification) {
            trackInteraction("","activate notifications","activate notifications");
            showPermissionDialog();
        }
    }

    @Override
    public void onRemindersChanged() {
        // Callback from ReminderDialog. It is skipped when the fragment is detached, because the
        // request needs a Context; the result arrives in onPermissionResult through
        // permissionLauncher.
        if (getContext() != null) {
            AppUtilsKt.requestBatteryOptimizationExemption(getContext(), permissionLauncher);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        String assetName = isLinked ? "setup (legal guardian) > form step #3" : "setup (patient) > form step #3";
        // Records the screen view under the asset name chosen by link status.
        TrackingFacade.trackScreenView(Brand.HUMIRA, assetName,
            "setup", "", "");
    }
}
