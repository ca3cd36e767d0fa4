/*
 * Lists the three brands as enum constants and exposes them through one Kotlin EnumEntries list
 * built from values().
 */
package app.analytics;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Available brands */
public enum BrandName {
    Humira,
    Skyrizi,
    Rinvoq;

    @NonNull
    public static EnumEntries<BrandName> getEntries() {
        return allEntries;
    }

    private static final EnumEntries allEntries = EnumEntriesKt.enumEntries(values());
}
