/*
 * Records an injection against the first stored reminder row. The time is rounded and stored as
 * the last dose when it is later than the current one, and the next dose date is moved past it
 * unless the PREF_IS_RISA preference is set. The row is then saved, patient data is reloaded
 * through AppController, and ViewState receives the updated row.
 */
package com.dorviza.patientapp.manager;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;


public class InjectionReminderManager {

    // RISA uses an 84-day cycle, otherwise the cycle is weekly or every two weeks
    private long computeNextInjectionDate(long lastInjectionTime, long nextInjectionTime, int daysInCycle ) {
        int cycleDays;
        EncryptedPrefsManager prefs = EncryptedPrefsManager.getInstance();
        boolean risaEnabled = prefs.getBooleanObject("PREF_IS_RISA", Boolean.FALSE );
        if( risaEnabled ) cycleDays = 84;
        else {
            if( daysInCycle == getFrequencyDays( AppController.getInstance() ) ) cycleDays = 7;
            else cycleDays = 14;
        }
        Calendar nextInjectionDateCal = Calendar.getInstance();
        nextInjectionDateCal.setTime( new Date( nextInjectionTime ) );
        // An injection at exactly the planned time moves the next date on by one cycle.
        if( lastInjectionTime == nextInjectionTime ) {
            nextInjectionDateCal.add( Calendar.DATE, cycleDays );
            nextInjectionTime = nextInjectionDateCal.getTimeInMillis();
        }
        else if( lastInjectionTime > nextInjectionTime ){
            // Steps whole cycles until the date is strictly after the injection. With a next date
            // of the 1st at 09:00, a weekly cycle and an injection on the 9th at 10:00, the date
            // goes to the 8th and then the 15th. An earlier injection leaves the date unchanged.
            while( lastInjectionTime >= nextInjectionDateCal.getTimeInMillis() ) {
                nextInjectionDateCal.add( Calendar.DATE, cycleDays );
            }
            nextInjectionTime = nextInjectionDateCal.getTimeInMillis();
        }
        return nextInjectionTime;
    }

    private int getFrequencyDays(Context context ) {
        return AppUtils.findCodeIdByName(context.getString(R.string.mdase_frequency_weekly));
    }

    /**
     * The row is matched by ReminderId; reloading afterward lets AppController read the new
     * values.
     */
    private void saveReminder( MedicationReminderData reminderData ) {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        new MedicationReminderDao(sql).updateEntity(reminderData, "ReminderId = " + reminderData.getReminderId(), new String[0]);
        AppController.getInstance().loadPatientDataFromDb();
    }

    public void recordInjection( long injectionTime ) {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        ArrayList<MedicationReminderData> list = (ArrayList) new MedicationReminderDao(sql).selectAll("");
        injectionTime = AppUtils.roundToQuarterHour(injectionTime);
        if( list != null && !list.isEmpty() ) {
            MedicationReminderData reminderData = list.get(0);
            // The last dose date only moves forward, and the sync status is reset to 0 only when
            // it does.
            if( injectionTime > reminderData.getInjectionLastDoseDate() ) {
                reminderData.setInjectionLastDoseDate(injectionTime);
                reminderData.setSyncStatus(0);
            }
            if( !EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", Boolean.FALSE) ) {
                // Uses the rounded injection time even when it was not stored as the last dose.
                long nextInjectionTime = computeNextInjectionDate(injectionTime, reminderData.getInjectionNextDate(), reminderData.getFrequency());
                reminderData.setInjectionNextDate(nextInjectionTime);
            }
            saveReminder(reminderData);
            ViewState.getInstance().setTracker(reminderData);
        }
    }
}
