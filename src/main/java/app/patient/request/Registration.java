/*
 * Assembles a registration payload from nested Consumer, ConsumerAddress, ConsumerPhone,
 * ConsumerIndication, PatientTherapy, PediatricPatient and SystemUser objects plus flat consent,
 * version and device fields, each written by Gson under its SerializedName key. The nested parts
 * are built separately and attached through their setters. No method reads one field to set
 * another, so the object can be filled in any order. SMS/MMS consent comes in two parallel sets,
 * treatment support and AMB messages, each with a flag, an opt-in date, an opt-out date and a
 * phone number, and these eight fields are the only ones with getters.
 */
package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import app.model2.DeviceInfo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class Registration {
    public static final int STABLE_BITS = 8;
    @SerializedName("ConsumerIndication")
    @Nullable
    private ConsumerIndication consumerIndication;
    @SerializedName("Consumer")
    @Nullable
    private Consumer consumer;
    @SerializedName("PatientTherapy")
    @Nullable
    private PatientTherapy patientTherapy;
    @SerializedName("PediatricPatient")
    @Nullable
    private PediatricPatient pediatricPatient;
    @SerializedName("SystemUser")
    @Nullable
    private SystemUser systemUser;
    @SerializedName("ConsumerPhone")
    @Nullable
    private ConsumerPhone consumerPhone;
    /**
     * A free-form string; nothing here keeps it consistent with marketingOptIn, because each one
     * is set on its own.
     */
    @SerializedName("MarketingOptInDate")
    @Nullable
    private String marketingOptInDate;
    @SerializedName("ConsumerAddress")
    @Nullable
    private ConsumerAddress consumerAddress;
    /**
     * Primitive, so it defaults to false and is always written. The key keeps the exact casing
     * Islegalguardian, which differs from the field name.
     */
    @SerializedName("Islegalguardian")
    private boolean isLegalGuardian;
    /**
     * The boxed Boolean gives three states. Null leaves MarketingOptIn out of the JSON under
     * Gson's default settings, while setMarketingOptIn(false) writes an explicit
     * "MarketingOptIn":false.
     */
    @SerializedName("MarketingOptIn")
    @Nullable
    private Boolean marketingOptIn;
    /**
     * Unlike marketingOptIn this is primitive, so an unset value is sent as false rather than
     * omitted.
     */
    @SerializedName("IsNewEnrollment")
    private boolean isNewEnrollment;
    /**
     * Only setDefaultAppVersion writes this field; until that is called it stays null and is left
     * out of the JSON.
     */
    @SerializedName("AppVersion")
    @Nullable
    private String appVersion;
    /**
     * DeviceInfo comes from another package, and Gson writes it as a nested object under
     * AppDeviceMetric.
     */
    @SerializedName("AppDeviceMetric")
    @Nullable
    private DeviceInfo appDeviceMetric;
    /**
     * This flag belongs to the AMB message set with its opt-in date, opt-out date and
     * smsMmsAmbMessageMobilePhoneNumber; the treatment-support set mirrors these four fields.
     */
    @SerializedName("SMSMMSOptInAMBMessageFlag")
    @Nullable
    private Boolean smsMmsOptInAmbMessageFlag;
    /**
     * The dates in both SMS/MMS sets are unparsed strings, so their format is whatever the caller
     * passes.
     */
    @SerializedName("SMSMMSOptOutDateTreatmentSupport")
    @Nullable
    private String smsMmsOptOutDateTreatmentSupport;
    @SerializedName("SMSMMSOptInDateTreatmentSupport")
    @Nullable
    private String smsMmsOptInDateTreatmentSupport;
    @SerializedName("SMSMMSOptInTreatmentSupportFlag")
    @Nullable
    private Boolean smsMmsOptInTreatmentSupportFlag;
    @SerializedName("SMSMMSAMBMessageMobilePhoneNumber")
    @Nullable
    private String smsMmsAmbMessageMobilePhoneNumber;
    @SerializedName("SMSMMSOptOutDateAMBMessage")
    @Nullable
    private String smsMmsOptOutDateAmbMessage;
    @SerializedName("SMSMMSOptInDateAMBMessage")
    @Nullable
    private String smsMmsOptInDateAmbMessage;
    @SerializedName("SMSMMSTreatmentSupportMobilePhoneNumber")
    @Nullable
    private String smsMmsTreatmentSupportMobilePhoneNumber;

    public final void setSmsMmsOptOutDateTreatmentSupport(@Nullable String smsMmsOptOutDateTreatmentSupport) {
        this.smsMmsOptOutDateTreatmentSupport = smsMmsOptOutDateTreatmentSupport;
    }

    public final void setSmsMmsTreatmentSupportMobilePhoneNumber(@Nullable String smsMmsTreatmentSupportMobilePhoneNumber) {
        this.smsMmsTreatmentSupportMobilePhoneNumber = smsMmsTreatmentSupportMobilePhoneNumber;
    }

    /**
     * Attaches the login name and PIN holder, which is written under SystemUser.
     */
    public final void setSystemUser(@Nullable SystemUser systemUser) {
        this.systemUser = systemUser;
    }

    /**
     * Each SMS/MMS getter returns exactly what its setter stored, null included, so callers must
     * handle an unset value.
     */
    @Nullable
    public final String getSmsMmsAmbMessageMobilePhoneNumber() {
        return smsMmsAmbMessageMobilePhoneNumber;
    }

    @Nullable
    public final Boolean getSmsMmsOptInAmbMessageFlag() {
        return smsMmsOptInAmbMessageFlag;
    }

    @Nullable
    public final String getSmsMmsOptInDateAmbMessage() {
        return smsMmsOptInDateAmbMessage;
    }

    @Nullable
    public final String getSmsMmsOptInDateTreatmentSupport() {
        return smsMmsOptInDateTreatmentSupport;
    }

    @Nullable
    public final Boolean getSmsMmsOptInTreatmentSupportFlag() {
        return smsMmsOptInTreatmentSupportFlag;
    }

    @Nullable
    public final String getSmsMmsOptOutDateAmbMessage() {
        return smsMmsOptOutDateAmbMessage;
    }

    @Nullable
    public final String getSmsMmsOptOutDateTreatmentSupport() {
        return smsMmsOptOutDateTreatmentSupport;
    }

    @Nullable
    public final String getSmsMmsTreatmentSupportMobilePhoneNumber() {
        return smsMmsTreatmentSupportMobilePhoneNumber;
    }

    public final void setAppDeviceMetric(@Nullable DeviceInfo appDeviceMetric) {
        this.appDeviceMetric = appDeviceMetric;
    }

    /**
     * Replaces any earlier appVersion with a fixed literal; it is the only method here that writes
     * that field.
     */
    public final void setDefaultAppVersion() {
        appVersion = "1app";
    }

    public final void setConsumer(@Nullable Consumer consumer) {
        this.consumer = consumer;
    }

    public final void setConsumerAddress(@Nullable ConsumerAddress consumerAddress) {
        this.consumerAddress = consumerAddress;
    }

    public final void setConsumerIndication(@Nullable ConsumerIndication consumerIndication) {
        this.consumerIndication = consumerIndication;
    }

    public final void setConsumerPhone(@Nullable ConsumerPhone consumerPhone) {
        this.consumerPhone = consumerPhone;
    }

    /**
     * The setter drops the "is" prefix but writes isLegalGuardian, which goes out as
     * Islegalguardian.
     */
    public final void setLegalGuardian(boolean legalGuardian) {
        isLegalGuardian = legalGuardian;
    }

    public final void setMarketingOptIn(@Nullable Boolean marketingOptIn) {
        this.marketingOptIn = marketingOptIn;
    }

    public final void setMarketingOptInDate(@Nullable String marketingOptInDate) {
        this.marketingOptInDate = marketingOptInDate;
    }

    /**
     * Sets the primitive flag sent as IsNewEnrollment, which is false until this is called.
     */
    public final void setNewEnrollment(boolean newEnrollment) {
        isNewEnrollment = newEnrollment;
    }

    public final void setPatientTherapy(@Nullable PatientTherapy patientTherapy) {
        this.patientTherapy = patientTherapy;
    }

    public final void setPediatricPatient(@Nullable PediatricPatient pediatricPatient) {
        this.pediatricPatient = pediatricPatient;
    }

    public final void setSmsMmsAmbMessageMobilePhoneNumber(@Nullable String smsMmsAmbMessageMobilePhoneNumber) {
        this.smsMmsAmbMessageMobilePhoneNumber = smsMmsAmbMessageMobilePhoneNumber;
    }

    public final void setSmsMmsOptInAmbMessageFlag(@Nullable Boolean smsMmsOptInAmbMessageFlag) {
        this.smsMmsOptInAmbMessageFlag = smsMmsOptInAmbMessageFlag;
    }

    public final void setSmsMmsOptInDateAmbMessage(@Nullable String smsMmsOptInDateAmbMessage) {
        this.smsMmsOptInDateAmbMessage = smsMmsOptInDateAmbMessage;
    }

    public final void setSmsMmsOptInDateTreatmentSupport(@Nullable String smsMmsOptInDateTreatmentSupport) {
        this.smsMmsOptInDateTreatmentSupport = smsMmsOptInDateTreatmentSupport;
    }

    public final void setSmsMmsOptInTreatmentSupportFlag(@Nullable Boolean smsMmsOptInTreatmentSupportFlag) {
        this.smsMmsOptInTreatmentSupportFlag = smsMmsOptInTreatmentSupportFlag;
    }

    public final void setSmsMmsOptOutDateAmbMessage(@Nullable String smsMmsOptOutDateAmbMessage) {
        this.smsMmsOptOutDateAmbMessage = smsMmsOptOutDateAmbMessage;
    }

    @NonNull
    @Override
    public String toString() {
        // Only marketingOptInDate and appVersion are quoted. Nested objects print through their
        // own toString, so the output embeds, for example, Consumer{...} inside Registration{...},
        // and null parts print as null.
        return "Registration{consumerIndication=" + consumerIndication + ", consumer=" + consumer + ", patientTherapy=" + patientTherapy + ", pediatricPatient=" + pediatricPatient + ", systemUser=" + systemUser + ", consumerPhone=" + consumerPhone + ", marketingOptInDate='" + marketingOptInDate + "', consumerAddress=" + consumerAddress + ", islegalguardian=" + isLegalGuardian + ", marketingOptIn=" + marketingOptIn + ", isNewEnrollment=" + isNewEnrollment + ", appVersion='" + appVersion + "', appDeviceMetric=" + appDeviceMetric + ", SMSMMSOptInAMBMessageFlag=" + smsMmsOptInAmbMessageFlag + ", SMSMMSOptOutDateTreatmentSupport=" + smsMmsOptOutDateTreatmentSupport + ", SMSMMSOptInDateTreatmentSupport=" + smsMmsOptInDateTreatmentSupport + ", SMSMMSOptInTreatmentSupportFlag=" + smsMmsOptInTreatmentSupportFlag + ", SMSMMSAMBMessageMobilePhoneNumber=" + smsMmsAmbMessageMobilePhoneNumber + ", SMSMMSOptOutDateAMBMessage=" + smsMmsOptOutDateAmbMessage + ", SMSMMSTreatmentSupportMobilePhoneNumber=" + smsMmsTreatmentSupportMobilePhoneNumber + ", SMSMMSOptInDateAMBMessage=" + smsMmsOptInDateAmbMessage + '}';
    }
}
