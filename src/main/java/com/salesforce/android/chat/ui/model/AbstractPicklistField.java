/*
 * Adapts a ChatFieldValue into a picklist form field with a display label, a required flag and a
 * read-only flag. The allowed values are passed to the superclass as an array. Validity depends on
 * whether a value is present, and writes are dropped when the field is read-only.
 */
package com.salesforce.android.chat.ui.model;

import androidx.annotation.Nullable;

import com.salesforce.android.chat.core.model.ChatFieldValue;

import java.util.List;

import forms.FormField;

abstract class AbstractPicklistField extends ChatFieldValue implements FormField {

    private final String label;

    private final boolean required;
    private final boolean readOnly;

    /**
     * allowedValues must not be null, since it is converted with toArray before any other step.
     */
    AbstractPicklistField(String label, String name, Object value, boolean readOnly, boolean required, boolean multiselectFlag, List<String> allowedValues) {
        super(name, value, multiselectFlag, allowedValues.toArray(new String[0]) );
        this.label = label;
        this.readOnly = readOnly;
        this.required = required;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isValid() {
        // A required field with a null value is invalid; an optional field is always valid.
        return getValue() != null || !isRequired();
    }

    @Override
    public void setValue(@Nullable final Object value) {
        // On a read-only field the call is ignored silently and the current value stays.
        if (!readOnly) {
            super.setValue(value);
        }
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public boolean hasValue() {
        return getValue() != null;
    }
}
