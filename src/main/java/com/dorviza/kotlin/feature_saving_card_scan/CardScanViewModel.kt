/*
 * Backs a card-entry form with Compose state. Setters called from the UI update the card number,
 * CVV, expiry text and the dialog, scanner and terms flags, and screens read them through
 * read-only State views. The expiry must match one entry in a list of 121 month strings built when
 * the ViewModel is created. saveCard runs validateCardDetails, which resets and recomputes the
 * error flags and resource ids. Only when validation passes does it log an analytics event, write
 * the number, expiry and CVV to encrypted preferences and raise the saved flag.
 */
package com.dorviza.kotlin.feature_saving_card_scan

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.utils.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import app.analytics.trackCardSave as trackDefaultBrandCardSave
import app.analytics.trackSkyriziCardSave
import java.util.Calendar
import java.util.regex.Pattern
import javax.inject.Inject

@HiltViewModel
class CardScanViewModel @Inject constructor() : ViewModel() {
    /**
     * Accepts only digit strings whose first digit is not zero; length is checked separately in
     * validateCardDetails.
     */
    private val cardNumberPattern = Pattern.compile("^[1-9]\\d*$")
    private val _cardNumberErrorState = mutableStateOf(false)
    val cardNumberErrorState: State<Boolean> = _cardNumberErrorState
    /**
     * Built once at construction, so the list starts at the month the ViewModel was created and
     * does not move forward while it lives.
     */
    private val _validityDatesState = mutableStateOf(buildValidityDates())
    private val _selectedValidityIndexState = mutableIntStateOf(0)
    val selectedValidityIndexState: State<Int> = _selectedValidityIndexState
    /**
     * Starts at -1 and changes only when setValidityDate finds its text in the list or
     * setPickerInitialIndex is called.
     */
    private val _pickerInitialIndexState = mutableIntStateOf(-1)
    val pickerInitialIndexState: State<Int> = _pickerInitialIndexState
    private val _validityDateErrorState = mutableStateOf(false)
    val validityDateErrorState: State<Boolean> = _validityDateErrorState
    private val _saveCardState = mutableStateOf(false)
    fun setSaveCardChecked(b: Boolean) {
        _saveCardState.value = b
    }

    private val _termsAndConditionsState = mutableStateOf(true)
    private val fSavedCardState = mutableStateOf(false)
    val fSavedCardStateState: State<Boolean> = fSavedCardState
    private val fScanScreenVisibleState = mutableStateOf(false)
    private val _showBrandSelector = mutableStateOf(false)
    val showBrandSelectorState: State<Boolean> = _showBrandSelector
    private val _cardNumberState = mutableStateOf("")
    val cardNumberState: State<String> = _cardNumberState
    private val fCardNumberErrorResState = mutableIntStateOf(0)
    val cardNumberErrorResState: State<Int> = fCardNumberErrorResState
    private val _cvvState = mutableStateOf("")
    val cvvState: State<String> = _cvvState
    private val fCvvErrorResState = mutableIntStateOf(0)
    private val _cvvErrorState = mutableStateOf(false)
    val cvvErrorState: State<Boolean> = _cvvErrorState
    val cvvErrorResState: State<Int> = fCvvErrorResState
    private val _showSelectDateDialog = mutableStateOf(false)
    val showSelectDateDialogState: State<Boolean> = _showSelectDateDialog
    private val _validityDateErrorResState = mutableIntStateOf(0)
    private val _dateText = mutableStateOf("")
    val validityDateErrorResState: State<Int> = _validityDateErrorResState

    /**
     * Produces 121 entries in MM/yy form because the range 0..120 is inclusive: index 0 is the
     * current month, index 12 the same month a year later, and index 120 ten years later.
     */
    private fun buildValidityDates(): List<String> {
        val months = ArrayList<String>()
        val calendar = Calendar.getInstance()
        for (i in 0..120) {
            months.add(AppUtils.formatMillis(calendar.timeInMillis, "MM/yy"))
            calendar.add(Calendar.MONTH, 1)
        }
        return months
    }

    private fun logCardEvent(fAppBrand: Brand) {
        // Picks one of two analytics calls by brand; both get the same fixed label and whether the
        // save-card option is checked.
        if (fAppBrand == Brand.SKYRIZI) {trackSkyriziCardSave("16-digit number:16-digit number|valid thru:valid thru",_saveCardState.value)
        }
        else {trackDefaultBrandCardSave("16-digit number:16-digit number|valid thru:valid thru",_saveCardState.value)
        }
    }

    fun getValidityDateState():State<String> { return _dateText}

    fun getValidityDatesState():State<List<String>> { return _validityDatesState}

    fun getScannerVisibleState():State<Boolean> { return fScanScreenVisibleState}

    fun getTermsAcceptedState():State<Boolean> { return _termsAndConditionsState}

    fun setScannerVisible(flag: Boolean) {
        fScanScreenVisibleState.value = flag
    }

    fun setCardNumber(fCardNumber: String) {
        _cardNumberState.value = fCardNumber
    }
    fun setCvv(cvvNumber: String) {
        _cvvState.value = cvvNumber
    }

    fun saveCard(appBrand: Brand) {
        // Set before validation, so the scanner-visible flag is true after every call whether or
        // not the card is saved.
        fScanScreenVisibleState.value= true
        if (validateCardDetails()) {
            logCardEvent(appBrand)
            // Spaces are stripped from the card number and CVV before storing, and the expiry is
            // stored with each slash doubled.
            EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString(
                "RISA_CD_16_DIGIT_NUMBER_KEY",
                _cardNumberState.value.replace(" ", "")
            )
            EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString(
                "RISA_CD_16_DIGIT_VALID_TILL",
                _dateText.value.replace("/", "//")
            )
            EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString(
                "RISA_CD_CARD_CVV_NUMBER",
                _cvvState.value.replace(" ", "")
            )
            // Never cleared here, so after a failed attempt the saved flag keeps whatever value it
            // had before.
            fSavedCardState.value = true
        }
    }

    fun setBrandSelectorOpen(b: Boolean) {
        _showBrandSelector.value = b
    }

    fun setValidityPickerOpen(b: Boolean) {
        _showSelectDateDialog.value = b
    }

    fun setValidityDate(validityDate: String) {
        // An empty value is ignored, leaving the previous text and both indices unchanged.
        if (validityDate.isEmpty()) {
            return
        }
        // The text is kept even when it is not in the month list; in that case both indices keep
        // their old values and validateCardDetails later flags the text.
        _dateText.value = validityDate
        if (_validityDatesState.value.contains(_dateText.value)) {
            _selectedValidityIndexState.intValue = _validityDatesState.value.indexOf(validityDate)
            _pickerInitialIndexState.intValue = _validityDatesState.value.indexOf(validityDate)
        }
    }

    fun setPickerInitialIndex(index: Int) {
        _pickerInitialIndexState.intValue = index
    }

    fun setSelectedValidityIndex(index:Int)
    {
        _selectedValidityIndexState.intValue=index
    }
    fun setTermsAccepted(fValue: Boolean) {
        _termsAndConditionsState.value = fValue
    }

    // Error messages are stored as string resource ids.
    fun validateCardDetails(): Boolean {
        // Only the three flags are reset; the error resource ids keep their previous values and
        // are overwritten only when a check fails.
        _validityDateErrorState.value = false
        _cardNumberErrorState.value = false
        _cvvErrorState.value = false

        // An empty expiry and an expiry missing from the month list set different resource ids,
        // and at most one of them applies.
        if (_dateText.value.isEmpty()) {
            _validityDateErrorState.value = true
            _validityDateErrorResState.intValue = 2131953382
        } else if (!_validityDatesState.value.contains(_dateText.value)) {
            _validityDateErrorState.value = true
            _validityDateErrorResState.intValue = 2131953384
        }

        // Exactly 16 characters are required before the pattern runs, so "0123456789012345" passes
        // the length check but fails the pattern.
        if (_cardNumberState.value.isEmpty() || _cardNumberState.value.length!= 16) {
            fCardNumberErrorResState.intValue = 2131953378
            _cardNumberErrorState.value = true
        } else if (!cardNumberPattern.matcher(_cardNumberState.value).matches()) {
            fCardNumberErrorResState.intValue = 2131953383
            _cardNumberErrorState.value = true
        }

        // The CVV check looks at length only, so any 3-character value passes.
        if (_cvvState.value.isEmpty()||_cvvState.value.length!= 3) {
            fCvvErrorResState.intValue = 2131953376
            _cvvErrorState.value = true
        }
        // All three checks always run, so every failing field gets its error set in one call.
        return !_validityDateErrorState.value && !_cardNumberErrorState.value && !_cvvErrorState.value
    }
    fun getEncryptedPreference(key: String): String {
        val fEncryptedValue = EncryptedPrefsManager.getSecureString(key, "")
        return fEncryptedValue
    }
}
