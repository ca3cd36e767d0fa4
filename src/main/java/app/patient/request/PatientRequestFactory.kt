/*
 * Builds a CreateProfileRequest from one PrescriptionDetails record by filling a Registration with
 * sub-objects, each made by a private builder method from fields of that record. createRequest is
 * the only public entry point. It calls the builders in turn, adds opt-in flags and dates where
 * the matching record fields are set, and chooses between a guardian layout and a direct-consumer
 * layout. Program flags read from EncryptedPrefsManager decide which numbers become indication
 * ids, and device details come from AppUtils and AppController. Building the therapy date can
 * write back into the shared record.
 */
package app.patient.request

import app.model2.DeviceInfo
import com.dorviza.patientapp.app.AppController
import com.dorviza.patientapp.data.PrescriptionDetails
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.utils.AppUtils

/**
 * Holds one record, and each createRequest call builds a fresh request from that record's current
 * values.
 */
class PatientRequestFactory(private val patientData: PrescriptionDetails) {

    private fun buildDeviceInfo(): DeviceInfo {
        val deviceInfo = DeviceInfo()
        deviceInfo.setAppVersion(AppUtils.getAppVersion())
        deviceInfo.setDeviceModel(AppUtils.getDeviceModel())
        deviceInfo.setDeviceOsVersion(AppUtils.getOsVersion())
        deviceInfo.setPatientDeviceId(AppController.getInstance().getAndroidId())
        return deviceInfo
    }

    private fun buildConsumerDetails(): Consumer {
        val consumerDetails = Consumer()
        // The birth date uses MM/dd/yyyy, while the opt-in timestamps below use
        // yyyy-MM-dd'T'HH:mm:ssZ, which carries a zone offset.
        consumerDetails.setDateOfBirth(AppUtils.formatDate(this.patientData.birthDate, "MM/dd/yyyy"))
        consumerDetails.setFirstName(this.patientData.firstName)
        consumerDetails.setGender(this.patientData.status)
        consumerDetails.setGenderIdentity(this.patientData.email)
        consumerDetails.setLastName(this.patientData.lastName)
        consumerDetails.setMiddleName(this.patientData.statusText)
        // This builder always sends the therapy status id as null.
        consumerDetails.setConsumerTherapyStatusId(null)
        return consumerDetails
    }

    private fun buildAddressDetails(): ConsumerAddress {
        val addressDetails = ConsumerAddress()
        addressDetails.setAddressLine1(this.patientData.dosageUnit)
        addressDetails.setAddressLine2(this.patientData.brandName)
        addressDetails.setCity(this.patientData.medicationName)
        addressDetails.setState(this.patientData.doseInstructions)
        addressDetails.setZipCode(this.patientData.pharmacyId)
        return addressDetails
    }

    private fun buildAlternateConsumerDetails(): Consumer {
        val consumerDetails = Consumer()
        consumerDetails.setDateOfBirth(AppUtils.formatDate(this.patientData.birthDate, "MM/dd/yyyy"))
        consumerDetails.setFirstName(this.patientData.primaryFirstName)
        consumerDetails.setGender(this.patientData.status)
        consumerDetails.setLastName(this.patientData.primaryLastName)
        consumerDetails.setConsumerTherapyStatusId(null)
        return consumerDetails
    }

    // The indication fields depend on which program the app is configured for
    private fun buildCountDetails(): ConsumerIndication {
        val countDetails = ConsumerIndication()
        // The RISA flag is checked first, so if both flags are true only the RISA branch runs;
        // each flag counts as false when unset.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            // A count of zero or less leaves the primary id unset rather than sending "0"; a count
            // of 3, for example, is sent as "3".
            if (this.patientData.quantityDispensed > 0) {
                countDetails.setPrimaryIndicationId(this.patientData.quantityDispensed.toString())
            }
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            if (this.patientData.lastStatusCode > 0) {
                countDetails.setPrimaryIndicationId(this.patientData.lastStatusCode.toString())
            }
        } else {
            // Only this default branch can fill both ids, and it checks each one separately from
            // the other.
            if (this.patientData.daysSupply > 0) {
                countDetails.setPrimaryIndicationId(this.patientData.daysSupply.toString())
            }
            if (this.patientData.maxRefills > 0) {
                countDetails.setSecondaryIndicationId(this.patientData.maxRefills.toString())
            }
        }
        return countDetails
    }

    private fun buildDoctorDetails(): ConsumerPhone {
        val doctorDetails = ConsumerPhone()
        doctorDetails.setPhoneNumber(AppUtils.stripPhoneFormatting(this.patientData.formattedPhone))
        return doctorDetails
    }

    private fun buildDateDetails(): PatientTherapy {
        val dateDetails = PatientTherapy()
        // An unset start date is stored as the current time before formatting
        if (this.patientData.lastDispensed <= 0) {
            this.patientData.lastDispensed = System.currentTimeMillis()
        }
        dateDetails.setTherapyStartDate(AppUtils.formatMillis(this.patientData.lastDispensed, "MM/dd/yyyy"))
        return dateDetails
    }

    private fun buildNameDetails(): PediatricPatient {
        val nameDetails = PediatricPatient()
        nameDetails.patientFirstName = this.patientData.firstName
        nameDetails.patientLastName = this.patientData.lastName
        return nameDetails
    }

    private fun buildPharmacyDetails(): SystemUser {
        val pharmacyDetails = SystemUser()
        pharmacyDetails.setLoginName(this.patientData.fullName)
        pharmacyDetails.setPin(this.patientData.nickname)
        return pharmacyDetails
    }

    fun createRequest(): CreateProfileRequest {
        val profileRequest = CreateProfileRequest()
        val registration = Registration()

        registration.setConsumerAddress(buildAddressDetails())
        registration.setConsumerIndication(buildCountDetails())
        registration.setConsumerPhone(buildDoctorDetails())

        // A non-null fill date sets the marketing opt-in flag and also supplies its date; when the
        // fill date is null, neither is set.
        if (this.patientData.fillDate != null) {
            registration.setMarketingOptInDate(AppUtils.formatDate(this.patientData.fillDate, "yyyy-MM-dd'T'HH:mm:ssZ"))
            registration.setMarketingOptIn(true)
        }
        // A positive millisecond time marks the opt-in; zero or less leaves all three fields for
        // this message type unset.
        if (this.patientData.refillTime > 0) {
            registration.smsMmsOptInAmbMessageFlag = true
            registration.smsMmsAmbMessageMobilePhoneNumber = AppUtils.stripPhoneFormatting(this.patientData.dispenseNote)
            registration.smsMmsOptInDateAmbMessage = AppUtils.formatMillis(this.patientData.refillTime, "yyyy-MM-dd'T'HH:mm:ssZ")
        }
        // The same rule as above applies to the treatment-support message type.
        if (this.patientData.expirationTime > 0) {
            registration.smsMmsOptInTreatmentSupportFlag = true
            registration.smsMmsTreatmentSupportMobilePhoneNumber = AppUtils.stripPhoneFormatting(this.patientData.address)
            registration.smsMmsOptInDateTreatmentSupport = AppUtils.formatMillis(this.patientData.expirationTime, "yyyy-MM-dd'T'HH:mm:ssZ")
        }

        // A record that is not covered is sent as a new enrollment, and a covered one is sent as
        // not new.
        registration.setNewEnrollment(!this.patientData.covered)
        registration.setPatientTherapy(buildDateDetails())

        // A non-empty primary first name selects the guardian layout, where the consumer carries
        // the primary names and the pediatric patient carries the record's own names; otherwise no
        // pediatric patient is set.
        if (!this.patientData.primaryFirstName.isNullOrEmpty()) {
            registration.setConsumer(buildAlternateConsumerDetails())
            registration.setPediatricPatient(buildNameDetails())
            registration.setLegalGuardian(true)
        } else {
            registration.setConsumer(buildConsumerDetails())
            registration.setLegalGuardian(false)
        }

        registration.setSystemUser(buildPharmacyDetails())
        registration.setDefaultAppVersion()
        registration.setAppDeviceMetric(buildDeviceInfo())

        profileRequest.setRegistration(registration)
        return profileRequest
    }
}
