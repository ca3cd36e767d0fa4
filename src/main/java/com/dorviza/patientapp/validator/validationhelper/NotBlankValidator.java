/*
 * Passes when the text has at least one character left after TextUtils trims leading and trailing
 * characters at or below a space, so "   " fails.
 */
package com.dorviza.patientapp.validator.validationhelper;

import android.text.TextUtils;

import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public class NotBlankValidator extends Validator{

    public NotBlankValidator(String message) {
        super(message);
    }


    @Override
    public boolean isValid(ValidatedEditText et) {
        return TextUtils.getTrimmedLength(et.getText()) > 0;
    }

    @Override
    public boolean isValidAnimated(UpadacAnimatedEditText et) {
        return TextUtils.getTrimmedLength(et.getText()) > 0;
    }
}
