/*
 * Acts as the primary card's Compose lambda. invoke unpacks the composer and the flags, and render
 * either skips or calls the primary wrapper's show with flags 0.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity.risa;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class RisaCardContent implements Function2 {
    public static final RisaCardContent instance = new RisaCardContent();

    RisaCardContent() {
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
            // Passing 0 leaves the skip decision to the wrapper, which skips only while its
            // composer reports skipping.
            RisaCardWrapper.show(composer, 0);
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
