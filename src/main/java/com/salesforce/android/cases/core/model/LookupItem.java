/*
 * Serializable lookup entry whose id, value and label are all non-null.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public interface LookupItem extends Serializable {

    @NonNull
    String getId();

    @NonNull
    String getValue();

    @NonNull
    String getLabel();
}
