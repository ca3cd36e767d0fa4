/*
 * Single-method callback signalling that an operation has finished.
 */
package com.dorviza.patientapp.customview;

public interface CompletionCallback {
    void onFinished();
}
