/*
 * Requests the consumer's time zone from the reminder API. When the call succeeds with data, it
 * stores the time zone and preferred time in encrypted preferences. Every result, including
 * failures, is then passed on to the listener if one is set.
 */
package app.reminder;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import timezone.ConsumerTimeZoneResponse;

import java.util.List;

public class ConsumerTimeZoneService extends BrandApiRequestHandler {
    public ConsumerTimeZoneService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        // The isBackgroundCall argument is stored as showLoader, which each request receives.
        this.showLoader = isBackgroundCall;
    }
    public void fetchTimeZone() {
        // A fresh BrandApiCall is created for each fetch, so every request uses its own caller.
        brandApi = new BrandApiCall();
        // The request body is an empty string, and the reply is parsed as
        // ConsumerTimeZoneResponse. This handler receives success and createErrorListener receives
        // errors.
        BrandRequest<String, ConsumerTimeZoneResponse> req = new BrandRequest<>(0,
                BrandApiUrls.getBaseUrl() + "api/MedicationReminder/GetConsumerTimeZone", "", String.class, ConsumerTimeZoneResponse.class, this, createErrorListener(), 1,
                2, true, brandApi, context, showLoader);
        brandApi.sendRequest(req, "api/MedicationReminder/GetConsumerTimeZone", context);
    }

    @Override
    public void onSuccess(Object data, List errorMsgList, String requestTag, boolean responseStatus) {

        // Preferences are written only when the status is true and the data is not null. Otherwise
        // the stored values are left as they were.
        if(responseStatus){
            ConsumerTimeZoneResponse consumerTimeZoneResponse = (ConsumerTimeZoneResponse) data;
            if(consumerTimeZoneResponse != null){
                EncryptedPrefsManager.getInstance().putEncryptedString("TAG_CONSUMER_TIME_ZONE", consumerTimeZoneResponse.getTimeZone());
                EncryptedPrefsManager.getInstance().putEncryptedString("TAG_CONSUMER_PREFERRED_TIME", consumerTimeZoneResponse.getPreferredTime());
            }
        }

        // Runs even when the status is false, forwarding the original arguments unchanged.
        if (listener != null) {
            listener.onSuccess(data, errorMsgList, requestTag, responseStatus);
        }
    }
    @Override
    public void setListener(BrandResponseListener listener) {
        this.listener = listener;
    }
}
