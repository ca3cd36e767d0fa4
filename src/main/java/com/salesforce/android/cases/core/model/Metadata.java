/*
 * Metadata as a string map, which, unlike Attributes, may be null.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.Map;

public interface Metadata {
    @Nullable
    Map<String, String> getMetadataMap();

}
