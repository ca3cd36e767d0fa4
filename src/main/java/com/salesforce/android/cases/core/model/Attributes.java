/*
 * Read-only view of a case's attributes as a non-null string-to-string map.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;

import java.util.Map;

public interface Attributes {
    @NonNull
    Map<String, String> getAttributeMap();
}
