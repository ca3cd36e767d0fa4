/*
 * Gathers the app's shared literals in one Kotlin object: web and PDF addresses, asset paths,
 * video file names, string keys and tags, display labels, date patterns, SQL fragments and small
 * numbers. Every member except two is a const val, which the compiler inlines at each use site, so
 * reading one never runs the object's initializer and a changed value reaches callers only after
 * they are recompiled. The two exceptions are @JvmField vals built when the object first
 * initializes: a compiled Pattern whose negated class flags any character other than a letter,
 * whitespace, hyphen or apostrophe, and HomeFragment's fully qualified class name. Nothing here is
 * mutable and no call order applies.
 */
package app.config

import com.dorviza.patientapp.ui.fragments.HomeFragment
import java.util.regex.Pattern

object AppConstants {
    /**
     * Absolute https addresses. This one carries a query string, which the server receives; the
     * text after a '#', as at the end of the cost and copay address below, stays on the client and
     * only selects a position on the loaded page.
     */
    const val INSURANCE_UNDERSTANDING_URL = "https://www.brand-one.example/humira-complete/understanding-insurance-coverage-changes?cid=app_humira_cross_app_con_us-hum-230250_understanding_insurance_coverage_changes"
    const val INSURANCE_COVERAGE_URL = "https://www.brand-one.example/humira-complete/insurance-coverage"
    const val HUMIRA_FORGOT_PASSWORD_URL = "https://www.brand-one.example/humira-complete/log-in/forgot-password"
    const val HUMIRA_SAVINGS_COST_URL = "https://www.brand-one.example/humira-complete/cost-and-copay#savingscardterms"
    const val IMPORTANT_SAFETY_HUMIRA_URL = "https://www.brand-one.example/important-safety-information"
    /**
     * A bare file name with no folder. The ISI, TOU and privacy paths below that hold no slash
     * name files at the asset root, while the paths built from VERSION_19_0 point one folder down,
     * so a bare name and a foldered path are not interchangeable.
     */
    const val SKYRIZI_ISI_HTML_FILE = "isi_skyrizi_android.html"
    /**
     * Private and const, so it can only feed the string templates in this object. Kotlin resolves
     * those templates at compile time, so each path below becomes "19.0/" followed by its file
     * name and callers receive a plain literal.
     */
    private const val VERSION_19_0 = "19.0"
    const val HUMIRA_SAVINGS_TERMS_2019_PATH = "$VERSION_19_0/savings_card_terms_humira_android.html"
    const val SKYRIZI_SAVINGS_TERMS_2019_PATH = "$VERSION_19_0/savings_card_terms_skyrizi_android.html"
    const val SKYRIZI_CD_SAVINGS_TERMS_2019_PATH = "$VERSION_19_0/savings_card_terms_skyrizi_cd_android.html"
    const val SAVINGS_TERMS_RINVOQ_2019_PATH = "$VERSION_19_0/savings_card_terms_rinvoq_android.html"
    const val TERMS_PRIVACY_HUMIRA_PATH = "terms_and_privacy_humira.html"
    const val TERMS_PRIVACY_SKYRIZI_PATH = "terms_and_privacy_skyrizi.html"
    const val TERMS_PRIVACY_RINVOQ_PATH = "terms_and_privacy_rinvoq.html"
    const val SKYRIZI_TOU_HTML_PATH = "tou_skyrizi_android.html"
    const val RINVOQ_TOU_HTML_PATH = "tou_rinvoq_android.html"
    const val HUMIRA_TOU_HTML_PATH = "tou_humira_android.html"
    const val MEDICATION_TERMS_HTML_PATH = "medication_terms_and_conditions.html"
    const val SKYRIZI_PRIVACY_HTML_PATH = "privacy_skyrizi_android.html"
    const val RINVOQ_PRIVACY_HTML_PATH = "privacy_rinvoq_android.html"
    const val HUMIRA_PRIVACY_HTML_PATH = "privacy_humira_android.html"
    const val HUMIRA_ISI_HTML_FILE = "isi_humira_android.html"
    /**
     * Built from the file-name constant just above rather than from a second literal, so renaming
     * that file name changes both constants together.
     */
    const val HUMIRA_ISI_HTML_PATH = "$VERSION_19_0/$HUMIRA_ISI_HTML_FILE"
    const val LIVE_CHAT_PRIVACY_HUMIRA_PATH = "live_chat_privacy_notice_humira.html"
    const val LIVE_CHAT_PRIVACY_SKYRIZI_PATH = "live_chat_privacy_notice_skyrizi.html"
    const val LIVE_CHAT_PRIVACY_RINVOQ_PATH = "live_chat_privacy_notice_rinvoq.html"
    /**
     * The braced template resolves the same way as the unbraced ones above. Its file-name part is
     * typed out instead of referring to the matching file constant declared further down, so
     * renaming that file means editing both places.
     */
    const val RINVOQ_ISI_HTML_PATH = "${VERSION_19_0}/isi_rinvoq_android.html"
    /**
     * Direct PDF addresses. Putting one after GOOGLE_DOCS_VIEWER_URL would make it the value of
     * the viewer's url parameter.
     */
    const val RINVOQ_PI_PDF_URL = "https://www.rx-info.example/pdf/rinvoq_pi.pdf"
    const val SKYRIZI_PI_PDF_URL = "https://www.rx-info.example/pdf/skyrizi_pi.pdf"
    const val HUMIRA_PDF_URL = "https://www.rx-info.example/pdf/humira.pdf"
    const val HUMIRA_PEN_PIL_URL = "https://www.rx-info.example/pdf/humirapen_PIL.pdf"
    const val HUMIRA_MEDGUIDE_PDF_URL = "https://www.rx-info.example/pdf/humira_medguide.pdf"
    const val HUMIRA_SYRINGE_PIL_URL = "https://www.rx-info.example/pdf/humirasyringe_PIL.pdf"
    const val RINVOQ_MEDGUIDE_PDF_URL = "https://www.rx-info.example/pdf/rinvoq_medguide.pdf"
    const val SKYRIZI_MEDGUIDE_PDF_URL = "https://www.rx-info.example/pdf/skyrizi_medguide.pdf"
    /**
     * Ends in a slash, so any text appended to it becomes the last path segment of the request.
     */
    const val GOOGLE_PAY_SAVE_URL = "https://pay.google.com/gp/v/save/"
    const val HUMIRA_TIPS_LABEL = "HUMIRA (adalimumab) Tips"
    /**
     * Ends with the url query parameter left open, so an appended address becomes its value. Any
     * '&' inside that address would start a new outer parameter, and any '#' would start the outer
     * fragment, unless it is percent-encoded first.
     */
    const val GOOGLE_DOCS_VIEWER_URL = "https://docs.google.com/gview?embedded=true&url="
    /**
     * The trailing asterisk makes this a different string from the plain "Savings Card" labels, so
     * an equality check between them never matches.
     */
    const val SAVINGS_CARD_ASTERISK_LABEL = "Savings Card*"
    /**
     * Each popup variant has its own key string, so a count kept under one key never mixes with
     * another. Every value ends in _SHOWN_COUNT. The gastro value contains EIMP even though its
     * constant name does not, so build the lookup from the constant and not from its name.
     */
    const val HUMIRA_RHEUM_EIMP_POPUP_COUNT_KEY ="HUMIRA_RHEUM_EIMP_POPUP_SHOWN_COUNT"
    const val HUMIRA_DERM_EIMP_POPUP_COUNT_KEY ="HUMIRA_DERM_EIMP_POPUP_SHOWN_COUNT"
    const val HUMIRA_AGNOSTIC_EIMP_POPUP_COUNT_KEY ="HUMIRA_AGNOSTIC_EIMP_POPUP_SHOWN_COUNT"
    const val HUMIRA_GASTRO_POPUP_COUNT_KEY ="HUMIRA_GASTRO_EIMP_POPUP_SHOWN_COUNT"
    /**
     * Same value as URL_KEY_B. An entry written under either constant is found under the other, so
     * the two can never hold separate entries in the same map or bundle.
     */
    const val URL_KEY_A = "url"
    const val URL_KEY_B = "url"
    /**
     * Distinct from ORIGINAL_WIDTH_KEY and ORIGINAL_HEIGHT_KEY further down: the Avatar prefix
     * makes these different strings, so the two pairs address separate entries.
     */
    const val AVATAR_ORIGINAL_WIDTH_KEY = "AvatarOriginalWidth"
    const val AVATAR_ORIGINAL_HEIGHT_KEY = "AvatarOriginalHeight"
    const val LOCKED_EMAIL_ADDRESS_KEY = "LOCKED_EMAIL_ADDRESS"
    /**
     * "%@" is not a Java format specifier, and String.format throws
     * UnknownFormatConversionException on it. It therefore only works as a target for replace,
     * where every occurrence is swapped for the substituted text.
     */
    const val PERCENT_AT_PLACEHOLDER = "%@"
    const val IMPORTANT_SAFETY_SKYRIZI_URL = "https://www.brand-two.example/important-safety-information"
    const val IMPORTANT_SAFETY_RINVOQ_URL = "https://www.brand-three.example/important-safety-information"
    const val HUMIRA_OBI_TRAINING_KIT_LABEL = "OBI Training Kit"
    /**
     * A separate family from the popup counters above: each value puts ANNOUNCEMENT before EIMP,
     * so these counts are kept apart from the plain ones.
     */
    const val HUMIRA_GASTRO_ANNOUNCEMENT_POPUP_COUNT_KEY ="HUMIRA_GASTRO_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT"
    const val HUMIRA_RHEUM_ANNOUNCEMENT_POPUP_COUNT_KEY ="HUMIRA_RHEUM_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT"
    const val HUMIRA_DERM_ANNOUNCEMENT_POPUP_COUNT_KEY ="HUMIRA_DERM_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT"
    const val HUMIRA_AGNOSTIC_ANNOUNCEMENT_POPUP_COUNT_KEY ="HUMIRA_AGNOSTIC_ANNOUNCEMENT_EIMP_POPUP_SHOWN_COUNT"
    /**
     * Ordinal counters each have their own key. SECOND_FOURTH is a single key, so the second and
     * fourth cases share one stored count.
     */
    const val HUMIRA_ONE_TIME_EIMP_POPUP_COUNT_KEY ="HUMIRA_ONE_TIME_EIMP_POPUP_SHOWN_COUNT"
    const val HUMIRA_FIRST_EIMP_POPUP_COUNT_KEY ="HUMIRA_FIRST_EIMP_POPUP_SHOWN_COUNT"
    const val HUMIRA_SECOND_FOURTH_EIMP_POPUP_COUNT_KEY ="HUMIRA_SECOND_FOURTH_EIMP_POPUP_SHOWN_COUNT"
    const val HUMIRA_THIRD_EIMP_POPUP_COUNT_KEY ="HUMIRA_THIRD_EIMP_POPUP_SHOWN_COUNT"
    const val HUMIRA_FIFTH_EIMP_POPUP_COUNT_KEY ="HUMIRA_FIFTH_EIMP_POPUP_SHOWN_COUNT"
    const val HUMIRA_SIXTH_EIMP_POPUP_COUNT_KEY ="HUMIRA_SIXTH_EIMP_POPUP_SHOWN_COUNT"
    /**
     * Differs from HUMIRA_ONE_TIME_EIMP_POPUP_COUNT_KEY only at the end, SHOW versus SHOWN_COUNT,
     * so the two keys never collide.
     */
    const val HUMIRA_ONE_TIME_EIMP_POPUP_SHOW_KEY = "HUMIRA_ONE_TIME_EIMP_POPUP_SHOW"
    const val HUMIRA_EIMP_FIRST_SHOWN_DATE_KEY =
        "HUMIRA_EIMP_POPUP_SHOWN_FIRST_SHOWN_DATE"
    const val UPADAC_LAB_OVERLAY_KEY = "UPADAC_LAB_PROGRAM_OVERLAY_IS_DISPLAYED"

    const val UPADAC_DOCTOR_OVERLAY_KEY =
        "UPADAC_DOCTOR_OVERLAY_IS_DISPLAYED"
    /**
     * Key values mix casing styles. String equality and key lookups are case-sensitive, so these
     * lowercase keys are never matched by uppercase look-alikes elsewhere in this object.
     */
    const val INJECTION_OVERLAY_SHOWN_KEY = "is_shown_injection_overlay"
    const val CALENDAR_OVERLAY_SHOWN_KEY = "is_shown_calendar_overlay"
    const val HUMIRA_EIMP_QUARTER_VALUE_KEY = "HUMIRA_EIMP_QUARTER_VALUE"
    const val CONSUMER_PREFERRED_TIME_TAG = "TAG_CONSUMER_PREFERRED_TIME"
    const val AUTH_TOKEN_TAG = "TAG_AUTH_TOKEN"
    const val CONSUMER_TIME_ZONE_TAG = "TAG_CONSUMER_TIME_ZONE"
    const val PREFERRED_TIME_ZONE_TAG = "TAG_PREFERRED_TIME_ZONE"
    const val PREV_TIME_KEY = "prev_time"
    /**
     * Has the "HH:mm" shape of TIME_FORMAT_24_HOUR, so parsing it with that pattern gives hour 10,
     * minute 0. Parsing it with "hh:mm a" throws ParseException, because the text ends where that
     * pattern expects the AM/PM marker.
     */
    const val DEFAULT_TIME_1000 = "10:00"
    /**
     * Under "HH:mm" this is hour 12, which is noon. Under "hh:mm a" hour 12 means noon only with
     * PM, since "12:00 AM" is midnight.
     */
    const val TIME_12_00_TAG = "12:00"
    const val IS_REMINDER_SUBSCRIBED_TAG = "TAG_IS_REMINDER_SUBSCRIBED"
    const val IS_ACTED_ON_REMINDER_ALERT_TAG = "TAG_IS_ACTED_ON_REMINDER_ALERT"
    const val PREFERENCE_LAST_UPDATED_TIME_KEY = "AppPreferenceLastUpdatedTime"
    const val IS_EDIT_MODE_TAG = "TAG_IS_EDIT_MODE"
    const val IS_OK_PRESSED_REG_SUCCESS_TAG = "TAG_IS_OK_PRESSED_FROM_REG_SUCCESS_SCREEN"
    const val EIMP_NOTIFICATION_RECEIVED_KEY = "IS_EIMP_NOTIFICATION_RECEIVED"
    /**
     * TIMER_LABEL_A and TIMER_LABEL_B hold the same text, so the two always compare equal.
     */
    const val TIMER_LABEL_A = "Timer"
    const val TIMER_LABEL_B = "Timer"
    const val WELCOME_MESSAGE_TAG = "welcome message"
    const val WATCH_VIDEO_LABEL = "watch the video"
    const val DETAILED_INSTRUCTIONS_LABEL = "detailed instructions"
    const val INJECTION_TRAINING_VIDEO_TEXT = "injection training video"
    const val VIEW_INJECTION_VIDEOS_LABEL = "view the injection training videos"
    /**
     * The apostrophe is the typographic right single quote, not the ASCII one, so text typed with
     * a straight apostrophe does not equal this label.
     */
    const val DONT_KNOW_LABEL = "I don’t know"
    const val PRE_TAG = "pre"
    const val REMINDER_STATUS_KEY = "ReminderStatus"
    const val REMINDER_DATE_TAG = "TAG_REMINDER_DATE"
    const val FROM_CALENDAR_KEY = "is_from_calendar"
    const val MOVE_TO_MENU_TAG = "TAG_MOVE_TO_MENU"
    const val NEVER_LABEL = "Never"
    const val VERIFIED_MISSED_DOSE_DATE_KEY = "VerifiedGarnoVioDate"
    const val MEDICATION_REMINDERS_LABEL = "Medication Reminders"
    const val MEDICATION_REMINDERS_LABEL_B = "Medication Reminders"
    const val INJECTION_QUICK_TIPS_LABEL = "Injection Quick Tips Guide"
    const val APP_FEEDBACK_LABEL_A = "App Feedback"
    const val UPA_APP_FEEDBACK_LABEL = "Upa App Feedback"
    const val RISA_APP_FEEDBACK_LABEL = "Risa App Feedback"
    const val COMPLETE_PRESCRIPTION_REBATE_LABEL_A = "Complete Prescription Rebate"
    const val COMPLETE_PRESCRIPTION_REBATE_LABEL_B = "Complete Prescription Rebate"
    const val FREQUENCY_TAG = "TAG_FREQUENCY"
    const val NOTIFICATION_MESSAGE_KEY = "notification_message"
    const val NOTIFICATION_RECEIVED_TIME_KEY = "notification_received_time"
    /**
     * Letter suffixes tell apart constants that share a value, such as ACTION_COUNT_5 and
     * ACTION_COUNT_5B, which are both 5. Each is its own inlined constant, so changing one value
     * affects only the sites that name that constant.
     */
    const val ACTION_COUNT_3 = 3
    const val ACTION_COUNT_5 = 5
    const val ACTION_COUNT_2 = 2
    const val ACTION_COUNT_4 = 4
    const val ACTION_COUNT_5B = 5
    const val ACTION_COUNT_3B = 3
    const val ACTION_COUNT_6 = 6
    const val ACTION_COUNT_4B = 4
    const val ACTION_COUNT_7 = 7
    const val ACTION_COUNT_3C = 3
    const val ACTION_COUNT_6B = 6
    const val ACTION_COUNT_8 = 8
    const val ACTION_COUNT_7B = 7
    const val ACTION_COUNT_9 = 9
    const val ACTION_COUNT_10 = 10
    const val ACTION_COUNT_3D = 3
    const val ACTION_COUNT_11 = 11
    const val ACTION_COUNT_12 = 12
    const val ACTION_COUNT_13 = 13
    const val ACTION_COUNT_14 = 14
    const val ACTION_COUNT_4C = 4
    const val ACTION_COUNT_4D = 4
    const val ACTION_COUNT_5C = 5
    const val ACTION_COUNT_6C = 6
    const val ACTION_COUNT_5E = 5
    const val ACTION_COUNT_4E = 4
    const val ACTION_COUNT_6E = 10532
    const val ACTION_COUNT_1011 = 1011
    const val MILESTONE_SYNC_60_KEY = "mile_stone_sync_60"
    const val MILESTONE_SYNC_120_KEY = "mile_stone_sync_120"
    const val MEDICATION_CONSUMPTION_LOG_ID_KEY = "MedicationConsumptionLogId"
    /**
     * An idempotent SQLite statement: IF NOT EXISTS makes a repeat run a no-op, and the backticks
     * quote identifiers. Only Id is NOT NULL. The other five columns accept nulls, and
     * IsNotificationShown is an INTEGER because SQLite has no boolean type. AUTOINCREMENT makes
     * ids rise and never reuse the id of a deleted row.
     */
    const val REMINDER_NOTIFICATION_TABLE_SQL = "CREATE TABLE IF NOT EXISTS `ReminderNotification` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IsNotificationShown` INTEGER, `Message` TEXT, `NotificationTime` INTEGER, `FcmID` INTEGER, `LocalId` INTEGER)"
    const val FB_ALERT_INJECTION_COUNT_KEY = "fb_alert_injection_count"
    /**
     * SQLite type names. Under SQLite's affinity rules VARCHAR contains CHAR and gets TEXT
     * affinity, so it behaves like TEXT_TYPE. DATETIME matches none of the named rules and gets
     * NUMERIC affinity.
     */
    const val VARCHAR_TYPE = "VARCHAR"
    const val TEXT_TYPE = "TEXT"
    const val INTEGER_TYPE = "INTEGER"
    const val DATETIME_TYPE = "DATETIME"
    const val SYMPTOM_LOG_MIGRATION_DONE_KEY = "SYMPTOM_LOG_MIGRATION_DONE"
    const val HCOMPLETE_LABEL = "HComplete"
    /**
     * Single h prints the hour without padding, while MM and dd always pad to two digits, so 9:05
     * in the evening prints as "9:05 PM" after the date part.
     */
    const val DATE_FORMAT_MM_DD_YYYY_TIME = "MM/dd/yyyy h:mm a"
    const val EMPTY_DATE_PLACEHOLDER = "__,__"
    const val REBATE_PAID_TAG = "Rebate_paid"
    const val REBATE_BOUGHT_TAG = "Rebate_bought"
    const val COMPLETE_REPORTS_TAG = "Complete_Reports"
    /**
     * The same file names as the foldered savings-terms paths near the top, but without the
     * "19.0/" prefix. Each pair therefore refers to different locations.
     */
    const val HUMIRA_SAVINGS_TERMS_HTML_PATH = "savings_card_terms_humira_android.html"
    const val SKYRIZI_SAVINGS_TERMS_HTML_PATH ="savings_card_terms_skyrizi_android.html"
    const val SKYRIZI_CD_SAVINGS_TERMS_HTML_PATH ="savings_card_terms_skyrizi_cd_android.html"
    const val SAVINGS_TERMS_RINVOQ_HTML_PATH ="savings_card_terms_rinvoq_android.html"
    const val MIGRATION_LABEL = "v3 migration"
    const val LT_CODE_LT = "LT"
    const val LT_CODE_LL = "LL"
    const val BRAND_CONSUMER_DOMAIN = "brandconsumer.example"
    const val IS_INJECTION_AHEAD_TAG = "TAG_IS_INJECTION_AHEAD_OF_SCHEDULE"
    const val FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID"
    /**
     * String-typed, unlike the Int IDs such as NOTIFICATION_ID_10807. Kotlin rejects == between a
     * String and an Int, so comparing against numeric input needs toInt or toString first.
     */
    const val NOTIFICATION_ID_10787 = "10787"
    const val HELP_ID_KEY = "help_id"
    const val PIN_CREATED_KEY = "pin_created"
    const val ONLINE_LOGIN_FLAG_KEY = "ONLINE_LOGIN_FLAG"
    /**
     * Has the shape of ISO_DATETIME_FORMAT_NO_ZONE, with no milliseconds and no offset. The zoned
     * ISO patterns fail on it, and only the zone-free one parses it.
     */
    const val DEFAULT_DATETIME_STRING = "0001-01-01T00:00:00"
    /**
     * FLAG_TRUE_B and FLAG_FALSE_B further down repeat these two values. All four are compile-time
     * booleans.
     */
    const val FLAG_FALSE = false
    const val FLAG_TRUE = true
    /**
     * The quoted 'T' is a literal. Z prints a signed four-digit offset, so a zone five hours
     * behind UTC appears as "-0500". Format B expects a space before that offset, so text from one
     * of the two patterns fails to parse with the other.
     */
    const val ISO_DATETIME_FORMAT_A = "yyyy-MM-dd'T'HH:mm:ssZ"
    const val ISO_DATETIME_FORMAT_B = "yyyy-MM-dd'T'HH:mm:ss Z"
    const val ACTION_COUNT_0 = 0
    const val ACTION_COUNT_1 = 1
    const val ACTION_COUNT_2B = 2
    const val LIVE_CHAT_LABEL_A = "Live Chat"
    const val CF_POPUP_DISPLAYING_KEY = "IS_CF_POPUP_DISPLAYING"
    const val DAYS_IN_MONTH_31 = 31
    const val FIRST_SCREEN_TYPE = 1
    const val REQUEST_AMBASSADOR_LABEL = "Request an Ambassador"
    const val SHARE_REPORT_DATE_KEY = "ShareReportDate"
    const val SHARE_REPORT_HUMIRA_LABEL = "Share Report - Humira"
    const val SYMPTOM_LOG_HUMIRA_LABEL = "Symptom Log - Humira"
    const val PRIVACY_PAGE = "www.vendor.example/privacy.html"
    /**
     * The prefix ends in a space and TECH_SUPPORT_EMAIL_SUFFIX begins with one, so prefix, then an
     * address, then suffix reads as one sentence with no extra separators.
     */
    const val TECH_SUPPORT_EMAIL_PREFIX ="For Complete App technical support, email us at "
    const val SAVINGS_CARD_LABEL_D = "Savings Card"
    const val SYMPTOM_SELECTED_DATE_TAG =
        "TAG_SYMPTOM_SELECTED_DATE"
    const val GOVERNMENT_PROVIDED_LABEL = "Government Provided"
    const val ANDROID_PLATFORM_LABEL = "Android"
    const val OTHER_LABEL = "Other"
    const val ORIGINAL_WIDTH_KEY = "OriginalWidth"
    const val ORIGINAL_HEIGHT_KEY = "OriginalHeight"
    /**
     * A Float literal, so it fits a Float parameter directly. An Int 1 would not type-check there
     * without a conversion.
     */
    const val DEFAULT_SCALE_FACTOR = 1f
    /**
     * The SCREEN_MODE constants reuse the values 0 to 3 under several suffixed names. Equal values
     * compare equal, so the suffix does not separate cases at runtime.
     */
    const val SCREEN_MODE_ZERO = 0
    const val SCREEN_MODE_ONE_B = 1
    const val SCREEN_MODE_TWO = 2
    /**
     * Includes the colon, so appending SUPPORT_EMAIL_ADDRESS gives a complete mailto URI.
     * TEL_SCHEME, by contrast, holds no colon.
     */
    const val MAILTO_PREFIX = "mailto:"
    const val SUPPORT_EMAIL_ADDRESS = "support@vendor.example"
    const val HUMIRA_PEDIATRIC_PEN_VIDEO_UPDATED_TIME_KEY =
        "TAG_HUMIRA_PEDIATRIC_PEN_VIDEO_UPDATED_TIME"
    const val HUMIRA_ADULT_PEN_VIDEO_UPDATED_TIME_KEY =
        "TAG_HUMIRA_ADULT_PEN_VIDEO_UPDATED_TIME"
    const val CODE_VALUE_ID_PEN_KEY = "CODE_VALUE_ID_PEN"
    const val HUMIRA_PEDIATRIC_SYRINGE_VIDEO_UPDATED_TIME_KEY =
        "TAG_HUMIRA_PEDIATRIC_SYRINGE_VIDEO_UPDATED_TIME"
    const val HUMIRA_DYNAMIC_SCREEN_UPDATED_TIME_KEY =
        "TAG_HUMIRA_DYNAMIC_SCREEN_UPDATED_TIME"
    const val CODE_VALUE_ID_SYRINGE_KEY = "CODE_VALUE_ID_SYRINGE"
    const val HUMIRA_PRE_ENROLLMENT_SHOWN_DATE_KEY =
        "HUMIRA_BEFORE_OPEN_ENROLLMENT_LAST_SHOWN_DATE"
    const val HUMIRA_DURING_ENROLLMENT_SHOWN_DATE_KEY =
        "HUMIRA_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE"
    const val HUMIRA_AFTER_ENROLLMENT_SHOWN_DATE_KEY =
        "HUMIRA_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE"
    /**
     * Each RISA timer value, such as running, started, paused or finished, is its own key. Callers
     * have to update the related keys themselves for them to stay consistent; nothing here links
     * them.
     */
    const val RISA_TIMER_PAUSED_VALUE_KEY = "RISA_TIMER_PAUSED_VALUE"
    const val MISSED_DATE_KEY = "missed_date"
    const val APP_LABEL = "App"
    const val EMAIL_LABEL_A = "Email"
    const val PHONE_LABEL = "Phone"
    const val LIVE_CHAT_LABEL_B = "Live Chat"
    const val EMAIL_LABEL_B = "Email"
    const val TEXT_LABEL_A = "Text"
    const val PHONE_LABEL_B = "Phone"
    const val TEXT_LABEL_B = "Text"
    /**
     * One sync-status key per contact channel (app, email, text and phone), so each channel's
     * status is kept apart.
     */
    const val APP_REMOVE_REMINDER_SYNC_STATUS_KEY ="TAG_APP_REMOVE_REMINDER_SYNC_STATUS"
    const val EMAIL_REMOVE_REMINDER_SYNC_STATUS_KEY =
        "TAG_EMAIL_REMOVE_REMINDER_SYNC_STATUS"
    const val TEXT_REMOVE_REMINDER_SYNC_STATUS_KEY =
        "TAG_TEXT_REMOVE_REMINDER_SYNC_STATUS"
    const val PHONE_REMOVE_REMINDER_SYNC_STATUS_KEY =
        "TAG_PHONE_REMOVE_REMINDER_SYNC_STATUS"
    const val PATIENT_DETAILS_SYNC_STATUS_KEY = "PATIENT_DETAILS_SYNC_STATUS"
    const val NOT_AVAILABLE_VALUE = "NA"
    const val VIDEO_1111_CODE = 1111
    /**
     * The two report names differ beyond their extension: the PNG name has a trailing 1 before
     * ".png".
     */
    const val COMPLETE_SYMPTOM_REPORT_PDF = "Complete_Symptom_Report.pdf"
    const val COMPLETE_SYMPTOM_REPORT_PNG = "Complete_Symptom_Report1.png"
    const val ACTION_COUNT_1B = 1
    const val ACTION_COUNT_2C = 2
    const val ACTION_COUNT_2D = 2
    const val ACTION_COUNT_3E = 3
    const val ACTION_COUNT_0B = 0
    const val WEEKDAY_COUNT_17 = 17
    const val WEEKDAY_COUNT_13 = 13
    const val WEEKDAY_COUNT_13B = 13
    const val DAYS_90 = 90
    const val DAYS_365 = 365
    const val DAYS_180 = 180
    /**
     * The leading space here and the trailing space in EVERY_PREFIX let plain concatenation read
     * correctly: "Every " + 14 + " days" gives "Every 14 days".
     */
    const val DAYS_SUFFIX = " days"
    const val EVERY_PREFIX = "Every "
    const val APP_SETUP_TAG = "APP_SETUP"
    const val ONBOARDING_CARD_SHOWN_KEY = "IS_ONBOARDING_CARD_SHOWN"
    const val DEMO_SCREEN_SHOWN_KEY = "is_demo_screen_shown"
    const val USER_ACTED_SURVEY_POPUP_KEY = "IS_USER_ACTED_ON_SURVEY_POPUP"
    const val FB_POPUP_SHOWN_KEY = "IS_FB_POPUP_SHOWN"
    const val SURVEY_SECOND_TAG = "Tag_Survey_Second"
    const val SURVEY_FIRST_TAG = "Tag_Survey_First"
    const val SURVEY_NIL_TAG = "Tag_Survey_Nil"
    const val SURVEY_POPUP_SHOWN_KEY = "IS_SURVEY_POPUP_SHOWN"
    /**
     * SAVINGS_CARD_LABEL_A to _D all hold the same text, so they compare equal to each other but
     * not to SAVINGS_CARD_ASTERISK_LABEL.
     */
    const val SAVINGS_CARD_LABEL_A = "Savings Card"
    const val TRACK_DOSE_LABEL = "Track Dose"
    const val MEDICATION_SETTINGS_LABEL = "Medication Settings"
    const val INJECTION_TRAINING_PEN_LABEL = "Injection Training Kit - Pen"
    const val INJECTION_TRAINING_SYRINGE_LABEL =
        "Injection Training Kit - Syringe"
    const val VIDEO_TUTORIAL_LABEL = "Video Tutorial"
    const val CALLED_FROM_KEY = "called_from"
    const val PREVIOUS_SCREEN_NAME_KEY = "previous_screen_name"
    const val GASTRO_LABEL = "Gastro"
    const val RHEUM_LABEL = "Rheum"
    const val AGNOSTIC_LABEL = "Agnostic"
    const val DERM_LABEL = "Derm"
    const val ENABLED_LABEL = "Enabled"
    const val DISABLED_LABEL = "Disabled"
    const val ACTION_COUNT_5D = 5
    const val COMPLETE_REBATE_LABEL = "Complete Rebate"
    /**
     * A slash-separated path of two segments. The pay and buy forms share their first segment and
     * differ only after the slash.
     */
    const val COMPLETE_REBATE_PAY_PATH = "Complete_Rebate/pay"
    const val COMPLETE_REBATE_BUY_PATH = "Complete_Rebate/buy"
    const val OFFLINE_LABEL = "Offline"
    const val SHARP_CONTINAR_LABEL = "Sharps Container"
    const val PHARMACY_DAYS_LABEL = "Pharmacy Days"
    const val SAVINGS_CARD_LABEL_B = "Savings Card"
    const val SAVINGS_CARD_LABEL_C = "Savings Card"
    /**
     * The four-letter word, not Kotlin null. A string template over a null reference yields this
     * same text, so "$x" == NULL_STRING_VALUE is true both when x is null and when x holds the
     * word itself.
     */
    const val NULL_STRING_VALUE = "null"
    const val YES_LABEL = "YES"
    const val GET_HELP_LABEL = "Get help"
    const val GET_STARTED_LABEL = "Get Started"
    const val ONLINE_LABEL = "Online"
    const val PHARMACY_RECEIPT_TAG = "PharmacyReceipt"
    const val REGISTER_RECEIPT_TAG = "RegisterReceipt"
    /**
     * Lowercase snake-case screen IDs. Each ends with the same lowercase brand word as the
     * matching HUMIRA_ID or RINVOQ_ID value further down.
     */
    const val HOME_HUMIRA_ID = "home_humira"
    const val TRACK_DOSE_HUMIRA_ID = "track_dose_humira"
    const val SHARED_TRACKED_ACTIVITY_HUMIRA_KEY = "shared_tracked_activity_humira"
    const val ADD_SYMPTOM_HUMIRA_ID = "add_symptom_humira"
    const val REMINDER_HUMIRA_ID = "reminder_humira"
    const val ATTENTION_HUMIRA_ID = "attention_humira"
    const val SAVINGS_CARD_HUMIRA_ID = "savings_card_humira"
    const val MEDICATION_SETTINGS_HUMIRA_ID = "medication_settings_humira"
    const val COMPLETE_TAG = "Complete"
    const val ENABLE_NOTIFICATIONS_LABEL = "Enable Notifications"
    const val UPDATE_NOW_LABEL = "Update it now"
    const val CORP_PRIVACY_URL = "https://short.vendor.example/corpprivacy"
    const val APP_NOTIFICATION_LABEL = "App Notification"
    const val HUMIRA_CUSTOM_REMINDER_LABEL = "Humira Custom Reminder"
    const val RISA_CUSTOM_REMINDER_LABEL = "Risa Custom Reminder"
    const val RINVOQ_CUSTOM_REMINDER_LABEL = "Rinvoq Custom Reminder"
    const val HOME_RINVOQ_ID = "home_rinvoq"
    const val TRACK_DOSE_RINVOQ_ID = "track_dose_rinvoq"
    const val SHARED_TRACKED_ACTIVITY_RINVOQ_KEY = "shared_tracked_activity_rinvoq"
    const val ADD_SYMPTOM_RINVOQ_ID = "add_symptom_rinvoq"
    const val SAVINGS_CARD_RINVOQ_ID = "savings_card_rinvoq"
    const val SAVINGS_CARD_ACTIVITY_RINVOQ_ID = "savings_card_activity_rinvoq"
    const val REMINDER_RINVOQ_ID = "reminder_rinvoq"
    const val FUND_RINVOQ_LABEL = "Fund Rinvoq"
    const val SHARE_REPORT_RINVOQ_LABEL = "Share Report - Rinvoq"
    const val SYMPTOM_LOG_RINVOQ_LABEL = "Symptom Log - Rinvoq"
    const val SKYRIZI_ID = "skyrizi"
    const val TIMER_SKYRIZI_ID = "timer_skyrizi"
    const val TRACK_DOSE_SKYRIZI_ID = "track_dose_skyrizi"
    const val SHARED_TRACKED_ACTIVITY_SKYRIZI_KEY = "shared_tracked_activity_skyrizi"
    const val HOME_SKYRIZI_ID = "home_skyrizi"
    const val ADD_SYMPTOM_SKYRIZI_ID = "add_symptom_skyrizi"
    const val SAVINGS_CARD_SKYRIZI_ID = "savings_card_skyrizi"
    const val VIDEO_LIBRARY_SKYRIZI_ID = "video_library_skyrizi"
    const val SAVINGS_CARD_ACTIVITY_SKYRIZI_ID = "savings_card_activity_skyrizi"
    const val REMINDER_SKYRIZI_ID = "reminder_skyrizi"
    const val FUND_SKYRIZI_LABEL = "Fund Skyrizi"
    const val EIMP_HUMIRA_LABEL = "EIMP Humira"
    /**
     * A full sentence with a closing period. An equality test succeeds only against text with the
     * same period and capitalisation.
     */
    const val USERNAME_IN_USE_MESSAGE = "Username is already in use."
    const val SHARE_REPORT_RISA_LABEL = "Share Report - Risa"
    const val SKYRIZI_DYNAMIC_SCREEN_UPDATED_TIME_KEY =
        "TAG_SKYRIZI_DYNAMIC_SCREEN_UPDATED_TIME"
    const val RINVOQ_DYNAMIC_SCREEN_UPDATED_TIME_KEY =
        "TAG_RINVOQ_DYNAMIC_SCREEN_UPDATED_TIME"
    /**
     * A String, not an Int, so "4" == 4 does not compile, and numeric use needs toInt.
     */
    const val FOUR_STRING = "4"
    const val SKYRIZI_SYRINGE_QUICK_TIPS_PDF_URL = "https://www.brand-two.example/content/dam/skyrizi/skyrizi-complete/documents/pdf/quick_tips_for_SKYRIZI_syringe_use.pdf"
    const val SKYRIZI_PEN_QUICK_TIPS_PDF_URL = "https://www.brand-two.example/content/dam/skyrizi/skyrizi-complete/documents/pdf/quick_tips_for_SKYRIZI_pen_use.pdf"
    const val IRA_HUMIRA_LABEL = "IRA - Humira"
    const val LIVE_CHAT_HUMIRA_LABEL = "Live Chat - Humira"
    const val INJECTION_LABEL = "Injection"
    const val SKYRIZI_OBI_BROCHURE_PDF_URL="https://www.brand-two.example/content/dam/skyriziivy/documents/pdf/skyrizi-complete/obi-training-kit-brochure.pdf"
    const val MEDICATION_REMINDER_LABEL = "Medication Reminder"
    const val GOAL_TRACKING_LABEL = "Goal Tracking"
    const val MEDICATION_TRACKING_LABEL = "Medication Tracking"
    const val VIDEO_LIBRARY_LABEL_A = "Video Library"
    const val SYMPTOM_JOURNAL_LABEL = "Symptom Journal"
    /**
     * Display labels that differ from the lowercase codes EVERY_OTHER_CODE and EVERY_WEEK_CODE, so
     * a label never equals its code.
     */
    const val EVERYDAY_LABEL = "Everyday"
    const val EVERY_OTHER_DAY_LABEL = "Every other day"
    const val EVERY_WEEK_LABEL = "Every Week"
    const val EVERY_OTHER_WEEK_LABEL = "Every Other Week"
    const val IRA_RINVOQ_LABEL = "IRA - Rinvoq"
    const val LIVE_CHAT_RINVOQ_LABEL = "Live Chat - Rinvoq"
    const val SYMPTOM_LOG_RISA_LABEL = "Symptom Log - Risa"
    const val RINVOQ_ISI_HTML_FILE = "isi_rinvoq_android.html"
    const val IRA_RISA_LABEL = "IRA - Risa"
    const val LIVE_CHAT_RISA_LABEL = "Live Chat - Risa"
    const val PIN_HASHING_DONE_KEY = "is_pin_hashing_done"
    const val SYMPTOM_LOG_LABEL = "Symptoms"
    const val TRAVEL_CASE_LABEL = "Travel Case"
    const val AMBASSADOR_LABEL = "Ambassador"
    const val MEDICATION_REMINDER_PUSH_NOTIT_LABEL = "Medication reminders"
    const val SIGN_UP_NOW_LABEL = "Sign up now"
    const val SIGN_UP_REMINDERS_LABEL = "Sign up for additional reminders"
    const val APP_LAST_LOGIN_DATE_KEY = "APP_LAST_LOGIN_DATE"
    const val EIMP_HUMIRA_ANNOUNCEMENT_LABEL = "EIMP Humira Announcement"
    const val EIMP_HUMIRA_EFFECTIVE_LABEL = "EIMP Humira Effective"
    const val LOGIN_COUNT_EIMP_KEY = "login_count_eimp"
    const val TOTAL_LOGIN_COUNT_EIMP_KEY = "total_login_count_eimp"
    /**
     * Holds the same text as the private VERSION_19_0 but as a separate literal. Changing one does
     * not change the other or the folder prefix inside the template paths.
     */
    const val HUMIRA_VERSION_LATEST = "19.0"
    const val SKYRIZI_FORGOT_PASSWORD_URL="https://www.brand-two.example/skyrizi-complete/forgot-password"
    const val TRAINING_LABEL = "Training"
    const val PREPARATION_LABEL = "Preparation"
    const val CHILD_PREPARATION_LABEL = "Child Preparation"
    const val INJECTION_STEPS_LABEL = "Injection Steps"
    const val HELPFUL_TIPS_LABEL = "Helpful Tips"
    const val LAST_INJECTION_LABEL = "Last Injection"
    const val LOG_INJECTION_LABEL = "Log Injection"
    const val DISCOVER_OPTIONS_LABEL = "Discover Options"
    const val VIDEO_LIBRARY_LABEL_B = "Video library"
    const val TRAVEL_KIT_LABEL = "Travel Kit"
    const val INSULATED_COOLER_BAG_LABEL = "Insulated Cooler Bag"
    const val HUMIRA_TIMER_NOTIFICATION_DISPLAYED_KEY = "HUMIRA_TIMER_NOTIFICATION_DISPLAYED"
    const val FROM_HUMIRA_TIMER_NOTIFICATION_KEY = "IS_FROM_HUMIRA_TIMER_NOTIFICATION"
    const val RISA_TIMER_NOTIFICATION_DISPLAYED_KEY = "RISA_TIMER_NOTIFICATION_DISPLAYED"
    const val FROM_RISA_TIMER_NOTIFICATION_KEY = "IS_FROM_RISA_TIMER_NOTIFICATION"
    const val RISA_TIMER_RUNNING_KEY = "RISA_TIMER_RUNNING"
    const val RISA_TIMER_STARTED_DATE_KEY = "RISA_TIMER_STARTED_DATE"
    const val RISA_TIMER_FINISHED_KEY = "RISA_TIMER_FINISHED"
    const val RISA_TIMER_PAUSED_KEY = "RISA_TIMER_PAUSED"
    const val RISA_TIMER_BACK_PRESSED_KEY = "RISA_TIMER_BACKBTN_PRESSED"
    const val RISA_TIMER_STARTED_KEY = "RISA_TIMER_STARTED"
    /**
     * The string value is spelled differently from the constant's name. A literal retyped from the
     * name would not match any entry written through this constant.
     */
    const val RISA_TIMER_START_TIME_KEY = "RISA_TIMER_STRART_TIME"
    const val LIVE_CHAT_INTERACTED_DATE_KEY = "LiveChatInteractedDate"
    const val LIVE_CHAT_INTERACTED_DATE_API_KEY = "LiveChatInteractedDateAPI"
    const val RISA_CLOSED_WITH_BACK_PRESS_KEY = "RISA_CLOSED_WITH_BACK_PRESS"
    const val IS_FROM_MEDICATION_REMINDER_EDIT_TAG = "TAG_IS_FROM_MEDICATION_REMINDER_EDIT"
    const val LIVE_CHAT_RESOURCE_KEY = "LIVE_CHAT_RESOURCE"
    const val LOGIN_ATTEMPT_COUNT_KEY = "LOGIN_ATTEMPT_COUNT"
    const val LOGIN_COUNT_KEY = "login_count"
    const val LOGIN_COUNT_OE_KEY = "login_count_oe"
    const val UPADAC_VIDEO_DESC_HTML_PATH = "upadac_video_desc_text.html"
    const val RISA_VIDEO_SIZE_PREF_KEY = "risa_video_size_pref"
    const val REMINDER_REQUEST_CODE_KEY = "REMINDER_REQUEST_CODE"
    const val CALENDAR_TAG = "calendar"
    const val IS_LOGIN_PIN_CREATED_KEY = "IS_LOGIN_PIN_CREATED"
    const val PERSONAL_GOALS_LABEL = "Personal Goals"
    const val OBI_TRAINING_KIT_LABEL_B = "OBI Training Kit"
    const val SHARPS_DISPOSAL_CONTAINER_LABEL = "Sharps Disposal Container"
    /**
     * Like PERCENT_AT_PLACEHOLDER, this is not a Java format specifier: String.format reads a
     * width of 2 followed by the unknown conversion '@' and throws. It only works as a target for
     * replace.
     */
    const val PERCENT_PLACEHOLDER_B = "%2@"
    const val ACTION_COUNT_10B = 10
    const val FROM_INJECTION_TRAINING_TAG = "TAG_FROM_INJECTION_TRAINING"
    const val NOTIFICATION_DATE_KEY = "NotificationDate"
    const val REMINDER_ID_KEY = "REMINDER_ID"
    const val SCREEN_MODE_ONE_C = 1
    const val SCREEN_MODE_TWO_B = 2
    const val REMINDER_FREQUENCY_KEY = "REMINDER_FREQUENCY"
    const val REMINDER_TIME_KEY = "REMINDER_TIME"
    const val MISSED_DOSE_LABEL = "Missed Dose"

    const val APP_VERSION_KEY = "app_version"
    const val DEVICE_TIMEZONE_KEY = "DEVICE_TIMEZONE"

    const val PUSH_NOTIFICATION_STATUS_KEY = "PUSH_NOTIFICATION_STATUS"

    const val SYSTEM_NOTIFICATION_STATUS_KEY = "SystemNotificationStatus"

    const val ADDITIONAL_NOTIFICATION_STATUS_KEY = "AdditionalNotificationStatus"

    const val CRM_TERMS_URL = "https://cloud.crm.vendor.example/s-terms-and-conditions"

    const val HUMIRA_MMS_OPT_TERMS_URL = "https://www.brand-one.example/Humira-complete/landing/mms-opt-terms-and-conditions"

    const val SKYRIZI_LANDING_MMS_TERMS_URL = "https://www.brand-two.example/landing/mms-opt-terms-and-conditions"

    const val RINVOQ_MMS_TERMS_URL = "https://www.brand-three.example/landing/mms-opt-terms-and-conditions"

    const val SAVE_ON_RINVOQ_URL = "https://www.brand-three.example/resources/save-on-rinvoq-costs"

    /**
     * SKYRIZI_CROHNS_SAVE_TERMS_URL and the _2 constant below hold the identical address, so both
     * open the same page and anchor.
     */
    const val SKYRIZI_CROHNS_SAVE_TERMS_URL="https://www.brand-two.example/skyrizi-complete/landing/crohns-ways-to-save#tandcs"

    const val SKYRIZI_CROHNS_SAVE_TERMS_2_URL="https://www.brand-two.example/skyrizi-complete/landing/crohns-ways-to-save#tandcs"

    const val SKYRIZI_CROHNS_RESOURCES_URL="https://www.brand-two.example/skyrizi-complete/landing/crohns-resources-to-stay-on-track#infusion-training-video"

    const val SKYRIZI_CROHNS_OBI_URL="https://www.brand-two.example/skyrizi-complete/landing/crohns-resources-to-stay-on-track#obi-training-video"

    const val SKYRIZI_GASTRO_WAYS_TO_SAVE_URL = "https://www.brand-two.example/skyrizi-complete/gastro/ways-to-save"

    const val RINVOQ_SAVE_CARDS_URL = "https://www.brand-three.example/resources/save-on-rinvoq-costs#saving-cards-t-m"

    const val RINVOQ_COMPLETE_URL = "https://www.brand-three.example/resources/rinvoq-complete"

    const val SKYRIZI_SAVE_COSTS_URL = "https://www.brand-two.example/skyrizi-complete/save-on-skyrizi-costs#tandcs"

    const val AVATAR_PATH = ""

    /**
     * Has no colon, unlike MAILTO_PREFIX. Android's Uri.fromParts takes a scheme in this bare
     * form, while plain concatenation would need ":" added.
     */
    const val TEL_SCHEME = "tel";


    const val LOG_IT_NOW_LABEL = "Log It Now"

    /**
     * Lowercase snake-case codes that match no display label in this object exactly.
     */
    const val EVERY_OTHER_CODE = "every_other"

    const val EVERY_WEEK_CODE = "every_week"

    /**
     * Case-sensitive file names. Any lookup matches only when the file's name has exactly this
     * spelling and extension.
     */
    const val HUMIRA_OPEN_ENROLLMENT_VIDEO = "HUM_Open_Enrollment.mp4"

    const val HUMIRA_COMMERCIAL_INSURANCE_VIDEO = "HUM_Commercial_Insurance.mp4"

    const val HUMIRA_GOVERNMENT_INSURANCE_VIDEO = "HUM_Government_Insurance.mp4"

    const val HUMIRA_COST_RESOLUTION_VIDEO = "HUM_Cost_Resolution.mp4"

    const val SKYRIZI_BENEFITS_VIDEO = "Skyrizi_BenefitsComplete_V17.0.mp4"

    const val SKYRIZI_CD_OBI_VIDEO = "SKYRIZI_CD_OBI.mp4"

    const val SKYRIZI_CD_INFUSION_VIDEO = "SKYRIZI_CD_Infusion.mp4"

    const val SKYRIZI_DISEASE_ED_VIDEO = "SKYRIZI_DiseaseEd.mp4"

    const val SKYRIZI_COMMERCIAL_VIDEO = "Skyrizi_Commercial_V17.0.mp4"

    const val SKYRIZI_GOVERNMENT_VIDEO = "Skyrizi_Government_V17.0.mp4"

    const val SKYRIZI_READINESS_VIDEO = "SKYRIZI_Readiness.mp4"

    /**
     * Same file name as SKYRIZI_ADULT_INJECTION_VIDEO_A further down, so both constants name one
     * file.
     */
    const val SKYRIZI_ADULT_INJECTION_VIDEO_B = "SKYRIZI_Adult_Injection.mp4"

    const val GLOBAL_IRA_MEDICARE_VIDEO = "Global_IRA_Medicare_PartD.mp4"

    const val RIN_COMMERCIAL_INSURANCE_VIDEO = "RIN_Commercial_Insurance.mp4"

    const val RIN_GOVERNMENT_INSURANCE_VIDEO = "RIN_Government_Insurance.mp4"

    const val RINVOQ_COST_RESOLUTION_VIDEO = "RIN_Cost_Resolution.mp4"

    const val SKYRIZI_WAYS_TO_SAVE_VIDEO = "Skyrizi_WaysToSave_V17.0.mp4"

    const val SKYRIZI_COST_RESOLUTION_VIDEO = "Skyrizi_CostResolution_V17.0.mp4"

    /**
     * App identifiers in mixed styles: two uppercase with an APP suffix, one bare uppercase word
     * and one camel-case word. Case-sensitive comparisons need the exact form.
     */
    const val RINVOQ_APP_ID = "RINVOQAPP"

    const val RISA_APP_ID = "RISAAPP"

    const val OPUS_APP_ID = "OPUS"

    const val PATIENT_APP_ID = "PatientApp"

    const val SKYRIZI_GASTRO_REBATE_URL = "https://www.brand-two.example/Gastro-CompleteRebate"

    const val LAST_UNLOCKED_REWARD_ID_KEY = "LAST_UNLOCKED_REWARD_ID"

    const val GALLERY_SHOWN_TAG = "TAG_GALLERY_SHOWN"

    const val LOGIN_STATUS_KEY = "LOGIN_STATUS"

    const val DIRECTORY_NAME_KEY = "directoryname"

    const val HUMIRA_NEW_USER_KEY = "humira_new_user"

    const val HUMIRA_SMS_OPT_IN_SHOWN_DATE_KEY = "HUMIRA_SMS_OPT_IN_SHOWN_DATE"

    const val HUMIRA_BV_AFTER_ENROLLMENT_SHOWN_DATE_KEY = "HUMIRA_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE"

    /**
     * Bare HTML file names with no version folder, so they point at the asset root unlike the
     * "19.0/" paths.
     */
    const val INFUSION_VIDEO_TEXT_PATH = "infusion_video_text.html"

    const val HUMIRA_VIDEO_DESC_HTML_PATH = "hum_video_desc_text.html"

    const val RISA_VIDEO_DESC_HTML_PATH = "risa_video_desc_text.html"

    const val RISA_WAYS_TO_SAVE_VIDEO_DESC_PATH = "risa_ways_to_save_video_desc.html"

    const val RISA_COST_RESOLUTION_VIDEO_DESC_PATH = "risa_cost_resolution_video_desc_text.html"

    const val CUSTOM_MESSAGE_KEY = "CustomMessage"

    /**
     * These continue the suffixed ACTION_COUNT values. Each name is a separate inlined constant,
     * even where values repeat.
     */
    const val ACTION_COUNT_6D = 6

    const val ACTION_COUNT_7C = 7

    const val ACTION_COUNT_8D = 8

    const val ACTION_COUNT_345 = 345

    const val ACTION_COUNT_347 = 347

    const val ACTION_COUNT_348 = 348

    const val ACTION_COUNT_349 = 349

    const val ACTION_COUNT_350 = 350

    const val ACTION_COUNT_23 = 23

    const val ACTION_COUNT_3F = 3

    const val ACTION_COUNT_4F = 4

    const val ACTION_COUNT_5F = 5

    const val ACTION_COUNT_4000 = 4000

    const val ACTION_COUNT_9000 = 9000

    const val ACTION_COUNT_2E = 2

    const val ACTION_COUNT_1E = 1

    const val ACTION_COUNT_1F = 1

    const val ACTION_COUNT_2F = 2

    const val ACTION_COUNT_2G = 2

    const val ACTION_COUNT_1G = 1

    const val ACTION_COUNT_3G = 3

    const val ACTION_COUNT_4G = 4

    const val ACTION_COUNT_1H = 1

    const val ACTION_COUNT_2H = 2

    const val ACTION_COUNT_3H = 3

    const val ACTION_COUNT_4H = 4

    const val ACTION_COUNT_5G = 5

    const val ACTION_COUNT_6F = 6

    const val ACTION_COUNT_7D = 7

    const val ACTION_COUNT_1I = 1

    const val ACTION_COUNT_2I = 2

    const val ACTION_COUNT_3I = 3

    const val ACTION_COUNT_4I = 4

    const val ACTION_COUNT_5H = 5

    const val ACTION_COUNT_6G = 6

    const val ACTION_COUNT_7E = 7

    const val ACTION_COUNT_8C = 8

    const val ACTION_COUNT_9B = 9

    const val ACTION_COUNT_100C = 100

    const val ACTION_COUNT_1J = 1

    const val ACTION_COUNT_2J = 2

    const val ACTION_COUNT_3J = 3

    const val ACTION_COUNT_1K = 1

    const val ACTION_COUNT_2K = 2

    const val ACTION_COUNT_3K = 3

    const val ACTION_COUNT_4K = 4

    const val ACTION_COUNT_5I = 5

    const val ACTION_COUNT_6H = 6

    const val ACTION_COUNT_1L = 1

    const val ACTION_COUNT_2L = 2

    const val ACTION_COUNT_3L = 3

    const val ACTION_COUNT_4L = 4

    const val ACTION_COUNT_7G = 7

    const val ACTION_COUNT_8B = 8

    const val ACTION_COUNT_1M = 1

    const val ACTION_COUNT_2M = 2

    const val ACTION_COUNT_3M = 3

    const val ACTION_COUNT_13B = 13

    const val ACTION_COUNT_1N = 1

    const val ACTION_COUNT_2N = 2

    const val ACTION_COUNT_1O = 1

    const val ACTION_COUNT_2O = 2

    const val ACTION_COUNT_3O = 3

    /**
     * SCREEN_MODE_ONE through SCREEN_MODE_ONE_L all equal 1, and the THREE and TWO variants
     * likewise share their values.
     */
    const val SCREEN_MODE_ONE = 1

    const val SCREEN_MODE_ONE_D = 1

    const val SCREEN_MODE_ONE_E = 1

    const val SCREEN_MODE_ONE_F = 1

    const val SCREEN_MODE_ONE_G = 1

    const val SCREEN_MODE_ONE_H = 1

    const val SCREEN_MODE_ONE_I = 1

    const val SCREEN_MODE_THREE = 3

    const val SCREEN_MODE_THREE_B = 3

    const val SCREEN_MODE_THREE_C = 3

    const val SCREEN_MODE_ONE_J = 1

    const val SCREEN_MODE_ONE_K = 1

    const val SCREEN_MODE_ONE_L = 1

    const val SCREEN_MODE_TWO_C = 2

    const val SCREEN_MODE_TWO_D = 2

    /**
     * The 12-hour pattern pads hours 01 to 12 and appends the AM/PM marker, while the 24-hour one
     * runs 00 to 23. Half past nine in the evening prints as "09:30 PM" with the first and "21:30"
     * with the second.
     */
    const val TIME_FORMAT_12_HOUR = "hh:mm a"

    const val TIME_FORMAT_24_HOUR = "HH:mm"

    const val INJECTION_TRAINING_KIT_LABEL_A = "Injection Training Kit"

    const val INJECTION_TRAINING_KIT_LABEL_B = "Injection Training Kit"

    const val INJECTION_KIT_PEN_LABEL = "Injection Kit-Pen"

    const val INJECTION_KIT_PREFILLED_SYRINGE_LABEL = "Injection Kit-PrefilledSyringe"

    /**
     * Case-sensitive video file names. The leading "150mg" is part of the literal name.
     */
    const val PEN_150MG_VIDEO = "150mgPen.mp4"

    const val SYRINGE_150MG_VIDEO = "150mgSyringe.mp4"

    const val ADULT_SYRINGE_VIDEO = "AdultSyringe.mp4"

    const val ADULT_PEN_VIDEO = "AdultPen.mp4"

    const val PEDIATRIC_PEN_VIDEO = "PediatricPen.mp4"

    const val PEDIATRIC_SYRINGE_VIDEO = "PediatricSyringe.mp4"

    const val SKYRIZI_ADULT_INJECTION_VIDEO_A = "SKYRIZI_Adult_Injection.mp4"

    /**
     * HUMIRA_INJECTION_HOW_TO_URL_A to _D hold one identical address, including its anchor.
     */
    const val HUMIRA_INJECTION_HOW_TO_URL_A = "https://www.brand-one.example/humira-complete/injection#how_to_inject"

    const val HUMIRA_INJECTION_HOW_TO_URL_B = "https://www.brand-one.example/humira-complete/injection#how_to_inject"

    const val HUMIRA_INJECTION_HOW_TO_URL_C = "https://www.brand-one.example/humira-complete/injection#how_to_inject"

    const val HUMIRA_INJECTION_HOW_TO_URL_D = "https://www.brand-one.example/humira-complete/injection#how_to_inject"

    /**
     * EEEE prints the full weekday and MMM the abbreviated month, both taken from the formatter's
     * locale, so the output text changes with that locale.
     */
    const val DATE_FORMAT_LONG_WEEKDAY = "EEEE, MMM dd, yyyy"

    const val BACKGROUND_RUN_PERMISSION_TEXT = "Allow the app to run in the background"

    /**
     * Int notification IDs, typed differently from the String IDs such as NOTIFICATION_ID_10787.
     * Each value here is distinct from the others in this group.
     */
    const val NOTIFICATION_ID_10807 = 10807

    const val NOTIFICATION_ID_10808 = 10808

    const val NOTIFICATION_ID_10809 = 10809

    const val NOTIFICATION_ID_10811 = 10811

    const val NOTIFICATION_ID_10812 = 10812

    const val NOTIFICATION_ID_10813 = 10813

    const val SMS_OPT_IN_ALERT_KEY = "HUMIRA_IS_SMS_OPT_IN_ENABLE_ALERT"

    const val RESOURCE_SERVICE_TAG = "reasource service"

    const val REGISTER_DEVICE_TOKEN_KEY = "REGISTER_DEVICE_TOKEN"

    const val REGISTER_DEVICE_TOKEN_STATUS_KEY = "REGISTER_DEVICE_TOKEN_STATUS"

    const val MED_REMINDER_API_CALLED_RISA_KEY = "IS_MED_REMINDER_API_CALLED_RISA"

    const val CODE_VALUE_ID_SYRINGE150_KEY = "CODE_VALUE_ID_SYRINGE150"

    // Matches any character that is not allowed in a person's name.
    @JvmField
    val NAME_INVALID_CHARS_PATTERN: Pattern = Pattern.compile("[^\\p{L} \\s \\- \\']")

    @JvmField
    val HOME_FRAGMENT_NAME: String = HomeFragment::class.java.name

    /**
     * Int bounds. DAYS_IN_MONTH_31 sits one above MAX_DAYS_30, so any check written against one
     * does not stand in for the other.
     */
    const val MAX_DAYS_30 = 30

    const val MAX_ITEMS_999 = 999

    const val RISA_LOGIT_NOW_CLICKED_KEY = "RISA_IS_LOGITNOW_CLICKED"

    const val LOT_NUMBER_LABEL = "Lot Number"

    const val EMAIL_VALIDATION_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"

    const val FROM_KEY = "From"

    /**
     * Key names in Pascal case. LAST_UPDATED_TIME_KEY, DELETED_TIME_KEY and UPDATED_TIME_KEY are
     * three distinct strings.
     */
    const val APP_UPGRADED_DATE_SUCCESS_KEY = "AppUpgradedDateSuccess"

    const val LAST_UPDATED_TIME_KEY = "LastUpdatedTime"

    const val DELETED_TIME_KEY = "DeletedTime"

    const val UPDATED_TIME_KEY = "UpdatedTime"

    const val DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd"

    /**
     * Holds the same text as VERSION_19_0 but is a separate private constant. No template in this
     * object uses it.
     */
    private const val VERSION_19_0_PRIVATE = "19.0"

    const val HUMIRA_MOBILE_TERMS_HTML_PATH = "mobile_terms_humira_android.html"

    const val SKYRIZI_TERMS_MOBILE_HTML_PATH = "mobile_terms_skyrizi_android.html"

    const val RINVOQ_TERMS_MOBILE_HTML_PATH = "mobile_terms_rinvoq_android.html"

    /**
     * Carries no year field, so text parsed with it gets no year from the input.
     */
    const val MM_DD_FORMAT = "MM/dd"

    const val MM_DD_YYYY_FORMAT = "MM/dd/yyyy"

    const val AMBASSADOR_NOT_ASSIGNED_MESSAGE = "Ambassador is not assigned"

    /**
     * The name pattern in this object tests which characters appear, not how many, so this count
     * limit is separate from it.
     */
    const val MAX_SPECIAL_CHRARECTERS_IN_NAME = 4

    const val SEE_MORE_LABEL = "See more"

    const val LEARN_MORE_LABEL = "Learn more"

    /**
     * The dotted, dashed and digits-only forms below carry the same digits as one another.
     * ALTERNATE_PHONE_NUMBER differs in its last digits.
     */
    const val SUPPORT_PHONE_DOTTED_LABEL = "1.800.555.0100"

    const val INJECTION_SETTINGS_LABEL = "Injection settings"

    const val CALENDAR_LABEL = "Calendar"

    const val SUPPORT_PHONE_LABEL = "1.800.555.0100"

    const val REMINDERS_SECTION_LABEL = "Reminders section"

    const val SUPPORT_PHONE_NUMBER = "18005550100"

    const val SUPPORT_PHONE_DASHED_LABEL = "1-800-555-0100"

    const val ALTERNATE_PHONE_NUMBER = "18005550199"

    const val SUPPORT_PHONE_LABEL_B = "1.800.555.0100"

    const val TALK_TO_NURSE_LABEL = "Talk to a nurse now"

    const val VISIT_PROFILE_LABEL = "visit the Profile area"

    const val GO_TO_CALENDAR_LABEL = "go to the Calendar"

    const val EXPLORE_FACEBOOK_LABEL = "Explore our Facebook page"

    /**
     * Differs from TIP_ID_EXTRA_KEY only in case, "tip_id" versus "TIP_ID". Case-sensitive lookups
     * therefore treat them as separate keys.
     */
    const val TIP_ID_KEY = "tip_id"

    const val CALENDAR_LABEL_B = "Calendar"

    const val NAVIGATION_KEY = "navigation"

    const val TWO_STRING = "2"

    const val HUMIRA_RX_MICRO_MOMENTS_VIDEO = "HUM_Rx_Micro_Moments.mp4"

    const val HUMIRA_INSURANCE_101_VIDEO = "HUM_Insurance101ManyQuestionsOneAnswer.mp4"

    const val SKYRIZI_RINVOQ_OPEN_ENROLLMENT_VIDEO = "SKY_RIN_Open_Enrollment.mp4"

    /**
     * Same value as VIDEO_KEY, so the two are interchangeable wherever the string itself is
     * compared.
     */
    const val VIDEO_TYPE = "video"

    /**
     * This pattern separates the zone offset with a space and adds milliseconds.
     * ISO_DATETIME_MILLIS_FORMAT_A puts the 'T' and the offset directly after the seconds.
     */
    const val DATE_FORMAT_MILLIS_ZONE = "yyyy-MM-dd HH:mm:ss.SSS Z"

    const val DATE_FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    const val ISO_DATETIME_MILLIS_FORMAT_A = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    const val ISO_DATETIME_MILLIS_FORMAT_B = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    const val ISO_DATETIME_FORMAT_C = "yyyy-MM-dd'T'HH:mm:ssZ"

    const val ISO_DATETIME_FORMAT_NO_ZONE = "yyyy-MM-dd'T'HH:mm:ss"

    const val DATE_FORMAT_FULL_WEEKDAY_24H = "EEEE, MMMM dd, HH:mm"

    const val DATE_FORMAT_FULL_WEEKDAY_YEAR_12H = "EEEE, MMMM dd, yyyy hh:mm a"

    const val DATE_FORMAT_MONTH_DAY_YEAR_24H = "MMMM dd, yyyy HH:mm"

    const val DATE_FORMAT_MONTH_DAY_YEAR_12H = "MMMM dd, yyyy hh:mm a"

    const val DATE_FORMAT_SHORT_MONTH_DAY_YEAR_12H = "MMM dd, yyyy hh:mm a"

    const val DATE_FORMAT_MONTH_DAY_YEAR = "MMMM dd, yyyy"

    const val DATE_FORMAT_FULL_WEEKDAY_24H_B = "EEEE, MMMM dd, HH:mm"

    const val DATE_FORMAT_FULL_WEEKDAY_12H = "EEEE, MMMM dd, hh:mm a"

    const val DATE_FORMAT_MONTH_DAY = "MMMM dd"

    /**
     * SimpleDateFormat treats any year field that is not exactly two letters as a full year, so
     * "yyy" prints the same four-digit year as "yyyy".
     */
    const val DATE_FORMAT_SHORT_MONTH_YEAR = "MMM yyy"

    const val DATE_FORMAT_MONTH_YEAR = "MMMM yyyy"

    /**
     * A two-digit year. When parsing, SimpleDateFormat places it within 80 years before and 20
     * years after the moment the formatter was created.
     */
    const val DATE_FORMAT_MM_YY = "MM/yy"

    const val ID_KEY = "ID"

    const val DIAGNOSIS_NAME_KEY = "DiagnosisName"

    const val PATIENT_EMAIL_ID_KEY = "PatientEmailID"

    const val GSB_FLAG_PREF_KEY = "Pref_GSBFlag"

    const val GOAL_LABEL = "Goal"

    const val SCREEN_CALLED_FRAGMENT_RESOURCE_KEY = "screen_called_fragment_resource"

    const val SCREEN_CALLED_FRAGMENT_KEY = "screen_called_fragment"

    const val CALLED_FRAGMENT_KEY = "called_fragment"

    /**
     * Differs from NOTIFICATION_MESSAGE_KEY in case, "Notification_Message" versus
     * "notification_message", so the two are separate keys.
     */
    const val NOTIFICATION_MESSAGE_EXTRA_KEY = "Notification_Message"

    const val GENDER_FEMALE = "FEMALE"

    /**
     * Prefixing one of the asset paths above with this gives a URL that an Android WebView loads
     * from the APK's assets folder.
     */
    const val ANDROID_ASSET_URL_PREFIX = "file:///android_asset/"

    /**
     * Repeats the file name held in SKYRIZI_ISI_HTML_FILE instead of building on it, so renaming
     * that file means updating both constants.
     */
    const val SKYRIZI_ISI_HTML_PATH = "$VERSION_19_0/isi_skyrizi_android.html"

    const val SKYRIZI_OBI_IFU_PDF_URL = "https://www.rx-info.example/pdf/skyrizi_ifu_obi.pdf"

    const val DATA_SUBJECT_REQUEST_URL = "https://metadata.vendor.example/DSRM"

    const val US_PRIVACY_POLICY_URL = "https://privacy.vendor.example/privacy-policies/us-privacy-policy.html"

    /**
     * These strings overlap: "Active" begins "Active Moderate to Severe", and "Moderate to Severe"
     * occurs inside several others. contains or startsWith checks can therefore match more than
     * one entry, while equals separates them.
     */
    const val DIAGNOSIS_ACTIVE_MODERATE_TO_SEVERE = "Active Moderate to Severe"

    const val DIAGNOSIS_MODERATE_TO_SEVERE = "Moderate to Severe"

    const val DIAGNOSIS_MODERATE_TO_SEVERE_CHRONIC = "Moderate to Severe Chronic"

    const val DIAGNOSIS_UVEITIS = "Non-infectious Intermediate, Posterior, and Panuveitis"

    const val DIAGNOSIS_MODERATE_TO_SEVERE_POLYARTICULAR = "Moderate to Severe Polyarticular"

    const val DIAGNOSIS_ACTIVE = "Active"

    const val DATE_FORMAT_MONTH_DAY_YEAR_B = "MMMM dd, yyyy"

    const val DATE_FORMAT_SHORT_MONTH_DAY_YEAR = "MMM dd, yyyy"

    const val DATE_FORMAT_SHORT_MONTH_DAY_YEAR_B = "MMM dd, yyyy"

    const val FIRST_NAME_KEY = "first_name"

    const val RELOAD_HOME_TAG = "TAG_RELOAD_HOME"

    const val DOSE_MISSED_FOR_THIS_DAY_KEY = "DOSE_MISSED_FOR_THIS_DAY"

    const val INJECTION_DOSE_START_DATE_TAG = "TAG_INJECTION_DOSE_START_DATE"

    const val CLIENT_ID_KEY = "ClientId"

    /**
     * The spaces on both sides keep the keyword apart from the column name before it and from any
     * clause after it when concatenated into an ORDER BY.
     */
    const val SQL_DESC_ORDER = " DESC "

    const val VIDEO_SIZE_PEN_KEY = "VIDEO_SIZE_PEN"

    const val VIDEO_SIZE_SYRINGE_KEY = "VIDEO_SIZE_SYRINGE"

    const val NEXT_DOSE_DATE_KEY = "NEXT_DOSE_DATE"

    const val TWENTY_FOUR_HOURS_LABEL = "24 Hours"

    const val ON_TIME_LABEL = "On Time"

    const val DOCTOR_DAYS_LABEL = "Doctor Days"

    const val WEEKLY_GOAL_LABEL = "Weekly Goal"

    const val MONTHLY_GOAL_LABEL = "Monthly Goal"

    const val DIAGNOSIS_HIDRADENITIS_SUPPURATIVA = "Moderate to Severe Hidradenitis Suppurativa"

    const val PREP_AND_INJECT_LABEL = "Prep and Inject"

    const val ALLOW_BACK_KEY = "allow_back"

    const val ALLOW_NOTIFICATION_KEY = "allow_notification"

    const val PRIVATE_COMMERCIAL_LABEL = "Private/Commercial"

    const val PRIVATE_LABEL = "Private"

    const val TIP_ID_EXTRA_KEY = "TIP_ID"

    const val CLIENT_ID_TAG = "TAG_CLIENT_ID"

    const val DATE_FORMAT_MONTH_YEAR_B = "MMMM yyyy"

    const val LIVE_CHAT_LABEL_C = "Live Chat"

    const val NURSE_AMBASSADOR_LABEL = "Nurse Ambassador"

    const val INSULATED_TRAVEL_CASE_LABEL = "Insulated Travel Case"

    const val TREATMENT_HELP_LABEL = "Treatment help"

    const val NURSE_AMBASSADOR_LABEL_B = "Nurse Ambassador"

    const val VIDEO_LIBRARY_LABEL_C = "Video Library"

    const val RINVOQ_LQ_INSTRUCTIONS_LABEL = "RINVOQ LQ (upadacitinib) Instructions"

    const val REMINDER_TYPE_TAG = "TAG_REMINDER_TYPE"

    const val RESOURCES_SAVINGS_OPTION_KEY = "resources_savings_option"

    const val FROM_INJECTION_TRAINING_KIT_KEY = "from_injection_trainingkit"

    const val INSURANCE_COVERAGE_TYPE_KEY = "insurance_coverage_type"

    const val SHARPS_CONTAINER_REPLACEMENT_LABEL = "Sharps Container - New/Replacement"

    const val ELIGIBLE_LABEL = "Eligible"

    const val INELIGIBLE_LABEL = "Ineligible"

    const val SHARPS_CONTAINER_BOX_LABEL = "Sharps Container - Box and Mailing label"

    const val SUPPORT_PHONE_DOTTED_LABEL_B = "1.800.555.0100"

    const val PHONE_NUMBER_TAG = "TAG_PHONE_NUMBER"

    const val TIME_TAG = "TAG_TIME"

    const val SELECTED_INJECTION_DATE_TAG = "TAG_SELECTED_INJECTION_DATE"

    const val SELECTED_CALENDAR_DATE_TAG = "TAG_SELECTED_CALENDAR_DATE"

    const val MISSED_INJECTION_DATE_TAG = "TAG_MISSED_INJECTION_DATE"

    const val HUMIRA_OE1_CARD_SHOWN_KEY = "humira_oe1_card_shown"

    const val HUMIRA_OE2_CARD_SHOWN_KEY = "humira_oe2_card_shown"

    const val OPU_ID_KEY = "opu_id"

    /**
     * Uppercase values. A case-sensitive equals against "Adult" or "adult" fails.
     */
    const val PATIENT_TYPE_PEDIATRIC = "PEDIATRIC"

    const val PATIENT_TYPE_ADULT = "ADULT"

    const val PAN_LABEL = "PAN"

    const val PRIVACY_HOME_URL = "https://privacy.vendor.example"

    const val BODY_WEIGHT_LABEL = "Body weight (lbs)"

    const val LOADING_DOSE_OPTION_SELECTED_KEY = "loading_dose_option_selected"

    const val TOUCH_ID_POPUP_SHOWN_KEY = "IS_TOUCH_ID_POPUP_SHOWN"

    const val RISA_SYRINGE_SELECTED_KEY = "IS_RISA_SYRINGE_SELECTED"

    const val RISA_IS_FROM_HOME_VIEW_KEY = "RISA_ISFROM_HOMEVIEW"

    /**
     * Digit strings, not numbers. "0".toInt() gives 0, but "0" == 0 does not compile in Kotlin.
     */
    const val ZERO_STRING = "0"

    const val ONE_STRING = "1"

    const val TWO_STRING_B = "2"

    const val HUMIRA_ADULT_SYRINGE_VIDEO_UPDATED_TIME_KEY = "TAG_HUMIRA_ADULT_SYRINGE_VIDEO_UPDATED_TIME"

    const val CITRATE_FREE_FLAG_KEY = "citratefree_flag"

    const val SCREEN_INCHES_KEY = "screeninches"

    /**
     * Like ISO_DATETIME_FORMAT_NO_ZONE but with three millisecond digits. Parsing text without
     * them fails with this pattern.
     */
    const val ISO_DATETIME_MILLIS_NO_ZONE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"

    const val ORDER_DATE_LIST_KEY = "OrderDateList"

    const val INJECTION_LABEL_B = "Injection"

    const val CALENDAR_LABEL_C = "Calendar"

    const val RESOURCES_LABEL = "Resources"

    const val MORE_LABEL = "More"

    /**
     * Before, during, after and after-BV shown-date keys for each brand. The values mostly follow
     * one shape, but one before-phase value omits OPEN, so always take the key from the constant.
     */
    const val SKYRIZI_PRE_ENROLLMENT_SHOWN_DATE_KEY = "SKYRIZI_BEFORE_OPEN_ENROLLMENT_LAST_SHOWN_DATE"

    const val RINVOQ_PRE_ENROLLMENT_SHOWN_DATE_KEY = "RINVOQ_BEFORE_ENROLLMENT_LAST_SHOWN_DATE"

    const val SKYRIZI_DURING_ENROLLMENT_SHOWN_DATE_KEY = "SKYRIZI_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE"

    const val RINVOQ_DURING_ENROLLMENT_SHOWN_DATE_KEY = "RINVOQ_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE"

    const val SKYRIZI_AFTER_ENROLLMENT_SHOWN_DATE_KEY = "SKYRIZI_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE"

    const val RINVOQ_AFTER_ENROLLMENT_SHOWN_DATE_KEY = "RINVOQ_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE"

    const val SKYRIZI_BV_AFTER_ENROLLMENT_SHOWN_DATE_KEY = "SKYRIZI_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE"

    const val RINVOQ_BV_AFTER_ENROLLMENT_SHOWN_DATE_KEY = "RINVOQ_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE"

    const val TECH_SUPPORT_EMAIL_SUFFIX = " and we'll be happy to help."

    const val CODE_VALUE_ID_KEY = "codevalueid"

    const val INJECTION_METHOD_KEY = "injectionmethod"

    const val VIDEO_KEY = "video"

    const val SPEAK_NETWORK_SHOWN_DATE_KEY = "SPEAK_NETWORK_SHOWN_DATE"

    const val SPEAK_NETWORK_DATE_KEY = "SPEAK_NETWORK_DATE"

    const val NON_PREFERRED_LABEL = "Non-preferred"

    const val EXCLUDED_LABEL = "Excluded"

    const val UNKNOWN_LABEL = "Unknown"

    const val EIMP_ONE_TIME_PUSH_SYNC_SUCCESS_KEY = "EimpOneTimePushSyncWithServerSuccess"

    const val NOTIFICATION_TYPE_KEY = "NotificationType"

    const val NOTIFICATION_BODY_KEY = "Body"

    const val PRM_ID_KEY = "PRM_ID"

    /**
     * String-typed IDs, like NOTIFICATION_ID_10787. Comparing them with the Int IDs needs an
     * explicit conversion.
     */
    const val NOTIFICATION_ID_10788 = "10788"

    const val NOTIFICATION_ID_10818 = "10818"

    const val NOTIFICATION_ID_10821 = "10821"

    const val NOTIFICATION_ID_10814 = "10814"

    const val NOTIFICATION_ID_10822 = "10822"

    /**
     * Splitting any of the brand-suffixed screen IDs above at its last underscore yields exactly
     * this value.
     */
    const val HUMIRA_ID = "humira"

    const val RINVOQ_ID = "rinvoq"

    const val DEEPLINK_CONSUMED_KEY = "deeplink_consumed"

    const val DEFAULT_CODE_63081 = "63081"

    const val FLAG_TRUE_B = true

    const val FLAG_FALSE_B = false

    /**
     * The L suffix makes this a Long. The value exceeds Int.MAX_VALUE (2,147,483,647), so it would
     * not compile as an Int literal.
     */
    const val DEFAULT_START_DATE_MILLIS = 1433097000000L

    /**
     * 60 minutes × 60 seconds × 1000 ms gives 3,600,000.
     */
    const val ONE_HOUR_MILLIS = 3600000L

    /**
     * Negative, so it never equals a millisecond count taken after the epoch, which is always
     * positive.
     */
    const val INVALID_TIME_MILLIS = -9999L

    /**
     * Matches the -1 that Kotlin and Java indexOf return when nothing is found.
     */
    const val INVALID_INDEX = -1

    /**
     * Int IDs continuing the earlier Int group. None repeats a value already used there.
     */
    const val NOTIFICATION_ID_10815 = 10815

    const val NOTIFICATION_ID_10816 = 10816

    const val NOTIFICATION_ID_10817 = 10817

    const val NOTIFICATION_ID_10819 = 10819

    const val NOTIFICATION_ID_10820 = 10820

    const val ACTION_COUNT_10533 = 10533

    const val ACTION_COUNT_1008 = 1008

    const val ACTION_COUNT_100 = 100

    const val ACTION_COUNT_100B = 100

    const val ACTION_COUNT_20 = 20

    const val ACTION_COUNT_45 = 45

    const val ACTION_COUNT_55 = 55

    const val ACTION_COUNT_65 = 65

    /**
     * ACTION_COUNT_0C through ACTION_COUNT_0I all equal 0.
     */
    const val ACTION_COUNT_0C = 0

    const val ACTION_COUNT_0D = 0

    const val ACTION_COUNT_0E = 0

    const val ACTION_COUNT_0F = 0

    const val ACTION_COUNT_0G = 0

    const val ACTION_COUNT_0H = 0

    const val ACTION_COUNT_0I = 0

    const val ACTION_COUNT_1C = 1

    const val ACTION_COUNT_1D = 1

    const val ACTION_COUNT_1P = 1

    const val ACTION_COUNT_1Q = 1

    const val ACTION_COUNT_1R = 1

    const val ACTION_COUNT_2P = 2

    const val ACTION_COUNT_2Q = 2

    const val ACTION_COUNT_2R = 2

    const val ACTION_COUNT_3N = 3

    const val ACTION_COUNT_5J = 5

    const val ACTION_COUNT_7F = 7

    const val ACTION_COUNT_10C = 10

    const val ACTION_COUNT_10D = 10

    const val ACTION_COUNT_10E = 10

    const val ACTION_COUNT_11B = 11

    const val ACTION_COUNT_12B = 12

    const val ACTION_COUNT_12C = 12

    /**
     * Same value as ACTION_COUNT_14. Like the other suffixed names, it is inlined separately at
     * each site that uses it.
     */
    const val ACTION_COUNT_14B = 14
}
