/*
 * Lists the two actions the speak network dialog can report.
 */
package com.dorviza.kotlin.feature_speak_network

sealed class SpeakNetworkEvent{
    object Dismiss: SpeakNetworkEvent()
    object Enroll: SpeakNetworkEvent()
}
