/*
 * Draws a full-width determinate progress bar, 10dp tall, with a white fill over a
 * palette-coloured track. Progress is a fraction: 0f, the default, shows an empty track and 1f a
 * full one.
 */
package com.dorviza.kotlin.core.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

@Composable
fun gatewayProgressBar(progress: Float = 0f){


    Column(modifier = Modifier.fillMaxWidth(),
    ) {
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .fillMaxWidth()
                .height(10.dp),
            color = Color.White,
            backgroundColor = ColorPalette.color2
        )
    }
}
