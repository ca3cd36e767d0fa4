/*
 * Holds the state of a text-message opt-in settings screen and turns the screen's actions into
 * analytics calls, flow updates and one-off events. Two toggle flags in StateFlows feed both the
 * UI and the summary string built on save, and in every handler the brand value picks its own
 * tracking call. callPatientData loads and maps patient data into telviMexData. callUpdateProfile
 * sends edited data to the update use case and publishes each result on errorMessages.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.BrandName
import app.analytics.MessagingTracking
import app.analytics.trackSkyriziSmsSettingsSave
import app.analytics.trackSkyriziTermsView
import app.analytics.trackSkyriziTextOptInToggle
import app.analytics.trackSkyriziTreatmentSupportToggle
import app.analytics.trackSmsSettingsSave
import app.analytics.trackTermsView
import app.analytics.trackTextOptInToggle
import app.analytics.trackTreatmentSupportToggle
import app.util3.Resource
import api.model.BrandApiResponse
import patientusecase.PatientDataUseCase
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.utils.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import telvimex.TelviMexData
import mapper.SmsOptInMapper
import smsoptusecase.UpdateSmsOptSettingsUseCase

@HiltViewModel
class TelviMexViewModel @Inject constructor(
    private val updateSmsOptSettings: UpdateSmsOptSettingsUseCase,
    private val patientDataUseCase: PatientDataUseCase,
    private val telviMexMapper: SmsOptInMapper
) : ViewModel() {

    /**
     * Starts as null until callPatientData maps a patient, so collectors must handle a null first
     * value.
     */
    private val telviMexDataState = MutableStateFlow<TelviMexData?>(null)
    val telviMexData: Flow<TelviMexData?> = telviMexDataState

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the value, and a
     * value emitted while nothing collects is lost. This is why updateErrorViews emits inside a
     * coroutine.
     */
    private val updateErrorViewsFlow = MutableSharedFlow<Boolean>()
    val saveEnabled: SharedFlow<Boolean> = updateErrorViewsFlow.asSharedFlow()

    private val mobileOptInFlow = MutableStateFlow(false)
    val mobileOptInState: StateFlow<Boolean> = mobileOptInFlow

    private val telviMexFlow = MutableStateFlow(false)
    val telviMexState: StateFlow<Boolean> = telviMexFlow

    private val errorMessagesFlow = MutableStateFlow<Resource<BrandApiResponse<String>>?>(null)
    val errorMessages: MutableStateFlow<Resource<BrandApiResponse<String>>?> = errorMessagesFlow

    /**
     * Like updateErrorViewsFlow, it does not replay, so a navigation event fired before the screen
     * collects is never redelivered.
     */
    private val navigationSender = MutableSharedFlow<TelviMexEvent>()
    val navigationEvents = navigationSender.asSharedFlow()

    fun onSave(interactionType: BrandName) {
        // Built from the current toggle values. For example, opt-in true and the other flag false
        // gives "stay connected with text messages:yes|texts will be sent to this mobile
        // number:texts will be sent to this mobile number|:no". Opt-in false and the other flag
        // true gives "stay connected with text messages:no|:yes".
        val smsOptText = "stay connected with text messages" +
                (if (mobileOptInFlow.value) ":yes" + "|texts will be sent to this mobile number:texts will be sent to this mobile number|" else ":no|") +
                (if (telviMexFlow.value) ":yes" else ":no")

        when (interactionType) {
            BrandName.Humira -> {
                MessagingTracking.trackSmsComplete(smsOptText)
            }

            BrandName.Skyrizi -> {
                trackSkyriziSmsSettingsSave(smsOptText)
            }

            BrandName.Rinvoq -> {
                trackSmsSettingsSave(smsOptText)
            }
        }
        // Emitted in viewModelScope because emit on a shared flow suspends.
        viewModelScope.launch {
            navigationSender.emit(TelviMexEvent.SaveClicked)
        }

    }

    fun onViewTermsClick(interactionType: BrandName) {

        when (interactionType) {
            BrandName.Humira -> {
                MessagingTracking.trackSmsTermsView()
            }

            BrandName.Skyrizi -> {
                trackSkyriziTermsView()
            }

            BrandName.Rinvoq -> {
                trackTermsView()
            }
        }
        viewModelScope.launch {
            navigationSender.emit(TelviMexEvent.ViewTermsClicked)
        }
    }

    fun setTelviMex(smsType: Boolean, interactionType: BrandName) {
        // The flag is stored before tracking so that a later onSave summary reflects it.
        telviMexFlow.value = smsType
        when (interactionType) {
            BrandName.Humira -> {
                MessagingTracking.trackSmsCompleteTreatmentSupport(smsType)
            }

            BrandName.Skyrizi -> {
                trackSkyriziTreatmentSupportToggle(smsType)
            }

            BrandName.Rinvoq -> {
                trackTreatmentSupportToggle(smsType)
            }
        }
    }

    fun updateErrorViews(updated: Boolean) {
        viewModelScope.launch {
            updateErrorViewsFlow.emit(updated)
        }
    }

    fun setMobileOptIn(textType: Boolean, interactionType: BrandName) {
        mobileOptInFlow.value = textType
        when (interactionType) {
            BrandName.Humira -> {
                MessagingTracking.trackSmsStayConnectedToggle(textType)
            }

            BrandName.Skyrizi -> {
                trackSkyriziTextOptInToggle(textType)
            }

            BrandName.Rinvoq -> {
                trackTextOptInToggle(textType)
            }
        }
    }

    /**
     * Only the final element of the use case's list is mapped, and the result replaces
     * telviMexData.
     */
    fun callPatientData() {
        viewModelScope.launch {
            val patientList = patientDataUseCase.getPatientData()
            val incomingPatient = patientList.last()
            telviMexDataState.value = telviMexMapper.map(incomingPatient)
        }
    }

    fun callUpdateProfile(telviMexDataValue: TelviMexData) {
        // The phone number is read from the argument, not from the emitted result. So whenever it
        // is non-null, the session address is overwritten on every emission, failures included.
        updateSmsOptSettings(telviMexDataValue).onEach { data ->
            val phone = telviMexDataValue.sMSMMSTreatmentSupportMobilePhoneNumber
            if (phone != null) {
                ViewState.getInstance()?.appSession?.address = AppUtils.stripPhoneFormatting(phone)
            }
            // The local profile is updated only on a successful status, but every emission,
            // including failures, is still forwarded to errorMessagesFlow.
            if (data.value?.isStatusSuccessful == true) {
                patientDataUseCase.updateProfile(telviMexDataValue)
            }
            errorMessagesFlow.emit(data)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Resource.Loading(""))
    }
}
