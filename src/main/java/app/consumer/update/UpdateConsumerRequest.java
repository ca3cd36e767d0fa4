package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.m_2;

@StabilityInferred(parameters = 0)
public final class UpdateConsumerRequest {
    /**
     * Date fields here are plain strings. No format is checked, so the caller decides the exact
     * text sent.
     */
    @SerializedName("AppUpgradedDate")
    @m_2
    private String appUpgradedDate;
    @SerializedName("AppUpgradedVersion")
    @m_2
    private String appUpgradedVersion;
    /**
     * The key's mixed case, InfusionlocationnameID, is exactly what is sent. Aligning it with the
     * other InfusionLocation keys would change the name in the JSON.
     */
    @SerializedName("InfusionlocationnameID")
    @m_2
    private String infusionLocationNameId;
    @SerializedName("InfusionLocationName")
    @m_2
    private String infusionLocationName;
    @SerializedName("InfusionLocationPhoneNumber")
    @m_2
    private String infusionLocationPhoneNumber;
    /**
     * This field has a setter but no getter, so its value is read only when the object is
     * serialized.
     */
    @SerializedName("InjectionDeviceID")
    @m_2
    private String injectionDeviceId;
    /**
     * Unlike the Boolean flags, this is a String. It serializes as a JSON string such as "true",
     * not as a JSON boolean.
     */
    @SerializedName("IsNewRebatePortalUser")
    @m_2
    private String isNewRebatePortalUser;
    @SerializedName("IsShowEimpOnetimePush")
    @m_2
    private Boolean isShowEimpOnetimePush;
    /**
     * This key starts lowercase, unlike the others. It must stay as written for the JSON to carry
     * it under that name.
     */
    @SerializedName("isTouchIDFaceIDEnabled")
    @m_2
    private Boolean isTouchIdFaceIdEnabled;
    @SerializedName("MarketingOptInDate")
    @m_2
    private String marketingOptInDate;
    @SerializedName("MarketingOptInFlag")
    @m_2
    private Boolean marketingOptInFlag;
    @SerializedName("OpenEnrollmentPeriod")
    @m_2
    private String openEnrollmentPeriod;
    @SerializedName("OpusTokenId")
    @m_2
    private String opusTokenId;
    @SerializedName("PrimaryIndicationID")
    @m_2
    private String primaryIndicationId;
    @SerializedName("RebateTransactionDate")
    @m_2
    private String rebateTransactionDate;
    @SerializedName("ReceiveInjection")
    @m_2
    private String receiveInjection;
    @SerializedName("RINVOQPediatricDosageLevel")
    @m_2
    private String rinvoqPediatricDosageLevel;
    /**
     * The opt-in flag, opt-in date, opt-out date and mobile number are each set on their own, and
     * nothing here keeps them consistent with one another.
     */
    @SerializedName("SMSMMSOptInDateTreatmentSupport")
    @m_2
    private String smsMmsOptInDateTreatmentSupport;
    @SerializedName("SMSMMSOptInTreatmentSupportFlag")
    @m_2
    private Boolean smsMmsOptInTreatmentSupportFlag;
    @SerializedName("SMSMMSOptOutDateTreatmentSupport")
    @m_2
    private String smsMmsOptOutDateTreatmentSupport;
    @SerializedName("SMSMMSTreatmentSupportMobilePhoneNumber")
    @m_2
    private String smsMmsTreatmentSupportMobilePhoneNumber;
    @SerializedName("SecondaryIndicationID")
    @m_2
    private String secondaryIndicationId;
    @SerializedName("ShowReward")
    @m_2
    private String showReward;
    @SerializedName("DrugAdministrationMethod")
    @m_2
    private String drugAdministrationMethod;
    @SerializedName("UserName")
    @m_2
    private String userName;
    /**
     * Each nested object is serialized whole under its key. Under default Gson settings, setting
     * one to null drops that whole section, while an instance with every field null sends {}.
     */
    @SerializedName("UpdateAddressDetails")
    @m_2
    private AddressDetails addressDetails;
    @SerializedName("UpdateConsumerDetails")
    @m_2
    private ConsumerDetails consumerDetails;
    @SerializedName("UpdateDoctorDetails")
    @m_2
    private UpdateDoctorDetails doctorDetails;
    @SerializedName("UpdatePediatricPatient")
    @m_2
    private UpdatePediatricPatient pediatricPatient;
    @SerializedName("UpdatePhoneNumberDetails")
    @m_2
    private PhoneNumberDetails phoneNumberDetails;
    @SerializedName("UpdatePharmacyDetails")
    @m_2
    private ConsumerSpecialtyPharmacy pharmacyDetails;
    public static final int stable = 8;

    public final void setIsNewRebatePortalUser(@m_2 String isNewRebatePortalUser) {
        this.isNewRebatePortalUser = isNewRebatePortalUser;
    }

    public final void setOpenEnrollmentPeriod(@m_2 String openEnrollmentPeriod) {
        this.openEnrollmentPeriod = openEnrollmentPeriod;
    }

    public final void setOpusTokenId(@m_2 String opusTokenId) {
        this.opusTokenId = opusTokenId;
    }

    public final void setPrimaryIndicationId(@m_2 String primaryIndicationId) {
        this.primaryIndicationId = primaryIndicationId;
    }

    public final void setRebateTransactionDate(@m_2 String rebateTransactionDate) {
        this.rebateTransactionDate = rebateTransactionDate;
    }

    public final void setReceiveInjection(@m_2 String receiveInjection) {
        this.receiveInjection = receiveInjection;
    }

    public final void setRinvoqPediatricDosageLevel(@m_2 String rinvoqPediatricDosageLevel) {
        this.rinvoqPediatricDosageLevel = rinvoqPediatricDosageLevel;
    }

    public final void setSmsMmsOptInDateTreatmentSupport(@m_2 String smsMmsOptInDateTreatmentSupport) {
        this.smsMmsOptInDateTreatmentSupport = smsMmsOptInDateTreatmentSupport;
    }

    public final void setSmsMmsOptInTreatmentSupportFlag(@m_2 Boolean smsMmsOptInTreatmentSupportFlag) {
        this.smsMmsOptInTreatmentSupportFlag = smsMmsOptInTreatmentSupportFlag;
    }

    public final void setSmsMmsOptOutDateTreatmentSupport(@m_2 String smsMmsOptOutDateTreatmentSupport) {
        this.smsMmsOptOutDateTreatmentSupport = smsMmsOptOutDateTreatmentSupport;
    }

    public final void setSmsMmsTreatmentSupportMobilePhoneNumber(@m_2 String smsMmsTreatmentSupportMobilePhoneNumber) {
        this.smsMmsTreatmentSupportMobilePhoneNumber = smsMmsTreatmentSupportMobilePhoneNumber;
    }

    public final void setSecondaryIndicationId(@m_2 String secondaryIndicationId) {
        this.secondaryIndicationId = secondaryIndicationId;
    }

    public final void setIsShowEimpOnetimePush(@m_2 Boolean isShowEimpOnetimePush) {
        this.isShowEimpOnetimePush = isShowEimpOnetimePush;
    }

    public final void setShowReward(@m_2 String showReward) {
        this.showReward = showReward;
    }

    /**
     * This setter takes a primitive boolean and boxes it. Once it runs, the field is never null
     * and is always written, so callers cannot clear it to null through this setter.
     */
    public final void setIsTouchIdFaceIdEnabled(boolean isTouchIdFaceIdEnabled) {
        this.isTouchIdFaceIdEnabled = isTouchIdFaceIdEnabled;
    }

    public final void setAddressDetails(@m_2 AddressDetails addressDetails) {
        this.addressDetails = addressDetails;
    }

    public final void setConsumerDetails(@m_2 ConsumerDetails consumerDetails) {
        this.consumerDetails = consumerDetails;
    }

    public final void setDoctorDetails(@m_2 UpdateDoctorDetails updateDoctorDetails) {
        this.doctorDetails = updateDoctorDetails;
    }

    public final void setPediatricPatient(@m_2 UpdatePediatricPatient updatePediatricPatient) {
        this.pediatricPatient = updatePediatricPatient;
    }

    public final void setPhoneNumberDetails(@m_2 PhoneNumberDetails phoneNumberDetails) {
        this.phoneNumberDetails = phoneNumberDetails;
    }

    public final void setUserName(@m_2 String userName) {
        this.userName = userName;
    }

    @m_2
    public final String getAppUpgradedDate() {
        return this.appUpgradedDate;
    }

    @m_2
    public final String getAppUpgradedVersion() {
        return this.appUpgradedVersion;
    }

    @m_2
    public final ConsumerSpecialtyPharmacy getPharmacyDetails() {
        // Returns the held instance itself, not a copy, so changes made through it show up in this
        // request.
        return this.pharmacyDetails;
    }

    @m_2
    public final String getDrugAdministrationMethod() {
        return this.drugAdministrationMethod;
    }

    @m_2
    public final String getInfusionLocationName() {
        return this.infusionLocationName;
    }

    @m_2
    public final String getInfusionLocationPhoneNumber() {
        return this.infusionLocationPhoneNumber;
    }

    @m_2
    public final String getInfusionLocationNameId() {
        return this.infusionLocationNameId;
    }

    @m_2
    public final String getMarketingOptInDate() {
        return this.marketingOptInDate;
    }

    @m_2
    public final String getRinvoqPediatricDosageLevel() {
        return this.rinvoqPediatricDosageLevel;
    }

    @m_2
    public final String getSmsMmsOptInDateTreatmentSupport() {
        return this.smsMmsOptInDateTreatmentSupport;
    }

    @m_2
    public final Boolean getSmsMmsOptInTreatmentSupportFlag() {
        return this.smsMmsOptInTreatmentSupportFlag;
    }

    @m_2
    public final String getSmsMmsOptOutDateTreatmentSupport() {
        return this.smsMmsOptOutDateTreatmentSupport;
    }

    @m_2
    public final String getSmsMmsTreatmentSupportMobilePhoneNumber() {
        return this.smsMmsTreatmentSupportMobilePhoneNumber;
    }

    @m_2
    public final Boolean getMarketingOptInFlag() {
        return this.marketingOptInFlag;
    }

    @m_2
    public final Boolean getIsShowEimpOnetimePush() {
        return this.isShowEimpOnetimePush;
    }

    @m_2
    public final Boolean getIsTouchIdFaceIdEnabled() {
        return this.isTouchIdFaceIdEnabled;
    }

    public final void setAppUpgradedDate(@m_2 String appUpgradedDate) {
        this.appUpgradedDate = appUpgradedDate;
    }

    public final void setAppUpgradedVersion(@m_2 String appUpgradedVersion) {
        this.appUpgradedVersion = appUpgradedVersion;
    }

    public final void setPharmacyDetails(@m_2 ConsumerSpecialtyPharmacy consumerSpecialtyPharmacy) {
        this.pharmacyDetails = consumerSpecialtyPharmacy;
    }

    public final void setDrugAdministrationMethod(@m_2 String drugAdministrationMethod) {
        this.drugAdministrationMethod = drugAdministrationMethod;
    }

    public final void setInfusionLocationName(@m_2 String infusionLocationName) {
        this.infusionLocationName = infusionLocationName;
    }

    public final void setInfusionLocationPhoneNumber(@m_2 String infusionLocationPhoneNumber) {
        this.infusionLocationPhoneNumber = infusionLocationPhoneNumber;
    }

    public final void setInfusionLocationNameId(@m_2 String infusionLocationNameId) {
        this.infusionLocationNameId = infusionLocationNameId;
    }

    public final void setInjectionDeviceId(@m_2 String injectionDeviceId) {
        this.injectionDeviceId = injectionDeviceId;
    }

    public final void setMarketingOptInFlag(@m_2 Boolean marketingOptInFlag) {
        this.marketingOptInFlag = marketingOptInFlag;
    }

    public final void setMarketingOptInDate(@m_2 String marketingOptInDate) {
        this.marketingOptInDate = marketingOptInDate;
    }
}
