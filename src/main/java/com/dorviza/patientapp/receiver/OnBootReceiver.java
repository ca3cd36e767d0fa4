/*
 * Rebuilds reminder alarms after the broadcast fires, according to which drug the stored login
 * belongs to. onReceive makes sure the database singleton exists, then posts the real work one
 * second later. That work loads the first patient record into the view session, cancels reminders
 * in all three reminder schedulers and reschedules only the scheduler matching LOGIN_DRUG.
 */
package com.dorviza.patientapp.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.DatabaseManager;

import app.util3.Logger;

import java.util.ArrayList;

public class OnBootReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(final Context context, Intent intent) {
        Logger.log("receiver fired for action:" + intent.getAction());
        ensureAppSession();

        // A Handler built without a Looper uses the current thread's looper; onReceive runs on the
        // main thread, so the setup runs there 1000 ms later.
        new Handler().postDelayed(() -> runDelayedSetup(context), 1000);
    }

    private void setupForLoginDrug(Context context) {
        loadFirstName();
        // All three schedulers are cleared first so alarms from another drug's login do not stay
        // armed; a LOGIN_DRUG matching none of HUMIRA, RISA or UPADAC leaves every reminder
        // cancelled.
        com.dorviza.patientapp.utils.ReminderScheduler.cancelAllReminders(context);
        com.dorviza.risa.utils.ReminderScheduler.cancelAllReminders(context);
        com.dorviza.upadac.utils.ReminderScheduler.cancelAll(context);
        // Reschedule alarms
        if ("HUMIRA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            com.dorviza.patientapp.utils.ReminderScheduler.scheduleRemindersAsync(context, false, 0);
        } else if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            com.dorviza.risa.utils.ReminderScheduler.scheduleRemindersAsync(context);
        } else if (isUpadacLogin()) {
            com.dorviza.upadac.utils.ReminderScheduler.rescheduleAsync(context);
        }
    }

    private boolean isUpadacLogin() {
        return "UPADAC".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""));
    }

    private void ensureAppSession() {
        // Creates the singleton only when it is missing, so loadFirstName can acquire a database;
        // loadFirstName still checks for null itself.
        if (DatabaseManager.getInstance() == null) {
            DatabaseManager.initializeInstance2();
        }
    }

    private void runDelayedSetup(Context context) {
        setupForLoginDrug(context);
    }

    /**
     * Uses the first row of selectAll("") as the app session and stores its first name encrypted.
     * An empty result leaves both the session and the stored name unchanged. The cast throws if
     * selectAll returns a list that is not an ArrayList.
     */
    private void loadFirstName() {
        if (DatabaseManager.getInstance() != null) {
            PatientDao accessPatientDB = new PatientDao(DatabaseManager.getInstance().acquire());
            ArrayList<PrescriptionDetails> prescriptionDetailsList = (ArrayList<PrescriptionDetails>) accessPatientDB.selectAll("");
            if (!prescriptionDetailsList.isEmpty()) {
                ViewState.getInstance().setAppSession(prescriptionDetailsList.get(0));
                EncryptedPrefsManager.getInstance().putEncryptedString("first_name", ViewState.getInstance().getAppSession().getFirstName());
            }
        }
    }
}
