package com.dorviza.kotlin.feature_live_chat.presentation.compose

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StartChatMarginsLarge(private val scope: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    /**
     * Applies specific constraints for UI elements.
     *
     * @param constrainAs The scope in which the constraints are set.
     */
    fun applyConstraints(constrainAs: ConstrainScope) {
        // All three links pass the same 20.dp. StartChatMarginsZero repeats them with 0.dp, so change
        // targets in both classes.
        constrainAs.top.linkTo(scope.bottom, 20.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 20.dp)
    }

    /**
     * Delegating here lets an instance serve as a Function1 lambda.
     */
    override fun invoke(p1: ConstrainScope) {
        applyConstraints(p1)
    }
}
