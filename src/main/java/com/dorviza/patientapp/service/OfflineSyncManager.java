/*
 * Pushes locally stored changes to their endpoints when the device is connected and the user is
 * logged in. startSyncAsync runs syncIfConnected on a background executor, which first reloads the
 * patient session if it is missing. runFullSync then calls a series of upload services, most
 * behind a check of a preference flag or pending database rows. For UPADAC logins with unsynced
 * reminders, it also starts app registration and listens for the local LISTEN_BRAND_API_RESPONSE
 * broadcast. That listener calls updateSyncStatus(1) and unregisters itself.
 */
package com.dorviza.patientapp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorviza.patientapp.access.CompleteSurveyResponseDao;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.CompleteSurveyResponseData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.ObbeMexManager;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.patientapp.manager.UtilizationLogManager;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.service.resourcesandsavings.CreateCopayCardService;
import com.dorviza.patientapp.service.resourcesandsavings.CreateSupplyOrderService;
import com.dorviza.patientapp.service.resourcesandsavings.EnrollAmbassadorService;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.task.ConsumptionSyncTask;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;

import app.assessment.AssessmentSyncService;
import app.dialogs.AlertDialogBuilder;
import app.medication.sync.EvveZaUploadService;
import app.reminder.ReminderRemovalService;
import app.reminder.ReminderService;
import app.symptoms.CreateSymptomsLogService;
import app.symptoms.DeleteDormeToService;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.util3.Logger;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executors;

/*
 * Syncs pending offline changes with the respective end points.
 */

public class OfflineSyncManager {

    public static boolean syncStarted = false;
    public static boolean syncFinished = false;
    public static boolean syncPending = false;
    private static final String KEY_VALUE_SEPARATOR = " = ";

    private final Context context;

    /**
     * On each broadcast it checks for unsynced reminders. If there are some, it calls
     * updateSyncStatus(1) and unregisters. If there are none, it stays registered for later
     * broadcasts.
     */
    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (createPendingSyncAccess().hasUnsyncedReminders()) {
                MedicationReminderDao.updateSyncStatus(1);
                unregisterConnectionReceiver();
            }
        }
    };

    /**
     * Only stores the context; nothing syncs until startSyncAsync is called.
     */
    public OfflineSyncManager(Context context) {
        this.context = context;
        Logger.log("*** Offline Sync Started ***");
    }

    private void scheduleBackgroundSync() {
        new AppRegistrationService(context, true, 1).startAppInitializationExistingSwitcher(true);
    }

    private void unregisterConnectionReceiver() {
        Objects.requireNonNull(context);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(connectionReceiver);

    }

    /**
     * Performs app sync only when network is available.
     */
    private void syncIfConnected() {
        // Needs a connection, then an app session (possibly just reloaded), then LOGIN_STATUS
        // true; failing any of these skips the whole sync.
        if (NetworkUtils.isConnected(context)) {
            loadUserDataIfMissing();
            // only perform sync if user logged in
            if (ViewState.getInstance().getAppSession() != null) {
                if (EncryptedPrefsManager.getInstance().getBoolean2("LOGIN_STATUS", false)) {
                    runFullSync();
                }
            }
        }
    }

    public void startSyncAsync() {
        // Each call builds its own single-thread executor, so two calls can run syncIfConnected at
        // the same time.
        Executors.newSingleThreadExecutor()
                .execute(this::syncIfConnected);
    }

    private void loadUserDataIfMissing() {
        // only needed if app was killed but user hasn't logged out
        if (ViewState.getInstance().getAppSession() == null) {
            try {
                // Exceptions are logged and swallowed; if loading fails the session stays null and
                // syncIfConnected skips the sync.
                PatientDao.loadPatient();
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }
    }

    private void runFullSync() {
        // Reminder sync for the four channels App, Email, Phone and Text runs only for HUMIRA
        // logins.
        if ("HUMIRA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            new ReminderService(context, true).startReminderSync("App", false);
            new ReminderService(context, true).startReminderSync("Email", false);
            new ReminderService(context, true).startReminderSync("Phone", false);
            new ReminderService(context, true).startReminderSync("Text", false);
        }

        // Both symptom services receive the drug code from getDrugType, for example 1 for a RISA
        // login.
        new CreateSymptomsLogService(context).syncForDrug(getDrugType());
        new DeleteDormeToService(context).syncDeletionsForDrug(getDrugType());

        // Sync of medication logs
        new EvveZaUploadService(context, true).startUpload();

        new CreateCopayCardService(context, true).startCopayCardCreation();

        new CreateSupplyOrderService(context, true).startOrderSubmission();

        new EnrollAmbassadorService(context, true).startEnrollment();

        new UserPreferenceCreator(context, true).createInBackground("Symptom App Notification");
        new UserPreferenceCreator(context, true).createInBackground("Device Notification");
        new UserPreferenceCreator(context, true).createInBackground("Injection Settings");

        new ConsumptionSyncTask().start();

        // Sync Notification data
        new AlertDialogBuilder(context, true).syncNotificationSettings(null, false);

        new UtilizationLogManager(context).syncPendingLogs();

        new ObbeMexManager(context).syncAudits();
        // Each helper below first checks preferences or database rows and calls its service only
        // when something is pending.
        syncReminderRemovals();
        syncFeedbackReports();
        syncAppSettings();
        syncUserProfile();
        syncShareReport();
        syncLiveChatInteraction();
        syncAppUpgrade();
        syncOneTimePush();

        // The unsynced-reminder check runs only for UPADAC logins, after all the steps above.
        if ("UPADAC".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))
                && createPendingSyncAccess().hasUnsyncedReminders()) {
            registerConnectionReceiver();
            scheduleBackgroundSync();
        }
    }

    /**
     * RISA maps to 1, HUMIRA to 0, and anything else, including UPADAC or an empty value, to 2.
     */
    private int getDrugType() {
        int drugType = 2;
        if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            drugType = 1;
        } else if ("HUMIRA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            drugType = 0;
        }
        return drugType;
    }

    /**
     * Builds a new DAO over a fresh connection on each call; DatabaseManager must already be
     * initialized.
     */
    private MedicationReminderDao createPendingSyncAccess() {
        return new MedicationReminderDao(DatabaseManager.getInstance().acquire());
    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent in-process with action
     * LISTEN_BRAND_API_RESPONSE reach connectionReceiver.
     */
    private void registerConnectionReceiver() {
        Objects.requireNonNull(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(connectionReceiver, new IntentFilter("LISTEN_BRAND_API_RESPONSE"));
    }

    private void syncAppSettings() {
        MetricsManager metricsManager = new MetricsManager(context);
        metricsManager.syncMetrics(true);
    }


    private void syncAppUpgrade() {

        boolean appUpgradeSyncStatus = EncryptedPrefsManager.getEncryptedInstance().getBooleanObject("AppUpgradedDateSuccess", false);

        // Sends the stored UpdatedTime until AppUpgradedDateSuccess becomes true; this class never
        // sets that flag.
        if (!appUpgradeSyncStatus) {
            new AlertDialogBuilder(context, true).sendAppUpgrade(EncryptedPrefsManager.getEncryptedInstance().getDecryptedString("UpdatedTime", ""));
        }
    }

    private void syncOneTimePush() {

        boolean oneTimePushSync = EncryptedPrefsManager.getEncryptedInstance().getBooleanObject("EimpOneTimePushSyncWithServerSuccess", false);
        // Sends while EimpOneTimePushSyncWithServerSuccess is false or missing.
        if (!oneTimePushSync) {
            new AlertDialogBuilder(context, true).sendOneTimePush();
        }

    }

    private void syncLiveChatInteraction() {

        boolean liveChatInteractionSyncStatus = EncryptedPrefsManager.getEncryptedInstance().getBooleanObject("LiveChatInteractedDateAPI", false);

        if (!liveChatInteractionSyncStatus) {

            // A value of 0 means no interaction was recorded, so nothing is sent; otherwise the
            // stored timestamp is sent.
            if (EncryptedPrefsManager.getInstance().getLongObject("LiveChatInteractedDate", 0L) != 0L) {
                new AlertDialogBuilder(context, true).sendLiveChatInteraction(EncryptedPrefsManager.getInstance().getLongObject("LiveChatInteractedDate", 0L));
            }
        }
    }

    /**
     * Checks three feedback types, each ID looked up by name, and submits a type only when it has
     * rows with SyncStatus 1.
     */
    private void syncFeedbackReports() {

        // sync pending feedback report
        if (!loadCompleteSurveys(getAppFeedbackId()).isEmpty()) {
            new AssessmentSyncService(context, true).startSubmission(getAppFeedbackId());
        }
        if (!loadCompleteSurveys(getRisaFeedbackId()).isEmpty()) {
            new AssessmentSyncService(context, true).startSubmission(getRisaFeedbackId());
        }
        if (!loadCompleteSurveys(getUpaFeedbackId()).isEmpty()) {
            new AssessmentSyncService(context, true).startSubmission(getUpaFeedbackId());
        }

    }

    private ArrayList<CompleteSurveyResponseData> loadCompleteSurveys(final int assessmentType) {
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        CompleteSurveyResponseDao completeSurveyResponseDao = new CompleteSurveyResponseDao(database);
        // The int type is put into the query as a quoted literal; type 7 gives "SyncStatus = 1 and
        // AssessmentType == '7'".
        return (ArrayList<CompleteSurveyResponseData>) completeSurveyResponseDao.selectWhere("SyncStatus = 1 and AssessmentType == '" + assessmentType + "'", "");
    }

    private int getAppFeedbackId() {
        return AppUtils.findCodeIdByNameN("App Feedback");
    }

    private int getRisaFeedbackId() {
        return AppUtils.findCodeIdByNameN("Risa App Feedback");
    }

    private int getUpaFeedbackId() {
        return AppUtils.findCodeIdByNameN("Upa App Feedback");
    }

    private void syncShareReport() {

        // Sent only when AppUtils.isBeforeDay25 is true and a non-zero ShareReportDate is stored.
        if (AppUtils.isBeforeDay25()) {
            if (EncryptedPrefsManager.getInstance().getLongObject("ShareReportDate", 0L) != 0L) {
                new AlertDialogBuilder(context, true).sendShareReport(EncryptedPrefsManager.getInstance().getLongObject("ShareReportDate", 0L));
            }
        }
    }

    private void syncUserProfile() {

        // Sends the profile only when PatientDao returns an unsynced patient.
        if (PatientDao.getUnsyncedPatient() != null) {

            new AlertDialogBuilder(context, true).sendUserProfile();
        }
    }

    private void syncReminderRemovals() {

        // App
        if (!EncryptedPrefsManager.getInstance().getBoolean2("TAG_APP_REMOVE_REMINDER_SYNC_STATUS", true)) {
            new ReminderRemovalService(context, true).syncRemoval("App");
        }

        //  Email
        if (!EncryptedPrefsManager.getInstance().getBoolean2("TAG_EMAIL_REMOVE_REMINDER_SYNC_STATUS", true)) {
            new ReminderRemovalService(context, true).syncRemoval("Email");
        }

        // Phone
        if (!EncryptedPrefsManager.getInstance().getBoolean2("TAG_PHONE_REMOVE_REMINDER_SYNC_STATUS", true)) {
            new ReminderRemovalService(context, true).syncRemoval("Phone");
        }

        // Text
        if (!EncryptedPrefsManager.getInstance().getBoolean2("TAG_TEXT_REMOVE_REMINDER_SYNC_STATUS", true)) {
            new ReminderRemovalService(context, true).syncRemoval("Text");
        }
    }
}
