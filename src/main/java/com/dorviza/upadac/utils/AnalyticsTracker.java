/*
 * Builds analytics events and sends them through the MobileCore library. Each public method fills
 * a fresh String-to-String context map with data-layer keys, then sends it with trackState for
 * screen views or trackAction for interactions. Every method first adds fixed page, product and
 * user attributes through applyCommonContext or its Alt twin. Those helpers read the login flag,
 * session settings, a cached config value and identifiers from the same-named AnalyticsTracker in
 * another package. Page paths are built by appending lowercased, pipe-separated segments to a
 * fixed prefix, and "||" joins an interaction name onto that path. The only shared mutable state
 * is the lazily cached promoMatsNumber, and the methods need no particular call order.
 */
package com.dorviza.upadac.utils;

import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.adobe.marketing.mobile.MobileCore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Static-only helper: every method is static and the map it sends is built per call, so no event
 * data leaks from one call into the next.
 */
public class AnalyticsTracker {
    private static final String FORM_INTERACTION = "form-interaction";
    private static final String FORM = "form";
    private static final String FORM_INITIATION = "form-initiation";
    private static final String FORM_SUBMISSION = "form-submission";
    /**
     * The four mva keys are filled only by the content, video and form-with-mva methods, always
     * with lowercased values except the fixed ones in trackVideoStart.
     */
    private static final String MVA_TYPE = "digitalData.page.mva.type";
    private static final String MVA_CATEGORY = "digitalData.page.mva.category";
    private static final String MVA_TIER = "digitalData.page.mva.tier";
    private static final String MVA_NAME = "digitalData.page.mva.name";
    /**
     * trackLoginStatus seeds its path from DEFAULT_PREFIX, while every other path builder appends
     * the same text as a literal, so a change to the prefix must be made in all of those places.
     */
    private static final String DEFAULT_PREFIX = "rinvoq-app|br|cross|cross";
    private static final String FALLBACK_PREFIX = "rinvoq-app|br|cross|cross";
    /**
     * Holds the value read from ConfigRepository on first use. It stays null until
     * getPromoMatsNumber runs, and stays null afterwards if the config returns null, which causes
     * another lookup on the next call.
     */
    private static String promoMatsNumber;

    /**
     * Private constructor so the class cannot be instantiated; callers use the static methods
     * only.
     */
    private AnalyticsTracker() {}

    /**
     * Returns the prefix followed by each non-empty argument, lowercased and preceded by "|", in
     * the order category, subCategory1, subCategory2, pageName. For example, ("Home", "Dashboard",
     * null, "") gives prefix + "|dashboard|home". A null or empty part is skipped rather than
     * leaving an empty segment, so with all four empty the result is the bare prefix.
     */
    public static String buildPagePath(String pageName, String category, String subCategory1, String subCategory2) {
        StringBuilder path = new StringBuilder();
        path.append("rinvoq-app|br|cross|cross");
        if (category != null && !category.isEmpty()) {
            path.append("|").append(category.toLowerCase());
        }
        if (subCategory1 != null && !subCategory1.isEmpty()) {
            path.append("|").append(subCategory1.toLowerCase());
        }
        if (subCategory2 != null && !subCategory2.isEmpty()) {
            path.append("|").append(subCategory2.toLowerCase());
        }
        if (pageName != null && !pageName.isEmpty()) {
            path.append("|").append(pageName.toLowerCase());
        }
        return path.toString();
    }

    /**
     * Lazy cache. The first call with a null field asks ConfigRepository for the project code and
     * keeps it, and later calls return the stored string without another lookup.
     */
    private static String getPromoMatsNumber() {
        if (promoMatsNumber == null) {
            promoMatsNumber = ConfigRepository.getProjectCode().getRinvoqAndroid();
        }
        return promoMatsNumber;
    }

    /**
     * Recomputed on every event, unlike the cached promo number. It returns "cross" unless session
     * settings exist and AssessmentUtils maps the stored last status code to a non-empty name,
     * which is then lowercased with the device locale.
     */
    private static String getProductIndication() {
        boolean isLoggedIn = SessionAccess.hasSessionSettings();
        String agegroup = "cross";

        if (isLoggedIn) {
            String description = AssessmentUtils.getAgeGroupName(SessionAccess.getSessionSettings().getLastStatusCode());
            // An empty name keeps the "cross" default, so a session without a matching age group
            // still reports a value.
            if (!description.isEmpty()) {
                agegroup = description.toLowerCase(Locale.getDefault());
            }
        }

        return agegroup;
    }

    /**
     * Reads the LOGIN_STATUS flag from encrypted preferences, defaulting to false when it was
     * never written. This is a separate source from the session check in getProductIndication, so
     * the two can disagree.
     */
    private static boolean isLoggedIn() {
        return EncryptedPrefsManager.getInstance().getBoolean("LOGIN_STATUS", false);
    }

    /**
     * Data-layer keys for page identity, categories, links and interactions. Maps match keys by
     * exact string, so these constants must match the names the analytics side expects character
     * for character.
     */
    private static final String PAGE_NAME = "digitalData.page.pageInfo.pageName";
    private static final String CONCAT_PAGE_NAME = "digitalData.page.pageInfo.concatPageName";
    private static final String PRIMARY_CATEGORY = "digitalData.page.category.primaryCategory";
    private static final String SUB_CATEGORY_1 = "digitalData.page.category.subCategory1";
    private static final String SUB_CATEGORY_2 = "digitalData.page.category.subCategory2";
    private static final String SUB_CATEGORY_3 = "digitalData.page.category.subCategory3";
    private static final String INTERACTION_NAME = "digitalData.page.interaction.name";
    private static final String LINK_DISPLAY_TITLE = "digitalData.page.link.displayTitle";
    private static final String LINK_NAME = "digitalData.page.link.name";
    private static final String LINK_TYPE = "digitalData.page.link.type";
    private static final String INTERACTION_TYPE = "digitalData.page.interaction.type";
    private static final String COMPONENT_TYPE = "digitalData.page.component.type";

    /**
     * Keys for form tracking; the field name and value keys are declared at the bottom of the
     * class.
     */
    private static final String FORM_NAME = "digitalData.page.form.name";
    private static final String FORM_CATEGORY = "digitalData.page.form.category";
    private static final String FORM_SUB_CATEGORY = "digitalData.page.form.subCategory";
    private static final String FORM_STEP_NAME = "digitalData.page.form.stepName";
    private static final String FORM_TYPE = "digitalData.page.form.type";

    /**
     * Records a login-form interaction under the fixed action name "user type and login". The PIN
     * field descriptors are constant strings, and status and errorMessage are added only when
     * non-empty.
     */
    public static void trackLoginStatus(String status, String pageName, String category, String subCategory1, String errorMessage) {
        Map<String, String> contextData = new HashMap<>();
        contextData.put(FORM_NAME, "login form");
        contextData.put(FORM_TYPE, "login form");
        contextData.put(FORM_STEP_NAME, "interaction");
        contextData.put(INTERACTION_TYPE, FORM_INTERACTION);
        contextData.put(LINK_TYPE, FORM_INTERACTION);

        contextData.put("digitalData.page.component.title", "enter pin");
        contextData.put("digitalData.page.form.fieldName", "enter pin");
        contextData.put("digitalData.page.form.fieldValue", "enter pin");

        contextData.put(COMPONENT_TYPE, FORM);
        // Called after the form keys are set. The common context writes none of those keys, so the
        // order does not matter for the values sent.
        applyCommonContext(contextData);
        if (status != null && !status.isEmpty()) {
            contextData.put("digitalData.user[0].profile[0].attributes.status", status);
        }

        if (errorMessage != null && !errorMessage.isEmpty()) {
            contextData.put("digitalData.user[0].profile[0].attributes.errorMessage", errorMessage);
        }
        // The category and subCategory1 segments are appended even when pageName turns out empty,
        // but the path is stored only inside the pageName branch. For example, ("ok", "Login",
        // "Account", null, null) stores prefix + "|account|login" as the concatenated page name.
        StringBuilder path = new StringBuilder(DEFAULT_PREFIX);

        if (category != null && !category.isEmpty()) {
            path.append("|").append(category.toLowerCase());
        }
        if (subCategory1 != null && !subCategory1.isEmpty()) {
            path.append("|").append(subCategory1.toLowerCase());
        }
        if (pageName != null && !pageName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME, path.append("|").append(pageName.toLowerCase()).toString());
        }
        MobileCore.trackAction("user type and login", contextData);
    }

    /**
     * Records an interaction with content such as a video, using screenLocation both as the action
     * name and as the page and video name. Nothing is sent at all when screenLocation is null or
     * empty, even though the map is fully built.
     */
    public static void trackContentInteraction(String componentName, String screenLocation, String linkType, String formattedScreenName, String actionTitle, String contentType, String subContentType, String subContentTitle) {
        Map<String, String> contextData = new HashMap<>();

        applyCommonContext(contextData);

        if (linkType != null && !linkType.isEmpty()) {
            contextData.put(INTERACTION_TYPE, linkType);
        }
        contextData.put(LINK_TYPE, "internal");
        if (screenLocation != null && !screenLocation.isEmpty()) {
            // Uses a capital-P "PageName" key, which is a different map key from PAGE_NAME; this
            // method never sets PAGE_NAME.
            contextData.put("digitalData.page.pageInfo.PageName", screenLocation);
            contextData.put("digitalData.page.video.name", screenLocation);
        }
        contextData.put(COMPONENT_TYPE, "content");

        if (formattedScreenName != null && !formattedScreenName.isEmpty()) {
            contextData.put("digitalData.page.component.title", formattedScreenName);
        }

        if (actionTitle != null && !actionTitle.isEmpty()) {
            contextData.put(LINK_DISPLAY_TITLE, actionTitle);
            contextData.put(LINK_NAME, actionTitle);
            // Only "play" and "complete", matched ignoring case, set a video stage, mapped to
            // "start" and "complete". Any other action title leaves the stage key absent.
            if ("play".equalsIgnoreCase(actionTitle)) {
                contextData.put("digitalData.page.video.stage", "start");
            } else if ("complete".equalsIgnoreCase(actionTitle)) {
                contextData.put("digitalData.page.video.stage", "complete");
            }
        }

        if (contentType != null && !contentType.isEmpty()) {
            contextData.put(MVA_TYPE, contentType.toLowerCase());
        }
        if (subContentType != null && !subContentType.isEmpty()) {
            contextData.put(MVA_CATEGORY, subContentType.toLowerCase());
        }
        if (subContentTitle != null && !subContentTitle.isEmpty()) {
            contextData.put(MVA_TIER, subContentTitle.toLowerCase());
        }

        if (componentName != null && !componentName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME, componentName);
            // The interaction name is componentName, "||", then the action title in its original
            // case. For example, "Tips" with "Play" gives "Tips||Play", and a null title gives
            // "Tips||".
            contextData.put(INTERACTION_NAME, componentName + "||" + (actionTitle == null ? "" : actionTitle));
        }
        if (screenLocation != null && !screenLocation.isEmpty()) {
            MobileCore.trackAction(screenLocation, contextData);
        }
    }

    /**
     * Sends a screen view through trackState. Each category slot gets either the given value,
     * lowercased, or the raw screenName; only the given values are added to the concatenated path.
     */
    public static void trackScreen(String screenName, String primaryCategory, String subCategory1, String subCategory2) {
        Map<String, String> contextData = new HashMap<>();
        StringBuilder pageName = new StringBuilder();
        // screenName fills the first empty category level; subCategory3 gets it only when all three levels are set
        boolean screenNameUsed;
        boolean addSubCategory3 = false;
        applyCommonContext(contextData);

        pageName.append("rinvoq-app|br|cross|cross");
        if (primaryCategory != null && !primaryCategory.isEmpty()) {
            contextData.put(PRIMARY_CATEGORY, primaryCategory.toLowerCase());
            pageName.append("|").append(primaryCategory.toLowerCase());
            screenNameUsed = false;
        } else {
            // An empty primary category is filled with screenName in its original case, not
            // lowercased. Later levels that are given are still recorded, so ("Home", "", "Faq",
            // null) stores primary "Home", subCategory1 "faq" and path prefix + "|faq|home".
            contextData.put(PRIMARY_CATEGORY, screenName);
            screenNameUsed = true;
        }

        if (subCategory1 != null && !subCategory1.isEmpty()) {
            contextData.put(SUB_CATEGORY_1, subCategory1.toLowerCase());
            pageName.append("|").append(subCategory1.toLowerCase());
        } else if (!screenNameUsed) {
            contextData.put(SUB_CATEGORY_1, screenName);
            screenNameUsed = true;
        }

        if (subCategory2 != null && !subCategory2.isEmpty()) {
            contextData.put(SUB_CATEGORY_2, subCategory2.toLowerCase());
            pageName.append("|").append(subCategory2.toLowerCase());
            // Only reached when the primary category and subCategory1 were both given. If either
            // was empty, screenName has already been placed and subCategory3 is not set.
            addSubCategory3 = !screenNameUsed;
        } else if (!screenNameUsed) {
            contextData.put(SUB_CATEGORY_2, screenName);
        }

        if (addSubCategory3) {
            contextData.put(SUB_CATEGORY_3, screenName);
        }

        // The event is sent only when screenName is non-empty, so blank screen names produce no
        // call. The path ends with the lowercased screenName, e.g. prefix + "|care|meds|home" for
        // ("Home", "Care", "Meds", null).
        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME, pageName.append("|").append(screenName.toLowerCase()).toString());
            contextData.put(PAGE_NAME, screenName.toLowerCase());
            MobileCore.trackState(screenName, contextData);
        }
    }

    /**
     * Same category placement and path building as trackScreen. The only difference is that the
     * common context comes from applyCommonContextAlt.
     */
    public static void trackScreenView(String screenName, String primaryCategory, String subCategory1, String subCategory2) {
        Map<String, String> contextData = new HashMap<>();
        StringBuilder pageName = new StringBuilder();
        // screenName fills the first empty category level; subCategory3 gets it only when all three levels are set
        boolean screenNameUsed;
        boolean addSubCategory3 = false;
        // The Alt helper puts the same keys and values as applyCommonContext, only in a different
        // statement order, which a HashMap does not keep.
        applyCommonContextAlt(contextData);

        pageName.append("rinvoq-app|br|cross|cross");

        if (primaryCategory != null && !primaryCategory.isEmpty()) {
            contextData.put(PRIMARY_CATEGORY, primaryCategory.toLowerCase());
            pageName.append("|").append(primaryCategory.toLowerCase());
            screenNameUsed = false;
        } else {
            // As in trackScreen, this stores screenName without lowercasing and marks it as
            // placed, so no later empty level receives it.
            contextData.put(PRIMARY_CATEGORY, screenName);
            screenNameUsed = true;
        }

        if (subCategory1 != null && !subCategory1.isEmpty()) {
            contextData.put(SUB_CATEGORY_1, subCategory1.toLowerCase());
            pageName.append("|").append(subCategory1.toLowerCase());
        } else if (!screenNameUsed) {
            contextData.put(SUB_CATEGORY_1, screenName);
            screenNameUsed = true;
        }

        if (subCategory2 != null && !subCategory2.isEmpty()) {
            contextData.put(SUB_CATEGORY_2, subCategory2.toLowerCase());
            pageName.append("|").append(subCategory2.toLowerCase());
            // True only when all three category levels were supplied, which is the case where
            // screenName moves down to subCategory3.
            addSubCategory3 = !screenNameUsed;
        } else if (!screenNameUsed) {
            contextData.put(SUB_CATEGORY_2, screenName);
        }

        if (addSubCategory3) {
            contextData.put(SUB_CATEGORY_3, screenName);
        }

        // Without a non-empty screenName, the categories computed above are never sent.
        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME, pageName.append("|").append(screenName.toLowerCase()).toString());
            contextData.put(PAGE_NAME, screenName.toLowerCase());
            MobileCore.trackState(screenName, contextData);
        }
    }

    /**
     * Records a form step as an action named pageName. The interaction and link types are chosen
     * from the text of formName, which is also stored as the step name, while stepName supplies
     * both the form type and the form name.
     */
    public static void trackFormStep(String primaryCategory, String pageName, String stepName, String formName, String stepTitle, String stepStatus, String stepDetail) {
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put(COMPONENT_TYPE, FORM);
        // COMPONENT_TYPE is put before the common context and again further down with the same
        // value, so the result is "form" either way.
        applyCommonContext(contextData);

        if (stepName != null && !stepName.isEmpty()) {
            contextData.put(FORM_TYPE, stepName);
            contextData.put(FORM_NAME, stepName);
        }
        if (formName != null && !formName.isEmpty()) {
            contextData.put(FORM_STEP_NAME, formName);
        }
        // "start" is tested first, so a formName containing both words, such as "Start Complete",
        // counts as an initiation. Matching uses toLowerCase, so it ignores case, and a null or
        // empty formName falls through to plain interaction.
        if (formName != null && !formName.isEmpty() && formName.toLowerCase().contains("start")) {
            contextData.put(INTERACTION_TYPE, FORM_INITIATION);
            contextData.put(LINK_TYPE, FORM_INITIATION);
        } else if (formName != null && !formName.isEmpty() && (formName.toLowerCase().contains("complete") || formName.toLowerCase().contains("complete"))) {
            contextData.put(INTERACTION_TYPE, FORM_SUBMISSION);
            contextData.put(LINK_TYPE, FORM_SUBMISSION);
        } else {
            contextData.put(INTERACTION_TYPE, FORM_INTERACTION);
            contextData.put(LINK_TYPE, FORM_INTERACTION);
        }
        if (pageName != null && !pageName.isEmpty()) {
            contextData.put("digitalData.page.pageInfo.PageName", pageName);
        }
        contextData.put(COMPONENT_TYPE, FORM);
        if (stepTitle != null && !stepTitle.isEmpty()) {
            contextData.put("digitalData.page.component.title", stepTitle);
            contextData.put("digitalData.page.form.fieldName", stepTitle);
        }
        if (stepStatus != null && !stepStatus.isEmpty()) {
            // Only the step status is lowercased, with Locale.US so the result does not depend on
            // the device locale; title and detail keep their case.
            contextData.put("digitalData.page.form.fieldValue", stepStatus.toLowerCase(Locale.US));
        }
        if (stepDetail != null && !stepDetail.isEmpty()) {
            contextData.put("digitalData.page.form.fieldValues", stepDetail);
        }
        // Here the concatenated page name is the caller's primaryCategory string as given, not a
        // path built from the prefix.
        if (primaryCategory != null && !primaryCategory.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME, primaryCategory);
        }
        // pageName is required both for the capital-P page key and for the send, so an empty
        // pageName yields no event.
        if (pageName != null && !pageName.isEmpty()) {
            MobileCore.trackAction(pageName, contextData);
        }
    }

    /**
     * Like trackFormStep, with three mva values added, but FORM_NAME is taken from pageName
     * instead of stepName, and stepStatus is stored without lowercasing.
     */
    public static void trackFormStepWithMva(String primaryCategory, String pageName, String stepName, String formName, String stepTitle, String stepStatus, String stepDetail, String packageName, String contentName, String screenTitle) {
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put(COMPONENT_TYPE, FORM);
        applyCommonContext(contextData);
        if (stepName != null && !stepName.isEmpty()) {
            contextData.put(FORM_TYPE, stepName);
        }
        if (formName != null && !formName.isEmpty()) {
            contextData.put(FORM_STEP_NAME, formName);
        }
        // Same start, complete and otherwise selection as trackFormStep. For example, formName
        // "Survey Completed" contains "complete" and yields form-submission.
        if (formName != null && !formName.isEmpty() && formName.toLowerCase().contains("start")) {
            contextData.put(INTERACTION_TYPE, FORM_INITIATION);
            contextData.put(LINK_TYPE, FORM_INITIATION);
        } else if (formName != null && !formName.isEmpty() && (formName.toLowerCase().contains("complete") || formName.toLowerCase().contains("complete"))) {
            contextData.put(INTERACTION_TYPE, FORM_SUBMISSION);
            contextData.put(LINK_TYPE, FORM_SUBMISSION);
        } else {
            contextData.put(INTERACTION_TYPE, FORM_INTERACTION);
            contextData.put(LINK_TYPE, FORM_INTERACTION);
        }
        if (pageName != null && !pageName.isEmpty()) {
            contextData.put("digitalData.page.pageInfo.PageName", pageName);
        }
        contextData.put(COMPONENT_TYPE, FORM);
        if (stepTitle != null && !stepTitle.isEmpty()) {
            contextData.put("digitalData.page.component.title", stepTitle);
            contextData.put("digitalData.page.form.fieldName", stepTitle);
        }
        if (stepStatus != null && !stepStatus.isEmpty()) {
            contextData.put("digitalData.page.form.fieldValue", stepStatus);
        }
        // packageName, contentName and screenTitle fill type, category and tier respectively, each
        // lowercased with the default locale.
        if (packageName != null && !packageName.isEmpty()) {
            contextData.put(MVA_TYPE, packageName.toLowerCase());
        }
        if (contentName != null && !contentName.isEmpty()) {
            contextData.put(MVA_CATEGORY, contentName.toLowerCase());
        }
        if (screenTitle != null && !screenTitle.isEmpty()) {
            contextData.put(MVA_TIER, screenTitle.toLowerCase());
        }
        if (stepDetail != null && !stepDetail.isEmpty()) {
            contextData.put("digitalData.page.form.fieldValues", stepDetail);
        }
        if (primaryCategory != null && !primaryCategory.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME, primaryCategory);
        }
        // FORM_NAME is written only here, inside the send branch, so the form name and the event
        // both depend on a non-empty pageName.
        if (pageName != null && !pageName.isEmpty()) {
            contextData.put(FORM_NAME, pageName);
            MobileCore.trackAction(pageName, contextData);
        }
    }

    /**
     * Records a single form field event. The interaction type is fixed to "form", the component
     * type is "content", and fieldName and fieldValue are copied into the link display title and
     * link name.
     */
    public static void trackFormField(String fullScreenName, String pageName, String formName, String stepName, String linkType,
                               String componentTitle, String fieldName, String fieldValue, String fieldDetails,
                               String mvaType, String mvaCategory, String mvaTier, String formCategory, String formSubCategory) {
        Map<String, String> contextData = new HashMap<>();
        applyCommonContext(contextData);

        if (formName != null && !formName.isEmpty()) {
            contextData.put(FORM_NAME, formName);
        }
        if (stepName != null && !stepName.isEmpty()) {
            contextData.put(FORM_STEP_NAME, stepName);
        }

        // linkType is stored as passed without an emptiness check, so a null or empty value is put
        // into the map as is.
        contextData.put(INTERACTION_TYPE, FORM);
        contextData.put(LINK_TYPE, linkType);

        if (pageName != null && !pageName.isEmpty()) {
            contextData.put("digitalData.page.pageInfo.PageName", pageName);
        }
        contextData.put(COMPONENT_TYPE, "content");
        if (componentTitle != null && !componentTitle.isEmpty()) {
            contextData.put("digitalData.page.component.title", componentTitle);
        }
        if (formCategory != null && !formCategory.isEmpty()) {
            // Form category and subcategory are lowercased with Locale.US, whereas the mva values
            // below use the device default locale.
            contextData.put(FORM_CATEGORY, formCategory.toLowerCase(Locale.US));
        }
        if (formSubCategory != null && !formSubCategory.isEmpty()) {
            contextData.put(FORM_SUB_CATEGORY, formSubCategory.toLowerCase(Locale.US));
        }
        if (fieldName != null && !fieldName.isEmpty()) {
            contextData.put(FORM_FIELD_NAME, fieldName);
            contextData.put(LINK_DISPLAY_TITLE, fieldName);
        }
        // In this method the link name comes from fieldValue; trackFormFieldWithMva takes it from
        // fieldName instead.
        if (fieldValue != null && !fieldValue.isEmpty()) {
            contextData.put(FORM_FIELD_VALUE, fieldValue);
            contextData.put(LINK_NAME, fieldValue);
        }
        if (mvaType != null && !mvaType.isEmpty()) {
            contextData.put(MVA_TYPE, mvaType.toLowerCase());
        }
        if (mvaCategory != null && !mvaCategory.isEmpty()) {
            contextData.put(MVA_CATEGORY, mvaCategory.toLowerCase());
        }
        if (mvaTier != null && !mvaTier.isEmpty()) {
            contextData.put(MVA_TIER, mvaTier.toLowerCase());
        }
        if (fieldDetails != null && !fieldDetails.isEmpty()) {
            contextData.put("digitalData.page.form.fieldValues", fieldDetails);
        }
        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME, fullScreenName);
        }
        // Sent only when pageName is non-empty; fullScreenName alone does not trigger a send.
        if (pageName != null && !pageName.isEmpty()) {
            MobileCore.trackAction(pageName, contextData);
        }
    }

    /**
     * Same as trackFormField plus an mva name. The difference is that fieldName, not fieldValue,
     * supplies both the link display title and the link name.
     */
    public static void trackFormFieldWithMva(String fullScreenName, String pageName, String formName, String stepName, String linkType,
                                      String componentTitle, String fieldName, String fieldValue, String fieldDetails,
                                      String mvaType, String mvaCategory, String mvaTier, String mvaName,
                                      String formCategory, String formSubCategory) {
        Map<String, String> contextData = new HashMap<>();
        applyCommonContext(contextData);

        if (formName != null && !formName.isEmpty()) {
            contextData.put(FORM_NAME, formName);
        }
        if (stepName != null && !stepName.isEmpty()) {
            contextData.put(FORM_STEP_NAME, stepName);
        }

        contextData.put(INTERACTION_TYPE, FORM);
        contextData.put(LINK_TYPE, linkType);

        if (pageName != null && !pageName.isEmpty()) {
            contextData.put("digitalData.page.pageInfo.PageName", pageName);
        }
        contextData.put(COMPONENT_TYPE, "content");
        if (componentTitle != null && !componentTitle.isEmpty()) {
            contextData.put("digitalData.page.component.title", componentTitle);
        }
        if (formCategory != null && !formCategory.isEmpty()) {
            contextData.put(FORM_CATEGORY, formCategory.toLowerCase(Locale.US));
        }
        if (formSubCategory != null && !formSubCategory.isEmpty()) {
            contextData.put(FORM_SUB_CATEGORY, formSubCategory.toLowerCase(Locale.US));
        }
        // With fieldName "Dose" and fieldValue "10mg", the display title and link name are both
        // "Dose", and "10mg" appears only as the field value.
        if (fieldName != null && !fieldName.isEmpty()) {
            contextData.put(FORM_FIELD_NAME, fieldName);
            contextData.put(LINK_DISPLAY_TITLE, fieldName);
            contextData.put(LINK_NAME, fieldName);
        }
        if (fieldValue != null && !fieldValue.isEmpty()) {
            contextData.put(FORM_FIELD_VALUE, fieldValue);
        }
        if (mvaType != null && !mvaType.isEmpty()) {
            contextData.put(MVA_TYPE, mvaType.toLowerCase());
        }
        if (mvaCategory != null && !mvaCategory.isEmpty()) {
            contextData.put(MVA_CATEGORY, mvaCategory.toLowerCase());
        }
        if (mvaTier != null && !mvaTier.isEmpty()) {
            contextData.put(MVA_TIER, mvaTier.toLowerCase());
        }
        // mvaName is the one mva key no other method in this class sets.
        if (mvaName != null && !mvaName.isEmpty()) {
            contextData.put(MVA_NAME, mvaName.toLowerCase());
        }
        if (fieldDetails != null && !fieldDetails.isEmpty()) {
            contextData.put("digitalData.page.form.fieldValues", fieldDetails);
        }
        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME, fullScreenName);
        }
        // An empty pageName leaves the built map unsent.
        if (pageName != null && !pageName.isEmpty()) {
            MobileCore.trackAction(pageName, contextData);
        }
    }

    /**
     * Records an internal link click with fixed content, link and internal types, and sends it as
     * an action named by the raw screenName.
     */
    public static void trackLink(String screenName, String category, String subCategory1, String subCategory2, String interaction) {
        Map<String, String> contextData = new HashMap<>();
        StringBuilder pageName = new StringBuilder();

        applyCommonContext(contextData);

        contextData.put(COMPONENT_TYPE, "content");
        contextData.put(INTERACTION_TYPE, "link");
        contextData.put(LINK_TYPE, "internal");

        pageName.append("rinvoq-app|br|cross|cross");

        if (category != null && !category.isEmpty()) {
            pageName.append("|").append(category.toLowerCase());
        }
        if (subCategory1 != null && !subCategory1.isEmpty()) {
            pageName.append("|").append(subCategory1.toLowerCase());
        }
        if (subCategory2 != null && !subCategory2.isEmpty()) {
            pageName.append("|").append(subCategory2.toLowerCase());
        }
        // The page-name snapshot is taken with toString before the interaction is appended,
        // because the later append changes the same builder. For example, category "Home", screen
        // "Settings" and interaction "Save" give prefix + "|home|settings" and then prefix +
        // "|home|settings||save".
        if (screenName != null && !screenName.isEmpty()) {
            pageName.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME, pageName.toString());
            contextData.put(PAGE_NAME, screenName.toLowerCase());
        }
        if (interaction != null && !interaction.isEmpty()) {
            // When screenName is empty the interaction name still uses the category-only path, and
            // the page name keys are left unset.
            contextData.put(INTERACTION_NAME, pageName.append("||").append(interaction.toLowerCase()).toString());
            contextData.put(LINK_DISPLAY_TITLE, interaction.toLowerCase());
            contextData.put(LINK_NAME, interaction.toLowerCase());
        }
        MobileCore.trackAction(screenName, contextData);
    }

    /**
     * Same keys and path rules as trackLink, differing only in using applyCommonContextAlt for the
     * common entries.
     */
    public static void trackLinkAlt(String screenName, String category, String subCategory1, String subCategory2, String interaction) {
        Map<String, String> contextData = new HashMap<>();

        applyCommonContextAlt(contextData);
        StringBuilder pageName = new StringBuilder();

        contextData.put(COMPONENT_TYPE, "content");
        contextData.put(INTERACTION_TYPE, "link");
        contextData.put(LINK_TYPE, "internal");

        pageName.append("rinvoq-app|br|cross|cross");

        if (category != null && !category.isEmpty()) {
            pageName.append("|").append(category.toLowerCase());
        }
        if (subCategory1 != null && !subCategory1.isEmpty()) {
            pageName.append("|").append(subCategory1.toLowerCase());
        }
        if (subCategory2 != null && !subCategory2.isEmpty()) {
            pageName.append("|").append(subCategory2.toLowerCase());
        }
        // The snapshot here must also come before the "||" append below, since both values are
        // read from one builder.
        if (screenName != null && !screenName.isEmpty()) {
            pageName.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME, pageName.toString());
            contextData.put(PAGE_NAME, screenName.toLowerCase());
        }
        // The display title and link name are both the lowercased interaction.
        if (interaction != null && !interaction.isEmpty()) {
            contextData.put(INTERACTION_NAME, pageName.append("||").append(interaction.toLowerCase()).toString());
            contextData.put(LINK_DISPLAY_TITLE, interaction.toLowerCase());
            contextData.put(LINK_NAME, interaction.toLowerCase());
        }

        MobileCore.trackAction(screenName, contextData);
    }

    /**
     * Same path building as trackLink, except that the interaction type, the link type and the
     * link name can be overridden by the caller.
     */
    public static void trackInteraction(String screenName, String category, String subCategory1, String subCategory2, String linkType, String interactionType, String linkName, String interaction) {
        Map<String, String> contextData = new HashMap<>();
        StringBuilder pageName = new StringBuilder();

        applyCommonContext(contextData);

        contextData.put(COMPONENT_TYPE, "content");
        // A null or empty interactionType falls back to "link" and a null or empty linkType to
        // "internal". For example, (…, "external", "", …) sends interaction type "link" with link
        // type "external".
        contextData.put(INTERACTION_TYPE, interactionType != null && !interactionType.isEmpty() ? interactionType : "link");
        contextData.put(LINK_TYPE, (linkType != null && !linkType.isEmpty()) ? linkType : "internal");

        pageName.append("rinvoq-app|br|cross|cross");
        if (category != null && !category.isEmpty()) {
            pageName.append("|").append(category.toLowerCase());
        }
        if (subCategory1 != null && !subCategory1.isEmpty()) {
            pageName.append("|").append(subCategory1.toLowerCase());
        }
        if (subCategory2 != null && !subCategory2.isEmpty()) {
            pageName.append("|").append(subCategory2.toLowerCase());
        }
        if (screenName != null && !screenName.isEmpty()) {
            pageName.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME, pageName.toString());
            contextData.put(PAGE_NAME, screenName.toLowerCase());
        }
        if (interaction != null && !interaction.isEmpty()) {
            contextData.put(INTERACTION_NAME, pageName.append("||").append(interaction.toLowerCase()).toString());
            contextData.put(LINK_DISPLAY_TITLE, interaction.toLowerCase());
            // The link name uses linkName when non-empty, otherwise the interaction, and is
            // lowercased either way. Both branches are skipped when interaction is empty.
            contextData.put(LINK_NAME, (linkName == null || linkName.isEmpty()) ? interaction.toLowerCase() : linkName.toLowerCase(Locale.getDefault()));
        }

        MobileCore.trackAction(screenName, contextData);
    }

    /**
     * Extends trackInteraction with a component title and an optional display title override. The
     * display title and link name each fall back to the lowercased interaction.
     */
    public static void trackInteractionWithTitle(String screenName, String category, String subCategory1, String subCategory2, String linkType, String interactionType, String displayTitle, String linkName, String interaction, String componentTitle) {
        Map<String, String> contextData = new HashMap<>();
        StringBuilder pageName = new StringBuilder();

        applyCommonContext(contextData);

        contextData.put(COMPONENT_TYPE, "content");
        contextData.put(INTERACTION_TYPE, interactionType != null && !interactionType.isEmpty() ? interactionType : "link");
        contextData.put(LINK_TYPE, (linkType != null && !linkType.isEmpty()) ? linkType : "internal");

        pageName.append("rinvoq-app|br|cross|cross");
        // The component title is stored in its original case and does not enter the page path.
        if (componentTitle != null && !componentTitle.isEmpty()) {
            contextData.put("digitalData.page.component.title", componentTitle);
        }
        if (category != null && !category.isEmpty()) {
            pageName.append("|").append(category.toLowerCase());
        }
        if (subCategory1 != null && !subCategory1.isEmpty()) {
            pageName.append("|").append(subCategory1.toLowerCase());
        }
        if (subCategory2 != null && !subCategory2.isEmpty()) {
            pageName.append("|").append(subCategory2.toLowerCase());
        }
        if (screenName != null && !screenName.isEmpty()) {
            pageName.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME, pageName.toString());
            contextData.put(PAGE_NAME, screenName.toLowerCase());
        }
        if (interaction != null && !interaction.isEmpty()) {
            contextData.put(INTERACTION_NAME, pageName.append("||").append(interaction.toLowerCase()).toString());
            // For example, displayTitle "Learn More" with interaction "cta" gives display title
            // "learn more", while an empty displayTitle gives "cta".
            contextData.put(LINK_DISPLAY_TITLE, (displayTitle == null || displayTitle.isEmpty()) ? interaction.toLowerCase() : displayTitle.toLowerCase(Locale.getDefault()));
            contextData.put(LINK_NAME, (linkName == null || linkName.isEmpty()) ? interaction.toLowerCase() : linkName.toLowerCase(Locale.getDefault()));
        }

        MobileCore.trackAction(screenName, contextData);
    }

    /**
     * A link click inside a form. It uses the same path and interaction rules as trackLink and
     * adds the form name and step name when they are non-empty.
     */
    public static void trackFormLink(String screenName, String category, String subCategory1, String subCategory2, String interaction, String formName, String stepName) {
        Map<String, String> contextData = new HashMap<>();
        StringBuilder pageName = new StringBuilder();

        applyCommonContext(contextData);
        contextData.put(COMPONENT_TYPE, "content");
        contextData.put(INTERACTION_TYPE, "link");
        contextData.put(LINK_TYPE, "internal");

        pageName.append("rinvoq-app|br|cross|cross");

        if (category != null && !category.isEmpty()) {
            pageName.append("|").append(category.toLowerCase());
        }
        if (subCategory1 != null && !subCategory1.isEmpty()) {
            pageName.append("|").append(subCategory1.toLowerCase());
        }
        if (subCategory2 != null && !subCategory2.isEmpty()) {
            pageName.append("|").append(subCategory2.toLowerCase());
        }

        // The page-name snapshot is stored before the form keys and before the "||" append reuse
        // the builder.
        if (screenName != null && !screenName.isEmpty()) {
            pageName.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME, pageName.toString());
            contextData.put(PAGE_NAME, screenName.toLowerCase());
        }

        if (formName != null && !formName.isEmpty()) {
            contextData.put(FORM_NAME, formName);
        }
        if (stepName != null && !stepName.isEmpty()) {
            contextData.put(FORM_STEP_NAME, stepName);
        }
        // For example, screen "Step1" with interaction "Next" and no categories gives the
        // interaction name prefix + "|step1||next".
        if (interaction != null && !interaction.isEmpty()) {
            contextData.put(INTERACTION_NAME, pageName.append("||").append(interaction.toLowerCase()).toString());
            contextData.put(LINK_DISPLAY_TITLE, interaction.toLowerCase());
            contextData.put(LINK_NAME, interaction.toLowerCase());
        }

        MobileCore.trackAction(screenName, contextData);
    }

    /**
     * Records the start of a video with fixed mva values (primary tier, video type, video
     * category). The action name is contentTitle, and the interaction and link names combine
     * screenName and title.
     */
    public static void trackVideoStart(String contentTitle, String title, String screenName, String screenTitle) {
        Map<String, String> contextData = new HashMap<>();
        applyCommonContextAlt(contextData);
        contextData.put(COMPONENT_TYPE, "content");
        contextData.put(MVA_TIER, "primary");
        contextData.put(MVA_TYPE, "video");
        contextData.put(MVA_CATEGORY, "video");
        contextData.put(INTERACTION_TYPE, "video");
        contextData.put(LINK_TYPE, "video-start");
        // The component title is put even when contentTitle is null, while the video name is set
        // only when contentTitle is non-empty.
        contextData.put("digitalData.page.component.title", contentTitle);

        if (contentTitle != null && !contentTitle.isEmpty()) {
            contextData.put("digitalData.page.video.name", contentTitle);
        }
        StringBuilder path = new StringBuilder();
        path.append("rinvoq-app|br|cross|cross");

        // screenTitle, when present, is the only segment between the prefix and the screen name in
        // this path.
        if (screenTitle != null && !screenTitle.isEmpty()) {
            path.append("|").append(screenTitle.toLowerCase());
        }
        if (screenName != null && !screenName.isEmpty()) {
            path.append("|").append(screenName.toLowerCase());
            contextData.put("digitalData.page.pageInfo.PageName", screenName);
            contextData.put(CONCAT_PAGE_NAME, path.toString());
            // Appends to the builder after the concatenated page name is stored, keeping
            // screenName and title in their original case. A null title is appended as the text
            // "null" by StringBuilder, so "Intro" with a null title ends in "||Intro: null".
            contextData.put(INTERACTION_NAME, path.append("||").append(screenName).append(": ").append(title).toString());
            contextData.put(LINK_DISPLAY_TITLE, screenName);
            contextData.put(LINK_NAME, screenName + ": " + title);
        }
        MobileCore.trackAction(contentTitle, contextData);
    }


    /**
     * Adds the fixed site, product and template attributes, plus user data read on each call. The
     * user data is the product indication, the cached promo number, the login type, and
     * identifiers from the other AnalyticsTracker class.
     */
    private static void applyCommonContext(Map<String, String> contextData) {
        contextData.put("digitalData.page.attributes.country", "us");
        contextData.put("digitalData.page.attributes.language", "en-us");
        contextData.put("digitalData.page.pageInfo.prefix", "rinvoq-app");
        contextData.put("digitalData.page.site.abrv", "br");
        contextData.put("digitalData.page.product.franchise", "cross");
        contextData.put("digitalData.page.product.indication", getProductIndication());
        contextData.put("digitalData.page.attributes.type", "patient services");
        contextData.put("digitalData.page.product.division", "immunology");
        contextData.put("digitalData.page.product.name", "upadacitinib");
        contextData.put("digitalData.page.product.brand", "rinvoq");
        contextData.put("digitalData.page.site.type", "branded");
        contextData.put("digitalData.page.attributes.template", "app");
        contextData.put("digitalData.page.attributes.version", "19.0");
        contextData.put("digitalData.page.attributes.promoMatsNumber", getPromoMatsNumber());

        // Each identifier getter is called once for the null test and again for the value, and a
        // null result leaves its key absent rather than storing null.
        if (com.dorviza.risa.utils.AnalyticsTracker.getUuid() != null) {
            contextData.put("digitalData.user[0].profile[0].id.uuid", com.dorviza.risa.utils.AnalyticsTracker.getUuid());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getCrmId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.crmID", com.dorviza.risa.utils.AnalyticsTracker.getCrmId());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getTransId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.transID", com.dorviza.risa.utils.AnalyticsTracker.getTransId());
        }

        // The user type is "loggedin" or "generic" based only on the encrypted preference flag.
        contextData.put("digitalData.user[0].profile[0].attributes.type", isLoggedIn() ? "loggedin" : "generic");

        if (com.dorviza.risa.utils.AnalyticsTracker.getMcId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.adobeID", com.dorviza.risa.utils.AnalyticsTracker.getMcId());
        }
        // Unlike the identifiers above, the device id is put without a null check and under a key
        // with no [0] indexes.
        contextData.put("digitalData.user.profile.id.deviceID", com.dorviza.risa.utils.AnalyticsTracker.getDeviceId());
    }

    /**
     * Puts the same entries as applyCommonContext; only the order of the put statements differs.
     */
    private static void applyCommonContextAlt(Map<String, String> contextData) {
        contextData.put("digitalData.page.attributes.country", "us");
        contextData.put("digitalData.page.attributes.language", "en-us");
        contextData.put("digitalData.page.pageInfo.prefix", "rinvoq-app");
        contextData.put("digitalData.page.site.abrv", "br");
        contextData.put("digitalData.page.product.franchise", "cross");
        contextData.put("digitalData.page.product.indication", getProductIndication());
        contextData.put("digitalData.page.attributes.type", "patient services");
        contextData.put("digitalData.page.site.type", "branded");
        contextData.put("digitalData.page.product.division", "immunology");
        contextData.put("digitalData.page.product.name", "upadacitinib");
        contextData.put("digitalData.page.product.brand", "rinvoq");
        contextData.put("digitalData.page.attributes.template", "app");
        contextData.put("digitalData.page.attributes.version", "19.0");
        contextData.put("digitalData.page.attributes.promoMatsNumber", getPromoMatsNumber());
        // The same null-guarded double calls to each identifier getter as in applyCommonContext.
        if (com.dorviza.risa.utils.AnalyticsTracker.getUuid() != null) {
            contextData.put("digitalData.user[0].profile[0].id.uuid", com.dorviza.risa.utils.AnalyticsTracker.getUuid());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getCrmId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.crmID", com.dorviza.risa.utils.AnalyticsTracker.getCrmId());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getTransId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.transID", com.dorviza.risa.utils.AnalyticsTracker.getTransId());
        }

        contextData.put("digitalData.user[0].profile[0].attributes.type", isLoggedIn() ? "loggedin" : "generic");

        if (com.dorviza.risa.utils.AnalyticsTracker.getMcId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.adobeID", com.dorviza.risa.utils.AnalyticsTracker.getMcId());
        }
        // The device id is again stored unconditionally, under the same key as in
        // applyCommonContext.
        contextData.put("digitalData.user.profile.id.deviceID", com.dorviza.risa.utils.AnalyticsTracker.getDeviceId());
    }

    /**
     * Field name and field value keys are read by the two trackFormField methods. Elsewhere in the
     * class the same strings are written as literals, so renaming these constants does not rename
     * those keys.
     */
    private static final String FORM_FIELD_NAME = "digitalData.page.form.fieldName";
    private static final String FORM_FIELD_VALUE = "digitalData.page.form.fieldValue";
    private static final String FORM_FIELD_VALUES = "digitalData.page.form.fieldValues";
    private static final String COMPONENT_TITLE = "digitalData.page.component.title";
}
