package app.risa.constants;

import androidx.compose.runtime.internal.StabilityInferred;

import interop.ExposedField;

import annotations.NonNull2;

/**
 * Fixed text labels, grouped as static constants on a class that is never used for state. Every
 * String and the int here are compile-time constants, so classes that read them get the values
 * copied in at build time and see an edit only after they are rebuilt too. Renaming a field leaves
 * its text alone. Editing the text changes what every reader gets. Spacing, punctuation and case
 * inside a value all count, so code that compares a value with other text must match it exactly.
 * The Compose annotation records that stability does not depend on any type parameter.
 */
@StabilityInferred(parameters = 0)
public final class TrackingLabels {

    /**
     * A compile-time constant, so it is copied into each reading class. Changing it has no effect
     * on a reader until that reader is rebuilt.
     */
    public static final int slotCount = 8;

    @NonNull2
    public static final String skyriziInjectionTrainingKit = "skyrizi injection training kit";

    @NonNull2
    public static final String cancelWarning = "cancel warning";

    @NonNull2
    public static final String getTravelCaseOrdered = "get a travel case ordered";

    @NonNull2
    public static final String rateAppNotRightNow = "rate app - not right now";

    @NonNull2
    public static final String completeSavingsCard = "complete savings card";

    @NonNull2
    public static final String viewMoreActivity = "view more activity";

    @NonNull2
    public static final String fpiHumira = "fpi - humira";

    @NonNull2
    public static final String forgetSavingsCardGoToSavingsCard = "don't forget your savings card - go to savings card";

    @NonNull2
    public static final String onBodyInjectorTrainingVideo = "on-body injector training video";

    @NonNull2
    public static final String treatmentHelp = "treatment help";

    @NonNull2
    public static final String confirmInformation = "confirm information";

    @NonNull2
    public static final String travelCaseAlreadyOrdered = "travel case already ordered";

    /**
     * The missing space after the comma is part of the value.
     */
    @NonNull2
    public static final String rateAppOkSure = "rate app - ok,sure";

    @NonNull2
    public static final String skyriziCompleteRebate = "skyrizi complete rebate";

    @NonNull2
    public static final String viewInstruction = "view instruction";

    @NonNull2
    public static final String fpiSkyrizi = "fpi - skyrizi";

    @NonNull2
    public static final String forgetSavingsCardCancel = "don't forget your savings card - cancel";

    @NonNull2
    public static final String setupSavingsCard = "setup savings card";

    @NonNull2
    public static final String takeMeThroughAllSteps = "take me through all the steps";

    @NonNull2
    public static final String chooseFromGallery = "choose from gallery";

    @NonNull2
    public static final String getSharpsContainerOrdered = "get a sharps container ordered";

    @NonNull2
    public static final String quickSurveyCancel = "quick survey - cancel";

    @NonNull2
    public static final String injectionTrainingKit = "injection training kit";

    @NonNull2
    public static final String lowerAbdomen = "lower abdomen";

    @NonNull2
    public static final String rinvoq = "rinvoq";

    @NonNull2
    public static final String updateTreatmentDateYes = "need to update your treatment date - yes";

    @NonNull2
    public static final String injectingAtHome = "injecting at home?";

    @NonNull2
    public static final String prescriptionRebate = "prescription rebate";

    @NonNull2
    public static final String photoTaken = "photo taken";

    @NonNull2
    public static final String sharpsContainerAlwaysOrdered = "sharps container always ordered";

    @NonNull2
    public static final String quickSurveyOk = "quick survey - ok";

    @NonNull2
    public static final String skyriziTravelCase = "skyrizi travel case";

    @NonNull2
    public static final String rightThigh = "right thigh";

    @NonNull2
    public static final String isiRinvoq = "isi - rinvoq";

    @NonNull2
    public static final String updateTreatmentDateNo = "need to update your treatment date - no";

    @NonNull2
    public static final String timer = "timer";

    @NonNull2
    public static final String submitYourClaim = "submit your claim";

    @NonNull2
    public static final String takePhoto = "take photo";

    @NonNull2
    public static final String appSettings = "app settings";

    @NonNull2
    public static final String shareNow = "share now";

    @NonNull2
    public static final String sharpsDisposalProgram = "sharps disposal program";

    @NonNull2
    public static final String leftThigh = "left thigh";

    @NonNull2
    public static final String fpiRinvoq = "fpi - rinvoq";

    @NonNull2
    public static final String infusionScheduledWatchVideo = "infusion is scheduled - watch this video";

    @NonNull2
    public static final String homeTimer = "home - timer";

    @NonNull2
    public static final String noAccount = "no account";

    @NonNull2
    public static final String photo = "photo";

    @NonNull2
    public static final String editPinScreen = "edit pin screen";

    @NonNull2
    public static final String shareLater = "share later";

    @NonNull2
    public static final String orderSharpsContainer = "order a sharps container";

    @NonNull2
    public static final String leftArm = "left arm";

    @NonNull2
    public static final String forgotPassword = "forgot your password";

    @NonNull2
    public static final String infusionScheduledLogInfusion = "infusion is scheduled - log infusion";

    @NonNull2
    public static final String logInjection = "log injection";

    @NonNull2
    public static final String verifyPurchaseSelect = "verify purchase select";

    /**
     * Uses a bare "-" with no spaces, unlike the " - " separator most labels here use. The edit
     * pin screen set shares this style.
     */
    @NonNull2
    public static final String editPinScreenCreatePin = "edit pin screen-create 6 digit pin";

    @NonNull2
    public static final String enrollmentOk = "enrollment - ok";

    @NonNull2
    public static final String setUpDigitalPayment = "set up digital payment";

    @NonNull2
    public static final String rightArm = "right arm";

    @NonNull2
    public static final String skyriziPenSelection = "skyrizi pen selection";

    @NonNull2
    public static final String infusionScheduledPrepGuide = "infusion is scheduled - view infusion prep guide";

    @NonNull2
    public static final String injectionCard = "injection card";

    @NonNull2
    public static final String verifyPurchase = "verify purchase";

    @NonNull2
    public static final String editPinScreenREnterPin = "edit pin screen-re-enter pin";

    /**
     * The trailing " - ", space included, is part of the value. Trimming it changes the text.
     */
    @NonNull2
    public static final String chooseExactMonthForInsurance = "choose exact month for insurance plan - ";

    @NonNull2
    public static final String digitalPayment = "digital payment";

    @NonNull2
    public static final String selectLocation = "select location";

    @NonNull2
    public static final String prefilledSyringeSelection = "prefilled syringe selection";

    @NonNull2
    public static final String infusionDateChanged = "infusion is scheduled - my infusion date has changed";

    @NonNull2
    public static final String symptomCard = "symptom card";

    @NonNull2
    public static final String confirmation = "confirmation";

    @NonNull2
    public static final String editPinScreenPinCreated = "edit pin screen-pin created successfully";

    /**
     * Ends in " - " with a trailing space, which belongs to the value.
     */
    @NonNull2
    public static final String selectTimeOfYearForInsurance = "select the time of year for insurance plan - ";

    @NonNull2
    public static final String submitAClaim = "submit a claim";

    @NonNull2
    public static final String bodyInteraction = "body interaction";

    @NonNull2
    public static final String oneSyringeRadioButton = "one syringe radio button";

    @NonNull2
    public static final String injectionScheduledWatchVideo = "injection is scheduled - watch this video";

    @NonNull2
    public static final String yes = "yes";

    /**
     * Uses " > " as its separator, as savingsCardAllSet does, rather than " - ".
     */
    @NonNull2
    public static final String savingsCardNotEligible = "savings card > not eligible";

    @NonNull2
    public static final String appFeedback = "app feedback";

    @NonNull2
    public static final String humira = "humira";

    @NonNull2
    public static final String leavingScreenOk = "leaving the screen - ok";

    @NonNull2
    public static final String locationOverlayOk = "location overlay-ok";

    @NonNull2
    public static final String twoSyringesRadioButton = "two syringes radio button";

    @NonNull2
    public static final String injectionScheduledInjectAndLog = "injection is scheduled - inject & log";

    @NonNull2
    public static final String addInjection = "add injection";

    @NonNull2
    public static final String savingsCardAllSet = "savings card > you're all set";

    @NonNull2
    public static final String thanks = "thanks";

    @NonNull2
    public static final String skyrizi = "skyrizi";

    @NonNull2
    public static final String leavingScreenCancel = "leaving the screen - cancel";

    @NonNull2
    public static final String logAnotherInjection = "log another injection";

    @NonNull2
    public static final String injectionTrainingVideo = "injection training video";

    @NonNull2
    public static final String injectionScheduledPrepGuide = "injection is scheduled - view injection prep guide";

    @NonNull2
    public static final String reminderCard = "remainder card";

    @NonNull2
    public static final String savingsCard = "savings card";

    @NonNull2
    public static final String notification = "notification";

    /**
     * Same text as rinvoq, with the same consequences as noAccountLabel.
     */
    @NonNull2
    public static final String rinvoqLabel = "rinvoq";

    @NonNull2
    public static final String accept = "accept";

    @NonNull2
    public static final String redness = "redness";

    @NonNull2
    public static final String scheduledInjectionDateArrowLink = "scheduled injection date arrow link";

    @NonNull2
    public static final String injectionScheduledDateChanged = "injection is scheduled - injection date has changed";

    @NonNull2
    public static final String nurseAmbassadorCard = "nurse ambassador card";

    @NonNull2
    public static final String checking = "checking";

    @NonNull2
    public static final String gotItCard = "got it card";

    @NonNull2
    public static final String acknowledge = "acknowledge";

    @NonNull2
    public static final String decline = "decline";

    @NonNull2
    public static final String scaling = "scaling";

    @NonNull2
    public static final String timerOption = "timer option";

    @NonNull2
    public static final String wayToStayOnTrackViewActivity = "way to stay on track - view activity";

    @NonNull2
    public static final String connectWithNurse = "connect with nurse";

    /**
     * Same text as noAccount. Equal string constants are interned, so both fields refer to one
     * String object and nothing reading the value can tell which field supplied it. Changing one
     * field does not change the other.
     */
    @NonNull2
    public static final String noAccountLabel = "no account";

    @NonNull2
    public static final String enjoyCompleteApp = "enjoy the complete app";

    @NonNull2
    public static final String getStarted = "get started";

    @NonNull2
    public static final String iDoNotHaveInsurance = "i do not have insurance";

    @NonNull2
    public static final String flaking = "flaking";

    /**
     * The "(+)" is part of the value. decrementButton uses "(-)".
     */
    @NonNull2
    public static final String incrementButton = "increment(+) button";

    @NonNull2
    public static final String doneWithInfusionsCallDoctor = "done with infusions - call your doctor";

    @NonNull2
    public static final String trackSymptoms = "track symptoms";

    @NonNull2
    public static final String termsAndConditions = "terms & conditions";

    @NonNull2
    public static final String rateApp = "rate app";

    @NonNull2
    public static final String logIn = "log in";

    @NonNull2
    public static final String editPaymentAddress = "edit payment address";

    @NonNull2
    public static final String trackAnotherSymptom = "track another symptom";

    @NonNull2
    public static final String decrementButton = "decrement(-) button";

    @NonNull2
    public static final String doneWithInfusionsCallNurseAmbassador = "done with infusions - call your nurse ambassador";

    @NonNull2
    public static final String exportActivity = "export activity";

    @NonNull2
    public static final String checkEligibility = "check eligibility";

    @NonNull2
    public static final String takingQuickSurvey = "taking a quick survey";

    @NonNull2
    public static final String nextButton = "next button";

    @NonNull2
    public static final String update = "update";

    @NonNull2
    public static final String includeSymptoms = "include symptoms";

    @NonNull2
    public static final String startTimerButton = "start timer button";

    @NonNull2
    public static final String doneWithInfusionsViewActivity = "done with infusions - view activity";

    @NonNull2
    public static final String forgotPin = "forgot pin";

    @NonNull2
    public static final String sendPaymentAsCheck = "send payment as check";

    @NonNull2
    public static final String infusion = "infusion";

    @NonNull2
    public static final String save = "save";

    @NonNull2
    public static final String ok = "ok";

    @NonNull2
    public static final String startDate = "start date";

    @NonNull2
    public static final String resetButton = "reset button";

    @NonNull2
    public static final String loginForm = "login form";

    @NonNull2
    public static final String modifySymptomActivity = "modify symptom activity";

    @NonNull2
    public static final String sendPaymentAsCheckEdit = "send payment as check: edit";

    @NonNull2
    public static final String onBodyInjection = "on-body injection";

    @NonNull2
    public static final String callPharmacy = "call pharmacy";

    @NonNull2
    public static final String stepOneBuy = "step1 - buy";

    @NonNull2
    public static final String includeInjections = "include injections";

    @NonNull2
    public static final String pauseButton = "pause button";

    @NonNull2
    public static final String medication = "medication";

    @NonNull2
    public static final String makeYourSelection = "make your selection";

    /**
     * No space after the colon, unlike sendPaymentAsCheckEdit, which has one.
     */
    @NonNull2
    public static final String sendPaymentAsCheckConfirm = "send payment as check:confirm";

    @NonNull2
    public static final String obiWalkthrough = "obi walkthrough";

    @NonNull2
    public static final String call = "call";

    @NonNull2
    public static final String stepTwoPay = "step2 - pay";

    @NonNull2
    public static final String previewReport = "preview report";

    @NonNull2
    public static final String remainingTimeArrowLink = "remaining time in timer - arrow link";

    @NonNull2
    public static final String patientRegistration = "patient registration";

    @NonNull2
    public static final String injectionSetup = "injection setup";

    @NonNull2
    public static final String welcomeScreen = "welcome screen";

    @NonNull2
    public static final String savingsCardHelp = "savings card help";

    @NonNull2
    public static final String export = "export";

    /**
     * Same text as chooseFromGallery.
     */
    @NonNull2
    public static final String chooseFromGalleryAlt = "choose from gallery";

    @NonNull2
    public static final String tapTheArea = "tap the area";

    @NonNull2
    public static final String callSkyrizi = "call skyrizi";

    @NonNull2
    public static final String forgotPasswordResetPin = "forgot password/reset pin";

    @NonNull2
    public static final String homeLabel = "home";

    @NonNull2
    public static final String createPinComplete = "create pin complete";

    @NonNull2
    public static final String smsSettings = "sms settings";

    @NonNull2
    public static final String tapToExport = "tap to export";

    /**
     * Same text as takePhoto.
     */
    @NonNull2
    public static final String takePhotoAlt = "take photo";

    @NonNull2
    public static final String reminderSetupNow = "reminder-setup now";

    @NonNull2
    public static final String callHumira = "call humira";

    @NonNull2
    public static final String profile = "profile";

    @NonNull2
    public static final String completionOfAllCards = "completion of all cards";

    @NonNull2
    public static final String location = "location";

    @NonNull2
    public static final String allow = "allow";

    @NonNull2
    public static final String retake = "retake";

    @NonNull2
    public static final String reminderSetupLater = "reminder-setup later";

    @NonNull2
    public static final String callRinvoq = "call rinvoq";

    @NonNull2
    public static final String infusionLocationInformation = "infusion location information";

    @NonNull2
    public static final String activityScreen = "activity screen";

    @NonNull2
    public static final String logATreatment = "log a treatment";

    @NonNull2
    public static final String watchHelpfulVideo = "watch this helpful video";

    @NonNull2
    public static final String dontAllow = "don\u2019t allow";

    @NonNull2
    public static final String reselect = "reselect";

    @NonNull2
    public static final String doctorInfoSave = "doctor info-save";

    @NonNull2
    public static final String dismiss = "dismiss";

    @NonNull2
    public static final String emailAddress = "email address";

    @NonNull2
    public static final String reminders = "reminders";

    @NonNull2
    public static final String lotAndExpiration = "lot & expiration";

    @NonNull2
    public static final String saveChangesNotification = "save changes notification";

    @NonNull2
    public static final String callSkyriziNumber = "call (1.8005550199)";

    @NonNull2
    public static final String done = "done";

    @NonNull2
    public static final String doctorInfoDoLater = "doctor info-do later";

    @NonNull2
    public static final String updateSettings = "update settings";

    @NonNull2
    public static final String firstName = "first name";

    @NonNull2
    public static final String resourcesScreen = "resources screen";

    /**
     * Same text as callPharmacy.
     */
    @NonNull2
    public static final String callPharmacyAlt = "call pharmacy";

    /**
     * The trailing digit is the score. "not at all" takes 1 and 2, "neutral" 3 and 4, "extremely"
     * 5, so the five satisfy labels cover a 1 to 5 scale.
     */
    @NonNull2
    public static final String satisfyNotAtAll = "satisfy - not at all -1";

    @NonNull2
    public static final String supportPhoneNumber = "1.800.555.0199";

    /**
     * Same text as yes.
     */
    @NonNull2
    public static final String yesAlt = "yes";

    @NonNull2
    public static final String pharmacyInfoSave = "pharmacy info-save";

    @NonNull2
    public static final String noThanks = "no thanks";

    @NonNull2
    public static final String caregiverFirstName = "caregiver first name";

    @NonNull2
    public static final String symptomData = "symptom data";

    @NonNull2
    public static final String symptoms = "symptoms";

    @NonNull2
    public static final String satisfyNotAtAllTwo = "satisfy - not at all -2";

    @NonNull2
    public static final String submitClaim = "submit claim";

    @NonNull2
    public static final String no = "no";

    @NonNull2
    public static final String pharmacyInfoDoLater = "pharmacy info-do later";

    @NonNull2
    public static final String readyToAddTreatmentDateUpdateSettings = "ready to add treatment date - update medication settings";

    @NonNull2
    public static final String caregiverLastName = "caregiver last name";

    /**
     * Same text as profile.
     */
    @NonNull2
    public static final String profileLabel = "profile";

    @NonNull2
    public static final String accommodation = "accommodation";

    @NonNull2
    public static final String satisfyNeutralThree = "satisfy - neutral -3";

    @NonNull2
    public static final String close = "close";

    @NonNull2
    public static final String editEmailAddress = "edit email address";

    @NonNull2
    public static final String medicationUpdatedGotIt = "medication updated-got it";

    @NonNull2
    public static final String readyToAddTreatmentDateRemindLater = "ready to add treatment date - remind me later";

    @NonNull2
    public static final String lastName = "last name";

    @NonNull2
    public static final String selection = "selection";

    @NonNull2
    public static final String doctorInformation = "doctor information";

    @NonNull2
    public static final String notes = "notes";

    @NonNull2
    public static final String satisfyNeutralFour = "satisfy - neutral -4";

    @NonNull2
    public static final String switchMedication = "switch northwind medication";

    @NonNull2
    public static final String purchaseImage = "purchase image";

    @NonNull2
    public static final String savingsCardGetItNow = "savings card-get it now";

    @NonNull2
    public static final String infusionLocationInformationSave = "infusion location information - save";

    @NonNull2
    public static final String phoneNumber = "phone number";

    @NonNull2
    public static final String setup = "setup";

    @NonNull2
    public static final String medicationSettings = "medication settings";

    @NonNull2
    public static final String callDoctor = "call doctor";

    @NonNull2
    public static final String satisfyExtremelyFive = "satisfy - extremely -5";

    @NonNull2
    public static final String giveAppFeedback = "give app feedback";

    @NonNull2
    public static final String paidImage = "paid image";

    @NonNull2
    public static final String sharpContainersOrderNow = "sharp containers-order now";

    @NonNull2
    public static final String infusionLocationInformationDoLater = "infusion location information - do later";

    @NonNull2
    public static final String addressLineOne = "address line 1";

    /**
     * Same text as homeLabel.
     */
    @NonNull2
    public static final String homeLabelAlt = "home";

    @NonNull2
    public static final String medicationSettingsSwitch = "medication settings switch";

    @NonNull2
    public static final String callNurse = "call nurse";

    /**
     * Same 1 to 5 scale as the satisfy labels. "not at all" is 1 and 2, "neutral" 3 and 4,
     * "definitely" 5. Only the top word differs from the satisfy set.
     */
    @NonNull2
    public static final String easyNavigateNotAtAllOne = "easy to navigate - not at all -1";

    /**
     * The missing space after the comma is part of the value.
     */
    @NonNull2
    public static final String yesDelete = "yes,delete";

    @NonNull2
    public static final String editInsuranceInformation = "edit insurance information";

    @NonNull2
    public static final String travelCaseOrderNow = "travel case-order now";

    @NonNull2
    public static final String infusionLocationInformationGotIt = "infusion location information - got it";

    /**
     * "(optional)" follows "2" with no space between them, and that spacing is part of the value.
     */
    @NonNull2
    public static final String addressLineTwo = "address line 2(optional)";

    @NonNull2
    public static final String activity = "activity";

    @NonNull2
    public static final String safety = "safety";

    /**
     * Same text as previewReport.
     */
    @NonNull2
    public static final String previewReportAlt = "preview report";

    @NonNull2
    public static final String easyNavigateNotAtAllTwo = "easy to navigate - not at all -2";

    /**
     * Differs from forgotPin by the word "your", so the two are distinct values.
     */
    @NonNull2
    public static final String forgotYourPin = "forgot your pin";

    @NonNull2
    public static final String checkMadePayableTo = "check made payable to";

    @NonNull2
    public static final String doctorInfoGotIt = "doctor info-got it";

    @NonNull2
    public static final String treatmentScheduleUpToDateYes = "treatment schedule up to date? - yes";

    @NonNull2
    public static final String city = "city";

    @NonNull2
    public static final String reminder = "reminder";

    @NonNull2
    public static final String skyriziLoading = "skyrizi loading";

    /**
     * Same text as export.
     */
    @NonNull2
    public static final String exportAlt = "export";

    @NonNull2
    public static final String easyNavigateNeutralThree = "easy to navigate - neutral -3";

    @NonNull2
    public static final String loginNowButton = "login now button";

    @NonNull2
    public static final String specialPharmacyNo = "special pharmacy - no";

    @NonNull2
    public static final String reminderGotIt = "reminder-got it";

    @NonNull2
    public static final String treatmentScheduleUpToDateNo = "treatment schedule up to date? - no, update my settings";

    @NonNull2
    public static final String state = "state";

    /**
     * Same text as reminders.
     */
    @NonNull2
    public static final String remindersAlt = "reminders";

    @NonNull2
    public static final String customReminder = "custom reminder";

    @NonNull2
    public static final String allowReminders = "allow reminders";

    @NonNull2
    public static final String easyNavigateNeutralFour = "easy to navigate - neutral -4";

    @NonNull2
    public static final String confirm = "confirm";

    @NonNull2
    public static final String specialPharmacyYes = "special pharmacy - yes";

    /**
     * Same text as logInjection.
     */
    @NonNull2
    public static final String logInjectionAlt = "log injection";

    @NonNull2
    public static final String scheduleInfusionCallDoctor = "schedule infusion - call your doctor";

    @NonNull2
    public static final String zipCode = "zip code";

    @NonNull2
    public static final String resources = "resources";

    @NonNull2
    public static final String editCustomReminder = "edit custom reminder";

    @NonNull2
    public static final String deleteActivity = "delete activity";

    @NonNull2
    public static final String easyNavigateDefinitelyFive = "easy to navigate - definitely -5";

    @NonNull2
    public static final String next = "next";

    /**
     * Differs from the neighbouring call labels only in how the digits are punctuated. Each
     * spelling is its own value.
     */
    @NonNull2
    public static final String callSkriziDashes = "call (1-800-555-0199)";

    @NonNull2
    public static final String rescheduleLink = "reschedule link";

    @NonNull2
    public static final String scheduleInfusionCallLocation = "schedule infusion - call infusion location";

    @NonNull2
    public static final String dateOfBirth = "date of birth";

    @NonNull2
    public static final String account = "account";

    @NonNull2
    public static final String registerConfirmation = "register confirmation";

    @NonNull2
    public static final String loginScreen = "login screen";

    /**
     * Ends in a bare "-" with no space after it, unlike the " - " endings of the insurance-plan
     * labels.
     */
    @NonNull2
    public static final String improveAreasInApp = "improve areas in app -";

    @NonNull2
    public static final String nextTreatmentDate = "next treatment date";

    @NonNull2
    public static final String settings = "settings";

    @NonNull2
    public static final String timerLink = "timer link";

    @NonNull2
    public static final String scheduleInfusionCallNurseAmbassador = "schedule infusion - call nurse ambassador";

    @NonNull2
    public static final String male = "male";

    /**
     * Same text as medicationSettingsSwitch.
     */
    @NonNull2
    public static final String medicationSettingsSwitchAlt = "medication settings switch";

    @NonNull2
    public static final String mobileTermsAndConditions = "mobile terms & conditions";

    @NonNull2
    public static final String enterPin = "enter pin";

    /**
     * The trailing space after "-" is part of the value.
     */
    @NonNull2
    public static final String importantFeatures = "important features - ";

    @NonNull2
    public static final String useTimer = "use timer";

    /**
     * Ends in a space, and that space is part of the value.
     */
    @NonNull2
    public static final String humiraInjectionAndSymptom = "humira injection and symptom ";

    @NonNull2
    public static final String updateNextInjectionYes = "update next injection-yes";

    @NonNull2
    public static final String scheduleInfusionSetReminder = "schedule infusion - set up a reminder";

    @NonNull2
    public static final String female = "female";

    @NonNull2
    public static final String preRegistration = "pre registration";

    @NonNull2
    public static final String privacyPolicy = "privacy policy";

    /**
     * Same text as forgotPin. forgotYourPin is a different value.
     */
    @NonNull2
    public static final String forgotPinAlt = "forgot pin";

    @NonNull2
    public static final String backToAppSettings = "back to app settings";

    @NonNull2
    public static final String back = "back";

    @NonNull2
    public static final String rinvoqTrackedDoseAndSymptom = "rinvoq tracked dose and symptom";

    @NonNull2
    public static final String updateNextInjectionNo = "update next injection-no";

    @NonNull2
    public static final String smsTextMessageSettings = "sms (text message) settings";

    @NonNull2
    public static final String doctorName = "doctor's name";

    @NonNull2
    public static final String loading = "loading";

    @NonNull2
    public static final String termsOfUse = "terms of use";

    @NonNull2
    public static final String resetPinComplete = "reset pin complete";

    @NonNull2
    public static final String signOutYes = "sign out - yes";

    @NonNull2
    public static final String addAnotherDose = "add another dose";

    @NonNull2
    public static final String skyriziInfo = "skyrizi info";

    @NonNull2
    public static final String selectLocationFront = "select location-front";

    @NonNull2
    public static final String startedCrohnsTreatmentYes = "started crohn's disease treatment - yes";

    @NonNull2
    public static final String pharmacyNameOptional = "pharmacy name (optional)";

    @NonNull2
    public static final String registration = "registration";

    @NonNull2
    public static final String aboutApp = "about app";

    @NonNull2
    public static final String pinCreated = "pin created";

    @NonNull2
    public static final String signOutNo = "sign out - no";

    @NonNull2
    public static final String removeDose = "remove dose";

    @NonNull2
    public static final String appHelp = "app help";

    @NonNull2
    public static final String selectLocationBack = "select location-back";

    @NonNull2
    public static final String startedCrohnsTreatmentNo = "started crohn's disease treatment - no";

    @NonNull2
    public static final String infusionLocationNameOptional = "infusion location name (optional)";

    @NonNull2
    public static final String login = "login";

    @NonNull2
    public static final String importantSafetyInformation = "important safety information";

    @NonNull2
    public static final String createPin = "create pin";

    /**
     * No space after the "-". fingerprintNo has the same spacing.
     */
    @NonNull2
    public static final String fingerprintYes = "fingerprint -yes";

    @NonNull2
    public static final String pinEntry = "pin entry";

    /**
     * Same text as savingsCardHelp.
     */
    @NonNull2
    public static final String savingsCardHelp2 = "savings card help";

    /**
     * Only the ": yes" ending distinguishes this from recordSymptomsNo. The shared prefix must
     * stay identical in both.
     */
    @NonNull2
    public static final String recordSymptomsYes = "would you like to record any symptoms linked to your condition: yes";

    @NonNull2
    public static final String startedCrohnsTreatmentUnsure = "started crohn's disease treatment - unsure";

    @NonNull2
    public static final String doctorPhoneNumber = "doctor's phone number";

    @NonNull2
    public static final String register = "register";

    @NonNull2
    public static final String prescribingInformation = "prescribing information";

    @NonNull2
    public static final String reEnterPin = "re-enter pin";

    @NonNull2
    public static final String fingerprintNo = "fingerprint -no";

    @NonNull2
    public static final String notifyOn = "notify - on";

    /**
     * Same text as aboutApp. aboutAppAlt2 is a third copy.
     */
    @NonNull2
    public static final String aboutAppAlt = "about app";

    @NonNull2
    public static final String recordSymptomsNo = "would you like to record any symptoms linked to your condition: no";

    @NonNull2
    public static final String hadFirstInfusion = "had first infusion";

    @NonNull2
    public static final String pharmacyPhoneNumberOptional = "pharmacy phone number (optional)";

    @NonNull2
    public static final String savings = "savings";

    @NonNull2
    public static final String medicationGuide = "medication guide";

    @NonNull2
    public static final String overlay = "overlay";

    @NonNull2
    public static final String submit = "submit";

    @NonNull2
    public static final String notifyOff = "notify - off";

    @NonNull2
    public static final String view = "view";

    @NonNull2
    public static final String symptomCardViewActivity = "symptom card-view activity";

    @NonNull2
    public static final String hadSecondInfusion = "had second infusion";

    @NonNull2
    public static final String infusionLocationPhoneNumberOptional = "infusion location phone number (optional)";

    @NonNull2
    public static final String selfInject = "self-inject";

    @NonNull2
    public static final String skyriziInfoAlt = "skyrizi info";

    @NonNull2
    public static final String skyriziRebate = "skyrizi rebate";

    @NonNull2
    public static final String signOut = "sign out";

    @NonNull2
    public static final String callSpecialtyPharmacy = "call your specialty pharmacy";

    /**
     * Same text as medicationSettings. medicationSettingsAlt2 is another copy.
     */
    @NonNull2
    public static final String medicationSettingsAlt = "medication settings";

    @NonNull2
    public static final String symptomsUpdateAnytimeGotIt = "symptoms update anytime-got it";

    @NonNull2
    public static final String hadThirdInfusion = "had third infusion";

    @NonNull2
    public static final String start = "start";

    /**
     * Same text as settings. settingsAlt2 and settingsAlt3 are further copies.
     */
    @NonNull2
    public static final String settingsAlt = "settings";

    @NonNull2
    public static final String getSharpsContainer = "get a sharps container";

    @NonNull2
    public static final String completeRebateSite = "rebateportal.example";

    @NonNull2
    public static final String editPin = "edit pin";

    @NonNull2
    public static final String callYourDoctor = "call your doctor";

    @NonNull2
    public static final String continueLabel = "continue";

    @NonNull2
    public static final String startingDoseReceiveInOffice = "starting dose card-receive in office";

    @NonNull2
    public static final String startedOnBodyInjections = "started on-body injections(obi)";

    @NonNull2
    public static final String interaction = "interaction";

    @NonNull2
    public static final String profileAndDoctorInformation = "profile & doctor information";

    @NonNull2
    public static final String exportData = "export data";

    @NonNull2
    public static final String insuranceCoverage = "insurance coverage";

    @NonNull2
    public static final String getSharpsKit = "get a sharps kit";

    @NonNull2
    public static final String logMyInjection = "log my injection";

    /**
     * Same text as medicationGuide.
     */
    @NonNull2
    public static final String medicationGuideAlt = "medication guide";

    @NonNull2
    public static final String startingDoseReceiveAtHome = "starting dose card-receive at home";

    @NonNull2
    public static final String plannedStartDate = "planned start date";

    @NonNull2
    public static final String complete = "complete";

    @NonNull2
    public static final String nurseAmbassador = "nurse ambassador";

    @NonNull2
    public static final String settingsAlt2 = "settings";

    /**
     * Same text as exportActivity. exportActivityAlt2 is another copy.
     */
    @NonNull2
    public static final String exportActivityAlt = "export activity";

    @NonNull2
    public static final String openEnrollmentSettings = "open enrollment settings";

    @NonNull2
    public static final String treatmentReminder = "treatment reminder";

    /**
     * Same text as importantSafetyInformation.
     */
    @NonNull2
    public static final String importantSafetyInformationAlt = "important safety information";

    /**
     * A space follows the "-" but none precedes it. callPharmacyNotNow uses the same spacing.
     */
    @NonNull2
    public static final String callPharmacyAdd = "call pharmacy- add";

    /**
     * The value puts the digit right against the word ("infusion1 date"), while the field name
     * spells out the ordinal. The second and third infusion dates follow the same form.
     */
    @NonNull2
    public static final String firstInfusionDate = "infusion1 date";

    @NonNull2
    public static final String form = "form";

    @NonNull2
    public static final String aboutAppAlt2 = "about app";

    @NonNull2
    public static final String getTravelCase = "get a travel case";

    /**
     * Same text as injectionCard.
     */
    @NonNull2
    public static final String injectionCardAlt = "injection card";

    @NonNull2
    public static final String backToResources = "back to resources";

    @NonNull2
    public static final String addACustomReminder = "add a custom reminder";

    /**
     * Same text as prescribingInformation.
     */
    @NonNull2
    public static final String prescribingInformationAlt = "prescribing information";

    @NonNull2
    public static final String callPharmacyNotNow = "call pharmacy- not now";

    @NonNull2
    public static final String secondInfusionDate = "infusion2 date";

    @NonNull2
    public static final String primary = "primary";

    @NonNull2
    public static final String skyriziInfoAlt2 = "skyrizi info";

    @NonNull2
    public static final String getInjectionTrainingKit = "get an injection training kit";

    @NonNull2
    public static final String humiraIsi = "humira isi";

    @NonNull2
    public static final String callSkriziDots = "call (1.800.555.0199)";

    @NonNull2
    public static final String cancel = "cancel";

    /**
     * Same text as termsOfUse.
     */
    @NonNull2
    public static final String termsOfUseAlt = "terms of use";

    @NonNull2
    public static final String skyriziArrivedRemindLater = "skyrizi arrived-remind later";

    @NonNull2
    public static final String thirdInfusionDate = "infusion3 date";

    /**
     * The only value here with capital letters. A case-sensitive comparison against the lowercase
     * style of the other labels will not match it.
     */
    @NonNull2
    public static final String symptomTracker = "Symptom Tracker";

    /**
     * Same text as sharpsDisposalProgram.
     */
    @NonNull2
    public static final String sharpsDisposalProgramAlt = "sharps disposal program";

    @NonNull2
    public static final String getInjectionTrainingKitOrdered = "get an injection training kit ordered";

    @NonNull2
    public static final String resetPin = "reset pin";

    /**
     * Same text as getTravelCase.
     */
    @NonNull2
    public static final String getTravelCaseAlt = "get a travel case";

    @NonNull2
    public static final String attentionNo = "attention - no";

    /**
     * Same text as mobileTermsAndConditions.
     */
    @NonNull2
    public static final String mobileTermsAndConditionsAlt = "mobile terms & conditions";

    @NonNull2
    public static final String lotNumber = "lot number";

    @NonNull2
    public static final String obiDate = "obi date";

    @NonNull2
    public static final String trackSymptom = "track symptom";

    @NonNull2
    public static final String medicationSettingsAlt2 = "medication settings";

    @NonNull2
    public static final String badFileFormat = "bad file format";

    @NonNull2
    public static final String skyriziCompletePassword = "skyrizi complete password";

    /**
     * Has no "an", unlike getInjectionTrainingKit, so the two are distinct values.
     */
    @NonNull2
    public static final String getInjectionTrainingKitAlt = "get injection training kit";

    @NonNull2
    public static final String attentionYes = "attention - yes";

    @NonNull2
    public static final String gotIt = "got it";

    @NonNull2
    public static final String expirationDate = "expiration date";

    @NonNull2
    public static final String locationType = "location type";

    @NonNull2
    public static final String covidPopup = "popup - covid";

    @NonNull2
    public static final String settingsAlt3 = "settings";

    @NonNull2
    public static final String claimDetails = "claim details";

    @NonNull2
    public static final String openEnrollmentCard = "open enrollment card";

    @NonNull2
    public static final String enjoyCompleteAppYes = "enjoy the complete app - yes";

    @NonNull2
    public static final String delete = "delete";

    /**
     * Same text as trackSymptoms. trackSymptom, without the "s", is a separate value.
     */
    @NonNull2
    public static final String trackSymptomsAlt = "track symptoms";

    @NonNull2
    public static final String isiHumira = "isi - humira";

    /**
     * Differs from locationType only by the trailing colon.
     */
    @NonNull2
    public static final String locationTypeColon = "location type:";

    @NonNull2
    public static final String covidPaymentPopup = "covid payment popup";

    @NonNull2
    public static final String skyriziTravelCaseAlt = "skyrizi travel case";

    @NonNull2
    public static final String claimSubmitted = "claim submitted";

    @NonNull2
    public static final String enrollmentSettings = "enrollment settings";

    @NonNull2
    public static final String enjoyCompleteAppNo = "enjoy the complete app - no";

    /**
     * Same text as nurseAmbassador.
     */
    @NonNull2
    public static final String nurseAmbassadorAlt = "nurse ambassador";

    @NonNull2
    public static final String exportActivityAlt2 = "export activity";

    @NonNull2
    public static final String isiSkyrizi = "isi - skyrizi";

    /**
     * Same text as infusionLocationInformation.
     */
    @NonNull2
    public static final String infusionLocationInformationAlt = "infusion location information";

    @NonNull2
    public static final String infusionPreparationVideo = "infusion preparation video";

    /**
     * The one instance. The private constructor admits no other. Every member is static, so this
     * instance holds no state and only serves as a reference to the holder.
     */
    @NonNull2
    public static final TrackingLabels INSTANCE = new TrackingLabels();

    @ExposedField
    @NonNull2
    public static final String insuranceOptions[] = new String[]{"my employer/marketplace", "family members insurance plan", "medicare", "government funded,medicaid", "i don\u2019t have insurance"};

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private TrackingLabels() {}
}
