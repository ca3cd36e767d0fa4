package com.dorviza.patientapp.rebateportal;

import android.content.Context;

import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.brandapi.BrandApiErrorDialogs;
import com.dorviza.patientapp.utils.NetworkUtils;

/**
 * Sends rebate portal requests on the default Volley queue, keeping the request and service name.
 * Offline, nothing is sent and the error dialog is shown.
 */
public class RebateApiCall {

    private String serviceName;

    private RebateJsonRequest request;

    public void sendRequest(final RebateJsonRequest request, final String serviceName, Context context) {
        if (NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
            this.request = request;
            this.serviceName = serviceName;
            AppController.getInstance().addToDefaultRequestQueue(request);
        } else {
            BrandApiErrorDialogs.showErrorDialogOnUi(context);
        }
    }

    public RebateJsonRequest getRequest() {
        return request;
    }

    public String getServiceName() {
        return serviceName;
    }
}
