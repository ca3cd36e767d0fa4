/*
 * Reports to a caller whether an operation completed or failed.
 */
package com.dorviza.patientapp.customview;

public interface SymptomCallback {
     void onComplete();
     void onError();
}
