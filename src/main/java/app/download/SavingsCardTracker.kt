/*
 * Turns the outcome of a savings card download, as an image or a wallet pass, into analytics
 * events. Each callback builds a status label and, on failure, a pipe-joined error string from
 * CardDetails. It then passes both to one of two private trackers, chosen by brand.
 * onSubmissionFailed replays a CopayResponse as a push-API callback.
 */
package app.download

import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.upadac.utils.AnalyticsTracker
import cardmodel.CardDetails
import cardmodel.CopayResponse

class SavingsCardTracker : DownloadListener {

    override fun onAdobeImageDownloadSubmission(appBrand: Brand, success: Boolean, details: CardDetails?, pushApi: Boolean) {
        // Any push-API call gets a "begin push api" label, whatever kind of download it was.
        val status = when {
            pushApi  && success -> "begin push api success"
            pushApi  && !success -> "begin push api failure"
            success                        -> "download savings card success"
            else                          -> "download savings card failure"
        }

        // Only a successful non-push image download gives true, which makes the tracker send
        // "submit" with the download action fields filled.
        val trackDownload = when {
            success && pushApi -> false
            success && !pushApi -> true
            !success && pushApi -> false
            else -> false
        }

        var trackedDetails = ""

        if (!success) {

            trackedDetails = ""

            // Each part needs the one before it. Message "Timeout", code "E1" and reference "R9"
            // give "Timeout|E1|R9". An empty code also drops the reference, and an empty or null
            // message leaves the string empty.
            if(details?.errorMessage?.isNotEmpty() == true){
                trackedDetails =
                    details.errorMessage + if (details?.errorCode?.isNotEmpty() == true)
                        "|" + details?.errorCode + if(details?.logReferenceId?.isNotEmpty() == true) "|" + details?.logReferenceId else ""
                    else ""
            }
        }

        // On failure the joined card details are reported instead of the status
        val freeField = if (!success) trackedDetails else status

        // This one Brand value goes to the risa tracker and every other brand to the default one.
        // Both receive status first and freeField second.
        if ((Brand.SKYRIZI == appBrand)) {
            trackDownloadEventRisa(
                status,
                freeField,
                trackDownload
            )
        }
        else {
            trackDownloadEvent(
                status,
                freeField,
                trackDownload
            )
        }
    }

    /**
     * The wallet-pass flow always passes false, so its events are always reported as
     * "interaction".
     */
    override fun onAdobeWalletPassDownloadSubmission(appBrand: Brand, success: Boolean, details: CardDetails?, pushApi: Boolean) {
        val status = when {
            pushApi  && success -> "begin push api success"
            pushApi  && !success -> "begin push api failure"
            success                        -> "google wallet pass success"
            else                           -> "google wallet pass failure"
        }

        var trackedDetails = ""

        if (!success) {

            trackedDetails = ""

            if(details?.errorMessage?.isNotEmpty() == true){
                trackedDetails =
                    details.errorMessage + if (details?.errorCode?.isNotEmpty() == true)
                        "|" + details?.errorCode + if(details?.logReferenceId?.isNotEmpty() == true) "|" + details?.logReferenceId else ""
                    else ""
            }
        }

        val  freeField = if (!success) trackedDetails else status

        if (Brand.SKYRIZI == appBrand) {
            trackDownloadEventRisa(
                status,
                freeField,
                false
            )
        }
        else {
            trackDownloadEvent(
                status,
                freeField,
                false
            )
        }
    }

    /**
     * Here success picks the target, not the result: true goes to the image callback and false to
     * the wallet-pass one. Both calls pass pushApi true.
     */
    override fun onSubmissionFailed(response: CopayResponse?, appBrand: Brand, success: Boolean) {
        // A card error counts only when the top-level message is empty and the first card has an
        // error message. A null response, or one that fits neither branch, reports nothing.
        if(response?.cardResponse?.message.isNullOrEmpty()  &&
            !response?.cardResponse?.cards.isNullOrEmpty() &&
            !response?.cardResponse?.cards?.get(0)?.errorMessage.isNullOrEmpty())
        {
            // Only the first card's message and code are used.
            val cardDetails = CardDetails(
                response?.cardResponse?.cards?.get(0)?.errorMessage,
                response?.cardResponse?.cards?.get(0)?.errorCode
            )

            if(success)
            {
                onAdobeImageDownloadSubmission(appBrand, false, cardDetails, true)
            }
            else onAdobeWalletPassDownloadSubmission(appBrand, false, cardDetails, true)

        }
        else if(!response?.cardResponse?.message.isNullOrEmpty()) {

            // A non-empty top-level message is reported as a push-API success with no details.
            if(success)
            {
                onAdobeImageDownloadSubmission(appBrand, true, null, true)
            }
            else onAdobeWalletPassDownloadSubmission(appBrand, true, null, true)

        }
    }

    /**
     * The first argument fills the tracker's free-field slot and the second fills the slot after
     * it.
     */
    private fun trackDownloadEvent(
        freeField: String,
        type: String,
        value: Boolean) {
        AnalyticsTracker.trackFormFieldWithMva(
            AnalyticsTracker.buildPagePath("card details","resources","savings card",""),
            "savings card",
            "download savings card",
            if (value) "submit" else "interaction",
            "internal",
            "savings card",
            freeField,
            type,
            "",
            if (value) "download" else "",
            if (value) "savings card" else "",
            if (value) "secondary" else "",
            if (value) "download savings card" else "",
            "",
            ""
        )
    }

    private fun trackDownloadEventRisa(
        freeField: String,
        type: String,
        value: Boolean) {
        // This call repeats the first argument in two more slots that the default tracker does not
        // have.
        com.dorviza.risa.utils.AnalyticsTracker.trackFormLinkWithMva(
            com.dorviza.risa.utils.AnalyticsTracker.buildPagePath("savings card","","",""),
            "savings card",
            "download savings card",
            if (value) "submit" else "interaction",
            "internal",
            "savings card",
            freeField,
            type,
            "",
            if (value) "download" else "",
            if (value) "savings card" else "",
            if (value) "secondary" else "",
            if (value) "download savings card" else "",
            freeField,
            freeField,
            "",
            ""
        )
    }
}
