/*
 * Wraps the Material TextField in two variants whose corner shape depends on the brand and whose
 * text is held by the caller. The field shows text and reports edits through onValueChange, which
 * must feed the new value back for typing to appear. appTextField stacks an optional red error
 * message under the field in a Column and lets maxLines decide whether it is single-line.
 * appRoundedTextField is always single-line, has no error state and adds a trailing slot. In both,
 * a resource id of 0 means no placeholder.
 */
package com.dorviza.kotlin.core.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * The card screens' text field: a Material text field with a placeholder from placeholderResourceId
 * and, while isError is set, the message textLabelResourceId (0 for none) in red below it. The
 * brand picks the corner shape as the buttons do.
 */
@Composable
fun appTextField(
    brand: Brand,
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    @StringRes placeholderResourceId: Int = 0,
    @StringRes textLabelResourceId: Int = 0,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
) {
    // The caller's modifier sizes the Column, so padding or width covers the field and the error
    // line together, while the TextField itself takes no modifier.
    Column(modifier = modifier) {
        // The placeholder lambda is built only for a non-zero id, because stringResource cannot
        // look up 0. singleLine follows maxLines: 1 gives a single scrolling line, and 3 lets the
        // field grow to three lines. One brand gets 4.dp corners and every other brand 8.dp.
        TextField(
            value = text,
            onValueChange = onValueChange,
            textStyle = textStyle,
            placeholder = if (placeholderResourceId != 0) {
                { Text(stringResource(placeholderResourceId)) }
            } else null,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = maxLines == 1,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(if (brand == Brand.HUMIRA) 4.dp else 8.dp),
            colors = colors,
        )
        // Both conditions are needed: isError with textLabelResourceId 0 only tints the field, and
        // a label without isError stays hidden.
        if (isError && textLabelResourceId != 0) {
            // The message takes the field's textStyle with its colour made red, so it matches the
            // field's font.
            Text(text = stringResource(textLabelResourceId), color = Color.Red, style = textStyle.copy(color = Color.Red))
        }
    }
}

/**
 * The chat input: a rounded single-line field with the hint labelId and an optional trailing icon
 * (the send button).
 */
@Composable
fun appRoundedTextField(
    brand: Brand,
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    @StringRes labelId: Int = 0,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
) {
    // Unlike appTextField, the modifier goes on the field itself, and the corners are larger:
    // 10.dp for one brand and 24.dp for the rest.
    TextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        placeholder = if (labelId != 0) {
            { Text(stringResource(labelId)) }
        } else null,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(if (brand == Brand.HUMIRA) 10.dp else 24.dp),
        colors = colors,
    )
}
