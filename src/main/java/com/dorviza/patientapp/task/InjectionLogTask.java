/*
 * Several constructors fill shared fields that one of two inner runners reads on a worker thread.
 * The insert path uses the time, channel, dose date, lot expiry, drug type, dose type and device
 * id fields. The update path takes its values from the InjectionLogData given to the constructor
 * that accepts one. Each runner collects selected cells on the calling thread, from the avatar
 * view when there is one, otherwise as a single site id when the patient is on treatment. The
 * worker writes the log and its cell rows, then the main thread dismisses the dialog, calls the
 * listener and starts an upload or an offline sync.
 */
package com.dorviza.patientapp.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.medication.sync.EvveZaUploadService;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.InjectionLogData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.InjectionReminderManager;
import com.dorviza.patientapp.service.OfflineSyncManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.utils.PatientStatusUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stores a medication consumption log together with its injection site cells. startInjectionSave
 * inserts a new row; startInfusionSave rewrites an existing row from evveZa. Each save runs
 * on its own background thread and reports back on the main thread.
 */
public class InjectionLogTask {

    private final Context context;
    private final AvatarImageView avatarView;
    private final InjectionSiteSavedListener siteListener;
    private final InjectionReminderManager siteManager;

    /**
     * A nonzero value marks a missed dose. saveInjectionLog then replaces injectionTime with this
     * value rounded by AppUtils.roundToQuarterHour.
     */
    private long missedDateTime;

    private final int logChannelId;
    private final long doseDate;
    /**
     * Every constructor sets both injectionSite and injectionSide to "". As a result, inserted
     * rows always get an empty lot number and product expiry.
     */
    private final String injectionSite;
    private final String injectionSide;
    private final String lotExpiry; // JSON string

    /**
     * Holds the row built by the current save. It is replaced on each save and written from the
     * worker thread.
     */
    private MedicationConsumptionLogData consumptionLog;
    private InjectionLogData evveZa;
    /**
     * Defaults to 0; only the constructor with a doseType parameter changes it.
     */
    private int doseType = 0;
    /**
     * This value is reported to the listener and passed to recordInjection. For the constructors
     * without a view, it starts equal to doseDate.
     */
    private long injectionTime;
    private final int drugType;
    /**
     * Used as the single cell when there is no avatar view and the patient is on treatment. It
     * stays 0 unless setInfusionId is called.
     */
    private int infusionId;
    /**
     * Stays "" unless the constructor taking deviceId sets it. It is stored as the injection
     * device id of inserted rows.
     */
    private  String deviceId = "";


    /**
     * Holds the id returned by the insert in saveInjectionLog. The update path never assigns it,
     * so that path reports 0 unless an insert already ran on the same instance.
     */
    private long savedLogId = 0;

    /**
     * Called on the main thread after the loading dialog is dismissed and before the upload or
     * sync starts.
     */
    public interface InjectionSiteSavedListener {
        void onInjectionSiteSaved(final long injectionTime, final long savedLogId);
    }



    /**
     * A missedInjection of 0 means injectionTime is saved as given, and deviceId stays "".
     * targetView must not be null. If it holds no avatar_image view, avatarView becomes null and
     * the runners take their no-view branch.
     */
    public InjectionLogTask(Context context,
                             AvatarImageView targetView,
                             long missedInjection,
                             InjectionSiteSavedListener injectionSiteSavedListener,
                             int channelID,
                             long doseDate,
                             String lotExpiry,
                             long injectionTime,
                             int drugType) {
        this.context = context;
        this.missedDateTime = missedInjection;
        this.avatarView = targetView.findViewById(R.id.avatar_image);
        this.siteListener = injectionSiteSavedListener;
        this.siteManager = new InjectionReminderManager();
        this.logChannelId = channelID;
        this.doseDate = doseDate;
        this.injectionSite = "";
        this.injectionSide = "";
        this.lotExpiry = lotExpiry;
        this.injectionTime = injectionTime;
        this.drugType = drugType;

    }


    /**
     * Reads the value from encrypted preferences, returning 0 when the key is absent.
     */
    private static int getLastUnlockedRewardId() {
        return EncryptedPrefsManager.getInstance().getInt("LAST_UNLOCKED_REWARD_ID", 0);
    }
    /**
     * Compared against 1 in applyRewardId; returns 0 when the key is absent.
     */
    private int getGalleryShownFlag() {
        return EncryptedPrefsManager.getInstance().getInt("TAG_GALLERY_SHOWN", 0);
    }
    /**
     * Builds and inserts a new row. The created year is the calendar year of the final injection
     * time in the device's default time zone. Example: with a nonzero missedDateTime, that value
     * rounded to the quarter hour becomes both the injected date and the basis for the year.
     */
    private void saveInjectionLog(List<Integer> selectedCells) {
        String patientId = ViewState.getInstance().getAppSession().getDrugName();
        Calendar calendar = Calendar.getInstance();

        consumptionLog = new MedicationConsumptionLogData();
        consumptionLog.setPatientId(patientId);

        // There are no braces, so only the next assignment depends on this check.
        if(this.missedDateTime!=0)
        injectionTime = AppUtils.roundToQuarterHour(missedDateTime);
        consumptionLog.setInjectedDate(injectionTime);
        calendar.setTimeInMillis(injectionTime);

        consumptionLog.setInsertTrackChangesStatus(1);
        consumptionLog.setConsumptionLogServerId("");
        consumptionLog.setInjectionDeviceId(deviceId);

        // The primary indication id is set only when the login drug is RISA, in any letter case,
        // and the patient is not on treatment. The value used is the session's days supply.
        if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            if (!PatientStatusUtils.isOnTreatment()) {
                consumptionLog.setPrimaryIndicationId(String.valueOf(ViewState.getInstance().getAppSession().getDaysSupply()));
            }
        }
        consumptionLog.setCreatedYear(calendar.get(Calendar.YEAR));
        consumptionLog.setActualMedicationDate(doseDate);
        consumptionLog.setInjectionLogChannelId(logChannelId);
        consumptionLog.setLotNumber(injectionSite);
        consumptionLog.setProductExpiry(injectionSide);
        consumptionLog.setLotExpiryJson(lotExpiry); // Save the JSON string here
        consumptionLog.setDrugType(drugType);
        consumptionLog.setDoseType(doseType);
        applyRewardId(consumptionLog);

        // Frequency comes from the in-memory tracker when there is one. Otherwise it comes from
        // the first reminder row, but only when that value is greater than zero. With no rows, or
        // a value of 0 or less, the frequency keeps its default.
        final MedicationReminderData tracker = ViewState.getInstance().getTracker();
        if (tracker != null) {
            final int freq = tracker.getFrequency();
            consumptionLog.setSelectedFrequency(freq);
        } else {
            MedicationReminderDao trackerAccess = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
            // The cast requires selectAll to return an ArrayList; any other List type throws
            // ClassCastException.
            final ArrayList<MedicationReminderData> trackerList = (ArrayList<MedicationReminderData>) trackerAccess.selectAll("");
            if ( (trackerList != null) && (!trackerList.isEmpty()) ) {
                int value = trackerList.get(0).getFrequency();
                if (value > 0) {
                    consumptionLog.setSelectedFrequency(value);
                }
            }

        }
        // These are the flag values the row is stored with: pending insert, no update, unsynced.
        consumptionLog.setInsertTrackChangesStatus(1);
        consumptionLog.setUpdateTrackChangesStatus(0);
        consumptionLog.setSyncStatus(0);

        BaseDao<MedicationConsumptionLogData> consumptionLogDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        // Replace any existing row for this log id
        consumptionLogDao.deleteWhere("MedicationConsumptionLogId = " + consumptionLog.getConsumptionLogId(), new String[0]);
        // The id returned by the insert is copied back into the object, narrowed to int, so the
        // cell rows and the listener use it.
        savedLogId = consumptionLogDao.insertEntity(consumptionLog);
        consumptionLog.setConsumptionLogId((int) savedLogId);

        BaseDao<ReminderEntry> injectionSiteCellDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
        // Deletes any cells already keyed by the new id before the selection is inserted, so none
        // are left attached to it.
        injectionSiteCellDao.deleteWhere("MedicationConsumptionLogId = " + consumptionLog.getConsumptionLogId(), new String[0]);
        // A null or empty selection saves the log with no cell rows.
        if (selectedCells != null) {
            for (int index = 0; index < selectedCells.size(); index++) {
                ReminderEntry record = new ReminderEntry();
                // Each cell row holds the new log id narrowed to int, the selected value, and
                // empty text. Example: selection [5] saved as id 40 gives one row (40, 5, "").
                record.setSequence((int) savedLogId);
                record.setDayNumber(selectedCells.get(index));
                record.setText("");
                injectionSiteCellDao.insertEntity(record);
            }
        }
    }

    /**
     * A gallery flag of 1 stores -1 as the claim image id; any other flag stores the last unlocked
     * reward id, or 0 when that key is absent. Example: flag 0 with reward id 3 stores 3.
     */
    private void applyRewardId(MedicationConsumptionLogData medicationConsumptionLogData) {
        if (getGalleryShownFlag() == 1) {
            medicationConsumptionLogData.setClaimImageId(-1);
        } else {
            medicationConsumptionLogData.setClaimImageId(getLastUnlockedRewardId());
        }
    }

    /**
     * Rewrites the row keyed by evveZa.getTypeCode(), copying values across differently
     * named getters. Example: getTypeCode becomes the log id, getClaimImageId the created year,
     * getFrequency the site id. Requires the constructor that sets evveZa, and a non-null
     * selectedCells.
     */
    private void saveFromConsumptionLog(List<Integer> selectedCells) {
        String patientId = ViewState.getInstance().getAppSession().getDrugName();
        this.consumptionLog = new MedicationConsumptionLogData();
        consumptionLog.setConsumptionLogId(evveZa.getTypeCode());
        consumptionLog.setCreatedYear(evveZa.getClaimImageId());

        consumptionLog.setInjectedDate(evveZa.getLastDoseDate());
        consumptionLog.setInjectionSiteId(evveZa.getFrequency());
        consumptionLog.setSelectedFrequency(evveZa.getSyncStatus());
        consumptionLog.setActualMedicationDate(evveZa.getStartDate());
        consumptionLog.setInjectionLogChannelId(evveZa.getReminderTimings());
        consumptionLog.setLotNumber(evveZa.getMedicationText());
        consumptionLog.setProductExpiry(evveZa.getMessageText());
        consumptionLog.setLotExpiryJson(evveZa.getNotes()); // Save the JSON string here
        applyRewardId(consumptionLog);

        consumptionLog.setPatientId(patientId);

        // The flags set here and just below are overwritten by the server id check further down.
        // Only that check decides the stored values.
        consumptionLog.setInsertTrackChangesStatus(1);
        consumptionLog.setUpdateTrackChangesStatus(0);

        // The server id column is written empty even when evveZa carries a server id; only the
        // flags depend on that id.
        consumptionLog.setConsumptionLogServerId("");
        consumptionLog.setModifiedDate(System.currentTimeMillis());

        consumptionLog.setInsertTrackChangesStatus(0);
        consumptionLog.setUpdateTrackChangesStatus(1);

        // A null or empty server id keeps the row marked as an insert (insert 1, update 0).
        // Otherwise it is marked as an update (insert 0, update 1).
        if (evveZa.getServerId() == null || evveZa.getServerId().isEmpty()) {
            consumptionLog.setInsertTrackChangesStatus(1);
            consumptionLog.setUpdateTrackChangesStatus(0);
        } else {
            consumptionLog.setUpdateTrackChangesStatus(1);
            consumptionLog.setInsertTrackChangesStatus(0);
        }

        BaseDao<MedicationConsumptionLogData> consumptionLogDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        // Keyed by evveZa.getTypeCode(), the same value set as the row's log id above. If no row
        // has that id, nothing is changed.
        consumptionLogDao.updateEntity(consumptionLog, "MedicationConsumptionLogId = " + evveZa.getTypeCode(), new String[0]);

        BaseDao<ReminderEntry> medicReminderCellDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
        // Old cells are removed before the new selection is written, so the log ends with exactly
        // the current cells.
        medicReminderCellDao.deleteWhere("MedicationConsumptionLogId = " + evveZa.getTypeCode(), new String[0]);

        BaseDao<ReminderEntry> injectionSiteCellDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
        // Each cell row carries the log id from evveZa and empty text.
        for (int index = 0; index < selectedCells.size(); index++) {
            ReminderEntry record = new ReminderEntry();
            record.setSequence(consumptionLog.getConsumptionLogId());
            record.setDayNumber(selectedCells.get(index));
            record.setText("");
            injectionSiteCellDao.insertEntity(record);
        }
    }

    /**
     * Returns 0 unless setInfusionId was called first.
     */
    public int getInfusionId() {
        return infusionId;
    }

    /**
     * Takes all its values from constructor fields and works without an InjectionLogData.
     */
    public void startInjectionSave() {
        new InjectionLogTask.InjectionLogSaveRunner().execute();
    }

    /**
     * Must be called before startInjectionSave to take effect, because execute reads the id on the
     * calling thread.
     */
    public void setInfusionId(int infusionId) {
        this.infusionId = infusionId;
    }

    /**
     * Relies on evveZa, so it needs the constructor that takes an InjectionLogData.
     */
    public void startInfusionSave() {
        new InjectionLogTask.InfusionLogSaveRunner().execute();
    }

    /**
     * Encapsulates the full injection save flow on a single background thread,
     * keeping all DB reads/writes off the main thread.
     */
    private class InjectionLogSaveRunner {

        /**
         * Starts empty so the no-view branch can add a single id. It is replaced by the view's
         * list when there is a view.
         */
        List<Integer> selectedCells = new ArrayList<>();

        /**
         * recordInjection runs only when neither PREF_IS_UPADAC nor PREF_IS_RISA is true; each
         * defaults to false. finishSave is posted only after both steps, so the listener sees the
         * assigned savedLogId and the final injection time.
         */
        private void saveInBackground( Handler handler) {
            // All DB work runs here — off the calling thread.
            saveInjectionLog(selectedCells);
            if (!EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", Boolean.FALSE)
                    && !EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", Boolean.FALSE)) {
                siteManager.recordInjection(injectionTime);
            }
            handler.post(this::finishSave);
        }

        /**
         * The listener runs before the upload service is started.
         */
        private void finishSave() {
            LoadingDialogHelper.dismiss();
            if (siteListener != null) {
                siteListener.onInjectionSiteSaved(injectionTime, savedLogId);
            }
            EvveZaUploadService evveZaUploadService=new EvveZaUploadService(context,true);
            evveZaUploadService.startUpload();
        }

        /**
         * Without a view and with the patient off treatment, the list stays empty and the log is
         * saved with no cells. Each call creates a new executor and shuts it down once the task is
         * queued.
         */
        public void execute(){
            if (avatarView!=null){
                selectedCells = avatarView.getInjectionCellSelectedList();
            }else {
                if (PatientStatusUtils.isOnTreatment()){
                    selectedCells.add(getInfusionId());
                }
            }
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> saveInBackground(handler));
            executor.shutdown();
        }
    }

    /**
     * Runs the update of an existing consumption log on a single background thread,
     * keeping all DB reads/writes off the main thread.
     */
    private class InfusionLogSaveRunner {

        /**
         * Starts empty for the no-view branch and is replaced by the view's list when there is a
         * view.
         */
        List<Integer> selectedCells = new ArrayList<>();

        /**
         * Unlike the insert runner, this path makes no recordInjection call.
         */
        private void saveInBackground(Handler handler) {
            // All DB work runs here — off the calling thread.
            saveFromConsumptionLog(selectedCells);
            handler.post(this::finishSave);
        }

        /**
         * Starts an offline sync instead of the upload service used by the insert runner.
         */
        private void finishSave() {
            LoadingDialogHelper.dismiss();
            if (siteListener != null) {
                siteListener.onInjectionSiteSaved(injectionTime, savedLogId);
            }
            OfflineSyncManager offlineSyncManager = new OfflineSyncManager(context);
            offlineSyncManager.startSyncAsync();

        }

        public void execute(){
            if (avatarView!=null){
                selectedCells = avatarView.getInjectionCellSelectedList();
            }else {
                if (PatientStatusUtils.isOnTreatment()){
                    // In this branch the single cell comes from
                    // ConfigRepository.getFourthFromEndSiteId(), not from infusionId.
                    selectedCells.add(ConfigRepository.getFourthFromEndSiteId());
                }
            }
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> saveInBackground(handler));
            executor.shutdown();
        }
    }

    /**
     * Works like the first constructor but also stores deviceId on inserted rows.
     */
    public InjectionLogTask(Context context,
                             AvatarImageView targetView,
                             long missedInjection,
                             InjectionSiteSavedListener injectionSiteSavedListener,
                             int channelID,
                             long doseDate,
                             String lotExpiry,
                             long injectionTime,
                             int drugType, String deviceId) {
        this.context = context;
        this.missedDateTime = missedInjection;
        this.avatarView = targetView.findViewById(R.id.avatar_image);
        this.siteListener = injectionSiteSavedListener;
        this.siteManager = new InjectionReminderManager();
        this.logChannelId = channelID;
        this.doseDate = doseDate;
        this.deviceId = deviceId;
        this.injectionSite = "";
        this.injectionSide = "";
        this.lotExpiry = lotExpiry;
        this.injectionTime = injectionTime;
        this.drugType = drugType;

    }

        /**
         * The only constructor that sets evveZa. Channel id and dose date are read from it.
         * missedDateTime and injectionTime stay 0, so the listener receives 0 for the time.
         */
        public InjectionLogTask(Context context,
                                 AvatarImageView avatarView,
                                 InjectionLogData medicationConsumptionLogData,
                                 InjectionSiteSavedListener injectionSiteSavedListener,
                                 String lotExpiry,
                                 int drugType) {
            this.context = context;
            this.avatarView = avatarView.findViewById(R.id.avatar_image);
            this.evveZa = medicationConsumptionLogData;

            this.siteManager = new InjectionReminderManager();
            this.siteListener = injectionSiteSavedListener;
            // evveZa must not be null, because its channel id and start date are read here.
            this.logChannelId = evveZa.getReminderTimings();
            this.doseDate = evveZa.getStartDate();
            this.injectionSite = "";
            this.injectionSide = "";
            this.lotExpiry = lotExpiry;
            this.drugType = drugType;



        }
    /**
     * Used for saves without an avatar view. missedDateTime is 0, so injectionTime stays equal to
     * doseDate, lot expiry is empty, and the cells follow the on-treatment rule in execute.
     */
    public InjectionLogTask(Context context,
                            InjectionSiteSavedListener injectionSiteSavedListener,
                            int channelID,
                            long doseDate,
                            int drugType ) {
        this.context = context;
        this.missedDateTime = 0;

        this.avatarView = null;
        this.siteListener = injectionSiteSavedListener;
        this.siteManager = new InjectionReminderManager();
        this.logChannelId = channelID;
        this.doseDate = doseDate;
        this.injectionSite = "";
        this.injectionSide = "";
        this.lotExpiry = "";
        this.injectionTime=doseDate;

        this.drugType = drugType;
    }
    /**
     * Works like the previous constructor but also sets doseType, which is stored on the inserted
     * row.
     */
    public InjectionLogTask(Context context,

                            InjectionSiteSavedListener injectionSiteSavedListener,
                            int channelID,
                            long doseDate,
                            int drugType ,
                            int doseType) {
        this.context = context;
        this.missedDateTime = 0;
        this.doseType = doseType;
        this.avatarView = null;
        this.siteListener = injectionSiteSavedListener;
        this.siteManager = new InjectionReminderManager();
        this.logChannelId = channelID;
        this.doseDate = doseDate;
        this.injectionSite = "";
        this.injectionSide = "";
        this.lotExpiry = "";
        this.injectionTime=doseDate;

        this.drugType = drugType;
    }
}
