/*
 * Renders the live chat welcome screen: a brand icon, a greeting, an optional block of document
 * links and a button area, plus a separate start-chat button composable. Both composables read the
 * view model's queueWaitTimeState and sessionActiveState on every recomposition, and the
 * combinations of those two values decide which texts appear, how tall the button area is and
 * which colors and inactive look the button gets. StartChatButton writes to a caller-owned
 * connectingMessageState instead of keeping its own state. Clicking a document link routes through
 * linkClickAction, which records tracking and then launches a dial or view intent from the given
 * activity.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dorviza.kotlin.core.compose.AppButtonImpl
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.ClickableLink
import com.dorviza.kotlin.core.compose.clickableLinkText
import com.dorviza.kotlin.feature_live_chat.R
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel
import com.dorviza.kotlin.feature_live_chat.presentation.getBrandDocuments
import com.dorviza.kotlin.feature_live_chat.presentation.getBrandPiUrl
import android.content.Intent
import android.net.Uri
import livechat.WelcomeMessageLink
import com.dorviza.patientapp.data.ViewState
import app.analytics.ChatTracking
import app.theme.ColorPalette

/**
 * Start chat button with the brand label below it.
 */
@Composable
fun StartChatButton(
    defaultTextColor: Color,
    viewModel: LiveChatViewModel,
    activity: Activity?,
    appBrand: Brand,
    connectingMessageState: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp)
    ) {
        // A non-empty wait time or an active session counts as "timer showing"; for example, an
        // empty wait time and an inactive session give false.
        val showTimer =
            (viewModel.queueWaitTimeState.value.isNotEmpty() || viewModel.sessionActiveState.value)

        // This is passed as the button's background. It is Unspecified only for RINVOQ while the
        // timer shows, and defaultTextColor in every other case.
        val secondaryColor = when {
            showTimer && appBrand == Brand.RINVOQ -> Color.Unspecified
            else -> defaultTextColor
        }

        // This is passed as the content color. Non-RINVOQ brands switch to defaultTextColor while
        // the timer shows, and RINVOQ always keeps its brand content color.
        val textColor = when {
            !showTimer || appBrand == Brand.RINVOQ -> getBrandContentColor(appBrand)
            else -> defaultTextColor
        }

        // There are four cases. Timer showing gives the brand border for RINVOQ and
        // defaultTextColor for the rest. No timer gives Unspecified for RINVOQ and Transparent for
        // the rest.
        val borderColor = when {
            showTimer -> if (appBrand == Brand.RINVOQ) {
                ColorPalette.brandBorderColor
            } else {
                defaultTextColor
            }

            else -> {
                if (appBrand == Brand.RINVOQ) {
                    Color.Unspecified
                } else {
                    Color.Transparent
                }
            }

        }

        val buttonText = stringResource(R.string.chat_button_start_chat)

        // HUMIRA gets bold text in its own text color, and every other brand gets normal weight in
        // black.
        val fontWeight = if (appBrand == Brand.HUMIRA) {
            FontWeight.Bold
        } else {
            FontWeight.Normal
        }

        val buttonTextColor = if (appBrand == Brand.HUMIRA) {
            ColorPalette.brandHumiraTextColor
        } else {
            ColorPalette.blackColor
        }

        // enabled is fixed to true, so clicks are still handled while the button has its inactive
        // look. isInactive is set only for non-RINVOQ brands while the timer shows.
        AppButtonImpl(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            text = buttonText,
            fontWeight = fontWeight,
            textColor = buttonTextColor,
            borderColor = borderColor,
            backgroundColor = secondaryColor,
            contentColor = textColor,
            fontSize = 16.sp,
            enabled = true,
            appBrand = appBrand,
            onClick = {
                if (viewModel.sessionActiveState.value) {
                    // An already active session does not start a new one. Instead this raises the
                    // caller's flag to show the connecting message and tracks whether a wait time
                    // is present.
                    connectingMessageState.value = true
                    ChatTracking.trackConnectingStatus(appBrand, viewModel.queueWaitTimeState.value.isNotEmpty())
                } else {
                    // This path runs only when no session is active.
                    startChatSession(viewModel, activity, appBrand)
                }
            },
            isInactive = showTimer && appBrand != Brand.RINVOQ
        )

        BrandLabel(appBrand, modifier = Modifier.padding(vertical = 30.dp))
    }
}

/**
 * The button area below the greeting collapses to zero height when there is nothing to show in it.
 */
@Composable
fun ChatWelcomeContent(appBrand: Brand, viewModel: LiveChatViewModel, activity: Activity?) {
    // Greets with the patient's first name (the session's nickname holds the PIN)
    val welcomeMessage = stringResource(
        R.string.chat_msg_welcome,
        ViewState.getInstance()?.appSession?.firstName ?: ""
    )

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp)
    ) {
        // The documents block and the buttons column are both anchored to the bottom of the
        // welcome text rather than to each other.
        val (icon, welcomeText, documents, buttons) = createRefs()
        Image(
            painter = painterResource(id = getBrandIconRes(appBrand)),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                }
                .padding(bottom = 30.dp)
        )
        AppText(
            modifier = Modifier
                .semantics { heading() }
                .constrainAs(welcomeText) {
                    top.linkTo(icon.bottom)
                }
                .padding(bottom = 15.dp),
            text = welcomeMessage,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = getBrandPrimaryColor(appBrand),
            textSize = 16.sp,
        )

        // Document links appear only while there is no queue wait time.
        val showDocuments = viewModel.queueWaitTimeState.value.isEmpty()
        if (showDocuments) {
            // The anchor tags are removed so clickableLinkText gets plain text; for example,
            // "<a>Info</a>" becomes "Info".
            val piUrl =
                getBrandPiUrl(appBrand).replace("<a>", "").replace("</a>", "")
            // A null document list becomes an empty one, so the text is shown with no clickable
            // links.
            val allowedDocuments = getBrandDocuments(appBrand) ?: emptyList()
            // Each document becomes a ClickableLink whose click goes to linkClickAction. A null
            // name or link is replaced with "".
            clickableLinkText(
                text = piUrl,
                clickableLinks = allowedDocuments.map { doc ->
                    ClickableLink(
                        text = doc.linkName ?: "",
                        data = doc.link ?: "",
                        onClick = {
                            linkClickAction(appBrand, doc, activity)
                        }
                    )
                }.toMutableList(),
                textColor = when (appBrand) {
                    // HUMIRA and SKYRIZI use dedicated text colors, while other brands reuse the
                    // brand primary color, the same color as the links.
                    Brand.HUMIRA -> ColorPalette.brandHumiraTextColor
                    Brand.SKYRIZI -> ColorPalette.brandSkyriziTextColor
                    else -> getBrandPrimaryColor(appBrand)
                },
                linkColor = getBrandPrimaryColor(appBrand),
                modifier = Modifier
                    .constrainAs(documents) {
                        top.linkTo(welcomeText.bottom)
                    }
                    .padding(bottom = 35.dp),
                textAlign = TextAlign.Center,
                fontSize = 16.sp
            )
        }

        // The area is 80dp tall when a wait time exists or no session is active. It is 0dp only
        // for an active session with no wait time.
        val displayButtons =
            viewModel.queueWaitTimeState.value.isNotEmpty() || !viewModel.sessionActiveState.value
        val buttonsHeight = if (displayButtons) 80.dp else 0.dp
        // padding(dp) applies this 10dp on all four sides, not only the top, and only while no
        // session is active.
        val extraTopPadding = if (!viewModel.sessionActiveState.value) 10.dp else 0.dp

        Column(
            modifier = Modifier
                .constrainAs(buttons) {
                    top.linkTo(welcomeText.bottom)
                }
                .fillMaxWidth()
                .height(buttonsHeight)
                .padding(extraTopPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The connecting text requires both an active session and a non-empty wait time. This
            // matches one of the two cases where displayButtons is true.
            if (viewModel.sessionActiveState.value && viewModel.queueWaitTimeState.value.isNotEmpty()) {
                val connectingInitializedMessage =
                    stringResource(R.string.chat_msg_connecting_initialized)
                AppText(
                    modifier = Modifier.padding(bottom = 15.dp),
                    text = connectingInitializedMessage,
                    textAlign = TextAlign.Center,
                    color = getBrandPrimaryColor(appBrand),
                    textSize = 16.sp,
                )
            }
        }
    }
}

/**
 * Opens a welcome message document: a phone link dials, any other link opens in the browser.
 */
private fun linkClickAction(appBrand: Brand, doc: WelcomeMessageLink, activity: Activity?) {
    // A document without a link returns before tracking, so nothing is recorded for it.
    val link = doc.link ?: return
    ChatTracking.trackConsentLink(appBrand, doc.linkName ?: "")
    // A link counts as a phone link if its type equals "phone" in any letter case or the link
    // already starts with "tel:". A missing prefix is added, so a phone-type link "123" dials
    // "tel:123".
    val intent = if (doc.linkType.equals("phone", ignoreCase = true) || link.startsWith("tel:")) {
        Intent(Intent.ACTION_DIAL, Uri.parse(if (link.startsWith("tel:")) link else "tel:$link"))
    } else {
        Intent(Intent.ACTION_VIEW, Uri.parse(link))
    }
    // With a null activity the intent is built but never started, although the consent click has
    // already been tracked.
    activity?.startActivity(intent)
}
