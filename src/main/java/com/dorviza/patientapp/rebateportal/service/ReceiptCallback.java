/*
 * Forwards each response or error from a receipt-claim request to the ReceiptSubmissionService
 * that sent it.
 */
package com.dorviza.patientapp.rebateportal.service;

import com.dorviza.patientapp.rebateportal.RebateResponseListener;

/**
 * One instance is made per claim in ReceiptSubmissionService.enqueueClaim.
 */
class ReceiptCallback implements RebateResponseListener {
    final ReceiptSubmissionService service;

    ReceiptCallback(final ReceiptSubmissionService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object response, Object error, String serviceName, boolean isSuccess) {
        // Passes all four arguments unchanged to the service's own handler.
        service.onSuccess(response, error, serviceName, isSuccess);
    }

    @Override
    public void onError(String serviceName, Object error) {
        service.onError(serviceName, error);
    }
}
