/*
 * Presenter that forwards each contract call to an OpenEnrollmentModel it creates for itself, and
 * relays link taps from that model to the listener it was given. The model receives this presenter
 * at construction, so a tap handled inside a ClickableSpan comes back through onLinkClicked and
 * reaches the listener with the same type string and URL. The presenter keeps no state beyond
 * these two references.
 */
package com.dorviza.patientapp.data.openEnrollment

import android.content.Context
import android.text.SpannableString
import com.dorviza.patientapp.data.OpenEnrollmentPeriodData
import com.dorviza.patientapp.presenter.PatientFormPresenter

class OpenEnrollmentPresenter(context: Context?, openEnrollmentView: OpenEnrollmentContract.LinkListener) :
    PatientFormPresenter(context), OpenEnrollmentContract.OpenEnrollmentPresenter {
    private val model: OpenEnrollmentModel
    private val view: OpenEnrollmentContract.LinkListener

    init {
        // Both references are set once here; the model keeps this presenter so its spans can
        // report taps back.
        this.model = OpenEnrollmentModel(this)
        this.view = openEnrollmentView
    }

    override fun updateOpenEnrollment(
        currentScreen: Int,
        openEnrollmentData: OpenEnrollmentData,
        currentMonth: String,
        beforeMonth: String,
        duringMonth: String,
        afterMonth: String
    ): Boolean {
        return model.updateOpenEnrollment(
            currentScreen,
            openEnrollmentData,
            currentMonth,
            beforeMonth,
            duringMonth,
            afterMonth
        )
    }

    override fun getNotice(): OpenEnrollmentPeriodData? = model.getNotice()

    override fun getDisplayText(): String = model.getDisplayText()

    override fun getOpenEnrollmentData(currentScreen: Int): OpenEnrollmentData? {
        return model.getOpenEnrollmentData(currentScreen)
    }

    override fun buildDescription(
        currentScreen: Int,
        message: String,
        openEnrollmentObject: OpenEnrollmentObject
    ): SpannableString {
        return model.buildDescription(currentScreen, message, openEnrollmentObject)
    }

    override fun saveOpenEnrollment(
        currentScreen: Int,
        currentMonth: String,
        beforeOpenMonth: String?,
        duringOpenMonth: String?,
        afterOpenMonth: String?,
        isEBVEnabled: Boolean?
    ) {
        model.saveOpenEnrollment(currentScreen, currentMonth, beforeOpenMonth, duringOpenMonth, afterOpenMonth, isEBVEnabled)
    }

    /**
     * When called from the model, the first argument is "url", "navigation" or "tel", and the
     * second is the chosen URL or the number without its tel scheme.
     */
    override fun onLinkClicked(`object`: String?, url: String?) {
        view.onLinkClicked(`object`, url)
    }
}
