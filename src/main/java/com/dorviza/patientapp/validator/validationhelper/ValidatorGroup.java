/*
 * Base for composite validators that keeps a mutable list of members; subclasses decide how the
 * member results combine.
 */
package com.dorviza.patientapp.validator.validationhelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract public class ValidatorGroup extends Validator {

    final List<Validator> validators;

    public ValidatorGroup(String message, Validator... validators) {
        super(message);

        if (validators == null) {
            // A null varargs array is rejected here.
            throw new NullPointerException("validators is null");
        }

        // The members are copied into an ArrayList because Arrays.asList is fixed-size, and
        // addValidator and replaceValidator both need a resizable list.
        this.validators = new ArrayList<Validator>(Arrays.asList(validators));
    }


    public void addValidator(Validator newValidator) {
        validators.add(newValidator);
    }

    /**
     * Leaves exactly one member in the group, whatever it held before.
     */
    public void replaceValidator(Validator runtimeValidator) {
        validators.clear();

        validators.add(runtimeValidator);
    }



    public ValidatorGroup(String message) {
        super(message);
        validators = new ArrayList<>();
    }

}
