package com.dorviza.kotlin.feature_live_chat.navigation

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel
import com.dorviza.kotlin.feature_live_chat.presentation.compose.AgentNotAvailableContent
import com.dorviza.kotlin.feature_live_chat.presentation.compose.AgentNotAvailableScreen
import com.dorviza.kotlin.feature_live_chat.presentation.compose.ChatEndedScreen
import com.dorviza.kotlin.feature_live_chat.presentation.compose.ChatInputBar
import com.dorviza.kotlin.feature_live_chat.presentation.compose.ChatWelcomeContent
import com.dorviza.kotlin.feature_live_chat.presentation.compose.ConnectionIssueScreen
import com.dorviza.kotlin.feature_live_chat.presentation.compose.ReconnectChatHeader
import com.dorviza.kotlin.feature_live_chat.presentation.compose.ReconnectChatScreen
import com.dorviza.kotlin.feature_live_chat.presentation.compose.SendChatScreen
import com.dorviza.kotlin.feature_live_chat.LiveChatManager
import com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge.AcknowledgeSteps
import com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge.ConfirmAlertDialog
import com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge.IsiScreen
import com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge.PolicyConsentContent
import com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge.PrivacyNoticeScreen
import com.salesforce.android.chat.core.model.ChatSessionState
import com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge.getBrandColor

/**
 * The chat screen the navigation starts on. It shows, in this order of precedence: the reconnect
 * screen when the activity was opened to reconnect, the connection issue and agent-unavailable
 * screens, the transcript once an agent has joined (with the input bar, or the ended footer after the chat ends), the
 * ended screen of a chat no agent joined, the welcome screen (queue and start button) once consent
 * is given or a new chat was asked for, and otherwise the consent steps: the privacy notice, then
 * the ISI.
 */
@Composable
fun StartChatScreen(
    navController: NavHostController,
    appBrand: Brand,
    isStartChatEnabled: Boolean,
    isReconnectEnabled: Boolean,
    viewModel: LiveChatViewModel = hiltViewModel(),
) {
    val activity = LocalContext.current as? Activity
    val consentGiven = remember { mutableStateOf(isStartChatEnabled) }
    val declineDialogState = remember { mutableStateOf(false) }
    LaunchedEffect(appBrand) {
        viewModel.setBrand(appBrand)
        viewModel.startChat()
        // An ongoing chat reopened (from the home bubble) goes on with its conversation
        val state = LiveChatManager.getChatClient()?.getCurrentSessionState()
        if (state == ChatSessionState.Connected || state == ChatSessionState.InQueue) {
            viewModel.setSessionActive(true)
            consentGiven.value = true
            if (LiveChatManager.messages.isNotEmpty()) {
                viewModel.replaceMessages(LiveChatManager.messages)
                viewModel.setAgentJoined(true)
            }
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        when {
            isReconnectEnabled -> {
                ReconnectChatHeader(activity, appBrand)
                ReconnectChatScreen(appBrand)
            }
            viewModel.lostConnectionState.value -> ConnectionIssueScreen(activity, appBrand, viewModel)
            viewModel.agentUnavailableState.value -> {
                AgentNotAvailableScreen(appBrand)
                AgentNotAvailableContent(activity, appBrand, viewModel)
            }
            viewModel.agentJoinedState.value -> {
                Box(Modifier.weight(1f)) { SendChatScreen(viewModel, appBrand) }
                if (viewModel.chatEndedState.value) ChatEndedScreen(activity, appBrand)
                else ChatInputBar(appBrand, remember { mutableStateOf(false) })
            }
            viewModel.chatEndedState.value -> ChatEndedScreen(activity, appBrand)
            consentGiven.value -> ChatWelcomeContent(appBrand, viewModel, activity)
            else -> {
                // Step 1 the privacy notice, step 2 (once Continue has started the session) the ISI
                AcknowledgeSteps(appBrand, isSecondComplete = viewModel.sessionActiveState.value)
                Box(Modifier.weight(1f)) {
                    if (viewModel.sessionActiveState.value) {
                        IsiScreen(appBrand = appBrand, scrollPosition = 0, onScrollChanged = {}, onScrollPosition = {})
                    } else {
                        PrivacyNoticeScreen(appBrand = appBrand, onScrollChanged = {})
                    }
                }
                PolicyConsentContent(
                    getBrandColor(appBrand), viewModel, activity, appBrand, consentGiven, declineDialogState
                )
                ConfirmAlertDialog(appBrand, declineDialogState) { activity?.finish() }
            }
        }
    }
}
