/*
 * Static helper that treats a null collection the same as an empty one; the private constructor
 * blocks instantiation.
 */
package com.salesforce.android.cases.ui.internal.utils;

import androidx.annotation.Nullable;

import java.util.Collection;

public class CollectionUtils {

    private CollectionUtils() {}

    public static boolean isNullOrEmpty(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
