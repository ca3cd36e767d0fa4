/*
 * Posts a create-profile request, built from PrescriptionDetails by PatientRequestFactory, to the
 * V2 CreateProfile endpoint on a new thread and expects a String response. Both callbacks pass
 * straight to BrandApiRequestHandler with no local handling.
 */
package com.dorviza.patientapp.service.createprofile;

import android.content.Context;

import app.patient.request.CreateProfileRequest;
import app.patient.request.PatientRequestFactory;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import java.util.List;

public class CreateProfileService extends BrandApiRequestHandler implements BrandResponseListener {

    /**
     * isBackgroundCall is stored as showLoader and handed unchanged to the request.
     */
    public CreateProfileService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    /**
     * A new BrandApiCall is created per call and kept in the inherited brandApi field, with this
     * instance registered as the listener.
     */
    private void sendCreateProfile(PrescriptionDetails prescriptionDetails) {
        brandApi = new BrandApiCall();
        BrandRequest dashboardRequest = new BrandRequest<>(1, BrandApiUrls.getBaseUrl() + "api/V2/Registration/CreateProfile",
                new PatientRequestFactory(prescriptionDetails).createRequest(), CreateProfileRequest.class, String.class, this, createErrorListener(), 1, 2, false, brandApi, context, this.showLoader);
        brandApi.sendRequest(dashboardRequest, "api/V2/Registration/CreateProfile", context);
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        super.onSuccess(response, errorList, serviceName, isSuccess);

    }

    /**
     * Returns immediately; the outcome arrives only through onSuccess or onError.
     */
    public void createProfileAsync(PrescriptionDetails patientData) {
        new Thread(() -> sendCreateProfile(patientData)).start();
    }

    @Override
    public void onError(String serviceName, List list) {
        super.onError(serviceName, list);
    }
}
