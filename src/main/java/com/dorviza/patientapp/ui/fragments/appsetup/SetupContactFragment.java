/*
 * Handles the last setup step, where the user picks a preferred contact time (or skips it) and the
 * app then saves reminder data, registers the profile and opens the home screen. A tap on confirm
 * or skip saves the choice and either starts a background reminder save directly or, for a drug
 * switch, first sends a profile update and a token refresh. Each server reply comes back through
 * onSuccess, which chooses the next request by service name. The flow ends with a success dialog
 * that leads to launchHome. State is shared through the static profile fields on
 * RegistrationStep3Fragment and through the ViewState, TherapyState and EncryptedPrefsManager
 * singletons.
 */
package com.dorviza.patientapp.ui.fragments.appsetup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import audit.AuditRequestBuilder;
import app.util3.Logger;
import app.model.error.ErrorDetail;
import app.medication.sync.MedicationFetchService;
import evveza.ConsumptionLogEntry;
import evveza.InjectionSiteDetail;
import evveza.MedicationConsumptionSummary;
import app.service.UpdateProfileService;
import app.store.TherapyState;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.token.LegacyToken;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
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
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.SizedAlertDialogFactory;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.HumiraAmbassadorBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.AuthTokenStore;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationStep3Fragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Acts as its own click listener and as the BrandResponseListener for every request it starts, so
 * all server replies come back to onSuccess or onError on this instance.
 */
public class SetupContactFragment extends BaseFragment implements View.OnClickListener, BrandResponseListener {

    private HumiraAmbassadorBinding binding;
    /**
     * Read from the arguments in initViews on each view creation. It decides whether a confirm or
     * skip tap goes through the profile update and token refresh chain or straight to the
     * background save.
     */
    private boolean fromDrugSwitch = false;
    /**
     * Set once the token refresh succeeds. A later confirm or skip tap then goes straight to
     * finishSetupSync instead of repeating the profile update and refresh.
     */
    private boolean tokenRefreshed = false;
    /**
     * A snapshot of all consumption logs taken by clearSyncedConsumptionData before it deletes
     * rows. insertConsumptionLog iterates it to copy lot data, so clearSyncedConsumptionData must
     * have run before any server log is inserted.
     */
    private ArrayList<MedicationConsumptionLogData> consumptionLogs;

    /**
     * Runs the reminder-message upsert off the main thread, using the reminder messages held by
     * the static user profile from the earlier registration step.
     */
    private class ReminderSaver {
        private void saveReminder() {
            saveReminderMessage(SetupContactFragment.this, RegistrationStep3Fragment.userProfile.getReminderMessages());
        }

        /**
         * Shows the loading dialog, then runs saveReminder on a new single-thread executor. The
         * upsert therefore runs alongside the background save started just before it in
         * finishSetupSync, with no fixed order between the two.
         */
        public void start() {
            LoadingDialogHelper.show(getContext(), "");
            Executors.newSingleThreadExecutor().execute(this::saveReminder);
        }
    }

    /**
     * A static bridge that lets the inner ReminderSaver call the private upsertReminderMessage on
     * a given fragment instance.
     */
    static void saveReminderMessage(SetupContactFragment setupContactFragment, RisaReminderMessagesData data) {
        setupContactFragment.upsertReminderMessage(data);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because initViews, the click handlers and the dialogs all
        // read its views later.
        binding = DataBindingUtil.inflate(inflater, R.layout.humira_fragment_ambassador_setup, container, false);
        updateProgressIndicator(binding.getRoot(), "7");
        initViews();
        return binding.getRoot();
    }

    /**
     * Starts the registration request once the reminder row is saved. Its reply arrives in
     * onSuccess under the AppRegistration service name, where the drug-switch flag decides between
     * fetching consumption logs and showing success.
     */
    private void startCreateProfile() {
        LoadingDialogHelper.show(getContext(), "");
        AppRegistrationService appRegistrationService = new AppRegistrationService(getContext(), false, 1);
        appRegistrationService.setListener(this);
        appRegistrationService.startDrugSwitchRegistration(fromDrugSwitch);
    }

    /**
     * Sends the current auth token from AuditRequestBuilder to the refresh endpoint. The reply
     * comes back to onSuccess, which stores the new token only on success.
     */
    private void requestTokenRefresh() {
        LegacyToken tokenDetail = new LegacyToken();
        tokenDetail.setToken(AuditRequestBuilder.getAuthToken());
        BrandApiCall brandApiCall = new BrandApiCall();
        // The same path string is appended to the base URL and also passed as the service name, so
        // onSuccess can recognise the reply by that substring.
        BrandRequest<LegacyToken, String> brandRequest = new BrandRequest<>(1, BrandApiUrls.getBaseUrl() + "api/Authorization/RefreshToken", tokenDetail, LegacyToken.class, String.class, this, null, 1, 2, false, brandApiCall, getContext(), true);
        brandApiCall.sendRequest(brandRequest, "api/Authorization/RefreshToken", getContext());
    }

    /**
     * Despite its name, this shows no date picker. When online, it formats the stored registration
     * time as MM/dd/yyyy and sends a profile update; offline, it only shows the error dialog.
     */
    private void showDrugSwitchDateDialog() {
        if (NetworkUtils.isConnected(getActivity())) {
            long registrationMilis = RegistrationStep3Fragment.analyticsUser.getRegistrationDate();
            String registrationDate = AppUtils.formatDate(new Date(registrationMilis), "MM/dd/yyyy");
            LoadingDialogHelper.show(getContext(), "");
            UpdateProfileService updateProfileService = new UpdateProfileService(getContext(), false);
            updateProfileService.setListener(this);
            // The second argument is true when the analytics user has a previous drug id. The last
            // argument is the stored external drug-switch preference, which defaults to false when
            // it is unset.
            updateProfileService.updateProfileAsync(ConfigRepository.getHumiraProductId(), RegistrationStep3Fragment.analyticsUser.getPreviousDrugId() != null, registrationDate, EncryptedPrefsManager.getInstance().getBoolean("PREF_IS_EXTERNAL_DRUG_SWITCH", false));
        } else {
            showErrorDialog();
        }
    }

    /**
     * Clears locally stored consumption data before server logs are merged back in. It also fills
     * the consumptionLogs snapshot that insertConsumptionLog later reads for lot data.
     */
    private void clearSyncedConsumptionData() {
        BaseDao<MedicationConsumptionLogData> consumptionLogDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        // All logs are read before anything is deleted, so the snapshot still holds lot numbers
        // and expiries for rows that the delete below removes.
        consumptionLogs = (ArrayList<MedicationConsumptionLogData>) consumptionLogDao.selectAll("InjectedDate");
        // The same filter is used for the delete after the loop. The rows matched here are exactly
        // the ones whose injection-site cells are removed, keyed by server id.
        ArrayList<MedicationConsumptionLogData> syncedLogs = (ArrayList<MedicationConsumptionLogData>) consumptionLogDao.selectWhere("Delete_Sync_Status != 1 AND SyncStatus != 0", "InjectedDate");
        BaseDao<ReminderEntry> injectionSiteDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
        ArrayList<ReminderEntry> cells = (ArrayList<ReminderEntry>) injectionSiteDao.selectAll("");
        // With no local logs at all nothing is worth keeping, so every injection-site cell is removed.
        // Otherwise a cell is deleted only when its server log id matches a dropped log, compared
        // without regard to case.
        if (consumptionLogs == null || consumptionLogs.isEmpty()) {
            injectionSiteDao.deleteWhere("", new String[0]);
        } else if (syncedLogs != null) {
            Iterator<ReminderEntry> cellIterator = cells.iterator();
            while (cellIterator.hasNext()) {
                ReminderEntry cell = cellIterator.next();
                Iterator<MedicationConsumptionLogData> logIterator = syncedLogs.iterator();
                while (logIterator.hasNext()) {
                    MedicationConsumptionLogData consumptionLogData = logIterator.next();
                    if (consumptionLogData.getConsumptionLogServerId().equalsIgnoreCase(cell.getText())) {
                        injectionSiteDao.deleteWhere("ConsumptionLogServerId = ?", new String[]{cell.getText()});
                    }
                }
            }
        }
        // Rows that insertConsumptionLog writes (delete status 0, sync status 1) match this
        // filter, so a later call clears them again.
        consumptionLogDao.deleteWhere("Delete_Sync_Status != 1 AND SyncStatus != 0", new String[0]);
        // The GarnoVioDao table is emptied completely, with no filter.
        new GarnoVioDao(DatabaseManager.getInstance().acquire()).delete("", new String[0]);
    }

    /**
     * Empties the whole loading-dose table. The token-refresh branch of onSuccess refills it
     * afterwards from the static loading-dose list.
     */
    private void clearPendingLoadingDoses() {
        new LoadingDoseAccess(DatabaseManager.getInstance().acquire()).delete("", new String[0]);
    }

    /**
     * Removes stored medication reminders and reminder messages, then cancels the alarms of three
     * separate ReminderScheduler classes. Each is called with the fragment's current context.
     */
    private void clearSetupCaches() {
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).delete("", new String[0]);
        new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire()).delete("", new String[0]);
        // The three scheduler classes share a simple name but live in different packages, so the
        // first and last calls must stay fully qualified.
        com.dorviza.risa.utils.ReminderScheduler.cancelAllReminders(getContext());
        ReminderScheduler.cancelAllReminders(getContext());
        com.dorviza.upadac.utils.ReminderScheduler.cancelAll(getContext());
    }

    /**
     * Empties the order, subscription, subscription detail and savings card tables, each with an
     * unfiltered delete.
     */
    private void clearRemainingTables() {
        new PatientOrderDao(DatabaseManager.getInstance().acquire()).delete("", new String[0]);
        new PatientSubscriptionDao(DatabaseManager.getInstance().acquire()).delete("", new String[0]);
        new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire()).delete("", new String[0]);
        new SavingsCardDao(DatabaseManager.getInstance().acquire()).delete("", new String[0]);
    }

    /**
     * Builds the page name used in form-submit tracking. The legal-guardian label is used only
     * when ViewState, its patient and that patient's linked flag are all present and true.
     */
    private String getTrackingPageName() {
        boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getPatient() != null && ViewState.getInstance().getPatient().isLinked();
        return TrackingFacade.buildFullScreenName(Brand.HUMIRA, isLegalGuardian ? "setup (legal guardian) > form step #7" : "setup (patient) > form step #7", "setup", "", "");
    }

    /**
     * The drug-switch flag travels through the fragment arguments, so it is restored from the
     * Bundle when the fragment is recreated.
     */
    public static SetupContactFragment newInstance(boolean isFromDrugSwitch) {
        SetupContactFragment setupContactFragment = new SetupContactFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        setupContactFragment.setArguments(bundle);
        return setupContactFragment;
    }

    /**
     * Sets up the phone link in the description, the two button listeners, the contact-time
     * listener and the header's accessibility role.
     */
    private void initViews() {
        if (getArguments() != null) {
            // Without arguments the flag keeps its default false, so the fragment behaves as a
            // plain setup.
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }
        linkifyText(binding.humiraAmbassadorSetUpDesc, "1-800-555-0199");
        binding.btnHumiraAmbassadorConfirm.setOnClickListener(this);
        binding.btnHumiraAmbassadorSkip.setOnClickListener(this);
        // When the patient already has an ambassador id above zero, the skip button is collapsed
        // to zero height and the confirm button loses its bottom margin. The cast requires the
        // confirm button's parent to be a LinearLayout.
        if (ViewState.getInstance().getPatient() != null && ViewState.getInstance().getPatient().getAmbassadorId() > 0) {
            binding.btnHumiraAmbassadorSkip.getLayoutParams().height = 0;
            ((LinearLayout.LayoutParams) binding.btnHumiraAmbassadorConfirm.getLayoutParams()).bottomMargin = 0;
        }
        // Each change of the radio selection resets the option styling and sends a tracking event.
        binding.humiraRgOption.setOnCheckedChangeListener(this::onContactTimeChanged);
        AccessibilityHelper.markAsHeading(binding.humiraAmbassadorSetupHeader);
    }

    /**
     * Dispatches every server reply by checking whether the service name contains a known endpoint
     * path. The chain runs update profile, then token refresh, then registration, then the
     * consumption fetch for drug switches.
     */
    @Override // com.dorviza.patientapp.brandapi.BrandResponseListener
    @SuppressLint("StaticFieldLeak")
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        // After a successful profile update, the token refresh is the next request. On failure,
        // the alert is shown and the loader closed, and the chain stops.
        if (serviceName.contains("api/V2/Registration/UpdateProfile")) {
            if (isSuccess) {
                requestTokenRefresh();
            } else {
                showAlertDialog();
                LoadingDialogHelper.dismiss();
            }
        } else if (serviceName.contains("api/Authorization/RefreshToken")) {
            // Stored only after isSuccess is checked, so a failed reply leaves the current token.
            if (isSuccess) {
                AuthTokenStore.saveAuthToken((String) response);
                tokenRefreshed = true;
                // These clears run after the new token is stored and before the therapy state is
                // rebuilt. clearSyncedConsumptionData must run here so consumptionLogs is filled
                // before the consumption fetch later inserts server logs.
                clearSetupCaches();
                clearPendingLoadingDoses();
                clearSyncedConsumptionData();
                clearRemainingTables();
                // The stored flags, the analytics user's promo code and status code, and the app
                // session are updated before the therapy state is copied from the static user
                // profile.
                EncryptedPrefsManager.getInstance().putBoolean("reasource service", true);
                RegistrationStep3Fragment.analyticsUser.setPromoCode(ConfigRepository.getHumiraProductId());
                RegistrationStep3Fragment.analyticsUser.setStatusCode("01");
                ViewState.getInstance().setAppSession(RegistrationStep3Fragment.analyticsUser);
                EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_EXTERNAL_DRUG_SWITCH", false);
                TherapyState.getInstance().setInjectionMethod(RegistrationStep3Fragment.userProfile.getInjectionMethod());
                TherapyState.getInstance().setLastDoseDate(RegistrationStep3Fragment.userProfile.getInjectionLastDoseDate());
                TherapyState.getInstance().setFrequency(RegistrationStep3Fragment.userProfile.getFrequency());
                TherapyState.getInstance().setLastDoseDate(RegistrationStep3Fragment.userProfile.getInjectionLastDoseDate());
                TherapyState.getInstance().setNextDoseDate(RegistrationStep3Fragment.userProfile.getInjectionNextDate());
                TherapyState.getInstance().setInjectionStartDate(RegistrationStep3Fragment.userProfile.getInjectionStartDate());
                TherapyState.getInstance().setConvenientTime(RegistrationStep3Fragment.userProfile.getReminderTimings());
                // The patient row is updated using the patient's getDrugName value as the
                // HLinkPatientId key.
                PrescriptionDetails patient = ViewState.getInstance().getPatient();
                SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
                new PatientDao(database).update(patient, "HLinkPatientId = ?", new String[]{String.valueOf(patient.getDrugName())});
                BaseDao<LoadingDoseData> loadingDoseDao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
                // The table is cleared once more before the refill, so only doses from the static
                // list remain.
                loadingDoseDao.deleteWhere("", new String[0]);
                // Doses come from the static list filled in an earlier registration step. Any dose
                // whose timestamp LoadingDoseAccess.hasDoseAt reports as present is skipped.
                if (RegistrationStep3Fragment.loadingDoses != null && !RegistrationStep3Fragment.loadingDoses.isEmpty()) {
                    for (LoadingDoseData loadingDoseData : RegistrationStep3Fragment.loadingDoses) {
                        if (!LoadingDoseAccess.hasDoseAt(loadingDoseData.getTimestamp())) {
                            loadingDoseDao.insertEntity(loadingDoseData);
                        }
                    }
                }
                // Hands over to finishSetupSync, which saves reminder data and the reminder
                // message in the background.
                finishSetupSync();
            } else {
                showAlertDialog();
                LoadingDialogHelper.dismiss();
            }
        } else if (serviceName.contains("api/CompositeService/AppRegistration")) {
            // The registration branch does not check isSuccess. For a drug switch it fetches
            // consumption logs next; otherwise it closes the loader and shows the success dialog.
            if (fromDrugSwitch) {
                MedicationFetchService medicationFetchSevice = new MedicationFetchService(getContext(), false);
                medicationFetchSevice.setListener(this);
                medicationFetchSevice.fetchConsumption();
            } else {
                LoadingDialogHelper.dismiss();
                showLoginSuccessDialog();
            }
        } else if (serviceName.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
            // A usable reply is merged on a background thread. A main-looper Handler is passed in
            // so the reset and the success dialog run on the UI thread afterwards.
            if (isSuccess && response != null) {
                MedicationConsumptionSummary generalLoggingResponse = (MedicationConsumptionSummary) response;
                LoadingDialogHelper.show(getContext(), "");
                Executors.newSingleThreadExecutor().execute(() -> syncConsumptionLogs(generalLoggingResponse, new Handler(Looper.getMainLooper())));
            } else if (errorList != null && !errorList.isEmpty()) {
                // Each error in the list is handled in turn, so a list with several entries
                // triggers the matching action once per entry.
                for (ErrorDetail errorsEntity : (List<ErrorDetail>) errorList) {
                    // For error code 78016 the static profile, analytics user and loading doses
                    // are cleared and setup is treated as finished, as in resetSetupState.
                    if (String.valueOf(78016).equals(errorsEntity.getErrorCode())) {
                        LoadingDialogHelper.dismiss();
                        RegistrationStep3Fragment.userProfile = null;
                        RegistrationStep3Fragment.analyticsUser = null;
                        RegistrationStep3Fragment.loadingDoses = null;
                        showLoginSuccessDialog();
                    } else {
                        // For any other code, the synced consumption data is cleared again before
                        // the alert is shown.
                        clearSyncedConsumptionData();
                        showAlertDialog();
                        LoadingDialogHelper.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showBottomBannerView();
        setActionBarEnabled(true);
        setNavigationEnabled(true);
        setToolbarTitleAndRefresh(getResources().getString(R.string.step_text_four));
    }

    /**
     * Returns true only when there is a host activity and its rebate layout is not visible.
     */
    @Override
    public boolean isEligibleForRebate() {
        return getActivity() != null && getActivity().findViewById(R.id.cl_rebate_layout).getVisibility() != View.VISIBLE;
    }

    /**
     * Confirm and skip follow the same path. They differ only in the tracked label and in whether
     * the chosen contact time is stored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == binding.btnHumiraAmbassadorConfirm.getId()) {
            if (NetworkUtils.isConnected(getContext())) {
                trackFormInteraction("form-submission", "save", "save");
                LoadingDialogHelper.show(getContext(), "");
                // Runs on the main thread before any network call, so the contact preference is
                // stored even if the following requests fail.
                saveContactPreference(false);
                if (fromDrugSwitch) {
                    // On the first tap of a drug switch the profile update chain starts. After a
                    // successful token refresh, a repeated tap goes straight to finishSetupSync.
                    if (tokenRefreshed) {
                        finishSetupSync();
                    } else {
                        showDrugSwitchDateDialog();
                    }
                } else {
                    // Without a drug switch there is no profile update or token refresh; the
                    // background save leads straight into registration.
                    startBackgroundSave();
                }
            } else {
                // Offline taps save nothing and show only the error dialog.
                showErrorDialog();
            }
        } else if (v.getId() == binding.btnHumiraAmbassadorSkip.getId()) {
            if (NetworkUtils.isConnected(getContext())) {
                trackFormInteraction("form-submission", "skip", "skip");
                LoadingDialogHelper.show(getContext(), "");
                saveContactPreference(true);
                if (fromDrugSwitch) {
                    if (tokenRefreshed) {
                        finishSetupSync();
                    } else {
                        showDrugSwitchDateDialog();
                    }
                } else {
                    startBackgroundSave();
                }
            } else {
                showErrorDialog();
            }
        }
    }

    /**
     * Any failed request, whichever service sent it, closes the loader and shows the generic
     * alert.
     */
    @Override // com.dorviza.patientapp.brandapi.BrandResponseListener
    public void onError(String serviceName, List list) {
        LoadingDialogHelper.dismiss();
        showAlertDialog();
    }

    /**
     * Screen-view tracking runs once per fragment creation, using the same legal-guardian test as
     * trackFormInteraction.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean userIsLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getPatient() != null && ViewState.getInstance().getPatient().isLinked();
        TrackingFacade.trackScreenView(Brand.HUMIRA, userIsLegalGuardian ? "setup (legal guardian) > form step #8" : "setup (patient) > form step #8", "setup", "", "");
    }

    /**
     * Copies the day-before, on-time and missed message texts from the static user profile into
     * TherapyState before the background save reads them back.
     */
    private void finishSetupSync() {
        TherapyState.getInstance().setMessageOneDay(RegistrationStep3Fragment.userProfile.getMedicationTextOneDayBefore());
        // The minutes-before message is always set to an empty string here, so
        // saveDoseAndPreferences stores an empty value for it.
        TherapyState.getInstance().setMessageMinutes("");
        TherapyState.getInstance().setMessageOnTime(RegistrationStep3Fragment.userProfile.getMedicationTextOnTime());
        TherapyState.getInstance().setMessageMissed(RegistrationStep3Fragment.userProfile.getMedicationTextMissed());
        // Both tasks run on their own executors, and each shows the loading dialog.
        startBackgroundSave();
        new ReminderSaver().start();
    }

    /**
     * Called on every selection change. It clears error marks and resets all three options to the
     * off drawable before tracking the new choice.
     */
    private void onContactTimeChanged(RadioGroup group, int checkedId) {
        binding.optionMorning.setError(null);
        binding.optionAfternoon.setError(null);
        binding.optionEvening.setError(null);
        binding.optionMorning.setButtonDrawable(R.drawable.rb_off_humira);
        binding.optionAfternoon.setButtonDrawable(R.drawable.rb_off_humira);
        binding.optionEvening.setButtonDrawable(R.drawable.rb_off_humira);
        // When the selection is cleared, checkedId is -1 and no branch matches, so nothing is
        // tracked.
        if (checkedId == binding.optionMorning.getId()) {
            trackFormInteraction("form-interaction", "what time would you prefer to be contacted?", "morning");
        } else if (checkedId == binding.optionAfternoon.getId()) {
            trackFormInteraction("form-interaction", "what time would you prefer to be contacted?", "afternoon");
        } else if (checkedId == binding.optionEvening.getId()) {
            trackFormInteraction("form-interaction", "what time would you prefer to be contacted?", "evening");
        }
    }

    /**
     * The work runs on a new single-thread executor, and the result comes back to the main thread
     * through a Handler bound to the main looper.
     */
    private void startBackgroundSave() {
        LoadingDialogHelper.show(getContext(), "");
        Executors.newSingleThreadExecutor().execute(() -> saveDoseAndPreferences(new Handler(Looper.getMainLooper())));
    }

    /**
     * Runs on the main thread with the row id returned by the reminder insert. Any id of 0 or more
     * leads to registration; a negative id only logs, and the flow stops there.
     */
    private void onDoseInserted(long id) {
        LoadingDialogHelper.dismiss();
        if (id >= 0) {
            startCreateProfile();
        } else {
            Logger.log("inserting data failed.");
        }
    }

    /**
     * Runs off the main thread. It builds one reminder row from TherapyState, replaces any stored
     * reminders with it, updates tracking and preferences, then posts the insert id back to the
     * main thread.
     */
    private void saveDoseAndPreferences(Handler handler) {
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        // Takes the first stored patient row, so at least one patient row must exist or this call
        // throws.
        PrescriptionDetails patient = new PatientDao(database).selectAll("").get(0);
        MedicationReminderData reminderData = new MedicationReminderData();
        reminderData.setFrequency(TherapyState.getInstance().getFrequency());
        reminderData.setInjectionMethod(TherapyState.getInstance().getInjectionMethod());
        reminderData.setInjectionLastDoseDate(TherapyState.getInstance().getLastDoseDate());
        reminderData.setInjectionNextDate(TherapyState.getInstance().getNextDoseDate());
        reminderData.setReminderTimings(TherapyState.getInstance().getConvenientTime());
        // Each message text is read from TherapyState, copied into the reminder row and written
        // back to TherapyState unchanged.
        String doseReminderTime = TherapyState.getInstance().getMessageOneDay();
        reminderData.setMedicationTextOneDayBefore(doseReminderTime);
        TherapyState.getInstance().setMessageOneDay(doseReminderTime);
        String secondDoseReminderTime = TherapyState.getInstance().getMessageMinutes();
        reminderData.setMedicationTextThirtyMinutesBefore(secondDoseReminderTime);
        TherapyState.getInstance().setMessageMinutes(secondDoseReminderTime);
        String refillReminderTime = TherapyState.getInstance().getMessageOnTime();
        reminderData.setMedicationTextOnTime(refillReminderTime);
        TherapyState.getInstance().setMessageOnTime(refillReminderTime);
        String prescriptionReminderTime = TherapyState.getInstance().getMessageMissed();
        reminderData.setMedicationTextMissed(prescriptionReminderTime);
        TherapyState.getInstance().setMessageMissed(prescriptionReminderTime);
        reminderData.setSyncStatus(0);
        reminderData.setServerId(TherapyState.getInstance().getServerId());
        reminderData.setClaimSoundTrackId(TherapyState.getInstance().getClaimSoundTrackId());
        reminderData.setClaimImageId(1);
        reminderData.setInjectionStartDate(TherapyState.getInstance().getInjectionStartDate());
        // When ReminderStatus is true or unset, the opt-in date is the stored allow_notification
        // time if it is above 0, otherwise the current time. For example, an unset
        // allow_notification (0) gives System.currentTimeMillis(). When ReminderStatus is false,
        // the opt-in date is -1.
        if (EncryptedPrefsManager.getInstance().getBoolean("ReminderStatus", true)) {
            long allowNotificationTime = EncryptedPrefsManager.getInstance().getLongObject("allow_notification", 0L);
            if (allowNotificationTime > 0) {
                TherapyState.getInstance().setOptInDate(allowNotificationTime);
            } else {
                TherapyState.getInstance().setOptInDate(System.currentTimeMillis());
            }
        } else {
            TherapyState.getInstance().setOptInDate(-1L);
        }
        // The opt-out date is always -1 here, whatever the reminder status.
        TherapyState.getInstance().setOptOutDate(-1L);
        reminderData.setOptinDate(TherapyState.getInstance().getOptInDate());
        reminderData.setOptoutDate(TherapyState.getInstance().getOptOutDate());
        BaseDao<MedicationReminderData> reminderDao = new MedicationReminderDao(database);
        // Deleting every row before the insert leaves at most one reminder row in the table.
        reminderDao.deleteWhere("", new String[0]);
        long reminderInserted = reminderDao.insertEntity(reminderData);
        ViewState.getInstance().setTracker(reminderData);
        syncAnalyticsAndSend(true);
        saveFirstName(patient.getFirstName());
        // Stores the sum of TherapyState's next-dose date and convenient-time values under
        // NEXT_DOSE_DATE.
        EncryptedPrefsManager.getInstance().putLong("NEXT_DOSE_DATE", TherapyState.getInstance().getNextDoseDate() + TherapyState.getInstance().getConvenientTime());
        // The insert id is captured in the lambda, so onDoseInserted receives it on the main
        // thread.
        handler.post(() -> onDoseInserted(reminderInserted));
    }

    /**
     * Runs on its own thread from launchHome. It resets both milestone sync flags to false and
     * calls PatientDao.markRewardSynced.
     */
    private static void clearMilestoneFlags() {
        EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_60", false);
        EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_120", false);
        PatientDao.markRewardSynced();
    }

    /**
     * Navigation happens only if the dialog is still showing when the delay ends. A dialog already
     * closed by other means does not trigger launchHome here.
     */
    private void dismissDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            launchHome();
        }
    }

    /**
     * Runs on the main thread after the consumption merge. It clears the static registration data
     * before the success dialog, which matches the 78016 error branch.
     */
    private void resetSetupState() {
        LoadingDialogHelper.dismiss();
        RegistrationStep3Fragment.userProfile = null;
        RegistrationStep3Fragment.analyticsUser = null;
        RegistrationStep3Fragment.loadingDoses = null;
        showLoginSuccessDialog();
    }

    /**
     * Runs on a background executor. The merge completes fully before the reset is posted to the
     * main thread.
     */
    private void syncConsumptionLogs(MedicationConsumptionSummary generalLoggingResponse, Handler handler) {
        mergeConsumptionLogs(generalLoggingResponse);
        handler.post(this::resetSetupState);
    }

    /**
     * Does nothing without a host activity. Otherwise it starts background preference writes,
     * clears notifications, opens HomeActivity and finishes the current activity.
     */
    private void launchHome() {
        if (getActivity() != null) {
            // The new-user flag is set only for a regular setup, not for a drug switch.
            if (!this.fromDrugSwitch) {
                EncryptedPrefsManager.getInstance().putBoolean("humira_new_user", true);
            }
            // Both preference writes run on plain threads and are not awaited, so the activity may
            // finish before they complete.
            new Thread(SetupContactFragment::clearMilestoneFlags).start();
            new Thread() {
                public void run() {
                    super.run();
                    UserPreferenceDao.savePreferenceValue("PreferenceHumiraIndication", "" + ViewState.getInstance().getPatient().getDaysSupply());
                }
            }.start();
            // Every notification of this app is cancelled before the home screen opens.
            NotificationManagerCompat.from(getActivity()).cancelAll();
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.setFlags(268468224);
            intent.putExtra("From", "APP_SETUP");
            intent.putExtra("CANCEL_FROM_SWITCH", false);
            startActivity(intent);
            // The registration status is marked as complete before the current activity finishes.
            updateRegistrationStatus(true);
            getActivity().finish();
        }
    }

    private void showLoginSuccessDialog() {
        // Skipped when the host is gone or finishing, or when isAdded() is false; the shared profile
        // state cleared just before this call stays cleared.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // The version check, the login status and the registration status run before the dialog is
        // created.
        checkAppVersion();
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        updateRegistrationStatus(true);
        AlertDialog dialog = new SizedAlertDialogFactory(getContext(), R.layout.alert_dialog_login_success).create3();
        // Two and a half seconds after this call, dismissDialog closes the dialog and navigates
        // home.
        binding.getRoot().postDelayed(() -> dismissDialog(dialog), 2500);
    }

    /**
     * Sends a form-submit event with the given link type, field and value, under a page name and
     * section that depend on whether the patient is linked.
     */
    private void trackFormInteraction(String linkType, String fieldName, String fieldValue) {
        boolean userIsLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getPatient() != null && ViewState.getInstance().getPatient().isLinked();
        TrackingFacade.trackFormSubmit(Brand.HUMIRA, getTrackingPageName(), userIsLegalGuardian ? "setup (legal guardian) > form step #8" : "setup (patient) > form step #8", "humira - " + (userIsLegalGuardian ? "setup (legal guardian)" : "setup (patient)"), "step 8", linkType, "setup", fieldName, fieldValue, "", "", "", "", "registration", "sign up");
    }

    // Server logs already stored locally only get their injection sites added; Rinvoq logs already stored are skipped.
    private void mergeConsumptionLogs(MedicationConsumptionSummary consumptionLogBase) {
        // A null summary leaves the database unchanged.
        if (consumptionLogBase != null) {
            BaseDao<MedicationConsumptionLogData> consumptionLogDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            // Local logs are read once. Rows inserted during this merge are not in the list, so
            // later server entries with the same id in the same reply are inserted again.
            ArrayList<MedicationConsumptionLogData> localLogs = (ArrayList<MedicationConsumptionLogData>) consumptionLogDao.selectAll("");
            if (consumptionLogBase.getHumiraMedicationConsumption() != null && !consumptionLogBase.getHumiraMedicationConsumption().isEmpty()) {
                for (ConsumptionLogEntry consumptionLog : consumptionLogBase.getHumiraMedicationConsumption()) {
                    // With no local logs, every server entry in this list is inserted with drug
                    // type 0. The second and third lists use types 1 and 2.
                    if (localLogs == null || localLogs.isEmpty()) {
                        insertConsumptionLog(consumptionLog, 0);
                    } else {
                        boolean found = false;
                        Iterator<MedicationConsumptionLogData> it = localLogs.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            MedicationConsumptionLogData localLog = it.next();
                            // The server id is compared without regard to case. For example, a
                            // server medLogId of abc matches a local row with server id ABC, and
                            // only its injection-site cells are added under that row's local id.
                            if (consumptionLog.getMedLogId().equalsIgnoreCase(localLog.getConsumptionLogServerId())) {
                                insertConsumptionDoses(localLog.getConsumptionLogId(), consumptionLog);
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            insertConsumptionLog(consumptionLog, 0);
                        }
                    }
                }
            }
            if (consumptionLogBase.getRisaMedicationConsumption() != null && !consumptionLogBase.getRisaMedicationConsumption().isEmpty()) {
                for (ConsumptionLogEntry consumptionLog : consumptionLogBase.getRisaMedicationConsumption()) {
                    if (localLogs == null || localLogs.isEmpty()) {
                        insertConsumptionLog(consumptionLog, 1);
                    } else {
                        boolean found = false;
                        Iterator<MedicationConsumptionLogData> it = localLogs.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            MedicationConsumptionLogData localLog = it.next();
                            if (consumptionLog.getMedLogId().equalsIgnoreCase(localLog.getConsumptionLogServerId())) {
                                insertConsumptionDoses(localLog.getConsumptionLogId(), consumptionLog);
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            insertConsumptionLog(consumptionLog, 1);
                        }
                    }
                }
            }
            // The early return skips only the third list, which is the last step, so nothing after
            // it is lost.
            if (consumptionLogBase.getRinvoqMedicationConsumption() == null || consumptionLogBase.getRinvoqMedicationConsumption().isEmpty()) {
                return;
            }
            // Unmatched entries here are inserted with drug type 2, the same as in the other two
            // lists.
            for (ConsumptionLogEntry consumptionLog : consumptionLogBase.getRinvoqMedicationConsumption()) {
                if (localLogs == null || localLogs.isEmpty()) {
                    insertConsumptionLog(consumptionLog, 2);
                } else {
                    boolean found = false;
                    Iterator<MedicationConsumptionLogData> it = localLogs.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        MedicationConsumptionLogData localLog = it.next();
                        if (consumptionLog.getMedLogId().equalsIgnoreCase(localLog.getConsumptionLogServerId())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        insertConsumptionLog(consumptionLog, 2);
                    }
                }
            }
        }
    }

    /**
     * Always empties the ambassador detail table first, so a skip leaves no stored contact
     * preference.
     */
    private void saveContactPreference(boolean isSkip) {
        BaseDao<AssessmentRecord> detailDao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
        detailDao.deleteWhere("", new String[0]);
        if (isSkip) {
            return;
        }
        String contactTime = null;
        // Options are checked in the order afternoon, evening, morning. With none checked, the
        // stored notes are null.
        if (binding.optionAfternoon.isChecked()) {
            contactTime = binding.optionAfternoon.getText().toString();
        } else if (binding.optionEvening.isChecked()) {
            contactTime = binding.optionEvening.getText().toString();
        } else if (binding.optionMorning.isChecked()) {
            contactTime = binding.optionMorning.getText().toString();
        }
        // When getAmbassador returns a record, it is updated in place with the same values a new
        // record would get; otherwise a new record is inserted.
        AssessmentRecord record = AmbassadorDetailDao.getAmbassador();
        if (record == null) {
            record = new AssessmentRecord();
            record.setNotes(contactTime);
            record.setCount(0);
            record.setActive(true);
            detailDao.insertEntity(record);
        } else {
            record.setNotes(contactTime);
            record.setCount(0);
            record.setActive(true);
            // The update targets the row whose ClientId equals the record's getDuration value.
            detailDao.updateEntity(record, "ClientId = ?", new String[]{String.valueOf(record.getDuration())});
        }
    }

    /**
     * Keeps a single 14-day reminder message. An existing REMINDER_MESSAGE_14D row is overwritten;
     * otherwise the data is inserted as a new row.
     */
    private void upsertReminderMessage(RisaReminderMessagesData reminderMessagesData) {
        RisaReminderMessagesAccess reminderMessagesAccess = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        if (reminderMessagesAccess.getReminder14Day() != null) {
            reminderMessagesAccess.updateEntity(reminderMessagesData, "ReminderId = 'REMINDER_MESSAGE_14D'", new String[0]);
        } else {
            reminderMessagesAccess.insertEntity(reminderMessagesData);
        }
    }

    /**
     * Writes one server log as a local row marked as synced, tags it with the given drug type, and
     * then adds its injection-site cells under the new row id.
     */
    private void insertConsumptionLog(ConsumptionLogEntry consumptionLog, int drugType) {
        BaseDao<MedicationConsumptionLogData> consumptionLogDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        MedicationConsumptionLogData logData = new MedicationConsumptionLogData();
        logData.setPatientId(ViewState.getInstance().getPatient().getDrugName());
        logData.setDeleteSyncStatus(0);
        logData.setConsumptionLogServerId(consumptionLog.getMedLogId());
        logData.setModifiedDate(0L);
        // An unparseable date gives 0. The year is then taken from that instant in the device's
        // default time zone.
        long injectedDateMillis = parseDate(consumptionLog.getInjectedDate());
        logData.setInjectedDate(injectedDateMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(injectedDateMillis);
        logData.setCreatedYear(calendar.get(Calendar.YEAR));
        // The actual dose date is set only when it is present and non-empty; otherwise the row
        // keeps its default.
        if (consumptionLog.getActualDoseDate() != null && !consumptionLog.getActualDoseDate().isEmpty()) {
            logData.setActualMedicationDate(parseDate(consumptionLog.getActualDoseDate()));
        }
        // A channel of 0 or below is not stored, and the row keeps its default channel.
        int channel = consumptionLog.getConsumptionLogChannel();
        if (channel > 0) {
            logData.setInjectionLogChannelId(channel);
        }
        logData.setDrugType(drugType);
        logData.setSyncStatus(1);
        logData.setUpdateTrackChangesStatus(0);
        // The loop does not stop at a match, so when several snapshot rows share the server id,
        // the last one's lot data is kept.
        for (MedicationConsumptionLogData localLog : consumptionLogs) {
            if (consumptionLog.getMedLogId().equalsIgnoreCase(localLog.getConsumptionLogServerId())) {
                logData.setLotNumber(localLog.getLotNumber());
                logData.setProductExpiry(localLog.getProductExpiry());
                logData.setLotExpiryJson(localLog.getLotExpiryJson());
            }
        }
        // The id returned by the insert becomes the sequence of every injection-site cell written
        // for this log.
        long inserted = consumptionLogDao.insertEntity(logData);
        insertConsumptionDoses(inserted, consumptionLog);
    }

    /**
     * Adds one injection-site cell per site detail. A null or empty detail list writes nothing.
     */
    private void insertConsumptionDoses(long lastConsumptionLogId, ConsumptionLogEntry consumptionLog) {
        BaseDao<ReminderEntry> injectionSiteDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
        if (consumptionLog.getInjectionSiteLogDetails() != null && !consumptionLog.getInjectionSiteLogDetails().isEmpty()) {
            for (InjectionSiteDetail detail : consumptionLog.getInjectionSiteLogDetails()) {
                ReminderEntry cell = new ReminderEntry();
                // The long row id is cast to int, so ids beyond the int range would wrap.
                cell.setSequence((int) lastConsumptionLogId);
                // The numeric site id is turned into a string and mapped through
                // ConfigRepository.getSiteIdForCode.
                cell.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(detail.getInjectionSiteId())));
                // The server log id stored as text is the key clearSyncedConsumptionData uses to
                // find and delete these cells.
                cell.setText(consumptionLog.getMedLogId());
                injectionSiteDao.insertEntity(cell);
            }
        }
    }

    // Tries each server date format in turn; 0 when none matches.
    long parseDate(String dateStr) {
        // Stays 0 unless one of the formats parses. Each failed attempt is logged before the next
        // pattern is tried.
        long timeInMillis = 0;
        try {
            // The first pattern expects a T between date and time and the zone offset right after
            // the seconds. Each SimpleDateFormat uses the default locale.
            timeInMillis = AppUtils.dateToMillis(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(dateStr));
        } catch (ParseException e) {
            Logger.log(e.getMessage());
            try {
                // The second pattern is the same but with a space before the offset.
                timeInMillis = AppUtils.dateToMillis(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z").parse(dateStr));
            } catch (ParseException e2) {
                Logger.log(e2.getMessage());
                try {
                    // The last pattern has a space between date and time, milliseconds, and a
                    // space before the offset.
                    timeInMillis = AppUtils.dateToMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z").parse(dateStr));
                } catch (ParseException e3) {
                    Logger.log(e3.getMessage());
                }
            }
        }
        // A value of 0 means no pattern matched, and callers store it as is.
        return timeInMillis;
    }

}
