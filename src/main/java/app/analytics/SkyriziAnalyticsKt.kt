@file:JvmName("SkyriziAnalyticsKt")

package app.analytics

import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.risa.utils.AnalyticsTracker

/**
 * Page name of the savings card details screen.
 */
private fun skyriziSavingsCardPageName(): String =
    AnalyticsTracker.buildPagePath("card details", "resources", "savings card", "")

/**
 * Page name of the account SMS settings screen.
 */
private fun skyriziSmsSettingsPageName(): String =
    AnalyticsTracker.buildPagePath("sms settings", "account", "settings", "")

/**
 * Page name of the track symptoms screen.
 */
private fun symptomsPageName(): String = buildPageName("track symptoms")

/**
 * Builds the Skyrizi screen name with empty extra segments. symptomsPageName and trackPageFormStep
 * both depend on it.
 */
private fun buildPageName(eventTitle: String): String =
    TrackingFacade.buildFullScreenName(Brand.SKYRIZI, eventTitle, "", "", "")

/**
 * Uses the same segments as skyriziSavingsCardPageName, so the view and the form events share one
 * page.
 */
fun trackSkyriziSavingsCardView() {
    AnalyticsTracker.trackRisaPage("card details", "resources", "savings card", "")
}

/** "re-scan card information" link tapped. */
fun trackSkyriziRescanCard() {
    AnalyticsTracker.trackPageInteraction(
        "card details", "resources", "savings card", "",
        "re-scan card information"
    )
}

/** Card number field completed (16-digit). */
fun trackSkyriziCardNumberEntry() {
    // Unlike the Rinvoq version, this 16-argument call repeats the field name in four slots. The
    // card field events differ only in that name.
    AnalyticsTracker.trackFormLink(
        skyriziSavingsCardPageName(), "card details", "complete savings card payment",
        "step 1", "form-interaction", "card details",
        "16-digit number", "16-digit number", "", "", "", "", "16-digit number", "16-digit number", "", ""
    )
}

/** Valid Thru field completed. */
fun trackSkyriziCardValidThruEntry() {
    AnalyticsTracker.trackFormLink(
        skyriziSavingsCardPageName(), "card details", "complete savings card payment",
        "step 1", "form-interaction", "card details",
        "valid thru", "valid thru", "", "", "", "", "valid thru", "valid thru", "", ""
    )
}

/** CVV field completed. */
fun trackSkyriziCardCvvEntry() {
    AnalyticsTracker.trackFormLink(
        skyriziSavingsCardPageName(), "card details", "complete savings card payment",
        "step 1", "form-interaction", "card details", "cvv", "cvv", "", "", "", "", "cvv", "cvv", "", ""
    )
}

/**
 * [isAutomaticAfterCardCapture] selects whether the save is reported as
 * "card details saved automatically" or "card details saved manually".
 */
fun trackSkyriziCardSave(fieldDetails: String, isAutomaticAfterCardCapture: Boolean) {
    // The automatic or manual label appears twice, so both copies must change together.
    AnalyticsTracker.trackFormLinkWithMva(
        skyriziSavingsCardPageName(), "card details", "complete savings card payment",
        "step 1", "form-submission", "card details", "save",
        if (isAutomaticAfterCardCapture) "card details saved automatically" else "card details saved manually",
        fieldDetails, "link", "more info", "secondary", "save card",
        if (isAutomaticAfterCardCapture) "card details saved automatically" else "card details saved manually",
        "save", "", ""
    )
}

/** Start of the complete savings card payment form. */
fun trackSkyriziCardPaymentStart() {
    AnalyticsTracker.trackFormStep(
        skyriziSavingsCardPageName(), "card details", "complete savings card payment", "start", "", "", ""
    )
}

/**
 * Account SMS settings toggle tapped — records the toggle state: `true` → "yes", `false` → "no".
 */
fun trackSkyriziTreatmentSupportToggle(enabled: Boolean) {
    AnalyticsTracker.trackFormStep(
        skyriziSmsSettingsPageName(), "sms settings", "sms settings",
        "interaction", "complete treatment support", if (enabled) "yes" else "no", ""
    )
}

/** User pressed "Save" on the account SMS settings screen. */
fun trackSkyriziSmsSettingsSave(fieldDetails: String) {
    AnalyticsTracker.trackFormStep(
        skyriziSmsSettingsPageName(), "sms settings", "sms settings",
        "complete", "save", "save", fieldDetails
    )
}

/** User viewed the account SMS settings screen. */
fun trackSkyriziSmsSettingsView() {
    AnalyticsTracker.trackRisaPage("sms settings", "account", "settings", "")
}

/** "texts will be sent to this mobile number" interaction on the SMS settings screen. */
fun trackSkyriziMobileNumberNotice() {
    AnalyticsTracker.trackFormStep(
        skyriziSmsSettingsPageName(), "sms settings", "sms settings",
        "interaction", "texts will be sent to this mobile number", "texts will be sent to this mobile number", ""
    )
}

/** "stay connected with text messages" toggle tapped — records the toggle state. */
fun trackSkyriziTextOptInToggle(enabled: Boolean) {
    AnalyticsTracker.trackFormStep(
        skyriziSmsSettingsPageName(), "sms settings", "sms settings",
        "interaction", "stay connected with text messages", if (enabled) "yes" else "no", ""
    )
}

/** "view full terms and conditions" link tapped. */
fun trackSkyriziTermsView() {
    AnalyticsTracker.trackFormStep(
        skyriziSmsSettingsPageName(), "sms settings", "sms settings",
        "interaction", "view full terms and conditions", "view full terms and conditions", ""
    )
}

/** Start of the SMS settings form. */
fun trackSkyriziSmsSettingsStart() {
    AnalyticsTracker.trackFormStep(
        skyriziSmsSettingsPageName(), "sms settings", "sms settings", "start", "", "", ""
    )
}

/** User viewed the text-message pop-up. */
fun trackSkyriziTextPopupView() {
    AnalyticsTracker.trackRisaPage("stay connected with text messages pop-up", "home", "", "")
}

/** User pressed "Maybe Later" on the text-message pop-up. */
fun trackSkyriziTextPopupMaybeLater() {
    AnalyticsTracker.trackPageInteraction(
        "stay connected with text messages pop-up", "home", "", "",
        "maybe later"
    )
}

/** User pressed "No Thanks" on the text-message pop-up. */
fun trackTextPopupNoThanks() {
    // Reports "no thanks", while the Rinvoq decline event reports "no".
    AnalyticsTracker.trackPageInteraction(
        "stay connected with text messages pop-up", "home", "", "",
        "no thanks"
    )
}

/** User viewed the promote speak pop-up. */
fun trackSkyriziSpeakPromoView() {
    AnalyticsTracker.trackRisaPage("promote speak network pop-up", "", "", "")
}

/**
 * Interaction on the promote speak pop-up.
 */
fun trackSkyriziSpeakPromoInteraction(interactionName: String) {
    AnalyticsTracker.trackPageInteraction(
        "promote speak network pop-up", "", "", "",
        interactionName
    )
}

/** User pressed the close icon on the text-message pop-up. */
fun trackSkyriziTextPopupClose() {
    AnalyticsTracker.trackPageInteraction(
        "stay connected with text messages pop-up", "home", "", "",
        "close"
    )
}

/** User pressed "Enroll Now" on the text-message pop-up. */
fun trackSkyriziTextPopupEnroll() {
    AnalyticsTracker.trackPageInteraction(
        "stay connected with text messages pop-up", "home", "", "",
        "enroll now"
    )
}

/**
 * interaction fills the link name, display title and interaction slots.
 */
fun trackModifySymptomsLink(componentTitle: String, interaction: String) {
    TrackingFacade.trackComponentInteraction(
        Brand.SKYRIZI,
        "modify track symptoms", "", "", "",
        componentTitle,
        "internal",
        "link",
        interaction,
        interaction,
        interaction
    )
}

public fun trackModifySymptomStep(
    componentTitle: String, stepName: String, linkType: String, fieldName: String, fieldValue: String,
    fieldDetails: String, mvaType: String, mvaCategory: String, mvaTier: String
) {
    // The page name comes from "track symptoms", not "modify track symptoms". Modify events
    // therefore share a page name with trackSymptomStep and differ only in screen and form names.
    // The second-to-last slot is always "activity log".
    TrackingFacade.trackFormSubmit(
        Brand.SKYRIZI,
        symptomsPageName(),
        "modify track symptoms",
        "modify track symptom",
        stepName,
        linkType,
        componentTitle,
        fieldName,
        fieldValue,
        fieldDetails,
        mvaType,
        mvaCategory,
        mvaTier,
        "activity log",
        ""
    )
}

/** User viewed the important safety information screen. */
fun trackSkyriziSafetyInfoView() {
    AnalyticsTracker.trackRisaPage("important safety information", "account", "skyrizi info", "")
}

/**
 * User viewed the prescribing information screen.
 */
fun trackSkyriziPrescribingInfoView() {
    AnalyticsTracker.trackRisaPage("prescribing information", "account", "skyrizi info", "")
}

fun trackSymptomsLink(componentTitle: String, interaction: String) {
    TrackingFacade.trackComponentInteraction(
        Brand.SKYRIZI,
        "track symptoms", "", "", "",
        componentTitle,
        "internal",
        "link",
        interaction,
        interaction,
        interaction
    )
}

public fun trackSymptomStep(
    componentTitle: String, stepName: String, linkType: String, fieldName: String, fieldValue: String,
    fieldDetails: String, mvaType: String, mvaCategory: String, mvaTier: String
) {
    // Same argument layout as trackModifySymptomStep, with the unmodified screen and form names.
    TrackingFacade.trackFormSubmit(
        Brand.SKYRIZI,
        symptomsPageName(),
        "track symptoms",
        "track symptom",
        stepName,
        linkType,
        componentTitle,
        fieldName,
        fieldValue,
        fieldDetails,
        mvaType,
        mvaCategory,
        mvaTier,
        "activity log",
        ""
    )
}

fun trackDeleteActivityConfirm(interaction: String) {
    // The confirmation question is a fixed component title. Only the chosen interaction varies.
    TrackingFacade.trackComponentInteraction(
        Brand.SKYRIZI,
        "delete activity", "", "", "",
        "are you sure you want to delete this record?",
        "internal",
        "link",
        interaction,
        interaction,
        interaction
    )
}

/**
 * Form interaction on a caller-supplied [pageName].
 */
public fun trackPageFormStep(
    pageName: String, formName: String, componentTitle: String, stepName: String, linkType: String,
    fieldName: String, fieldValue: String, fieldDetails: String, mvaType: String, mvaCategory: String, mvaTier: String
) {
    // pageName is used twice, once built into the full Skyrizi screen name and once raw as the
    // screen name. The last two slots stay empty.
    TrackingFacade.trackFormSubmit(Brand.SKYRIZI, buildPageName(pageName), pageName, formName, stepName, linkType, componentTitle, fieldName, fieldValue, fieldDetails, mvaType, mvaCategory, mvaTier, "", "")
}

/** Interaction on the account SMS settings screen. */
fun trackSkyriziSmsSettingsInteraction(interactionName: String) {
    AnalyticsTracker.trackPageInteraction(
        "sms settings", "account", "settings", "",
        interactionName
    )
}

/** Gateway exit — important safety information. */
fun trackSkyriziGatewaySafetyInfo() {
    AnalyticsTracker.trackPageInteraction(
        "skyrizi gateway", "", "", "", "important safety information"
    )
}

/** Gateway exit — prescribing information. */
fun trackSkyriziGatewayPrescribingInfo() {
    AnalyticsTracker.trackPageInteraction(
        "skyrizi gateway", "", "", "", "prescribing information"
    )
}

/** User viewed the gateway page. */
fun trackSkyriziGatewayView() {
    AnalyticsTracker.trackRisaPage("skyrizi gateway", "", "", "")
}

/** Generic page link. */
fun trackPageLink(pageName: String, componentTitle: String, interaction: String) {
    // pageName is passed raw, not run through buildPageName, as trackScreenView builds it here the
    // same way the fixed-screen calls pass their names.
    TrackingFacade.trackComponentInteraction(
        Brand.SKYRIZI, pageName, "", "", "", componentTitle, "internal", "link",
        interaction, interaction, interaction
    )
}
