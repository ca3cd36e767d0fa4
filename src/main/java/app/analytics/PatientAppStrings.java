/*
 * Holds fixed, mostly lowercase text labels as static constants of one final class: labels for
 * screens, buttons, questions, form steps, videos, reminders and push notifications, plus
 * hyphenated event tokens. Every value is a compile-time constant, so the class does no work at
 * runtime and holds no mutable state. Several groups are built to combine. Prefix constants end in
 * a separator and suffix constants start with one, so joining them with other values rebuilds
 * longer labels that also appear here whole. The private constructor and the INSTANCE field leave
 * a single object, which carries no data of its own.
 */
package app.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * The Compose runtime annotation records the class's inferred stability for Compose. It fits the
 * code: the class exposes only static final fields and an instance with no fields of its own, so
 * nothing here can change after class initialization.
 */
@StabilityInferred(parameters = 1)
public final class PatientAppStrings {

    @NotNull
    public static final String ABOUT_APP = "about app";

    /**
     * Most values are entirely lowercase. A comparison with equals matches them only against
     * lowercase text, while display text in other casing needs equalsIgnoreCase.
     */
    @NotNull
    public static final String ACCOMMODATION = "accommodation";

    /**
     * The plural value begins with the singular one above it, so a startsWith or contains check on
     * the singular also matches the plural. Use equals to tell them apart.
     */
    @NotNull
    public static final String ACCOMMODATIONS = "accommodations";

    @NotNull
    public static final String ACCOUNT = "account";

    @NotNull
    public static final String ACKNOWLEDGE = "acknowledge";

    @NotNull
    public static final String ACKNOWLEDGEMENT = "acknowledgement";

    @NotNull
    public static final String ACTIVATE_NOTIFICATIONS = "activate notifications";

    @NotNull
    public static final String ACTIVITY = "activity";

    @NotNull
    public static final String ACTIVITY_LOG = "activity log";

    @NotNull
    public static final String ADD_CONTACT_INFO_PLACEHOLDER = "add contact information here";

    /**
     * The trailing space and plus sign belong to the value, so any label built from this constant,
     * or compared with it, must carry them too.
     */
    @NotNull
    public static final String ADD_STARTING_DOSE = "add another starting dose +";

    @NotNull
    public static final String ADD_TO_GOOGLE_WALLET = "add to google wallet";

    /**
     * The 1 here, and the 2 in the next value, are literal text rather than indexes. The next
     * value also ends with ' (optional)', so the two lines differ by more than their number.
     */
    @NotNull
    public static final String ADDRESS_LINE_1 = "address line 1";

    @NotNull
    public static final String ADDRESS_LINE_2_OPTIONAL = "address line 2 (optional)";

    @NotNull
    public static final String ADMINISTER_DOSE = "administer dose";

    /**
     * This is one of three time-of-day labels, with MORNING and EVENING. No constant here gives
     * clock ranges for them, so they are plain labels.
     */
    @NotNull
    public static final String AFTERNOON = "afternoon";

    @NotNull
    public static final String ALLOW = "allow";

    @NotNull
    public static final String ALLOW_BACKGROUND_RUN = "allow the app to run in the background";

    /**
     * NEW_ACCOUNT_HUB is this text with 'new' inserted after 'your'. Neither value is a substring
     * of the other, so contains checks will not confuse them.
     */
    @NotNull
    public static final String APP_ACCOUNT_HUB = "your app account hub";

    @NotNull
    public static final String APP_HELP = "app help";

    @NotNull
    public static final String APP_NOTIFICATIONS = "app notifications";

    /**
     * The question mark is part of the value, unlike most labels here, which carry no end
     * punctuation.
     */
    @NotNull
    public static final String ARE_YOU_SURE = "are you sure?";

    /**
     * This is phone text in a dotted layout. The phone values in this class use three separator
     * styles: dots, hyphens only, and parentheses with a space and a hyphen. Code that compares or
     * parses them must accept each exact form.
     */
    @NotNull
    public static final String ASSISTANCE_PHONE = "1.800.555.0103";

    @NotNull
    public static final String AT_HOME = "at home";

    @NotNull
    public static final String ATTENTION = "attention";

    @NotNull
    public static final String AVOID_COVERAGE_SURPRISES = "avoid surprises to coverage changes";

    @NotNull
    public static final String BACK = "back";

    /**
     * Paired with the success value on the next constant: both share 'begin push api ' and differ
     * only in the last word.
     */
    @NotNull
    public static final String BEGIN_PUSH_API_FAILURE = "begin push api failure";

    @NotNull
    public static final String BEGIN_PUSH_API_SUCCESS = "begin push api success";

    @NotNull
    public static final String BENEFITS_COMPLETE_VIDEO = "benefits of complete video";

    /**
     * Question labels here are not uniform. This one ends in '?', while others end in ':', in '?:'
     * or in no mark at all. Each must be matched exactly as written.
     */
    @NotNull
    public static final String BEST_INJECTION_TIME_QUESTION = "what time works best for injections?";

    /**
     * The digits after 'call ' are the same digits as a hyphen-separated phone constant further
     * down, but joined with dots. Because of that, the two strings are not equal.
     */
    @NotNull
    public static final String CALL_HUMIRA_1800 = "call 1.800.555.0105";

    /**
     * The three 'please call ... complete' values share this pattern and differ only in the single
     * word between 'call' and 'complete'.
     */
    @NotNull
    public static final String CALL_HUMIRA_COMPLETE = "please call humira complete";

    @NotNull
    public static final String CALL_LATER = "call later";

    @NotNull
    public static final String CALL_RINVOQ_COMPLETE = "please call rinvoq complete";

    @NotNull
    public static final String CALL_SKYRIZI_COMPLETE = "please call skyrizi complete";

    @NotNull
    public static final String CALL_SPECIALTY_PHARMACY = "call your speciality pharmacy";

    @NotNull
    public static final String CALL_TO_ENROLL = "call to enroll";

    @NotNull
    public static final String CANCEL = "cancel";

    @NotNull
    public static final String CARD_DETAILS = "card details";

    /**
     * This value and the next both start with the full CARD_DETAILS text followed by ' saved '.
     * Only the last word, 'automatically' or 'manually', tells them apart.
     */
    @NotNull
    public static final String CARD_DETAILS_SAVED_AUTOMATICALLY = "card details saved automatically";

    @NotNull
    public static final String CARD_DETAILS_SAVED_MANUALLY = "card details saved manually";

    /**
     * The 16 is only part of the label text. Nothing in this class checks or enforces the length
     * of a card number.
     */
    @NotNull
    public static final String CARD_NUMBER_16_DIGIT = "16-digit number";

    @NotNull
    public static final String CHAT = "chat";

    @NotNull
    public static final String CHAT_BUBBLE = "chat bubble";

    @NotNull
    public static final String CHAT_ENDED = "chat ended";

    /**
     * Starts with the whole CHAT_ENDED value, so a startsWith check on CHAT_ENDED also matches
     * this longer label.
     */
    @NotNull
    public static final String CHAT_ENDED_LOST_CONNECTION = "chat ended from lost connection";

    @NotNull
    public static final String CHAT_LIVE = "chat live";

    @NotNull
    public static final String CHAT_NOW = "chat now";

    @NotNull
    public static final String CHECK_ELIGIBILITY = "check your eligibility";

    @NotNull
    public static final String CHILD_DIAGNOSED_WITH = "the child is diagnosed with";

    @NotNull
    public static final String CHILD_PRESCRIBED_DOSE = "child prescribed dose";

    @NotNull
    public static final String CHILD_TOOK_DOSE_QUESTION = "did your child take this dose?";

    /**
     * The apostrophe is a plain ASCII character. Text using a typographic apostrophe would not
     * compare equal.
     */
    @NotNull
    public static final String CHILD_TREATMENT_PLAN = "child's prescribed treatment plan";

    @NotNull
    public static final String CITY = "city";

    @NotNull
    public static final String CLOSE = "close";

    @NotNull
    public static final String CLOSE_CHAT = "close chat";

    @NotNull
    public static final String COMMERCIAL_INSURANCE_VIDEO = "commercial insurance 101 video";

    /**
     * As a bare word, this value also occurs inside many other values here, so a substring search
     * for it matches far more than this one label.
     */
    @NotNull
    public static final String COMPLETE = "complete";

    @NotNull
    public static final String COMPLETE_INSURANCE_101 = "complete insurance 101";

    @NotNull
    public static final String COMPLETE_SAVINGS_CARD_PAYMENT = "complete savings card payment";

    @NotNull
    public static final String COMPLETE_TREATMENT_SUPPORT = "complete treatment support";

    @NotNull
    public static final String CONDITION = "condition";

    @NotNull
    public static final String CONFIRM_AND_WATCH_VIDEO = "confirm and watch video";

    @NotNull
    public static final String CONNECTING = "connecting";

    @NotNull
    public static final String CONNECTION_ISSUE = "there is a connection issue";

    @NotNull
    public static final String CONSENT = "consent";

    @NotNull
    public static final String CONTACT_PHONE = "(800) 555-0104";

    @NotNull
    public static final String CONTACT_US = "contact us";

    @NotNull
    public static final String CONTINUE = "continue";

    @NotNull
    public static final String COST_RESOLUTION_VIDEO = "cost resolution video";

    /**
     * Long sentence-style values like this one can hold an inner period, but they have no final
     * one. A comparison must therefore copy their punctuation exactly.
     */
    @NotNull
    public static final String COVERAGE_CHANGE_2025_MESSAGE = "your prescription coverage might change in 2025. review helpful resources now to navigate insurance changes";

    @NotNull
    public static final String COVERAGE_CHANGING_NOTICE = "your insurance coverage for your prescription may be changing. tap for help navigating";

    @NotNull
    public static final String COVERAGE_DIFFERENT_2025 = "your prescription coverage could be different in 2025";

    @NotNull
    public static final String COVERAGE_MAY_CHANGE = "your prescription coverage may be changing";

    /**
     * The 6-digit PIN length appears only as text. The re-enter prompt further down repeats it, so
     * changing the PIN length in the wording means editing both values.
     */
    @NotNull
    public static final String CREATE_PIN_PROMPT = "please create a 6-digit pin";

    @NotNull
    public static final String CVV = "cvv";

    @NotNull
    public static final String DATE = "date";

    @NotNull
    public static final String DATE_OF_BIRTH = "date of birth";

    /**
     * This mask holds two, two and four x characters separated by slashes. It is a literal value,
     * and nothing in this class replaces the x characters.
     */
    @NotNull
    public static final String DATE_PLACEHOLDER = "xx/xx/xxxx";

    /**
     * Begins with a space so it can follow a noun directly. For example, 'first infusion' plus
     * this value gives 'first infusion date', which equals FIRST_INFUSION_DATE.
     */
    @NotNull
    public static final String DATE_SUFFIX = " date";

    @NotNull
    public static final String DAY_OF_MONTH = "day of month";

    /**
     * Differs from DAY_OF_MONTH by the word 'the' and the trailing colon, so the two values are
     * never equal.
     */
    @NotNull
    public static final String DAY_OF_MONTH_LABEL = "day of the month:";

    /**
     * Starts with ' - ' rather than a bare space, the same joiner REFILL_DATE_4ML uses. For
     * example, ML_4 plus this value gives '4ml - day of month'.
     */
    @NotNull
    public static final String DAY_OF_MONTH_SUFFIX = " - day of month";

    @NotNull
    public static final String DECLINE = "decline";

    @NotNull
    public static final String DELETE = "delete";

    @NotNull
    public static final String DELETE_ACTIVITY = "delete activity";

    @NotNull
    public static final String DELETE_RECORD_CONFIRM = "are you sure you want to delete this record?";

    @NotNull
    public static final String DENY_AND_CONTINUE_SETUP = "deny and continue to setup";

    @NotNull
    public static final String DIGITAL_SAVINGS_CARD_READY = "your digital savings card is ready!";

    @NotNull
    public static final String DISMISS = "dismiss";

    @NotNull
    public static final String DONE = "done";

    /**
     * Uses a plain ASCII apostrophe, as the other contractions here do. That matters for any exact
     * comparison.
     */
    @NotNull
    public static final String DONT_ALLOW = "don't allow";

    @NotNull
    public static final String DOSAGE_TRACKING = "dosage tracking";

    @NotNull
    public static final String DOSE_TRACKING_CARD_DATE = "dose tracking card date";

    @NotNull
    public static final String DOSE_TRACKING_CARD_TIME = "dose tracking card time";

    @NotNull
    public static final String DOWNLOAD = "download";

    /**
     * The success and failure values below are this text with ' success' or ' failure' appended. A
     * startsWith check on this value therefore matches all three.
     */
    @NotNull
    public static final String DOWNLOAD_SAVINGS_CARD = "download savings card";

    @NotNull
    public static final String DOWNLOAD_SAVINGS_FAILURE = "download savings card failure";

    @NotNull
    public static final String DOWNLOAD_SAVINGS_SUCCESS = "download savings card success";

    @NotNull
    public static final String EIMP = "eimp";

    /**
     * This is EIMP followed by ' pop-up', the same ending used by the other pop-up labels in this
     * class.
     */
    @NotNull
    public static final String EIMP_POPUP = "eimp pop-up";

    @NotNull
    public static final String EMAIL_ADDRESS = "email address";

    @NotNull
    public static final String EMAIL_TEMP_PIN = "email me a temporary pin";

    @NotNull
    public static final String EMPTY = "";

    @NotNull
    public static final String ENABLE_NOTIFICATIONS = "enable notifications";

    @NotNull
    public static final String ENABLE_REMINDERS = "enable reminders";

    @NotNull
    public static final String END_CHAT = "end chat";

    @NotNull
    public static final String ENROLL = "enroll";

    @NotNull
    public static final String ENROLL_NOW = "enroll now";

    @NotNull
    public static final String ENTER_CARD_MANUALLY = "enter card details manually";

    @NotNull
    public static final String EVENING = "evening";

    /**
     * Contains the words of EVERY_WEEK but not as one substring, because 'other' sits between
     * them. A contains check for 'every week' does not match it.
     */
    @NotNull
    public static final String EVERY_OTHER_WEEK = "every other week";

    @NotNull
    public static final String EVERY_WEEK = "every week";

    @NotNull
    public static final String EXTERNAL = "external";

    @NotNull
    public static final String FAQ = "faq";

    @NotNull
    public static final String FEMALE = "female";

    @NotNull
    public static final String FILL_SYRINGE = "fill syringe";

    @NotNull
    public static final String FINGERPRINT_LOGIN_PROMPT = "next time would you like to log in faster with fingerprint?";

    @NotNull
    public static final String FIRST_DOSE_REMINDER_TIME = "first dose reminder time";

    @NotNull
    public static final String FIRST_INFUSION_DATE = "first infusion date";

    @NotNull
    public static final String FIRST_NAME = "first name";

    @NotNull
    public static final String FOLLOW_INSTRUCTIONS = "follow your instructions";

    @NotNull
    public static final String FOLLOW_TIPS = "follow these tips";

    @NotNull
    public static final String FORGOT_PIN = "forgot pin";

    @NotNull
    public static final String FORM = "form";

    /**
     * The three form event tokens use hyphens instead of spaces, as do the video-start,
     * video-complete and internal-link-click tokens. This sets them apart from the spaced labels
     * around them. The hyphens are part of each value.
     */
    @NotNull
    public static final String FORM_INITIATION_EVENT = "form-initiation";

    @NotNull
    public static final String FORM_INTERACTION_EVENT = "form-interaction";

    @NotNull
    public static final String FORM_SUBMISSION_EVENT = "form-submission";

    @NotNull
    public static final String GENDER = "gender";

    @NotNull
    public static final String GENDER_IDENTITY = "gender identity";

    /**
     * Unlike most values here, this one keeps a capital letter, so only case-sensitive text with
     * the same capital matches it.
     */
    @NotNull
    public static final String GET_OWN_AMBASSADOR = "get your own Ambassador";

    @NotNull
    public static final String GIVE_APP_FEEDBACK = "give app feedback";

    @NotNull
    public static final String GOAL_CHECK_INS = "goal check-ins";

    /**
     * Follows the same result-suffix pattern as the download values: a shared lead text, then '
     * failure' or ' success' on the next constant.
     */
    @NotNull
    public static final String GOOGLE_WALLET_PASS_FAILURE = "google wallet pass failure";

    @NotNull
    public static final String GOOGLE_WALLET_PASS_SUCCESS = "google wallet pass success";

    @NotNull
    public static final String GOT_IT = "got it";

    @NotNull
    public static final String GOVERNMENT_INSURANCE_VIDEO = "government insurance 101 video";

    /**
     * Ends in a colon and a space so a field name can be appended. This prefix plus SEX gives
     * 'guidehelpquestionmark: sex', which equals SEX_HELP.
     */
    @NotNull
    public static final String GUIDE_HELP_PREFIX = "guidehelpquestionmark: ";

    /**
     * The age appears only inside the consent text. No numeric constant here carries it, and
     * nothing in this class checks an age.
     */
    @NotNull
    public static final String GUARDIAN_AGE_CONSENT = "i am the child's legal guardian and am 18 years of age or older";

    /**
     * The first, second and third infusion labels differ only in the ordinal word. The matching
     * date labels further down follow the same ordinal pattern, with DATE_SUFFIX at the end.
     */
    @NotNull
    public static final String HAD_FIRST_INFUSION = "had their first infusion";

    @NotNull
    public static final String HAD_SECOND_INFUSION = "had their second infusion";

    @NotNull
    public static final String HAD_THIRD_INFUSION = "had their third infusion";

    @NotNull
    public static final String HEALTH_INSURANCE_COVERAGE_QUESTION = "what kind of health insurance coverage do you have?";

    @NotNull
    public static final String HOME = "home";

    @NotNull
    public static final String HOURS_24_IN_ADVANCE = "24 hours in advance";

    @NotNull
    public static final String HOW_TO_FILL_PRESCRIPTION_VIDEO = "how to fill your prescription video";

    @NotNull
    public static final String HOW_TO_USE_SAVINGS_CARD = "how to use your savings card";

    @NotNull
    public static final String HUMIRA_ADALIMUMAB_TIPS = "humira (adalimumab) tips";

    @NotNull
    public static final String HUMIRA_CONDITION_QUESTION = "what condition is humira (adalimumab) treating?";

    /**
     * Ends with both '?' and ':', so matching code must include both characters in that order.
     */
    @NotNull
    public static final String HUMIRA_DEVICE_QUESTION = "which humira (adalimumab) injection device do you use?:";

    @NotNull
    public static final String HUMIRA_GATEWAY = "humira gateway";

    @NotNull
    public static final String HUMIRA_IMPACTED = "your humira has likely been impacted";

    @NotNull
    public static final String HUMIRA_LIVE_CHAT_PUSH = "push notification: humira - live chat";

    @NotNull
    public static final String HUMIRA_NO_LONGER_COVERED = "your humira is likely no longer covered";

    @NotNull
    public static final String HUMIRA_OTHER_CONDITION_QUESTION = "is humira treating another condition? (optional)";

    @NotNull
    public static final String HUMIRA_PHONE = "1-800-555-0105";

    /**
     * Ends in ' - ' so a feature name can follow. For example, this prefix plus 'live chat' gives
     * exactly the text that follows 'push notification: ' in the live chat push value above.
     */
    @NotNull
    public static final String HUMIRA_PREFIX = "humira - ";

    /**
     * Keeps 'Share Report' capitalized, matching SHARE_REPORT. The all-lowercase form of this text
     * would not be equal to it.
     */
    @NotNull
    public static final String HUMIRA_SHARE_REPORT_PUSH = "push notification: humira - Share Report";

    @NotNull
    public static final String HUMIRA_SYMPTOM_LOGGING_PUSH = "push notification: humira - symptom logging";

    @NotNull
    public static final String HUMIRA_TIPS = "humira tips";

    @NotNull
    public static final String HUMIRA_TREATMENT_START_QUESTION = "when did humira treatment begin?";

    /**
     * Uses a space between its words, while INTERNAL_LINK_CLICK uses hyphens. The two click labels
     * do not share a separator.
     */
    @NotNull
    public static final String IMAGE_CLICK = "image click";

    @NotNull
    public static final String IMPORTANT_SAFETY_INFO = "important safety information";

    @NotNull
    public static final String IN_OFFICE = "in office";

    @NotNull
    public static final String INTERACTION = "interaction";

    @NotNull
    public static final String INTERNAL = "internal";

    @NotNull
    public static final String INTERNAL_LINK_CLICK = "internal-link-click";

    @NotNull
    public static final String INFUSION_PREP_GUIDE = "infusion prep guide";

    @NotNull
    public static final String INJECTION_DEVICE_QUESTION = "which device will you use to inject";

    @NotNull
    public static final String INJECTION_QUICK_TIPS_GUIDE = "view the injection quick tips guide";

    @NotNull
    public static final String INJECTION_QUICK_TIPS_GUIDE_TITLE = "injection quick tips guide";

    @NotNull
    public static final String INJECTION_RECEIVING_QUESTION = "how will you be receiving your injection:";

    /**
     * This value is 'view the ' followed by the full text of the next constant, so the next
     * constant is a substring of this one.
     */
    @NotNull
    public static final String INJECTION_TRAINING_VIDEO = "view the injection training video";

    @NotNull
    public static final String INJECTION_TRAINING_VIDEO_LINK = "injection training video";

    @NotNull
    public static final String ISI = "isi";

    @NotNull
    public static final String KEEP_CHATTING = "keep chatting";

    @NotNull
    public static final String LAST_NAME = "last name";

    /**
     * The three leaving-the-app values differ in their lead words and end punctuation: none here,
     * a colon and a period. Pick the one whose exact text is needed.
     */
    @NotNull
    public static final String LEAVING_APP = "leaving the complete app";

    @NotNull
    public static final String LEAVING_APP_COLON = "you are leaving the complete app:";

    @NotNull
    public static final String LEAVING_APP_PERIOD = "you are leaving the complete app.";

    @NotNull
    public static final String LEGAL_GUARDIAN = "legal guardian";

    /**
     * Built like the setup step labels, with ' > savings card confirmation' in place of ' > form
     * step #N'. The patient, other-indication and plain setup flows each have a value of this
     * shape.
     */
    @NotNull
    public static final String LEGAL_GUARDIAN_SAVINGS_CONFIRMATION = "setup (legal guardian) > savings card confirmation";

    /**
     * Continues the 'setup (legal guardian)' step series. Steps 1 to 6 of that series are declared
     * further down as SETUP_LEGAL_GUARDIAN_STEP_n, and only steps 7 and 8 live under this name.
     */
    @NotNull
    public static final String LEGAL_GUARDIAN_SETUP_STEP_7 = "setup (legal guardian) > form step #7";

    @NotNull
    public static final String LEGAL_GUARDIAN_SETUP_STEP_8 = "setup (legal guardian) > form step #8";

    @NotNull
    public static final String LINK = "link";

    @NotNull
    public static final String LIVE_CHAT = "live chat";

    /**
     * The slash in '24/7' is part of the text.
     */
    @NotNull
    public static final String LIVE_CHAT_24_7 = "live chat now available 24/7";

    @NotNull
    public static final String LOG_TREATMENT = "log a treatment";

    @NotNull
    public static final String LOST_OR_STOLEN_CARD = "lost or stolen savings card";

    @NotNull
    public static final String MAINTENANCE_DOSE = "maintenance dose";

    @NotNull
    public static final String MALE = "male";

    @NotNull
    public static final String MAYBE_LATER = "maybe later";

    @NotNull
    public static final String MEDICAL_REMINDER = "medical reminder";

    @NotNull
    public static final String MEDICARE_PART_D_CHANGES = "important changes to medicare part d";

    /**
     * Close in wording to the value above, but it keeps a capital P in 'Part'. Only a
     * case-insensitive comparison treats it like the lowercase labels around it.
     */
    @NotNull
    public static final String MEDICARE_PART_D_UPDATES = "updates to medicare Part d";

    @NotNull
    public static final String MEDICARE_PART_D_VIDEO_PROMPT = "watch our short video in the app to learn how medicare part d changes may help you to better afford your medication";

    @NotNull
    public static final String MEDICATION = "medication";

    @NotNull
    public static final String MEDICATION_SETTINGS = "medication settings";

    /**
     * These volume labels have no space between the number and 'ml'. REFILL_DATE_4ML starts with
     * the ML_4 text, so ML_4 plus ' - refill date' rebuilds it.
     */
    @NotNull
    public static final String ML_3 = "3ml";

    @NotNull
    public static final String ML_4 = "4ml";

    @NotNull
    public static final String ML_6 = "6ml";

    @NotNull
    public static final String MOBILE_PHONE_NUMBER = "mobile phone number";

    @NotNull
    public static final String MODAL = "modal";

    @NotNull
    public static final String MODIFY_TRACK_DOSE = "modify track dose";

    @NotNull
    public static final String MODIFY_TRACK_SYMPTOM = "modify track symptom";

    /**
     * Singular and plural versions exist both here and as TRACK_SYMPTOM and TRACK_SYMPTOMS. In
     * each pair the plural begins with the singular, so only equals tells them apart.
     */
    @NotNull
    public static final String MODIFY_TRACK_SYMPTOMS = "modify track symptoms";

    @NotNull
    public static final String MONTHLY_REMINDER = "monthly reminder";

    @NotNull
    public static final String MORE_INFO = "more info";

    @NotNull
    public static final String MORE_QUESTIONS = "just a couple more questions";

    @NotNull
    public static final String MORNING = "morning";

    @NotNull
    public static final String MISSED_DOSE = "when you miss a dose";

    @NotNull
    public static final String NEW_ACCOUNT_HUB = "your new app account hub";

    @NotNull
    public static final String NEXT = "next";

    @NotNull
    public static final String NEXT_INJECTION_QUESTION = "when is the next injection?";

    @NotNull
    public static final String NEXT_MAINTENANCE_DOSE = "next maintenance dose";

    @NotNull
    public static final String NEXT_STARTING_DOSE_QUESTION = "when is the next starting dose?";

    @NotNull
    public static final String NO = "no";

    @NotNull
    public static final String NO_THANKS = "no thanks";

    @NotNull
    public static final String NOT_NOW = "not now";

    @NotNull
    public static final String NOT_STARTED_TREATMENT = "if you haven't started treatment yet";

    @NotNull
    public static final String NOTES = "notes";

    @NotNull
    public static final String NOTIFICATIONS = "notifications";

    @NotNull
    public static final String NOTIFY = "notify";

    @NotNull
    public static final String NURSE_AMBASSADOR = "nurse ambassador";

    @NotNull
    public static final String NURSE_AMBASSADOR_CONTACT_NOTICE = "a nurse ambassador will contact you.";

    @NotNull
    public static final String OBI_PREP_GUIDE = "obi prep guide";

    @NotNull
    public static final String OBI_START_DATE = "obi started date";

    @NotNull
    public static final String OBI_STARTED = "started on-body injections (obi)";

    /**
     * OK and OKAY hold different text, so a button label compared against one will not match the
     * other.
     */
    @NotNull
    public static final String OK = "ok";

    @NotNull
    public static final String OKAY = "okay";

    @NotNull
    public static final String ONBOARDING = "onboarding";

    @NotNull
    public static final String OPEN_ENROLLMENT_PLAN_TITLE = "open enrollment: choosing the right health insurance plan for you";

    @NotNull
    public static final String OPEN_ENROLLMENT_VIDEO = "open enrollment video";

    @NotNull
    public static final String ORAL_SOLUTION = "oral solution";

    @NotNull
    public static final String OTHER_INDICATION_SAVINGS_CONFIRMATION = "setup (other indication) > savings card confirmation";

    /**
     * Steps 1 to 6 of the 'setup (other indication)' flow. Each value is that flow text, then ' >
     * form step #', then the step number.
     */
    @NotNull
    public static final String OTHER_INDICATION_SETUP_STEP_1 = "setup (other indication) > form step #1";

    @NotNull
    public static final String OTHER_INDICATION_SETUP_STEP_2 = "setup (other indication) > form step #2";

    @NotNull
    public static final String OTHER_INDICATION_SETUP_STEP_3 = "setup (other indication) > form step #3";

    @NotNull
    public static final String OTHER_INDICATION_SETUP_STEP_4 = "setup (other indication) > form step #4";

    @NotNull
    public static final String OTHER_INDICATION_SETUP_STEP_5 = "setup (other indication) > form step #5";

    @NotNull
    public static final String OTHER_INDICATION_SETUP_STEP_6 = "setup (other indication) > form step #6";

    @NotNull
    public static final String OTHER_INDICATIONS_SETUP = "setup (other indications)";

    @NotNull
    public static final String OTHER_SAVINGS_OPTION = "other savings option may be available";

    @NotNull
    public static final String PATIENT = "patient";

    @NotNull
    public static final String PATIENT_BIRTH_DATE = "patient date of birth";

    @NotNull
    public static final String PATIENT_FIRST_NAME = "patient first name";

    @NotNull
    public static final String PATIENT_LAST_NAME = "patient last name";

    @NotNull
    public static final String PATIENT_SAVINGS_CONFIRMATION = "setup (patient) > savings card confirmation";

    @NotNull
    public static final String PEN = "pen";

    @NotNull
    public static final String PERSONAL_GOALS = "personal goals";

    /**
     * A 14-character mask with parentheses, a space and a hyphen, the same layout as
     * CONTACT_PHONE. It is plain text that no code in this class parses.
     */
    @NotNull
    public static final String PHONE_MASK = "(xxx) xxx-xxxx";

    @NotNull
    public static final String PHONE_NUMBER = "phone number";

    @NotNull
    public static final String PLAN_TO_START_TREATMENT = "plan to start treatment";

    @NotNull
    public static final String PLAY = "play";

    @NotNull
    public static final String PLEASE_REVIEW = "please review";

    @NotNull
    public static final String PLEASE_TRY_LATER = "please try later";

    @NotNull
    public static final String PRESCRIBED_PER_DOSE = "prescribed per dose";

    @NotNull
    public static final String PRESCRIBING_INFORMATION = "prescribing information";

    /**
     * Starts with ' - ' so it can follow a product or dose label, the same joiner as the other
     * dash suffixes here.
     */
    @NotNull
    public static final String PRESCRIPTION_CHANGE_SUFFIX = " - prescription change";

    @NotNull
    public static final String PREFERRED_CONTACT_TIME_QUESTION = "what time would you prefer to be contacted?";

    @NotNull
    public static final String PREFILLED_SYRINGE = "prefilled syringe";

    @NotNull
    public static final String PRIMARY = "primary";

    @NotNull
    public static final String PRIVACY_CHOICES = "your privacy choices";

    @NotNull
    public static final String PRIVACY_NOTICE = "privacy notice";

    @NotNull
    public static final String PRIVACY_URL = "https://privacy.example";

    @NotNull
    public static final String PROFILE = "profile";

    @NotNull
    public static final String PROFILE_CONTACTS = "profile & contacts";

    @NotNull
    public static final String PROFILE_DOCTOR_INFO = "profile & doctor information";

    @NotNull
    public static final String PROMOTE_SPEAK_NETWORK_POPUP = "promote speak network pop-up";

    @NotNull
    private static final String PUSH_NOTIFICATION = "push notification";

    @NotNull
    public static final String QUICK_TIPS_GUIDE = "quick tips guide";

    @NotNull
    public static final String READY_TO_LEAVE = "ready to leave?";

    @NotNull
    public static final String RECEIVE_NEWS_OPT_IN = "i would like to receive news";

    @NotNull
    public static final String RECONNECTING = "reconnecting";

    @NotNull
    public static final String REENTER_EMAIL = "re-enter email address";

    @NotNull
    public static final String REENTER_PIN_PROMPT = "please re-enter 6-digit pin";

    @NotNull
    public static final String REFILL_DATE_4ML = "4ml - refill date";

    @NotNull
    public static final String REGISTRATION = "registration";

    /**
     * Each step value in this series is this text, then ' > form step #', then the number. For
     * example, this value plus ' > form step #' plus 2 equals REGISTRATION_LEGAL_GUARDIAN_STEP_2.
     * The series starts at step 2 and runs to 8.
     */
    @NotNull
    public static final String REGISTRATION_LEGAL_GUARDIAN = "registration (legal guardian)";

    @NotNull
    public static final String REGISTRATION_LEGAL_GUARDIAN_STEP_2 = "registration (legal guardian) > form step #2";

    @NotNull
    public static final String REGISTRATION_LEGAL_GUARDIAN_STEP_3 = "registration (legal guardian) > form step #3";

    @NotNull
    public static final String REGISTRATION_LEGAL_GUARDIAN_STEP_4 = "registration (legal guardian) > form step #4";

    @NotNull
    public static final String REGISTRATION_LEGAL_GUARDIAN_STEP_5 = "registration (legal guardian) > form step #5";

    @NotNull
    public static final String REGISTRATION_LEGAL_GUARDIAN_STEP_6 = "registration (legal guardian) > form step #6";

    @NotNull
    public static final String REGISTRATION_LEGAL_GUARDIAN_STEP_7 = "registration (legal guardian) > form step #7";

    @NotNull
    public static final String REGISTRATION_LEGAL_GUARDIAN_STEP_8 = "registration (legal guardian) > form step #8";

    /**
     * The patient registration steps follow the same rule as the legal-guardian ones and run from
     * 2 to 7.
     */
    @NotNull
    public static final String REGISTRATION_PATIENT = "registration (patient)";

    @NotNull
    public static final String REGISTRATION_PATIENT_STEP_2 = "registration (patient) > form step #2";

    @NotNull
    public static final String REGISTRATION_PATIENT_STEP_3 = "registration (patient) > form step #3";

    @NotNull
    public static final String REGISTRATION_PATIENT_STEP_4 = "registration (patient) > form step #4";

    @NotNull
    public static final String REGISTRATION_PATIENT_STEP_5 = "registration (patient) > form step #5";

    @NotNull
    public static final String REGISTRATION_PATIENT_STEP_6 = "registration (patient) > form step #6";

    @NotNull
    public static final String REGISTRATION_PATIENT_STEP_7 = "registration (patient) > form step #7";

    /**
     * The only step-1 registration value. It carries no parenthesized role, unlike the numbered
     * registration steps above it.
     */
    @NotNull
    public static final String REGISTRATION_STEP_1 = "registration > form step #1";

    @NotNull
    public static final String REMINDER_SCREEN = "reminder screen";

    @NotNull
    public static final String REMINDER_SETTINGS = "reminder settings";

    @NotNull
    public static final String REMINDER_TIME = "reminder time";

    /**
     * For example, ML_4 plus this suffix gives '4ml - reminder time', the same shape as
     * REFILL_DATE_4ML.
     */
    @NotNull
    public static final String REMINDER_TIME_SUFFIX = " - reminder time";

    @NotNull
    public static final String REMINDERS = "reminders";

    @NotNull
    public static final String REMINDERS_ON_TIME = "make sure you get your reminders on time";

    @NotNull
    public static final String REMINDERS_SECTION = "reminders section";

    @NotNull
    public static final String REMOVE_STARTING_DOSE = "remove starting dose";

    @NotNull
    public static final String REMOVE_SYRINGE_FROM_BOTTLE = "remove syringe from bottle";

    /**
     * The square brackets and the words inside them are literal. No code in this class replaces
     * them with a day count.
     */
    @NotNull
    public static final String REPEAT_VARIABLE_DAYS = "repeat: [variable days]";

    @NotNull
    public static final String RESCAN_CARD_INFO = "re-scan card information";

    @NotNull
    public static final String RESOURCES = "resources";

    @NotNull
    public static final String RESOURCES_SCREEN = "resources screen";

    @NotNull
    public static final String RINVOQ = "rinvoq";

    @NotNull
    public static final String RINVOQ_FOR_CHILD = "rinvoq for your child";

    @NotNull
    public static final String RINVOQ_GATEWAY = "rinvoq gateway";

    @NotNull
    public static final String RINVOQ_LIVE_CHAT_PUSH = "push notification: rinvoq - live chat";

    @NotNull
    public static final String RINVOQ_LQ_INSTRUCTIONS = "rinvoq lq instructions";

    @NotNull
    public static final String RINVOQ_LQ_UPADACITINIB_INSTRUCTIONS = "rinvoq lq (upadacitinib) instructions";

    @NotNull
    public static final String RINVOQ_PHONE = "1.800.555.0101";

    @NotNull
    public static final String RINVOQ_PREFIX = "rinvoq - ";

    @NotNull
    public static final String RINVOQ_SHARE_REPORT_PUSH = "push notification: rinvoq - Share Report";

    @NotNull
    public static final String RINVOQ_SYMPTOM_LOGGING_PUSH = "push notification: rinvoq - symptom logging";

    @NotNull
    public static final String SAVE = "save";

    @NotNull
    public static final String SAVE_AND_CONTINUE = "save and continue";

    @NotNull
    public static final String SAVE_CARD = "save card";

    @NotNull
    public static final String SAVE_TO_WALLET = "save to wallet";

    @NotNull
    public static final String SAVINGS_CARD = "savings card";

    @NotNull
    public static final String SAVINGS_CARD_ACTIVITY = "savings card activity";

    @NotNull
    public static final String SAVINGS_CARD_HELP = "savings card help";

    /**
     * Holds the same text as SAVINGS_CARD. Equal string literals are interned to one String
     * object, so neither equals nor == can tell which of the two names a value came from.
     */
    @NotNull
    public static final String SAVINGS_CARD_LABEL = "savings card";

    @NotNull
    public static final String SAVINGS_CARD_LOAD_ERROR = "we are experiencing an issue loading your savings card";

    @NotNull
    public static final String SAVINGS_CARD_POPULATE_ERROR = "there is an issue populating your savings card";

    @NotNull
    public static final String SAVINGS_CARD_SCAN = "savings card scan";

    @NotNull
    public static final String SAVINGS_CARD_USAGE = "savings card usage";

    @NotNull
    public static final String SCAN = "scan";

    @NotNull
    public static final String SECOND_CONDITION_PROMPT = "please select a second condition";

    @NotNull
    public static final String SECOND_DOSE_REMINDER_TIME = "second dose reminder time";

    @NotNull
    public static final String SECOND_INFUSION_DATE = "second infusion date";

    @NotNull
    public static final String SECONDARY = "secondary";

    @NotNull
    public static final String SEND = "send";

    @NotNull
    public static final String SETTINGS = "settings";

    @NotNull
    public static final String SET_UP_FINGERPRINT = "set up fingerprint";

    @NotNull
    public static final String SETUP = "setup";

    /**
     * Steps 1 to 6 of this flow follow. Each is this value plus ' > form step #' plus the number.
     */
    @NotNull
    public static final String SETUP_LEGAL_GUARDIAN = "setup (legal guardian)";

    @NotNull
    public static final String SETUP_LEGAL_GUARDIAN_STEP_1 = "setup (legal guardian) > form step #1";

    @NotNull
    public static final String SETUP_LEGAL_GUARDIAN_STEP_2 = "setup (legal guardian) > form step #2";

    @NotNull
    public static final String SETUP_LEGAL_GUARDIAN_STEP_3 = "setup (legal guardian) > form step #3";

    @NotNull
    public static final String SETUP_LEGAL_GUARDIAN_STEP_4 = "setup (legal guardian) > form step #4";

    @NotNull
    public static final String SETUP_LEGAL_GUARDIAN_STEP_5 = "setup (legal guardian) > form step #5";

    @NotNull
    public static final String SETUP_LEGAL_GUARDIAN_STEP_6 = "setup (legal guardian) > form step #6";

    /**
     * This value plus ' > form step #' plus 3 gives 'setup (patient) > form step #3', which equals
     * SETUP_PATIENT_STEP_3. Patient setup steps run from 1 to 8.
     */
    @NotNull
    public static final String SETUP_PATIENT = "setup (patient)";

    @NotNull
    public static final String SETUP_PATIENT_STEP_1 = "setup (patient) > form step #1";

    @NotNull
    public static final String SETUP_PATIENT_STEP_2 = "setup (patient) > form step #2";

    @NotNull
    public static final String SETUP_PATIENT_STEP_3 = "setup (patient) > form step #3";

    @NotNull
    public static final String SETUP_PATIENT_STEP_4 = "setup (patient) > form step #4";

    @NotNull
    public static final String SETUP_PATIENT_STEP_5 = "setup (patient) > form step #5";

    @NotNull
    public static final String SETUP_PATIENT_STEP_6 = "setup (patient) > form step #6";

    @NotNull
    public static final String SETUP_PATIENT_STEP_7 = "setup (patient) > form step #7";

    @NotNull
    public static final String SETUP_PATIENT_STEP_8 = "setup (patient) > form step #8";

    @NotNull
    public static final String SETUP_RINVOQ_LQ_REMINDERS = "setup reminders to take rinvoq lq";

    @NotNull
    public static final String SETUP_RINVOQ_REMINDERS = "setup reminders to take rinvoq";

    /**
     * The plain setup flow has no parenthesized role. Its form steps run from 1 to 5.
     */
    @NotNull
    public static final String SETUP_SAVINGS_CONFIRMATION = "setup > savings card confirmation";

    @NotNull
    public static final String SETUP_STEP_1 = "setup > form step #1";

    @NotNull
    public static final String SETUP_STEP_2 = "setup > form step #2";

    @NotNull
    public static final String SETUP_STEP_3 = "setup > form step #3";

    @NotNull
    public static final String SETUP_STEP_4 = "setup > form step #4";

    @NotNull
    public static final String SETUP_STEP_5 = "setup > form step #5";

    /**
     * Holds the same text as SETUP, so the two are indistinguishable at runtime.
     */
    @NotNull
    public static final String SETUP_TITLE = "setup";

    @NotNull
    public static final String SEX = "sex";

    /**
     * Equals GUIDE_HELP_PREFIX plus SEX. Changing either of those pieces without this value breaks
     * that equality.
     */
    @NotNull
    public static final String SEX_HELP = "guidehelpquestionmark: sex";

    /**
     * Keeps two capital letters. The push notification values that end in this text keep them too.
     */
    @NotNull
    public static final String SHARE_REPORT = "Share Report";

    @NotNull
    public static final String SIGN_UP = "sign up";

    @NotNull
    public static final String SKYRIZI_PEN = "skyrizi pen";

    @NotNull
    public static final String SKYRIZI_PREFIX = "skyrizi - ";

    @NotNull
    public static final String SKYRIZI_REBATE = "skyrizi complete rebate";

    @NotNull
    public static final String SKYRIZI_REBATES = "skyrizi complete rebates";

    @NotNull
    public static final String SKYRIZI_SAVINGS_TERMS = "skyrizi complete savings card terms & conditions";

    @NotNull
    public static final String SKYRIZI_CONDITION_QUESTION = "what condition is skyrizi treating";

    @NotNull
    public static final String SKYRIZI_SHARE_REPORT_PUSH = "push notification: skyrizi - Share Report";

    @NotNull
    public static final String SKYRIZI_NURSE_AMBASSADOR = "skyrizi complete nurse ambassador";

    @NotNull
    public static final String SKYRIZI_GATEWAY = "skyrizi gateway";

    @NotNull
    public static final String SKYRIZI_PHONE = "1.800.555.0100";

    @NotNull
    public static final String SKYRIZI_INJECTION_TRAINING_VIDEO = "skyrizi injection training video";

    @NotNull
    public static final String SKYRIZI_LIVE_CHAT_PUSH = "push notification: skyrizi - live chat";

    @NotNull
    public static final String SKYRIZI_SYMPTOM_LOGGING_PUSH = "push notification: skyrizi - symptom logging";

    @NotNull
    public static final String SKIP = "skip";

    @NotNull
    public static final String SMS_SETTINGS = "sms settings";

    @NotNull
    public static final String STATE = "state";

    @NotNull
    public static final String START = "start";

    @NotNull
    public static final String START_CHAT = "start chat";

    @NotNull
    public static final String START_NEW_CHAT = "start new chat";

    @NotNull
    public static final String START_TAKING_MEDICINE = "start taking the medicine";

    @NotNull
    public static final String STARTER_DOSES_QUESTION = "will you receive starter doses";

    @NotNull
    public static final String STARTING_DOSE_QUESTION = "would you like to set up a starting dose?";

    @NotNull
    public static final String STAY_CONNECTED_POPUP = "stay connected with text messages pop-up";

    @NotNull
    public static final String STAY_CONNECTED_TEXTS = "stay connected with text messages";

    /**
     * These plain step labels use 'step' followed by a space and the number, with no '#'. The form
     * step values put '#' before the number, so 'step 1' does not occur inside any of them.
     */
    @NotNull
    public static final String STEP_1 = "step 1";

    @NotNull
    public static final String STEP_2 = "step 2";

    @NotNull
    public static final String STEP_3 = "step 3";

    @NotNull
    public static final String STEP_4 = "step 4";

    @NotNull
    public static final String STEP_5 = "step 5";

    @NotNull
    public static final String STEP_6 = "step 6";

    @NotNull
    public static final String STEP_7 = "step 7";

    @NotNull
    public static final String STEP_8 = "step 8";

    @NotNull
    public static final String STEPS_TO_SMOOTH_START = "steps to a smooth start";

    @NotNull
    public static final String SUBMIT = "submit";

    @NotNull
    public static final String SUPPORT_PHONE = "1.800.555.0102";

    @NotNull
    public static final String SYMPTOM_LOGGING = "symptom logging";

    @NotNull
    public static final String SYMPTOM_NOTES = "symptom notes";

    @NotNull
    public static final String SYMPTOM_TRACKER = "symptom tracker";

    @NotNull
    public static final String SYMPTOMS = "symptoms";

    @NotNull
    public static final String SYRINGE = "syringe";

    @NotNull
    public static final String TABLET = "tablet";

    @NotNull
    public static final String TAKING_AND_STORING_RINVOQ_LQ = "taking and storing rinvoq lq";

    @NotNull
    public static final String TAKING_RINVOQ = "taking rinvoq";

    @NotNull
    public static final String TALK_TO_DOCTOR = "talk to your doctor";

    @NotNull
    public static final String TAP_TO_ENLARGE = "tap to enlarge";

    @NotNull
    public static final String TERMS_AND_CONDITIONS = "terms and conditions";

    @NotNull
    public static final String TEXT_MESSAGE_PREFERENCES = "text messages preferences";

    @NotNull
    public static final String TEXTS_MOBILE_NOTICE = "texts will be sent to this mobile number";

    @NotNull
    public static final String THESE_INSTRUCTIONS = "these instructions";

    @NotNull
    public static final String THIRD_INFUSION_DATE = "third infusion date";

    @NotNull
    public static final String THIS_VIDEO = "this video";

    /**
     * The x characters, the spaces around the colon and the parenthesized 'am/pm' are all literal
     * text in this value.
     */
    @NotNull
    public static final String TIME_FORMAT = "xx : xx (am/pm)";

    /**
     * Begins with a space. For example, 'first dose reminder' plus this value gives 'first dose
     * reminder time', which equals FIRST_DOSE_REMINDER_TIME.
     */
    @NotNull
    public static final String TIME_SUFFIX = " time";

    @NotNull
    public static final String TIMER = "timer";

    @NotNull
    public static final String TRACK_A_DOSE = "track a dose";

    @NotNull
    public static final String TRACK_DOSE = "track dose";

    @NotNull
    public static final String TRACK_DOSE_REMINDER_TIME = "track dose reminder time";

    @NotNull
    public static final String TRACK_INFUSION = "track an infusion";

    @NotNull
    public static final String TRACK_SYMPTOM = "track symptom";

    @NotNull
    public static final String TRACK_SYMPTOMS = "track symptoms";

    @NotNull
    public static final String TREATMENT_HELP = "treatment help";

    @NotNull
    public static final String TREATMENT_START_DATE = "treatment start date";

    @NotNull
    public static final String TREATMENT_STAGE_QUESTION = "where are you currently in your treatment";

    @NotNull
    public static final String TREATMENT_SUPPORT_CHECKBOX = "complete treatment support checkbox";

    @NotNull
    public static final String TRY_AGAIN = "try again";

    @NotNull
    public static final String UNSURE = "unsure";

    /**
     * These three values share the lead text 'upa: ', a colon and a space. That differs from the '
     * - ' joiner used by the product prefix constants.
     */
    @NotNull
    public static final String UPA_MEDICATION = "upa: medication";

    @NotNull
    public static final String UPA_REMINDERS = "upa: reminders";

    @NotNull
    public static final String UPA_TRACK_DOSE = "upa: track a dose";

    @NotNull
    public static final String UPDATE = "update";

    @NotNull
    public static final String VALID_THRU_LABEL = "valid thru";

    @NotNull
    public static final String VIDEO = "video";

    /**
     * Hyphenated like the form event tokens. VIDEO_START on a later line follows the same 'video-'
     * form.
     */
    @NotNull
    public static final String VIDEO_COMPLETE = "video-complete";

    @NotNull
    public static final String VIDEO_LIBRARY = "video library";

    @NotNull
    public static final String VIDEO_START = "video-start";

    @NotNull
    public static final String VIEW_FULL_TERMS = "view full terms and conditions";

    @NotNull
    public static final String VIEW_RINVOQ_LQ_INSTRUCTIONS = "view rinvoq lq instructions";

    @NotNull
    public static final String VIEW_SAVINGS_CARD = "view your savings card";

    @NotNull
    public static final String VIEW_SAVINGS_CARD_ACTIVITY = "view savings card activity";

    @NotNull
    public static final String VIEW_WEBSITE_INFO = "view our website for more information.";

    @NotNull
    public static final String WATCH_INJECTION_TRAINING = "watch the injection training video";

    @NotNull
    public static final String WAYS_TO_SAVE_VIDEO = "ways to save video";

    @NotNull
    public static final String WEEKLY_REMINDER = "weekly reminder";

    @NotNull
    public static final String WHAT_TO_EXPECT = "what to expect";

    @NotNull
    public static final String WHEN_TO_INJECT = "when it's time to inject";

    @NotNull
    public static final String WHY_NO_REMINDERS = "why i am not receiving reminders or notifications";

    @NotNull
    public static final String YES = "yes";

    /**
     * The comma and space after 'yes' are part of the value, so it does not equal YES plus DELETE
     * joined by a single space.
     */
    @NotNull
    public static final String YES_DELETE = "yes, delete";

    @NotNull
    public static final String ZIP_CODE = "zip code";

    /**
     * Created once when the class is initialized, by the private constructor below. The
     * constructor is private, so this is the only instance. The instance has no fields of its own,
     * so constants read through it match those read through the class name.
     */
    @NotNull
    public static final PatientAppStrings INSTANCE = new PatientAppStrings();
    /**
     * An int compile-time constant, copied into reading classes at compile time just like the
     * String values.
     */
    public static final int ZERO = 0;

    /**
     * Private so no other class can create a second instance. This constructor runs only for
     * INSTANCE, and it does nothing else.
     */
    private PatientAppStrings() {
    }
}
