/*
 * Keeps this package's primary card flow lambdas in static fields and returns them through getters
 * on the singleton. The card lambda runs the primary wrapper. That wrapper fetches the navigation
 * lambda from this holder while rendering, so the navigation field is in place from class
 * initialization.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity.upadac;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RinvoqSavingsCardComposables {
    public static final @NonNull RinvoqSavingsCardComposables instance = new RinvoqSavingsCardComposables();

    /**
     * Wraps the primary card content singleton as a Compose lambda with its own group key and the
     * tracked flag off.
     */
    public static @NonNull Function2<Composer, Integer, Unit> cardContent =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1668895815, false, RinvoqCardContent.instance);

    public static @NonNull Function2<Composer, Integer, Unit> navigationContent =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(370153322, false, RinvoqNavigationContent.instance);

    public final @NonNull Function2<Composer, Integer, Unit> getCardContent() {
        return cardContent;
    }

    /**
     * Reads the static field at call time, so callers get whatever value the field currently
     * holds.
     */
    public final @NonNull Function2<Composer, Integer, Unit> getNavigationContent() {
        return navigationContent;
    }
}
