/*
 * Registers the app's profile and medication reminder with the backend. Each public entry point
 * starts a new thread that builds a RegCompositeRequest from the local database, encrypted
 * preferences and the ViewState session, then posts it through sendRegistration. The request holds
 * at most one medication reminder, taken from the first unsynced local reminder and its unsynced
 * loading doses, plus profile details chosen by the PREF_IS_RISA and PREF_IS_UPADAC flags and, on
 * request, ambassador details. The start methods set flags such as isRisaUserSwitched, isMoaFlow
 * and patientData before the thread starts, and onSuccess reads them again. On a response,
 * onSuccess writes the server reminder id and loading-dose state back, marks records synced on
 * success, may clear card state on another thread, reschedules reminders and broadcasts
 * LISTEN_BRAND_API_RESPONSE before handing over to the base handler.
 */
package com.dorviza.patientapp.service.createprofile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.medication.LoadingDoseDateListItem;
import app.model.ContentResult;
import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;
import app.reminder.model.CustomMessages;
import app.reminder.model2.ReminderMessagePharmacy;
import app.reminders.MedicationReminderMapper;
import app.reminders.ReminderScheduler;
import app.registration.request.AmbassadorEnrollmentDetails;
import app.registration.request.ConsumerPhone;
import app.registration.request.RegCompositeRequest;
import app.registration.request.UpdateProfileDetails;
import reminder.ReminderMessages;
import reminder.UpadacMedicationReminder;

import com.dorviza.kotlin.core.ext.FilterLoadingDoseKt;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.access.CardStatusAccessDao;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.risa.presenter.profile.ProfilePresenter;
import com.dorviza.risa.ui.fragments.BaseTimerFragment;
import com.dorviza.risa.utils.DoseCycleCalculator;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.upadac.pojo.MoaRecord;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own response listener: sendRegistration passes this instance into every
 * BrandRequest, so onSuccess and onError run for whichever request this instance last sent.
 */
public class AppRegistrationService extends BrandApiRequestHandler implements BrandResponseListener {
    /**
     * Set only by startUserSwitchRegistration. It fills switch profile fields in the app-init
     * request, forces the card reset in onSuccess and, for RISA users, clears savings cards and
     * timer state.
     */
    private boolean isRisaUserSwitched;
    private boolean isUpadacUserSwitched = false;
    /**
     * Sent as the reminder's MOA history list. A null or empty value is replaced by a new empty
     * list, so the reminder never carries null here.
     */
    private ArrayList<MoaRecord> moaHistory;
    /**
     * When true, fillRegistrationRequest leaves isCurrentlyTaking unset instead of sending the
     * caller's value.
     */
    private boolean fromProfile = false;
    private boolean isMoaFlow = false;
    private boolean isCallAmbassador = false;
    /**
     * Profile source that ProfilePresenter.fillUpdateProfile copies from in both switch flows;
     * fillRegistrationRequest uses it only when its last status code is positive.
     */
    private PrescriptionDetails patientData;
    /**
     * Preferred reminder time for the RISA and UPADAC reminder branches; the remaining branch
     * formats the reminder's own computed time instead.
     */
    private static final String DEFAULT_TIME = "10:00 AM";
    /**
     * Set by initializeApplicationExisting and never cleared, so every later onSuccess on the same
     * instance also takes the card reset path when on treatment.
     */
    private boolean refreshRequested = false;
    /**
     * A value of 2 sends requests to the RisaAppRegistration endpoint; any other value uses
     * AppRegistration.
     */
    private final int fromScreen;

    /**
     * isBackgroundCall is stored as showLoader and handed unchanged to every BrandRequest; context
     * serves the request, the local broadcast and reminder scheduling.
     */
    public AppRegistrationService(final Context context, final boolean isBackgroundCall, final int fromScreen) {
        this.context = context;
        this.showLoader = isBackgroundCall;
        this.fromScreen = fromScreen;
    }

    private UpadacMedicationReminder getUpadacMedicationReminder(MedicationReminderData reminderData, RisaReminderMessagesData risaReminderMessagesData) {
        return createReminder(reminderData, risaReminderMessagesData);
    }

    /**
     * Builds the main registration request: one reminder when an unsynced reminder exists, profile
     * fields chosen by flavor flags, drug-switch fields when isFromDrugSwitch, and ambassador
     * details when isAppSetup. It also writes the session's next refill date in some branches, so
     * it changes ViewState as a side effect.
     */
    private RegCompositeRequest getCompositeRequestAppInit(boolean isAppSetup, boolean isFromDrugSwitch) {
        RegCompositeRequest compositeRequest = new RegCompositeRequest();
        List<UpadacMedicationReminder> reminders = new ArrayList<>();
        MedicationReminderData reminderData = getMedicationReminderData();
        // Loaded even when no reminder exists; it is only used while building that reminder.
        RisaReminderMessagesData risaReminderMessagesData = getReminder14Days();
        if (reminderData != null) {
            reminders.add(getUpadacMedicationReminder(reminderData, risaReminderMessagesData));
        }
        // The list is set even when empty, so this request always carries a reminder list, unlike
        // the non-MOA path of fillRegistrationRequest.
        compositeRequest.setMedicationReminderList(reminders);
        // Loads the patient into the session when none is cached, so the branches below that read
        // getAppSession() find one.
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatient();
        }
        UpdateProfileDetails updateProfileDetails = new UpdateProfileDetails();
        // The fingerprint setup state is sent on every app-init request, whatever the flavor.
        updateProfileDetails.setTouchIdFaceIdEnabled(FingerprintAuthHelper.isFingerprintSetup());
        // Three flavor branches: RISA fills switch and treatment fields, UPADAC fills
        // currently-taking and administration fields, and neither sends the tracker's injection
        // method.
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
                // Any non-zero priority counts as currently taking; priority 0 sends false.
                updateProfileDetails.setIsCurrentlyTaking(ViewState.getInstance().getAppSession().getPriority() != 0);
                updateProfileDetails.setDrugAdministrationMethod(reminderData != null ? reminderData.getReminderName() : null);
                // The pediatric dosage level comes from the reminder notes only when the reminder
                // name is "10788"; any other case sends an empty string rather than null.
                updateProfileDetails.setRinvoqPediatricDosageLevel((reminderData != null &&
                        reminderData.getReminderName() != null && reminderData.getReminderName().equalsIgnoreCase("10788")) ? reminderData.getNotes() : "");
            } else {
                // With no tracker the injection device id stays unset.
                if (ViewState.getInstance().getTracker() != null) {
                    updateProfileDetails.setInjectionDeviceId(String.valueOf(ViewState.getInstance().getTracker().getInjectionMethod()));
                }
            }
        } else {
            if (this.isRisaUserSwitched) {
                new ProfilePresenter().fillUpdateProfile(updateProfileDetails, patientData);
                // Quantity dispensed becomes the primary indication id only when positive; for
                // example 3 sends "3", while 0 or less sends null.
                int qtd = ViewState.getInstance().getAppSession().getQuantityDispensed();
                if (qtd > 0)
                    updateProfileDetails.setPrimaryIndicationId(String.valueOf(qtd));
                else
                    updateProfileDetails.setPrimaryIndicationId(null);
                // isAppSetup below sets the same buildAppInfo result again, so the ambassador
                // block is present if either flag asks for it.
                if (isCallAmbassador) {
                    compositeRequest.setAmbassadorEnrollmentDetails(buildAppInfo());
                }
            }
            // Without session settings none of the receive-injection or treatment fields are sent.
            if (SessionAccess.hasSessionSettings()) {
                updateProfileDetails.setReceiveInjection(ViewState.getInstance().getAppSession().getFax());
                updateProfileDetails.setInjectionDeviceId(String.valueOf(ViewState.getInstance().getAppSession().getLastIndex()));
                if (PatientStatusUtils.isOnTreatment()) {
                    updateProfileDetails.setIsCurrentlyTakingMultiOption(ViewState.getInstance().getAppSession().getMedicationCode());
                    updateProfileDetails.setLastCompletedTreatment(ViewState.getInstance().getAppSession().getNdcCode());
                    updateProfileDetails.setDateOfLastTreatment(ViewState.getInstance().getAppSession().getPreferredLanguage());
                    // A switched user passes this outer test with any code, but a start date is
                    // set only for "10718", or for "10717" when the last completed treatment
                    // equals the configured label for "Infusion 1"; a switched user with another
                    // code gets no date here.
                    if (updateProfileDetails.getIsCurrentlyTakingMultiOption().equalsIgnoreCase("10717") || updateProfileDetails.getIsCurrentlyTakingMultiOption().equalsIgnoreCase("10718") || isRisaUserSwitched) {
                        String treatmentSetUpLabel = ConfigRepository.getTreatmentSetupLabel("Infusion 1");

                        if ((updateProfileDetails.getIsCurrentlyTakingMultiOption().equalsIgnoreCase("10717") && treatmentSetUpLabel.equalsIgnoreCase(updateProfileDetails.getLastCompletedTreatment())) || updateProfileDetails.getIsCurrentlyTakingMultiOption().equalsIgnoreCase("10718")) {
                            // The start date comes from the dose-cycle preference millis,
                            // formatted MM/dd/yyyy, and is mirrored into the session's next refill
                            // date so local state matches what is sent.
                            String dateTherapyStart = AppUtils.formatDate(new Date(DoseCycleCalculator.getPreferenceDateMillis()), "MM/dd/yyyy");
                            updateProfileDetails.setTherapyStartDate(dateTherapyStart);
                            ViewState.getInstance().getAppSession().setNextRefillDate(dateTherapyStart);
                        }
                    }

                } else {
                    // A switched user who is not on treatment gets today as both start date and
                    // next refill date.
                    if (isRisaUserSwitched) {
                        String todayDate = AppUtils.formatDate(new Date(), "MM/dd/yyyy");
                        updateProfileDetails.setTherapyStartDate(todayDate);
                        ViewState.getInstance().getAppSession().setNextRefillDate(todayDate);

                    }
                }
            }
        }
        // Drug-switch fields: the primary indication and start date depend on which configured
        // product id the session's promo code matches.
        if (isFromDrugSwitch) {
            if (ViewState.getInstance().getAppSession() != null) {
                // An empty value keeps any start date already set above, because only a non-empty
                // value overwrites it further down.
                String dateTherapyStart = "";
                PrescriptionDetails prescriptionDetails = ViewState.getInstance().getAppSession();
                int primaryIndication;
                // For this product the primary indication is the days supply and the start date is
                // the last-dispensed millis value.
                if (prescriptionDetails.getPromoCode().equalsIgnoreCase(ConfigRepository.getHumiraProductId())) {
                    primaryIndication = ViewState.getInstance().getAppSession().getDaysSupply();
                    long therapyStartDate = prescriptionDetails.getLastDispensed();
                    dateTherapyStart = AppUtils.formatDate(new Date(therapyStartDate), "MM/dd/yyyy");
                } else if (prescriptionDetails.getPromoCode().equalsIgnoreCase(ConfigRepository.getRisaProductId())) {
                    primaryIndication = ViewState.getInstance().getAppSession().getQuantityDispensed();
                    if (PatientStatusUtils.isOnTreatment()) {
                        // The literal sits on the left, so a multi-option that was never set
                        // simply fails the test; that happens whenever the RISA on-treatment
                        // branch above did not run.
                        if ("10717".equalsIgnoreCase(updateProfileDetails.getIsCurrentlyTakingMultiOption()) || "10718".equalsIgnoreCase(updateProfileDetails.getIsCurrentlyTakingMultiOption())) {
                            String treatmentSetUpLabel = ConfigRepository.getTreatmentSetupLabel("Infusion 1");
                            if ((updateProfileDetails.getIsCurrentlyTakingMultiOption().equalsIgnoreCase("10717") && treatmentSetUpLabel.equalsIgnoreCase(updateProfileDetails.getLastCompletedTreatment())) || updateProfileDetails.getIsCurrentlyTakingMultiOption().equalsIgnoreCase("10718")) {
                                dateTherapyStart = AppUtils.formatDate(new Date(DoseCycleCalculator.getPreferenceDateMillis()), "MM/dd/yyyy");
                                updateProfileDetails.setTherapyStartDate(dateTherapyStart);
                                ViewState.getInstance().getAppSession().setNextRefillDate(dateTherapyStart);
                            }
                        }
                    } else {
                        // Not on treatment: the start date is today.
                        dateTherapyStart = AppUtils.formatDate(new Date(), "MM/dd/yyyy");
                    }
                } else {
                    // Any other product uses the last status code and today's date.
                    primaryIndication = prescriptionDetails.getLastStatusCode();
                    dateTherapyStart = AppUtils.formatDate(new Date(), "MM/dd/yyyy");
                }
                // As above, zero or a negative value sends a null primary indication id.
                if (primaryIndication > 0)
                    updateProfileDetails.setPrimaryIndicationId(String.valueOf(primaryIndication));
                else
                    updateProfileDetails.setPrimaryIndicationId(null);
                // Secondary indication: positive max refills for the first product sends the
                // number, zero sends an empty string, and anything else, such as 2 for another
                // product, sends null.
                if (prescriptionDetails.getPromoCode().equalsIgnoreCase(ConfigRepository.getHumiraProductId()) && prescriptionDetails.getMaxRefills() > 0) {
                    updateProfileDetails.setSecondaryIndicationId(String.valueOf(prescriptionDetails.getMaxRefills()));
                } else if (prescriptionDetails.getMaxRefills() == 0) {
                    updateProfileDetails.setSecondaryIndicationId("");
                } else {
                    updateProfileDetails.setSecondaryIndicationId(null);
                }
                // A fill date is sent as the marketing opt-in date and turns the marketing flag
                // on; without one both stay unset.
                if (prescriptionDetails.getFillDate() != null) {
                    updateProfileDetails.setMarketingOptInDate(AppUtils.formatDate(prescriptionDetails.getFillDate(), "yyyy-MM-dd'T'HH:mm:ssZ"));
                    updateProfileDetails.setMarketingOptInFlag(true);
                }
                if (!TextUtils.isEmpty(dateTherapyStart)) {
                    updateProfileDetails.setTherapyStartDate(dateTherapyStart);
                }
                // A positive expiration time turns on SMS treatment-support opt-in, using the
                // address field with phone formatting stripped and the expiration millis as the
                // opt-in date.
                if (prescriptionDetails.getExpirationTime() > 0) {
                    updateProfileDetails.setSmsMmsOptInTreatmentSupportFlag(true);
                    updateProfileDetails.setSmsMmsTreatmentSupportMobilePhoneNumber(AppUtils.stripPhoneFormatting(prescriptionDetails.getAddress()));
                    updateProfileDetails.setSmsMmsOptInDateTreatmentSupport(AppUtils.formatMillis(prescriptionDetails.getExpirationTime(), "yyyy-MM-dd'T'HH:mm:ssZ"));
                }
            }
        }
        compositeRequest.setUpdateProfileDetails(updateProfileDetails);
        // buildAppInfo returns null when no ambassador is stored, so this can leave the ambassador
        // details unset.
        if (isAppSetup) {
            compositeRequest.setAmbassadorEnrollmentDetails(buildAppInfo());
        }
        return compositeRequest;
    }

    /**
     * Supplies the reminder message that only createReminder's last branch uses, and only when the
     * result is non-null.
     */
    private RisaReminderMessagesData getReminder14Days() {
        RisaReminderMessagesAccess remindersAccess = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        return remindersAccess.getReminder14Day();
    }

    /**
     * Copies a stored reminder message into the pharmacy message: enabled flag, body, start time
     * as HH:mm, and the sort order as the reminder-days string, for example 14 becomes "14".
     */
    private void addReminderMessage(UpadacMedicationReminder reminder, RisaReminderMessagesData reminderMessages) {
        ReminderMessages reminderMessagesDTO = new ReminderMessages();
        ReminderMessagePharmacy reminderMessagePharmacy = new ReminderMessagePharmacy();
        reminderMessagePharmacy.setActive(reminderMessages.getEnabled());
        reminderMessagePharmacy.setReminderMessagePharmacy(reminderMessages.getBody());
        reminderMessagePharmacy.setReminderTime(RisaReminderMessagesAccess.formatDate(reminderMessages.getStartTime(), "HH:mm"));
        reminderMessagePharmacy.setReminderDays("" + reminderMessages.getSortOrder());
        reminderMessagesDTO.setReminderMessagePharmacy(reminderMessagePharmacy);
        reminder.setReminderMessages(reminderMessagesDTO);
    }

    /**
     * First-time registration sends only ambassador details, with no reminder or profile section.
     */
    private void initializeApplicationFirst() {
        sendRegistration(buildDefaultComposite());
    }

    private void initializeApplicationExisting() {
        // Forces onSuccess to resync card state even when the stored card logic status still
        // matches.
        refreshRequested = true;
        sendRegistration(getCompositeRequestAppInit(false, false));
    }

    /**
     * Returns at once; the request is built and sent on a new thread.
     */
    public void startAppInitializationExistingSwitcher(boolean isCurrentlyTakingRINVOQ) {
        new Thread(() -> initializeApplicationFromExistingSwitcher(isCurrentlyTakingRINVOQ)).start();
    }

    private void initializeApplicationFromExistingSwitcher(boolean isCurrentlyTakingRINVOQ) {
        sendRegistration(getCompositeRequestUpadac(isCurrentlyTakingRINVOQ));
    }

    /**
     * Sent after every onSuccess, whether or not the call succeeded. onError does not send it.
     */
    private void broadcastApiResponse() {
        // The broadcast carries no extras, so receivers must read the updated state themselves.
        Intent intent = new Intent("LISTEN_BRAND_API_RESPONSE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * When no ambassador is stored, buildAppInfo returns null and this request is sent with none
     * of its shown fields set.
     */
    private RegCompositeRequest buildDefaultComposite() {
        RegCompositeRequest compositeRequest = new RegCompositeRequest();
        compositeRequest.setAmbassadorEnrollmentDetails(buildAppInfo());
        return compositeRequest;
    }

    /**
     * Writes the server's loading-dose dates back to local rows keyed by day, then deletes doses
     * marked for removal. The delete runs even when the reminder is null or its list is empty.
     */
    private void markLoadingDosesSynced(UpadacMedicationReminder medicationReminder) {
        if (medicationReminder != null && medicationReminder.getLoadingDoseDateList() != null && !medicationReminder.getLoadingDoseDateList().isEmpty()) {
            LoadingDoseAccess access;
            access = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
            for (LoadingDoseDateListItem loadingDoseDateListItem : medicationReminder.getLoadingDoseDateList()) {
                // Null entries and dates that fail to parse are skipped without affecting the rest
                // of the list.
                if (loadingDoseDateListItem == null) continue;
                LoadingDoseData loadingDose = new LoadingDoseData();
                Date date = AppUtils.parseDateLenient(loadingDoseDateListItem.getDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                if (date != null) {
                    // The parsed date is cut to the start of its day so it matches the day-keyed
                    // LoadingDoseDate column.
                    long loadingDoseDate = AppUtils.stripTime(date.getTime());
                    loadingDose.setTimestamp(loadingDoseDate);
                    loadingDose.setUnit(loadingDoseDateListItem.getDosageDateId());
                    // Count 1 marks the row as synced; createReminder sends no dose date for rows
                    // whose count is 1.
                    loadingDose.setCount(1);
                    access.updateEntity(loadingDose, "LoadingDoseDate = " + loadingDoseDate, new String[0]);
                }
            }
        }
        // Runs on every call, including calls where no rows were updated above.
        LoadingDoseAccess.deleteMarkedDoses();
    }

    private void initializeApplicationSwitcher() {
        sendRegistration(getCompositeRequestAppInit(false, false));
    }

    /**
     * Does the same work as registerInitial.
     */
    public void requestProgramDetails() {
        new Thread(this::initializeApplicationFirst).start();
    }

    /**
     * Stores one key/value pair locally as a user preference group named by the key and stamped
     * with the current time. This method itself makes no network call.
     */
    public void sendAnalyticsEvent(String data, String key) {
        List<PreferenceEntry> preferenceDetail = new ArrayList<>();
        PreferenceEntry preferenceEntry = new PreferenceEntry();
        preferenceEntry.setPreferenceKey(key);
        preferenceEntry.setPreferenceValue(data);
        preferenceDetail.add(preferenceEntry);
        PreferenceGroup preferenceGroup = new PreferenceGroup();
        preferenceGroup.setPreferenceDetails(preferenceDetail);
        preferenceGroup.setPreferenceName(key);
        preferenceGroup.setCreatedDate(AppUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd'T'HH:mm:ssZ"));
        UserPreferencesWrapper userPreferencesWrapper = new UserPreferencesWrapper();
        List<PreferenceGroup> userPreferences = new ArrayList<>();
        userPreferences.add(preferenceGroup);
        userPreferencesWrapper.setUserPreferences(userPreferences);
        UserPreferenceDao.upsertPreferences(userPreferencesWrapper, 0);
    }

    /**
     * Runs for any response; isSuccess gates the sync writes. Reminder write-back, rescheduling,
     * the broadcast and the card-logic refresh run in either case, and the base handler is called
     * last, after all local updates.
     */
    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        ContentResult contentResult = (ContentResult) response;

        // Only the first returned reminder is used, and only when the result, the list and that
        // entry are all present.
        if (contentResult != null && contentResult.getMedicationReminders() != null && !contentResult.getMedicationReminders().isEmpty()
                && contentResult.getMedicationReminders().get(0) != null) {
            MedicationReminderDao.updateServerId(contentResult.getMedicationReminders().get(0).getMedicationReminderId());
            markLoadingDosesSynced(contentResult.getMedicationReminders().get(0));
            // In the MOA flow the patient is first marked unsynced and reminders are scheduled
            // from the server's reminder. On a successful response the patient is marked synced
            // again below, so the false flag remains only when isSuccess is false.
            if (isMoaFlow) {
                UpadacMedicationReminder upadacMedicationReminder = contentResult.getMedicationReminders().get(0);
                MedicationReminderDao.updateServerId(upadacMedicationReminder.getMedicationReminderId());
                PatientDao.updateSyncStatus(false);
                new ReminderScheduler(upadacMedicationReminder, context);
            }
        }
        if (isSuccess) {
            AmbassadorDetailDao.updateSyncStatus(1);
            if (ViewState.getInstance().getAppSession() != null) {
                // The session patient is saved to the row whose HLinkPatientId equals the
                // session's drug-name value.
                PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
                patientDao.updateEntity(ViewState.getInstance().getAppSession(), "HLinkPatientId = ?",
                        new String[]{String.valueOf(ViewState.getInstance().getAppSession().getDrugName())});
            }

            PatientDao.updateSyncStatus(true);

            // The card reset always runs after a user switch. Otherwise it runs only when on
            // treatment and the stored card logic status differs from the current dose state name
            // or a refresh was requested. A blank stored status, which the reset itself writes,
            // differs from any non-empty state name.
            if (isRisaUserSwitched) {
                syncSkyriziSwitch();
            } else if (PatientStatusUtils.isOnTreatment()) {
                if (!EncryptedPrefsManager.getInstance().getDecryptedString("pref_cd_card_logic_status", "").equalsIgnoreCase(DoseCycleCalculator.getDoseState().name()) || refreshRequested)
                    syncSkyriziSwitch();
            }

            // Switched RISA users also lose their savings cards and timer state.
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
                if (isRisaUserSwitched) {
                    SavingsCardDao.deleteAll();
                    BaseTimerFragment.clearTimerState();
                }
            }
        }
        // Reminders are rescheduled on every response; onError does the same.
        com.dorviza.risa.utils.ReminderScheduler.scheduleRemindersAsync(context);
        broadcastApiResponse();
        // For RISA users, this re-reads the timer default from the current session after every
        // response.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false))
            refreshCardLogic();
        super.onSuccess(response, errorList, serviceName, isSuccess);
    }

    /**
     * Clears card state on its own thread, so onSuccess returns before this finishes. It saves a
     * positive quantity dispensed as an indication preference, deletes all cards and statuses, and
     * blanks the stored card logic status; for switched users it also sets the indication-switch
     * flag and records the switch as a preference.
     */
    private void syncSkyriziSwitch() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // A quantity of 0 or less leaves the stored indication preference unchanged.
                if (ViewState.getInstance().getAppSession().getQuantityDispensed() > 0)
                    UserPreferenceDao.savePreferenceValue("PreferenceSkyriziIndication", "" + ViewState.getInstance().getAppSession().getQuantityDispensed());
                CardsAccessDao.deleteAllCards();
                CardStatusAccessDao.deleteAll();
                EncryptedPrefsManager.getInstance().putEncryptedString("pref_cd_card_logic_status", "");
                if (isUserSwitched(AppRegistrationService.this)) {
                    EncryptedPrefsManager pref = EncryptedPrefsManager.getInstance();
                    pref.putBoolean("RISA_FROM_INDICATION_SWITCH", true);
                    sendAnalyticsEvent("Yes", "IsSkyriziPatientSwitched");
                    new UserPreferenceCreator(context, true).createInBackground("IsSkyriziPatientSwitched");
                }
            }
        }.start();
    }

    /**
     * Lets the anonymous thread in the card reset read the switch flag through the outer instance.
     */
    static boolean isUserSwitched(AppRegistrationService appRegistrationService) {
        return appRegistrationService.isRisaUserSwitched;
    }

    /**
     * Always sets isAppSetup, so a stored ambassador is included whatever isFromDrugSwitch is.
     */
    private void initializeApplication(boolean isFromDrugSwitch) {
        sendRegistration(getCompositeRequestAppInit(true, isFromDrugSwitch));
    }

    private void updateReceiveInjection(boolean isHome) {
        sendRegistration(buildReceiveInjectionAt(isHome));
    }

    /**
     * Creates a new BrandApiCall for each request and stores it in the inherited brandApi field.
     * The endpoint path, selected by fromScreen, is appended to the base URL and also passed to
     * sendRequest.
     */
    private void sendRegistration(RegCompositeRequest compositeRequest) {
        brandApi = new BrandApiCall();
        String endPointUrl = "api/CompositeService/AppRegistration";
        if (fromScreen == 2) {
            endPointUrl = "api/CompositeService/RisaAppRegistration";
        }
        BrandRequest brandRequest = new BrandRequest<>(1, BrandApiUrls.getBaseUrl() + endPointUrl,
                compositeRequest, RegCompositeRequest.class, ContentResult.class, this, createErrorListener(), 1, 2, true, brandApi, context, this.showLoader);
        brandApi.sendRequest(brandRequest, endPointUrl, context);
    }

    /**
     * The new default is the current session tracker's injection method, or -1 without a session.
     * The static default and timer state change only when that value differs; for example, if the
     * default is 30 and the session still gives 30, nothing happens.
     */
    private void refreshCardLogic() {
        int newDefaultMinutes = SessionAccess.hasSession() ? SessionAccess.getCurrentSession().getTracker().getInjectionMethod() : -1;
        if (BaseTimerFragment.defaultMinutes != newDefaultMinutes) {
            BaseTimerFragment.defaultMinutes = newDefaultMinutes;
            BaseTimerFragment.clearTimerState();
        }
    }

    /**
     * Returns null when no ambassador is stored. Otherwise it returns details holding a consumer
     * phone whose best time to call comes from the ambassador notes, left unset when the notes are
     * null.
     */
    private AmbassadorEnrollmentDetails buildAppInfo() {
        AmbassadorEnrollmentDetails ambassadorEnrollmentDetails = new AmbassadorEnrollmentDetails();
        AssessmentRecord ambassador = AmbassadorDetailDao.getAmbassador();
        if (ambassador != null) {
            ConsumerPhone consumerPhone = new ConsumerPhone();
            if (ambassador.getNotes() != null)
                consumerPhone.setBestTimeToCall(ambassador.getNotes());
            ambassadorEnrollmentDetails.setConsumerPhone(consumerPhone);
        } else {
            ambassadorEnrollmentDetails = null;
        }
        return ambassadorEnrollmentDetails;
    }

    /**
     * Request for the UPADAC and MOA entry points; all of its content comes from
     * fillRegistrationRequest.
     */
    private RegCompositeRequest getCompositeRequestUpadac(boolean isCurrentlyTakingRINVOQ) {
        RegCompositeRequest compositeRequest = new RegCompositeRequest();
        fillRegistrationRequest(compositeRequest, isCurrentlyTakingRINVOQ);
        return compositeRequest;
    }

    /**
     * Builds the reminder sent to the server. A non-empty server id is copied so the server can
     * match an existing reminder. Next and last dose dates both use the same computed reminder
     * time, and the unsynced loading doses are appended after the flavor-specific fields.
     */
    @NonNull
    private UpadacMedicationReminder createReminder(MedicationReminderData reminderData, RisaReminderMessagesData reminderMessages) {
        UpadacMedicationReminder upadacMedicationReminder = new UpadacMedicationReminder();
        if (reminderData.getServerId() != null && !reminderData.getServerId().isEmpty()) {
            upadacMedicationReminder.setMedicationReminderId(reminderData.getServerId());
        }
        long reminderDate = calculateNextReminder(reminderData);
        upadacMedicationReminder.setReminderMode("App");
        upadacMedicationReminder.setStartDate(AppUtils.formatDate(new Date(reminderData.getInjectionStartDate()), "MM/dd/yyyy"));
        upadacMedicationReminder.setNextDoseDate(AppUtils.formatDate(new Date(reminderDate), "yyyy-MM-dd'T'HH:mm:ssZ"));
        upadacMedicationReminder.setLastDoseDate(AppUtils.formatDate(new Date(reminderDate), "yyyy-MM-dd'T'HH:mm:ssZ"));

        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            upadacMedicationReminder.setTermsCondition(true);
            // RISA users on treatment send their stored frequency; anyone else in this branch
            // sends 84.
            if (PatientStatusUtils.isOnTreatment())
                upadacMedicationReminder.setFrequency(reminderData.getFrequency());
            else
                upadacMedicationReminder.setFrequency(84);
            upadacMedicationReminder.setPreferredTime(DEFAULT_TIME);
            upadacMedicationReminder.setCustomMessages(null);
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            upadacMedicationReminder.setFrequency(1);
            upadacMedicationReminder.setPreferredTime(DEFAULT_TIME);
            // A missing reminder name falls back to "10787" as the administration method.
            upadacMedicationReminder.setDrugAdministrationMethod(reminderData.getReminderName() == null ? "10787" : reminderData.getReminderName());
            upadacMedicationReminder.setRinvoqPediatricDosageLevel((reminderData.getReminderName() != null && reminderData.getReminderName().equalsIgnoreCase("10788")) ? reminderData.getNotes() : "");
            if (moaHistory != null && !moaHistory.isEmpty())
                upadacMedicationReminder.setMoaHistoryList(moaHistory);
            else
                upadacMedicationReminder.setMoaHistoryList(new ArrayList<>());
        } else {
            upadacMedicationReminder.setTermsCondition(true);
            // Only the code returned for "Every Week" maps to 7; every other stored frequency is
            // sent as 14.
            if (reminderData.getFrequency() == AppUtils.findCodeIdByName("Every Week"))
                upadacMedicationReminder.setFrequency(7);
            else
                upadacMedicationReminder.setFrequency(14);
            // The preferred time is the computed reminder time in 12-hour form, for example 21:30
            // becomes "09:30 PM".
            upadacMedicationReminder.setPreferredTime(AppUtils.formatDate(new Date(reminderDate), "hh:mm a"));
            if (reminderMessages != null)
                addReminderMessage(upadacMedicationReminder, reminderMessages);
            upadacMedicationReminder.setCustomMessages(getCustomMessages(reminderData));
        }
        LoadingDoseAccess dosesAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());

        // Only rows with SyncStatus 0 are sent, and distinctLoadingDoses removes duplicates before
        // the list is built.
        ArrayList<LoadingDoseData> loadingDoses = (ArrayList) dosesAccess.selectWhere("SyncStatus = 0", "");
        if (loadingDoses != null && !loadingDoses.isEmpty()) {
            List<LoadingDoseData> doses = FilterLoadingDoseKt.distinctLoadingDoses(loadingDoses);
            List<LoadingDoseDateListItem> loadingDoseDateList = new ArrayList<>();
            for (LoadingDoseData item : doses) {
                LoadingDoseDateListItem loadingDoseDateListItem = new LoadingDoseDateListItem();
                // Rows with count 1 send only their dosage id with no dose date; other rows get
                // their stored day combined with the reminder time-of-day offset.
                if (item.getCount() != 1) {
                    loadingDoseDateListItem.setDoseDate(AppUtils.formatDate(new Date(computeLoadingDoseTime(item.getTimestamp(), reminderData.getReminderTimings())), "yyyy-MM-dd'T'HH:mm:ssZ"));
                }
                loadingDoseDateListItem.setDosageDateId(item.getUnit());
                loadingDoseDateList.add(loadingDoseDateListItem);
            }
            // With no unsynced doses the loading-dose list is left unset rather than empty.
            upadacMedicationReminder.setLoadingDoseDateList(loadingDoseDateList);
        }
        return upadacMedicationReminder;
    }

    @NonNull
    private UpadacMedicationReminder getUpadacMedicationReminderMoa(MedicationReminderData reminderData) {
        UpadacMedicationReminder upadacMedicationReminder = new MedicationReminderMapper(reminderData).getReminderDetails();
        upadacMedicationReminder.setDrugAdministrationMethod(reminderData.getReminderName() == null ? "10787" : reminderData.getReminderName());
        upadacMedicationReminder.setRinvoqPediatricDosageLevel((reminderData.getReminderName() != null && reminderData.getReminderName().equalsIgnoreCase("10788")) ? reminderData.getNotes() : "");
        if (moaHistory != null && !moaHistory.isEmpty())
            upadacMedicationReminder.setMoaHistoryList(moaHistory);
        else
            upadacMedicationReminder.setMoaHistoryList(new ArrayList<>());
        return upadacMedicationReminder;
    }

    /**
     * The MOA flow always sets the list, adding one reminder when reminder data exists. Otherwise the list is set only when reminder data
     * exists, and is left unset rather than empty.
     */
    private void fillRegistrationRequest(RegCompositeRequest compositeRequest, boolean isCurrentlyTakingRINVOQ) {
        List<UpadacMedicationReminder> reminders = new ArrayList<>();
        MedicationReminderData reminderData = getMedicationReminderData();
        if (isMoaFlow) {
            if (reminderData != null)
                reminders.add(getUpadacMedicationReminderMoa(reminderData));
            compositeRequest.setMedicationReminderList(reminders);
        } else {
            RisaReminderMessagesData risaReminderMessagesData = getReminder14Days();
            if (reminderData != null) {
                reminders.add(getUpadacMedicationReminder(reminderData, risaReminderMessagesData));
                compositeRequest.setMedicationReminderList(reminders);
            }
        }
        UpdateProfileDetails updateProfileDetails = new UpdateProfileDetails();
        // When fromProfile is set, the isCurrentlyTaking argument is ignored.
        if (!fromProfile)
            updateProfileDetails.setIsCurrentlyTaking(isCurrentlyTakingRINVOQ);
        if (isUpadacUserSwitched) {
            // Switch profile fields are filled only when patientData exists with a positive last
            // status code, which then becomes the primary indication id; a code of 0 sends
            // neither.
            if (patientData != null && patientData.getLastStatusCode() > 0) {
                new ProfilePresenter().fillUpdateProfile(updateProfileDetails, patientData);
                updateProfileDetails.setPrimaryIndicationId(String.valueOf(patientData.getLastStatusCode()));
            }
        }
        updateProfileDetails.setDrugAdministrationMethod(reminderData != null ? reminderData.getReminderName() : null);
        updateProfileDetails.setRinvoqPediatricDosageLevel((reminderData != null &&
                reminderData.getReminderName() != null && reminderData.getReminderName().equalsIgnoreCase("10788")) ? reminderData.getNotes() : "");
        compositeRequest.setUpdateProfileDetails(updateProfileDetails);
    }

    /**
     * Copies the one-day-before, missed and on-time texts from the reminder; Reminder30M is always
     * the literal "NA".
     */
    private CustomMessages getCustomMessages(MedicationReminderData reminderData) {
        CustomMessages customMessages = new CustomMessages();
        customMessages.setReminder24H(reminderData.getMedicationTextOneDayBefore());
        customMessages.setReminder30M("NA");
        customMessages.setReminderMD(reminderData.getMedicationTextMissed());
        customMessages.setReminderOT(reminderData.getMedicationTextOnTime());
        return customMessages;
    }

    /**
     * Clears seconds and milliseconds but keeps the stored hour and minute, then adds the offset.
     * For day-start values such as those markLoadingDosesSynced stores, an offset of 32,400,000 ms
     * gives 09:00 on that day. Offsets up to one day (86,400,000 ms) fit the int cast.
     */
    private long computeLoadingDoseTime(long loadingDoseDate, long loadingDoseRemTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(loadingDoseDate);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // the reminder time is a millisecond offset; the lenient calendar rolls it into the time of day
        calendar.set(Calendar.MILLISECOND, (int) loadingDoseRemTime);
        return calendar.getTimeInMillis();
    }

    /**
     * Sends only the receive-injection id, choosing the configured at-home or in-office id from
     * isAtHome.
     */
    private RegCompositeRequest buildReceiveInjectionAt(boolean isAtHome) {
        RegCompositeRequest compositeRequest = new RegCompositeRequest();
        UpdateProfileDetails updateProfileDetails = new UpdateProfileDetails();
        updateProfileDetails.setReceiveInjection(isAtHome ? ConfigRepository.getReceiveInjectionAtHomeId() : ConfigRepository.getReceiveInjectionInOfficeId());
        compositeRequest.setUpdateProfileDetails(updateProfileDetails);
        return compositeRequest;
    }

    /**
     * Returns the first unsynced reminder, or null when there is none; every caller checks for
     * null.
     */
    private MedicationReminderData getMedicationReminderData() {
        MedicationReminderDao reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        return reminderDao.getFirstUnsyncedReminder();
    }

    /**
     * Same rolling as computeLoadingDoseTime, applied to the next injection date; a stored 08:00
     * date with a 3,600,000 ms offset yields 09:00.
     */
    private long calculateNextReminder(MedicationReminderData reminderData) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(reminderData.getInjectionNextDate());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.MILLISECOND, (int) reminderData.getReminderTimings());
        return calendar.getTimeInMillis();
    }

    /**
     * Fields are assigned before Thread.start, so the new thread sees them; the same values are
     * read again later in onSuccess.
     */
    public void startUserSwitchRegistration(boolean isCallAmbassador, boolean isRisaUserSwitchedIndication, PrescriptionDetails patientData) {
        this.isRisaUserSwitched = isRisaUserSwitchedIndication;
        this.isCallAmbassador = isCallAmbassador;
        this.patientData = patientData;
        new Thread(this::initializeApplicationSwitcher).start();
    }

    /**
     * The only entry point that sets refreshRequested.
     */
    public void initiateRegistration() {
        new Thread(this::initializeApplicationExisting).start();
    }

    /**
     * Does the same work as requestProgramDetails.
     */
    public void registerInitial() {
        new Thread(this::initializeApplicationFirst).start();
    }

    public void startDrugSwitchRegistration(boolean isFromDrugSwitch) {
        // The flag only controls the drug-switch fields; ambassador details are included either
        // way.
        new Thread(() -> initializeApplication(isFromDrugSwitch)).start();
    }

    public void updateReceiveInjectionAsync(boolean isHome) {
        new Thread(() -> updateReceiveInjection(isHome)).start();
    }

    /**
     * Stores all MOA inputs on the instance before the background thread builds the request from
     * them.
     */
    public void startMoaRegistration(ArrayList<MoaRecord> moaHistory, boolean fromProfile, boolean isUpadacUserSwitchedIndication, boolean isCurrentlyTakingRINVOQ, PrescriptionDetails patientData) {
        this.fromProfile = fromProfile;
        // The MOA flag stays set on this instance and affects any later onSuccess it handles.
        this.isMoaFlow = true;
        this.moaHistory = moaHistory;
        this.isUpadacUserSwitched = isUpadacUserSwitchedIndication;
        this.patientData = patientData;
        new Thread(() -> initializeApplicationThreadWithReminder(isCurrentlyTakingRINVOQ)).start();
    }

    private void initializeApplicationThreadWithReminder(boolean isCurrentlyTakingRINVOQ) {
        sendRegistration(getCompositeRequestUpadac(isCurrentlyTakingRINVOQ));
    }

    /**
     * On error nothing is written back and nothing is broadcast; only the reminder reschedule runs
     * after the base handler.
     */
    @Override
    public void onError(String serviceName, List list) {
        super.onError(serviceName, list);
        com.dorviza.risa.utils.ReminderScheduler.scheduleRemindersAsync(context);
    }
}
