/*
 * Hosts the live chat screen for one brand, picks its theme and navigation from the launching
 * intent, and ties the chat's background alerts to the lifecycle. onCreate resets the shared
 * LiveChatController flags, records the first chat interaction, and sets the Compose content.
 * onPause sets notifyOnEnd and starts a two-minute timer whose finish may post an ending-soon
 * notification. onResume and onDestroy clear that flag, cancel the timer and detach listeners, so
 * the alert can only fire while the screen is in the background.
 */
package com.dorviza.kotlin.feature_live_chat.presentation

import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import theme.HumiraTheme
import theme.RinvoqTheme
import theme.SkyriziTheme
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.presentation.ComposeBaseActivity
import com.dorviza.kotlin.feature_live_chat.ChatEventType
import com.dorviza.kotlin.feature_live_chat.LiveChatController
import com.dorviza.kotlin.feature_live_chat.LiveChatManager
import com.dorviza.kotlin.feature_live_chat.navigation.LiveChatNavigation
import com.dorviza.patientapp.R
import com.dorviza.patientapp.app.AppController
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.utils.NetworkUtils
import com.salesforce.android.chat.core.model.ChatSessionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialogs.AlertDialogBuilder

class LiveChatActivity : ComposeBaseActivity() {

    /**
     * Holds the pending background timer; null when none is running, so cancelling twice is
     * harmless.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set in setupContent and read later by the timer's notification, so it is null only before
     * the content is set.
     */
    var brand: Brand? = null

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    // Two minutes after the screen goes to the background, warns the user if the chat is still connected.
    private fun startTimer() {
        // Cancels any earlier timer first, so repeated pauses never leave two timers running.
        cancelTimer()
        // Returns early only when a client exists and is not connected; with no client the timer
        // still starts, and onFinish then finds no Connected state and posts nothing.
        LiveChatManager.getChatClient()
            ?.let { if (ChatSessionState.Connected != it.getCurrentSessionState()) return }

        // Runs for 120000 ms with a tick every 1000 ms; ticks do nothing, so only onFinish
        // matters.
        timer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) = Unit
            override fun onFinish() {
                // Checks both conditions again at finish time, because the user may have returned
                // or the session may have ended during the two minutes.
                if (LiveChatController.notifyOnEnd &&
                    ChatSessionState.Connected == LiveChatManager.getChatClient()?.getCurrentSessionState()
                ) {
                    val channelName = AppController.getInstance()
                        .getString(R.string.chat_notification_channel_lost)
                    LiveChatManager.showChatNotification(
                        channelName,
                        brand,
                        ChatEventType.CHAT_ENDING_SOON
                    )
                }
            }
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window draws edge to edge from the start.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        // Resets the shared chat flags on every new screen instance, so values left by an earlier
        // chat are not carried over.
        LiveChatController.suppressBanner   = false
        LiveChatController.endedByTimeout   = false
        LiveChatController.reconnectEnabled = false

        // Runs only until the encrypted flag is set: with network the time is sent at once,
        // otherwise it is stored under "LiveChatInteractedDate".
        if (!EncryptedPrefsManager.getEncryptedInstance()
                .getBooleanObject("LiveChatInteractedDateAPI", false)) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                AlertDialogBuilder(this, true)
                    .sendLiveChatInteractedDate(System.currentTimeMillis())
            } else {
                EncryptedPrefsManager.getInstance().putLong(
                    "LiveChatInteractedDate",
                    System.currentTimeMillis()
                )
            }
        }

        // Runs 50 ms later on lifecycleScope, after onCreate has returned, and is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(50)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        setupContent()
    }

    private fun setupContent() {
        // Brand.valueOf throws IllegalArgumentException for a name that matches no constant; a
        // missing extra falls back to HUMIRA.
        val appBrand: Brand = intent.getStringExtra("app_brand")
            ?.let { Brand.valueOf(it) } ?: Brand.HUMIRA

        val showPiInicial: Boolean = intent.getBooleanExtra("start_new_chat", false)
        val forceReconnect: Boolean = intent.getBooleanExtra("reconnect_chat", false)

        brand = appBrand

        setContent {
            when (appBrand) {
                Brand.HUMIRA  -> HumiraContent(showPiInicial, forceReconnect)
                Brand.SKYRIZI -> SkyriziContent(showPiInicial, forceReconnect)
                Brand.RINVOQ  -> RinvoqContent(showPiInicial, forceReconnect)
            }
        }
    }

    @Composable
    private fun HumiraContent(showPiInicial: Boolean, forceReconnect: Boolean) {
        HumiraTheme {
            LiveChatNavigation(Brand.HUMIRA, showPiInicial, forceReconnect)
        }
    }

    @Composable
    private fun SkyriziContent(showPiInicial: Boolean, forceReconnect: Boolean) {
        SkyriziTheme {
            LiveChatNavigation(Brand.SKYRIZI, showPiInicial, forceReconnect)
        }
    }

    @Composable
    private fun RinvoqContent(showPiInicial: Boolean, forceReconnect: Boolean) {
        RinvoqTheme {
            LiveChatNavigation(Brand.RINVOQ, showPiInicial, forceReconnect)
        }
    }

    /**
     * Also clears notifyOnEnd and the chat listener, so no ending-soon alert can be raised for a
     * destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
        LiveChatController.notifyOnEnd = false
        LiveChatManager.chatListener   = null
    }

    override fun onPause() {
        super.onPause()
        LiveChatController.notifyOnEnd = true
        startTimer()
    }

    override fun onResume() {
        super.onResume()
        LiveChatController.notifyOnEnd = false
        // Coming back to the foreground removes any chat notification already shown and stops the
        // pending timer.
        LiveChatManager.cancelNotifications(this)
        LiveChatManager.chatUiListener = null
        cancelTimer()
    }
}
