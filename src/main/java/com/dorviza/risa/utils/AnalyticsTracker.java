/*
 * Builds maps of dotted digitalData context keys and hands them to the MobileCore analytics calls,
 * either as page states through trackState or as actions through trackAction. Each public track
 * method first stamps shared keys from one of three private context helpers: fixed site, locale
 * and brand values, plus whatever user identifiers are known. It then adds its own page path,
 * category, link, form or media keys. Identifiers live in static fields that getters fill lazily
 * from encrypted preferences; when the uuid or mcid is missing, refreshIdentifiers asks MobileCore
 * for its SDK identities and handleIdentityResponse writes them back to preferences. The device id
 * comes from an advertising-id lookup that fetchAdvertisingId runs on a background thread, and it
 * reads as an empty string until that lookup stores one.
 */
package com.dorviza.risa.utils;

import android.app.Activity;

import app.users.UserIdentifier;
import app.users.UserIdsWrapper;
import app.users.UserListResponse;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.adobe.marketing.mobile.MobileCore;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import app.util3.Logger;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Every member is static, so the class is used without instances; each track call builds its own
 * HashMap, while the cached identifier fields below are shared by all calls.
 */
public class AnalyticsTracker {

    /**
     * Context-data key names are sent exactly as written; each track method puts only the keys it
     * needs, so a key a method never puts is simply absent from that event's map.
     */
    private static final String projectCodeKey = "digitalData.page.attributes.promoMatsNumber";
    private static final String countryKey = "digitalData.page.attributes.country";
    private static final String languageKey = "digitalData.page.attributes.language";
    private static final String prefixKey = "digitalData.page.pageInfo.prefix";
    private static final String deviceIdKey = "digitalData.user.profile.id.deviceID";
    private static final String siteKey = "digitalData.page.site.abrv";
    private static final String franchiseKey = "digitalData.page.product.franchise";
    private static final String indicationKey = "digitalData.page.product.indication";
    private static final String templateKey = "digitalData.page.attributes.template";
    private static final String versionKey = "digitalData.page.attributes.version";
    private static final String moleculeKey = "digitalData.page.product.name";
    private static final String brandKey = "digitalData.page.product.brand";
    private static final String pageTypeKey = "digitalData.page.attributes.type";
    private static final String siteTypeKey = "digitalData.page.site.type";
    /**
     * The context helpers fill this key with "loggedin" or "generic" from the stored login flag;
     * trackLoginError reports the caller's patient status under the separate attributes.status key
     * instead.
     */
    private static final String patientStatusKey = "digitalData.user[0].profile[0].attributes.type";
    private static final String divisionKey = "digitalData.page.product.division";
    private static final String primaryKey = "digitalData.page.category.primaryCategory";
    private static final String subCategoryKey1 = "digitalData.page.category.subCategory1";
    private static final String subCategoryKey2 = "digitalData.page.category.subCategory2";
    private static final String subCategoryKey3 = "digitalData.page.category.subCategory3";
    private static final String displayTitleKey = "digitalData.page.link.displayTitle";
    private static final String pageNameKey = "digitalData.page.pageInfo.pageName";
    private static final String concatPageNameKey = "digitalData.page.pageInfo.concatPageName";
    /**
     * This key differs from pageNameKey only by the capital P, so a map can carry both as distinct
     * entries. Page and link methods put the lowercased name under pageNameKey, while media and
     * form methods put the caller's screen name unchanged under this one.
     */
    private static final String pageNameKey2 = "digitalData.page.pageInfo.PageName";
    private static final String linkTypeKey = "digitalData.page.link.type";
    private static final String linkNameKey = "digitalData.page.link.name";
    private static final String interactionTypeKey = "digitalData.page.interaction.type";
    private static final String interactionNameKey = "digitalData.page.interaction.name";
    private static final String componentTypeKey = "digitalData.page.component.type";
    private static final String componentTitleKey = "digitalData.page.component.title";
    private static final String formTypeKey = "digitalData.page.form.type";
    private static final String formNameKey = "digitalData.page.form.name";
    private static final String formStepNameKey = "digitalData.page.form.stepName";

    /**
     * The context helpers put these only when the matching getter returns non-null, so a user with
     * no stored id sends no entry rather than an empty one.
     */
    private static final String uuidKey = "digitalData.user[0].profile[0].id.uuid";
    private static final String crmIdKey = "digitalData.user[0].profile[0].id.crmID";
    private static final String transIdKey = "digitalData.user[0].profile[0].id.transID";


    /**
     * These are the media keys. Every method that fills them from caller values lowercases the
     * value first, except trackVideoStart, which writes fixed values and passes the caller's
     * category through unchanged.
     */
    private static final String mvaTypeKey = "digitalData.page.mva.type";
    private static final String mvaCategoryKey = "digitalData.page.mva.category";
    private static final String mvaTierKey = "digitalData.page.mva.tier";
    private static final String mvaNameKey = "digitalData.page.mva.name";

    private static final String formFieldNameKey = "digitalData.page.form.fieldName";
    private static final String formFieldValueKey = "digitalData.page.form.fieldValue";
    /**
     * The form-step methods put their metadata argument here, and the form-link and form-event
     * methods put formNameUrl here; neither is lowercased.
     */
    private static final String formFieldValueNamesKey = "digitalData.page.form.fieldValues";
    private static final String formCategoryKey ="digitalData.page.form.category";
    private static final String formSubCategoryKey ="digitalData.page.form.subCategory";

    /**
     * These are the preference keys under which EncryptedPrefsManager stores the identifiers; the
     * setters and handleIdentityResponse write them, and the getters read them back.
     */
    private static final String uuidTag = "tag_uuid";
    private static final String mcIdTag = "tag_mcid";
    private static final String crmIdTag = "tag_crmid";
    private static final String transIdTag = "tag_transid";

    /**
     * These are lazily filled caches: each getter leaves its field null until a preference read or
     * config lookup returns a value, and once the field is non-null it is returned for the rest of
     * the process without reading storage again. deviceId differs: only retrieveAdvertisingId
     * assigns it.
     */
    private static String promoMatsNumber;
    private static String deviceId;
    private static String uuid;
    private static String crmId;
    private static String transId;
    private static String mcId;

    /**
     * These values go into both the interaction-type and link-type keys. The form-step methods
     * pick one of the first three by step name, and the form-link and form-event methods put
     * formType as the interaction type.
     */
    private static final String formInitiationType = "form-initiation";
    private static final String formInteractionType = "form-interaction";
    private static final String formSubmissionType = "form-submission";
    private static final String formType = "form";
//  --------------------PAGE--------------------

    /**
     * Track cross-brand page view.
     *
     * @param pageName screen name
     * @param prop1    primary category
     * @param prop2    sub category 1
     * @param prop3    sub category 2
     */
    public static void trackCrossPage(final String pageName,
                                      final String prop1,
                                      final String prop2,
                                      final String prop3) {
        // Each flag records that its level fell back to pageName; once a level has fallen back,
        // deeper levels may no longer take pageName, so the page name lands on at most one
        // category level.
        boolean primaryNotSet = false;
        boolean subCat1NotSet = false;
        boolean subCat2NotSet = false;

        // A fresh map and builder are made per call. The builder is appended in place, so the
        // toString at the send step returns the whole accumulated path.
        final Map<String, String> contextData = new HashMap<>();
        final StringBuilder pageTrackName = new StringBuilder();

        // Shared keys go in first; none of the category or page-name keys put below is among them,
        // so the order causes no overwrites.
        putCrossContext(contextData);

        final String crossPrefix = "cross";
        final String site = "br";
        final String brand = "cross";
        // The path starts with the fixed head "cross|br|cross|cross"; each given prop then adds
        // one lowercased segment, and pageName closes the path.
        pageTrackName.append(crossPrefix).append("|").append(site).append("|").append(brand).append("|").append(brand);

        // A prop counts as given only when it is non-null and non-empty; a given prop is
        // lowercased both in the map and in the path. Example: pageName "Home", prop1 "Dashboard",
        // prop2 null, prop3 null gives primary "dashboard", subCategory1 "Home" and a path ending
        // in "|dashboard|home".
        if (prop1 != null && !prop1.isEmpty()) {
            contextData.put(primaryKey, prop1.toLowerCase());
            pageTrackName.append("|").append(prop1.toLowerCase());
            primaryNotSet = false;
        } else {
            // The fallback stores pageName as passed, not lowercased, and adds no path segment; a
            // null pageName becomes a null map value, which HashMap accepts.
            contextData.put(primaryKey, pageName);
            primaryNotSet = true;
        }

        if (prop2 != null && !prop2.isEmpty()) {
            contextData.put(subCategoryKey1, prop2.toLowerCase());
            pageTrackName.append("|").append(prop2.toLowerCase());
            subCat1NotSet = false;
        } else if (!primaryNotSet) {
            contextData.put(subCategoryKey1, pageName);
            subCat1NotSet = true;
        }

        // A given prop3 is still recorded after an earlier fallback. For example, prop1 "A", prop2
        // empty and prop3 "C" put pageName in subCategory1 and "c" in subCategory2, and the path
        // ends "|a|c|" plus the page name.
        if (prop3 != null && !prop3.isEmpty()) {
            contextData.put(subCategoryKey2, prop3.toLowerCase());
            pageTrackName.append("|").append(prop3.toLowerCase());
            subCat2NotSet = false;
        } else if (!primaryNotSet && !subCat1NotSet) {
            contextData.put(subCategoryKey2, pageName);
            subCat2NotSet = true;
        }

        // This is reached only when all three props were given, because an empty one either sets
        // its flag or leaves primaryNotSet true; pageName then goes to the fourth level,
        // unlowercased.
        if (!primaryNotSet && !subCat1NotSet && !subCat2NotSet) {
            contextData.put(subCategoryKey3, pageName);
        }

        // Nothing is sent for a null or empty pageName, even though the map has been built. The
        // state name handed to trackState keeps the caller's casing, while the page-name key gets
        // the lowercased form.
        if (pageName != null && !pageName.isEmpty()) {
            contextData.put(
                    concatPageNameKey,
                    pageTrackName
                            .append("|")
                            .append(pageName.toLowerCase())
                            .toString()
            );
            contextData.put(pageNameKey, pageName.toLowerCase());

            MobileCore.trackState(pageName, contextData);
        }
    }


    /**
     * Track RISA page view with the branded context.
     *
     * @param pageName screen name
     * @param prop1    primary category
     * @param prop2    sub category 1
     * @param prop3    sub category 2
     */
    public static void trackRisaCategoryPage(final String pageName,
                                      final String prop1,
                                      final String prop2,
                                      final String prop3) {
        // The category fallback and path rules are the same as in trackCrossPage; this method
        // differs only in using the putRisaBrandedContext keys and the "risa-app" path head.
        boolean primaryNotSet = false;
        boolean subCat1NotSet = false;
        boolean subCat2NotSet = false;

        final Map<String, String> contextData = new HashMap<>();
        final StringBuilder pageTrackName = new StringBuilder();

        // putRisaBrandedContext puts the same keys and values as putRisaContext, so for equal
        // arguments this method sends the same map and state name as trackRisaPage.
        putRisaBrandedContext(contextData);

        final String risaPrefix = "risa-app";
        final String site = "br";
        final String brand = "cross";
        pageTrackName.append(risaPrefix).append("|").append(site).append("|").append(brand).append("|").append(brand);

        if (prop1 != null && !prop1.isEmpty()) {
            contextData.put(primaryKey, prop1.toLowerCase());
            pageTrackName.append("|").append(prop1.toLowerCase());
            primaryNotSet = false;
        } else {
            contextData.put(primaryKey, pageName);
            primaryNotSet = true;
        }

        if (prop2 != null && !prop2.isEmpty()) {
            contextData.put(subCategoryKey1, prop2.toLowerCase());
            pageTrackName.append("|").append(prop2.toLowerCase());
            subCat1NotSet = false;
        } else if (!primaryNotSet) {
            contextData.put(subCategoryKey1, pageName);
            subCat1NotSet = true;
        }

        if (prop3 != null && !prop3.isEmpty()) {
            contextData.put(subCategoryKey2, prop3.toLowerCase());
            pageTrackName.append("|").append(prop3.toLowerCase());
            subCat2NotSet = false;
        } else if (!primaryNotSet && !subCat1NotSet) {
            contextData.put(subCategoryKey2, pageName);
            subCat2NotSet = true;
        }

        if (!primaryNotSet && !subCat1NotSet && !subCat2NotSet) {
            contextData.put(subCategoryKey3, pageName);
        }

        if (pageName != null && !pageName.isEmpty()) {
            contextData.put(
                    concatPageNameKey,
                    pageTrackName
                            .append("|")
                            .append(pageName.toLowerCase())
                            .toString()
            );
            contextData.put(pageNameKey, pageName.toLowerCase());

            // As in the other page methods, only a non-empty pageName leads to a trackState call.
            MobileCore.trackState(pageName, contextData);
        }
    }


    /**
     * Track RISA page view.
     *
     * @param pageName screen name
     * @param prop1    primary category
     * @param prop2    sub category 1
     * @param prop3    sub category 2
     */
        public static void trackRisaPage(final String pageName,
                                      final String prop1,
                                      final String prop2,
                                      final String prop3) {
        // The fallback rules are the same as in trackCrossPage, with putRisaContext supplying the
        // shared keys; the head written below reads "risa-app|br|cross|cross", because the final
        // literal equals the brand value.
        boolean primaryNotSet = false;
        boolean subCat1NotSet = false;
        boolean subCat2NotSet = false;

        final Map<String, String> contextData = new HashMap<>();
        final StringBuilder pageTrackName = new StringBuilder();

        putRisaContext(contextData);

        final String risaPrefix = "risa-app";
        final String site = "br";
        final String brand = "cross";
        pageTrackName.append(risaPrefix).append("|").append(site).append("|").append(brand).append("|").append("cross");

        if (prop1 != null && !prop1.isEmpty()) {
            contextData.put(primaryKey, prop1.toLowerCase());
            pageTrackName.append("|").append(prop1.toLowerCase());
            primaryNotSet = false;
        } else {
            contextData.put(primaryKey, pageName);
            primaryNotSet = true;
        }

        if (prop2 != null && !prop2.isEmpty()) {
            contextData.put(subCategoryKey1, prop2.toLowerCase());
            pageTrackName.append("|").append(prop2.toLowerCase());
            subCat1NotSet = false;
        } else if (!primaryNotSet) {
            contextData.put(subCategoryKey1, pageName);
            subCat1NotSet = true;
        }

        if (prop3 != null && !prop3.isEmpty()) {
            contextData.put(subCategoryKey2, prop3.toLowerCase());
            pageTrackName.append("|").append(prop3.toLowerCase());
            subCat2NotSet = false;
        } else if (!primaryNotSet && !subCat1NotSet) {
            contextData.put(subCategoryKey2, pageName);
            subCat2NotSet = true;
        }

        if (!primaryNotSet && !subCat1NotSet && !subCat2NotSet) {
            contextData.put(subCategoryKey3, pageName);
        }

        if (pageName != null && !pageName.isEmpty()) {
            contextData.put(
                    concatPageNameKey,
                    pageTrackName
                            .append("|")
                            .append(pageName.toLowerCase())
                            .toString()
            );
            contextData.put(pageNameKey, pageName.toLowerCase());

            MobileCore.trackState(pageName, contextData);
        }
    }

    /**
     * Track RISA link interactions.
     *
     * @param pageName           The name of the page where the tracking is occurring
     * @param primaryCategory    The main category or section of the page
     * @param navigationLocation The specific location or section of navigation within the page
     * @param interactionLevel   The level of interaction or specific area of focus on the page
     * @param pageAction         The action performed by the user, such as a click or selection
     * @param formName           The form name, if any
     * @param stepName           The form step name, if any
     */
    public static void trackLinkInteraction(final String pageName,
                                            final String primaryCategory,
                                            final String navigationLocation,
                                            final String interactionLevel,
                                            final String pageAction,
                                            final String formName,
                                            final String stepName) {

        // Path segments come from the category, location and level arguments in that order, then
        // the page name. Each is lowercased and skipped when null or empty, so no empty segment
        // appears between pipes.
        final Map<String, String> contextData = new HashMap<>();
        final StringBuilder pageTrackName = new StringBuilder();
        putRisaContext(contextData);
        // The component, interaction and link types are fixed to "content", "link" and "internal"
        // for this event.
        contextData.put(componentTypeKey, "content");
        contextData.put(interactionTypeKey, "link");
        contextData.put(linkTypeKey, "internal");
        final String risaPrefix = "risa-app";
        final String site = "br";
        final String brand = "cross";
        pageTrackName.append(risaPrefix).append("|").append(site).append("|").append(brand).append("|").append(brand);

        // Example: primaryCategory "Dashboard", navigationLocation null, interactionLevel "Tile"
        // and pageName "Home" give the path "risa-app|br|cross|cross|dashboard|tile|home".
        if (primaryCategory != null && !primaryCategory.isEmpty()) {
            pageTrackName.append("|").append(primaryCategory.toLowerCase());
        }
        if (navigationLocation != null && !navigationLocation.isEmpty()) {
            pageTrackName.append("|").append(navigationLocation.toLowerCase());
        }
        if (interactionLevel != null && !interactionLevel.isEmpty()) {
            pageTrackName.append("|").append(interactionLevel.toLowerCase());
        }
        // The concatenated page name is captured with toString before the action is appended to
        // the same builder; appending the action first would leak it into the page-name value.
        if (pageName != null && !pageName.isEmpty()) {
            pageTrackName.append("|").append(pageName.toLowerCase());
            contextData.put(concatPageNameKey, pageTrackName.toString());
            contextData.put(pageNameKey, pageName.toLowerCase());
        }
        // Form name and step name are stored as passed, not lowercased; of the link trackers, only
        // this one carries form keys.
        if (formName != null && !formName.isEmpty()) {
            contextData.put(formNameKey, formName);
        }
        if (stepName != null && !stepName.isEmpty()) {
            contextData.put(formStepNameKey, stepName);
        }

        // The interaction name is the path plus "||" and the lowercased action, for example
        // "risa-app|br|cross|cross|dashboard|tile|home||open card". With an empty pageName it is
        // built on the path without the page segment.
        if (pageAction != null && !pageAction.isEmpty()) {
            contextData.put(
                    interactionNameKey,
                    pageTrackName
                            .append("||")
                            .append(pageAction.toLowerCase())
                            .toString()
            );
            contextData.put(displayTitleKey, pageAction.toLowerCase());
            contextData.put(linkNameKey, pageAction.toLowerCase());
        }

        // Unlike the page methods, the action is sent whatever pageName holds, including null or
        // empty, and the action name keeps the caller's casing.
        MobileCore.trackAction(pageName, contextData);
    }


    /**
     * Track cross-brand link interactions.
     *
     * @param pageName           screen name
     * @param primaryCategory    section
     * @param navigationLocation sub section
     * @param interactionLevel   second sub section
     * @param pageAction         performed action
     */
    public static void trackCrossInteraction(final String pageName,
                                             final String primaryCategory,
                                             final String navigationLocation,
                                             final String interactionLevel,
                                             final String pageAction) {

        // This builds the same kind of link event as trackPageInteraction, with the same fixed
        // types, path and action rules, but over the cross context.
        final Map<String, String> contextData = new HashMap<>();
        final StringBuilder pageTrackName = new StringBuilder();

        putCrossContext(contextData);

        contextData.put(componentTypeKey, "content");
        contextData.put(interactionTypeKey, "link");
        contextData.put(linkTypeKey, "internal");

        // The variable named risaPrefix holds "cross" in this method, so each path here starts
        // "cross|br|cross|cross".
        final String risaPrefix = "cross";
        final String site = "br";
        final String brand = "cross";
        pageTrackName.append(risaPrefix).append("|").append(site).append("|").append(brand).append("|").append(brand);

        if (primaryCategory != null && !primaryCategory.isEmpty()) {
            pageTrackName.append("|").append(primaryCategory.toLowerCase());
        }
        if (navigationLocation != null && !navigationLocation.isEmpty()) {
            pageTrackName.append("|").append(navigationLocation.toLowerCase());
        }
        if (interactionLevel != null && !interactionLevel.isEmpty()) {
            pageTrackName.append("|").append(interactionLevel.toLowerCase());
        }
        if (pageName != null && !pageName.isEmpty()) {
            pageTrackName.append("|").append(pageName.toLowerCase());
            contextData.put(concatPageNameKey, pageTrackName.toString());
            contextData.put(pageNameKey, pageName.toLowerCase());
        }

        if (pageAction != null && !pageAction.isEmpty()) {
            contextData.put(
                    interactionNameKey,
                    pageTrackName
                            .append("||")
                            .append(pageAction.toLowerCase())
                            .toString()
            );
            contextData.put(displayTitleKey, pageAction.toLowerCase());
            contextData.put(linkNameKey, pageAction.toLowerCase());
        }
        // The action is sent whatever pageName holds.
        MobileCore.trackAction(pageName, contextData);
    }

    /**
     * Track link interactions with the humira-app prefix.
     *
     * @param pageName           screen name
     * @param primaryCategory    section
     * @param navigationLocation sub section
     * @param interactionLevel   second sub section
     * @param pageAction         performed action
     */
    public static void trackHumiraInteraction(final String pageName,
                                              final String primaryCategory,
                                              final String navigationLocation,
                                              final String interactionLevel,
                                              final String pageAction) {

        final Map<String, String> contextData = new HashMap<>();
        final StringBuilder pageTrackName = new StringBuilder();

        // No interaction type or link type is set here. The context comes from
        // AnalyticsTracker instead of the local helpers, and componentType is put first, so a
        // key of the same name written by addCommonContext would replace it.
        contextData.put(componentTypeKey, "content");

        com.dorviza.patientapp.utils.AnalyticsTracker.addCommonContext(contextData);

        // The path head uses this method's own app prefix in place of "risa-app", followed by
        // "|br|cross|cross"; segments and the "||" action suffix follow the same rules as the
        // other link trackers.
        final String risaPrefix = "humira-app";
        final String site = "br";
        final String brand = "cross";
        pageTrackName.append(risaPrefix).append("|").append(site).append("|").append(brand).append("|").append(brand);

        if (primaryCategory != null && !primaryCategory.isEmpty()) {
            pageTrackName.append("|").append(primaryCategory.toLowerCase());
        }
        if (navigationLocation != null && !navigationLocation.isEmpty()) {
            pageTrackName.append("|").append(navigationLocation.toLowerCase());
        }
        if (interactionLevel != null && !interactionLevel.isEmpty()) {
            pageTrackName.append("|").append(interactionLevel.toLowerCase());
        }
        if (pageName != null && !pageName.isEmpty()) {
            pageTrackName.append("|").append(pageName.toLowerCase());
            contextData.put(concatPageNameKey, pageTrackName.toString());
            contextData.put(pageNameKey, pageName.toLowerCase());
        }

        if (pageAction != null && !pageAction.isEmpty()) {
            contextData.put(
                    interactionNameKey,
                    pageTrackName
                            .append("||")
                            .append(pageAction.toLowerCase())
                            .toString()
            );
            contextData.put(displayTitleKey, pageAction.toLowerCase());
            contextData.put(linkNameKey, pageAction.toLowerCase());
        }
        MobileCore.trackAction(pageName, contextData);
    }


    /**
     * For the same arguments this sends the same map as trackPageInteraction, because
     * putRisaBrandedContext and putRisaContext put identical keys and values, and the fixed types,
     * path and action keys match.
     */
    public static void trackRisaInteraction(final String pageName,
                                             final String primaryCategory,
                                             final String navigationLocation,
                                             final String interactionLevel,
                                             final String pageAction) {

        final Map<String, String> contextData = new HashMap<>();
        final StringBuilder pageTrackName = new StringBuilder();

        putRisaBrandedContext(contextData);

        contextData.put(componentTypeKey, "content");
        contextData.put(interactionTypeKey, "link");
        contextData.put(linkTypeKey, "internal");

        final String risaPrefix = "risa-app";
        final String site = "br";
        final String brand = "cross";
        pageTrackName.append(risaPrefix).append("|").append(site).append("|").append(brand).append("|").append(brand);

        if (primaryCategory != null && !primaryCategory.isEmpty()) {
            pageTrackName.append("|").append(primaryCategory.toLowerCase());
        }
        if (navigationLocation != null && !navigationLocation.isEmpty()) {
            pageTrackName.append("|").append(navigationLocation.toLowerCase());
        }
        if (interactionLevel != null && !interactionLevel.isEmpty()) {
            pageTrackName.append("|").append(interactionLevel.toLowerCase());
        }
        if (pageName != null && !pageName.isEmpty()) {
            pageTrackName.append("|").append(pageName.toLowerCase());
            contextData.put(concatPageNameKey, pageTrackName.toString());
            contextData.put(pageNameKey, pageName.toLowerCase());
        }

        if (pageAction != null && !pageAction.isEmpty()) {
            contextData.put(
                    interactionNameKey,
                    pageTrackName
                            .append("||")
                            .append(pageAction.toLowerCase())
                            .toString()
            );
            contextData.put(displayTitleKey, pageAction.toLowerCase());
            contextData.put(linkNameKey, pageAction.toLowerCase());
        }
        MobileCore.trackAction(pageName, contextData);
    }


    public static void trackMvaInteraction(final String fullScreenName, final String screenName,
                                           final String interactionType, final String componentTitle,
                                           final String linkName, final String mvaType,
                                           final String mvaCategory, final String mvaTier) {
        // The shared context goes in first; the interaction, link and component type keys put
        // afterwards do not collide with it.
        final Map<String, String> contextData = new HashMap<>();
        putRisaContext(contextData);

        // Interaction type is optional here and stored as given, while link type is fixed to
        // "internal".
        if (interactionType != null && !interactionType.isEmpty()) {
            contextData.put(interactionTypeKey, interactionType);
        }
        contextData.put(linkTypeKey, "internal");

        // The screen name doubles as the video name key, whether or not the event concerns a
        // video.
        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(pageNameKey2, screenName);
            contextData.put("digitalData.page.video.name", screenName);
        }

        contextData.put(componentTypeKey, "content");

        if (componentTitle != null && !componentTitle.isEmpty()) {
            contextData.put(componentTitleKey, componentTitle);
        }

        // linkName fills the display title and link name unchanged. The values "play" and
        // "complete", compared without case, also add a video stage of "start" or "complete"; any
        // other link name adds no stage.
        if (linkName != null && !linkName.isEmpty()) {
            contextData.put(displayTitleKey, linkName);
            contextData.put(linkNameKey, linkName);

            if ("play".equalsIgnoreCase(linkName)) {
                contextData.put("digitalData.page.video.stage", "start");
            } else if ("complete".equalsIgnoreCase(linkName)) {
                contextData.put("digitalData.page.video.stage", "complete");
            }
        }

        if (mvaType != null && !mvaType.isEmpty()) {
            contextData.put(mvaTypeKey, mvaType.toLowerCase());
        }
        if (mvaCategory != null && !mvaCategory.isEmpty()) {
            contextData.put(mvaCategoryKey, mvaCategory.toLowerCase());
        }
        if (mvaTier != null && !mvaTier.isEmpty()) {
            contextData.put(mvaTierKey, mvaTier.toLowerCase());
        }

        // fullScreenName is taken as an already built path. The interaction name appends "||" and
        // the raw link name, for example "risa-app|br|cross|cross|learn||Play"; when linkName is
        // null, nothing follows the "||".
        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(concatPageNameKey, fullScreenName);
            contextData.put(interactionNameKey, fullScreenName + "||" + (linkName == null ? "" : linkName));
        }

        // Nothing is sent without a non-empty screenName, even though the map is already filled.
        if (screenName != null && !screenName.isEmpty()) {
            MobileCore.trackAction(screenName, contextData);
        }
    }

    public static void trackVideoStart(final String screenName, String stage, String prop3, String prop2, String mvaCategory) {
        final Map<String, String> contextData = new HashMap<>();
        putRisaContext(contextData);

        // Media tier, media type, interaction type and link type are fixed. mvaCategory falls back
        // to "video" when it is null or empty and is otherwise stored without lowercasing.
        contextData.put(componentTypeKey, "content");
        contextData.put(mvaTierKey, "primary");
        contextData.put(mvaTypeKey, "video");
        contextData.put(mvaCategoryKey, mvaCategory == null || mvaCategory.isEmpty() ? "video" : mvaCategory);
        contextData.put(interactionTypeKey, "video");
        contextData.put(linkTypeKey, "video-start");
        // The component title takes screenName even when it is null, whereas the video name key
        // below requires a non-empty screenName.
        contextData.put(componentTitleKey, screenName);

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put("digitalData.page.video.name", screenName);
        }

        final StringBuilder pageTrackName = new StringBuilder();
        // Segments follow the argument names, prop2 before prop3, although prop3 comes first in
        // the parameter list.
        pageTrackName.append("risa-app|br|cross|cross");

        if (prop2 != null && !prop2.isEmpty()) {
            pageTrackName.append("|").append(prop2.toLowerCase());
        }
        // Every page-name and link key here depends on prop3. Example: screenName "Intro", stage
        // "play", prop3 "Videos" and prop2 "Learn" give the path
        // "risa-app|br|cross|cross|learn|videos" and the interaction name
        // "risa-app|br|cross|cross|learn|videos||Videos: play"; prop3 keeps its casing after the
        // "||".
        if (prop3 != null && !prop3.isEmpty()) {
            pageTrackName.append("|").append(prop3.toLowerCase());
            contextData.put(pageNameKey2, prop3);
            contextData.put(concatPageNameKey, pageTrackName.toString());
            contextData.put(interactionNameKey, pageTrackName + "||" + prop3 + ": " + stage);
            contextData.put(displayTitleKey, stage);
            contextData.put(linkNameKey, stage);
        }
        // The action is sent under screenName whatever its value, even when prop3 was empty and no
        // page keys were added.
        MobileCore.trackAction(screenName, contextData);
    }

    /*FORM*/

    public static void trackFormStep(final String fullScreenName, final String screenName,
                                     final String type, final String stepName, final String interactionName,
                                     final String linkName, final String metadata) {
        final Map<String, String> contextData = new HashMap<>();
        contextData.put(componentTypeKey, "form");
        putRisaContext(contextData);

        // The form type argument fills both the form type key and the form name key.
        if (type != null && !type.isEmpty()) {
            contextData.put(formTypeKey, type);
            contextData.put(formNameKey, type);
        }
        if (stepName != null && !stepName.isEmpty()) {
            contextData.put(formStepNameKey, stepName);

        }

        // Step names are matched by lowercased substring, with "start" checked first. "Start Form"
        // gives form-initiation, "Complete" gives form-submission, and "restart complete" gives
        // form-initiation because it contains "start". A null, empty or other step gives
        // form-interaction. The chosen value goes into both the interaction type and the link
        // type.
        if (stepName != null && !stepName.isEmpty() && stepName.toLowerCase().contains("start")) {
            contextData.put(interactionTypeKey, formInitiationType);
            contextData.put(linkTypeKey, formInitiationType);
        } else if (stepName != null && !stepName.isEmpty() && (stepName.toLowerCase().contains("complete") || stepName.toLowerCase().contains("complete"))) {
            contextData.put(interactionTypeKey, formSubmissionType);
            contextData.put(linkTypeKey, formSubmissionType);
        } else {
            contextData.put(interactionTypeKey, formInteractionType);
            contextData.put(linkTypeKey, formInteractionType);
        }

        // The screen name goes to the capital-P page-name key unchanged.
        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(pageNameKey2, screenName);
        }
        contextData.put(componentTypeKey, "form");
        // interactionName names the form field and also becomes the component title, linkName is
        // the field value, and metadata fills the field-values key; none of them is lowercased.
        if (interactionName != null && !interactionName.isEmpty()) {
            contextData.put(formFieldNameKey, interactionName);
            contextData.put(componentTitleKey, interactionName);
        }
        if (linkName != null && !linkName.isEmpty()) {
            contextData.put(formFieldValueKey, linkName);
        }

        if (metadata != null && !metadata.isEmpty()) {
            contextData.put(formFieldValueNamesKey, metadata);
        }

        // fullScreenName is taken as a ready-made path; it is neither rebuilt nor lowercased.
        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(concatPageNameKey, fullScreenName);
        }

        // Nothing is sent without a non-empty screenName, which is also the action name.
        if (screenName != null && !screenName.isEmpty()) {
            MobileCore.trackAction(screenName, contextData);
        }
    }

    public static void trackFormStepWithMva(final String fullScreenName, final String screenName,
                                            final String type, final String stepName, final String interactionName,
                                            final String linkName, final String metadata,
                                            final String mvaType, final String mvaCategory,
                                            final String mvaTier) {
        // This uses the same keys and step classification as trackFormStep, and adds the three
        // media keys, each lowercased and each only when non-empty.
        final Map<String, String> contextData = new HashMap<>();
        contextData.put(componentTypeKey, "form");
        putRisaContext(contextData);

        if (type != null && !type.isEmpty()) {
            contextData.put(formTypeKey, type);
            contextData.put(formNameKey, type);
        }
        if (stepName != null && !stepName.isEmpty()) {
            contextData.put(formStepNameKey, stepName);

        }

        // The same substring rule applies: "start" wins over "complete", and anything else,
        // including a null step, counts as form-interaction.
        if (stepName != null && !stepName.isEmpty() && stepName.toLowerCase().contains("start")) {
            contextData.put(interactionTypeKey, formInitiationType);
            contextData.put(linkTypeKey, formInitiationType);
        } else if (stepName != null && !stepName.isEmpty() && (stepName.toLowerCase().contains("complete") || stepName.toLowerCase().contains("complete"))) {
            contextData.put(interactionTypeKey, formSubmissionType);
            contextData.put(linkTypeKey, formSubmissionType);
        } else {
            contextData.put(interactionTypeKey, formInteractionType);
            contextData.put(linkTypeKey, formInteractionType);
        }

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(pageNameKey2, screenName);
        }

        contextData.put(componentTypeKey, "form");
        if (interactionName != null && !interactionName.isEmpty()) {
            contextData.put(formFieldNameKey, interactionName);
            contextData.put(componentTitleKey, interactionName);
        }
        if (linkName != null && !linkName.isEmpty()) {
            contextData.put(formFieldValueKey, linkName);
        }

        if (mvaType != null && !mvaType.isEmpty()) {
            contextData.put(mvaTypeKey, mvaType.toLowerCase());
        }
        if (mvaCategory != null && !mvaCategory.isEmpty()) {
            contextData.put(mvaCategoryKey, mvaCategory.toLowerCase());
        }
        if (mvaTier != null && !mvaTier.isEmpty()) {
            contextData.put(mvaTierKey, mvaTier.toLowerCase());
        }

        if (metadata != null && !metadata.isEmpty()) {
            contextData.put(formFieldValueNamesKey, metadata);
        }

        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(concatPageNameKey, fullScreenName);
        }

        if (screenName != null && !screenName.isEmpty()) {
            // The event is sent only for a non-empty screenName.
            MobileCore.trackAction(screenName, contextData);
        }
    }

    public static void trackFormLink(final String fullScreenName, final String pageName,
                                     final String formName, final String formStep,
                                     final String interactionType, final String componentTitle,
                                     final String formNameDisplayed, final String formStepDisplayed,
                                     final String formNameUrl, final String mvaType,
                                     final String mvaCategory, final String mvaTier,
                                     final String linkName, final String displayTitle,
                                     final String formCategory, final String formSubCategory) {
        final Map<String, String> contextData = new HashMap<>();
        // The shared context goes in first; the form keys put below do not overlap it.
        putRisaContext(contextData);

        if (formName != null && !formName.isEmpty()) {
            contextData.put(formNameKey, formName);
        }
        if (formStep != null && !formStep.isEmpty()) {
            contextData.put(formStepNameKey, formStep);
        }
        // The interaction type key is fixed to "form", while the caller's interactionType argument
        // becomes the link type, stored as given even when it is null.
        contextData.put(interactionTypeKey, formType);
        contextData.put(linkTypeKey, interactionType);

        if (pageName != null && !pageName.isEmpty()) {
            contextData.put(pageNameKey2, pageName);
        }

        contextData.put(componentTypeKey, "content");
        if (componentTitle != null && !componentTitle.isEmpty()) {
            contextData.put(componentTitleKey, componentTitle);
        }

        // Form category and subcategory are lowercased with Locale.US, so their result does not
        // depend on the device locale. The display title and link name below use the default
        // locale instead.
        if (formCategory != null && !formCategory.isEmpty()) {
            contextData.put(formCategoryKey, formCategory.toLowerCase(Locale.US));
        }
        if (formSubCategory != null && !formSubCategory.isEmpty()) {
            contextData.put(formSubCategoryKey, formSubCategory.toLowerCase(Locale.US));
        }

        // The displayed form name and step fill the field-name and field-value keys unchanged, and
        // formNameUrl fills the field-values key.
        if (formNameDisplayed != null && !formNameDisplayed.isEmpty()) {
            contextData.put(formFieldNameKey, formNameDisplayed);
        }
        if (formStepDisplayed != null && !formStepDisplayed.isEmpty()) {
            contextData.put(formFieldValueKey, formStepDisplayed);
        }
        if (mvaType != null && !mvaType.isEmpty()) {
            contextData.put(mvaTypeKey, mvaType.toLowerCase());
        }
        if (mvaCategory != null && !mvaCategory.isEmpty()) {
            contextData.put(mvaCategoryKey, mvaCategory.toLowerCase());
        }
        if (mvaTier != null && !mvaTier.isEmpty()) {
            contextData.put(mvaTierKey, mvaTier.toLowerCase());
        }
        if (formNameUrl != null && !formNameUrl.isEmpty()) {
            contextData.put(formFieldValueNamesKey, formNameUrl);
        }

        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(concatPageNameKey, fullScreenName);
        }

        // Display title and link name are separate arguments here, each lowercased and added only
        // when non-empty; no interaction-name key is built by this method.
        if (displayTitle != null && !displayTitle.isEmpty()) {
            contextData.put(displayTitleKey, displayTitle.toLowerCase());
        }

        if (linkName != null && !linkName.isEmpty()) {
            contextData.put(linkNameKey, linkName.toLowerCase());
        }

        // The event is sent only for a non-empty pageName, which also serves as the action name.
        if (pageName != null && !pageName.isEmpty()) {
            MobileCore.trackAction(pageName, contextData);
        }
    }

    public static void trackFormEvent(final String fullScreenName, final String pageName,
                                     final String formName, final String formStep,
                                     final String interactionType, final String componentTitle,
                                     final String formNameDisplayed, final String formStepDisplayed,
                                     final String formNameUrl, final String mvaType,
                                     final String mvaCategory, final String mvaTier,
                                      final String formCategory, final String formSubCategory) {
        // This uses the same keys and rules as trackFormLink, including "form" as the interaction
        // type and the caller's value as the link type, but without display title or link name.
        final Map<String, String> contextData = new HashMap<>();
        putRisaContext(contextData);

        if (formName != null && !formName.isEmpty()) {
            contextData.put(formNameKey, formName);
        }
        if (formStep != null && !formStep.isEmpty()) {
            contextData.put(formStepNameKey, formStep);
        }
        contextData.put(interactionTypeKey, formType);
        contextData.put(linkTypeKey, interactionType);

        if (pageName != null && !pageName.isEmpty()) {
            contextData.put(pageNameKey2, pageName);
        }

        contextData.put(componentTypeKey, "content");
        if (componentTitle != null && !componentTitle.isEmpty()) {
            contextData.put(componentTitleKey, componentTitle);
        }

        if (formCategory != null && !formCategory.isEmpty()) {
            contextData.put(formCategoryKey, formCategory.toLowerCase(Locale.US));
        }
        if (formSubCategory != null && !formSubCategory.isEmpty()) {
            contextData.put(formSubCategoryKey, formSubCategory.toLowerCase(Locale.US));
        }

        if (formNameDisplayed != null && !formNameDisplayed.isEmpty()) {
            contextData.put(formFieldNameKey, formNameDisplayed);
        }
        if (formStepDisplayed != null && !formStepDisplayed.isEmpty()) {
            contextData.put(formFieldValueKey, formStepDisplayed);
        }
        if (mvaType != null && !mvaType.isEmpty()) {
            contextData.put(mvaTypeKey, mvaType.toLowerCase());
        }
        if (mvaCategory != null && !mvaCategory.isEmpty()) {
            contextData.put(mvaCategoryKey, mvaCategory.toLowerCase());
        }
        if (mvaTier != null && !mvaTier.isEmpty()) {
            contextData.put(mvaTierKey, mvaTier.toLowerCase());
        }
        if (formNameUrl != null && !formNameUrl.isEmpty()) {
            contextData.put(formFieldValueNamesKey, formNameUrl);
        }

        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(concatPageNameKey, fullScreenName);
        }

        // Nothing is sent without a non-empty pageName.
        if (pageName != null && !pageName.isEmpty()) {
            MobileCore.trackAction(pageName, contextData);
        }
    }

    public static void trackFormLinkWithMva(final String fullScreenName, final String pageName,
                                     final String formName, final String formStep,
                                     final String interactionType, final String componentTitle,
                                     final String formNameDisplayed, final String formStepDisplayed,
                                     final String formNameUrl, final String mvaType,
                                     final String mvaCategory, final String mvaTier,
                                     final String mvaName, final String linkName, final String displayTitle,
                                     final String formCategory, final String formSubCategory) {
        // This matches trackFormLink key for key, and adds an optional lowercased media name that
        // only this form method carries.
        final Map<String, String> contextData = new HashMap<>();
        putRisaContext(contextData);

        if (formName != null && !formName.isEmpty()) {
            contextData.put(formNameKey, formName);
        }
        if (formStep != null && !formStep.isEmpty()) {
            contextData.put(formStepNameKey, formStep);
        }
        contextData.put(interactionTypeKey, formType);
        contextData.put(linkTypeKey, interactionType);

        if (pageName != null && !pageName.isEmpty()) {
            contextData.put(pageNameKey2, pageName);
        }

        contextData.put(componentTypeKey, "content");
        if (componentTitle != null && !componentTitle.isEmpty()) {
            contextData.put(componentTitleKey, componentTitle);
        }

        if (formCategory != null && !formCategory.isEmpty()) {
            contextData.put(formCategoryKey, formCategory.toLowerCase(Locale.US));
        }
        if (formSubCategory != null && !formSubCategory.isEmpty()) {
            contextData.put(formSubCategoryKey, formSubCategory.toLowerCase(Locale.US));
        }

        if (formNameDisplayed != null && !formNameDisplayed.isEmpty()) {
            contextData.put(formFieldNameKey, formNameDisplayed);
        }
        if (formStepDisplayed != null && !formStepDisplayed.isEmpty()) {
            contextData.put(formFieldValueKey, formStepDisplayed);
        }
        if (mvaType != null && !mvaType.isEmpty()) {
            contextData.put(mvaTypeKey, mvaType.toLowerCase());
        }
        if (mvaCategory != null && !mvaCategory.isEmpty()) {
            contextData.put(mvaCategoryKey, mvaCategory.toLowerCase());
        }
        if (mvaTier != null && !mvaTier.isEmpty()) {
            contextData.put(mvaTierKey, mvaTier.toLowerCase());
        }
        if (mvaName != null && !mvaName.isEmpty()) {
            contextData.put(mvaNameKey, mvaName.toLowerCase());
        }
        if (formNameUrl != null && !formNameUrl.isEmpty()) {
            contextData.put(formFieldValueNamesKey, formNameUrl);
        }

        if (fullScreenName != null && !fullScreenName.isEmpty()) {
            contextData.put(concatPageNameKey, fullScreenName);
        }

        if (displayTitle != null && !displayTitle.isEmpty()) {
            contextData.put(displayTitleKey, displayTitle.toLowerCase());
        }

        if (linkName != null && !linkName.isEmpty()) {
            contextData.put(linkNameKey, linkName.toLowerCase());
        }

        // The event is sent only for a non-empty pageName.
        if (pageName != null && !pageName.isEmpty()) {
            MobileCore.trackAction(pageName, contextData);
        }
    }


    /**
     * Track RISA link interactions.
     *
     * @param pageName           The name of the page where the tracking is occurring
     * @param primaryCategory    The main category or section of the page
     * @param navigationLocation The specific location or section of navigation within the page
     * @param interactionLevel   The level of interaction or specific area of focus on the page
     * @param pageAction         The action performed by the user, such as a click or selection
     */
    public static void trackPageInteraction(final String pageName,
                                            final String primaryCategory,
                                            final String navigationLocation,
                                            final String interactionLevel,
                                            final String pageAction) {

        // This sends a link event with fixed content, link and internal types; its path and
        // interaction-name rules match trackLinkInteraction, but it adds no form keys.
        final Map<String, String> contextData = new HashMap<>();
        final StringBuilder pageTrackName = new StringBuilder();
        putRisaContext(contextData);
        contextData.put(componentTypeKey, "content");
        contextData.put(interactionTypeKey, "link");
        contextData.put(linkTypeKey, "internal");
        final String risaPrefix = "risa-app";
        final String site = "br";
        final String brand = "cross";
        pageTrackName.append(risaPrefix).append("|").append(site).append("|").append(brand).append("|").append(brand);

        if (primaryCategory != null && !primaryCategory.isEmpty()) {
            pageTrackName.append("|").append(primaryCategory.toLowerCase());
        }
        if (navigationLocation != null && !navigationLocation.isEmpty()) {
            pageTrackName.append("|").append(navigationLocation.toLowerCase());
        }
        if (interactionLevel != null && !interactionLevel.isEmpty()) {
            pageTrackName.append("|").append(interactionLevel.toLowerCase());
        }
        if (pageName != null && !pageName.isEmpty()) {
            pageTrackName.append("|").append(pageName.toLowerCase());
            contextData.put(concatPageNameKey, pageTrackName.toString());
            contextData.put(pageNameKey, pageName.toLowerCase());
        }

        if (pageAction != null && !pageAction.isEmpty()) {
            contextData.put(
                    interactionNameKey,
                    pageTrackName
                            .append("||")
                            .append(pageAction.toLowerCase())
                            .toString()
            );
            contextData.put(displayTitleKey, pageAction.toLowerCase());
            contextData.put(linkNameKey, pageAction.toLowerCase());
        }

        // The action is sent whatever pageName holds, including null.
        MobileCore.trackAction(pageName, contextData);
    }

    /**
     * Track link interactions with custom link type, interaction type and link name.
     *
     * @param pageName           The name of the page where the tracking is occurring
     * @param primaryCategory    The main category or section of the page
     * @param navigationLocation The specific location or section of navigation within the page
     * @param interactionLevel   The level of interaction or specific area of focus on the page
     * @param linkType           The link type - if null/empty, defaults to "internal"
     * @param interactionType    The interaction type - if null/empty, defaults to "link"
     * @param linkName           The link name - if null/empty, the page action is used
     * @param pageAction         The action performed by the user
     */
    public static void trackConfigurableLink(final String pageName,
                                           final String primaryCategory,
                                           final String navigationLocation,
                                           final String interactionLevel,
                                           final String linkType,
                                           final String interactionType,
                                           final String linkName,
                                           final String pageAction) {

        final Map<String, String> contextData = new HashMap<>();
        final StringBuilder pageTrackName = new StringBuilder();
        putRisaContext(contextData);
        contextData.put(componentTypeKey, "content");
        // A null or empty interactionType or linkType falls back to "link" or "internal"; other
        // values are stored unchanged, without lowercasing.
        contextData.put(interactionTypeKey, (interactionType == null || interactionType.isEmpty()) ? "link" : interactionType);
        contextData.put(linkTypeKey, (linkType == null || linkType.isEmpty()) ? "internal" : linkType);
        final String risaPrefix = "risa-app";
        final String site = "br";
        final String brand = "cross";
        pageTrackName.append(risaPrefix).append("|").append(site).append("|").append(brand).append("|").append(brand);

        if (primaryCategory != null && !primaryCategory.isEmpty()) {
            pageTrackName.append("|").append(primaryCategory.toLowerCase());
        }
        if (navigationLocation != null && !navigationLocation.isEmpty()) {
            pageTrackName.append("|").append(navigationLocation.toLowerCase());
        }
        if (interactionLevel != null && !interactionLevel.isEmpty()) {
            pageTrackName.append("|").append(interactionLevel.toLowerCase());
        }
        if (pageName != null && !pageName.isEmpty()) {
            pageTrackName.append("|").append(pageName.toLowerCase());
            contextData.put(concatPageNameKey, pageTrackName.toString());
            contextData.put(pageNameKey, pageName.toLowerCase());
        }

        // linkName is consulted only inside this block, so with an empty pageAction no link name
        // is sent even if linkName was given. Example: pageAction "Open" and linkName "Card Link"
        // give display title "open" and link name "card link"; with linkName null, both are
        // "open".
        if (pageAction != null && !pageAction.isEmpty()) {
            contextData.put(
                    interactionNameKey,
                    pageTrackName
                            .append("||")
                            .append(pageAction.toLowerCase())
                            .toString()
            );
            contextData.put(displayTitleKey, pageAction.toLowerCase());
            contextData.put(linkNameKey, (linkName != null && !linkName.isEmpty()) ? linkName.toLowerCase(Locale.getDefault()) : pageAction.toLowerCase());
        }

        MobileCore.trackAction(pageName, contextData);
    }

    /**
     * This link event works like trackConfigurableLink, and also lets the caller set a component
     * title and override the display title.
     */
    public static void trackLinkWithTitle(final String pageName,
                                         final String primaryCategory,
                                         final String navigationLocation,
                                         final String interactionLevel,
                                         final String linkType,
                                         final String interactionType,
                                         final String displayTitle,
                                         final String linkName,
                                         final String pageAction,
                                         final String componentTitle) {

        final Map<String, String> contextData = new HashMap<>();
        final StringBuilder pageTrackName = new StringBuilder();
        putRisaContext(contextData);
        contextData.put(componentTypeKey, "content");
        contextData.put(interactionTypeKey, (interactionType == null || interactionType.isEmpty()) ? "link" : interactionType);
        contextData.put(linkTypeKey, (linkType == null || linkType.isEmpty()) ? "internal" : linkType);
        final String risaPrefix = "risa-app";
        final String site = "br";
        final String brand = "cross";
        pageTrackName.append(risaPrefix).append("|").append(site).append("|").append(brand).append("|").append(brand);

        // Add componentTitle if provided
        if (componentTitle != null && !componentTitle.isEmpty()) {
            // The component title is stored as passed, unlike the path, title and link values,
            // which are lowercased.
            contextData.put(componentTitleKey, componentTitle);
        }

        if (primaryCategory != null && !primaryCategory.isEmpty()) {
            pageTrackName.append("|").append(primaryCategory.toLowerCase());
        }
        if (navigationLocation != null && !navigationLocation.isEmpty()) {
            pageTrackName.append("|").append(navigationLocation.toLowerCase());
        }
        if (interactionLevel != null && !interactionLevel.isEmpty()) {
            pageTrackName.append("|").append(interactionLevel.toLowerCase());
        }
        if (pageName != null && !pageName.isEmpty()) {
            pageTrackName.append("|").append(pageName.toLowerCase());
            contextData.put(concatPageNameKey, pageTrackName.toString());
            contextData.put(pageNameKey, pageName.toLowerCase());
        }

        if (pageAction != null && !pageAction.isEmpty()) {
            contextData.put(
                    interactionNameKey,
                    pageTrackName
                            .append("||")
                            .append(pageAction.toLowerCase())
                            .toString()
            );
            // displayTitle and linkName each replace the lowercased action when non-empty,
            // lowercased with the default locale; both are ignored when pageAction is empty, since
            // this block is then skipped.
            contextData.put(displayTitleKey, (displayTitle != null && !displayTitle.isEmpty()) ? displayTitle.toLowerCase(Locale.getDefault()) : pageAction.toLowerCase());
            contextData.put(linkNameKey, (linkName != null && !linkName.isEmpty()) ? linkName.toLowerCase(Locale.getDefault()) : pageAction.toLowerCase());
        }

        MobileCore.trackAction(pageName, contextData);
    }


    /**
     * Each call starts a new plain Thread, because the Play services advertising-id lookup blocks
     * and may not run on the main thread. The caller gets no completion signal, and getDeviceId
     * returns an empty string until the thread stores a value.
     */
    public static void fetchAdvertisingId(Activity context) {
        new Thread(() -> retrieveAdvertisingId(context)).start();
    }

    /**
     * This writes the encrypted preference; getCrmId reads that preference only while its cached
     * field is still null.
     */
    public static void setCrmId(String crmId) {
        EncryptedPrefsManager.getInstance().putEncryptedString(crmIdTag, crmId);
    }

    /**
     * This is called only from handleIdentityResponse, with the value of an entry whose namespace
     * is "4".
     */
    private static void setMcId(String mcId) {
        EncryptedPrefsManager.getInstance().putEncryptedString(mcIdTag, mcId);
    }

    /**
     * This writes the encrypted preference; getTransId reads it only while its cached field is
     * still null.
     */
    public static void setTransId(String transId) {
        EncryptedPrefsManager.getInstance().putEncryptedString(transIdTag, transId);
    }

    /**
     * This is called only from handleIdentityResponse, with the value of an entry whose namespace
     * is "0".
     */
    private static void setUuid(String uuid) {
        EncryptedPrefsManager.getInstance().putEncryptedString(uuidTag, uuid);
    }

    /**
     * The request is skipped only when both the uuid and the mcid are already stored. If either is
     * missing, MobileCore is asked for its SDK identities, which arrive later in a callback, so
     * this method returns before anything is written.
     */
    public static void refreshIdentifiers() {
        String uuid = EncryptedPrefsManager.getInstance().getDecryptedString(uuidTag, null);
        String mcId = EncryptedPrefsManager.getInstance().getDecryptedString(mcIdTag, null);

        if (uuid != null && mcId != null) {
            return;
        }
        // The callback receives the identities as a JSON string and passes it on;
        // handleIdentityResponse writes preferences, not the cached fields.
        MobileCore.getSdkIdentities(response -> {
            handleIdentityResponse(response);
        });
    }

    /**
     * These are the shared keys for cross events: fixed country, language, site and type values,
     * the cross prefix and brand, no product-name key, and an empty project code, plus identifiers
     * when known.
     */
    private static void putCrossContext(Map<String, String> contextData) {
        String country = "us";
        String language = "en-us";
        String risaOverride = "cross";
        String abrv = "br";

        contextData.put(countryKey, country.toLowerCase());
        contextData.put(languageKey, language.toLowerCase());
        contextData.put(prefixKey, risaOverride);
        contextData.put(siteKey, abrv.toLowerCase());
        contextData.put(franchiseKey, "cross");
        contextData.put(indicationKey, AnalyticsTracker.getIndication());
        contextData.put(pageTypeKey, "patient services");
        contextData.put(divisionKey, "immunology");
        contextData.put(brandKey, "cross");
        contextData.put(siteTypeKey, "branded");
        contextData.put(templateKey, "app");
        contextData.put(versionKey, "19.0");
        contextData.put(projectCodeKey, "");
        // Each id key is put only when its getter returns non-null. getUuid and getMcId may start
        // refreshIdentifiers as a side effect when nothing is stored yet.
        if (AnalyticsTracker.getUuid() != null) {
            contextData.put(uuidKey, AnalyticsTracker.getUuid());
        }
        if (AnalyticsTracker.getCrmId() != null) {
            contextData.put(crmIdKey, AnalyticsTracker.getCrmId());
        }
        if (AnalyticsTracker.getTransId() != null) {
            contextData.put(transIdKey, AnalyticsTracker.getTransId());
        }
        // Login state comes from the stored flag, which reads false when nothing is stored, giving
        // "generic".
        contextData.put(patientStatusKey, AnalyticsTracker.isLoggedIn() ? "loggedin" : "generic");

        if (AnalyticsTracker.getMcId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.adobeID", AnalyticsTracker.getMcId());
        }
        // The device id key is put on every call, holding an empty string until the advertising-id
        // lookup stores a value.
        contextData.put(deviceIdKey, AnalyticsTracker.getDeviceId());

    }

    /**
     * This has the same shape as putCrossContext, but uses the "risa-app" prefix, fixed
     * product-name and brand values, and the project code from getPromoMatsNumber.
     */
    private static void putRisaContext(Map<String, String> contextData) {
        String country = "us";
        String language = "en-us";
        String prefix = "risa-app";
        String abrv = "br";

        contextData.put(countryKey, country.toLowerCase());
        contextData.put(languageKey, language.toLowerCase());
        contextData.put(prefixKey, prefix);
        contextData.put(siteKey, abrv.toLowerCase());
        contextData.put(franchiseKey, "cross");
        contextData.put(indicationKey, AnalyticsTracker.getIndication());
        contextData.put(pageTypeKey, "patient services");
        contextData.put(divisionKey, "immunology");
        contextData.put(moleculeKey, "risankizumab");
        contextData.put(brandKey, "skyrizi");
        contextData.put(siteTypeKey, "branded");
        contextData.put(templateKey, "app");
        contextData.put(versionKey, "19.0");
        // The project code is cached after its first non-null lookup, so later events reuse it
        // without asking ConfigRepository again.
        contextData.put(projectCodeKey, AnalyticsTracker.getPromoMatsNumber());
        if (AnalyticsTracker.getUuid() != null) {
            contextData.put(uuidKey, AnalyticsTracker.getUuid());
        }
        if (AnalyticsTracker.getCrmId() != null) {
            contextData.put(crmIdKey, AnalyticsTracker.getCrmId());
        }
        if (AnalyticsTracker.getTransId() != null) {
            contextData.put(transIdKey, AnalyticsTracker.getTransId());
        }
        contextData.put(patientStatusKey, AnalyticsTracker.isLoggedIn() ? "loggedin" : "generic");
        contextData.put(deviceIdKey, AnalyticsTracker.getDeviceId());
        if (AnalyticsTracker.getMcId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.adobeID", AnalyticsTracker.getMcId());
        }

    }

    /**
     * This puts exactly the keys and values of putRisaContext, in a different order. HashMap order
     * carries no meaning, so maps from either helper are equal; only the order of getter side
     * effects differs.
     */
    private static void putRisaBrandedContext(Map<String, String> contextData) {
        String country = "us";
        String language = "en-us";
        String prefix = "risa-app";
        String abrv = "br";

        contextData.put(countryKey, country.toLowerCase());
        contextData.put(languageKey, language.toLowerCase());
        contextData.put(prefixKey, prefix);
        contextData.put(siteKey, abrv.toLowerCase());
        contextData.put(franchiseKey, "cross");
        contextData.put(indicationKey, AnalyticsTracker.getIndication());
        contextData.put(pageTypeKey, "patient services");
        contextData.put(siteTypeKey, "branded");
        contextData.put(divisionKey, "immunology");
        contextData.put(moleculeKey, "risankizumab");
        contextData.put(brandKey, "skyrizi");
        contextData.put(templateKey, "app");
        contextData.put(versionKey, "19.0");
        contextData.put(projectCodeKey, AnalyticsTracker.getPromoMatsNumber());
        if (AnalyticsTracker.getUuid() != null) {
            contextData.put(uuidKey, AnalyticsTracker.getUuid());
        }
        if (AnalyticsTracker.getCrmId() != null) {
            contextData.put(crmIdKey, AnalyticsTracker.getCrmId());
        }
        if (AnalyticsTracker.getTransId() != null) {
            contextData.put(transIdKey, AnalyticsTracker.getTransId());
        }
        contextData.put(patientStatusKey, AnalyticsTracker.isLoggedIn() ? "loggedin" : "generic");
        if (AnalyticsTracker.getMcId() != null) {
            contextData.put("digitalData.user[0].profile[0].id.adobeID", AnalyticsTracker.getMcId());
        }
        contextData.put(deviceIdKey, AnalyticsTracker.getDeviceId());
    }

    /**
     * The result is 23 characters drawn from a 36-symbol alphabet of lowercase letters and digits,
     * followed by the decimal digits of System.currentTimeMillis.
     */
    public static String generateRandomId() {
        StringBuilder stringBuilder = new StringBuilder();
        String testString = "abcdefghijklmnopqrstuvwxyz1234567890";
        Random random = new SecureRandom();
        while (stringBuilder.length() < 23) { // length of the random string.
            // nextFloat is in [0, 1), so the product is in [0, 36) and the cast truncates it to an
            // index from 0 to 35. For example, 0.5 gives 18.0, index 18, the letter 's'.
            int index = (int) (random.nextFloat() * testString.length());
            stringBuilder.append(testString.charAt(index));
        }
        // The total length is 23 plus the number of digits in the clock value.
        return stringBuilder.toString() + System.currentTimeMillis();
    }

    /**
     * This never returns null; an empty string means the device id has not been fetched yet or was
     * not stored because ad tracking is limited.
     */
    public static String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    /**
     * The encrypted preference is read while the field is null, and a non-null result is cached.
     * When nothing is stored this returns null, which makes the context helpers leave the key out.
     */
    public static String getCrmId() {
        if (crmId == null) {
            crmId = EncryptedPrefsManager.getInstance().getDecryptedString(crmIdTag, null);
        }
        return crmId;
    }

    /**
     * This builds a path without tracking anything. Segments go in the order prop2, prop3,
     * pageName, then prop1 last, each lowercased and skipped when empty. For example, ("Open",
     * "Dashboard", "Tile", "Home") gives "risa-app|br|cross|cross|dashboard|tile|home|open".
     */
    public static String buildPagePath(final String prop1,
                                       final String prop2,
                                       final String prop3,
                                       final String pageName) {
        final StringBuilder pageTrackName = new StringBuilder();
        final String risaPrefix = "risa-app";
        final String site = "br";
        final String brand = "cross";
        pageTrackName.append(risaPrefix).append("|").append(site).append("|").append(brand).append("|").append(brand);

        if (prop2 != null && !prop2.isEmpty()) {
            pageTrackName.append("|").append(prop2.toLowerCase());
        }

        if (prop3 != null && !prop3.isEmpty()) {
            pageTrackName.append("|").append(prop3.toLowerCase());
        }

        if (pageName != null && !pageName.isEmpty()) {
            pageTrackName.append("|").append(pageName.toLowerCase());
        }

        if (prop1 != null && !prop1.isEmpty()) {
            pageTrackName.append("|").append(prop1.toLowerCase());
        }
        return pageTrackName.toString();
    }


    /**
     * A stored value is cached and returned at once. Otherwise refreshIdentifiers is started and
     * this call returns null, because the identity callback writes preferences, not this field; a
     * later call reads preferences again, since the field is still null.
     */
    public static String getMcId() {
        if (mcId == null) {
            mcId = EncryptedPrefsManager.getInstance().getDecryptedString(mcIdTag, null);
            if (mcId != null) {
                return mcId;
            }
            refreshIdentifiers();
        }
        return mcId;
    }

    /**
     * The project code is looked up from ConfigRepository on each call until the lookup yields
     * non-null, and is then kept; it fills the project-code key in both branded context helpers.
     */
    private static String getPromoMatsNumber() {
        if (promoMatsNumber == null) {
            promoMatsNumber = ConfigRepository.getProjectCode().getSkyriziAndroid();
        }
        return promoMatsNumber;
    }

    /**
     * This returns the lowercased name that PatientStatusUtils gives for the session's
     * dispensed-quantity code. It returns "cross" when there are no session settings or that name
     * is empty.
     */
    private static String getIndication() {
        if (SessionAccess.hasSessionSettings()) {
            String name = PatientStatusUtils.getCodeValueName(SessionAccess.getSessionSettings().getQuantityDispensed());
            if (!name.isEmpty()) {
                return name.toLowerCase(Locale.getDefault());
            }

        }
        return "cross";
    }

    /**
     * The encrypted preference is read while the field is null, and a non-null result is cached;
     * with nothing stored this returns null and the transaction id key is left out.
     */
    public static String getTransId() {
        if (transId == null) {
            transId = EncryptedPrefsManager.getInstance().getDecryptedString(transIdTag, null);
        }
        return transId;
    }

    /**
     * A stored value is cached and returned at once. Otherwise refreshIdentifiers is started and
     * this call returns null; the next call reads preferences again, since the identity callback
     * does not set this field.
     */
    public static String getUuid() {
        if (uuid == null) {
            uuid = EncryptedPrefsManager.getInstance().getDecryptedString(uuidTag, null);
            if (uuid != null) {
                return uuid;
            }
            refreshIdentifiers();
        }
        return uuid;
    }

    /**
     * This reads the plain boolean "LOGIN_STATUS" preference, with false as the default.
     */
    private static boolean isLoggedIn() {
        return EncryptedPrefsManager.getInstance().getBoolean("LOGIN_STATUS", false);
    }

    /**
     * This runs on the thread started by fetchAdvertisingId, never on the caller's thread.
     */
    private static void retrieveAdvertisingId(Activity context) {
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String id = null;
            // When ad tracking is limited, id stays null, deviceId keeps its earlier value, and
            // null is passed to MobileCore.setAdvertisingIdentifier. Otherwise a null id from the
            // client is stored as an empty string.
            if (!advertisingIdInfo.isLimitAdTrackingEnabled()) {
                id = advertisingIdInfo.getId();
                deviceId = id == null ? "" : id;
            }
            MobileCore.setAdvertisingIdentifier(id);
        } catch (OutOfMemoryError e) {
            Logger.log("Exception while retrieving the advertising identifier " + e.getLocalizedMessage());
        } catch (IOException e) {
            Logger.log("Exception while retrieving the advertising identifier " + e.getLocalizedMessage());
        } catch (GooglePlayServicesNotAvailableException e) {
            Logger.log("Exception while retrieving the advertising identifier " + e.getLocalizedMessage());
        } catch (GooglePlayServicesRepairableException e) {
            Logger.log("Exception while retrieving the advertising identifier " + e.getLocalizedMessage());
        }
    }

    /**
     * The raw response is logged, then parsed into UserListResponse with JsonUtils; a null parse
     * result, a null user list or an empty one stores nothing.
     */
    private static void handleIdentityResponse(String response) {
        Logger.log("UUID -> " + response);
        UserListResponse userIdentityResponse = (UserListResponse) JsonUtils.fromJson(response, UserListResponse.class);

        if (userIdentityResponse != null) {
            List<UserIdsWrapper> users = userIdentityResponse.getUsers();

            if (users != null && !users.isEmpty()) {
                // Only the first user in the list is read; any further users are ignored.
                UserIdsWrapper userIdsWrapper = users.get(0);
                List<UserIdentifier> userIds = userIdsWrapper.getUserIds();
                if (userIds != null && !userIds.isEmpty()) {
                    // Entries are matched by namespace string, "0" to the uuid preference and "4"
                    // to the mcid preference, and null values are skipped. If several entries
                    // share a namespace, the last one overwrites the earlier ones.
                    for (UserIdentifier userIdentifier : userIds) {
                        if ("0".equalsIgnoreCase(userIdentifier.getNamespace()) && userIdentifier.getValue() != null) {
                            setUuid(userIdentifier.getValue());
                        }
                        if ("4".equalsIgnoreCase(userIdentifier.getNamespace()) && userIdentifier.getValue() != null) {
                            setMcId(userIdentifier.getValue());
                        }
                    }
                }
            }
        }
    }

    public static void trackLoginError(final String patientStatus, final String screenName, final String section, final String subSection, final String loginErrorType) {
        final Map<String, String> contextData = new HashMap<>();

        // The fixed login-form keys are put before the context. putRisaContext writes none of
        // these keys, so they survive it.
        contextData.put(formNameKey, "login form");
        contextData.put(formTypeKey, "login form");
        contextData.put(formStepNameKey, "interaction");
        contextData.put(interactionTypeKey, formInteractionType);
        contextData.put(linkTypeKey, formInteractionType);

        contextData.put(formFieldNameKey, "enter pin");
        contextData.put(componentTitleKey, "enter pin");
        contextData.put(formFieldValueKey, "enter pin");
        contextData.put(componentTypeKey, "form");

        putRisaContext(contextData);

        // patientStatus and loginErrorType go unchanged to their own profile attribute keys, while
        // the login type from the context stays under attributes.type.
        if (patientStatus != null && !patientStatus.isEmpty()) {
            contextData.put("digitalData.user[0].profile[0].attributes.status", patientStatus);
        }

        if (loginErrorType != null && !loginErrorType.isEmpty()) {
            contextData.put("digitalData.user[0].profile[0].attributes.errorMessage", loginErrorType);
        }

        final StringBuilder pageTrackName = new StringBuilder();

        // The path is built from section, subSection and screenName, each lowercased. The
        // concatenated page name is put only when screenName is non-empty, for example
        // "risa-app|br|cross|cross|login|pin|enter pin".
        pageTrackName.append("risa-app|br|cross|cross");

        if (section != null && !section.isEmpty()) {
            pageTrackName.append("|").append(section.toLowerCase());
        }

        if (subSection != null && !subSection.isEmpty()) {
            pageTrackName.append("|").append(subSection.toLowerCase());
        }

        if (screenName != null && !screenName.isEmpty()) {
            contextData.put(concatPageNameKey, pageTrackName.append("|").append(screenName.toLowerCase()).toString());
        }


        // The event is sent under the fixed action name whatever the arguments hold, so every call
        // produces an event, even with all of them null.
        MobileCore.trackAction("user type and login", contextData);
    }


}
