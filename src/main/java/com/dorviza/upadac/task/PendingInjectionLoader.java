/*
 * Queries the medication consumption logs with Delete_Sync_Status not 1 and DrugType 2 on a
 * background thread behind a loading dialog. It stores the rows in a field and posts back to the
 * main thread, which dismisses the dialog and hands the rows to the listener.
 */
package com.dorviza.upadac.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;


import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PendingInjectionLoader {

    private final Context context;
    private PendingInjectionListener listener;
    /**
     * Written on the executor thread and read on the main thread after the handler post.
     */
    private ArrayList<MedicationConsumptionLogData> injections;

    public PendingInjectionLoader(Context context) {
        this.context = context;
    }

    /**
     * The dialog is dismissed even when no listener is set.
     */
    private void notifyLoaded() {
        LoadingDialogHelper.dismiss();
        if (listener != null) {
            listener.onLoaded(injections);
        }
    }

    private void queryInjections(Handler handler) {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        MedicationConsumptionLogAccess dao = new MedicationConsumptionLogAccess(db);
        // InjectedDate is passed to selectWhere along with the filter, and the result is cast to
        // ArrayList.
        injections = (ArrayList<MedicationConsumptionLogData>) dao.selectWhere(
                "Delete_Sync_Status != 1 and DrugType = 2", "InjectedDate");
        handler.post(PendingInjectionLoader.this::notifyLoaded);
    }

    public void start() {
        LoadingDialogHelper.show(context, "");

        // Each start uses a fresh single-thread executor that shuts down once its one query
        // finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> queryInjections(handler));
        executor.shutdown();
    }

    public void setListener(PendingInjectionListener listener) {
        this.listener = listener;
    }

    public interface PendingInjectionListener {

        void onLoaded(ArrayList<MedicationConsumptionLogData> logs);
    }
}
