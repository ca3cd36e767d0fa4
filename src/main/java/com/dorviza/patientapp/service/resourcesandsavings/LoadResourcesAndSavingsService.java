/*
 * Requests the resource and savings composite data on a new thread, expecting a PatientProfile
 * response. All response handling is left to the base class.
 */
package com.dorviza.patientapp.service.resourcesandsavings;

import android.content.Context;

import pharmacy.models.PatientProfile;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import java.util.List;

/**
 * Loads the resources and savings data from the composite service
 */
public class LoadResourcesAndSavingsService extends BrandApiRequestHandler {
	public LoadResourcesAndSavingsService(Context context, boolean isBackgroundCall) {
		this.context = context;
		this.showLoader = isBackgroundCall;
	}

	public void loadResourcesAndSavings() {
		new Thread(this::requestResourcesAndSavings).start();
	}

	private void requestResourcesAndSavings() {
		// init BrandApiCall class
		brandApi = new BrandApiCall();
		// The V2 service calls the same endpoint. This request differs by expecting PatientProfile
		// and by the single extra true argument after showLoader.
		BrandRequest request = new BrandRequest<>(0,
				BrandApiUrls.getBaseUrl() + "api/CompositeService/ResourceAndSaving",
				"", String.class, PatientProfile.class,
				this, createErrorListener(), 1,
				2, true, brandApi, context, showLoader, true);

		brandApi.sendRequest(request, "api/CompositeService/ResourceAndSaving", context);
	}

	@Override
	public void onSuccess(Object response, List errorList, String serviceName
			, boolean isSuccess) {
		// Delegates unchanged; no local state is touched.
		super.onSuccess(response, errorList, serviceName, isSuccess);
	}
}
