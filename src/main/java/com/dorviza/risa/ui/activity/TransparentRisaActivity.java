package com.dorviza.risa.ui.activity;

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
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Transparent activity that handles reminder notification clicks and routes the user
 * to the matching screen.
 */
public class TransparentRisaActivity extends RisaBaseActivity {

	/**
	 * Method called on creation of this transparent activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setting up the launch condition
		setupLaunch();
	}

	/**
	 * Method handling the application launch event
	 */
	private void setupLaunch() {
		// Without extras the reminder id is never set and nothing is tracked. A missing
		// REMINDER_ID gives 0.
		if (getIntent().getExtras() != null) {
			int reminderId = getIntent().getExtras().getInt("REMINDER_ID", 0);
			setReminderId(reminderId);
			// track events
			trackReminderEvent(reminderId);
		}

		// update the acknowledgement of the last reminder
		markLatestClientAcknowledged();

		// Loads the patient when there is no session, before the session test below.
		checkSession();

		// session active
		if (isSessionActive()) {
			openMainActivity();
		}
		// session expired
		else {
			// An expired session that still has a session object goes through the gateway. With no
			// session object, the welcome screen opens on a cleared stack and this activity
			// finishes.
			if (ViewState.getInstance().getAppSession() != null) {
				navigateToGateway();
			} else {
				Intent intent = new Intent(this, RisaWelcomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				launchIntent(intent);
				finish();
			}
		}
	}

	/**
	 * Launches the RisaMainActivity on click of notification in the alarm notification tray
	 */
	private void openMainActivity() {
		Intent intent = new Intent(this, RisaMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("REMINDER_ID", getReminderId());
		// The same reminder id is sent under both keys.
		intent.putExtra("DOSE_MISSED_FOR_THIS_DAY", getReminderId());
		// code for drug switch reset
		intent.putExtra("CANCEL_FROM_SWITCH", false);
		startActivity(intent);
		finish();
	}

	/**
	 * Loads the patient when no session exists
	 */
	private void checkSession() {
		if (ViewState.getInstance().getAppSession() == null) {
			PatientDao.loadPatient();
		}
	}

	/**
	 * Analytics tracking for risa alarm notifications
	 */
	private void trackReminderEvent(int reminderId) {
		String clientName = "";
		// Ids other than the four below track nothing. Id 1170 is tracked only when extras exist.
		if (1020 == reminderId) {
			clientName = "symptom logging";
			TrackingFacade.trackInteraction(Brand.SKYRIZI, "push notification: skyrizi - symptom logging","", "","", "","", clientName,clientName);
		} else if (1010 == reminderId) {
			clientName = "Share Report";
			TrackingFacade.trackInteraction(Brand.SKYRIZI, "push notification: skyrizi - Share Report","", "","", "","", clientName,clientName);
		} else if (1030 == reminderId) {
			clientName = "live chat";
			TrackingFacade.trackInteraction(Brand.SKYRIZI, "push notification: skyrizi - live chat","", "","", "","", clientName,clientName);
		} else if (1170 == reminderId && getIntent().getExtras() != null) {
			// the notification message is tracked as the client name
			String dialogMessage = getIntent().getExtras().getString("notification_message", "");
			clientName = dialogMessage;
			// Lowercasing with Locale.US keeps the tracked name the same on every device locale.
			TrackingFacade.trackComponentInteraction( Brand.SKYRIZI,"savings card activity","", "","", "savings card activity","", "modal","", "",clientName.toLowerCase(Locale.US));
		}
	}

	/**
	 * Update the last acknowledged time of the pushed medication reminder log
	 */
	private void markLatestClientAcknowledged() {
		// get client id from the intent
		long clientId = -1;
		Intent intent = getIntent();
		// -1 stands for an absent ClientId; only a present id is looked up.
		if (intent != null && intent.getExtras() != null)
			clientId = intent.getLongExtra("ClientId", -1);
		// if the client id is valid
		if (clientId != -1) {
			// read the pushed client details
			ArrayList<RecordData> mMedicationReminderLogList = (ArrayList<RecordData>) new MedicationReminderLogDao(DatabaseManager.getInstance().acquire()).selectWhere("ClientId = " + clientId, null);
			// Only the first matching record is acknowledged. A null or empty result does nothing.
			if (mMedicationReminderLogList != null && !mMedicationReminderLogList.isEmpty()) {
				RecordData recordData = mMedicationReminderLogList.get(0);
				// For this log record, the acknowledgement time goes in the display name as
				// "yyyy-MM-dd'T'HH:mm:ssZ", and unit holds "true".
				if (recordData != null) {
					// mark the record as acknowledged now
					recordData.setDisplayName(AppUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd'T'HH:mm:ssZ"));
					recordData.setUnit("true");
					// create the record for acknowledgement of medication reminder log
					UtilizationLogManager mUtilizationLogManager = new UtilizationLogManager(this);
					mUtilizationLogManager.submitLog(recordData, null);
				}
			}
		}
	}
}
