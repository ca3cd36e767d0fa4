/*
 * Holds the fixed text labels the app passes to analytics calls, as public static final String
 * constants on a class whose only instance is INSTANCE. Callers read the constants directly; the
 * class has no mutable state, no methods and no required call order. Many constants share one
 * value under different names, such as an action form, a Button form and a Screen form of the same
 * words, so any report sees those as a single label. Values are matched as exact strings, so any
 * change to case, spacing or separators changes what is reported.
 */
package app.analytics2;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

// Screen, event and action labels used for analytics tracking.
@StabilityInferred(parameters = 1)
public final class AnalyticsLabels {

    /**
     * The single shared object, kept alongside the private constructor so no other instance can
     * exist. Every label is static, so callers reach the labels through the class name, and this
     * instance carries no data of its own.
     */
    @SuppressWarnings("unused")
    @NonNull
    public static final AnalyticsLabels INSTANCE = new AnalyticsLabels();

    /**
     * Most labels are lowercase words separated by single spaces. Because comparison is exact,
     * "pre registration" and "preregistration" would be counted as two different labels.
     */
    @NonNull
    public static final String preRegistration = "pre registration";
    @NonNull
    public static final String loading = "loading";
    @NonNull
    public static final String registration = "registration";
    /**
     * "login" here, "log in" in logIn and "login screen" in loginScreen are three separate labels,
     * so choose the constant that matches the report already in use.
     */
    @NonNull
    public static final String login = "login";
    /**
     * Same text as forgotPinScreen, so the two cannot be told apart by value; forgotYourPin is a
     * different label.
     */
    @NonNull
    public static final String forgotPin = "forgot pin";
    @NonNull
    public static final String home = "home";
    /**
     * Card choices use a colon with no spaces before the answer ("card:yes"), unlike the " - yes"
     * form of signOutYes. The text before the colon equals doseTrackingCard, so the value reads as
     * card name plus choice.
     */
    @NonNull
    public static final String doseTrackingCardYes = "dose tracking card:yes";
    @NonNull
    public static final String activity = "activity";
    @NonNull
    public static final String trackDose = "track dose";
    @NonNull
    public static final String logSymptoms = "log symptoms";
    @NonNull
    public static final String reminder = "reminder";
    @NonNull
    public static final String resources = "resources";
    @NonNull
    public static final String nurseAmbassador = "nurse ambassador";
    @NonNull
    public static final String savingsCard = "savings card";
    @NonNull
    public static final String register = "register";
    @NonNull
    public static final String savings = "savings";
    @NonNull
    public static final String prescriptionRebate = "prescription rebate";
    @NonNull
    public static final String aboutApp = "about app";
    @NonNull
    public static final String account = "account";
    @NonNull
    public static final String rinvoqInfo = "rinvoq info";
    @NonNull
    public static final String settings = "settings";
    @NonNull
    public static final String medication = "medication";
    /**
     * Differs from medicationSettings only by the trailing word "switch", so the two stay distinct
     * labels.
     */
    @NonNull
    public static final String medicationSettingsSwitch = "medication settings switch";
    @NonNull
    public static final String humiraInjectionAndSymptomData = "humira injection and symptom data";
    @NonNull
    public static final String skyriziInjectionAndSymptomData = "skyrizi injection and symptom data";
    @NonNull
    public static final String noAccount = "no account";
    @NonNull
    public static final String submitYourClaim = "submit your claim";
    /**
     * Starts with an uppercase "I" unlike almost every other label; Java string equality is
     * case-sensitive, so lowercasing it would produce a new label. Its text is identical to
     * addGoalYesScreen.
     */
    @NonNull
    public static final String addGoalYes = "I am going to add goal:yes";
    @NonNull
    public static final String switchingToAnotherMedication = "swtiching to another medication";
    @NonNull
    public static final String takingDifferentMedication = "taking a different medication";
    /**
     * One label per point on a five-step rating. Points 1 and 2 both read "not at all" and points
     * 3 and 4 both read "neutral", so only the numeric suffix separates them; for example, a
     * rating of 4 maps to "satisfy - neutral -4".
     */
    @NonNull
    public static final String satisfyNotAtAll1 = "satisfy - not at all -1";
    @NonNull
    public static final String satisfyNotAtAll2 = "satisfy - not at all -2";
    @NonNull
    public static final String satisfyNeutral3 = "satisfy - neutral -3";
    @NonNull
    public static final String satisfyNeutral4 = "satisfy - neutral -4";
    @NonNull
    public static final String satisfyExtremely5 = "satisfy - extremely -5";
    /**
     * The same five-point pattern as the satisfaction labels above, with "definitely" as the text
     * for point 5. The pairs 1 and 2, and 3 and 4, differ only in the trailing digit.
     */
    @NonNull
    public static final String easyToNavigateNotAtAll1 = "easy to navigate - not at all -1";
    @NonNull
    public static final String easyToNavigateNotAtAll2 = "easy to navigate - not at all -2";
    @NonNull
    public static final String easyToNavigateNeutral3 = "easy to navigate - neutral -3";
    @NonNull
    public static final String easyToNavigateNeutral4 = "easy to navigate - neutral -4";
    @NonNull
    public static final String easyToNavigateDefinitely5 = "easy to navigate - definitely -5";
    /**
     * Ends with a dash and no space, while importantFeatures ends with a dash and a space. Text
     * joined onto them lands right after the dash or after the space: "x" gives "improve areas in
     * app -x" versus "important features - x".
     */
    @NonNull
    public static final String improveAreasInApp = "improve areas in app -";
    @NonNull
    public static final String importantFeatures = "important features - ";
    @NonNull
    public static final String submit = "submit";
    @NonNull
    public static final String backToAppSettings = "back to app settings";
    /**
     * Yes/no choices here use a space on each side of the dash, which differs from the fingerprint
     * pair below.
     */
    @NonNull
    public static final String signOutNo = "sign out - no";
    @NonNull
    public static final String signOutYes = "sign out - yes";
    /**
     * A space comes before the dash but none after it ("fingerprint -no"), unlike the sign-out
     * pair above; keep each form as written.
     */
    @NonNull
    public static final String fingerprintNo = "fingerprint -no";
    @NonNull
    public static final String fingerprintYes = "fingerprint -yes";
    @NonNull
    public static final String signOut = "sign out";
    @NonNull
    public static final String editPin = "edit pin";
    @NonNull
    public static final String openEnrollmentSettings = "open enrollment settings";
    @NonNull
    public static final String giveAppFeedback = "give app feedback";
    /**
     * Both insurance-plan labels end with " - ", so a value joined onto them reads as a suffix;
     * for example, joining "march" gives "choose exact month for insurance plan - march".
     */
    @NonNull
    public static final String chooseExactMonthForInsurancePlan = "choose exact month for insurance plan - ";
    @NonNull
    public static final String selectTimeOfYearForInsurancePlan = "select the time of year for insurance plan - ";
    /**
     * Shares its stem with enjoyCompleteApp; the yes and no forms add " - yes" or " - no".
     */
    @NonNull
    public static final String enjoyCompleteAppYes = "enjoy the complete app - yes";
    @NonNull
    public static final String enjoyCompleteAppNo = "enjoy the complete app - no";
    @NonNull
    public static final String acknowledge = "acknowledge";
    @NonNull
    public static final String getStarted = "get started";
    @NonNull
    public static final String logIn = "log in";
    @NonNull
    public static final String cancel = "cancel";
    @NonNull
    public static final String termsOfUse = "terms of use";
    @NonNull
    public static final String mobileTermsConditions = "mobile terms & conditions";
    @NonNull
    public static final String medicationGuide = "medication guide";
    @NonNull
    public static final String prescribingInformation = "prescribing information";
    @NonNull
    public static final String importantSafetyInformation = "important safety information";
    @NonNull
    public static final String next = "next";
    @NonNull
    public static final String forgotYourPin = "forgot your pin";
    @NonNull
    public static final String pinEntry = "pin entry";
    @NonNull
    public static final String delete = "delete";
    @NonNull
    public static final String ok = "ok";
    /**
     * The label embeds a phone number and uses a different format from callSupportNumber, so the
     * two are separate labels.
     */
    @NonNull
    public static final String callSupportLine = "call-1.800.555.0199";
    @NonNull
    public static final String newPinEntry = "new pin entry";
    @NonNull
    public static final String loginNowButton = "login now button";
    @NonNull
    public static final String state = "state";
    @NonNull
    public static final String dateOfBirth = "date of birth";
    @NonNull
    public static final String confirm = "confirm";
    @NonNull
    public static final String nextButton = "next button";
    @NonNull
    public static final String save = "save";
    @NonNull
    public static final String continueAction = "continue";
    @NonNull
    public static final String condition = "condition";
    /**
     * Same text as nurseAmbassador, so a screen event and a button event with these constants
     * report identical values.
     */
    @NonNull
    public static final String nurseAmbassadorButton = "nurse ambassador";
    @NonNull
    public static final String completeSavingsCard = "complete savings card";
    @NonNull
    public static final String completePrescriptionRebate = "complete prescription rebate";
    @NonNull
    public static final String done = "done";
    /**
     * Three insurance-type options, together with notInsured below; the slash in
     * "private/commercial" is part of the label.
     */
    @NonNull
    public static final String privateCommercial = "private/commercial";
    @NonNull
    public static final String governmentProvided = "government provided";
    @NonNull
    public static final String notInsured = "not insured";
    /**
     * The words and the separator differ from specialityPharmacyYes ("special pharmacy - yes"
     * versus "speciality pharmacy:yes"), so these are not interchangeable labels.
     */
    @NonNull
    public static final String specialPharmacyNo = "special pharmacy - no";
    @NonNull
    public static final String specialPharmacyYes = "special pharmacy - yes";
    @NonNull
    public static final String getSavingsCard = "get savings card";
    @NonNull
    public static final String setupDigitalPayment = "set up digital payment";
    @NonNull
    public static final String submitAClaim = "submit a claim";
    @NonNull
    public static final String leavingScreenOk = "leaving the screen - ok";
    @NonNull
    public static final String accept = "accept";
    @NonNull
    public static final String decline = "decline";
    @NonNull
    public static final String noInsurance = "i do  not have insurance";
    @NonNull
    public static final String editPaymentAddress = "edit payment address";
    @NonNull
    public static final String update = "update";
    @NonNull
    public static final String stepOneBuy = "step1 - buy";
    @NonNull
    public static final String stepTwoPay = "step 2 - pay";
    @NonNull
    public static final String callSupportNumber = "call - (1800)555-0100";
    @NonNull
    public static final String chooseFromGallery = "choose from gallery";
    @NonNull
    public static final String takePhoto = "take photo";
    @NonNull
    public static final String retake = "retake";
    @NonNull
    public static final String reselect = "reselect";
    @NonNull
    public static final String editEmailAddress = "edit email address";
    @NonNull
    public static final String purchaseImage = "purchase image";
    @NonNull
    public static final String paidImage = "paid image";
    @NonNull
    public static final String editInsuranceInformation = "edit insurance information";
    @NonNull
    public static final String checkMadePayableTo = "check made payable to";
    /**
     * Generic answers with no context attached; the more specific pairs elsewhere carry their own
     * stems.
     */
    @NonNull
    public static final String yes = "yes";
    @NonNull
    public static final String no = "no";
    /**
     * Same text as settings and settingsScreen, so all three report one value.
     */
    @NonNull
    public static final String settingsButton = "settings";
    @NonNull
    public static final String personalGoals = "personal goals";
    @NonNull
    public static final String switchBrandMedication = "switch examplepharma medication";
    @NonNull
    public static final String rinvoqInfoButton = "rinvoq info";
    @NonNull
    public static final String appHelp = "app help";
    @NonNull
    public static final String aboutAppButton = "about app";
    @NonNull
    public static final String skyriziInjectionAndSymptomDataButton = "skyrizi injection and symptom data";
    @NonNull
    public static final String humiraInjectionAndSymptomDataButton = "humira injection and symptom data";
    /**
     * Like the insurance-plan labels, these end with " - ", so a value joined onto them follows
     * the separator, as in "report time span - " plus a span.
     */
    @NonNull
    public static final String reportInformation = "report information - ";
    @NonNull
    public static final String reportTimeSpan = "report time span - ";
    @NonNull
    public static final String startDate = "start date";
    @NonNull
    public static final String view = "view";
    @NonNull
    public static final String previewReport = "preview report";
    @NonNull
    public static final String export = "export";
    /**
     * These two option labels start with "include" and differ only in the item named.
     */
    @NonNull
    public static final String includeSymptoms = "include symptoms";
    @NonNull
    public static final String includeTrackedDoses = "include tracked doses";
    @NonNull
    public static final String medicationSettings = "medication settings";
    @NonNull
    public static final String recordTodaysDose = "record todays dose";
    @NonNull
    public static final String addNewGoal = "add a new goal";
    @NonNull
    public static final String viewSymptomAndDose = "view symptom and dose";
    /**
     * Identical to addGoalScreen. addGoalNotes extends the same uppercase "I" stem with " notes".
     */
    @NonNull
    public static final String addGoal = "I am going to add goal";
    @NonNull
    public static final String exploreRinvoqResources = "explore rinvoq complete resources";
    @NonNull
    public static final String dismiss = "dismiss";
    @NonNull
    public static final String checkIn = "check-in";
    /**
     * Same text as gotItAction, so the two constants cannot be told apart in reports.
     */
    @NonNull
    public static final String gotIt = "got it";
    /**
     * These Button labels repeat the text of trackDose and trackDoseScreen, and of logSymptoms and
     * logSymptomsScreen.
     */
    @NonNull
    public static final String trackDoseButton = "track dose";
    @NonNull
    public static final String logSymptomsButton = "log symptoms";
    @NonNull
    public static final String exportActivity = "export activity";
    @NonNull
    public static final String trackDoseDate = "track dose date";
    /**
     * The second option of this pair is " - dismiss" rather than " - no", unlike the other yes/no
     * pairs.
     */
    @NonNull
    public static final String takeRinvoqDailyDoseYes = "take rinvoq daily dose - yes";
    @NonNull
    public static final String takeRinvoqDailyDoseDismiss = "take rinvoq daily dose - dismiss";
    @NonNull
    public static final String dosesTrackedSlide = "doses tracked slide";
    @NonNull
    public static final String symptomsSlide = "symptoms slide";
    @NonNull
    public static final String goalCheckIns = "goal check ins";
    @NonNull
    public static final String reminderForTrackDose = "reminder for track dose";
    @NonNull
    public static final String callSpecialtyPharmacy = "call your specialty pharmacy";
    /**
     * Uses the " - yes" and " - no" form, as do the share pair and the sign-out pair.
     */
    @NonNull
    public static final String attentionNo = "attention - no";
    @NonNull
    public static final String attentionYes = "attention - yes";
    @NonNull
    public static final String weeklyReminder = "weekly reminder";
    @NonNull
    public static final String monthlyReminder = "monthly reminder";
    @NonNull
    public static final String shareYes = "share - yes";
    @NonNull
    public static final String shareNo = "share - no";
    /**
     * Wording and hyphenation differ from addNewCheckIn ("add a new check ins" versus "add new
     * check-in"), so these are two labels.
     */
    @NonNull
    public static final String addNewCheckIns = "add a new check ins";
    @NonNull
    public static final String date = "date";
    @NonNull
    public static final String addGoalNotes = "I am going to add goal notes";
    @NonNull
    public static final String goalNotesCancel = "goal notes - cancel";
    @NonNull
    public static final String goalNotesSave = "goal notes - save";
    /**
     * Builds on checkIn's "check-in" and adds " - weekly" or " - monthly".
     */
    @NonNull
    public static final String checkInWeekly = "check-in - weekly";
    @NonNull
    public static final String checkInMonthly = "check-in - monthly";
    /**
     * The second option of this pair is " - cancel"; "checkin" here has no hyphen, unlike checkIn.
     */
    @NonNull
    public static final String remindersWeeklyCheckinYes = "reminders weekly checkin - yes";
    @NonNull
    public static final String remindersWeeklyCheckinCancel = "reminders weekly checkin - cancel";
    @NonNull
    public static final String markAsComplete = "mark as complete";
    @NonNull
    public static final String newGoal = "new goal";
    @NonNull
    public static final String rateYourProgress = "rate your progress";
    @NonNull
    public static final String progressSelection = "progress selection";
    @NonNull
    public static final String symptomNotes = "symptom notes";
    /**
     * The comma and space are part of the label.
     */
    @NonNull
    public static final String yesDelete = "yes, delete";
    @NonNull
    public static final String selectPharmacy = "select pharmacy";
    @NonNull
    public static final String accountButton = "account";
    @NonNull
    public static final String reminders = "reminders";
    @NonNull
    public static final String shareNow = "share now";
    @NonNull
    public static final String shareLater = "share later";
    @NonNull
    public static final String quickSurveyCancel = "quick survey - cancel";
    @NonNull
    public static final String quickSurveyOk = "quick survey - ok";
    @NonNull
    public static final String gotItAction = "got it";
    @NonNull
    public static final String closeButton = "close button";
    @NonNull
    public static final String phoneNumberLink = "phone number link";
    @NonNull
    public static final String coverageAndSavingsTool = "coverage and savings tool";
    @NonNull
    public static final String insuranceComparisonChart = "insurance comparison chart";
    @NonNull
    public static final String completeAppSupportLink = "complete app support Link";
    @NonNull
    public static final String openEnrollmentPage = "open enrollment page";
    @NonNull
    public static final String takingQuickSurvey = "taking a quick survey";
    @NonNull
    public static final String enjoyCompleteApp = "enjoy the complete app";
    @NonNull
    public static final String goalEdit = "goal edit";
    /**
     * Uses the same colon form as doseTrackingCardYes; each stem matches a card constant below,
     * such as goalTrackingCard and reminderCard.
     */
    @NonNull
    public static final String goalTrackingCardYes = "goal tracking card:yes";
    @NonNull
    public static final String goalTrackingCardNo = "goal tracking card:no";
    @NonNull
    public static final String reminderCardYes = "reminder card:yes";
    @NonNull
    public static final String reminderCardNo = "reminder card:no";
    @NonNull
    public static final String dismissCard = "dismiss card";
    @NonNull
    public static final String garnoVio = "missed dose1";
    @NonNull
    public static final String specialityPharmacyYes = "speciality pharmacy:yes";
    @NonNull
    public static final String modifySpecialityPharmacy = "modify speciality pharmacy";
    @NonNull
    public static final String governmentUninsuredSelected = "government/uninsured selected";
    @NonNull
    public static final String modifyTrackDose = "modify track dose";
    @NonNull
    public static final String reminderCard = "reminder card";
    @NonNull
    public static final String goalCheckInCard = "goal check-in card";
    @NonNull
    public static final String goalTrackingCard = "goal tracking card";
    @NonNull
    public static final String reRegisterPopup = "re-register popup";
    @NonNull
    public static final String switchMedication = "switch medication";
    @NonNull
    public static final String overlay = "overlay";
    @NonNull
    public static final String resetPinComplete = "reset pin complete";
    @NonNull
    public static final String loginAttempts = "login attempts";
    @NonNull
    public static final String safety = "safety";
    @NonNull
    public static final String rinvoqLoading = "rinvoq loading";
    @NonNull
    public static final String welcomeScreen = "welcome screen";
    @NonNull
    public static final String loginScreen = "login screen";
    @NonNull
    public static final String createPinComplete = "create pin complete";
    @NonNull
    public static final String enterPin = "enter pin";
    @NonNull
    public static final String createPin = "create pin";
    @NonNull
    public static final String reEnterPin = "re-enter pin";
    @NonNull
    public static final String pinCreated = "pin created";
    @NonNull
    public static final String forgotPinScreen = "forgot pin";
    @NonNull
    public static final String resetPin = "reset pin";
    /**
     * "home screen" is a different label from home's "home".
     */
    @NonNull
    public static final String homeScreen = "home screen";
    @NonNull
    public static final String doseTrackingCard = "dose tracking card";
    @NonNull
    public static final String confirmationCard = "confirmation card";
    @NonNull
    public static final String wellDoneCard = "well done card";
    @NonNull
    public static final String wayToGoCard = "way to go card";
    @NonNull
    public static final String openEnrollmentCard = "open enrollment card";
    @NonNull
    public static final String enrollmentSettings = "enrollment settings";
    @NonNull
    public static final String appSettings = "app settings";
    /**
     * Edit-flow PIN steps use the "edit pin screen-" prefix with a hyphen and no spaces. This
     * keeps them apart from createPin, reEnterPin and pinCreated, which are used in the first-time
     * flow.
     */
    @NonNull
    public static final String editPinScreen = "edit pin screen";
    @NonNull
    public static final String editPinScreenCreatePin = "edit pin screen-create 6 digit pin";
    @NonNull
    public static final String editPinScreenReEnterPin = "edit pin screen-re-enter pin";
    @NonNull
    public static final String editPinScreenPinCreated = "edit pin screen-pin created successfully";
    @NonNull
    public static final String appFeedback = "app feedback";
    @NonNull
    public static final String thanks = "thanks";
    @NonNull
    public static final String activityScreen = "activity screen";
    /**
     * Screen constants from here on often repeat the text of earlier action or Button constants,
     * for example trackDoseScreen with trackDose and logSymptomsScreen with logSymptoms.
     */
    @NonNull
    public static final String trackDoseScreen = "track dose";
    @NonNull
    public static final String modifyLogSymptoms = "modify log symptoms";
    @NonNull
    public static final String logSymptomsScreen = "log symptoms";
    @NonNull
    public static final String deleteActivity = "delete activity";
    @NonNull
    public static final String symptoms = "symptoms";
    @NonNull
    public static final String location = "location";
    @NonNull
    public static final String notes = "notes";
    @NonNull
    public static final String confirmation = "confirmation";
    @NonNull
    public static final String exportActivityScreen = "export activity";
    @NonNull
    public static final String reminderScreen = "reminder screen";
    @NonNull
    public static final String resourcesScreen = "resources screen";
    @NonNull
    public static final String registerConfirmation = "register confirmation";
    /**
     * Same text as register, and noAccountScreen below matches noAccount.
     */
    @NonNull
    public static final String registerScreen = "register";
    @NonNull
    public static final String card = "card";
    @NonNull
    public static final String checking = "checking";
    @NonNull
    public static final String noAccountScreen = "no account";
    /**
     * These Screen labels match their action counterparts word for word, including
     * mobileTermsConditions and termsOfUse.
     */
    @NonNull
    public static final String mobileTermsConditionsScreen = "mobile terms & conditions";
    @NonNull
    public static final String termsOfUseScreen = "terms of use";
    @NonNull
    public static final String aboutAppScreen = "about app";
    @NonNull
    public static final String appHelpScreen = "app help";
    @NonNull
    public static final String importantSafetyInformationScreen = "important safety information";
    @NonNull
    public static final String prescribingInformationScreen = "prescribing information";
    @NonNull
    public static final String medicationGuideScreen = "medication guide";
    @NonNull
    public static final String rinvoqInfoScreen = "rinvoq info";
    /**
     * Third constant with the text "settings", after settings and settingsButton.
     */
    @NonNull
    public static final String settingsScreen = "settings";
    @NonNull
    public static final String profile = "profile";
    @NonNull
    public static final String exportData = "export data";
    @NonNull
    public static final String drugSelection = "drug selection";
    @NonNull
    public static final String personalGoalsScreen = "personal goals";
    @NonNull
    public static final String previewReportScreen = "preview report";
    @NonNull
    public static final String accountScreen = "account";
    @NonNull
    public static final String termsAndConditions = "terms & conditions";
    @NonNull
    public static final String checkEligibility = "check eligibility";
    @NonNull
    public static final String sendPaymentAsCheck = "send payment as check";
    /**
     * The edit form has a space after the colon and the confirm form does not ("check: edit"
     * versus "check:confirm"); keep each as written.
     */
    @NonNull
    public static final String sendPaymentAsCheckEdit = "send payment as check: edit";
    @NonNull
    public static final String sendPaymentAsCheckConfirm = "send payment as check:confirm";
    @NonNull
    public static final String verifyPurchase = "verify purchase";
    @NonNull
    public static final String verifyPurchaseSelect = "verify purchase select";
    @NonNull
    public static final String photo = "photo";
    @NonNull
    public static final String takePhotoScreen = "take photo";
    @NonNull
    public static final String photoTaken = "photo taken";
    @NonNull
    public static final String chooseFromGalleryScreen = "choose from gallery";
    @NonNull
    public static final String confirmInformation = "confirm information";
    @NonNull
    public static final String cancelWarning = "cancel warning";
    @NonNull
    public static final String claimSubmitted = "claim submitted";
    @NonNull
    public static final String claimDetails = "claim details";
    @NonNull
    public static final String badFileFormat = "bad file format";
    /**
     * Repeats the text of addGoal and addGoalYes, including the uppercase "I".
     */
    @NonNull
    public static final String addGoalScreen = "I am going to add goal";
    @NonNull
    public static final String addGoalYesScreen = "I am going to add goal:yes";
    @NonNull
    public static final String addNewCheckIn = "add new check-in";
    @NonNull
    public static final String editCheckIn = "edit check-in";
    @NonNull
    public static final String completedCheckIn = "completed check-in";
    /**
     * Single-word stage labels with no screen or feature attached.
     */
    @NonNull
    public static final String start = "start";
    @NonNull
    public static final String interaction = "interaction";
    @NonNull
    public static final String complete = "complete";
    @NonNull
    public static final String loginForm = "login form";
    @NonNull
    public static final String forgotPasswordResetPin = "forgot password/reset pin";
    @NonNull
    public static final String patientRegistration = "patient registration";
    /**
     * Labels with the "upa: " prefix are distinct from their unprefixed versions, for example
     * "upa: track dose" versus trackDose's "track dose".
     */
    @NonNull
    public static final String upaTrackDose = "upa: track dose";
    @NonNull
    public static final String upaLogSymptoms = "upa: log symptoms";
    @NonNull
    public static final String upaExportActivity = "upa: export activity";
    @NonNull
    public static final String upaReminder = "upa: reminder";
    @NonNull
    public static final String upaSavingsCard = "upa: savings card";
    @NonNull
    public static final String upaSubmitClaim = "upa: submit claim";
    @NonNull
    public static final String upaProfile = "upa: profile";
    /**
     * Third constant with the text "personal goals", after personalGoals and personalGoalsScreen.
     */
    @NonNull
    public static final String personalGoalsTitle = "personal goals";
    @NonNull
    public static final String emailAddress = "email address";
    @NonNull
    public static final String unsuccessful = "unsuccessful";
    @NonNull
    public static final String error = "error";
    @NonNull
    public static final String form = "form";
    @NonNull
    public static final String primary = "primary";
    @NonNull
    public static final String dosageTracking = "dosage tracking";
    @NonNull
    public static final String exampleGoal = "example goal";
    @NonNull
    public static final String activityLog = "activity log";
    @NonNull
    public static final String symptomTracker = "symptom tracker";
    /**
     * The whole question, including the question mark, is the label, so it matches only that exact
     * sentence.
     */
    @NonNull
    public static final String deleteRecordConfirmation = "are you sure you want to delete this record?";
    /**
     * Three phases share the "open enrollment-" prefix followed by before, during or after;
     * openEnrollment is the plain stem.
     */
    @NonNull
    public static final String openEnrollmentBeforePopup = "open enrollment-before pop-up";
    @NonNull
    public static final String openEnrollmentDuringPopup = "open enrollment-during pop-up";
    @NonNull
    public static final String openEnrollmentAfterPopup = "open enrollment-after pop-up";
    @NonNull
    public static final String openEnrollment = "open enrollment";

    public static final int $stable = 0;

    /**
     * Private, so INSTANCE remains the only object of this class.
     */
    private AnalyticsLabels() {}

}
