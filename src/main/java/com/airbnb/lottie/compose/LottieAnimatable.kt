/*
 * Creates and remembers a LottieAnimatable, and resets one by snapping it to iteration 1 at a
 * starting progress chosen by c. The function b exposes c to callers outside this file.
 */
package com.airbnb.lottie.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.airbnb.lottie.LottieComposition

/**
 * Create and remember a [LottieAnimatable].
 */
@Composable
fun rememberLottieAnimatable(): LottieAnimatable {
    return remember { a() }
}

/**
 * The sign of animatable.B() alone decides which end of the clip the reset lands on.
 */
suspend fun e(animatable: LottieAnimatable) {
    animatable.snapTo(
        progress = c(animatable.composition, animatable.clipSpec, animatable.B()),
        iteration = 1
    )
}

fun a(): LottieAnimatable {
    return c_2()
}

// A negative value starts from the clip's end, any other value from its start.
private fun c(composition: LottieComposition?, clipSpec: LottieClipSpec?, progress: Float): Float {
    // For example, with no composition, progress -0.5 gives 1 and 0.5 gives 0. With a composition
    // but a null clipSpec, the same fallbacks of 1 and 0 apply.
    return when {
        progress < 0F && composition == null -> 1F
        composition == null -> 0F
        progress < 0F -> clipSpec?.a(composition) ?: 1F
        else -> clipSpec?.b(composition) ?: 0F
    }
}

fun b(
    composition: LottieComposition?,
    clipSpec: LottieClipSpec?,
    progress: Float,
): Float {
    return c(composition, clipSpec, progress)
}
