/*
 * Rewrites one consumption log and replaces its injection-site cell rows with the sites currently
 * selected, then notifies the listener and starts an upload. save hands a new SaveTask the
 * selection: the cells chosen on the avatar view when one was found, plus infusionId when it is
 * positive. The task runs saveInjection on a single-thread executor and posts onSaveFinished back
 * to the main looper. The log passed in is only read; the row written is a new object built from
 * it.
 */
package com.dorviza.risa.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import app.medication.sync.EvveZaUploadService;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InjectionSiteSaver {

    private final Context context;
    private AvatarImageView avatarView;
    /**
     * Source row: its id selects the rows to update and replace, and its server id is copied into
     * every new cell row.
     */
    private final MedicationConsumptionLogData evveZa;
    private final InjectionSiteSavedListener listener;

    /**
     * Extra site id appended to the selection when above zero; 0, the default, adds nothing.
     */
    private int infusionId;

    public InjectionSiteSaver(Context context, AvatarImageView avatarImageView, MedicationConsumptionLogData evveZa, InjectionSiteSavedListener listener){
        this.context = context;
        this.evveZa = evveZa;
        // Looks up a child of the given view by a numeric id; the second constructor skips this
        // and leaves avatarView null, so only infusionId can be saved.
        this.avatarView = (AvatarImageView) avatarImageView.findViewById(2131361925);
        this.listener = listener;
    }

    public InjectionSiteSaver(Context context, MedicationConsumptionLogData evveZa, InjectionSiteSavedListener listener){
        this.context = context;
        this.evveZa = evveZa;
        this.listener = listener;
    }

    private class SaveTask {
        List<Integer> selectedSites = new ArrayList<>();

        static void run(SaveTask saveTask){
            saveTask.prepareAndExecute();
        }

        private void prepareAndExecute(){
            // Without an avatar view the list starts empty; e.g. avatar selection [3, 7] and
            // infusionId 12 gives [3, 7, 12], while infusionId 0 leaves [3, 7].
            if(avatarView != null){
                selectedSites = avatarView.getInjectionCellSelectedList();
            }
            if(getInfusionId() > 0){
                selectedSites.add(getInfusionId());
            }
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                saveOnWorker(handler);
            });
            executor.shutdown();
        }

        /**
         * Runs on the main thread after the write: dismisses the loading dialog, reports the log
         * id, then starts an EvveZaUploadService upload.
         */
        private void onSaveFinished(Long r){
            LoadingDialogHelper.dismiss();
            listener.onInjectionSiteSaved(r);
            EvveZaUploadService syncService = new EvveZaUploadService(context, true);
            syncService.startUpload();
        }

        private void saveOnWorker(Handler handler) {
            Long result = saveInjection(selectedSites);
            handler.post(() -> onSaveFinished(result));
        }
    }


    private void startSave(){
        SaveTask.run(new SaveTask());
    }

    /**
     * Builds a fresh row that copies evveZa under the same id. It is marked updated, not
     * inserted and unsynced, with DrugType 1 and the session's patient id.
     */
    private Long saveInjection(List<Integer> mSelected) {
        String nrmUserId = ViewState.getInstance().getAppSession().getDrugName();
        final SupportSQLiteDatabase checkDB = DatabaseManager.getInstance().acquire();
        int logId = evveZa.getConsumptionLogId();

        MedicationConsumptionLogData data = new MedicationConsumptionLogData();

        data.setClaimImageId(evveZa.getClaimImageId());
        data.setInjectionDeviceId(evveZa.getInjectionDeviceId());
        if(evveZa.getPrimaryIndicationId() != "0") {
            data.setPrimaryIndicationId(evveZa.getPrimaryIndicationId());
        }
        data.setConsumptionLogId(evveZa.getConsumptionLogId());
        data.setCreatedYear(evveZa.getCreatedYear());
        data.setInjectedDate(evveZa.getInjectedDate());
        data.setInjectionSiteId(evveZa.getInjectionSiteId());
        data.setSelectedFrequency(evveZa.getSelectedFrequency());
        data.setActualMedicationDate(evveZa.getActualMedicationDate());
        data.setInjectionLogChannelId(evveZa.getInjectionLogChannelId());
        data.setLotNumber((evveZa.getLotNumber()));
        data.setProductExpiry((evveZa.getProductExpiry()));
        data.setPatientId(nrmUserId);
        data.setUpdateTrackChangesStatus(1);
        data.setInsertTrackChangesStatus(0);
        data.setConsumptionLogServerId((evveZa.getConsumptionLogServerId()));
        data.setLotExpiryJson(evveZa.getLotExpiryJson());
        data.setModifiedDate(System.currentTimeMillis());
        data.setSyncStatus(0);
        data.setDrugType(1);

        // Overwrites the existing row matched by id with the fields built above.
        MedicationConsumptionLogAccess mmc = new MedicationConsumptionLogAccess(checkDB);
        mmc.updateEntity(data, "MedicationConsumptionLogId = " + logId, new String[0]);

        // Delete comes before insert so the saved set replaces the old cells instead of adding to
        // them; an empty selection leaves the log with no cell rows.
        String whereSSC = "MedicationConsumptionLogId = " + logId;
        InjectionSiteCellDao dlm = new InjectionSiteCellDao(checkDB);
        dlm.deleteWhere(whereSSC, new String[0]);
        BaseDao<ReminderEntry> dlm2 = new InjectionSiteCellDao(checkDB);

        // One cell row per selected site: e.g. logId 42 and sites [3, 7] insert (42, 3) and (42,
        // 7), each carrying the log's server id as its text.
        for (int i = 0; i < mSelected.size(); i++) {
            ReminderEntry fl = new ReminderEntry();
            fl.setSequence(logId);
            fl.setDayNumber(mSelected.get(i));
            fl.setText((evveZa.getConsumptionLogServerId()));
            dlm2.insertEntity(fl);
        }
        // The listener receives the log id widened to long, not the id of a cell row.
        return (long) logId;
    }

    public int getInfusionId() {
        return infusionId;
    }

    public void setInfusionId(int infusionId) {
        this.infusionId = infusionId;
    }

    public void save(){
        startSave();
    }

    public interface InjectionSiteSavedListener {
        void onInjectionSiteSaved(final long injectionSiteId);
    }

}
