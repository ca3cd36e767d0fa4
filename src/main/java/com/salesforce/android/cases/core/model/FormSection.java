/*
 * Serializable form section whose name and label may be null. Its field list is non-null, so an
 * empty section gives an empty list.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public interface FormSection extends Serializable {
    @Nullable
    String getName();

    @Nullable
    String getLabel();

    @NonNull
    List<? extends FormField> getFields();
}
