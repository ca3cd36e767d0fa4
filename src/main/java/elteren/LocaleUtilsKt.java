package elteren;

import java.util.Locale;

import annotations.NonNull2;

/**
 * Static pass-throughs to the matching Locale getters.
 */
public final class LocaleUtilsKt {

    @NonNull2
    public static final String getLanguage(@NonNull2 Locale locale) {
        return locale.getLanguage();
    }

    /**
     * Returns a BCP 47 tag, e.g. "en-US" for English in the United States.
     */
    @NonNull2
    public static final String toLanguageTag(@NonNull2 Locale locale) {
        return locale.toLanguageTag();
    }

    @NonNull2
    public static final String getCountry(@NonNull2 Locale locale) {
        // An empty string when the locale has no country.
        return locale.getCountry();
    }

    @NonNull2
    public static final String getScript(@NonNull2 Locale locale) {
        // An empty string when the locale has no script.
        return locale.getScript();
    }
}
