/*
 * Validator that accepts every input in both check methods and carries no error message;
 * ValidatedEditTextBehavior uses it for validation type 2.
 */
package com.dorviza.patientapp.validator.validationhelper;

import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public class AlwaysValidValidator extends Validator {

    public AlwaysValidValidator() {
        // A null message makes hasErrorMessage false.
        super(null);
    }


    @Override
    public boolean isValid(ValidatedEditText et) {
        return true;
    }

    @Override
    public boolean isValidAnimated(UpadacAnimatedEditText et) {
        return true;
    }
}
