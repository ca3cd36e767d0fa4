/*
 * Holds one configuration payload that Gson fills from a JSON object by matching each
 * @SerializedName key to a field. The payload covers question sets for assessments and feedback,
 * diagnosis, insurance and code lookup lists, product IDs, video timestamps, feature flags and
 * several nested config objects. Nothing here validates, links or derives values: callers read
 * fields through getters, and setters let code overwrite a value after parsing. A key missing from
 * the payload leaves its field at the Java default (null for references, 0 for ints, false for
 * booleans), so every reference getter may return null. toString renders most, but not all, fields
 * as one line for logging.
 */
package report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import app.auth.EnvironmentConfig;
import app.model4.DebitCardGroupIds;
import app.weltario.MarketExclusions;
import app.assessment2.QuestionList;
import livechat.LiveChat;
import market.ExtendedMarketData;
import app.assessment3.AssessmentQuestionsResponse;
import app.dormeto.PushTimeZonesPeriodData;

import com.dorviza.patientapp.data.BannerLink;
import com.dorviza.patientapp.data.CaregiverCodeValue;
import com.dorviza.patientapp.data.CodeEntry;
import com.dorviza.patientapp.data.InjectionSiteCodeValue;
import com.dorviza.patientapp.data.DynamicScreenList;
import com.dorviza.patientapp.data.KeyValueItem;
import com.dorviza.patientapp.data.NotificationCode;
import com.dorviza.patientapp.data.OpenEnrollmentPeriodData;
import com.dorviza.patientapp.data.ReminderMessagesList;
import com.dorviza.patientapp.data.SmsConfig;
import com.dorviza.patientapp.data.WebEnrollmentCheck;
import com.dorviza.patientapp.data.openEnrollment.OpenEnrollmentScreenList;
import com.dorviza.risa.pojo.RisaCdTreatmentStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson writes the fields directly by reflection and never calls the
 * setters while parsing; a JSON value that cannot be read as the declared field type makes parsing
 * fail instead of leaving the field at its default.
 */
@StabilityInferred(parameters = 0)
public final class SymptomQuestionJsonResponse {
    /**
     * Static, so Gson's default field handling skips it; it is never read from or written to the
     * JSON and does not appear in toString.
     */
    public static final int STABLE_VERSION = 8;

    @SerializedName("SymptomAssessment")
    @Nullable
    private List<SymptomAssessment> symptomAssessment;

    /**
     * The unqualified CodeValue has no import, so it is this package's type. pharmacyOptions and
     * diagnosisListUpa name other CodeValue classes by full package name, so lists of the
     * different types cannot be assigned to one another.
     */
    @SerializedName("DiagnosisList")
    @Nullable
    private List<CodeValue> diagnosisList;

    /**
     * Entries keep the order they had in the JSON array; nothing in this class sorts, deduplicates
     * or checks them.
     */
    @SerializedName("TimeZoneList")
    @Nullable
    private List<KeyValueItem> timeZoneList;

    /**
     * Both preferred-time bounds stay raw strings. This class neither parses them nor checks that
     * the minimum precedes the maximum, so a caller comparing them must parse and order-check both
     * itself.
     */
    @SerializedName("PreferredTimeMin")
    @Nullable
    private String preferredTimeMin;

    @SerializedName("PreferredTimeMax")
    @Nullable
    private String preferredTimeMax;

    @SerializedName("PharmacyOptions")
    @Nullable
    private List<com.dorviza.patientapp.data.CodeValue> pharmacyOptions;
    /**
     * Parsed and exposed through a getter and setter, but toString leaves this field out, as it
     * does pushTimeZones, so neither shows in a logged dump.
     */
    @SerializedName("ExtendedMarket")
    @Nullable
    private MarketExclusions extendedMarket;
    /**
     * toString prints this object under the label eimpOneTimePush rather than its field or key
     * name.
     */
    @SerializedName("EIMPOneTimeAnnouncement")
    @Nullable
    private ExtendedMarketData eimpOneTimeAnnouncement;

    /**
     * Filled from "InsuranceTypeV72", separately from the "InsuranceType" list below. toString
     * labels this one insuranceTypes and the other oldInsuranceTypes, which matters when tracing a
     * log line back to its key.
     */
    @SerializedName("InsuranceTypeV72")
    @Nullable
    private List<CodeEntry> insuranceTypeV72;

    @SerializedName("PushTimeZones")
    @Nullable
    private List<PushTimeZonesPeriodData> pushTimeZones;

    @SerializedName("InsuranceType")
    @Nullable
    private List<CodeEntry> insuranceType;

    @SerializedName("InjectionSiteMapping")
    @Nullable
    private List<InjectionSiteCodeValue> injectionSiteMapping;

    /**
     * This list and the next seven share CaregiverCodeValue as element type, but each comes from
     * its own key and none is derived from another. An empty JSON array gives an empty list while
     * a missing key gives null, so callers need to handle both.
     */
    @SerializedName("InjectionFrequency")
    @Nullable
    private List<CaregiverCodeValue> injectionFrequency;

    @SerializedName("AssessmentReminderType")
    @Nullable
    private List<CaregiverCodeValue> assessmentReminderType;

    @SerializedName("InjectionDevices")
    @Nullable
    private List<CaregiverCodeValue> injectionDevices;

    @SerializedName("MetricsChannelType")
    @Nullable
    private List<CaregiverCodeValue> metricsChannelType;

    @SerializedName("AssessmentTypes")
    @Nullable
    private List<CaregiverCodeValue> assessmentTypes;

    @SerializedName("ObbeMexChannel")
    @Nullable
    private List<CaregiverCodeValue> obbeMexChannel;

    /**
     * toString prints this list under the label reminderUtilizationFrequencyType.
     */
    @SerializedName("ReminderFrequencyType")
    @Nullable
    private List<CaregiverCodeValue> reminderFrequencyType;

    @SerializedName("ConsumptionLogChannelType")
    @Nullable
    private List<CaregiverCodeValue> consumptionLogChannelType;

    /**
     * Unlike the symptom assessment lists, this is a single nested object rather than a list, with
     * both a getter and a setter.
     */
    @SerializedName("SurveyAssessment")
    @Nullable
    private AssessmentQuestionsResponse surveyAssessment;

    /**
     * Primitive, so a missing key or a JSON null leaves 0, which cannot be told apart from an
     * explicit 0 in the payload; toString labels it maxLoadingDose.
     */
    @SerializedName("StartingDoseLimit")
    private int startingDoseLimit;

    /**
     * Defaults the same way as startingDoseLimit; the two limits come from different keys and no
     * code here ties one to the other.
     */
    @SerializedName("StartingDoseLimitRisa")
    private int startingDoseLimitRisa;

    @SerializedName("AppFeedback")
    @Nullable
    private QuestionList appFeedback;

    /**
     * This key and the next spell "FeedBack" with a capital B, while the plain feedback key above
     * does not. Because matching is case-sensitive, the JSON must use exactly these spellings or
     * the field stays null.
     */
    @SerializedName("RisaAppFeedBack")
    @Nullable
    private QuestionList risaAppFeedback;

    @SerializedName("UpaAppFeedBack")
    @Nullable
    private QuestionList upaAppFeedback;

    /**
     * Same element type as diagnosisList, so the two lists are interchangeable in type; only the
     * source key differs.
     */
    @SerializedName("DiagnosisListRisa")
    @Nullable
    private List<CodeValue> diagnosisListRisa;

    /**
     * The key is singular while the field is plural; toString omits this list.
     */
    @SerializedName("InfusionLocationType")
    @Nullable
    private List<CodeValue> infusionLocationTypes;

    /**
     * Both injection-location IDs are kept exactly as the JSON gave them, with no parsing or
     * format check.
     */
    @SerializedName("ReceiveInjectionInOfficeID")
    @Nullable
    private String receiveInjectionInOfficeId;

    @SerializedName("ReceiveInjectionAtHomeID")
    @Nullable
    private String receiveInjectionAtHomeId;

    /**
     * Each product ID arrives as a string under its own key; nothing here checks that any is
     * present or that they differ.
     */
    @SerializedName("ProductIdRisa")
    @Nullable
    private String productIdRisa;

    @SerializedName("ProductIdHumira")
    @Nullable
    private String productIdHumira;
    /**
     * Readable and writable through accessors but left out of toString.
     */
    @SerializedName("InsuranceTypeRinvoq")
    @Nullable
    private List<CodeEntry> insuranceTypeRinvoq;

    @SerializedName("DiagnosisListUpa")
    @Nullable
    private List<com.dorviza.upadac.data.CodeValue> diagnosisListUpa;

    /**
     * Shares SymptomAssessment with the other two symptom lists, so code handling one list can
     * handle all three, but each is filled independently from its own key.
     */
    @SerializedName("SymptomAssessmentUpa")
    @Nullable
    private List<SymptomAssessment> symptomAssessmentUpa;

    @SerializedName("ProductIdUpa")
    @Nullable
    private String productIdUpa;
    /**
     * These five timestamp strings come from top-level keys and are stored unparsed. The nested
     * videoUpdatedTime object further down is read from its own key, and nothing here reconciles
     * the two sources or keeps them in step.
     */
    @SerializedName("HumiraAdultPenVideoUpdatedTime")
    @Nullable
    private String humiraAdultPenVideoUpdatedTime;
    @SerializedName("HumiraAdultSyringeVideoUpdatedTime")
    @Nullable
    private String humiraAdultSyringeVideoUpdatedTime;
    @SerializedName("HumiraPediatricPenVideoUpdatedTime")
    @Nullable
    private String humiraPediatricPenVideoUpdatedTime;
    @SerializedName("HumiraPediatricSyringeVideoUpdatedTime")
    @Nullable
    private String humiraPediatricSyringeVideoUpdatedTime;
    @SerializedName("SkyriziVideoUpdatedTime")
    @Nullable
    private String skyriziVideoUpdatedTime;
    /**
     * A nested config object exposed only through a getter; toString leaves it out, so its content
     * does not appear in logged dumps.
     */
    @SerializedName("ApiGeeAuthorization")
    @Nullable
    private EnvironmentConfig apiGeeAuthorization;
    @SerializedName("OpenEnrollmentPeriod")
    @Nullable
    private List<OpenEnrollmentPeriodData> openEnrollmentPeriod;
    @SerializedName("ConsumerPrivacyPolicy")
    @Nullable
    private BannerLink consumerPrivacyPolicy;
    /**
     * The three flags are primitives, so a missing key means false; toString prints the
     * virtual-savings-card flag under the label ShowDigitalSavingsCardPopupLabel.
     */
    @SerializedName("ShowHumiraTrainingVideoPIFULabel")
    private boolean showHumiraTrainingVideoPifuLabel;
    @SerializedName("ShowHumiraUnbrandedLabel")
    private boolean showHumiraUnbrandedLabel;
    @SerializedName("ShowVirtualSavingsCardOverlay")
    private boolean showVirtualSavingsCardOverlay;
    /**
     * Like webEnrollmentCheck below, exposed by a getter only and left out of toString.
     */
    @SerializedName("RISASMSShortCode")
    @Nullable
    private SmsConfig risaSmsShortCode;
    @SerializedName("WebEnrollmentCheck")
    @Nullable
    private WebEnrollmentCheck webEnrollmentCheck;
    @SerializedName("ReminderMessages")
    @Nullable
    private ReminderMessagesList reminderMessages;
    @SerializedName("DynamicScreen")
    @Nullable
    private DynamicScreenList dynamicScreen;
    /**
     * A different list type from dynamicScreen, read from a separate key; toString labels it
     * openEnrollmentScreenList.
     */
    @SerializedName("OEDynamicScreen")
    @Nullable
    private OpenEnrollmentScreenList oeDynamicScreen;
    @SerializedName("LiveChat")
    @Nullable
    private LiveChat liveChat;
    /**
     * The key carries an "_Android" suffix, so only that exact key fills this field; toString does
     * not print it.
     */
    @SerializedName("ReleaseDate_Android")
    @Nullable
    private ReleaseDate releaseDateAndroid;
    /**
     * Has a getter and a setter but is not part of toString.
     */
    @SerializedName("NotificationTypes")
    @Nullable
    private List<CaregiverCodeValue> notificationTypes;
    /**
     * This list and three later ones share RisaCdTreatmentStatus as element type, though each
     * comes from a different key; toString prints none of the four.
     */
    @SerializedName("TreatmentSetupCd")
    @Nullable
    private List<RisaCdTreatmentStatus> treatmentSetupCd;
    @SerializedName("InsuranceTypeSkyriziCD")
    @Nullable
    private List<CodeEntry> insuranceTypeSkyriziCd;
    @SerializedName("TreatmentStatusSkyriziCD")
    @Nullable
    private List<RisaCdTreatmentStatus> treatmentStatusSkyriziCd;
    @SerializedName("DebitCardGroupIds")
    @Nullable
    private DebitCardGroupIds debitCardGroupIds;
    @SerializedName("RINVOQPedsDosageLevel")
    @Nullable
    private List<RisaCdTreatmentStatus> rinvoqPedsDosageLevel;
    @SerializedName("RINVOQPedsMOA")
    @Nullable
    private List<RisaCdTreatmentStatus> rinvoqPedsMoa;
    /**
     * Kept as the string given; toString shows it in quotes right after the preferred-time bounds.
     */
    @SerializedName("RebatePortalLink")
    @Nullable
    private String rebatePortalLink;
    /**
     * Nested object with a getter only; omitted from toString.
     */
    @SerializedName("ProjectCode")
    @Nullable
    private ProjectCodes projectCode;
    /**
     * Parsed into the VideoUpdatedTime class, whose three nullable members each need their own
     * null check after this one.
     */
    @SerializedName("VideoUpdatedTime")
    @Nullable
    private VideoUpdatedTime videoUpdatedTime;
    /**
     * Its element type NotificationCode differs from the CaregiverCodeValue used by
     * notificationTypes, so the two lists hold different entry classes.
     */
    @SerializedName("AndroidFcmPushReminderTypes")
    @Nullable
    private List<NotificationCode> androidFcmPushReminderTypes;
    /**
     * Getter only, no setter, and not printed by toString.
     */
    @SerializedName("InjectionDevicesSkyrizi")
    @Nullable
    private List<CaregiverCodeValue> injectionDevicesSkyrizi;

    /**
     * Overwrites whatever Gson parsed. Like every setter here, it accepts any value, zero and
     * negatives included, without checks.
     */
    public final void setStartingDoseLimitRisa(int startingDoseLimitRisa) {
        this.startingDoseLimitRisa = startingDoseLimitRisa;
    }

    @Nullable
    public final List<CaregiverCodeValue> getMetricsChannelType() {
        // Getters return the stored reference itself, so changing the returned list changes this
        // instance and what toString later prints.
        return this.metricsChannelType;
    }

    @Nullable
    public final WebEnrollmentCheck getWebEnrollmentCheck() {
        return this.webEnrollmentCheck;
    }

    @Nullable
    public final List<RisaCdTreatmentStatus> getRinvoqPedsMoa() {
        return this.rinvoqPedsMoa;
    }

    @Nullable
    public final List<KeyValueItem> getTimeZoneList() {
        return this.timeZoneList;
    }

    /**
     * Changes only the top-level timestamp string; the nested videoUpdatedTime object is left
     * untouched.
     */
    public final void setHumiraAdultPenVideoUpdatedTime(@Nullable String humiraAdultPenVideoUpdatedTime) {
        this.humiraAdultPenVideoUpdatedTime = humiraAdultPenVideoUpdatedTime;
    }

    /**
     * The replacement list appears in toString under the label insuranceTypes.
     */
    public final void setInsuranceTypeV72(@Nullable List<CodeEntry> insuranceTypeV72) {
        this.insuranceTypeV72 = insuranceTypeV72;
    }

    @Nullable
    public final DynamicScreenList getDynamicScreen() {
        return this.dynamicScreen;
    }

    @Nullable
    public final QuestionList getRisaAppFeedback() {
        return this.risaAppFeedback;
    }

    public final void setOpenEnrollmentPeriod(@Nullable List<OpenEnrollmentPeriodData> openEnrollmentPeriod) {
        this.openEnrollmentPeriod = openEnrollmentPeriod;
    }

    public final void setUpaAppFeedback(@Nullable QuestionList upaAppFeedback) {
        this.upaAppFeedback = upaAppFeedback;
    }

    @Nullable
    public final String getHumiraPediatricPenVideoUpdatedTime() {
        return this.humiraPediatricPenVideoUpdatedTime;
    }

    @Nullable
    public final List<SymptomAssessment> getSymptomAssessmentRisa() {
        // Reads the field declared near the bottom of the class; Java allows a method to use a
        // field declared after it.
        return this.symptomAssessmentRisa;
    }

    @Nullable
    public final String getProductIdRisa() {
        return this.productIdRisa;
    }

    @Nullable
    public final List<CodeValue> getDiagnosisList() {
        return this.diagnosisList;
    }

    public final void setInjectionSiteMapping(@Nullable List<InjectionSiteCodeValue> injectionSiteMapping) {
        this.injectionSiteMapping = injectionSiteMapping;
    }

    @Nullable
    public final List<CaregiverCodeValue> getNotificationTypes() {
        return this.notificationTypes;
    }

    @Nullable
    public final QuestionList getAppFeedback() {
        return this.appFeedback;
    }

    @Nullable
    public final List<CodeEntry> getInsuranceTypeSkyriziCd() {
        return this.insuranceTypeSkyriziCd;
    }

    public final void setShowVirtualSavingsCardOverlay(boolean showVirtualSavingsCardOverlay) {
        this.showVirtualSavingsCardOverlay = showVirtualSavingsCardOverlay;
    }

    @Nullable
    public final List<InjectionSiteCodeValue> getInjectionSiteMapping() {
        return this.injectionSiteMapping;
    }

    @Nullable
    public final List<RisaCdTreatmentStatus> getTreatmentSetupCd() {
        return this.treatmentSetupCd;
    }

    public final void setAppFeedback(@Nullable QuestionList appFeedback) {
        this.appFeedback = appFeedback;
    }

    @Nullable
    public final List<CodeValue> getInfusionLocationTypes() {
        return this.infusionLocationTypes;
    }

    @Nullable
    public final ReminderMessagesList getReminderMessages() {
        return this.reminderMessages;
    }

    @Nullable
    public final List<CaregiverCodeValue> getInjectionDevices() {
        return this.injectionDevices;
    }

    public final void setInfusionLocationTypes(@Nullable List<CodeValue> infusionLocationTypes) {
        this.infusionLocationTypes = infusionLocationTypes;
    }

    @Nullable
    public final AssessmentQuestionsResponse getSurveyAssessment() {
        return this.surveyAssessment;
    }

    @Nullable
    public final String getHumiraAdultPenVideoUpdatedTime() {
        return this.humiraAdultPenVideoUpdatedTime;
    }

    /**
     * Takes the CodeValue from the other package named in full, not this package's CodeValue used
     * by diagnosisList and diagnosisListRisa.
     */
    public final void setDiagnosisListUpa(@Nullable List<com.dorviza.upadac.data.CodeValue> diagnosisListUpa) {
        this.diagnosisListUpa = diagnosisListUpa;
    }

    @Nullable
    public final List<com.dorviza.upadac.data.CodeValue> getDiagnosisListUpa() {
        return this.diagnosisListUpa;
    }

    @Nullable
    public final List<CodeValue> getDiagnosisListRisa() {
        return this.diagnosisListRisa;
    }

    public final void setSurveyAssessment(@Nullable AssessmentQuestionsResponse surveyAssessment) {
        this.surveyAssessment = surveyAssessment;
    }

    @Nullable
    public final List<CodeEntry> getInsuranceTypeRinvoq() {
        return this.insuranceTypeRinvoq;
    }

    @Nullable
    public final String getSkyriziVideoUpdatedTime() {
        return this.skyriziVideoUpdatedTime;
    }

    @Nullable
    public final VideoUpdatedTime getVideoUpdatedTime() {
        // Returns the nested object or null; a caller reading one product's resources must also
        // null-check the inner getter's result.
        return videoUpdatedTime;
    }

    public final void setShowHumiraUnbrandedLabel(boolean showHumiraUnbrandedLabel) {
        this.showHumiraUnbrandedLabel = showHumiraUnbrandedLabel;
    }

    @Nullable
    public final DebitCardGroupIds getDebitCardGroupIds() {
        return this.debitCardGroupIds;
    }

    @Nullable
    public final List<SymptomAssessment> getSymptomAssessmentUpa() {
        return this.symptomAssessmentUpa;
    }

    /**
     * Boolean getters use the is prefix and return false when the key was absent.
     */
    public final boolean isShowHumiraTrainingVideoPifuLabel() {
        return this.showHumiraTrainingVideoPifuLabel;
    }

    public final void setHumiraPediatricSyringeVideoUpdatedTime(@Nullable String humiraPediatricSyringeVideoUpdatedTime) {
        this.humiraPediatricSyringeVideoUpdatedTime = humiraPediatricSyringeVideoUpdatedTime;
    }

    public final void setRebatePortalLink(@Nullable String rebatePortalLink) {
        this.rebatePortalLink = rebatePortalLink;
    }

    @Nullable
    public final List<RisaCdTreatmentStatus> getTreatmentStatusSkyriziCd() {
        return this.treatmentStatusSkyriziCd;
    }

    public final void setRinvoqPedsDosageLevel(@Nullable List<RisaCdTreatmentStatus> rinvoqPedsDosageLevel) {
        this.rinvoqPedsDosageLevel = rinvoqPedsDosageLevel;
    }

    @Nullable
    public final OpenEnrollmentScreenList getOeDynamicScreen() {
        return this.oeDynamicScreen;
    }

    public final void setReminderMessages(@Nullable ReminderMessagesList reminderMessages) {
        this.reminderMessages = reminderMessages;
    }

    @Nullable
    public final ProjectCodes getProjectCode() {
        return this.projectCode;
    }

    public final void setInsuranceType(@Nullable List<CodeEntry> insuranceType) {
        this.insuranceType = insuranceType;
    }

    @Nullable
    public final List<CaregiverCodeValue> getAssessmentTypes() {
        return this.assessmentTypes;
    }

    @Nullable
    public final List<CaregiverCodeValue> getInjectionFrequency() {
        return this.injectionFrequency;
    }

    /**
     * Builds the string by copying each printed field into a local and then concatenating. The
     * output always starts with the class name and wraps the field list in braces.
     */
    @Override
    @NotNull
    public String toString() {
        // The suffixed symptom list is printed first, ahead of every other field, although it is
        // declared last.
        List<SymptomAssessment> symptomAssessmentRisa = this.symptomAssessmentRisa;
        List<SymptomAssessment> symptomAssessment = this.symptomAssessment;
        List<CodeValue> diagnosisList = this.diagnosisList;
        List<KeyValueItem> timeZone = this.timeZoneList;
        String prefeMin = this.preferredTimeMin;
        String prefeMax = this.preferredTimeMax;
        String rebatePortalLink = this.rebatePortalLink;
        List<com.dorviza.patientapp.data.CodeValue> pharmacyOptions = this.pharmacyOptions;
        List<CodeEntry> insuranceType = this.insuranceTypeV72;
        List<CodeEntry> oldInsuranceType = this.insuranceType;
        List<InjectionSiteCodeValue> injectionSiteMapping = this.injectionSiteMapping;
        List<CaregiverCodeValue> injectionFrequency = this.injectionFrequency;
        List<CaregiverCodeValue> assessmentReminderType = this.assessmentReminderType;
        List<CaregiverCodeValue> injectionDevices = this.injectionDevices;
        List<CaregiverCodeValue> metricsChannelType = this.metricsChannelType;
        List<CaregiverCodeValue> assessmentTypes = this.assessmentTypes;
        List<CaregiverCodeValue> obbeMexChannel = this.obbeMexChannel;
        List<CaregiverCodeValue> reminderUtilizationFrequencyType = this.reminderFrequencyType;
        List<CaregiverCodeValue> consumptionLogChannelType = this.consumptionLogChannelType;
        AssessmentQuestionsResponse surveyAssessment = this.surveyAssessment;
        int maxLoadingDoze = this.startingDoseLimit;
        int StartingDozeLimitRisa_ = this.startingDoseLimitRisa;
        QuestionList appFeedback = this.appFeedback;
        QuestionList RisaAppFeedBack_ = this.risaAppFeedback;
        QuestionList UpaAppFeedBAck_ = this.upaAppFeedback;
        List<CodeValue> DiagnosisListRisa_ = this.diagnosisListRisa;
        String ReceiveInjectionInOfficeID_ = this.receiveInjectionInOfficeId;
        String ReceiveInjectionAtHomeID_ = this.receiveInjectionAtHomeId;
        String ProductIdRisa_ = this.productIdRisa;
        String ProductIdHumira = this.productIdHumira;
        List<com.dorviza.upadac.data.CodeValue> DiagnosisListUpa_ = this.diagnosisListUpa;
        List<SymptomAssessment> symptomAssessmentUpa = this.symptomAssessmentUpa;
        String ProductIdUpa_ = this.productIdUpa;
        String HumiraAdultPenVideoUpdatedTime_ = this.humiraAdultPenVideoUpdatedTime;
        String HumiraAdultSyringeVideoUpdatedTime_ = this.humiraAdultSyringeVideoUpdatedTime;
        String HumiraPediatricPenVideoUpdatedTime_ = this.humiraPediatricPenVideoUpdatedTime;
        String HumiraPediatricSyringeVideoUpdatedTime_ = this.humiraPediatricSyringeVideoUpdatedTime;
        String SkyriziVideoUpdatedTime_ = this.skyriziVideoUpdatedTime;
        List<OpenEnrollmentPeriodData> openEnrollmentPeriod = this.openEnrollmentPeriod;
        BannerLink consumerPrivacyPolicy = this.consumerPrivacyPolicy;
        boolean showHumiraTrainingVideoPifuLabel = this.showHumiraTrainingVideoPifuLabel;
        boolean showHumiraUnbrandedLabel = this.showHumiraUnbrandedLabel;
        boolean showDigitalSavingsCardPopupLabel = this.showVirtualSavingsCardOverlay;
        ReminderMessagesList reminderMessages = this.reminderMessages;
        DynamicScreenList dynamicScreen = this.dynamicScreen;
        OpenEnrollmentScreenList openEnrollmentScreens = this.oeDynamicScreen;
        LiveChat liveChat = this.liveChat;
        DebitCardGroupIds debitCardGroupIds = this.debitCardGroupIds;
        List<NotificationCode> androidFcmPushReminders = this.androidFcmPushReminderTypes;
        ExtendedMarketData eimpOneTimePush = this.eimpOneTimeAnnouncement;
        // String.valueOf turns a null object into "null", and concatenation does the same for the
        // String fields. Those are also wrapped in single quotes, so a missing ID prints as
        // 'null'.
        return "SymptomQuestionJsonResponse{symptomAssessmentRisa=" + String.valueOf(symptomAssessmentRisa) + ", SymptomAssessment=" + String.valueOf(symptomAssessment) + ", DiagnosisList=" + String.valueOf(diagnosisList) + ", TimeZoneList=" + String.valueOf(timeZone) + ", PreferredTimeMin='" + prefeMin + "', PreferredTimeMax='" + prefeMax + "', RebatePortalLink='" + rebatePortalLink + "', PharmacyOptions=" + String.valueOf(pharmacyOptions) + ", insuranceTypes=" + String.valueOf(insuranceType) + ", oldInsuranceTypes=" + String.valueOf(oldInsuranceType) + ", InjectionSiteMapping=" + String.valueOf(injectionSiteMapping) + ", injectionFrequency=" + String.valueOf(injectionFrequency) + ", assessmentReminderType=" + String.valueOf(assessmentReminderType) + ", injectionDevices=" + String.valueOf(injectionDevices) + ", metricsChannelType=" + String.valueOf(metricsChannelType) + ", assessmentTypes=" + String.valueOf(assessmentTypes) + ", obbeMexChannel=" + String.valueOf(obbeMexChannel) + ", reminderUtilizationFrequencyType=" + String.valueOf(reminderUtilizationFrequencyType) + ", consumptionLogChannelType=" + String.valueOf(consumptionLogChannelType) + ", surveyAssessment=" + String.valueOf(surveyAssessment) + ", maxLoadingDose=" + maxLoadingDoze + ", startingDoseLimitRisa=" + StartingDozeLimitRisa_ + ", appFeedback=" + String.valueOf(appFeedback) + ", risaAppFeedback=" + String.valueOf(RisaAppFeedBack_) + ", upaAppFeedback=" + String.valueOf(UpaAppFeedBAck_) + ", diagnosisListRisa=" + String.valueOf(DiagnosisListRisa_) + ", receiveInjectionInOfficeID='" + ReceiveInjectionInOfficeID_ + "', receiveInjectionAtHomeID='" + ReceiveInjectionAtHomeID_ + "', productIdRisa='" + ProductIdRisa_ + "', productIdHumira='" + ProductIdHumira + "', diagnosisListUpa=" + String.valueOf(DiagnosisListUpa_) + ", symptomAssessmentUpa=" + String.valueOf(symptomAssessmentUpa) + ", productIdUpa='" + ProductIdUpa_ + "', humiraAdultPenVideoUpdatedTime='" + HumiraAdultPenVideoUpdatedTime_ + "', humiraAdultSyringeVideoUpdatedTime='" + HumiraAdultSyringeVideoUpdatedTime_ + "', humiraPediatricPenVideoUpdatedTime='" + HumiraPediatricPenVideoUpdatedTime_ + "', humiraPediatricSyringeVideoUpdatedTime='" + HumiraPediatricSyringeVideoUpdatedTime_ + "', SkyriziVideoUpdatedTime='" + SkyriziVideoUpdatedTime_ + "', openEnrollmentPeriod=" + String.valueOf(openEnrollmentPeriod) + ", consumerPrivacyPolicy=" + String.valueOf(consumerPrivacyPolicy) + ", showHumiraTrainingVideoPIFULabel=" + showHumiraTrainingVideoPifuLabel + ", showHumiraUnbrandedLabel=" + showHumiraUnbrandedLabel + ", ShowDigitalSavingsCardPopupLabel=" + showDigitalSavingsCardPopupLabel + ", reminderMessages=" + String.valueOf(reminderMessages) + ", dynamicScreen=" + String.valueOf(dynamicScreen) + ", openEnrollmentScreenList=" + String.valueOf(openEnrollmentScreens) + ", liveChat=" + String.valueOf(liveChat) + ", debitCardGroupIds=" + String.valueOf(debitCardGroupIds) + ", androidFcmPushReminderTypes=" + String.valueOf(androidFcmPushReminders) + ", eimpOneTimePush=" + String.valueOf(eimpOneTimePush) + "}";
    }

    @Nullable
    public final List<CodeEntry> getInsuranceTypeV72() {
        return insuranceTypeV72;
    }

    @Nullable
    public final String getProductIdUpa() {
        return this.productIdUpa;
    }

    public final void setPharmacyOptions(@Nullable List<com.dorviza.patientapp.data.CodeValue> pharmacyOptions) {
        this.pharmacyOptions = pharmacyOptions;
    }

    public final void setTimeZoneList(@Nullable List<KeyValueItem> timeZoneList) {
        this.timeZoneList = timeZoneList;
    }

    public final void setAndroidFcmPushReminderTypes(@Nullable List<NotificationCode> androidFcmPushReminderTypes) {
        this.androidFcmPushReminderTypes = androidFcmPushReminderTypes;
    }

    public final void setSkyriziVideoUpdatedTime(@Nullable String skyriziVideoUpdatedTime) {
        this.skyriziVideoUpdatedTime = skyriziVideoUpdatedTime;
    }

    @Nullable
    public final List<PushTimeZonesPeriodData> getPushTimeZones() {
        return this.pushTimeZones;
    }

    public final void setLiveChat(@Nullable LiveChat liveChat) {
        this.liveChat = liveChat;
    }

    @Nullable
    public final List<CaregiverCodeValue> getAssessmentReminderType() {
        return this.assessmentReminderType;
    }

    public final void setHumiraAdultSyringeVideoUpdatedTime(@Nullable String humiraAdultSyringeVideoUpdatedTime) {
        this.humiraAdultSyringeVideoUpdatedTime = humiraAdultSyringeVideoUpdatedTime;
    }

    public final void setHumiraPediatricPenVideoUpdatedTime(@Nullable String humiraPediatricPenVideoUpdatedTime) {
        this.humiraPediatricPenVideoUpdatedTime = humiraPediatricPenVideoUpdatedTime;
    }

    /**
     * Returns whichever was written last: the parsed limit or a value from setStartingDoseLimit.
     */
    public final int getStartingDoseLimit() {
        return this.startingDoseLimit;
    }

    @Nullable
    public final List<CaregiverCodeValue> getReminderFrequencyType() {
        return this.reminderFrequencyType;
    }

    @Nullable
    public final String getProductIdHumira() {
        return this.productIdHumira;
    }

    public final void setDynamicScreen(@Nullable DynamicScreenList dynamicScreen) {
        this.dynamicScreen = dynamicScreen;
    }

    @Nullable
    public final String getReceiveInjectionAtHomeId() {
        return this.receiveInjectionAtHomeId;
    }

    @Nullable
    public final EnvironmentConfig getApiGeeAuthorization() {
        return this.apiGeeAuthorization;
    }

    public final int getStartingDoseLimitRisa() {
        return this.startingDoseLimitRisa;
    }

    @Nullable
    public final String getHumiraAdultSyringeVideoUpdatedTime() {
        return this.humiraAdultSyringeVideoUpdatedTime;
    }

    @Nullable
    public final ExtendedMarketData getEimpOneTimeAnnouncement() {
        return this.eimpOneTimeAnnouncement;
    }

    @Nullable
    public final SmsConfig getRisaSmsShortCode() {
        return this.risaSmsShortCode;
    }

    public final void setRisaAppFeedback(@Nullable QuestionList risaAppFeedback) {
        this.risaAppFeedback = risaAppFeedback;
    }

    public final void setEimpOneTimeAnnouncement(@Nullable ExtendedMarketData eimpOneTimeAnnouncement) {
        this.eimpOneTimeAnnouncement = eimpOneTimeAnnouncement;
    }

    public final void setPushTimeZones(@Nullable List<PushTimeZonesPeriodData> pushTimeZones) {
        this.pushTimeZones = pushTimeZones;
    }

    public final boolean isShowHumiraUnbrandedLabel() {
        return this.showHumiraUnbrandedLabel;
    }

    @Nullable
    public final List<CodeEntry> getInsuranceType() {
        return this.insuranceType;
    }

    @Nullable
    public final String getHumiraPediatricSyringeVideoUpdatedTime() {
        return this.humiraPediatricSyringeVideoUpdatedTime;
    }

    public final void setStartingDoseLimit(int startingDoseLimit) {
        this.startingDoseLimit = startingDoseLimit;
    }

    @Nullable
    public final ReleaseDate getReleaseDateAndroid() {
        return this.releaseDateAndroid;
    }

    public final void setOeDynamicScreen(@Nullable OpenEnrollmentScreenList oeDynamicScreen) {
        this.oeDynamicScreen = oeDynamicScreen;
    }

    public final void setTreatmentStatusSkyriziCd(@Nullable List<RisaCdTreatmentStatus> treatmentStatusSkyriziCd) {
        this.treatmentStatusSkyriziCd = treatmentStatusSkyriziCd;
    }

    @Nullable
    public final LiveChat getLiveChat() {
        return this.liveChat;
    }

    /**
     * Declared after the methods but initialised like any other field: null until Gson finds the
     * "SymptomAssessmentRisa" key or the setter below runs.
     */
    @SerializedName("SymptomAssessmentRisa")
    @Nullable
    private List<SymptomAssessment> symptomAssessmentRisa;

    public final void setSymptomAssessmentRisa(@Nullable List<SymptomAssessment> symptomAssessmentRisa) {
        this.symptomAssessmentRisa = symptomAssessmentRisa;
    }

    public final void setSymptomAssessment(@Nullable List<SymptomAssessment> symptomAssessment) {
        this.symptomAssessment = symptomAssessment;
    }

    public final void setDiagnosisList(@Nullable List<CodeValue> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    public final void setPreferredTimeMin(@Nullable String preferredTimeMin) {
        this.preferredTimeMin = preferredTimeMin;
    }

    public final void setPreferredTimeMax(@Nullable String preferredTimeMax) {
        this.preferredTimeMax = preferredTimeMax;
    }

    @Nullable
    public final List<NotificationCode> getAndroidFcmPushReminderTypes() {
        return this.androidFcmPushReminderTypes;
    }

    /**
     * Returns the exclusions object as stored, with no lookup or merge; null when the key was
     * absent.
     */
    @Nullable
    public final MarketExclusions getExtendedMarket() {
        return this.extendedMarket;
    }

    @Nullable
    public final String getReceiveInjectionInOfficeId() {
        return this.receiveInjectionInOfficeId;
    }

    public final void setReceiveInjectionAtHomeId(@Nullable String receiveInjectionAtHomeId) {
        this.receiveInjectionAtHomeId = receiveInjectionAtHomeId;
    }

    public final void setSymptomAssessmentUpa(@Nullable List<SymptomAssessment> symptomAssessmentUpa) {
        this.symptomAssessmentUpa = symptomAssessmentUpa;
    }

    public final void setDiagnosisListRisa(@Nullable List<CodeValue> diagnosisListRisa) {
        this.diagnosisListRisa = diagnosisListRisa;
    }

    @Nullable
    public final List<CaregiverCodeValue> getObbeMexChannel() {
        return this.obbeMexChannel;
    }

    @Nullable
    public final QuestionList getUpaAppFeedback() {
        return this.upaAppFeedback;
    }

    @Nullable
    public final List<CaregiverCodeValue> getConsumptionLogChannelType() {
        return this.consumptionLogChannelType;
    }

    @Nullable
    public final List<RisaCdTreatmentStatus> getRinvoqPedsDosageLevel() {
        return this.rinvoqPedsDosageLevel;
    }

    public final void setReceiveInjectionInOfficeId(@Nullable String receiveInjectionInOfficeId) {
        this.receiveInjectionInOfficeId = receiveInjectionInOfficeId;
    }

    @Nullable
    public final String getPreferredTimeMax() {
        return this.preferredTimeMax;
    }

    public final void setExtendedMarket(@Nullable MarketExclusions extendedMarket) {
        this.extendedMarket = extendedMarket;
    }

    @Nullable
    public final String getPreferredTimeMin() {
        return this.preferredTimeMin;
    }

    @Nullable
    public final List<com.dorviza.patientapp.data.CodeValue> getPharmacyOptions() {
        return this.pharmacyOptions;
    }

    public final void setInsuranceTypeRinvoq(@Nullable List<CodeEntry> insuranceTypeRinvoq) {
        this.insuranceTypeRinvoq = insuranceTypeRinvoq;
    }

    @Nullable
    public final List<SymptomAssessment> getSymptomAssessment() {
        return this.symptomAssessment;
    }

    @Nullable
    public final List<OpenEnrollmentPeriodData> getOpenEnrollmentPeriod() {
        return this.openEnrollmentPeriod;
    }

    @Nullable
    public final String getRebatePortalLink() {
        return this.rebatePortalLink;
    }

    @Nullable
    public final BannerLink getConsumerPrivacyPolicy() {
        return this.consumerPrivacyPolicy;
    }

    public final void setRinvoqPedsMoa(@Nullable List<RisaCdTreatmentStatus> rinvoqPedsMoa) {
        this.rinvoqPedsMoa = rinvoqPedsMoa;
    }

    public final void setProductIdUpa(@Nullable String productIdUpa) {
        this.productIdUpa = productIdUpa;
    }

    public final void setDebitCardGroupIds(@Nullable DebitCardGroupIds debitCardGroupIds) {
        this.debitCardGroupIds = debitCardGroupIds;
    }

    public final void setProductIdRisa(@Nullable String productIdRisa) {
        this.productIdRisa = productIdRisa;
    }

    /**
     * Only a getter exists for this list, so its value can come only from parsing.
     */
    @Nullable
    public final List<CaregiverCodeValue> getInjectionDevicesSkyrizi() {
        return this.injectionDevicesSkyrizi;
    }

    public final void setProductIdHumira(@Nullable String productIdHumira) {
        this.productIdHumira = productIdHumira;
    }

    public final void setInsuranceTypeSkyriziCd(@Nullable List<CodeEntry> insuranceTypeSkyriziCd) {
        this.insuranceTypeSkyriziCd = insuranceTypeSkyriziCd;
    }

    public final void setNotificationTypes(@Nullable List<CaregiverCodeValue> notificationTypes) {
        this.notificationTypes = notificationTypes;
    }

    public final void setShowHumiraTrainingVideoPifuLabel(boolean showHumiraTrainingVideoPifuLabel) {
        this.showHumiraTrainingVideoPifuLabel = showHumiraTrainingVideoPifuLabel;
    }

    public final boolean isShowVirtualSavingsCardOverlay() {
        return this.showVirtualSavingsCardOverlay;
    }
}
