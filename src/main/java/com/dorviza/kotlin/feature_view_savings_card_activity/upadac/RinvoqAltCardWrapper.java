/*
 * Draws this package's alternate card by passing the alternate holder's navigation lambda to
 * ProvideThemeAlt, inside a restart group. show is the entry point. When the group ends, a restart
 * callback is attached so the runtime can rerun renderCard with the force bit set.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity.upadac;

import theme.AppThemeKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

public final class RinvoqAltCardWrapper {

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    private static final void renderCard(final Composer composer, final int changed) {
        Composer composer2 = composer.startRestartGroup(-562398104);
        // Renders when any flag is set or skipping is off. A call of show(composer, 0) on a
        // skipping composer therefore goes straight to the group end.
        if (changed != 0 || !composer2.getSkipping()) {
            AppThemeKt.ProvideThemeAlt(RinvoqAltCardComposables.instance.getAltNavigationContent(), composer2, 6);
        } else {
            composer2.skipToGroupEnd();
        }

        // endRestartGroup can return null, in which case no restart callback is attached.
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            // Re-runs this composable when its scope is invalidated
            scope.updateScope((nextComposer, force) -> restartRenderCard(changed, nextComposer, force));
        }
    }

    /**
     * ORs in bit 0 before updateChangedFlags. A restart that began from changed 0 thus reaches
     * renderCard with a nonzero value and redraws rather than skipping.
     */
    private static final Unit restartRenderCard(int changed, Composer composer, int it) {
        renderCard(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void show(Composer composer, int changed) {
        renderCard(composer, changed);
    }
}
