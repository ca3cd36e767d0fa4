/*
 * Renders single-line bold text that shrinks its own font until it fits, and hides it until then.
 * The composable keeps two remembered states: the current style and a ready flag. The layout
 * callback given to AppText reads each TextLayoutResult. It then either writes a smaller style,
 * which starts another layout, or sets the flag that the draw modifier checks.
 */
package com.dorviza.kotlin.core.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// Shrinks the font size by 10% on each layout pass until the text no longer overflows,
// and only draws once it fits.
@Composable
internal fun AutoSizeText(
    text: String,
    textStyle: TextStyle, modifier: Modifier? = Modifier,color: Color
) {
    // Starts from the given style and keeps each shrunk copy across recompositions.
    val scaledTextStyle = remember { mutableStateOf(textStyle) }
    val readyToDraw = remember { mutableStateOf(false) }
    AppText(
        modifier = (modifier ?: Modifier).drawWithContent {
            // Until a layout fits, the content is skipped, so the oversized passes never show on
            // screen.
            if (readReadyToDraw(readyToDraw)) {
                drawContent()
            }
        },
        text = text,
        fontWeight = FontWeight.Bold,
        color = color,
        softWrap = false,
        style = readScaledTextStyle(scaledTextStyle),
        onTextChanged = { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.hasVisualOverflow) {
                // Example: 20sp becomes 18sp, then 16.2sp. Each write starts another pass, and
                // softWrap is false, so overflow can only shrink away.
                writeScaledTextStyle(
                    scaledTextStyle,
                    readScaledTextStyle(scaledTextStyle).copy(
                        fontSize = readScaledTextStyle(
                            scaledTextStyle
                        ).fontSize * 0.9
                    )
                )
            } else {
                // No shown code sets the flag back to false.
                writeReadyToDraw(readyToDraw, true)
            }
        }
    )
}

private fun readScaledTextStyle(scaledTextStyle: MutableState<TextStyle>) =
    scaledTextStyle.value

private fun writeScaledTextStyle(
    scaledTextStyle: MutableState<TextStyle>,
    textStyle: TextStyle
) {
    scaledTextStyle.value = textStyle
}

private fun readReadyToDraw(readyToDraw: MutableState<Boolean>) = readyToDraw.value

private fun writeReadyToDraw(readyToDraw: MutableState<Boolean>, value: Boolean) {
    readyToDraw.value = value
}
