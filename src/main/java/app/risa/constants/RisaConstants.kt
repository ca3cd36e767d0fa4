/*
 * Collects the program's shared literal values in one singleton: string keys and extra names,
 * display strings, integer codes, text identifiers, format patterns and an ordered enum of stages.
 * Nearly every member is a compile-time const, so each caller gets its own copy of the value when
 * it compiles and does not read it from this object at run time. Only two members are read at run
 * time: a class name and a mutable flag, both exposed to Java as static fields.
 */
package app.risa.constants

import com.dorviza.risa.ui.fragments.HomeFragment

/**
 * Editing a const value here reaches a caller only after that caller is recompiled. Keys match by
 * their text, so code that writes a key and code that reads it stay in step only while both use
 * the same constant. Changing a key's text leaves anything already stored under the old text
 * unreachable through it.
 */
object RisaConstants {
    const val OBI_LABEL: String = "OBI"
    const val INFUSION_3_LABEL = "Infusion 3"
    const val INFUSION_2_LABEL = "Infusion 2"
    const val INFUSION_1_LABEL = "Infusion 1"
    const val SAVINGS_CARD_HELP_LABEL = "Savings Card Help"
    const val TERMS_AND_CONDITIONS_LABEL = "Terms and Conditions"
    const val WELCOME_LABEL = "Welcome"
    const val YES_LABEL = "Yes"
    const val NO_LABEL = "No"
    const val UNSURE_LABEL = "Unsure"

    const val HOME_SCREEN_NAME = "Home"
    const val ACTIVITY_SCREEN_NAME = "Activity"
    const val REMINDERS_SCREEN_NAME = "Reminders"
    const val MORE_SCREEN_NAME = "More"
    const val RESOURCE_SCREEN_NAME = "Resource"

    const val APP_VERSION_KEY = "AppVersion"

    const val REMINDER_MESSAGE_TIME_KEY = "REMINDER_MESSAGE_TIME"
    /**
     * Each of these Int constants equals the number spelled in its name, from 12 down to 0, so a
     * changed value would no longer match its name.
     */
    const val TWELVE_VALUE = 12
    const val ELEVEN_VALUE = 11
    const val TEN_VALUE = 10
    const val NINE_VALUE = 9
    const val EIGHT_VALUE = 8
    const val SEVEN_VALUE = 7
    const val SIX_VALUE = 6
    const val FIVE_VALUE = 5
    const val FOUR_VALUE = 4
    const val THREE_VALUE = 3
    const val TWO_VALUE = 2
    const val ONE_VALUE = 1
    const val ZERO_VALUE = 0
    const val REMINDER_MESSAGE_2D_KEY = "REMINDER_MESSAGE_2D"
    const val REMINDER_MESSAGE_14D_KEY = "REMINDER_MESSAGE_14D"
    const val REMINDER_MESSAGE_OT_KEY = "REMINDER_MESSAGE_OT"
    const val IS_MED_REMINDER_API_CALLED_KEY = "IS_MED_REMINDER_API_CALLED_RISA"
    const val AMBASSADOR_STATUS_KEY = "RISA_AMBASSADOR_STATUS"

    /**
     * Each CODE_n holds the value n written in its name.
     */
    const val CODE_2 = 2
    const val CODE_3 = 3
    const val CODE_4 = 4
    const val CODE_6 = 6
    const val CODE_11 = 11
    const val CODE_12 = 12
    const val CODE_14 = 14
    const val CODE_15 = 15
    const val CODE_16 = 16
    const val CODE_17 = 17
    const val CODE_18 = 18
    const val CODE_19 = 19
    const val CODE_20 = 20
    const val CODE_21 = 21
    /**
     * This has the same value as CODE_21, so no comparison can tell the two apart. In a when that
     * lists both, only the first matching branch runs.
     */
    const val CODE_21_ALT = 21
    const val CODE_22 = 22
    const val CODE_23 = 23
    /**
     * This has the same value as CODE_23, as with the alternate constant above.
     */
    const val CODE_23_ALT = 23
    const val CODE_24 = 24
    const val CODE_25 = 25
    const val CODE_26 = 26
    const val CODE_27 = 27
    const val CODE_28 = 28
    const val CODE_29 = 29
    const val CODE_30 = 30
    const val CODE_46 = 46
    const val CODE_48 = 48
    const val CODE_49 = 49
    const val CODE_50 = 50

    const val CODE_56 = 56
    const val CODE_89 = 89
    const val CODE_100 = 100
    const val CODE_102 = 102
    const val CODE_114 = 114
    const val CODE_117 = 117
    const val CODE_118 = 118
    const val CODE_120 = 120
    const val CODE_121 = 121
    const val CODE_122 = 122

    const val CODE_1010 = 1010
    const val CODE_1020 = 1020
    const val CODE_1030 = 1030
    const val CODE_1070 = 1070
    const val CODE_1099 = 1099
    const val CODE_1170 = 1170
    const val CODE_1270 = 1270

    const val CODE_3000 = 3000
    const val CODE_10720 = 10720
    const val CODE_10725 = 10725
    const val CODE_10835 = 10835
    const val CODE_10836 = 10836

    /**
     * These repeat the values of CODE_50 and CODE_28 under other names, and THREE_CODE2 equals
     * CODE_3.
     */
    const val CODE_50_SECOND = 50
    const val CODE_28_SECOND = 28
    /**
     * This is a String, so it matches only as text: "60000" equals it, but the Int 60000 must be
     * converted to text first.
     */
    const val REMINDER_ID_60000 = "60000"
    const val THREE_CODE2 = 3

    const val OBI_CURRENT_DATE_PREF_KEY = "obi_current_date"
    const val OBI_DATE_PREF_KEY = "obi_date"
    const val OBI_DATE_CHANGED_PREF_KEY = "obi_date_changed"

    const val DEFAULT_REMINDER_KEY = "DEFAULT_REMINDER"
    const val FIRST_CUSTOM_REMINDER_KEY = "firstCustomReminder"
    const val CUSTOM_REMINDER_KEY = "customReminder"

    const val UPDATE_INJECTION_CARD_ELIGIBLE_KEY = "update_injection_card_eligible"
    const val UPDATE_INJECTION_CARD_SHOWN_KEY = "update_injection_card_shown"

    const val SAVING_CARD_ENABLED_DATE_KEY = "SAVING_CARD_ENABLED_DATE"
    const val CARD_LOGIC_STATUS_PREF_KEY = "pref_cd_card_logic_status"
    const val IS_SETUP_CARDS_SHOWN_PREF_KEY = "pref_cd_is_setup_cards_shown"
    const val CARD_16_DIGIT_NUMBER_KEY = "RISA_CD_16_DIGIT_NUMBER_KEY"
    const val CARD_CVV_NUMBER_KEY = "RISA_CD_CARD_CVV_NUMBER"
    const val CARD_16_DIGIT_VALID_TILL_KEY = "RISA_CD_16_DIGIT_VALID_TILL"
    const val IS_RISA_CD_SAVINGS_CARD_SHOWN_NEW_KEY = "IS_RISA_CD_SAVINGS_CARD_SHOWN_NEW"

    const val REGISTERED_DRUG_EXTRA = "REGISTERED_DRUG"
    const val LOGIN_DRUG_EXTRA = "LOGIN_DRUG"
    const val DRUG_SWITCH_FROM_KEY = "DRUG_SWITCH_FROM"

    const val EXTRA_FROM_HOME_KEY = "EXTRA_FROM_HOME"
    const val LOGIN_COUNT_PREF_KEY: String = "risa_login_count"
    const val LOGIN_COUNT_OE_PREF_KEY = "risa_login_count_oe"

    const val SMS_OPT_IN_SHOWN_DATE_KEY = "SMS_OPT_IN_SHOWN_DATE"
    const val IS_FROM_SIGN_OUT_KEY: String = "IS_FROM_SIGN_OUT"
    const val LOGIN_THROUGH_EMAIL_KEY: String = "LOGIN_THROUGH_EMAIL"

    const val PREFERRED_TIME_TO_CALL_KEY = "RISA_PREFERRED_TIME_TO_CALL"
    const val INJECTION_DEVICE_ID_KEY = "RISA_INJECTION_DEVICE_ID"
    const val NEW_USER_PREF_KEY = "risa_new_user"
    const val VIRTUAL_CARD_IMAGE_KEY = "VIRTUAL_CARD_IMAGE"

    @JvmField
    val FRAGMENT_CLASS_NAME: String = HomeFragment::class.java.name
    const val FROM_INFUSION_EXTRA: String = "FromInfusion"
    const val FROM_LOGIN_SCREEN_EXTRA: String = "FROM_LOGIN_SCREEN"
    const val FROM_PIN_REGISTRATION_EXTRA: String = "FROM_PIN_REGISTRATION"
    const val FROM_RESOURCE_EXTRA: String = "FROM_RESOURCE"
    const val FROM_SSO_EXTRA: String = "FROM_SSO"
    const val FROM_CHANGE_PIN_SCREEN_EXTRA: String = "FROM_CHANGE_PIN_SCREEN"
    const val FROM_RESET_PIN_SCREEN_EXTRA: String = "FROM_RESET_PIN_SCREEN"
    const val CANCEL_FROM_SWITCH_EXTRA: String = "CANCEL_FROM_SWITCH"
    const val FROM_DRUG_SWITCH_EXTRA: String = "FROM_DRUG_SWITCH"

    const val PHONE_COMPLETE_NUMBER: String = "1-555-010-0175"
    const val PHONE_SHORT_NUMBER: String = "555.010.0199"
    const val PHONE_TOLL_FREE_NUMBER: String = "1-555-010-0188"
    const val PHONE_DOTTED_NUMBER: String = "1.555.010.0199"
    const val PHONE_VANITY_NUMBER: String = "1.555.010.0142"
    const val WEBSITE_URL: String = "www.brand.example"
    const val REBATE_WEBSITE: String = "refunds.example"
    const val PLAN_CODE_ONE: String = "OH9017021"
    const val PLAN_CODE_TWO: String = "OH9017161"

    const val FEMALE_GENDER: String = "FEMALE"

    /**
     * "%s" is a java.util.Formatter conversion, so String.format with this pattern and "x" returns
     * "x". "%@" is not a Formatter conversion, so String.format throws
     * UnknownFormatConversionException on a pattern that contains it.
     */
    const val PLACEHOLDER_STRING: String = "%s"
    const val PLACEHOLDER_AT: String = "%@"

    const val ISI_FROM_KEY = "ISI_FROM"

    const val CREATED_PIN_KEY = "RISA_CREATED_PIN"

    const val PREF_IS_RISA_KEY = "PREF_IS_RISA"

    const val PREF_IS_EXTERNAL_DRUG_SWITCH_KEY = "PREF_IS_EXTERNAL_DRUG_SWITCH"
    const val IS_FROM_RESET_PIN_KEY = "IS_FROM_RESET_PIN"
    const val IS_PIN_RESET_DONE_KEY = "IS_PIN_RESET_DONE"
    const val ISI_FROM_LINK_KEY = "ISI_FROM_LINK"
    const val IS_ACCOUNT_HUB_OVERLAY_SHOWN_KEY = "IS_ACCOUNT_HUB_OVERLAY_SHOWN"
    const val IS_IRA_OVERLAY_SHOWN_KEY = "IS_IRA_OVERLAY_SHOWN"
    const val IS_SHOWN_OVERLAY_ACTIVITY_KEY: String = "IS_SHOWN_OVERLAY_ACTIVITY"
    const val IS_SHOWN_OVERLAY_REMINDERS_KEY = "IS_SHOWN_OVERLAY_REMINDERS"
    const val IS_SHOWN_OVERLAY_RESOURCES_KEY = "IS_SHOWN_OVERLAY_RESOURCES"
    const val CUSTOM_ALERT_ACTIVITY_NAME = "CUSTOM_ALERT_ACTIVITY"
    const val CUSTOM_ALERT_REMINDERS_NAME = "CUSTOM_ALERT_REMINDERS"
    const val CUSTOM_ALERT_RESOURCES_NAME = "CUSTOM_ALERT_RESOURCES"

    const val IS_RISA_ONBOARDING_CARD_SHOWN_KEY = "IS_RISA_ONBOARDING_CARD_SHOWN"

    const val ATTENTION_PREF_KEY = "attention_risa"
    const val DRAWABLE_RESOURCE_TYPE = "drawable"
    /**
     * This mutable var is shared across the process, and Java code can write it as a static field.
     * It lives only in memory and starts as false on each process start, so a value set at run
     * time is gone when the process ends.
     */
    @JvmField
    var IS_FEATURE_ENABLED: Boolean = false

    const val IS_SYMPTOM_UPDATE_KEY = "IS_SYMPTOM_UPDATE"
    const val IS_FROM_HOME_CARD_KEY = "IS_FROM_HOME_CARD"
    const val IS_FROM_HUMIRA_KEY = "IS_FROM_HUMIRA"

    const val IS_FROM_TIMER_NOTIFICATION_KEY = "IS_FROM_TIMER_NOTIFICATION"
    const val IS_RISA_TIMER_NOTIFICATION_CLICKED_KEY = "IS_RISA_TIMER_NOTIFICATION_CLICKED"
    const val IS_HUMIRA_TIMER_NOTIFICATION_CLICKED_KEY = "IS_HUMIRA_TIMER_NOTIFICATION_CLICKED"

    const val AVATAR_WIDTH_KEY = "risa_avatar_width"
    const val AVATAR_HEIGHT_KEY = "risa_avatar_height"
    const val JWT_TOKEN_KEY: String = "JWT_TOKEN"

    const val SAVINGS_CARD_TERMS_URL: String = "https://www.brand.example/savings-card-terms"
    const val REBATE_URL: String = "https://support.example/rebate"

    const val FROM_LOGIN_EXTRA_KEY: String = "FROM_LOGIN_EXTRA"
    /**
     * With a date formatter, MMM prints the abbreviated month name in the formatter's locale. dd
     * prints a zero-padded two-digit day, so day 5 appears as "05", and yyyy prints the year.
     */
    const val DATE_FORMAT_PATTERN: String = "MMM dd, yyyy"

    const val MIN_SCALE_FACTOR = 0.1f
    const val MAX_SCALE_FACTOR = 0.98f

    /**
     * Kotlin joins const strings at compile time, so THIRTY_MINUTES_TIME is "30:00" and
     * NINETY_MINUTES_TIME is "90:00". Changing this suffix changes both.
     */
    const val MINUTES_SUFFIX = ":00"
    /**
     * The day counts are Strings, so "7" matches them but the Int 7 does not.
     */
    const val SEVEN_DAYS: String = "7"
    const val FOURTEEN_DAYS: String = "14"
    const val THIRTY_MINUTES_TIME = "30" + MINUTES_SUFFIX
    const val NINETY_MINUTES_TIME = "90" + MINUTES_SUFFIX
    const val IS_USER_ACTED_ON_SURVEY_POPUP_KEY: String = "IS_USER_ACTED_ON_SURVEY_POPUP_RISA"
    const val IS_SURVEY_POPUP_SHOWN_KEY: String = "IS_SURVEY_POPUP_SHOWN_RISA"
    const val ORDER_DATE_LIST_KEY: String = "RisaOrderDateList"
    const val SETTINGS_SECTION_LABEL = "Settings section"
    const val IS_SMS_OPT_IN_ENABLE_ALERT_KEY: String = "IS_SMS_OPT_IN_ENABLE_ALERT"
    const val RISA_FROM_INDICATION_SWITCH_KEY = "RISA_FROM_INDICATION_SWITCH"
    const val DRUG_SWITCH_FROM_WELCOME_SCREEN_VALUE = "DRUG_SWITCH_FROM_WELCOME_SCREEN"
    const val DRUG_SWITCH_FROM_EXTERNAL_CHANNEL_VALUE = "DRUG_SWITCH_FROM_EXTERNAL_CHANNEL"
    const val DRUG_SWITCH_FROM_SESSION_TIMEOUT_VALUE = "DRUG_SWITCH_FROM_SESSION_TIMEOUT"
    const val IS_LIVE_CHAT_OVERLAY_SHOWN_KEY = "IS_LIVE_CHAT_OVERLAY_SHOWN"

    /**
     * Constants with equal Int values, such as ISI_ONE_STATE, ONE_CODE and ONE_VALUE, compare
     * equal whatever their names.
     */
    const val ISI_ONE_STATE = 1
    const val ISI_TWO_STATE = 2
    const val ON_BODY_INJECTOR_LABEL: String = "On Body Injector"
    const val ZERO_CODE = 0
    const val ONE_CODE = 1
    /**
     * These numeric-looking codes are Strings and match only as exact text. "10717" equals
     * CODE_STRING_10717, but " 10717" or the Int 10717 does not.
     */
    const val CODE_STRING_10717 = "10717"
    const val CODE_STRING_10718 = "10718"
    const val CODE_STRING_10719 = "10719"
    const val CODE_STRING_562 = "562"
    const val REMINDER_ID_60001 = "60001"
    const val REMINDER_ID_60002 = "60002"
    const val REMINDER_ID_60003 = "60003"
    const val REMINDER_ID_60004 = "60004"
    const val CUSTOM_REMINDER_TYPE: String = "CUSTOM_REMINDER"
    const val RISA_NAME = "RISA"
    const val HUMIRA_NAME = "HUMIRA"
    const val RINVOQ_NAME = "RINVOQ"

    const val CUSTOM_REMINDER_EDIT_ACTION: String = "CUSTOM_REMINDER_EDIT"
    const val CUSTOM_REMINDER_EDIT_DATA_EXTRA: String = "CUSTOM_REMINDER_EDIT_DATA"

    /**
     * Ordinals follow declaration order: UN_SURE is 0, INFUSION1 is 2, OBI1 is 8, PRE_OBI is 9 and
     * OBI is 10. compareTo and values() use this order, so inserting or moving a constant shifts
     * the ordinal of every constant after it. That changes any ordering comparison and any stored
     * ordinal.
     */
    enum class InfusionStage {
        UN_SURE,
        PRE_INFUSION1,
        INFUSION1,
        PRE_INFUSION2,
        INFUSION2,
        PRE_INFUSION3,
        INFUSION3,
        PRE_OBI1,
        OBI1,
        PRE_OBI,
        OBI
    }
}
