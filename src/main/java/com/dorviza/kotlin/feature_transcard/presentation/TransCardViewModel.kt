/*
 * Runs two network flows for a savings card screen: one gets a wallet pass JWT, the other a card
 * image. Each flow fetches an Apigee token and exchanges it for a copay response, using a request
 * built from the patient and savings card DAOs. The copay access token is then sent as a Bearer
 * credential to the pass or image use case. Results, errors and loading flags go into LiveData
 * holders that the screen reads through getters. Successful tokens and images are also saved in
 * encrypted prefs, where the stored-value checks read them back.
 */
package com.dorviza.kotlin.feature_transcard.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.ApigeeUseCase
import cardmodel.CardDetails
import cardmodel.CardResponseItem
import cardmodel.CardRequest
import cardmodel.CardRequestParams
import cardmodel.CopayResponse
import copayusecase.FetchCopayTokenUseCase
import app.download.DownloadListener
import app.download.SavingsCardTracker
import app.errors.AppDialogHandler
import app.errors.ErrorResponseMapper
import transcardusecase.FetchCardImageUseCase
import transcardusecase.FetchPassJwtUseCase
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.access.PatientDao
import com.dorviza.patientapp.access.SavingsCardDao
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.risa.utils.RisaUtils
import com.dorviza.upadac.utils.AppHelperUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@HiltViewModel
class TransCardViewModel @Inject constructor(
    private val fetchApigeeTokenUseCase: ApigeeUseCase,
    private val fetchCopayTokenUseCase: FetchCopayTokenUseCase,
    private val fetchCardImageUseCase: FetchCardImageUseCase,
    private val fetchPassJwtUseCase: FetchPassJwtUseCase,
) : ViewModel(), AppDialogHandler, DownloadListener {

    /**
     * Set at the start of each fetch so the exception handlers, which get no brand, can still
     * report. While it is null, before any fetch, those handlers skip reporting.
     */
    private var appBrand: Brand? = null

    /**
     * Both exception handlers turn throwables into CardDetails through this mapper, via mapError.
     */
    private val dialogDelegate = ErrorResponseMapper()
    /**
     * All three tracking overrides at the bottom of the class forward to this tracker.
     */
    private val navigationDelegate = SavingsCardTracker()

    // --- State Holders (Live) ---
    private val mutableJwtToken = MutableLiveData<String?>(null)
    /**
     * Null before any fetch and after clearCardState, true while a flow runs, false once it ends
     * or fails.
     */
    private val mutableLoading = MutableLiveData<Boolean?>(null)
    /**
     * Exposed by getCardInfo and set only by ImageExceptionHandler.
     */
    private val mutableCardError = MutableLiveData<CardDetails?>(null)
    /**
     * Exposed by getCopayInfo and filled from the first copay card in the image flow.
     */
    private val mutableCardInfo = MutableLiveData<CardDetails?>(null)
    /**
     * Holds error details from a failed card image response.
     */
    private val mutableTokenError = MutableLiveData<CardDetails?>(null)
    /**
     * Filled only by the JWT flow: pass JWT errors, copay card details and JWT exceptions.
     */
    private val mutableImageInfo = MutableLiveData<CardDetails?>(null)
    /**
     * Set true when the image flow ends, whether it succeeds or hits an exception, so observers
     * stop waiting.
     */
    private val mutableImageReady = MutableLiveData<Boolean?>(null)

    // --- Exceptions ---
    private inner class ImageExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        // Runs when the image coroutine throws, so the steps after the failing call never run and
        // loading must be reset here.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableLoading.value = false
            val error = mapError(exception)
            mutableImageReady.value = true

            // If the mapper gives neither a message nor a code, a blank CardDetails is posted and
            // nothing is reported. Otherwise the mapped error is posted and reported, provided a
            // brand is known.
            if (error.errorMessage.isNullOrEmpty() && error.errorCode.isNullOrEmpty()) {
                mutableCardError.value = CardDetails(null, null, null)
            } else {
                mutableCardError.value = error
                appBrand?.let { onAdobeImageDownloadSubmission(it, false, error, false) }
            }
        }
    }

    private inner class JwtExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        /**
         * Unlike the image handler, this leaves the token holder untouched and reports without
         * checking whether the mapped error is blank.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableLoading.value = false
            val error = mapError(exception)
            mutableImageInfo.value = error
            appBrand?.let { onAdobeWalletPassDownloadSubmission(it, false, error, false) }
        }
    }

    // --- Network Operations ---
    fun fetchJwtToken(appBrand: Brand) {
        this.appBrand = appBrand

        // An exception from any use case ends this coroutine and goes to JwtExceptionHandler.
        viewModelScope.launch(JwtExceptionHandler()) {
            mutableLoading.value = true
            val apigeeResponse = fetchApigeeTokenUseCase.fetchApigeeData()
            // A null response or token leaves copayResponse null, so the JWT call and card posting
            // are skipped.
            val apiToken = apigeeResponse?.token

            val copayResponse = apiToken?.let {
                fetchCopayTokenUseCase.fetchCopayToken(it, buildCardRequest())
            }

            // Called before the copay contents are checked, so it can receive null.
            onSubmissionFailed(copayResponse, appBrand, isImage = false)

            // The pass JWT is requested only when the copay response carries an access token, sent
            // with the "Bearer " prefix.
            val jwtData = copayResponse?.cardResponse?.accessToken?.let {
                fetchPassJwtUseCase.fetchPassJwt("Bearer $it")
            }

            if (jwtData != null) {
                mutableLoading.value = false

                // A response can carry both a token and error fields, and then both branches run.
                // The token is saved under JWT_TOKEN, which getStoredJwtToken reads.
                jwtData.token?.let {
                    mutableJwtToken.value = it
                    EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString("JWT_TOKEN", jwtData.token)
                    onAdobeWalletPassDownloadSubmission(appBrand, true, null, false)
                }

                // Each field has a lowercase and a caps variant, and the lowercase one wins when
                // non-null. For example, errorCode null and errorCodeCaps "E1" give code "E1".
                if (!jwtData.errorCode.isNullOrEmpty() || !jwtData.errorCodeCaps.isNullOrEmpty()) {
                    val msg = jwtData.errorMessage ?: jwtData.errorMessageCaps
                    val code = jwtData.errorCode ?: jwtData.errorCodeCaps
                    val ref = jwtData.logReferenceId ?: jwtData.logReferenceIdCaps

                    // The screen gets only the message and code, while the report also carries the
                    // log reference.
                    mutableImageInfo.value = CardDetails(msg, code)
                    onAdobeWalletPassDownloadSubmission(appBrand, false, CardDetails(msg, code, ref), false)
                }
            }

            // This runs after the JWT results, so the first copay card's details replace any JWT
            // error just posted to mutableImageInfo.
            copayResponse?.cardResponse?.cards?.let { postCardInfo(it, false) }
            // Reached even when no JWT was fetched, so loading never stays true on the normal
            // path.
            mutableLoading.value = false
        }
    }

    /**
     * Follows the same token and copay steps as fetchJwtToken, but requests the card image
     * instead.
     */
    fun fetchTranscardImage(appBrand: Brand) {
        this.appBrand = appBrand

        viewModelScope.launch(ImageExceptionHandler()) {
            mutableLoading.value = true

            val apigeeResponse = fetchApigeeTokenUseCase.fetchApigeeData()
            val apiToken = apigeeResponse?.token

            val copayResponse = apiToken?.let {
                fetchCopayTokenUseCase.fetchCopayToken(it, buildCardRequest())
            }

            onSubmissionFailed(copayResponse, appBrand, isImage = true)

            val cardResponse = copayResponse?.cardResponse?.accessToken?.let {
                fetchCardImageUseCase.fetchCardImage("Bearer $it")
            }

            if (cardResponse != null) {
                // An empty or null image always fails. Otherwise an error counts only when
                // errorFound is true and errorMessage is non-empty. So an image "abc" with
                // errorFound true and a null message is a success.
                val isSuccess = !cardResponse.image.isNullOrEmpty() && (cardResponse.errorFound != true || cardResponse.errorMessage.isNullOrEmpty())

                if (isSuccess) {
                    // Saved under VIRTUAL_CARD_IMAGE, which isVirtualCardImageEmpty checks.
                    EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString("VIRTUAL_CARD_IMAGE", cardResponse.image)
                    onAdobeImageDownloadSubmission(appBrand, isSuccess = true, null, false)
                } else {
                    val error = CardDetails(
                        errorMessage = cardResponse.errorMessage ?: cardResponse.errorMessageCaps,
                        errorCode = cardResponse.errorCode ?: cardResponse.errorCodeCaps,
                        logReferenceId = cardResponse.logReferenceId ?: cardResponse.logReferenceIdCaps
                    )

                    mutableTokenError.value = error
                    onAdobeImageDownloadSubmission(appBrand, isSuccess = false, error, false)
                }
            }

            // With isImage true, the card details go to mutableCardInfo rather than
            // mutableImageInfo.
            copayResponse?.cardResponse?.cards?.let { postCardInfo(it, true) }
            // Set even when no image was requested, for example when the Apigee token was missing.
            mutableImageReady.value = true
            mutableLoading.value = false
        }
    }

    // --- Public Getters ---
    fun getCardInfo(): LiveData<CardDetails?> = mutableCardError
    fun getCopayInfo(): LiveData<CardDetails?> = mutableCardInfo
    /**
     * Returns "" when nothing is stored, which hasStoredJwtToken relies on.
     */
    fun getStoredJwtToken(): String = EncryptedPrefsManager.getSecureString("JWT_TOKEN", "")
    fun getJwtToken(): LiveData<String?> = mutableJwtToken
    fun getLoading(): LiveData<Boolean?> = mutableLoading
    /**
     * Returns the patient's drugName, which buildCardRequest sends as the patient id.
     */
    fun getPatientId() = PatientDao.patient?.drugName
    fun getImageInfo(): LiveData<CardDetails?> = mutableImageInfo
    fun getTokenErrorLive(): LiveData<CardDetails?> = mutableTokenError
    fun getImageReadyLive(): LiveData<Boolean?> = mutableImageReady

    /**
     * False when there is no saved card or no rxGrp; otherwise AppHelperUtils decides.
     */
    fun isCardInGroup(): Boolean {
        val grp = SavingsCardDao.getCard()?.rxGrp
        return grp != null && AppHelperUtils.isInGroup(grp)
    }

    fun isSavingsCardLegacy(): Boolean {
        val grp = SavingsCardDao.getCard()?.rxGrp
        return grp != null && RisaUtils.containsGroupId(grp)
    }

    fun hasStoredJwtToken(): Boolean = getStoredJwtToken().isNotEmpty()

    fun isVirtualCardImageEmpty(): Boolean {
        val image = EncryptedPrefsManager.getSecureString("VIRTUAL_CARD_IMAGE", "")
        return image.isEmpty()
    }

    /**
     * Resets all seven holders to their initial null. The encrypted prefs values and appBrand are
     * kept.
     */
    fun clearCardState() {
        mutableImageInfo.value = null
        mutableImageReady.value = null
        mutableJwtToken.value = null
        mutableLoading.value = null
        mutableCardInfo.value = null
        mutableTokenError.value = null
        mutableCardError.value = null
    }

    // --- Helper Methods ---
    private fun buildCardRequest(): CardRequest {
        // Either value may be null and is passed on unchanged.
        val patientId = getPatientId()
        val rxId = SavingsCardDao.getCard()?.rxId
        val cardRequestParams = CardRequestParams(patientId, rxId)
        return CardRequest(cardRequestParams)
    }

    private fun postCardInfo(cards: List<CardResponseItem>, isImage: Boolean) {
        // Only the first card is read. An empty list makes cards[0] throw, which ends the
        // coroutine in that flow's exception handler.
        val cardItem = cards[0]
        val msg = cardItem.errorMessage
        val code = cardItem.errorCode

        if (isImage) {
            mutableCardInfo.value = CardDetails(msg, code)
        } else {
            mutableImageInfo.value = CardDetails(msg, code)
        }
    }

    // --- Delegation Overrides ---
    override fun onAdobeImageDownloadSubmission(appBrand: Brand, isSuccess: Boolean, cardDetails: CardDetails?, isSilent: Boolean) =
        navigationDelegate.onAdobeImageDownloadSubmission(appBrand, isSuccess, cardDetails, isSilent)

    /**
     * Receives the copay response even when it is null, before any of its contents are checked.
     */
    override fun onSubmissionFailed(copayResponse: CopayResponse?, appBrand: Brand, isImage: Boolean) =
        navigationDelegate.onSubmissionFailed(copayResponse, appBrand, isImage)

    override fun onAdobeWalletPassDownloadSubmission(appBrand: Brand, isSuccess: Boolean, cardDetails: CardDetails?, isSilent: Boolean) =
        navigationDelegate.onAdobeWalletPassDownloadSubmission(appBrand, isSuccess, cardDetails, isSilent)

    /**
     * Both exception handlers call this, and ImageExceptionHandler branches on whether the result
     * has a message or a code.
     */
    override fun mapError(throwable: Throwable): CardDetails = dialogDelegate.mapError(throwable)
}
