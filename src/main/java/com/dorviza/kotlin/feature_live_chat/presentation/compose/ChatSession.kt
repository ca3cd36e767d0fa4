package com.dorviza.kotlin.feature_live_chat.presentation.compose

import android.app.Activity
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_live_chat.LiveChatController
import com.dorviza.kotlin.feature_live_chat.LiveChatManager
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel
import com.dorviza.patientapp.data.ViewState

/**
 * Starts a chat session for the signed-in patient: registers the view model for the chat
 * callbacks, builds the chat configuration from the session's name and patient id, and creates the
 * client. Without an activity no client is created, so the request stays pending.
 */
fun startChatSession(viewModel: LiveChatViewModel, activity: Activity?, appBrand: Brand) {
    val session = ViewState.getInstance()?.appSession
    viewModel.setBrand(appBrand)
    viewModel.startChat()
    viewModel.updateChatRequested(true)
    LiveChatManager.initChat(session?.firstName ?: "", session?.lastName ?: "", session?.drugName ?: "", appBrand)
    if (activity != null) {
        LiveChatManager.startChat(activity)
        viewModel.setSessionActive(true)
        viewModel.updateChatStarted(true)
        LiveChatController.sessionActive = true
        LiveChatController.chatStarted = true
    }
}
