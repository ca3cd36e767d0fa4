/*
 * Shows a card whose body text comes from a string resource, with the support phone number and the
 * live-chat label turned into underlined, clickable spans. brandAnnotatedText finds both phrases
 * in the text, colours them and tags each with a URL annotation holding the phrase itself. On a
 * tap, CardView reads the annotation at the tapped offset. A match with the support phone is
 * tracked and opens the dialer. Any other annotated phrase is tracked as live chat and passed to
 * returnToBrandHome, which needs activity to be the brand's host screen.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import app.analytics.TrackingFacade
import app.theme.ColorPalette
import fonts.FontsFamily
import app.util3.getSupportPhone
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.risa.ui.activity.RisaMainActivity
import com.dorviza.upadac.ui.activity.UpadacHomeActivity
import app.util3.Logger

/**
 * text is a string resource id, and activity is used only when the live-chat link is tapped.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun CardView(appBrand: Brand, activity: Activity?, text: Int) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 20.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only Brand.RINVOQ gets a flat surface; every other brand has 1dp elevation.
            val elevationValue = (if (appBrand == Brand.RINVOQ) 0 else 1).dp
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp),
                elevation = elevationValue
            ) {
                Column(
                    modifier = Modifier.padding(if (appBrand == Brand.SKYRIZI) 15.dp else 0.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Read here, during composition, because the click lambda is not composable
                    // and cannot read LocalContext itself.
                    val context = LocalContext.current
                    // The click handler uses this same instance, so tapped offsets line up with
                    // the annotations in the displayed text.
                    val annotatedString = brandAnnotatedText(appBrand, text)
                    val style = TextStyle(
                        color = ColorPalette.color19,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontsFamily.default(),
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp
                    )
                    // ClickableText reports only a character offset, so the handler maps it back
                    // to a link through the URL annotations.
                    ClickableText(
                        text = annotatedString,
                        modifier = Modifier.fillMaxWidth(),
                        style = style,
                        onClick = { offset ->
                            val annotation =
                                annotatedString.getUrlAnnotations(offset, offset)
                                    .firstOrNull()

                            if (annotation != null && annotation.item.url.isNotEmpty()) {
                                // Reached only when the tapped offset lies inside an annotated
                                // span with a non-empty url; taps anywhere else in the text do
                                // nothing.
                                val phone = getSupportPhone(appBrand)
                                // The phone span's annotation stores the same getSupportPhone
                                // value, so equality identifies it; any other annotation, in
                                // practice the live-chat label, takes the else branch.
                                if (annotation.item.url == phone) {
                                    // A phone tap is tracked as an external link, with the
                                    // interaction value chosen by brand, before the dialer is
                                    // opened.
                                    TrackingFacade
                                        .trackComponentInteraction(
                                            brand = appBrand,
                                            screenName = "savings card activity",
                                            section1 = "savings card",
                                            section2 = "savings card activity",
                                            section3 = "",
                                            componentTitle = "contact us",
                                            linkType = "external",
                                            interactionType = "",
                                            linkName = "",
                                            displayTitle = "",
                                            interaction = if (appBrand == Brand.SKYRIZI) {
                                                "1.555.0101"
                                            } else {
                                                "1.555.0102"
                                            }
                                        )
                                    val intent = AppUtils.buildDialIntent(context, phone)
                                    try {
                                        // Any exception here, such as no app able to handle the
                                        // intent, is caught and only its message is logged, so the
                                        // tap does not crash the screen.
                                        context.startActivity(intent)
                                    } catch (ex: Exception) {
                                        Logger.log(ex.message)
                                    }
                                } else {
                                    TrackingFacade
                                        .trackComponentInteraction(
                                            brand = appBrand,
                                            screenName = "savings card activity",
                                            section1 = "savings card",
                                            section2 = "savings card activity",
                                            section3 = "",
                                            componentTitle = "contact us",
                                            linkType = "",
                                            interactionType = "",
                                            linkName = "",
                                            displayTitle = "",
                                            interaction = "chat live"
                                        )
                                    returnToBrandHome(appBrand, activity)
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * The annotation url for each link is the phrase itself, and CardView relies on that to tell the
 * two links apart.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun brandAnnotatedText(appBrand: Brand, text: Int): AnnotatedString {
    val stringText: String = stringResource(text)
    val phoneText = getSupportPhone(appBrand)
    val liveChatText = stringResource(R.string.savings_card_advice_contact_info_live_chat_button)
    val color: Color = brandTextColor(appBrand)
    // indexOf finds only the first occurrence, and end is exclusive: a 12-character phone found at
    // index 30 gives a span from 30 up to 42.
    val phoneStart = stringText.indexOf(phoneText)
    val phoneEnd = phoneStart + phoneText.length
    // This is -1 when the label is not in the text, and the check below uses that to skip the chat
    // link.
    val liveChatStart = stringText.indexOf(liveChatText)
    val liveChatEnd = liveChatStart + liveChatText.length

    return buildAnnotatedString {
        append(stringText)
        addStyle(
            SpanStyle(
                color = color,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            ),
            start = phoneStart,
            end = phoneEnd
        )
        // The url is the phone text, which CardView's click handler compares with
        // getSupportPhone(appBrand).
        addUrlAnnotation(
            UrlAnnotation(phoneText),
            start = phoneStart,
            end = phoneEnd
        )
        // Texts without a live-chat label get only the phone link.
        if (liveChatStart >= 0) {
            addStyle(
                SpanStyle(
                    color = color,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                ),
                start = liveChatStart,
                end = liveChatEnd
            )
            // The label itself is stored as the url; CardView treats any annotation that is not
            // the phone as live chat.
            addUrlAnnotation(
                UrlAnnotation(liveChatText),
                start = liveChatStart,
                end = liveChatEnd
            )
        }
    }
}

/**
 * Color.Unspecified for other brands leaves the SpanStyle without its own colour, so the link
 * keeps the base TextStyle colour set in CardView.
 */
private fun brandColor(appBrand: Brand): Color {
    return when (appBrand) {
        Brand.HUMIRA -> ColorPalette.color1
        Brand.SKYRIZI -> ColorPalette.color4
        else -> Color.Unspecified
    }
}

@Composable
private fun brandTextColor(appBrand: Brand): Color {
    return brandColor(appBrand)
}

/**
 * Brand.SKYRIZI expects a RisaMainActivity and every other brand an UpadacHomeActivity; each `as`
 * cast throws if activity is null or of another type.
 */
fun returnToBrandHome(appBrand: Brand, activity: Activity?) {
    when (appBrand) {
        Brand.SKYRIZI -> {
            (activity as RisaMainActivity).launchLiveChat(false)
        }
        else -> {
            (activity as UpadacHomeActivity).openLiveChat(false)
        }
    }
}
