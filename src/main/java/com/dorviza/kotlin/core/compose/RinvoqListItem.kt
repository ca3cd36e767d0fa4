/*
 * Renders one entry of a vertical timeline: a narrow left column draws a 1dp line with an icon
 * over it, and the right side shows a bold date, a description and a divider. RinvoqListItem does
 * the layout and passes its two strings straight to DateDescriptionItem. When entries are stacked,
 * the full-height lines meet and form one continuous timeline.
 */
package com.dorviza.kotlin.core.compose

import androidx.compose.foundation.background
import app.theme.ColorPalette
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorviza.kotlin.core.R

@Composable
fun DateDescriptionItem(date: String, description: String) {
    Row {
        // The 25dp end padding keeps both texts and the divider clear of the right edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 25.dp, bottom = 0.dp)) {
            // The date and the description share a 20dp horizontal inset, so their left edges line
            // up.
            AppText(modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 10.dp), text = date, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start, color = Color.Black, textSize = 14.sp)
            AppText(modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp), text = description, color = ColorPalette.color19, textAlign = TextAlign.Start, textSize = 12.sp, lineHeight = 15.sp)
            // Divider below the item
            Box(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 15.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(ColorPalette.color24)
            )
        }
    }
}

@Composable
fun RinvoqListItem(date: String, description: String) {
    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum height, usually the
    // text block. That lets the line's fillMaxHeight span the whole entry instead of collapsing or
    // filling the screen.
    Row(modifier = Modifier.height(IntrinsicSize.Min)) {
        // The intrinsic width keeps this column only as wide as the icon, so the line sits centred
        // under it.
        Column(modifier = Modifier
            .padding(start = 8.dp)
            .width(IntrinsicSize.Min), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White), contentAlignment = Alignment.Center
            ) {
                // Vertical timeline line behind the icon
                Box(
                        modifier = Modifier
                                .fillMaxHeight()
                                .width(1.dp)
                                .align(Alignment.TopCenter)
                                .background(ColorPalette.color8)
                )
                // The icon is drawn after the line, so it sits on top of it. Its cleared semantics
                // make screen readers skip it.
                ResourceImage(resId = R.drawable.rn_vector_feature_icon,
                    modifier =
                    Modifier
                    .clearAndSetSemantics { }
                    .semantics { isTraversalGroup = false }
                    .align(Alignment.Center)
                    .padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 5.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // This box has the same 15dp top offset as the icon, so the date lines up with the icon.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            contentAlignment = Alignment.Center) {
            DateDescriptionItem(date, description)
        }
    }
}
