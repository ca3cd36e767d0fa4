package com.dorviza.kotlin.feature_live_chat.presentation.compose

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorviza.kotlin.core.compose.AppButtonImpl
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_live_chat.LiveChatManager
import com.dorviza.kotlin.feature_live_chat.R
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatActivity
import app.analytics.ChatTracking
import app.theme.ColorPalette

/**
 * Screen shown when the chat has ended.
 *
 * Displays two action buttons: one that ends the local session and closes the activity,
 * and one that ends the local session and launches a fresh [LiveChatActivity].
 * Brand-aware styling is applied to the buttons and the [BrandLabel].
 *
 * @param activity the hosting [Activity], used for result propagation and navigation
 * @param appBrand the active brand controlling colors, typography, and branding
 */
@Composable
fun ChatEndedScreen(
    activity: Activity?,
    appBrand: Brand
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppButtonImpl(
                text = stringResource(R.string.chat_ended_close),
                onClick = { finishWithResult(appBrand, activity) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Normal else FontWeight.Bold,
                textColor = if (appBrand == Brand.RINVOQ) Color.Black else Color.White,
                backgroundColor = if (appBrand == Brand.RINVOQ) Color.White else getBrandPrimaryColor(appBrand),
                pressedColor = getBrandPrimaryColor(appBrand),
                fontSize = 16.sp,
                fullRounded = true,
                appBrand = appBrand
            )
            Spacer(modifier = Modifier.height(10.dp))
            // On RINVOQ this button drops its border and uses fixed colors. Other brands take
            // their primary color and a brand-specific border.
            AppButtonImpl(
                text = stringResource(R.string.chat_ended_newchat),
                onClick = { openLiveChat(appBrand, activity) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Normal else FontWeight.Bold,
                textColor = if (appBrand == Brand.RINVOQ) ColorPalette.rinvoqText else getBrandPrimaryColor(appBrand),
                borderColor = if (appBrand == Brand.HUMIRA) ColorPalette.humiraBorder else ColorPalette.defaultBorder,
                backgroundColor = Color.White,
                pressedColor = if (appBrand == Brand.RINVOQ) Color.Black else getBrandPrimaryColor(appBrand),
                fontSize = 16.sp,
                fullRounded = true,
                appBrand = appBrand,
                outlined = appBrand != Brand.RINVOQ
            )
            BrandLabel(
                appBrand = appBrand,
                modifier = Modifier.padding(vertical = 20.dp)
            )
        }
    }
}

/**
 * Ends the local chat session and finishes the hosting [Activity] with [Activity.RESULT_OK],
 * forwarding the original "Live Chat" intent extra.
 */
private fun finishWithResult(appBrand: Brand, activity: Activity?) {
    // last() throws on an empty list, so the close event is tracked only when at least one message
    // exists. Tracking runs before endSession() so the chat id comes from the session being
    // closed.
    if (LiveChatManager.messages.isNotEmpty()) {
        ChatTracking.trackChatEndedCloseChat(appBrand, LiveChatManager.messages.last().message)
    }
    LiveChatManager.reset()
    val intent = Intent()
    // Passes the incoming "Live Chat" extra back to the caller unchanged. It is null when the
    // extra is absent or activity is null.
    intent.putExtra("Live Chat", activity?.intent?.getStringExtra("Live Chat"))
    // With a null activity, no result is set and nothing is finished, but the session has already
    // ended.
    activity?.setResult(Activity.RESULT_OK, intent)
    activity?.finish()
}

/**
 * Ends the current chat session and launches a new [LiveChatActivity] that reconnects the chat.
 *
 * The new activity is started first, then the current one is finished.
 */
private fun openLiveChat(appBrand: Brand, activity: Activity?) {
    // Same guard as the close path: last() needs a non-empty list, and tracking precedes
    // endSession().
    if (LiveChatManager.messages.isNotEmpty()) {
        ChatTracking.trackChatEndedStartNew(appBrand, LiveChatManager.messages.last().message)
    }
    LiveChatManager.reset()
    val intent = Intent(activity, LiveChatActivity::class.java)
    intent.putExtra("Live Chat", activity?.intent?.getStringExtra("Live Chat"))
    // The brand travels as its enum name, so renaming a Brand constant changes the value the new
    // activity receives.
    intent.putExtra("app_brand", appBrand.name)
    intent.putExtra("reconnect_chat", true)
    // The new activity is started from the still-running one and then this one is finished,
    // leaving only the new chat screen.
    activity?.startActivity(intent)
    activity?.finish()
}
