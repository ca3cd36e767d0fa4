/*
 * Fetches medication reminders from a single endpoint and picks the class used to parse the reply
 * from two encrypted preference flags. A true PREF_IS_RISA wins and gives
 * MedicationReminderResponse. Otherwise a true PREF_IS_UPADAC gives reminder.ContentResponse.
 * Otherwise app.medication.ContentResponse is used. Every reply goes unchanged to the listener
 * when one is set.
 */
package app.reminder;

import app.medication.ContentResponse;
import app.reminder.model2.MedicationReminderResponse;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import java.util.List;

public class MedicationReminderService extends BrandApiRequestHandler {
    public MedicationReminderService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    /**
     * Reads the brandApi field without creating it, so it depends on fetchReminders having set
     * brandApi first.
     */
    private void requestRisaReminders() {

        BrandRequest<String, MedicationReminderResponse> request = new BrandRequest<>(0,
                BrandApiUrls.getBaseUrl() + "api/V4/MedicationReminder/GetMedicationReminder", "", String.class, MedicationReminderResponse.class, this, createErrorListener(), 4,
                2, true, brandApi, context, showLoader);
        brandApi.sendRequest(request, "api/V4/MedicationReminder/GetMedicationReminder", context);
    }
    private void requestUpadacReminders() {

        // reminder.ContentResponse is a separate class from the imported
        // app.medication.ContentResponse.
        BrandRequest<String, reminder.ContentResponse> request = new BrandRequest<>(0,
                BrandApiUrls.getBaseUrl() + "api/V4/MedicationReminder/GetMedicationReminder", "", String.class, reminder.ContentResponse.class, this, createErrorListener(), 4,
                2, true, brandApi, context, showLoader);
        brandApi.sendRequest(request, "api/V4/MedicationReminder/GetMedicationReminder", context);
    }

    @Override
    public void onSuccess(Object data, List errorMsgList, String requestTag, boolean responseStatus) {
        // Nothing is stored locally, so a null listener means the reply is dropped.
        if (listener != null) {
            listener.onSuccess(data, errorMsgList, requestTag, responseStatus);
        }
    }

    @Override
    public void setListener(BrandResponseListener listener) {
        this.listener = listener;
    }

    public void fetchReminders() {
        // Created before the branch because both private request methods use this field.
        brandApi = new BrandApiCall();
        // A missing flag counts as false, and when both flags are true the Risa request is sent.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", Boolean.FALSE)) {
            requestRisaReminders();
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", Boolean.FALSE)) {
            requestUpadacReminders();
        } else {
            // Default case: the same URL, parsed as app.medication.ContentResponse.
            BrandRequest<String, ContentResponse> request = new BrandRequest<>(0,
                    BrandApiUrls.getBaseUrl() + "api/V4/MedicationReminder/GetMedicationReminder", "", String.class, ContentResponse.class, this, createErrorListener(), 4,
                    2, true, brandApi, context, showLoader);
            brandApi.sendRequest(request, "api/V4/MedicationReminder/GetMedicationReminder", context);
        }
    }
}
