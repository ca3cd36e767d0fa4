/*
 * Draws a clickable button labelled through AppText, choosing between a filled Material Button and
 * an OutlinedButton by the outlined flag. Both branches share one corner shape, click handler,
 * modifier and enabled state. They also pass the same label arguments to AppText, so the label's
 * colour, weight, alignment and size are set apart from the button's own colours.
 */
package com.dorviza.kotlin.core.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The default for colors is built from background and contentColor, so those two only reach the
 * filled button when the caller does not pass colors; contentColor still reaches the outlined
 * button either way.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = Color.Unspecified,
    borderColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    background: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    enabled: Boolean = true,
    brand: Brand = Brand.HUMIRA,
    onClick: () -> Unit,
    outlined: Boolean = false,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = background,
        contentColor = contentColor
    ),
) {
    // Corner size is given in percent of the button's size
    val shape = RoundedCornerShape(if (brand == Brand.HUMIRA) 10 else 50)
    // Worked example: brand HUMIRA gives 10 percent corners, about 4 dp on a 40 dp tall button,
    // while any other brand gives 50 percent, which rounds the short ends into full half-circles.
    if (outlined) {
        // Outlined buttons always use their own colours, not the colors parameter
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            border = BorderStroke(1.dp, borderColor),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = contentColor
            )
        ) {
            // The label arguments are identical in both branches; text may be null and is handed
            // on unchanged.
            AppText(
                text = text,
                fontWeight = fontWeight,
                textAlign = textAlign,
                color = color,
                textSize = fontSize
            )
        }
    } else {
        // The filled branch is the only one that uses the colors parameter, so a caller-supplied
        // colors value overrides background and contentColor here.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            colors = colors,
        ) {
            AppText(
                text = text,
                fontWeight = fontWeight,
                textAlign = textAlign,
                color = color,
                textSize = fontSize
            )
        }
    }
}
