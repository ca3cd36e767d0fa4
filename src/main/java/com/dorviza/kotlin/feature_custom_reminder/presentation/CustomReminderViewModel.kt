/*
 * Backs the screen for creating, editing and deleting custom reminders. The screen reads one-shot
 * signals from SharedFlows (error views and navigation) and the reminder list from LiveData, while
 * the typed message is held in inputText. The first completed load stores a copied snapshot of the
 * saved reminders, which the screen can shrink with removeSavedReminderById. hasUnsavedChanges
 * compares that snapshot with the list last published, and saveBackPreviousCustomReminders writes
 * the snapshot back. Writes are launched in viewModelScope and are not awaited, except
 * saveUpdatedCustomReminders, which blocks until its saves finish.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import mapper.CustomReminderUiMapper
import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetCustomReminderUseCase
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetFormattedTime
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.SaveCustomReminderUseCase
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.risa.access.RisaReminderMessagesAccess
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class CustomReminderViewModel @Inject constructor(
    private val getFormattedTime: GetFormattedTime,
    private val saveCustomReminderUseCase: SaveCustomReminderUseCase,
    private val customReminderUiMapper: CustomReminderUiMapper,
    private val getCustomReminderUseCase: GetCustomReminderUseCase


) : ViewModel() {
    /**
     * Created with no replay, so a value emitted while nothing collects is lost and a new
     * collector never sees an earlier one; the same holds for the time-error and navigation flows.
     */
    private val _showErrorView = MutableSharedFlow<Boolean>()
    val showErrorView: SharedFlow<Boolean> = _showErrorView.asSharedFlow()

    private val _showTimeErrorView = MutableSharedFlow<Boolean>()
    val showTimeErrorView: SharedFlow<Boolean> = _showTimeErrorView.asSharedFlow()

    private val _navigation = MutableSharedFlow<ReminderEvent>()
    val navigation: SharedFlow<ReminderEvent> = _navigation.asSharedFlow()

    private val _customReminders = MutableLiveData<List<CustomReminderUiState>>()
    val customReminders: LiveData<List<CustomReminderUiState>> = _customReminders

    /**
     * The message text read by isInputValid, saveCustomReminder and updateCustomReminder;
     * onCharacterChanged only updates the counters and does not write here.
     */
    val inputText = MutableStateFlow("")
    private val maxCharacters = 55

    private var characterCount = 0

    /**
     * Starts as "0/55", since characterCount is 0 and maxCharacters is 55 when this initializer
     * runs.
     */
    private val characterCountText = MutableStateFlow("$characterCount/$maxCharacters")
    private val characterCountMessage =
        MutableStateFlow("$characterCount Character out of $maxCharacters")
    /**
     * Stays null until the first load finishes, so hasUnsavedChanges returns false before then.
     */
    private var savedReminders: MutableList<CustomReminderUiState>? = null
    private var alreadyLoaded: Boolean = false

    fun getAlreadySavedCustomReminders() {
        viewModelScope.launch {
            val list = getCustomReminderUseCase()
            val customReminders = customReminderUiMapper.map(list)
            // The flag is checked only after the use case returns, so the snapshot comes from the
            // first call to complete; later calls fetch and map the list but discard it.
            if (!alreadyLoaded) {
                alreadyLoaded = true
                resetSavedReminders(customReminders)
            }
        }
    }

    private fun resetSavedReminders(list: List<CustomReminderUiState>) {
        // Copies each element into a new mutable list, so removals made later by
        // removeSavedReminderById change only this snapshot and not the mapped list.
        savedReminders = list.map { it.copy() }.toMutableList()
    }

    fun getAllCustomReminderMessages() {
        viewModelScope.launch {
            val list = getCustomReminderUseCase()
            val customReminderList = customReminderUiMapper.map(list)

            // Replaces the published list as a whole; hasUnsavedChanges compares this value
            // against the snapshot.
            _customReminders.value = customReminderList
        }
    }

    fun getCurrentDate(): String {
        val currentDate: Date = Date()
        val newDateFormat = "MMM dd, yyyy"
        return AppUtils.formatDate(currentDate, newDateFormat)
    }

    fun getCharacterCountText(): MutableStateFlow<String> = characterCountText

    fun getCharacterCountMessage(): MutableStateFlow<String> = characterCountMessage

    /**
     * Updates both counter texts and the empty-message error. For example, 12 characters give
     * "12/55" and "12 Character out of 55" and hide the error, while 0 characters show it.
     */
    private fun updateCharacterCount(count: Int) {
        if (count > 0) {
            characterCount = count
            updateShowErrorView(false)
        } else {
            characterCount = 0
            updateShowErrorView(true)
        }
        characterCountText.value = "$characterCount/$maxCharacters"
        characterCountMessage.value =
            "$characterCount Character out of $maxCharacters"
    }

    /**
     * Each of these three handlers only emits an event; the collector of navigation decides what
     * cancel, confirm or delete does.
     */
    fun moveBack() {
        viewModelScope.launch {
            _navigation.emit(ReminderEvent.CancelEvent)
        }
    }

    fun onCharacterChanged(char: CharSequence) {
        updateCharacterCount(char.length)
    }

    fun onSave() {
        viewModelScope.launch {
            _navigation.emit(ReminderEvent.ConfirmEvent)
        }
    }


    fun onDelete() {
        viewModelScope.launch {
            _navigation.emit(ReminderEvent.DeleteEvent)
        }
    }

    fun getFormattedTime(): String {
        return getFormattedTime.formatTime()
    }


    private fun updateShowErrorView(
        shouldShow: Boolean){
        viewModelScope.launch {
            _showErrorView.emit(shouldShow)
        }

    }
    private fun updateShowTimeErrorView(
        shouldShow: Boolean){
        viewModelScope.launch {
            _showTimeErrorView.emit(shouldShow)
        }

    }

    /**
     * Validates whether the input text is empty and updates the error view visibility accordingly.
     * If the input text is empty, the function updates the visibility of the error view to true,
     * effectively showing the error view. If the text is not empty, it ensures the error view
     * visibility is set to false, hiding it as needed.
     *
     * @return boolean indicating whether the input is valid (non-empty).
     */
    fun isInputValid(): Boolean {
        // Only length is checked, so a message of spaces counts as valid.
        val isValid = inputText.value.isNotEmpty()
        if (isValid) {
            updateShowErrorView(false)
        } else {
            updateShowErrorView(true)
        }
        return isValid
    }

    /**
     * The save runs in a launched coroutine, so this returns before the reminder is stored.
     */
    fun saveCustomReminder(
        reminderTime: String,
        reminderDate: String,
        reminderFrequency: String

    ) {

        // No id is set, so this builds a new reminder, always enabled, with an empty
        // end date.
        val customReminder = CustomReminderUiState(

            customReminderTime = reminderTime,
            customReminderDate = reminderDate,
            customReminderMessage = inputText.value,
            isReminderActive = true,
            customReminderEndDate = "",
            customReminderRepeatFrequency = reminderFrequency
        )


        viewModelScope.launch {
            saveCustomReminderUseCase.save(customReminder)
        }
    }

    //This function checks whether currently set time and date in picker is valid or not.
    //For example if the selected date is today and the selected time has already passed, this function will return false.
    //in short function will make sure that current date and time < time and date selected.
    fun isDateTimeInFuture(
        selectedTime: String,
        selectedDate: String,
    ): Boolean {
        // Converts the picker's 12-hour text to 24-hour form with these patterns, so "02:30 PM"
        // becomes "14:30"; the !! throws if the helper returns null.
        val formattedTime = AppUtils.reformatTime(
            selectedTime,
            "hh:mm a",
            "HH:mm"
        )

        val dateInMilliSeconds =
            RisaReminderMessagesAccess.toTriggerMillis(
                AppUtils.parseDate(
                    selectedDate,
                    "MMMM dd, yyyy"
                ), formattedTime!!
            )
        // Only a trigger strictly earlier than now is rejected, so a time equal to the current
        // millisecond passes; either result also sets the time-error view.
        return if(dateInMilliSeconds<Date().time){
            updateShowTimeErrorView(true)
            false
        }else {
            updateShowTimeErrorView(false)
            true
        }


    }


    /**
     * Unlike saveCustomReminder, this keeps the existing id and message id and passes true as the
     * second argument of save.
     */
    fun updateCustomReminder(
        idValue: Int?,
        messageId: String?,
        reminderTime: String,
        reminderDate: String,
        reminderFrequency: String
    ) {
        val customReminder = CustomReminderUiState(
            id = idValue,
            customReminderId = messageId,
            customReminderTime = reminderTime,
            customReminderDate = reminderDate,
            customReminderMessage = inputText.value,
            isReminderActive = true,
            customReminderEndDate = "",
            customReminderRepeatFrequency = reminderFrequency
        )

        viewModelScope.launch {
            saveCustomReminderUseCase.save(customReminder, true)
        }
    }

    /**
     * A null string yields the current time. Locale.ENGLISH means only English month names such as
     * March parse, and text that does not match the pattern makes parse throw.
     */
    fun parseDateToMillis(dateString: String?): Long {
        val sdf: DateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH)
        val date = dateString?.let { sdf.parse(it) }
        return date?.time ?: System.currentTimeMillis()
    }

    /**
     * Calls the use case's invoke operator with the given state; this ViewModel does not change
     * the snapshot or the published list here.
     */
    fun deleteCustomReminder(customReminderUiState: CustomReminderUiState) {
        viewModelScope.launch {
            saveCustomReminderUseCase(reminderState = customReminderUiState)
        }
    }

    /**
     * A null published list with a non-empty snapshot counts as changed. Otherwise the lists are
     * compared element by element, in order, with each element's equals.
     */
    fun hasUnsavedChanges(): Boolean {
        if (savedReminders == null) {
            return false
        }
        if (savedReminders?.isEmpty() == true && _customReminders.value?.isEmpty() == true) {
            return false
        }
        return savedReminders?.equals(_customReminders.value) == false
    }

    /**
     * Deletes under the "CUSTOM_REMINDER" key first, then saves each snapshot entry in list order;
     * all of it runs one step after another in a single coroutine.
     */
    fun saveBackPreviousCustomReminders() {
        viewModelScope.launch {
            saveCustomReminderUseCase.deleteReminder("CUSTOM_REMINDER")
            savedReminders?.let {
                for (reminder in it) {

                    saveCustomReminderUseCase.save(reminder)
                }
            }

        }
    }
    /**
     * Kept apart from savedReminders; it holds whatever list setBackupReminders last received, and
     * only saveUpdatedCustomReminders reads it.
     */
    private  var backupReminders: List<CustomReminderUiState> = mutableListOf()

    fun setBackupReminders(customReminderList: List<CustomReminderUiState>) {
        backupReminders = customReminderList
    }

    /**
     * Removes only the first entry whose id matches and stops there, so later indices never shift
     * during the loop; entries with a null id never match, and a null snapshot makes this return
     * at once.
     */
    fun removeSavedReminderById(id: Int) {
        val remindersMap: MutableList<CustomReminderUiState> = savedReminders ?: return
        for (i in remindersMap.indices) {
            val reminder = remindersMap[i]
            val currentId = reminder.id
            if (currentId != null && id == currentId) {
                remindersMap.removeAt(i)
                return
            }
        }
    }
    /**
     * runBlocking blocks the calling thread until every backup has been saved with the update
     * flag, in list order.
     */
    fun saveUpdatedCustomReminders(){
        runBlocking {
            for (data in backupReminders){
                saveCustomReminderUseCase.save(data,true)
            }
        }
    }

}

