/*
 * Checks whether a zip code belongs to a given state. On a background thread it requests postal
 * data for the zip and reads State_Code from the nested JSON response. It compares that code with
 * the given state code, ignoring case. The Boolean result goes to the base onSuccess together with
 * the original error and success flag, and errors are forwarded to the base onError.
 */
package com.dorviza.risa.services;

import android.content.Context;

import com.dorviza.patientapp.rebateportal.RebateApiCall;
import com.dorviza.patientapp.rebateportal.RebateJsonRequest;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.AbstractRebateService;
import com.dorviza.patientapp.utils.JsonUtils;

import app.util3.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class PostalCodeService extends AbstractRebateService {
    public PostalCodeService(final Context context) {
        this.context = context;
    }

    private void requestPostalData(String zipCode, String stateCode) {
        apiCall = new RebateApiCall();
        // The base URL can be overridden by the patientapp.url.postaldata system property; the zip
        // is appended as the PostalCode query parameter.
        String url = System.getProperty("patientapp.url.postaldata", "https://api.rebates.example/v1/postaldata") + "?PostalCode=" + zipCode;
        RebateJsonRequest request = new RebateJsonRequest<>(0,
                url,
                "", String.class, Object.class,
                new RebateResponseListener() {
                    @Override
                    public void onSuccess(Object object, Object error, String serviceName, boolean isSuccess) {
                        // The response object is converted to a JSON string and parsed again. If
                        // any level of the path is missing, JSONException is logged and the result
                        // stays false, while isSuccess passes through unchanged. A code of "tx"
                        // checked against "TX" gives true.
                        String json = JsonUtils.toJson(object);
                        boolean success = false;
                        try {
                            JSONObject jsonObj = new JSONObject(json);
                            String code = jsonObj.getJSONObject("getPostalDataByZipResponse")
                                    .getJSONObject("getPostalDataByZipResponseElement")
                                    .getJSONObject("PostalData_Group").getString("State_Code");
                            success = code.equalsIgnoreCase(stateCode);
                        } catch (JSONException e) {
                            Logger.log(e.getMessage());
                        }
                        // PostalCodeService.super calls the base class implementation from inside
                        // the anonymous listener; an unqualified onSuccess would resolve to this
                        // listener's own method.
                        PostalCodeService.super.onSuccess(success, error, serviceName, isSuccess);
                    }

                    @Override
                    public void onError(String serviceName, Object errorDescription) {
                        PostalCodeService.super.onError(serviceName, errorDescription);
                    }},
                apiCall, getErrorListener(), context);
        apiCall.sendRequest(request, url, context);
    }

    /**
     * Returns at once; the request is sent from a new thread.
     */
    public void lookupPostalDataAsync(String zipCode, String stateCode) {
        new Thread(() -> {
            requestPostalData(zipCode, stateCode);
        }).start();
    }

}
