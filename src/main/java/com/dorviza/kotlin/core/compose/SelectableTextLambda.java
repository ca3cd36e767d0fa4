/*
 * Keeps every argument of one AppTextViewComposeKt.AppText call and replays it when invoked
 * through Function2 with a composer and a changed value. The constructor stores the nineteen
 * values without checks, and invoke forwards them in the same order, appending the two call
 * arguments after casting them.
 */
package com.dorviza.kotlin.core.compose;

import androidx.compose.runtime.d1_2;
import androidx.compose.runtime.y_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.e_2;
import androidx.compose.ui.text.font.Q_2;
import androidx.compose.ui.text.k0_2;
import androidx.compose.ui.text.style.k_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectableTextLambda implements Function2 {

    public final Modifier modifier;
    public final String text;
    /**
     * Boxed, so it may hold null, which is forwarded as null; fontStyle beside it is a plain int.
     */
    public final Integer textSize;
    public final Q_2 fontWeight;
    public final int fontStyle;
    public final long color;
    public final int overflow;
    public final long letterSpacing;
    public final boolean softWrap;
    public final Function1 onTextLayout;
    public final k0_2 style;
    public final k_2 textDecoration;
    /**
     * Both text and annotatedText are stored and passed; this class does not choose between them.
     */
    public final e_2 annotatedText;
    public final d1_2 state;
    /**
     * A second Modifier, kept apart from modifier and passed in its own position after state.
     */
    public final Modifier placeholderModifier;
    public final long lineHeight;
    /**
     * These three ints are forwarded last, ahead of the composer, in this order; the class never
     * reads them.
     */
    public final int flags;
    public final int changedFlags;
    public final int changedFlags2;

    public SelectableTextLambda(Modifier modifier, String text, Integer textSize, Q_2 fontWeight, int fontStyle, long color, int overflow, long letterSpacing, boolean softWrap, Function1 onTextLayout, k0_2 style, k_2 textDecoration, e_2 annotatedText, d1_2 state, Modifier placeholderModifier, long lineHeight, int flags, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.text = text;
        this.textSize = textSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.color = color;
        this.overflow = overflow;
        this.letterSpacing = letterSpacing;
        this.softWrap = softWrap;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.textDecoration = textDecoration;
        this.annotatedText = annotatedText;
        this.state = state;
        this.placeholderModifier = placeholderModifier;
        this.lineHeight = lineHeight;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * A wrong runtime type for either argument ends in ClassCastException before the target runs.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {

        return AppTextViewComposeKt.AppText(this.modifier, this.text, this.textSize, this.fontWeight, this.fontStyle, this.color, this
                .overflow, this.letterSpacing, this.softWrap, this.onTextLayout, this.style, this.textDecoration, this.annotatedText, this.state, this.placeholderModifier, this.lineHeight, this.flags, this.changedFlags, this.changedFlags2, (y_2) composer, (Integer) changed);

    }

}
