/*
 * Group that passes as soon as any member passes; an empty group fails. It does not overwrite
 * errorMessage, so the message stays the one given to the constructor.
 */
package com.dorviza.patientapp.validator.validationhelper;

import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public class OrValidatorGroup extends ValidatorGroup {


    public OrValidatorGroup(String message, Validator... validators) {
        super(message, validators);
    }


    @Override
    public boolean isValid(ValidatedEditText et) {


        for (Validator v : validators) {
            if (v.isValid(et)) {
                return true;
            }
        }

        return false;

    }

    @Override
    public boolean isValidAnimated(UpadacAnimatedEditText et) {
        for (Validator v : validators) {
            if (v.isValidAnimated(et)) {
                return true;
            }
        }

        return false;
    }
}
