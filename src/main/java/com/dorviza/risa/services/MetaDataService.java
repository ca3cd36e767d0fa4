/*
 * Requests named metadata types from the V2 MetaData endpoint on a background thread, each type
 * tagged with the same fixed version. When the first requested type is AppPreference and the call
 * succeeds with a body, the raw string response goes to FeedbackResponseHandler. Failures may log
 * the preference JSON through ConfigRepository. Both callbacks then defer to the base handler.
 */
package com.dorviza.risa.services;

import android.content.Context;

import app.feedback.FeedbackResponseHandler;
import metadata.MetaDataRequest;
import metadata.MetaDataType;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;

import java.util.ArrayList;
import java.util.List;

public class MetaDataService extends BrandApiRequestHandler implements BrandResponseListener {
    /**
     * Set by each fetch from the first type name only and read in onSuccess, so a later fetch on
     * the same instance replaces it.
     */
    private boolean isAppPreference;

    public MetaDataService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    /**
     * Gives every requested name the same version string, keeping the names in their given order.
     */
    private MetaDataRequest buildRequest(List<String> metaDataTypes) {
        MetaDataRequest request = new MetaDataRequest();
        List<MetaDataType> metaDataTypeList = new ArrayList<>();
        for (String metaDataType : metaDataTypes) {
            MetaDataType dataType = new MetaDataType();
            dataType.setName(metaDataType);
            dataType.setVersion("19.0");
            metaDataTypeList.add(dataType);
        }
        request.setMetaDataTypes(metaDataTypeList);
        return request;
    }

    private void storeResponse(String response) {
        FeedbackResponseHandler feedbackResponseHandler = new FeedbackResponseHandler();
        feedbackResponseHandler.onResponse(response);
    }

    /**
     * A successful call with a null body falls into the else branch and logs the preference JSON,
     * just like a failed call. The body is cast to String, matching the String response class
     * given in fetchMetaData.
     */
    @Override
    public void onSuccess(Object object, List errors, String serviceName, boolean isSuccess) {
        if (isSuccess && object != null) {
            if (isAppPreference) {
                storeResponse((String) object);
            }
        } else {
            ConfigRepository.logPreferenceJson();
        }
        super.onSuccess(object, errors, serviceName, isSuccess);
    }

    @Override
    public void onError(String serviceName, List errors) {
        // The preference JSON is logged only when the app version changed or no last-update time
        // is stored.
        String appPrefLastUpdateTime = EncryptedPrefsManager.getInstance().getDecryptedString("AppPreferenceLastUpdatedTime", null);
        boolean isAppVersionChanged = AppUtils.checkAppVersionChanged();
        if (isAppVersionChanged || appPrefLastUpdateTime == null) {
            ConfigRepository.logPreferenceJson();
        }
        super.onError(serviceName, errors);
    } 

    private void fetchMetaData(List metaDataTypes){
        // A null or empty list sends nothing. Only element 0 is compared, so ["AppPreference",
        // "X"] sets the flag and ["X", "AppPreference"] does not.
        if(metaDataTypes != null && !metaDataTypes.isEmpty()) {
            isAppPreference = "AppPreference".equalsIgnoreCase((String) metaDataTypes.get(0));
            brandApi = new BrandApiCall();
            BrandRequest brandRequest = new BrandRequest<>(1,
                    BrandApiUrls.getBaseUrl() + "api/V2/MetaData", buildRequest(metaDataTypes),
                    MetaDataRequest.class, String.class, this, createErrorListener(), 1, 2,
                    false, brandApi, context, showLoader);
            brandApi.sendRequest(brandRequest, "api/V2/MetaData", context);
        }
    }

    /**
     * Returns at once; the request is built and sent on a new thread.
     */
    public void fetchMetaDataAsync(List<String> metaDataTypes){

        new Thread(() -> {
            fetchMetaData(metaDataTypes);
        }).start();
    }

}
