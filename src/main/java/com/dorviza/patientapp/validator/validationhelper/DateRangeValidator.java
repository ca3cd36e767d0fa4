/*
 * Checks a typed date against a minimum age or a single MM/dd/yyyy bound. Checks run in order:
 * empty text passes, an age of at least minAge passes, then minDate alone decides if set, else
 * maxDate alone decides if set, else the date fails. For example, with minAge 18 and minDate
 * "01/01/1900", an adult date passes at the age check, and a younger one passes only if it is on
 * or after that date.
 */
package com.dorviza.patientapp.validator.validationhelper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

import app.util4.DateTimeUtils;

import java.util.Date;

public class DateRangeValidator extends Validator{

    private final String minDate;
    private final String maxDate;
    private final int minAge;

    public DateRangeValidator(String customErrorMessage, final String minDate,
                              final String maxDate,final int minAge) {
        super(customErrorMessage);
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.minAge = minAge;
    }


    @SuppressLint("SimpleDateFormat")
    @Override
    public boolean isValid(ValidatedEditText et) {

        // Empty text passes, so whether a value is present is left to NotBlankValidator.
        if (TextUtils.isEmpty(et.getText())) return true;

        Date currentDate = DateTimeUtils.dateOrDefault(null, et.getText());

        // A satisfied age check returns at once, skipping the date bounds.
        if(minAge > 0 && DateTimeUtils.isAtLeastAge(currentDate.getTime(),minAge)) return true;

        // When minDate is set, maxDate is never consulted.
        if(minDate != null && !(minDate.isEmpty())){
            Date min = DateTimeUtils.parseDate(currentDate,this.minDate,"MM/dd/yyyy");

            return !currentDate.before(min);
        }
        if(maxDate != null && !(maxDate.isEmpty())){
            Date max = DateTimeUtils.parseDate(currentDate,maxDate,"MM/dd/yyyy");
            return !currentDate.after(max);
        }
        // Reached when the age check did not pass and no bound is set.
        return false;

    }

    @Override
    public boolean isValidAnimated(UpadacAnimatedEditText et) {
        // Same order of checks as isValid, applied to the animated field type.
        if (TextUtils.isEmpty(et.getText())) return true;

        Date currentDate = DateTimeUtils.dateOrDefault(null, et.getText());

        if(minAge > 0 && DateTimeUtils.isAtLeastAge(currentDate.getTime(),minAge)) return true;

        if(minDate != null && !(minDate.isEmpty())){
            Date min = DateTimeUtils.parseDate(currentDate,this.minDate,"MM/dd/yyyy");

            return !currentDate.before(min);
        }
        if(maxDate != null && !(maxDate.isEmpty())){
            Date max = DateTimeUtils.parseDate(currentDate,maxDate,"MM/dd/yyyy");
            return !currentDate.after(max);
        }
        return false;

    }
}
