/*
 * Drives the last steps of a drug or indication switch. It copies the choices held in static
 * fields of DiagnosisFragment and in TherapyState into the local database. It then starts the
 * registration, profile-update, copay-card and consumption-fetch services, which all answer
 * through the shared BrandResponseListener, and moves the user on. startRegistrationFlow chooses
 * its path from isFromDrugSwitch, drugSwitchSuccess, userSwitchedIndication and callTime, so
 * callers must set these through the setters first. Server consumption logs are merged in two
 * steps: clearSyncedLogs takes a snapshot and deletes the synced local rows, then
 * saveConsumptionLogsAsync writes the server lists on a worker thread and posts the reset and
 * insurance step to the main thread.
 */
package com.dorviza.risa.presenter.registration;

import evveza.ConsumptionLogEntry;
import evveza.InjectionSiteDetail;
import evveza.MedicationConsumptionSummary;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.access.PatientSubscriptionDetailDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.service.resourcesandsavings.CreateCopayCardService;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.BaseTimerFragment;
import com.dorviza.risa.ui.fragments.HomeFragment;
import com.dorviza.risa.ui.fragments.profile.ProfileFragment;
import com.dorviza.risa.ui.fragments.registration.DiagnosisFragment;
import com.dorviza.risa.utils.DoseCycleCalculator;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import app.store.TherapyState;
import app.service.UpdateProfileService;
import app.medication.sync.MedicationFetchService;
import app.token.LegacyToken;
import audit.AuditRequestBuilder;
import app.util3.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DrugSwitchPresenter {
    private final Context context;
    private final BrandResponseListener listener;
    private final boolean isFromDrugSwitch;
    private PrescriptionDetails patientData;
    /**
     * Support-call time picked by the user. Null means none was picked. The "later" string
     * resource makes saveClient add no client row, while continueRegistration still asks for a
     * call because it checks only for null.
     */
    private String callTime;
    private String selectedInsuranceId;
    /**
     * Snapshot of every local consumption log, ordered by InjectedDate, taken by clearSyncedLogs
     * before it deletes synced rows. saveInjection loops over it with no null check to carry lot
     * and expiry data onto re-inserted rows, so clearSyncedLogs must run before any save.
     */
    private ArrayList<MedicationConsumptionLogData> consumptionLogs;
    private final BaseRisaFragment fragment;
    private boolean drugSwitchSuccess;
    private boolean userSwitchedIndication = false;
    /**
     * Picks which CreateCopayCardService constructor startInsuranceFlow uses. It stays true unless
     * a caller sets it.
     */
    private boolean hasOldGroupId = true;

    public DrugSwitchPresenter(Context context, boolean isFromDrugSwitch, BrandResponseListener listener, BaseRisaFragment fragment) {
        this.context = context;
        this.isFromDrugSwitch = isFromDrugSwitch;
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Inserts one server consumption entry as a new local log row tagged with the given drug type,
     * then writes its site cells under the row id that the insert returns.
     */
    private void saveInjection(ConsumptionLogEntry consumptionLogEntry, int drugType) {

        MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        MedicationConsumptionLogData medicationConsumptionLogData = new MedicationConsumptionLogData();
        PrescriptionDetails appSession = ViewState.getInstance().getAppSession();
        medicationConsumptionLogData.setPatientId(appSession.getDrugName());
        medicationConsumptionLogData.setInjectionSiteId(0);
        medicationConsumptionLogData.setConsumptionLogServerId(consumptionLogEntry.getMedLogId());
        medicationConsumptionLogData.setModifiedDate(0L);
        // parseTimestamp returns 0 when no format matches, so a bad date becomes epoch 0. The year
        // below then comes out as 1970, or 1969 where the device zone is behind UTC.
        long logDate = parseTimestamp(consumptionLogEntry.getInjectedDate());
        medicationConsumptionLogData.setInjectedDate(logDate);
        Calendar calendar = Calendar.getInstance(); // uses device default timezone
        calendar.setTimeInMillis(logDate);
        medicationConsumptionLogData.setCreatedYear(calendar.get(Calendar.YEAR));
        // The actual dose date is optional and is left unset when null or empty.
        if (consumptionLogEntry.getActualDoseDate() != null && !consumptionLogEntry.getActualDoseDate().isEmpty()) {
            medicationConsumptionLogData.setActualMedicationDate(parseTimestamp(consumptionLogEntry.getActualDoseDate()));
        }
        // The channel is stored only when positive, so 0 or a negative value leaves the field at
        // its default.
        if (consumptionLogEntry.getConsumptionLogChannel() > 0) {
            medicationConsumptionLogData.setInjectionLogChannelId(consumptionLogEntry.getConsumptionLogChannel());
        }
        medicationConsumptionLogData.setDrugType(drugType);
        // SyncStatus 1 with Delete_Sync_Status 0 matches the filter clearSyncedLogs deletes by, so
        // these rows are replaced again on the next merge.
        medicationConsumptionLogData.setSyncStatus(1);
        medicationConsumptionLogData.setDeleteSyncStatus(0);
        // Copies lot and expiry fields from the snapshot row with the same server id, ignoring
        // case. If several rows match, the last one wins; with no match the fields stay unset.
        for (MedicationConsumptionLogData consumetionLog : consumptionLogs) {
            if (consumetionLog.getConsumptionLogServerId().equalsIgnoreCase(consumptionLogEntry.getMedLogId())) {
                medicationConsumptionLogData.setLotExpiryJson(consumetionLog.getLotExpiryJson());
                medicationConsumptionLogData.setLotNumber(consumetionLog.getLotNumber());
                medicationConsumptionLogData.setProductExpiry(consumetionLog.getProductExpiry());
            }
        }
        long consumptionLogId = medicationConsumptionLogAccess.insertEntity(medicationConsumptionLogData);
        saveInjectionDetails(consumptionLogId, consumptionLogEntry);
    }

    /**
     * Writes the static DiagnosisFragment dose list into the loading-dose table. A timestamp not
     * yet stored is inserted as a new row holding only that timestamp, and one already stored has
     * its dose index set back to 0. startRegistrationFlow runs this after markLoadingDosesSynced
     * sets every active dose to 1, so doses in the current list end at 0 and all others at 1.
     */
    private void saveLoadingDoses() {
        LoadingDoseAccess loadingDoseAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        if (DiagnosisFragment.doseDataList != null && !DiagnosisFragment.doseDataList.isEmpty()) {
            for (int index = 0; index < DiagnosisFragment.doseDataList.size(); index++) {
                long doseAmount = DiagnosisFragment.doseDataList.get(index).getTimestamp();
                LoadingDoseData loadingDoseData = new LoadingDoseData();
                loadingDoseData.setTimestamp(doseAmount);
                if (!LoadingDoseAccess.hasDoseAt(doseAmount)) {
                    loadingDoseAccess.insertEntity(loadingDoseData);
                } else {
                    LoadingDoseData oldLoadingDose = LoadingDoseAccess.getDoseAt(doseAmount);
                    oldLoadingDose.setDoseIndex(0);
                    loadingDoseAccess.updateEntity(oldLoadingDose, "LoadingDoseId = " + oldLoadingDose.getDoseAmount());
                }
            }
        }
    }

    /**
     * Adds one site cell per site detail of the log. Each cell links to the local log row through
     * the id narrowed to int, and to the server log through its id in the text field, which
     * clearSyncedLogs later matches on. The server site id is mapped to the local one through
     * ConfigRepository. A null or empty detail list writes nothing.
     */
    private void saveInjectionDetails(long consumptionLogId, ConsumptionLogEntry injectionSiteLogBase) {
        InjectionSiteCellDao injectionSiteCellDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
        if (injectionSiteLogBase.getInjectionSiteLogDetails() != null && !injectionSiteLogBase.getInjectionSiteLogDetails().isEmpty()) {
            for (InjectionSiteDetail injectionSiteDetail : injectionSiteLogBase.getInjectionSiteLogDetails()) {
                ReminderEntry injectionSiteCellData = new ReminderEntry();
                injectionSiteCellData.setSequence((int) consumptionLogId);
                injectionSiteCellData.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(injectionSiteDetail.getInjectionSiteId())));
                injectionSiteCellData.setText(injectionSiteLogBase.getMedLogId());
                injectionSiteCellDao.insertEntity(injectionSiteCellData);
            }
        }
    }

    /**
     * Calls deleteWhere on the loading-dose table, then inserts each dose object from the
     * DiagnosisFragment list that hasDoseAt finds no stored row for. Unlike saveLoadingDoses, it
     * stores the list objects themselves rather than fresh rows holding only a timestamp.
     */
    private void clearLoadingDoses() {
        LoadingDoseAccess loadingDoseAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        loadingDoseAccess.deleteWhere("");
        if (DiagnosisFragment.doseDataList != null && !DiagnosisFragment.doseDataList.isEmpty()) {
            for (LoadingDoseData loadingDoseData : DiagnosisFragment.doseDataList) {
                if (!LoadingDoseAccess.hasDoseAt(loadingDoseData.getTimestamp())) {
                    loadingDoseAccess.insertEntity(loadingDoseData);
                }
            }
        }
    }

    /**
     * Pops the host activity's back stack to the entry named by the given class name.
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * needs the host to be the main activity class.
     */
    private void navigateToFragment(String fragment) {
        RisaMainActivity mainActivity = (RisaMainActivity) this.fragment.requireActivity();
        mainActivity.popBackStackTo(fragment);
    }

    /**
     * Sets dose index 1 and count 0 on every active loading dose, updating each row one by one.
     */
    private void markLoadingDosesSynced() {
        LoadingDoseAccess loadingDoseAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        List<LoadingDoseData> loadingDoseDataList = LoadingDoseAccess.getAllActiveDoses();
        for (int index = 0; index < loadingDoseDataList.size(); index++) {
            loadingDoseDataList.get(index).setDoseIndex(1);
            loadingDoseDataList.get(index).setCount(0);
            loadingDoseAccess.updateEntity(loadingDoseDataList.get(index), "LoadingDoseId = " + loadingDoseDataList.get(index).getDoseAmount());
        }
    }

    /**
     * Starts copay card creation with results sent to the shared listener. navigateAfterDelay runs
     * it one second after posting it.
     */
    private void startInsuranceFlow() {
        CreateCopayCardService service;
        if(!hasOldGroupId){
            service = new CreateCopayCardService(context, false, false);
        } else {
            service = new CreateCopayCardService(context, false);
        }

        service.setListener(listener);
        service.startCopayCardCreation();
    }

    /**
     * Runs on the main thread after the async save. It clears the static DiagnosisFragment state
     * so code reading those fields afterwards sees null, then hands off to navigateAfterDelay.
     */
    private void resetRegistrationState() {
        LoadingDialogHelper.dismiss();
        DiagnosisFragment.drugSwitchData = null;
        DiagnosisFragment.patientData = null;
        DiagnosisFragment.doseDataList = null;
        navigateAfterDelay();
    }

    /**
     * Runs on the executor thread. The reset is posted to the main-thread handler only after every
     * log has been written, so the UI step never overlaps the writes.
     */
    private void saveThenReset(MedicationConsumptionSummary consumptionLogBase, Handler handler) {
        saveConsumptionLogs(consumptionLogBase);
        handler.post(this::resetRegistrationState);
    }

    /**
     * Merges the three server consumption lists into the local table, tagging rows with drug type
     * 0, 1 and 2 in list order. Each entry is matched to local rows by server log id, ignoring
     * case. A match only gets its site cells added under the existing local id, and a miss is
     * inserted through saveInjection. Local rows are read once up front, so two server entries
     * with the same id are both inserted. A null summary does nothing.
     */
    private void saveConsumptionLogs(MedicationConsumptionSummary consumptionLogBase) {
        if (consumptionLogBase != null) {
            MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            ArrayList<MedicationConsumptionLogData> consumptionLogDataArrayList = (ArrayList<MedicationConsumptionLogData>) medicationConsumptionLogAccess.selectAll("");
            if (consumptionLogBase.getHumiraMedicationConsumption() != null && !consumptionLogBase.getHumiraMedicationConsumption().isEmpty()) {
                for (int index = 0; index < consumptionLogBase.getHumiraMedicationConsumption().size(); index++) {
                    boolean syncedLogsContain = false;
                    if (consumptionLogDataArrayList != null && !consumptionLogDataArrayList.isEmpty()) {
                        for (MedicationConsumptionLogData oldData : consumptionLogDataArrayList) {
                            // When several local rows share the id, site cells are written once
                            // for each of them.
                            if (consumptionLogBase.getHumiraMedicationConsumption().get(index).getMedLogId().equalsIgnoreCase(oldData.getConsumptionLogServerId())) {
                                saveInjectionDetails(oldData.getConsumptionLogId(), consumptionLogBase.getHumiraMedicationConsumption().get(index));
                                syncedLogsContain = true;
                            }
                        }
                        if (!syncedLogsContain) {
                            saveInjection(consumptionLogBase.getHumiraMedicationConsumption().get(index), 0);
                        }
                    } else {
                        // With no local rows at all, every entry is inserted as new.
                        saveInjection(consumptionLogBase.getHumiraMedicationConsumption().get(index), 0);
                    }
                }
            }

            if (consumptionLogBase.getRisaMedicationConsumption() != null && !consumptionLogBase.getRisaMedicationConsumption().isEmpty()) {
                for (int index = 0; index < consumptionLogBase.getRisaMedicationConsumption().size(); index++) {
                    boolean syncedLogsContain = false;

                    if (consumptionLogDataArrayList != null && !consumptionLogDataArrayList.isEmpty()) {
                        for (MedicationConsumptionLogData oldData : consumptionLogDataArrayList) {
                            if (consumptionLogBase.getRisaMedicationConsumption().get(index).getMedLogId().equalsIgnoreCase(oldData.getConsumptionLogServerId())) {
                                saveInjectionDetails(oldData.getConsumptionLogId(), consumptionLogBase.getRisaMedicationConsumption().get(index));
                                syncedLogsContain = true;
                            }
                        }
                        if (!syncedLogsContain) {
                            saveInjection(consumptionLogBase.getRisaMedicationConsumption().get(index), 1);
                        }
                    } else {
                        saveInjection(consumptionLogBase.getRisaMedicationConsumption().get(index), 1);
                    }
                }
            }

            if (consumptionLogBase.getRinvoqMedicationConsumption() != null && !consumptionLogBase.getRinvoqMedicationConsumption().isEmpty()) {
                for (int index = 0; index < consumptionLogBase.getRinvoqMedicationConsumption().size(); index++) {
                    boolean syncedLogsContain = false;

                    if (consumptionLogDataArrayList != null && !consumptionLogDataArrayList.isEmpty()) {
                        for (MedicationConsumptionLogData oldData : consumptionLogDataArrayList) {
                            if (consumptionLogBase.getRinvoqMedicationConsumption().get(index).getMedLogId().equalsIgnoreCase(oldData.getConsumptionLogServerId())) {
                                saveInjectionDetails(oldData.getConsumptionLogId(), consumptionLogBase.getRinvoqMedicationConsumption().get(index));
                                syncedLogsContain = true;
                            }
                        }
                        if (!syncedLogsContain) {
                            saveInjection(consumptionLogBase.getRinvoqMedicationConsumption().get(index), 2);
                        }
                    } else {
                        saveInjection(consumptionLogBase.getRinvoqMedicationConsumption().get(index), 2);
                    }
                }
            }
        }

    }

    /**
     * Builds a reminder from seven fields of DiagnosisFragment.drugSwitchData with SyncStatus 0,
     * calls deleteWhere on the reminder table and inserts it. Nothing happens when the switch data
     * is null.
     */
    private void saveCurrentProfile() {
        MedicationReminderData medicationReminderData = new MedicationReminderData();
        MedicationReminderData drugSwitchData =  DiagnosisFragment.drugSwitchData;
        if (drugSwitchData != null) {
            medicationReminderData.setInjectionSite(DiagnosisFragment.drugSwitchData.getInjectionSite());
            medicationReminderData.setFrequency(drugSwitchData.getFrequency());
            medicationReminderData.setInjectionNextDate(drugSwitchData.getInjectionNextDate());
            medicationReminderData.setReminderTimings(drugSwitchData.getReminderTimings());
            medicationReminderData.setInjectionLastDoseDate(drugSwitchData.getInjectionLastDoseDate());
            medicationReminderData.setInjectionStartDate(drugSwitchData.getInjectionStartDate());
            medicationReminderData.setInjectionMethod(drugSwitchData.getInjectionMethod());
            medicationReminderData.setSyncStatus(0);
            MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
            medicationReminderDao.deleteWhere("");
            medicationReminderDao.insertEntity(medicationReminderData);
        }
    }

    /**
     * Copies medication code, NDC code, language, fax and last index from
     * DiagnosisFragment.patientData into the session patient, then updates the patient row matched
     * by getDrugName. The session is loaded from the database first if missing. patientData must
     * be set because it is read without a null check.
     */
    private void savePatientTherapy() {
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatient();
        }
        PrescriptionDetails appSession = ViewState.getInstance().getAppSession();
        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        appSession.setMedicationCode(DiagnosisFragment.patientData.getMedicationCode());
        appSession.setNdcCode(DiagnosisFragment.patientData.getNdcCode());
        appSession.setPreferredLanguage(DiagnosisFragment.patientData.getPreferredLanguage());
        appSession.setFax(DiagnosisFragment.patientData.getFax());
        appSession.setLastIndex(DiagnosisFragment.patientData.getLastIndex());
        patientDao.updateEntity(appSession, "HLinkPatientId = ?", new String[]{String.valueOf(appSession.getDrugName())});
    }

    /**
     * Stores the chosen call time in the client table. deleteWhere runs before the check, so a
     * "later" choice returns with nothing added back. Otherwise the client from getAmbassador is
     * updated by the id getDuration returns, or a new one is inserted when none is found. An empty
     * call time is stored as null notes, and count and active are reset in both cases.
     */
    public void saveClient() {
        AmbassadorDetailDao clientDao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
        clientDao.deleteWhere("");
        if (callTime != null && callTime.equalsIgnoreCase(context.getString(R.string.selected_call_time_later))) {
            return;
        }

        AssessmentRecord client = AmbassadorDetailDao.getAmbassador();
        if (client == null) {
            client = new AssessmentRecord();
            client.setNotes(callTime != null && !callTime.isEmpty() ? callTime : null);
            client.setCount(0);
            client.setActive(true);
            clientDao.insertEntity(client);
        } else {
            client.setNotes(callTime != null && !callTime.isEmpty() ? callTime : null);
            client.setCount(0);
            client.setActive(true);
            clientDao.updateEntity(client, "ClientId = ?", new String[]{String.valueOf(client.getDuration())});
        }
    }

    /**
     * Finalises a switch from the static DiagnosisFragment data. If patient data is present, it
     * gets the configured product id and strength "01", becomes the session patient and is written
     * to the patient table. The switch schedule is copied into TherapyState, and the reminder row
     * is built from TherapyState, so values already held there are used when drugSwitchData is
     * null. Loading doses are rewritten last.
     */
    public void completeDrugSwitch() {
        EncryptedPrefsManager.getInstance().putBoolean("reasource service", true);

        PrescriptionDetails appSession;

        if (DiagnosisFragment.patientData != null) {
            DiagnosisFragment.patientData.setPromoCode(ConfigRepository.getRisaProductId());
            DiagnosisFragment.patientData.setStrength("01");
            ViewState.getInstance().setAppSession(DiagnosisFragment.patientData);
        }
        // submitRegistration passes this flag to the profile update, so it reads false once a
        // switch has completed.
        EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_EXTERNAL_DRUG_SWITCH", false);
        {
            appSession = ViewState.getInstance().getAppSession();
            PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
            patientDao.updateEntity(appSession, "HLinkPatientId = ?", new String[]{String.valueOf(appSession.getDrugName())});
        }

        {
            // Transfer drugSwitchData to TherapyState
            if (DiagnosisFragment.drugSwitchData != null) {
                TherapyState.getInstance().setFrequency(DiagnosisFragment.drugSwitchData.getFrequency());
                TherapyState.getInstance().setInjectionStartDate(DiagnosisFragment.drugSwitchData.getInjectionStartDate());
                TherapyState.getInstance().setNextDoseDate(DiagnosisFragment.drugSwitchData.getInjectionNextDate());
                TherapyState.getInstance().setLastDoseDate(DiagnosisFragment.drugSwitchData.getInjectionLastDoseDate());
                TherapyState.getInstance().setInjectionMethod(DiagnosisFragment.drugSwitchData.getInjectionMethod());
            }
            // Build DB object from TherapyState + drugSwitchData
            MedicationReminderData medicationReminderData = new MedicationReminderData();
            medicationReminderData.setFrequency(TherapyState.getInstance().getFrequency());
            // A patient already on treatment keeps the therapy start date; otherwise the next dose
            // date is used as the start date.
            if (PatientStatusUtils.isOnTreatment()) {
                medicationReminderData.setInjectionStartDate(TherapyState.getInstance().getInjectionStartDate());
            } else {
                medicationReminderData.setInjectionStartDate(TherapyState.getInstance().getNextDoseDate());
            }
            medicationReminderData.setInjectionNextDate(TherapyState.getInstance().getNextDoseDate());
            if (DiagnosisFragment.drugSwitchData != null) {
                medicationReminderData.setReminderTimings(DiagnosisFragment.drugSwitchData.getReminderTimings());
            } else {
                // Without switch data, the reminder time falls back to 10:00 AM as parsed by
                // AppUtils.
                medicationReminderData.setReminderTimings(AppUtils.parseTimeToMillis("10:00 AM"));
            }
            medicationReminderData.setInjectionLastDoseDate(TherapyState.getInstance().getLastDoseDate());
            medicationReminderData.setSyncStatus(0);
            medicationReminderData.setInjectionMethod(TherapyState.getInstance().getInjectionMethod());
            MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
            medicationReminderDao.deleteWhere("");
            medicationReminderDao.insertEntity(medicationReminderData);
        }


        clearLoadingDoses();

    }

    public void setSelectedInsuranceId(String selectedInsuranceId) {
        this.selectedInsuranceId = selectedInsuranceId;
    }

    public void setDrugSwitchSuccess(boolean drugSwitchSuccess) {
        this.drugSwitchSuccess = drugSwitchSuccess;
    }

    public void setHasOldGroupId(boolean hasOldGroupId) { this.hasOldGroupId = hasOldGroupId;}

    public void setUserSwitchedIndication(boolean userSwitchedIndication) { this.userSwitchedIndication = userSwitchedIndication;}

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public void setPatientData(PrescriptionDetails patientData) {
        this.patientData = patientData;
    }

    /**
     * Starts AppRegistrationService, which reports to the shared listener. An indication switch
     * sends the stored patientData and asks for a support call whenever callTime is not null, the
     * "later" choice included. Otherwise a drug switch registration starts, flagged with
     * isFromDrugSwitch.
     */
    public void continueRegistration() {
        LoadingDialogHelper.show(context, "");
        AppRegistrationService service = new AppRegistrationService(context, false, 2);
        service.setListener(listener);
        if (userSwitchedIndication) {
            boolean wantsSupportCall = callTime != null;
            service.startUserSwitchRegistration(wantsSupportCall, true, patientData);
        } else {
            service.startDrugSwitchRegistration(isFromDrugSwitch);
        }
    }

    /**
     * With a network, shows a loader only while the fragment is attached, then posts
     * startInsuranceFlow to run 1000 ms later; offline, nothing starts. The no-argument Handler
     * binds to the calling thread's Looper, so this must run on a Looper thread, as it does when
     * posted from resetRegistrationState.
     */
    public void navigateAfterDelay() {
        if (fragment != null && fragment.getActivity() != null && NetworkUtils.isNetworkAvailable(context)) {
            LoadingDialogHelper.show(fragment.requireActivity(), "");
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            Handler handler = new Handler();
            handler.postDelayed(this::startInsuranceFlow, 1000);
        }
    }

    /**
     * Sends the current auth token to the RefreshToken endpoint; the response arrives at the
     * shared listener.
     */
    public void refreshAuthToken() {
        String encToken = AuditRequestBuilder.getAuthToken();
        LegacyToken refreshToken = new LegacyToken();
        refreshToken.setToken(encToken);
        BrandApiCall brandApiCall = new BrandApiCall();
        BrandRequest brandRequest = new BrandRequest(1, BrandApiUrls.getBaseUrl() + "api/Authorization/RefreshToken", refreshToken, LegacyToken.class, String.class, listener, null, 1, 2, false, brandApiCall, context, true);
        brandApiCall.sendRequest(brandRequest, "api/Authorization/RefreshToken", context);
    }

    /**
     * Sends a profile update with the product id, whether patientData has a fill date, a next
     * refill date and the external drug-switch flag. Offline, only the error dialog is shown.
     */
    public void submitRegistration() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            String nextRefillDate;

            // For a patient on treatment, the refill date is the calculated preference date, also
            // saved in session settings, but only for the listed medication and NDC codes. Any
            // other code, or no session settings, sends an empty string. For example, code 10717
            // with an NDC different from the Infusion 1 id sends an empty string. A patient not on
            // treatment sends today's date.
            if (PatientStatusUtils.isOnTreatment()) {
                String medicationCode = null, ndcCode = null;

                if (SessionAccess.hasSessionSettings()) {
                    medicationCode = SessionAccess.getSessionSettings().getMedicationCode();
                    ndcCode = SessionAccess.getSessionSettings().getNdcCode();
                }

                String infusion1Id = ConfigRepository.getTreatmentSetupLabel("Infusion 1");
                if (medicationCode != null && ((medicationCode.equalsIgnoreCase("10717")
                        && infusion1Id.equalsIgnoreCase(ndcCode)) || medicationCode.equalsIgnoreCase("10718"))) {
                    long refillDateMillis = DoseCycleCalculator.getPreferenceDateMillis();
                    nextRefillDate = AppUtils.formatDate(new Date(refillDateMillis), "MM/dd/yyyy");
                    // Reached only when medicationCode was read, so session settings exist here.
                    SessionAccess.getSessionSettings().setNextRefillDate(nextRefillDate);
                } else {
                    nextRefillDate = "";
                }
            } else {
                nextRefillDate = AppUtils.formatDate(new Date(), "MM/dd/yyyy");
            }
            LoadingDialogHelper.show(context, "");
            UpdateProfileService service = new UpdateProfileService(context, false);
            service.setListener(listener);
            service.updateProfileAsync(ConfigRepository.getRisaProductId(), DiagnosisFragment.patientData != null && DiagnosisFragment.patientData.getFillDate() != null, nextRefillDate, EncryptedPrefsManager.getInstance().getBoolean("PREF_IS_EXTERNAL_DRUG_SWITCH", false));
        } else {
            fragment.showErrorDialog();
        }
    }

    // Tries each date format the server may send, in turn; 0 if none matches.
    long parseTimestamp(String date) {
        // Each failed attempt is logged before the next format is tried. The Z pattern takes
        // offsets such as +0000. The second format allows a space before the offset, and the third
        // a space-separated time with milliseconds.
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            return AppUtils.dateToMillis(inputFormat.parse(date));
        } catch (ParseException e) {
            Logger.log(e.getMessage());
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
                return AppUtils.dateToMillis(inputFormat.parse(date));
            } catch (ParseException e1) {
                Logger.log(e1.getMessage());
                try {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
                    return AppUtils.dateToMillis(inputFormat.parse(date));
                } catch (ParseException e2) {
                    Logger.log(e2.getMessage());
                    return 0;
                }
            }
        }
    }

    /**
     * Prepares the local tables for a fresh server merge. It first takes a snapshot of every log
     * in consumptionLogs, then deletes the logs whose Delete_Sync_Status is not 1 and SyncStatus
     * is not 0, and calls deleteWhere on the GarnoVio table. Site cells whose text equals one of
     * those logs' server ids are deleted by that id. If no log passes the filter, deleteWhere is
     * called on the whole site cell table instead. Logs with SyncStatus 0 or Delete_Sync_Status 1
     * stay.
     */
    public void clearSyncedLogs() {
        MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        consumptionLogs = (ArrayList<MedicationConsumptionLogData>) medicationConsumptionLogAccess.selectAll("InjectedDate");
        ArrayList<MedicationConsumptionLogData> syncedConsumptionLogs = (ArrayList<MedicationConsumptionLogData>) medicationConsumptionLogAccess.selectWhere("Delete_Sync_Status != 1 AND SyncStatus != 0", "InjectedDate");
        InjectionSiteCellDao injectionSiteCellDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
        ArrayList<ReminderEntry> injectionSiteCellData = (ArrayList<ReminderEntry>) injectionSiteCellDao.selectAll("");
        if (syncedConsumptionLogs != null && !syncedConsumptionLogs.isEmpty()) {
            for (ReminderEntry reminderEntry : injectionSiteCellData) {
                for (MedicationConsumptionLogData medicationConsumptionLogData : syncedConsumptionLogs) {
                    // Ignores case, the same as the matching in saveConsumptionLogs.
                    if (medicationConsumptionLogData.getConsumptionLogServerId().equalsIgnoreCase(reminderEntry.getText())) {
                        injectionSiteCellDao.deleteWhere("ConsumptionLogServerId = ?", new String[]{reminderEntry.getText()});
                    }
                }
            }
        } else {
            injectionSiteCellDao.deleteWhere("");
        }
        medicationConsumptionLogAccess.deleteWhere("Delete_Sync_Status != 1 AND SyncStatus != 0");
        new GarnoVioDao(DatabaseManager.getInstance().acquire()).deleteWhere("");
    }

    /**
     * Acts on the loading-dose table, not the consumption logs.
     */
    public void clearConsumptionLogs() {
        new LoadingDoseAccess(DatabaseManager.getInstance().acquire()).deleteWhere("");
    }

    /**
     * Clears reminder rows and reminder messages, cancels scheduled reminders, alarm 349 and the
     * reminders scheduled by the upadac ReminderScheduler.
     */
    public void clearAllLocalData() {
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).deleteWhere("");
        new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire()).deleteWhere("");
        ReminderScheduler.cancelAllReminders(AppController.getInstance());
        ReminderScheduler.cancelAlarm(AppController.getInstance(), 349);
        com.dorviza.upadac.utils.ReminderScheduler.cancelAll(AppController.getInstance());
    }

    public void clearRegistrationTables() {
        new PatientOrderDao(DatabaseManager.getInstance().acquire()).deleteWhere("");
        new PatientSubscriptionDao(DatabaseManager.getInstance().acquire()).deleteWhere("");
        new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire()).deleteWhere("");
        new SavingsCardDao(DatabaseManager.getInstance().acquire()).deleteWhere("");
    }

    /**
     * Saves on a single background thread, then resets on the main thread. shutdown lets the
     * queued task finish but refuses new ones, so each call needs its own executor. Notification
     * 100 and the timer are cancelled right away on the caller's thread, before the save has
     * finished.
     */
    public void saveConsumptionLogsAsync(MedicationConsumptionSummary consumptionLogBase) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> saveThenReset(consumptionLogBase, handler));
        executor.shutdown();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(100);
        BaseTimerFragment.cancelTimer();
    }

    /**
     * Starts a consumption fetch whose result goes to the shared listener; it shows no dialog
     * itself.
     */
    public void showSwitchDialog() {
        MedicationFetchService service = new MedicationFetchService(context, false);
        service.setListener(listener);
        service.fetchConsumption();

    }

    /**
     * Relaunches the main activity with both switch extras false and CLEAR_TOP. finishAffinity
     * then finishes the current task's activities, so the new one starts without the old stack. It
     * does nothing without a fragment.
     */
    public void restartMainActivity() {

        if (fragment != null) {
            Intent intent = new Intent(fragment.getContext(), RisaMainActivity.class);
            intent.putExtra("FROM_DRUG_SWITCH", false);
            intent.putExtra("CANCEL_FROM_SWITCH", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
            fragment.requireActivity().finishAffinity();
        }
    }

    /**
     * Pops back to the profile screen, pops one more entry if any remain, shows the reagentTrack
     * view and opens a new HomeFragment. An IllegalStateException, such as requireActivity on a
     * detached fragment, is logged and the remaining steps are skipped.
     */
    public void showProfileScreen() {
        if (fragment != null) {
            navigateToFragment(ProfileFragment.class.getName());

        }
        try {
            if (fragment != null && fragment.requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
            }
            fragment.requireActivity().findViewById(R.id.reagentTrack).setVisibility(View.VISIBLE);
            fragment.showFragment2(HomeFragment.newInstance(), true);
        } catch (IllegalStateException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Picks the registration path from the flags set earlier. A drug switch that succeeded saves
     * the call choice and continues registration, while one that did not submits a profile update
     * instead. An indication switch saves the client only when a call time is set, writes local
     * therapy data, then continues. Any other case saves the client and continues. Offline, only
     * the error dialog is shown.
     */
    public void startRegistrationFlow(boolean navigatedFromCD) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            LoadingDialogHelper.show(context, "");
            if (isFromDrugSwitch) {
                if (drugSwitchSuccess) {
                    saveClient();
                    continueRegistration();
                } else {
                    submitRegistration();
                }
            } else if (userSwitchedIndication) {
                if (callTime != null) {
                    saveClient();
                }
                // When navigatedFromCD is true, patient therapy, doses and reminder are all
                // written. Otherwise doses and reminder are written only when switch data exists,
                // and the patient's medication code is cleared in the database.
                if (navigatedFromCD) {
                    savePatientTherapy();
                    markLoadingDosesSynced();
                    saveLoadingDoses();
                    saveCurrentProfile();
                } else {
                    if (DiagnosisFragment.drugSwitchData != null) {
                        markLoadingDosesSynced();
                        saveLoadingDoses();
                        saveCurrentProfile();
                    }
                    if (ViewState.getInstance().getAppSession() == null) {
                        PatientDao.loadPatient();
                    }
                    PrescriptionDetails appSession = ViewState.getInstance().getAppSession();
                    appSession.setMedicationCode(null);
                    PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
                    patientDao.updateEntity(appSession, "HLinkPatientId = ?", new String[]{String.valueOf(appSession.getDrugName())});
                }
                continueRegistration();
            } else {
                saveClient();
                continueRegistration();
            }


        } else {
            fragment.showErrorDialog();
        }

    }
}
