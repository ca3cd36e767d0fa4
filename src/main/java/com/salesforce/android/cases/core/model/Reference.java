/*
 * A reference with a primary flag and an optional URL.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

public interface Reference {
    boolean isPrimary();

    @Nullable
    String getUrl();
}
