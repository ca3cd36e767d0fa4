/*
 * Compiles a regex string once at construction and delegates to PatternValidator; an invalid regex
 * fails with PatternSyntaxException when the validator is built.
 */
package com.dorviza.patientapp.validator.validationhelper;

import java.util.regex.Pattern;

public class RegexValidator extends PatternValidator{

    public RegexValidator(String message, String regexp) {
        super(message, Pattern.compile(regexp));

    }
}
