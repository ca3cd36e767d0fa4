package com.dorviza.patientapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.access.MedicationReminderLogDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.RecordData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.UtilizationLogManager;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * No layout is set. The activity handles the reminder intent and forwards to another screen.
 */
public class TransparentActivity extends BaseActivity {

    /**
     * Handles the intent that started the activity.
     * <p>
     * This method extracts data from the intent, such as the reminder ID. It then performs the following steps:
     * 1. Extracts the reminder ID from the intent and sets it.
     * 2. Tracks the reminder interaction.
     * 3. Ensures the user session exists.
     * 4. Marks the reminder as taken.
     * 5. If the user is already logged in, it opens the `HomeActivity` and passes the reminder ID.
     * 6. Otherwise it opens the gateway when a session exists, else the `WelcomeActivity`.
     */
    private void handleIntent() {
        // Retrieve data from the intent
        if (getIntent().getExtras() != null) {
            // A missing REMINDER_ID becomes 0. It is stored so that later steps can read it
            // through getReminderId.
            int reminderId = getIntent().getExtras().getInt("REMINDER_ID", 0);
            setReminderId(reminderId);
            logReminderAnalytics(reminderId);
        }
        // This must precede the session check below, which may then find the loaded session.
        ensureSession();
        markReminderTaken();

        if (getLoginStatus()) {
            openHomeWithReminder();
        } else {
            if (ViewState.getInstance().getAppSession() != null) {
                goToGateway();
            } else {
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchActivity(intent);
                finish();
            }

        }
    }

    private void logReminderInBackground(RecordData finalRecord) {
        showReminderNotification(finalRecord);
    }

    /**
     * Opens the `HomeActivity` and passes the reminder ID to it.
     * <p>
     * The intent gets `FLAG_ACTIVITY_CLEAR_TOP` and the reminder ID as extras.
     * The activity is then started and the current activity is finished.
     */
    private void openHomeWithReminder() {
        Intent intent = new Intent(TransparentActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("REMINDER_ID", getReminderId());
        intent.putExtra("DOSE_MISSED_FOR_THIS_DAY", getReminderId());
        intent.putExtra("CANCEL_FROM_SWITCH", false);
        startActivity(intent);
        finish();
    }

    /**
     * Tracks the click on a reminder notification.
     * <p>
     * The notification time, the current time, the reminder type and the message are taken
     * from the log record or, without one, from the intent extras.
     *
     * @param record The `RecordData` object representing the reminder notification.
     */
    private void showReminderNotification(RecordData record) {
        // With "|" as the default, the "date|time" shape is kept when no time is known.
        String notificationTime = "|";
        String storageTime = "|";
        String reminderType = "";
        String generatedTime = "";
        String adobeGeneratedTime = "";
        String notificationMessage = "";
        if (record != null) {
            // The record code is parsed with a zone offset, the same pattern markReminderTaken
            // writes.
            Date notTime = AppUtils.parseDate(record.getCode(), "yyyy-MM-dd'T'HH:mm:ssZ");
            String date = AppUtils.formatDate(notTime, "MM-dd-yyyy");
            String adobedate = AppUtils.formatDate(notTime, "HH:mm");
            notificationTime = date + "|" + adobedate;
            generatedTime = AppUtils.formatMillis(System.currentTimeMillis(), "MM-dd-yyyy");
            adobeGeneratedTime = AppUtils.formatMillis(System.currentTimeMillis(), "HH:mm");
            storageTime = generatedTime + "|" + adobeGeneratedTime;
            // Only "24 Hours" and "On Time" (ignoring case) set a type. Any other text leaves it
            // empty.
            if (record.getDescription().equalsIgnoreCase("24 Hours")) {
                reminderType = "24 hours";
            } else if (record.getDescription().equalsIgnoreCase("On Time")) {
                reminderType = "ontime";
            }
            notificationMessage = record.getSource();
        } else {
            // Without a record, only reminder id 349 gets a type.
            if (getReminderId() == 349) {
                reminderType = "symptom journal";
            }
            if (getIntent().getExtras() != null) {
                // A missing time defaults to 0, which is formatted as the epoch in local time.
                long timeInLong = getIntent().getExtras().getLong("notification_received_time", 0L);
                String date = AppUtils.formatMillis(timeInLong, "MM-dd-yyyy");
                String adobedate = AppUtils.formatMillis(timeInLong, "HH:mm");
                notificationTime = date + "|" + adobedate;

                generatedTime = AppUtils.formatMillis(System.currentTimeMillis(), "MM-dd-yyyy");
                adobeGeneratedTime = AppUtils.formatMillis(System.currentTimeMillis(), "HH:mm");
                storageTime = generatedTime + "|" + adobeGeneratedTime;

                // This is null when the extra is absent.
                notificationMessage = getIntent().getStringExtra("notification_message");
            }

        }
        trackNotificationClick(reminderType, notificationTime, storageTime, notificationMessage);
    }

    /**
     * Ensures that a user session exists.
     * <p>
     * This method checks if the user session exists by calling `ViewState.getInstance().getAppSession()`.
     * If the session is null, it then calls `PatientDao.loadPatientData()` to load patient data
     * from the database.
     */
    private void ensureSession() {
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }
    }

    /**
     * Only these five ids are tracked; any other id sends nothing. Ids 10835 and 10836 share one
     * event.
     */
    private void logReminderAnalytics(int reminder) {
        if (1020 == reminder) {
            TrackingFacade.trackInteraction(Brand.HUMIRA, "push notification: humira - symptom logging", "", "", "",
                    "", "", "symptom logging", "symptom logging");
        } else if (1010 == reminder) {
            TrackingFacade.trackInteraction(Brand.HUMIRA, "push notification: humira - Share Report", "",
                    "", "", "", "", "Share Report", "Share Report");
        } else if (1030 == reminder) {
            TrackingFacade.trackInteraction(Brand.HUMIRA, "push notification: humira - live chat", "", "",
                    "", "", "", "live chat",
                    "live chat");
        } else if ((10835 == reminder)
                || (10836 == reminder)) {
            TrackingFacade.trackComponentInteraction(Brand.HUMIRA, "eimp", "", "",
                    "", "eimp", "", "modal", "",
                    "", "your insurance coverage for your prescription may be changing. tap for help navigating");
        }
    }

    /**
     * Marks a reminder as taken in the database and submits a log to the API.
     * <p>
     * This method performs the following steps:
     * 1. Retrieves the intent that started the activity.
     * 2. If the intent and its extras are not null, it then retrieves the client ID from the intent.
     * 3. If the client ID is set, it fetches the record from the local database by the client ID, updates it
     * and submits it.
     * 4. The record, or null, is then tracked on a separate thread, using the `logReminderInBackground` method.
     */
    private void markReminderTaken() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // Here -1 means no ClientId. SplashActivity forwards 0 when its own extra is missing,
            // so 0 still queries rows.
            long clientId = intent.getLongExtra("ClientId", -1);
            RecordData record = null;
            if (clientId != -1) {
                MedicationReminderLogDao medicationReminderLogDao = new MedicationReminderLogDao(DatabaseManager.getInstance().acquire());
                ArrayList<RecordData> records = (ArrayList<RecordData>) medicationReminderLogDao.selectWhere("ClientId = " + clientId, null);
                if (records != null && !records.isEmpty()) {

                    // Only the first matching row is updated and tracked.
                    record = records.get(0);

                    if (record != null) {
                        String dispensedTime = AppUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd'T'HH:mm:ssZ");
                        record.setDisplayName(dispensedTime);
                        record.setUnit("true");
                        UtilizationLogManager utilizationLogManager = new UtilizationLogManager(this);
                        utilizationLogManager.submitLog(record, null);
                    }
                }

            }
            final RecordData finalRecord = record;
            // Tracking runs on a new thread. When there is no ClientId or no row, it gets null and
            // falls back to the intent extras.
            new Thread(() -> logReminderInBackground(finalRecord)).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

}
