/*
 * Maps one row of the SQLite table Patient, through Room, onto a mutable Kotlin data class that
 * other code reads, edits and writes back. Each property's column name comes from its ColumnInfo
 * string, not the property name, so renaming a property keeps the schema, while editing a name
 * string changes the column and needs a Room migration. Every column except the key is nullable,
 * so readers must handle null for any field. Some timestamps are held as Long and others as
 * String, and the code shows no conversion between them.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because the key is autoGenerate with a non-null Int, inserting an instance whose id is 0 lets
 * SQLite assign the next ClientId, while any other id is written as given. The =-1 values on
 * diagnosisName, diagnosisSecondary, currentlyTaking, risaDiagnosisName and upaDiagnosisName are
 * Kotlin constructor defaults only. They fill in when a caller omits those arguments, but they add
 * no SQL default, and an explicit null still stores null. ResetPin is the only column with a
 * schema default ('0'), which SQLite applies only when an insert leaves that column out. Being a
 * data class, equals and copy cover all properties, so two rows differing only in id are not
 * equal.
 */
@Entity(tableName = "Patient")
data class PatientEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ClientId") var id: Int,
    @ColumnInfo(name = "HLinkPatientId") var hLinkPatientId: String?,
    @ColumnInfo(name = "FirstName") var patientFirstName: String?,
    @ColumnInfo(name = "MiddleName") var middleName: String?,
    @ColumnInfo(name = "LastName") var patientLastName: String?,
    @ColumnInfo(name = "Gender") var gender: String?,
    @ColumnInfo(name = "GenderIdentity") var genderIdentity: String?,
    @ColumnInfo(name = "DOB") var dob: Long?,
    @ColumnInfo(name = "AddressLine1") var addressLine: String?,
    @ColumnInfo(name = "AddressLine2") var addressLine2: String?,
    @ColumnInfo(name = "City") var city: String?,
    @ColumnInfo(name = "State") var state: String?,
    @ColumnInfo(name = "Zip") var zip: String?,
    @ColumnInfo(name = "PhoneNumber") var phoneNumber: String?,
    @ColumnInfo(name = "EmailAddress") var emailAddress: String?,
    @ColumnInfo(name = "DiagnosisName") var diagnosisName: Int? =-1,
    @ColumnInfo(name = "SecurityPin") var securityPin: String?,
    @ColumnInfo(name = "IsActive") var isActiveUser: Int?,
    @ColumnInfo(name = "CreatedDate") var createdDate: Long?,
    @ColumnInfo(name = "ResetPin", defaultValue = "0") var isResetPin: Int?,
    @ColumnInfo(name = "MarketingOptIn") var marketingOptIn: Long?,
    @ColumnInfo(name = "PatientCRMID") var patientCRMID: String?,
    @ColumnInfo(name = "PatientCRMSource") var patientCRMSource: String?,
    @ColumnInfo(name = "PatientQINTID") var patientQINTID: String?,
    @ColumnInfo(name = "Diagnosis_Secondary") var diagnosisSecondary: Int? =-1,
    @ColumnInfo(name = "LengthOfTherapy_From") var lengthOfTherapyFrom: String?,
    @ColumnInfo(name = "LengthOfTherapy") var lengthOfTherapy: Int?,
    @ColumnInfo(name = "AllowVoiceMail") var allowVoiceMail: Int?,
    @ColumnInfo(name = "PharmacyName") var pharmacyName: String?,
    @ColumnInfo(name = "InsuranceType") var insuranceType: String?,
    @ColumnInfo(name = "OpusTokenId") var opusTokenId: String?,
    @ColumnInfo(name = "CareGiverFirstName") var careGiverFirstName: String?,
    @ColumnInfo(name = "CareGiverLastName") var careGiverLastName: String?,
    @ColumnInfo(name = "ReceiveInjection") var receiveInjection: String?,
    @ColumnInfo(name = "RisaPharmacyName") var risaPharmacyName: String?,
    @ColumnInfo(name = "PharmacyPhoneNumber") var pharmacyPhoneNumber: String?,
    @ColumnInfo(name = "InfusionLocationName") var risaInfusionLocationName: String?,
    @ColumnInfo(name = "InfusionLocationPhoneNumber") var infusionLocationPhoneNumber: String?,
    @ColumnInfo(name = "InfusionLocationType") var infusionLocationType: String?,
    @ColumnInfo(name = "DoctorName") var doctorName: String?,
    @ColumnInfo(name = "DoctorPhoneNumber") var doctorPhoneNumber: String?,
    @ColumnInfo(name = "citrateFree") var citrateFreeUser: String?,
    @ColumnInfo(name = "ProductID") var productID: String?,
    @ColumnInfo(name = "IsCurrentlyTaking") var currentlyTaking: Int? =-1,
    @ColumnInfo(name = "AuthPin") var authPin: String?,
    @ColumnInfo(name = "showReward") var showReward: String?,
    @ColumnInfo(name = "openEnrollmentPeriod") var openEnrollmentPeriod: String?,
    @ColumnInfo(name = "SMSMMSOptInDateTreatmentSupport") var sMSMMSOptInDateTreatmentSupport: Long?,
    @ColumnInfo(name = "SMSMMSOptInTreatmentSupportFlag") var sMSMMSOptInTreatmentSupportFlag: String?,
    @ColumnInfo(name = "SMSMMSTreatmentSupportMobilePhoneNumber") var sMSMMSTreatmentSupportMobilePhoneNumber: String?,
    @ColumnInfo(name = "isCurrentlyTakingMultiOption") var currentlyTakingMultiOption: String?,
    @ColumnInfo(name = "LastCompletedTreatment") var lastCompletedTreatment: String?,
    @ColumnInfo(name = "LastCompletedTreatmentDate") var dateOfLastTreatment: String?,
    @ColumnInfo(name = "RisaDiagnosisName") var risaDiagnosisName: Int? =-1,
    @ColumnInfo(name = "UpaDiagnosisName") var upaDiagnosisName: Int? =-1,
    @ColumnInfo(name = "SyncStatus") var syncStatus: Int?,
    @ColumnInfo(name = "MarketAccessScenario") var marketAccessScenario: String?,
    @ColumnInfo(name = "IsShowEimpOnetimePush") var isShowEimpOnetimePush: Int?,
    @ColumnInfo(name = "FormularyEffectiveDate" ) var formularyEffectiveDate: String?,
    @ColumnInfo(name = "FormularyNotificationDate" ) var formularyNotificationDate: String?,
    @ColumnInfo(name = "LiveChatInteractedDate" ) var liveChatInteractedDate: String?,
    @ColumnInfo(name = "AppUpgradedVersion" ) var appUpgradedVersion: String?,
    @ColumnInfo(name = "AppUpgradedDate" ) var appUpgradedDate: String?,
)
