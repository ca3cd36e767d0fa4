/*
 * Serializable value and label pair for a selectable option; either may be null.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

public interface Choice extends Serializable {
    @Nullable
    String getValue();

    @Nullable
    String getLabel();
}
