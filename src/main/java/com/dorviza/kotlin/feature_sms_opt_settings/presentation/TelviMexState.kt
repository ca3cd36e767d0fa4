/*
 * Three-way status of an operation in this feature, carrying no data: loading, succeeded or
 * failed.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation

sealed class TelviMexState {
    object Loading : TelviMexState()
    object Success : TelviMexState()
    object Error : TelviMexState()
}
