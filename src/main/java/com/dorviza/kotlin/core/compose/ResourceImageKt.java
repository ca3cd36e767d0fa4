/*
 * Draws a drawable resource as an image with an optional modifier, description and scaling, and
 * skips the work when nothing relevant changed. ResourceImage opens a restart group, merges the
 * caller's changed bits with its own group.changed checks into one dirty mask, then either calls
 * n0_2.Image or skips to the group end. After closing the group it registers a restart lambda that
 * calls ResourceImage again with the captured values.
 */
package com.dorviza.kotlin.core.compose;

import androidx.annotation.DrawableRes;
import androidx.compose.foundation.n0_2;
import androidx.compose.runtime.B1_2;
import androidx.compose.runtime.P1_2;
import androidx.compose.runtime.y_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.m_2;
import androidx.compose.ui.res.f_2;

import androidx.annotation.Nullable;

import kotlin.Unit;

public final class ResourceImageKt {

    /**
     * Each of the four parameters owns a three-bit slot in changed and dirty; bits 1, 2, 4 and 8
     * of defaults select the default path for modifier, resId, description and scale in that
     * order. The composer is dereferenced at once, so it must not be null.
     */
    @androidx.compose.runtime.l_2
    @androidx.compose.runtime.q_2(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final void ResourceImage(@Nullable Modifier modifier, @DrawableRes int resId, @Nullable String contentDescription, @Nullable m_2 contentScale, @Nullable y_2 composer, int changed, int defaults) {
        Modifier currentModifier;
        String currentDescription;
        m_2 currentScale;
        int dirty;
        dirty = changed;
        // Every path below reaches endRestartGroup, which closes this group; all group.changed
        // calls happen between the two.
        y_2 group = composer.startRestartGroup(-660942082);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 14) == 0) {
            currentModifier = modifier;
            if (group.changed(modifier)) {
                // 4 puts 2 in the modifier slot, which fails the skip test; 2 puts 1 there, which
                // passes it.
                dirty = 4;
            } else {
                dirty = 2;
            }

            dirty = changed | dirty;
        } else {
            currentModifier = modifier;
        }

        if ((defaults & 2) != 0) {
            // 48 fills the resId slot with 3, low bit set and top bit clear, so a defaulted resId
            // never forces drawing.
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            // Example: a changed resId adds 32, so dirty & 5851 lacks 16, cannot equal 1170, and
            // the image is drawn again.
            if (group.changed(resId)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }

        if ((defaults & 4) != 0) {
            dirty |= 384;
            currentDescription = contentDescription;
        } else if ((changed & 896) == 0) {
            currentDescription = contentDescription;
            if (group.changed(contentDescription)) {
                dirty |= 256;
            } else {
                dirty |= 128;
            }
        } else {
            currentDescription = contentDescription;
        }

        if ((defaults & 8) != 0) {
            dirty |= 3072;
            currentScale = contentScale;
        } else if ((changed & 7168) == 0) {
            currentScale = contentScale;
            if (group.changed(contentScale)) {
                dirty |= 2048;
            } else {
                dirty |= 1024;
            }
        } else {
            currentScale = contentScale;
        }

        // Skip drawing when nothing changed and the composer allows skipping
        if ((dirty & 5851) != 1170 || !group.getSkipping()) {
            // The body is skipped only when bit 0 is clear and every slot has its low bit 1 and
            // top bit 0. For example, four changed-false slots give 2|16|128|1024 = 1170. A slot of 4
            // forces this branch.
            Modifier resolvedModifier;
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            } else {
                resolvedModifier = currentModifier;
            }

            // Defaults for description and scale are applied only on the drawing path; on the skip
            // path the arguments stay as passed.
            if ((defaults & 4) != 0) {
                currentDescription = "";
            }

            if ((defaults & 8) != 0) {
                currentScale = m_2.Companion.getNone();
            }

            // Moves each slot to its argument position in n0_2.Image: resId 1→0, description 2→1,
            // modifier 0→2 via << 6, scale 3→4 via << 3 & 57344. 104 sets bits 3, 5 and 6, the
            // positions passed null, 0.0F and null.
            int shifted = dirty >> 3;
            n0_2.Image(f_2.painterResource(resId, group, shifted & 14), currentDescription, resolvedModifier, null, currentScale, 0.0F, null, group, ((dirty << 6) & 896 | shifted & 112 | dirty << 3 & 57344) | 8, 104);
            modifier = resolvedModifier;
            contentDescription = currentDescription;
            contentScale = currentScale;
        } else {
            // No Image call runs here; the composer moves past this group's contents.
            group.skipToGroupEnd();
            modifier = currentModifier;
            contentDescription = currentDescription;
            contentScale = currentScale;
        }

        P1_2 scope = group.endRestartGroup();
        if (scope != null) {
            // Copies are needed because the parameters were reassigned above, so the lambda cannot
            // capture them directly.
            Modifier finalModifier = modifier;
            String finalDescription = contentDescription;
            m_2 finalScale = contentScale;
            // Recompose with the same arguments
            scope.updateScope((restartComposer, restartChanged) -> restartResourceImage(finalModifier, resId, finalDescription, finalScale, changed, defaults, restartComposer, (int) restartChanged));
        }

    }

    /**
     * Passes the original changed with bit 0 added, not dirty, through B1_2.updateChangedFlags,
     * and the same defaults go back in, so defaulted slots are resolved again. Returns
     * Unit.INSTANCE as the lambda's result.
     */
    private static final Unit restartResourceImage(Modifier modifier, int resId, String contentDescription, m_2 contentScale, int changed, int defaults, y_2 composer, int restartChanged) {
        ResourceImage(modifier, resId, contentDescription, contentScale, composer, B1_2.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

}
