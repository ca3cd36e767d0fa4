package com.dorviza.patientapp.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.care.CareStatusModel
import com.dorviza.patientapp.BR
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.upadac.data.DoseFormModel

/**
 * Domain model for a prescription record
 */
class PrescriptionDetails : BaseObservable() {
    /**
     * Setters that notify send both their own binding id and BR.fullName, so a view bound to
     * fullName refreshes whenever any of those fields changes. Fields without a custom setter,
     * like this one, send no notification, and bound views do not update when they are assigned.
     */
    var accountId
        : String? = null

    /**
     * The getter is made bindable by the annotation on get below. This setter notifies only
     * BR.firstName, not BR.fullName.
     */
    var firstName
        : String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.firstName)
        }
        @Bindable get

    /**
     * Changing lastName also notifies BR.fullName, like most setters in this class.
     */
    @get:Bindable var lastName
        : String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.lastName)
            notifyPropertyChanged(BR.fullName)
        }

    /**
     * Starts as an empty string rather than null. Every copy method also falls back to "", so
     * after any copy it is never null.
     */
    var fullName: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.fullName)
            notifyPropertyChanged(BR.fullName)

        }
        @Bindable get

    var email: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.email)
            notifyPropertyChanged(BR.fullName)
        }
        @Bindable get

    @get:Bindable var birthDate: java.util.Date? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.birthDate)
            notifyPropertyChanged(BR.fullName)
        }

    var mailingAddress: String? = null

    var accessCode: String? = null

    var fax: String? = null

    @get:Bindable var phone: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.phone)
            notifyPropertyChanged(BR.fullName)
        }

    @get:Bindable var formattedPhone: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.formattedPhone)
            notifyPropertyChanged(BR.fullName)
        }

    /**
     * Defaults to an empty string, as do status and statusText, while most other String fields
     * here start as null.
     */
    @get:Bindable var accountStatus: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.accountStatus)
            notifyPropertyChanged(BR.fullName)
        }

    @get:Bindable var status: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.status)
            notifyPropertyChanged(BR.fullName)
        }

    @get:Bindable var statusText: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.statusText)
            notifyPropertyChanged(BR.fullName)
        }

    @get:Bindable var statusCode: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.statusCode)
            notifyPropertyChanged(BR.fullName)
        }

    var primaryFirstName: String? = null

    var primaryLastName: String? = null

    var deaNumber: String? = null
    var daw : Boolean? = null
    var source: String? = null
    var group: String? = null
    var note: String? = null

    /**
     * Nickname for the medication
     */
    @get:Bindable var nickname: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.nickname)
            notifyPropertyChanged(BR.fullName)
        }

    var prescriberName: String? = null

    /**
     * Phone number for the doctor writing the prescription
     */
    var doctorPhone: String? = null

    /**
     * contact email of the doctor
     */
    var  contactEmail :String? = null

    /**
     * Date formatted string representing the time that the prescription was originally issued
     */
    var writtenDate: String? = null

    /**
     * Date that the medicine was dispensed
     */
    var fillDate: java.util.Date? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.fillDate)
            notifyPropertyChanged(BR.fullName)
        }
        @Bindable get

    /**
     * Number of additional refills remaining before the prescription expires
     */
    var refillsRemaining: Int = 0

    var lastFillStatus: String? = null

    var fillTimestamp: Long = 0

    var refillTime: Long = 0

    /**
     * Quantity of medicine to be taken per dose
     */
    @get:Bindable  var dosageUnit: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.dosageUnit)
            notifyPropertyChanged(BR.fullName)
        }

    /**
     * Free form text containing instructions for taking the medication
     */
    var directions: String? = null

    /**
     * The particular dose strength as dispensed, for example, "300mg"
     */
    var strength: String? = null

    /**
     * Physical form of the prescription
     */
    var dosageForm: String? = null

    /**
     *  Prescription frequency description
     */
    var  frequency : String? = null

    /**
     *  Prescription directions for use
     */
    var sigText: String? = null

    /**
     * Human-readable name for the medication without strength, dosage information, or dosage form
     */
    @get:Bindable var medicationName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.medicationName)
            notifyPropertyChanged(BR.fullName)
        }

    /**
     * Human-readable name for the medication without strength, dosage information, or dosage form
     */
    @get:Bindable var drugName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.drugName)
            notifyPropertyChanged(BR.fullName)
        }

    var pharmacyName: String? = null

    @get:Bindable var pharmacyId: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.pharmacyId)
            notifyPropertyChanged(BR.fullName)
        }

    var pharmacyAddress: String? = null

    var pharmacyPhone: String? = null

    /**
     * Date that the medication is expected to be delivered
     */
    @get:Bindable var deliveryDate: java.util.Date? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.deliveryDate)
            notifyPropertyChanged(BR.fullName)
        }

    var orderTimestamp: Long = 0

    /**
     *  Prescription refill quantity
     */
    var quantity: Int = 0

    /**
     *  Prescription days supply
     */
    @get:Bindable var daysSupply: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.daysSupply)
            notifyPropertyChanged(BR.fullName)
        }

    /**
     *  maximum number of refills in the whole course
     */
    @get:Bindable var maxRefills: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.maxRefills)
            notifyPropertyChanged(BR.fullName)
        }

    /**
     *  quantity dispensed
     */
    @get:Bindable var quantityDispensed: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.quantityDispensed)
            notifyPropertyChanged(BR.fullName)
        }

    var alternatePhone: String? = null

    var  ndcCode :String? = null

    @get:Bindable var nextRefillDate: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.nextRefillDate)
            notifyPropertyChanged(BR.fullName)
        }

    var linked: Boolean = false

    fun isLinked(): Boolean = linked

    var hasInsurance: Boolean?  = null

    var pharmacyType: String? = null

    /**
     * Physician name
     */
    var doctorName: String? = null

    /**
     * Identifier for current shipped order
     */
    var orderId: String? = null

    /**
     * Tracking number for carrier
     */
    var carrierTracking: String? = null

    /**
     * Package number for order
     */
    var packageId: String? = null

    var enrolled: Boolean = false

    /**
     * True if the user gives us persmission to send them a text of email
     */
    var optedIn: Boolean = false

    var active: Boolean = false

    var priority: Int = -1

    var available: Boolean = false

    var expirationTime: Long = 0

    @get:Bindable var lastDispensed: Long = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.lastDispensed)
            notifyPropertyChanged(BR.fullName)

        }

    var verified: Boolean = false

    var clinicName: String? = null

    var promoCode: String? = null

    var highRisk: Boolean = false

    var refillDue: Boolean = false

    var  lastIndex:Int = 0

    @get:Bindable var covered: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.covered)
            notifyPropertyChanged(BR.fullName)

        }

    /**
     * Route for the prescription
     */
    var route: String? = null

    var secondaryEmail: String? = null

    @get:Bindable var lastStatusCode: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.lastStatusCode)
            notifyPropertyChanged(BR.fullName)
        }

    var referenceId: String? = null

    var brandName: String? = null
    var doseInstructions: String? = null
    var notes: String? = null
    var phoneNumber: String? = null
    var addressLine: String? = null
    var city: String? = null
    var state: String? = null
    var address: String? = null
    var medicationCode: String? = null
    var preferredLanguage: String? = null
    var unitDescription: String? = null
    var generic: Boolean = false
    var carrierName: String? = null
    /** The SMS/MMS AMB-message mobile number the login and registration screens keep for the profile request. */
    var dispenseNote: String? = null

    /*
     * Session values the screens read and write that no PatientDao column keeps: they hold only
     * for the running session.
     */
    /** Risa: on-body injector (OBI) chosen as the injection device. */
    var isObi: Boolean = false
    var isCh: Boolean = false
    var deliveryMethod: String? = null
    var drugAdministrationMethod: String? = null
    var firstFrequencyId: Int = 0
    var secondFrequencyId: Int = 0
    /** The SMS/MMS mobile number copied from the consumer profile at login. */
    var lotNumber: String? = null
    var isRebateUser: Boolean = false
    var isCdPatient: Boolean = false
    var isPrimaryIndication: Boolean = false
    var isTitrationEnabled: Boolean = false
    var isTreatedAtClinic: Boolean = false
    var isGenericAvatarSelected: Boolean = false
    var milestoneStatus: String? = null
    var programCode: String? = null
    var injectionMethod: Int
        get() = lastIndex
        set(value) {
            lastIndex = value
        }
    var isDrugSwitchLocked: Boolean = false
    var isRegistered: Boolean = false
    var isAlternateView: Boolean = false
    var isAttEnabled: Boolean = false
    /** The injection device's configured id, as the profile answers it (ConsumerInjectionDeviceId): lastIndex, none while 0. */
    var deviceId: String?
        get() = if (lastIndex != 0) lastIndex.toString() else null
        set(value) {
            lastIndex = value?.toFloatOrNull()?.toInt() ?: 0
        }
    var timeZone: String? = null
    var isUpadacUser: Boolean = false
    /** Risa: the session's diagnosis takes the alternate dosing regimen. */
    var isAlternateRegimen: Boolean = false
    /** Upadac: the session's RINVOQ indication, the diagnosis PatientDao keeps under UpaDiagnosisName. */
    val rinvoqIndication: Int
        get() = lastStatusCode

    /** status holds the gender (PatientDao's Gender column). */
    fun isFemale(): Boolean = "FEMALE".equals(status, ignoreCase = true)

    /** The user is the patient, not a legal guardian acting for a linked child. */
    fun isPatient(): Boolean = !linked

    /*
     * More session-only settings and flags the screens read and write; nothing stores them.
     */
    var isConsentGiven: Boolean = false
    var isDoseTypeEnabled: Boolean = false
    var isBioTech: Boolean = false
    var isGenderNeutral: Boolean = false
    var isOralTreatment: Boolean = false
    var isReminderEnabled: Boolean = false
    var isAdolescent: Boolean = false
    var isMshcoUser: Boolean = false
    var isSwitched: Boolean = false
    var isDosingOptionEnabled: Boolean = false
    var isTreatmentActive: Boolean = false
    var isAlternateBrand: Boolean = false
    var isPlainAvatar: Boolean = false
    var isPreferredWording: Boolean = false
    var isPharmacyEnabled: Boolean = false
    var isOralDoseTrackingEnabled: Boolean = false
    var isFeatureEnabled: Boolean = false
    var isDownloadEnabled: Boolean = false
    var isSendEnabled: Boolean = false
    var isSymptomModeEnabled: Boolean = false
    var isSwitchMedicationDisabled: Boolean = false
    var isVerificationRequired: Boolean = false
    var isOptionAorB: Boolean = false
    var isAlternateMessagingEnabled: Boolean = false
    var isReminderSettingsEnabled: Boolean = false
    var isReRegisterRequired: Boolean = false
    var isRisa: Boolean = false
    var isDoseTrackingEnabled: Boolean = false
    var isDigitalEnrolled: Boolean = false
    var isWeeklyDosing: Boolean = false
    var isAlternateTextEnabled: Boolean = false
    var isTrackingEnabled: Boolean = false
    @get:JvmName("useMedicationLabel") var useMedicationLabel: Boolean = false
    @get:JvmName("hasAlternateAvatar") var hasAlternateAvatar: Boolean = false
    @get:JvmName("usesAlternateSiteLayout") var usesAlternateSiteLayout: Boolean = false
    @get:JvmName("hasPreviousTreatment") var hasPreviousTreatment: Boolean = false
    @get:JvmName("hasCompletedScale") var hasCompletedScale: Boolean = false
    @get:JvmName("useLargeAvatar") var useLargeAvatar: Boolean = false
    @get:JvmName("canEditDoses") var canEditDoses: Boolean = false
    var hasMailingAddress: Boolean = false
    var registrationDate: Long = 0
    var deliveryDeviceId: Int = 0
    var failedAttempts: Int = 0
    var progressStep: Int = 0
    var ambassadorId: Int = 0
    var selectedConditionId: Int = 0
    var selectedMedicationId: Int = 0
    var appUserTypeId: Int = 0
    var profileTypeId: Int = 0
    var treatmentPhase: Int = 0
    var registrationStatus: Int = 0
    var injectionInterval: Int = 0
    var requestBody: String? = null
    var savingsCardNumber: String? = null
    var userId: String? = null
    var lastInjectionSite: String? = null
    var sessionToken: String? = null
    var previousDrugId: String? = null
    var patientGuid: String? = null
    var sessionKey: String? = null
    var cardClaimType: String? = null
    var fingerprintPin: String? = null
    // The patient's payer arrangement: the insurance type the savings card step names, which the profile
    // reads back as InsuranceTypeId and savePatientProfile keeps in mailingAddress (the InsuranceType column).
    val financialArrangement: String? get() = mailingAddress
    // Risa PIN-login profile copy (risa PinLoginFragment.savePatientProfile); not persisted by PatientDao.
    var addressUpdatedDate: java.util.Date? = null
    var indicationCode: String? = null
    var namePrefix: String? = null
    var nameSuffix: String? = null
    var bin: String? = null
    var pcn: String? = null
    var resetEmail: String? = null
    var groupNumber: String? = null
    var cardId: String? = null
    var cardClaimStatus: String? = null
    var hcpServices: String? = null
    var enrollmentDate: java.util.Date? = null
    var phoneType: String? = null
    var country: String? = null
    var accountType: String? = null
    var appByMail: String? = null
    var consentDate: Long = 0
    var patientType: String? = null
    var enrollmentSource: String? = null
    var consentStatus: String? = null
    var communicationPreference: String? = null
    var programName: String? = null


    /**
     * Each assignment runs its setter's notifications at once, so observers can see title and
     * subtitle in firstName and lastName before the linked branch overwrites them. A null enabled
     * counts as not linked.
     */
    fun copyFromUpadacPatient(patient: DoseFormModel) {
        firstName = patient.title
        lastName  = patient.subtitle
        fullName  = patient.description ?: ""
        formattedPhone = AppUtils.stripPhoneFormatting(patient.buttonLabel)
        linked = patient.enabled ?: false
        // When linked, title and subtitle become the primary name, and firstName and lastName are
        // replaced with footer and helpText.
        if(linked) {
            primaryFirstName = patient.title
            primaryLastName  = patient.subtitle
            firstName = patient.footer
            lastName = patient.helpText
        }
        else {
            primaryFirstName = ""
            primaryLastName  = ""
        }
    }

    /**
     * Follows the same steps as copyFromUpadacPatient. A null agreed counts as not linked. When
     * linked, the primary name fields take firstName and lastName, and firstName and lastName are
     * then overwritten with dateOfBirth and zipCode.
     */
    fun copyFromRecord(patient: PatientFormData) {
        firstName = patient.firstName
        lastName  = patient.lastName
        fullName  = patient.email ?: ""
        formattedPhone = AppUtils.stripPhoneFormatting(patient.phone)
        linked = patient.agreed ?: false
        if(linked) {
            primaryFirstName = patient.firstName
            primaryLastName  = patient.lastName
            firstName = patient.dateOfBirth
            lastName = patient.zipCode
        }
        else {
            primaryFirstName = ""
            primaryLastName  = ""
        }
    }

    /**
     * Follows the same steps with CareStatusModel. A null enabled counts as not linked, and when
     * linked, note and memo replace firstName and lastName.
     */
    fun copyFromPatient(patient: CareStatusModel) {
        firstName = patient.title
        lastName  = patient.subtitle
        fullName  = patient.pharmacyName ?: ""
        formattedPhone = AppUtils.stripPhoneFormatting(patient.doctorName)
        linked = patient.enabled ?: false
        if(linked) {
            primaryFirstName = patient.title
            primaryLastName  = patient.subtitle
            firstName = patient.note
            lastName = patient.memo
        }
        else {
            primaryFirstName = ""
            primaryLastName  = ""
        }
    }
}
