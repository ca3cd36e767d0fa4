/*
 * Renders the month picker from the ViewModel's month list and selected index, and writes each
 * picked index back to the ViewModel. Reading State values here makes the view recompose when the
 * selected index changes.
 */
package com.dorviza.kotlin.feature_saving_card_scan

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.calender.PickerDateView

@Composable
fun ValidityPickerDateView(
    appBrand: Brand,
    viewModel: CardScanViewModel = hiltViewModel()
) {
    PickerDateView(
        appBrand,
        viewModel.getValidityDatesState().value,
        viewModel.selectedValidityIndexState.value
    ) { index ->
        handleValidityDateSelected(viewModel, index)
    }
}

private fun handleValidityDateSelected(viewModel: CardScanViewModel, index: Int) {
    viewModel.setSelectedValidityIndex(index)
}
