/*
 * Records analytics for messaging, reminders, settings and pop-up screens through two helpers.
 * AnalyticsTracker handles link interactions, screen views and form fields; TrackingFacade handles
 * brand-tagged screen views and component interactions. Most methods pass fixed labels, and
 * callers supply at most a toggle state, a label or a link name. The six SMS form-field events
 * share one title built by smsSettingsTitle. The three eimp link methods differ only in their
 * fifth argument. The object keeps no state, so calls can come in any order.
 */
package app.analytics

import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.utils.AnalyticsTracker

object MessagingTracking {
    /**
     * The stay-connected pop-up links share the pop-up title and the "home" section and differ
     * only in the last label. trackStayConnectedMaybeLater, trackStayConnectedNoThanks and
     * trackStayConnectedClose follow the same form.
     */
    internal fun trackStayConnectedEnrollNow() {
        AnalyticsTracker.trackLinkInteraction(
            "stay connected with text messages pop-up",
            "home",
            "",
            "",
            "enroll now",
        )
    }

    internal fun trackStayConnectedMaybeLater() {
        AnalyticsTracker.trackLinkInteraction(
            "stay connected with text messages pop-up",
            "home",
            "",
            "",
            "maybe later",
        )
    }

    internal fun trackStayConnectedNoThanks() {
        AnalyticsTracker.trackLinkInteraction(
            "stay connected with text messages pop-up",
            "home",
            "",
            "",
            "no thanks",
        )
    }

    /**
     * These screen views pass the screen name first and its section path after it.
     * trackSmsSettingsMenu uses the same four leading values that smsSettingsTitle passes to
     * buildCategoryPath.
     */
    internal fun trackImportantSafetyInfoMenu() {
        AnalyticsTracker.trackScreenView(
            "important safety information",
            "account",
            "menu",
            "",
            "",
        )
    }

    internal fun trackPrescribingInfoMenu() {
        AnalyticsTracker.trackScreenView(
            "prescribing information",
            "account",
            "menu",
            "",
            "",
        )
    }

    internal fun trackCustomRemindersNotifications() {
        AnalyticsTracker.trackScreenView(
            "custom reminders",
            "resources",
            "app notifications",
            "",
            "",
        )
    }

    internal fun trackSmsSettingsMenu() {
        AnalyticsTracker.trackScreenView(
            "sms settings",
            "account",
            "settings",
            "",
            "",
        )
    }

    /**
     * Records a screen view of the pop-up with every trailing value empty, not a link interaction
     * like the other stay-connected methods.
     */
    internal fun trackStayConnectedDismiss() {
        AnalyticsTracker.trackScreenView(
            "stay connected with text messages pop-up",
            "home",
            "",
            "",
            "",
        )
    }

    /**
     * Arguments are positional, so their order must match the parameter order of trackComponentInteraction.
     * componentTitle fills two slots, linkName fills two slots, and interaction only the last.
     */
    internal fun trackComponentLink(
        appBrand: Brand,
        linkName: String,
        interaction: String,
        componentTitle: String,
    ) {
        // For example, linkName "learn more", interaction "click" and title "Savings" send
        // "Savings" in slots two and six, "modal" in slot eight, "learn more" in slots nine and
        // ten, and "click" in the last slot.
        TrackingFacade.trackComponentInteraction(
            appBrand,
            componentTitle,
            "",
            "",
            "",
            componentTitle,
            "",
            "modal",
            linkName,
            linkName,
            interaction,
        )
    }

    @JvmStatic
    fun trackMedicarePartDVideo(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "important changes to medicare part d",
            "",
            "",
            "",
            "important changes to medicare part d",
            "",
            "modal",
            "watch our short video in the app to learn how medicare part d changes may help you to better afford your medication",
            "watch our short video in the app to learn how medicare part d changes may help you to better afford your medication",
            "watch our short video in the app to learn how medicare part d changes may help you to better afford your medication",
        )
    }

    /**
     * Passes a fixed Brand constant rather than a caller-supplied brand, so this screen view
     * always carries that brand.
     */
    internal fun trackEimpPopup() {
        TrackingFacade.trackScreenView(
            Brand.HUMIRA,
            "eimp pop-up",
            "eimp",
            "",
            "",
        )
    }

    /**
     * Rebuilt on every call rather than stored. Each of the six form-field methods below passes it
     * first, so a change to these four values changes all of them together.
     */
    private fun smsSettingsTitle() = AnalyticsTracker.buildCategoryPath(
        "sms settings",
        "account",
        "settings",
        "",
    )

    internal fun trackEimpLink(
        linkName: String,
        interaction: String,
        componentTitle: String,
    ) {
        // interaction fills both the seventh and ninth slots, with linkName between them, and
        // componentTitle goes last. The fifth slot is empty here, "external" in
        // trackEimpExternalLink, and the caller's linkType in trackEimpLinkType.
        AnalyticsTracker.trackLinkWithDisplayTitle(
            "eimp pop-up",
            "",
            "",
            "",
            "",
            "modal",
            interaction,
            linkName,
            interaction,
            componentTitle,
        )
    }

    internal fun trackEimpExternalLink(
        linkName: String,
        interaction: String,
        componentTitle: String,
    ) {
        AnalyticsTracker.trackLinkWithDisplayTitle(
            "eimp pop-up",
            "",
            "",
            "",
            "external",
            "modal",
            interaction,
            linkName,
            interaction,
            componentTitle,
        )
    }

    /**
     * With the default empty linkType, this sends exactly what trackEimpLink sends. Passing
     * "external" makes it match trackEimpExternalLink.
     */
    internal fun trackEimpLinkType(
        linkName: String,
        interaction: String,
        componentTitle: String,
        linkType: String = "",
    ) {
        AnalyticsTracker.trackLinkWithDisplayTitle(
            "eimp pop-up",
            "",
            "",
            "",
            linkType,
            "modal",
            interaction,
            linkName,
            interaction,
            componentTitle,
        )
    }

    /**
     * The same sentence fills the three trailing positional slots, and page "home" comes first, so
     * their order must match trackComponentInteraction.
     */
    @JvmStatic
    fun trackPrescriptionCoverage2025(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "home",
            "",
            "",
            "",
            "your prescription coverage could be different in 2025",
            "",
            "modal",
            "your prescription coverage might change in 2025. review helpful resources now to navigate insurance changes",
            "your prescription coverage might change in 2025. review helpful resources now to navigate insurance changes",
            "your prescription coverage might change in 2025. review helpful resources now to navigate insurance changes",
        )
    }

    /**
     * true sends "yes" and false sends "no", in the sixth slot after the "complete treatment
     * support" label. trackSmsStayConnectedToggle does the same for its own label.
     */
    internal fun trackSmsCompleteTreatmentSupport(enabled: Boolean) {
        AnalyticsTracker.trackFormField(
            smsSettingsTitle(),
            "sms settings",
            "sms settings",
            "interaction",
            "complete treatment support",
            if (enabled) "yes" else "no",
            "",
        )
    }

    /**
     * Fields without a toggle repeat their label in the fifth and sixth slots, where the toggles
     * send "yes" or "no" instead.
     */
    internal fun trackSmsMobileNumberNotice() {
        AnalyticsTracker.trackFormField(
            smsSettingsTitle(),
            "sms settings",
            "sms settings",
            "interaction",
            "texts will be sent to this mobile number",
            "texts will be sent to this mobile number",
            "",
        )
    }

    internal fun trackSmsStayConnectedToggle(enabled: Boolean) {
        AnalyticsTracker.trackFormField(
            smsSettingsTitle(),
            "sms settings",
            "sms settings",
            "interaction",
            "stay connected with text messages",
            if (enabled) "yes" else "no",
            "",
        )
    }

    internal fun trackSmsTermsView() {
        AnalyticsTracker.trackFormField(
            smsSettingsTitle(),
            "sms settings",
            "sms settings",
            "interaction",
            "view full terms and conditions",
            "view full terms and conditions",
            "",
        )
    }

    /**
     * The start event sends "start" with the three trailing values empty. trackSmsComplete sends
     * "complete", the "save" label twice and the caller's fieldDetails last. Nothing in this code
     * requires start to be called before complete.
     */
    internal fun trackSmsStart() {
        AnalyticsTracker.trackFormField(
            smsSettingsTitle(),
            "sms settings",
            "sms settings",
            "start",
            "",
            "",
            "",
        )
    }

    internal fun trackSmsComplete(fieldDetails: String) {
        AnalyticsTracker.trackFormField(
            smsSettingsTitle(),
            "sms settings",
            "sms settings",
            "complete",
            "save",
            "save",
            fieldDetails,
        )
    }

    /**
     * The gateway link pair shares its title with the gateway screen view below and leaves all
     * three section values empty.
     */
    internal fun trackHumiraSafetyInfo() {
        AnalyticsTracker.trackLinkInteraction(
            "humira gateway",
            "",
            "",
            "",
            "important safety information",
        )
    }

    internal fun trackHumiraPrescribing() {
        AnalyticsTracker.trackLinkInteraction(
            "humira gateway",
            "",
            "",
            "",
            "prescribing information",
        )
    }

    internal fun trackHumiraGateway() {
        AnalyticsTracker.trackScreenView(
            "humira gateway",
            "",
            "",
            "",
            "",
        )
    }

    /**
     * These reminder actions pass the title "custom reminders" under resources and app
     * notifications and differ only in the last label.
     */
    internal fun trackAddReminder() {
        AnalyticsTracker.trackLinkInteraction(
            "custom reminders",
            "resources",
            "app notifications",
            "",
            "add",
        )
    }

    internal fun trackReminderDate() {
        AnalyticsTracker.trackLinkInteraction(
            "custom reminders",
            "resources",
            "app notifications",
            "",
            "custom reminder date",
        )
    }

    internal fun trackDeleteReminder() {
        AnalyticsTracker.trackLinkInteraction(
            "custom reminders",
            "resources",
            "app notifications",
            "",
            "delete",
        )
    }

    /**
     * Unlike the neighbouring reminder methods, the title here is "app notifications" and the
     * label has a "custom reminders:" prefix, as in trackReminderMessage.
     */
    internal fun trackReminderDateTime() {
        AnalyticsTracker.trackLinkInteraction(
            "app notifications",
            "resources",
            "app notifications",
            "",
            "custom reminders:date and time",
        )
    }

    internal fun trackReminderMessage() {
        AnalyticsTracker.trackLinkInteraction(
            "app notifications",
            "resources",
            "app notifications",
            "",
            "custom reminders:message",
        )
    }

    internal fun trackCustomReminderMessage() {
        AnalyticsTracker.trackLinkInteraction(
            "custom reminders",
            "resources",
            "app notifications",
            "",
            "custom reminder message",
        )
    }

    internal fun trackRepeatReminder(value: String) {
        // Goes through TrackingFacade with a fixed Brand constant instead of AnalyticsTracker. The
        // fixed "repeat: [variable days]" label sits in the ninth slot, and the caller's value
        // fills the last two. For example, value "7" sends "7" twice, while slots seven and eight
        // stay empty.
        TrackingFacade.trackComponentInteraction(
            Brand.HUMIRA,
            "custom reminders",
            "",
            "",
            "",
            "custom reminders",
            "",
            "",
            "repeat: [variable days]",
            value,
            value,
        )
    }

    internal fun trackReminderTime() {
        AnalyticsTracker.trackLinkInteraction(
            "custom reminders",
            "resources",
            "app notifications",
            "",
            "custom reminder time",
        )
    }

    internal fun trackUpdateReminder() {
        AnalyticsTracker.trackLinkInteraction(
            "custom reminders",
            "resources",
            "app notifications",
            "",
            "update",
        )
    }

    /**
     * Passes interactionName as the last label, under the same sms settings title and section path
     * that trackSmsSettingsMenu uses.
     */
    internal fun trackSettingsInteraction(interactionName: String) {
        AnalyticsTracker.trackLinkInteraction(
            "sms settings",
            "account",
            "settings",
            "",
            interactionName,
        )
    }

    /**
     * Follows the same form as the other stay-connected pop-up links, with "close" as the label.
     */
    internal fun trackStayConnectedClose() {
        AnalyticsTracker.trackLinkInteraction(
            "stay connected with text messages pop-up",
            "home",
            "",
            "",
            "close",
        )
    }
}
