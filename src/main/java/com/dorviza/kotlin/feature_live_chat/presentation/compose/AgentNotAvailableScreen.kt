/*
 * Shows the live chat screen for when no agent is available. It has a centred brand image, a title
 * and a message, with a button area below them. The area offers two actions: start a new chat or
 * close the chat. Both button handlers do the same cleanup in the same order: they send a tracking
 * event, clear the view model's agent-unavailable flag and reset LiveChatManager. After that, one
 * handler relaunches LiveChatActivity and the other hands a result back to the caller. Either way,
 * the launching intent's "Live Chat" extra is passed along.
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
import androidx.constraintlayout.compose.ConstraintLayout
import com.dorviza.kotlin.core.compose.AppButtonImpl
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_live_chat.LiveChatManager
import com.dorviza.kotlin.feature_live_chat.R
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatActivity
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel
import theme.DefaultAccent
import theme.HumiraAccent
import theme.RinvoqAccent

@Composable
internal fun AgentNotAvailableScreen(appBrand: Brand) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp)
    ) {
        // The three references form a vertical chain. The image is tied to the parent top, the
        // title sits under the image and the message sits under the title. Each one links its
        // start and end to the parent, so it is centred horizontally.
        val (image, title, message) = createRefs()
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = getBrandIconRes(appBrand)),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(bottom = 30.dp)
        )
        // The heading() semantics lets screen readers announce and jump to this title as a
        // heading. The gaps between items come from each element's bottom padding, not from
        // constraint margins.
        AppText(
            text = stringResource(R.string.agent_not_available_title),
            textAlign = TextAlign.Center,
            color = getBrandButtonColor(appBrand, true),
            textSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .semantics { heading() }
                .constrainAs(title) {
                    top.linkTo(image.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(bottom = 15.dp)
        )
        AppText(
            text = stringResource(R.string.agent_not_available_message),
            textAlign = TextAlign.Center,
            color = getBrandButtonColor(appBrand),
            textSize = 16.sp,
            modifier = Modifier
                .constrainAs(message) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(bottom = 35.dp)
        )
    }
}

@Composable
internal fun AgentNotAvailableContent(
    activity: Activity?, appBrand: Brand,
    viewModel: LiveChatViewModel
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp, vertical = 20.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This is the primary button. RINVOQ gets black text and every other brand gets white.
            // HUMIRA uses normal weight while the other brands use bold.
            AppButtonImpl(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                backgroundColor = getBrandPrimaryColor(appBrand),
                pressedColor = Color.White,
                text = stringResource(R.string.agent_not_available_new_chat),
                fontSize = 16.sp,
                textColor = if (appBrand == Brand.RINVOQ) Color.Black else Color.White,
                fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Normal else FontWeight.Bold,
                enabled = true,
                appBrand = appBrand,
                onClick = { startNewChat(appBrand, viewModel, activity) }
            )
            Spacer(modifier = Modifier.height(10.dp))
            // This is the secondary button. For RINVOQ it is filled black with RinvoqAccent text.
            // For every other brand it is outlined, with text in the primary colour and a border
            // of HumiraAccent for HUMIRA or DefaultAccent for the rest.
            AppButtonImpl(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                backgroundColor = if (appBrand == Brand.RINVOQ) Color.Black else getBrandPrimaryColor(appBrand),
                pressedColor = Color.White,
                text = stringResource(R.string.agent_not_available_close_chat),
                fontSize = 16.sp,
                textColor = if (appBrand == Brand.RINVOQ) RinvoqAccent else getBrandPrimaryColor(appBrand),
                fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Normal else FontWeight.Bold,
                outlined = appBrand != Brand.RINVOQ,
                borderColor = if (appBrand == Brand.HUMIRA) HumiraAccent else DefaultAccent,
                enabled = true,
                appBrand = appBrand,
                onClick = { dismissWithResult(appBrand, viewModel, activity) }
            )
            BrandLabel(appBrand, Modifier.padding(vertical = 20.dp))
        }
    }
}


/**
 * The state is cleared before the new activity is launched, so the relaunched screen starts from a
 * reset LiveChatManager and the flag set to false. Calling finish removes this instance, which
 * leaves only the new chat activity on top.
 */
private fun startNewChat(appBrand: Brand, viewModel: LiveChatViewModel, activity: Activity?) {
    ChatTracking.trackPleaseTryLaterTryAgain(appBrand)
    viewModel.setAgentUnavailable(false)
    LiveChatManager.reset()
    val newChatIntent = Intent(activity, LiveChatActivity::class.java).apply {
        // The "Live Chat" extra is copied from the intent that launched this screen. If that extra
        // is absent, getStringExtra returns null and null is stored.
        putExtra("Live Chat", activity?.intent?.getStringExtra("Live Chat"))
        // The brand is passed as its enum name, so Brand.RINVOQ travels as the string "RINVOQ".
        // The "start_new_chat" flag is set to true.
        putExtra("app_brand", appBrand.name)
        putExtra("start_new_chat", true)
    }
    activity?.startActivity(newChatIntent)
    activity?.finish()
}

/**
 * Closing does the same tracking-and-reset cleanup as starting a new chat. It then returns
 * RESULT_OK to the caller, with the "Live Chat" extra attached, instead of launching anything.
 */
private fun dismissWithResult(appBrand: Brand, viewModel: LiveChatViewModel, activity: Activity?) {
    ChatTracking.trackPleaseTryLaterEndChat(appBrand)
    viewModel.setAgentUnavailable(false)
    LiveChatManager.reset()
    val resultIntent = Intent().apply {
        putExtra("Live Chat", activity?.intent?.getStringExtra("Live Chat"))
    }
    // setResult has to run before finish, because a result set after the activity finishes does
    // not reach the caller. When activity is null, both safe calls are skipped, so only the
    // tracking and reset take effect.
    activity?.setResult(Activity.RESULT_OK, resultIntent)
    activity?.finish()
}
