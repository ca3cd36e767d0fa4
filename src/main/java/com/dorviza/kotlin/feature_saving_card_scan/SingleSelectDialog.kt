/*
 * Shows the validity picker in a dialog sized to 80% of the available width while the shared open
 * flag is true. Back presses and outside taps are turned off, so the dialog closes only when code
 * sets the flag to false. The dismiss handler does this if a dismiss request arrives, and picker
 * results go straight to onClick.
 */
package com.dorviza.kotlin.feature_saving_card_scan

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.calender.ValidityPicker

@Composable
fun SingleSelectDialog( appBrand:Brand,  open: androidx.compose.runtime.MutableState<Boolean>, onClick: (ScanResult) -> Unit) {
    if (open.value) {
        Dialog(
            onDismissRequest = { handleDialogDismissWithAction(open) },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            Surface (modifier = Modifier.fillMaxWidth(0.80f)) {
                ValidityPicker(appBrand, onClick)
            }
        }
    }
}

private fun handleDialogDismissWithAction(open: androidx.compose.runtime.MutableState<Boolean>)
{
   open.value = false
}
