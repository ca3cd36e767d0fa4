/*
 * Sends a new app PIN to the V2 UpdateProfile endpoint on a worker thread, wrapping it in an
 * AppPinRequest body and expecting a String reply. It does not declare BrandResponseListener or
 * override its callbacks, yet it passes itself as listener, so replies go to the handling
 * inherited from BrandApiRequestHandler.
 */
package app.account.api;

import app.account.AppPinRequest;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

public class UpdateProfileService extends BrandApiRequestHandler {

    public UpdateProfileService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    public void updateProfile(String pin) {
        new Thread(() -> sendUpdateProfile(pin)).start();
    }

    private void sendUpdateProfile(String pin) {
        // A null or empty PIN sends no request at all.
        if (pin != null && !pin.isEmpty()) {
            AppPinRequest appPin = new AppPinRequest();
            appPin.setCompleteAppPin(pin);
            brandApi = new BrandApiCall();
            BrandRequest brandRequest = new BrandRequest(1, BrandApiUrls.getBaseUrl() + "api/V2/Registration/UpdateProfile", appPin, AppPinRequest.class, String.class, this, createErrorListener(), 2, 2, true, brandApi, context, showLoader);
            brandApi.sendRequest(brandRequest, "api/V2/Registration/UpdateProfile", context);
        }
    }
}
