/*
 * Defines three brand constants; getEntries hands back one shared list created once at class load,
 * in declaration order.
 */
package com.dorviza.kotlin.core.compose;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Brand {

    HUMIRA,
    SKYRIZI,
    RINVOQ;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<Brand> getEntries() {
        return entries;
    }

}
