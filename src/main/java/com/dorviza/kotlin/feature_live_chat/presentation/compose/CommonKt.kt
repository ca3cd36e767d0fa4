/*
 * Maps each Brand value to the colors, logo drawable and label text used by the live-chat compose
 * screens, and adds a density-aware dp-to-pixel helper. Each mapping is a when over Brand with an
 * else branch, so any brand not named in a given function gets that function's fallback value.
 * BrandLabel combines two of these mappings: it reads the label from config and tints it with the
 * button color.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.R
import com.dorviza.patientapp.utils.ConfigRepository
import app.theme.ColorPalette

@Composable
internal fun BrandLabel(appBrand: Brand, modifier: Modifier) {
    // Resolved on every recomposition, so the label follows whatever project code ConfigRepository
    // currently holds.
    val text = getBrandTextFromConfig(appBrand)
    AppText(
        modifier = modifier,
        text = text,
        textAlign = TextAlign.Center,
        color = getBrandButtonColor(appBrand),
        textSize = 14.sp
    )
}

@Composable
fun dpToPx(dp: Float): Float {
    // Uses the density of the current composition; at density 2.0, dpToPx(8f) returns 16f.
    return with(LocalDensity.current) { dp.dp.toPx() }
}

@Composable
fun getBrandPrimaryColor(appBrand: Brand) = when (appBrand) {
    Brand.HUMIRA -> ColorPalette.color1
    Brand.SKYRIZI -> ColorPalette.color3
    else -> ColorPalette.color7
}

@Composable
fun getBrandSecondaryColor(appBrand: Brand) = when (appBrand) {
    Brand.HUMIRA -> Color.White
    Brand.SKYRIZI -> ColorPalette.color5
    else -> Color.Black
}

@Composable
fun getBrandContentColor(appBrand: Brand) = when (appBrand) {
    Brand.HUMIRA -> Color.White
    Brand.SKYRIZI -> Color.White
    else -> Color.Black
}

@Composable
fun getBrandButtonColor(appBrand: Brand, shouldBeDisabled: Boolean = false) = when {
    shouldBeDisabled -> ColorPalette.color19
    else -> when (appBrand) {
        Brand.HUMIRA, Brand.RINVOQ -> ColorPalette.color19
        else -> ColorPalette.color20
    }
}

@Composable
fun getBrandIconRes(appBrand: Brand) = when (appBrand) {
    Brand.HUMIRA -> R.drawable.ic_human_logo_dark
    Brand.SKYRIZI -> R.drawable.ic_skyrizi_logo_light
    else -> R.drawable.ic_rinvoq_logo_dark
}

@Composable
fun getBrandTextFromConfig(appBrand: Brand) = when (appBrand) {
    // Falls back to an empty string when getProjectCode() returns null or the brand's field is
    // null, so the label renders blank and does not throw.
    Brand.HUMIRA -> ConfigRepository.getProjectCode()?.humiraAndroid ?: ""
    Brand.SKYRIZI -> ConfigRepository.getProjectCode()?.skyriziAndroid ?: ""
    else -> ConfigRepository.getProjectCode()?.rinvoqAndroid ?: ""
}
