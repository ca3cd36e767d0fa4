/*
 * Runs on its own thread and stores the current session's promo code under a fixed preference key,
 * or an empty string when there is no session or settings; PatientRecordSaver starts it after
 * saving the patient record.
 */
package com.dorviza.upadac.ui.fragments.more;

import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.utils.SessionAccess;

class IndicationSaveThread extends Thread {
    final MedicationReminderFragment.PatientRecordSaver recordSaver;

    IndicationSaveThread(final MedicationReminderFragment.PatientRecordSaver recordSaver) {
        super();
        this.recordSaver = recordSaver;
    }

    @Override
    public void run() {
        super.run();
        UserPreferenceDao.savePreferenceValue("PreferenceRinvoqIndication", SessionAccess.hasSession() && SessionAccess.getSessionSettings() != null ? "" + SessionAccess.getSessionSettings().getPromoCode() : "");
    }
}
