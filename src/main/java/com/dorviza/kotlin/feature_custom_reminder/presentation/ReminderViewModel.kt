/*
 * Hilt-injected view model whose one action clears every stored reminder notification in a
 * coroutine that is cancelled with the view model.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorviza.kotlin.core.data.local.CompleteAppDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ReminderViewModel @Inject constructor() : ViewModel() {

    fun deleteReminderDate() {
        viewModelScope.launch {
            // getInstance returns a nullable database, and the safe calls turn the delete into a
            // silent no-op when it is null.
            val completeAppDatabase: CompleteAppDatabase? = CompleteAppDatabase.getInstance()
            completeAppDatabase?.reminderNotificationDao()?.deleteAllNotifications()
        }
    }
}
