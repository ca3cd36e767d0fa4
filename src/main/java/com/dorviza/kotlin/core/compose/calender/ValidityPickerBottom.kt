/*
 * Draws the picker's right-aligned action row with a cancel text and a save text. Each one reports
 * its choice through the shared onClick callback, as ScanResult.NEGATIVE or ScanResult.POSITIVE.
 * Labels, screen-reader descriptions and colours are read from resources during composition, and
 * the colours depend on whether the brand is SKYRIZI. The row keeps no state and does not close
 * anything itself; the caller handles the result.
 */
package com.dorviza.kotlin.core.compose.calender

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import com.dorviza.kotlin.core.R
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_saving_card_scan.ScanResult

@Composable
fun ValidityPickerBottom(
    appBrand: Brand,
    onClick: (ScanResult) -> Unit
) {
    // Screen-reader descriptions come from different string resources than the visible labels, so
    // the announced and shown text can differ.
    val contentDescriptionCancel = stringResource(id = R.string.popup_button_cancel)
    val textCancel = stringResource(id = R.string.profile_save_payment_dialog_cancel)
    // For the cancel colour, SKYRIZI uses the palette's text colour and every other brand uses the
    // skyriziDialogCancelText resource.
    val textColorCancel = if (appBrand == Brand.SKYRIZI)
        ColorPalette.skyriziTextColor
    else
        colorResource(id = R.color.skyriziDialogCancelText)
    val contentDescriptionSave = stringResource(id = R.string.popup_button_save)
    val textSave = stringResource(id = R.string.profile_save_payment_dialog_ok)
    // This condition is the reverse of the cancel one: non-SKYRIZI brands get
    // skyriziDialogCancelText, the same colour as cancel, so for those brands both actions look
    // alike.
    val textColorSave = if (appBrand != Brand.SKYRIZI)
        colorResource(id = R.color.skyriziDialogCancelText)
    else
        colorResource(id = R.color.dorvizaBluePlans)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 20.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = contentDescriptionCancel
                }
                .padding(end = 20.dp)
                .clickable {
                    // Padding comes before clickable, so the 20dp gap before the save text is not
                    // part of the cancel tap area.
                    onClick(ScanResult.NEGATIVE)
                },
            text = textCancel,
            color = textColorCancel
        )
        AppText(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = contentDescriptionSave
                }
                .clickable {
                    // Save reports POSITIVE, and the row's 20dp end padding keeps it away from the
                    // right edge.
                    onClick(ScanResult.POSITIVE)
                },
            text = textSave,
            color = textColorSave
        )
    }
}
