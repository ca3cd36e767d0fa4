/*
 * Group that passes only when every member passes, checking members in insertion order and
 * stopping at the first failure.
 */
package com.dorviza.patientapp.validator.validationhelper;

import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public class AndValidatorGroup extends ValidatorGroup {

    public AndValidatorGroup() {
        super(null);
    }


    @Override
    public boolean isValid(ValidatedEditText et) {

        // On a failure the failing member's message is copied into the group, which is what
        // showError displays; an empty group passes.
        for (Validator v : validators) {
            if (!v.isValid(et)) {
                errorMessage = v.getErrorMessage();
                return false;
            }

        }

        return true;
    }

    @Override
    public boolean isValidAnimated(UpadacAnimatedEditText et) {

        for (Validator v : validators) {
            if (!v.isValidAnimated(et)) {
                errorMessage = v.getErrorMessage();
                return false;
            }

        }

        return true;
    }

}
