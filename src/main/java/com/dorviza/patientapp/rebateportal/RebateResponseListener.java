package com.dorviza.patientapp.rebateportal;

/**
 * Receives the rebate portal's parsed response, or the Volley error.
 */
public interface RebateResponseListener {

    void onSuccess(Object response, Object error, String serviceName, boolean isSuccess);

    void onError(String serviceName, Object error);
}
