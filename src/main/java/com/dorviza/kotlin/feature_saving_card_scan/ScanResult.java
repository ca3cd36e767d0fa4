package com.dorviza.kotlin.feature_saving_card_scan;

import f9.l_2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanResult {
    POSITIVE,
    NEGATIVE;

    /**
     * Built once from values(), so getEntries() hands back the same list on every call.
     */
    private static final EnumEntries<ScanResult> entries = EnumEntriesKt.enumEntries(values());

    @l_2
    public static EnumEntries<ScanResult> getEntries() {
        return entries;
    }
}
