/*
 * Renders the live-chat connection-issue screen and handles its two exits. ConnectionIssueContent
 * stacks a brand image, a heading and a description in a ConstraintLayout, while
 * ConnectionIssueScreen shows a "try again" button, a "close" button and a brand label. Both
 * button handlers log a tracking event, clear the view model's lost-connection flag and call
 * LiveChatManager.reset() before leaving. "Try again" relaunches LiveChatActivity and finishes the
 * current one; "close" finishes with RESULT_OK. When activity is null, tracking and reset still
 * run, but nothing is set, started or finished.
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
import androidx.compose.runtime.Composable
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
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import com.dorviza.kotlin.core.compose.AppButtonImpl
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_live_chat.LiveChatManager
import com.dorviza.kotlin.feature_live_chat.R
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatActivity
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel
import app.theme.ColorPalette

@Composable
internal fun ConnectionIssueContent(appBrand: Brand) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp)
    ) {
        // Each composable below binds one of these three references through constrainAs, so each
        // link can point at a sibling's edge.
        val (image: ConstrainedLayoutReference, title: ConstrainedLayoutReference, description: ConstrainedLayoutReference) = createRefs()
        Image(
            modifier = Modifier
                .constrainAs(image) {
                    // The image is pinned to the parent's top and centered; the padding applied
                    // after constrainAs adds 30dp below it, which moves the title down.
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
                .padding(bottom = 30.dp),
            painter = painterResource(id = getBrandIconRes(appBrand)),
            contentDescription = null
        )

        // Title
        AppText(
            text = stringResource(id = R.string.live_chat_ended_title),
            color = getBrandButtonColor(appBrand, true),
            textAlign = TextAlign.Center,
            textSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .semantics { heading() }
                .constrainAs(title) {
                    // Linking the title to the image's bottom fixes the vertical order image,
                    // title, description; without these links all three would overlap at the top.
                    top.linkTo(image.bottom)
                    centerHorizontallyTo(parent)
                }
                .padding(bottom = 15.dp)
        )

        // Description
        AppText(
            text = stringResource(id = R.string.live_chat_ended_description),
            color = getBrandButtonColor(appBrand),
            textAlign = TextAlign.Center,
            textSize = 16.sp,
            modifier = Modifier
                .constrainAs(description) {
                    // The description follows the title, with 35dp of padding after it.
                    top.linkTo(title.bottom)
                    centerHorizontallyTo(parent)
                }
                .padding(bottom = 35.dp)
        )
    }
}

@Composable
fun ConnectionIssueScreen(
    activity: Activity?,
    appBrand: Brand,
    viewModel: LiveChatViewModel
) {
    // The Row fills the width with 20dp of padding on every side, so the buttons span the width
    // minus 40dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // RINVOQ gets a black background and every other brand gets white; only HUMIRA uses a
            // normal font weight.
            AppButtonImpl(
                text = stringResource(R.string.live_chat_ended_try_again),
                onClick = {
                    openLiveChat(
                        appBrand = appBrand, viewModel = viewModel, activity = activity
                    )
                },
                backgroundColor = if (appBrand == Brand.RINVOQ) Color.Black else Color.White,
                pressedColor = Color.White,
                contentColor = getBrandPrimaryColor(appBrand),
                outlined = true,
                cornerRadius = 16.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                appBrand = appBrand,
                fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Normal else FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The colors depend on the brand. RINVOQ gets the rinvoqButton background, black text
            // and no icon. HUMIRA gets humiraBorder. All other brands get defaultBorder, and every
            // brand except RINVOQ shows the icon.
            AppButtonImpl(
                text = stringResource(R.string.live_chat_ended_close),
                onClick = {
                    closeWithResult(
                        appBrand = appBrand, viewModel = viewModel, activity = activity
                    )
                },
                backgroundColor = if (appBrand == Brand.RINVOQ) ColorPalette.rinvoqButton else getBrandPrimaryColor(appBrand),
                borderColor = if (appBrand == Brand.HUMIRA) ColorPalette.humiraBorder else ColorPalette.defaultBorder,
                pressedColor = Color.White,
                contentColor = if (appBrand == Brand.RINVOQ) Color.Black else getBrandPrimaryColor(appBrand),
                outlined = true,
                cornerRadius = 16.dp,
                withIcon = appBrand != Brand.RINVOQ,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                appBrand = appBrand,
                fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Normal else FontWeight.Bold
            )
            BrandLabel(
                appBrand = appBrand, modifier = Modifier.padding(vertical = 20.dp)
            )
        }
    }
}

/**
 * The event is tracked first, then chat state is cleared so the relaunched activity does not
 * inherit the lost-connection flag or the manager's state.
 */
private fun openLiveChat(appBrand: Brand, viewModel: LiveChatViewModel, activity: Activity?) {
    ChatTracking.trackConnectionIssueTryAgain(appBrand)
    // Resetear el estado y abrir un chat nuevo
    viewModel.setLostConnection(false)
    LiveChatManager.reset()
    val newIntent = Intent(activity, LiveChatActivity::class.java).apply {
        // This copies the "Live Chat" extra from the intent that launched this activity; the value
        // is null if the activity or the extra is absent.
        putExtra(
            "Live Chat",
            activity?.intent?.getStringExtra("Live Chat")
        )
        // The brand travels as its enum name string, and start_new_chat is set to true.
        putExtra("app_brand", appBrand.name)
        putExtra("start_new_chat", true)
    }

    // The new activity is started before finish(), so the chat screen is replaced rather than
    // closed.
    activity?.apply {
        startActivity(newIntent)
        finish()
    }
}

private fun closeWithResult(appBrand: Brand, viewModel: LiveChatViewModel, activity: Activity?) {
    // The reset steps match openLiveChat; only the tracking event and the exit path differ.
    ChatTracking.trackConnectionIssueEndChat(appBrand)
    // Cerrar devolviendo el resultado
    viewModel.setLostConnection(false)
    LiveChatManager.reset()
    // The result intent has no target component and only carries the "Live Chat" extra back to the
    // caller.
    val resultIntent = Intent().apply {
        putExtra(
            "Live Chat",
            activity?.intent?.getStringExtra("Live Chat")
        )
    }

    // setResult is called before finish() so the caller receives RESULT_OK together with the
    // extra.
    activity?.apply {
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
