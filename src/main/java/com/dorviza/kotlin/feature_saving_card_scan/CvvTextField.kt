/*
 * Renders the CVV input for a saving card and keeps it in step with CardScanViewModel. Typed text
 * is filtered to digits, capped at three, held in local Compose state and pushed to the view model
 * through setCvv; the Done key clears focus and asks the view model to validate the card details.
 * A shared interaction source reports focus, and one brand-specific tracking event fires each time
 * the field gains focus. Error styling shows only while the view model reports the scanner visible
 * and a CVV error.
 */
package com.dorviza.kotlin.feature_saving_card_scan

import app.analytics.trackCardCvvEntry
import app.analytics.trackSkyriziCardCvvEntry
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.appTextField
import com.dorviza.patientapp.R

@Composable
fun CvvTextField(
    appBrand: Brand,
    cardScanViewModel: CardScanViewModel = hiltViewModel()
) {
    // The same source is passed to appTextField below; without that, isFocused would never change.
    val cvvTextFieldInteractionSource = remember { MutableInteractionSource() }
    val isFocused = cvvTextFieldInteractionSource.collectIsFocusedAsState().value

    //--- tracking ---
    LaunchedEffect(isFocused) { if (isFocused) {
        // Skyrizi gets its own event; every other brand sends the generic CVV event.
        if (appBrand === Brand.SKYRIZI) {
            trackSkyriziCardCvvEntry()
        } else {
            trackCardCvvEntry()
        }
    } }

    // Seeded once from cvvState; because remember has no key, later changes to cvvState made
    // elsewhere do not replace the text shown here.
    val cvvTextFieldValue = remember { mutableStateOf(cardScanViewModel.cvvState.value) }

    val focusManager = LocalFocusManager.current

    appTextField(
        brand = appBrand,
        textLabelResourceId = cardScanViewModel.cvvErrorResState.value ,
        text = cvvTextFieldValue.value,
        onValueChange = { input ->
            // Keep digits only and accept at most three of them
            val filtered = input.filter { it.isDigit() }
            if (filtered.length <= 3) {
                // For example, "12a4" filters to "124" and is stored in both places, while "1234"
                // has four digits and is dropped, leaving the previous value.
                cvvTextFieldValue.value = filtered
                cardScanViewModel.setCvv(filtered)
            }
        },
        isError = cardScanViewModel.getScannerVisibleState().value && cardScanViewModel.cvvErrorState.value,
        textStyle = LocalTextStyle.current.copy(
            color = Color.Unspecified,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal),
        placeholderResourceId = R.string.cvv_hint,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                cardScanViewModel.validateCardDetails()
            }),
        maxLines = 3,
        interactionSource = cvvTextFieldInteractionSource,
        colors = TextFieldDefaults.textFieldColors(
            focusedIndicatorColor = Color.Transparent,
            cursorColor = colorResource(R.color.cvv_cursor_color),
            unfocusedIndicatorColor = Color.Transparent,
            backgroundColor = Color.Transparent)
    )

}
