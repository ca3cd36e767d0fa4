/*
 * Holds the alternate card flow's two composable lambdas in static fields and returns them from
 * getters called on the singleton. The card lambda draws the alternate wrapper. That wrapper reads
 * the navigation lambda back through this class at render time, so both fields are set when the
 * class initializes, before either is drawn.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity.risa;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RisaAltCardComposables {
    public static final @NonNull RisaAltCardComposables instance = new RisaAltCardComposables();

    /**
     * Wraps the card content singleton as a Compose lambda under the given group key, with the
     * library's tracked flag turned off.
     */
    public static @NonNull Function2<Composer, Integer, Unit> altCardContent =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-162867673, false, RisaAltCardContent.instance);

    public static @NonNull Function2<Composer, Integer, Unit> altNavigationContent =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1134095947, false, RisaAltNavigationContent.instance);

    /**
     * Returns the static field's current value, so a later reassignment of the field shows up
     * through this getter.
     */
    public final @NonNull Function2<Composer, Integer, Unit> getAltCardContent() {
        return altCardContent;
    }

    public final @NonNull Function2<Composer, Integer, Unit> getAltNavigationContent() {
        return altNavigationContent;
    }
}
