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
import com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge.PolicyConsentContent
import com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge.getBrandColor

/**
 * The chat screen the navigation starts on. It shows, in this order of precedence: the reconnect
 * screen when the activity was opened to reconnect, the connection issue and agent-unavailable
 * screens, the transcript once an agent has joined (with the input bar, or the ended footer after the chat ends), the
 * ended screen of a chat no agent joined, the welcome screen (queue and start button) once consent
 * is given or a new chat was asked for, and otherwise the privacy consent step.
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
            consentGiven.value || viewModel.sessionActiveState.value -> ChatWelcomeContent(appBrand, viewModel, activity)
            else -> PolicyConsentContent(
                getBrandColor(appBrand), viewModel, activity, appBrand, consentGiven, declineDialogState
            )
        }
    }
}
