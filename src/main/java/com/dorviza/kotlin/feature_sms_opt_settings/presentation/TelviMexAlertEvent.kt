/*
 * One-shot outcomes the alert dialog reports: dismissed without enrolling, or enrolled.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation

sealed class TelviMexAlertEvent {
    object Dismissed : TelviMexAlertEvent()
    object Enrolled : TelviMexAlertEvent()
}
