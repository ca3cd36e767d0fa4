/*
 * Posts one channel's reminder removal and flags that channel in encrypted prefs once the server
 * reports success. syncRemoval stores the channel before sending, and onSuccess reads that field
 * back to build the key, so an instance should carry one removal at a time.
 */
package app.reminder;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Tells the server that the reminders of one channel (App, Email, Phone, Text) were removed. A
 * successful call sets TAG_{CHANNEL}_REMOVE_REMINDER_SYNC_STATUS, so OfflineSyncManager stops
 * resending it.
 */
public class ReminderRemovalService extends BrandApiRequestHandler {

    /**
     * Written by syncRemoval and read by onSuccess to name the flag.
     */
    private String reminderType;

    public ReminderRemovalService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    public void syncRemoval(String reminderType) {
        this.reminderType = reminderType;
        brandApi = new BrandApiCall();
        // The body is the one-entry map {"ReminderType": reminderType}.
        BrandRequest brandRequest = new BrandRequest(1, BrandApiUrls.getBaseUrl() + "api/MedicationReminder/RemoveMedicationReminder", Collections.singletonMap("ReminderType", reminderType), Map.class, String.class, this, createErrorListener(), 1, 2, true, brandApi, context, showLoader);
        brandApi.sendRequest(brandRequest, "api/MedicationReminder/RemoveMedicationReminder", context);
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        if (isSuccess) {
            // For "Text" the key is TAG_TEXT_REMOVE_REMINDER_SYNC_STATUS. A failed call writes
            // nothing, so a flag set earlier stays true.
            EncryptedPrefsManager.getInstance().putBoolean("TAG_" + reminderType.toUpperCase() + "_REMOVE_REMINDER_SYNC_STATUS", true);
        }
        // The flag is stored before the base handler runs.
        super.onSuccess(response, errorList, serviceName, isSuccess);
    }
}
