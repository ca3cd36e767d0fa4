/*
 * Checks text length in one of two modes. With minLength 0 it accepts only empty text or exactly
 * maxLength characters; for example, with maxLength 10, "" and a 10-character entry pass but 9
 * characters fail. Otherwise it accepts the inclusive range, so with bounds 2 and 5, lengths 2
 * through 5 pass and empty text fails.
 */
package com.dorviza.patientapp.validator.validationhelper;

import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public class LengthValidator extends Validator{

    private final int minLength;
    private final int maxLength;

    public LengthValidator(String message, int minLength, int maxLength) {
        super(message);
        this.minLength = minLength;
        this.maxLength = maxLength;
    }
    @Override
    public boolean isValid(ValidatedEditText text) {
        int length = text.getText().length();
        if(minLength==0){
            return length > 0 && length != maxLength ? false : true;
        }else {
            return length < minLength || length > maxLength ? false : true;
        }

    }

    @Override
    public boolean isValidAnimated(UpadacAnimatedEditText text) {
        int length = text.getText().length();
        if(minLength==0){
            return length > 0 && length != maxLength ? false : true;
        }else {
            return length < minLength || length > maxLength ? false : true;
        }
    }
}
