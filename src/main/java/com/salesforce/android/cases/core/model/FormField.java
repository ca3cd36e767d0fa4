/*
 * Serializable description of one form input. The name, type and options list are non-null, so a
 * field without options yields an empty list; the help text may be null. setHidden and
 * setDefaultValue let callers change its state.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public interface FormField extends Serializable {
    @NonNull
    String getName();

    @NonNull
    FieldType getFieldType();

    @Nullable
    String getHelpText();

    int getLength();

    boolean isReadOnly();

    boolean isHidden();

    void setHidden(boolean hidden);

    boolean isRequired();

    @NonNull
    List<? extends Choice> getOptions();

    String getValue();

    void setDefaultValue(String defaultValue);
}
