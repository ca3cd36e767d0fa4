/*
 * Serves the app's remote configuration to the rest of the code. Each getter reads a JSON string
 * saved in user preferences under a fixed key and turns it into a typed object with
 * getStoredValue. When that value is null, empty or lacks required fields, the getter uses the
 * matching field of the response bundled in the app's assets, loaded by loadDefaultResponse.
 * Lookup helpers then search these lists for a name, id or label, and several try a second list
 * before returning an empty string, zero or -1. Diagnosis helpers filter by enabled flag and age
 * type and sort by display order, streaming on API 24 and up and editing the list in place below
 * that. Nothing is cached, so each call reads the preference again and each fallback re-reads and
 * re-parses the asset.
 */
package com.dorviza.patientapp.utils;

import livechat.LiveChat;

import android.os.Build;

import app.assessment2.QuestionList;
import app.auth.EnvironmentConfig;
import report.model.CodeValue;
import app.weltario.MarketExclusions;
import app.feedback.FeedbackResponseHandler;
import app.model4.DebitCardGroupIds;
import app.dormeto.PushTimeZonesPeriodData;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.CaregiverCodeValue;
import com.dorviza.patientapp.data.CodeEntry;
import com.dorviza.patientapp.data.InjectionSiteCodeValue;
import com.dorviza.patientapp.data.DynamicScreenList;
import com.dorviza.patientapp.data.KeyValueItem;
import com.dorviza.patientapp.data.NotificationCode;
import com.dorviza.patientapp.data.OpenEnrollmentPeriodData;
import com.dorviza.patientapp.data.ReminderMessagesList;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.WebEnrollmentCheck;
import com.dorviza.patientapp.data.openEnrollment.OpenEnrollmentScreenList;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.pojo.RisaCdTreatmentStatus;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.google.common.collect.Ordering;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.Logger;
import market.ExtendedMarketData;
import report.model.ProjectCodes;
import report.model.ReleaseDate;
import report.model.SymptomAssessment;
import report.model.SymptomQuestionJsonResponse;
import report.model.VideoUpdatedTime;

/**
 * All members are static. Synchronized methods lock on the ConfigRepository class, so they run one
 * at a time with each other. Unsynchronized getters such as getTimeZones can still run alongside
 * them.
 */
public class ConfigRepository {

    /**
     * Keys into the user preference store, each handed to getStoredValue.
     * INSURANCE_TYPE_SKYRIZI_CD, INSURANCE_TYPE_RINVOQ and REMINDER_MESSAGES are public so other
     * classes can use the same keys.
     */
    private static final String TREATMENT_STATUS_SKYRIZI_CD = "TreatmentStatusSkyriziCD";
    private static final String RINVOQ_PEDS_MOA = "RINVOQPedsMOA";
    private static final String RINVOQ_PEDS_DOSAGE_LEVEL = "RINVOQPedsDosageLevel";
    private static final String INFUSION_LOCATION_TYPE = "InfusionLocationType";
    private static final String TREATMENT_SETUP_CD = "TreatmentSetupCd";
    private static final String EXTENDED_MARKET = "ExtendedMarket";
    private static final String EXTENDED_MARKET_ONE_TIME_PUSH = "ExtendedMarketOneTimePush";
    private static final String PUSH_TIME_ZONES = "PushTimeZones";
    private static final String CONSUMER_PRIVACY_POLICY = "ConsumerPrivacyPolicy";
    private static final String NOTIFICATION_TYPES = "NotificationTypes";
    private static final String ANDROID_FCM_PUSH_REMINDER_TYPES = "AndroidFcmPushReminderTypes";
    private static final String API_GEE_AUTHORIZATION = "ApiGeeAuthorization";
    private static final String LIVE_CHAT = "LiveChat";
    private static final String DEBIT_CARD_GROUP_IDS = "DebitCardGroupIds";
    /**
     * Asset path of the bundled configuration, read by both loadDefaultResponse and
     * logPreferenceJson.
     */
    private static final String APP_PREFERENCE_PATH = "LocalResponse/appPreference.json";
    /**
     * Top-level member of that asset whose content is the default response that Gson parses.
     */
    private static final String RESPONSE_PAYLOAD_KEY = "ResponsePayload";
    private static final String RECEIVE_INJECTION_AT_HOME_ID = "ReceiveInjectionAtHomeID";
    private static final String RECEIVE_INJECTION_IN_OFFICE_ID = "ReceiveInjectionInOfficeID";
    private static final String RISA_SMS_SHORT_CODE = "RISASMSShortCode";
    private static final String STARTING_DOSE_LIMIT_RISA = "StartingDoseLimitRisa";
    private static final String DIAGNOSIS_LIST_RISA = "DiagnosisListRisa";
    private static final String PRODUCT_ID_RISA = "ProductIdRisa";
    private static final String PRODUCT_ID_HUMIRA = "ProductIdHumira";
    private static final String PRODUCT_ID_UPA = "ProductIdUpa";
    private static final String OPEN_ENROLLMENT_PERIOD = "OpenEnrollmentPeriod";
    private static final String SHOW_HUMIRA_TRAINING_VIDEO_PIFU_LABEL = "ShowHumiraTrainingVideoPIFULabel";
    public static final String INSURANCE_TYPE_SKYRIZI_CD = "InsuranceTypeSkyriziCD";
    public static final String INSURANCE_TYPE_RINVOQ = "InsuranceTypeRinvoq";
    private static final String SHOW_HUMIRA_UNBRANDED_LABEL = "ShowHumiraUnbrandedLabel";
    private static final String SHOW_VIRTUAL_SAVINGS_CARD_OVERLAY = "ShowVirtualSavingsCardOverlay";
    private static final String DIAGNOSIS_LIST_UPA = "DiagnosisListUpa";
    private static final String DIAGNOSIS_LIST = "DiagnosisList";
    private static final String PROJECT_CODE = "ProjectCode";
    private static final String WEB_ENROLLMENT_CHECK = "WebEnrollmentCheck";
    private static final String RELEASE_DATE_ANDROID = "ReleaseDate_Android";
    public static final String REMINDER_MESSAGES = "ReminderMessages";
    private static final String SYMPTOM_ASSESSMENT_UPA = "SymptomAssessmentUpa";
    private static final String DYNAMIC_SCREEN = "DynamicScreen";
    private static final String SYMPTOM_ASSESSMENT_RISA = "SymptomAssessmentRisa";
    private static final String VIDEO_UPDATED_TIME = "VideoUpdatedTime";
    private static final String OE_DYNAMIC_SCREEN = "OEDynamicScreen";

    /**
     * Returns the injection site table, stored or bundled. getSiteIdForCode, getSiteCodeForId and
     * getFourthFromEndSiteId all read it through here.
     */
    private static synchronized List<InjectionSiteCodeValue> getInjectionSiteMappings() {
        // The anonymous TypeToken subclass keeps the generic element type for Gson. With a raw
        // List type the elements would not become InjectionSiteCodeValue objects.
        List<InjectionSiteCodeValue> codeValue2List = (List<InjectionSiteCodeValue>) getStoredValue(new TypeToken<List<InjectionSiteCodeValue>>() {
        }.getType(), "InjectionSiteMapping");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getInjectionSiteMapping();
        }
        return codeValue2List;
    }

    /**
     * A stored list is kept only when it has at least nine entries. A list of eight or fewer is
     * replaced by the bundled list, just like an empty or missing one. For example, a stored list
     * of 8 goes to the default, while one of 9 is returned as is.
     */
    public static List<SymptomAssessment> getSymptomAssessments() {
        List<SymptomAssessment> symptomAssessments = (List<SymptomAssessment>) getStoredValue(new TypeToken<List<SymptomAssessment>>() {
        }.getType(), "SymptomAssessment");
        if (symptomAssessments == null || symptomAssessments.isEmpty() || symptomAssessments.size() <= 8) {
            symptomAssessments = loadDefaultResponse().getSymptomAssessment();
        }
        return symptomAssessments;
    }

    /**
     * Maps a display name to an id in the V72 insurance list. The first entry whose name equals
     * insuranceName, ignoring case, supplies its id, and an empty string means no match.
     * insuranceName must not be null, because its equalsIgnoreCase is called.
     */
    public static synchronized String getInsuranceCodeByName(String insuranceName) {
        List<CodeEntry> codeEntries = getInsuranceTypesV72();
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (CodeEntry entry : codeEntries) {
                if (insuranceName.equalsIgnoreCase(entry.getCodeValue())) {
                    return entry.getCodeValueId();
                }
            }
        }
        return "";
    }

    /**
     * Builds the bundled default configuration afresh on each call. Every fallback in this class
     * therefore costs one asset read and one full Gson parse.
     */
    @androidx.annotation.NonNull
    public static SymptomQuestionJsonResponse loadDefaultResponse() {
        Gson gson = new Gson();
        Type type = new TypeToken<SymptomQuestionJsonResponse>() {
        }.getType();
        // The asset wraps the payload in an outer object, and only its ResponsePayload member is
        // parsed below.
        String responsePayload = AppUtils.readAssetText(AppController.getInstance().getApplicationContext(), APP_PREFERENCE_PATH);
        try {
            JSONObject jsonObject = new JSONObject(responsePayload);
            // toString turns the member into text, whether it is a nested JSON object or a string
            // that holds JSON, so Gson gets JSON text either way.
            responsePayload = jsonObject.get(RESPONSE_PAYLOAD_KEY).toString();
        } catch (JSONException e) {
            // The asset may not be valid JSON, or it may lack the ResponsePayload key, which makes
            // JSONObject.get throw. In either case the error is only logged and the whole asset
            // text goes to Gson unchanged.
            Logger.log(e.getMessage());
        }
        return gson.fromJson(responsePayload, type);
    }

    /**
     * The V72 insurance list is the first list searched by getInsuranceCodeByName and
     * getInsuranceNameFromCode, and by getInsuranceNameByCode when no product flag picks another
     * list.
     */
    public static synchronized List<CodeEntry> getInsuranceTypesV72() {
        List<CodeEntry> codeValue2List = (List<CodeEntry>) getStoredValue(new TypeToken<List<CodeEntry>>() {
        }.getType(), "InsuranceTypeV72");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getInsuranceTypeV72();
        }
        return codeValue2List;
    }

    /**
     * This getter is not synchronized, yet it reorders the list it returns.
     */
    public static List<KeyValueItem> getTimeZones() {
        List<KeyValueItem> keyValueItems = (List<KeyValueItem>) getStoredValue(new TypeToken<List<KeyValueItem>>() {
        }.getType(), "TimeZoneList");
        if (keyValueItems == null || keyValueItems.isEmpty()) {
            keyValueItems = loadDefaultResponse().getTimeZoneList();
        }
        // Sorts by the key that KeyValueItem.ORDER_FUNCTION extracts, using Guava's natural
        // ordering. The sort is in place, so the stored or bundled list object itself is reordered
        // before it is returned.
        Collections.sort(keyValueItems, Ordering.natural().onResultOf(KeyValueItem.ORDER_FUNCTION));
        return keyValueItems;
    }

    public static synchronized List<CodeEntry> getRinvoqInsuranceTypes() {
        List<CodeEntry> codeEntries = (List<CodeEntry>) getStoredValue(new TypeToken<List<CodeEntry>>() {
        }.getType(), INSURANCE_TYPE_RINVOQ);
        if (codeEntries == null || codeEntries.isEmpty()) {
            codeEntries = loadDefaultResponse().getInsuranceTypeRinvoq();
        }
        return codeEntries;
    }

    /**
     * Stored feedback counts only if it has at least one question. A null or empty question list
     * brings in the bundled UPA feedback instead.
     */
    public static synchronized QuestionList getUpaAppFeedback() {
        QuestionList feedback = (QuestionList) getStoredValue(new TypeToken<QuestionList>() {
        }.getType(), "UpaAppFeedBack");
        if (feedback == null || feedback.getQuestions() == null || feedback.getQuestions().isEmpty()) {
            feedback = loadDefaultResponse().getUpaAppFeedback();
        }
        return feedback;
    }

    public static synchronized List<CodeEntry> getSkyriziInsuranceTypes() {
        List<CodeEntry> codeValue2List = (List<CodeEntry>) getStoredValue(new TypeToken<List<CodeEntry>>() {
        }.getType(), INSURANCE_TYPE_SKYRIZI_CD);
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getInsuranceTypeSkyriziCd();
        }
        return codeValue2List;
    }

    /**
     * Stored UPA assessments need at least four entries to be kept, so three or fewer fall back to
     * the bundled set.
     */
    public static List<SymptomAssessment> getUpaSymptomAssessments() {
        List<SymptomAssessment> symptomAssessments = (List<SymptomAssessment>) getStoredValue(new TypeToken<List<SymptomAssessment>>() {
        }.getType(), SYMPTOM_ASSESSMENT_UPA);
        if (symptomAssessments == null || symptomAssessments.isEmpty() || symptomAssessments.size() <= 3) {
            symptomAssessments = loadDefaultResponse().getSymptomAssessmentUpa();
        }
        return symptomAssessments;
    }

    /**
     * Picks the list to search from two encrypted preference flags and the saved savings card,
     * then falls back to the generic insurance list. PREF_IS_RISA is checked first, so when both
     * it and PREF_IS_UPADAC are true only the first branch runs. codeValueId must not be null,
     * because both search loops call its equalsIgnoreCase.
     */
    public static synchronized String getInsuranceNameByCode(String codeValueId) {

        List<CodeEntry> codeEntries;
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            SavingsCardData card = SavingsCardDao.getCard();
            // getSkyriziInsuranceTypes is searched when PatientStatusUtils reports treatment, when
            // no card or group number is saved, or when RisaUtils.containsGroupId accepts the
            // group. Only a card whose group is not accepted, outside treatment, uses the V72
            // list.
            if (PatientStatusUtils.isOnTreatment() || card == null || card.getRxGrp() == null || RisaUtils.containsGroupId(card.getRxGrp())) {
                codeEntries = getSkyriziInsuranceTypes();
            } else {
                codeEntries = getInsuranceTypesV72();
            }
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            SavingsCardData card = SavingsCardDao.getCard();
            // getRinvoqInsuranceTypes is searched when there is no card or no group number, when
            // the id is "562", or when AppHelperUtils.isInGroup accepts the group. Otherwise the
            // V72 list is used.
            if (card == null || card.getRxGrp() == null || codeValueId.equalsIgnoreCase("562") || AppHelperUtils.isInGroup(card.getRxGrp())) {
                codeEntries = getRinvoqInsuranceTypes();
            } else {
                codeEntries = getInsuranceTypesV72();
            }
        } else {
            codeEntries = getInsuranceTypesV72();
        }
        // First pass: the first entry whose id matches codeValueId, ignoring case, in the list
        // chosen above.
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (CodeEntry entry : codeEntries) {
                if (codeValueId.equalsIgnoreCase(entry.getCodeValueId())) {
                    return entry.getCodeValue();
                }
            }
        }
        // Second pass over the generic InsuranceType list, so an id missing from the product list
        // can still resolve. An empty string means neither list knows the id.
        codeEntries = getInsuranceTypes();
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (CodeEntry entry : codeEntries) {
                if (codeValueId.equalsIgnoreCase(entry.getCodeValueId())) {
                    return entry.getCodeValue();
                }
            }
        }
        return "";
    }

    /**
     * Returns UPA diagnoses in stored order. getUpaDiagnosisListForType filters and sorts them.
     */
    public static List<com.dorviza.upadac.data.CodeValue> getUpaDiagnosisList() {

        List<com.dorviza.upadac.data.CodeValue> toReturn = (List<com.dorviza.upadac.data.CodeValue>) getStoredValue(new TypeToken<List<com.dorviza.upadac.data.CodeValue>>() {
        }.getType(), DIAGNOSIS_LIST_UPA);
        if (toReturn == null || toReturn.isEmpty()) {
            toReturn = loadDefaultResponse().getDiagnosisListUpa();
        }
        return toReturn;
    }

    /**
     * Same two-pass lookup as getInsuranceNameByCode, but it always starts from the V72 list and
     * ignores the product flags and the savings card.
     */
    public static synchronized String getInsuranceNameFromCode(String codeValueId) {

        List<CodeEntry> codeEntries = getInsuranceTypesV72();
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (CodeEntry entry : codeEntries) {
                if (codeValueId.equalsIgnoreCase(entry.getCodeValueId())) {
                    return entry.getCodeValue();
                }
            }
        }
        codeEntries = getInsuranceTypes();
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (CodeEntry entry : codeEntries) {
                if (codeValueId.equalsIgnoreCase(entry.getCodeValueId())) {
                    return entry.getCodeValue();
                }
            }
        }
        return "";
    }

    /**
     * Public counterpart of getStoredValue with the same body. It reads the raw preference string
     * for the key and converts it to the requested type, with no bundled fallback.
     */
    public static Object getStoredObject(Type type, String preferenceKey) {

        String storedValueJson = UserPreferenceDao.getPreferenceValue(preferenceKey);
        return JsonUtils.fromJson(storedValueJson, type);
    }

    /**
     * Maps a name to an id over getRinvoqInsuranceTypes, matching names while ignoring case. It
     * returns an empty string when nothing matches, and insuranceName must not be null.
     */
    public static synchronized String getRinvoqCodeByName(String insuranceName) {

        List<CodeEntry> codeEntries = getRinvoqInsuranceTypes();
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (CodeEntry entry : codeEntries) {
                if (insuranceName.equalsIgnoreCase(entry.getCodeValue())) {
                    return entry.getCodeValueId();
                }
            }
        }
        return "";
    }

    /**
     * This package-private channel getter and its siblings share the stored-then-bundled rule. A
     * null or empty stored list takes the bundled one, returned without sorting.
     */
    synchronized static List<CaregiverCodeValue> getReminderFrequencyTypes() {
        List<CaregiverCodeValue> codeValue2List = (List<CaregiverCodeValue>) getStoredValue(new TypeToken<List<CaregiverCodeValue>>() {
        }.getType(), "ReminderFrequencyType");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getReminderFrequencyType();
        }
        return codeValue2List;
    }

    /**
     * Same name-to-id lookup as getRinvoqCodeByName, run over getSkyriziInsuranceTypes.
     */
    public static synchronized String getSkyriziCodeByName(String insuranceName) {

        List<CodeEntry> codeEntries = getSkyriziInsuranceTypes();
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (CodeEntry entry : codeEntries) {
                if (insuranceName.equalsIgnoreCase(entry.getCodeValue())) {
                    return entry.getCodeValueId();
                }
            }
        }
        return "";
    }

    /**
     * Any non-null stored object is returned, even one whose fields are unset. Only a null result
     * from getStoredValue brings in the bundled value.
     */
    public static VideoUpdatedTime getVideoUpdatedTime() {

        Object object = getStoredValue(VideoUpdatedTime.class, VIDEO_UPDATED_TIME);
        if (object != null) {
            return (VideoUpdatedTime) object;
        }
        return loadDefaultResponse().getVideoUpdatedTime();
    }

    /**
     * Only a null stored value triggers the default. A stored LiveChat object with empty fields is
     * returned as it is.
     */
    public static LiveChat getLiveChatConfig() {
        LiveChat entries = (LiveChat) getStoredValue(new TypeToken<LiveChat>() {
        }.getType(), LIVE_CHAT);
        if (entries == null) {
            entries = loadDefaultResponse().getLiveChat();
        }
        return entries;
    }

    /**
     * The stored object needs both its getHumira and getSkyriziParts parts, or the bundled object
     * replaces it whole. Fields from the two sources are never merged.
     */
    public static synchronized WebEnrollmentCheck getWebEnrollmentCheck() {
        WebEnrollmentCheck entries = (WebEnrollmentCheck) getStoredValue(new TypeToken<WebEnrollmentCheck>() {
        }.getType(), WEB_ENROLLMENT_CHECK);
        if (entries == null || entries.getHumira() == null || entries.getSkyrizi() == null) {
            entries = loadDefaultResponse().getWebEnrollmentCheck();
        }
        return entries;
    }

    synchronized static List<CaregiverCodeValue> getObbeMexChannels() {
        List<CaregiverCodeValue> codeValue2List = (List<CaregiverCodeValue>) getStoredValue(new TypeToken<List<CaregiverCodeValue>>() {
        }.getType(), "ObbeMexChannel");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getObbeMexChannel();
        }
        return codeValue2List;
    }

    /**
     * Resolves a boolean setting. A stored Boolean wins, including an explicit false. Without one,
     * only SHOW_HUMIRA_UNBRANDED_LABEL and SHOW_VIRTUAL_SAVINGS_CARD_OVERLAY are read from the
     * bundled response, and any other key yields false.
     */
    private static boolean getStoredFlag(String preferenceKey) {
        Boolean status = (Boolean) getStoredValue(Boolean.class, preferenceKey);
        if (status != null) {
            return status;
        }
        SymptomQuestionJsonResponse response = loadDefaultResponse();
        if (response != null) {
            if (preferenceKey.equalsIgnoreCase(SHOW_HUMIRA_UNBRANDED_LABEL)) {
                return response.isShowHumiraUnbrandedLabel();
            }
            if (preferenceKey.equalsIgnoreCase(SHOW_VIRTUAL_SAVINGS_CARD_OVERLAY)) {
                return response.isShowVirtualSavingsCardOverlay();
            }
        }
        return false;
    }

    /**
     * A stored limit is kept only when it is positive. Zero or a negative number falls back, so a
     * stored 0 yields the bundled limit while a stored 3 is returned unchanged. The int cast
     * assumes getStoredValue returned an Integer for this token.
     */
    public static int getStartingDoseLimit() {

        Object object = getStoredValue(new TypeToken<Integer>() {
        }.getType(), "StartingDoseLimit");
        if (object != null) {
            int limit = (int) object;
            if (limit > 0) {
                return limit;
            }
        }
        return loadDefaultResponse().getStartingDoseLimit();
    }

    /**
     * True when the extended market config has any of its three parts. getExtendedMarket runs once
     * per operand it reaches, and each run re-reads the preference. Evaluation stops at the first
     * non-null part, so there are one to three reads.
     */
    public static boolean hasExtendedMarketSettings() {
        return (getExtendedMarket().getHumira() != null ||
                getExtendedMarket().getExcludedEffective() != null ||
                getExtendedMarket().getExcludedAnnouncement() != null);
    }

    synchronized static List<CaregiverCodeValue> getMetricsChannelTypes() {
        List<CaregiverCodeValue> codeValue2List = (List<CaregiverCodeValue>) getStoredValue(new TypeToken<List<CaregiverCodeValue>>() {
        }.getType(), "MetricsChannelType");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getMetricsChannelType();
        }
        return codeValue2List;
    }

    /**
     * Maps a drug index to an open enrollment entry: 0 reads getHumiraOpenEnrollment, 1
     * getSkyriziOpenEnrollment and 2 getRinvoqOpenEnrollment. Any other index leaves the value
     * null and returns false, as does an entry absent from the config.
     */
    public static boolean hasDosageLevelForDrugType(int drugId) {

        Object drugDosageLevel = null;
        if (drugId == 0) {
            drugDosageLevel = getOeDynamicScreen().getHumiraOpenEnrollment();
        } else if (drugId == 1) {
            drugDosageLevel = getOeDynamicScreen().getSkyriziOpenEnrollment();
        } else if (drugId == 2) {
            drugDosageLevel = getOeDynamicScreen().getRinvoqOpenEnrollment();
        }
        return drugDosageLevel != null;
    }

    /**
     * Looks up a notification type's label by numeric id. It searches the stored-or-bundled list
     * first, then the bundled list alone.
     */
    public static synchronized String getNotificationTypeName(int codeValueID) {

        List<CaregiverCodeValue> codeEntries = getNotificationTypes();
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (CaregiverCodeValue entry : codeEntries) {
                if (codeValueID == entry.getCodeValueId()) {
                    return entry.getValue();
                }
            }
        }
        codeEntries = getDefaultNotificationTypes();
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (CaregiverCodeValue entry : codeEntries) {
                if (codeValueID == entry.getCodeValueId()) {
                    return entry.getValue();
                }
            }
            // No id matched in the bundled list, so the first bundled label is returned as a
            // catch-all. For example, id 99, absent from both lists, yields the label of bundled
            // entry 0. An empty string comes back only when the bundled list is null or empty.
            return codeEntries.get(0).getValue();
        }
        return "";
    }

    /**
     * Delegates to getStoredFlag, whose bundled fallback recognises this key.
     */
    public static boolean isVirtualSavingsCardOverlayShown() {
        return getStoredFlag(SHOW_VIRTUAL_SAVINGS_CARD_OVERLAY);
    }

    public static List<CaregiverCodeValue> getNotificationTypes() {
        List<CaregiverCodeValue> list = (List<CaregiverCodeValue>) getStoredValue(new TypeToken<List<CaregiverCodeValue>>() {
        }.getType(), NOTIFICATION_TYPES);
        if (list == null || list.isEmpty()) {
            list = loadDefaultResponse().getNotificationTypes();
        }
        return list;
    }

    // Always falls back to the notification types bundled with the app.
    public static List<CaregiverCodeValue> getDefaultNotificationTypes() {
        // The empty starting list is what forces the branch below, and no preference key is read
        // here.
        List<CaregiverCodeValue> list = Collections.emptyList();
        if (list == null || list.isEmpty()) {
            list = loadDefaultResponse().getNotificationTypes();
        }
        return list;
    }

    /**
     * Generic insurance list, searched as the second pass by both code-to-name lookups.
     */
    public static synchronized List<CodeEntry> getInsuranceTypes() {
        List<CodeEntry> codeValue2List = (List<CodeEntry>) getStoredValue(new TypeToken<List<CodeEntry>>() {
        }.getType(), "InsuranceType");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getInsuranceType();
        }
        return codeValue2List;
    }

    /**
     * Only a null stored value is replaced. hasDosageLevelForDrugType reads its per-drug entries.
     */
    public static OpenEnrollmentScreenList getOeDynamicScreen() {
        OpenEnrollmentScreenList openEnrollmentScreenList = (OpenEnrollmentScreenList) getStoredValue(new TypeToken<OpenEnrollmentScreenList>() {
        }.getType(), OE_DYNAMIC_SCREEN);
        if (openEnrollmentScreenList == null) {
            openEnrollmentScreenList = loadDefaultResponse().getOeDynamicScreen();
        }
        return openEnrollmentScreenList;
    }

    /**
     * Open enrollment periods, returned ordered by display order on both API paths.
     */
    public static List<OpenEnrollmentPeriodData> getOpenEnrollmentPeriods() {
        List<OpenEnrollmentPeriodData> list = (List<OpenEnrollmentPeriodData>) getStoredValue(new TypeToken<List<OpenEnrollmentPeriodData>>() {
        }.getType(), OPEN_ENROLLMENT_PERIOD);
        // A stored list whose first period has no beforeMonth is treated as incomplete and
        // replaced whole. Later entries are not checked.
        if (list == null || list.isEmpty()
                || list.get(0).getBeforeMonth() == null) {
            list = loadDefaultResponse().getOpenEnrollmentPeriod();
        }
        // From API 24 the stream builds a new sorted list and leaves the source untouched. Older
        // versions sort the same list in place with Guava's Ordering and return it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return list.stream()
                    .sorted(Comparator.comparing(OpenEnrollmentPeriodData::getDisplayOrder))
                    .collect(Collectors.toList());
        } else {
            Collections.sort(list, Ordering.natural().onResultOf(OpenEnrollmentPeriodData.DISPLAY_ORDER_FUNCTION));
            return list;
        }
    }

    /**
     * Dosage level entries, each pairing a value with a code id. getDosageLevelLabel searches
     * them.
     */
    public static synchronized List<RisaCdTreatmentStatus> getDosageLevels() {
        List<RisaCdTreatmentStatus> list = (List<RisaCdTreatmentStatus>) getStoredValue(new TypeToken<List<RisaCdTreatmentStatus>>() {
        }.getType(), RINVOQ_PEDS_DOSAGE_LEVEL);
        if (list == null || list.isEmpty()) {
            list = loadDefaultResponse().getRinvoqPedsDosageLevel();
        }
        return list;
    }

    /**
     * Returns the code id, not the value, of the first entry whose value matches status, ignoring
     * case. It returns an empty string when nothing matches, and status must not be null.
     */
    public static synchronized String getDosageLevelLabel(String status) {
        List<RisaCdTreatmentStatus> statusList = getDosageLevels();
        if (statusList != null && !statusList.isEmpty()) {
            for (RisaCdTreatmentStatus entry : statusList) {
                if (status.equalsIgnoreCase(entry.getValue())) {
                    return entry.getCodeValueId();
                }
            }
        }
        return "";
    }

    /**
     * MOA entries under RINVOQ_PEDS_MOA, stored or bundled. getRinvoqMoaLabel searches them the
     * same way getDosageLevelLabel searches its list.
     */
    public static synchronized List<RisaCdTreatmentStatus> getRinvoqMoaList() {
        List<RisaCdTreatmentStatus> statusList = (List<RisaCdTreatmentStatus>) getStoredValue(new TypeToken<List<RisaCdTreatmentStatus>>() {
        }.getType(), RINVOQ_PEDS_MOA);
        if (statusList == null || statusList.isEmpty()) {
            statusList = loadDefaultResponse().getRinvoqPedsMoa();
        }
        return statusList;
    }

    /**
     * Returns the code id of the first MOA entry whose value matches status, ignoring case, or an
     * empty string. status must not be null.
     */
    public static synchronized String getRinvoqMoaLabel(String status) {
        List<RisaCdTreatmentStatus> statusList = getRinvoqMoaList();
        if (statusList != null && !statusList.isEmpty()) {
            for (RisaCdTreatmentStatus entry : statusList) {
                if (status.equalsIgnoreCase(entry.getValue())) {
                    return entry.getCodeValueId();
                }
            }
        }
        return "";
    }

    public static boolean isHumiraUnbrandedLabelShown() {
        return getStoredFlag(SHOW_HUMIRA_UNBRANDED_LABEL);
    }

    /**
     * Finds a pharmacy's numeric id by display name, ignoring case. A null name matches nothing,
     * and null entries or entries without a value are skipped rather than dereferenced. 0 means no
     * match.
     */
    public static synchronized int getPharmacyIdByName(String displayName) {

        List<com.dorviza.patientapp.data.CodeValue> codeEntries =
                getPharmacyOptions();
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (com.dorviza.patientapp.data.CodeValue entry : codeEntries) {
                if (displayName != null && entry != null && entry.getValue() != null
                        && displayName.equalsIgnoreCase(entry.getValue())) {
                    return entry.getCodeValueId();
                }
            }
        }
        return 0;
    }

    /**
     * A stored Boolean, true or false, takes priority. Only its absence reads the bundled flag,
     * which is taken directly from the response rather than through getStoredFlag.
     */
    public static boolean isHumiraTrainingVideoShown() {
        Boolean booleanValue = (Boolean) getStoredValue(Boolean.class, SHOW_HUMIRA_TRAINING_VIDEO_PIFU_LABEL);
        if (booleanValue != null) {
            return booleanValue;
        }
        return loadDefaultResponse().isShowHumiraTrainingVideoPifuLabel();
    }

    /**
     * Pharmacy options, stored or bundled, in stored order.
     */
    public static synchronized List<com.dorviza.patientapp.data.CodeValue> getPharmacyOptions() {
        List<com.dorviza.patientapp.data.CodeValue> list = (List<com.dorviza.patientapp.data.CodeValue>) getStoredValue(
                new TypeToken<List<com.dorviza.patientapp.data.CodeValue>>() {
                }.getType(), "PharmacyOptions");
        if (list == null || list.isEmpty()) {
            list = loadDefaultResponse().getPharmacyOptions();
        }
        return list;
    }

    /**
     * Passes the full asset text to a new FeedbackResponseHandler, wrapper included rather than
     * only ResponsePayload. Nothing is returned and no preference is read.
     */
    public static void logPreferenceJson() {
        String responsePayload = AppUtils.readAssetText(AppController.getInstance().getApplicationContext(), APP_PREFERENCE_PATH);
        FeedbackResponseHandler feedbackResponseHandler = new FeedbackResponseHandler();
        feedbackResponseHandler.onResponse(responsePayload);
    }

    /**
     * Read path for every getter: JsonUtils converts the preference string for the key into the
     * given type. Callers cast the result without a check, so the type argument and the cast must
     * name the same type.
     */
    private static Object getStoredValue(Type type, String preferenceKey) {

        String storedValueJson = UserPreferenceDao.getPreferenceValue(preferenceKey);
        return JsonUtils.fromJson(storedValueJson, type);
    }

    /**
     * An empty stored string counts as missing, so only non-empty text overrides the bundled
     * maximum.
     */
    public static String getPreferredTimeMax() {
        String preferredTimeMax = (String) getStoredValue(new TypeToken<String>() {
        }.getType(), "PreferredTimeMax");
        if (preferredTimeMax == null || preferredTimeMax.isEmpty()) {
            preferredTimeMax = loadDefaultResponse().getPreferredTimeMax();
        }
        return preferredTimeMax;
    }

    /**
     * Same rule as getPreferredTimeMax, applied to the minimum.
     */
    public static String getPreferredTimeMin() {
        String preferredTimeMin = (String) getStoredValue(new TypeToken<String>() {
        }.getType(), "PreferredTimeMin");
        if (preferredTimeMin == null || preferredTimeMin.isEmpty()) {
            preferredTimeMin = loadDefaultResponse().getPreferredTimeMin();
        }
        return preferredTimeMin;
    }

    /**
     * The three product id getters share one rule: a non-empty stored string wins, and otherwise
     * the bundled id is returned unchecked.
     */
    public static String getHumiraProductId() {
        Object object = getStoredValue(String.class, PRODUCT_ID_HUMIRA);
        if (object != null && !((String) object).isEmpty()) {
            return (String) object;
        }
        return loadDefaultResponse().getProductIdHumira();
    }

    public static String getRisaProductId() {
        Object object = getStoredValue(String.class, PRODUCT_ID_RISA);
        if (object != null && !((String) object).isEmpty()) {
            return (String) object;
        }
        return loadDefaultResponse().getProductIdRisa();
    }

    public static String getUpaProductId() {
        Object object = getStoredValue(String.class, PRODUCT_ID_UPA);
        if (object != null && !((String) object).isEmpty()) {
            return (String) object;
        }
        return loadDefaultResponse().getProductIdUpa();
    }

    /**
     * getHumiraAndroid, getSkyriziAndroid and getRinvoqAndroid must all be non-null on the stored
     * object. One missing field discards it in favour of the bundled codes.
     */
    public static synchronized ProjectCodes getProjectCode() {
        ProjectCodes codes = (ProjectCodes) getStoredValue(new TypeToken<ProjectCodes>() {
        }.getType(), PROJECT_CODE);
        if (codes == null || codes.getHumiraAndroid() == null
                || codes.getSkyriziAndroid() == null
                || codes.getRinvoqAndroid() == null) {
            codes = loadDefaultResponse().getProjectCode();
        }
        return codes;
    }

    /**
     * Returns the push time zone id whose name matches timeZone, ignoring case, and timeZone must
     * not be null. An unknown name falls back to the first entry's id, so with entries A to 1 and
     * B to 2, "C" gives 1. -1 comes back only when there are no entries.
     */
    public static synchronized int getPushTimeZoneIdByName(String timeZone) {

        List<PushTimeZonesPeriodData> periodDataList = getPushTimeZones();
        if (periodDataList != null && !periodDataList.isEmpty()) {
            for (PushTimeZonesPeriodData data : periodDataList) {
                if (timeZone.equalsIgnoreCase(data.getTimeZoneNameText())) {
                    return data.getCodeValueIdText();
                }
            }
            return periodDataList.get(0).getCodeValueIdText();
        }
        return -1;
    }

    /**
     * Converts an injection site code to its numeric site value. code is parsed as an integer and
     * compared with each entry's valueId, and the matching entry's value is parsed and returned.
     * For an entry with valueId 5 and value "12", code "5" gives 12.
     */
    public static synchronized int getSiteIdForCode(String code) {
        List<InjectionSiteCodeValue> codeEntries = getInjectionSiteMappings();
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (InjectionSiteCodeValue entry : codeEntries) {
                // code is parsed again for each entry and outside the try, so a non-numeric code
                // throws NumberFormatException to the caller instead of returning 0.
                if (entry.getValueId() == Integer.parseInt(code)) {
                    try {
                        return Integer.parseInt(entry.getValue());
                    } catch (NumberFormatException nfe) {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Push time zones in stored order. getPushTimeZoneIdByName uses entry 0 as its default.
     */
    public static List<PushTimeZonesPeriodData> getPushTimeZones() {
        List<PushTimeZonesPeriodData> list = (List<PushTimeZonesPeriodData>) getStoredValue(new TypeToken<List<PushTimeZonesPeriodData>>() {
        }.getType(), PUSH_TIME_ZONES);
        if (list == null || list.isEmpty()) {
            list = loadDefaultResponse().getPushTimeZones();
        }
        return list;
    }

    /**
     * Inverse of getSiteIdForCode: siteId becomes text and is matched against each entry's value,
     * so an entry with value "12" and valueId 5 maps 12 back to 5. The match is textual, so a
     * value written with leading zeros, such as "012", would not match 12.
     */
    public static synchronized int getSiteCodeForId(int siteId) {
        List<InjectionSiteCodeValue> codeEntries = getInjectionSiteMappings();
        if (codeEntries != null && !codeEntries.isEmpty()) {
            for (InjectionSiteCodeValue entry : codeEntries) {
                if (entry.getValue().equalsIgnoreCase(String.valueOf(siteId))) {
                    return entry.getValueId();
                }
            }
        }
        return 0;
    }

    /**
     * Any stored object is accepted, through toString, as long as that text is non-empty.
     */
    public static String getRebatePortalLink() {
        Object object = getStoredValue(new TypeToken<String>() {
        }.getType(), "RebatePortalLink");
        if (object != null && !object.toString().isEmpty()) {
            return object.toString();
        }
        return loadDefaultResponse().getRebatePortalLink();
    }

    /**
     * Reminder type list. A null or empty stored list brings in the bundled set.
     */
    public static List<NotificationCode> getAndroidFcmReminderTypes() {
        List<NotificationCode> list = (List<NotificationCode>) getStoredValue(new TypeToken<List<NotificationCode>>() {
        }.getType(), ANDROID_FCM_PUSH_REMINDER_TYPES);
        if (list == null || list.isEmpty()) {
            list = loadDefaultResponse().getAndroidFcmPushReminderTypes();
        }
        return list;
    }

    /**
     * A non-empty stored id wins, and otherwise the bundled id is returned unchecked.
     */
    public static String getReceiveInjectionAtHomeId() {
        Object object = getStoredValue(String.class, RECEIVE_INJECTION_AT_HOME_ID);
        if (object != null && !((String) object).isEmpty()) {
            return (String) object;
        }
        return loadDefaultResponse().getReceiveInjectionAtHomeId();
    }

    /**
     * Any stored authorization config that comes back non-null is used, with no field checks.
     */
    public static EnvironmentConfig getApiGeeAuthorization() {
        Object object = getStoredValue(EnvironmentConfig.class, API_GEE_AUTHORIZATION);
        if (object != null) {
            return (EnvironmentConfig) object;
        }
        return loadDefaultResponse().getApiGeeAuthorization();
    }

    /**
     * Same rule as getReceiveInjectionAtHomeId, except a missing bundled id comes back as an empty
     * string instead of null.
     */
    public static String getReceiveInjectionInOfficeId() {
        Object object = getStoredValue(String.class, RECEIVE_INJECTION_IN_OFFICE_ID);
        if (object != null && !((String) object).isEmpty()) {
            return (String) object;
        }

        SymptomQuestionJsonResponse response = loadDefaultResponse();
        return response.getReceiveInjectionInOfficeId() == null ? "" : response.getReceiveInjectionInOfficeId();
    }

    /**
     * General app feedback. The stored copy is used only if it has at least one question.
     */
    public static synchronized QuestionList getAppFeedback() {
        QuestionList feedback = (QuestionList) getStoredValue(new TypeToken<QuestionList>() {
        }.getType(), "AppFeedback");
        if (feedback == null || feedback.getQuestions() == null || feedback.getQuestions().isEmpty()) {
            feedback = loadDefaultResponse().getAppFeedback();
        }
        return feedback;
    }

    /**
     * A stored release date needs both a month and a year. If either is missing, the bundled date
     * is used instead.
     */
    public static synchronized ReleaseDate getReleaseDateAndroid() {
        ReleaseDate releaseDate = (ReleaseDate) getStoredValue(new TypeToken<ReleaseDate>() {
        }.getType(), RELEASE_DATE_ANDROID);
        if (releaseDate == null || releaseDate.getMonth() == null || releaseDate.getYear() == null) {
            releaseDate = loadDefaultResponse().getReleaseDateAndroid();
        }
        return releaseDate;
    }

    synchronized static List<CaregiverCodeValue> getAssessmentReminderTypes() {
        List<CaregiverCodeValue> codeValue2List = (List<CaregiverCodeValue>) getStoredValue(new TypeToken<List<CaregiverCodeValue>>() {
        }.getType(), "AssessmentReminderType");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getAssessmentReminderType();
        }
        return codeValue2List;
    }

    /**
     * Only a null stored value triggers the bundled messages.
     */
    public static ReminderMessagesList getReminderMessages() {
        ReminderMessagesList messagesList = (ReminderMessagesList) getStoredValue(new TypeToken<ReminderMessagesList>() {
        }.getType(), REMINDER_MESSAGES);
        if (messagesList == null) {
            messagesList = loadDefaultResponse().getReminderMessages();
        }
        return messagesList;
    }

    synchronized static List<CaregiverCodeValue> getAssessmentTypes() {
        List<CaregiverCodeValue> codeValue2List = (List<CaregiverCodeValue>) getStoredValue(new TypeToken<List<CaregiverCodeValue>>() {
        }.getType(), "AssessmentTypes");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getAssessmentTypes();
        }
        return codeValue2List;
    }

    /**
     * Returns entries of one type plus every PAN entry, enabled only, ordered by display order,
     * with types matched while ignoring case. A null type matches nothing, because
     * equalsIgnoreCase(null) is false, which leaves only enabled PAN entries.
     */
    public static List<com.dorviza.upadac.data.CodeValue> getUpaDiagnosisListForType(String type) {
        List<com.dorviza.upadac.data.CodeValue> list = getUpaDiagnosisList();
        // API 24 and up builds a new list. Older versions remove from and sort the very list
        // getUpaDiagnosisList returned, which is the stored or bundled list object itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return list.stream()
                    .sorted(Comparator.comparing(com.dorviza.upadac.data.CodeValue::getDisplayOrder))
                    .filter(item -> matchesUpaDiagnosis(type, item))
                    .collect(Collectors.toList());
        } else {
            Iterator<com.dorviza.upadac.data.CodeValue> iterator = list.listIterator();
            while (iterator.hasNext()) {
                com.dorviza.upadac.data.CodeValue object = iterator.next();
                if (!(object.getEnabled() &&
                        (object.getType().equalsIgnoreCase(type)
                                || object.getType().equalsIgnoreCase("PAN")))) {
                    iterator.remove();
                }
            }
            // Sorting after the removal loop gives the same order as the stream path, which sorts
            // first and filters after.
            Collections.sort(list, Ordering.natural().onResultOf(com.dorviza.upadac.data.CodeValue.displayOrderKey));
            return list;
        }
    }

    /**
     * A stored policy needs a link URL, a title and an active flag. Any missing field discards it
     * for the bundled policy.
     */
    public static synchronized com.dorviza.patientapp.data.BannerLink getConsumerPrivacyPolicy() {
        com.dorviza.patientapp.data.BannerLink policy = (com.dorviza.patientapp.data.BannerLink) getStoredValue(new TypeToken<com.dorviza.patientapp.data.BannerLink>() {
        }.getType(), CONSUMER_PRIVACY_POLICY);
        if (policy == null || policy.getLinkUrl() == null || policy.getTitle() == null
                || policy.getIsActive() == null) {
            policy = loadDefaultResponse().getConsumerPrivacyPolicy();
        }
        return policy;
    }

    /**
     * Same rule as getAppFeedback, read under the RisaAppFeedBack key.
     */
    public static synchronized QuestionList getRisaAppFeedback() {
        QuestionList feedback = (QuestionList) getStoredValue(new TypeToken<QuestionList>() {
        }.getType(), "RisaAppFeedBack");
        if (feedback == null || feedback.getQuestions() == null || feedback.getQuestions().isEmpty()) {
            feedback = loadDefaultResponse().getRisaAppFeedback();
        }
        return feedback;
    }

    synchronized static List<CaregiverCodeValue> getConsumptionLogChannelTypes() {
        List<CaregiverCodeValue> codeValue2List = (List<CaregiverCodeValue>) getStoredValue(new TypeToken<List<CaregiverCodeValue>>() {
        }.getType(), "ConsumptionLogChannelType");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getConsumptionLogChannelType();
        }
        return codeValue2List;
    }

    /**
     * Returns getRisaDiagnosisList entries in stored order, unfiltered.
     */
    public static List<CodeValue> getRisaDiagnosisList() {
        List<CodeValue> codeValueNameList = (List<CodeValue>) getStoredValue(new TypeToken<List<CodeValue>>() {
        }.getType(), DIAGNOSIS_LIST_RISA);
        if (codeValueNameList == null || codeValueNameList.isEmpty()) {
            codeValueNameList = loadDefaultResponse().getDiagnosisListRisa();
        }
        return codeValueNameList;
    }

    /**
     * Only a null stored value triggers the bundled group ids.
     */
    public static DebitCardGroupIds getDebitCardGroupIds() {
        DebitCardGroupIds debitCardGroupIds = (DebitCardGroupIds) getStoredValue(new TypeToken<DebitCardGroupIds>() {
        }.getType(), DEBIT_CARD_GROUP_IDS);
        if (debitCardGroupIds == null) {
            debitCardGroupIds = loadDefaultResponse().getDebitCardGroupIds();
        }
        return debitCardGroupIds;
    }

    /**
     * Twin of getUpaDiagnosisListForType over getRisaDiagnosisList. It applies the same enabled
     * and type-or-PAN rule and the same split by API level.
     */
    public static List<CodeValue> getRisaDiagnosisListForType(String type) {
        List<CodeValue> list = getRisaDiagnosisList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return list.stream()
                    .sorted(Comparator.comparing(CodeValue::getDisplayOrder))
                    .filter(item -> matchesRisaDiagnosis(type, item))
                    .collect(Collectors.toList());
        } else {
            Iterator<CodeValue> iterator = list.listIterator();
            while (iterator.hasNext()) {
                CodeValue object = iterator.next();
                if (!(object.getEnabled() &&
                        (object.getType().equalsIgnoreCase(type)
                                || object.getType().equalsIgnoreCase("PAN")))) {
                    iterator.remove();
                }
            }
            Collections.sort(list, Ordering.natural().onResultOf(CodeValue.displayOrderFunction));
            return list;
        }
    }

    /**
     * Base list for the generic diagnosis helpers. Disabled entries are dropped and the rest
     * sorted by display order, so callers below receive an enabled, ordered list.
     */
    static List<CodeValue> getDiagnosisList() {
        List<CodeValue> toReturn = (List<CodeValue>) getStoredValue(new TypeToken<List<CodeValue>>() {
        }.getType(), DIAGNOSIS_LIST);
        if (toReturn == null || toReturn.isEmpty()) {
            toReturn = loadDefaultResponse().getDiagnosisList();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return toReturn.stream()
                    .sorted(Comparator.comparing(CodeValue::getDisplayOrder))
                    .filter(CodeValue::getEnabled)
                    .collect(Collectors.toList());
        } else {
            // Before API 24, disabled entries are removed from the source list itself, which is
            // then sorted in place.
            Iterator<CodeValue> iterator = toReturn.listIterator();
            while (iterator.hasNext()) {
                if (!iterator.next().getEnabled()) {
                    iterator.remove();
                }
            }
            Collections.sort(toReturn, Ordering.natural().onResultOf(CodeValue.displayOrderFunction));
        }
        return toReturn;
    }

    synchronized static List<CaregiverCodeValue> getInjectionDevicesSkyrizi() {
        List<CaregiverCodeValue> codeValue2List = (List<CaregiverCodeValue>) getStoredValue(new TypeToken<List<CaregiverCodeValue>>() {
        }.getType(), "InjectionDevicesSkyrizi");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getInjectionDevicesSkyrizi();
        }
        return codeValue2List;
    }

    /**
     * Works on getDiagnosisList's already enabled, ordered list and keeps entries of the given
     * type or of type PAN, ignoring case.
     */
    public static List<CodeValue> getDiagnosisListForType(String type) {
        List<CodeValue> list = getDiagnosisList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return list.stream()
                    .sorted(Comparator.comparing(CodeValue::getDisplayOrder))
                    .filter(codeValue -> isDiagnosisForType(type, codeValue))
                    .collect(Collectors.toList());
        } else {
            Iterator<CodeValue> iterator = list.listIterator();
            while (iterator.hasNext()) {
                CodeValue object = iterator.next();
                if (!(object.getEnabled() &&
                        (object.getType().equalsIgnoreCase(type)
                                || object.getType().equalsIgnoreCase("PAN")))) {
                    iterator.remove();
                }
            }
            Collections.sort(list, Ordering.natural().onResultOf(CodeValue.displayOrderFunction));
        }
        return list;
    }

    /**
     * The stored SMS config is used only if its four checked text and link fields are all present.
     * Otherwise the bundled config replaces it whole.
     */
    public static synchronized com.dorviza.patientapp.data.SmsConfig getRisaSmsShortCode() {
        com.dorviza.patientapp.data.SmsConfig config = (com.dorviza.patientapp.data.SmsConfig) getStoredValue(new TypeToken<com.dorviza.patientapp.data.SmsConfig>() {
        }.getType(), RISA_SMS_SHORT_CODE);
        if (config != null && config.getTelviMexText() != null && config.getGastroSmsLink() != null
                && config.getNonGastroSmsLink() != null && config.getTelviMexTextHome() != null) {
            // The non-gastro SMS code is read but not required for the stored config to be used.
            config.getNonGastroSmsCode();
        } else {
            config = loadDefaultResponse().getRisaSmsShortCode();
        }
        return config;
    }

    /**
     * Lists the other diagnoses to offer once a primary is known. The primary itself and disabled
     * entries are excluded, and the primary's type decides which other types remain. With a null
     * primary it returns getDiagnosisListForType(screeningAlertType), and the primary's type must
     * not be null.
     */
    public static List<CodeValue> getDiagnosisListForPrimary(CodeValue primaryDiagnosis, String screeningAlertType) {
        List<CodeValue> list = getDiagnosisList();
        if (primaryDiagnosis != null) {
            String type = primaryDiagnosis.getType();
            int codeValueId = primaryDiagnosis.getCodeValueId();
            // On API 24 and up, a PAN primary with no screening alert type returns the whole
            // enabled list without the primary.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // An ADULT primary keeps ADULT and PAN entries. With primary ADULT id 7 and
                // entries ADULT 7, PAN 3, PEDIATRIC 4 and ADULT 9, the result is PAN 3 and ADULT 9
                // in display order.
                if (type.equalsIgnoreCase("ADULT")) {
                    return list.stream()
                            .sorted(Comparator.comparing(CodeValue::getDisplayOrder))
                            .filter(codeValue -> isDiagnosisForAdultOrPan(type, codeValueId, codeValue))
                            .collect(Collectors.toList());
                } else if (!type.equalsIgnoreCase("PAN")) {
                    return list.stream()
                            .sorted(Comparator.comparing(CodeValue::getDisplayOrder))
                            .filter(codeValue -> isNotAdultDiagnosisAtSite(codeValueId, codeValue))
                            .collect(Collectors.toList());
                } else if (screeningAlertType != null && !screeningAlertType.isEmpty()) {
                    if (screeningAlertType.equalsIgnoreCase("ADULT")) {
                        return list.stream()
                                .sorted(Comparator.comparing(CodeValue::getDisplayOrder))
                                .filter(codeValue -> isNonPediatricDiagnosis(codeValueId, codeValue))
                                .collect(Collectors.toList());
                    } else {
                        return list.stream()
                                .sorted(Comparator.comparing(CodeValue::getDisplayOrder))
                                .filter(codeValue -> isNotAdultDiagnosis(codeValueId, codeValue))
                                .collect(Collectors.toList());
                    }
                } else {
                    return list.stream()
                            .sorted(Comparator.comparing(CodeValue::getDisplayOrder))
                            .filter(codeValue -> codeValue.getCodeValueId() != codeValueId)
                            .collect(Collectors.toList());
                }
            } else {
                // Below API 24 the list is pruned in place. The branches are exclusive, so each
                // element is removed at most once after its next call, which the iterator
                // requires.
                Iterator<CodeValue> iterator = list.listIterator();
                while (iterator.hasNext()) {
                    CodeValue object = iterator.next();
                    if (!object.getEnabled()) {
                        iterator.remove();
                    } else if (object.getCodeValueId() == codeValueId) {
                        iterator.remove();
                    } else if (type.equalsIgnoreCase("PEDIATRIC")) {
                        removeDiagnosesOfType(iterator, object, "ADULT");
                    } else if (type.equalsIgnoreCase("ADULT")) {
                        removeDiagnosesOfType(iterator, object, "PEDIATRIC");
                    } else if (type.equalsIgnoreCase("PAN")) {
                        if (screeningAlertType != null && !screeningAlertType.isEmpty()) {
                            if (screeningAlertType.equalsIgnoreCase("ADULT")) {
                                removeDiagnosesOfType(iterator, object, "PEDIATRIC");
                            } else {
                                removeDiagnosesOfType(iterator, object, "ADULT");
                            }
                        }
                    }
                }
            }
            // Reached only on the path below API 24, since every stream branch returns. The pruned
            // list is sorted in place and returned.
            Collections.sort(list, Ordering.natural().onResultOf(CodeValue.displayOrderFunction));
            return list;
        } else {
            return getDiagnosisListForType(screeningAlertType);
        }
    }

    /**
     * Stream filter for getDiagnosisListForType: keeps enabled entries of the given type or of
     * type PAN, ignoring case.
     */
    private static boolean isDiagnosisForType(String type, CodeValue value) {
        return (value.getEnabled() &&
                (value.getType().equalsIgnoreCase(type)
                        || value.getType().equalsIgnoreCase("PAN")));
    }

    /**
     * Used for an ADULT primary, so type is ADULT here. It keeps ADULT or PAN entries that are
     * enabled and are not the primary.
     */
    private static boolean isDiagnosisForAdultOrPan(String type, int codeValueId, CodeValue value) {
        return ((value.getType().equalsIgnoreCase(type)
                || value.getType().equalsIgnoreCase("PAN"))
                && value.getEnabled() && value.getCodeValueId() != codeValueId);
    }

    /**
     * Keeps every entry that is not PEDIATRIC, provided it is enabled and not the primary, so PAN
     * and ADULT entries remain.
     */
    private static boolean isNonPediatricDiagnosis(int codeValueId, CodeValue value) {
        return !value.getType().equalsIgnoreCase("PEDIATRIC")
                && value.getEnabled() && value.getCodeValueId() != codeValueId;
    }

    /**
     * Keeps every entry that is not ADULT, provided it is enabled and not the primary. Used for a
     * PAN primary screened as anything but ADULT.
     */
    private static boolean isNotAdultDiagnosis(int codeValueId, CodeValue value) {
        return !value.getType().equalsIgnoreCase("ADULT")
                && value.getEnabled() && value.getCodeValueId() != codeValueId;
    }

    /**
     * Same test as isNotAdultDiagnosis, used for primaries whose type is neither ADULT nor PAN.
     */
    private static boolean isNotAdultDiagnosisAtSite(int codeValueId, CodeValue value) {
        return !value.getType().equalsIgnoreCase("ADULT")
                && value.getEnabled() && value.getCodeValueId() != codeValueId;
    }

    /**
     * Stream filter for getRisaDiagnosisListForType, with the same rule as isDiagnosisForType.
     */
    private static boolean matchesRisaDiagnosis(String type, CodeValue value) {
        return (value.getEnabled() &&
                (value.getType().equalsIgnoreCase(type)
                        || value.getType().equalsIgnoreCase("PAN")));
    }

    /**
     * Stored RISA assessments need at least two entries, so one or none falls back to the bundled
     * list.
     */
    public static List<SymptomAssessment> getRisaSymptomAssessments() {
        List<SymptomAssessment> symptomAssessments = (List<SymptomAssessment>) getStoredValue(new TypeToken<List<SymptomAssessment>>() {
        }.getType(), SYMPTOM_ASSESSMENT_RISA);
        if (symptomAssessments == null || symptomAssessments.isEmpty()
                || symptomAssessments.size() <= 1) {
            symptomAssessments = loadDefaultResponse().getSymptomAssessmentRisa();
        }
        return symptomAssessments;
    }

    /**
     * Only a null stored value triggers the bundled screen list.
     */
    public static DynamicScreenList getDynamicScreen() {
        DynamicScreenList dynamicScreenList = (DynamicScreenList) getStoredValue(new TypeToken<DynamicScreenList>() {
        }.getType(), DYNAMIC_SCREEN);
        if (dynamicScreenList == null) {
            dynamicScreenList = loadDefaultResponse().getDynamicScreen();
        }
        return dynamicScreenList;
    }

    /**
     * Returns the code id of the first treatment setup entry whose value matches
     * patientTreatmentStatus, ignoring case, or an empty string. The argument must not be null.
     */
    public static synchronized String getTreatmentSetupLabel(String patientTreatmentStatus) {

        List<RisaCdTreatmentStatus> statusList = getTreatmentSetupCodes();
        if (statusList != null && !statusList.isEmpty()) {
            for (RisaCdTreatmentStatus entry : statusList) {
                if (patientTreatmentStatus.equalsIgnoreCase(entry.getValue())) {
                    return entry.getCodeValueId();
                }
            }
        }
        return "";
    }

    /**
     * Only a null stored value triggers the bundled exclusions. hasExtendedMarketSettings inspects
     * three of their parts.
     */
    public static MarketExclusions getExtendedMarket() {

        MarketExclusions toReturn = (MarketExclusions) getStoredValue(new TypeToken<MarketExclusions>() {
        }.getType(), EXTENDED_MARKET);
        if (toReturn == null) {
            toReturn = loadDefaultResponse().getExtendedMarket();
        }
        return toReturn;
    }

    public static synchronized List<RisaCdTreatmentStatus> getTreatmentSetupCodes() {
        List<RisaCdTreatmentStatus> statusList = (List<RisaCdTreatmentStatus>) getStoredValue(new TypeToken<List<RisaCdTreatmentStatus>>() {
        }.getType(), TREATMENT_SETUP_CD);
        if (statusList == null || statusList.isEmpty()) {
            statusList = loadDefaultResponse().getTreatmentSetupCd();
        }
        return statusList;
    }

    /**
     * Read under the one-time push key, but the bundled fallback comes from the response's
     * getEimpOneTimeAnnouncement field.
     */
    public static ExtendedMarketData getExtendedMarketOneTimePush() {

        ExtendedMarketData toReturn = (ExtendedMarketData) getStoredValue(new TypeToken<ExtendedMarketData>() {
        }.getType(), EXTENDED_MARKET_ONE_TIME_PUSH);
        if (toReturn == null) {
            toReturn = loadDefaultResponse().getEimpOneTimeAnnouncement();
        }
        return toReturn;
    }

    /**
     * Same value-to-code-id lookup as getTreatmentSetupLabel, run over
     * getTreatmentStatusSkyriziCodes.
     */
    public static synchronized String getTreatmentStatusSkyriziLabel(String status) {
        List<RisaCdTreatmentStatus> statusList = getTreatmentStatusSkyriziCodes();
        if (statusList != null && !statusList.isEmpty()) {
            for (RisaCdTreatmentStatus entry : statusList) {
                if (status.equalsIgnoreCase(entry.getValue())) {
                    return entry.getCodeValueId();
                }
            }
        }
        return "";
    }

    /**
     * Infusion location types as report.model.CodeValue, stored or bundled, in stored order.
     */
    public static synchronized List<CodeValue> getInfusionLocationTypes() {
        List<CodeValue> statusList = (List<CodeValue>) getStoredValue(new TypeToken<List<CodeValue>>() {
        }.getType(), INFUSION_LOCATION_TYPE);
        if (statusList == null || statusList.isEmpty()) {
            statusList = loadDefaultResponse().getInfusionLocationTypes();
        }
        return statusList;
    }

    public static synchronized List<RisaCdTreatmentStatus> getTreatmentStatusSkyriziCodes() {
        List<RisaCdTreatmentStatus> statusList = (List<RisaCdTreatmentStatus>) getStoredValue(new TypeToken<List<RisaCdTreatmentStatus>>() {
        }.getType(), TREATMENT_STATUS_SKYRIZI_CD);
        if (statusList == null || statusList.isEmpty()) {
            statusList = loadDefaultResponse().getTreatmentStatusSkyriziCd();
        }
        return statusList;
    }

    /**
     * Same stored-then-bundled rule as getInjectionDevicesSkyrizi, under the InjectionDevices key.
     */
    synchronized static List<CaregiverCodeValue> getInjectionDevices() {
        List<CaregiverCodeValue> codeValue2List = (List<CaregiverCodeValue>) getStoredValue(new TypeToken<List<CaregiverCodeValue>>() {
        }.getType(), "InjectionDevices");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getInjectionDevices();
        }
        return codeValue2List;
    }

    /**
     * Returns the site value four places from the end of the injection site list, parsed as an
     * integer, so with 10 entries it reads index 6. The list needs at least four entries, or get
     * throws IndexOutOfBoundsException, and that value must be numeric, or parseInt throws.
     */
    public static Integer getFourthFromEndSiteId() {
        List<InjectionSiteCodeValue> codeEntries = getInjectionSiteMappings();
        return Integer.parseInt(codeEntries.get(codeEntries.size() - 4).getValue());
    }

    synchronized static List<CaregiverCodeValue> getInjectionFrequencies() {
        List<CaregiverCodeValue> codeValue2List = (List<CaregiverCodeValue>) getStoredValue(new TypeToken<List<CaregiverCodeValue>>() {
        }.getType(), "InjectionFrequency");
        if (codeValue2List == null || codeValue2List.isEmpty()) {
            codeValue2List = loadDefaultResponse().getInjectionFrequency();
        }
        return codeValue2List;
    }

    /**
     * Removes the element last returned by next when its type equals the given one, ignoring case.
     * Callers must not remove that element again in the same iteration. It is passed ADULT as well
     * as PEDIATRIC.
     */
    private static void removeDiagnosesOfType(Iterator<CodeValue> iterator, CodeValue codeValue, String sPediatric) {
        if (codeValue.getType().equalsIgnoreCase(sPediatric)) {
            iterator.remove();
        }
    }

    /**
     * A positive stored limit wins, and zero or a negative value falls back to the bundled limit.
     * It asks for Integer.class where getStartingDoseLimit uses a TypeToken, and both describe
     * Integer.
     */
    public static int getRisaStartingDoseLimit() {
        Object object = getStoredValue(Integer.class, STARTING_DOSE_LIMIT_RISA);
        if (object != null) {
            int limit = (int) object;
            if (limit > 0) {
                return limit;
            }
        }
        return loadDefaultResponse().getStartingDoseLimitRisa();
    }

    /**
     * Stream filter for getUpaDiagnosisListForType over the com.dorviza.upadac.data.CodeValue
     * type. It keeps enabled entries of the given type or of type PAN.
     */
    private static boolean matchesUpaDiagnosis(String type, com.dorviza.upadac.data.CodeValue value) {
        return (value.getEnabled() &&
                (value.getType().equalsIgnoreCase(type)
                        || value.getType().equalsIgnoreCase("PAN")));
    }

}
