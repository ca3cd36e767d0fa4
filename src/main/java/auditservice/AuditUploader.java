/*
 * Posts a built ObbeMexRequest to the api/Account/CreateObbeMex endpoint through BrandApiCall.
 * This handler is passed in as a listener, next to the error listener from createErrorListener.
 */
package auditservice;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import app.obbemex.ObbeMexRequest;

/**
 * Uploads the logon and logout rows built by ObbeMexManager.
 */
public class AuditUploader extends BrandApiRequestHandler {

    /**
     * isBackgroundCall is stored in showLoader as it is, and both fields are then passed into each
     * BrandRequest.
     */
    public AuditUploader(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    public void upload(ObbeMexRequest request) {
        // Each upload gets a new BrandApiCall, and the same instance goes into the request and
        // then sends it.
        brandApi = new BrandApiCall();
        BrandRequest brandRequest = new BrandRequest(1, BrandApiUrls.getBaseUrl() + "api/Account/CreateObbeMex", request, ObbeMexRequest.class, String.class, this, createErrorListener(), 1, 2, true, brandApi, context, showLoader);
        brandApi.sendRequest(brandRequest, "api/Account/CreateObbeMex", context);
    }
}
