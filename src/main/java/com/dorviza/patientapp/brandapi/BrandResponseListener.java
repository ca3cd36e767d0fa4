/*
 * Callback contract for brand requests; onSuccess also receives failed results, with their errors
 * and a false flag.
 */
package com.dorviza.patientapp.brandapi;

import java.util.List;

import app.model.error.ErrorDetail;

public interface BrandResponseListener<T> {

    void onSuccess(T response, List<ErrorDetail> errorDetails, String serviceName, boolean isNeedToSaveTheTokenMainRequest);

    void onError(final String serviceName, List<ErrorDetail> errorDetails);

}
