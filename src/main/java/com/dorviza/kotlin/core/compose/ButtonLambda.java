/*
 * Stores the full argument set of one AppButtonKt.AppButton call so it can be run again later
 * through Function2. Nothing is validated: references such as text, brand and onClick are kept as
 * given, and invoke passes all seventeen fields in constructor order, then the composer and
 * changed values it is handed.
 */
package com.dorviza.kotlin.core.compose;

import androidx.compose.material.C_2;
import androidx.compose.runtime.y_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.Q_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {

    public final Modifier modifier;
    public final String text;
    public final Q_2 fontWeight;
    public final int maxLines;
    /**
     * The five long fields from color to borderColor share one type, so swapping two of them
     * compiles without error; keep their order identical in the constructor and invoke.
     */
    public final long color;
    public final long background;
    public final long contentColor;
    public final long disabledColor;
    public final long borderColor;
    public final boolean enabled;
    public final Brand brand;
    public final Function0 onClick;
    public final boolean loading;
    public final C_2 colors;
    public final int elevation;
    public final int flags;
    public final int changedFlags;

    public ButtonLambda(Modifier modifier, String text, Q_2 fontWeight, int maxLines, long color, long background, long contentColor, long disabledColor, long borderColor, boolean enabled, Brand brand, Function0 onClick, boolean loading, C_2 colors, int elevation, int flags, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.fontWeight = fontWeight;
        this.maxLines = maxLines;
        this.color = color;
        this.background = background;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.borderColor = borderColor;
        this.enabled = enabled;
        this.brand = brand;
        this.onClick = onClick;
        this.loading = loading;
        this.colors = colors;
        this.elevation = elevation;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Throws ClassCastException if composer is not a y_2 or changed is not an Integer.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {

        return AppButtonKt.AppButton(this.modifier, this.text, this.fontWeight, this.maxLines, this.color, this.background, this.contentColor, this.disabledColor, this.borderColor, this.enabled, this.brand, this.onClick, this.loading, this.colors, this.elevation, this.flags, this.changedFlags, (y_2) composer, (Integer) changed);

    }

}
