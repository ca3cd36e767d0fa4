package com.dorviza.kotlin.feature_live_chat.presentation.compose

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.i_2
import androidx.constraintlayout.compose.c0_2
import androidx.constraintlayout.compose.o1_2
import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.q_2

internal class StartChatMarginsZero(private val scope: q_2) : Function1<p_2, Unit> {

    /**
     * Applies specific constraints for UI elements.
     *
     * @param constrainAs The scope in which the constraints are set.
     */
    fun applyConstraints(constrainAs: p_2) {

        // Mirrors StartChatMarginsLarge link for link, with 0.dp instead of 20.dp; keep both classes'
        // targets in step.
        constrainAs.top.linkTo(scope.bottom, 0.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 0.dp)
    }

    /**
     * Lets the instance act as a Function1 lambda.
     */
    override fun invoke(p1: p_2) {
        applyConstraints(p1)
    }
}
