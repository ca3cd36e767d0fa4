package app.patient.request

import app.model2.DeviceInfo
import com.dorviza.patientapp.app.AppController
import com.dorviza.patientapp.data.PrescriptionDetails
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.utils.AppUtils

/**
 * Builds one CreateProfileRequest from the held record. createRequest can write back into
 * patientData (see buildDateDetails), so the record changes after a call.
 */
class PatientRequestFactory(private val patientData: PrescriptionDetails) {

    private fun buildDeviceInfo(): DeviceInfo {
        val deviceInfo = DeviceInfo()
        deviceInfo.appVersion = AppUtils.getAppVersion()
        deviceInfo.deviceModel = AppUtils.getDeviceModel()
        deviceInfo.deviceOsVersion = AppUtils.getOsVersion()
        deviceInfo.patientDeviceId = AppController.getInstance().getAndroidId()
        return deviceInfo
    }

    private fun buildConsumerDetails(): Consumer {
        val consumerDetails = Consumer()
        // Both consumer builders send the birth date as MM/dd/yyyy, while the opt-in dates in
        // createRequest use the longer timestamp pattern.
        consumerDetails.dateOfBirth = AppUtils.formatDate(this.patientData.birthDate, "MM/dd/yyyy")
        consumerDetails.firstName = this.patientData.firstName
        consumerDetails.gender = this.patientData.status
        consumerDetails.genderIdentity = this.patientData.email
        consumerDetails.lastName = this.patientData.getLastName()
        consumerDetails.middleName = this.patientData.statusText
        consumerDetails.consumerTherapyStatusId = null
        return consumerDetails
    }

    private fun buildAddressDetails(): ConsumerAddress {
        val addressDetails = ConsumerAddress()
        addressDetails.addressLine1 = this.patientData.dosageUnit
        addressDetails.addressLine2 = this.patientData.brandName
        addressDetails.city = this.patientData.medicationName
        addressDetails.state = this.patientData.doseInstructions
        addressDetails.zipCode = this.patientData.pharmacyId
        return addressDetails
    }

    private fun buildAlternateConsumerDetails(): Consumer {
        val consumerDetails = Consumer()
        consumerDetails.dateOfBirth = AppUtils.formatDate(this.patientData.birthDate, "MM/dd/yyyy")
        consumerDetails.firstName = this.patientData.primaryFirstName
        consumerDetails.gender = this.patientData.status
        consumerDetails.lastName = this.patientData.primaryLastName
        consumerDetails.consumerTherapyStatusId = null
        return consumerDetails
    }

    // The indication fields depend on which program the app is configured for
    private fun buildCountDetails(): ConsumerIndication {
        val countDetails = ConsumerIndication()
        // The flags are checked in order, so when both are true only the PREF_IS_RISA branch runs.
        // With neither set, both the primary and secondary ids may be filled.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            // A zero or negative count leaves the id unset instead of sending "0".
            if (this.patientData.quantityDispensed > 0) {
                countDetails.primaryIndicationId = this.patientData.quantityDispensed.toString()
            }
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            if (this.patientData.lastStatusCode > 0) {
                countDetails.primaryIndicationId = this.patientData.lastStatusCode.toString()
            }
        } else {
            if (this.patientData.daysSupply > 0) {
                countDetails.primaryIndicationId = this.patientData.daysSupply.toString()
            }
            if (this.patientData.maxRefills > 0) {
                countDetails.secondaryIndicationId = this.patientData.maxRefills.toString()
            }
        }
        return countDetails
    }

    private fun buildDoctorDetails(): ConsumerPhone {
        val doctorDetails = ConsumerPhone()
        doctorDetails.phoneNumber = AppUtils.stripPhoneFormatting(this.patientData.formattedPhone)
        return doctorDetails
    }

    private fun buildDateDetails(): PatientTherapy {
        val dateDetails = PatientTherapy()
        // An unset start date is stored as the current time before formatting
        if (this.patientData.lastDispensed <= 0) {
            // This write lands in the shared record, so a later createRequest reuses this time
            // rather than taking a new one.
            this.patientData.lastDispensed = System.currentTimeMillis()
        }
        dateDetails.therapyStartDate = AppUtils.formatMillis(this.patientData.lastDispensed, "MM/dd/yyyy")
        return dateDetails
    }

    private fun buildNameDetails(): PediatricPatient {
        val nameDetails = PediatricPatient()
        nameDetails.patientFirstName = this.patientData.firstName
        nameDetails.patientLastName = this.patientData.getLastName()
        return nameDetails
    }

    private fun buildPharmacyDetails(): SystemUser {
        val pharmacyDetails = SystemUser()
        pharmacyDetails.loginName = this.patientData.fullName
        pharmacyDetails.pin = this.patientData.nickname
        return pharmacyDetails
    }

    fun createRequest(): CreateProfileRequest {
        val profileRequest = CreateProfileRequest()
        val registration = Registration()

        registration.consumerAddress = buildAddressDetails()
        registration.consumerIndication = buildCountDetails()
        registration.consumerPhone = buildDoctorDetails()

        // With no fillDate, marketingOptIn and its date are left as Registration sets them by
        // default.
        if (this.patientData.fillDate != null) {
            registration.marketingOptInDate = AppUtils.formatDate(this.patientData.fillDate, "yyyy-MM-dd'T'HH:mm:ssZ")
            registration.marketingOptIn = true
        }
        // Zero or less means no opt-in. The flag, phone number and date are always set together.
        if (this.patientData.refillTime > 0) {
            registration.smsMmsOptInAmbMessageFlag = true
            registration.smsMmsAmbMessageMobilePhoneNumber = AppUtils.stripPhoneFormatting(this.patientData.dispenseNote)
            registration.smsMmsOptInDateAmbMessage = AppUtils.formatMillis(this.patientData.refillTime, "yyyy-MM-dd'T'HH:mm:ssZ")
        }
        if (this.patientData.expirationTime > 0) {
            registration.smsMmsOptInTreatmentSupportFlag = true
            registration.smsMmsTreatmentSupportMobilePhoneNumber = AppUtils.stripPhoneFormatting(this.patientData.address)
            registration.smsMmsOptInDateTreatmentSupport = AppUtils.formatMillis(this.patientData.expirationTime, "yyyy-MM-dd'T'HH:mm:ssZ")
        }

        // newEnrollment is always the inverse of isCovered.
        registration.newEnrollment = !this.patientData.isCovered
        registration.patientTherapy = buildDateDetails()

        // A non-empty primaryFirstName marks a guardian registration. The consumer gets the
        // primary names and the patient's own names go to pediatricPatient. When it is null or
        // empty, pediatricPatient is never set.
        if (this.patientData.primaryFirstName != null && this.patientData.primaryFirstName.isNotEmpty()) {
            registration.consumer = buildAlternateConsumerDetails()
            registration.pediatricPatient = buildNameDetails()
            registration.legalGuardian = true
        } else {
            registration.consumer = buildConsumerDetails()
            registration.legalGuardian = false
        }

        registration.systemUser = buildPharmacyDetails()
        registration.setDefaultAppVersion()
        registration.appDeviceMetric = buildDeviceInfo()

        profileRequest.registration = registration
        return profileRequest
    }
}
