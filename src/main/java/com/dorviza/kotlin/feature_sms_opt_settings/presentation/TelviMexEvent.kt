/*
 * Events the SMS settings view model sends its screen: save, view terms.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation

sealed class TelviMexEvent {
    object SaveClicked : TelviMexEvent()
    object ViewTermsClicked : TelviMexEvent()
}
