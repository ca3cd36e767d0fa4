/*
 * Requests the same resource and savings composite endpoint as the non-V2 service, on a new
 * thread, expecting a PatientSummary response. All response handling is left to the base class.
 */
package com.dorviza.patientapp.service.resourcesandsavings;

import android.content.Context;

import pharmacy.models.PatientSummary;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import java.util.List;

/**
 * Loads the resources and savings summary from the composite service
 */
public class LoadResourcesAndSavingsV2Service extends BrandApiRequestHandler {
    public LoadResourcesAndSavingsV2Service(Context context, boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    public void loadResourcesAndSavingsV2() {
        new Thread(this::requestResourcesAndSavingsV2).start();
    }

    private void requestResourcesAndSavingsV2() {
        // init BrandApiCall class
        brandApi = new BrandApiCall();
        // Only the PatientSummary response type and the second trailing true argument set this
        // request apart from the one in LoadResourcesAndSavingsService.
        BrandRequest request = new BrandRequest<>(0,
                BrandApiUrls.getBaseUrl() + "api/CompositeService/ResourceAndSaving",
                "", String.class, PatientSummary.class,
                this, createErrorListener(), 1,
                2, true, brandApi, context, showLoader, true, true);

        brandApi.sendRequest(request, "api/CompositeService/ResourceAndSaving", context);
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName
            , boolean isSuccess) {
        // No local handling takes place; the response goes straight to the base class.
        super.onSuccess(response, errorList, serviceName, isSuccess);
    }

}
