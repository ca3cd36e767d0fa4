package elteren;

import java.util.Locale;

import annotations.NonNull2;

/**
 * A wrapper for the {@link Locale} class that works independently of the API level
 */
public interface LocaleWrapper {

    /**
     * Instantiate a {@link Locale} instance based on a language tag
     */
    @NonNull2
    Locale toLocale(@NonNull2 String tag);

    /**
     * Get a list of {@link Locale} instances.
     */
    @NonNull2
    LocaleListWrapper getLocaleList();
}
