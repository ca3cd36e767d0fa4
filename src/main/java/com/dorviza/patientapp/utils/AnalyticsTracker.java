/*
 * Builds analytics payloads for the Adobe Mobile SDK and sends them through MobileCore.trackAction
 * for interactions or MobileCore.trackState for page views. Most public methods start a fresh
 * HashMap and add shared base keys through addCommonContext; the screen-view methods write the
 * same keys inline instead. They then add event keys under the digitalData.page namespace, often
 * with a page path: a fixed four-segment prefix followed by lowercased, bar-separated section
 * names. Several key constants hold the same string, so within one method the last put to that
 * path wins. The only cached state is promoMatsNumber, and the symptom-note submission builds its
 * field-values string through private append helpers called in a fixed order.
 */
package com.dorviza.patientapp.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import report.model.Question;
import report.model.SymptomAssessment;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.adobe.marketing.mobile.MobileCore;
import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.store.TherapyState;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AnalyticsTracker {

    /**
     * Private keys name flattened data-layer paths in the payload map. Several public constants
     * below repeat these exact strings: CONCAT_PAGE_NAME_KEY equals PAGE_CONCAT_NAME_KEY, and the
     * *_KEY_COPY constants equal INTERACTION_TYPE_KEY, LINK_TYPE_KEY and COMPONENT_TYPE_KEY.
     * HashMap compares keys by content, so a put through either name replaces the same entry.
     * Within one method, the last put for that path is the value that gets sent.
     */
    private static final String PAGE_NAME_KEY = "digitalData.page.pageInfo.pageName";
    private static final String PAGE_CONCAT_NAME_KEY = "digitalData.page.pageInfo.concatPageName";
    private static final String PRIMARY_CATEGORY_KEY = "digitalData.page.category.primaryCategory";
    private static final String SUB_CATEGORY1_KEY = "digitalData.page.category.subCategory1";
    private static final String SUB_CATEGORY2_KEY = "digitalData.page.category.subCategory2";
    private static final String SUB_CATEGORY3_KEY = "digitalData.page.category.subCategory3";
    private static final String INTERACTION_NAME_KEY = "digitalData.page.interaction.name";
    private static final String LINK_DISPLAY_TITLE_KEY = "digitalData.page.link.displayTitle";
    private static final String LINK_NAME_KEY = "digitalData.page.link.name";
    private static final String LINK_TYPE_KEY = "digitalData.page.link.type";
    private static final String INTERACTION_TYPE_KEY = "digitalData.page.interaction.type";
    private static final String COMPONENT_TYPE_KEY = "digitalData.page.component.type";
    private static final String COMPONENT_TITLE_KEY = "digitalData.page.component.title";
    private static final String FORM_NAME_KEY = "digitalData.page.form.name";
    private static final String FORM_FIELD_NAME_KEY = "digitalData.page.form.fieldName";
    private static final String FORM_FIELD_VALUE_KEY = "digitalData.page.form.fieldValue";
    private static final String FORM_FIELD_VALUES_KEY = "digitalData.page.form.fieldValues";
    private static final String MVA_TYPE_KEY = "digitalData.page.mva.type";
    private static final String MVA_CATEGORY_KEY = "digitalData.page.mva.category";
    private static final String MVA_TIER_KEY = "digitalData.page.mva.tier";
    private static final String FORM_CATEGORY_KEY = "digitalData.page.form.category";
    private static final String FORM_SUB_CATEGORY_KEY = "digitalData.page.form.subCategory";
    /**
     * Full concat page path for the prescription rebate screen. SUBMIT_CLAIM_PAGE_PATH and the
     * literal in trackResourcesAndSavingsScreen repeat this text instead of referencing it, so
     * editing it here leaves them unchanged. trackEditPaymentAddress does build on this constant.
     */
    private static final String PRESCRIPTION_REBATE_PATH = "humira-app|br|cross|cross|resources and savings|prescription rebate";

    public static final String CONCAT_PAGE_NAME_KEY = "digitalData.page.pageInfo.concatPageName";
    public static final String RESOURCES_AND_SAVINGS_SECTION = "resources and savings";
    public static final String FORM_COMPONENT_TYPE = "form";
    public static final String FORM_INITIATION_VALUE = "form-initiation";
    private static final String FORM_TYPE_KEY = "digitalData.page.form.type";
    /**
     * Used as a regular expression by replaceAll in trackInjectionSettings. It has no
     * metacharacters, so it matches the literal lowercase phrase, which is why the item text is
     * lowercased before the replacement.
     */
    public static final String LOT_NUMBER_TERM = "lot number";
    public static final String CLICK_ACTION = "click";
    /**
     * Placeholder written where a form field is missing, so the joined field-values strings keep a
     * slot for every field, for example expirationdate:no-value.
     */
    public static final String NO_VALUE = "no-value";
    public static final String FORM_STEP_NAME_KEY = "digitalData.page.form.stepName";
    public static final String INTERACTION_TYPE_KEY_COPY = "digitalData.page.interaction.type";
    public static final String LINK_TYPE_KEY_COPY = "digitalData.page.link.type";
    /**
     * Differs from PAGE_NAME_KEY only by the capital P. HashMap keys are case-sensitive, so this
     * is a separate entry. The screen and link methods fill the lowercase key with the lowercased
     * screen name, while the form, video and action methods fill this one with the name as passed.
     */
    public static final String PAGE_NAME_CAPITALIZED_KEY = "digitalData.page.pageInfo.PageName";
    public static final String COMPONENT_TYPE_KEY_COPY = "digitalData.page.component.type";
    /**
     * Stages are compared with this case-insensitively. A matching stage maps interaction and link
     * type to FORM_INITIATION_VALUE, "complete" maps them to FORM_SUBMISSION, and any other or
     * missing stage maps them to FORM_INTERACTION_VALUE.
     */
    public static final String START_STAGE = "start";
    public static final String PREP_AND_INJECT_FORM = "prep and inject";
    public static final String REGISTRATION_FORM = "registration";
    public static final String SYMPTOM_NOTE_FORM = "symptom note";
    public static final String OPTION_SELECTED_ACTION = "option selected";
    public static final String NO_INSURANCE_OPTION = "i do not have insurance";
    public static final String SUBMIT_CLAIM_PAGE_PATH = "humira-app|br|cross|cross|resources and savings|prescription rebate|submit a claim";
    public static final String CANCEL_SUBMIT_CLAIM_VALUE = "like to cancel submit claim";
    public static final String SUBMIT_CLAIM_CANCEL_FORM = "submit claim cancel";
    public static final String CALL_CUSTOMER_SUPPORT_ACTION = "call customer support";
    public static final String SUBMIT_CLAIM_FORM = "submit claim";
    public static final String FORM_INTERACTION_VALUE = "form-interaction";
    public static final String FORM_SUBMISSION = "form-submission";
    /**
     * Cache for getPromoMatsNumber. It is null until the first payload is built and is then reused
     * by every later call in the process. If the config lookup yields null, the field stays null
     * and the lookup runs again next time.
     */
    private static String promoMatsNumber;

    /**
     * Sends a link-click action. The page path is the fixed prefix followed by each non-empty
     * argument among section, subSection, subSection2 and screenName, lowercased and joined with
     * bars. Null or empty parts are skipped, so no empty segments appear. Component, interaction
     * and link type are fixed to content, link and internal.
     */
    public static void trackLink(final String screenName, final String section, final String subSection, final String subSection2, final String interaction) {
        Map<String, String> contextData = new HashMap<>();

        addCommonContext(contextData);

        // One builder serves two keys. Its text up to the screen name becomes the concat page
        // name, and the interaction is then appended to the same builder to form the interaction
        // name.
        StringBuilder sb = new StringBuilder();

        // Fixed classification for link events. The typed variants below let callers override
        // interaction and link type but keep component type as content.
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(INTERACTION_TYPE_KEY_COPY, "link");
        contextData.put(LINK_TYPE_KEY_COPY, "internal");

        sb.append("humira-app|br|cross|cross");

        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }

        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }

        if (subSection2 != null && (subSection2.length() > 0)) {
            sb.append("|");
            sb.append(subSection2.toLowerCase());
        }

        if (screenName != null && (screenName.length() > 0)) {
            sb.append("|");
            sb.append(screenName.toLowerCase());

            // Captured before the interaction suffix is appended. Example: section "Home",
            // screenName "Tips" and interaction "Read More" give concat name <prefix>|home|tips
            // and interaction name <prefix>|home|tips||read more. With an empty screenName this
            // key is not set, but the interaction name still carries the section path.
            contextData.put(CONCAT_PAGE_NAME_KEY, sb.toString());
            contextData.put(PAGE_NAME_KEY, screenName.toLowerCase());
        }

        if (interaction != null && (interaction.length() > 0)) {
            // The double bar marks where the page path ends and the interaction label begins.
            sb.append("||");
            sb.append(interaction.toLowerCase());

            contextData.put(INTERACTION_NAME_KEY, sb.toString());
            contextData.put(LINK_DISPLAY_TITLE_KEY, interaction.toLowerCase());
            contextData.put(LINK_NAME_KEY, interaction.toLowerCase());
        }


        // The action name is screenName exactly as passed, not lowercased, and the call is made
        // even when screenName is null or empty.
        MobileCore.trackAction(screenName, contextData);
    }

    /**
     * Builds the path and keys the same way as trackLink, with three overrides. A non-empty
     * interactionType or linktype replaces the default link or internal value and is stored as
     * given, not lowercased. A non-empty linkName replaces the link name, while the display title
     * stays the lowercased interaction.
     */
    public static void trackLinkWithType(final String screenName, final String section, final String subSection, final String subSection2,
                                         final String linktype, final String interactionType, final String linkName,
                                         final String interaction) {
        Map<String, String> contextData = new HashMap<>();

        addCommonContext(contextData);

        StringBuilder sb = new StringBuilder();

        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        // A non-empty interactionType is stored exactly as given, with no lowercasing, unlike the
        // path segments.
        contextData.put(INTERACTION_TYPE_KEY_COPY, (interactionType != null && !interactionType.isEmpty()) ? interactionType : "link");
        contextData.put(LINK_TYPE_KEY_COPY, (linktype != null && !linktype.isEmpty()) ? linktype : "internal");

        sb.append("humira-app|br|cross|cross");

        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }

        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }

        if (subSection2 != null && (subSection2.length() > 0)) {
            sb.append("|");
            sb.append(subSection2.toLowerCase());
        }

        if (screenName != null && (screenName.length() > 0)) {
            sb.append("|");
            sb.append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, sb.toString());
            contextData.put(PAGE_NAME_KEY, screenName.toLowerCase());
        }

        if (interaction != null && (interaction.length() > 0)) {
            sb.append("||");
            sb.append(interaction.toLowerCase());

            contextData.put(INTERACTION_NAME_KEY, sb.toString());
            contextData.put(LINK_DISPLAY_TITLE_KEY, interaction.toLowerCase());
            // The link name falls back to the interaction label. Example: linkName null with
            // interaction "Call Us" gives link name call us, and linkName "Support" gives support.
            // Both keys stay unset when interaction is empty, even if linkName is given.
            contextData.put(LINK_NAME_KEY, (linkName != null && !linkName.isEmpty()) ? linkName.toLowerCase(Locale.getDefault()) : interaction.toLowerCase());
        }

        MobileCore.trackAction(screenName, contextData);
    }


    /**
     * Extends trackLinkWithType with a separate display title and a component title. The display
     * title and the link name each fall back to the lowercased interaction when their own argument
     * is empty. componentTitle is stored exactly as passed.
     */
    public static void trackLinkWithDisplayTitle(final String screenName, final String section, final String subSection, final String subSection2,
                                                 final String linktype, final String interactionType, final String displayTitle,
                                                 final String linkName, final String interaction, final String componentTitle) {
        Map<String, String> contextData = new HashMap<>();

        addCommonContext(contextData);

        StringBuilder sb = new StringBuilder();

        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(INTERACTION_TYPE_KEY_COPY, (interactionType != null && !interactionType.isEmpty()) ? interactionType : "link");
        contextData.put(LINK_TYPE_KEY_COPY, (linktype != null && !linktype.isEmpty()) ? linktype : "internal");

        sb.append("humira-app|br|cross|cross");

        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }

        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }

        if (subSection2 != null && (subSection2.length() > 0)) {
            sb.append("|");
            sb.append(subSection2.toLowerCase());
        }

        if (screenName != null && (screenName.length() > 0)) {
            sb.append("|");
            sb.append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, sb.toString());
            contextData.put(PAGE_NAME_KEY, screenName.toLowerCase());
        }

        // Set independently of interaction, so a payload can carry a component title with no link
        // name or display title.
        if (componentTitle != null && !componentTitle.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, componentTitle);
        }

        if (interaction != null && (interaction.length() > 0)) {
            sb.append("||");
            sb.append(interaction.toLowerCase());

            contextData.put(INTERACTION_NAME_KEY, sb.toString());
            // Both overrides are read only inside this block, so displayTitle and linkName are
            // dropped when interaction is null or empty.
            contextData.put(LINK_DISPLAY_TITLE_KEY, (displayTitle != null && !displayTitle.isEmpty()) ? displayTitle.toLowerCase(Locale.getDefault()) : interaction.toLowerCase());
            contextData.put(LINK_NAME_KEY, (linkName != null && !linkName.isEmpty()) ? linkName.toLowerCase(Locale.getDefault()) : interaction.toLowerCase());
        }

        MobileCore.trackAction(screenName, contextData);
    }

    /**
     * Sends a video event using a page path the caller has already built (fullScreenName), stored
     * as given rather than assembled from sections. The displayTitle drives the video stage, and
     * the MVA type, category and tier are lowercased when present. The action is sent only when
     * pageName is non-empty.
     */
    public static void trackVideo(final String fullScreenName, final String pageName, final String interactionType, final String componentTitle,
                                  final String displayTitle, final String mvaType, final String mvaCategory, final String mvaTier) {

        Map<String, String> contextData = new HashMap<>();

        addCommonContext(contextData);

        if (interactionType != null && !interactionType.isEmpty()) {
            contextData.put(INTERACTION_TYPE_KEY, interactionType);
        }
        // Link type is fixed to internal; only the interaction type comes from the caller.
        contextData.put(LINK_TYPE_KEY, "internal");

        if (pageName != null && !pageName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, pageName);
            // The page name also serves as the video name, so callers pass the video label in
            // pageName.
            contextData.put("digitalData.page.video.name", pageName);
        }

        contextData.put(COMPONENT_TYPE_KEY, "content");
        if (componentTitle != null && !componentTitle.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, componentTitle);
        }

        if (displayTitle != null && !displayTitle.isEmpty()) {
            contextData.put(LINK_DISPLAY_TITLE_KEY, displayTitle);
            contextData.put(LINK_NAME_KEY, displayTitle);
            // Matches case-insensitively: "Play" sets stage start and "COMPLETE" sets complete.
            // Any other title leaves the stage key absent but still fills the display title and
            // link name.
            if ("play".equalsIgnoreCase(displayTitle)) {
                contextData.put("digitalData.page.video.stage", "start");
            } else if ("complete".equalsIgnoreCase(displayTitle)) {
                contextData.put("digitalData.page.video.stage", "complete");
            }
        }

        if (mvaType != null && !mvaType.isEmpty()) {
            contextData.put(MVA_TYPE_KEY, mvaType.toLowerCase());
        }
        if (mvaCategory != null && !mvaCategory.isEmpty()) {
            contextData.put(MVA_CATEGORY_KEY, mvaCategory.toLowerCase());
        }
        if (mvaTier != null && !mvaTier.isEmpty()) {
            contextData.put(MVA_TIER_KEY, mvaTier.toLowerCase());
        }

        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME_KEY, fullScreenName);
            // The interaction name is the full path, two bars and the display title as passed.
            // With displayTitle null the value ends in "||" with nothing after it. No lowercasing
            // is applied here, unlike the link methods.
            contextData.put(INTERACTION_NAME_KEY, fullScreenName + "||" + (displayTitle == null ? "" : displayTitle));
        }

        // Without a pageName, the assembled map is discarded and nothing is sent.
        if (pageName != null && !pageName.isEmpty()) {
            MobileCore.trackAction(pageName, contextData);
        }
    }

    /**
     * Sends the injection-settings form submission. It reads the current enabled and disabled
     * setting keys and rewrites the lot-number phrase according to
     * PatientFormPresenter.hasGenderChanged. Both lists are packed into FORM_FIELD_VALUES as
     * scenabled:... and scdisabled:... parts. The page path is the prefix plus section and
     * screenName only.
     */
    public static void trackInjectionSettings(final String screenName, final String section) {
        Map<String, String> contextData = new HashMap<>();

        contextData.put(COMPONENT_TYPE_KEY, "content");
        addCommonContext(contextData);
        contextData.put(FORM_STEP_NAME_KEY, "complete");
        contextData.put(INTERACTION_TYPE_KEY, FORM_SUBMISSION);
        contextData.put(LINK_TYPE_KEY, FORM_SUBMISSION);

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, "injection settings");
        contextData.put(FORM_NAME_KEY, "injection settings");
        // Each helper reads AppUtils.getInjectionSettings on its own. Each returns '+'-joined
        // setting keys, or an empty string when no group is available.
        String enabledItems = getEnabledItems();
        String disabledItems = getDisabledItems();
        StringBuilder sb = new StringBuilder();

        // When both lists are non-empty, the disabled block below runs second and overwrites the
        // component title, field name and field value. Those single-field keys then describe the
        // disabled list, while FORM_FIELD_VALUES carries both lists.
        if (enabledItems != null && !enabledItems.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, "scenabled");
            contextData.put(FORM_FIELD_NAME_KEY, "scenabled");
            // Chooses the replacement text for the lot-number phrase: true gives "prefilled
            // syringe info" and false gives "pen info". Example: enabled "Reminders+Lot Number"
            // with false becomes reminders+pen info, and the field-values part reads
            // scenabled:reminders+pen info.
            if (PatientFormPresenter.hasGenderChanged()) {
                contextData.put(FORM_FIELD_VALUE_KEY, enabledItems.toLowerCase().replaceAll(LOT_NUMBER_TERM, "prefilled syringe info"));
                sb.append("scenabled:");
                sb.append(enabledItems.toLowerCase().replaceAll(LOT_NUMBER_TERM, "prefilled syringe info"));
            } else {
                contextData.put(FORM_FIELD_VALUE_KEY, enabledItems.toLowerCase().replaceAll(LOT_NUMBER_TERM, "pen info"));
                sb.append("scenabled:");
                sb.append(enabledItems.toLowerCase().replaceAll(LOT_NUMBER_TERM, "pen info"));
            }
        }
        if (disabledItems != null && !disabledItems.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, "scdisabled");
            contextData.put(FORM_FIELD_NAME_KEY, "scdisabled");
            if (PatientFormPresenter.hasGenderChanged()) {
                contextData.put(FORM_FIELD_VALUE_KEY, disabledItems.toLowerCase().replaceAll(LOT_NUMBER_TERM, "prefilled syringe info"));
                // The bar separator is added only when the enabled part was written first. A
                // payload with only disabled items starts with scdisabled: and has no leading bar.
                sb.append(sb.length() > 0 ? "|scdisabled:" : "scdisabled:");
                sb.append(disabledItems.toLowerCase().replaceAll(LOT_NUMBER_TERM, "prefilled syringe info"));
            } else {
                contextData.put(FORM_FIELD_VALUE_KEY, disabledItems.toLowerCase().replaceAll(LOT_NUMBER_TERM, "pen info"));
                sb.append(sb.length() > 0 ? "|scdisabled:" : "scdisabled:");
                sb.append(disabledItems.toLowerCase().replaceAll(LOT_NUMBER_TERM, "pen info"));
            }
        }
        // Put even when both lists are empty, in which case the value is the empty string.
        contextData.put(FORM_FIELD_VALUES_KEY, sb.toString());

        StringBuilder sb1 = new StringBuilder();
        sb1.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb1.append("|");
            sb1.append(section.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb1.append("|").append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }

        // Uses a fixed action name, so every call is reported under the same label whatever screen
        // triggered it.
        MobileCore.trackAction("injection settings", contextData);
    }

    /**
     * Reports a login attempt as an enter-pin form interaction. Status, error message and user
     * type come from the caller, and the customer reference id comes from the current app session.
     * The form keys are put before addCommonContext; the common context writes none of those keys,
     * so the order does not change the result.
     */
    public static void trackLoginStatus(final String loginStatus, final String errorMessage, final String screenName, final String section,
                                        final String subSection, final String userType) {

        Map<String, String> contextData = new HashMap<>();
        contextData.put(FORM_NAME_KEY, "login form");
        contextData.put(FORM_TYPE_KEY, "login form");
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY, FORM_INTERACTION_VALUE);
        contextData.put("digitalData.page.component.title", "enter pin");
        contextData.put("digitalData.page.form.fieldName", "enter pin");
        contextData.put("digitalData.page.form.fieldValue", "enter pin");
        contextData.put("digitalData.page.component.type", FORM_COMPONENT_TYPE);
        addCommonContext(contextData);
        if (loginStatus != null && loginStatus.length() > 0) {
            contextData.put("digitalData.user[0].profile[0].attributes.status", loginStatus);
        }
        if (errorMessage != null && errorMessage.length() > 0) {
            contextData.put("digitalData.user[0].profile[0].attributes.errorMessage", errorMessage);
        }
        // ViewState's app session is dereferenced without a null check, so this method needs a
        // session to exist. The reference id is read twice: once to test it and once to store it.
        if (ViewState.getInstance().getAppSession().getReferenceId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.dorvizaCustomerID", ViewState.getInstance().getAppSession().getReferenceId());
        }

        // userType is dereferenced directly, so callers must pass a non-null value. An empty
        // string leaves the type key out.
        if (!userType.isEmpty()) {
            contextData.put("digitalData.user[0].profile[0].attributes.type", userType);
        }

        // This key differs from the earlier errorMessage key only in letter case. HashMap keeps
        // both, so a non-empty error appears twice in the payload.
        if (errorMessage != null && errorMessage.length() > 0) {
            contextData.put("digitalData.user[0].profile[0].attributes.errormessage", errorMessage);
        }


        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }

        // The path here is prefix, section, subSection and screenName. Unlike the link methods, it
        // has no subSection2 and no interaction suffix.
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }


        MobileCore.trackAction("user type and login", contextData);

    }

    /**
     * Sends a prep-and-inject form interaction carrying expiration date and lot number. Both
     * fields are written every time: a null or empty value becomes NO_VALUE, so the joined string
     * has both slots. Example: an empty expirationDate and lotNumber "AB12" give
     * expirationdate:no-value|lotnumber:AB12. Values are not lowercased here.
     */
    public static void trackPrepAndInject(final String screenName, final String section, final String expirationDate, final String lotNumber) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, PREP_AND_INJECT_FORM);
        contextData.put(FORM_NAME_KEY, PREP_AND_INJECT_FORM);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        StringBuilder sb = new StringBuilder();
        if (expirationDate != null && !expirationDate.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, "expirationdate");
            contextData.put(FORM_FIELD_NAME_KEY, "expirationdate");
            contextData.put(FORM_FIELD_VALUE_KEY, expirationDate);
            sb.append("expirationdate:");
            sb.append(expirationDate);
        } else {
            contextData.put(COMPONENT_TITLE_KEY, "expirationdate");
            contextData.put(FORM_FIELD_NAME_KEY, "expirationdate");
            contextData.put(FORM_FIELD_VALUE_KEY, NO_VALUE);
            sb.append("expirationdate:");
            sb.append(NO_VALUE);
        }

        // Runs after the expiration block and overwrites its component title, field name and field
        // value. Both branches set those keys, so they always end up describing the lot number.
        if (lotNumber != null && !lotNumber.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, "lotnumber");
            contextData.put(FORM_FIELD_NAME_KEY, "lotnumber");
            contextData.put(FORM_FIELD_VALUE_KEY, lotNumber);
            sb.append("|lotnumber:");
            sb.append(lotNumber);
        } else {
            contextData.put(COMPONENT_TITLE_KEY, "lotnumber");
            contextData.put(FORM_FIELD_NAME_KEY, "lotnumber");
            contextData.put(FORM_FIELD_VALUE_KEY, NO_VALUE);
            sb.append("|lotnumber:");
            sb.append(NO_VALUE);
        }
        contextData.put(FORM_FIELD_VALUES_KEY, sb.toString());

        StringBuilder sb1 = new StringBuilder();
        sb1.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb1.append("|");
            sb1.append(section.toLowerCase());
        }
        // The path is prefix, section and lowercased screenName. No concat page name is put when
        // screenName is empty.
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb1.append("|").append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }

        MobileCore.trackAction(PREP_AND_INJECT_FORM, contextData);
    }

    /**
     * Sends the medication-settings form submission with a fixed page name, form names and concat
     * path. Non-empty arguments are checked in the order device, last injection date, frequency,
     * next injection date and time. Each one overwrites the component title, field name and field
     * value, so those keys hold the last non-empty argument in that order.
     */
    public static void trackMedicationSettings(final String injectionDevice, final String lastInjectionDate,
                                               final String injectionFrequency, final String nextInjectionDate,
                                               final String time) {

        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        contextData.put(COMPONENT_TYPE_KEY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, "medication settings");
        contextData.put(FORM_NAME_KEY, "medication settings");
        contextData.put(FORM_STEP_NAME_KEY, "complete");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);

        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "medication settings");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        StringBuilder sb = new StringBuilder();
        // The device and last injection date go in as passed. The frequency, next date and time
        // are lowercased before they are stored.
        if (injectionDevice != null && (injectionDevice.length() > 0)) {

            contextData.put(COMPONENT_TITLE_KEY, "injdeviceused");
            contextData.put(FORM_FIELD_NAME_KEY, "injdeviceused");
            contextData.put(FORM_FIELD_VALUE_KEY, injectionDevice);
            sb.append("injdeviceused:");
            sb.append(injectionDevice);
        }
        if (lastInjectionDate != null && (lastInjectionDate.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, "lastinjection");
            contextData.put(FORM_FIELD_NAME_KEY, "lastinjection");
            contextData.put(FORM_FIELD_VALUE_KEY, lastInjectionDate);
            if (sb.toString().isEmpty()) {
                sb.append("lastinjection:");
                sb.append(lastInjectionDate);
            } else {
                sb.append("|lastinjection:");
                sb.append(lastInjectionDate);
            }
        }


        if (injectionFrequency != null && (injectionFrequency.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, "howoften");
            contextData.put(FORM_FIELD_NAME_KEY, "howoften");
            contextData.put(FORM_FIELD_VALUE_KEY, injectionFrequency.toLowerCase());
            if (sb.toString().isEmpty()) {
                sb.append("howoften:");
                sb.append(injectionFrequency.toLowerCase());
            } else {
                sb.append("|howoften:");
                sb.append(injectionFrequency.toLowerCase());
            }
        }
        if (nextInjectionDate != null && (nextInjectionDate.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, "nextinjection");
            contextData.put(FORM_FIELD_NAME_KEY, "nextinjection");
            contextData.put(FORM_FIELD_VALUE_KEY, nextInjectionDate.toLowerCase());
            if (sb.toString().isEmpty()) {
                sb.append("nextinjection:");
                sb.append(nextInjectionDate.toLowerCase());
            } else {
                sb.append("|nextinjection:");
                sb.append(nextInjectionDate.toLowerCase());
            }
        }
        if (time != null && (time.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, "timeworksbest");
            contextData.put(FORM_FIELD_NAME_KEY, "timeworksbest");
            contextData.put(FORM_FIELD_VALUE_KEY, time.toLowerCase());
            if (sb.toString().isEmpty()) {
                sb.append("timeworksbest:").append(time.toLowerCase());
            } else {
                sb.append("|timeworksbest:").append(time.toLowerCase());
            }
        }

        // The concat page path is a fixed literal here rather than built from section arguments,
        // since this method takes none.
        contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|medication settings|medication settings");

        MobileCore.trackAction("medication settings", contextData);
    }


    /**
     * Records a tap on the prescription-rebate screen, with the fixed rebate constant as path. A
     * non-empty action is lowercased into the component title, field name and field value. A null
     * or empty action leaves those three keys unset.
     */
    public static void trackResourcesAndSavings(final String action) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY, "content");
        contextData.put(FORM_TYPE_KEY, RESOURCES_AND_SAVINGS_SECTION);
        contextData.put(FORM_NAME_KEY, RESOURCES_AND_SAVINGS_SECTION);
        contextData.put(CONCAT_PAGE_NAME_KEY, PRESCRIPTION_REBATE_PATH);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        if (action != null && (action.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, action.toLowerCase());
            contextData.put(FORM_FIELD_NAME_KEY, action.toLowerCase());
            contextData.put(FORM_FIELD_VALUE_KEY, action.toLowerCase());
        }
        MobileCore.trackAction(RESOURCES_AND_SAVINGS_SECTION, contextData);

    }

    /**
     * Variant of trackResourcesAndSavings for a named screen under prescription rebate. The screen
     * string is used as given, not lowercased, for form type, form name, page name and the last
     * path segment. A null screen becomes the text null in the path through string concatenation
     * and is stored as a null value in the other keys.
     */
    public static void trackResourcesAndSavingsScreen(final String action, final String screen) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY, "content");
        contextData.put(FORM_TYPE_KEY, screen);
        contextData.put(FORM_NAME_KEY, screen);
        // This path repeats the text of PRESCRIPTION_REBATE_PATH as a literal instead of using the
        // constant.
        contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|resources and savings|prescription rebate|" + screen);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(PAGE_NAME_CAPITALIZED_KEY, screen);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        if (action != null && (action.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, action.toLowerCase());
            contextData.put(FORM_FIELD_NAME_KEY, action.toLowerCase());
            contextData.put(FORM_FIELD_VALUE_KEY, action.toLowerCase());
        }
        MobileCore.trackAction(RESOURCES_AND_SAVINGS_SECTION, contextData);

    }

    /**
     * Reports an error on the profile form under a fixed menu path. The error is lowercased
     * without a check into the error-message key, so error must be non-null. It also becomes the
     * field value, but only when a non-empty action names the field.
     */
    public static void trackProfileError(final String stage, final String action, final String error) {
        Map<String, String> contextData = new HashMap<>();
        contextData.put(COMPONENT_TYPE_KEY, "content");
        addCommonContext(contextData);

        if (stage != null && (stage.length() > 0)) {
            contextData.put(FORM_STEP_NAME_KEY, stage);
        }
        contextData.put(FORM_TYPE_KEY, "profile");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "profile");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_NAME_KEY, "profile");
        if (action != null && (action.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, action);
            contextData.put(FORM_FIELD_NAME_KEY, action);
            contextData.put(FORM_FIELD_VALUE_KEY, error.toLowerCase());
        }
        // Written regardless of action, so an error without an action still reaches the payload.
        contextData.put("digitalData.page.form.errormessage", error.toLowerCase());
        contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|more|menu|profile");
        MobileCore.trackAction("your profile", contextData);

    }

    /**
     * Sends a fixed payload for choosing the no-insurance option on the submit-claim screen. It
     * takes no arguments and reads only the common context.
     */
    public static void trackNoInsuranceOption() {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, NO_INSURANCE_OPTION);
        contextData.put(FORM_NAME_KEY, NO_INSURANCE_OPTION);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "submit a claim");
        contextData.put(COMPONENT_TYPE_KEY, FORM_COMPONENT_TYPE);
        contextData.put(COMPONENT_TITLE_KEY, OPTION_SELECTED_ACTION);
        contextData.put(FORM_FIELD_NAME_KEY, OPTION_SELECTED_ACTION);
        contextData.put(FORM_FIELD_VALUE_KEY, NO_INSURANCE_OPTION);
        contextData.put(CONCAT_PAGE_NAME_KEY, SUBMIT_CLAIM_PAGE_PATH);
        MobileCore.trackAction(NO_INSURANCE_OPTION, contextData);

    }

    /**
     * Reports a reminders form step. The stage is stored as given for the step name and mapped
     * case-insensitively to interaction and link type. The screen name supplies the page name, the
     * form name and the last path segment after the resources-and-savings segment.
     */
    public static void trackReminders(final String stage, final String type, final String actionValue, final String screenName) {
        Map<String, String> contextData = new HashMap<>();
        contextData.put(COMPONENT_TYPE_KEY, "content");
        addCommonContext(contextData);

        if (stage != null && (stage.length() > 0)) {
            contextData.put(FORM_STEP_NAME_KEY, stage);
        }
        // Example: stage "Start" stores step name Start with types form-initiation, and "complete"
        // gives form-submission. "edit", empty or null all give form-interaction; no step name is
        // put for empty or null.
        if (stage != null && !stage.isEmpty() && START_STAGE.equalsIgnoreCase(stage)) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        } else if (stage != null && !stage.isEmpty() && ("complete".equalsIgnoreCase(stage) || "complete".equalsIgnoreCase(stage))) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);
        } else {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        }

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY, FORM_COMPONENT_TYPE);
        if (type != null && (type.length() > 0)) {
            contextData.put(FORM_TYPE_KEY, type);
        }
        if (actionValue != null && (actionValue.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_NAME_KEY, actionValue.toLowerCase());
        }
        if (actionValue != null && (actionValue.length() > 0)) {
            contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());
        }
        if (screenName != null && !screenName.isEmpty()) {
            // The screen name is appended as passed, not lowercased, unlike most path builders in
            // this class.
            contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|resources and savings|" + screenName);
        }

        MobileCore.trackAction("resources and savings: reminders", contextData);

    }

    /**
     * Reports a savings-card form step; a missing stage defaults the step name to interaction.
     * Kind of insurance, current use and its type are packed into FORM_FIELD_VALUES as name:value
     * pairs separated by bars.
     */
    public static void trackSavingsCard(final String stage, final String actionValue, final String kindOfInsurance,
                                        final String currentlyUse, final String currentlyUseType) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        contextData.put(COMPONENT_TYPE_KEY, FORM_COMPONENT_TYPE);

        if (stage != null && (stage.length() > 0)) {
            contextData.put(FORM_STEP_NAME_KEY, stage);
        } else {
            contextData.put(FORM_STEP_NAME_KEY, "interaction");
        }

        if (stage != null && !stage.isEmpty() && START_STAGE.equalsIgnoreCase(stage)) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        } else if (stage != null && !stage.isEmpty() && ("complete".equalsIgnoreCase(stage) || "complete".equalsIgnoreCase(stage))) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);
        } else {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        }

        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "savings card");
        contextData.put(COMPONENT_TYPE_KEY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, "savings card");
        contextData.put(FORM_NAME_KEY, "savings card");

        // The action keys are written first. Any non-empty insurance field below overwrites the
        // component title, field name and field value, so the action survives in them only when
        // all three insurance fields are empty.
        if (actionValue != null && (actionValue.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_NAME_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());
        }

        StringBuilder sb = new StringBuilder();
        if (kindOfInsurance != null && (kindOfInsurance.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, "kindofinsurance");
            contextData.put(FORM_FIELD_NAME_KEY, "kindofinsurance");
            contextData.put(FORM_FIELD_VALUE_KEY, kindOfInsurance);
            sb.append("kindofinsurance:");
            sb.append(kindOfInsurance);
        }
        // The separator logic keeps the string free of a leading bar. Example: empty
        // kindOfInsurance, currentlyUse "Yes" and currentlyUseType "Card" give
        // currentlyuse:Yes|currentlyusetype:Card, with values kept in their original case.
        if (currentlyUse != null && (currentlyUse.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, "currentlyuse");
            contextData.put(FORM_FIELD_NAME_KEY, "currentlyuse");
            contextData.put(FORM_FIELD_VALUE_KEY, currentlyUse);
            sb.append(sb.length() > 0 ? "|currentlyuse:" : "currentlyuse:");
            sb.append(currentlyUse);
        }

        if (currentlyUseType != null && (currentlyUseType.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, "currentlyusetype");
            contextData.put(FORM_FIELD_NAME_KEY, "currentlyusetype");
            contextData.put(FORM_FIELD_VALUE_KEY, currentlyUseType);
            sb.append(sb.length() > 0 ? "|currentlyusetype:" : "currentlyusetype:");
            sb.append(currentlyUseType);
        }
        contextData.put(FORM_FIELD_VALUES_KEY, sb.toString());

        contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|resources and savings|savings card");

        MobileCore.trackAction("resources and savings: savings card", contextData);
    }


    /**
     * Sends a page view through MobileCore.trackState instead of trackAction. It fills the same
     * base keys as addCommonContext inline and adds the logged-in user type. Categories mirror the
     * path segments, and when subSection is empty the screen name fills sub-category 1 without
     * being added to the path twice. Nothing is sent when screenName is empty.
     */
    public static void trackScreenView(final String screenName, final String section, final String subSection, final String subSection2, final String subSection3) {
        Map<String, String> contextData = new HashMap<>();

        StringBuilder sb = new StringBuilder();

        contextData.put("digitalData.page.attributes.country", "us");
        contextData.put("digitalData.page.attributes.language", "en-us");
        contextData.put("digitalData.page.pageInfo.prefix", "humira-app");
        contextData.put("digitalData.page.site.abrv", "br");
        contextData.put("digitalData.page.product.franchise", "cross");
        contextData.put("digitalData.page.product.indication", "cross");
        contextData.put("digitalData.page.attributes.type", "patient services");
        contextData.put("digitalData.page.product.division", "immunology");
        contextData.put("digitalData.page.product.name", "adalimumab");
        contextData.put("digitalData.page.product.brand", "humira");
        contextData.put("digitalData.page.site.type", "branded");
        contextData.put("digitalData.page.attributes.template", "app");
        contextData.put("digitalData.page.attributes.version", "19.0");
        contextData.put("digitalData.page.attributes.promoMatsNumber", getPromoMatsNumber());
        // Read from the LOGIN_STATUS flag in encrypted preferences; an absent flag counts as
        // generic.
        contextData.put("digitalData.user[0].profile[0].attributes.type", isLoggedIn() ? "loggedin" : "generic");

        // Each identity getter of the namesake tracker in the other package is called twice, once
        // to test for null and once to store. A null id leaves its key absent.
        if (com.dorviza.risa.utils.AnalyticsTracker.getUuid() != null) {
            contextData.put("digitalData.user[0].profile[0].id.uuid", com.dorviza.risa.utils.AnalyticsTracker.getUuid());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getCrmId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.crmID", com.dorviza.risa.utils.AnalyticsTracker.getCrmId());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getTransId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.transID", com.dorviza.risa.utils.AnalyticsTracker.getTransId());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getMcId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.adobeID", com.dorviza.risa.utils.AnalyticsTracker.getMcId());
        }
        // Stored without a null check, unlike the ids above; HashMap accepts a null value.
        contextData.put("digitalData.user.profile.id.deviceID", com.dorviza.risa.utils.AnalyticsTracker.getDeviceId());
        addMarketAccessData(contextData);

        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            contextData.put(PRIMARY_CATEGORY_KEY, section.toLowerCase());
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            contextData.put(SUB_CATEGORY1_KEY, subSection.toLowerCase());
            sb.append("|");
            sb.append(subSection.toLowerCase());
        } else {
            // When subSection is missing, the screen name becomes sub-category 1. Example: section
            // "Calendar", subSection null and screenName "Month" give primary category calendar,
            // sub-category 1 month and concat name <prefix>|calendar|month.
            if (screenName != null && (screenName.length() > 0)) {
                contextData.put(SUB_CATEGORY1_KEY, screenName.toLowerCase());
            }
        }
        if (subSection2 != null && (subSection2.length() > 0)) {
            contextData.put(SUB_CATEGORY2_KEY, subSection2.toLowerCase());
            sb.append("|");
            sb.append(subSection2.toLowerCase());
        }
        if (subSection3 != null && (subSection3.length() > 0)) {
            contextData.put(SUB_CATEGORY3_KEY, subSection3.toLowerCase());
            sb.append("|");
            sb.append(subSection3.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
            contextData.put(PAGE_NAME_KEY, screenName.toLowerCase());
            // The state name is the screen name as passed; its lowercased form goes only into the
            // page-name key.
            MobileCore.trackState(screenName, contextData);
        }
    }


    /**
     * Adds the base keys most payloads in this class carry: fixed locale, site and product
     * attributes, the cached promo number, the non-null identity values and the device id. Through
     * addMarketAccessData it also adds session-derived profile attributes. It writes into the
     * caller's map, so any of these keys set earlier are replaced. It does not add the logged-in
     * user type that the screen-view methods set.
     */
    public static void addCommonContext(Map<String, String> contextData) {
        contextData.put("digitalData.page.attributes.country", "us");
        contextData.put("digitalData.page.attributes.language", "en-us");
        contextData.put("digitalData.page.pageInfo.prefix", "humira-app");
        contextData.put("digitalData.page.site.abrv", "br");
        contextData.put("digitalData.page.product.franchise", "cross");
        contextData.put("digitalData.page.product.indication", "cross");
        contextData.put("digitalData.page.attributes.type", "patient services");
        contextData.put("digitalData.page.product.division", "immunology");
        contextData.put("digitalData.page.product.name", "adalimumab");
        contextData.put("digitalData.page.product.brand", "humira");
        contextData.put("digitalData.page.site.type", "branded");
        contextData.put("digitalData.page.attributes.template", "app");
        contextData.put("digitalData.page.attributes.version", "19.0");
        // Cached after the first lookup, so later calls do not query the config source again
        // unless that lookup returned null.
        contextData.put("digitalData.page.attributes.promoMatsNumber", getPromoMatsNumber());

        if (com.dorviza.risa.utils.AnalyticsTracker.getUuid() != null) {
            contextData.put("digitalData.user[0].profile[0].id.uuid", com.dorviza.risa.utils.AnalyticsTracker.getUuid());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getCrmId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.crmID", com.dorviza.risa.utils.AnalyticsTracker.getCrmId());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getTransId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.transID", com.dorviza.risa.utils.AnalyticsTracker.getTransId());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getMcId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.adobeID", com.dorviza.risa.utils.AnalyticsTracker.getMcId());
        }
        contextData.put("digitalData.user.profile.id.deviceID", com.dorviza.risa.utils.AnalyticsTracker.getDeviceId());
        // Runs last, so the market-access attributes are added after the identity keys; none of
        // their keys overlap.
        addMarketAccessData(contextData);
    }

    /**
     * Uses the same base keys and categories as trackScreenView, with two differences.
     * Sub-category 1 has no screen-name fallback. The concat page name is the category path
     * without the screen name appended. Example: section "More" and screenName "Profile" give
     * concat <prefix>|more, while the page-name key holds profile.
     */
    public static void trackScreenViewWithCategories(final String screenName, final String section, final String subSection, final String subSection2, final String subSection3) {
        Map<String, String> contextData = new HashMap<>();

        StringBuilder sb = new StringBuilder();

        contextData.put("digitalData.page.attributes.country", "us");
        contextData.put("digitalData.page.attributes.language", "en-us");
        contextData.put("digitalData.page.pageInfo.prefix", "humira-app");
        contextData.put("digitalData.page.site.abrv", "br");
        contextData.put("digitalData.page.product.franchise", "cross");
        contextData.put("digitalData.page.product.indication", "cross");
        contextData.put("digitalData.page.attributes.type", "patient services");
        contextData.put("digitalData.page.product.division", "immunology");
        contextData.put("digitalData.page.product.name", "adalimumab");
        contextData.put("digitalData.page.product.brand", "humira");
        contextData.put("digitalData.page.site.type", "branded");
        contextData.put("digitalData.page.attributes.template", "app");
        contextData.put("digitalData.page.attributes.version", "19.0");
        contextData.put("digitalData.page.attributes.promoMatsNumber", getPromoMatsNumber());
        contextData.put("digitalData.user[0].profile[0].attributes.type", isLoggedIn() ? "loggedin" : "generic");

        if (com.dorviza.risa.utils.AnalyticsTracker.getUuid() != null) {
            contextData.put("digitalData.user[0].profile[0].id.uuid", com.dorviza.risa.utils.AnalyticsTracker.getUuid());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getCrmId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.crmID", com.dorviza.risa.utils.AnalyticsTracker.getCrmId());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getTransId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.transID", com.dorviza.risa.utils.AnalyticsTracker.getTransId());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getMcId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.adobeID", com.dorviza.risa.utils.AnalyticsTracker.getMcId());
        }
        contextData.put("digitalData.user.profile.id.deviceID", com.dorviza.risa.utils.AnalyticsTracker.getDeviceId());
        addMarketAccessData(contextData);

        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            contextData.put(PRIMARY_CATEGORY_KEY, section.toLowerCase());
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            contextData.put(SUB_CATEGORY1_KEY, subSection.toLowerCase());
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }
        if (subSection2 != null && (subSection2.length() > 0)) {
            contextData.put(SUB_CATEGORY2_KEY, subSection2.toLowerCase());
            sb.append("|");
            sb.append(subSection2.toLowerCase());
        }
        if (subSection3 != null && (subSection3.length() > 0)) {
            contextData.put(SUB_CATEGORY3_KEY, subSection3.toLowerCase());
            sb.append("|");
            sb.append(subSection3.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            contextData.put(CONCAT_PAGE_NAME_KEY, sb.toString());
            contextData.put(PAGE_NAME_KEY, screenName.toLowerCase());
            MobileCore.trackState(screenName, contextData);
        }
    }

    /**
     * Copies session values into profile attributes under analytics names. The unit description
     * becomes marketAccessScenario, the last fill status becomes notificationDate, and the
     * getDeaNumber value becomes policyEffectiveDate. The Pref_GSBFlag value from encrypted
     * preferences is added as gsbFlag. Each is added only when non-empty, and nothing is added
     * when ViewState or its session is null.
     */
    private static void addMarketAccessData(Map<String, String> contextData) {
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
            final String marketAccessScenario = ViewState.getInstance().getAppSession().getUnitDescription();
            final String notificationDate = ViewState.getInstance().getAppSession().getLastFillStatus();
            final String policyEffectiveDate = ViewState.getInstance().getAppSession().getDeaNumber();
            // Decrypted on every call with an empty default, so a missing preference leaves the
            // gsbFlag key out.
            final String gsbFlag = EncryptedPrefsManager.getInstance().getDecryptedString("Pref_GSBFlag", "");
            if (marketAccessScenario != null && !marketAccessScenario.isEmpty()) {
                contextData.put("digitalData.user[0].profile[0].attributes.marketAccessScenario", marketAccessScenario);
            }
            if (notificationDate != null && !notificationDate.isEmpty()) {
                contextData.put("digitalData.user[0].profile[0].attributes.notificationDate", notificationDate);
            }
            if (policyEffectiveDate != null && !policyEffectiveDate.isEmpty()) {
                contextData.put("digitalData.user[0].profile[0].attributes.policyEffectiveDate", policyEffectiveDate);
            }
            if (gsbFlag != null && !gsbFlag.isEmpty()) {
                contextData.put("digitalData.user[0].profile[0].attributes.gsbFlag", gsbFlag);
            }
        }
    }

    /**
     * Reports a setup form field. The element names the component title and field name, and the
     * status becomes the step name and drives interaction and link type as in the other
     * stage-based methods. A non-empty value is lowercased. The path runs prefix, section,
     * subSection, screenName, and the action name is the fixed setup interaction.
     */
    public static void trackFormElement(final String element, final String elementValue, final String elementStatus, final String screenName, final String section, final String subSection) {
        Map<String, String> contextData = new HashMap<>();

        // These keys are put before addCommonContext. The common context does not write them, so
        // they keep their values.
        if (element != null && (element.length() > 0)) {
            contextData.put("digitalData.page.component.title", element);
            contextData.put("digitalData.page.form.fieldName", element);
        }
        addCommonContext(contextData);
        contextData.put("digitalData.page.component.type", FORM_COMPONENT_TYPE);

        if (elementStatus != null && (elementStatus.length() > 0)) {
            contextData.put("digitalData.page.form.stepName", elementStatus);
        }

        if (elementStatus != null && !elementStatus.isEmpty() && START_STAGE.equalsIgnoreCase(elementStatus)) {
            contextData.put("digitalData.page.interaction.type", FORM_INITIATION_VALUE);
            contextData.put("digitalData.page.link.type", FORM_INITIATION_VALUE);
        } else if (elementStatus != null && !elementStatus.isEmpty() && ("complete".equalsIgnoreCase(elementStatus) || "complete".equalsIgnoreCase(elementStatus))) {
            contextData.put("digitalData.page.interaction.type", FORM_SUBMISSION);
            contextData.put("digitalData.page.link.type", FORM_SUBMISSION);
        } else {
            contextData.put("digitalData.page.interaction.type", FORM_INTERACTION_VALUE);
            contextData.put("digitalData.page.link.type", FORM_INTERACTION_VALUE);
        }


        if (elementValue != null && (elementValue.length() > 0)) {
            contextData.put("digitalData.page.form.fieldValue", elementValue.toLowerCase());
        }

        // The screen name fills page name, form type and form name as passed, while its lowercased
        // form ends the path.
        if (screenName != null && !screenName.isEmpty()) {
            contextData.put("digitalData.page.pageInfo.PageName", screenName);
            contextData.put("digitalData.page.form.type", screenName);
            contextData.put("digitalData.page.form.name", screenName);
        }

        contextData.put("digitalData.page.component.type", FORM_COMPONENT_TYPE);
        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }
        MobileCore.trackAction("setup interaction", contextData);

    }

    // Joins the keys of all injection settings set to "Disabled" with '+'.
    private static String getDisabledItems() {
        // Returned as-is when there is no settings group, so callers get an empty string rather
        // than null.
        String result = "";
        PreferenceGroup preferenceGroup = AppUtils.getInjectionSettings();
        if (preferenceGroup != null) {
            // The list is iterated directly, so the group must return a non-null list; an empty
            // list yields an empty result.
            List<PreferenceEntry> preferences = preferenceGroup.getPreferenceDetails();
            StringBuilder sb = new StringBuilder();
            for (PreferenceEntry entry : preferences) {
                // Case-insensitive match against the stored value; each entry's value must be
                // non-null.
                if (entry.getPreferenceValue().equalsIgnoreCase("Disabled")) {
                    sb.append(entry.getPreferenceKey()).append("+");
                }
            }
            result = sb.toString().toLowerCase();
            if (result.length() > 0) {
                // Cuts the final '+' left by the loop. Example: two disabled keys A and B build
                // A+B+ and come out as A+B.
                result = sb.substring(0, sb.length() - 1);
            }
        }
        return result;
    }

    /**
     * Reports an account-setup form step, with the stage mapped to interaction and link type. The
     * action names the field in its original case. The field value is the lowercased actionValue,
     * or the lowercased action when actionValue is empty. The path is prefix, section, subSection
     * and screenName.
     */
    public static void trackAccountSetup(final String stage, final String action, final String actionValue,
                                         final String screenName, final String section, final String subSection) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_NAME_KEY, "account setup");
        if (stage != null && (stage.length() > 0)) {
            contextData.put(FORM_STEP_NAME_KEY, stage);
        }
        if (stage != null && !stage.isEmpty() && START_STAGE.equalsIgnoreCase(stage)) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        } else if (stage != null && !stage.isEmpty() && ("complete".equalsIgnoreCase(stage) || "complete".equalsIgnoreCase(stage))) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);
        } else {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        }
        if (action != null && (action.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, action);
            contextData.put(FORM_FIELD_NAME_KEY, action);
        }
        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY, FORM_COMPONENT_TYPE);
        // Example: action "Device" with an empty actionValue gives field name Device and field
        // value device. actionValue "Pen" gives field value pen.
        if (actionValue != null && (actionValue.length() > 0)) {
            contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());
        } else {
            if (action != null && (action.length() > 0)) {
                contextData.put(FORM_FIELD_VALUE_KEY, action.toLowerCase());
            }
        }
        contextData.put(FORM_TYPE_KEY, "account setup");

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }
        MobileCore.trackAction("setup", contextData);

    }

    // Joins the keys of all injection settings set to "Enabled" with '+'.
    private static String getEnabledItems() {
        // Same empty-string rule as getDisabledItems: no group, or no entry valued Enabled, yields
        // an empty string.
        String result = "";
        PreferenceGroup preferenceGroup = AppUtils.getInjectionSettings();
        if (preferenceGroup != null) {
            List<PreferenceEntry> preferences = preferenceGroup.getPreferenceDetails();
            StringBuilder sb = new StringBuilder();
            for (PreferenceEntry entry : preferences) {
                if (entry.getPreferenceValue().equalsIgnoreCase("Enabled")) {
                    sb.append(entry.getPreferenceKey()).append("+");
                }
            }
            result = sb.toString().toLowerCase();
            // Trims the trailing '+': a single enabled key X builds X+ and returns X.
            if (result.length() > 0) {
                result = sb.substring(0, sb.length() - 1);
            }
        }
        return result;
    }

    /**
     * Sends a fixed start-of-claim payload on the prescription rebate page; no arguments feed it.
     */
    public static void trackSubmitClaimPage() {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, "submit claim");
        contextData.put(FORM_NAME_KEY, "submit claim");
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "prescription rebate");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(COMPONENT_TITLE_KEY, "start");
        contextData.put(FORM_FIELD_NAME_KEY, "start");
        contextData.put(FORM_FIELD_VALUE_KEY, "submit claim");
        contextData.put(CONCAT_PAGE_NAME_KEY, PRESCRIPTION_REBATE_PATH);
        MobileCore.trackAction("submit claim", contextData);

    }

    /**
     * Builds the same path the track methods assemble inline, but only returns it. Empty or null
     * parts are skipped, so there are no empty segments: ("More", null, "Menu", "") gives
     * <prefix>|more|menu. The result fits the fullScreenName parameter of trackVideo and the form
     * methods.
     */
    public static String buildCategoryPath(final String section, final String subSection, final String subSection2, final String subSection3) {

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }
        if (subSection2 != null && (subSection2.length() > 0)) {
            sb.append("|");
            sb.append(subSection2.toLowerCase());
        }
        if (subSection3 != null && (subSection3.length() > 0)) {
            sb.append("|");
            sb.append(subSection3.toLowerCase());
        }
        return sb.toString();
    }

    /**
     * Reports a symptom-note interaction. The path puts subSection before section, the reverse of
     * the other builders: section "Symptoms", subSection "Journal" and screenName "Note" give
     * <prefix>|journal|symptoms|note. The action is stored unchecked in three keys. Form type and
     * name are set only when screenName is non-empty.
     */
    public static void trackPelteBex(final String screenName, final String section, final String subSection, final String action) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY, FORM_COMPONENT_TYPE);
        // No null check: a null action is stored as a null map value.
        contextData.put(COMPONENT_TITLE_KEY, action);

        contextData.put(FORM_FIELD_NAME_KEY, action);
        contextData.put(FORM_FIELD_VALUE_KEY, action);

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
            contextData.put(FORM_TYPE_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
        }

        MobileCore.trackAction("symptom note", contextData);

    }

    /**
     * Returns the cached value once it is set. Before that, each call queries ConfigRepository's
     * project code.
     */
    private static String getPromoMatsNumber() {
        if (promoMatsNumber == null) {
            promoMatsNumber = ConfigRepository.getProjectCode().getHumiraAndroid();

        }
        return promoMatsNumber;
    }

    /**
     * Reads the LOGIN_STATUS boolean from encrypted preferences, defaulting to false.
     */
    private static boolean isLoggedIn() {
        return EncryptedPrefsManager.getInstance().getBoolean("LOGIN_STATUS", false);
    }

    /**
     * Reports completion of a new or edited symptom note. The append helpers assemble
     * FORM_FIELD_VALUES in a fixed order: completion date and minutes, primary diagnosis, primary
     * symptom-details flag, secondary diagnosis and its symptom flag, then the activities,
     * accommodations and notes flags. The action argument is lowercased without a check, so it
     * must be non-null.
     */
    public static void trackPelteBexSubmit(final String action, final boolean edit) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(FORM_NAME_KEY, SYMPTOM_NOTE_FORM);

        contextData.put(COMPONENT_TITLE_KEY, action.toLowerCase());
        contextData.put(FORM_FIELD_NAME_KEY, action.toLowerCase());
        contextData.put(FORM_FIELD_VALUE_KEY, action.toLowerCase());

        if (edit) {
            contextData.put(FORM_STEP_NAME_KEY, "complete");
        } else {
            contextData.put(FORM_STEP_NAME_KEY, "complete");
        }

        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);

        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "add symptom note");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        StringBuilder sb = new StringBuilder();
        // Starts the builder, so the completion date is the first part and each later helper
        // prefixes its own part with a bar. Example shape:
        // sncompletiondate:<today>|completiontime:12
        // min|cpdiagnosis:<name>|cplogsymptomsdetails:1|cactivities:0|caccomdations:1|canotes:0.
        appendCompletionTime(sb);

        // Has to run before the diagnosis lookup below, which reads getDaysSupply from the
        // session.
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }

        // The primary diagnosis comes from the session's days-supply field. That value is turned
        // into a code value key, mapped to an assessment name and lowercased, so
        // getAssessmentNameFor must return non-null.
        String diagnosis = AssessmentUtils.getAssessmentNameFor
                (AssessmentUtils.getCodeValueKey(ViewState.getInstance().getAppSession().getDaysSupply()))
                .toLowerCase();
        sb.append("|cpdiagnosis:");
        sb.append(diagnosis);

        StringBuilder dormeToDetails = new StringBuilder();
        // The lowercased name is also the lookup key for the stored assessment. A null result
        // skips the symptom-details flag, but the later flags still run.
        SymptomAssessment assessment = AssessmentUtils.findAssessmentByDiagnosis(diagnosis);
        appendDormeToDetails(sb, dormeToDetails, assessment);

        // Passing null means the call returns null when the session has no secondary diagnosis.
        // The flag helpers then use only the primary assessment.
        final SymptomAssessment secondaryAssessment = loadSecondaryAssessment(sb, null);
        // The activities and accommodations flags come from the primary assessment when it has
        // that data, and otherwise from the secondary one. The notes flag looks only at the
        // primary.
        appendActivitiesFlag(sb, assessment, secondaryAssessment);
        appendRecommendationsFlag(sb, assessment, secondaryAssessment);
        appendNotesFlag(sb, assessment);

        contextData.put(FORM_FIELD_VALUES_KEY, sb.toString());
        contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|symptoms|add symptom note|completion");

        MobileCore.trackAction("symptom note", contextData);
    }

    /**
     * Reports an ambassador-program form step with a fixed page and path. The stage maps to
     * interaction and link type. A non-empty actionValue is lowercased into the component title,
     * field name and field value.
     */
    public static void trackAmbassadorProgram(final String stage, final String actionValue) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(FORM_TYPE_KEY, "ambassador program");
        contextData.put(FORM_NAME_KEY, "ambassador program");
        if (stage != null && (stage.length() > 0)) {
            contextData.put(FORM_STEP_NAME_KEY, stage);
        }
        if (stage != null && !stage.isEmpty() && START_STAGE.equalsIgnoreCase(stage)) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        } else if (stage != null && !stage.isEmpty() && ("complete".equalsIgnoreCase(stage) || "complete".equalsIgnoreCase(stage))) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);
        } else {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        }

        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "ambassador program");
        contextData.put(COMPONENT_TYPE_KEY_COPY, "form");
        if (actionValue != null && (actionValue.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_NAME_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());
        }
        contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|resources and savings|ambassador program registration");

        MobileCore.trackAction("resources and savings: ambassador program", contextData);

    }


    /**
     * Reports a symptom-note interaction on a given screen. actionValue is lowercased without a
     * check and must be non-null. The path is prefix, section and lowercased screenName.
     */
    public static void trackPelteBexInteraction(String actionValue, final String screenName, final String section) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(FORM_NAME_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(COMPONENT_TITLE_KEY, actionValue.toLowerCase());
        contextData.put(FORM_FIELD_NAME_KEY, actionValue.toLowerCase());
        contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }

        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }

        MobileCore.trackAction(SYMPTOM_NOTE_FORM, contextData);

    }

    /**
     * Reports the start of a symptom note, with the current date and time as snstartdate and
     * snstarttime. The concat page name is screenName exactly as passed, with no prefix, unlike
     * most methods in this class.
     */
    public static void trackPelteBexStart(String screenName) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_STEP_NAME_KEY, START_STAGE);
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(FORM_NAME_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(COMPONENT_TITLE_KEY, "add symptom note");
        contextData.put(FORM_FIELD_NAME_KEY, "add symptom note");
        contextData.put(FORM_FIELD_VALUE_KEY, "add symptom note");

        StringBuilder sb = new StringBuilder();
        // Both parts use the clock at call time. The time text comes from AppUtils.formatTimeFor
        // with the application instance, and both strings are lowercased.
        sb.append("snstartdate:").append(AppUtils.formatMillis(System.currentTimeMillis(), "MM/dd/yyyy").toLowerCase());
        sb.append("|snstarttime:").append(AppUtils.formatTimeFor(System.currentTimeMillis(), AppController.getInstance()).toLowerCase());

        contextData.put(FORM_FIELD_VALUES_KEY, sb.toString());
        contextData.put(CONCAT_PAGE_NAME_KEY, screenName);

        MobileCore.trackAction(SYMPTOM_NOTE_FORM, contextData);

    }

    /**
     * Reports an edit on a symptom note under a fixed edit path. The action names the component
     * and field as passed, and the title is the field value; neither is lowercased or
     * null-checked.
     */
    public static void trackEditPelteBex(final String title, final String action) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "edit symptom note");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(FORM_NAME_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(COMPONENT_TITLE_KEY, action);
        contextData.put(FORM_FIELD_NAME_KEY, action);
        contextData.put(FORM_FIELD_VALUE_KEY, title);

        contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|symptoms|edit symptom note");

        MobileCore.trackAction(SYMPTOM_NOTE_FORM, contextData);

    }

    /**
     * Reports a symptom-note action with a separate field name and value. Both action and
     * actionValue are lowercased without a check, so both must be non-null.
     */
    public static void trackPelteBexAction(final String action, final String actionValue, final String screenName, final String section) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(FORM_NAME_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(COMPONENT_TITLE_KEY, action.toLowerCase());
        contextData.put(FORM_FIELD_NAME_KEY, action.toLowerCase());

        contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }

        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }

        MobileCore.trackAction(SYMPTOM_NOTE_FORM, contextData);

    }

    /**
     * Reports a calendar tap. actionValue is lowercased without a check and fills the component
     * title, field name and field value. Form type and name come from screenName only when it is
     * non-empty.
     */
    public static void trackCalendarAction(final String actionValue, final String section, final String screenName) {
        Map<String, String> contextData = new HashMap<>();
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");

        addCommonContext(contextData);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        contextData.put(COMPONENT_TITLE_KEY, actionValue.toLowerCase());
        contextData.put(FORM_FIELD_NAME_KEY, actionValue.toLowerCase());

        contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }

        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
            contextData.put(FORM_TYPE_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
        }

        MobileCore.trackAction("calender action", contextData);

    }

    /**
     * Sends a fixed payload for updating the payment address. Its path adds one segment to
     * PRESCRIPTION_REBATE_PATH.
     */
    public static void trackEditPaymentAddress() {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, "edit payment address");
        contextData.put(FORM_NAME_KEY, "edit payment address");
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "edit payment address");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(COMPONENT_TITLE_KEY, "update");
        contextData.put(FORM_FIELD_NAME_KEY, "update");
        contextData.put(FORM_FIELD_VALUE_KEY, "edit payment address");
        contextData.put(CONCAT_PAGE_NAME_KEY, PRESCRIPTION_REBATE_PATH +"|edit payment address");

        MobileCore.trackAction("update:edit payment adress", contextData);

    }

    /**
     * Reports a saved edit of a logged injection. Unlike trackPrepAndInject, the single-field
     * title and name are set once per field outside the branches, and values are lowercased.
     * Example: expirationDate null and lotNumber "AB12" give
     * expirationdate:no-value|lotnumber:ab12, and the single-field keys end up describing the lot
     * number.
     */
    public static void trackEditLoggedInjection(final String expirationDate,
                                                final String lotNumber, final String section, final String screenName) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(FORM_STEP_NAME_KEY, "complete");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);
        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, "edit logged injection");
        contextData.put(FORM_NAME_KEY, "edit logged injection");

        StringBuilder sb = new StringBuilder();
        contextData.put(COMPONENT_TITLE_KEY, "expirationdate");
        contextData.put(FORM_FIELD_NAME_KEY, "expirationdate");
        // The label is appended before the branch, so the value slot is filled either by the
        // lowercased date or by NO_VALUE.
        sb.append("expirationdate:");
        if (expirationDate != null && !expirationDate.isEmpty()) {
            contextData.put(FORM_FIELD_VALUE_KEY, expirationDate.toLowerCase());
            sb.append(expirationDate.toLowerCase());
        } else {
            contextData.put(FORM_FIELD_VALUE_KEY, NO_VALUE);
            sb.append(NO_VALUE);
        }

        contextData.put(COMPONENT_TITLE_KEY, "lotnumber");
        contextData.put(FORM_FIELD_NAME_KEY, "lotnumber");
        sb.append("|lotnumber:");
        if (lotNumber != null && !lotNumber.isEmpty()) {
            contextData.put(FORM_FIELD_VALUE_KEY, lotNumber.toLowerCase());
            sb.append(lotNumber.toLowerCase());
        } else {
            contextData.put(FORM_FIELD_VALUE_KEY, NO_VALUE);
            sb.append(NO_VALUE);
        }

        contextData.put(FORM_FIELD_VALUES_KEY, sb.toString());

        StringBuilder sb1 = new StringBuilder();
        sb1.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb1.append("|");
            sb1.append(section.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb1.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }

        MobileCore.trackAction("calender – edit logged injection", contextData);

    }

    /**
     * Reports a calendar prompt choice with a separate field name and value. Both action and
     * actionValue are lowercased without a check and must be non-null.
     */
    public static void trackCalendarPrompt(final String action, final String actionValue, final String section, final String screenName) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(COMPONENT_TITLE_KEY, action.toLowerCase());
        contextData.put(FORM_FIELD_NAME_KEY, action.toLowerCase());
        contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }

        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
            contextData.put(FORM_TYPE_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
        }

        MobileCore.trackAction("calender prompt", contextData);

    }

    /**
     * Reports a video start with fixed MVA tier, type and category and a video-start link type.
     * The interaction name extends the concat path with two bars, the screen name as passed and
     * the stage. Example: section "Learn", screenName "Intro" and stage "start" give concat
     * <prefix>|learn|intro and interaction <prefix>|learn|intro||Intro: start.
     */
    public static void trackVideoStart(final String videoName, final String stage, final String screenName, final String section) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");

        contextData.put(MVA_TIER_KEY, "primary");
        contextData.put(MVA_TYPE_KEY, "video");
        contextData.put(MVA_CATEGORY_KEY, "video");
        contextData.put(INTERACTION_TYPE_KEY_COPY, "video");
        contextData.put(LINK_TYPE_KEY_COPY, "video-start");
        // Stored even when videoName is null, whereas the video-name key below is set only for a
        // non-empty name.
        contextData.put(COMPONENT_TITLE_KEY, videoName);

        if (videoName != null && (videoName.length() > 0)) {
            contextData.put("digitalData.page.video.name", videoName);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());

            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());

            // Continues the same builder after the concat path was captured. screenName keeps its
            // case here, and StringBuilder renders a null stage as the text null.
            StringBuilder interactionPath = sb.append("||").append(screenName).append(": ").append(stage);
            contextData.put(INTERACTION_NAME_KEY, interactionPath.toString());

            contextData.put(LINK_DISPLAY_TITLE_KEY, screenName);

            contextData.put(LINK_NAME_KEY, screenName + ": " + stage);
        }

        // videoName is the action name and is passed on even when null or empty.
        MobileCore.trackAction(videoName, contextData);

    }

    /**
     * Reports a calendar report tap. Its key layout matches trackCalendarAction apart from the
     * action name, and actionValue must be non-null.
     */
    public static void trackCalendarReport(final String actionValue, final String section, final String screenName) {
        Map<String, String> contextData = new HashMap<>();
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");

        addCommonContext(contextData);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(COMPONENT_TITLE_KEY, actionValue.toLowerCase());
        contextData.put(FORM_FIELD_NAME_KEY, actionValue.toLowerCase());
        contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }

        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
            contextData.put(FORM_TYPE_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
        }

        MobileCore.trackAction("calender report", contextData);
    }

    /**
     * Appends the accommodations flag, preferring the first assessment. It falls back to the
     * second only when the first is null or has no accommodations list. The flag is 1 when the
     * first question has any selection and 0 otherwise. Nothing is appended when neither
     * assessment has a list.
     */
    private static void appendRecommendationsFlag(StringBuilder sb,
                                                  SymptomAssessment assessment,
                                                  SymptomAssessment symptomAssessment) {
        if (assessment != null && assessment.getAccommodations() != null) {
            // Only the first question is inspected, so the list must be non-empty; an empty list
            // makes get(0) throw IndexOutOfBoundsException.
            Question q = assessment.getAccommodations().get(0);
            // The selected answers; a null or empty set gives flag 0.
            Set<String> values = q.getSelections();
            sb.append("|caccomdations:");
            if (values != null && !values.isEmpty()) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        } else if (symptomAssessment != null && symptomAssessment.getAccommodations() != null) {
            Question q = symptomAssessment.getAccommodations().get(0);
            Set<String> values = q.getSelections();
            sb.append("|caccomdations:");
            if (values != null && !values.isEmpty()) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }
    }


    /**
     * Reports an interaction inside a calendar report. action and actionValue are lowercased
     * without a check and must be non-null.
     */
    public static void trackCalendarReportInteraction(final String action, final String actionValue, final String section, final String screenName) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(COMPONENT_TITLE_KEY, action.toLowerCase());
        contextData.put(FORM_FIELD_NAME_KEY, action.toLowerCase());
        contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }

        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
            contextData.put(FORM_TYPE_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
        }
        MobileCore.trackAction("calender report interaction", contextData);

    }


    /**
     * Appends cactivities with the same preference order as the accommodations flag: the primary
     * assessment's activities when present, otherwise the secondary's.
     * AssessmentUtils.hasActivities decides between 1 and 0. Nothing is appended when neither
     * assessment has an activities list.
     */
    private static void appendActivitiesFlag(StringBuilder sb,
                                             final SymptomAssessment assessment,
                                             final SymptomAssessment secondaryAssessment) {
        if (assessment != null && assessment.getActivities() != null) {
            sb.append("|cactivities:");
            if (AssessmentUtils.hasActivities(assessment.getActivities())) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        } else if (secondaryAssessment != null && secondaryAssessment.getActivities() != null) {
            sb.append("|cactivities:");
            if (AssessmentUtils.hasActivities(secondaryAssessment.getActivities())) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }
    }

    /**
     * Sends a fixed payload for tapping the customer-support call option on the submit-claim
     * screen, with a fixed phone-number string as the field value.
     */
    public static void trackCustomerSupportCall() {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(FORM_TYPE_KEY, CALL_CUSTOMER_SUPPORT_ACTION);
        contextData.put(FORM_NAME_KEY, CALL_CUSTOMER_SUPPORT_ACTION);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "submit a claim");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(COMPONENT_TITLE_KEY, CALL_CUSTOMER_SUPPORT_ACTION);
        contextData.put(FORM_FIELD_NAME_KEY, CALL_CUSTOMER_SUPPORT_ACTION);
        contextData.put(FORM_FIELD_VALUE_KEY, "(800)555-0100");
        contextData.put(CONCAT_PAGE_NAME_KEY, SUBMIT_CLAIM_PAGE_PATH);

        MobileCore.trackAction(CALL_CUSTOMER_SUPPORT_ACTION, contextData);

    }

    /**
     * Writes the completion date and the minutes elapsed since the stored symptom_log_start_time.
     * toMinutes truncates: 150,000 ms elapsed gives 2 min. With no stored start time, the default
     * 0 makes the value the minutes since the epoch.
     */
    private static void appendCompletionTime(StringBuilder sb) {
        long completionTime = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() -
                EncryptedPrefsManager.getInstance().getLongObject("symptom_log_start_time", 0L));
        sb.append("sncompletiondate:");
        sb.append(AppUtils.formatMillis(System.currentTimeMillis(), "MM/dd/yyyy").toLowerCase());
        sb.append("|completiontime:");
        sb.append(completionTime);
        sb.append(" min");
    }

    /**
     * Sends a fixed payload for confirming cancellation of a claim submission.
     */
    public static void trackSubmitClaimCancel() {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(FORM_TYPE_KEY, SUBMIT_CLAIM_CANCEL_FORM);
        contextData.put(FORM_NAME_KEY, SUBMIT_CLAIM_CANCEL_FORM);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "submit a claim");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(COMPONENT_TITLE_KEY, "yes");
        contextData.put(FORM_FIELD_NAME_KEY, "yes");
        contextData.put(FORM_FIELD_VALUE_KEY, CANCEL_SUBMIT_CLAIM_VALUE);
        contextData.put(CONCAT_PAGE_NAME_KEY, SUBMIT_CLAIM_PAGE_PATH);
        MobileCore.trackAction(SUBMIT_CLAIM_CANCEL_FORM, contextData);

    }

    /**
     * Always appends canotes: 1 when the assessment has a non-empty label, 0 when the label is
     * empty or missing or the assessment is null.
     */
    private static void appendNotesFlag(StringBuilder sb, SymptomAssessment assessment) {
        sb.append("|canotes:");
        if (assessment != null && assessment.getLabel() != null && !assessment.getLabel().isEmpty()) {
            sb.append("1");
        } else {
            sb.append("0");
        }
    }

    /**
     * Appends cplogsymptomsdetails for the primary assessment. AssessmentUtils.appendSymptoms
     * writes into the caller's builder, and the flag is 1 if it wrote anything. The builder must
     * start empty for the length test to reflect only this assessment. A null assessment appends
     * nothing.
     */
    private static void appendDormeToDetails(final StringBuilder sb,
                                                final StringBuilder builder,
                                                final SymptomAssessment assessment) {
        if (assessment != null) {
            AssessmentUtils.appendSymptoms(AppController.getInstance(), builder, true, assessment);
            sb.append("|cplogsymptomsdetails:");
            if (builder.length() > 0) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }
    }

    /**
     * Sends a fixed submit-claim payload on the prescription rebate page.
     */
    public static void trackSubmitClaim() {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, SUBMIT_CLAIM_FORM);
        contextData.put(FORM_NAME_KEY, SUBMIT_CLAIM_FORM);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);

        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "prescription rebate");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(COMPONENT_TITLE_KEY, SUBMIT_CLAIM_FORM);
        contextData.put(FORM_FIELD_NAME_KEY, SUBMIT_CLAIM_FORM);
        contextData.put(FORM_FIELD_VALUE_KEY, SUBMIT_CLAIM_FORM);
        contextData.put(CONCAT_PAGE_NAME_KEY, PRESCRIPTION_REBATE_PATH);
        MobileCore.trackAction(SUBMIT_CLAIM_FORM, contextData);

    }

    // Returns the given assessment unchanged when the patient has no secondary diagnosis.
    @Nullable
    private static SymptomAssessment loadSecondaryAssessment(final StringBuilder sb,
                                                             SymptomAssessment secondaryAssessment) {
        // Same session rule as in trackPelteBexSubmit: loadPatient must leave a session,
        // because it is used below without a check.
        if (ViewState.getInstance().getAppSession() == null) {
            // When trackPelteBexSubmit has already loaded a session, this check skips the load.
            PatientDao.loadPatientData();
        }

        // A value above zero from getMaxRefills signals a secondary diagnosis code, which goes
        // through the same name lookup as the primary one.
        if (ViewState.getInstance().getAppSession().getMaxRefills() > 0) {
            String secondaryDiagnosis = AssessmentUtils.getAssessmentNameFor
                    (AssessmentUtils.getCodeValueKey(ViewState.getInstance().getAppSession().getMaxRefills()))
                    .toLowerCase();
            // Appended whenever the code is positive, even if no stored assessment matches; in
            // that case cslogsymptoms is left out.
            sb.append("|csdiagnosis:");
            sb.append(secondaryDiagnosis);
            // Replaces the parameter, so a positive code returns the looked-up assessment or null,
            // never the caller's value.
            secondaryAssessment = AssessmentUtils.findAssessmentByDiagnosis(secondaryDiagnosis);
            if (secondaryAssessment != null) {
                // A fresh builder on each call, so the length test counts only this assessment's
                // symptoms.
                StringBuilder dormeToDetails = new StringBuilder();

                AssessmentUtils.appendSymptoms(AppController.getInstance(),
                        dormeToDetails, true, secondaryAssessment);
                sb.append("|cslogsymptoms:");
                if (dormeToDetails.length() > 0) {
                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }
        }
        return secondaryAssessment;
    }

    /**
     * Reports opening a note for editing, with step name editstart, the current date and time as
     * start values and a fixed view path.
     */
    public static void trackEditPelteBexStart() {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(FORM_STEP_NAME_KEY, "editstart");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "edit symptom note");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(FORM_NAME_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(COMPONENT_TITLE_KEY, "edit symptom note");
        contextData.put(FORM_FIELD_NAME_KEY, "edit symptom note");
        contextData.put(FORM_FIELD_VALUE_KEY, "edit symptom note");

        StringBuilder sb = new StringBuilder();
        sb.append("snstartdate:").append(AppUtils.formatMillis(System.currentTimeMillis(), "MM/dd/yyyy").toLowerCase());
        sb.append("|snstarttime:").append(AppUtils.formatTimeFor(System.currentTimeMillis(), AppController.getInstance()).toLowerCase());

        contextData.put(FORM_FIELD_VALUES_KEY, sb.toString());
        contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|symptoms|view symptom note");

        MobileCore.trackAction(SYMPTOM_NOTE_FORM, contextData);

    }

    /**
     * Generic form-field reporter for callers that supply their own full path. The stage drives
     * the step name and interaction type as in the other form methods. Field name, value and
     * details are stored as passed when non-empty. Nothing is sent without screenName, which is
     * also the action name, page name, form type and form name.
     */
    public static void trackFormField(final String fullScreenName, final String screenName, final String type,
                                      final String stage, final String fieldName, final String fieldValue, final String fieldDetails) {

        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        if (stage != null && !stage.isEmpty()) {
            contextData.put(FORM_STEP_NAME_KEY, stage);
        }
        if (stage != null && !stage.isEmpty() && START_STAGE.equalsIgnoreCase(stage)) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        } else if (stage != null && !stage.isEmpty() && ("complete".equalsIgnoreCase(stage) || "complete".equalsIgnoreCase(stage))) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);
        } else {
            contextData.put(INTERACTION_TYPE_KEY_COPY, "form-interaction");
            contextData.put(LINK_TYPE_KEY_COPY, "form-interaction");
        }


        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        if (fieldName != null && !fieldName.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, fieldName);
            contextData.put(FORM_FIELD_NAME_KEY, fieldName);
        }
        if (fieldValue != null && !fieldValue.isEmpty()) {
            contextData.put(FORM_FIELD_VALUE_KEY, fieldValue);
        }

        if (fieldDetails != null && !fieldDetails.isEmpty()) {
            contextData.put(FORM_FIELD_VALUES_KEY, fieldDetails);
        }

        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME_KEY, fullScreenName);
        }

        // Form type and name are set just before sending, so they exist only in payloads that are
        // actually sent.
        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(FORM_TYPE_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
            MobileCore.trackAction(screenName, contextData);
        }
    }

    /**
     * Generic form reporter with MVA keys. Interaction type is fixed to form, linkType is stored
     * unchecked, and component type is content. Field values are stored as passed, while MVA
     * values are lowercased. pageName is both the page-name key and the action name, and nothing
     * is sent when it is empty.
     */
    public static void trackFormWithMva(final String fullScreenName, final String pageName, final String formName,
                                        final String stepName, final String linkType, final String componentTitle,
                                        final String fieldName, final String fieldValue, final String fieldDetails,
                                        final String mvaType, final String mvaCategory, final String mvaTier) {

        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        if (formName != null && !formName.isEmpty()) {
            contextData.put(FORM_NAME_KEY, formName);
        }

        if (stepName != null && !stepName.isEmpty()) {
            contextData.put(FORM_STEP_NAME_KEY, stepName);
        }
        contextData.put(INTERACTION_TYPE_KEY, "form");
        // No null check: a null linkType becomes a null map value.
        contextData.put(LINK_TYPE_KEY, linkType);

        if (pageName != null && !pageName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, pageName);
        }

        contextData.put(COMPONENT_TYPE_KEY, "content");
        if (componentTitle != null && !componentTitle.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, componentTitle);
        }

        if (fieldName != null && !fieldName.isEmpty()) {
            contextData.put(FORM_FIELD_NAME_KEY, fieldName);
        }

        if (fieldValue != null && !fieldValue.isEmpty()) {
            contextData.put(FORM_FIELD_VALUE_KEY, fieldValue);
        }

        if (mvaType != null && !mvaType.isEmpty()) {
            contextData.put(MVA_TYPE_KEY, mvaType.toLowerCase());
        }
        if (mvaCategory != null && !mvaCategory.isEmpty()) {
            contextData.put(MVA_CATEGORY_KEY, mvaCategory.toLowerCase());
        }

        if (mvaTier != null && !mvaTier.isEmpty()) {
            contextData.put(MVA_TIER_KEY, mvaTier.toLowerCase());
        }

        if (fieldDetails != null && !fieldDetails.isEmpty()) {
            contextData.put(FORM_FIELD_VALUES_KEY, fieldDetails);
        }

        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME_KEY, fullScreenName);
        }

        if (pageName != null && !pageName.isEmpty()) {
            MobileCore.trackAction(pageName, contextData);
        }
    }

    /**
     * Same as trackFormWithMva, plus a form category and sub-category.
     */
    public static void trackFormWithCategories(final String fullScreenName, final String pageName, final String formName,
                                               final String stepName, final String linkType, final String componentTitle,
                                               final String fieldName, final String fieldValue, final String fieldDetails,
                                               final String mvaType, final String mvaCategory, final String mvaTier,
                                               final String formCategory, final String formSubCategory) {

        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        if (formName != null && !formName.isEmpty()) {
            contextData.put(FORM_NAME_KEY, formName);
        }

        if (stepName != null && !stepName.isEmpty()) {
            contextData.put(FORM_STEP_NAME_KEY, stepName);
        }
        contextData.put(INTERACTION_TYPE_KEY, "form");
        contextData.put(LINK_TYPE_KEY, linkType);

        if (pageName != null && !pageName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, pageName);
        }

        contextData.put(COMPONENT_TYPE_KEY, "content");
        if (componentTitle != null && !componentTitle.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, componentTitle);
        }

        if (formCategory != null && !formCategory.isEmpty()) {
            // Locale.US keeps this lowercasing independent of the device locale, whereas the MVA
            // values below use the default-locale toLowerCase.
            contextData.put(FORM_CATEGORY_KEY, formCategory.toLowerCase(Locale.US));
        }

        if (formSubCategory != null && !formSubCategory.isEmpty()) {
            contextData.put(FORM_SUB_CATEGORY_KEY, formSubCategory.toLowerCase(Locale.US));
        }

        if (fieldName != null && !fieldName.isEmpty()) {
            contextData.put(FORM_FIELD_NAME_KEY, fieldName);
        }

        if (fieldValue != null && !fieldValue.isEmpty()) {
            contextData.put(FORM_FIELD_VALUE_KEY, fieldValue);
        }

        if (mvaType != null && !mvaType.isEmpty()) {
            contextData.put(MVA_TYPE_KEY, mvaType.toLowerCase());
        }
        if (mvaCategory != null && !mvaCategory.isEmpty()) {
            contextData.put(MVA_CATEGORY_KEY, mvaCategory.toLowerCase());
        }

        if (mvaTier != null && !mvaTier.isEmpty()) {
            contextData.put(MVA_TIER_KEY, mvaTier.toLowerCase());
        }

        if (fieldDetails != null && !fieldDetails.isEmpty()) {
            contextData.put(FORM_FIELD_VALUES_KEY, fieldDetails);
        }

        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME_KEY, fullScreenName);
        }

        if (pageName != null && !pageName.isEmpty()) {
            MobileCore.trackAction(pageName, contextData);
        }
    }

    /**
     * Same as trackFormField, with MVA type, category and tier added, each lowercased when
     * present. Nothing is sent without screenName.
     */
    public static void trackFormWithMvaAndField(final String fullScreenName, final String screenName, final String type,
                                                final String stage, final String fieldName, final String fieldValue, final String fieldDetails,
                                                final String mvaType, final String mvaCategory, final String mvaTier) {

        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        if (stage != null && !stage.isEmpty()) {
            contextData.put(FORM_STEP_NAME_KEY, stage);
        }
        if (stage != null && !stage.isEmpty() && START_STAGE.equalsIgnoreCase(stage)) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        } else if (stage != null && !stage.isEmpty() && ("complete".equalsIgnoreCase(stage) || "complete".equalsIgnoreCase(stage))) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);
        } else {
            contextData.put(INTERACTION_TYPE_KEY_COPY, "form-interaction");
            contextData.put(LINK_TYPE_KEY_COPY, "form-interaction");
        }


        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        if (mvaType != null && !mvaType.isEmpty()) {
            contextData.put(MVA_TYPE_KEY, mvaType.toLowerCase());
        }
        if (mvaCategory != null && !mvaCategory.isEmpty()) {
            contextData.put(MVA_CATEGORY_KEY, mvaCategory.toLowerCase());
        }

        if (mvaTier != null && !mvaTier.isEmpty()) {
            contextData.put(MVA_TIER_KEY, mvaTier.toLowerCase());
        }
        if (fieldName != null && !fieldName.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, fieldName);
            contextData.put(FORM_FIELD_NAME_KEY, fieldName);
        }
        if (fieldValue != null && !fieldValue.isEmpty()) {
            contextData.put(FORM_FIELD_VALUE_KEY, fieldValue);
        }

        if (fieldDetails != null && !fieldDetails.isEmpty()) {
            contextData.put(FORM_FIELD_VALUES_KEY, fieldDetails);
        }

        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME_KEY, fullScreenName);
        }

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(FORM_TYPE_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
            MobileCore.trackAction(screenName, contextData);
        }
    }

    /**
     * Sends the same payload as trackLink, but writes the component, interaction and link type
     * keys as literal strings rather than constants; keys and values are identical.
     */
    public static void trackLinkInteraction(final String screenName, final String section, final String subSection, final String subSection2, final String interaction) {
        Map<String, String> contextData = new HashMap<>();

        addCommonContext(contextData);
        StringBuilder sb = new StringBuilder();

        contextData.put("digitalData.page.component.type", "content");
        contextData.put("digitalData.page.interaction.type", "link");
        contextData.put("digitalData.page.link.type", "internal");

        sb.append("humira-app|br|cross|cross");

        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }

        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }

        if (subSection2 != null && (subSection2.length() > 0)) {
            sb.append("|");
            sb.append(subSection2.toLowerCase());
        }

        if (screenName != null && (screenName.length() > 0)) {
            sb.append("|");
            sb.append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, sb.toString());
            contextData.put(PAGE_NAME_KEY, screenName.toLowerCase());
        }

        if (interaction != null && (interaction.length() > 0)) {
            sb.append("||");
            sb.append(interaction.toLowerCase());

            contextData.put(INTERACTION_NAME_KEY, sb.toString());
            contextData.put(LINK_DISPLAY_TITLE_KEY, interaction.toLowerCase());
            contextData.put(LINK_NAME_KEY, interaction.toLowerCase());
        }


        MobileCore.trackAction(screenName, contextData);
    }

    /**
     * An instance method that reads no instance state, so callers need an AnalyticsTracker object.
     * Reports a registration tap: actionValue is stored unchecked and not lowercased in the
     * component title, field name and field value. The path runs prefix, section, subSection,
     * screenName.
     */
    public void trackRegistrationAction(final String actionValue, final String screenName, final String section, final String subSection) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, "form-interaction");
        contextData.put(LINK_TYPE_KEY_COPY, "form-interaction");

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(COMPONENT_TITLE_KEY, actionValue);
        contextData.put(FORM_FIELD_NAME_KEY, actionValue);
        contextData.put(FORM_FIELD_VALUE_KEY, actionValue);

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
            contextData.put(FORM_TYPE_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
        }

        MobileCore.trackAction("registration action", contextData);
    }

    /**
     * Reports a registration form step, with the stage mapped to interaction and link type. A
     * non-empty screenName fills page name, form type, form name, component title, field name and
     * field value, all as passed.
     */
    public void trackRegistration(final String stage, final String screenName, final String section, final String subSection) {

        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        if (stage != null && (stage.length() > 0)) {
            contextData.put(FORM_STEP_NAME_KEY, stage);
        }

        if (stage != null && !stage.isEmpty() && START_STAGE.equalsIgnoreCase(stage)) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        } else if (stage != null && !stage.isEmpty() && ("complete".equalsIgnoreCase(stage) || "complete".equalsIgnoreCase(stage))) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);
        } else {
            contextData.put(INTERACTION_TYPE_KEY_COPY, "form-interaction");
            contextData.put(LINK_TYPE_KEY_COPY, "form-interaction");
        }

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
            contextData.put(FORM_TYPE_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
            contextData.put(COMPONENT_TITLE_KEY, screenName);
            contextData.put(FORM_FIELD_NAME_KEY, screenName);
            contextData.put(FORM_FIELD_VALUE_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());

            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }

        MobileCore.trackAction(REGISTRATION_FORM, contextData);
    }

    /**
     * Reports a registration field interaction. The element names the field as passed, and a
     * non-empty elementValue is lowercased as the field value.
     */
    public void trackRegistrationInteraction(final String element, final String elementValue, final String screenName, final String section, final String subSection) {
        Map<String, String> contextData = new HashMap<>();

        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, "form-interaction");
        contextData.put(LINK_TYPE_KEY_COPY, "form-interaction");

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        if (element != null && (element.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, element);
            contextData.put(FORM_FIELD_NAME_KEY, element);
        }

        if (elementValue != null && (elementValue.length() > 0)) {
            contextData.put(FORM_FIELD_VALUE_KEY, elementValue.toLowerCase());
        }

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
            contextData.put(FORM_TYPE_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
        }

        MobileCore.trackAction("registration interaction", contextData);

    }

    /**
     * Reports a notification tap. Sent time, click time and the lowercased message are added as
     * name:value parts when present. A creation date from today's clock is appended on every call,
     * so the field-values string is never empty. Example: empty sentTime, clickTime "10:05" and
     * message "Hi" give clicktime:10:05|message:hi|creationdate:<today>.
     */
    public void trackNotification(final String notificationType, final String sentTime, final String clickTime, final String message) {

        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");

        if (notificationType != null && (notificationType.length() > 0)) {
            contextData.put(FORM_TYPE_KEY, notificationType.toLowerCase());
            contextData.put(FORM_NAME_KEY, notificationType.toLowerCase());
        }
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, "form-interaction");
        contextData.put(LINK_TYPE_KEY_COPY, "form-interaction");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        StringBuilder sb = new StringBuilder();

        // Each present part overwrites the component title, field name and field value. The
        // creation-date block runs last, so those keys always end up describing creationdate.
        if (sentTime != null && (sentTime.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, "senttime");
            contextData.put(FORM_FIELD_NAME_KEY, "senttime");
            contextData.put(FORM_FIELD_VALUE_KEY, sentTime);
            sb.append("senttime:");
            sb.append(sentTime);
        }
        if (clickTime != null && (clickTime.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, "clicktime");
            contextData.put(FORM_FIELD_NAME_KEY, "clicktime");
            contextData.put(FORM_FIELD_VALUE_KEY, clickTime);
            if (sb.toString().isEmpty()) {
                sb.append("clicktime:");
                sb.append(clickTime);
            } else {
                sb.append("|clicktime:");
                sb.append(clickTime);
            }
        }

        if (message != null && (message.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, "message");
            contextData.put(FORM_FIELD_NAME_KEY, "message");
            contextData.put(FORM_FIELD_VALUE_KEY, message.toLowerCase());
            if (sb.toString().isEmpty()) {
                sb.append("message:");
                sb.append(message.toLowerCase());
            } else {
                sb.append("|message:");
                sb.append(message.toLowerCase());
            }
        }

        String date = AppUtils.formatMillis(System.currentTimeMillis(), "MM/dd/yyyy");
        // creationDate is today's MM/dd/yyyy date. Inside FORM_FIELD_VALUES this entry takes a
        // single "|"-separated slot.
        String creationDate = date;
        contextData.put(COMPONENT_TITLE_KEY, "creationdate");
        contextData.put(FORM_FIELD_NAME_KEY, "creationdate");
        contextData.put(FORM_FIELD_VALUE_KEY, creationDate);
        if (sb.toString().isEmpty()) {
            sb.append("creationdate:");
            sb.append(creationDate);
        } else {
            sb.append("|creationdate:");
            sb.append(creationDate);
        }
        contextData.put(FORM_FIELD_VALUES_KEY, sb.toString());
        MobileCore.trackAction("notification", contextData);
    }


    /**
     * Reports the prep-and-inject home screen as a form start. The interaction-name key holds the
     * fixed form-interaction value here rather than a path, while interaction and link type are
     * form-initiation. The action name begins with a space before the form name.
     */
    public void trackPrepAndInjectHome(final String screenName, final String section, final String subSection) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        contextData.put("digitalData.page.component.type", FORM_COMPONENT_TYPE);
        contextData.put(FORM_NAME_KEY, PREP_AND_INJECT_FORM);
        contextData.put(FORM_STEP_NAME_KEY, START_STAGE);
        contextData.put(INTERACTION_NAME_KEY, FORM_INTERACTION_VALUE);
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, PREP_AND_INJECT_FORM);

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }

        MobileCore.trackAction(" " + PREP_AND_INJECT_FORM + " home screen", contextData);
    }


    /**
     * Reports prep-and-inject completion with the minutes elapsed since the stored
     * prep_inject_start_time, then the logged injection date and time when given. The concat path
     * is a fixed confirmation-screens path, set only when screenName is non-empty. Example: 7
     * minutes elapsed, an empty date and time "8:00 AM" give completiontime:7
     * min|loginjectiontime:8:00 am.
     */
    public void trackPrepAndInjectCompletion(final String section, final String screenName, final String injectionDate, final String injectionTime) {
        Map<String, String> contextData = new HashMap<>();
        // Computed first, as truncated whole minutes. With no stored start time, the default 0
        // yields minutes since the epoch.
        long completionTime = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() -
                EncryptedPrefsManager.getInstance().getLongObject("prep_inject_start_time", 0L));
        addCommonContext(contextData);

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_STEP_NAME_KEY, "complete");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, PREP_AND_INJECT_FORM);
        contextData.put(FORM_NAME_KEY, PREP_AND_INJECT_FORM);
        contextData.put(COMPONENT_TITLE_KEY, "completiontime");
        contextData.put(FORM_FIELD_NAME_KEY, "completiontime");
        contextData.put(FORM_FIELD_VALUE_KEY, completionTime + " min");

        StringBuilder sb = new StringBuilder();
        sb.append("completiontime:").append(completionTime).append(" min");
        if (section != null && (section.length() > 0)) {
            section.toLowerCase();
        }

        if (screenName != null && (screenName.length() > 0)) {
            screenName.toLowerCase();
            contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|" + PREP_AND_INJECT_FORM + "|confirmation screens");

        }

        if (injectionDate != null && !injectionDate.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, "loginjectiondate");
            contextData.put(FORM_FIELD_NAME_KEY, "loginjectiondate");
            contextData.put(FORM_FIELD_VALUE_KEY, injectionDate.toLowerCase());
            sb.append("|logininjectiondate:");
            sb.append(injectionDate.toLowerCase());
        }

        // Runs last, so when an injection time is given the single-field keys describe it.
        // Otherwise they describe the date, and without either, the completion time.
        if (injectionTime != null && !injectionTime.isEmpty()) {
            contextData.put(COMPONENT_TITLE_KEY, "loginjectiontime");
            contextData.put(FORM_FIELD_NAME_KEY, "loginjectiontime");
            contextData.put(FORM_FIELD_VALUE_KEY, injectionTime.toLowerCase());
            sb.append("|loginjectiontime:");
            sb.append(injectionTime.toLowerCase());
        }

        contextData.put(FORM_FIELD_VALUES_KEY, sb.toString());

        MobileCore.trackAction("prep and inject completion", contextData);
    }

    /**
     * Reports a prep-and-inject tap. A non-empty actionValue is lowercased into the component
     * title, field name and field value. The path runs prefix, section, subSection, screenName.
     */
    public void trackPrepAndInjectAction(final String actionValue, final String screenName, final String section, final String subSection) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);

        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(FORM_NAME_KEY, PREP_AND_INJECT_FORM);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, PREP_AND_INJECT_FORM);

        if (actionValue != null && (actionValue.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_NAME_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());
        }

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }

        MobileCore.trackAction("prep and inject action", contextData);
    }

    /**
     * Reports a profile form step under a fixed menu path, with the stage mapped to interaction
     * and link type. The action names the field as passed, and a non-empty actionValue is
     * lowercased as the field value.
     */
    public void trackProfileAction(final String stage, final String action, final String actionValue) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        if (stage != null && (stage.length() > 0)) {
            contextData.put(FORM_STEP_NAME_KEY, stage);
        }
        if (stage != null && !stage.isEmpty() && START_STAGE.equalsIgnoreCase(stage)) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        } else if (stage != null && !stage.isEmpty() && ("complete".equalsIgnoreCase(stage) || "complete".equalsIgnoreCase(stage))) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);
        } else {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, "profile");
        contextData.put(FORM_NAME_KEY, "profile");

        if (action != null && (action.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, action);
            contextData.put(FORM_FIELD_NAME_KEY, action);
        }

        if (actionValue != null && (actionValue.length() > 0)) {
            contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());
        }

        contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|more|menu|profile");
        MobileCore.trackAction("your profile", contextData);
    }


    /**
     * Reports a password-reset form step with fixed field keys. Only the stage varies; it drives
     * the step name and the interaction and link type.
     */
    public void trackPasswordReset(final String stage) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(FORM_TYPE_KEY, "password reset");
        contextData.put(FORM_NAME_KEY, "password reset");
        if (stage != null && (stage.length() > 0)) {
            contextData.put(FORM_STEP_NAME_KEY, stage);
        }
        if (stage != null && !stage.isEmpty() && START_STAGE.equalsIgnoreCase(stage)) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INITIATION_VALUE);
        } else if (stage != null && !stage.isEmpty() && ("complete".equalsIgnoreCase(stage) || "complete".equalsIgnoreCase(stage))) {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);
        } else {
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        }

        contextData.put(COMPONENT_TITLE_KEY, "password reset");
        contextData.put(FORM_FIELD_NAME_KEY, "password reset");
        contextData.put(FORM_FIELD_VALUE_KEY, "password reset");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        MobileCore.trackAction("password reset", contextData);

    }

    /**
     * Reports a home-screen tap under the resources-and-savings form names and a fixed home-screen
     * path. An empty actionValue leaves the field keys unset.
     */
    public void trackHomeScreen(final String actionValue) {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(FORM_TYPE_KEY, RESOURCES_AND_SAVINGS_SECTION);
        contextData.put(FORM_NAME_KEY, RESOURCES_AND_SAVINGS_SECTION);
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(PAGE_NAME_CAPITALIZED_KEY, "home screen");
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        if (actionValue != null && (actionValue.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_NAME_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());
        }
        contextData.put(CONCAT_PAGE_NAME_KEY, "humira-app|br|cross|cross|resources and savings|home screen");

        MobileCore.trackAction(RESOURCES_AND_SAVINGS_SECTION, contextData);

    }

    /**
     * Sends a page view through trackState, using the full lowercased path as the state name
     * rather than the screen name. Base keys are written inline as in trackScreenView, but without
     * the logged-in user type or the page-name key. It sends even when screenName is empty, with
     * the section path as state name and no concat page name.
     */
    public void trackScreenState(final String screenName, final String section, final String subSection) {

        Map<String, String> contextData = new HashMap<>();

        StringBuilder sb = new StringBuilder();

        contextData.put("digitalData.page.attributes.country", "us");
        contextData.put("digitalData.page.attributes.language", "en-us");
        contextData.put("digitalData.page.pageInfo.prefix", "humira-app");
        contextData.put("digitalData.page.site.abrv", "br");
        contextData.put("digitalData.page.product.franchise", "cross");
        contextData.put("digitalData.page.product.indication", "cross");
        contextData.put("digitalData.page.attributes.type", "patient services");
        contextData.put("digitalData.page.product.division", "immunology");
        contextData.put("digitalData.page.product.name", "adalimumab");
        contextData.put("digitalData.page.product.brand", "humira");
        contextData.put("digitalData.page.site.type", "branded");
        contextData.put("digitalData.page.attributes.template", "app");
        contextData.put("digitalData.page.attributes.version", "19.0");
        contextData.put("digitalData.page.attributes.promoMatsNumber", getPromoMatsNumber());
        if (com.dorviza.risa.utils.AnalyticsTracker.getUuid() != null) {
            contextData.put("digitalData.user[0].profile[0].id.uuid", com.dorviza.risa.utils.AnalyticsTracker.getUuid());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getCrmId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.crmID", com.dorviza.risa.utils.AnalyticsTracker.getCrmId());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getTransId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.transID", com.dorviza.risa.utils.AnalyticsTracker.getTransId());
        }
        if (com.dorviza.risa.utils.AnalyticsTracker.getMcId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.adobeID", com.dorviza.risa.utils.AnalyticsTracker.getMcId());
        }
        contextData.put("digitalData.user.profile.id.deviceID", com.dorviza.risa.utils.AnalyticsTracker.getDeviceId());
        addMarketAccessData(contextData);

        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            contextData.put(PRIMARY_CATEGORY_KEY, section.toLowerCase());
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            contextData.put(SUB_CATEGORY1_KEY, subSection.toLowerCase());
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }

        if (screenName != null && (screenName.length() > 0)) {
            sb.append("|");
            sb.append(screenName.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, sb.toString());
        }

        // Example: section "Calendar", subSection null and screenName "Week" give state name
        // <prefix>|calendar|week, which also goes into the concat page name.
        MobileCore.trackState(sb.toString(), contextData);


    }

    /**
     * Reports symptom-journal completion with the minutes since the stored symptom_log_start_time,
     * truncated as in appendCompletionTime. It adds no path or page name.
     */
    public void trackSymptomJournalComplete() {
        Map<String, String> contextData = new HashMap<>();
        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_STEP_NAME_KEY, "complete");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_SUBMISSION);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_SUBMISSION);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        contextData.put(FORM_TYPE_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(FORM_NAME_KEY, SYMPTOM_NOTE_FORM);
        contextData.put(COMPONENT_TITLE_KEY, "completiontime");
        contextData.put(FORM_FIELD_NAME_KEY, "completiontime");
        long completionTime = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()
                - EncryptedPrefsManager.getInstance().getLongObject("symptom_log_start_time", 0L));
        contextData.put(FORM_FIELD_VALUE_KEY, completionTime + " min");

        MobileCore.trackAction("symptom journal¸", contextData);

    }

    /**
     * Reports the completed account setup using the saved therapy values. Nothing is sent unless
     * TherapyState and the app session both exist; ViewState itself is assumed non-null. Device
     * and frequency are looked up by id with AppUtils.findCodeNameById. The next dose date and the
     * convenient time are formatted without a check.
     */
    public void trackSetupComplete(final Context context) {

        if (TherapyState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
            Map<String, String> contextData = new HashMap<>();

            String lastInjection;
            String device = AppUtils.findCodeNameById(TherapyState.getInstance().getInjectionMethod());
            String howOften = AppUtils.findCodeNameById(TherapyState.getInstance().getFrequency());
            String besttime;
            String nextInjection;

            addCommonContext(contextData);
            contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
            contextData.put(FORM_STEP_NAME_KEY, "complete");
            contextData.put(FORM_TYPE_KEY, "account setup");
            contextData.put(FORM_NAME_KEY, "account setup");

            contextData.put(COMPONENT_TITLE_KEY, "device");
            contextData.put(FORM_FIELD_NAME_KEY, "device");
            contextData.put(FORM_FIELD_VALUE_KEY, device);

            // A last dose date of zero or less counts as missing and becomes NO_VALUE in the
            // field-values string; the single-field keys are not updated for this step.
            if (TherapyState.getInstance().getLastDoseDate() > 0) {
                lastInjection = AppUtils.formatMillis(TherapyState.getInstance().getLastDoseDate(), "MM/dd/yyyy");
                contextData.put(COMPONENT_TITLE_KEY, "lastinjection");
                contextData.put(FORM_FIELD_NAME_KEY, "lastinjection");
                contextData.put(FORM_FIELD_VALUE_KEY, lastInjection);
            } else {
                lastInjection = NO_VALUE;
            }

            contextData.put(COMPONENT_TITLE_KEY, "howoften");
            contextData.put(FORM_FIELD_NAME_KEY, "howoften");
            contextData.put(FORM_FIELD_VALUE_KEY, howOften);

            nextInjection = AppUtils.formatMillis(TherapyState.getInstance().getNextDoseDate(), "MM/dd/yyyy");
            contextData.put(COMPONENT_TITLE_KEY, "nextinjection");
            contextData.put(FORM_FIELD_NAME_KEY, "nextinjection");
            contextData.put(FORM_FIELD_VALUE_KEY, nextInjection);

            besttime = AppUtils.formatTimeFor(TherapyState.getInstance().getConvenientTime(), context);
            contextData.put(COMPONENT_TITLE_KEY, "besttime");
            contextData.put(FORM_FIELD_NAME_KEY, "besttime");
            contextData.put(FORM_FIELD_VALUE_KEY, besttime);

            // The joined string lists all five fields in a fixed order, for example
            // device:<device>|lastinjection:no-value|howoften:<frequency>|nextinjection:<date>|besttime:<time>.
            // The single-field keys above end up describing besttime, the last one written.
            contextData.put(FORM_FIELD_VALUES_KEY, "device:" + device + "|lastinjection:" + lastInjection
                    + "|howoften:" + howOften + "|nextinjection:" + nextInjection + "|besttime:" + besttime);
            MobileCore.trackAction("setup complete", contextData);

        }
    }

    /**
     * Reports a generic app interaction under fixed interaction form names. An empty actionValue
     * leaves the field keys unset.
     */
    public void trackAppInteraction(final String actionValue) {
        Map<String, String> contextData = new HashMap<>();

        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(FORM_TYPE_KEY, "interaction");
        contextData.put(FORM_NAME_KEY, "interaction");
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        if (actionValue != null && (actionValue.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_NAME_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());
        }

        MobileCore.trackAction("app interactions", contextData);

    }

    /**
     * Variant of trackAppInteraction in which stage acts as the screen: it fills page name, form
     * type and form name and ends the path. The stage is not mapped to an interaction type, which
     * stays form-interaction.
     */
    public void trackAppInteractionWithStage(final String actionValue, final String stage,
                                             final String section, final String subSection) {
        Map<String, String> contextData = new HashMap<>();

        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");

        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);

        if (stage != null && !stage.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, stage);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);
        if (actionValue != null && (actionValue.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_NAME_KEY, actionValue.toLowerCase());
            contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());
        }

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");

        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (subSection != null && (subSection.length() > 0)) {
            sb.append("|");
            sb.append(subSection.toLowerCase());
        }

        if (stage != null && (stage.length() > 0)) {
            StringBuilder paths = sb.append("|").append(stage.toLowerCase());
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
            contextData.put(FORM_TYPE_KEY, stage);
            contextData.put(FORM_NAME_KEY, stage);
        }

        MobileCore.trackAction("app interactions", contextData);
    }

    /**
     * Reports an injection-training video event. Only stage "start" adds the MVA tier, type and
     * category; the match is case-insensitive, and null does not match. The component title sent
     * is injection training, from the later put. The path runs prefix, section, screenName.
     */
    public void trackInjectionTrainingVideo(final String videoName, final String stage, final String screenName, final String section) {
        Map<String, String> contextData = new HashMap<>();

        addCommonContext(contextData);
        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");
        contextData.put(COMPONENT_TITLE_KEY, "injection training video");
        contextData.put(LINK_DISPLAY_TITLE_KEY, "play");
        if ("start".equalsIgnoreCase(stage)) {
            contextData.put(MVA_TIER_KEY, "primary");
            contextData.put(MVA_TYPE_KEY, "video");
            contextData.put(MVA_CATEGORY_KEY, "injection training");
        }
        contextData.put(FORM_TYPE_KEY, "injection training");
        contextData.put(FORM_NAME_KEY, "injection training");
        contextData.put(COMPONENT_TITLE_KEY, "injection training");
        contextData.put(FORM_FIELD_NAME_KEY, "injection training");
        contextData.put(FORM_FIELD_VALUE_KEY, "injection training");
        contextData.put(FORM_STEP_NAME_KEY, "interaction");
        contextData.put(INTERACTION_TYPE_KEY_COPY, "video");
        contextData.put(LINK_TYPE_KEY_COPY, "video-interaction");

        if (stage != null && !stage.isEmpty()) {
            contextData.put("digitalData.page.video.stage", stage);
        }
        if (videoName != null && (videoName.length() > 0)) {
            contextData.put("digitalData.page.video.name", videoName);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("humira-app|br|cross|cross");
        if (section != null && (section.length() > 0)) {
            sb.append("|");
            sb.append(section.toLowerCase());
        }
        if (screenName != null && (screenName.length() > 0)) {
            StringBuilder paths = sb.append("|").append(screenName.toLowerCase());
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
            contextData.put(CONCAT_PAGE_NAME_KEY, paths.toString());
        }

        MobileCore.trackAction("injection training", contextData);

    }

    /**
     * Reports an action whose name is supplied separately as tractActionValue. Step name and
     * interaction and link type are added only when actionKey is non-empty. The concat page name
     * is just the lowercased screenName, with no prefix.
     */
    public void trackActionEvent(final String actionKey, final String actionValue, final String tractActionValue, final String screenName) {
        Map<String, String> contextData = new HashMap<>();

        addCommonContext(contextData);

        contextData.put(COMPONENT_TYPE_KEY_COPY, "content");

        if (actionKey != null && (actionKey.length() > 0)) {
            contextData.put(FORM_STEP_NAME_KEY, "interaction");
            contextData.put(INTERACTION_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
            contextData.put(LINK_TYPE_KEY_COPY, FORM_INTERACTION_VALUE);
        }

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(PAGE_NAME_CAPITALIZED_KEY, screenName);
            contextData.put(FORM_TYPE_KEY, screenName);
            contextData.put(FORM_NAME_KEY, screenName);
        }

        contextData.put(COMPONENT_TYPE_KEY_COPY, FORM_COMPONENT_TYPE);

        if (actionKey != null && (actionKey.length() > 0)) {
            contextData.put(COMPONENT_TITLE_KEY, actionKey.toLowerCase());
            contextData.put(FORM_FIELD_NAME_KEY, actionKey.toLowerCase());
        }

        if (actionValue != null && (actionValue.length() > 0)) {
            contextData.put(FORM_FIELD_VALUE_KEY, actionValue.toLowerCase());
        }

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(CONCAT_PAGE_NAME_KEY, screenName.toLowerCase());
        }

        MobileCore.trackAction(tractActionValue, contextData);
    }


}
