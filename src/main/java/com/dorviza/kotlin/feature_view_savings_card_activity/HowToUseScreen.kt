/*
 * Draws a full-screen, scrollable column on a background coloured by brand, with a centred bold
 * heading and a CardView below it. The brand decides the background colour, the heading colour and
 * the integer passed to CardView. The current Activity is passed on as well, or null when the
 * context is not one.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand

/**
 * How to use the savings card: the brand background, the title, and the brand's savings card advice
 * with its support phone and live chat links (the same text ViewSavingsCardScreen ends with).
 */
@Composable
fun HowToUseScreen(appBrand: Brand) {
    // Null when the composition's context is not an Activity; CardView receives that null as it
    // is.
    val activity = LocalContext.current as? Activity
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (appBrand == Brand.SKYRIZI) ColorPalette.color3 else ColorPalette.color10)
    ) {
        Column(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(
                modifier = Modifier
                    .semantics { heading() }
                    .padding(top = 20.dp, bottom = 10.dp),
                text = stringResource(id = R.string.savings_card_title),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = if (appBrand == Brand.SKYRIZI) ColorPalette.color10 else Color.Black,
                textSize = 18.sp
            )
            // The third argument depends only on whether the brand is Skyrizi.
            CardView(appBrand, activity, if (appBrand == Brand.SKYRIZI) 2131953157 else 2131954500)
        }
    }
}
