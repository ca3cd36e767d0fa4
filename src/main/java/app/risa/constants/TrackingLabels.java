/*
 * Gathers a fixed set of text constants, mostly lowercase phrases, plus one int constant, one
 * five-element string array and a single instance. All of them are read through static fields, and
 * there are no methods to call. The string and int fields are constant variables that Java inlines
 * at each use, so nothing here runs when a value is used; class initialization only builds the
 * instance and the array. Many texts repeat under different field names. Many also join a phrase
 * to a choice with separators such as ' - ', '-', ':' or ' > ', so code matching these texts needs
 * the exact characters.
 */
package app.risa.constants;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.JvmField;

import androidx.annotation.NonNull;

/**
 * A final class whose only constructor is private, so no other code can create or extend it. Its
 * one object is INSTANCE, and because every field is static that object carries no state of its
 * own; reaching a member through INSTANCE or through the class name gives the same value.
 */
@StabilityInferred(parameters = 0)
public final class TrackingLabels {

    /**
     * Int constant equal to 8. Java inlines it into each caller, so a change here reaches a caller
     * only after that caller is rebuilt. No code in this class reads it.
     */
    public static final int slotCount = 8;

    @NonNull
    public static final String skyriziInjectionTrainingKit = "skyrizi injection training kit";

    @NonNull
    public static final String cancelWarning = "cancel warning";

    /**
     * The plain travel-case label, 'get a travel case', is a prefix of this value, so a startsWith
     * test on that shorter text also matches this one; equals keeps the two apart.
     */
    @NonNull
    public static final String getTravelCaseOrdered = "get a travel case ordered";

    /**
     * Built as prompt, ' - ', answer. For example, splitting this value on ' - ' gives 'rate app'
     * and 'not right now', and the first part equals the base 'rate app' label elsewhere in the
     * class.
     */
    @NonNull
    public static final String rateAppNotRightNow = "rate app - not right now";

    @NonNull
    public static final String completeSavingsCard = "complete savings card";

    @NonNull
    public static final String viewMoreActivity = "view more activity";

    @NonNull
    public static final String fpiHumira = "fpi - humira";

    /**
     * Uses a plain ASCII apostrophe, unlike the later don't-allow label, whose apostrophe is the
     * character U+2019, so text written with one character never equals text with the other. The
     * cancel answer to the same prompt appears further down with identical text before ' - '.
     */
    @NonNull
    public static final String forgetSavingsCardGoToSavingsCard = "don't forget your savings card - go to savings card";

    @NonNull
    public static final String onBodyInjectorTrainingVideo = "on-body injector training video";

    @NonNull
    public static final String treatmentHelp = "treatment help";

    @NonNull
    public static final String confirmInformation = "confirm information";

    @NonNull
    public static final String travelCaseAlreadyOrdered = "travel case already ordered";

    /**
     * The answer part holds a comma with no space after it. Splitting the whole value on ',' gives
     * two pieces, 'rate app - ok' and 'sure', instead of keeping the answer whole.
     */
    @NonNull
    public static final String rateAppOkSure = "rate app - ok,sure";

    @NonNull
    public static final String skyriziCompleteRebate = "skyrizi complete rebate";

    @NonNull
    public static final String viewInstruction = "view instruction";

    @NonNull
    public static final String fpiSkyrizi = "fpi - skyrizi";

    @NonNull
    public static final String forgetSavingsCardCancel = "don't forget your savings card - cancel";

    @NonNull
    public static final String setupSavingsCard = "setup savings card";

    @NonNull
    public static final String takeMeThroughAllSteps = "take me through all the steps";

    @NonNull
    public static final String chooseFromGallery = "choose from gallery";

    @NonNull
    public static final String getSharpsContainerOrdered = "get a sharps container ordered";

    @NonNull
    public static final String quickSurveyCancel = "quick survey - cancel";

    @NonNull
    public static final String injectionTrainingKit = "injection training kit";

    @NonNull
    public static final String lowerAbdomen = "lower abdomen";

    /**
     * A later field whose name ends in Label holds the same text. Java interns identical string
     * literals, so both fields refer to one String object and both == and equals between them are
     * true. A consumer receiving the value cannot tell which field supplied it.
     */
    @NonNull
    public static final String rinvoq = "rinvoq";

    /**
     * Forms a pair with the '- no' label further down. Both share the text before ' - ', so only
     * the part after ' - ' tells the two answers apart.
     */
    @NonNull
    public static final String updateTreatmentDateYes = "need to update your treatment date - yes";

    /**
     * Ends with '?', which is a quantifier in java.util.regex. Used as a pattern, it makes the
     * final 'e' optional, so "injecting at home?".matches(this) is false while "injecting at hom"
     * matches; Pattern.quote keeps it literal.
     */
    @NonNull
    public static final String injectingAtHome = "injecting at home?";

    @NonNull
    public static final String prescriptionRebate = "prescription rebate";

    @NonNull
    public static final String photoTaken = "photo taken";

    @NonNull
    public static final String sharpsContainerAlwaysOrdered = "sharps container always ordered";

    @NonNull
    public static final String quickSurveyOk = "quick survey - ok";

    @NonNull
    public static final String skyriziTravelCase = "skyrizi travel case";

    @NonNull
    public static final String rightThigh = "right thigh";

    @NonNull
    public static final String isiRinvoq = "isi - rinvoq";

    @NonNull
    public static final String updateTreatmentDateNo = "need to update your treatment date - no";

    @NonNull
    public static final String timer = "timer";

    @NonNull
    public static final String submitYourClaim = "submit your claim";

    @NonNull
    public static final String takePhoto = "take photo";

    @NonNull
    public static final String appSettings = "app settings";

    @NonNull
    public static final String shareNow = "share now";

    @NonNull
    public static final String sharpsDisposalProgram = "sharps disposal program";

    @NonNull
    public static final String leftThigh = "left thigh";

    @NonNull
    public static final String fpiRinvoq = "fpi - rinvoq";

    /**
     * First of four labels sharing the prefix 'infusion is scheduled - '; the log, prep guide and
     * date-changed answers follow. A parallel 'injection is scheduled - ' family also has four
     * labels, and only the infusion date-changed text includes 'my'.
     */
    @NonNull
    public static final String infusionScheduledWatchVideo = "infusion is scheduled - watch this video";

    @NonNull
    public static final String homeTimer = "home - timer";

    /**
     * Same text as a later field named with a Label suffix, so any check by value treats the two
     * as one label.
     */
    @NonNull
    public static final String noAccount = "no account";

    @NonNull
    public static final String photo = "photo";

    @NonNull
    public static final String editPinScreen = "edit pin screen";

    @NonNull
    public static final String shareLater = "share later";

    @NonNull
    public static final String orderSharpsContainer = "order a sharps container";

    @NonNull
    public static final String leftArm = "left arm";

    @NonNull
    public static final String forgotPassword = "forgot your password";

    @NonNull
    public static final String infusionScheduledLogInfusion = "infusion is scheduled - log infusion";

    @NonNull
    public static final String logInjection = "log injection";

    @NonNull
    public static final String verifyPurchaseSelect = "verify purchase select";

    /**
     * First of three 'edit pin screen-' labels, which are joined with a bare hyphen instead of ' -
     * ', so splitting on ' - ' leaves them whole. Splitting the re-enter variant on '-' gives
     * three parts, 'edit pin screen', 're' and 'enter pin', because that answer holds its own
     * hyphen.
     */
    @NonNull
    public static final String editPinScreenCreatePin = "edit pin screen-create 6 digit pin";

    @NonNull
    public static final String enrollmentOk = "enrollment - ok";

    @NonNull
    public static final String setUpDigitalPayment = "set up digital payment";

    @NonNull
    public static final String rightArm = "right arm";

    @NonNull
    public static final String skyriziPenSelection = "skyrizi pen selection";

    @NonNull
    public static final String infusionScheduledPrepGuide = "infusion is scheduled - view infusion prep guide";

    @NonNull
    public static final String injectionCard = "injection card";

    @NonNull
    public static final String verifyPurchase = "verify purchase";

    @NonNull
    public static final String editPinScreenREnterPin = "edit pin screen-re-enter pin";

    /**
     * Ends with ' - ' and no answer, unlike the complete prompt-answer labels. Appending 'march'
     * gives 'choose exact month for insurance plan - march'. Calling trim() drops the trailing
     * space, so a trimmed copy no longer equals this value.
     */
    @NonNull
    public static final String chooseExactMonthForInsurance = "choose exact month for insurance plan - ";

    @NonNull
    public static final String digitalPayment = "digital payment";

    @NonNull
    public static final String selectLocation = "select location";

    @NonNull
    public static final String prefilledSyringeSelection = "prefilled syringe selection";

    @NonNull
    public static final String infusionDateChanged = "infusion is scheduled - my infusion date has changed";

    @NonNull
    public static final String symptomCard = "symptom card";

    @NonNull
    public static final String confirmation = "confirmation";

    @NonNull
    public static final String editPinScreenPinCreated = "edit pin screen-pin created successfully";

    /**
     * Same trailing ' - ' form as the month prompt above, so any suffix concatenated to it lands
     * directly after the space.
     */
    @NonNull
    public static final String selectTimeOfYearForInsurance = "select the time of year for insurance plan - ";

    @NonNull
    public static final String submitAClaim = "submit a claim";

    @NonNull
    public static final String bodyInteraction = "body interaction";

    @NonNull
    public static final String oneSyringeRadioButton = "one syringe radio button";

    @NonNull
    public static final String injectionScheduledWatchVideo = "injection is scheduled - watch this video";

    @NonNull
    public static final String yes = "yes";

    /**
     * Separates its parts with ' > ' instead of ' - '. The you're-all-set label further down
     * shares the 'savings card > ' prefix, and its apostrophe is the plain ASCII one.
     */
    @NonNull
    public static final String savingsCardNotEligible = "savings card > not eligible";

    @NonNull
    public static final String appFeedback = "app feedback";

    @NonNull
    public static final String humira = "humira";

    @NonNull
    public static final String leavingScreenOk = "leaving the screen - ok";

    /**
     * Joined with '-' and no spaces. The leaving-the-screen label above ends in the same 'ok' but
     * puts ' - ' before it, so endsWith("-ok") matches only this one.
     */
    @NonNull
    public static final String locationOverlayOk = "location overlay-ok";

    @NonNull
    public static final String twoSyringesRadioButton = "two syringes radio button";

    /**
     * Contains '&', which must be written as &amp; in XML or HTML and percent-encoded in a URL
     * query, where a raw '&' starts a new parameter.
     */
    @NonNull
    public static final String injectionScheduledInjectAndLog = "injection is scheduled - inject & log";

    @NonNull
    public static final String addInjection = "add injection";

    @NonNull
    public static final String savingsCardAllSet = "savings card > you're all set";

    @NonNull
    public static final String thanks = "thanks";

    @NonNull
    public static final String skyrizi = "skyrizi";

    @NonNull
    public static final String leavingScreenCancel = "leaving the screen - cancel";

    @NonNull
    public static final String logAnotherInjection = "log another injection";

    @NonNull
    public static final String injectionTrainingVideo = "injection training video";

    @NonNull
    public static final String injectionScheduledPrepGuide = "injection is scheduled - view injection prep guide";

    @NonNull
    public static final String reminderCard = "remainder card";

    @NonNull
    public static final String savingsCard = "savings card";

    @NonNull
    public static final String notification = "notification";

    /**
     * Second field with exactly the text of an earlier label. Both are constant variables with
     * equal values, so a switch on a String cannot list both as case labels: that switch fails to
     * compile with a duplicate case label.
     */
    @NonNull
    public static final String rinvoqLabel = "rinvoq";

    @NonNull
    public static final String accept = "accept";

    @NonNull
    public static final String redness = "redness";

    @NonNull
    public static final String scheduledInjectionDateArrowLink = "scheduled injection date arrow link";

    @NonNull
    public static final String injectionScheduledDateChanged = "injection is scheduled - injection date has changed";

    @NonNull
    public static final String nurseAmbassadorCard = "nurse ambassador card";

    @NonNull
    public static final String checking = "checking";

    @NonNull
    public static final String gotItCard = "got it card";

    @NonNull
    public static final String acknowledge = "acknowledge";

    @NonNull
    public static final String decline = "decline";

    @NonNull
    public static final String scaling = "scaling";

    @NonNull
    public static final String timerOption = "timer option";

    @NonNull
    public static final String wayToStayOnTrackViewActivity = "way to stay on track - view activity";

    @NonNull
    public static final String connectWithNurse = "connect with nurse";

    /**
     * Exact repeat of the earlier no-account text, so equality checks cannot tell the two fields
     * apart.
     */
    @NonNull
    public static final String noAccountLabel = "no account";

    @NonNull
    public static final String enjoyCompleteApp = "enjoy the complete app";

    @NonNull
    public static final String getStarted = "get started";

    @NonNull
    public static final String iDoNotHaveInsurance = "i do not have insurance";

    @NonNull
    public static final String flaking = "flaking";

    /**
     * Holds '(', '+' and ')', all regex syntax. '(+)' has a dangling '+', so using this value as a
     * pattern in String.split or matches throws PatternSyntaxException unless it is wrapped with
     * Pattern.quote.
     */
    @NonNull
    public static final String incrementButton = "increment(+) button";

    @NonNull
    public static final String doneWithInfusionsCallDoctor = "done with infusions - call your doctor";

    @NonNull
    public static final String trackSymptoms = "track symptoms";

    @NonNull
    public static final String termsAndConditions = "terms & conditions";

    @NonNull
    public static final String rateApp = "rate app";

    @NonNull
    public static final String logIn = "log in";

    @NonNull
    public static final String editPaymentAddress = "edit payment address";

    @NonNull
    public static final String trackAnotherSymptom = "track another symptom";

    /**
     * Holds '(-)'. As a regex this compiles, but the parentheses become a group around a literal
     * '-'. The pattern therefore matches 'decrement- button' rather than this text itself.
     */
    @NonNull
    public static final String decrementButton = "decrement(-) button";

    @NonNull
    public static final String doneWithInfusionsCallNurseAmbassador = "done with infusions - call your nurse ambassador";

    @NonNull
    public static final String exportActivity = "export activity";

    @NonNull
    public static final String checkEligibility = "check eligibility";

    @NonNull
    public static final String takingQuickSurvey = "taking a quick survey";

    @NonNull
    public static final String nextButton = "next button";

    @NonNull
    public static final String update = "update";

    @NonNull
    public static final String includeSymptoms = "include symptoms";

    @NonNull
    public static final String startTimerButton = "start timer button";

    @NonNull
    public static final String doneWithInfusionsViewActivity = "done with infusions - view activity";

    @NonNull
    public static final String forgotPin = "forgot pin";

    @NonNull
    public static final String sendPaymentAsCheck = "send payment as check";

    @NonNull
    public static final String infusion = "infusion";

    @NonNull
    public static final String save = "save";

    @NonNull
    public static final String ok = "ok";

    @NonNull
    public static final String startDate = "start date";

    @NonNull
    public static final String resetButton = "reset button";

    @NonNull
    public static final String loginForm = "login form";

    @NonNull
    public static final String modifySymptomActivity = "modify symptom activity";

    /**
     * The check-payment variants differ in spacing after the colon: this one has ': ', while the
     * confirm label further down has ':' with no space. Splitting on ': ' separates 'edit' here
     * but leaves 'send payment as check:confirm' whole.
     */
    @NonNull
    public static final String sendPaymentAsCheckEdit = "send payment as check: edit";

    @NonNull
    public static final String onBodyInjection = "on-body injection";

    @NonNull
    public static final String callPharmacy = "call pharmacy";

    @NonNull
    public static final String stepOneBuy = "step1 - buy";

    @NonNull
    public static final String includeInjections = "include injections";

    @NonNull
    public static final String pauseButton = "pause button";

    @NonNull
    public static final String medication = "medication";

    @NonNull
    public static final String makeYourSelection = "make your selection";

    @NonNull
    public static final String sendPaymentAsCheckConfirm = "send payment as check:confirm";

    @NonNull
    public static final String obiWalkthrough = "obi walkthrough";

    @NonNull
    public static final String call = "call";

    @NonNull
    public static final String stepTwoPay = "step2 - pay";

    @NonNull
    public static final String previewReport = "preview report";

    @NonNull
    public static final String remainingTimeArrowLink = "remaining time in timer - arrow link";

    @NonNull
    public static final String patientRegistration = "patient registration";

    @NonNull
    public static final String injectionSetup = "injection setup";

    @NonNull
    public static final String welcomeScreen = "welcome screen";

    @NonNull
    public static final String savingsCardHelp = "savings card help";

    @NonNull
    public static final String export = "export";

    /**
     * Repeats the earlier 'choose from gallery' text exactly, and the later take-photo field
     * likewise repeats an earlier one. Matching on value treats each pair as a single label.
     */
    @NonNull
    public static final String chooseFromGalleryAlt = "choose from gallery";

    @NonNull
    public static final String tapTheArea = "tap the area";

    @NonNull
    public static final String callSkyrizi = "call skyrizi";

    @NonNull
    public static final String forgotPasswordResetPin = "forgot password/reset pin";

    @NonNull
    public static final String homeLabel = "home";

    @NonNull
    public static final String createPinComplete = "create pin complete";

    @NonNull
    public static final String smsSettings = "sms settings";

    @NonNull
    public static final String tapToExport = "tap to export";

    @NonNull
    public static final String takePhotoAlt = "take photo";

    @NonNull
    public static final String reminderSetupNow = "reminder-setup now";

    @NonNull
    public static final String callHumira = "call humira";

    @NonNull
    public static final String profile = "profile";

    @NonNull
    public static final String completionOfAllCards = "completion of all cards";

    @NonNull
    public static final String location = "location";

    @NonNull
    public static final String allow = "allow";

    @NonNull
    public static final String retake = "retake";

    @NonNull
    public static final String reminderSetupLater = "reminder-setup later";

    @NonNull
    public static final String callRinvoq = "call rinvoq";

    @NonNull
    public static final String infusionLocationInformation = "infusion location information";

    @NonNull
    public static final String activityScreen = "activity screen";

    @NonNull
    public static final String logATreatment = "log a treatment";

    @NonNull
    public static final String watchHelpfulVideo = "watch this helpful video";

    /**
     * The apostrophe is U+2019, a right single quotation mark, not ASCII U+0027. So this value
     * does not equal "don't allow" typed with a keyboard apostrophe. It also differs from the
     * apostrophe in the savings-card reminder labels.
     */
    @NonNull
    public static final String dontAllow = "don\u2019t allow";

    @NonNull
    public static final String reselect = "reselect";

    @NonNull
    public static final String doctorInfoSave = "doctor info-save";

    @NonNull
    public static final String dismiss = "dismiss";

    @NonNull
    public static final String emailAddress = "email address";

    @NonNull
    public static final String reminders = "reminders";

    @NonNull
    public static final String lotAndExpiration = "lot & expiration";

    @NonNull
    public static final String saveChangesNotification = "save changes notification";

    /**
     * Puts digits in parentheses after 'call '. Two later call labels hold the same digits with
     * other punctuation, so none of the three compare equal to each other.
     */
    @NonNull
    public static final String callSkyriziNumber = "call (1.8005550199)";

    @NonNull
    public static final String done = "done";

    @NonNull
    public static final String doctorInfoDoLater = "doctor info-do later";

    @NonNull
    public static final String updateSettings = "update settings";

    @NonNull
    public static final String firstName = "first name";

    @NonNull
    public static final String resourcesScreen = "resources screen";

    @NonNull
    public static final String callPharmacyAlt = "call pharmacy";

    /**
     * First of five 'satisfy - ' labels whose last character is a digit from 1 to 5, placed after
     * ' -' with no space. For 'satisfy - not at all -1', substring(lastIndexOf('-') + 1) yields
     * '1'. Splitting on ' - ' gives 'satisfy' and 'not at all -1', so the digit stays in the
     * second part.
     */
    @NonNull
    public static final String satisfyNotAtAll = "satisfy - not at all -1";

    /**
     * Bare digits with no 'call' text. Building 'call (' + this + ')' reproduces the dotted call
     * label near the end of the class exactly. It matches neither the dashed call label nor the
     * earlier one without inner dots.
     */
    @NonNull
    public static final String supportPhoneNumber = "1.800.555.0199";

    @NonNull
    public static final String yesAlt = "yes";

    @NonNull
    public static final String pharmacyInfoSave = "pharmacy info-save";

    @NonNull
    public static final String noThanks = "no thanks";

    @NonNull
    public static final String caregiverFirstName = "caregiver first name";

    @NonNull
    public static final String symptomData = "symptom data";

    @NonNull
    public static final String symptoms = "symptoms";

    @NonNull
    public static final String satisfyNotAtAllTwo = "satisfy - not at all -2";

    @NonNull
    public static final String submitClaim = "submit claim";

    @NonNull
    public static final String no = "no";

    @NonNull
    public static final String pharmacyInfoDoLater = "pharmacy info-do later";

    @NonNull
    public static final String readyToAddTreatmentDateUpdateSettings = "ready to add treatment date - update medication settings";

    @NonNull
    public static final String caregiverLastName = "caregiver last name";

    @NonNull
    public static final String profileLabel = "profile";

    @NonNull
    public static final String accommodation = "accommodation";

    @NonNull
    public static final String satisfyNeutralThree = "satisfy - neutral -3";

    @NonNull
    public static final String close = "close";

    @NonNull
    public static final String editEmailAddress = "edit email address";

    @NonNull
    public static final String medicationUpdatedGotIt = "medication updated-got it";

    @NonNull
    public static final String readyToAddTreatmentDateRemindLater = "ready to add treatment date - remind me later";

    @NonNull
    public static final String lastName = "last name";

    @NonNull
    public static final String selection = "selection";

    @NonNull
    public static final String doctorInformation = "doctor information";

    @NonNull
    public static final String notes = "notes";

    @NonNull
    public static final String satisfyNeutralFour = "satisfy - neutral -4";

    @NonNull
    public static final String switchMedication = "switch northwind medication";

    @NonNull
    public static final String purchaseImage = "purchase image";

    @NonNull
    public static final String savingsCardGetItNow = "savings card-get it now";

    @NonNull
    public static final String infusionLocationInformationSave = "infusion location information - save";

    @NonNull
    public static final String phoneNumber = "phone number";

    @NonNull
    public static final String setup = "setup";

    @NonNull
    public static final String medicationSettings = "medication settings";

    @NonNull
    public static final String callDoctor = "call doctor";

    @NonNull
    public static final String satisfyExtremelyFive = "satisfy - extremely -5";

    @NonNull
    public static final String giveAppFeedback = "give app feedback";

    @NonNull
    public static final String paidImage = "paid image";

    @NonNull
    public static final String sharpContainersOrderNow = "sharp containers-order now";

    @NonNull
    public static final String infusionLocationInformationDoLater = "infusion location information - do later";

    @NonNull
    public static final String addressLineOne = "address line 1";

    @NonNull
    public static final String homeLabelAlt = "home";

    @NonNull
    public static final String medicationSettingsSwitch = "medication settings switch";

    @NonNull
    public static final String callNurse = "call nurse";

    /**
     * Same shape as the satisfy labels, with 'easy to navigate - ' in front and the digits 1 to 5
     * at the end. The fifth label uses 'definitely' where the satisfy series uses 'extremely', so
     * only the prefix form and the trailing digit line up between the two series.
     */
    @NonNull
    public static final String easyNavigateNotAtAllOne = "easy to navigate - not at all -1";

    /**
     * Comma with no space between the two words. Splitting on ', ' leaves the value whole, while
     * splitting on ',' gives 'yes' and 'delete'.
     */
    @NonNull
    public static final String yesDelete = "yes,delete";

    @NonNull
    public static final String editInsuranceInformation = "edit insurance information";

    @NonNull
    public static final String travelCaseOrderNow = "travel case-order now";

    @NonNull
    public static final String infusionLocationInformationGotIt = "infusion location information - got it";

    /**
     * '(optional)' follows '2' with no space, whereas the pharmacy and infusion-location optional
     * labels put a space before '('. Removing ' (optional)' from each would leave this one
     * unchanged.
     */
    @NonNull
    public static final String addressLineTwo = "address line 2(optional)";

    @NonNull
    public static final String activity = "activity";

    @NonNull
    public static final String safety = "safety";

    @NonNull
    public static final String previewReportAlt = "preview report";

    @NonNull
    public static final String easyNavigateNotAtAllTwo = "easy to navigate - not at all -2";

    @NonNull
    public static final String forgotYourPin = "forgot your pin";

    @NonNull
    public static final String checkMadePayableTo = "check made payable to";

    @NonNull
    public static final String doctorInfoGotIt = "doctor info-got it";

    /**
     * The '- no' answer further down continues with ', update my settings', so its part after ' -
     * ' is 'no, update my settings'. In both labels the prompt part keeps its '?'.
     */
    @NonNull
    public static final String treatmentScheduleUpToDateYes = "treatment schedule up to date? - yes";

    @NonNull
    public static final String city = "city";

    @NonNull
    public static final String reminder = "reminder";

    @NonNull
    public static final String skyriziLoading = "skyrizi loading";

    @NonNull
    public static final String exportAlt = "export";

    @NonNull
    public static final String easyNavigateNeutralThree = "easy to navigate - neutral -3";

    @NonNull
    public static final String loginNowButton = "login now button";

    @NonNull
    public static final String specialPharmacyNo = "special pharmacy - no";

    @NonNull
    public static final String reminderGotIt = "reminder-got it";

    @NonNull
    public static final String treatmentScheduleUpToDateNo = "treatment schedule up to date? - no, update my settings";

    @NonNull
    public static final String state = "state";

    @NonNull
    public static final String remindersAlt = "reminders";

    @NonNull
    public static final String customReminder = "custom reminder";

    @NonNull
    public static final String allowReminders = "allow reminders";

    @NonNull
    public static final String easyNavigateNeutralFour = "easy to navigate - neutral -4";

    @NonNull
    public static final String confirm = "confirm";

    @NonNull
    public static final String specialPharmacyYes = "special pharmacy - yes";

    @NonNull
    public static final String logInjectionAlt = "log injection";

    @NonNull
    public static final String scheduleInfusionCallDoctor = "schedule infusion - call your doctor";

    @NonNull
    public static final String zipCode = "zip code";

    @NonNull
    public static final String resources = "resources";

    @NonNull
    public static final String editCustomReminder = "edit custom reminder";

    @NonNull
    public static final String deleteActivity = "delete activity";

    @NonNull
    public static final String easyNavigateDefinitelyFive = "easy to navigate - definitely -5";

    @NonNull
    public static final String next = "next";

    @NonNull
    public static final String callSkriziDashes = "call (1-800-555-0199)";

    @NonNull
    public static final String rescheduleLink = "reschedule link";

    @NonNull
    public static final String scheduleInfusionCallLocation = "schedule infusion - call infusion location";

    @NonNull
    public static final String dateOfBirth = "date of birth";

    @NonNull
    public static final String account = "account";

    @NonNull
    public static final String registerConfirmation = "register confirmation";

    @NonNull
    public static final String loginScreen = "login screen";

    /**
     * Ends in ' -' with no trailing space, whereas the important-features label ends with a space.
     * Appending 'x' gives 'improve areas in app -x' versus 'important features - x'.
     */
    @NonNull
    public static final String improveAreasInApp = "improve areas in app -";

    @NonNull
    public static final String nextTreatmentDate = "next treatment date";

    @NonNull
    public static final String settings = "settings";

    @NonNull
    public static final String timerLink = "timer link";

    @NonNull
    public static final String scheduleInfusionCallNurseAmbassador = "schedule infusion - call nurse ambassador";

    @NonNull
    public static final String male = "male";

    @NonNull
    public static final String medicationSettingsSwitchAlt = "medication settings switch";

    @NonNull
    public static final String mobileTermsAndConditions = "mobile terms & conditions";

    @NonNull
    public static final String enterPin = "enter pin";

    @NonNull
    public static final String importantFeatures = "important features - ";

    @NonNull
    public static final String useTimer = "use timer";

    /**
     * The value ends with one space, so trim() changes it, a comparison against the trimmed text
     * is false, and length() counts that space.
     */
    @NonNull
    public static final String humiraInjectionAndSymptom = "humira injection and symptom ";

    @NonNull
    public static final String updateNextInjectionYes = "update next injection-yes";

    @NonNull
    public static final String scheduleInfusionSetReminder = "schedule infusion - set up a reminder";

    @NonNull
    public static final String female = "female";

    @NonNull
    public static final String preRegistration = "pre registration";

    @NonNull
    public static final String privacyPolicy = "privacy policy";

    @NonNull
    public static final String forgotPinAlt = "forgot pin";

    @NonNull
    public static final String backToAppSettings = "back to app settings";

    @NonNull
    public static final String back = "back";

    @NonNull
    public static final String rinvoqTrackedDoseAndSymptom = "rinvoq tracked dose and symptom";

    @NonNull
    public static final String updateNextInjectionNo = "update next injection-no";

    @NonNull
    public static final String smsTextMessageSettings = "sms (text message) settings";

    @NonNull
    public static final String doctorName = "doctor's name";

    @NonNull
    public static final String loading = "loading";

    @NonNull
    public static final String termsOfUse = "terms of use";

    @NonNull
    public static final String resetPinComplete = "reset pin complete";

    /**
     * The plain 'sign out' label further down is a prefix of this value and of the '- no' answer.
     * startsWith("sign out") matches all three, while startsWith("sign out - ") matches only the
     * two answers.
     */
    @NonNull
    public static final String signOutYes = "sign out - yes";

    @NonNull
    public static final String addAnotherDose = "add another dose";

    @NonNull
    public static final String skyriziInfo = "skyrizi info";

    @NonNull
    public static final String selectLocationFront = "select location-front";

    /**
     * One of three answers after the same prompt and ' - ': yes, no and unsure. The prompt holds
     * an ASCII apostrophe.
     */
    @NonNull
    public static final String startedCrohnsTreatmentYes = "started crohn's disease treatment - yes";

    @NonNull
    public static final String pharmacyNameOptional = "pharmacy name (optional)";

    @NonNull
    public static final String registration = "registration";

    @NonNull
    public static final String aboutApp = "about app";

    @NonNull
    public static final String pinCreated = "pin created";

    @NonNull
    public static final String signOutNo = "sign out - no";

    @NonNull
    public static final String removeDose = "remove dose";

    @NonNull
    public static final String appHelp = "app help";

    @NonNull
    public static final String selectLocationBack = "select location-back";

    @NonNull
    public static final String startedCrohnsTreatmentNo = "started crohn's disease treatment - no";

    @NonNull
    public static final String infusionLocationNameOptional = "infusion location name (optional)";

    @NonNull
    public static final String login = "login";

    @NonNull
    public static final String importantSafetyInformation = "important safety information";

    @NonNull
    public static final String createPin = "create pin";

    /**
     * A space comes before the dash but not after it, unlike the ' - ' labels. Splitting on ' - '
     * leaves 'fingerprint -yes' whole, and the no answer further down has the same form.
     */
    @NonNull
    public static final String fingerprintYes = "fingerprint -yes";

    @NonNull
    public static final String pinEntry = "pin entry";

    @NonNull
    public static final String savingsCardHelp2 = "savings card help";

    /**
     * Prompt and answer are joined by ': ', so the answer is the text after the last ':' once its
     * leading space is trimmed. The no answer further down repeats the same prompt.
     */
    @NonNull
    public static final String recordSymptomsYes = "would you like to record any symptoms linked to your condition: yes";

    @NonNull
    public static final String startedCrohnsTreatmentUnsure = "started crohn's disease treatment - unsure";

    @NonNull
    public static final String doctorPhoneNumber = "doctor's phone number";

    @NonNull
    public static final String register = "register";

    @NonNull
    public static final String prescribingInformation = "prescribing information";

    @NonNull
    public static final String reEnterPin = "re-enter pin";

    @NonNull
    public static final String fingerprintNo = "fingerprint -no";

    @NonNull
    public static final String notifyOn = "notify - on";

    @NonNull
    public static final String aboutAppAlt = "about app";

    @NonNull
    public static final String recordSymptomsNo = "would you like to record any symptoms linked to your condition: no";

    /**
     * Uses the ordinal words first, second and third. The infusion date labels further down glue a
     * digit to the word instead, as in 'infusion1 date', so the two sets share no common text to
     * map between them.
     */
    @NonNull
    public static final String hadFirstInfusion = "had first infusion";

    @NonNull
    public static final String pharmacyPhoneNumberOptional = "pharmacy phone number (optional)";

    @NonNull
    public static final String savings = "savings";

    @NonNull
    public static final String medicationGuide = "medication guide";

    @NonNull
    public static final String overlay = "overlay";

    @NonNull
    public static final String submit = "submit";

    @NonNull
    public static final String notifyOff = "notify - off";

    @NonNull
    public static final String view = "view";

    @NonNull
    public static final String symptomCardViewActivity = "symptom card-view activity";

    @NonNull
    public static final String hadSecondInfusion = "had second infusion";

    @NonNull
    public static final String infusionLocationPhoneNumberOptional = "infusion location phone number (optional)";

    @NonNull
    public static final String selfInject = "self-inject";

    @NonNull
    public static final String skyriziInfoAlt = "skyrizi info";

    @NonNull
    public static final String skyriziRebate = "skyrizi rebate";

    @NonNull
    public static final String signOut = "sign out";

    @NonNull
    public static final String callSpecialtyPharmacy = "call your specialty pharmacy";

    @NonNull
    public static final String medicationSettingsAlt = "medication settings";

    @NonNull
    public static final String symptomsUpdateAnytimeGotIt = "symptoms update anytime-got it";

    @NonNull
    public static final String hadThirdInfusion = "had third infusion";

    @NonNull
    public static final String start = "start";

    @NonNull
    public static final String settingsAlt = "settings";

    @NonNull
    public static final String getSharpsContainer = "get a sharps container";

    @NonNull
    public static final String completeRebateSite = "rebateportal.example";

    @NonNull
    public static final String editPin = "edit pin";

    @NonNull
    public static final String callYourDoctor = "call your doctor";

    @NonNull
    public static final String continueLabel = "continue";

    /**
     * The hyphen touches 'card' with no spaces on either side. split("-") therefore gives
     * 'starting dose card' and 'receive in office', and the at-home answer further down splits the
     * same way.
     */
    @NonNull
    public static final String startingDoseReceiveInOffice = "starting dose card-receive in office";

    @NonNull
    public static final String startedOnBodyInjections = "started on-body injections(obi)";

    @NonNull
    public static final String interaction = "interaction";

    @NonNull
    public static final String profileAndDoctorInformation = "profile & doctor information";

    @NonNull
    public static final String exportData = "export data";

    @NonNull
    public static final String insuranceCoverage = "insurance coverage";

    @NonNull
    public static final String getSharpsKit = "get a sharps kit";

    @NonNull
    public static final String logMyInjection = "log my injection";

    @NonNull
    public static final String medicationGuideAlt = "medication guide";

    @NonNull
    public static final String startingDoseReceiveAtHome = "starting dose card-receive at home";

    @NonNull
    public static final String plannedStartDate = "planned start date";

    @NonNull
    public static final String complete = "complete";

    @NonNull
    public static final String nurseAmbassador = "nurse ambassador";

    /**
     * Third of four fields whose text is exactly 'settings'. All four refer to one interned
     * String, so passing any one of them gives identical results.
     */
    @NonNull
    public static final String settingsAlt2 = "settings";

    @NonNull
    public static final String exportActivityAlt = "export activity";

    @NonNull
    public static final String openEnrollmentSettings = "open enrollment settings";

    @NonNull
    public static final String treatmentReminder = "treatment reminder";

    @NonNull
    public static final String importantSafetyInformationAlt = "important safety information";

    /**
     * The dash touches 'pharmacy' and is followed by a space. Splitting on '- ' gives 'call
     * pharmacy' and 'add', and the first piece equals the plain call-pharmacy label; splitting on
     * ' - ' does not split it at all.
     */
    @NonNull
    public static final String callPharmacyAdd = "call pharmacy- add";

    /**
     * No space between 'infusion' and the digit. The second and third date labels follow the same
     * pattern with 2 and 3.
     */
    @NonNull
    public static final String firstInfusionDate = "infusion1 date";

    @NonNull
    public static final String form = "form";

    @NonNull
    public static final String aboutAppAlt2 = "about app";

    @NonNull
    public static final String getTravelCase = "get a travel case";

    @NonNull
    public static final String injectionCardAlt = "injection card";

    @NonNull
    public static final String backToResources = "back to resources";

    @NonNull
    public static final String addACustomReminder = "add a custom reminder";

    @NonNull
    public static final String prescribingInformationAlt = "prescribing information";

    @NonNull
    public static final String callPharmacyNotNow = "call pharmacy- not now";

    @NonNull
    public static final String secondInfusionDate = "infusion2 date";

    @NonNull
    public static final String primary = "primary";

    @NonNull
    public static final String skyriziInfoAlt2 = "skyrizi info";

    @NonNull
    public static final String getInjectionTrainingKit = "get an injection training kit";

    @NonNull
    public static final String humiraIsi = "humira isi";

    @NonNull
    public static final String callSkriziDots = "call (1.800.555.0199)";

    @NonNull
    public static final String cancel = "cancel";

    @NonNull
    public static final String termsOfUseAlt = "terms of use";

    @NonNull
    public static final String skyriziArrivedRemindLater = "skyrizi arrived-remind later";

    @NonNull
    public static final String thirdInfusionDate = "infusion3 date";

    /**
     * The only value in the class with capital letters. So equals against 'symptom tracker' is
     * false and only equalsIgnoreCase matches, and lowercasing every label would change this value
     * alone.
     */
    @NonNull
    public static final String symptomTracker = "Symptom Tracker";

    @NonNull
    public static final String sharpsDisposalProgramAlt = "sharps disposal program";

    @NonNull
    public static final String getInjectionTrainingKitOrdered = "get an injection training kit ordered";

    @NonNull
    public static final String resetPin = "reset pin";

    @NonNull
    public static final String getTravelCaseAlt = "get a travel case";

    @NonNull
    public static final String attentionNo = "attention - no";

    @NonNull
    public static final String mobileTermsAndConditionsAlt = "mobile terms & conditions";

    @NonNull
    public static final String lotNumber = "lot number";

    @NonNull
    public static final String obiDate = "obi date";

    @NonNull
    public static final String trackSymptom = "track symptom";

    @NonNull
    public static final String medicationSettingsAlt2 = "medication settings";

    @NonNull
    public static final String badFileFormat = "bad file format";

    @NonNull
    public static final String skyriziCompletePassword = "skyrizi complete password";

    /**
     * Despite the Alt suffix, the text is not a repeat: it lacks the 'an' of the 'get an injection
     * training kit' label, so the two compare unequal.
     */
    @NonNull
    public static final String getInjectionTrainingKitAlt = "get injection training kit";

    @NonNull
    public static final String attentionYes = "attention - yes";

    @NonNull
    public static final String gotIt = "got it";

    @NonNull
    public static final String expirationDate = "expiration date";

    @NonNull
    public static final String locationType = "location type";

    @NonNull
    public static final String covidPopup = "popup - covid";

    @NonNull
    public static final String settingsAlt3 = "settings";

    @NonNull
    public static final String claimDetails = "claim details";

    @NonNull
    public static final String openEnrollmentCard = "open enrollment card";

    /**
     * The base 'enjoy the complete app' label is a prefix of this value and of the '- no' answer.
     * After that prefix, each answer starts with ' - '.
     */
    @NonNull
    public static final String enjoyCompleteAppYes = "enjoy the complete app - yes";

    @NonNull
    public static final String delete = "delete";

    @NonNull
    public static final String trackSymptomsAlt = "track symptoms";

    @NonNull
    public static final String isiHumira = "isi - humira";

    /**
     * Differs from the plain 'location type' label only by the trailing ':'. The two compare
     * unequal, and the shorter one is a prefix of this one.
     */
    @NonNull
    public static final String locationTypeColon = "location type:";

    @NonNull
    public static final String covidPaymentPopup = "covid payment popup";

    @NonNull
    public static final String skyriziTravelCaseAlt = "skyrizi travel case";

    @NonNull
    public static final String claimSubmitted = "claim submitted";

    @NonNull
    public static final String enrollmentSettings = "enrollment settings";

    @NonNull
    public static final String enjoyCompleteAppNo = "enjoy the complete app - no";

    @NonNull
    public static final String nurseAmbassadorAlt = "nurse ambassador";

    @NonNull
    public static final String exportActivityAlt2 = "export activity";

    @NonNull
    public static final String isiSkyrizi = "isi - skyrizi";

    @NonNull
    public static final String infusionLocationInformationAlt = "infusion location information";

    @NonNull
    public static final String infusionPreparationVideo = "infusion preparation video";

    /**
     * Created once, during class initialization, by the private constructor, which does nothing.
     * Reading a constant variable does not trigger class initialization, so this object and the
     * array below are built only when a non-constant member is first used.
     */
    @NonNull
    public static final TrackingLabels INSTANCE = new TrackingLabels();

    /**
     * Five entries that are not constant variables, so they are built at class initialization and
     * read at run time like any array. final fixes only the reference, and all readers share one
     * array. The last entry spells 'don’t' with U+2019, so it equals neither the ASCII-apostrophe
     * form nor the separate 'i do not have insurance' label. The fourth entry holds a comma with
     * no space after it.
     */
    @JvmField
    @NonNull
    public static final String insuranceOptions[] = new String[]{"my employer/marketplace", "family members insurance plan", "medicare", "government funded,medicaid", "i don\u2019t have insurance"};

    /**
     * Private and empty: it runs once, for INSTANCE, and no code outside the class can call it.
     */
    private TrackingLabels() {}
}
