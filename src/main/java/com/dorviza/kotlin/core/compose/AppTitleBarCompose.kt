/*
 * Builds a top app bar whose background, text color and back-arrow image depend on the given
 * Brand. The title is lowercased and centered in a full-size row. The optional back control is a
 * clickable row of arrow and back text that calls onBackClick. Caller-supplied actions go
 * unchanged into the bar's action slot.
 */
package com.dorviza.kotlin.core.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorviza.kotlin.core.R
import theme.AppTheme

/**
 * Custom title bar with arrow and back text, shown when showBackButton is set
 */
@Composable
fun AppTitleBar(
    modifier: Modifier = Modifier,
    appBrand: Brand,
    title: String,
    showBackButton: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    // Brands other than the two listed get the default background, but SKYRIZI with a back button
    // later ignores this value and draws a transparent bar.
    val backgroundColor: Color = when (appBrand) {
        Brand.HUMIRA -> AppTheme.Colors.barBackgroundPrimary
        Brand.SKYRIZI -> AppTheme.Colors.barBackgroundSecondary
        else -> AppTheme.Colors.barBackgroundDefault
    }
    // Only RINVOQ gets black text. Every other brand renders white title, back label and content
    // color.
    val fontColor: Color = when (appBrand) {
        Brand.RINVOQ -> Color.Black
        else -> Color.White
    }
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val backButton = stringResource(R.string.contentDescription_back)
    
    TopAppBar(
        modifier = modifier
            .fillMaxWidth(),
        title = {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title is lowercased first, so "My Profile" shows as "my profile". The color
                // is passed both in the style and as a separate argument.
                AutoSizeText(
                    text = title.lowercase(),
                    textStyle = TextStyle(
                        color = fontColor,
                        fontSize = 17.sp,
                        fontFamily = AppTheme.Fonts.titleFontFamily,
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Normal,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier.semantics {
                        // Marks the title as a heading so screen readers can navigate to it.
                        heading()
                    },
                    color = fontColor
                )
            }
        },
        navigationIcon = {
            if (showBackButton) Row(
                modifier = Modifier.semantics {
                    // The row, not the arrow image, carries the localized back description, and a
                    // click anywhere in the row triggers onBackClick.
                    contentDescription = backButton
                }.clickable {
                    onBackClick()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only RINVOQ pads the arrow with 4 dp on both sides and uses the white arrow.
                // Other brands use the blue arrow with no gap before the text.
                if (appBrand == Brand.RINVOQ) {
                    Spacer(modifier = Modifier.width(4.dp))
                }
                ResourceImage(
                    resId = if (appBrand == Brand.RINVOQ) R.drawable.arrow_left_white_2461 else R.drawable.arrow_left_blue
                )
                if (appBrand == Brand.RINVOQ) {
                    Spacer(modifier = Modifier.width(4.dp))
                }
                AppText(
                    textRes = R.string.app_back,
                    color = fontColor,
                    textSize = 13.sp
                )
                // A trailing 4 dp gap follows the back text for every brand.
                Spacer(modifier = Modifier.width(4.dp))
            }
        },
        actions = actions,
        backgroundColor = if (appBrand == Brand.SKYRIZI && showBackButton) Color.Transparent else backgroundColor,
        contentColor = fontColor,
        elevation = 0.dp
    )
}
