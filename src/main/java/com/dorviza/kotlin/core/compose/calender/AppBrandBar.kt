/*
 * Builds a full-width card that stacks a validity date picker, a thin divider and a bottom section
 * in a column with 20dp of bottom padding. The brand goes to both sections, and the ScanResult
 * callback is forwarded unchanged.
 */
package com.dorviza.kotlin.core.compose.calender

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_saving_card_scan.ScanResult
import com.dorviza.kotlin.feature_saving_card_scan.ValidityPickerDateView

@Composable
fun ValidityPickerContent(
   appBrand: Brand,
    onClick: (ScanResult) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp)

        ) {
            // The picker sits above the divider. Only the bottom section receives onClick.
            ValidityPickerDateView(appBrand)
            // A 0.5dp line separates the picker from the bottom section.
            Divider(color = ColorPalette.color11, thickness = 0.5f.dp)
            // The caller's onClick is passed through as is.
            ValidityPickerBottom(appBrand, onClick)
        }

    }


}
