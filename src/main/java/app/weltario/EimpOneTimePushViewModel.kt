/*
 * Picks which one-time extended-market push applies to the current patient data and publishes it
 * through LiveData. computeEligiblePush reads daysSupply from the patient data. It checks the
 * agnostic config first and the indications config second. It then stores the matched config in
 * pushState and its first matching indication in selection. markPopupShown writes two flags to
 * encrypted preferences.
 */
package app.weltario

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorviza.patientapp.app.AppController
import com.dorviza.patientapp.data.PrescriptionDetails
import com.dorviza.patientapp.data.SelectionOptions
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.utils.ConfigRepository
import market.ExtendedMarketData
import market.ExtendedMarketObject

internal class EimpOneTimePushViewModel : ViewModel() {
    private val drtRepository: PrescriptionDetails
        get() = AppController.getInstance().patientData

    val activeConfig: ExtendedMarketData?
        get() {
            drtRepository
            return ConfigRepository.getExtendedMarketOneTimePush()
        }
    private val mutablePushState = MutableLiveData<ExtendedMarketObject?>()
    val pushState: LiveData<ExtendedMarketObject?> = mutablePushState
    private val mutableSelection = MutableLiveData<SelectionOptions?>()
    val selection: LiveData<SelectionOptions?> = mutableSelection

    fun computeEligiblePush(): Int {
        val index = drtRepository.daysSupply
        var pushObject: ExtendedMarketObject? = null
        var pushCounter = 0

        // The agnostic block wins when it is active and any indication option's codeValueId equals
        // daysSupply. The indications block is tried only otherwise. The returned 1, 2 or 0 names
        // the branch taken, or none.
        if (ConfigRepository.getExtendedMarketOneTimePush()?.eimpAgnostic?.isActive == true &&
            ConfigRepository.getExtendedMarketOneTimePush()?.eimpAgnostic?.indicationList?.any {
                it.options?.any { option -> option.codeValueId == index } == true
            } == true) {
            pushObject = ConfigRepository.getExtendedMarketOneTimePush()?.eimpAgnostic
            pushCounter = 1
        } else if (ConfigRepository.getExtendedMarketOneTimePush()?.eimpIndications?.isActive == true &&
            ConfigRepository.getExtendedMarketOneTimePush()?.eimpIndications?.indicationList?.any {
                it.options?.any { option -> option.codeValueId == index } == true
            } == true) {
            pushObject = ConfigRepository.getExtendedMarketOneTimePush()?.eimpIndications
            pushCounter = 2
        }
        // Here first finds a match because the chosen branch already confirmed that one exists. If
        // neither branch was taken, pushObject is null and selection is set to null.
        mutableSelection.value = pushObject?.indicationList?.first {
            it.options?.any { option ->
                option.codeValueId == index
            } == true
        }
        mutablePushState.value = pushObject
        return pushCounter
    }
    var pushCount : Int = 0

    /**
     * Records in encrypted preferences that the popup was shown, and sets the show flag to false.
     */
    fun markPopupShown() {
        EncryptedPrefsManager.getInstance()
            .putBoolean("HUMIRA_ONE_TIME_EIMP_POPUP_SHOWN_COUNT", true)
        EncryptedPrefsManager.getInstance()
            .putBoolean("HUMIRA_ONE_TIME_EIMP_POPUP_SHOW", false)
    }
}
