/*
 * Inserts or updates a reminder log row from a RecordData on a single-thread executor, then
 * reports the row id on the main thread. One constructor takes a TimeListener; the other takes a
 * TimestampListener plus an FcmMessage that is passed back unchanged. On the update path, pending
 * utilization logs are also synced from the worker thread.
 */
package com.dorviza.patientapp.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.access.MedicationReminderLogDao;
import com.dorviza.patientapp.data.RecordData;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.UtilizationLogManager;

import app.callbacks2.TimeListener;
import app.callbacks2.TimestampListener;
import app.fcm.FcmMessage;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReminderLogSaveTask {
    private final Context context;
    private final RecordData logData;
    /**
     * Set only by the first constructor. When it is non-null, it takes priority in notifyResult.
     */
    private  TimeListener callback=null;
    private TimestampListener listener = null;
    private FcmMessage fcmMessage =null;
    public ReminderLogSaveTask(Context context,
                               RecordData medicationConsumptionLogData,
                               TimeListener consumptionSavedListener){
        this.context = context;
        this.logData = medicationConsumptionLogData;

        this.callback = consumptionSavedListener;

    }

    public ReminderLogSaveTask(Context context, RecordData medicationConsumptionLogData,
                               TimestampListener listener, FcmMessage fcmMessage) {
        this.context = context;
        this.logData = medicationConsumptionLogData;
        this.listener = listener;
        this.fcmMessage = fcmMessage;
    }


    @NonNull
    private Long saveLog() {
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        BaseDao dao = new MedicationReminderLogDao(database);
        long logId = logData.getRecordId();

        if (TextUtils.isEmpty(logData.getDisplayName()))
        {
            logData.setPageSize(1);
            logId = dao.insertEntity(logData);
            // The id is narrowed to int and written into the caller's RecordData, which is changed
            // in place.
            logData.setRecordId((int) logId);
        } else
        {
            logData.setPageSize(0);
            dao.updateEntity(logData, "ClientId = " + logId, new String[0]);
            UtilizationLogManager utilizationLogManager = new UtilizationLogManager(context);
            utilizationLogManager.syncPendingLogs();
        }
        return logId;
    }


    public void  start(){
         new ReminderLogSaveTask.ReminderCallbackRunner().execute();
    }

    private class ReminderCallbackRunner {
        /**
         * At most one callback runs; with neither set, the result is dropped.
         */
        private void notifyResult(long logId) {
            if (callback != null) {
                callback.onTimeChanged(logId);
            } else if (listener != null) {
                listener.onTimestamp(logId, fcmMessage);
            }
        }
        /**
         * Runs on the executor thread; only the callback is posted to the main looper.
         */
        private void postResult(Handler handler) {
            long logId = saveLog();
            handler.post(() -> notifyResult(logId));
        }
        /**
         * Each call creates its own executor, and shutdown() lets the single queued task finish.
         */
        public void execute() {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler  handler  = new Handler(Looper.getMainLooper());
            executor.execute(() -> postResult(handler));
            executor.shutdown();
        }
    }

}
