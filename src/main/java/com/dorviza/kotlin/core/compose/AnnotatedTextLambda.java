/*
 * Holds the twenty arguments of one AnnotatedTextKt.AnnotatedText call and replays it when called
 * as a Function2. The constructor stores everything without checks or copies; invoke passes the
 * fields in constructor order, then casts and appends the composer and changed values it receives.
 */
package com.dorviza.kotlin.core.compose;

import androidx.compose.runtime.y_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.e_2;
import androidx.compose.ui.text.font.M_2;
import androidx.compose.ui.text.font.Q_2;
import androidx.compose.ui.text.font.z_2;
import androidx.compose.ui.text.k0_2;
import androidx.compose.ui.text.style.j_2;
import androidx.compose.ui.text.style.k_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextLambda implements Function2 {

    public final e_2 annotatedText;
    public final Modifier modifier;
    /**
     * color, fontSize, letterSpacing and lineHeight are all plain longs, so swapping two of them
     * still compiles; the constructor and invoke must keep the same order.
     */
    public final long color;
    public final long fontSize;
    public final M_2 fontStyle;
    public final Q_2 fontWeight;
    public final z_2 fontFamily;
    public final long letterSpacing;
    public final k_2 textDecoration;
    public final j_2 textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    /**
     * onTextLayout and onClick are both one-argument functions, stored and forwarded without being
     * called here.
     */
    public final Function1 onTextLayout;
    public final k0_2 style;
    public final Function1 onClick;
    /**
     * flags, changedFlags and changedFlags2 are passed through in this order just ahead of the
     * composer; nothing in this class reads them.
     */
    public final int flags;
    public final int changedFlags;
    public final int changedFlags2;

    public AnnotatedTextLambda(e_2 annotatedText, Modifier modifier, long color, long fontSize, M_2 fontStyle, Q_2 fontWeight, z_2 fontFamily, long letterSpacing, k_2 textDecoration, j_2 textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, Function1 onTextLayout, k0_2 style, Function1 onClick, int flags, int changedFlags, int changedFlags2) {
        this.annotatedText = annotatedText;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.onClick = onClick;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * A composer that is not a y_2, or a changed value that is not an Integer, raises
     * ClassCastException; otherwise the target's result is returned.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {

        return AnnotatedTextKt.AnnotatedText(this.annotatedText, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.onTextLayout, this.style, this.onClick, this.flags, this.changedFlags, this.changedFlags2, (y_2) composer, (Integer) changed);
    }
}
