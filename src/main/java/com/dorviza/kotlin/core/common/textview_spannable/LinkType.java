/*
 * Lists six link kinds; reordering them changes each ordinal, and getEntries returns one list
 * built once at class load in declaration order.
 */
package com.dorviza.kotlin.core.common.textview_spannable;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LinkType {

    URL,
    CALL,
    NAVIGATION,
    POPUP,
    OTHER,
    NONE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<LinkType> getEntries() {
        return entries;
    }

}
