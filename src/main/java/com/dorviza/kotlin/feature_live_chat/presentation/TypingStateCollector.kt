/*
 * Hides the view model's typing indicator whenever the flow emits, ignoring the emitted string.
 */
package com.dorviza.kotlin.feature_live_chat.presentation

import kotlinx.coroutines.flow.FlowCollector

class TypingStateCollector(private val viewModel: LiveChatViewModel) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        viewModel.setTypingIndicatorVisible(false)
    }
}
