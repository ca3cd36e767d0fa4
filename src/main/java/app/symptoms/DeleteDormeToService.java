/*
 * Sends pending symptom-log deletions for one drug to the server and removes the confirmed ones
 * locally. syncDeletionsForDrug claims the static OfflineSyncManager.syncPending flag under a
 * class lock, stores the drug id and starts a thread for sendPendingDeletes. That method queries
 * pending deletes and, if any exist, posts them from another thread through sendDeleteRequest.
 * onSuccess deletes each returned entry locally on its own thread and clears the flag. The error
 * callback clears the flag too.
 */
package app.symptoms;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.service.OfflineSyncManager;

import app.activitylog.ActivityLogger;
import app.dormeto.DeleteSymptomContentResult;
import app.dormeto.DormeToDetail;
import app.dormeto.DormeToDetailsList;

import java.util.List;

public class DeleteDormeToService extends BrandApiRequestHandler implements BrandResponseListener {
    /**
     * Written by syncDeletionsForDrug; onSuccess copies it before starting deletion threads.
     */
    private int drugId;

    public DeleteDormeToService(Context context) {
        this.context = context;
    }

    private void sendDeleteRequest(DormeToDetailsList logDetailsList) {
        brandApi = new BrandApiCall();
        String url = BrandApiUrls.getBaseUrl() + "api/MedicationConsumption/DeleteDormeTo";
        BrandRequest<DormeToDetailsList, DeleteSymptomContentResult> brandRequest = new BrandRequest<>(1, url, logDetailsList,
                DormeToDetailsList.class, DeleteSymptomContentResult.class, this, error -> {
                    OfflineSyncManager.syncPending = false;
                    createErrorListener().onErrorResponse(error);
                },
                1, 2, true,
                brandApi, context, true);
        // Set before the request is queued; syncDeletionsForDrug returns early until the response
        // or a failed request clears it.
        OfflineSyncManager.syncPending = true;
        brandApi.sendRequest(brandRequest, "api/MedicationConsumption/DeleteDormeTo", context);
    }

    private void sendPendingDeletes(int drugId) {
        ActivityLogger activityLogger = new ActivityLogger();
        List<DormeToDetail> deleteLogList = activityLogger.queryPendingDeletes(1, drugId);
        // A null result counts as size 0, so null and empty both send nothing and clear the flag.
        int deleteListSize = (deleteLogList != null) ? deleteLogList.size() : 0;

        if (deleteListSize > 0) {
            // The request body is built from a fresh queryPendingDeletes call with the same
            // arguments.
            DormeToDetailsList dormeToDetailsList = new DormeToDetailsList(activityLogger.queryPendingDeletes(1, drugId));
            new Thread(() -> sendDeleteRequest(dormeToDetailsList)).start();
        } else {
            OfflineSyncManager.syncPending = false;
        }
    }

    /**
     * Reads the drugId field when called, so its value depends on the latest syncDeletionsForDrug
     * call.
     */
    private void deleteLocalLog(DormeToDetail logDetail, ActivityLogger activityLogger) {
        deleteLocalLog(logDetail, activityLogger, drugId);
    }

    private void deleteLocalLog(DormeToDetail logDetail, ActivityLogger activityLogger, int logDrugId) {
        // Entries with a null symptom id are skipped rather than passed to deleteLog.
        if (logDetail.getSymptomIdText() != null) {
            activityLogger.deleteLog(logDetail.getSymptomIdText(), logDrugId);
        }
    }

    @Override
    public void onSuccess(Object response, List errors, String serviceCallerType, boolean isResponceOk) {
        if (isResponceOk && response != null) {
            DeleteSymptomContentResult deleteSymptomContentResult = (DeleteSymptomContentResult) response;
            if (deleteSymptomContentResult.getDormeToDetailsList() != null) {
                // Copied once before the loop, so every deletion thread uses the same id even if
                // the field changes later.
                final int deletedDrugId = drugId;
                for (DormeToDetail deletedLog : deleteSymptomContentResult.getDormeToDetailsList()) {
                    ActivityLogger activityLogger = new ActivityLogger();
                    new Thread(() -> deleteLocalLog(deletedLog, activityLogger, deletedDrugId)).start();
                }
            }
        }
        // Cleared on every success callback, whether or not the response was OK.
        OfflineSyncManager.syncPending = false;
        super.onSuccess(response, errors, serviceCallerType, isResponceOk);

    }

    public void syncDeletionsForDrug(int drugId) {
        // The check-and-set of the static flag is atomic across instances. A call made while a
        // delete is in flight returns at once.
        synchronized (DeleteDormeToService.class) {
            if (OfflineSyncManager.syncPending) {
                return;
            }
            OfflineSyncManager.syncPending = true;
        }
        this.drugId = drugId;
        new Thread(() -> sendPendingDeletes(drugId)).start();
    }
}
