package com.dorviza.kotlin.feature_live_chat.presentation.compose

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StartChatMarginsZero(private val scope: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    /**
     * Applies specific constraints for UI elements.
     *
     * @param constrainAs The scope in which the constraints are set.
     */
    fun applyConstraints(constrainAs: ConstrainScope) {

        // Mirrors StartChatMarginsLarge link for link, with 0.dp instead of 20.dp; keep both classes'
        // targets in step.
        constrainAs.top.linkTo(scope.bottom, 0.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 0.dp)
    }

    /**
     * Lets the instance act as a Function1 lambda.
     */
    override fun invoke(p1: ConstrainScope) {
        applyConstraints(p1)
    }
}
