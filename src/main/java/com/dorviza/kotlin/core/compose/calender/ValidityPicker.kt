/*
 * Hosts the validity picker. A white, full-width outer box centres an inner box that fills the
 * space it is given, and the brand and result callback pass unchanged to ValidityPickerContent.
 */
package com.dorviza.kotlin.core.compose.calender

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_saving_card_scan.ScanResult

@Composable
fun ValidityPicker(appBrand: Brand, onClick: (ScanResult) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The outer box sets only the width, so fillMaxHeight here takes whatever maximum height
        // the caller's constraints allow.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight(1f)
        ) {
            ValidityPickerContent(appBrand, onClick)
        }
    }
}
