/*
 * Runs the last registration step: picking a contact time is tracked for analytics, and the
 * confirm or skip button either passes the chosen text to the savings card screen or, in resource
 * mode with a network, saves it and starts app registration at once. Service replies form a chain
 * inside onSuccess: a profile update leads to a token refresh, and the refreshed token clears
 * local tables, loads the pending registration data into TherapyState and starts a background
 * reminder save, which then saves the contact time and starts registration again. The registration
 * reply then opens the resources screen, fetches consumption history for a drug switch, or goes
 * home. Fetched consumption logs are merged into local tables on a worker thread before the
 * session state is cleared. The static pendingUser and pendingPatient fields of
 * RegistrationStep3Fragment and the TherapyState singleton are shared state that this chain reads
 * and finally clears.
 */
package com.dorviza.upadac.ui.fragments.registration;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.access.PatientSubscriptionDetailDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.databinding.AmbassadorTimeBinding;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.AuthTokenStore;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.resources.NurseAmbassadorSupportFragment;
import com.dorviza.upadac.utils.AppHelperUtils;

import app.analytics.TrackingFacade;
import audit.AuditRequestBuilder;
import app.util3.Logger;
import app.model.error.ErrorDetail;
import evveza.ConsumptionLogEntry;
import evveza.InjectionSiteDetail;
import evveza.MedicationConsumptionSummary;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.store.TherapyState;
import app.medication.sync.MedicationFetchService;
import app.token.LegacyToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Last registration step. It stores the preferred contact time and then either opens the detail
 * screen or, in resource mode, registers directly. Service replies for this screen come back
 * through onSuccess, which routes them by service name.
 */
public class ContactTimeFragment extends BaseUpadacFragment
    implements View.OnClickListener, BrandResponseListener {
  /**
   * Read from the FROM_DRUG_SWITCH argument in setupViews; it decides whether the new-user flag is
   * set on the way home and whether a registration reply leads to fetching consumption history.
   */
  private boolean isFromDrugSwitch;
  /**
   * Read from FROM_RESOURCE; in resource mode confirm saves and registers directly, skip is
   * hidden, and a successful registration opens the resources screen instead of home.
   */
  private boolean isFromResource;
  /**
   * Host context captured in onAttach and used for the loading dialog, services and requests, so
   * it is only set once the fragment is attached.
   */
  private Context context;
  private AmbassadorTimeBinding binding;
  /**
   * Snapshot of every stored consumption log, taken by clearSyncedRecords before it deletes rows;
   * insertConsumptionLog iterates it, so clearSyncedRecords must have run before any log is
   * inserted or that loop meets null.
   */
  private ArrayList<MedicationConsumptionLogData> existingConsumptionLogs;

  private void startProfileCreation() {
    // The dialog stays up until a reply path in onSuccess or onError dismisses it.
    LoadingDialogHelper.show(context, "");
    AppRegistrationService appRegistrationService = new AppRegistrationService(context, false, 1);
    // Registering this fragment as listener is what routes the service's replies into onSuccess.
    appRegistrationService.setListener(this);
    appRegistrationService.startDrugSwitchRegistration(this.isFromDrugSwitch);
  }

  /**
   * The reply type is String.class because onSuccess casts the response to String and
   * stores it as the auth token.
   */
  private void refreshToken() {
    LegacyToken legacyRefSession = new LegacyToken();
    // The request body carries the current auth token so the server can issue a new one.
    legacyRefSession.setToken(AuditRequestBuilder.getAuthToken());
    BrandApiCall brandApiCall = new BrandApiCall();
    BrandRequest brandRequest = new BrandRequest(1, BrandApiUrls.getBaseUrl() + "api/Authorization/RefreshToken", legacyRefSession, LegacyToken.class, String.class, this, null, 1, 2, false, brandApiCall, context, true);
    // The same path is passed as the service name that onSuccess matches on.
    brandApiCall.sendRequest(brandRequest, "api/Authorization/RefreshToken", context);
  }

  private void setupHeader() {
    // Used only outside resource mode; onResume sets a different title in resource mode.
    setHeaderTitle(getResources().getString(R.string.label_ambassador));
    setNavigationEnabled(true);
    setHeaderEnabled(true);
  }

  private void clearSyncedRecords() {
    MedicationConsumptionLogAccess evveZaAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
    // Kept for insertConsumptionLog, which copies lot number and expiry from these rows onto
    // re-inserted logs with the same server id.
    existingConsumptionLogs = (ArrayList<MedicationConsumptionLogData>) evveZaAccess.selectAll("InjectedDate");
    // Selects rows whose Delete_Sync_Status is not 1 and whose SyncStatus is not 0; the same rows
    // are deleted at the end of this method.
    ArrayList<MedicationConsumptionLogData> unsyncedRecords = (ArrayList<MedicationConsumptionLogData>) evveZaAccess.selectWhere("Delete_Sync_Status != 1 AND SyncStatus != 0", "InjectedDate");
    InjectionSiteCellDao injectionSiteDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
    ArrayList<ReminderEntry> injectionSites = (ArrayList<ReminderEntry>) injectionSiteDao.selectAll("");
    // With no such rows every injection site row is removed; otherwise only sites whose text
    // equals, ignoring case, the server id of a selected log are removed, so site rows of kept
    // logs survive.
    if (unsyncedRecords == null || unsyncedRecords.isEmpty()) {
      injectionSiteDao.deleteWhere("", new String[0]);
    } else {
      for (ReminderEntry injectionSite : injectionSites) {
        for (MedicationConsumptionLogData medicationConsumptionLogData : unsyncedRecords) {
          if (medicationConsumptionLogData.getConsumptionLogServerId() != null && medicationConsumptionLogData.getConsumptionLogServerId().equalsIgnoreCase(injectionSite.getText())) {
            // Deletion matches on the site's own text, the same server id that
            // insertConsumptionDetails writes into each site row.
            injectionSiteDao.deleteWhere("ConsumptionLogServerId = ?", new String[]{injectionSite.getText()});
          }
        }
      }
    }
    // Runs after the site cleanup because that loop needs the selected rows' server ids.
    evveZaAccess.deleteWhere("Delete_Sync_Status != 1 AND SyncStatus != 0", new String[0]);
    GarnoVioDao garnoVioDao = new GarnoVioDao(DatabaseManager.getInstance().acquire());
    garnoVioDao.deleteWhere("", new String[0]);
  }

  private void clearCachedData() {
    LoadingDoseAccess milestoneAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
    // Empties the LoadingDoseAccess table entirely.
    milestoneAccess.deleteWhere("", new String[0]);
  }

  private void clearDeprecatedData() {
    MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
    medicationReminderDao.deleteWhere("", new String[0]);
    RisaReminderMessagesAccess risaReminderMessagesAccess = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
    risaReminderMessagesAccess.deleteWhere("", new String[0]);
    // Scheduled reminders are cancelled through both ReminderScheduler classes after their stored
    // rows are emptied.
    ReminderScheduler.cancelAllReminders(context);
    com.dorviza.risa.utils.ReminderScheduler.cancelAllReminders(getContext());
  }

  private void clearLegacyTables() {
    // Empties the order, subscription, subscription detail and savings card tables; called only
    // after a successful token refresh.
    PatientOrderDao patientOrderDao = new PatientOrderDao(DatabaseManager.getInstance().acquire());
    patientOrderDao.deleteWhere("", new String[0]);
    PatientSubscriptionDao patientSubscriptionDao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
    patientSubscriptionDao.deleteWhere("", new String[0]);
    PatientSubscriptionDetailDao patientSubscriptionDetailDao = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire());
    patientSubscriptionDetailDao.deleteWhere("", new String[0]);
    SavingsCardDao savingsCardDao = new SavingsCardDao(DatabaseManager.getInstance().acquire());
    savingsCardDao.deleteWhere("", new String[0]);
  }

  private String getAnalyticsScreenName() {
    // True when there is no view state, no app session, or the session is not linked; a linked
    // session selects the legal guardian label.
    boolean isDirectPatient = ViewState.getInstance() == null || ViewState.getInstance().getAppSession() == null || !ViewState.getInstance().getAppSession().isLinked();
    return TrackingFacade.buildFullScreenName(
        Brand.RINVOQ,
        isDirectPatient ? "setup (patient) > form step #4" : "setup (legal guardian) > form step #4",
        "setup",
        "",
        ""
    );
  }

  private void saveProfileInBackground() {
    // ProfileInsertTask does the database writes on its own thread and posts the result back to
    // the main thread.
    new ProfileInsertTask().start();
  }

  /**
   * Resource-mode factory with drug switch forced off, so a successful registration always opens
   * the resources screen.
   */
  public static ContactTimeFragment newInstanceForResource() {
    ContactTimeFragment fragment = new ContactTimeFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("FROM_DRUG_SWITCH", false);
    bundle.putBoolean("FROM_RESOURCE", true);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Registration-flow factory with resource mode off, so confirm and skip both lead to the savings
   * card screen.
   */
  public static ContactTimeFragment newInstance(boolean isFromDrugSwitch) {
    ContactTimeFragment fragment = new ContactTimeFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
    bundle.putBoolean("FROM_RESOURCE", false);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void onTimeOptionChanged(RadioGroup group, int checkedId) {
    // Once any option is picked, the error and default radio drawable are restored on all three
    // options.
    binding.optionMorning.setError(null);
    binding.optionAfternoon.setError(null);
    binding.optionEvening.setError(null);

    binding.optionMorning.setButtonDrawable(R.drawable.black_radio_button);
    binding.optionAfternoon.setButtonDrawable(R.drawable.black_radio_button);
    binding.optionEvening.setButtonDrawable(R.drawable.black_radio_button);

    // Evening wins over afternoon, and morning is reported whenever neither is checked, including
    // when nothing is checked.
    String timePreference = binding.optionEvening.isChecked() ? "evening" : binding.optionAfternoon.isChecked() ? "afternoon" : "morning";
    trackTimeSelection(timePreference);
  }

  /**
   * Returns null when nothing is checked. saveContactTime then stores null notes.
   */
  private String getSelectedTimeText() {
    // The value is the button's displayed text, unlike the fixed keys sent to analytics.
    if (binding.optionAfternoon.isChecked()) {
      return binding.optionAfternoon.getText().toString();
    }
    if (binding.optionEvening.isChecked()) {
      return binding.optionEvening.getText().toString();
    }
    if (binding.optionMorning.isChecked()) {
      return binding.optionMorning.getText().toString();
    }
    return null;
  }

  private void setupViews() {
    // Without arguments both flags stay false, which behaves like the plain registration flow.
    if (getArguments() != null) {
      isFromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
      isFromResource = getArguments().getBoolean("FROM_RESOURCE");
    }
    // Makes the support phone number in the subtitle tappable.
    linkify(binding.tvSub, "1.800.555.0100", false, false);
    binding.buttonAmbassadorConfirm.setOnClickListener(this);
    binding.buttonAmbassadorSkip.setOnClickListener(this);
    binding.radioGroupOption.setOnCheckedChangeListener((group, checkedId) -> onTimeOptionChanged(group, checkedId));
    AccessibilityHelper.markAsHeading(binding.tvHeader);
    // With a screen reader on, the host's header title gets an accessibility event; the lookup can
    // be null when the host has no such view.
    if (AccessibilityHelper.isScreenReaderEnabled(getCurrentFragment().requireContext()) && requireActivity().findViewById(R.id.header_title_tv) != null) {
      requireActivity().findViewById(R.id.header_title_tv).sendAccessibilityEvent(8);
    }
    AccessibilityHelper.markAsHeading(binding.tvCall);
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.upadac_fragment_ambassador_setup, container, false);
    // Sent before the views are wired and regardless of screen reader state; setupViews may send
    // it again.
    if (requireActivity().findViewById(R.id.header_title_tv) != null) {
      requireActivity().findViewById(R.id.header_title_tv).sendAccessibilityEvent(8);
    }
    setupViews();
    return binding.getRoot();
  }

  @Override
  public boolean handleBackPress() {
    // Returns true only while a host exists and its header title view exists and is not visible.
    return getActivity() != null
        && getActivity().findViewById(R.id.header_title_tv) != null
        && getActivity().findViewById(R.id.header_title_tv).getVisibility() != View.VISIBLE;
  }

  private static void resetSyncMilestones() {
    // Resets both milestone sync flags; runs on a background thread started by navigateToHome.
    EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_60", false);
    EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_120", false);
    PatientDao.markRewardSynced();
  }

  private void resetSessionState() {
    // Runs on the main thread through a Handler post, after the consumption logs are merged.
    LoadingDialogHelper.dismiss();
    // Clearing the pending registration objects means the refresh-token branch of onSuccess needs
    // them set again before it can run.
    RegistrationStep3Fragment.pendingUser = null;
    RegistrationStep3Fragment.pendingPatient = null;
    RinvoqSetupStepTwoFragment.resetSelectedDate();
    navigateToHome();
  }

  private void saveConsumptionLogs(MedicationConsumptionSummary medicationConsumptionSummary, Handler handler) {
    // Called on the executor thread; the merge runs there and only the navigation is posted to the
    // main looper, since it touches views and activities.
    mergeConsumptionLogs(medicationConsumptionSummary);
    handler.post(() -> resetSessionState());
  }

  private void openResourcesFragment() {
    setNavigationEnabled(true);
    // Shown after a successful registration in resource mode.
    showFragment2(NurseAmbassadorSupportFragment.newInstance(0), true);
  }

  private void openDetailFragment(String ambDetails) {
    // The selected time text, or the skip label, travels to the savings card screen together with
    // the drug-switch flag.
    showFragment2(SavingsCardFragment.newInstance(ambDetails, this.isFromDrugSwitch, false), true);
  }

  private void navigateToHome() {
    // Skipped when the host is gone, finishing or the fragment is detached, so a late reply does
    // nothing here except the notification cancel below.
    if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
      if (!isFromDrugSwitch) {
        // Only a fresh registration, not a drug switch, marks the user as new.
        EncryptedPrefsManager.getInstance().putBoolean("upa_new_user", true);
      }
      new Thread(() -> resetSyncMilestones()).start();
      new Thread() {
        @Override
        public void run() {
          super.run();
          // Stores the indication from session settings as a user preference; skipped when no
          // settings exist.
          if (SessionAccess.hasSessionSettings()) {
            UserPreferenceDao.savePreferenceValue("PreferenceRinvoqIndication", SessionAccess.getSessionSettings().getRinvoqIndication() + "");
          }
        }
      }.start();
      new AppHelperUtils().updateCardLogic();
      checkAppVersion();
      // Login status is stored before the home activity is started.
      EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
      setProgressState(true);
      androidx.core.app.NotificationManagerCompat.from(getActivity()).cancelAll();
      Intent intent = new Intent(getActivity(), UpadacHomeActivity.class);
      intent.addFlags(67108864);
      startActivity(intent);
      if (getActivity() != null) {
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity.
        getActivity().finishAffinity();
      }
    }
    // Runs even when the guard above failed, as long as an activity is attached, and removes
    // notification id 100.
    if (getActivity() != null) {
      ((NotificationManager) getActivity().getSystemService("notification")).cancel(100);
    }
  }

  private void trackTimeSelection(String preference) {
    // Same linked check as getAnalyticsScreenName with the opposite sense; true means legal
    // guardian.
    boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
    // Sent on every radio change with the question text and the chosen preference key.
    TrackingFacade.trackFormSubmit(
        Brand.RINVOQ,
        getAnalyticsScreenName(),
        isLegalGuardian ? "setup (legal guardian) > form step #4" : "setup (patient) > form step #4",
        "rinvoq - " + (isLegalGuardian ? "setup (legal guardian)" : "setup (patient)"),
        "step 4",
        "form-interaction",
        "setup",
        "what time would you prefer to be contacted?",
        preference,
        "",
        "",
        "",
        "",
        "registration",
        "sign up"
    );
  }

  private void trackSaveClick() {
    boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
    // Sent by both buttons in onClick, so a skip is reported as a save as well.
    TrackingFacade.trackFormSubmit(
        Brand.RINVOQ,
        getAnalyticsScreenName(),
        isLegalGuardian ? "setup (legal guardian) > form step #4" : "setup (patient) > form step #4",
        "rinvoq - " + (isLegalGuardian ? "setup (legal guardian)" : "setup (patient)"),
        "step 4",
        "form-interaction",
        "setup",
        "save",
        "save",
        "",
        "form",
        "enroll",
        "primary",
        "registration",
        "sign up"
    );
  }

  // Server logs already stored locally only get their injection sites added; the rest are inserted.
  private void mergeConsumptionLogs(MedicationConsumptionSummary medicationConsumptionSummary) {
    boolean exists;
    if (medicationConsumptionSummary != null) {
      MedicationConsumptionLogAccess evveZaAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
      // Read once before any insert, so each reply entry is matched only against rows that existed
      // beforehand, not against rows inserted earlier in this call.
      ArrayList<MedicationConsumptionLogData> existingLogs = (ArrayList<MedicationConsumptionLogData>) evveZaAccess.selectAll("");
      // The three lists run the same match and differ only in the drug type stored with new rows:
      // 0, 1 and 2 in this order.
      if (medicationConsumptionSummary.getHumiraMedicationConsumption() != null && !medicationConsumptionSummary.getHumiraMedicationConsumption().isEmpty()) {
        for (ConsumptionLogEntry serviceLog : medicationConsumptionSummary.getHumiraMedicationConsumption()) {
          if (existingLogs == null || existingLogs.isEmpty()) {
            insertConsumptionLog(serviceLog, 0);
          } else {
            exists = false;
            for (MedicationConsumptionLogData dbLog : existingLogs) {
              // Server ids match ignoring case; an entry without an id never matches and is
              // inserted as a new row.
              if (serviceLog.getMedLogId() != null && serviceLog.getMedLogId().equalsIgnoreCase(dbLog.getConsumptionLogServerId())) {
                // A match adds the entry's site rows under the existing local log id and leaves
                // the log row itself unchanged.
                insertConsumptionDetails(dbLog.getConsumptionLogId(), serviceLog);
                exists = true;
                break;
              }
            }
            if (!exists) {
              insertConsumptionLog(serviceLog, 0);
            }
          }
        }
      }
      // Second list; unmatched entries are inserted with drug type 1.
      if (medicationConsumptionSummary.getRisaMedicationConsumption() != null && !medicationConsumptionSummary.getRisaMedicationConsumption().isEmpty()) {
        for (ConsumptionLogEntry serviceLog : medicationConsumptionSummary.getRisaMedicationConsumption()) {
          if (existingLogs == null || existingLogs.isEmpty()) {
            insertConsumptionLog(serviceLog, 1);
          } else {
            exists = false;
            for (MedicationConsumptionLogData dbLog : existingLogs) {
              if (serviceLog.getMedLogId() != null && serviceLog.getMedLogId().equalsIgnoreCase(dbLog.getConsumptionLogServerId())) {
                insertConsumptionDetails(dbLog.getConsumptionLogId(), serviceLog);
                exists = true;
                break;
              }
            }
            if (!exists) {
              insertConsumptionLog(serviceLog, 1);
            }
          }
        }
      }
      // Third list; unmatched entries are inserted with drug type 2.
      if (medicationConsumptionSummary.getRinvoqMedicationConsumption() != null && !medicationConsumptionSummary.getRinvoqMedicationConsumption().isEmpty()) {
        for (ConsumptionLogEntry serviceLog : medicationConsumptionSummary.getRinvoqMedicationConsumption()) {
          if (existingLogs == null || existingLogs.isEmpty()) {
            insertConsumptionLog(serviceLog, 2);
          } else {
            exists = false;
            for (MedicationConsumptionLogData dbLog : existingLogs) {
              if (serviceLog.getMedLogId() != null && serviceLog.getMedLogId().equalsIgnoreCase(dbLog.getConsumptionLogServerId())) {
                insertConsumptionDetails(dbLog.getConsumptionLogId(), serviceLog);
                exists = true;
                break;
              }
            }
            if (!exists) {
              insertConsumptionLog(serviceLog, 2);
            }
          }
        }
      }
    }
  }

  private void saveContactTime() {
    // Null when no option is checked, in which case null notes are stored.
    String selectedTimeText = getSelectedTimeText();
    BaseDao<AssessmentRecord> ambassadorDetailDao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
    // Every stored contact-time row is removed before the lookup below.
    ambassadorDetailDao.deleteWhere("", new String[0]);
    AssessmentRecord ambassadorDetailData = AmbassadorDetailDao.getAmbassador();
    // With no record found a new one is inserted with count 0 and active set, and the method ends
    // there.
    if (ambassadorDetailData == null) {
      ambassadorDetailData = new AssessmentRecord();
      ambassadorDetailData.setNotes(selectedTimeText);
      ambassadorDetailData.setCount(0);
      ambassadorDetailData.setActive(true);
      ambassadorDetailDao.insertEntity(ambassadorDetailData);
      return;
    }
    ambassadorDetailData.setNotes(selectedTimeText);
    ambassadorDetailData.setCount(0);
    ambassadorDetailData.setActive(true);
    // Otherwise the found record is updated in place, matching ClientId against the record's
    // getDuration value.
    ambassadorDetailDao.updateEntity(ambassadorDetailData, "ClientId = ?", new String[]{String.valueOf(ambassadorDetailData.getDuration())});
  }

  private void insertConsumptionLog(ConsumptionLogEntry consumptionLog, int drugType) {
    BaseDao<MedicationConsumptionLogData> evveZaDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
    MedicationConsumptionLogData logData = new MedicationConsumptionLogData();
    // The patient id comes from the session settings' getDrugName value; without settings it stays
    // unset.
    if (SessionAccess.hasSessionSettings()) {
      logData.setPatientId(SessionAccess.getSessionSettings().getDrugName());
    }
    // New rows start with injection site id 0 and modified date 0.
    logData.setInjectionSiteId(0);
    logData.setConsumptionLogServerId(consumptionLog.getMedLogId());
    logData.setModifiedDate(0L);
    // parseDate returns 0 when no format fits, so the created year is then the epoch year in the
    // device time zone.
    long injectedDate = parseDate(consumptionLog.getInjectedDate());
    logData.setInjectedDate(injectedDate);
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(injectedDate);
    logData.setCreatedYear(calendar.get(Calendar.YEAR));
    // The actual dose date is parsed only when present and non-empty.
    if (consumptionLog.getActualDoseDate() != null && !consumptionLog.getActualDoseDate().isEmpty()) {
      logData.setActualMedicationDate(parseDate(consumptionLog.getActualDoseDate()));
    }
    int doseCount = consumptionLog.getConsumptionLogChannel();
    // A channel of 0 or below leaves the row's channel unset.
    if (doseCount > 0) {
      logData.setInjectionLogChannelId(doseCount);
    }
    logData.setDrugType(drugType);
    // SyncStatus 1 with Delete_Sync_Status 0 matches the selection in clearSyncedRecords, so a
    // later call there deletes these rows.
    logData.setSyncStatus(1);
    logData.setDeleteSyncStatus(0);
    // Keep the locally entered details of a log that was stored before the reset
    for (MedicationConsumptionLogData existingLog : existingConsumptionLogs) {
      // If several old rows share the server id, the last one's lot values win.
      if (existingLog.getConsumptionLogServerId() != null && existingLog.getConsumptionLogServerId().equalsIgnoreCase(consumptionLog.getMedLogId())) {
        logData.setLotExpiryJson(existingLog.getLotExpiryJson());
        logData.setLotNumber(existingLog.getLotNumber());
        logData.setProductExpiry(existingLog.getProductExpiry());
      }
    }
    // The id returned by insertEntity becomes the local log id for the site rows.
    insertConsumptionDetails(evveZaDao.insertEntity(logData), consumptionLog);
  }

  /**
   * Writes the reminder built from TherapyState off the main thread, then continues registration
   * on the main thread.
   */
  private class ProfileInsertTask {
    /**
     * Runs on the main thread; a negative id from the insert is only logged, leaving the user on
     * this screen with the dialog closed.
     */
    private void onProfileSaved(long generatedId) {
      LoadingDialogHelper.dismiss();
      if (generatedId >= 0) {
        // Same save-then-register pair as the resource-mode confirm in onClick.
        ContactTimeFragment.this.saveContactTime();
        ContactTimeFragment.this.startProfileCreation();
        return;
      }
      Logger.log("inserting data failed.");
    }

    private void saveProfileRecord(Handler handler) {
      SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
      PatientDao patientDao = new PatientDao(database);
      List<PrescriptionDetails> patients = patientDao.selectAll("");
      // Needs at least one patient row; the first row supplies the first name saved below.
      PrescriptionDetails drugData = patients.get(0);
      MedicationReminderData medicationReminderData = new MedicationReminderData();
      // Every reminder field comes from TherapyState, which onSuccess filled from pendingUser
      // after the token refresh.
      medicationReminderData.setFrequency(TherapyState.getInstance().getFrequency());
      medicationReminderData.setInjectionLastDoseDate(TherapyState.getInstance().getLastDoseDate());
      medicationReminderData.setInjectionNextDate(TherapyState.getInstance().getNextDoseDate());
      medicationReminderData.setSyncStatus(0);
      medicationReminderData.setServerId(TherapyState.getInstance().getServerId());
      medicationReminderData.setInjectionStartDate(TherapyState.getInstance().getInjectionStartDate());
      BaseDao<MedicationReminderData> medicationReminderDao = new MedicationReminderDao(database);
      // The reminder table is emptied first, so this reminder is the only stored one.
      medicationReminderDao.deleteWhere("", new String[0]);
      long medicationId = medicationReminderDao.insertEntity(medicationReminderData);
      if (SessionAccess.hasSession()) {
        SessionAccess.getCurrentSession().setTracker(medicationReminderData);
      }
      saveFirstName(drugData.getFirstName());
      // The stored next dose time adds TherapyState's convenient time to the next dose date.
      EncryptedPrefsManager.getInstance().putLong("NEXT_DOSE_DATE", TherapyState.getInstance().getNextDoseDate() + TherapyState.getInstance().getConvenientTime());
      handler.post(() -> onProfileSaved(medicationId));
    }

    public void start() {
      // A new single-thread executor per call; shutdown right after execute lets the queued task
      // finish and then releases the thread.
      ExecutorService executor = Executors.newSingleThreadExecutor();
      executor.execute(() -> {
        // The handler targets the main looper so onProfileSaved can touch the UI.
        Handler handler = new Handler(Looper.getMainLooper());
        saveProfileRecord(handler);
      });
      executor.shutdown();
    }
  }

  @Override
  @SuppressLint("StaticFieldLeak")
  public void onSuccess(
      Object response, List errors, String webServiceName, boolean isSuccess) {
    // Raw list cast so the consumption branch can read error codes.
    List<ErrorDetail> errorList = errors;
    // Routes by substring of the service name; a name matching none of the four branches is
    // ignored.
    if (webServiceName.contains("api/V2/Registration/UpdateProfile")) {
      if (isSuccess) {
        // A successful profile update continues with a token refresh while the dialog stays up.
        refreshToken();
        return;
      } else {
        showErrorGeneric();
        LoadingDialogHelper.dismiss();
        return;
      }
    } else if (webServiceName.contains("api/Authorization/RefreshToken")) {
      if (isSuccess) {
        // The reply is the new token as a String, as declared in refreshToken.
        AuthTokenStore.saveAuthToken((String) response);
        // Reminders, cached data, selected logs, legacy tables and card preferences are cleared
        // before the new registration data is written.
        clearDeprecatedData();
        clearCachedData();
        // clearSyncedRecords also takes the log snapshot that a later consumption merge reads.
        clearSyncedRecords();
        clearLegacyTables();
        AppHelperUtils.resetCardPreferences();
        EncryptedPrefsManager.getInstance().putBoolean("reasource service", true);
        // pendingPatient and pendingUser must already be set by the earlier registration steps,
        // since this branch dereferences both.
        RegistrationStep3Fragment.pendingPatient.setPromoCode(ConfigRepository.getUpaProductId());
        RegistrationStep3Fragment.pendingPatient.setStrength("01");
        if (SessionAccess.hasSession()) {
          SessionAccess.getCurrentSession().setAppSession(RegistrationStep3Fragment.pendingPatient);
        }
        EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_EXTERNAL_DRUG_SWITCH", false);
        // Copies the schedule from pendingUser into TherapyState, which ProfileInsertTask reads on
        // its worker thread.
        TherapyState.getInstance().setFrequency(RegistrationStep3Fragment.pendingUser.getFrequency());
        TherapyState.getInstance().setInjectionStartDate(RegistrationStep3Fragment.pendingUser.getInjectionStartDate());
        TherapyState.getInstance().setNextDoseDate(RegistrationStep3Fragment.pendingUser.getInjectionNextDate());
        TherapyState.getInstance().setLastDoseDate(RegistrationStep3Fragment.pendingUser.getInjectionLastDoseDate());
        TherapyState.getInstance().setServerId(RegistrationStep3Fragment.pendingUser.getServerId());
        if (SessionAccess.hasSessionSettings()) {
          PrescriptionDetails drugData = SessionAccess.getSessionSettings();
          SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
          PatientDao patientDao = new PatientDao(database);
          // Writes the session settings back to the patient table, matching HLinkPatientId against
          // getDrugName.
          patientDao.updateEntity(drugData, "HLinkPatientId = ?", new String[]{String.valueOf(drugData.getDrugName())});
        }
        // Continues on a worker thread; the chain resumes in onProfileSaved.
        saveProfileInBackground();
        return;
      } else {
        showErrorGeneric();
        LoadingDialogHelper.dismiss();
        return;
      }
    } else if (webServiceName.contains("api/CompositeService/AppRegistration")) {
      if (!isSuccess) {
        showErrorGeneric();
        LoadingDialogHelper.dismiss();
        return;
      }
      // Resource mode ends the chain here with the support screen.
      if (isFromResource) {
        LoadingDialogHelper.dismiss();
        openResourcesFragment();
        return;
      } else if (isFromDrugSwitch) {
        // A drug switch fetches consumption history first; the reply arrives under the
        // GetMedicationConsumption name while the dialog stays up.
        MedicationFetchService medicationConsumptionService = new MedicationFetchService(context, false);
        medicationConsumptionService.setListener(this);
        medicationConsumptionService.fetchConsumption();
        return;
      } else {
        LoadingDialogHelper.dismiss();
        navigateToHome();
        return;
      }
    } else if (!webServiceName.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
      return;
    } else {
      // On failure the dialog closes; with an empty or missing error list nothing else happens and
      // the user stays on this screen.
      if (!isSuccess || response == null) {
        LoadingDialogHelper.dismiss();
        if (errorList != null && !errorList.isEmpty()) {
          for (ErrorDetail errorDetail : errorList) {
            // Error code 78016 is handled like success: pending data is cleared and the user goes
            // home without merging logs.
            if (String.valueOf(78016).equals(errorDetail.getErrorCode())) {
              LoadingDialogHelper.dismiss();
              RegistrationStep3Fragment.pendingUser = null;
              RegistrationStep3Fragment.pendingPatient = null;
              RinvoqSetupStepTwoFragment.resetSelectedDate();
              navigateToHome();
            } else {
              // Any other code deletes the selected log and site rows and shows the generic error,
              // once for each such error.
              clearSyncedRecords();
              showErrorGeneric();
            }
          }
        }
        return;
      } else {
        MedicationConsumptionSummary medicationConsumptionSummary = (MedicationConsumptionSummary) response;
        // The dialog is shown again while the merge runs; resetSessionState then closes it and
        // goes home on the main thread.
        LoadingDialogHelper.show(getContext(), "");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
          Handler handler = new Handler(Looper.getMainLooper());
          saveConsumptionLogs(medicationConsumptionSummary, handler);
        });
        executor.shutdown();
      }
    }
  }

  // Tries each known server date format in turn; 0 when none matches.
  long parseDate(String dateString) {
    try {
      // First tries the zone directly after the seconds, with Z taking an RFC 822 offset.
      SimpleDateFormat inPattern = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
      return AppUtils.dateToMillis(inPattern.parse(dateString));
    } catch (ParseException e) {
      Logger.log(e.getMessage());
    }
    try {
      // Same layout with a space before the zone.
      SimpleDateFormat inPatterndate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
      return AppUtils.dateToMillis(inPatterndate.parse(dateString));
    } catch (ParseException e2) {
      Logger.log(e2.getMessage());
    }
    try {
      // Space between date and time, milliseconds, then a space and the zone; failing this last
      // one gives 0.
      SimpleDateFormat inPatternDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
      return AppUtils.dateToMillis(inPatternDate1.parse(dateString));
    } catch (ParseException e3) {
      Logger.log(e3.getMessage());
      return 0L;
    }
  }

  private void insertConsumptionDetails(
      long lastConsumptionLogId, ConsumptionLogEntry medicationConsumptionlog) {
    // Nothing is inserted when the entry has no site details.
    BaseDao<ReminderEntry> injectionSiteCellDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
    if (medicationConsumptionlog.getInjectionSiteLogDetails() != null
        && !medicationConsumptionlog.getInjectionSiteLogDetails().isEmpty()) {
      for (InjectionSiteDetail injectionSiteLogDetail : medicationConsumptionlog.getInjectionSiteLogDetails()) {
        ReminderEntry injectionSiteCellData = new ReminderEntry();
        // The local log id is narrowed to int for the sequence column.
        injectionSiteCellData.setSequence((int) lastConsumptionLogId);
        // Server site ids are mapped to local site ids through ConfigRepository.
        injectionSiteCellData.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(injectionSiteLogDetail.getInjectionSiteId())));
        // This server log id stored as text is what clearSyncedRecords later matches against.
        injectionSiteCellData.setText(medicationConsumptionlog.getMedLogId());
        injectionSiteCellDao.insertEntity(injectionSiteCellData);
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Confirm in resource mode registers at once, so it needs a network; offline it shows an alert
    // and saves nothing.
    if (v.getId() == binding.buttonAmbassadorConfirm.getId()) {
      if (isFromResource) {
        boolean isConnected = NetworkUtils.isNetworkAvailable(getContext());
        if (isConnected) {
          trackSaveClick();
          saveContactTime();
          startProfileCreation();
        } else {
          showAlertDialog();
        }
      } else {
        // Outside resource mode nothing is stored here; the selected text, possibly null, goes to
        // the savings card screen.
        trackSaveClick();
        openDetailFragment(getSelectedTimeText());
      }
    } else if (v.getId() == binding.buttonAmbassadorSkip.getId()) {
      trackSaveClick();
      // Skip passes a fixed label string instead of a selected time.
      openDetailFragment(getString(R.string.label_option_do_not_have_md));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resource mode swaps the title, hides skip and subtitle, relabels confirm and highlights the
    // tools menu item; the cast needs UpadacHomeActivity as host.
    if (isFromResource) {
      setHeaderTitle(getString(R.string.title_nurse_ambassador));
      setNavigationEnabled(true);
      setHeaderEnabled(true);
      showBottomBar();
      binding.buttonAmbassadorSkip.setVisibility(View.GONE);
      binding.buttonAmbassadorConfirm.setText(getString(R.string.label_get_in_touch_with_nurse_ambassador));
      binding.tvSub.setVisibility(View.GONE);
      ((UpadacHomeActivity) getActivity()).selectMenuItem(
          getActivity().findViewById(R.id.tv_tools));
    } else {
      // Outside resource mode confirm keeps its plain label and the registration header.
      binding.buttonAmbassadorConfirm.setText(getString(R.string.label_confirm));
      setupHeader();
    }
  }

  @Override
  public void onError(String errorTransaction, List trxDetail) {
    // Any transport error ends the chain with the dialog closed and the generic message shown.
    LoadingDialogHelper.dismiss();
    showErrorGeneric();
  }

  @Override
  public void onAttach(@NonNull Context activity) {
    super.onAttach(activity);
    context = activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The screen view is tracked once per fragment creation, with the same patient or guardian
    // choice as the other tracking calls.
    boolean isDirectPatient = ViewState.getInstance() == null || ViewState.getInstance().getAppSession() == null || !ViewState.getInstance().getAppSession().isLinked();
    TrackingFacade.trackScreenView(
        Brand.RINVOQ,
        isDirectPatient ? "setup (patient) > form step #4" : "setup (legal guardian) > form step #4",
        "setup",
        "",
        ""
    );
  }
}
