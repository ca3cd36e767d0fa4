/*
 * Base validator holding one error message and two checks, one for ValidatedEditText and one for
 * UpadacAnimatedEditText.
 */
package com.dorviza.patientapp.validator.validationhelper;

import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

 abstract public class Validator {

    /**
     * Package-private so groups can overwrite it with a failing member's message.
     */
    String errorMessage;

    Validator(String customErrorMessage) {
        errorMessage = customErrorMessage;
    }

    public abstract boolean isValid(ValidatedEditText et);
    public abstract boolean isValidAnimated(UpadacAnimatedEditText et);

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean hasErrorMessage() {
        // A null message means there is nothing for showError to display.
        return errorMessage != null;
    }
}
