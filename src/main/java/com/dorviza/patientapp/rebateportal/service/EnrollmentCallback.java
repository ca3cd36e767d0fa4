/*
 * Forwards each response or error from a rebate request to the EnrollmentService that created it.
 */
package com.dorviza.patientapp.rebateportal.service;

import com.dorviza.patientapp.rebateportal.RebateResponseListener;

/**
 * One instance is made per manage-profile request in EnrollmentService.sendRequest.
 */
class EnrollmentCallback implements RebateResponseListener {
    final EnrollmentService service;

     EnrollmentCallback(final EnrollmentService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object response, Object error, String serviceName, boolean isSuccess) {
        // Passes all four arguments unchanged to the service's same-named handler.
        service.onSuccess(response, error, serviceName, isSuccess);
    }

    @Override
    public void onError(String serviceName, Object error) {
        service.onError(serviceName, error);
    }
}
