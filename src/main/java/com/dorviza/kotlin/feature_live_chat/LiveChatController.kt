/*
 * Connects chat session callbacks to a floating chat button in whichever Activity last called
 * attach, and to the transcript kept by LiveChatManager. attach registers this object as
 * LiveChatManager.chatUiListener, finds the button, and shows or hides it based on the chat
 * client's session state. hideChat and openLiveChat unregister it again. Incoming messages and end
 * reasons become ChatMessage rows and, where configured, notifications. While the session is
 * Connected and the button is visible, a two-minute countdown runs, and when it finishes the
 * button shows an automatic-end text. All fields are object-level state shared across Activities.
 */
package com.dorviza.kotlin.feature_live_chat

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.views.DraggableLinearLayout
import com.dorviza.kotlin.feature_live_chat.presentation.ChatEventListener
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatActivity
import com.dorviza.patientapp.app.AppController
import com.salesforce.android.chat.core.model.AgentInformation
import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatSessionState
import app.util3.Logger
import livechat.ChatMessage
import app.analytics.ChatTracking
import app.util4.DateTimeUtils
import java.util.Calendar

/**
 * Shows the floating live chat button on top of a host Activity's chat layout
 * and opens [LiveChatActivity] when it is clicked.
 */
object LiveChatController : ChatEventListener {
    /**
     * Button of the most recently attached Activity. hideChat and openLiveChat only hide it and
     * leave the reference set.
     */
    var chatLayout: DraggableLinearLayout? = null
    /**
     * Set true when ending text is shown, whether by a session end or by the countdown finishing,
     * and reset to false by hideChat and openLiveChat. While it is true, attach skips its whole
     * view setup.
     */
    var chatEnded: Boolean? = null

    var appBrand: Brand? = null
    var notifyOnEnd: Boolean = false       // Show local notification when the chat ends or is about to end
    var sessionActive: Boolean = false
    var suppressBanner = false

    var endedByTimeout = false
    var reconnectEnabled = false
    var chatStarted = false
    /**
     * Becomes true on the timer's first onTick and false on cancel. startCountdown checks it so a
     * countdown that is already running is not restarted.
     */
    private var timerTicking = false

    private var countdownTimer: CountDownTimer? = null

    /**
     * Cancels the countdown before writing the ended text, so the timer's onFinish cannot later
     * replace it with the automatic-end text. chatEnded is marked even when no layout is attached.
     */
    private fun showChatEndedLayout() {
        cancelCountdown()
        chatEnded = true
        // check if chatLayout is still available
        val chatLayout = chatLayout ?: return
        val tagTextView = chatLayout.findViewById<TextView>(R.id.chat_button_text_tag)
        val textView = chatLayout.findViewById<TextView>(R.id.chat_button_text)
        val message = AppController.getInstance().getString(R.string.chat_button_text_ended)
        chatLayout.setMessage(tagTextView, textView, message)
    }

    /**
     * Adds an info-only row with no agent name or timestamp to the transcript. The three notify
     * helpers differ only in text and weight.
     */
    private fun notifyConnectionLost() {
        LiveChatManager.addMessage(
            ChatMessage(
                "",
                "Chat ended from lost connection",
                "",
                isAgent = false,
                isInfo = true,
                showLines = true,
                weight = 0.3f
            )
        )
    }

    private fun notifyChatEnded() {
        LiveChatManager.addMessage(
            ChatMessage(
                "",
                "Chat ended",
                "",
                isAgent = false,
                isInfo = true,
                showLines = true,
                weight = 1.0f
            )
        )
    }

    private fun notifyPleaseTryLater() {
        LiveChatManager.addMessage(
            ChatMessage(
                "",
                "Please try later",
                "",
                isAgent = false,
                isInfo = true,
                showLines = true,
                weight = 0.85f
            )
        )
    }

    /**
     * With no timer running, this only clears the flag, so startCountdown can always call it
     * first.
     */
    private fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
        timerTicking = false
    }

    /**
     * Starts only when no countdown is ticking and either no chat client exists or its state is
     * Connected. For example, InQueue returns without starting. The button labels are hidden
     * before the timer begins.
     */
    private fun startCountdown() {
        if (timerTicking) return
        cancelCountdown()
        val chatClient = LiveChatManager.getChatClient()
        val state = chatClient?.getCurrentSessionState()
        if (chatClient != null && ChatSessionState.Connected != state) {
            return
        }

        val chatLayout = chatLayout
        if (chatLayout != null) {
            val tagTextView = chatLayout.findViewById<TextView>(R.id.chat_button_text_tag)
            val textView = chatLayout.findViewById<TextView>(R.id.chat_button_text)
            chatLayout.hideLabelsIfVisible(tagTextView, textView)
        }
        // Runs 120000 ms with a tick every 1000 ms, i.e. two minutes.
        countdownTimer = ChatCountdownTimer()
        countdownTimer?.start()
    }

    /**
     * Turns an incoming SDK message into an agent row with the agent name and formatted timestamp.
     * It then posts a chat-message notification whose title comes from resources.
     */
    override fun onChatStateChanged(chatMessage: com.salesforce.android.chat.core.model.ChatMessage) {
        Logger.log("COMPLETE_CHAT: Chat message received. -> " + chatMessage.text)
        val message =
            ChatMessage(
                chatMessage.agentName, chatMessage.text, DateTimeUtils.formatTimeUs(chatMessage.timestamp), true,
                isInfo = false,
                true,
                showLines = false,
                weight = 0f,
            )
        LiveChatManager.addMessage(message)
        val title = AppController.getInstance().getString(R.string.notification_chat_title)
        LiveChatManager.showChatNotification(title, appBrand, ChatEventType.CHAT_MESSAGE)
    }

    /**
     * Stores the agent's name as LiveChatManager.chatSessionKey and adds an info row reading "Chat
     * started at" plus the current local time. That same formatted time is also the row's
     * timestamp.
     */
    override fun onChatEnded(agentInformation: AgentInformation) {
        Logger.log("COMPLETE_CHAT: Agent connected. -> " + agentInformation.agentName)
        LiveChatManager.chatSessionKey = agentInformation.agentName
        val time = Calendar.getInstance().time
        val timeFormatted = DateTimeUtils.formatTimeUs(time)
        val message = ChatMessage(
            "", "Chat started at $timeFormatted", timeFormatted,
            isAgent = false,
            isInfo = true,
            true,
            showLines = false,
            weight = 0f,
        )
        LiveChatManager.addMessage(message)
    }

    /**
     * Only overwrites chatSessionKey with the given agent's name. It adds no transcript row and no
     * notification.
     */
    override fun onChatEndingSoon(agentInformation: AgentInformation) {
        Logger.log("COMPLETE_CHAT: Chat transferred. -> " + agentInformation.agentName)
        LiveChatManager.chatSessionKey = agentInformation.agentName
    }

    /**
     * Maps each end reason to exactly one info row. Agent or client end adds "Chat ended", a
     * network error adds the lost-connection row, and every other reason adds "Please try later".
     */
    override fun onMessageReceived(chatEndReason: ChatEndReason) {
        when (chatEndReason) {
            ChatEndReason.EndedByAgent -> {
                notifyChatEnded()
                Logger.log("COMPLETE_CHAT_SESSION: Session end by agent")
            }
            ChatEndReason.EndedByClient -> {
                notifyChatEnded()
                Logger.log("COMPLETE_CHAT_SESSION: Session end by client")
            }
            ChatEndReason.NetworkError -> {
                notifyConnectionLost()
                Logger.log("COMPLETE_CHAT_SESSION: Session end due to no network")
            }
            ChatEndReason.LiveAgentTimeout -> {
                notifyPleaseTryLater()
                Logger.log("COMPLETE_CHAT_SESSION: Session end due to agent timeout")
            }
            ChatEndReason.NoAgentsAvailable -> {
                notifyPleaseTryLater()
                Logger.log("COMPLETE_CHAT_SESSION: Session end due to no agent available")
            }
            ChatEndReason.VerificationError -> {
                notifyPleaseTryLater()
                Logger.log("COMPLETE_CHAT_SESSION: Session end due to verification error")
            }
            ChatEndReason.Unknown -> {
                notifyPleaseTryLater()
                Logger.log("COMPLETE_CHAT_SESSION: Session end due to unknown error")
            }
        }

        // The ended text replaces the button text only while the button is visible. A hidden or
        // missing button leaves chatEnded unchanged.
        if (chatLayout != null && chatLayout!!.visibility == View.VISIBLE) {
            showChatEndedLayout()
        }

        // Show notification:
        if (notifyOnEnd && ChatEndReason.EndedByClient != chatEndReason) {
            // Reached only when notifyOnEnd is set and the client did not end the chat itself, so
            // a session the user closed posts no notification.
            val title = AppController.getInstance().getString(R.string.notification_chat_ended)
            LiveChatManager.showChatNotification(title, appBrand, ChatEventType.CHAT_ENDED)
        }
    }

    /**
     * Only a Connected state with a visible button starts the countdown. Other states neither
     * start nor cancel a running timer.
     */
    override fun onAgentTyping(chatSessionState: ChatSessionState) {
        if (ChatSessionState.Connected == chatSessionState) {
            if (chatLayout != null && chatLayout!!.visibility == View.VISIBLE) {
                startCountdown()
            }
        }
    }

    fun attach(activity: Activity?, appBrand: Brand) {
        this.appBrand = appBrand
        LiveChatManager.chatUiListener = this
        // After an earlier end, this reuses the chatLayout from the previous attach and only
        // clamps it left. The new activity's layout is not looked up, so a prior attach must have
        // set chatLayout.
        if (chatEnded == true) {
            chatLayout!!.clampToLeftEdgeDelayed()
            return
        }
        // The activity is expected to contain R.id.chat_layout, since the lines below dereference
        // it with !!.
        chatLayout = activity?.findViewById(R.id.chat_layout)
        val chatClient = LiveChatManager.getChatClient()
        val state = chatClient?.getCurrentSessionState()
        // Connected, InQueue and Disconnected show the button. Any other state, or no client at
        // all, hides it and removes its click listener.
        if (chatClient != null
            && (state == ChatSessionState.Connected || state == ChatSessionState.InQueue || state == ChatSessionState.Disconnected)
        ) {
            chatLayout!!.hideLabelsIfVisible(
                chatLayout!!.findViewById<TextView>(R.id.chat_button_text_tag),
                chatLayout!!.findViewById<TextView>(R.id.chat_button_text)
            )
            chatLayout!!.visibility = View.VISIBLE
            // On click, reads whichever label text is currently visible (empty when none) for
            // tracking, then opens the chat screen.
            chatLayout!!.setOnClickListener {
                var chatBubbleOpenMessage = ""
                val chatLayout = chatLayout
                if (chatLayout != null) {
                    val tagTextView = chatLayout.findViewById<TextView>(R.id.chat_button_text_tag)
                    val textView = chatLayout.findViewById<TextView>(R.id.chat_button_text)
                    chatBubbleOpenMessage = chatLayout.getVisibleText(tagTextView, textView) ?: ""
                }
                ChatTracking.trackChatBubbleClick(appBrand, chatBubbleOpenMessage)
                openLiveChat(activity)
            }
        } else {
            chatLayout!!.visibility = View.GONE
            chatLayout!!.setOnClickListener(null)
        }
        // Re-reads the state so only Connected starts the countdown. An InQueue or Disconnected
        // session shows the button without a timer.
        if (ChatSessionState.Connected == chatClient?.getCurrentSessionState()) {
            startCountdown()
        }
    }

    /**
     * Stops the countdown and unregisters the listener so later callbacks no longer touch the
     * button. It then hides the button and clears chatEnded, so the next attach re-evaluates the
     * session state.
     */
    fun hideChat() {
        cancelCountdown()
        LiveChatManager.chatUiListener = null
        chatLayout?.visibility = View.GONE
        chatEnded = false
    }

    /**
     * Passes the brand name as the "app_brand" extra, which is null when no brand is set. With a
     * null activity nothing is started, but the button is still hidden and state is reset.
     */
    fun openLiveChat(activity: Activity?) {
        cancelCountdown()
        LiveChatManager.chatUiListener = null
        val intent = Intent(activity, LiveChatActivity::class.java)
        intent.putExtra("app_brand", appBrand?.name)
        activity?.startActivity(intent)
        chatLayout?.visibility = View.GONE
        chatEnded = false
    }

    /**
     * Nested timer whose callbacks act on the controller's shared fields rather than on any state
     * of its own.
     */
    private class ChatCountdownTimer internal constructor() :
        CountDownTimer(120000L, 1000) {
        override fun onFinish() {
            with(LiveChatController) {
                // chatEnded is set before the layout check, so a later attach takes the ended path
                // even if no button is attached now.
                chatEnded = true
                if (chatLayout == null) return
                chatLayout?.let { chatLayout ->
                    val tagTextView: TextView =
                        chatLayout.findViewById(R.id.chat_button_text_tag)
                    val textView: TextView =
                        chatLayout.findViewById(R.id.chat_button_text)
                    val message =
                        AppController.getInstance()
                            .getString(R.string.chat_button_text_ended_auto)
                    chatLayout.setMessage(tagTextView, textView, message)
                    // Posts an ending-soon notification only when notifyOnEnd is set, after the
                    // button already shows the automatic-end text.
                    if (notifyOnEnd) {
                        val title =
                            AppController.getInstance().getString(R.string.notification_chat_ending)
                        LiveChatManager.showChatNotification(
                            title,
                            appBrand,
                            ChatEventType.CHAT_ENDING_SOON
                        )
                    }
                }
                timerTicking = false
            }
        }

        /**
         * Only marks the timer as running, which is what startCountdown checks to avoid restarting
         * it.
         */
        override fun onTick(millisUntilFinished: Long) {
            timerTicking = true
        }
    }
}
