/*
 * Sets out what a validated text field implements: a text watcher for input, validation with or
 * without shown errors, error display, setup through initialize, and a pluggable Validator.
 */
package com.dorviza.patientapp.validator;

import android.content.Context;
import android.text.TextWatcher;

import com.dorviza.patientapp.validator.validationhelper.Validator;

/**
 * The validation behaviour behind a validated text field (ValidatedEditTextBehavior).
 */
public interface EditTextValidator {

    boolean isRequired();

    TextWatcher getTextWatcher();

    boolean validate();

    void showError();

    boolean validateShowingErrors(boolean showUIError);

    void setValidator(Validator theValidator) throws IllegalArgumentException;

    void initialize(Context context);
}
