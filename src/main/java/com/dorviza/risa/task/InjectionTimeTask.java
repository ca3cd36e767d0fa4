/*
 * Marks the consumption log of an activity item as deleted on a worker thread, then on the main
 * thread starts a consumption sync and reports back. start shows a loading dialog and runs
 * updateInjection on a single-thread executor. updateInjection posts notifyListener to the main
 * looper, which dismisses the dialog. The injectionTime given to the constructor plays no part in
 * the write and is handed back to the listener unchanged.
 */
package com.dorviza.risa.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import app.activity.ActivityItem;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.task.ConsumptionSyncTask;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InjectionTimeTask {
    private final long injectionTime;
    private final Context context;
    private final ActivityItem activityItem;
    private InjectionListener listener;

    public InjectionTimeTask(final Context context, ActivityItem activityItem, long injectionTime){
        this.context = context;
        this.activityItem = activityItem;
        this.injectionTime = injectionTime;
    }

    private void notifyListener() {
        // The sync starts before the dialog closes and before the listener runs.
        new ConsumptionSyncTask().start();
        LoadingDialogHelper.dismiss();
        if(listener != null) {
            listener.onInjectionSaved(injectionTime);
        }
    }

    private void updateInjection(Handler handler){
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        BaseDao<MedicationConsumptionLogData> evveZaDao = new MedicationConsumptionLogAccess(db);

        // The flag is set on the in-memory object first so updateEntity writes it; the loaders
        // here select only rows whose Delete_Sync_Status is not 1 (or is 0), so the log drops out
        // of them. The caller's object stays changed too.
        activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().setDeleteSyncStatus(1);
        evveZaDao.updateEntity(activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData(), "MedicationConsumptionLogId = " +
        activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getConsumptionLogId(), new String[0]);

        handler.post(()->{
            notifyListener();
        });
    }

    public void start(){
        LoadingDialogHelper.show(context, ""); // Show processing dialog
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(()->{
            updateInjection(handler);
        });
        executor.shutdown();
    }

    public void setListener(InjectionListener listener){
        this.listener = listener;
    }

    public interface InjectionListener {
        void onInjectionSaved(long injectionTime);
    }

}
