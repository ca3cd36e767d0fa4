package elteren;

import java.util.Locale;

import androidx.annotation.NonNull;

/**
 * A wrapper for the {@link Locale} class that works independently of the API level
 */
public interface LocaleWrapper {

    /**
     * Instantiate a {@link Locale} instance based on a language tag
     */
    @NonNull
    Locale toLocale(@NonNull String tag);

    /**
     * Get a list of {@link Locale} instances.
     */
    @NonNull
    LocaleListWrapper getLocaleList();
}
