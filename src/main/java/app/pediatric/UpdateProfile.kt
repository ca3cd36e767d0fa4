/*
 * Holds a profile update as one flat Kotlin value whose properties Moshi maps to and from a JSON
 * object by the key named in each annotation. Consumer, address, phone, pharmacy, pediatric
 * patient and doctor details are separate types carried as nullable properties, while dates,
 * identifiers and most indicators are plain strings.
 */
package app.pediatric

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so UpdateProfile() builds an empty instance and
 * copy(...) can set just the parts being changed. The field: use-site target puts each Json
 * annotation on the backing field rather than on the constructor parameter. JSON keys do not
 * always follow property names: consumerSpecialtyPharmacy uses UpdatePharmacyDetails,
 * isMarketingOptIn uses MarketingOptInFlag, and infusionLocationNameID uses InfusionlocationnameID
 * with its lower-case letters, so a rename must keep each key string exact. Only the three opt-in
 * flags are Boolean; values such as isNewRebatePortalUser and showReward are strings.
 */
data class UpdateProfile(
        @field:Json(name = "UpdateConsumerDetails")
        val updateConsumerDetails: UpdateConsumerDetails? = null,
        @field:Json(name = "UpdateAddressDetails")
        val updateAddressDetails: UpdateAddressDetails? = null,
        @field:Json(name = "UpdatePhoneNumberDetails")
        val updatePhoneNumberDetails: UpdatePhoneNumberDetails? = null,
        @field:Json(name = "UpdatePharmacyDetails")
        val consumerSpecialtyPharmacy: ConsumerSpecialtyPharmacy? = null,
        @field:Json(name = "PrimaryIndicationID")
        val primaryIndicationID: String? = null,
        @field:Json(name = "SecondaryIndicationID")
        val secondaryIndicationID: String? = null,
        @field:Json(name = "TherapyStartDate")
        val therapyStartDate: String? = null,
        @field:Json(name = "InjectionDeviceID")
        val injectionDeviceID: String? = null,
        @field:Json(name = "UserName")
        val userName: String? = null,
        @field:Json(name = "OpusTokenId")
        val opusTokenId: String? = null,
        @field:Json(name = "IsNewRebatePortalUser")
        val isNewRebatePortalUser: String? = null,
        @field:Json(name = "RebateTransactionDate")
        val rebateTransactionDate: String? = null,
        @field:Json(name = "UpdatePediatricPatient")
        val updatePediatricPatient: UpdatePediatricPatient? = null,
        @field:Json(name = "UpdateDoctorDetails")
        val updateDoctorDetails: UpdateDoctorDetails? = null,
        @field:Json(name = "ReceiveInjection")
        val receiveInjection: String? = null,
        @field:Json(name = "MarketingOptInDate")
        val marketingOptInDate: String? = null,
        @field:Json(name = "MarketingOptInFlag")
        val isMarketingOptIn: Boolean? = null,
        @field:Json(name = "ShowReward")
        val showReward: String? = null,
        @field:Json(name = "OpenEnrollmentPeriod")
        val openEnrollmentPeriod: String? = null,
        @field:Json(name = "SMSMMSOptInAMBMessageFlag")
        val sMSMMSOptInAMBMessageFlag: Boolean? = null,
        @field:Json(name = "SMSMMSOptOutDateTreatmentSupport")
        val sMSMMSOptOutDateTreatmentSupport: String? = null,
        @field:Json(name = "SMSMMSOptInDateTreatmentSupport")
        val sMSMMSOptInDateTreatmentSupport: String? = null,
        @field:Json(name = "SMSMMSOptInTreatmentSupportFlag")
        val sMSMMSOptInTreatmentSupportFlag: Boolean? = null,
        @field:Json(name = "SMSMMSAMBMessageMobilePhoneNumber")
        val sMSMMSAMBMessageMobilePhoneNumber: String? = null,
        @field:Json(name = "SMSMMSOptOutDateAMBMessage")
        val sMSMMSOptOutDateAMBMessage: String? = null,
        @field:Json(name = "SMSMMSOptInDateAMBMessage")
        val sMSMMSOptInDateAMBMessage: String? = null,
        @field:Json(name = "InfusionLocationName")
        val infusionLocationName: String? = null,
        @field:Json(name = "InfusionlocationnameID")
        val infusionLocationNameID: String? = null,
        @field:Json(name = "InfusionLocationPhoneNumber")
        val infusionLocationPhoneNumber: String? = null,
        @field:Json(name = "SMSMMSTreatmentSupportMobilePhoneNumber")
        val sMSMMSTreatmentSupportMobilePhoneNumber: String? = null
)
