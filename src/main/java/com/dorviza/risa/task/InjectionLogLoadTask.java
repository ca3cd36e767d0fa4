/*
 * Loads the medication consumption logs with DrugType 1 whose Delete_Sync_Status is not 1 off the
 * main thread, then the injection-site cell rows stored under each log's id, and hands both to the
 * listener on the main thread. start shows a loading dialog and runs loadLogs on a single-thread
 * executor. loadLogs posts notifyListener to the main looper, which dismisses the dialog. The two
 * result lists share indexes: loadedLogs.get(i) holds the cells of medicationLogs.get(i).
 */
package com.dorviza.risa.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InjectionLogLoadTask {
    private final Context context;
    private LoadListener listener;
    private ArrayList<MedicationConsumptionLogData> medicationLogs;
    private List<ArrayList<ReminderEntry>> loadedLogs;

    /**
     * Placed between column and id to build the where clause, e.g. log id 42 gives
     * "MedicationConsumptionLogId = 42".
     */
    private static final String assignmentSeparator = " = ";

    public InjectionLogLoadTask(final Context context){
        this.context = context;
    }

    private void notifyListener(){
        LoadingDialogHelper.dismiss();
        if(listener != null) {
            listener.onLogsLoaded(medicationLogs, loadedLogs);
        }
    }

    private void loadLogs(Handler handler) {
        final SupportSQLiteDatabase db1 = DatabaseManager.getInstance().acquire();
        BaseDao<MedicationConsumptionLogData> dao = new MedicationConsumptionLogAccess(db1);
        medicationLogs = (ArrayList<MedicationConsumptionLogData>) dao.selectWhere("Delete_Sync_Status != 1 and DrugType = 1", "InjectedDate");
        // One entry is added per log, in log order, so an empty log list yields an empty
        // loadedLogs and both lists stay the same length.
        loadedLogs = new ArrayList<>();
        if (!medicationLogs.isEmpty()) {
            for (MedicationConsumptionLogData evveZa : medicationLogs) {
                final SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
                InjectionSiteCellDao reminderDao = new InjectionSiteCellDao(db);
                ArrayList<ReminderEntry> log = (ArrayList<ReminderEntry>) reminderDao.selectWhere("MedicationConsumptionLogId" +
                        assignmentSeparator +
                        evveZa.getConsumptionLogId(), "");
                loadedLogs.add(log);
            }
        }

        handler.post(()->{
            notifyListener();
        });
    }

    public void start(){
        LoadingDialogHelper.show(context, ""); // Show processing dialog
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(()->{
            loadLogs(handler);
        });
        // shutdown does not cancel the queued task; the worker still runs loadLogs and its thread
        // then stops.
        executor.shutdown();
    }

    public void setListener(LoadListener listener){
        this.listener = listener;
    }

    public interface LoadListener{
        void onLogsLoaded(ArrayList<MedicationConsumptionLogData> medicationLogs, List<ArrayList<ReminderEntry>> reminderEntries);
    }
}
