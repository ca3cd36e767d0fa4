/*
 * Defines three retention levels. getEntries returns one EnumEntries list, built once from
 * values() at class initialization and shared by every call.
 */
package app.annotation2;

import androidx.annotation.NonNull;

public enum AnnotationRetention {
    SOURCE,
    BINARY,
    RUNTIME;

    private static final kotlin.enums.EnumEntries<AnnotationRetention> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NonNull
    public static kotlin.enums.EnumEntries<AnnotationRetention> getEntries() {
        return ENTRIES;
    }
}
