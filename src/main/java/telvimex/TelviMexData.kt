/*
 * Carries SMS/MMS treatment-support opt-in and opt-out details; each field is nullable, defaulting
 * to null.
 */
package telvimex

data class TelviMexData(
    val sMSMMSOptInDateTreatmentSupport: String? = null,

    val sMSMMSOptInTreatmentSupportFlag: Boolean? = null,

    val sMSMMSTreatmentSupportMobilePhoneNumber: String? = null,

    val sMSMMSOptOutDateTreatmentSupport: String? = null,

    val indicationName: Int? = null
)
