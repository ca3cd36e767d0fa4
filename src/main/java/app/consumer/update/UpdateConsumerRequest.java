/*
 * Assembles the body of a consumer profile update: flat flags, dates and identifiers plus six
 * nested detail objects, each emitted by Gson under its @SerializedName key. A caller creates the
 * object, calls the setters only for the values it has, attaches any nested detail objects, and
 * hands the whole object to Gson. With Gson's default settings null fields are omitted from the
 * output, so an unset field is simply absent rather than sent as null. A subset of fields also has
 * getters, so code can read back values it set earlier or that came in through deserialization.
 */
package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class UpdateConsumerRequest {
    /**
     * Every field is nullable and starts as null; nothing in this class fills in defaults, so each
     * value comes from a setter or from Gson.
     */
    @SerializedName("AppUpgradedDate")
    @Nullable
    private String appUpgradedDate;
    @SerializedName("AppUpgradedVersion")
    @Nullable
    private String appUpgradedVersion;
    /**
     * The capitalization of this JSON key differs from the neighbouring keys and must be kept
     * exactly, because Gson matches keys case-sensitively; the Java field name has no effect on
     * the output.
     */
    @SerializedName("InfusionlocationnameID")
    @Nullable
    private String infusionLocationNameId;
    @SerializedName("InfusionLocationName")
    @Nullable
    private String infusionLocationName;
    @SerializedName("InfusionLocationPhoneNumber")
    @Nullable
    private String infusionLocationPhoneNumber;
    @SerializedName("InjectionDeviceID")
    @Nullable
    private String injectionDeviceId;
    @SerializedName("IsNewRebatePortalUser")
    @Nullable
    private String isNewRebatePortalUser;
    /**
     * Flags are boxed Boolean rather than boolean so they can stay null, which lets an untouched
     * flag be left out of the JSON instead of being sent as false.
     */
    @SerializedName("IsShowEimpOnetimePush")
    @Nullable
    private Boolean isShowEimpOnetimePush;
    /**
     * Unlike the other keys, this one starts with a lowercase letter, and it is matched exactly as
     * written.
     */
    @SerializedName("isTouchIDFaceIDEnabled")
    @Nullable
    private Boolean isTouchIdFaceIdEnabled;
    /**
     * Dates and most identifiers are plain strings; no format or range is checked anywhere in this
     * class.
     */
    @SerializedName("MarketingOptInDate")
    @Nullable
    private String marketingOptInDate;
    @SerializedName("MarketingOptInFlag")
    @Nullable
    private Boolean marketingOptInFlag;
    @SerializedName("OpenEnrollmentPeriod")
    @Nullable
    private String openEnrollmentPeriod;
    @SerializedName("OpusTokenId")
    @Nullable
    private String opusTokenId;
    @SerializedName("PrimaryIndicationID")
    @Nullable
    private String primaryIndicationId;
    @SerializedName("RebateTransactionDate")
    @Nullable
    private String rebateTransactionDate;
    @SerializedName("ReceiveInjection")
    @Nullable
    private String receiveInjection;
    @SerializedName("RINVOQPediatricDosageLevel")
    @Nullable
    private String rinvoqPediatricDosageLevel;
    @SerializedName("SMSMMSOptInDateTreatmentSupport")
    @Nullable
    private String smsMmsOptInDateTreatmentSupport;
    @SerializedName("SMSMMSOptInTreatmentSupportFlag")
    @Nullable
    private Boolean smsMmsOptInTreatmentSupportFlag;
    @SerializedName("SMSMMSOptOutDateTreatmentSupport")
    @Nullable
    private String smsMmsOptOutDateTreatmentSupport;
    @SerializedName("SMSMMSTreatmentSupportMobilePhoneNumber")
    @Nullable
    private String smsMmsTreatmentSupportMobilePhoneNumber;
    @SerializedName("SecondaryIndicationID")
    @Nullable
    private String secondaryIndicationId;
    @SerializedName("ShowReward")
    @Nullable
    private String showReward;
    @SerializedName("DrugAdministrationMethod")
    @Nullable
    private String drugAdministrationMethod;
    /**
     * UserName travels at the top level of the request, separate from the name fields inside
     * ConsumerDetails.
     */
    @SerializedName("UserName")
    @Nullable
    private String userName;
    /**
     * Each nested detail object is serialized as a JSON object inside this one; for example, an
     * AddressDetails with only City set becomes an object holding just City under
     * UpdateAddressDetails.
     */
    @SerializedName("UpdateAddressDetails")
    @Nullable
    private AddressDetails addressDetails;
    @SerializedName("UpdateConsumerDetails")
    @Nullable
    private ConsumerDetails consumerDetails;
    @SerializedName("UpdateDoctorDetails")
    @Nullable
    private UpdateDoctorDetails doctorDetails;
    @SerializedName("UpdatePediatricPatient")
    @Nullable
    private UpdatePediatricPatient pediatricPatient;
    @SerializedName("UpdatePhoneNumberDetails")
    @Nullable
    private PhoneNumberDetails phoneNumberDetails;
    @SerializedName("UpdatePharmacyDetails")
    @Nullable
    private ConsumerSpecialtyPharmacy pharmacyDetails;
    public static final int stable = 8;

    /**
     * isNewRebatePortalUser and showReward are strings, not booleans, so whatever text the caller
     * passes is sent unchanged.
     */
    public final void setIsNewRebatePortalUser(@Nullable String isNewRebatePortalUser) {
        this.isNewRebatePortalUser = isNewRebatePortalUser;
    }

    public final void setOpenEnrollmentPeriod(@Nullable String openEnrollmentPeriod) {
        this.openEnrollmentPeriod = openEnrollmentPeriod;
    }

    public final void setOpusTokenId(@Nullable String opusTokenId) {
        this.opusTokenId = opusTokenId;
    }

    public final void setPrimaryIndicationId(@Nullable String primaryIndicationId) {
        this.primaryIndicationId = primaryIndicationId;
    }

    public final void setRebateTransactionDate(@Nullable String rebateTransactionDate) {
        this.rebateTransactionDate = rebateTransactionDate;
    }

    public final void setReceiveInjection(@Nullable String receiveInjection) {
        this.receiveInjection = receiveInjection;
    }

    public final void setRinvoqPediatricDosageLevel(@Nullable String rinvoqPediatricDosageLevel) {
        this.rinvoqPediatricDosageLevel = rinvoqPediatricDosageLevel;
    }

    /**
     * The SMS/MMS opt-in date, opt-in flag, opt-out date and mobile number each have their own
     * setter, and none of these setters touches the other fields.
     */
    public final void setSmsMmsOptInDateTreatmentSupport(@Nullable String smsMmsOptInDateTreatmentSupport) {
        this.smsMmsOptInDateTreatmentSupport = smsMmsOptInDateTreatmentSupport;
    }

    public final void setSmsMmsOptInTreatmentSupportFlag(@Nullable Boolean smsMmsOptInTreatmentSupportFlag) {
        this.smsMmsOptInTreatmentSupportFlag = smsMmsOptInTreatmentSupportFlag;
    }

    public final void setSmsMmsOptOutDateTreatmentSupport(@Nullable String smsMmsOptOutDateTreatmentSupport) {
        this.smsMmsOptOutDateTreatmentSupport = smsMmsOptOutDateTreatmentSupport;
    }

    public final void setSmsMmsTreatmentSupportMobilePhoneNumber(@Nullable String smsMmsTreatmentSupportMobilePhoneNumber) {
        this.smsMmsTreatmentSupportMobilePhoneNumber = smsMmsTreatmentSupportMobilePhoneNumber;
    }

    public final void setSecondaryIndicationId(@Nullable String secondaryIndicationId) {
        this.secondaryIndicationId = secondaryIndicationId;
    }

    public final void setIsShowEimpOnetimePush(@Nullable Boolean isShowEimpOnetimePush) {
        this.isShowEimpOnetimePush = isShowEimpOnetimePush;
    }

    public final void setShowReward(@Nullable String showReward) {
        this.showReward = showReward;
    }

    /**
     * Takes a primitive boolean that is autoboxed into the Boolean field, so once this setter is
     * called the field can no longer be null and the key is always written; only a request that
     * never calls it leaves the flag out.
     */
    public final void setIsTouchIdFaceIdEnabled(boolean isTouchIdFaceIdEnabled) {
        this.isTouchIdFaceIdEnabled = isTouchIdFaceIdEnabled;
    }

    /**
     * Stores the reference as given, so later changes to the passed AddressDetails still show up
     * when this request is serialized.
     */
    public final void setAddressDetails(@Nullable AddressDetails addressDetails) {
        this.addressDetails = addressDetails;
    }

    public final void setConsumerDetails(@Nullable ConsumerDetails consumerDetails) {
        this.consumerDetails = consumerDetails;
    }

    /**
     * The parameter name differs from the field, but the argument is stored in doctorDetails and
     * sent under UpdateDoctorDetails.
     */
    public final void setDoctorDetails(@Nullable UpdateDoctorDetails updateDoctorDetails) {
        this.doctorDetails = updateDoctorDetails;
    }

    public final void setPediatricPatient(@Nullable UpdatePediatricPatient updatePediatricPatient) {
        this.pediatricPatient = updatePediatricPatient;
    }

    public final void setPhoneNumberDetails(@Nullable PhoneNumberDetails phoneNumberDetails) {
        this.phoneNumberDetails = phoneNumberDetails;
    }

    public final void setUserName(@Nullable String userName) {
        this.userName = userName;
    }

    /**
     * Getters exist only for a subset of fields, such as the app upgrade, infusion, marketing,
     * SMS/MMS and flag values; other fields can be written but cannot be read back through this
     * class.
     */
    @Nullable
    public final String getAppUpgradedDate() {
        return this.appUpgradedDate;
    }

    @Nullable
    public final String getAppUpgradedVersion() {
        return this.appUpgradedVersion;
    }

    @Nullable
    public final ConsumerSpecialtyPharmacy getPharmacyDetails() {
        return this.pharmacyDetails;
    }

    @Nullable
    public final String getDrugAdministrationMethod() {
        return this.drugAdministrationMethod;
    }

    @Nullable
    public final String getInfusionLocationName() {
        return this.infusionLocationName;
    }

    @Nullable
    public final String getInfusionLocationPhoneNumber() {
        return this.infusionLocationPhoneNumber;
    }

    @Nullable
    public final String getInfusionLocationNameId() {
        return this.infusionLocationNameId;
    }

    @Nullable
    public final String getMarketingOptInDate() {
        return this.marketingOptInDate;
    }

    @Nullable
    public final String getRinvoqPediatricDosageLevel() {
        return this.rinvoqPediatricDosageLevel;
    }

    @Nullable
    public final String getSmsMmsOptInDateTreatmentSupport() {
        return this.smsMmsOptInDateTreatmentSupport;
    }

    /**
     * May return null when the flag was never set, so callers should not unbox the result directly
     * into a boolean.
     */
    @Nullable
    public final Boolean getSmsMmsOptInTreatmentSupportFlag() {
        return this.smsMmsOptInTreatmentSupportFlag;
    }

    @Nullable
    public final String getSmsMmsOptOutDateTreatmentSupport() {
        return this.smsMmsOptOutDateTreatmentSupport;
    }

    @Nullable
    public final String getSmsMmsTreatmentSupportMobilePhoneNumber() {
        return this.smsMmsTreatmentSupportMobilePhoneNumber;
    }

    @Nullable
    public final Boolean getMarketingOptInFlag() {
        return this.marketingOptInFlag;
    }

    @Nullable
    public final Boolean getIsShowEimpOnetimePush() {
        return this.isShowEimpOnetimePush;
    }

    /**
     * Returns null until setIsTouchIdFaceIdEnabled is called or Gson fills the field; after the
     * setter runs, it is always TRUE or FALSE.
     */
    @Nullable
    public final Boolean getIsTouchIdFaceIdEnabled() {
        return this.isTouchIdFaceIdEnabled;
    }

    public final void setAppUpgradedDate(@Nullable String appUpgradedDate) {
        this.appUpgradedDate = appUpgradedDate;
    }

    public final void setAppUpgradedVersion(@Nullable String appUpgradedVersion) {
        this.appUpgradedVersion = appUpgradedVersion;
    }

    public final void setPharmacyDetails(@Nullable ConsumerSpecialtyPharmacy consumerSpecialtyPharmacy) {
        this.pharmacyDetails = consumerSpecialtyPharmacy;
    }

    public final void setDrugAdministrationMethod(@Nullable String drugAdministrationMethod) {
        this.drugAdministrationMethod = drugAdministrationMethod;
    }

    public final void setInfusionLocationName(@Nullable String infusionLocationName) {
        this.infusionLocationName = infusionLocationName;
    }

    public final void setInfusionLocationPhoneNumber(@Nullable String infusionLocationPhoneNumber) {
        this.infusionLocationPhoneNumber = infusionLocationPhoneNumber;
    }

    public final void setInfusionLocationNameId(@Nullable String infusionLocationNameId) {
        this.infusionLocationNameId = infusionLocationNameId;
    }

    public final void setInjectionDeviceId(@Nullable String injectionDeviceId) {
        this.injectionDeviceId = injectionDeviceId;
    }

    /**
     * marketingOptInFlag and marketingOptInDate are set independently, and nothing here keeps the
     * date in step with the flag.
     */
    public final void setMarketingOptInFlag(@Nullable Boolean marketingOptInFlag) {
        this.marketingOptInFlag = marketingOptInFlag;
    }

    public final void setMarketingOptInDate(@Nullable String marketingOptInDate) {
        this.marketingOptInDate = marketingOptInDate;
    }
}
