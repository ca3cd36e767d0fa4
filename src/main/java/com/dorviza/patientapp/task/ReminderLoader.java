/*
 * Reads the stored medication reminder and the 14-day reminder message off the main thread and
 * copies the reminder's settings into the TherapyState singleton. It then returns both results to
 * callbacks on the main thread. start() optionally shows a loading dialog and runs
 * queryInBackground on a single-use executor. deliverResult, posted back to the main looper,
 * dismisses the dialog and calls the two listeners.
 */
package com.dorviza.patientapp.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callbacks2.DataListener;
import app.callbacks2.ReminderDataListener;
import app.store.TherapyState;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReminderLoader {

    private final Context context;

    /**
     * When true, start() shows no loading dialog and deliverResult dismisses none, so show and
     * dismiss stay paired.
     */
    private final boolean isBackground;

    /**
     * Read only when the result is delivered, so it must be set before then to receive the 14-day
     * message.
     */
    private ReminderDataListener listener;

    private final DataListener callBack;

    public ReminderLoader(DataListener callback, Context context, boolean isBackground){
        this.callBack = callback;
        this.context = context;
        this.isBackground = isBackground;
    }

    /**
     * Both listeners are optional; the data listener receives null when no reminder row exists.
     */
    private void deliverResult(MedicationReminderData reminder, RisaReminderMessagesData contentReminder14Day){
        if(!isBackground) {
            LoadingDialogHelper.dismiss();
        }
        if (callBack!= null){
            callBack.onDataLoaded(reminder);
        }

        if(listener!=null){
            listener.onReminderDataLoaded(contentReminder14Day);
        }
    }

    private void queryInBackground(Handler mainHandler){

        BaseDao<MedicationReminderData> reminderAccess = new MedicationReminderDao(DatabaseManager.getInstance().acquire());

        MedicationReminderData reminder = null;
        // Only the first row is used; with no rows, reminder stays null.
        if(!reminderAccess.selectAll("").isEmpty()) {
            reminder = reminderAccess.selectAll("").get(0);
        }

        // Runs on the background thread before the result is posted, so TherapyState is already
        // updated when the callbacks fire.
        saveReminderSettings(reminder);

        RisaReminderMessagesAccess reminderMessagesAccess = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        RisaReminderMessagesData contentReminder14Day = reminderMessagesAccess.getReminder14Day();

        // reminder is reassigned above, so the lambda needs this effectively final copy to capture
        // it.
        MedicationReminderData reminderCopy =reminder;
        mainHandler.post(()->deliverResult(reminderCopy, contentReminder14Day));

    }

    private static void saveReminderSettings(MedicationReminderData reminder) {
        // A null reminder leaves TherapyState untouched, keeping whatever values it held before.
        if (reminder != null) {
            TherapyState.getInstance().setConvenientTime(reminder.getReminderTimings());
            TherapyState.getInstance().setInjectionMethod(reminder.getInjectionMethod());
            TherapyState.getInstance().setLastDoseDate(reminder.getInjectionLastDoseDate());
            TherapyState.getInstance().setFrequency(reminder.getFrequency());
            TherapyState.getInstance().setNextDoseDate(reminder.getInjectionNextDate());
            TherapyState.getInstance().setMessageOneDay(reminder.getMedicationTextOneDayBefore());
            TherapyState.getInstance().setMessageMinutes(reminder.getMedicationTextThirtyMinutesBefore());
            TherapyState.getInstance().setMessageOnTime(reminder.getMedicationTextOnTime());
            TherapyState.getInstance().setMessageMissed(reminder.getMedicationTextMissed());
            TherapyState.getInstance().setMessageCallPharmacy(reminder.getMedicationTextBefore());
            TherapyState.getInstance().setServerId(reminder.getServerId());
            TherapyState.getInstance().setClaimImageId(reminder.getClaimImageId());
            TherapyState.getInstance().setClaimSoundTrackId(reminder.getClaimSoundTrackId());
            TherapyState.getInstance().setOptInDate(reminder.getOptinDate());
            TherapyState.getInstance().setOptOutDate(reminder.getOptoutDate());
            TherapyState.getInstance().setInjectionStartDate(reminder.getInjectionStartDate());
        }
    }


    public void start(){

        if(!isBackground) {
            LoadingDialogHelper.show(context, "");
        }
        // Each start() uses its own executor; shutdown() lets the one queued query finish and then
        // ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(()->queryInBackground(handler));
        executor.shutdown();

    }



    public void setListener(ReminderDataListener listener) {
        this.listener = listener;
    }

}
