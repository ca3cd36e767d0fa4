package com.dorviza.kotlin.feature_live_chat.presentation.compose

import androidx.compose.ui.unit.i_2
import androidx.constraintlayout.compose.c0_2
import androidx.constraintlayout.compose.o1_2
import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.q_2

internal class StartChatMarginsLarge(private val scope: q_2) : Function1<p_2, Unit> {

    /**
     * Applies specific constraints for UI elements.
     *
     * @param constrainAs The scope in which the constraints are set.
     */
    fun applyConstraints(constrainAs: p_2) {
        // All three links pass the same 20f. StartChatMarginsZero repeats them with 0f, so change
        // targets in both classes.
        c0_2.b(constrainAs.G(), scope.k(), i_2.k(20f), 0.0f, 4, null)
        o1_2.a(constrainAs.F(), constrainAs.x().o(), i_2.k(20f), 0.0f, 4, null)
        o1_2.a(constrainAs.s(), constrainAs.x().m(), i_2.k(20f), 0.0f, 4, null)
    }

    /**
     * Delegating here lets an instance serve as a Function1 lambda.
     */
    override fun invoke(p1: p_2) {
        applyConstraints(p1)
    }
}
