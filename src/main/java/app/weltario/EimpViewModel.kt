/*
 * Decides which of fourteen numbered popups, if any, applies to the current patient, and keeps the
 * per-popup bookkeeping in encrypted preferences. resolvePopupType reads the patient's status text
 * and dates from AppController and the market configuration from ConfigRepository. It picks a type
 * and stores it in popupType. isPopupActive, getPopupMessage, getPopupShownCount and
 * incrementPopupCount all switch on that stored value, so resolvePopupType has to run before them.
 * For the Excluded types, updatePrimaryPlan or updateSecondaryPlan first publishes the matching
 * configuration group through LiveData. Login counts, the first-shown date and the last saved
 * quarter are persisted separately and compared on later calls.
 */
package app.weltario

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorviza.patientapp.app.AppController
import com.dorviza.patientapp.data.CaregiverCodeValue
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.ConfigRepository
import app.util4.DateTimeUtils
import java.util.Calendar
import java.util.Date

class EimpViewModel : ViewModel() {

    /**
     * Holds the group that updatePrimaryPlan picks from excludedAnnouncement for types 1, 7, 9, 11
     * and 13. It starts null, and resolvePopupType reads its value right after the update, so it
     * serves as working state as well as an observable.
     */
    private val primaryPlan = MutableLiveData<ExtendedMarketObject>()
    val primaryPlanLiveData: LiveData<ExtendedMarketObject> = primaryPlan

    /**
     * Same role as primaryPlan, but filled from excludedEffective and read for types 3, 8, 10, 12
     * and 14.
     */
    private val secondaryPlan = MutableLiveData<ExtendedMarketObject>()
    val secondaryPlanLiveData: LiveData<ExtendedMarketObject> = secondaryPlan

    /**
     * Scans the excludedAnnouncement groups in the fixed order gastro, derm, rheum, popupOne. It
     * takes the first group that is active and whose indicationList has an entry whose codeValueId
     * equals the patient's daysSupply; if none qualifies, match is null. The matching entry is
     * passed to canShowPopup. When that refuses, primaryPlan keeps whatever it held before rather
     * than being cleared.
     */
    private fun updatePrimaryPlan() {
        val nhpPlan = getPatientProfile().daysSupply
        var match: ExtendedMarketObject? = null

        // Example: gastro inactive, derm active with a matching entry, and rheum also matching.
        // Derm is chosen because the chain stops at the first hit.
        match = if (ConfigRepository.getExtendedMarket().excludedAnnouncement?.gastro?.isActive == true &&
            ConfigRepository.getExtendedMarket().excludedAnnouncement?.gastro?.indicationList?.any { it.codeValueId == nhpPlan } == true
        )
            ConfigRepository.getExtendedMarket().excludedAnnouncement?.gastro
        else if (ConfigRepository.getExtendedMarket().excludedAnnouncement?.derm?.isActive == true &&
            ConfigRepository.getExtendedMarket().excludedAnnouncement?.derm?.indicationList?.any { it.codeValueId == nhpPlan } == true
        )
            ConfigRepository.getExtendedMarket().excludedAnnouncement?.derm
        else if (ConfigRepository.getExtendedMarket().excludedAnnouncement?.rheum?.isActive == true &&
            ConfigRepository.getExtendedMarket().excludedAnnouncement?.rheum?.indicationList?.any { it.codeValueId == nhpPlan } == true
        )
            ConfigRepository.getExtendedMarket().excludedAnnouncement?.rheum
        else if (ConfigRepository.getExtendedMarket().excludedAnnouncement?.popupOne?.isActive == true &&
            ConfigRepository.getExtendedMarket().excludedAnnouncement?.popupOne?.indicationList?.any { it.codeValueId == nhpPlan } == true
        )
            ConfigRepository.getExtendedMarket().excludedAnnouncement?.popupOne
        else {
            null
        }

        // With no match, item is null and canShowPopup(null) returns true, so primaryPlan is set
        // to null.
        val item = match?.indicationList?.first { it.codeValueId == nhpPlan }

        val canShow = canShowPopup(item)
        if (canShow) {
            primaryPlan.value = match
        }
    }


    /**
     * Mirror of updatePrimaryPlan over excludedEffective, publishing into secondaryPlan with the
     * same group order and the same caregiver check.
     */
    private fun updateSecondaryPlan() {
        val nhpPlan = getPatientProfile().daysSupply
        var match: ExtendedMarketObject? = null

        match = if (ConfigRepository.getExtendedMarket().excludedEffective?.gastro?.isActive == true &&
            ConfigRepository.getExtendedMarket().excludedEffective?.gastro?.indicationList?.any { it.codeValueId == nhpPlan } == true
        )
            ConfigRepository.getExtendedMarket().excludedEffective?.gastro
        else if (ConfigRepository.getExtendedMarket().excludedEffective?.derm?.isActive == true &&
            ConfigRepository.getExtendedMarket().excludedEffective?.derm?.indicationList?.any { it.codeValueId == nhpPlan } == true
        )
            ConfigRepository.getExtendedMarket().excludedEffective?.derm
        else if (ConfigRepository.getExtendedMarket().excludedEffective?.rheum?.isActive == true &&
            ConfigRepository.getExtendedMarket().excludedEffective?.rheum?.indicationList?.any { it.codeValueId == nhpPlan } == true
        )
            ConfigRepository.getExtendedMarket().excludedEffective?.rheum
        else if (ConfigRepository.getExtendedMarket().excludedEffective?.popupOne?.isActive == true &&
            ConfigRepository.getExtendedMarket().excludedEffective?.popupOne?.indicationList?.any { it.codeValueId == nhpPlan } == true
        )
            ConfigRepository.getExtendedMarket().excludedEffective?.popupOne
        else {
            null
        }

        // The same null path applies here: no matching group means item is null, canShowPopup
        // allows it, and secondaryPlan becomes null, which resolvePopupType turns into type 3.
        val item = match?.indicationList?.first { it.codeValueId == nhpPlan }

        val canShow = canShowPopup(item)
        if (canShow) {
            secondaryPlan.value = match
        }
    }

    /**
     * Every profile read goes through this, so each call fetches patientData from the
     * AppController instance again instead of caching it.
     */
    private fun getPatientProfile() = AppController.getInstance().patientData

    /**
     * Last type returned by resolvePopupType, read by isPopupActive, incrementPopupCount,
     * getPopupMessage and getPopupShownCount. resolvePopupType writes it only when it returns a
     * non-zero type, so a later result of 0 leaves the previous value in place.
     */
    var popupType = 0

    /**
     * Turns popupTwo.q1TbdDate, an MM/dd/yyyy string, into day-truncated millis. A missing date,
     * or a null from the parse-and-truncate chain, yields 0L because the elvis covers the whole
     * let block. The three methods below do the same for q2, q3 and q4.
     */
    private fun getQuarter1Millis(marketSet: ExtendedMarketData?): Long {
        val q1 = marketSet?.popupTwo?.q1TbdDate
        return q1?.let {
            val parsed = AppUtils.parseDate(it, "MM/dd/yyyy")
            AppUtils.truncateToDay(parsed)?.time
        } ?: 0L
    }

    private fun getQuarter2Millis(marketSet: ExtendedMarketData?): Long {
        val q2 = marketSet?.popupTwo?.q2TbdDate
        return q2?.let {
            val parsed = AppUtils.parseDate(it, "MM/dd/yyyy")
            AppUtils.truncateToDay(parsed)?.time
        } ?: 0L
    }

    private fun getQuarter3Millis(marketSet: ExtendedMarketData?): Long {
        val q3 = marketSet?.popupTwo?.q3TbdDate
        return q3?.let {
            val parsed = AppUtils.parseDate(it, "MM/dd/yyyy")
            AppUtils.truncateToDay(parsed)?.time
        } ?: 0L
    }

    private fun getQuarter4Millis(marketSet: ExtendedMarketData?): Long {
        val q4 = marketSet?.popupTwo?.q4TbdDate
        return q4?.let {
            val parsed = AppUtils.parseDate(it, "MM/dd/yyyy")
            AppUtils.truncateToDay(parsed)?.time
        } ?: 0L
    }

    /**
     * Calendar.getInstance uses the default time zone, so the same millis can fall in a different
     * year near New Year depending on the device setting.
     */
    private fun getYearOf(dateMillis: Long): Int {
        val cal = Calendar.getInstance()
        cal.timeInMillis = dateMillis
        return cal.get(Calendar.YEAR)
    }

    /**
     * Goes back 30 calendar days from now and truncates to the day. This gives the earliest end
     * date that still counts as recent for type 6 and for types 3, 8, 10, 12 and 14.
     */
    private fun getThirtyDaysAgoMillis(): Long {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, -30)
        return AppUtils.truncateToDay(Date(cal.timeInMillis)).time
    }

    /**
     * Start of the coverage window, taken from the profile's lastFillStatus string in MM/dd/yyyy
     * form. Null or empty text, or a null from parsing and truncation, gives 0L, which
     * resolvePopupType treats as no window.
     */
    private fun getStartDateMillis(): Long {
        val startStr = getPatientProfile()?.lastFillStatus
        return if (!startStr.isNullOrEmpty()) {
            val date = AppUtils.parseDate(startStr, "MM/dd/yyyy")
            AppUtils.truncateToDay(date)?.time ?: 0L
        } else 0L
    }

    /**
     * End of the window, read from deaNumber in the same format and with the same 0L fallback.
     */
    private fun getEndDateMillis(): Long {
        val endStr = getPatientProfile()?.deaNumber
        return if (!endStr.isNullOrEmpty()) {
            val date = AppUtils.parseDate(endStr, "MM/dd/yyyy")
            AppUtils.truncateToDay(date)?.time ?: 0L
        } else 0L
    }

    /**
     * Today at the start of the day, so comparisons against the truncated configuration and
     * profile dates work on whole days.
     */
    private fun getTodayMillis(): Long {
        return AppUtils.truncateToDay(Date(System.currentTimeMillis())).time
    }

    /**
     * Maps today onto the four configured quarter start dates; each range includes its own start
     * and excludes the next start. Example: with q1 Jan 1, q2 Apr 1, q3 Jul 1 and q4 Oct 1, today
     * May 10 gives 2, and a today before Jan 1 gives 0. Missing dates become 0L, so with all four
     * missing every bounded range is empty and today >= 0 yields 4.
     */
    private fun getCurrentQuarter(): Int {
        val marketSet = getCurrentPlanSet()

        val quarter1 = getQuarter1Millis(marketSet)
        val quarter2 = getQuarter2Millis(marketSet)
        val quarter3 = getQuarter3Millis(marketSet)
        val quarter4 = getQuarter4Millis(marketSet)

        return when {
            getTodayMillis() in quarter1..<quarter2 -> 1
            getTodayMillis() in quarter2..<quarter3 -> 2
            getTodayMillis() in quarter3..<quarter4 -> 3
            getTodayMillis() >= quarter4 -> 4
            else -> 0
        }
    }

    /**
     * Clears the counter shared by types 2 and 4 when the quarter changes. Moving forward, say
     * saved 2 and now 3, always clears it. Moving backward, say saved 4 and now 1, clears it only
     * if the current year is later than the year of the stored first-shown date. A current quarter
     * of 0 never clears it.
     */
    private fun resetPopupCountIfNewQuarter() {
        val lastSavedQuarter = EncryptedPrefsManager.getInstance().getInt2("HUMIRA_EIMP_QUARTER_VALUE", 0)
        val firstShownDate = EncryptedPrefsManager.getInstance().getLongObject("HUMIRA_EIMP_POPUP_SHOWN_FIRST_SHOWN_DATE", 0L)

        when {
            getCurrentQuarter() > lastSavedQuarter -> {
                EncryptedPrefsManager.getInstance().putInt("HUMIRA_SECOND_FOURTH_EIMP_POPUP_SHOWN_COUNT", 0)
            }

            getCurrentQuarter() != 0 && getCurrentQuarter() < lastSavedQuarter -> {
                val firstShownYear = getYearOf(firstShownDate)
                val currentYear = getYearOf(getTodayMillis())
                if (currentYear > firstShownYear) {
                    EncryptedPrefsManager.getInstance().putInt("HUMIRA_SECOND_FOURTH_EIMP_POPUP_SHOWN_COUNT", 0)
                }
            }
        }
    }

    /**
     * The caregiver check applies only when the entry has isCareGiverCheck set and the profile is
     * linked. In that case the popup is refused only when a birth date exists and
     * DateTimeUtils.isAtLeastAge(birthDate, 18) returns false, so a missing birth date still
     * allows it. Every other case, including a null entry, returns true.
     */
    private fun canShowPopup(indication: CaregiverCodeValue?): Boolean {
        return if (indication?.isCareGiverCheck == true && getPatientProfile().isLinked()) {
            val age = getPatientProfile().birthDate
            !(age != null && DateTimeUtils.isAtLeastAge(age.time, 18) == false)
        } else true
    }

    /**
     * Picks the popup type from the profile's unitDescription, checked case-insensitively for
     * "Non-preferred", then "Excluded", then "Unknown". A text containing more than one of these
     * is handled by the first that matches. The method returns 0 when nothing applies, including a
     * null or unrecognised status.
     */
    fun resolvePopupType(): Int {
        val memberStatus = getPatientProfile()?.unitDescription ?: ""
        val marketSet = getCurrentPlanSet()
        val quarter1 = getQuarter1Millis(marketSet)

        when {
            memberStatus.contains("Non-preferred", ignoreCase = true) -> {
                // Both dates must resolve to a positive value. If either is missing, the result is
                // 0 even when today would fall inside the window.
                if (getStartDateMillis() > 0 && getEndDateMillis() > 0L) {
                    // Type 5 covers start <= today < end. Type 6 covers an end date that passed
                    // within the last 30 days. Example: start Jan 1, end Mar 1, today Mar 20 gives
                    // thirty-days-ago Feb 19 <= Mar 1 <= Mar 20, so 6. On Apr 5 thirty-days-ago is
                    // Mar 6, later than the end date, so 0.
                    when {
                        // ---- Popup Type 5 ----
                        (getTodayMillis() >= getStartDateMillis() && getTodayMillis() < getEndDateMillis()) -> {
                            popupType = 5
                            return 5
                        }

                        // ---- Popup Type 6 ----
                        (getTodayMillis() > getStartDateMillis() &&
                                getThirtyDaysAgoMillis() <= getEndDateMillis() &&
                                getEndDateMillis() <= getTodayMillis()) -> {
                            popupType = 6
                            return 6
                        }
                    }
                }
            }

            memberStatus.contains("Excluded", ignoreCase = true) -> {
                // Uses the same date gate and the same two windows as the Non-preferred branch,
                // but each window then consults a configuration group to refine the type.
                if (getStartDateMillis() > 0 && getEndDateMillis() > 0L) {
                    when {
                        // ---- Popup Type 1 / 7 / 9 / 11 / 13 ----
                        (getTodayMillis() >= getStartDateMillis() && getTodayMillis() < getEndDateMillis()) -> {
                            // updatePrimaryPlan has to run first because the checks below read
                            // primaryPlan.value directly. If canShowPopup refused the match, the
                            // value read here is whatever was left from earlier, which is null on
                            // first use and yields 1.
                            updatePrimaryPlan()
                            // A null value gives 1; otherwise eimpType's string form is searched
                            // in the order Gastro, Rheum, Derm, Agnostic. A type containing none
                            // of these, or a null eimpType whose string is "null", leaves this
                            // when unmatched and the method falls through to return 0.
                            when {
                                primaryPlan.value == null -> {
                                    popupType = 1
                                    return 1
                                }

                                primaryPlan.value?.eimpType.toString().contains("Gastro") -> {
                                    popupType = 7
                                    return 7
                                }

                                primaryPlan.value?.eimpType.toString().contains("Rheum") -> {
                                    popupType = 9
                                    return 9
                                }

                                primaryPlan.value?.eimpType.toString().contains("Derm") -> {
                                    popupType = 11
                                    return 11
                                }

                                primaryPlan.value?.eimpType.toString().contains("Agnostic") -> {
                                    popupType = 13
                                    return 13
                                }
                            }
                        }

                        // ---- Popup Type 3 / 8 / 10 / 12 / 14 ----
                        (getTodayMillis() > getStartDateMillis() &&
                                getThirtyDaysAgoMillis() <= getEndDateMillis() &&
                                getEndDateMillis() <= getTodayMillis()) -> {
                            // Same scheme on secondaryPlan after updateSecondaryPlan: null gives
                            // 3, then Gastro gives 8, Rheum 10, Derm 12 and Agnostic 14. Anything
                            // else falls through to 0.
                            updateSecondaryPlan()
                            when {
                                secondaryPlan.value == null -> {
                                    popupType = 3
                                    return 3
                                }

                                secondaryPlan.value?.eimpType.toString().contains("Gastro") -> {
                                    popupType = 8
                                    return 8
                                }

                                secondaryPlan.value?.eimpType.toString().contains("Rheum") -> {
                                    popupType = 10
                                    return 10
                                }

                                secondaryPlan.value?.eimpType.toString().contains("Derm") -> {
                                    popupType = 12
                                    return 12
                                }

                                secondaryPlan.value?.eimpType.toString().contains("Agnostic") -> {
                                    popupType = 14
                                    return 14
                                }
                            }
                        }
                    }
                }
            }

            memberStatus.contains("Unknown", ignoreCase = true) -> {
                // quarter1 is 0L when the q1 date is missing, so this check then always passes.
                if (getTodayMillis() >= quarter1) {
                    // The shared counter for types 2 and 4 is reset if the quarter changed, before
                    // the type is chosen.
                    resetPopupCountIfNewQuarter()

                    // bvToolEnabled selects 4 over 2; both types use the same counter and the same
                    // message.
                    if (marketSet?.popupTwo?.bvToolEnabled == true) {
                        popupType = 4
                        return 4
                    } else {
                        popupType = 2
                        return 2
                    }
                }
            }
        }
        // Reached by every path that does not return a type, and popupType is left unchanged here.
        return 0
    }

    /**
     * Adds one calendar day rather than a fixed count of milliseconds, so Calendar absorbs a
     * daylight-saving shift.
     */
    fun addOneDay(timeInMillis: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeInMillis
        cal.add(Calendar.DAY_OF_MONTH, 1)
        return cal.timeInMillis
    }

    /**
     * Looks up the isActive flag for the stored popupType. Types 1 to 6 read fixed groups of the
     * current plan set. The Excluded subtypes read the group already published in primaryPlan or
     * secondaryPlan. Type 0 or any other value returns false.
     */
    fun isPopupActive(): Boolean {
        val marketSet = getCurrentPlanSet()
        return when (popupType) {
            1 -> marketSet?.agnostic?.isActive == true
            2 -> marketSet?.popupTwo?.isActive == true
            3 -> marketSet?.popupThree?.isActive == true
            4 -> marketSet?.popupFour?.isActive == true
            5 -> marketSet?.nonPreferredAnnouncement?.isActive == true
            6 -> marketSet?.nonPreferredEffective?.isActive == true
            7, 9, 11, 13 -> primaryPlan.value?.isActive == true
            8, 10, 12, 14 -> secondaryPlan.value?.isActive == true
            else -> false
        }
    }

    /**
     * Reads a stored flag, which is false when it was never written.
     */
    fun isNotificationReceived(): Boolean {
        return EncryptedPrefsManager.getInstance().getBoolean("IS_EIMP_NOTIFICATION_RECEIVED", false)
    }

    /**
     * True when the total login count has moved past the count last copied by syncLoginCount. Both
     * default to 0, so with nothing stored the result is false.
     */
    fun hasLoginCountIncreased(): Boolean {
        return EncryptedPrefsManager.getInstance().getInt2("total_login_count_eimp", 0) >
                EncryptedPrefsManager.getInstance().getInt2("login_count_eimp", 0)
    }

    /**
     * Only checks for null. An empty unitDescription still counts as present, although
     * resolvePopupType would then match no status.
     */
    fun hasPlanName(): Boolean {
        return getPatientProfile()?.unitDescription != null
    }

    /**
     * True when today falls from the day after the stored first-shown date through 15 days after
     * it, with both ends inclusive after truncation to the day. Example: first shown Mar 1 gives a
     * window of Mar 2 to Mar 16, and on Mar 1 itself the result is false.
     */
    fun isWithinPopupWindow(): Boolean {
        val firstShownDate = EncryptedPrefsManager.getInstance().getLongObject("HUMIRA_EIMP_POPUP_SHOWN_FIRST_SHOWN_DATE", 0L)
        val startDate = addOneDay(firstShownDate).let { AppUtils.truncateToDay(Date(it)) }
        val endDate = addFifteenDays(firstShownDate).let { AppUtils.truncateToDay(Date(it)) }
        val today = AppUtils.truncateToDay(Date(System.currentTimeMillis()))
        return today in startDate..endDate
    }

    /**
     * Stores the date from which both isWithinPopupWindow and the backward-quarter check in
     * resetPopupCountIfNewQuarter measure.
     */
    fun setFirstShownDate(dateMillis: Long) {
        EncryptedPrefsManager.getInstance().putLong("HUMIRA_EIMP_POPUP_SHOWN_FIRST_SHOWN_DATE", dateMillis)
    }

    /**
     * Copies the total login count into the synced count, so hasLoginCountIncreased returns false
     * until the total grows again.
     */
    fun syncLoginCount() {
        val latest = EncryptedPrefsManager.getInstance().getInt2("total_login_count_eimp", 0)
        EncryptedPrefsManager.getInstance().putInt("login_count_eimp", latest)
    }

    /**
     * Writes the shown count for the current popupType. A non-null value is stored as given. A
     * null value reads the stored count and adds one, because the elvis binds looser than the
     * addition. Types 2 and 4 share one counter, and a popupType outside 1 to 14 writes nothing.
     */
    fun incrementPopupCount(value: Int?) {
        when (popupType) {
            1 -> EncryptedPrefsManager.getInstance().putInt(
                "HUMIRA_FIRST_EIMP_POPUP_SHOWN_COUNT",
                value ?: EncryptedPrefsManager.getInstance()
                    .getInt2("HUMIRA_FIRST_EIMP_POPUP_SHOWN_COUNT", 0) + 1
            )

            2, 4 -> EncryptedPrefsManager.getInstance().putInt(
                "HUMIRA_SECOND_FOURTH_EIMP_POPUP_SHOWN_COUNT",
                value ?: EncryptedPrefsManager.getInstance()
                    .getInt2("HUMIRA_SECOND_FOURTH_EIMP_POPUP_SHOWN_COUNT", 0) + 1
            )

            3 -> EncryptedPrefsManager.getInstance().putInt(
                "HUMIRA_THIRD_EIMP_POPUP_SHOWN_COUNT",
                value ?: EncryptedPrefsManager.getInstance()
                    .getInt2("HUMIRA_THIRD_EIMP_POPUP_SHOWN_COUNT", 0) + 1
            )

            5 -> EncryptedPrefsManager.getInstance().putInt(
                "HUMIRA_FIFTH_EIMP_POPUP_SHOWN_COUNT",
                value ?: EncryptedPrefsManager.getInstance()
                    .getInt2("HUMIRA_FIFTH_EIMP_POPUP_SHOWN_COUNT", 0) + 1
            )

            6 -> EncryptedPrefsManager.getInstance().putInt(
                "HUMIRA_SIXTH_EIMP_POPUP_SHOWN_COUNT",
                value ?: EncryptedPrefsManager.getInstance()
                    .getInt2("HUMIRA_SIXTH_EIMP_POPUP_SHOWN_COUNT", 0) + 1
            )

            7 -> EncryptedPrefsManager.getInstance().putInt(
                "HUMIRA_GASTRO_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT",
                value ?: EncryptedPrefsManager.getInstance()
                    .getInt2("HUMIRA_GASTRO_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT", 0) + 1
            )

            8 -> EncryptedPrefsManager.getInstance().putInt(
                "HUMIRA_GASTRO_EIMP_POPUP_SHOWN_COUNT",
                value ?: EncryptedPrefsManager.getInstance()
                    .getInt2("HUMIRA_GASTRO_EIMP_POPUP_SHOWN_COUNT", 0) + 1
            )

            9 ->
                EncryptedPrefsManager.getInstance().putInt(
                    "HUMIRA_RHEUM_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT",
                    value ?: EncryptedPrefsManager.getInstance()
                        .getInt2("HUMIRA_RHEUM_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT", 0) + 1
                )

            10 -> EncryptedPrefsManager.getInstance().putInt(
                "HUMIRA_RHEUM_EIMP_POPUP_SHOWN_COUNT",
                value ?: EncryptedPrefsManager.getInstance()
                    .getInt2("HUMIRA_RHEUM_EIMP_POPUP_SHOWN_COUNT", 0) + 1
            )

            11 ->
                EncryptedPrefsManager.getInstance().putInt(
                    "HUMIRA_DERM_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT",
                    value ?: EncryptedPrefsManager.getInstance()
                        .getInt2("HUMIRA_DERM_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT", 0) + 1
                )

            12 -> EncryptedPrefsManager.getInstance().putInt(
                "HUMIRA_DERM_EIMP_POPUP_SHOWN_COUNT",
                value ?: EncryptedPrefsManager.getInstance()
                    .getInt2("HUMIRA_DERM_EIMP_POPUP_SHOWN_COUNT", 0) + 1
            )

            13 -> EncryptedPrefsManager.getInstance().putInt(
                "HUMIRA_AGNOSTIC_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT",
                value ?: EncryptedPrefsManager.getInstance()
                    .getInt2("HUMIRA_AGNOSTIC_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT", 0) + 1
            )

            14 ->
                EncryptedPrefsManager.getInstance().putInt(
                    "HUMIRA_AGNOSTIC_EIMP_POPUP_SHOWN_COUNT",
                    value ?: EncryptedPrefsManager.getInstance()
                        .getInt2("HUMIRA_AGNOSTIC_EIMP_POPUP_SHOWN_COUNT", 0) + 1
                )
        }
    }

    /**
     * Records the quarter that resetPopupCountIfNewQuarter compares against. Until this is called,
     * the stored quarter stays at its default of 0, so any quarter above 0 clears the shared
     * counter on every check.
     */
    fun saveQuarterValue() {
        EncryptedPrefsManager.getInstance().putInt("HUMIRA_EIMP_QUARTER_VALUE", getCurrentQuarter())
    }

    /**
     * Groups types by message: 1, 5, 7, 9, 11 and 13 share one text, 2 and 4 another, and 3, 8,
     * 10, 12 and 14 a third. Type 6 has its own text, and 0 gives an empty string.
     */
    fun getPopupMessage(): String {
        return when (popupType) {
            1, 5, 7, 9, 11, 13 -> "your prescription coverage may be changing"
            2, 4 -> "avoid surprises to coverage changes"
            3, 8, 10, 12, 14 -> "your humira is likely no longer covered"
            6 -> "your humira has likely been impacted"
            else -> ""
        }
    }

    /**
     * Reads the same per-type key that incrementPopupCount writes, returning 0 when nothing is
     * stored or when popupType has no counter.
     */
    fun getPopupShownCount(): Int {
        return when (popupType) {
            1 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_FIRST_EIMP_POPUP_SHOWN_COUNT", 0)
            2, 4 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_SECOND_FOURTH_EIMP_POPUP_SHOWN_COUNT", 0)
            3 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_THIRD_EIMP_POPUP_SHOWN_COUNT", 0)
            5 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_FIFTH_EIMP_POPUP_SHOWN_COUNT", 0)
            6 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_SIXTH_EIMP_POPUP_SHOWN_COUNT", 0)
            7 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_GASTRO_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT", 0)
            8 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_GASTRO_EIMP_POPUP_SHOWN_COUNT", 0)
            9 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_RHEUM_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT", 0)
            10 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_RHEUM_EIMP_POPUP_SHOWN_COUNT", 0)
            11 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_DERM_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT", 0)
            12 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_DERM_EIMP_POPUP_SHOWN_COUNT", 0)
            13 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_AGNOSTIC_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT", 0)
            14 -> EncryptedPrefsManager.getInstance().getInt2("HUMIRA_AGNOSTIC_EIMP_POPUP_SHOWN_COUNT", 0)
            else -> 0
        }
    }

    /**
     * Adds REMINDER_DAYS calendar days; isWithinPopupWindow uses the result as the end of its
     * window.
     */
    fun addFifteenDays(timeInMillis: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeInMillis
        cal.add(Calendar.DAY_OF_MONTH, REMINDER_DAYS)
        return cal.timeInMillis
    }

    /**
     * Returns one fixed section of the market configuration regardless of the profile. Every
     * quarter, active-flag and bvToolEnabled lookup goes through it.
     */
    fun getCurrentPlanSet(): ExtendedMarketData? {
        val memberStatus = getPatientProfile()
        return ConfigRepository.getExtendedMarket().humira
    }

    companion object {
        const val DEFAULT_STAGE = 1
        /**
         * Window length in days used by addFifteenDays.
         */
        const val REMINDER_DAYS = 15
    }

}
