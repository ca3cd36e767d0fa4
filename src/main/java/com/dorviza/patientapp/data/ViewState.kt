/*
 * Shared view-related state: a lazily created single instance holds a view, a state number, a
 * count and a never-null reminder tracker, while every session accessor reads or writes the
 * patient data kept by AppController, so this class holds no copy of it.
 */
package com.dorviza.patientapp.data

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.dorviza.patientapp.app.AppController

@StabilityInferred(parameters = 0)
class ViewState private constructor() {
    var view: View? = null
    var state = 0
    var tracker: MedicationReminderData = MedicationReminderData()
    var count = 0

    /** The session's reminder follows the stored one; with none stored it is cleared, as a new login clears it. */
    fun updateReminderData(data: MedicationReminderData?) { tracker = data ?: MedicationReminderData() }

    fun getAppSession(): PrescriptionDetails? {
        return AppController.getInstance().getPatientData()
    }

    /**
     * These aliases all return the same AppController value as getAppSession.
     */
    fun getPatientData(): PrescriptionDetails? = getAppSession()

    fun getPatient(): PrescriptionDetails? = getAppSession()

    fun getUserProfile(): PrescriptionDetails? = getAppSession()

    fun getUser(): PrescriptionDetails? = getAppSession()

    fun getProfile(): PrescriptionDetails? = getAppSession()

    fun getCurrentUser(): PrescriptionDetails? = getAppSession()

    fun setAppSession(session: PrescriptionDetails?) {
        AppController.getInstance().setPatientData(session)
    }

    /**
     * The JVM names keep this property's accessors from clashing with the explicit getAppSession
     * and setAppSession methods, giving Java appSession() and appSession(value) instead.
     */
    var appSession: PrescriptionDetails?
        @JvmName("appSession") get() = getAppSession()
        @JvmName("appSession") set(session) = setAppSession(session)

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ViewState? = null

        // Lazily creates the shared instance
        @JvmStatic
        @Synchronized
        fun getInstance(): ViewState? {
            if (instance == null) {
                instance = ViewState()
            }
            return instance
        }

        @JvmStatic
        fun getOrCreateInstance(): ViewState? = getInstance()

        // Returns null until getInstance has run once, and never creates an instance.
        @JvmStatic
        fun peekInstance(): ViewState? = instance
    }
}
