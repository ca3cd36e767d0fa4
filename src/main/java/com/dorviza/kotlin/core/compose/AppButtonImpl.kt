/*
 * Draws one Material button whose look is worked out from its arguments before Button is called. A
 * remembered interaction source is shared with the Button, so the pressed state it reports can
 * swap in pressedColor. Shape, fill and ButtonColors are then chosen from the flags in a fixed
 * order of priority. Finally the content is either a spinner or a centred row holding AppText and
 * an optional arrow icon.
 */
package com.dorviza.kotlin.core.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The live chat screens' button: a filled button in backgroundColor (pressedColor while pressed),
 * or an outlined one when outlined is set. colors, when given, replaces the filled colours.
 * cornerRadius wins over fullRounded; without either the shape follows the brand as in AppButton.
 * isLoading shows a progress indicator in place of the text, and isInactive draws the button faded
 * while it stays clickable.
 */
@Composable
fun AppButtonImpl(
    modifier: Modifier = Modifier,
    text: String? = null,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = TextUnit.Unspecified,
    textColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    pressedColor: Color = Color.Unspecified,
    borderColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    iconTint: Color = Color.Unspecified,
    outlined: Boolean = false,
    cornerRadius: Dp? = null,
    fullRounded: Boolean = false,
    withIcon: Boolean = false,
    enabled: Boolean = true,
    isInactive: Boolean = false,
    isLoading: Boolean = false,
    loadingIndicatorColor: Color = Color.Unspecified,
    appBrand: Brand = Brand.HUMIRA,
    colors: ButtonColors? = null,
    onClick: () -> Unit,
) {
    // remember keeps one source across recompositions. It is the same source handed to Button
    // below, so pressed follows touches on this button.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Checked in order, so cornerRadius 12.dp with fullRounded also set still gives 12.dp corners.
    // The Int forms are percentages: 50 gives pill-shaped ends, and 10 is used only for the brand
    // this function defaults to.
    val shape = when {
        cornerRadius != null -> RoundedCornerShape(cornerRadius)
        fullRounded -> RoundedCornerShape(50)
        else -> RoundedCornerShape(if (appBrand == Brand.HUMIRA) 10 else 50)
    }
    // pressedColor counts only when it is specified, so a pressed button whose pressedColor was
    // left Unspecified keeps backgroundColor.
    val fill = if (pressed && pressedColor != Color.Unspecified) pressedColor else backgroundColor
    // A caller's colors is used as it is, so outlined, backgroundColor, pressedColor and
    // contentColor then have no effect on the fill or the content colour.
    val buttonColors = colors ?: ButtonDefaults.buttonColors(
        backgroundColor = if (outlined) Color.Transparent else fill,
        contentColor = contentColor
    )
    // The border needs both outlined and a specified borderColor, so an outlined button without a
    // borderColor gets a transparent fill and no outline. Fading only changes alpha, and clicks
    // depend on enabled alone.
    Button(
        onClick = onClick,
        modifier = if (isInactive) modifier.alpha(0.5f) else modifier,
        enabled = enabled,
        shape = shape,
        border = if (outlined && borderColor != Color.Unspecified) BorderStroke(1.dp, borderColor) else null,
        colors = buttonColors,
        interactionSource = interactionSource,
    ) {
        // Loading swaps only the content: onClick and enabled stay as passed, so the button still
        // takes taps while loading.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = if (loadingIndicatorColor != Color.Unspecified) loadingIndicatorColor else textColor,
                strokeWidth = 2.dp
            )
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AppText(
                    text = text,
                    fontWeight = fontWeight,
                    textAlign = TextAlign.Center,
                    color = textColor,
                    textSize = fontSize
                )
                // A specified iconTint turns the arrow on even when withIcon is false, and without
                // an iconTint the arrow takes textColor.
                if (withIcon || iconTint != Color.Unspecified) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = if (iconTint != Color.Unspecified) iconTint else textColor
                    )
                }
            }
        }
    }
}
