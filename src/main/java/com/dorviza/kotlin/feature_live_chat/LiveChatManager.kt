/*
 * Wraps the Salesforce Chat SDK in a single app-wide object that configures, starts, feeds and
 * tears down one live chat session. The order is initChat, which builds a ChatConfiguration from
 * the brand's remote config plus the user's pre-chat data and stores a ChatCore; then startChat,
 * which asynchronously creates the ChatClient and attaches the three SDK listeners; then reset,
 * which ends the session and clears state. SDK callbacks are forwarded to the two public listener
 * fields. A shared in-memory message list, the session key and the system notifications for chat
 * events are also kept here.
 */
package com.dorviza.kotlin.feature_live_chat

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_live_chat.presentation.ChatEventListener
import com.dorviza.kotlin.feature_live_chat.presentation.ChatViewListener
import com.dorviza.patientapp.app.AppController
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.ui.activity.HomeActivity
import com.dorviza.patientapp.utils.ConfigRepository
import com.dorviza.risa.ui.activity.RisaMainActivity
import com.dorviza.upadac.ui.activity.UpadacHomeActivity
import com.salesforce.android.chat.core.AgentListener
import com.salesforce.android.chat.core.ChatClient
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.core.ChatCore
import com.salesforce.android.chat.core.QueueListener
import com.salesforce.android.chat.core.SessionStateListener
import com.salesforce.android.chat.core.model.AgentInformation
import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatEntity
import com.salesforce.android.chat.core.model.ChatEntityField
import com.salesforce.android.chat.core.model.ChatSessionState
import com.salesforce.android.chat.core.model.ChatUserData
import livechat.ChatMessage
import livechat.LiveChatJsonConfig
import app.util3.Logger

object LiveChatManager {

    /**
     * Assigned only inside startChat's asynchronous result callback, so it stays null for a moment
     * after startChat returns; every use goes through a null-safe call.
     */
    private var chatClient: ChatClient? = null
    private var chatConfiguration: ChatConfiguration? = null
    /**
     * Set by initChat and needed by startChat; if initChat has not run, startChat creates no
     * client.
     */
    private var chatClientProvider: ChatCore? = null

    var chatUiListener: ChatEventListener? = null
    var chatListener: ChatViewListener? = null
    var chatSessionKey: String = ""
    var chatLabel: String = ""
    const val notificationTitle = "Live chat notification"
    private const val NOTIFICATION_ID = 12345

    val isChatAvailable: Boolean get() = ConfigRepository.getLiveChatConfig()?.rinvoq?.isOverlayEnabled ?: false

    /**
     * Shared transcript list for the UI; startChat and reset empty it, and removeLastMessage drops
     * only a trailing typing-indicator entry.
     */
    val messages = mutableListOf<ChatMessage>()


    fun setChatPresence(isActive: Boolean) {
        chatClient?.setIsUserTyping(isActive)
    }

    // Send a message
    fun sendMessage(message: ChatMessage) {
        // The message is marked synced before the send outcome is known; the error callback below
        // flips it back to false if the SDK reports a failure.
        val sendResult = chatClient?.sendChatMessage(message.message)
        message.synced = true
        sendResult?.onError { _, throwable ->
            message.synced = false
            Logger.log("Error while sending chat message: ${throwable.message}")
        }
    }

    fun addMessage(message: ChatMessage) {
        messages.add(message)
    }

    fun removeLastMessage() {
        try {
            // lastOrNull makes an empty list a no-op, and only an entry flagged showAgentTyping is
            // removed, so real chat messages are never dropped here.
            if (messages.lastOrNull()?.showAgentTyping == true) {
                messages.removeAt(messages.size - 1)
            }
        } catch (ignore: Exception) {
            Logger.log(message = ignore.message.toString())
        }
    }

    fun showChatNotification(message: String, brand: Brand?, chatType: ChatEventType) {
        // A null brand means no target screen can be chosen, so no notification is posted.
        if (brand == null) return
        val homeScreenIntent = when (brand) {
            Brand.HUMIRA -> Intent(AppController.getInstance(), HomeActivity::class.java)
            Brand.SKYRIZI -> Intent(AppController.getInstance(), RisaMainActivity::class.java)
            else -> Intent(AppController.getInstance(), UpadacHomeActivity::class.java)
        }
        // The boolean extra uses the notificationTitle text as its key, so the opened home screen
        // can tell it was launched from a chat notification.
        homeScreenIntent.putExtra(notificationTitle, true)
        val notificationManager = AppController.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Request code 0 with FLAG_UPDATE_CURRENT means every chat notification shares one
        // PendingIntent whose extras are refreshed, and FLAG_IMMUTABLE keeps receivers from
        // altering it.
        val pendingIntent = PendingIntent.getActivity(
            AppController.getInstance(), 0, homeScreenIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Notification channels exist only from Android O onward; creating the channel again with
        // the same id does not duplicate it, so it is created on every call.
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "live_chat"
            val name: CharSequence = notificationTitle
            val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
            Notification.Builder(AppController.getInstance(), channelId)
                .setSmallIcon(com.dorviza.kotlin.common.R.drawable.ic_cog_green)
                .setLargeIcon(BitmapFactory.decodeResource(AppController.getInstance().getResources(), com.dorviza.kotlin.common.R.drawable.ic_cog_green))
                .setContentTitle("Complete")
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setStyle(Notification.BigTextStyle().bigText(message))
                .setAutoCancel(true)
        } else {
            Notification.Builder(AppController.getInstance())
                .setSmallIcon(com.dorviza.kotlin.common.R.drawable.ic_cog_green)
                .setContentTitle("Complete")
                .setContentText(message)
                .setLargeIcon(BitmapFactory.decodeResource(AppController.getInstance().getResources(), com.dorviza.kotlin.common.R.drawable.ic_cog_green))
                .setContentIntent(pendingIntent)
                .setStyle(Notification.BigTextStyle().bigText(message))
                .setAutoCancel(true)
        }
        // Each event type gets its own id, so notifications of different types coexist and a
        // repeat of the same type replaces the earlier one; for example, an ordinal of 1 gives id
        // 12346.
        notificationManager.notify(NOTIFICATION_ID + chatType.ordinal, notificationBuilder.build())
    }

    /**
     * Cancels the ids for event-type ordinals 0, 1 and 2, matching the NOTIFICATION_ID + ordinal
     * scheme used in showChatNotification.
     */
    fun cancelNotifications(activity: Activity) {
        val notificationManager = NotificationManagerCompat.from(activity)
        notificationManager.cancel(NOTIFICATION_ID)
        notificationManager.cancel(NOTIFICATION_ID + 1)
        notificationManager.cancel(NOTIFICATION_ID + 2)
    }

    fun reset() {
        // The live session is ended before the client reference is dropped, because a nulled
        // client could no longer be told to end it.
        chatClient?.endChatSession()
        chatClient = null
        chatConfiguration = null
        chatClientProvider = null
        chatSessionKey = ""
        messages.clear()
    }

    /**
     * Picks the per-brand config block and then its PROD or UAT sub-config; any missing level
     * yields empty strings for all four SDK identifiers rather than null.
     */
    private fun buildChatParams(brand: Brand, environmentProd: String): LiveChatJsonConfig {
        val liveChatConfig = ConfigRepository.getLiveChatConfig()
        val chatConfig = when (brand) {
            Brand.HUMIRA -> liveChatConfig?.humira
            Brand.RINVOQ -> liveChatConfig?.rinvoq
            Brand.SKYRIZI -> liveChatConfig?.skyrizi
            else -> null
        }

        // The parameter is compared against the literal text "environmentProd", and initChat
        // passes that same literal, so calls from there always select psPROD.
        val chatSubConfig = if ("environmentProd" == environmentProd) {
            chatConfig?.psPROD
        } else {
            chatConfig?.psUAT
        }

        return LiveChatJsonConfig(
            chatSubConfig?.orgId ?: "",
            chatSubConfig?.buttonId ?: "",
            chatSubConfig?.deploymentId ?: "",
            chatSubConfig?.agentPod ?: ""
        )
    }

    /**
     * Must run before startChat. It maps the user's name, PRM id and brand into pre-chat fields,
     * describes the Case, Contact and Account records the SDK should find or create, and stores
     * the ChatCore that startChat uses.
     */
    fun initChat(firstName: String, lastName: String, prmId: String, appBrand: Brand) {
        val brand = brandName(appBrand)
        val chatParams = buildChatParams(appBrand, "environmentProd")
        // Build configuration
        val configurationBuilder = ChatConfiguration.Builder(
            chatParams.orgId, chatParams.buttonId, chatParams.deploymentId, chatParams.agentPod
        )

        // Build prechat fields
        val firstNameField = ChatUserData("FirstName", firstName, true, *arrayOf("FirstName__c"))
        val lastNameField = ChatUserData("LastName", lastName, true, *arrayOf("LastName__c"))
        // Sent as the PRM id and reused below for the Contact's PRM_ID__c field and the Account's
        // PS_PPMId__c field.
        val prmIdField = ChatUserData("PRM_ID__c", prmId, true, *arrayOf("PRMID__c"))
        val prodField = ChatUserData("PS_ProductName__c", brand, true, *arrayOf("PS_ProductName__c"))
        // The value is derived from the brand label; for example, Brand.SKYRIZI produces "Skyrizi
        // CompleteApp Mobile Chat".
        val channelSource = ChatUserData(
            "PS_ChannelSource__c", "$brand CompleteApp Mobile Chat", true, *arrayOf("PS_ChannelSource__c")
        )

        // Add prechat fields to the configuration
        configurationBuilder.chatUserData(firstNameField, lastNameField, prmIdField, prodField, channelSource)

        // Build prechat details
        // Case
        val productField = ChatEntityField.Builder()
            .doFind(false)
            .isExactMatch(false)
            .doCreate(true)
            .build("PS_ProductName__c", prodField)


        // A new Case always carries the product field (doCreate true, doFind false) and is tied to
        // the transcript through CaseId.
        val caseEntity = ChatEntity.Builder().showOnCreate(true)
            .addChatEntityField(productField)
            .linkToTranscriptField("CaseId")
            .build("Case")

        // Contact
        val firstNameEntity = ChatEntityField.Builder()
            .doFind(false)
            .isExactMatch(false)
            .doCreate(true)
            .build("FirstName", firstNameField)
        val lastNameEntity = ChatEntityField.Builder()
            .doFind(false)
            .isExactMatch(false)
            .doCreate(true)
            .build("LastName", lastNameField)
        // The only Contact field that is searched: an exact PRM id match finds an existing
        // Contact, and otherwise a new one is created.
        val prmIdEntity = ChatEntityField.Builder()
            .doFind(true)
            .isExactMatch(true)
            .doCreate(true)
            .build("PRM_ID__c", prmIdField)
        val channelSourceEntity = ChatEntityField.Builder()
            .doFind(false)
            .isExactMatch(false)
            .doCreate(true)
            .build("PS_ChannelSource__c", channelSource)


        // The Contact is linked to the transcript and to the Case through ContactId, and it also
        // carries the product field.
        val contactEntity = ChatEntity.Builder().showOnCreate(true)
            .addChatEntityField(firstNameEntity)
            .addChatEntityField(lastNameEntity)
            .addChatEntityField(prmIdEntity)
            .addChatEntityField(channelSourceEntity)
            .addChatEntityField(productField) // Product
            .linkToTranscriptField("ContactId")
            .linkToAnotherSalesforceObject(caseEntity, "ContactId")
            .build("Contact")

        // Account
        val pPMIdEntity = ChatEntityField.Builder()
            .doFind(true)
            .isExactMatch(true)
            .doCreate(false)
            .build("PS_PPMId__c", prmIdField)

        // The Account is only looked up by an exact PS_PPMId__c match and is never created
        // (doCreate false); if found, it is linked to the transcript and to the Contact through
        // AccountId.
        val accountEntity = ChatEntity.Builder().showOnCreate(true)
            .addChatEntityField(pPMIdEntity)
            .linkToTranscriptField("AccountId")
            .linkToAnotherSalesforceObject(contactEntity, "AccountId")
            .build("Account")

        configurationBuilder.chatEntities(caseEntity, contactEntity, accountEntity)

        val appSession = ViewState.getInstance()?.appSession
        // For a linked session, the primary user's first name is shown to the agent; otherwise the
        // session's own first name is used, and an empty string is used when there is no session.
        val name = if (appSession != null && appSession.isLinked()) {
            val session = ViewState.getInstance()?.appSession
            session?.primaryFirstName ?: ""
        } else {
            val session = ViewState.getInstance()?.appSession
            session?.firstName ?: ""
        }
        configurationBuilder.visitorName(name)
        // Create ChatConfiguration
        chatConfiguration = configurationBuilder.build()
        chatClientProvider = chatConfiguration?.let { ChatCore.configureClient(it) }
        // Clears the controller's started flag, so a chat is treated as not yet started after each
        // reconfiguration.
        LiveChatController.chatStarted = false
    }

    /**
     * All three getters return the brand's configured menuTitle, or an empty string when the
     * config or brand block is missing.
     */
    val chatApiKeyProd: String get() = ConfigRepository.getLiveChatConfig()?.humira?.menuTitle ?: ""

    val chatApiKeyOther: String get() = ConfigRepository.getLiveChatConfig()?.rinvoq?.menuTitle ?: ""

    val chatApiKeySkyrizi: String get() = ConfigRepository.getLiveChatConfig()?.skyrizi?.menuTitle ?: ""

    private fun brandName(brand: Brand): String {
        // HUMIRA and SKYRIZI get mixed-case labels; any other brand falls back to its enum
        // constant name, such as "RINVOQ".
        return when (brand) {
            Brand.HUMIRA -> "Humira"
            Brand.SKYRIZI -> "Skyrizi"
            else -> brand.name
        }
    }

    fun getChatClient(): ChatClient? {
        return chatClient
    }

    /**
     * All five flags read the remote config on every access and default to false when the config
     * or brand block is absent.
     */
    val isPrimaryChatEnabled: Boolean get() = ConfigRepository.getLiveChatConfig()?.humira?.isEnabled ?: false

    val isSecondaryChatAvailable: Boolean get() = ConfigRepository.getLiveChatConfig()?.rinvoq?.isOverlayEnabled ?: false

    val isAltChatAvailable: Boolean get() = ConfigRepository.getLiveChatConfig()?.rinvoq?.isEnabled ?: false

    val isTertiaryChatAvailable: Boolean get() = ConfigRepository.getLiveChatConfig()?.rinvoq?.isOverlayEnabled ?: false

    val isRisaChatEnabled: Boolean get() = ConfigRepository.getLiveChatConfig()?.skyrizi?.isEnabled ?: false

    fun startChat(context: Context) {
        // The session key is cleared at the start of each chat attempt.
        chatSessionKey = ""
        // Client creation is asynchronous: the listeners are attached and chatClient is stored
        // only when the SDK delivers the result.
        chatClientProvider?.createClient(context)?.onResult { _, client ->
            chatClient = client
                .addSessionStateListener(chatEndListener)
                .addAgentListener(chatClientListener)
                .addQueueListener(chatQueueListener)
        }
        // Runs immediately, before the client callback, so the transcript is emptied even if
        // client creation never completes.
        messages.clear()
    }

    private val chatQueueListener: QueueListener = object : QueueListener {
        override fun onQueuePositionUpdate(position: Int) {
        }

        // Forwards numberOfAgents to onUnreadCountChanged; the count of users ahead in the queue
        // is ignored.
        override fun onQueueEstimatedWaitTimeUpdate(numberOfAgents: Int, numberOfUserInfront: Int) {
            chatListener?.onUnreadCountChanged(numberOfAgents)
        }
    }

    private val chatClientListener: AgentListener = object : AgentListener {
        // Each incoming agent message goes to both listener fields; either may be null, in which
        // case it is skipped.
        override fun onChatMessageReceived(chatMessage: com.salesforce.android.chat.core.model.ChatMessage) {
            chatListener?.onChatStateChanged(chatMessage)
            chatUiListener?.onChatStateChanged(chatMessage)
        }

        override fun onAgentJoined(agentInformation: AgentInformation) {
            chatListener?.onChatEnded(agentInformation)
            chatUiListener?.onChatEnded(agentInformation)
        }

        override fun onChatTransferred(agentInformation: AgentInformation) {
            chatListener?.onChatEndingSoon(agentInformation)
            chatUiListener?.onChatEndingSoon(agentInformation)
        }

        override fun onTransferToButtonInitiated() {}
        override fun onAgentJoinedConference(s: String) {}
        override fun onAgentLeftConference(s: String) {}
        // Typing state is forwarded only to chatListener, not to chatUiListener.
        override fun onAgentIsTyping(isTyping: Boolean) {
            chatListener?.onTypingChanged(isTyping)
        }
    }

    private val chatEndListener: SessionStateListener = object : SessionStateListener {
        // The end reason is passed to both listeners through onMessageReceived; this object keeps
        // no state of its own when a session ends.
        override fun onSessionEnded(endReason: ChatEndReason) {
            chatListener?.onMessageReceived(endReason)
            chatUiListener?.onMessageReceived(endReason)
        }

        // Every SDK session-state change is forwarded to both listeners through onAgentTyping.
        override fun onSessionStateChange(state: ChatSessionState) {
            chatListener?.onAgentTyping(state)
            chatUiListener?.onAgentTyping(state)
        }
    }
}
