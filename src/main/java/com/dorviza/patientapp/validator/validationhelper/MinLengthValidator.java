package com.dorviza.patientapp.validator.validationhelper;

import android.text.TextUtils;

import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

/**
 * Validation type 0: the text must hold at least one character (whitespace counts, unlike
 * NotBlankValidator).
 */
public class MinLengthValidator extends Validator {

    public MinLengthValidator(String message) {
        super(message);
    }

    @Override
    public boolean isValid(ValidatedEditText et) {
        return !TextUtils.isEmpty(et.getText());
    }

    @Override
    public boolean isValidAnimated(UpadacAnimatedEditText et) {
        return !TextUtils.isEmpty(et.getText());
    }
}
