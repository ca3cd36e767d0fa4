/*
 * Reports user activity on the savings card, SMS settings, reminder, text pop-up, gateway and info
 * screens to analytics. Most functions pass fixed label strings to AnalyticsTracker as screen
 * views, link taps or form steps. The reminder-screen and modify-dose events go through
 * TrackingFacade with a Brand constant instead. Private helpers rebuild the page names on each
 * call, and those names become the first argument of form events. The label functions read the
 * AssessmentUtils profile and dosage at call time and only return strings; the file keeps no state
 * of its own.
 */
@file:JvmName("RinvoqAnalyticsKt")

package app.analytics

import app.reminders.UpadacRemindersItem
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.upadac.presenter.reminders.ReminderType
import com.dorviza.upadac.utils.AnalyticsTracker
import com.dorviza.upadac.utils.AssessmentUtils
import java.util.Locale

/**
 * Page name of the savings card details screen.
 */
private fun savingsCardPageName(): String =
    AnalyticsTracker.buildPagePath("card details", "resources", "savings card", "")

/**
 * Page name of the reminder screen.
 */
private fun reminderScreenPageName(): String =
    TrackingFacade.buildFullScreenName(Brand.RINVOQ, "reminder screen", "", "", "")

/**
 * Page name of the account SMS settings screen.
 */
private fun smsSettingsPageName(): String = AnalyticsTracker.buildPagePath("sms settings", "account", "settings", "")

/**
 * Uses the same four path parts that savingsCardPageName passes to buildPagePath, so the view and
 * the card form events carry the same page identity.
 */
fun trackSavingsCardView() {
    AnalyticsTracker.trackScreen("card details", "resources", "savings card", "")
}

/** "re-scan card information" link tapped. */
fun trackRescanCard() {
    // The same path parts as the view, followed by the name of the tapped link.
    AnalyticsTracker.trackLink("card details", "resources", "savings card", "", "re-scan card information")
}

/** Card number field completed (16-digit). */
fun trackCardNumberEntry() {
    // Arguments are positional, so their order must match trackFormField's parameters. The three
    // card field events differ only in the field label, which is passed twice.
    AnalyticsTracker.trackFormField(savingsCardPageName(), "card details", "complete savings card payment",
        "step 1", "form-interaction", "card details", "16-digit number", "16-digit number", "", "", "", "", "", "")
}

/** Valid Thru field completed. */
fun trackCardValidThruEntry() {
    AnalyticsTracker.trackFormField(savingsCardPageName(), "card details", "complete savings card payment",
        "step 1", "form-interaction", "card details", "valid thru", "valid thru", "", "", "", "", "", "")
}

/** CVV field completed. */
fun trackCardCvvEntry() {
    AnalyticsTracker.trackFormField(savingsCardPageName(), "card details", "complete savings card payment",
        "step 1", "form-interaction", "card details", "cvv", "cvv", "", "", "", "", "", "")
}

/**
 * [isAutomaticAfterCardCapture] selects whether the save is reported as
 * "card details saved automatically" or "card details saved manually".
 */
fun trackCardSave(fieldDetails: String, isAutomaticAfterCardCapture: Boolean) {
    // The flag only picks the value string: true sends "card details saved automatically" and
    // false sends "card details saved manually". fieldDetails is forwarded unchanged.
    AnalyticsTracker.trackFormFieldWithMva(savingsCardPageName(), "card details", "complete savings card payment",
        "step 1", "form-submission", "card details", "save",
        if (isAutomaticAfterCardCapture) "card details saved automatically" else "card details saved manually",
        fieldDetails, "link", "more info", "secondary", "save card", "", "")
}

/** Start of the complete savings card payment form. */
fun trackCardPaymentStart() {
    // Marks the form as "start", while the field and save events report "step 1" of the same form.
    AnalyticsTracker.trackFormStep(savingsCardPageName(), "card details", "complete savings card payment",
        "start", "", "", "")
}

/**
 * Account SMS settings toggle tapped — records the toggle state: `true` → "yes", `false` → "no".
 */
fun trackTreatmentSupportToggle(isOn: Boolean) {
    // The boolean becomes the field value; for example, isOn = false sends "no".
    AnalyticsTracker.trackFormStep(smsSettingsPageName(), "sms settings", "sms settings",
        "interaction", "complete treatment support", if (isOn) "yes" else "no", "")
}

/** User pressed "Save" on the account SMS settings screen. */
fun trackSmsSettingsSave(fieldDetails: String) {
    // Uses step "complete" and sends the caller's fieldDetails as the last argument, where the
    // other SMS form steps send an empty string.
    AnalyticsTracker.trackFormStep(smsSettingsPageName(), "sms settings", "sms settings",
        "complete", "save", "save", fieldDetails)
}

/** User viewed the account SMS settings screen. */
fun trackSmsSettingsView() {
    // Uses the same path parts as smsSettingsPageName, so the view matches the SMS form events.
    AnalyticsTracker.trackScreen("sms settings", "account", "settings", "")
}

/** "texts will be sent to this mobile number" interaction on the SMS settings screen. */
fun trackMobileNumberNotice() {
    // The notice text fills both the field name and value slots.
    AnalyticsTracker.trackFormStep(smsSettingsPageName(), "sms settings", "sms settings",
        "interaction", "texts will be sent to this mobile number", "texts will be sent to this mobile number", "")
}

/** "stay connected with text messages" toggle tapped — records the toggle state. */
fun trackTextOptInToggle(isOn: Boolean) {
    // Same yes/no mapping as the treatment support toggle, but under a different field name.
    AnalyticsTracker.trackFormStep(smsSettingsPageName(), "sms settings", "sms settings",
        "interaction", "stay connected with text messages", if (isOn) "yes" else "no", "")
}

/** "view full terms and conditions" link tapped. */
fun trackTermsView() {
    // Sent as a form interaction rather than a link event, so it stays grouped with the SMS form.
    AnalyticsTracker.trackFormStep(smsSettingsPageName(), "sms settings", "sms settings",
        "interaction", "view full terms and conditions", "view full terms and conditions", "")
}

/**
 * Prefixes the lowercased dosage level only when a profile exists and the level is not "unsure" in
 * any case. For example, "15ML" gives "15ml - day of month". A null level passes the unsure check
 * and falls back to "3ml". With no profile, the result is plain "day of month".
 */
fun getDayOfMonthLabel(): String {
    return if (AssessmentUtils.hasProfile() && !("unsure".equals(
            AssessmentUtils.getCurrentDosageLevel(),
            ignoreCase = true
        ))
    ) {
        ((if (AssessmentUtils.getCurrentDosageLevel() == null) "3ml" else AssessmentUtils.getCurrentDosageLevel())!!.lowercase(
            Locale.ROOT
        )) + " - day of month"
    } else {
        "day of month"
    }
}

/**
 * Generic interaction event for any reminder screen field.
 */
fun trackReminderScreenStep(
    stepName: String = "interaction",
    linkType: String = "form-interaction",
    mvaType: String = "",
    mvaCategory: String = "",
    mvaTier: String = "",
    componentTitle: String = "",
    fieldName: String = "",
    fieldValue: String = "",
    fieldDetails: String
) {
    // fieldDetails has no default and is declared last, so a caller that skips any defaulted
    // parameter must pass it by name. The mva values are forwarded after fieldDetails, even though
    // they are declared before it.
    TrackingFacade.trackFormSubmit(
        Brand.RINVOQ, reminderScreenPageName(), "reminder screen", "upa: reminders", stepName, linkType,
        componentTitle, fieldName, fieldValue, fieldDetails, mvaType, mvaCategory, mvaTier, "", ""
    )
}

/**
 * Reminder link items clicked
 */
fun trackReminderScreenLink(componentTitle: String, interaction: String) {
    // The interaction string fills the last three slots unchanged.
    TrackingFacade.trackComponentInteraction(
        Brand.RINVOQ, "reminder screen", "", "", "", componentTitle, "internal", "link",
        interaction, interaction, interaction
    )
}

/**
 * Branch order matters. A dose-1 reminder without a profile matches the first branch. A dose-1
 * reminder with a profile, or any dose-2 reminder, falls to the second. GOAL gets the check-ins
 * text, and every other type gets the pharmacy text.
 */
fun getReminderSetupMessage(reminderTimeType: ReminderType): String {
    return when {
        !AssessmentUtils.hasProfile() && reminderTimeType == ReminderType.TRACK_DOSE1 -> "setup reminders to take rinvoq"
        reminderTimeType == ReminderType.TRACK_DOSE1 || reminderTimeType == ReminderType.TRACK_DOSE2 -> "setup reminders to take rinvoq lq"
        reminderTimeType == ReminderType.GOAL -> "goal check-ins"
        else -> "call your speciality pharmacy"
    }
}

/**
 * The reminder item is read only for GOAL. The dose and goal types are resolved before any profile
 * check.
 */
fun getReminderTimeLabel(
    upadacRemindersItemList: UpadacRemindersItem,
    reminderTimeType: ReminderType
): String {
    return when {
        reminderTimeType == ReminderType.TRACK_DOSE1 -> "first dose reminder time"
        reminderTimeType == ReminderType.TRACK_DOSE2 -> "second dose reminder time"
        reminderTimeType == ReminderType.GOAL -> {
            val goals = upadacRemindersItemList.goals
            // "weekly" only if the list is non-null and non-empty and its first element has
            // isWeeklyEnabled exactly true. A null element, a null flag or false gives "monthly
            // reminder time".
            val reminderType =
                if (goals != null && goals.isNotEmpty() && goals[0]?.isWeeklyEnabled == true) "weekly reminder" else "monthly reminder"
            "$reminderType time"
        }

        // Reached only for types other than dose and goal. Only PHARMACY gets the dosage prefix,
        // with the same unsure and null rules as getDayOfMonthLabel; for example, "30ML" gives
        // "30ml - reminder time".
        AssessmentUtils.hasProfile() && !("unsure".equals(
            AssessmentUtils.getCurrentDosageLevel(),
            ignoreCase = true
        )) && reminderTimeType == ReminderType.PHARMACY -> {
            ((if (AssessmentUtils.getCurrentDosageLevel() == null) "3ml" else AssessmentUtils.getCurrentDosageLevel())!!.lowercase(
                Locale.ROOT
            )) + " - reminder time"
        }

        else -> "reminder time"
    }
}

/**
 * All custom reminder events share the path "custom reminders"/"reminder" and differ only in the
 * link name.
 */
fun trackCustomReminderDelete() {
    AnalyticsTracker.trackLink("custom reminders", "reminder", "", "", "delete")
}

fun trackCustomReminderDate() {
    AnalyticsTracker.trackLink("custom reminders", "reminder", "", "", "custom reminder date")
}

fun trackCustomReminderMessage() {
    AnalyticsTracker.trackLink("custom reminders", "reminder", "", "", "custom reminder message")
}

fun trackCustomReminderAdd() {
    AnalyticsTracker.trackLink("custom reminders", "reminder", "", "", "add")
}

fun trackCustomReminderTimeTap() {
    AnalyticsTracker.trackLink("custom reminders", "reminder", "", "", "custom reminder time")
}

fun trackCustomReminderUpdate() {
    AnalyticsTracker.trackLink("custom reminders", "reminder", "", "", "update")
}

fun trackCustomRemindersView() {
    AnalyticsTracker.trackScreen("custom reminders", "reminder", "", "")
}

/**
 * The text pop-up view and its four buttons share the "home" section path.
 */
fun trackTextPopupView() {
    AnalyticsTracker.trackScreen("stay connected with text messages pop-up", "home", "", "")
}

fun trackTextPopupEnroll() {
    AnalyticsTracker.trackLink("stay connected with text messages pop-up", "home", "", "", "enroll now")
}

fun trackTextPopupMaybeLater() {
    AnalyticsTracker.trackLink("stay connected with text messages pop-up", "home", "", "", "maybe later")
}

fun trackTextPopupDecline() {
    AnalyticsTracker.trackLink("stay connected with text messages pop-up", "home", "", "", "no")
}

fun trackTextPopupClose() {
    AnalyticsTracker.trackLink("stay connected with text messages pop-up", "home", "", "", "close")
}

/**
 * The speak promo pop-up has no section parts, and its interaction name comes from the caller.
 */
fun trackSpeakPromoView() {
    AnalyticsTracker.trackScreen("promote speak network pop-up", "", "", "")
}

fun trackSpeakPromoInteraction(interactionName: String) {
    AnalyticsTracker.trackLink("promote speak network pop-up", "", "", "", interactionName)
}

/**
 * Uses the same path parts as the SMS settings view, with a caller-chosen link name.
 */
fun trackSmsSettingsInteraction(interactionName: String) {
    AnalyticsTracker.trackLink("sms settings", "account", "settings", "", interactionName)
}

/**
 * Sent as a form "start" step, separate from the screen view in trackSmsSettingsView.
 */
fun trackSmsSettingsStart() {
    AnalyticsTracker.trackFormStep(smsSettingsPageName(), "sms settings", "sms settings", "start", "", "", "")
}

/**
 * The gateway view and its two link events use only the page name, with empty section parts.
 */
fun trackGatewayView() {
    AnalyticsTracker.trackScreen("rinvoq gateway", "", "", "")
}

fun trackGatewaySafetyInfo() {
    AnalyticsTracker.trackLink("rinvoq gateway", "", "", "", "important safety information")
}

fun trackGatewayPrescribingInfo() {
    AnalyticsTracker.trackLink("rinvoq gateway", "", "", "", "prescribing information")
}

/**
 * Groups the prescribing information page under "account" and the brand info section.
 */
fun trackPrescribingInfoView() {
    AnalyticsTracker.trackScreen("prescribing information", "account", "rinvoq info", "")
}

/**
 * Modify track dose screen — link tapped on "did your child take this dose?".
 */
fun trackModifyDoseLink(
    linkName: String,
    displayTitle: String = linkName,
    interaction: String = linkName
) {
    // With the defaults, one linkName fills the link name, the display title and the interaction.
    TrackingFacade.trackComponentInteraction(
        Brand.RINVOQ, "modify track dose", "", "", "", "did your child take this dose?", "internal", "link",
        linkName, displayTitle, interaction
    )
}

/**
 * Same path parts as trackPrescribingInfoView, with only the page name changed.
 */
fun trackSafetyInfoView() {
    AnalyticsTracker.trackScreen("important safety information", "account", "rinvoq info", "")
}
