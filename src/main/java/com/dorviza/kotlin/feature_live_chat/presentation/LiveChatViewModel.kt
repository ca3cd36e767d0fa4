/*
 * Holds the Compose state for a live chat screen and turns chat events, received through the
 * ChatViewListener overrides, into a message transcript and a set of status flags the screen
 * reads. The transcript is a MutableStateFlow of lists, and every writer builds a new list and
 * publishes it with a compareAndSet retry loop, copying each add or remove into LiveChatManager.
 * An agent-typing placeholder (showAgentTyping) only ever sits at the tail, and the next appended
 * message takes its place. When a session ends, an info line is added to the transcript only if an
 * agent had joined; otherwise a flag such as lostConnection or agentUnavailable is raised. A
 * debounced collector on the system message hides the typing indicator.
 */
package com.dorviza.kotlin.feature_live_chat.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.ext.formatTime
import com.dorviza.kotlin.feature_live_chat.ChatEventType
import com.dorviza.kotlin.feature_live_chat.LiveChatController
import com.dorviza.kotlin.feature_live_chat.LiveChatManager
import com.dorviza.patientapp.R
import com.dorviza.patientapp.app.AppController
import com.salesforce.android.chat.core.model.AgentInformation
import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatSessionState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.util3.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import livechat.ChatMessage
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@HiltViewModel
class LiveChatViewModel @Inject constructor() : ViewModel(), ChatViewListener {

    /**
     * Passed to every chat notification raised below; changed only through setBrand.
     */
    private val brand: MutableState<Brand> = mutableStateOf(Brand.HUMIRA)
    private val agentTyping: MutableState<Boolean> = mutableStateOf(false)
    /**
     * When false, an incoming agent message also raises a notification.
     */
    private val inForeground: MutableState<Boolean> = mutableStateOf(true)
    private val typingIndicatorVisible: MutableState<Boolean> = mutableStateOf(false)
    val typingIndicatorVisibleState: State<Boolean> = typingIndicatorVisible
    /**
     * Formatted when the agent-joined path runs and reused in the "Chat started at" line.
     */
    private val chatStartTime: MutableState<String> = mutableStateOf("")
    private val queueWaitTime: MutableState<String> = mutableStateOf("")
    val queueWaitTimeState: State<String> = queueWaitTime
    private val agentName: MutableState<String> = mutableStateOf("")
    val agentNameState: State<String> = agentName
    /**
     * Each new value restarts the one-second debounce in init.
     */
    private val mutableSystemMessage: MutableStateFlow<String> = MutableStateFlow("")
    private val agentJoined: MutableState<Boolean> = mutableStateOf(false)
    val agentJoinedState: State<Boolean> = agentJoined
    private val chatEnded: MutableState<Boolean> = mutableStateOf(false)
    val chatEndedState: State<Boolean> = chatEnded
    private val sessionActive: MutableState<Boolean> = mutableStateOf(false)
    val sessionActiveState: State<Boolean> = sessionActive
    private val agentUnavailable: MutableState<Boolean> = mutableStateOf(false)
    val agentUnavailableState: State<Boolean> = agentUnavailable
    private val lostConnection: MutableState<Boolean> = mutableStateOf(false)
    val lostConnectionState: State<Boolean> = lostConnection
    /**
     * Lists are never changed after publishing; each update swaps in a fresh list so collectors
     * see a new value.
     */
    private val mutableMessages: MutableStateFlow<MutableList<ChatMessage>> = MutableStateFlow(ArrayList())
    private val chatStarted: MutableState<Boolean> = mutableStateOf(false)
    /**
     * This flag and the three below are only written through setters and read through the is…
     * getters further down.
     */
    private val chatRequested: MutableState<Boolean> = mutableStateOf(false)
    private val sessionReady: MutableState<Boolean> = mutableStateOf(false)
    private val chatWindowOpen: MutableState<Boolean> = mutableStateOf(false)
    private val chatMinimized: MutableState<Boolean> = mutableStateOf(false)
    private val mutableQueuePosition: MutableIntState = mutableIntStateOf(0)

    init {
        // Hides the typing indicator once the system message has stayed unchanged for a second
        viewModelScope.launch {
            mutableSystemMessage
                .debounce(1000L)
                .collect(TypingStateCollector(this@LiveChatViewModel))
        }
    }

    /**
     * Drops the trailing typing placeholder and mirrors the removal in LiveChatManager; if the
     * tail is a real message, the same contents are republished.
     */
    private fun removeTypingMessage() {
        while (true) {
            val currentValue = mutableMessages.value
            val updatedMessages = mutableMessages.value.toMutableList()
            val lastMessage = updatedMessages.lastOrNull()
            if (lastMessage?.showAgentTyping == true) {
                updatedMessages.removeLastOrNull()
                LiveChatManager.removeLastMessage()
            }
            // Fails if another writer published since currentValue was read; the loop then
            // rebuilds from the newer list.
            if (mutableMessages.compareAndSet(currentValue, updatedMessages)) {
                break
            }
        }
    }

    private fun setChatRequested(value: Boolean) {
        this.chatRequested.value = value
    }

    private fun setChatWindowOpen(value: Boolean) {
        this.chatWindowOpen.value = value
    }

    private fun setChatStarted(value: Boolean) {
        this.chatStarted.value = value
    }

    private fun setQueuePosition(value: Int) {
        this.mutableQueuePosition.intValue = value
    }

    private fun setSessionReady(value: Boolean) {
        this.sessionReady.value = value
    }

    private fun setChatMinimized(value: Boolean) {
        this.chatMinimized.value = value
    }

    /**
     * Runs after chatEnded is set, so the choice rests on agentJoined: with an agent, an info line
     * goes into the transcript; without one, the screen is told through lostConnection.
     */
    private fun endChatForLostConnection() {
        if (agentJoined.value && chatEnded.value) {
            appendMessage(
                ChatMessage(
                    name = "",
                    message = "Chat ended from lost connection",
                    time = "",
                    isAgent = false,
                    showLines = true,
                    weight = .3f,
                    isInfo = true,
                )
            )
        } else {
            lostConnection.value = true
        }
    }

    /**
     * Adds nothing and sets no flag when no agent had joined.
     */
    private fun showChatEndedMessage() {
        if (agentJoined.value && chatEnded.value) {
            appendMessage(
                ChatMessage(
                    name = "",
                    message = "Chat ended",
                    time = "",
                    isAgent = false,
                    showLines = true,
                    weight = 1f,
                    isInfo = true,
                )
            )
        }
    }

    /**
     * Like endChatForLostConnection: a transcript line once an agent joined, otherwise the
     * agentUnavailable flag.
     */
    private fun showAgentUnavailableMessage() {
        if (agentJoined.value && chatEnded.value) {
            appendMessage(
                ChatMessage(
                    name = "",
                    message = "Please try later",
                    time = "",
                    isAgent = false,
                    showLines = true,
                    weight = .85f,
                    isInfo = true,
                )
            )
        } else {
            agentUnavailable.value = true
        }
    }

    fun updateChatStarted(value: Boolean) {
        setChatStarted(value)
    }

    fun markSessionReady() {
        setSessionReady(true)
    }

    fun updateQueuePosition(value: Int) {
        setQueuePosition(value)
    }

    /**
     * Read-only view of the system message that feeds the debounce.
     */
    val systemMessage: StateFlow<String>
        get() = mutableSystemMessage

    fun setAgentName(agentName: String) {
        this.agentName.value = agentName
    }

    fun setAgentUnavailable(agentUnavailable: Boolean) {
        this.agentUnavailable.value = agentUnavailable
    }

    fun setBrand(appBrand: Brand) {
        this.brand.value = appBrand
    }

    /**
     * Sets this view model as LiveChatManager.chatListener; the ChatViewListener overrides below
     * handle the chat events.
     */
    fun startChat() {
        LiveChatManager.chatListener = this
    }

    /**
     * Clears what an earlier chat left before a new one is requested: the end, unavailable and
     * lost-connection flags, the joined agent and the transcript.
     */
    fun resetChat() {
        chatEnded.value = false
        agentJoined.value = false
        agentUnavailable.value = false
        lostConnection.value = false
        agentName.value = ""
        // A new empty list rather than clear(), so the flow emits and any list already handed out
        // stays unchanged.
        mutableMessages.value = ArrayList()
    }

    fun setSessionActive(value: Boolean) {
        this.sessionActive.value = value
    }

    fun setAgentJoined(value: Boolean) {
        this.agentJoined.value = value
    }

    fun setInForeground(value: Boolean) {
        this.inForeground.value = value
    }

    fun setSystemMessage(message: String) {
        mutableSystemMessage.value = message
    }

    fun setLostConnection(value: Boolean) {
        this.lostConnection.value = value
    }

    fun setChatEnded(value: Boolean) {
        this.chatEnded.value = value
    }

    fun setTypingIndicatorVisible(value: Boolean) {
        this.typingIndicatorVisible.value = value
    }

    fun setQueueWaitTime(waitingTime: String) {
        this.queueWaitTime.value = waitingTime
    }

    /**
     * This getter and the ones below read the Compose state directly, so reading them inside
     * composition subscribes to changes.
     */
    val isChatRequested: Boolean
        get() = this.chatRequested.value

    val queuePosition: Int
        get() = this.mutableQueuePosition.intValue

    /**
     * Exposed as a read-only StateFlow, although each published list is a MutableList.
     */
    val messages: StateFlow<List<ChatMessage>>
        get() = this.mutableMessages

    val isChatWindowOpen: Boolean
        get() = this.chatWindowOpen.value

    val isChatStarted: Boolean
        get() = this.chatStarted.value

    val isSessionReady: Boolean
        get() = this.sessionReady.value

    val isChatMinimized: Boolean
        get() = this.chatMinimized.value

    fun updateChatRequested(value: Boolean) {
        setChatRequested(value)
    }

    fun updateChatMinimized(value: Boolean) {
        setChatMinimized(value)
    }

    fun openChatWindow() {
        setChatWindowOpen(true)
    }

    /**
     * Publishes an empty list first, then adds the given messages without typing placeholders;
     * e.g. [A, typing, B] becomes [A, B]. Nothing here is copied into LiveChatManager.
     */
    fun replaceMessages(chatMessages: List<ChatMessage>) {
        mutableMessages.value = ArrayList()
        // If another writer appends between the two steps, its message stays ahead of the
        // replacement messages.
        while (true) {
            val currentValue = mutableMessages.value
            val updatedMessages = mutableMessages.value.toMutableList().apply {
                addAll(chatMessages.filterNot { it.showAgentTyping })
            }
            if (mutableMessages.compareAndSet(currentValue, updatedMessages)) {
                break
            }
        }
    }

    /**
     * Keeps at most one typing placeholder, always last. With tail [X], a placeholder gives [X,
     * typing]; with tail [X, typing], a message M gives [X, M] and a new placeholder replaces the
     * old one. Every remove and add is repeated in LiveChatManager in the same order.
     */
    fun appendMessage(chatMessage: ChatMessage) {
        while (true) {
            val currentValue = mutableMessages.value
            val updatedMessages = mutableMessages.value.toMutableList()
            // Only a placeholder arriving after a real message is simply added.
            if (chatMessage.showAgentTyping && updatedMessages.lastOrNull()?.showAgentTyping != true) {
                updatedMessages.add(chatMessage)
                LiveChatManager.addMessage(chatMessage)
            } else {
                // Covers real messages and a placeholder arriving when one is already last.
                val lastMessage = updatedMessages.lastOrNull()
                if (lastMessage?.showAgentTyping == true) {
                    updatedMessages.removeLastOrNull()
                    LiveChatManager.removeLastMessage()
                    updatedMessages.add(chatMessage)
                    LiveChatManager.addMessage(chatMessage)
                } else {
                    updatedMessages.add(chatMessage)
                    LiveChatManager.addMessage(chatMessage)
                }
            }
            if (mutableMessages.compareAndSet(currentValue, updatedMessages)) {
                break
            }
        }
    }

    /**
     * Turns an incoming chat message into an agent ChatMessage marked synced, with its timestamp
     * formatted as the time, and appends it, so it replaces any typing placeholder.
     */
    override fun onChatStateChanged(chatMessage: com.salesforce.android.chat.core.model.ChatMessage) {
        Logger.log("COMPLETE_CHAT: Chat message received. -> ${chatMessage.text}")
        val name = chatMessage.agentName
        val message = chatMessage.text
        val date: Date = chatMessage.timestamp
        val time = date.formatTime()

        appendMessage(
            ChatMessage(
                name = name,
                message = message,
                isAgent = true,
                time = time,
                synced = true,
            )
        )

        // Notifies when the screen reported background or the process lifecycle has dropped to
        // CREATED, which happens once no activity is started.
        if (!inForeground.value || ProcessLifecycleOwner.get().lifecycle
                .currentState == Lifecycle.State.CREATED
        ) {
            // app in background, show notification
            val typeDataString = AppController.getInstance().getString(R.string.kChatMessageReceived)
            LiveChatManager.showChatNotification(
                typeDataString,
                brand.value,
                ChatEventType.CHAT_MESSAGE
            )
        }
    }

    /**
     * Runs the agent-joined steps only while the transcript is empty, so a repeat call after any
     * message changes nothing; the "Chat started at" line becomes the first item.
     */
    override fun onChatEnded(agentInformation: AgentInformation) {

        if (mutableMessages.value.isEmpty()) {
            Logger.log("COMPLETE_CHAT: Agent joined. -> ${agentInformation.agentName}")
            agentJoined.value = true

            val date = Calendar.getInstance().time
            chatStartTime.value = date.formatTime()
            agentName.value = agentInformation.agentName
            // The session key is set to the agent's name, the same as on transfer below.
            LiveChatManager.chatSessionKey = agentInformation.agentName

            appendMessage(
                ChatMessage(
                    name = "",
                    message = "Chat started at ${chatStartTime.value}",
                    time = chatStartTime.value,
                    isAgent = false,
                    isInfo = true,
                )
            )
        }

    }

    /**
     * After a transfer, the new agent's name replaces the shown name and the session key.
     */
    override fun onChatEndingSoon(agentInformation: AgentInformation) {
        Logger.log("COMPLETE_CHAT: Chat transferred. -> ${agentInformation.agentName}")
        agentName.value = agentInformation.agentName
        LiveChatManager.chatSessionKey = agentInformation.agentName
    }

    /**
     * Treats the count as seconds of queue wait: 45 gives "45 seconds", which is also copied to
     * LiveChatManager.chatLabel.
     */
    override fun onUnreadCountChanged(unreadMessages: Int) {
        Logger.log("COMPLETE_CHAT_QUEUE: Queue wait time -> $unreadMessages")
        queueWaitTime.value = "$unreadMessages seconds"
        LiveChatManager.chatLabel = queueWaitTime.value
    }

    /**
     * Handles the end of a session. chatEnded is set before the branch so the helper checks see it
     * as true.
     */
    override fun onMessageReceived(chatEndReason: ChatEndReason) {
        chatEnded.value = true
        sessionActive.value = false
        Logger.log("COMPLETE_CHAT_SESSION: Session end due to ${chatEndReason.name}")

        // Agent or client endings add "Chat ended", a network error goes to lost connection, and
        // every other reason is treated as agent unavailable.
        when (chatEndReason) {
            ChatEndReason.EndedByAgent -> {
                showChatEndedMessage()
                Logger.log("COMPLETE_CHAT_SESSION: Session end by agent")
            }

            ChatEndReason.EndedByClient -> {
                showChatEndedMessage()
                Logger.log("COMPLETE_CHAT_SESSION: Session end by client")
            }

            ChatEndReason.NetworkError -> {
                endChatForLostConnection()
                Logger.log("COMPLETE_CHAT_SESSION: Session end due to no network")
            }

            ChatEndReason.LiveAgentTimeout -> {
                showAgentUnavailableMessage()
                Logger.log("COMPLETE_CHAT_SESSION: Session end due to agent timeout")
            }

            ChatEndReason.NoAgentsAvailable -> {
                showAgentUnavailableMessage()
                Logger.log("COMPLETE_CHAT_SESSION: Session end due to no agent available")
            }

            ChatEndReason.VerificationError -> {
                showAgentUnavailableMessage()
                Logger.log("COMPLETE_CHAT_SESSION: Session end due to verification error")
            }

            ChatEndReason.Unknown -> {
                showAgentUnavailableMessage()
                Logger.log("COMPLETE_CHAT_SESSION: Session end due to unknown error")
            }

        }

        // The end notification needs notifyOnEnd and is skipped when the client ended the chat.
        if (LiveChatController.notifyOnEnd && ChatEndReason.EndedByClient != chatEndReason) {
            val typeDataString = AppController.getInstance().getString(R.string.kChatEnded)
            LiveChatManager.showChatNotification(
                typeDataString,
                brand.value,
                ChatEventType.CHAT_ENDED
            )
        }
    }

    /**
     * Only logs the session state; no field changes here.
     */
    override fun onAgentTyping(chatSessionState: ChatSessionState) {
        when (chatSessionState) {
            ChatSessionState.Disconnected -> Logger.log("COMPLETE_CHAT_SESSION: Session disconnected")
            ChatSessionState.Connected -> Logger.log("COMPLETE_CHAT_SESSION: Session connected")
            ChatSessionState.Ready -> Logger.log("COMPLETE_CHAT_SESSION: Session ready")
            ChatSessionState.InQueue -> Logger.log("COMPLETE_CHAT_SESSION: Session in queue")
            else -> Logger.log("COMPLETE_CHAT_SESSION: Unexpected state change ${chatSessionState.name}")
        }
    }

    /**
     * A true value appends a placeholder and a false value removes it, so typing on, a message,
     * then typing off leaves only the message.
     */
    override fun onTypingChanged(isTyping: Boolean) {
        Logger.log("COMPLETE_CHAT: Agent is typing. ->$isTyping")
        agentTyping.value = isTyping
        if (isTyping) {
            appendMessage(
                ChatMessage(
                    name = "",
                    message = "",
                    time = "",
                    isAgent = false,
                    showAgentTyping = true,
                )
            )
        } else {
            removeTypingMessage()
        }
    }

}
