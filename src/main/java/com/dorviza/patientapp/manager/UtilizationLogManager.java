/*
 * Saves reminder log records through ReminderLogSaveTask and resends stored ones through
 * FulfillmentAuditService. The manager passes itself to each task as its callback. It forwards
 * onTimeChanged and onTimestamp to the listener given with the latest submit call.
 */
package com.dorviza.patientapp.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import app.fcm.FcmMessage;

import com.dorviza.patientapp.access.MedicationReminderLogDao;
import com.dorviza.patientapp.data.RecordData;
import com.dorviza.patientapp.task.ReminderLogSaveTask;

import app.callbacks2.TimeListener;
import app.callbacks2.TimestampListener;

import app.reminder.FulfillmentAuditService;

import app.reminder.model.ReminderReceipt;

import java.util.List;

public class UtilizationLogManager implements TimeListener, TimestampListener {

    private final Context context;

    /**
     * Each submit call replaces these, so a callback from an earlier task reaches the listener of
     * the newest submit.
     */
    private TimeListener utilizationListener;
    private TimestampListener fcmListener;

    public UtilizationLogManager(Context context) {
        this.context = context;
    }

    private void sendPendingLogs() {
        List<RecordData> logs = new MedicationReminderLogDao(DatabaseManager.getInstance().acquire()).selectAll("");
        if( !logs.isEmpty() ) {
            for (RecordData log : logs) {
                // Only rows with page size 0 are sent; each one gets its own service instance,
                // with the record id as its sequence.
                if (log.getPageSize() == 0) {
                    ReminderReceipt request = buildUtilizationRequest(log);
                    int sequence = log.getRecordId();
                    FulfillmentAuditService service = new FulfillmentAuditService( context, true );
                    service.submitAudit(request, sequence);
                }
            }
        }
    }

    private ReminderReceipt buildUtilizationRequest(RecordData log ) {
        ReminderReceipt request = new ReminderReceipt();
        request.setAcceptedDate( log.getDisplayName() );
        // The open status is always sent as "true"; the other fields are copied from the log.
        request.setOpenStatus("true");
        request.setReceivedDate( log.getCode() );
        request.setReminderMessage( log.getSource() );
        request.setReminderTypeId( log.getDescription() );
        return request;
    }

    @Override
    public void onTimeChanged(long time) {
        // Reading the field once means a listener cleared between the check and the call cannot
        // lead to a call on null.
        TimeListener listener = utilizationListener;
        if (listener != null) {
            listener.onTimeChanged(time);
        }
    }

    @Override
    public void onTimestamp(long time, @NonNull FcmMessage message) {
        TimestampListener listener = fcmListener;
        if (listener != null) {
            listener.onTimestamp(time, message);
        }
    }

    public void submitLogWithFcm(RecordData log, TimestampListener listener, FcmMessage message) {
        this.fcmListener = listener;
        // A null listener passes null to the task, so this task never calls onTimestamp.
        new ReminderLogSaveTask(context, log, listener != null ? this : null, message).start();
    }

    public void submitLog(RecordData log, TimeListener listener) {
        this.utilizationListener = listener;
        // The listener is stored before the task starts, so the task's first callback already
        // finds it.
        new ReminderLogSaveTask(context, log, listener != null ? this : null).start();
    }

    public void syncPendingLogs() {
        sendPendingLogs();
    }
}
