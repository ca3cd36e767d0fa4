/*
 * Uploads locally stored symptom logs for one drug and records the entries the server sends back.
 * syncForDrug claims the static OfflineSyncManager.syncFinished flag and stores the drug id. It
 * then starts a thread for uploadPendingLogs, which picks either the full or the incremental
 * query. A non-empty result is posted from a further thread by postSymptomsLog. onSuccess inserts
 * each returned entry on its own thread and clears the flag. The error path also clears the flag,
 * so only one upload is in flight at a time across all instances.
 */
package app.symptoms;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.service.OfflineSyncManager;
import com.dorviza.patientapp.utils.AppUtils;

import app.activitylog.ActivityLogger;
import app.dormeto.ContentResultDormeToResponse;
import app.dormeto.DormeTo;
import app.dormeto.DormeToList;
import app.dormeto.DormeToResponse;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CreateSymptomsLogService extends BrandApiRequestHandler implements BrandResponseListener {
    /**
     * Shared by all threads of this instance; a later syncForDrug call overwrites it.
     */
    private int drugId;

    public CreateSymptomsLogService(Context context) {
        this.context = context;
    }


    private void postSymptomsLog(DormeToList dormeToList) {
        brandApi = new BrandApiCall();
        String url = BrandApiUrls.getBaseUrl() + "api/MedicationConsumption/CreateSymptomsLog";
        // The error lambda clears syncFinished before delegating to createErrorListener, so a
        // failed request does not leave syncForDrug returning early forever.
        BrandRequest<DormeToList, ContentResultDormeToResponse> brandRequest = new BrandRequest<>(1, url, dormeToList,
                DormeToList.class, ContentResultDormeToResponse.class, this, error -> {
                    OfflineSyncManager.syncFinished = false;
                    createErrorListener().onErrorResponse(error);
                },
                1, 2, true,
                brandApi, context, true);
        // Set as the request is queued (before, so a quick response can't clear it first), and
        // syncForDrug returns early until the response or a failed request clears it.
        OfflineSyncManager.syncFinished = true;
        brandApi.sendRequest(brandRequest, "api/MedicationConsumption/CreateSymptomsLog", context);
    }

    private void uploadPendingLogs(int drugId) {
        ActivityLogger activityLogger = new ActivityLogger();
        List<DormeTo> dormeToList;
        String lastUpadtedTime = EncryptedPrefsManager.getInstance().getDecryptedString("AppPreferenceLastUpdatedTime", null);
        // A changed app version or no stored last-update time selects queryAllLogs. Otherwise
        // queryLogsSince is used. Both queries get the same two arguments.
        if ((AppUtils.checkAppVersionChanged() || lastUpadtedTime == null)) {
            dormeToList = activityLogger.queryAllLogs(0, drugId);
        } else {
            dormeToList = activityLogger.queryLogsSince(0, drugId);
        }
        // A null or empty result sends nothing and clears the sync flag.
        if (dormeToList != null && !dormeToList.isEmpty()) {
            DormeToList dormeToList1 = new DormeToList(dormeToList);
            // Posting runs on yet another thread. syncFinished stays set until the response or
            // error callback clears it.
            new Thread(() -> postSymptomsLog(dormeToList1)).start();
        } else {
            OfflineSyncManager.syncFinished = false;
        }
    }

    private void storeDormeTo(ActivityLogger activityLogger, Date symptomDate, DormeToResponse dormeToResponse) {
        Date truncatedDate = AppUtils.truncateToDay(symptomDate);
        long symptomTime = truncatedDate.getTime();
        String dormeToId = dormeToResponse.getDormeToIdString();
        // A response entry without an id throws NullPointerException on this worker thread, so
        // that entry is not inserted. Other entries run on their own threads and are unaffected.
        Objects.requireNonNull(dormeToId);
        // Uses the drugId field as it is when the thread runs, not as it was when the request was
        // sent.
        activityLogger.insertDormeTo(1, symptomTime, drugId, dormeToId);
    }

    @Override
    public void onSuccess(Object response, List errors, String serviceCallerType, boolean isResponceOk) {
        // Only an OK, non-null response is stored. The cast relies on the response class given to
        // the BrandRequest.
        if (isResponceOk && response != null) {
            ContentResultDormeToResponse dormeToSyncResponse = (ContentResultDormeToResponse) response;

            if (dormeToSyncResponse.getDormeToList() != null) {
                for (DormeToResponse dormeToResponse : dormeToSyncResponse.getDormeToList()) {
                    // The date string is parsed with an ISO-style pattern with a numeric zone.
                    // Each entry gets its own ActivityLogger and thread.
                    Date symptomDate = AppUtils.parseDate(dormeToResponse.getSymptomDateString(), "yyyy-MM-dd'T'HH:mm:ssZ");
                    ActivityLogger activityLogger = new ActivityLogger();
                    new Thread(() -> storeDormeTo(activityLogger, symptomDate, dormeToResponse)).start();
                }
            }
        }
        // Cleared on every success callback, OK or not, so the next syncForDrug can proceed.
        OfflineSyncManager.syncFinished = false;
        super.onSuccess(response, errors, serviceCallerType, isResponceOk);
    }

    public void syncForDrug(int drugId) {
        // The flag is static, so the check-and-set is locked on the class to make it atomic across
        // instances. A call made while a sync is in flight returns without doing anything.
        synchronized (CreateSymptomsLogService.class) {
            if (OfflineSyncManager.syncFinished) {
                return;
            }
            OfflineSyncManager.syncFinished = true;
        }
        // Kept in a field because storeDormeTo reads it only when the response arrives.
        this.drugId = drugId;
        new Thread(() -> uploadPendingLogs(drugId)).start();
    }
}
