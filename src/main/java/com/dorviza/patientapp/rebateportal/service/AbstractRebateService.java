/*
 * Base for the rebate portal services. Subclasses build a RebateJsonRequest with themselves as the
 * response listener and getErrorListener for failures, and both paths are forwarded to the
 * caller's listener.
 */
package com.dorviza.patientapp.rebateportal.service;

import android.content.Context;

import com.dorviza.patientapp.rebateportal.RebateApiCall;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.android.volley.Response;

/**
 * Base of the rebate portal services: passes responses and Volley errors to the listener set by
 * the caller.
 */
public abstract class AbstractRebateService implements RebateResponseListener {

    protected Context context;
    protected RebateApiCall apiCall;
    protected RebateResponseListener listener;

    public void setListener(RebateResponseListener listener) {
        this.listener = listener;
    }

    protected Response.ErrorListener getErrorListener() {
        // Dismisses the loading dialog first. The service name is read from apiCall, so a subclass
        // must assign apiCall before sending.
        return error -> {
            LoadingDialogHelper.dismiss();
            onError(apiCall.getServiceName(), error);
        };
    }

    @Override
    public void onSuccess(Object response, Object error, String serviceName, boolean isSuccess) {
        // Without a listener, results are dropped silently.
        if (listener != null) {
            listener.onSuccess(response, error, serviceName, isSuccess);
        }
    }

    @Override
    public void onError(String serviceName, Object error) {
        if (listener != null) {
            listener.onError(serviceName, error);
        }
    }
}
