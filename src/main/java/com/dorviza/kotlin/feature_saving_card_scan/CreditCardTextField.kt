/*
 * Renders a card number field that keeps a digits-only copy of its text in local Compose state and
 * mirrors each accepted edit into CardScanViewModel. Focus changes from a shared interaction
 * source drive a brand-specific analytics call. The Done key clears focus before asking the view
 * model to validate. Error flag and label are read from the view model on each recomposition.
 */
package com.dorviza.kotlin.feature_saving_card_scan

import app.analytics.trackCardNumberEntry as trackRinvoqCardNumberEntry
import app.analytics.trackSkyriziCardNumberEntry
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.appTextField
import app.theme.ColorPalette
import com.dorviza.patientapp.R

@Composable
fun CreditCardTextField(appBrand: Brand, viewModel: CardScanViewModel = hiltViewModel()) {
    val interactionSource = remember { MutableInteractionSource() }
    // The tracking call runs once each time the field gains focus.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    LaunchedEffect(isFocused) {
        if (isFocused) {
            // Any brand other than SKYRIZI falls through to the Rinvoq tracker.
            if (appBrand == Brand.SKYRIZI) {
                trackSkyriziCardNumberEntry()
            } else {
                trackRinvoqCardNumberEntry()
            }
        }
    }
    // Only the cursor takes this brand color; background and indicator lines stay transparent.
    val color = if (appBrand == Brand.SKYRIZI) ColorPalette.color3 else ColorPalette.color7
    val text =
        remember { mutableStateOf(viewModel.cardNumberState.value) }
    val focusManager = LocalFocusManager.current
    val cFieldTextStyle = LocalTextStyle.current.copy(
        color = Color.Black,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
    appTextField(
        brand = appBrand,
        text = text.value,
        onValueChange = { onCardNumberChanged(text, viewModel, it) },
        placeholderResourceId = R.string.credit_card_number_place_holder,
        textStyle = cFieldTextStyle,
        visualTransformation = VisualTransformation(::creditCardFilter),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                viewModel.validateCardDetails()
            }
        ),
        interactionSource = interactionSource,
        isError = viewModel.getScannerVisibleState().value && viewModel.cardNumberErrorState.value,
        textLabelResourceId = viewModel.cardNumberErrorResState.value,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = color,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

// Input longer than 16 characters is ignored; the field only shows the digits.
private fun onCardNumberChanged(
    text: MutableState<String>,
    viewModel: CardScanViewModel,
    newTextFieldValue: String
) {
    // The length test runs on the raw input before filtering, so a pasted "1234 5678 9012 3456"
    // (19 characters) is rejected whole rather than stripped to 16 digits.
    if (newTextFieldValue.length <= 16) {
        val newText = newTextFieldValue.filter { it.isDigit() }
        text.value = newText
        viewModel.setCardNumber(newText)
        // Every accepted edit, even one that leaves the digits unchanged, unchecks the save-card
        // option.
        viewModel.setSaveCardChecked(false)
    }
}
