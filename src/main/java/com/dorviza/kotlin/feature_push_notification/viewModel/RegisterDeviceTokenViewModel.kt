/*
 * Hilt view model that starts device-token registration and publishes whether it succeeded as a
 * LiveData flag, updated for each Resource the use case's flow emits.
 */
package com.dorviza.kotlin.feature_push_notification.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import app.util3.Logger
import app.util3.Resource
import request.RegisterDeviceTokenRequest
import com.dorviza.kotlin.feature_push_notification.repository.RegisterDeviceTokenUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class RegisterDeviceTokenViewModel @Inject constructor(
    private val registerDeviceTokenUseCase: RegisterDeviceTokenUseCase
) : ViewModel() {

    private val _registered = MutableLiveData(false)
    /**
     * Exposed as the MutableLiveData itself, so observers can also write it.
     */
    val registered = _registered

    fun callRegisterDeviceToken(registerDeviceTokenRequest: RegisterDeviceTokenRequest) {
        viewModelScope.launch {
            // stateIn with SharingStarted.Eagerly begins collecting at once in viewModelScope,
            // which runs the onEach updates, and stops when the view model is cleared.
            registerDeviceTokenUseCase(registerDeviceTokenRequest)
                .onEach {
                    // The flag follows every emission: true only when that emission's value
                    // reports success, otherwise false.
                    _registered.value = it.value?.isStatusSuccessful == true
                    if (it.value?.isStatusSuccessful == true) Logger.log(message = it.value.contentResult.toString())
                }.stateIn(
                    viewModelScope,
                    SharingStarted.Eagerly,
                    Resource.Loading("")
                )
        }
    }
}
