/*
 * Shows a waiting state while a live chat reconnects, and gives the user a button to leave that
 * state. ReconnectChatScreen stacks a brand logo, two text blocks and a looping Lottie animation
 * from top to bottom. ReconnectChatHeader's button records a tracking event, calls
 * LiveChatManager.reset(), returns the launching intent's "Live Chat" extra to the caller with
 * RESULT_OK, and finishes the activity. Both composables take their icon, colors and font choices
 * from the Brand passed in.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose

import app.analytics.ChatTracking
import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.AppButtonImpl
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.feature_live_chat.LiveChatManager
import com.dorviza.kotlin.feature_live_chat.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Each element's top is linked to the bottom of the one before it, forming one vertical chain.
 * Start and end are linked to the parent, so each element is centered horizontally inside the
 * layout's 20 dp padding.
 */
@Composable
fun ReconnectChatScreen(
    appBrand: Brand,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp)
    ) {

        // Gives four references, and each one is used by exactly one constrainAs below.
        val (logo, title, body, animation) = createRefs()

        // A null contentDescription means accessibility services skip the logo. The padding comes
        // after constrainAs, so the 30 dp lies inside the logo's bounds, below the image.
        Image(
            painter = painterResource(getBrandIconRes(appBrand)),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(ref = logo) {
                    top.linkTo(anchor = parent.top)
                    start.linkTo(anchor = parent.start)
                    end.linkTo(anchor = parent.end)
                }
                .padding(bottom = 30.dp)
        )

        // The title sits 8 dp below the logo's bounds, which already include 30 dp of padding, so
        // the visible gap is 38 dp. Its 20 dp start and end margins sit inside the parent's own 20
        // dp padding.
        AppText(
            text = stringResource(2131952846),
            textAlign = TextAlign.Center,
            color = getBrandButtonColor(appBrand, true),
            textSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .constrainAs(ref = title) {
                    top.linkTo(anchor = logo.bottom, margin = 8.dp)
                    start.linkTo(anchor = parent.start, margin = 20.dp)
                    end.linkTo(anchor = parent.end, margin = 20.dp)
                }
                .padding(bottom = 15.dp)
        )

        // No margin is set here, so the gap above the body comes only from the title's 15 dp
        // bottom padding. Unlike the title, this color call leaves out the second argument.
        AppText(
            text = stringResource(2131952900),
            textAlign = TextAlign.Center,
            color = getBrandButtonColor(appBrand),
            textSize = 16.sp,
            modifier = Modifier
                .constrainAs(ref = body) {
                    top.linkTo(anchor = title.bottom)
                    start.linkTo(anchor = parent.start)
                    end.linkTo(anchor = parent.end)
                }
                .padding(bottom = 35.dp)
        )

        // The body's 35 dp bottom padding plus this 45 dp Spacer leaves 80 dp between the body
        // text and the animation.
        Column(
            modifier = Modifier
                .constrainAs(ref = animation) {
                    top.linkTo(anchor = body.bottom)
                    start.linkTo(anchor = parent.start)
                    end.linkTo(anchor = parent.end)
                }
                .padding(bottom = 35.dp)
        ) {
            Spacer(modifier = Modifier.height(45.dp))

            // The composition stays null until the raw resource is parsed, and nothing is drawn
            // before then.
            val waitingAnim by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.waiting)
            )
            // Passing Int.MAX_VALUE as iterations makes the animation loop with no end.
            val waitingProgress by animateLottieCompositionAsState(
                composition = waitingAnim,
                iterations = Int.MAX_VALUE
            )

            // Progress is passed as a lambda, so the state is read only when the animation draws,
            // not in this composable's body.
            LottieAnimation(
                composition = waitingAnim,
                progress = { waitingProgress },
                modifier = Modifier.size(90.dp)
            )
        }
    }
}

/**
 * If activity is null, a click still tracks and resets, but the safe calls skip setResult and
 * finish.
 */
@Composable
fun ReconnectChatHeader(
    activity: Activity?,
    appBrand: Brand
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 20.dp,
                vertical = 20.dp
            )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {

            // One brand value switches the text to black, and a different one uses SemiBold. Every
            // other brand gets white, bold text.
            AppButtonImpl(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                backgroundColor = getBrandPrimaryColor(appBrand),
                borderColor = Color.White,
                text = stringResource(R.string.done),
                fontSize = 16.sp,
                textColor = if (appBrand == Brand.RINVOQ) Color.Black else Color.White,
                fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.SemiBold else FontWeight.Bold,
                enabled = true,
                appBrand = appBrand,
                onClick = {
                    ChatTracking.trackReconnectingEndChat(appBrand)
                    LiveChatManager.reset()

                    // Hand the original "Live Chat" extra back to the caller
                    val reconnectResult = Intent().apply {
                        // If the activity, its intent or the extra is missing, rawPayload is null
                        // and putExtra stores a null string under the key.
                        val rawPayload = activity?.intent?.getStringExtra("Live Chat")
                        putExtra("Live Chat", rawPayload)
                    }
                    activity?.setResult(Activity.RESULT_OK, reconnectResult)
                    activity?.finish()
                }
            )

            // The brand label is drawn under the button, with 20 dp of padding above and below.
            BrandLabel(appBrand = appBrand, modifier = Modifier.padding(vertical = 20.dp))
        }
    }

}
