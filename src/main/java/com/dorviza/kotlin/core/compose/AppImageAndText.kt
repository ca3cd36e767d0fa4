/*
 * Shows a drawable icon followed by a line of text in one row, centred vertically. The icon's
 * accessibility description is chosen from its drawable id, so the known info, warning and error
 * icons get a matching spoken label. The text colour and size are fixed, and its style falls back
 * to the ambient LocalTextStyle when none is passed.
 */
package com.dorviza.kotlin.core.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.dorviza.kotlin.core.R

@Composable
fun AppImageAndText(
    @DrawableRes imageRes: Int,
    text: String = "",
    style: TextStyle? = null
) {
    // Each kind (info, warning, error) maps two drawable ids to the same string; any other
    // drawable gets an empty description.
    val contentDesc = when (imageRes) {
        R.drawable.lic_info, R.drawable.is_info -> stringResource(R.string.access_image_info)
        R.drawable.lic_warning, R.drawable.is_warning -> stringResource(R.string.access_image_warning)
        R.drawable.lic_error, R.drawable.is_error -> stringResource(R.string.access_image_alert)
        else -> ""
    }
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image gets only 20 dp of start padding and is scaled with ContentScale.Fit.
        ResourceImage(
            resId = imageRes,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .semantics {
                    // Setting the description through a semantics modifier attaches the chosen
                    // string to this image's node.
                    this.contentDescription = contentDesc
                }
                .padding(start = 20.dp, bottom = 0.dp, end = 0.dp, top = 0.dp)
        )
        // The 25 dp bottom padding is part of the text's box, and CenterVertically centres that
        // box. So the glyphs sit about 12.5 dp above the icon's centre line.
        AppText(
            text = text,
            color = ColorPalette.color25,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 10.dp, bottom = 25.dp, end = 20.dp, top = 0.dp),
            style = style ?: LocalTextStyle.current,
            textSize = 14.sp
        )
    }
}
