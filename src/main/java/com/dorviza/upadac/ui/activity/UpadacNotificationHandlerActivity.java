/*
 * Routes a tapped reminder notification. onCreate first reads the reminder id and tracks analytics
 * for it. routeNotification then marks the matching reminder log entry, makes sure patient
 * settings are loaded, and opens home, login or welcome depending on session state. Finally, the
 * notification carrying that id is cancelled.
 */
package com.dorviza.upadac.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.access.MedicationReminderLogDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.RecordData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.UtilizationLogManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.adobe.marketing.mobile.MobileCore;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UpadacNotificationHandlerActivity extends UpadacBaseActivity {

    /**
     * Comes from the REMINDER_ID extra and doubles as the notification id to cancel; it is 0 when
     * the extra is missing.
     */
    private int reminderId4 = 0;

    private void routeNotification() {

        markClientRead();

        // Runs before the checks below, which read session state.
        ensureAccessSession();

        // Being logged in takes priority. A session with settings goes to login, and anything else
        // goes to the welcome screen.
        if (isLoggedIn()) {
            openHome();
        } else if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings()) {
            navigateToLogin();
        } else {
            openWelcome();
        }
    }

    private void cancelNotification() {
        NotificationManagerCompat notifManager =
                NotificationManagerCompat.from(this);
        // Uses the reminder id read in onCreate, so it only cancels correctly if readReminderExtra
        // ran first.
        notifManager.cancel(reminderId4);
    }

    private void readReminderExtra() {
        if (getIntent().getExtras() != null) {
            reminderId4 = getIntent().getExtras().getInt("REMINDER_ID", 0);
            // The base class gets the same id that is later passed on to the home screen.
            setReminderId(reminderId4);
            logReminderAnalytics(reminderId4);
        }
    }

    private void openHome() {
        Intent i = new Intent(this, UpadacHomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing home instance and removes the activities
        // above it instead of stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("REMINDER_ID", reminderId4);
        i.putExtra("CANCEL_FROM_SWITCH", false);
        startActivity(i);
        finish();
    }

    private void openWelcome() {
        Intent i = new Intent(this, UpadacWelcomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent(i);
        finish();
    }

    private void ensureAccessSession() {
        if (SessionAccess.hasSession() && SessionAccess.getSessionSettings() == null) {
            PatientDao.loadPatient();
        }
    }

    /**
     * Only ids 1020, 1010, 1030 and 1170 are tracked, each with its own label; any other id
     * records nothing.
     */
    private void logReminderAnalytics(int reminderId) {

        if (1020 == reminderId) {
            TrackingFacade
                    .trackInteraction(Brand.RINVOQ,
                            "push notification: rinvoq - symptom logging",
                            "", "", "", "", "",
                            "symptom logging",
                            "symptom logging");
        } else if (1010 == reminderId) {
            TrackingFacade.trackInteraction(Brand.RINVOQ,
                    "push notification: rinvoq - Share Report",
                    "", "", "", "", "",
                    "Share Report",
                    "Share Report");

        } else if (1030 == reminderId) {
            TrackingFacade.trackInteraction(Brand.RINVOQ,
                    "push notification: rinvoq - live chat",
                    "", "", "", "", "",
                    "live chat",
                    "live chat");

        } else if (1170 == reminderId) {
            if (getIntent().getExtras() != null) {
                // The message defaults to "" and is lower-cased with Locale.US, so the tracked
                // value does not depend on the device locale.
                String message = getIntent().getExtras().getString("notification_message", "");
                TrackingFacade.trackComponentInteraction(
                        Brand.RINVOQ, "savings card activity", "", "",
                        "", "savings card activity",
                        "", "modal", "",
                        "", (message.toLowerCase(Locale.US)));
            }
        }
    }


    private void markClientRead() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // -1 marks a missing ClientId, and then no log entry is touched.
            long clientId = intent.getLongExtra("ClientId", -1L);
            if (clientId != -1L) {
                //Update log entry
                String clause = "ClientId = " + clientId;

                ArrayList<RecordData> recordList = (ArrayList<RecordData>) new MedicationReminderLogDao(
                        DatabaseManager.getInstance().acquire())
                        .select(clause, null);

                // Only the first matching row is updated, so a second row for the same client
                // stays unchanged.
                if (recordList != null && !recordList.isEmpty()) {
                    final RecordData record = recordList.get(0);
                    if (record != null) {
                        // The display name field receives the current time in the given pattern,
                        // unit is set to "true", and the record is submitted with no callback.
                        record.setDisplayName(AppUtils.formatDate(new Date(System.currentTimeMillis()),
                                "yyyy-MM-dd'T'HH:mm:ssZ"));
                        record.setUnit("true");
                        new UtilizationLogManager(this).submitLog(record, null);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because routing and cancelling both use the id it reads.
        readReminderExtra();

        routeNotification();

        cancelNotification();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);

    }
}
