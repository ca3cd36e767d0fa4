/*
 * Supplies a shared title-bar slot that lays out a cancel label in a vertically centred row,
 * padded by fixed spacers. The row also gets a spoken description.
 */
package com.dorviza.kotlin.core.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorviza.kotlin.core.R

object AppTitleBarSingletons {
    val titleBarContent: @Composable RowScope.() -> Unit = {
        val cancelButton = stringResource(id = R.string.cancel_button)
        Row (
            modifier = Modifier.semantics(mergeDescendants = false) {
                // The spoken description comes from cancel_button and the visible text from
                // cancel, so the two can differ. Setting mergeDescendants to false keeps the inner
                // text as its own semantics node.
                contentDescription = cancelButton
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 4dp space before the label and the 12dp space after it give uneven padding
            // around it.
            Spacer(modifier = Modifier.width(4.dp))
            AppText(text = stringResource(id = R.string.cancel), color = Color.Black, textSize = 13.sp)
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
