/*
 * Builds a BrandRequest for api/Registration/GetProfile with an empty String body and a
 * ConsumerProfileResult answer, with this handler as the response listener, and sends it through a
 * new BrandApiCall.
 */
package profile;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import app.consumer.ConsumerProfileResult;

/**
 * Reads the signed-in patient's profile. The listener gets a ConsumerProfileResult.
 */
public class FetchProfileTask extends BrandApiRequestHandler {

    public FetchProfileTask(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        // Stored unchanged as showLoader.
        this.showLoader = isBackgroundCall;
    }

    public void execute() {
        fetchProfile();
    }

    public void fetchProfile() {
        // Each fetch makes its own BrandApiCall, which is given to the request and then used to
        // send it.
        brandApi = new BrandApiCall();
        BrandRequest<String, ConsumerProfileResult> request = new BrandRequest<>(0, BrandApiUrls.getBaseUrl() + "api/Registration/GetProfile", "", String.class, ConsumerProfileResult.class, this, createErrorListener(), 1, 2, true, brandApi, context, showLoader);
        brandApi.sendRequest(request, "api/Registration/GetProfile", context);
    }
}
