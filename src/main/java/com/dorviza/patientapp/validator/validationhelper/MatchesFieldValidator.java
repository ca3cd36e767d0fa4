/*
 * Passes when the text equals another field's text ignoring case, so "abc" matches "ABC" and two
 * empty fields match.
 */
package com.dorviza.patientapp.validator.validationhelper;

import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public class MatchesFieldValidator extends Validator{

    /**
     * The field compared against; it is read fresh on every check, so later edits to it count.
     */
    private final ValidatedEditText otherEditText;

    public MatchesFieldValidator(String message, ValidatedEditText otherEditText) {
        super(message);
        this.otherEditText = otherEditText;
    }

    @Override
    public boolean isValid(ValidatedEditText et) {
        return otherEditText.getText().equalsIgnoreCase(et.getText());
    }

    @Override
    public boolean isValidAnimated(UpadacAnimatedEditText et) {
        return otherEditText.getText().equalsIgnoreCase(et.getText());
    }
}
