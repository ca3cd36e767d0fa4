/*
 * Draws a drawable resource in Compose, loading it with painterResource and passing the caller's
 * modifier, description and scale on to Image.
 */
package com.dorviza.kotlin.core.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun ResourceImage(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int,
    contentDescription: String? = "",
    contentScale: ContentScale = ContentScale.None,
) {
    // Default ContentScale.None keeps the drawable's own size; an area smaller than it crops.
    Image(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}
