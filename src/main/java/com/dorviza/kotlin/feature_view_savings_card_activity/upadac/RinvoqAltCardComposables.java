/*
 * Keeps the alternate card flow's two composable lambdas for this package in static fields,
 * readable through getters on the singleton. The card lambda draws the alternate wrapper. That
 * wrapper reads the navigation lambda back through this holder while rendering, so both fields
 * exist once the class initializes.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity.upadac;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RinvoqAltCardComposables {
    public static final @NonNull RinvoqAltCardComposables instance = new RinvoqAltCardComposables();

    /**
     * Wraps the alternate card content singleton as a Compose lambda under its group key, with the
     * tracked flag off.
     */
    public static @NonNull Function2<Composer, Integer, Unit> altCardContent =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1335166178, false, RinvoqAltCardContent.instance);

    public static @NonNull Function2<Composer, Integer, Unit> altNavigationContent =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(642863179, false, RinvoqAltNavigationContent.instance);

    public final @NonNull Function2<Composer, Integer, Unit> getAltCardContent() {
        return altCardContent;
    }

    /**
     * Returns the static field as it stands at call time, including any reassignment.
     */
    public final @NonNull Function2<Composer, Integer, Unit> getAltNavigationContent() {
        return altNavigationContent;
    }
}
