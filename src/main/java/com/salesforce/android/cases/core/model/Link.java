/*
 * A hyperlink reference with an href and a rel, either possibly null.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

public interface Link {
    @Nullable
    String getHref();

    @Nullable
    String getRel();
}
