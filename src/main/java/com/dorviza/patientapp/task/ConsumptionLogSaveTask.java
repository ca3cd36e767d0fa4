/*
 * Rewrites an existing medication consumption log row from an InjectionLogData and replaces that
 * log's injection site cell rows with the cells currently selected on an avatar view. start()
 * hands the work to an inner runner. The runner reads the selection on the calling thread and runs
 * saveLog on a single-thread executor. It then posts back to the main looper to dismiss the
 * loading dialog, start the upload service, pop the back stack to the home fragment and finally
 * notify the listener with the log id. The context must be a BaseActivity for the back-stack step
 * to work.
 */
package com.dorviza.patientapp.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import app.medication.sync.EvveZaUploadService;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.InjectionLogData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.HomeFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class ConsumptionLogSaveTask {
    private final Context context;
    private final AvatarImageView avatarView;
    private final InjectionLogData logData;
    private final ConsumptionSavedListener listener;
    public ConsumptionLogSaveTask(Context context,
                               AvatarImageView avatarView,
                               InjectionLogData medicationConsumptionLogData,
                               ConsumptionSavedListener injectionSiteSavedListener){
        this.context = context;
        this.logData = medicationConsumptionLogData;
        // The passed view must contain, or itself be, the view with id avatar_image. That view,
        // not necessarily the passed one, is the source of the selected cells read in execute.
        this.avatarView = avatarView.findViewById(R.id.avatar_image);
        this.listener = injectionSiteSavedListener;
    }

    /**
     * Receives the id of the row that was updated. It is called on the main thread, after the
     * dialog is dismissed, the upload is started and the back stack is popped.
     */
    public interface ConsumptionSavedListener {
        void onConsumptionSaved(final long savedLogId);
    }

    /**
     * Casts the context to BaseActivity, so a context of any other type throws ClassCastException
     * here on the main thread.
     */
    private void showFragment() {

        ((BaseActivity) context).popBackStackTo(HomeFragment.class.getName());
    }

    private class ConsumptionSaveRunner {
        /**
         * Runs on the executor thread, where saveLog does all the database work. Only the post to
         * handler moves the UI steps and the listener call onto the main thread.
         */
        private void saveInBackground(List<Integer> selectedCells, Handler handler) {
            final Long savedLogId = saveLog(selectedCells);
            handler.post(() -> {
                finishSave();
                if (listener != null) {
                    listener.onConsumptionSaved(savedLogId);
                }
            });
        }
        /**
         * The order matters: the dialog is dismissed, then the upload starts, then navigation
         * happens. The listener is called after all three.
         */
        private void finishSave() {
            LoadingDialogHelper.dismiss();
            EvveZaUploadService evveZaUploadService=new EvveZaUploadService(context,true);
            evveZaUploadService.startUpload();
            showFragment();

        }
        /**
         * The selection is captured here on the calling thread, so the worker only touches this
         * list. Each call creates its own executor, and shutdown() lets the queued task finish
         * before the thread ends.
         */
        public void execute() {
            final List<Integer> selectedCells = avatarView.getInjectionCellSelectedList();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler  handler  = new Handler(Looper.getMainLooper());
            executor.execute(() -> saveInBackground(selectedCells, handler));
            executor.shutdown();
        }
    }

    private void startSave() {
        new  ConsumptionSaveRunner().execute();
    }

    /**
     * Builds a full row from logData, with each field taken from a differently named getter (for
     * example, getReminderId fills the claim image id and getFrequency the injection site id). It
     * marks the row as a pending update: update flag 1, insert flag 0, sync status 0, modified
     * now. The row and its cells are both keyed by logData.getTypeCode(). The return value is that
     * same id widened to long, not a row count.
     */
    private Long saveLog(List<Integer> selectedCells) {
        // The session's getDrugName value is what gets stored as the patient id.
        String patientId = ViewState.getInstance().getAppSession().getDrugName();
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        int logId = logData.getTypeCode();

        final MedicationConsumptionLogData mcl = new MedicationConsumptionLogData();
        mcl.setClaimImageId(logData.getReminderId());
        mcl.setConsumptionLogId(logData.getTypeCode());
        mcl.setCreatedYear(logData.getClaimImageId());
        mcl.setInjectedDate(logData.getLastDoseDate());
        mcl.setInjectionSiteId(logData.getFrequency());
        mcl.setSelectedFrequency(logData.getSyncStatus());
        mcl.setActualMedicationDate(logData.getStartDate());
        mcl.setInjectionLogChannelId(logData.getReminderTimings());
        mcl.setLotNumber(logData.getMedicationText());
        mcl.setProductExpiry(logData.getMessageText());
        mcl.setPatientId(patientId);
        mcl.setUpdateTrackChangesStatus(1);
        mcl.setInsertTrackChangesStatus(0);
        mcl.setConsumptionLogServerId(logData.getServerId());
        mcl.setLotExpiryJson(logData.getNotes());
        mcl.setModifiedDate(System.currentTimeMillis());
        mcl.setSyncStatus(0);

        BaseDao<MedicationConsumptionLogData> consumptionLogDao = new MedicationConsumptionLogAccess(database);
        // The where clause is built by concatenating the int id, with no bind arguments. Only rows
        // with this id are touched.
        consumptionLogDao.updateEntity(mcl, "MedicationConsumptionLogId = " + logId, new String[0]);
        BaseDao<ReminderEntry> injectionSiteCellDao = new InjectionSiteCellDao(database);
        // Old cells for this log are deleted first so that the loop below leaves exactly the
        // current selection. With an empty selection, the log ends up with no cells.
        injectionSiteCellDao.deleteWhere("MedicationConsumptionLogId = " + logId, new String[0]);

        final BaseDao<ReminderEntry> accessor = new InjectionSiteCellDao(database);
        // Each selected value becomes one ReminderEntry: sequence holds the log id, dayNumber the
        // selected value, and text the log's server id. Example: selection [3, 7] for log 12
        // yields two rows, (12, 3) and (12, 7).
        for (int index = 0; index < selectedCells.size(); index++) {
            ReminderEntry record = new ReminderEntry();
            record.setSequence(logId);      // Medication Consumption Log ID
            record.setDayNumber(selectedCells.get(index));
            record.setText(logData.getServerId());
            accessor.insertEntity(record);
        }
        return (long) logId;
    }

    /**
     * Reads the avatar view's selection on the calling thread before any background work starts.
     */
    public void start(){
        startSave();
    }
}
