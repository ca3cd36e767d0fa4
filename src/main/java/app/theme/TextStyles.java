/*
 * Builds one text style object in the static initializer when the class loads. getTextStyle
 * returns that same instance on every call, so all callers share it.
 */
package app.theme;

import androidx.compose.material.H2_2;
import androidx.compose.ui.text.font.Q_2;
import androidx.compose.ui.text.font.i0_2;
import androidx.compose.ui.text.font.z_2;
import androidx.compose.ui.text.k0_2;
import androidx.compose.ui.unit.D_2;

import androidx.annotation.NonNull;

/**
 * Typography holding a single customized text style.
 */
public final class TextStyles {
    @NonNull
    private static final H2_2 TEXT_STYLE;

    static {
        i0_2 normal400 = z_2.Companion.getDefault();
        Q_2 ff = Q_2.Companion.getNormal();
        long fss = D_2.getSp(16);
        // Only size, weight and family are given; the mask keeps defaults for the rest
        k0_2 textStyle = new k0_2(0L, fss, ff,
                null, null, normal400, null, 0L,
                null, null, null, 0L,
                null, null, null, 0, 0,
                0L, null,
                null, null, 0,
                0, null, 16777177, null);
        // Only the tenth argument carries the style built above; every other object slot is null.
        TEXT_STYLE = new H2_2(null,
                null, null,
                null, null, null,
                null, null, null,
                textStyle, null, null,
                null, null, 15871, null);
    }

    /**
     * Never returns null, since the static initializer assigns the field before any call can reach
     * this method.
     */
    @NonNull
    public static final H2_2 getTextStyle() {
        return TEXT_STYLE;
    }
}
