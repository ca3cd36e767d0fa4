/*
 * Posts a reminder receipt to the fulfillment audit endpoint from a new thread. On a successful
 * response, it deletes the local reminder log row whose client id was given with the receipt.
 */
package app.reminder;

import android.content.Context;

import app.reminder.model.ReminderReceipt;

import com.dorviza.patientapp.access.MedicationReminderLogDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import java.util.List;

public class FulfillmentAuditService extends BrandApiRequestHandler {
    /**
     * Holds one key per instance. Calling submitAudit again before a response arrives replaces it,
     * so the success path deletes the newer key.
     */
    private int auditPrimaryKey;
    public FulfillmentAuditService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    private void sendAudit(ReminderReceipt receipt) {
        brandApi = new BrandApiCall();
        BrandRequest<ReminderReceipt, String> req = new BrandRequest<>(1,
                BrandApiUrls.getBaseUrl() + "api/MedicationReminderFulfillmentAudit/Create", receipt, ReminderReceipt.class, String.class, this, createErrorListener(), 1,
                2, true, brandApi, context, showLoader);
        brandApi.sendRequest(req, "api/MedicationReminderFulfillmentAudit/Create", context);
    }

    public void submitAudit(ReminderReceipt receipt, int primaryKey) {
        auditPrimaryKey = primaryKey;
        // The key is stored before the thread starts, so it is already set when the response comes
        // back.
        new Thread(() -> sendAudit(receipt)).start();
    }

    @Override
    public void onSuccess(Object data, List errorMsgList, String requestTag, boolean responseStatus) {
        // The base handler processes the response first, and the local deletion comes after it.
        super.onSuccess(data, errorMsgList, requestTag, responseStatus);

        if(responseStatus){
            MedicationReminderLogDao.deleteByClientId(auditPrimaryKey);
        }
    }
}
