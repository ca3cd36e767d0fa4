/*
 * Holds the dialog's one-shot UI events. closeDialog and enrollNow each emit an event from
 * viewModelScope, and observers read them through the read-only events flow.
 */
package com.dorviza.kotlin.feature_speak_network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SpeakNetworkAlertViewModel @Inject constructor(
) : ViewModel() {
    /**
     * With no replay or buffer, emit suspends until each current collector takes the event, and an
     * event emitted while nothing collects is lost.
     */
    private val eventChannel: MutableSharedFlow<SpeakNetworkEvent> = MutableSharedFlow()
    val events: SharedFlow<SpeakNetworkEvent> = eventChannel.asSharedFlow()

    fun closeDialog() {
        viewModelScope.launch {
            eventChannel.emit(SpeakNetworkEvent.Dismiss)
        }
    }

    fun enrollNow() {
        viewModelScope.launch {
            eventChannel.emit(SpeakNetworkEvent.Enroll)
        }
    }

}
