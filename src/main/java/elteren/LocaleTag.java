/*
 * Holds one fixed string constant, assigned once in a static initializer and returned by getTag.
 */
package elteren;

import androidx.annotation.NonNull;

public final class LocaleTag {
    @NonNull
    private static final String tag;

    static {
        tag = "Locale";
    }

    public static final String getTag() {
        return tag;
    }
}
