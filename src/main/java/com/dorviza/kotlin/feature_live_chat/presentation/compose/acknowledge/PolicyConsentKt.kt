/*
 * Renders the live-chat privacy consent flow in Compose. A scrollable notice screen loads a
 * brand-specific HTML file into a web view and reports when the user reaches the end. An action
 * area holds a continue button, an underlined decline link and a disclaimer. A confirmation
 * dialog's message embeds the support phone number as a tappable dial link. Dialog visibility is
 * driven by MutableState<Boolean> flags owned by the caller, which these handlers only set or
 * clear. Texts, colors and file names are picked per Brand, and most user actions record a
 * ChatTracking event before changing state.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.ChatTracking
import app.theme.ColorPalette
import app.theme.FontFamilies
import com.dorviza.kotlin.feature_live_chat.R
import app.util3.getSupportPhone
import com.dorviza.kotlin.core.common.AppAlertDialog
import com.dorviza.kotlin.core.compose.AppButtonImpl
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_gateway.presentation.WebViewComposeScreen
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel
import com.dorviza.kotlin.feature_live_chat.presentation.compose.getBrandContentColor
import com.dorviza.kotlin.feature_live_chat.presentation.compose.startChatSession
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.FileUtils2
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import app.util3.Logger

/**
 * Draws the dialog only while openAlertDialog is true; the empty else lets the if serve as the
 * expression body. Dismissing records a cancel-consent event and closes the dialog. Confirming
 * closes it and then runs onContinueClicked. Its message reuses the brand privacy text, and its
 * content slot adds the tappable phone link.
 */
@Composable
internal fun ConfirmAlertDialog(appBrand: Brand, openAlertDialog: MutableState<Boolean>, onContinueClicked: () -> Unit) = if (openAlertDialog.value) {
    AppAlertDialog(
        appBrand = appBrand,
        onDismiss = { onConfirmAlertClick(appBrand, openAlertDialog) },
        onConfirmation = { onContinueAlertClick(openAlertDialog, onContinueClicked) },
        dialogTitle = stringResource(R.string.ds_alert_dialog_title),
        dialogMessage = stringResource(getBrandTitleRes(appBrand)),
        confirmButtonText = stringResource(R.string.ds_alert_dialog_confirm),
        dismissButtonText = stringResource(R.string.consent_confirm),
        content = { PrivacyLinkText(appBrand) }
    )
} else {}

private fun onConfirmAlertClick(appBrand: Brand, openAlertDialog: MutableState<Boolean>) {
    ChatTracking.trackCancelConsent(appBrand)
    openAlertDialog.value = false
}

/**
 * The flag is cleared before the callback runs, so if onContinueClicked sets it true again, that
 * later value wins.
 */
private fun onContinueAlertClick(openAlertDialog: MutableState<Boolean>, onContinueClicked: () -> Unit) {
    openAlertDialog.value = false
    onContinueClicked()
}

/**
 * LocalContext is read here because it is only available during composition; the click lambda then
 * carries it to the non-composable handler with the tapped character offset.
 */
@Composable
private fun PrivacyLinkText(appBrand: Brand) {
    val context = LocalContext.current
    val annotatedString = buildPrivacyAnnotatedString(appBrand)

    ClickableText(
        text = annotatedString,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            color = ColorPalette.color20,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamilies.fontFamily,
            textAlign = TextAlign.Center
        ),
        onClick = { onPrivacyLinkClick(annotatedString, appBrand, context, it) }
    )
}

/**
 * Looking up URL annotations over the zero-width range at the tap offset returns one only when the
 * tap lands inside the annotated phone span; taps elsewhere do nothing.
 */
@OptIn(ExperimentalTextApi::class)
private fun onPrivacyLinkClick(
    annotatedString: AnnotatedString,
    appBrand: Brand,
    context: Context,
    offset: Int
) {
    annotatedString.getUrlAnnotations(offset, offset)
        .firstOrNull()
        ?.let {
            // The annotation's url holds the phone number, but the dial intent is built from a
            // fresh getSupportPhone call rather than from that stored value.
            if (it.item.url.isNotEmpty()) {
                val phoneNumber = getSupportPhone(appBrand)
                val intent = AppUtils.buildDialIntent(context, phoneNumber)
                ChatTracking.trackConsentLink(appBrand, phoneNumber.lowercase())
                
                // If no activity can handle the intent, startActivity throws; the error is logged
                // and the tap is otherwise ignored.
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Logger.logError(e.message)
                }
            }
        }
}

@Composable
internal fun PrivacyNoticeScreen(modifier: Modifier = Modifier, appBrand: Brand, onScrollChanged: (Boolean) -> Unit) {
    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when the Boolean flips, not on every scroll
    // pixel.
    val scrolledToEnd = remember {
        derivedStateOf {
            isScrolledToEnd(scrollState)
        }
    }
    // This runs on every recomposition while the end is reached, so the callback may fire
    // repeatedly with true; it is never called with false, even after scrolling back up.
    if (readScrolledState(scrolledToEnd)) {
        onScrollChanged(true)
    }
    // The when has no else branch, so each Brand value needs a file name listed here.
    val privacyNoticeHtmlFile =
        when (appBrand) {
            Brand.HUMIRA -> "live_chat_privacy_notice_humira.html"
            Brand.SKYRIZI -> "live_chat_privacy_notice_skyrizi.html"
            Brand.RINVOQ -> "live_chat_privacy_notice_rinvoq.html"
        }
    val isLoading = remember { mutableStateOf(false) }
    val htmlFileUrl = FileUtils2.getHtmlFilePath(LocalContext.current, privacyNoticeHtmlFile, privacyNoticeHtmlFile)
    val webViewState = rememberWebViewState(htmlFileUrl)
    val webViewNavigator = rememberWebViewNavigator()

    // The heading, title and web view scroll together in one column, so scrollState reaches its
    // end only after all of them have been passed.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        BrandHeading(appBrand)
        TitleText(appBrand)
        WebViewComposeScreen(
            modifier = Modifier.padding(top = 30.dp),
            state = webViewState,
            navigator = webViewNavigator,
            downloadHtmlState = isLoading,
            appBrand = appBrand,
        )
    }
}

/**
 * A maxValue of 0 means the content fits without scrolling and counts as the end. Otherwise
 * value/maxValue must reach 100%. For example, 800 of 800 gives 100 and returns true, while 799 of
 * 800 gives 99.875 and returns false.
 */
private fun isScrolledToEnd(scrollState: ScrollState): Boolean =
    !scrollState.canScrollForward && (scrollState.maxValue == 0 || (scrollState.value.toDouble() / scrollState.maxValue * 100) >= 100.0)

/**
 * Reading the value inside composition subscribes the caller to the derived state.
 */
private fun readScrolledState(state: State<Boolean>): Boolean = state.value

@Preview
@Composable
private fun PrivacyNoticePreview() {
    PrivacyNoticeScreen(appBrand = Brand.HUMIRA, onScrollChanged = { })
}

/**
 * The caller owns both flags. state is raised by the continue path when a session is already
 * active, and declineDialogState is raised when decline is tapped.
 */
@Composable
internal fun PolicyConsentContent(
    backgroundColor: Color,
    viewModel: LiveChatViewModel,
    activity: Activity?,
    appBrand: Brand,
    state: MutableState<Boolean>,
    declineDialogState: MutableState<Boolean>
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 20.dp, horizontal = 20.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    ContinueButton(backgroundColor, viewModel, activity, appBrand, state)
    DeclineButton(
        modifier = Modifier
            .padding(top = 20.dp, bottom = 10.dp)
            .align(Alignment.CenterHorizontally),
        appBrand = appBrand,
        onDeclineClicked = { onDeclineRequested(appBrand, declineDialogState) }
    )
    IsiDisclaimer(modifier = Modifier.padding(top = 10.dp, bottom = 10.dp))
}

/**
 * Records the decline first, then raises the flag that the caller uses to show its decline dialog.
 */
private fun onDeclineRequested(appBrand: Brand, declineDialogState: MutableState<Boolean>) {
    ChatTracking.trackSafetyDecline(appBrand)
    declineDialogState.value = true
}

/**
 * SKYRIZI and HUMIRA get their own colors, and every other brand falls into the else branch.
 */
@Composable
private fun TitleText(appBrand: Brand, modifier: Modifier = Modifier) = AppText(
    modifier = modifier,
    text = stringResource(R.string.live_chat_privacy_title),
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center,
    color = when (appBrand) {
        Brand.HUMIRA -> ColorPalette.color20
        Brand.SKYRIZI -> ColorPalette.color22
        else -> ColorPalette.color19
    },
    textSize = 16.sp
)

@Composable
private fun ContinueButton(backgroundColor: Color, viewModel: LiveChatViewModel, activity: Activity?, appBrand: Brand, state: MutableState<Boolean>, modifier: Modifier = Modifier) {
    // While the chat is minimized, the button shows its loading indicator instead of its label.
    val isMinimized = viewModel.isChatMinimized
    AppButtonImpl(
        text = stringResource(id = R.string.continue_button_text),
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        onClick = { onContinueButtonClick(appBrand, viewModel, state, activity) },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = getBrandContentColor(appBrand),
            disabledBackgroundColor = backgroundColor.copy(alpha = 0.3f),
            disabledContentColor = if (appBrand == Brand.RINVOQ) Color.Black.copy(alpha = 0.2f) else Color.White
        ),
        isLoading = isMinimized,
        appBrand = appBrand,
        textColor = if (appBrand == Brand.RINVOQ) Color.Black else Color.White,
        loadingIndicatorColor = if (appBrand == Brand.HUMIRA) ColorPalette.color1 else ColorPalette.color3,
        fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Medium else FontWeight.Bold,
        fontSize = 16.sp
    )
}

/**
 * resetChat runs before the session check in every case. If a session is already active, only the
 * caller's flag is raised; otherwise a new session is started with the possibly null activity.
 */
private fun onContinueButtonClick(appBrand: Brand, viewModel: LiveChatViewModel, state: MutableState<Boolean>, activity: Activity?) {
    ChatTracking.trackSafetyStartChat(appBrand)
    viewModel.resetChat()
    if (viewModel.sessionActiveState.value) {
        state.value = true
    } else {
        startChatSession(viewModel, activity, appBrand)
    }
}

/**
 * Relies on the brand text containing the phone number verbatim, and only its first occurrence is
 * linked. For example, a 10-character number found at index 20 gives the span 20 until 30 for both
 * the style and the annotation.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
private fun buildPrivacyAnnotatedString(appBrand: Brand): AnnotatedString {
    val text = stringResource(getBrandTitleRes(appBrand))
    val phoneNumber = getSupportPhone(appBrand)
    val startIndex = text.indexOf(phoneNumber)
    val endIndex = startIndex + phoneNumber.length

    // The support phone number inside the text is styled and marked as a link.
    return buildAnnotatedString {
        append(text)
        addStyle(
            style = SpanStyle(
                color = getBrandLinkColor(appBrand),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline
            ),
            start = startIndex,
            end = endIndex
        )
        // The URL annotation stores the phone number itself, and onPrivacyLinkClick finds it by
        // tap offset.
        addUrlAnnotation(
            UrlAnnotation(phoneNumber),
            start = startIndex,
            end = endIndex
        )
    }
}

/**
 * Shared source for the link and decline-link colors. HUMIRA and SKYRIZI map to palette colors,
 * and all other brands get black.
 */
fun getBrandColor(appBrand: Brand): Color = when (appBrand) {
    Brand.HUMIRA -> ColorPalette.color1
    Brand.SKYRIZI -> ColorPalette.color4
    else -> Color.Black
}

private fun getBrandTint(appBrand: Brand): Color = getBrandColor(appBrand)

/**
 * Supplies both the alert dialog message and the text scanned for the phone link, so the two
 * always show the same wording.
 */
private fun getBrandTitleRes(appBrand: Brand): Int =
    when (appBrand) {
        Brand.HUMIRA -> R.string.live_chat_privacy_text_humira
        Brand.SKYRIZI -> R.string.live_chat_privacy_text_skyrizi
        else -> R.string.live_chat_privacy_text_rinvoq
    }

@Composable
private fun getBrandLinkColor(appBrand: Brand): Color = getBrandColor(appBrand)

/**
 * Marked as a semantic heading so screen readers can jump to it; mergeDescendants is false, so
 * child semantics stay separate.
 */
@Composable
private fun BrandHeading(appBrand: Brand, modifier: Modifier = Modifier) = AppText(
    modifier = modifier.semantics(mergeDescendants = false) { heading() },
    text = stringResource(R.string.live_chat_privacy_text_letter),
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Start,
    color = when (appBrand) {
        Brand.HUMIRA -> ColorPalette.color20
        Brand.SKYRIZI -> ColorPalette.color22
        else -> ColorPalette.color19
    },
    textSize = 16.sp
)

/**
 * The visible label is live_chat_decline, while screen readers announce
 * live_chat_decline_privacy_text instead. A tap anywhere in the text calls onDeclineClicked, and
 * the offset is ignored.
 */
@Composable
private fun DeclineButton(modifier: Modifier = Modifier, appBrand: Brand, onDeclineClicked: () -> Unit) {
    val declineButtonTextState = stringResource(R.string.live_chat_decline)
    val declineButtonText = stringResource(R.string.live_chat_decline_privacy_text)
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(
            color = getBrandTint(appBrand),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamilies.fontFamily,
            textDecoration = TextDecoration.Underline
        )) {
            append(declineButtonTextState)
        }
    }
    ClickableText(
        annotatedString,
        modifier = modifier.semantics(mergeDescendants = false) {
            contentDescription = declineButtonText
        },
        onClick = { onDeclineClicked() }
    )
}
