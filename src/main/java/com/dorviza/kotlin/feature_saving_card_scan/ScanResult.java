/*
 * A two-valued scan outcome, with a Kotlin-style entries list built once from values().
 */
package com.dorviza.kotlin.feature_saving_card_scan;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanResult {
    POSITIVE,
    NEGATIVE;

    /**
     * Built once when the enum class loads, so getEntries returns the same object on every call.
     */
    private static final EnumEntries<ScanResult> entries = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<ScanResult> getEntries() {
        return entries;
    }
}
