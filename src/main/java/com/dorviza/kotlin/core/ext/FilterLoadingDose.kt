/*
 * Helpers that trim event, loading-dose and order lists, and decide whether a loading dose is due.
 * The decision reads the session promo code as a product id, looks for it in the one-time-push
 * market config, and then applies an age check to the matching option.
 */
package com.dorviza.kotlin.core.ext

import com.dorviza.patientapp.data.CaregiverCodeValue
import com.dorviza.patientapp.data.LoadingDoseData
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.ConfigRepository
import com.dorviza.patientapp.utils.SessionAccess
import app.consumer.DebitloadEvent
import app.order.OrderItem
import pharmacy.models.OrderKit
import market.ExtendedMarketObject
import app.util4.DateTimeUtils

/**
 * Compares o2 to o1 so the sort is newest first; take(5) then keeps at most five, or fewer if the
 * list is shorter.
 */
fun List<DebitloadEvent>.takeLatestFive(): List<DebitloadEvent> {
    return sortedWith { o1, o2 ->
        val date1 = AppUtils.parseDate(o2.timeStamp, "yyyy-MM-dd'T'HH:mm:ssZ")
        val date2 = AppUtils.parseDate(o1.timeStamp, "yyyy-MM-dd'T'HH:mm:ssZ")
        compareValues(date1, date2)
    }.take(5)
}

/**
 * Two entries count as duplicates only when both timestamp and unit match; the first of each pair
 * is kept.
 */
fun ArrayList<LoadingDoseData>.distinctLoadingDoses(): List<LoadingDoseData> =
    distinctBy { it.timestamp to it.unit }

/**
 * Exact, case-sensitive match on the service type string; kits of any other type stay in the list.
 */
fun List<OrderKit>.excludeSharpsReplacementKits() = this.filter { it.orderServiceType != "Sharps Container - New/Replacement" }
fun List<OrderItem>.excludeSharpsReplacement() = this.filter { it.orderServiceType != "Sharps Container - New/Replacement" }


fun isLoadingDoseDue(): Boolean {
    val productId = SessionAccess.getSessionSettings().promoCode?.toIntOrNull()

    // True when the market is active and one of its indication options carries the current product id
    fun ExtendedMarketObject?.matchesProductId(): Boolean =
        this?.isActive == true &&
                this.indicationList.orEmpty().any { indication ->
                    indication.options.orEmpty().any { it.codeValueId == productId }
                }

    // The agnostic market wins over the indications market when both match; a missing config or no
    // match returns false.
    val matchedMarket = ConfigRepository.getExtendedMarketOneTimePush()?.let {
        it.eimpAgnostic.takeIf { m -> m.matchesProductId() }
            ?: it.eimpIndications.takeIf { m -> m.matchesProductId() }
    } ?: return false

    // Both first calls cannot throw here, because matchesProductId already found an option with
    // this id in matchedMarket.
    val selectedOption = matchedMarket.indicationList
        ?.first { indication ->
            indication.options?.any { it.codeValueId == productId } == true
        }
        ?.options
        ?.first { it.codeValueId == productId }

    return isDoseEligible(selectedOption)
}

private fun isDoseEligible(selectedOption: CaregiverCodeValue?): Boolean {
    // An under-18 birth date blocks the dose only when the option has the caregiver flag and the
    // session is linked; an unknown birth date passes.
    if (selectedOption?.isCareGiverCheck == true && SessionAccess.getSessionSettings().isLinked()) {
        val dob = SessionAccess.getSessionSettings().birthDate
        if (dob != null && DateTimeUtils.isAtLeastAge(dob.time, 18) == false) {
            return false
        }
    }
    return true
}
