/*
 * Holds the fields of a profile update request: treatment and therapy dates, indication ids,
 * marketing and SMS/MMS consent flags with their dates and phone numbers, a biometric-login flag,
 * a user name, and nested address, consumer, doctor, pediatric patient, pharmacy and phone-number
 * sections. Each field maps to a JSON key through @SerializedName, so Gson uses those keys rather
 * than the Java names. Every setter and getter only stores or returns a reference, with no checks.
 * Every field except the primitive boolean starts as null. toString prints only a subset of the
 * scalar fields.
 */
package app.registration.request;

import androidx.compose.runtime.internal.StabilityInferred;

import app.consumer.update.AddressDetails;
import app.consumer.update.ConsumerDetails;
import app.consumer.update.ConsumerSpecialtyPharmacy;
import app.consumer.update.PhoneNumberDetails;
import app.consumer.update.UpdateDoctorDetails;
import app.consumer.update.UpdatePediatricPatient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class UpdateProfileDetails {
    public static final int STABILITY_BITS = 8;
    /**
     * Gson matches keys by the exact string, so spellings such as "DateofLastTreatment" and
     * "LastcompletedTreatment" must stay as written here, whatever the Java field is called. Dates
     * are plain strings that are never parsed or checked, so whatever text a caller sets is
     * written unchanged.
     */
    @SerializedName("DateofLastTreatment")
    @Nullable
    private String dateOfLastTreatment;
    @SerializedName("DrugAdministrationMethod")
    @Nullable
    private String drugAdministrationMethod;
    @SerializedName("InjectionDeviceID")
    @Nullable
    private String injectionDeviceId;
    /**
     * This is a boxed Boolean, so it has three states: true, false, and null for not set. The
     * string isCurrentlyTakingMultiOption below is a separate field and is never derived from this
     * flag.
     */
    @SerializedName("IsCurrentlyTaking")
    @Nullable
    private Boolean isCurrentlyTaking;
    @SerializedName("IsCurrentlyTakingMultiOption")
    @Nullable
    private String isCurrentlyTakingMultiOption;
    @SerializedName("LastcompletedTreatment")
    @Nullable
    private String lastCompletedTreatment;
    /**
     * Opt-in dates are kept apart from their flags, and nothing here sets one when the other
     * changes, so callers must keep the pair consistent themselves.
     */
    @SerializedName("MarketingOptInDate")
    @Nullable
    private String marketingOptInDate;
    @SerializedName("MarketingOptInFlag")
    @Nullable
    private Boolean marketingOptInFlag;
    @SerializedName("RINVOQPediatricDosageLevel")
    @Nullable
    private String rinvoqPediatricDosageLevel;
    @SerializedName("ReceiveInjection")
    @Nullable
    private String receiveInjection;
    /**
     * Indication ids are held as strings, so no numeric parsing or range check happens here.
     */
    @SerializedName("PrimaryIndicationID")
    @Nullable
    private String primaryIndicationId;
    /**
     * This general SMS/MMS number, flag and date set is separate from the treatment-support set
     * further down. No code here copies a value from one set to the other.
     */
    @SerializedName("SMSMMSMobilePhoneNumber")
    @Nullable
    private String smsMmsMobilePhoneNumber;
    @SerializedName("SMSMMSOptFlag")
    @Nullable
    private Boolean smsMmsOptFlag;
    @SerializedName("SMSMMSOptInDate")
    @Nullable
    private String smsMmsOptInDate;
    @SerializedName("SMSMMSOptInDateTreatmentSupport")
    @Nullable
    private String smsMmsOptInDateTreatmentSupport;
    @SerializedName("SMSMMSOptInTreatmentSupportFlag")
    @Nullable
    private Boolean smsMmsOptInTreatmentSupportFlag;
    @SerializedName("SMSMMSTreatmentSupportMobilePhoneNumber")
    @Nullable
    private String smsMmsTreatmentSupportMobilePhoneNumber;
    @SerializedName("SecondaryIndicationID")
    @Nullable
    private String secondaryIndicationId;
    @SerializedName("ShowReward")
    @Nullable
    private String showReward;
    @SerializedName("TherapyStartDate")
    @Nullable
    private String therapyStartDate;
    /**
     * A primitive boolean defaults to false and always carries a value, unlike the boxed flags,
     * which can be null. Its key starts in lower case, and that exact spelling is what Gson
     * writes.
     */
    @SerializedName("isTouchIDFaceIDEnabled")
    private boolean touchIdFaceIdEnabled;
    /**
     * Nested sections are stored by reference, so changing a passed object after setting it
     * changes what this request later writes.
     */
    @SerializedName("UpdateAddressDetails")
    @Nullable
    private AddressDetails updateAddressDetails;
    @SerializedName("UpdateConsumerDetails")
    @Nullable
    private ConsumerDetails updateConsumerDetails;
    @SerializedName("UpdateDoctorDetails")
    @Nullable
    private UpdateDoctorDetails updateDoctorDetails;
    @SerializedName("UpdatePediatricPatient")
    @Nullable
    private UpdatePediatricPatient updatePediatricPatient;
    @SerializedName("UpdatePharmacyDetails")
    @Nullable
    private ConsumerSpecialtyPharmacy updatePharmacyDetails;
    @SerializedName("UpdatePhoneNumberDetails")
    @Nullable
    private PhoneNumberDetails updatePhoneNumberDetails;
    @SerializedName("UserName")
    @Nullable
    private String userName;

    public final void setMarketingOptInDate(@Nullable String marketingOptInDate) {
        this.marketingOptInDate = marketingOptInDate;
    }

    public final void setPrimaryIndicationId(@Nullable String primaryIndicationId) {
        this.primaryIndicationId = primaryIndicationId;
    }

    public final void setReceiveInjection(@Nullable String receiveInjection) {
        this.receiveInjection = receiveInjection;
    }

    public final void setRinvoqPediatricDosageLevel(@Nullable String rinvoqPediatricDosageLevel) {
        this.rinvoqPediatricDosageLevel = rinvoqPediatricDosageLevel;
    }

    public final void setSmsMmsOptInDateTreatmentSupport(@Nullable String smsMmsOptInDateTreatmentSupport) {
        this.smsMmsOptInDateTreatmentSupport = smsMmsOptInDateTreatmentSupport;
    }

    /**
     * Passing null returns the flag to the not-set state, which Gson treats differently from
     * false.
     */
    public final void setSmsMmsOptInTreatmentSupportFlag(@Nullable Boolean smsMmsOptInTreatmentSupportFlag) {
        this.smsMmsOptInTreatmentSupportFlag = smsMmsOptInTreatmentSupportFlag;
    }

    public final void setSmsMmsTreatmentSupportMobilePhoneNumber(@Nullable String smsMmsTreatmentSupportMobilePhoneNumber) {
        this.smsMmsTreatmentSupportMobilePhoneNumber = smsMmsTreatmentSupportMobilePhoneNumber;
    }

    public final void setSecondaryIndicationId(@Nullable String secondaryIndicationId) {
        this.secondaryIndicationId = secondaryIndicationId;
    }

    public final void setShowReward(@Nullable String showReward) {
        this.showReward = showReward;
    }

    public final void setTherapyStartDate(@Nullable String therapyStartDate) {
        this.therapyStartDate = therapyStartDate;
    }

    /**
     * Writes the primitive flag that isTouchIdFaceIdEnabled reads; that method is the only getter
     * in the class that uses the is prefix.
     */
    public final void setTouchIdFaceIdEnabled(boolean touchIdFaceIdEnabled) {
        this.touchIdFaceIdEnabled = touchIdFaceIdEnabled;
    }

    /**
     * The parameter name differs from the field; the value lands in updateAddressDetails, which
     * Gson writes as "UpdateAddressDetails".
     */
    public final void setUpdateAddressDetails(@Nullable AddressDetails addressDetails) {
        this.updateAddressDetails = addressDetails;
    }

    public final void setUpdateConsumerDetails(@Nullable ConsumerDetails consumerDetails) {
        this.updateConsumerDetails = consumerDetails;
    }

    public final void setUpdateDoctorDetails(@Nullable UpdateDoctorDetails updateDoctorDetails) {
        this.updateDoctorDetails = updateDoctorDetails;
    }

    public final void setUpdatePediatricPatient(@Nullable UpdatePediatricPatient updatePediatricPatient) {
        this.updatePediatricPatient = updatePediatricPatient;
    }

    /**
     * Stores the reference under the key "UpdatePhoneNumberDetails"; a later call replaces it, and
     * null clears it.
     */
    public final void setUpdatePhoneNumberDetails(@Nullable PhoneNumberDetails phoneNumberDetails) {
        this.updatePhoneNumberDetails = phoneNumberDetails;
    }

    public final void setUserName(@Nullable String userName) {
        this.userName = userName;
    }

    /**
     * Returns whatever setUpdatePharmacyDetails last stored, or null if it was never called.
     */
    @Nullable
    public final ConsumerSpecialtyPharmacy getUpdatePharmacyDetails() {
        return this.updatePharmacyDetails;
    }

    @Nullable
    public final String getDateOfLastTreatment() {
        return this.dateOfLastTreatment;
    }

    @Nullable
    public final String getDrugAdministrationMethod() {
        return this.drugAdministrationMethod;
    }

    @Nullable
    public final String getLastCompletedTreatment() {
        return this.lastCompletedTreatment;
    }

    @Nullable
    public final String getRinvoqPediatricDosageLevel() {
        return this.rinvoqPediatricDosageLevel;
    }

    @Nullable
    public final String getSmsMmsOptInDateTreatmentSupport() {
        return this.smsMmsOptInDateTreatmentSupport;
    }

    @Nullable
    public final Boolean getSmsMmsOptInTreatmentSupportFlag() {
        return this.smsMmsOptInTreatmentSupportFlag;
    }

    @Nullable
    public final String getSmsMmsTreatmentSupportMobilePhoneNumber() {
        return this.smsMmsTreatmentSupportMobilePhoneNumber;
    }

    @Nullable
    public final String getShowReward() {
        return this.showReward;
    }

    @Nullable
    public final String getTherapyStartDate() {
        return this.therapyStartDate;
    }

    @Nullable
    public final AddressDetails getUpdateAddressDetails() {
        return this.updateAddressDetails;
    }

    @Nullable
    public final ConsumerDetails getUpdateConsumerDetails() {
        return this.updateConsumerDetails;
    }

    @Nullable
    public final UpdateDoctorDetails getUpdateDoctorDetails() {
        return this.updateDoctorDetails;
    }

    @Nullable
    public final UpdatePediatricPatient getUpdatePediatricPatient() {
        return this.updatePediatricPatient;
    }

    @Nullable
    public final PhoneNumberDetails getUpdatePhoneNumberDetails() {
        return this.updatePhoneNumberDetails;
    }

    @Nullable
    public final String getUserName() {
        return this.userName;
    }

    @Nullable
    public final String getIsCurrentlyTakingMultiOption() {
        return this.isCurrentlyTakingMultiOption;
    }

    /**
     * Returns false until setTouchIdFaceIdEnabled(true) is called, because the primitive field
     * starts at false.
     */
    public final boolean isTouchIdFaceIdEnabled() {
        return this.touchIdFaceIdEnabled;
    }

    public final void setUpdatePharmacyDetails(@Nullable ConsumerSpecialtyPharmacy consumerSpecialtyPharmacy) {
        this.updatePharmacyDetails = consumerSpecialtyPharmacy;
    }

    public final void setIsCurrentlyTakingMultiOption(@Nullable String isCurrentlyTakingMultiOption) {
        this.isCurrentlyTakingMultiOption = isCurrentlyTakingMultiOption;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints twelve scalar fields, with labels that match neither the Java names nor the JSON
        // keys (marketingOptInFlag appears as marketingOptIn). User name, nested sections, dosage
        // level, last-treatment fields, drug method, show reward, the biometric flag and the
        // treatment-support fields are left out, so a log line from this shows none of them. Unset
        // values print as null.
        return "UpdateProfileDetails{receiveInjection='" + this.receiveInjection + "', marketingOptInDate='" + this.marketingOptInDate + "', marketingOptIn=" + this.marketingOptInFlag + ", InjectionDeviceID='" + this.injectionDeviceId + "', isCurrentlyTaking=" + this.isCurrentlyTaking + ", PrimaryIndicationID='" + this.primaryIndicationId + "', SecondaryIndicationID='" + this.secondaryIndicationId + "', sMSMMSOptFlag='" + this.smsMmsOptFlag + "', sMSMMSOptInDate='" + this.smsMmsOptInDate + "', sMSMMSMobilePhoneNumber='" + this.smsMmsMobilePhoneNumber + "', therapyStartDate='" + this.therapyStartDate + "', isCurrentlyTakingMultiOption='" + this.isCurrentlyTakingMultiOption + "'}";
    }

    public final void setDrugAdministrationMethod(@Nullable String drugAdministrationMethod) {
        this.drugAdministrationMethod = drugAdministrationMethod;
    }

    public final void setInjectionDeviceId(@Nullable String injectionDeviceId) {
        this.injectionDeviceId = injectionDeviceId;
    }

    /**
     * Setting null clears the flag to not set, which is distinct from false.
     */
    public final void setIsCurrentlyTaking(@Nullable Boolean isCurrentlyTaking) {
        this.isCurrentlyTaking = isCurrentlyTaking;
    }

    public final void setLastCompletedTreatment(@Nullable String lastCompletedTreatment) {
        this.lastCompletedTreatment = lastCompletedTreatment;
    }

    public final void setDateOfLastTreatment(@Nullable String dateOfLastTreatment) {
        this.dateOfLastTreatment = dateOfLastTreatment;
    }

    /**
     * As with the other boxed flags, null means not set, and Gson handles it differently from
     * false.
     */
    public final void setMarketingOptInFlag(@Nullable Boolean marketingOptInFlag) {
        this.marketingOptInFlag = marketingOptInFlag;
    }
}
