/*
 * Static pass-throughs to java.util.Locale getters, each returning the locale's own value
 * unchanged with no caching or fallback.
 */
package elteren;

import java.util.Locale;

import androidx.annotation.NonNull;

public final class LocaleUtilsKt {

    @NonNull
    public static final String getLanguage(@NonNull Locale locale) {
        return locale.getLanguage();
    }

    @NonNull
    public static final String toLanguageTag(@NonNull Locale locale) {
        return locale.toLanguageTag();
    }

    @NonNull
    public static final String getCountry(@NonNull Locale locale) {
        return locale.getCountry();
    }

    /**
     * Locale.getScript returns an empty string, not null, when the locale has no script subtag.
     */
    @NonNull
    public static final String getScript(@NonNull Locale locale) {
        return locale.getScript();
    }
}
