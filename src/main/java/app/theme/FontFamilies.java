package app.theme;

import androidx.compose.ui.text.font.B_2;
import androidx.compose.ui.text.font.G_2;
import androidx.compose.ui.text.font.Q_2;
import androidx.compose.ui.text.font.z_2;

import androidx.annotation.NonNull;

/**
 * Defines the font family used throughout the application.
 *
 * It is built from two bundled font resources with two different weights.
 */
public final class FontFamilies {
    @NonNull
    private static final z_2 FONT_FAMILY;

    static {
        // The family is built once when the class loads, and the getter hands every caller this
        // one shared instance.
        Q_2.a_2 weights = Q_2.Companion;
        // The numbers are font resource ids
        FONT_FAMILY = B_2.FontFamily(G_2.f(2131296257, weights.getNormal(), 0, 0, 12, null), G_2.f(2131296256, weights.getBold(), 0, 0, 12, null));
    }

    @NonNull
    public static final z_2 getFontFamily() {
        return FONT_FAMILY;
    }
}
