/*
 * Loads a consumption log and its injection-site cells for one drug type off the main thread, then
 * applies them to an avatar view and reports to two optional listeners. start() shows a loading
 * dialog and runs queryData on a single-use executor. queryData fills the consumptionLogs and
 * avatarResponses fields and posts applyToView to the main looper, which dismisses the dialog.
 * Both fields are written on the background thread and read only after that post, so the post is
 * what orders those reads after the writes.
 */
package com.dorviza.patientapp.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.risa.utils.PatientStatusUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InjectionSiteLoader {

    private static final String keyValueSeparator =" = ";
    private final int consumptionLogId;
    private final AvatarImageView avatarView;
    private final Context context;
    private DataListener dataListener;
    private InjectionTypeListener injectionTypeListener;
    private final int drugType;


    /**
     * Null until queryData runs; avatarResponses is not assigned when no log matched.
     */
    private ArrayList<MedicationConsumptionLogData> consumptionLogs;
    private ArrayList<ReminderEntry> avatarResponses;

    public interface DataListener {
        void onDataLoaded(ArrayList<MedicationConsumptionLogData> consumptionLogs);

    }

    public interface InjectionTypeListener{
        void onInjectionTypeDetermined(boolean isIntravenous);
    }

    public InjectionSiteLoader(AvatarImageView view, int logId, Context context, int drugType){
        this.avatarView = view;
        this.consumptionLogId = logId;
        this.context = context;
        this.drugType = drugType;
    }

    /**
     * Runs on the main thread. The injection-type listener gets true when there are no logs at
     * all, or when the cell list is empty and the patient is on treatment. It gets false for an
     * empty cell list otherwise. In every other case it gets whether the first cell's day number
     * exceeds 102.
     */
    private void applyToView(){
        LoadingDialogHelper.dismiss();

        if(avatarResponses!=null) {
            avatarView.setMedicationAndInjectionData(consumptionLogs, avatarResponses);
        }

        if(injectionTypeListener!=null){
            if(consumptionLogs!=null){
                if(avatarResponses!=null && avatarResponses.isEmpty()&& PatientStatusUtils.isOnTreatment()){
                    injectionTypeListener.onInjectionTypeDetermined(true);
                    avatarView.setRisaCDInjectionSitesFound(true);

                } else if(consumptionLogs!=null) {
                    if (avatarResponses != null && avatarResponses.isEmpty()) {
                        injectionTypeListener.onInjectionTypeDetermined(false);
                        avatarView.setRisaCDInjectionSitesFound(false);
                    } else {

                        // The two view flags also require drug type 1. Example: drugType 1 with a
                        // first day number of 103 sets both view flags and reports true; drugType
                        // 2 with the same cell reports true but leaves both view flags false.
                        avatarView.setRisaCDInjectionSitesFound(1==drugType && avatarResponses !=null && avatarResponses.get(0).getDayNumber() > 102);
                        avatarView.setRisaCDView(1==drugType && avatarResponses !=null && avatarResponses.get(0).getDayNumber() > 102);
                        injectionTypeListener.onInjectionTypeDetermined(avatarResponses!= null && avatarResponses.get(0).getDayNumber() > 102);
                    }

                } else {
                    injectionTypeListener.onInjectionTypeDetermined(false);
                    avatarView.setRisaCDInjectionSitesFound(false);
                }
            } else {
                injectionTypeListener.onInjectionTypeDetermined(true);
                avatarView.setRisaCDInjectionSitesFound(true);
            }

        }

        if(dataListener!=null){
            dataListener.onDataLoaded(consumptionLogs);
        }
    }

    private void queryData(Handler mainHandler){

        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        BaseDao consumptionAccess = new MedicationConsumptionLogAccess(db);

        // -1 means no specific log: the newest non-deleted log of this drug type is taken instead
        // (InjectedDate descending, limit 1).
        if(consumptionLogId!=-1) {
            String selection1 = "MedicationConsumptionLogId = '" + consumptionLogId + "' and Delete_Sync_Status != 1 and DrugType = "+drugType;
            consumptionLogs = (ArrayList<MedicationConsumptionLogData>) consumptionAccess.selectWhere(selection1, "InjectedDate DESC ");
        } else {
            String selection1 = "Delete_Sync_Status != 1 and DrugType = "+drugType;
            consumptionLogs = (ArrayList<MedicationConsumptionLogData>) consumptionAccess.selectWhere(selection1, "InjectedDate DESC  limit 1 ");
        }

        // Cells are fetched only for the first log in the list, which is the newest by
        // InjectedDate.
        if(!consumptionLogs.isEmpty()) {
            MedicationConsumptionLogData consumptionLog = consumptionLogs.get(0);
            SupportSQLiteDatabase db2 = DatabaseManager.getInstance().acquire();
            InjectionSiteCellDao avatarResponseAccess = new InjectionSiteCellDao(db2);
            avatarResponses  = (ArrayList<ReminderEntry>) avatarResponseAccess.selectWhere("MedicationConsumptionLogId = " + consumptionLog.getConsumptionLogId(), "");
        }

        mainHandler.post(()->applyToView());

    }

    public void start(){

        // Shown on the calling thread before the executor starts; applyToView dismisses it.
        LoadingDialogHelper.show(context,"");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(()->{
            queryData(handler);
        });
        executor.shutdown();

    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setInjectionTypeListener(InjectionTypeListener listener){
        this.injectionTypeListener = listener;
    }

}
