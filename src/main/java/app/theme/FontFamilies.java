package app.theme;

import androidx.compose.ui.text.font.FontFamily;

import fonts.FontsFamily;

import androidx.annotation.NonNull;

/**
 * Defines the font family used throughout the application.
 *
 * It is built from two bundled font resources with two different weights.
 */
public final class FontFamilies {
    @NonNull
    private static final FontFamily FONT_FAMILY;

    static {
        // The family is built once when the class loads, and the getter hands every caller this
        // one shared instance.
        // The same two font resource ids and weights, built by the Kotlin twin (Java cannot call Font())
        FONT_FAMILY = FontsFamily.INSTANCE.fontFamily();
    }

    @NonNull
    public static final FontFamily getFontFamily() {
        return FONT_FAMILY;
    }
}
