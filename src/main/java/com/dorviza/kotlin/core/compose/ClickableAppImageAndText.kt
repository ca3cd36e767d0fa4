/*
 * Shows an image beside a paragraph from a string resource in which up to two substrings are
 * styled and tagged as links. ClickableAppImageAndText lays out the row and gets its text from
 * buildBrandAnnotatedString. On a tap it reads back the URL annotation under the tapped character,
 * and brandColor colors both link spans. Only a tap on the span tagged with the getSupportPhone
 * value opens a dial intent.
 */
package com.dorviza.kotlin.core.compose

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorviza.kotlin.core.R
import com.dorviza.patientapp.utils.AppUtils
import app.util3.Logger
import app.theme.ColorPalette
import fonts.FontsFamily
import app.util3.getSupportPhone

@OptIn(ExperimentalTextApi::class)
@Composable
fun ClickableAppImageAndText(
    @DrawableRes imageRes: Int,
    textResId: Int,
    appBrand: Brand
) = Row(
    Modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // The image has a 20dp start inset, and the text column adds 10dp after it and 20dp at the
    // end.
    ResourceImage(
        modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        resId = imageRes,
        contentScale = ContentScale.Fit
    )

    Column(
        modifier = Modifier.padding(start = 10.dp, top = 0.dp, end = 20.dp, bottom = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Read here during composition, because the click lambda runs outside composition and
        // cannot read LocalContext itself.
        val context = LocalContext.current
        // Rebuilt on each recomposition, and this one instance is used both for drawing and for
        // the offset lookup in onClick, so the two always agree.
        val annotatedString = buildBrandAnnotatedString(appBrand, textResId)

        ClickableText(
            modifier = Modifier.fillMaxWidth(),
            text = annotatedString,
            style = TextStyle(
                color = ColorPalette.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontsFamily.default(),
                textAlign = TextAlign.Start
            ),
            onClick = { offset ->
                annotatedString.getUrlAnnotations(offset, offset).firstOrNull()
                    ?.let { urlAnnotation ->
                        if (urlAnnotation.item.url.isNotEmpty()) {
                            // Computed again on each tap and compared as an exact string with the
                            // annotation text set in buildBrandAnnotatedString, so a tap on the
                            // span carrying the R.string.html text fails this test.
                            val supportPhone = getSupportPhone(appBrand)
                            // Only the brand link starts an activity; other links are ignored.
                            if (urlAnnotation.item.url == supportPhone) {
                                val intent: Intent = AppUtils.buildDialIntent(context, supportPhone)
                                // A failure to start the activity, such as no app handling the
                                // intent, is logged instead of crashing the screen.
                                try {
                                    context.startActivity(intent)
                                } catch (ex: Exception) {
                                    Logger.log(ex.message)
                                }
                            }
                        }
                    }
            }
        )
    }
}

/**
 * Finds the first occurrence of the getSupportPhone value and of the R.string.html text in the
 * resource string. Each match gets a 12sp underlined style in the brand color and a URL annotation
 * holding the matched text. For the text "Tap HELP here" and the match "HELP", start is 4 and the
 * exclusive end is 8.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun buildBrandAnnotatedString(appBrand: Brand, textResId: Int): AnnotatedString {
    val text = stringResource(id = textResId)
    val brandName = getSupportPhone(appBrand)
    val htmlName = stringResource(id = R.string.html)

    val brandStart = text.indexOf(brandName)
    val brandEnd = brandStart + brandName.length
    val linkStart = text.indexOf(htmlName)
    val linkEnd = linkStart + htmlName.length

    return buildAnnotatedString {
        append(text)
        // indexOf returns -1 when the substring is absent, and then no style or annotation is
        // added for it.
        if (brandStart >= 0) {
            addStyle(
                SpanStyle(
                    color = brandColor(appBrand),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.Underline
                ),
                start = brandStart,
                end = brandEnd
            )
            addUrlAnnotation(
                urlAnnotation = UrlAnnotation(brandName),
                start = brandStart,
                end = brandEnd
            )
        }
        if (linkStart >= 0) {
            addStyle(
                SpanStyle(
                    color = brandColor(appBrand),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.Underline
                ),
                start = linkStart,
                end = linkEnd
            )
            addUrlAnnotation(
                urlAnnotation = UrlAnnotation(htmlName),
                start = linkStart,
                end = linkEnd
            )
        }
    }
}

/**
 * Any brand not listed gets Color.Unspecified, which leaves the span's color to the surrounding
 * TextStyle.
 */
fun brandColor(appBrand: Brand): Color {
    return when (appBrand) {
        Brand.HUMIRA -> ColorPalette.humiraColor
        Brand.SKYRIZI -> ColorPalette.skyriziColor
        else -> Color.Unspecified
    }
}
