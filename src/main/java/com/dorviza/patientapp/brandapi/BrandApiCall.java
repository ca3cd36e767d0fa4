package com.dorviza.patientapp.brandapi;

import android.content.Context;

import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.utils.NetworkUtils;

import app.util3.Logger;

/**
 * This class send the request to Volley.
 * Takes the request as an argument and keeps the request logic.
 */
public class BrandApiCall {

    private String serviceName;

    private BrandRequest request;

    /**
     * Request and service name are stored only when the network is up. Offline, the previous
     * values remain and only foreground requests get a dialog.
     */
    public void sendRequest(final BrandRequest request, final String serviceName, Context context) {
        // Only send when the network is available
        if (NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
            this.request = request;
            this.serviceName = serviceName;
            try {
                AppController.getInstance().addToRequestQueue(this.request, this.serviceName);
            } catch (Exception e) {
                // Enqueue failures are only logged. The caller gets no callback.
                Logger.log(e.getMessage());
            }
        } else {
            if (!request.isBackground()) {
                BrandApiErrorDialogs.showErrorDialogOnUi(context);
            }
        }
    }

    public BrandRequest getRequest() {
        return request;
    }

    public String getServiceName() {
        return serviceName;
    }
}
