/*
 * Stores one patient record in the Patient table and reads it back as a PrescriptionDetails
 * object. toContentValues and readRows are a matched pair: each property is written to one column
 * and read back from that same column, passing through the shared currentPatient field. The
 * companion object holds the table schema, ALTER statements that add later columns, and copy, drop
 * and rename statements that rebuild the table. Its helpers each build a new PatientDao on a
 * database taken from DatabaseManager, then either update columns in every row or load the first
 * row and store it as ViewState's appSession.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.PrescriptionDetails
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.utils.AppUtils
import java.util.Date
import net.sqlcipher.Cursor

/**
 * The database handed in goes to BaseDao; the instance methods below still acquire their own
 * database from DatabaseManager rather than using this one.
 */
class PatientDao(database: SupportSQLiteDatabase?) :
    BaseDao<PrescriptionDetails>(database) {

    override fun getKeyColumn() = ""

    override fun getTableName() = TABLE_PATIENT

    /**
     * readRows looks up every column it reads with getColumnIndexOrThrow, so a query it reads must
     * include each column listed here. Eight of these columns (GenderIdentity,
     * MarketAccessScenario, IsShowEimpOnetimePush, both Formulary dates, LiveChatInteractedDate,
     * AppUpgradedVersion and AppUpgradedDate) are not in CREATE_PATIENT_TABLE_SQL. They exist only
     * after their ALTER statements have run. LengthOfTherapy and SyncStatus are listed but are
     * neither written by toContentValues nor read by readRows.
     */
    override fun getColumns() = arrayOf(
            HLINK_PATIENT_ID_COLUMN,
            FIRST_NAME_COLUMN,
            MIDDLE_NAME_COLUMN,
            LAST_NAME_COLUMN,
            GENDER_COLUMN,
            GENDER_IDENTITY_COLUMN,
            DOB_COLUMN,
            ADDRESS_LINE1_COLUMN,
            ADDRESS_LINE2_COLUMN,
            CITY_COLUMN,
            STATE_COLUMN,
            ZIP_COLUMN,
            PHONE_NUMBER_COLUMN,
            EMAIL_ADDRESS_COLUMN,
            DIAGNOSIS_NAME_COLUMN,
            LENGTH_OF_THERAPY_COLUMN,
            SECURITY_PIN_COLUMN,
            IS_ACTIVE_COLUMN,
            SYNC_STATUS_COLUMN,
            CREATED_DATE_COLUMN,
            RESET_PIN_COLUMN,
            MARKETING_OPT_IN_COLUMN,
            PATIENT_QINT_ID_COLUMN,
            PATIENT_CRM_ID_COLUMN,
            PATIENT_CRM_SOURCE_COLUMN,
            DIAGNOSIS_SECONDARY_COLUMN,
            LENGTH_OF_THERAPY_FROM_COLUMN,
            ALLOW_VOICE_MAIL_COLUMN,
            PHARMACY_NAME_COLUMN,
            INSURANCE_TYPE_COLUMN,
            OPUS_TOKEN_ID_COLUMN,
            CARE_GIVER_FIRST_NAME_COLUMN,
            CARE_GIVER_LAST_NAME_COLUMN,
            RECEIVE_INJECTION_COLUMN,
            RISA_PHARMACY_NAME_COLUMN,
            PHARMACY_PHONE_NUMBER_COLUMN,
            INFUSION_LOCATION_NAME_COLUMN,
            INFUSION_LOCATION_PHONE_COLUMN,
            INFUSION_LOCATION_TYPE_COLUMN,
            DOCTOR_NAME_COLUMN,
            DOCTOR_PHONE_NUMBER_COLUMN,
            PRODUCT_ID_COLUMN,
            RISA_DIAGNOSIS_NAME_COLUMN,
            IS_CURRENTLY_TAKING_COLUMN,
            UPA_DIAGNOSIS_NAME_COLUMN,
            AUTH_PIN_COLUMN,
            SHOW_REWARD_COLUMN,
            CITRATE_FREE_COLUMN,
            OPEN_ENROLLMENT_PERIOD_COLUMN,
            SMS_OPT_IN_FLAG_COLUMN,
            SMS_MOBILE_PHONE_COLUMN,
            SMS_OPT_IN_DATE_COLUMN,
            CURRENTLY_TAKING_MULTI_OPTION_COLUMN,
            LAST_COMPLETED_TREATMENT_COLUMN,
            LAST_COMPLETED_TREATMENT_DATE_COLUMN,
            MARKET_ACCESS_SCENARIO_COLUMN,
            IS_SHOW_EIMP_ONETIME_PUSH_COLUMN,
            FORMULARY_NOTIFICATION_DATE_COLUMN,
            FORMULARY_EFFECTIVE_DATE_COLUMN,
            LIVE_CHAT_INTERACTED_DATE_COLUMN,
            APP_UPGRADED_VERSION_COLUMN,
            APP_UPGRADED_DATE_COLUMN
    )

    /**
     * Scratch object shared by toContentValues and readRows. Each call overwrites it before
     * reading it, and after readRows it points at the last row's object. Because it is instance
     * state, two threads using one PatientDao at once would overwrite each other's value.
     */
    private lateinit var currentPatient: PrescriptionDetails

    override fun toContentValues(entry: PrescriptionDetails?) = ContentValues().apply {
        // The parameter is nullable but the double bang throws NullPointerException on null, so
        // callers must pass a real entry.
        currentPatient = entry!!

        // Column names and PrescriptionDetails property names do not line up; for example,
        // HLINK_PATIENT_ID_COLUMN holds drugName. Each pair here must match the pair used in
        // readRows, and updateSecurityPin filters on drugName through this column.
        put(HLINK_PATIENT_ID_COLUMN, currentPatient.drugName)
        put(FIRST_NAME_COLUMN, currentPatient.firstName)
        put(MIDDLE_NAME_COLUMN, currentPatient.statusText)
        put(LAST_NAME_COLUMN, currentPatient.lastName)
        put(GENDER_COLUMN, currentPatient.status)
        put(GENDER_IDENTITY_COLUMN, currentPatient.email)
        // readRows rebuilds this with the Date(long) constructor, which takes milliseconds since
        // the epoch, so the value stored here must be in that unit.
        put(DOB_COLUMN, AppUtils.dateToMillis(currentPatient.birthDate))
        put(ADDRESS_LINE1_COLUMN, currentPatient.dosageUnit)
        put(ADDRESS_LINE2_COLUMN, currentPatient.brandName)
        put(CITY_COLUMN, currentPatient.medicationName)
        put(STATE_COLUMN, currentPatient.doseInstructions)
        put(ZIP_COLUMN, currentPatient.pharmacyId)
        put(PHONE_NUMBER_COLUMN, currentPatient.formattedPhone)
        put(EMAIL_ADDRESS_COLUMN, currentPatient.fullName)
        put(DIAGNOSIS_NAME_COLUMN, currentPatient.daysSupply)
        // The nickname property shares the SecurityPin column with updateSecurityPin and
        // updateSecurityPinForAll, so either of those overwrites what is written here.
        put(SECURITY_PIN_COLUMN, currentPatient.nickname)
        put(IS_ACTIVE_COLUMN, currentPatient.quantity)
        put(CREATED_DATE_COLUMN, AppUtils.dateToMillis(currentPatient.deliveryDate))
        put(RESET_PIN_COLUMN, currentPatient.refillsRemaining)
        // When fillDate is null, the column gets the text "null". Read as a long in SQLite that
        // text becomes 0, and readRows maps 0 back to a null fillDate. For example, a null
        // fillDate is stored as "null", read as 0L and restored as null.
        if (currentPatient.fillDate != null) {
            put(MARKETING_OPT_IN_COLUMN, AppUtils.dateToMillis(currentPatient.fillDate))
        } else {
            put(MARKETING_OPT_IN_COLUMN, "null")
        }
        put(PATIENT_CRM_ID_COLUMN, currentPatient.referenceId)
        put(PATIENT_CRM_SOURCE_COLUMN, currentPatient.statusCode)
        put(PATIENT_QINT_ID_COLUMN, currentPatient.sigText)
        put(DIAGNOSIS_SECONDARY_COLUMN, currentPatient.maxRefills)
        put(LENGTH_OF_THERAPY_FROM_COLUMN, currentPatient.nextRefillDate)
        // Both null and false store 0, so after a round trip a null available comes back as false.
        put(ALLOW_VOICE_MAIL_COLUMN, if (currentPatient.available == true) 1 else 0)
        put(PHARMACY_NAME_COLUMN, currentPatient.accountId)
        put(INSURANCE_TYPE_COLUMN, currentPatient.mailingAddress)
        put(OPUS_TOKEN_ID_COLUMN, currentPatient.clinicName)
        put(CARE_GIVER_FIRST_NAME_COLUMN, currentPatient.primaryFirstName)
        put(CARE_GIVER_LAST_NAME_COLUMN, currentPatient.primaryLastName)
        put(RECEIVE_INJECTION_COLUMN, currentPatient.fax)
        put(RISA_PHARMACY_NAME_COLUMN, currentPatient.notes)
        put(PHARMACY_PHONE_NUMBER_COLUMN, currentPatient.secondaryEmail)
        put(INFUSION_LOCATION_NAME_COLUMN, currentPatient.phoneNumber)
        put(INFUSION_LOCATION_PHONE_COLUMN, currentPatient.alternatePhone)
        put(INFUSION_LOCATION_TYPE_COLUMN, currentPatient.addressLine)
        put(DOCTOR_NAME_COLUMN, currentPatient.city)
        put(DOCTOR_PHONE_NUMBER_COLUMN, currentPatient.state)
        put(PRODUCT_ID_COLUMN, currentPatient.promoCode)
        put(RISA_DIAGNOSIS_NAME_COLUMN, currentPatient.quantityDispensed)
        put(IS_CURRENTLY_TAKING_COLUMN, currentPatient.priority)
        put(UPA_DIAGNOSIS_NAME_COLUMN, currentPatient.lastStatusCode)
        put(AUTH_PIN_COLUMN, currentPatient.dosageForm)
        put(SHOW_REWARD_COLUMN, currentPatient.strength)

        // Encodes the three states as text: null gives "", true gives "Yes" and false gives "No".
        // readRows decodes them with the reverse checks.
        if (currentPatient.hasInsurance == null) {
            put(CITRATE_FREE_COLUMN, "")
        } else if (currentPatient.hasInsurance!!) {
            put(CITRATE_FREE_COLUMN, "Yes")
        } else if (!currentPatient.hasInsurance!!) {
            put(CITRATE_FREE_COLUMN, "No")
        }

        put(OPEN_ENROLLMENT_PERIOD_COLUMN, currentPatient.route)
        put(SMS_OPT_IN_FLAG_COLUMN, currentPatient.directions)
        put(SMS_MOBILE_PHONE_COLUMN, currentPatient.address)
        put(SMS_OPT_IN_DATE_COLUMN, currentPatient.expirationTime)
        put(CURRENTLY_TAKING_MULTI_OPTION_COLUMN, currentPatient.medicationCode)
        put(LAST_COMPLETED_TREATMENT_COLUMN, currentPatient.ndcCode)
        put(LAST_COMPLETED_TREATMENT_DATE_COLUMN, currentPatient.preferredLanguage)
        put(MARKET_ACCESS_SCENARIO_COLUMN, currentPatient.unitDescription)
        put(IS_SHOW_EIMP_ONETIME_PUSH_COLUMN, currentPatient.generic)
        put(FORMULARY_NOTIFICATION_DATE_COLUMN, currentPatient.lastFillStatus)
        put(FORMULARY_EFFECTIVE_DATE_COLUMN, currentPatient.deaNumber)
        put(LIVE_CHAT_INTERACTED_DATE_COLUMN, currentPatient.contactEmail)
        put(APP_UPGRADED_DATE_COLUMN, currentPatient.pharmacyAddress)
        put(APP_UPGRADED_VERSION_COLUMN, currentPatient.carrierName)
    }

    /**
     * Turns each cursor row, in cursor order, into a new PrescriptionDetails. An empty cursor
     * yields an empty list. getColumnIndexOrThrow throws IllegalArgumentException if the query
     * left out any column read here.
     */
    override fun readRows(cursor: Cursor): List<PrescriptionDetails> {
        val patients = ArrayList<PrescriptionDetails>()
        // use closes the cursor when the block ends, including when a column lookup throws.
        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    // A fresh object for each row keeps the list entries distinct. Properties that
                    // no line below sets keep the constructor's defaults.
                    currentPatient = PrescriptionDetails()
                    currentPatient.drugName = cursor.getString(cursor.getColumnIndexOrThrow(HLINK_PATIENT_ID_COLUMN))
                    currentPatient.firstName = cursor.getString(cursor.getColumnIndexOrThrow(FIRST_NAME_COLUMN))
                    currentPatient.statusText = cursor.getString(cursor.getColumnIndexOrThrow(MIDDLE_NAME_COLUMN))
                    currentPatient.lastName = cursor.getString(cursor.getColumnIndexOrThrow(LAST_NAME_COLUMN))
                    currentPatient.status = cursor.getString(cursor.getColumnIndexOrThrow(GENDER_COLUMN))
                    currentPatient.email = cursor.getString(cursor.getColumnIndexOrThrow(GENDER_IDENTITY_COLUMN))
                    // A NULL DOB reads as 0, so birthDate becomes the epoch date and is never null
                    // here.
                    currentPatient.birthDate = Date(cursor.getLong(cursor.getColumnIndexOrThrow(DOB_COLUMN)))
                    currentPatient.dosageUnit = cursor.getString(cursor.getColumnIndexOrThrow(ADDRESS_LINE1_COLUMN))
                    currentPatient.brandName = cursor.getString(cursor.getColumnIndexOrThrow(ADDRESS_LINE2_COLUMN))
                    currentPatient.medicationName = cursor.getString(cursor.getColumnIndexOrThrow(CITY_COLUMN))
                    currentPatient.doseInstructions = cursor.getString(cursor.getColumnIndexOrThrow(STATE_COLUMN))
                    currentPatient.pharmacyId = cursor.getString(cursor.getColumnIndexOrThrow(ZIP_COLUMN))
                    currentPatient.formattedPhone = cursor.getString(cursor.getColumnIndexOrThrow(PHONE_NUMBER_COLUMN))
                    currentPatient.fullName = cursor.getString(cursor.getColumnIndexOrThrow(EMAIL_ADDRESS_COLUMN))
                    // getInt returns 0 for a NULL column, so absent integers come back as 0 rather
                    // than null.
                    currentPatient.daysSupply = cursor.getInt(cursor.getColumnIndexOrThrow(DIAGNOSIS_NAME_COLUMN))
                    currentPatient.nickname = cursor.getString(cursor.getColumnIndexOrThrow(SECURITY_PIN_COLUMN))
                    currentPatient.quantity = cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE_COLUMN))
                    currentPatient.deliveryDate = Date(cursor.getLong(cursor.getColumnIndexOrThrow(CREATED_DATE_COLUMN)))
                    currentPatient.refillsRemaining = cursor.getInt(cursor.getColumnIndexOrThrow(RESET_PIN_COLUMN))
                    // A stored 0, a NULL or the "null" text all give 0 here and map to a null
                    // fillDate, so a real epoch-zero date cannot be told apart from no date.
                    if (0L != cursor.getLong(cursor.getColumnIndexOrThrow(MARKETING_OPT_IN_COLUMN))) {
                        currentPatient.fillDate = Date(cursor.getLong(cursor.getColumnIndexOrThrow(MARKETING_OPT_IN_COLUMN)))
                    } else
                        currentPatient.fillDate = null
                    currentPatient.referenceId = cursor.getString(cursor.getColumnIndexOrThrow(PATIENT_CRM_ID_COLUMN))
                    currentPatient.statusCode = cursor.getString(cursor.getColumnIndexOrThrow(PATIENT_CRM_SOURCE_COLUMN))
                    currentPatient.sigText = cursor.getString(cursor.getColumnIndexOrThrow(PATIENT_QINT_ID_COLUMN))
                    currentPatient.maxRefills = cursor.getInt(cursor.getColumnIndexOrThrow(DIAGNOSIS_SECONDARY_COLUMN))
                    currentPatient.nextRefillDate = cursor.getString(cursor.getColumnIndexOrThrow(LENGTH_OF_THERAPY_FROM_COLUMN))
                    // Only a stored 1 counts as true; 0, NULL or any other number gives false.
                    currentPatient.available = cursor.getInt(cursor.getColumnIndexOrThrow(ALLOW_VOICE_MAIL_COLUMN)) == 1
                    currentPatient.accountId = cursor.getString(cursor.getColumnIndexOrThrow(PHARMACY_NAME_COLUMN))
                    currentPatient.mailingAddress = cursor.getString(cursor.getColumnIndexOrThrow(INSURANCE_TYPE_COLUMN))
                    currentPatient.clinicName = cursor.getString(cursor.getColumnIndexOrThrow(OPUS_TOKEN_ID_COLUMN))
                    currentPatient.primaryFirstName = cursor.getString(cursor.getColumnIndexOrThrow(CARE_GIVER_FIRST_NAME_COLUMN))
                    currentPatient.primaryLastName = cursor.getString(cursor.getColumnIndexOrThrow(CARE_GIVER_LAST_NAME_COLUMN))
                    // linked is only ever set to true here. An empty or null caregiver first name
                    // leaves it at the PrescriptionDetails default and never resets it to false.
                    if (currentPatient.primaryFirstName?.isNotEmpty() == true) {
                        currentPatient.linked = true
                    }
                    currentPatient.fax = cursor.getString(cursor.getColumnIndexOrThrow(RECEIVE_INJECTION_COLUMN))
                    currentPatient.notes = cursor.getString(cursor.getColumnIndexOrThrow(RISA_PHARMACY_NAME_COLUMN))
                    currentPatient.secondaryEmail = cursor.getString(cursor.getColumnIndexOrThrow(PHARMACY_PHONE_NUMBER_COLUMN))
                    currentPatient.phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(INFUSION_LOCATION_NAME_COLUMN))
                    currentPatient.alternatePhone = cursor.getString(cursor.getColumnIndexOrThrow(INFUSION_LOCATION_PHONE_COLUMN))
                    currentPatient.addressLine = cursor.getString(cursor.getColumnIndexOrThrow(INFUSION_LOCATION_TYPE_COLUMN))
                    currentPatient.city = cursor.getString(cursor.getColumnIndexOrThrow(DOCTOR_NAME_COLUMN))
                    currentPatient.state = cursor.getString(cursor.getColumnIndexOrThrow(DOCTOR_PHONE_NUMBER_COLUMN))
                    currentPatient.promoCode = cursor.getString(cursor.getColumnIndexOrThrow(PRODUCT_ID_COLUMN))
                    currentPatient.quantityDispensed = cursor.getInt(cursor.getColumnIndexOrThrow(RISA_DIAGNOSIS_NAME_COLUMN))
                    currentPatient.priority = cursor.getInt(cursor.getColumnIndexOrThrow(IS_CURRENTLY_TAKING_COLUMN))
                    currentPatient.medicationCode = cursor.getString(cursor.getColumnIndexOrThrow(CURRENTLY_TAKING_MULTI_OPTION_COLUMN))
                    currentPatient.lastStatusCode = cursor.getInt(cursor.getColumnIndexOrThrow(UPA_DIAGNOSIS_NAME_COLUMN))
                    currentPatient.dosageForm = cursor.getString(cursor.getColumnIndexOrThrow(AUTH_PIN_COLUMN))
                    currentPatient.strength = cursor.getString(cursor.getColumnIndexOrThrow(SHOW_REWARD_COLUMN))

                    // Only an empty or null value gives null, and "Yes" and "No" match in any
                    // case. Any other text matches no branch, so hasInsurance keeps whatever value
                    // the new PrescriptionDetails started with.
                    val citrate = cursor.getString(cursor.getColumnIndexOrThrow(CITRATE_FREE_COLUMN))
                    if (citrate == null || citrate.isEmpty()) {
                        currentPatient.hasInsurance = null
                    } else if ("Yes".equals(citrate, ignoreCase = true)) {
                        currentPatient.hasInsurance = true
                    } else if ("No".equals(citrate, ignoreCase = true)) {
                        currentPatient.hasInsurance = false
                    }

                    currentPatient.route = cursor.getString(cursor.getColumnIndexOrThrow(OPEN_ENROLLMENT_PERIOD_COLUMN))
                    currentPatient.directions = cursor.getString(cursor.getColumnIndexOrThrow(SMS_OPT_IN_FLAG_COLUMN))
                    currentPatient.address = cursor.getString(cursor.getColumnIndexOrThrow(SMS_MOBILE_PHONE_COLUMN))
                    // Read as a long from SMSMMSOptInDateTreatmentSupport; a NULL value gives 0.
                    currentPatient.expirationTime = cursor.getLong(cursor.getColumnIndexOrThrow(SMS_OPT_IN_DATE_COLUMN))
                    currentPatient.ndcCode = cursor.getString(cursor.getColumnIndexOrThrow(LAST_COMPLETED_TREATMENT_COLUMN))
                    currentPatient.preferredLanguage = cursor.getString(cursor.getColumnIndexOrThrow(LAST_COMPLETED_TREATMENT_DATE_COLUMN))
                    currentPatient.unitDescription = cursor.getString(cursor.getColumnIndexOrThrow(MARKET_ACCESS_SCENARIO_COLUMN))
                    // True only when the stored integer is 1.
                    currentPatient.generic = cursor.getInt(cursor.getColumnIndexOrThrow(IS_SHOW_EIMP_ONETIME_PUSH_COLUMN)) == 1
                    currentPatient.lastFillStatus = cursor.getString(cursor.getColumnIndexOrThrow(FORMULARY_NOTIFICATION_DATE_COLUMN))
                    currentPatient.deaNumber = cursor.getString(cursor.getColumnIndexOrThrow(FORMULARY_EFFECTIVE_DATE_COLUMN))
                    currentPatient.contactEmail = cursor.getString(cursor.getColumnIndexOrThrow(LIVE_CHAT_INTERACTED_DATE_COLUMN))
                    currentPatient.pharmacyAddress = cursor.getString(cursor.getColumnIndexOrThrow(APP_UPGRADED_DATE_COLUMN))
                    currentPatient.carrierName = cursor.getString(cursor.getColumnIndexOrThrow(APP_UPGRADED_VERSION_COLUMN))

                    patients.add(currentPatient)
                } while (cursor.moveToNext())
            }
        }
        return patients
    }

    /**
     * Writes the pin to SecurityPin only in rows whose HLinkPatientId equals the session's
     * drugName, which toContentValues stores in that column. Throws NullPointerException when
     * ViewState has no instance or no appSession.
     */
    fun updateSecurityPin(pin: Int) {
        val values = ContentValues()
        values.put(SECURITY_PIN_COLUMN, pin)

        val patientDetails = ViewState.peekInstance()?.appSession!!
        // The column name is written out here rather than taken from HLINK_PATIENT_ID_COLUMN, so
        // renaming that constant does not change this filter.
        val query = "HLinkPatientId = ?"
        val args = arrayOf(patientDetails.drugName.toString())

        // A separate PatientDao is built on a newly acquired database, so the update does not go
        // through this instance's database.
        val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
        patientDao.database.update(TABLE_PATIENT, 1, values, query, args)
    }

    /**
     * The pin is stored as text, and a null pin clears SecurityPin.
     */
    fun updateSecurityPinForAll(pin: String?) {
        val values = ContentValues()
        values.put(SECURITY_PIN_COLUMN, pin)
        val patientDao = PatientDao(DatabaseManager.getInstance().acquire())

        // An empty where clause adds no WHERE to the UPDATE, so every row of Patient gets the new
        // value.
        patientDao.database.update(TABLE_PATIENT, 1, values, "", emptyArray())
    }

    /**
     * Counts rows whose HLinkPatientId is not NULL, since count of a column skips NULLs. It
     * returns 0 when the table is empty or the query returns no row.
     */
    fun countPatients(): Int {
        var count = 0
        val countQuery = " select count(HLinkPatientId) from Patient"
        val patientDao = PatientDao(DatabaseManager.getInstance().acquire())

        patientDao.database?.run {
            // use closes the query cursor. count stays 0 if moveToFirst finds no row.
            query(countQuery).use { if (it.moveToFirst()) count = it.getInt(0) }
        }
        return count
    }


    /**
     * Schema text, upgrade statements and static helpers. Each helper opens its own PatientDao
     * instead of sharing one.
     */
    companion object {
        const val TABLE_PATIENT = "Patient"
        private const val TABLE_PATIENT_COPY = "PatientCopy"
        /**
         * The key column, filled by AUTOINCREMENT. toContentValues never writes it, and no listed
         * column maps it into PrescriptionDetails.
         */
        const val CLIENT_ID_COLUMN = "ClientId"
        const val HLINK_PATIENT_ID_COLUMN = "HLinkPatientId"
        const val FIRST_NAME_COLUMN = "FirstName"
        private const val MIDDLE_NAME_COLUMN = "MiddleName"
        const val LAST_NAME_COLUMN = "LastName"
        const val GENDER_COLUMN = "Gender"
        const val GENDER_IDENTITY_COLUMN = "GenderIdentity"
        const val DOB_COLUMN = "DOB"
        const val ADDRESS_LINE1_COLUMN = "AddressLine1"
        const val ADDRESS_LINE2_COLUMN = "AddressLine2"
        const val CITY_COLUMN = "City"
        const val STATE_COLUMN = "State"
        const val ZIP_COLUMN = "Zip"
        const val PHONE_NUMBER_COLUMN = "PhoneNumber"
        const val EMAIL_ADDRESS_COLUMN = "EmailAddress"
        private const val DIAGNOSIS_NAME_COLUMN = "DiagnosisName"
        private const val LENGTH_OF_THERAPY_COLUMN = "LengthOfTherapy"
        private const val SECURITY_PIN_COLUMN = "SecurityPin"
        private const val IS_ACTIVE_COLUMN = "IsActive"
        private const val SYNC_STATUS_COLUMN = "SyncStatus"
        private const val CREATED_DATE_COLUMN = "CreatedDate"
        private const val RESET_PIN_COLUMN = "ResetPin"
        private const val MARKETING_OPT_IN_COLUMN = "MarketingOptIn"
        private const val PATIENT_QINT_ID_COLUMN = "PatientQINTID"
        private const val PATIENT_CRM_ID_COLUMN = "PatientCRMID"
        private const val PATIENT_CRM_SOURCE_COLUMN = "PatientCRMSource"
        private const val DIAGNOSIS_SECONDARY_COLUMN = "Diagnosis_Secondary"
        private const val LENGTH_OF_THERAPY_FROM_COLUMN = "LengthOfTherapy_From"
        private const val ALLOW_VOICE_MAIL_COLUMN = "AllowVoiceMail"
        private const val PHARMACY_NAME_COLUMN = "PharmacyName"
        private const val INSURANCE_TYPE_COLUMN = "InsuranceType"
        private const val OPUS_TOKEN_ID_COLUMN = "OpusTokenId"
        private const val CARE_GIVER_FIRST_NAME_COLUMN = "CareGiverFirstName"
        private const val CARE_GIVER_LAST_NAME_COLUMN = "CareGiverLastName"
        private const val RECEIVE_INJECTION_COLUMN = "ReceiveInjection"
        private const val RISA_PHARMACY_NAME_COLUMN = "RisaPharmacyName"
        private const val PHARMACY_PHONE_NUMBER_COLUMN = "PharmacyPhoneNumber"
        private const val INFUSION_LOCATION_NAME_COLUMN = "InfusionLocationName"
        private const val INFUSION_LOCATION_PHONE_COLUMN = "InfusionLocationPhoneNumber"
        private const val INFUSION_LOCATION_TYPE_COLUMN = "InfusionLocationType"
        private const val DOCTOR_NAME_COLUMN = "DoctorName"
        private const val DOCTOR_PHONE_NUMBER_COLUMN = "DoctorPhoneNumber"
        private const val PRODUCT_ID_COLUMN = "ProductID"
        private const val RISA_DIAGNOSIS_NAME_COLUMN = "RisaDiagnosisName"
        private const val IS_CURRENTLY_TAKING_COLUMN = "IsCurrentlyTaking"
        private const val UPA_DIAGNOSIS_NAME_COLUMN = "UpaDiagnosisName"
        private const val AUTH_PIN_COLUMN = "AuthPin"
        private const val SHOW_REWARD_COLUMN = "showReward"
        private const val CITRATE_FREE_COLUMN = "citrateFree"
        private const val OPEN_ENROLLMENT_PERIOD_COLUMN = "openEnrollmentPeriod"
        private const val SMS_OPT_IN_FLAG_COLUMN = "SMSMMSOptInTreatmentSupportFlag"
        private const val SMS_MOBILE_PHONE_COLUMN = "SMSMMSTreatmentSupportMobilePhoneNumber"
        private const val SMS_OPT_IN_DATE_COLUMN = "SMSMMSOptInDateTreatmentSupport"
        private const val CURRENTLY_TAKING_MULTI_OPTION_COLUMN = "isCurrentlyTakingMultiOption"
        private const val LAST_COMPLETED_TREATMENT_COLUMN = "LastCompletedTreatment"
        private const val LAST_COMPLETED_TREATMENT_DATE_COLUMN = "LastCompletedTreatmentDate"
        private const val MARKET_ACCESS_SCENARIO_COLUMN = "MarketAccessScenario"
        private const val IS_SHOW_EIMP_ONETIME_PUSH_COLUMN = "IsShowEimpOnetimePush"
        private const val FORMULARY_NOTIFICATION_DATE_COLUMN = "FormularyNotificationDate"
        private const val FORMULARY_EFFECTIVE_DATE_COLUMN = "FormularyEffectiveDate"
        private const val LIVE_CHAT_INTERACTED_DATE_COLUMN = "LiveChatInteractedDate"
        private const val APP_UPGRADED_DATE_COLUMN = "AppUpgradedDate"
        private const val APP_UPGRADED_VERSION_COLUMN = "AppUpgradedVersion"

        /**
         * Each ADD statement adds one column to an existing Patient table. SQLite rejects ADD
         * COLUMN for a name that already exists, so statements for columns already in
         * CREATE_PATIENT_TABLE_SQL must not run on a table built from it.
         */
        const val ADD_SMS_OPT_IN_DATE_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $SMS_OPT_IN_DATE_COLUMN DATETIME"

        const val ADD_SMS_MOBILE_PHONE_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $SMS_MOBILE_PHONE_COLUMN VARCHAR"

        const val ADD_SMS_OPT_IN_FLAG_SQL =
            "ALTER TABLE $TABLE_PATIENT add column $SMS_OPT_IN_FLAG_COLUMN VARCHAR"

        const val ADD_OPEN_ENROLLMENT_PERIOD_SQL =
            "ALTER TABLE $TABLE_PATIENT add column $OPEN_ENROLLMENT_PERIOD_COLUMN VARCHAR"

        const val ADD_CITRATE_FREE_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $CITRATE_FREE_COLUMN VARCHAR"

        const val ADD_SHOW_REWARD_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $SHOW_REWARD_COLUMN VARCHAR"

        const val ADD_AUTH_PIN_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $AUTH_PIN_COLUMN VARCHAR"

        const val ADD_UPA_DIAGNOSIS_NAME_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $UPA_DIAGNOSIS_NAME_COLUMN INTEGER"

        const val ADD_IS_CURRENTLY_TAKING_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $IS_CURRENTLY_TAKING_COLUMN INTEGER"

        const val ADD_RISA_DIAGNOSIS_NAME_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $RISA_DIAGNOSIS_NAME_COLUMN INTEGER"

        const val ADD_PRODUCT_ID_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $PRODUCT_ID_COLUMN VARCHAR"

        const val ADD_DOCTOR_PHONE_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $DOCTOR_PHONE_NUMBER_COLUMN VARCHAR"

        const val ADD_DOCTOR_NAME_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $DOCTOR_NAME_COLUMN VARCHAR"

        const val ADD_PHARMACY_PHONE_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $PHARMACY_PHONE_NUMBER_COLUMN VARCHAR"

        const val ADD_RISA_PHARMACY_NAME_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $RISA_PHARMACY_NAME_COLUMN VARCHAR"

        const val ADD_CURRENTLY_TAKING_MULTI_OPTION_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $CURRENTLY_TAKING_MULTI_OPTION_COLUMN VARCHAR"

        const val ADD_LAST_COMPLETED_TREATMENT_DATE_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $LAST_COMPLETED_TREATMENT_DATE_COLUMN VARCHAR"

        const val ADD_LAST_COMPLETED_TREATMENT_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $LAST_COMPLETED_TREATMENT_COLUMN VARCHAR"

        const val ADD_INFUSION_LOCATION_PHONE_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $INFUSION_LOCATION_PHONE_COLUMN VARCHAR"

        const val ADD_INFUSION_LOCATION_TYPE_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $INFUSION_LOCATION_TYPE_COLUMN VARCHAR"

        const val ADD_INFUSION_LOCATION_NAME_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $INFUSION_LOCATION_NAME_COLUMN VARCHAR"

        const val ADD_RECEIVE_INJECTION_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $RECEIVE_INJECTION_COLUMN VARCHAR"

        const val ADD_MARKET_ACCESS_SCENARIO_SQL =
            "ALTER TABLE $TABLE_PATIENT add column $MARKET_ACCESS_SCENARIO_COLUMN VARCHAR"

        const val ADD_IS_SHOW_EIMP_ONETIME_PUSH_SQL =
            "ALTER TABLE $TABLE_PATIENT add column $IS_SHOW_EIMP_ONETIME_PUSH_COLUMN INTEGER"

        const val ADD_FORMULARY_NOTIFICATION_DATE_SQL =
            "ALTER TABLE $TABLE_PATIENT add column $FORMULARY_NOTIFICATION_DATE_COLUMN VARCHAR"

        const val ADD_FORMULARY_EFFECTIVE_DATE_SQL =
            "ALTER TABLE $TABLE_PATIENT add column $FORMULARY_EFFECTIVE_DATE_COLUMN VARCHAR"

        const val ADD_LIVE_CHAT_INTERACTED_DATE_SQL =
            "ALTER TABLE $TABLE_PATIENT add column $LIVE_CHAT_INTERACTED_DATE_COLUMN VARCHAR"

        const val ADD_APP_UPGRADED_DATE_SQL =
            "ALTER TABLE $TABLE_PATIENT add column $APP_UPGRADED_DATE_COLUMN VARCHAR"

        const val ADD_APP_UPGRADED_VERSION_SQL =
            "ALTER TABLE $TABLE_PATIENT add column $APP_UPGRADED_VERSION_COLUMN VARCHAR"

        /**
         * This and the other ALTERs for columns missing from CREATE_PATIENT_TABLE_SQL must run on
         * new tables too, or readRows throws when it looks up those columns.
         */
        const val ADD_GENDER_IDENTITY_SQL =
            "ALTER TABLE $TABLE_PATIENT add column $GENDER_IDENTITY_COLUMN VARCHAR"

        /**
         * The DEFAULT fills 0 into rows that already exist when the column is added. The other
         * added columns start as NULL.
         */
        const val ADD_DIAGNOSIS_SECONDARY_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $DIAGNOSIS_SECONDARY_COLUMN INTEGER DEFAULT 0"

        const val ADD_LENGTH_OF_THERAPY_FROM_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $LENGTH_OF_THERAPY_FROM_COLUMN VARCHAR"

        const val ADD_ALLOW_VOICE_MAIL_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $ALLOW_VOICE_MAIL_COLUMN INTEGER"

        const val ADD_ADDRESS_LINE2_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $ADDRESS_LINE2_COLUMN VARCHAR"

        const val ADD_PHARMACY_NAME_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $PHARMACY_NAME_COLUMN VARCHAR"

        const val ADD_INSURANCE_TYPE_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $INSURANCE_TYPE_COLUMN VARCHAR"

        const val ADD_OPUS_TOKEN_ID_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $OPUS_TOKEN_ID_COLUMN VARCHAR"

        const val ADD_CARE_GIVER_FIRST_NAME_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $CARE_GIVER_FIRST_NAME_COLUMN VARCHAR"

        const val ADD_CARE_GIVER_LAST_NAME_SQL =
        "ALTER TABLE $TABLE_PATIENT add column $CARE_GIVER_LAST_NAME_COLUMN VARCHAR"

        /**
         * Column order here does not matter to the DAO, which looks columns up by name. SyncStatus
         * has no default, so a row inserted without it holds NULL there.
         */
        const val CREATE_PATIENT_TABLE_SQL = "CREATE TABLE $TABLE_PATIENT " +
                "($CLIENT_ID_COLUMN INTEGER PRIMARY KEY  " +
                "AUTOINCREMENT  NOT NULL ," +
                " $HLINK_PATIENT_ID_COLUMN TEXT," +
                " $FIRST_NAME_COLUMN TEXT," +
                " $MIDDLE_NAME_COLUMN TEXT," +
                " $LAST_NAME_COLUMN TEXT," +
                " $GENDER_COLUMN TEXT," +
                " $DOB_COLUMN INTEGER," +
                " $ADDRESS_LINE1_COLUMN TEXT," +
                " ${ADDRESS_LINE2_COLUMN} TEXT," +
                " $CITY_COLUMN TEXT," +
                " $STATE_COLUMN TEXT," +
                " $ZIP_COLUMN TEXT," +
                " $PHONE_NUMBER_COLUMN TEXT," +
                " $EMAIL_ADDRESS_COLUMN TEXT," +
                " $DIAGNOSIS_NAME_COLUMN INTEGER," +
                " $LENGTH_OF_THERAPY_COLUMN INTEGER," +
                " $SECURITY_PIN_COLUMN TEXT," +
                " $IS_ACTIVE_COLUMN INTEGER," +
                " $SYNC_STATUS_COLUMN INTEGER," +
                " $CREATED_DATE_COLUMN INTEGER," +
                " $MARKETING_OPT_IN_COLUMN INTEGER," +
                " $PATIENT_QINT_ID_COLUMN TEXT," +
                " $PATIENT_CRM_ID_COLUMN TEXT," +
                " $PATIENT_CRM_SOURCE_COLUMN TEXT," +
                " $DIAGNOSIS_SECONDARY_COLUMN INTEGER," +
                " $LENGTH_OF_THERAPY_FROM_COLUMN TEXT," +
                " $PHARMACY_NAME_COLUMN TEXT," +
                " $INSURANCE_TYPE_COLUMN TEXT," +
                " $OPUS_TOKEN_ID_COLUMN TEXT," +
                " $ALLOW_VOICE_MAIL_COLUMN INTEGER," +
                " $CARE_GIVER_FIRST_NAME_COLUMN TEXT," +
                " $CARE_GIVER_LAST_NAME_COLUMN TEXT," +
                " $RECEIVE_INJECTION_COLUMN TEXT," +
                " $RISA_PHARMACY_NAME_COLUMN TEXT," +
                " $PHARMACY_PHONE_NUMBER_COLUMN TEXT," +
                " $INFUSION_LOCATION_NAME_COLUMN TEXT," +
                " $INFUSION_LOCATION_PHONE_COLUMN TEXT," +
                " $INFUSION_LOCATION_TYPE_COLUMN TEXT," +
                " $DOCTOR_NAME_COLUMN TEXT," +
                " $DOCTOR_PHONE_NUMBER_COLUMN TEXT," +
                " $PRODUCT_ID_COLUMN TEXT," +
                " $RISA_DIAGNOSIS_NAME_COLUMN INTEGER," +
                " $IS_CURRENTLY_TAKING_COLUMN INTEGER," +
                " $UPA_DIAGNOSIS_NAME_COLUMN INTEGER," +
                " $AUTH_PIN_COLUMN TEXT," +
                " $SHOW_REWARD_COLUMN TEXT," +
                " ${CITRATE_FREE_COLUMN} TEXT," +
                " ${OPEN_ENROLLMENT_PERIOD_COLUMN} TEXT," +
                " ${SMS_OPT_IN_FLAG_COLUMN} TEXT," +
                " ${SMS_MOBILE_PHONE_COLUMN} TEXT," +
                " ${CURRENTLY_TAKING_MULTI_OPTION_COLUMN} TEXT," +
                " ${SMS_OPT_IN_DATE_COLUMN} INTEGER," +
                " $LAST_COMPLETED_TREATMENT_COLUMN TEXT," +
                " $LAST_COMPLETED_TREATMENT_DATE_COLUMN TEXT," +
                " $RESET_PIN_COLUMN INTEGER DEFAULT 0) "


        // The copy table, copy, drop and rename statements rebuild the patient table during an upgrade
        const val CREATE_PATIENT_COPY_TABLE_SQL = "CREATE TABLE $TABLE_PATIENT_COPY " +
                "($CLIENT_ID_COLUMN INTEGER PRIMARY KEY  " +
                "AUTOINCREMENT  NOT NULL ," +
                " $HLINK_PATIENT_ID_COLUMN TEXT," +
                " $FIRST_NAME_COLUMN TEXT," +
                " $MIDDLE_NAME_COLUMN TEXT," +
                " $LAST_NAME_COLUMN TEXT," +
                " $GENDER_COLUMN TEXT," +
                " $DOB_COLUMN INTEGER," +
                " $ADDRESS_LINE1_COLUMN TEXT," +
                " ${ADDRESS_LINE2_COLUMN} TEXT," +
                " $CITY_COLUMN TEXT," +
                " $STATE_COLUMN TEXT," +
                " $ZIP_COLUMN TEXT," +
                " $PHONE_NUMBER_COLUMN TEXT," +
                " $EMAIL_ADDRESS_COLUMN TEXT," +
                " $DIAGNOSIS_NAME_COLUMN INTEGER," +
                " $LENGTH_OF_THERAPY_COLUMN INTEGER," +
                " $SECURITY_PIN_COLUMN TEXT," +
                " $IS_ACTIVE_COLUMN INTEGER," +
                " $SYNC_STATUS_COLUMN INTEGER," +
                " $CREATED_DATE_COLUMN INTEGER," +
                " $MARKETING_OPT_IN_COLUMN INTEGER," +
                " $PATIENT_QINT_ID_COLUMN TEXT," +
                " $PATIENT_CRM_ID_COLUMN TEXT," +
                " $PATIENT_CRM_SOURCE_COLUMN TEXT," +
                " $DIAGNOSIS_SECONDARY_COLUMN INTEGER," +
                " $LENGTH_OF_THERAPY_FROM_COLUMN TEXT," +
                " $PHARMACY_NAME_COLUMN TEXT," +
                " $INSURANCE_TYPE_COLUMN TEXT," +
                " $OPUS_TOKEN_ID_COLUMN TEXT," +
                " $ALLOW_VOICE_MAIL_COLUMN INTEGER," +
                " $CARE_GIVER_FIRST_NAME_COLUMN TEXT," +
                " $CARE_GIVER_LAST_NAME_COLUMN TEXT," +
                " $RECEIVE_INJECTION_COLUMN TEXT," +
                " $RISA_PHARMACY_NAME_COLUMN TEXT," +
                " $PHARMACY_PHONE_NUMBER_COLUMN TEXT," +
                " $INFUSION_LOCATION_NAME_COLUMN TEXT," +
                " $INFUSION_LOCATION_PHONE_COLUMN TEXT," +
                " $INFUSION_LOCATION_TYPE_COLUMN TEXT," +
                " $DOCTOR_NAME_COLUMN TEXT," +
                " $DOCTOR_PHONE_NUMBER_COLUMN TEXT," +
                " $PRODUCT_ID_COLUMN TEXT," +
                " $RISA_DIAGNOSIS_NAME_COLUMN INTEGER," +
                " $IS_CURRENTLY_TAKING_COLUMN INTEGER," +
                " $UPA_DIAGNOSIS_NAME_COLUMN INTEGER," +
                " $AUTH_PIN_COLUMN TEXT," +
                " $SHOW_REWARD_COLUMN TEXT," +
                " ${CITRATE_FREE_COLUMN} TEXT," +
                " ${OPEN_ENROLLMENT_PERIOD_COLUMN} TEXT," +
                " ${SMS_OPT_IN_FLAG_COLUMN} TEXT," +
                " ${SMS_MOBILE_PHONE_COLUMN} TEXT," +
                " ${CURRENTLY_TAKING_MULTI_OPTION_COLUMN} TEXT," +
                " ${SMS_OPT_IN_DATE_COLUMN} INTEGER," +
                " $LAST_COMPLETED_TREATMENT_COLUMN TEXT," +
                " $LAST_COMPLETED_TREATMENT_DATE_COLUMN TEXT," +
                " $RESET_PIN_COLUMN INTEGER DEFAULT 0) "


        /**
         * Run in order: CREATE_PATIENT_COPY_TABLE_SQL, then this, then DROP_PATIENT_TABLE_SQL,
         * then RENAME_PATIENT_COPY_SQL. Selecting NULL for ClientId lets AUTOINCREMENT assign new
         * ids in the copy. Only the listed columns are copied, so columns added by later ALTERs
         * are not carried over and must be added again after the rename.
         */
        const val COPY_PATIENT_DATA_SQL = "INSERT INTO \'$TABLE_PATIENT_COPY\'" +
                "($CLIENT_ID_COLUMN,$HLINK_PATIENT_ID_COLUMN,$FIRST_NAME_COLUMN,$MIDDLE_NAME_COLUMN,$LAST_NAME_COLUMN," +
                "$GENDER_COLUMN,$DOB_COLUMN,$ADDRESS_LINE1_COLUMN,$ADDRESS_LINE2_COLUMN," +
                "$CITY_COLUMN,$STATE_COLUMN,$ZIP_COLUMN,$PHONE_NUMBER_COLUMN,$EMAIL_ADDRESS_COLUMN," +
                "$DIAGNOSIS_NAME_COLUMN,$LENGTH_OF_THERAPY_COLUMN,$SECURITY_PIN_COLUMN,$IS_ACTIVE_COLUMN," +
                "$SYNC_STATUS_COLUMN,$CREATED_DATE_COLUMN,$MARKETING_OPT_IN_COLUMN,$PATIENT_QINT_ID_COLUMN," +
                "$PATIENT_CRM_ID_COLUMN,$PATIENT_CRM_SOURCE_COLUMN,$DIAGNOSIS_SECONDARY_COLUMN," +
                "$LENGTH_OF_THERAPY_FROM_COLUMN,$PHARMACY_NAME_COLUMN,$INSURANCE_TYPE_COLUMN," +
                "$OPUS_TOKEN_ID_COLUMN,$ALLOW_VOICE_MAIL_COLUMN," +
                "$CARE_GIVER_FIRST_NAME_COLUMN,$CARE_GIVER_LAST_NAME_COLUMN,$RECEIVE_INJECTION_COLUMN," +
                "$RISA_PHARMACY_NAME_COLUMN,$PHARMACY_PHONE_NUMBER_COLUMN," +
                "$INFUSION_LOCATION_NAME_COLUMN," +
                "$INFUSION_LOCATION_PHONE_COLUMN," +
                "$INFUSION_LOCATION_TYPE_COLUMN," +
                "$DOCTOR_NAME_COLUMN," +
                "$DOCTOR_PHONE_NUMBER_COLUMN," +
                "$PRODUCT_ID_COLUMN," +
                "$RISA_DIAGNOSIS_NAME_COLUMN," +
                "$IS_CURRENTLY_TAKING_COLUMN," +
                "$UPA_DIAGNOSIS_NAME_COLUMN," +
                "$AUTH_PIN_COLUMN," +
                "$SHOW_REWARD_COLUMN," +
                "$CITRATE_FREE_COLUMN," +
                "$OPEN_ENROLLMENT_PERIOD_COLUMN," +
                "$SMS_OPT_IN_FLAG_COLUMN," +
                "$SMS_MOBILE_PHONE_COLUMN," +
                "$CURRENTLY_TAKING_MULTI_OPTION_COLUMN," +
                "$SMS_OPT_IN_DATE_COLUMN," +
                "$LAST_COMPLETED_TREATMENT_COLUMN," +
                "$LAST_COMPLETED_TREATMENT_DATE_COLUMN," +
                "$RESET_PIN_COLUMN" +
                ") SELECT NULL AS ClientId, " +
                "$HLINK_PATIENT_ID_COLUMN,$FIRST_NAME_COLUMN,$MIDDLE_NAME_COLUMN,$LAST_NAME_COLUMN," +
                "$GENDER_COLUMN,$DOB_COLUMN,$ADDRESS_LINE1_COLUMN,$ADDRESS_LINE2_COLUMN," +
                "$CITY_COLUMN,$STATE_COLUMN,$ZIP_COLUMN,$PHONE_NUMBER_COLUMN,$EMAIL_ADDRESS_COLUMN," +
                "$DIAGNOSIS_NAME_COLUMN,$LENGTH_OF_THERAPY_COLUMN,$SECURITY_PIN_COLUMN,$IS_ACTIVE_COLUMN," +
                "$SYNC_STATUS_COLUMN,$CREATED_DATE_COLUMN,$MARKETING_OPT_IN_COLUMN,$PATIENT_QINT_ID_COLUMN," +
                "$PATIENT_CRM_ID_COLUMN,$PATIENT_CRM_SOURCE_COLUMN,$DIAGNOSIS_SECONDARY_COLUMN," +
                "$LENGTH_OF_THERAPY_FROM_COLUMN,$PHARMACY_NAME_COLUMN,$INSURANCE_TYPE_COLUMN," +
                "$OPUS_TOKEN_ID_COLUMN,$ALLOW_VOICE_MAIL_COLUMN," +
                "$CARE_GIVER_FIRST_NAME_COLUMN,$CARE_GIVER_LAST_NAME_COLUMN,$RECEIVE_INJECTION_COLUMN," +
                "$RISA_PHARMACY_NAME_COLUMN,$PHARMACY_PHONE_NUMBER_COLUMN," +
                "$INFUSION_LOCATION_NAME_COLUMN," +
                "$INFUSION_LOCATION_PHONE_COLUMN," +
                "$INFUSION_LOCATION_TYPE_COLUMN," +
                "$DOCTOR_NAME_COLUMN," +
                "$DOCTOR_PHONE_NUMBER_COLUMN," +
                "$PRODUCT_ID_COLUMN," +
                "$RISA_DIAGNOSIS_NAME_COLUMN," +
                "$IS_CURRENTLY_TAKING_COLUMN," +
                "$UPA_DIAGNOSIS_NAME_COLUMN," +
                "$AUTH_PIN_COLUMN," +
                "$SHOW_REWARD_COLUMN," +
                "$CITRATE_FREE_COLUMN," +
                "$OPEN_ENROLLMENT_PERIOD_COLUMN," +
                "$SMS_OPT_IN_FLAG_COLUMN," +
                "$SMS_MOBILE_PHONE_COLUMN," +
                "$CURRENTLY_TAKING_MULTI_OPTION_COLUMN," +
                "$SMS_OPT_IN_DATE_COLUMN," +
                "$LAST_COMPLETED_TREATMENT_COLUMN," +
                "$LAST_COMPLETED_TREATMENT_DATE_COLUMN," +
                "$RESET_PIN_COLUMN" + " FROM \'$TABLE_PATIENT\'"

        /**
         * IF EXISTS lets this run even when Patient is already gone, so no error stops the rebuild
         * here.
         */
        const val DROP_PATIENT_TABLE_SQL = "DROP TABLE IF EXISTS \'$TABLE_PATIENT\'"
        /**
         * Must run after the drop, since the name Patient has to be free for the rename.
         */
        const val RENAME_PATIENT_COPY_SQL = "ALTER TABLE \'$TABLE_PATIENT_COPY\' RENAME TO \'$TABLE_PATIENT\'"

        @JvmStatic
        val unsyncedPatient: PrescriptionDetails?
            @Synchronized get() {
                val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
                val patients = patientDao.selectWhere("$SYNC_STATUS_COLUMN = 0", "")
                if (null != patients && patients.isNotEmpty()) {
                    // Throws NullPointerException if ViewState has no instance, and this happens
                    // only after a row was found.
                    val model = ViewState.peekInstance()!!
                    val patientDetails = patients[0]
                    model.appSession = patientDetails
                    return patients[0]
                }
                return null
            }

        /**
         * Loads the first row returned with no filter and makes it the session's appSession. It
         * returns null and leaves appSession untouched when the table is empty.
         */
        @JvmStatic
        val patient: PrescriptionDetails?
            @Synchronized get() {
                val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
                val patients = patientDao.selectWhere("", "")
                if (null != patients && patients.isNotEmpty()) {
                    val model = ViewState.peekInstance()!!
                    val patientDetails = patients[0]
                    model.appSession = patientDetails
                    return patientDetails
                }
                return null
            }

        /**
         * Same effect as the patient getter without returning the row. The cast to ArrayList
         * throws ClassCastException if selectAll returns another List type.
         */
        @JvmStatic
        fun loadPatientData() {
            val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
            val patients = patientDao.selectAll("") as ArrayList<PrescriptionDetails?>

            if (patients.isNotEmpty()) {
                val model = ViewState.peekInstance()!!
                val patientDetails = patients[0]
                model.appSession = patientDetails
            }
        }

        /**
         * An alias for loadPatientData.
         */
        @JvmStatic
        fun loadPatient() = loadPatientData()

        /**
         * Applies the given values to every row, since the where clause is empty. A null argument
         * does nothing.
         */
        @JvmStatic
        fun updatePatient(contentValues: ContentValues?) {
            if (null != contentValues) {
                val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
                patientDao.database.update(TABLE_PATIENT, 1, contentValues, "", arrayOf())
            }
        }

        /**
         * Stores 1 for synced and 0 for not synced in all rows. 0 is the value unsyncedPatient
         * selects on.
         */
        @JvmStatic
        fun updateSyncStatus(isSynced: Boolean) {
            val contentValues = ContentValues()
            contentValues.put(SYNC_STATUS_COLUMN, if (isSynced) 1 else 0)
            val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
            patientDao.database.update(TABLE_PATIENT, 1, contentValues, "", arrayOf())
        }

        /**
         * Stores the fixed code "01" in showReward and marks all rows as synced.
         */
        @JvmStatic
        fun markRewardSynced() {
            val contentValues = ContentValues()
            contentValues.put(SHOW_REWARD_COLUMN, "01")
            contentValues.put(SYNC_STATUS_COLUMN, 1)
            val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
            patientDao.database.update(TABLE_PATIENT, 1, contentValues, "", arrayOf())
        }

        /**
         * Stores one of two fixed codes in showReward, chosen by isOptIn, and 1 or 0 in
         * SyncStatus. getShowReward reads the code back through strength.
         */
        @JvmStatic
        fun updateRewardStatus(isOptIn: Boolean, isSynced: Boolean) {
            val contentValues = ContentValues()
            contentValues.put(SHOW_REWARD_COLUMN, if (isOptIn) "61" else "121")
            val syncStatus: Int = if (isSynced) 1 else 0
            contentValues.put(SYNC_STATUS_COLUMN, syncStatus)
            val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
            patientDao.database.update(TABLE_PATIENT, 1, contentValues, "", arrayOf())
        }

        /**
         * Overwrites ReceiveInjection in every row, and null clears it. readRows maps this column
         * to fax.
         */
        @JvmStatic
        fun updateReceiveInjection(receiveInjection: String?) {
            val contentValues = ContentValues()
            contentValues.put(RECEIVE_INJECTION_COLUMN, receiveInjection)
            PatientDao(DatabaseManager.getInstance().acquire()).database.update(TABLE_PATIENT, 1,
                    contentValues, "", emptyArray())
        }

        /**
         * Overwrites PatientCRMID in all rows. The patientCrmId getter reads it back as
         * referenceId.
         */
        @JvmStatic
        fun updatePatientCrmId(patientCrmId: String?) {
            val contentValues = ContentValues()
            contentValues.put(PATIENT_CRM_ID_COLUMN, patientCrmId)
            PatientDao(DatabaseManager.getInstance().acquire()).database.update(TABLE_PATIENT, 1,
                    contentValues, "", emptyArray())
        }

        /**
         * Overwrites OpusTokenId in every row. The opusTokenId getter reads it back through
         * clinicName.
         */
        @JvmStatic
        fun updateOpusTokenId(tokenId: String?) {
            val contentValues = ContentValues()
            contentValues.put(OPUS_TOKEN_ID_COLUMN, tokenId)
            PatientDao(DatabaseManager.getInstance().acquire()).database.update(TABLE_PATIENT, 1,
                    contentValues, "", emptyArray())
        }

        /**
         * Writes the enrollment value and the sync flag in one update, so both change together.
         * With isSynced false the row becomes visible to unsyncedPatient.
         */
        @JvmStatic
        fun updateEnrollmentPeriod(enrollmentPeriod: String?, isSynced: Boolean) {
            val contentValues = ContentValues()
            contentValues.put(OPEN_ENROLLMENT_PERIOD_COLUMN, enrollmentPeriod)

            val syncStatus: Int = if (isSynced) 1 else 0
            contentValues.put(SYNC_STATUS_COLUMN, syncStatus)

            PatientDao(DatabaseManager.getInstance().acquire()).database.update(TABLE_PATIENT, 1,
                    contentValues, "", emptyArray())
        }

        /**
         * Reads the first row, replaces appSession with it as a side effect and returns its
         * referenceId, which readRows fills from PatientCRMID. It returns null when there are no
         * rows and throws if ViewState has no instance.
         */
        @JvmStatic
        val patientCrmId: String?
            get() {
                val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
                val patients = patientDao.selectWhere("", "")
                return if (null != patients && patients.isNotEmpty()) {
                    ViewState.peekInstance()!!.appSession = patients[0]
                    patients[0]!!.referenceId
                } else {
                    null
                }
            }

        /**
         * Returns nextRefillDate, which readRows fills from LengthOfTherapy_From, and also
         * replaces appSession with the first row.
         */
        fun getLengthOfTherapyFrom(): String? {
            val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
            val patients = patientDao.selectWhere("", "")
            return if (null != patients && patients.isNotEmpty()) {
                ViewState.peekInstance()!!.appSession = patients[0]
                patients[0]!!.nextRefillDate
            } else {
                null
            }
        }

        /**
         * Returns strength, which readRows fills from showReward, so this yields the codes written
         * by markRewardSynced and updateRewardStatus. It also replaces appSession with the first
         * row.
         */
        fun getShowReward(): String? {
            val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
            val patients = patientDao.selectWhere("", "")
            return if (null != patients && patients.isNotEmpty()) {
                ViewState.peekInstance()!!.appSession = patients[0]
                patients[0]!!.strength
            } else {
                null
            }
        }

        /**
         * Returns clinicName, filled from OpusTokenId, and replaces appSession with the first row
         * as a side effect. It returns null when the table is empty.
         */
        @JvmStatic
        val opusTokenId: String?
            get() {
                val patientDao = PatientDao(DatabaseManager.getInstance().acquire())
                val patients = patientDao.selectWhere("", "")
                return if (null != patients && patients.isNotEmpty()) {
                    ViewState.peekInstance()!!.appSession = patients[0]
                    patients[0]!!.clinicName
                } else {
                    null
                }
            }
    }
}
