/*
 * Holds the primary card flow's two composable lambdas in static fields and exposes them through
 * getters on the singleton. The card lambda runs the primary wrapper, which fetches the navigation
 * lambda from this class while rendering. That fetch is why the navigation field must be set at
 * class initialization.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity.risa;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RisaSavingsCardComposables {
    public static final @NonNull RisaSavingsCardComposables instance = new RisaSavingsCardComposables();

    /**
     * Wraps the card content singleton as a Compose lambda with its own group key and the tracked
     * flag off.
     */
    public static @NonNull Function2<Composer, Integer, Unit> cardContent =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1321772775, false, RisaCardContent.instance);

    public static @NonNull Function2<Composer, Integer, Unit> navigationContent =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1877913873, false,RisaNavigationContent.instance);

    /**
     * Reads the static field at call time, so any reassignment of that field is what callers
     * receive.
     */
    public final @NonNull Function2<Composer, Integer, Unit> getCardContent() {
        return cardContent;
    }

    public final @NonNull Function2<Composer, Integer, Unit> getNavigationContent() {
        return navigationContent;
    }
}
