/*
 * Models the whole consumer profile response. Gson fills each private field from the JSON key
 * named in its @SerializedName, including nested objects for the consumer, address, indication,
 * phone, therapy, user account, pediatric patient and program, plus lists of service subscriptions
 * and debit-load events. Getters return the stored references directly, with no copying, so a
 * returned list is the same list held here. A group of setters can rewrite selected fields after
 * parsing, such as the upgrade details, opt-in flags and dates, product, therapy and
 * subscriptions. toString builds one long log line covering most fields and prints nested objects
 * through their own toString.
 */
package app.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.patient.request.PediatricPatient;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ConsumerProfileResult {
    public static final int stability = 8;
    /**
     * Filled from the JSON and also writable through setAppUpgradedDate; the setter overwrites
     * whatever the response carried.
     */
    @SerializedName("AppUpgradedDate")
    @Nullable
    private String appUpgradedDate;
    /**
     * Holds whatever version text was parsed or set; this class never compares or orders versions.
     */
    @SerializedName("AppUpgradedVersion")
    @Nullable
    private String appUpgradedVersion;
    /**
     * No getter; it appears only in toString, under createdDate.
     */
    @SerializedName("CreatedDate")
    @Nullable
    private String createdDate;
    /**
     * Kept as text, while the citrate-free message flag further down is a boxed Boolean, so a
     * check must use the type of whichever field it reads.
     */
    @SerializedName("CitrateFree")
    @Nullable
    private String citrateFree;
    /**
     * Parsed into ConsumerDetails, or null when the key is missing or null in the JSON, so callers
     * of getConsumer must check before reading names or ids.
     */
    @SerializedName("Consumer")
    @Nullable
    private ConsumerDetails consumer;
    /**
     * A single address object rather than a list, so a profile holds at most one address here.
     */
    @SerializedName("ConsumerAddress")
    @Nullable
    private Address consumerAddress;
    /**
     * Parsed as a ConsumerIndication; both of its ids may still be null even when this object is
     * present.
     */
    @SerializedName("ConsumerIndication")
    @Nullable
    private ConsumerIndication consumerIndication;
    /**
     * The device is held both as text and as an id under two separate keys. The two are filled
     * independently, and nothing here keeps them in step.
     */
    @SerializedName("ConsumerInjectionDevice")
    @Nullable
    private String consumerInjectionDevice;
    @SerializedName("ConsumerInjectionDeviceId")
    @Nullable
    private String consumerInjectionDeviceId;
    /**
     * Either parsed from JSON or replaced as a whole by setConsumerServiceSubscriptionList. The
     * setter keeps the caller's list reference itself, so later changes to that list show up here.
     */
    @SerializedName("ConsumerServiceSubscriptionList")
    @Nullable
    private List<ServiceSubscription> consumerServiceSubscriptionList;
    /**
     * Read only through getDebitloadEvents. It has no setter and is not printed by toString, so it
     * never shows in the log line.
     */
    @SerializedName("DebitloadEvents")
    @Nullable
    private List<DebitloadEvent> debitloadEvents;
    /**
     * The notification date's key spells formulary with a lowercase f, while this key uses a
     * capital F. The annotations must keep those exact spellings to match the JSON. toString
     * prints the two as formularyEffectiveDate and formularyNotificationDate.
     */
    @SerializedName("PayorFormularyEffectiveDate")
    @Nullable
    private String payorFormularyEffectiveDate;
    /**
     * The JSON key writes Dateof with a lowercase o; only the annotation decides the match, not
     * the field name.
     */
    @SerializedName("DateofLastTreatment")
    @Nullable
    private String dateOfLastTreatment;
    @SerializedName("PayorformularyNotificationDate")
    @Nullable
    private String payorformularyNotificationDate;
    /**
     * The doctor name and phone are read-only here, each from its own key, and toString prints
     * them next to the profile pharmacy values.
     */
    @SerializedName("DoctorName")
    @Nullable
    private String doctorName;
    @SerializedName("DoctorPhoneNumber")
    @Nullable
    private String doctorPhoneNumber;
    /**
     * Printed under the label GSBFlag in toString, and replaceable after parsing through
     * setGsbFlag.
     */
    @SerializedName("GSBFlag")
    @Nullable
    private String gsbFlag;
    /**
     * Has no getter, so its value can only be seen through toString.
     */
    @SerializedName("HIPAAOptInDate")
    @Nullable
    private String hipaaOptInDate;
    /**
     * A boxed Boolean, so it has three states: true, false, or null when the key is absent.
     * Unboxing it straight into a boolean throws a NullPointerException when it is null.
     */
    @SerializedName("IsCurrentlyTaking")
    @Nullable
    private Boolean isCurrentlyTaking;
    /**
     * Text companion to isCurrentlyTaking. The two come from separate keys, and nothing here
     * derives one from the other.
     */
    @SerializedName("IsCurrentlyTakingMultiOption")
    @Nullable
    private String isCurrentlyTakingMultiOption;
    /**
     * The infusion location has three fields (name, id and phone number), each with a getter and
     * none with a setter.
     */
    @SerializedName("InfusionLocationName")
    @Nullable
    private String infusionLocationName;
    /**
     * The JSON key is written InfusionlocationnameID; toString labels this value
     * profileInfusionLocationType rather than using its field name.
     */
    @SerializedName("InfusionlocationnameID")
    @Nullable
    private String infusionLocationNameId;
    @SerializedName("InfusionLocationPhoneNumber")
    @Nullable
    private String infusionLocationPhoneNumber;
    /**
     * Boxed like isCurrentlyTaking, so null means the key was absent, not false.
     */
    @SerializedName("IsShowHumiraCitrateFreeMessage")
    @Nullable
    private Boolean showHumiraCitrateFreeMessage;
    /**
     * Can be changed through setShowEimpOnetimePush but is not printed by toString.
     */
    @SerializedName("IsShowEimpOnetimePush")
    @Nullable
    private Boolean showEimpOnetimePush;
    @SerializedName("InsuranceTypeId")
    @Nullable
    private String insuranceTypeId;
    /**
     * The accessors are spelled getLastcompletedTreatment and setLastcompletedTreatment, following
     * the JSON key rather than this field's name.
     */
    @SerializedName("LastcompletedTreatment")
    @Nullable
    private String lastCompletedTreatment;
    /**
     * Parsed text that setMarketAccessScenario can replace later; nothing here restricts which
     * values it takes.
     */
    @SerializedName("MarketAccessScenario")
    @Nullable
    private String marketAccessScenario;
    /**
     * Has both a getter and a setter, while the opt-out date below has neither.
     */
    @SerializedName("MarketingOptInDate")
    @Nullable
    private String marketingOptInDate;
    /**
     * Has no getter or setter, so it is printed only by toString.
     */
    @SerializedName("MarketingOptOutDate")
    @Nullable
    private String marketingOptOutDate;
    @SerializedName("PediatricPatient")
    @Nullable
    private PediatricPatient pediatricPatient;
    @SerializedName("OpenEnrollmentPeriod")
    @Nullable
    private String openEnrollmentPeriod;
    /**
     * Read through getOpusTokenId and printed in toString, always as the raw text from the
     * response.
     */
    @SerializedName("OpusTokenId")
    @Nullable
    private String opusTokenId;
    /**
     * toString prints this under patientTherapy through the TherapyInfo toString, so its start
     * date and length appear nested inside the profile line.
     */
    @SerializedName("PatientTherapy")
    @Nullable
    private TherapyInfo patientTherapy;
    /**
     * One phone object, and the first value toString prints.
     */
    @SerializedName("ConsumerPhone")
    @Nullable
    private ConsumerPhone consumerPhone;
    /**
     * Can be replaced through setProductId; toString labels it productID.
     */
    @SerializedName("ProductId")
    @Nullable
    private String productId;
    /**
     * The two pharmacy names come from different keys, ProfilePharmacyName and PharmacyName. They
     * are filled independently and each has its own getter.
     */
    @SerializedName("ProfilePharmacyName")
    @Nullable
    private String profilePharmacyName;
    @SerializedName("PharmacyName")
    @Nullable
    private String pharmacyName;
    @SerializedName("ProfilePharmacyPhoneNumber")
    @Nullable
    private String profilePharmacyPhoneNumber;
    @SerializedName("ReceiveInjection")
    @Nullable
    private String receiveInjection;
    /**
     * Kept as a String, unlike the boxed Boolean flags, so a check must compare text against the
     * values the response sends.
     */
    @SerializedName("ShowReward")
    @Nullable
    private String showReward;
    /**
     * The SMS and MMS fields form three groups: general, AMB message and treatment support. Each
     * group has a flag, an opt-in date, an opt-out date and a mobile number. The general group has
     * no setters, and its opt-out date also lacks a getter, so that value shows only in toString.
     * The other two groups have both a getter and a setter for each of their four fields.
     */
    @SerializedName("SMSMMSOptFlag")
    @Nullable
    private String smsmmsOptFlag;
    @SerializedName("SMSMMSOptInDate")
    @Nullable
    private String smsmmsOptInDate;
    @SerializedName("SMSMMSOptOutDate")
    @Nullable
    private String smsmmsOptOutDate;
    @SerializedName("SMSMMSMobilePhoneNumber")
    @Nullable
    private String smsmmsMobilePhoneNumber;
    @SerializedName("SMSMMSOptInAMBMessageFlag")
    @Nullable
    private String smsmmsOptInAmbMessageFlag;
    @SerializedName("SMSMMSOptOutDateTreatmentSupport")
    @Nullable
    private String smsmmsOptOutDateTreatmentSupport;
    @SerializedName("SMSMMSOptInDateTreatmentSupport")
    @Nullable
    private String smsmmsOptInDateTreatmentSupport;
    @SerializedName("SMSMMSOptInTreatmentSupportFlag")
    @Nullable
    private String smsmmsOptInTreatmentSupportFlag;
    @SerializedName("SMSMMSAMBMessageMobilePhoneNumber")
    @Nullable
    private String smsmmsAmbMessageMobilePhoneNumber;
    @SerializedName("SMSMMSOptOutDateAMBMessage")
    @Nullable
    private String smsmmsOptOutDateAmbMessage;
    @SerializedName("SMSMMSOptInDateAMBMessage")
    @Nullable
    private String smsmmsOptInDateAmbMessage;
    @SerializedName("SMSMMSTreatmentSupportMobilePhoneNumber")
    @Nullable
    private String smsmmsTreatmentSupportMobilePhoneNumber;
    /**
     * Read-only here; toString prints it under transactionID.
     */
    @SerializedName("TransactionID")
    @Nullable
    private String transactionId;
    /**
     * Nested account object. getUserAccount returns it or null, and its toString prints the
     * temporary-PIN flag and the email address.
     */
    @SerializedName("UserAccount")
    @Nullable
    private UserAccount userAccount;

    @Nullable
    public final String getPharmacyName() {
        return this.pharmacyName;
    }

    @Nullable
    public final String getProductId() {
        return this.productId;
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
    public final String getProfilePharmacyName() {
        return this.profilePharmacyName;
    }

    @Nullable
    public final String getProfilePharmacyPhoneNumber() {
        return this.profilePharmacyPhoneNumber;
    }

    @Nullable
    public final String getReceiveInjection() {
        return this.receiveInjection;
    }

    @Nullable
    public final String getSmsmmsAmbMessageMobilePhoneNumber() {
        return this.smsmmsAmbMessageMobilePhoneNumber;
    }

    @Nullable
    public final String getSmsmmsOptInAmbMessageFlag() {
        return this.smsmmsOptInAmbMessageFlag;
    }

    @Nullable
    public final String getSmsmmsOptInDateAmbMessage() {
        return this.smsmmsOptInDateAmbMessage;
    }

    @Nullable
    public final String getSmsmmsOptInDateTreatmentSupport() {
        return this.smsmmsOptInDateTreatmentSupport;
    }

    @Nullable
    public final String getSmsmmsOptInTreatmentSupportFlag() {
        return this.smsmmsOptInTreatmentSupportFlag;
    }

    @Nullable
    public final String getSmsmmsOptOutDateAmbMessage() {
        return this.smsmmsOptOutDateAmbMessage;
    }

    @Nullable
    public final String getSmsmmsOptOutDateTreatmentSupport() {
        return this.smsmmsOptOutDateTreatmentSupport;
    }

    @Nullable
    public final String getSmsmmsTreatmentSupportMobilePhoneNumber() {
        return this.smsmmsTreatmentSupportMobilePhoneNumber;
    }

    /**
     * Returns the boxed value as is. A caller testing it must handle null first, for example by
     * comparing with Boolean.TRUE.
     */
    @Nullable
    public final Boolean getShowHumiraCitrateFreeMessage() {
        return this.showHumiraCitrateFreeMessage;
    }

    @Nullable
    public final String getShowReward() {
        return this.showReward;
    }

    @Nullable
    public final String getTransactionId() {
        return this.transactionId;
    }

    @Nullable
    public final UserAccount getUserAccount() {
        return this.userAccount;
    }

    @Nullable
    public final String getSmsmmsMobilePhoneNumber() {
        return this.smsmmsMobilePhoneNumber;
    }

    @Nullable
    public final String getSmsmmsOptFlag() {
        return this.smsmmsOptFlag;
    }

    @Nullable
    public final String getSmsmmsOptInDate() {
        return this.smsmmsOptInDate;
    }

    @Nullable
    public final String getIsCurrentlyTakingMultiOption() {
        return this.isCurrentlyTakingMultiOption;
    }

    /**
     * Null means the key was absent or was cleared through the setter; it is not the same as
     * false.
     */
    @Nullable
    public final Boolean getShowEimpOnetimePush() {
        return this.showEimpOnetimePush;
    }

    /**
     * Together with setAppUpgradedVersion, stores upgrade details as the given text with no
     * validation; this class never sends them anywhere.
     */
    public final void setAppUpgradedDate(@Nullable String appUpgradedDate) {
        this.appUpgradedDate = appUpgradedDate;
    }

    @Nullable
    public final String getAppUpgradedDate() {
        return this.appUpgradedDate;
    }

    public final void setAppUpgradedVersion(@Nullable String appUpgradedVersion) {
        this.appUpgradedVersion = appUpgradedVersion;
    }

    @Nullable
    public final String getAppUpgradedVersion() {
        return this.appUpgradedVersion;
    }

    public final void setConsumerServiceSubscriptionList(@Nullable List<ServiceSubscription> consumerServiceSubscriptionList) {
        this.consumerServiceSubscriptionList = consumerServiceSubscriptionList;
    }

    @Nullable
    public final String getCitrateFree() {
        return this.citrateFree;
    }

    /**
     * Writes only the text option. The boxed isCurrentlyTaking keeps its parsed value, because it
     * has no setter.
     */
    public final void setIsCurrentlyTakingMultiOption(@Nullable String isCurrentlyTakingMultiOption) {
        this.isCurrentlyTakingMultiOption = isCurrentlyTakingMultiOption;
    }

    @Nullable
    public final ConsumerDetails getConsumer() {
        return this.consumer;
    }

    /**
     * The effective and notification dates are set one at a time, and neither setter changes the
     * other.
     */
    public final void setPayorFormularyEffectiveDate(@Nullable String payorFormularyEffectiveDate) {
        this.payorFormularyEffectiveDate = payorFormularyEffectiveDate;
    }

    @Nullable
    public final Address getConsumerAddress() {
        return this.consumerAddress;
    }

    public final void setPayorformularyNotificationDate(@Nullable String payorformularyNotificationDate) {
        this.payorformularyNotificationDate = payorformularyNotificationDate;
    }

    @Nullable
    public final ConsumerIndication getConsumerIndication() {
        return this.consumerIndication;
    }

    public final void setGsbFlag(@Nullable String gsbFlag) {
        this.gsbFlag = gsbFlag;
    }

    @Nullable
    public final String getConsumerInjectionDevice() {
        return this.consumerInjectionDevice;
    }

    public final void setLastcompletedTreatment(@Nullable String lastCompletedTreatment) {
        this.lastCompletedTreatment = lastCompletedTreatment;
    }

    @Nullable
    public final String getConsumerInjectionDeviceId() {
        return this.consumerInjectionDeviceId;
    }

    public final void setMarketAccessScenario(@Nullable String marketAccessScenario) {
        this.marketAccessScenario = marketAccessScenario;
    }

    @Nullable
    public final ConsumerPhone getConsumerPhone() {
        return this.consumerPhone;
    }

    public final void setMarketingOptInDate(@Nullable String marketingOptInDate) {
        this.marketingOptInDate = marketingOptInDate;
    }

    /**
     * Returns the held list itself. It is null when the key was absent, so callers that iterate
     * must check for null; an empty JSON array gives an empty list instead.
     */
    @Nullable
    public final List<ServiceSubscription> getConsumerServiceSubscriptionList() {
        return this.consumerServiceSubscriptionList;
    }

    /**
     * Stores the given TherapyInfo reference, so later setter calls on that same object change
     * what getPatientTherapy returns.
     */
    public final void setPatientTherapy(@Nullable TherapyInfo therapyInfo) {
        this.patientTherapy = therapyInfo;
    }

    @Nullable
    public final Boolean getIsCurrentlyTaking() {
        return this.isCurrentlyTaking;
    }

    public final void setProductId(@Nullable String productId) {
        this.productId = productId;
    }

    @Nullable
    public final String getDateOfLastTreatment() {
        return this.dateOfLastTreatment;
    }

    public final void setReceiveInjection(@Nullable String receiveInjection) {
        this.receiveInjection = receiveInjection;
    }

    /**
     * The same null-versus-empty rule as for the subscription list applies here.
     */
    @Nullable
    public final List<DebitloadEvent> getDebitloadEvents() {
        return this.debitloadEvents;
    }

    /**
     * The AMB message and treatment support setters each write one field only. Changing an opt-in
     * flag does not touch its dates, so callers must keep flags and dates consistent themselves.
     */
    public final void setSmsmmsAmbMessageMobilePhoneNumber(@Nullable String smsmmsAmbMessageMobilePhoneNumber) {
        this.smsmmsAmbMessageMobilePhoneNumber = smsmmsAmbMessageMobilePhoneNumber;
    }

    @Nullable
    public final String getDoctorName() {
        return this.doctorName;
    }

    public final void setSmsmmsOptInAmbMessageFlag(@Nullable String smsmmsOptInAmbMessageFlag) {
        this.smsmmsOptInAmbMessageFlag = smsmmsOptInAmbMessageFlag;
    }

    @Nullable
    public final String getDoctorPhoneNumber() {
        return this.doctorPhoneNumber;
    }

    public final void setSmsmmsOptInDateAmbMessage(@Nullable String smsmmsOptInDateAmbMessage) {
        this.smsmmsOptInDateAmbMessage = smsmmsOptInDateAmbMessage;
    }

    @Nullable
    public final String getPayorFormularyEffectiveDate() {
        return this.payorFormularyEffectiveDate;
    }

    public final void setSmsmmsOptInDateTreatmentSupport(@Nullable String smsmmsOptInDateTreatmentSupport) {
        this.smsmmsOptInDateTreatmentSupport = smsmmsOptInDateTreatmentSupport;
    }

    @Nullable
    public final String getPayorformularyNotificationDate() {
        return this.payorformularyNotificationDate;
    }

    public final void setSmsmmsOptInTreatmentSupportFlag(@Nullable String smsmmsOptInTreatmentSupportFlag) {
        this.smsmmsOptInTreatmentSupportFlag = smsmmsOptInTreatmentSupportFlag;
    }

    @Nullable
    public final String getGsbFlag() {
        return this.gsbFlag;
    }

    public final void setSmsmmsOptOutDateAmbMessage(@Nullable String smsmmsOptOutDateAmbMessage) {
        this.smsmmsOptOutDateAmbMessage = smsmmsOptOutDateAmbMessage;
    }

    @Nullable
    public final String getInsuranceTypeId() {
        return this.insuranceTypeId;
    }

    public final void setSmsmmsOptOutDateTreatmentSupport(@Nullable String smsmmsOptOutDateTreatmentSupport) {
        this.smsmmsOptOutDateTreatmentSupport = smsmmsOptOutDateTreatmentSupport;
    }

    @Nullable
    public final String getLastcompletedTreatment() {
        return this.lastCompletedTreatment;
    }

    public final void setSmsmmsTreatmentSupportMobilePhoneNumber(@Nullable String smsmmsTreatmentSupportMobilePhoneNumber) {
        this.smsmmsTreatmentSupportMobilePhoneNumber = smsmmsTreatmentSupportMobilePhoneNumber;
    }

    @Nullable
    public final String getMarketAccessScenario() {
        return this.marketAccessScenario;
    }

    /**
     * Accepts null as well as true or false; null returns the flag to its unset state.
     */
    public final void setShowEimpOnetimePush(@Nullable Boolean showEimpOnetimePush) {
        this.showEimpOnetimePush = showEimpOnetimePush;
    }

    @Nullable
    public final String getMarketingOptInDate() {
        return this.marketingOptInDate;
    }

    @Nullable
    public final String getOpenEnrollmentPeriod() {
        return this.openEnrollmentPeriod;
    }

    @Nullable
    public final String getOpusTokenId() {
        return this.opusTokenId;
    }

    @Nullable
    public final TherapyInfo getPatientTherapy() {
        return this.patientTherapy;
    }

    /**
     * Returns null when the response carried no PediatricPatient key.
     */
    @Nullable
    public final PediatricPatient getPediatricPatient() {
        return this.pediatricPatient;
    }

    /**
     * Builds one log line headed GetProfileContentResult instead of the class name. The fields
     * come in an order unlike their declarations, and some labels differ from the field names:
     * currentlyTaking for isCurrentlyTaking, profileInfusionLocationType for
     * infusionLocationNameId, and productID and transactionID in capitals. Left out are
     * debitloadEvents, showEimpOnetimePush and every field declared after this method, including
     * program. Nested objects go through String.valueOf, so a null one prints as null and a
     * present one as its own toString.
     */
    @Override
    @NonNull
    public String toString() {
        // Fields are first read into locals and then appended; the appends below, not these reads,
        // set the printed order.
        String createdDate = this.createdDate;
        String opusTokenId = this.opusTokenId;
        String receiveInjection = this.receiveInjection;
        String transactionId = this.transactionId;
        String citrateFree = this.citrateFree;
        String doctorName = this.doctorName;
        String doctorPhoneNumber = this.doctorPhoneNumber;
        String profilePharmacyPhoneNumber = this.profilePharmacyPhoneNumber;
        String profilePharmacyName = this.profilePharmacyName;
        String infusionLocationPhoneNumber = this.infusionLocationPhoneNumber;
        String infusionLocationName = this.infusionLocationName;
        String infusionLocationNameId = this.infusionLocationNameId;
        PediatricPatient pediatricPatient = this.pediatricPatient;
        String productId = this.productId;
        String showReward = this.showReward;
        Boolean isCurrentlyTaking = this.isCurrentlyTaking;
        Boolean showHumiraCitrateFreeMessage = this.showHumiraCitrateFreeMessage;
        String openEnrollmentPeriod = this.openEnrollmentPeriod;
        String smsmmsOptFlag = this.smsmmsOptFlag;
        String smsmmsOptInDate = this.smsmmsOptInDate;
        String smsmmsOptOutDate = this.smsmmsOptOutDate;
        String smsmmsMobilePhoneNumber = this.smsmmsMobilePhoneNumber;
        String smsmmsOptInAmbMessageFlag = this.smsmmsOptInAmbMessageFlag;
        String smsmmsOptOutDateTreatmentSupport = this.smsmmsOptOutDateTreatmentSupport;
        String smsmmsOptInDateTreatmentSupport = this.smsmmsOptInDateTreatmentSupport;
        String smsmmsOptInTreatmentSupportFlag = this.smsmmsOptInTreatmentSupportFlag;
        String smsmmsAmbMessageMobilePhoneNumber = this.smsmmsAmbMessageMobilePhoneNumber;
        String smsmmsOptOutDateAmbMessage = this.smsmmsOptOutDateAmbMessage;
        String smsmmsOptInDateAmbMessage = this.smsmmsOptInDateAmbMessage;
        String smsmmsTreatmentSupportMobilePhoneNumber = this.smsmmsTreatmentSupportMobilePhoneNumber;
        String appUpgradedDate = this.appUpgradedDate;
        String appUpgradedVersion = this.appUpgradedVersion;
        String isCurrentlyTakingMultiOption = this.isCurrentlyTakingMultiOption;
        String lastCompletedTreatment = this.lastCompletedTreatment;
        String dateOfLastTreatment = this.dateOfLastTreatment;
        String marketAccessScenario = this.marketAccessScenario;
        String payorFormularyEffectiveDate = this.payorFormularyEffectiveDate;
        String gsbFlag = this.gsbFlag;
        String payorformularyNotificationDate = this.payorformularyNotificationDate;
        ConsumerPhone consumerPhone = this.consumerPhone;
        String pharmacyName = this.pharmacyName;
        String consumerInjectionDeviceId = this.consumerInjectionDeviceId;
        String insuranceTypeId = this.insuranceTypeId;
        TherapyInfo therapyInfo = this.patientTherapy;
        UserAccount userAccount = this.userAccount;
        Address address = this.consumerAddress;
        ConsumerIndication consumerIndication = this.consumerIndication;
        List<ServiceSubscription> consumerServiceSubscriptionList = this.consumerServiceSubscriptionList;
        String marketingOptInDate = this.marketingOptInDate;
        String marketingOptOutDate = this.marketingOptOutDate;
        ConsumerDetails consumerDetails = this.consumer;
        String consumerInjectionDevice = this.consumerInjectionDevice;
        String hipaaOptInDate = this.hipaaOptInDate;
        StringBuilder sb = new StringBuilder();
        sb.append("GetProfileContentResult(consumerPhone=");
        sb.append(consumerPhone);
        sb.append(", pharmacyName=");
        sb.append(pharmacyName);
        sb.append(", consumerInjectionDeviceId=");
        sb.append(consumerInjectionDeviceId);
        sb.append(", insuranceTypeId=");
        sb.append(insuranceTypeId);
        sb.append(", patientTherapy=");
        sb.append(therapyInfo);
        sb.append(", userAccount=");
        sb.append(userAccount);
        sb.append(", consumerAddress=");
        sb.append(address);
        sb.append(", consumerIndication=");
        sb.append(consumerIndication);
        sb.append(", consumerServiceSubscriptionList=");
        sb.append(consumerServiceSubscriptionList);
        sb.append(", marketingOptInDate=");
        sb.append(marketingOptInDate);
        sb.append(", marketingOptOutDate=");
        sb.append(marketingOptOutDate);
        sb.append(", consumer=");
        sb.append(consumerDetails);
        sb.append(", consumerInjectionDevice=");
        sb.append(consumerInjectionDevice);
        sb.append(", hipaaOptInDate=");
        sb.append(hipaaOptInDate);
        sb.append(", createdDate=");
        sb.append(createdDate);
        sb.append(", opusTokenId=");
        sb.append(opusTokenId);
        sb.append(", receiveInjection=");
        sb.append(receiveInjection);
        sb.append(", transactionID=");
        sb.append(transactionId);
        sb.append(", citrateFree=");
        sb.append(citrateFree);
        sb.append(", doctorName=");
        sb.append(doctorName);
        sb.append(", doctorPhoneNumber=");
        sb.append(doctorPhoneNumber);
        sb.append(", profilePharmacyPhoneNumber=");
        sb.append(profilePharmacyPhoneNumber);
        sb.append(", profilePharmacyName=");
        sb.append(profilePharmacyName);
        sb.append(", profileInfusionLocationPhoneNumber=");
        sb.append(infusionLocationPhoneNumber);
        sb.append(", profileInfusionLocationName=");
        sb.append(infusionLocationName);
        sb.append(", profileInfusionLocationType=");
        sb.append(infusionLocationNameId);
        sb.append(", pediatricPatient=");
        sb.append(pediatricPatient);
        sb.append(", productID=");
        sb.append(productId);
        sb.append(", showReward=");
        sb.append(showReward);
        sb.append(", currentlyTaking=");
        sb.append(isCurrentlyTaking);
        sb.append(", showHumiraCitrateFreeMessage=");
        sb.append(showHumiraCitrateFreeMessage);
        sb.append(", openEnrollmentPeriod=");
        sb.append(openEnrollmentPeriod);
        sb.append(", sMSMMSOptFlag=");
        sb.append(smsmmsOptFlag);
        sb.append(", sMSMMSOptInDate=");
        sb.append(smsmmsOptInDate);
        sb.append(", sMSMMSOptOutDate=");
        sb.append(smsmmsOptOutDate);
        sb.append(", sMSMMSMobilePhoneNumber=");
        sb.append(smsmmsMobilePhoneNumber);
        sb.append(", sMSMMSOptInAMBMessageFlag=");
        sb.append(smsmmsOptInAmbMessageFlag);
        sb.append(", sMSMMSOptOutDateTreatmentSupport=");
        sb.append(smsmmsOptOutDateTreatmentSupport);
        sb.append(", sMSMMSOptInDateTreatmentSupport=");
        sb.append(smsmmsOptInDateTreatmentSupport);
        sb.append(", sMSMMSOptInTreatmentSupportFlag=");
        sb.append(smsmmsOptInTreatmentSupportFlag);
        sb.append(", sMSMMSAMBMessageMobilePhoneNumber=");
        sb.append(smsmmsAmbMessageMobilePhoneNumber);
        sb.append(", sMSMMSOptOutDateAMBMessage=");
        sb.append(smsmmsOptOutDateAmbMessage);
        sb.append(", sMSMMSOptInDateAMBMessage=");
        sb.append(smsmmsOptInDateAmbMessage);
        sb.append(", sMSMMSTreatmentSupportMobilePhoneNumber=");
        sb.append(smsmmsTreatmentSupportMobilePhoneNumber);
        sb.append(", appUpgradedDate=");
        sb.append(appUpgradedDate);
        sb.append(", appUpgradedVersion=");
        sb.append(appUpgradedVersion);
        sb.append(", isCurrentlyTakingMultiOption=");
        sb.append(isCurrentlyTakingMultiOption);
        sb.append(", lastCompletedTreatment=");
        sb.append(lastCompletedTreatment);
        sb.append(", dateOfLastTreatment=");
        sb.append(dateOfLastTreatment);
        sb.append(", marketAccessScenario=");
        sb.append(marketAccessScenario);
        sb.append(", formularyEffectiveDate=");
        sb.append(payorFormularyEffectiveDate);
        sb.append(", GSBFlag=");
        sb.append(gsbFlag);
        sb.append(", formularyNotificationDate=");
        sb.append(payorformularyNotificationDate);
        // The line closes with a parenthesis, unlike the bracketed ClassPojo output of the nested
        // classes' toString methods.
        sb.append(")");
        return sb.toString();
    }

    // Added for the Risa PIN-login profile copy (risa PinLoginFragment.savePatientProfile).
    @SerializedName("InjectionInterval") @Nullable private String injectionInterval;
    /**
     * Bin, Pcn, GroupNumber and CardId are read-only values parsed from their own keys. None of
     * the fields declared from here on has a setter or appears in toString.
     */
    @SerializedName("Bin") @Nullable private String bin;
    @SerializedName("Pcn") @Nullable private String pcn;
    @SerializedName("GroupNumber") @Nullable private String groupNumber;
    @SerializedName("CardId") @Nullable private String cardId;
    @SerializedName("ResetEmail") @Nullable private String resetEmail;
    @SerializedName("CardClaimStatus") @Nullable private String cardClaimStatus;
    @SerializedName("CardClaimType") @Nullable private String cardClaimType;
    @SerializedName("HcpServices") @Nullable private String hcpServices;
    @SerializedName("EnrollmentDate") @Nullable private String enrollmentDate;
    @SerializedName("Country") @Nullable private String country;
    @SerializedName("AccountType") @Nullable private String accountType;
    @SerializedName("AccountStatus") @Nullable private String accountStatus;
    /**
     * Like every other date in this class, held as a String, so comparing or ordering dates means
     * parsing them first.
     */
    @SerializedName("ConsentDate") @Nullable private String consentDate;
    @SerializedName("PatientType") @Nullable private String patientType;
    @SerializedName("EnrollmentSource") @Nullable private String enrollmentSource;
    /**
     * The time zone is held as raw text; nothing here turns it into a zone object.
     */
    @SerializedName("TimeZone") @Nullable private String timeZone;
    @SerializedName("ConsentStatus") @Nullable private String consentStatus;
    @SerializedName("CommunicationPreference") @Nullable private String communicationPreference;
    /**
     * These getters return the parsed text unchanged, or null for any key the response lacked.
     */
    @Nullable public final String getInjectionInterval() { return this.injectionInterval; }
    @Nullable public final String getBin() { return this.bin; }
    @Nullable public final String getPcn() { return this.pcn; }
    @Nullable public final String getGroupNumber() { return this.groupNumber; }
    @Nullable public final String getCardId() { return this.cardId; }
    @Nullable public final String getResetEmail() { return this.resetEmail; }
    @Nullable public final String getCardClaimStatus() { return this.cardClaimStatus; }
    @Nullable public final String getCardClaimType() { return this.cardClaimType; }
    @Nullable public final String getHcpServices() { return this.hcpServices; }
    @Nullable public final String getEnrollmentDate() { return this.enrollmentDate; }
    @Nullable public final String getCountry() { return this.country; }
    @Nullable public final String getAccountType() { return this.accountType; }
    @Nullable public final String getAccountStatus() { return this.accountStatus; }
    @Nullable public final String getConsentDate() { return this.consentDate; }
    @Nullable public final String getPatientType() { return this.patientType; }
    @Nullable public final String getEnrollmentSource() { return this.enrollmentSource; }
    @Nullable public final String getTimeZone() { return this.timeZone; }
    @Nullable public final String getConsentStatus() { return this.consentStatus; }
    @Nullable public final String getCommunicationPreference() { return this.communicationPreference; }
    /**
     * A nested object with one Name key. getProgram returns null when the key is absent, so
     * reading the name needs a null check at both levels.
     */
    @SerializedName("Program") @Nullable private Program program;
    @Nullable public final Program getProgram() { return this.program; }
    /** Program part of the profile; only its name is read. */
    public static final class Program {
        @SerializedName("Name") @Nullable private String name;
        @Nullable public final String getName() { return this.name; }
    }
}
