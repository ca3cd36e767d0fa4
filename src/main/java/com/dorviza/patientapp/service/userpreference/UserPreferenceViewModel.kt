/*
 * Sends the unsynced preferences of one type to the server and, after a successful response, marks
 * that type as synced in UserPreferenceDao.
 */
package com.dorviza.patientapp.service.userpreference

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorviza.patientapp.access.UserPreferenceDao
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.util3.Resource

@HiltViewModel
class UserPreferenceViewModel @Inject constructor(private val updateSmsOptSettings: SetUserPreferenceUseCase) :
    ViewModel() {

    fun callUserPreference(mPreferenceType: String) {

        // SharingStarted.Eagerly starts collecting at once in viewModelScope, so the request runs
        // even though the returned state is dropped, and it is cancelled when the ViewModel is
        // cleared.
        updateSmsOptSettings(
            UserPreferenceDao.loadUnsyncedPreferences(mPreferenceType)
        ).onEach { result ->
            if (result.value?.isStatusSuccessful == true)
                UserPreferenceDao.updateSyncStatus(1, mPreferenceType)
            }.stateIn(viewModelScope, SharingStarted.Eagerly, Resource.Loading(""))
    }
}
