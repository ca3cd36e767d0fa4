/*
 * Shows a blocking loading dialog in which two brand-colored dots slide back and forth inside a
 * white 100dp square. ProgressDialogCompose only checks the caller's MutableState, so the caller
 * hides the dialog by setting openAlertDialog.value to false; back presses and outside taps do
 * nothing. ProgressDialogContent drives four floats from the one InfiniteTransition passed in. All
 * four use the same 800 ms linear tween with Reverse repeat, so the offsets and alphas stay in
 * step, and RoundedBox draws each dot from one offset and one alpha.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dorviza.kotlin.core.compose.Brand
import app.theme.ColorPalette

/**
 * Length of one sweep in milliseconds; with RepeatMode.Reverse a full there-and-back cycle takes
 * 1600 ms.
 */
const val ANIMATION_DURATION = 800

@Composable
fun ProgressDialogCompose(
    appBrand: Brand,
    infiniteTransition: InfiniteTransition,
    openAlertDialog: MutableState<Boolean>,
) {
    // Reading .value here subscribes this composable to the state, so the dialog appears or
    // disappears on the recomposition after the caller changes it.
    if (openAlertDialog.value) {
        ProgressDialogContent(appBrand = appBrand, infiniteTransition = infiniteTransition)
    }
}

/**
 * Offsets are plain Floats taken from Dp.value and turned back into dp in RoundedBox, so they are
 * in dp units, not pixels.
 */
@Composable
    @Suppress("LongMethod")
fun ProgressDialogContent(appBrand: Brand, infiniteTransition: InfiniteTransition) {
    // Two dots slide towards each other's start position while swapping their opacity
    val dotOffset1 by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = indicatorWidth.value - indicatorSize.value,
        animationSpec = infiniteRepeatable(
            animation = tween(ANIMATION_DURATION, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "",
    )

    // Row lays the second dot out at x = 30dp, so this offset going 40 to -30 moves it from 70dp
    // to 0dp while the first dot goes from 0 to 70dp; 70 = 100 - 30 keeps both dots inside the
    // square.
    val dotOffset2 by infiniteTransition.animateFloat(
        initialValue = indicatorWidth.value - 2 * indicatorSize.value,
        targetValue = -indicatorSize.value,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = ANIMATION_DURATION, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "",
    )

    // Runs in opposite phase to dotAlpha2, so one dot is at full opacity exactly when the other is
    // at 0.3.
    val dotAlpha1 by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = ANIMATION_DURATION, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "",
    )

    val dotAlpha2 by infiniteTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = ANIMATION_DURATION, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "",
    )

    // The empty onDismissRequest and the disabled back and outside dismissal make the dialog modal
    // until the state flips; usePlatformDefaultWidth = false lets the Surface keep its 100dp size.
    Dialog(onDismissRequest = {}, properties = DialogProperties(
        dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false
    )) {
        Surface(
            color = Color.White,
            shape = RoundedCornerShape(15.dp),
            modifier = Modifier.size(indicatorWidth)
        ) {
            // Centers the dots vertically, (100 - 30) / 2 = 35dp from the top edge.
            Row(modifier = Modifier
                .fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                RoundedBox(
                    offset = dotOffset1,
                    alpha = dotAlpha1,
                    color = getBrandColor(appBrand),
                )
                RoundedBox(
                    offset = dotOffset2,
                    alpha = dotAlpha2,
                    color = getBrandColor(appBrand),
                )
            }
        }
    }
}

fun getBrandColor(appBrand: Brand) = when(appBrand) {
    Brand.HUMIRA -> ColorPalette.color1
    Brand.SKYRIZI -> ColorPalette.color3
    else -> ColorPalette.color7
}

@Composable
fun RoundedBox(
    offset: Float,
    alpha: Float,
    color: Color
) {
    // Because offset comes after size, it moves the drawn circle without changing the slot that
    // Row reserves, so each dot's layout position stays fixed.
    Box(modifier = Modifier
        .size(indicatorSize)
        .offset(offset.dp)
        .alpha(alpha)
        .background(color, shape = CircleShape))
}

/**
 * Used both for layout and for the animation bounds; changing either value changes the travel
 * distance indicatorWidth - indicatorSize.
 */
private val indicatorSize = 30.dp
private val indicatorWidth = 100.dp
