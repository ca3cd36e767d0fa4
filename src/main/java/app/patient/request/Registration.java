package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import app.model2.DeviceInfo;
import f9.l_2;
import f9.m_2;

/**
 * Root of the profile payload. Each nested part is its own object under its own key. A part that
 * is never set stays null, and with Gson's default settings null fields are left out of the JSON.
 */
@StabilityInferred(
        parameters = 0
)
public final class Registration {
    public static final int STABLE_BITS = 8;
    @SerializedName("ConsumerIndication")
    @m_2
    private ConsumerIndication consumerIndication;
    @SerializedName("Consumer")
    @m_2
    private Consumer consumer;
    @SerializedName("PatientTherapy")
    @m_2
    private PatientTherapy patientTherapy;
    @SerializedName("PediatricPatient")
    @m_2
    private PediatricPatient pediatricPatient;
    @SerializedName("SystemUser")
    @m_2
    private SystemUser systemUser;
    @SerializedName("ConsumerPhone")
    @m_2
    private ConsumerPhone consumerPhone;
    @SerializedName("MarketingOptInDate")
    @m_2
    private String marketingOptInDate;
    @SerializedName("ConsumerAddress")
    @m_2
    private ConsumerAddress consumerAddress;
    /**
     * The key is spelled "Islegalguardian" and matching is exact, so changing its capitalization
     * changes the wire format. As a primitive it is always written, as false if setLegalGuardian
     * was never called.
     */
    @SerializedName("Islegalguardian")
    private boolean isLegalGuardian;
    /**
     * Boxed Boolean, so it can be null as well as true or false, whereas the primitive flags
     * always carry a value.
     */
    @SerializedName("MarketingOptIn")
    @m_2
    private Boolean marketingOptIn;
    /**
     * Always written. It stays false until setNewEnrollment is called.
     */
    @SerializedName("IsNewEnrollment")
    private boolean isNewEnrollment;
    /**
     * Only setDefaultAppVersion assigns this, so it is either null or the fixed string "1app".
     */
    @SerializedName("AppVersion")
    @m_2
    private String appVersion;
    @SerializedName("AppDeviceMetric")
    @m_2
    private DeviceInfo appDeviceMetric;
    /**
     * The SMS/MMS fields form two sets, treatment support and AMB message. Each set has a flag, an
     * opt-in date, an opt-out date and a phone number. Dates and numbers are unchecked strings,
     * and nothing here ties a flag to its dates.
     */
    @SerializedName("SMSMMSOptInAMBMessageFlag")
    @m_2
    private Boolean smsMmsOptInAmbMessageFlag;
    @SerializedName("SMSMMSOptOutDateTreatmentSupport")
    @m_2
    private String smsMmsOptOutDateTreatmentSupport;
    @SerializedName("SMSMMSOptInDateTreatmentSupport")
    @m_2
    private String smsMmsOptInDateTreatmentSupport;
    @SerializedName("SMSMMSOptInTreatmentSupportFlag")
    @m_2
    private Boolean smsMmsOptInTreatmentSupportFlag;
    @SerializedName("SMSMMSAMBMessageMobilePhoneNumber")
    @m_2
    private String smsMmsAmbMessageMobilePhoneNumber;
    @SerializedName("SMSMMSOptOutDateAMBMessage")
    @m_2
    private String smsMmsOptOutDateAmbMessage;
    @SerializedName("SMSMMSOptInDateAMBMessage")
    @m_2
    private String smsMmsOptInDateAmbMessage;
    @SerializedName("SMSMMSTreatmentSupportMobilePhoneNumber")
    @m_2
    private String smsMmsTreatmentSupportMobilePhoneNumber;

    public final void setSmsMmsOptOutDateTreatmentSupport(@m_2 String smsMmsOptOutDateTreatmentSupport) {
        this.smsMmsOptOutDateTreatmentSupport = smsMmsOptOutDateTreatmentSupport;
    }

    public final void setSmsMmsTreatmentSupportMobilePhoneNumber(@m_2 String smsMmsTreatmentSupportMobilePhoneNumber) {
        this.smsMmsTreatmentSupportMobilePhoneNumber = smsMmsTreatmentSupportMobilePhoneNumber;
    }

    public final void setSystemUser(@m_2 SystemUser systemUser) {
        this.systemUser = systemUser;
    }

    /**
     * Only the SMS/MMS fields have getters; every other field can only be written through this
     * class.
     */
    @m_2
    public final String getSmsMmsAmbMessageMobilePhoneNumber() {
        return smsMmsAmbMessageMobilePhoneNumber;
    }

    @m_2
    public final Boolean getSmsMmsOptInAmbMessageFlag() {
        return smsMmsOptInAmbMessageFlag;
    }

    @m_2
    public final String getSmsMmsOptInDateAmbMessage() {
        return smsMmsOptInDateAmbMessage;
    }

    @m_2
    public final String getSmsMmsOptInDateTreatmentSupport() {
        return smsMmsOptInDateTreatmentSupport;
    }

    @m_2
    public final Boolean getSmsMmsOptInTreatmentSupportFlag() {
        return smsMmsOptInTreatmentSupportFlag;
    }

    @m_2
    public final String getSmsMmsOptOutDateAmbMessage() {
        return smsMmsOptOutDateAmbMessage;
    }

    @m_2
    public final String getSmsMmsOptOutDateTreatmentSupport() {
        return smsMmsOptOutDateTreatmentSupport;
    }

    @m_2
    public final String getSmsMmsTreatmentSupportMobilePhoneNumber() {
        return smsMmsTreatmentSupportMobilePhoneNumber;
    }

    public final void setAppDeviceMetric(@m_2 DeviceInfo appDeviceMetric) {
        this.appDeviceMetric = appDeviceMetric;
    }

    /**
     * Overwrites any earlier value. No setter here takes a custom version.
     */
    public final void setDefaultAppVersion() {
        appVersion = "1app";
    }

    public final void setConsumer(@m_2 Consumer consumer) {
        this.consumer = consumer;
    }

    public final void setConsumerAddress(@m_2 ConsumerAddress consumerAddress) {
        this.consumerAddress = consumerAddress;
    }

    public final void setConsumerIndication(@m_2 ConsumerIndication consumerIndication) {
        this.consumerIndication = consumerIndication;
    }

    public final void setConsumerPhone(@m_2 ConsumerPhone consumerPhone) {
        this.consumerPhone = consumerPhone;
    }

    public final void setLegalGuardian(boolean legalGuardian) {
        isLegalGuardian = legalGuardian;
    }

    public final void setMarketingOptIn(@m_2 Boolean marketingOptIn) {
        this.marketingOptIn = marketingOptIn;
    }

    public final void setMarketingOptInDate(@m_2 String marketingOptInDate) {
        this.marketingOptInDate = marketingOptInDate;
    }

    public final void setNewEnrollment(boolean newEnrollment) {
        isNewEnrollment = newEnrollment;
    }

    public final void setPatientTherapy(@m_2 PatientTherapy patientTherapy) {
        this.patientTherapy = patientTherapy;
    }

    public final void setPediatricPatient(@m_2 PediatricPatient pediatricPatient) {
        this.pediatricPatient = pediatricPatient;
    }

    public final void setSmsMmsAmbMessageMobilePhoneNumber(@m_2 String smsMmsAmbMessageMobilePhoneNumber) {
        this.smsMmsAmbMessageMobilePhoneNumber = smsMmsAmbMessageMobilePhoneNumber;
    }

    public final void setSmsMmsOptInAmbMessageFlag(@m_2 Boolean smsMmsOptInAmbMessageFlag) {
        this.smsMmsOptInAmbMessageFlag = smsMmsOptInAmbMessageFlag;
    }

    public final void setSmsMmsOptInDateAmbMessage(@m_2 String smsMmsOptInDateAmbMessage) {
        this.smsMmsOptInDateAmbMessage = smsMmsOptInDateAmbMessage;
    }

    public final void setSmsMmsOptInDateTreatmentSupport(@m_2 String smsMmsOptInDateTreatmentSupport) {
        this.smsMmsOptInDateTreatmentSupport = smsMmsOptInDateTreatmentSupport;
    }

    public final void setSmsMmsOptInTreatmentSupportFlag(@m_2 Boolean smsMmsOptInTreatmentSupportFlag) {
        this.smsMmsOptInTreatmentSupportFlag = smsMmsOptInTreatmentSupportFlag;
    }

    public final void setSmsMmsOptOutDateAmbMessage(@m_2 String smsMmsOptOutDateAmbMessage) {
        this.smsMmsOptOutDateAmbMessage = smsMmsOptOutDateAmbMessage;
    }

    @l_2
    @Override
    public String toString() {
        // Nested parts print through their own toString, and unset parts print as "null".
        return "Registration{consumerIndication=" + consumerIndication + ", consumer=" + consumer + ", patientTherapy=" + patientTherapy + ", pediatricPatient=" + pediatricPatient + ", systemUser=" + systemUser + ", consumerPhone=" + consumerPhone + ", marketingOptInDate='" + marketingOptInDate + "', consumerAddress=" + consumerAddress + ", islegalguardian=" + isLegalGuardian + ", marketingOptIn=" + marketingOptIn + ", isNewEnrollment=" + isNewEnrollment + ", appVersion='" + appVersion + "', appDeviceMetric=" + appDeviceMetric + ", SMSMMSOptInAMBMessageFlag=" + smsMmsOptInAmbMessageFlag + ", SMSMMSOptOutDateTreatmentSupport=" + smsMmsOptOutDateTreatmentSupport + ", SMSMMSOptInDateTreatmentSupport=" + smsMmsOptInDateTreatmentSupport + ", SMSMMSOptInTreatmentSupportFlag=" + smsMmsOptInTreatmentSupportFlag + ", SMSMMSAMBMessageMobilePhoneNumber=" + smsMmsAmbMessageMobilePhoneNumber + ", SMSMMSOptOutDateAMBMessage=" + smsMmsOptOutDateAmbMessage + ", SMSMMSTreatmentSupportMobilePhoneNumber=" + smsMmsTreatmentSupportMobilePhoneNumber + ", SMSMMSOptInDateAMBMessage=" + smsMmsOptInDateAmbMessage + '}';
    }
}
