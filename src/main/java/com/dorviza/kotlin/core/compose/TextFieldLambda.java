/*
 * Packages the twenty-seven arguments of one AppTextFieldKt.appTextFieldEntry call into an object
 * callable as Function2. The constructor stores each reference and primitive in a field with no
 * checks, and invoke later supplies them in constructor order together with the composer and
 * changed values. Stored references such as valueState therefore point at the same objects the
 * creator holds.
 */
package com.dorviza.kotlin.core.compose;

import androidx.compose.foundation.interaction.j_2;
import androidx.compose.foundation.text.D_2;
import androidx.compose.foundation.text.F_2;
import androidx.compose.material.u2_2;
import androidx.compose.runtime.d1_2;
import androidx.compose.runtime.y_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.f3_2;
import androidx.compose.ui.text.input.l0_2;
import androidx.compose.ui.text.k0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {

    public final Brand brand;
    public final Modifier modifier;
    public final int maxLines;
    public final d1_2 valueState;
    public final String hint;
    /**
     * Two separate one-argument callbacks, onValueChange and onChange, are kept and forwarded
     * independently.
     */
    public final Function1 onValueChange;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final k0_2 textStyle;
    /**
     * Boxed so that null can be stored; it reaches the target unchanged.
     */
    public final Integer maxLength;
    /**
     * label and placeholder are themselves two-argument functions, passed along without being
     * invoked here.
     */
    public final Function2 label;
    public final Function2 placeholder;
    public final Function1 onChange;
    public final boolean isError;
    public final l0_2 keyboardOptions;
    public final F_2 keyboardActions;
    public final D_2 visualTransformation;
    public final boolean focusable;
    /**
     * Despite its name this int sits among the ordinary arguments, between focusable and
     * interactions, and is forwarded in exactly that slot.
     */
    public final int changedFlags;
    public final j_2 interactions;
    public final f3_2 shape;
    public final u2_2 colors;
    /**
     * The four trailing ints go after colors and before the composer; the class never reads them.
     */
    public final int flags1;
    public final int flags2;
    public final int flags3;
    public final int flags4;

    public TextFieldLambda(Brand brand, Modifier modifier, int maxLines, d1_2 valueState, String hint, Function1 onValueChange, boolean enabled, boolean readOnly, boolean singleLine, k0_2 textStyle, Integer maxLength, Function2 label, Function2 placeholder, Function1 onChange, boolean isError, l0_2 keyboardOptions, F_2 keyboardActions, D_2 visualTransformation, boolean focusable, int changedFlags, j_2 interactions, f3_2 shape, u2_2 colors, int flags1, int flags2, int flags3, int flags4) {
        this.brand = brand;
        this.modifier = modifier;
        this.maxLines = maxLines;
        this.valueState = valueState;
        this.hint = hint;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.textStyle = textStyle;
        this.maxLength = maxLength;
        this.label = label;
        this.placeholder = placeholder;
        this.onChange = onChange;
        this.isError = isError;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.focusable = focusable;
        this.changedFlags = changedFlags;
        this.interactions = interactions;
        this.shape = shape;
        this.colors = colors;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.flags3 = flags3;
        this.flags4 = flags4;
    }

    /**
     * Throws ClassCastException when composer is not a y_2 or changed is not an Integer; otherwise
     * returns whatever the target returns.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {

        return AppTextFieldKt.appTextFieldEntry(this.brand, this.modifier, this.maxLines, this.valueState, this.hint, this.onValueChange, this
                    .enabled, this.readOnly, this.singleLine, this.textStyle, this.maxLength, this.label, this.placeholder, this.onChange, this.isError, this.keyboardOptions, this.keyboardActions, this
                    .visualTransformation, this.focusable, this.changedFlags, this.interactions, this.shape, this.colors, this.flags1, this.flags2, this.flags3, this.flags4, (y_2) composer,
                (Integer) changed);
    }
}
