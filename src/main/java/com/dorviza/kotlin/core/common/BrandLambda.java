/*
 * Captures every argument of one AppAlertDialogKt.AppAlertDialogEntry call so the call can be
 * replayed later through the two-argument Function2 interface. The constructor only stores values,
 * and invoke forwards them in constructor order, followed by the composer and changed arguments it
 * receives.
 */
package com.dorviza.kotlin.core.common;

import androidx.compose.runtime.y_2;
import androidx.compose.ui.Modifier;

import com.dorviza.kotlin.core.compose.Brand;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BrandLambda implements Function2 {

    public final Brand brand;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final String title;
    public final String subtitle;
    public final String linkUrl;
    public final String message;
    public final Modifier modifier;
    public final Function2 content;
    /**
     * Forwarded unchanged as the first of the two trailing ints; nothing in this class reads or
     * alters either one.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public BrandLambda(Brand brand, Function0 onAction, Function0 onDismiss, String title, String subtitle, String linkUrl, String message, Modifier modifier, Function2 content, int changedFlags, int defaultFlags) {
        this.brand = brand;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.title = title;
        this.subtitle = subtitle;
        this.linkUrl = linkUrl;
        this.message = message;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Casting composer to y_2 and changed to Integer throws ClassCastException for any other
     * runtime type; otherwise the target's result is returned as is.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {

        return AppAlertDialogKt.AppAlertDialogEntry(
                this.brand, this.onAction, this.onDismiss, this.title, this.subtitle, this.linkUrl, this.message, this.modifier,
                this.content, this.changedFlags, this.defaultFlags,
                (y_2) composer, (Integer) changed);

    }
}
