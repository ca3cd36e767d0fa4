/*
 * Records one call to ClickableLinkTextKt.clickableLinkTextOverload so it can be executed later
 * via Function2. The sixteen stored values are forwarded in constructor order, followed by the
 * composer and changed arguments of invoke.
 */
package com.dorviza.kotlin.core.compose;

import androidx.compose.runtime.y_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.Q_2;
import androidx.compose.ui.text.k0_2;
import androidx.compose.ui.text.style.k_2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {

    public final String text;
    /**
     * A raw List holding the caller's reference: elements are not type-checked here, and changes
     * made to that list after construction are visible when invoke runs.
     */
    public final List spans;
    public final long textColor;
    public final long background;
    public final Modifier modifier;
    public final Q_2 fontWeight;
    public final int overflow;
    /**
     * maxLines and minLines are stored separately and forwarded as given; no ordering between them
     * is enforced here.
     */
    public final int maxLines;
    public final long letterSpacing;
    public final boolean softWrap;
    public final Function1 onTextLayout;
    public final k0_2 style;
    public final k_2 textAlign;
    public final int minLines;
    /**
     * Forwarded as the last two ints before the composer; unused inside this class.
     */
    public final int flags;
    public final int changedFlags;

    public TextLambda(String text, List spans, long textColor, long background, Modifier modifier, Q_2 fontWeight, int overflow, int maxLines,
                               long letterSpacing, boolean softWrap, Function1 onTextLayout, k0_2 style, k_2 textAlign, int minLines,
                               int flags, int changedFlags) {
        this.text = text;
        this.spans = spans;
        this.textColor = textColor;
        this.background = background;
        this.modifier = modifier;
        this.fontWeight = fontWeight;
        this.overflow = overflow;
        this.maxLines = maxLines;
        this.letterSpacing = letterSpacing;
        this.softWrap = softWrap;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.textAlign = textAlign;
        this.minLines = minLines;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Either cast fails with ClassCastException on a wrong runtime type.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {

        return ClickableLinkTextKt.clickableLinkTextOverload(
                this.text, this.spans, this.textColor, this.background, this.modifier, this.fontWeight,
                this.overflow, this.maxLines, this.letterSpacing, this.softWrap, this.onTextLayout, this.style,
                this.textAlign, this.minLines, this.flags, this.changedFlags, (y_2) composer, (Integer) changed);

    }
}
