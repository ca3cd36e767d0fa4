/*
 * Acts as the alternate navigation lambda that the alternate wrapper themes. invoke casts its two
 * arguments and calls render, which either skips or draws ViewSavingsCardActivity for a fixed
 * Brand constant.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity.risa;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.feature_view_savings_card_activity.navigation.ViewSavingsCardActivityNavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class RisaAltNavigationContent implements Function2 {
    public static final RisaAltNavigationContent instance = new RisaAltNavigationContent();

    RisaAltNavigationContent() {
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public final void render(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The Brand argument is a constant, so every render of this lambda draws the same
            // brand's screen.
            ViewSavingsCardActivityNavigationKt.ViewSavingsCardActivity(Brand.SKYRIZI, composer, 6);
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // A wrong argument type fails in the casts here, before render runs.
        this.render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
