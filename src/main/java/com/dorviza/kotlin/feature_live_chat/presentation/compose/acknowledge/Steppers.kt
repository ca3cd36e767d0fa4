/*
 * Draws a two-step progress bar from equal-width bars placed side by side in a white row. Each bar
 * is either fully filled or empty and takes its fill color from brandColor. The first step always
 * shows as done, and the caller's isSecondComplete flag decides the second.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_live_chat.R
import app.theme.ColorPalette

/**
 * Progress is only 1f or 0f, so a bar shows a step as done or not done, never in between.
 * weight(1f) gives each bar an equal share of the width left over after fixed-size siblings.
 */
@Composable
fun RowScope.AppProgressIndicator(
    appBrand: Brand,
    modifier: Modifier = Modifier,
    isComplete: Boolean,
    description: String,
) = LinearProgressIndicator(
    progress = if (isComplete) 1f else 0f,
    color = brandColor(appBrand),
    backgroundColor = ColorPalette.color23,
    strokeCap = StrokeCap.Round,
    modifier = modifier
        .fillMaxWidth()
        .height(10.dp)
        .weight(weight = 1f)
        .semantics { contentDescription = description }
)

@Composable
fun AcknowledgeSteps(
    appBrand: Brand,
    modifier: Modifier = Modifier,
    isSecondComplete: Boolean = false
) = Row (
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(color = Color.White),
        horizontalArrangement = Arrangement.Center
    ) {
    // These strings become each bar's accessibility content description.
    val desc1 = stringResource(R.string.live_chat_eligibility_step1)
    val desc2 = stringResource(R.string.live_chat_eligibility_step2)
    AppProgressIndicator(
        appBrand = appBrand,
        isComplete = true,
        description = desc1
    )
    // This fixed 5 dp gap is taken out before the two weighted bars split the rest of the width.
    Spacer(modifier = Modifier.width(5.dp))
    AppProgressIndicator(
        appBrand = appBrand,
        isComplete = isSecondComplete,
        description = desc2
    )
}


/**
 * The preview uses HUMIRA with isSecondComplete left false, so the first bar is filled and the
 * second is empty.
 */
@Composable
@Preview
fun StepperPreview() = MaterialTheme {
    AcknowledgeSteps(appBrand = Brand.HUMIRA)
}

// Progress color used for the given brand.
fun brandColor(appBrand: Brand): Color = when (appBrand) {
    // Any brand other than these two falls through to color7.
    Brand.HUMIRA -> ColorPalette.color1
    Brand.SKYRIZI -> ColorPalette.color3
    else -> ColorPalette.color7
}
