/*
 * Sends delete requests for locally deleted medication consumption entries. The deleted rows are
 * read on a background thread, then the list is posted to the main thread, where one delete
 * request is issued for each entry that has a server id.
 */
package com.dorviza.patientapp.task;

import android.os.Handler;
import android.os.Looper;

import app.medication.sync.MedicationDeleteService;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConsumptionSyncTask {

    private static void syncEntries(List entries){

        if(!entries.isEmpty()){
            for(int i=0; i<entries.size(); i++){
                String serverId = ((MedicationConsumptionLogData)entries.get(i)).getConsumptionLogServerId();
                long time  = ((MedicationConsumptionLogData)entries.get(i)).getInjectedDate();

                // Only entries with a usable server id get a delete request; null, the text "null"
                // in any case, and "" are skipped.
                if(serverId!=null && !serverId.equalsIgnoreCase("null") && !serverId.isEmpty()) {
                    new MedicationDeleteService(AppController.getInstance(), true).deleteConsumption(serverId,time);
                }
            }
        }

    }

    private static void loadEntriesAndSync(Handler mainHandler){
        // The database read runs on the executor thread; syncEntries then runs on the main looper
        // through the post.
        List deletedEntries = MedicationConsumptionLogAccess.getDeletedLogs();
        mainHandler.post(()->syncEntries(deletedEntries));
    }

    public void start(){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(()-> loadEntriesAndSync(handler));
        executor.shutdown();
    }
}
