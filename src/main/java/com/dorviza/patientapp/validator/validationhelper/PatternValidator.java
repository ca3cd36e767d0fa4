/*
 * Passes only when the pattern matches the whole text, because matches() is used rather than
 * find().
 */
package com.dorviza.patientapp.validator.validationhelper;

import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternValidator extends Validator {

    private final Pattern pattern;

    public PatternValidator(String customErrorMessage, Pattern pattern) {
        super(customErrorMessage);

        // The pattern is checked at construction so that the check methods never dereference null.
        if (pattern == null) {
            throw new IllegalArgumentException("_pattern must not be null");
        }
        this.pattern = pattern;
    }

    @Override
    public boolean isValid(ValidatedEditText et) {
        Matcher matcher = pattern.matcher(et.getText());
        return matcher.matches();
    }

    @Override
    public boolean isValidAnimated(UpadacAnimatedEditText et) {
        Matcher matcher = pattern.matcher(et.getText());
        return matcher.matches();
    }
}
