/*
 * Builds one timeline entry: a row with a thin vertical line and a marker image on the left, and a
 * text bubble on the right showing a date above a description. Bubble lays out the line column and
 * a padded Box whose background comes from withDrawableBackground, and that Box hosts BubbleText.
 * The Row's intrinsic-minimum height lets the line stretch to the bubble's height without setting
 * a size.
 */
package com.dorviza.kotlin.core.compose

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import theme.DateTextColor
import theme.DescriptionTextColor
import theme.LineColor

@Composable
fun Bubble(
    date: String,
    description: String
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height,
    // which in practice is the text bubble, so the fillMaxHeight line below spans exactly that
    // height instead of an unbounded one.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min)
    ) {

        // Vertical line with a marker image centered on it
        Column(
            modifier = Modifier.width(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The column's IntrinsicSize.Min width comes from its widest child, so this column is
            // as wide as the marker image, and the 2dp line is centred within it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Transparent)
            ) {
                // Declared before the marker image, so it is drawn first and the image sits on top
                // of the line.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(2.dp)
                        .align(Alignment.Center)
                        .background(color = LineColor)
                )
                // The 5dp bottom padding is part of the centred element, so the image ends up
                // 2.5dp above the row's centre, which is the centre of the bubble once the
                // bubble's own 5dp bottom padding is taken off the row height.
                ResourceImage(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 5.dp),
                    resId = 2131231581,
                    contentScale = ContentScale.None
                )
            }
        }
        // Padding comes before the background modifier, so the drawable is drawn only inside the
        // inset area, leaving the 15dp gap and 5dp bottom margin uncovered.
        Box(
            modifier = Modifier
                .padding(start = 15.dp, bottom = 5.dp)
                .withDrawableBackground(LocalContext.current, 2131231576)
        ) {
            BubbleText(
                date = date,
                description = description
            )
        }
    }
}

@Composable
fun BubbleText(
    date: String,
    description: String
){
    Row {
        ResourceImage(
            modifier = Modifier
                .padding(
                    start = 25.dp,
                    top = 25.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
            resId = 2131231571,
            contentScale = ContentScale.None
        )
        // fillMaxWidth lets the text column take the row width left over after the leading image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = 25.dp,
                    end = 25.dp,
                    bottom = 20.dp
                )
        ) {
            // The 20dp end padding adds to the column's 25dp, keeping text 45dp from the bubble's
            // right edge.
            Text(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = 10.dp
                ),
                text = date,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Left,
                color = DateTextColor,
                fontSize = 14.sp
            )
            Text(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = 0.dp
                ),
                text = description,
                textAlign = TextAlign.Left,
                color = DescriptionTextColor,
                fontSize = 12.sp,
                lineHeight = 15.sp
            )
        }
    }
}

// Draws the given drawable resource behind the content, stretched to the content's size.
fun Modifier.withDrawableBackground(context: Context, @DrawableRes drawableId: Int): Modifier {
    // The drawable is looked up on every draw pass, and nothing is drawn if getDrawable returns
    // null.
    return drawBehind {
        val canvas = drawContext.canvas
        val drawable: Drawable? = ContextCompat.getDrawable(context, drawableId)
        drawable?.apply {
            // Float sizes are truncated, so a 120.7px-wide area gives a right bound of 120.
            bounds = Rect(0, 0, size.width.toInt(), size.height.toInt())
            draw(canvas.nativeCanvas)
        }
    }
}
