package app.pediatric

import com.squareup.moshi.Json

data class UpdateProfile(
        @Json(name = "UpdateConsumerDetails")
        val updateConsumerDetails: UpdateConsumerDetails? = null,
        @Json(name = "UpdateAddressDetails")
        val updateAddressDetails: UpdateAddressDetails? = null,
        @Json(name = "UpdatePhoneNumberDetails")
        val updatePhoneNumberDetails: UpdatePhoneNumberDetails? = null,
        @Json(name = "UpdatePharmacyDetails")
        val consumerSpecialtyPharmacy: ConsumerSpecialtyPharmacy? = null,
        @Json(name = "PrimaryIndicationID")
        val primaryIndicationID: String? = null,
        @Json(name = "SecondaryIndicationID")
        val secondaryIndicationID: String? = null,
        @Json(name = "TherapyStartDate")
        val therapyStartDate: String? = null,
        @Json(name = "InjectionDeviceID")
        val injectionDeviceID: String? = null,
        @Json(name = "UserName")
        val userName: String? = null,
        @Json(name = "OpusTokenId")
        val opusTokenId: String? = null,
        @Json(name = "IsNewRebatePortalUser")
        val isNewRebatePortalUser: String? = null,
        @Json(name = "RebateTransactionDate")
        val rebateTransactionDate: String? = null,
        @Json(name = "UpdatePediatricPatient")
        val updatePediatricPatient: UpdatePediatricPatient? = null,
        @Json(name = "UpdateDoctorDetails")
        val updateDoctorDetails: UpdateDoctorDetails? = null,
        @Json(name = "ReceiveInjection")
        val receiveInjection: String? = null,
        @Json(name = "MarketingOptInDate")
        val marketingOptInDate: String? = null,
        @Json(name = "MarketingOptInFlag")
        val isMarketingOptIn: Boolean? = null,
        @Json(name = "ShowReward")
        val showReward: String? = null,
        @Json(name = "OpenEnrollmentPeriod")
        val openEnrollmentPeriod: String? = null,
        @Json(name = "SMSMMSOptInAMBMessageFlag")
        val sMSMMSOptInAMBMessageFlag: Boolean? = null,
        @Json(name = "SMSMMSOptOutDateTreatmentSupport")
        val sMSMMSOptOutDateTreatmentSupport: String? = null,
        @Json(name = "SMSMMSOptInDateTreatmentSupport")
        val sMSMMSOptInDateTreatmentSupport: String? = null,
        @Json(name = "SMSMMSOptInTreatmentSupportFlag")
        val sMSMMSOptInTreatmentSupportFlag: Boolean? = null,
        @Json(name = "SMSMMSAMBMessageMobilePhoneNumber")
        val sMSMMSAMBMessageMobilePhoneNumber: String? = null,
        @Json(name = "SMSMMSOptOutDateAMBMessage")
        val sMSMMSOptOutDateAMBMessage: String? = null,
        @Json(name = "SMSMMSOptInDateAMBMessage")
        val sMSMMSOptInDateAMBMessage: String? = null,
        @Json(name = "InfusionLocationName")
        val infusionLocationName: String? = null,
        @Json(name = "InfusionlocationnameID")
        val infusionLocationNameID: String? = null,
        @Json(name = "InfusionLocationPhoneNumber")
        val infusionLocationPhoneNumber: String? = null,
        @Json(name = "SMSMMSTreatmentSupportMobilePhoneNumber")
        val sMSMMSTreatmentSupportMobilePhoneNumber: String? = null
)
