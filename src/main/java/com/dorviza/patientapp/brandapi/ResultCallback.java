/*
 * Callback that receives either a typed result or a list of error details, each with a message.
 */
package com.dorviza.patientapp.brandapi;

import app.model.error.ErrorDetail;

import java.util.List;

public interface ResultCallback<T> {
    void onResult(T result, String errorMessage);
    void onListResult(List<ErrorDetail> result, String errorMessage);
}
