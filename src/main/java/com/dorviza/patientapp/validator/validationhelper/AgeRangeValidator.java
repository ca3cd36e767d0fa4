/*
 * Accepts an empty field, or a date whose age DateTimeUtils.isAgeInRange places between ageFrom
 * and ageTo; both check methods share the same logic.
 */
package com.dorviza.patientapp.validator.validationhelper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

import app.util4.DateTimeUtils;

import java.util.Date;

public class AgeRangeValidator extends Validator {

    private final int ageFrom;
    private final int ageTo;


    public AgeRangeValidator(String customErrorMessage, final int ageFrom,final int ageTo) {
        super(customErrorMessage);
        this.ageFrom = ageFrom;
        this.ageTo = ageTo;
    }


    @SuppressLint("SimpleDateFormat")
    @Override
    public boolean isValid(ValidatedEditText et) {

        // Empty text passes, so whether a value is present is left to NotBlankValidator.
        if (TextUtils.isEmpty(et.getText())) return true;

        Date currentDate = DateTimeUtils.dateOrDefault(null, et.getText());

        // Both bounds must be positive; with either at its attribute default of 0, every non-empty
        // entry fails.
        if(ageFrom > 0 && ageTo > 0){
            return DateTimeUtils.isAgeInRange(currentDate.getTime(),ageFrom,ageTo);
        }
        return false;


    }

    @Override
    public boolean isValidAnimated(UpadacAnimatedEditText et) {
        // Same rule as isValid, applied to the animated field type.
        if (TextUtils.isEmpty(et.getText())) return true;

        Date currentDate = DateTimeUtils.dateOrDefault(null, et.getText());

        if(ageFrom > 0 && ageTo > 0){
            return DateTimeUtils.isAgeInRange(currentDate.getTime(),ageFrom,ageTo);
        }
        return false;
    }


}
