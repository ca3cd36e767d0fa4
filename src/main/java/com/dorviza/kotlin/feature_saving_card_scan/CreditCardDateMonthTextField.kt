package com.dorviza.kotlin.feature_saving_card_scan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.R

/**
 * The card's validity (month and year): shows the chosen date, or the expiry date hint while none
 * is chosen, and
 * opens the validity picker when tapped. Confirming the picker stores the month at the picked
 * index; cancelling keeps the previous date.
 */
@Composable
fun CreditCardDateMonthTextField(appBrand: Brand, viewModel: CardScanViewModel = hiltViewModel()) {
    val open = remember { mutableStateOf(false) }
    val date = viewModel.getValidityDateState().value
    val hint = stringResource(R.string.expiry_date)
    AppText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .clickable {
                viewModel.setValidityPickerOpen(true)
                open.value = true
            },
        text = date.ifEmpty { hint },
        textAlign = TextAlign.Start,
        color = if (date.isEmpty()) Color.Gray else Color.Black,
        textSize = 18.sp
    )
    SingleSelectDialog(appBrand, open) { result ->
        if (result == ScanResult.POSITIVE) {
            val dates = viewModel.getValidityDatesState().value
            dates.getOrNull(viewModel.selectedValidityIndexState.value)?.let { viewModel.setValidityDate(it) }
        }
        viewModel.setValidityPickerOpen(false)
        open.value = false
    }
}
