/*
 * Drives the enrolment alert dialog. Each button handler first makes the analytics call chosen by
 * the tapped DrugOfferAction, then emits a Dismissed or Enrolled event on a shared flow for the
 * screen to collect. Dialog visibility is separate state that the screen sets and observes itself.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation

import app.analytics.DrugOfferAction
import app.analytics.MessagingTracking
import app.analytics.trackTextPopupClose
import app.analytics.trackTextPopupDecline
import app.analytics.trackTextPopupEnroll
import app.analytics.trackTextPopupMaybeLater
import app.analytics.trackSkyriziTextPopupClose
import app.analytics.trackSkyriziTextPopupEnroll
import app.analytics.trackSkyriziTextPopupMaybeLater
import app.analytics.trackTextPopupNoThanks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TelviMexAlertViewModel @Inject constructor() : ViewModel() {

    /**
     * The flow has no replay and no buffer, so an event emitted while nothing collects is lost;
     * events only reach a collector that is active at emit time.
     */
    private val actionChannel = MutableSharedFlow<TelviMexAlertEvent>()
    val events: SharedFlow<TelviMexAlertEvent> = actionChannel.asSharedFlow()

    /**
     * Starts true, so the dialog shows until setDialogVisible(false) is called; the public
     * StateFlow below is this same object, typed read-only.
     */
    private val dialogVisibleState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val dialogVisible: StateFlow<Boolean> = dialogVisibleState

    // Records the analytics event for the tapped button
    private fun dispatchButtonAction(buttonAction: DrugOfferAction) {
        // Each action maps to exactly one tracking call; Humira actions go through
        // MessagingTracking, and the rest use top-level functions.
        when (buttonAction) {
            DrugOfferAction.HumiraEnroll -> MessagingTracking.trackStayConnectedEnrollNow()
            DrugOfferAction.HumiraMaybeLater -> MessagingTracking.trackStayConnectedMaybeLater()
            DrugOfferAction.HumiraNoThanks -> MessagingTracking.trackStayConnectedNoThanks()
            DrugOfferAction.HumiraClose -> MessagingTracking.trackStayConnectedClose()
            DrugOfferAction.SkyriziEnroll -> trackSkyriziTextPopupEnroll()
            DrugOfferAction.SkyriziMaybeLater -> trackSkyriziTextPopupMaybeLater()
            DrugOfferAction.SkyriziNoThanks -> trackTextPopupNoThanks()
            DrugOfferAction.SkyriziClose -> trackSkyriziTextPopupClose()
            DrugOfferAction.RinvoqEnroll -> trackTextPopupEnroll()
            DrugOfferAction.RinvoqMaybeLater -> trackTextPopupMaybeLater()
            DrugOfferAction.RinvoqNoThanks -> trackTextPopupDecline()
            DrugOfferAction.RinvoqClose -> trackTextPopupClose()
        }
    }

    /**
     * Tracking runs synchronously before the launch, so it is recorded even if the Dismissed event
     * reaches no collector.
     */
    fun closeDialog(buttonAction: DrugOfferAction) {
        dispatchButtonAction(buttonAction)
        viewModelScope.launch {
            actionChannel.emit(TelviMexAlertEvent.Dismissed)
        }
    }

    fun enrollNow(buttonAction: DrugOfferAction) {
        dispatchButtonAction(buttonAction)
        viewModelScope.launch {
            actionChannel.emit(TelviMexAlertEvent.Enrolled)
        }
    }

    /**
     * StateFlow compares values, so setting the value it already holds emits nothing new to
     * collectors.
     */
    fun setDialogVisible(visible: Boolean) {
        dialogVisibleState.value = visible
    }

}
