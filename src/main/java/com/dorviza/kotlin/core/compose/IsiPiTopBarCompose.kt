/*
 * Draws a brand-styled top bar: two tappable icons split by a vertical rule, with a 1 dp line
 * above and below. TopBar picks the line color, icons and outer background from the Brand. It
 * stacks a caller-colored Column over an outer Box that carries the brand background. ColoredBar
 * and Divider are thin filled boxes used as the horizontal and vertical rules. Both actions
 * default to no-ops.
 */
package com.dorviza.kotlin.core.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorviza.kotlin.core.R
import theme.accentLineColor
import theme.brandBarColor

@Composable
fun ColoredBar(color: Color, height: Dp) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(height)
        .background(color))
}

@Composable
fun TopBar(
    appBrand: Brand,
    color: Color = Color.Transparent,
    enabled: Boolean = false,
    firstAction: () -> Unit = ::ignoreClick,
    secondAction: () -> Unit = ::ignoreDismiss,
) {
    val barHeight = dimensionResource(id = R.dimen.top_bar_height)
    val whiteTransparent = Color.White.copy(.3f)
    // Only HUMIRA gets the accent color; every other brand gets white lines and divider.
    val dividerColor = when (appBrand) {
        Brand.HUMIRA -> accentLineColor
        else -> Color.White
    }
    val firstIcon = when (appBrand) {
        Brand.HUMIRA -> R.drawable.iconbar_ccpa
        Brand.SKYRIZI -> R.drawable.iconbar_settings
        else -> R.drawable.iconbar_settings
    }
    val secondIcon = when (appBrand) {
        Brand.HUMIRA -> R.drawable.iconbar_refresh
        Brand.SKYRIZI -> R.drawable.iconbar_refresh_1
        else -> R.drawable.iconbar_refresh_1
    }
    val desc1 = stringResource(id = R.string.action_accessibility_my_privacy_choice)
    val desc2 = stringResource(id = R.string.action_refresh)

    // Picks the layer behind the caller's color. For SKYRIZI, enabled selects 30% white and
    // otherwise brandBarColor; other brands stay transparent. With the default transparent color,
    // this layer is what shows.
    val outerBackgroundColor = when {
        appBrand === Brand.SKYRIZI && enabled -> whiteTransparent
        appBrand === Brand.SKYRIZI -> brandBarColor
        else -> Color.Transparent
    }

    Box(modifier = Modifier
        .fillMaxWidth()
        .height(barHeight)
        .background(outerBackgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .height(barHeight)
            .background(color),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start) {
            ColoredBar(dividerColor, 1.dp)
            // Leaves room for the two 1 dp lines, so a 56 dp bar gives a 54 dp row, and
            // SpaceBetween pins the lines to the top and bottom.
            Row(modifier = Modifier.fillMaxWidth().height(barHeight - 2.dp), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                ResourceImage(modifier = Modifier.clickable { firstAction.invoke() }, resId = firstIcon, contentDescription = desc1)
                Divider(dividerColor, 1.dp)
                ResourceImage(modifier = Modifier.clickable { secondAction.invoke() }, resId = secondIcon, contentDescription = desc2)
            }
            ColoredBar(dividerColor, 1.dp)
        }
    }
}

/**
 * Default for both click handlers, so the icons are clickable but do nothing unless actions are
 * passed.
 */
private fun ignoreClick() {
    // Do nothing.
}

private fun ignoreDismiss() {
    // Do nothing.
}

@Composable
fun Divider(color: Color, height: Dp) {
    Box(modifier = Modifier
        .fillMaxHeight()
        .width(height)
        .background(color))
}
