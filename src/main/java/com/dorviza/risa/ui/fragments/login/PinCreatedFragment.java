/*
 * Shows the confirmation screen after a PIN is set, and its single button sends the user on to
 * login, registration, drug selection, app settings or the main screen, chosen from five launch
 * flags and the current app session. In the login path, when the product id matches, the fax value
 * is non-empty and no reminder is stored, a two-step server sync runs. Reminders are fetched, then
 * saved on a background thread, then consumption logs are fetched and saved, and then the main
 * screen opens. Both network results come back through onSuccess and onError, which pick the step
 * by request path. The field medicationReminder is filled while reminders are saved and read while
 * logs are saved, so that order matters. A failed step calls clearLocalData, which wipes local
 * tables and the session.
 */
package com.dorviza.risa.ui.fragments.login;

import app.reminder.MedicationReminderService;

import app.reminder.model2.CustomReminderItem;
import app.reminder.model2.LoadingDoseDateListItem;
import app.reminder.model2.MedicationReminder;
import app.reminder.model2.MedicationReminderResponse;

import app.medication.sync.MedicationFetchService;

import evveza.ConsumptionLogEntry;
import evveza.InjectionSiteDetail;
import evveza.MedicationConsumptionSummary;

import app.model.error.ErrorDetail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.CreatePinSuccessBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.risa.ui.activity.DrugSwitchSelectionActivity;
import com.dorviza.risa.ui.activity.RisaLoginActivity;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.activity.RisaRegistrationActivity;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.more.AppSettingsFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.DoseCycleCalculator;
import com.dorviza.risa.utils.PatientStatusUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * PinCreatedFragment
 * <p>
 * Success screen shown after a PIN has been created, reset, or changed.
 * Adapts its content and navigation behavior depending on login vs registration context.
 * Implements {@link BrandResponseListener} to handle sync/fetch triggered after PIN creation.
 */
public class PinCreatedFragment extends BaseRisaFragment implements View.OnClickListener, BrandResponseListener {

    // ─── Views ────────────────────────────────────────────────────────────────────

    private CreatePinSuccessBinding binding;

    // ─── State ────────────────────────────────────────────────────────────────────

    private Activity activity;
    /**
     * The launch flags are filled only in setupViews from the fragment arguments; with no
     * arguments they all stay false, which selects the create-PIN registration behaviour
     * everywhere below.
     */
    private boolean fromLoginScreen;
    private boolean fromResetPinScreen;
    private boolean fromChangePinScreen;
    private boolean drugSwitchFromExternalChannel;
    private boolean drugSwitchFromSessionTimeout;

    /**
     * Set by saveReminders for each reminder in "App" mode, so it holds the last such reminder. It
     * stays null when the response has none, and saveConsumptionLogs then skips setting a
     * frequency on each log.
     */
    private MedicationReminderData medicationReminder;
    /**
     * Only ever raised by saveConsumptionLogs to the largest injected time seen across all three
     * consumption lists; entries whose date fails to parse give 0 and never raise it.
     */
    private long latestConsumptionTime = 0L;

    /**
     * Packs the five flags under string keys that setupViews reads back; renaming a key on one
     * side only would leave that flag false.
     */
    public static PinCreatedFragment newInstance(boolean isFromLogin, boolean isFromResetPin, boolean isDrugSwitchedExternal,
                                                 boolean isSessionTimeoutSwitch, boolean isFromChangePin) {
        PinCreatedFragment fragment = new PinCreatedFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_LOGIN_SCREEN", isFromLogin);
        bundle.putBoolean("FROM_RESET_PIN_SCREEN", isFromResetPin);
        bundle.putBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL", isDrugSwitchedExternal);
        bundle.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", isSessionTimeoutSwitch);
        bundle.putBoolean("FROM_CHANGE_PIN_SCREEN", isFromChangePin);
        fragment.setArguments(bundle);
        return fragment;
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────────

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_create_pin_success, container, false);

        // setupViews must run before the view is returned, because it loads the flags that
        // refreshViews and onClick depend on.
        setupViews();
        return binding.getRoot();
    }

    /**
     * Each time the fragment returns to the foreground it reapplies the banner, title, toolbar and
     * navigation state, not just at creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The cast is skipped only in the change-PIN flow; in every other flow the host must be a
        // RisaLoginActivity or a ClassCastException is thrown.
        if (!fromChangePinScreen) {
            ((RisaLoginActivity) getActivity()).clearTopMargin();
        }
        // refreshViews also runs from setupViews, so on first display the header state is applied
        // twice, which is harmless because each call sets the same values.
        refreshViews();
    }

    /**
     * Requires the context to be an Activity; the cast fails otherwise.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached so the fragment keeps a typed reference to its host from the moment it is
        // attached.
        activity = (Activity) context;
    }

    // ─── View State ───────────────────────────────────────────────────────────────

    private void refreshViews() {
        // Four cases: login with reset and login without reset both disable toolbar and
        // navigation; change-PIN disables the toolbar; the remaining registration case enables the
        // toolbar. Navigation is disabled in all four.
        showTopBanner();
        // The login flag is tested first, so a change-PIN flag set together with the login flag is
        // ignored here.
        if (fromLoginScreen) {
            if (fromResetPinScreen) {
                setTitleAndShowBanner(getResources().getString(R.string.label_register_success_header));
                setToolbarEnabled(false);
                setNavigationEnabled(false);
            } else {
                setTitleAndShowBanner(getResources().getString(R.string.label_create_pin_success_header));
                setToolbarEnabled(false);
                setNavigationEnabled(false);
            }
        } else {
            if (fromChangePinScreen) {
                setTitleAndShowBanner(getResources().getString(R.string.label_app_lock_settings_change_pin_label));
                setToolbarEnabled(false);
            } else {
                setTitleAndShowBanner(getResources().getString(R.string.label_register_success_header_sfi));
                setToolbarEnabled(true);
            }
            // Applied after either inner branch, so navigation stays disabled for both non-login
            // cases.
            setNavigationEnabled(false);
        }
    }

    // ─── Setup ────────────────────────────────────────────────────────────────────

    private void setupViews() {
        // The click listener is attached before the flags are read; onClick reads them only when
        // the button is pressed, after setupViews has finished.
        binding.nextButton.setOnClickListener(this);

        // Read arguments
        if (getArguments() != null) {
            // Missing keys read as false, so callers passing a partial bundle get the create-PIN
            // defaults.
            Bundle bundle = getArguments();
            fromLoginScreen = bundle.getBoolean("FROM_LOGIN_SCREEN");
            fromResetPinScreen = getArguments().getBoolean("FROM_RESET_PIN_SCREEN");
            drugSwitchFromExternalChannel = getArguments().getBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL");
            drugSwitchFromSessionTimeout = getArguments().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
            fromChangePinScreen = getArguments().getBoolean("FROM_CHANGE_PIN_SCREEN");
        }

        // Bind success message and button label based on context
        if (fromResetPinScreen) {
            // Reset PIN flow — success message and back-to-app button
            binding.pinSuccessText.setText(getContext().getResources().getString(R.string.label_reset_pin_success_risa_hcp));
            // In the reset branch the heading and accessibility importance below are not applied;
            // only the non-reset branches mark the success text as a heading.
            binding.nextButton.setText(getContext().getResources().getString(R.string.btn_back_to_app));

        } else {
            // Change-PIN and create-PIN share the same success text and differ only in the button
            // label.
            if (fromChangePinScreen) {
                // Change PIN flow — different button label to reflect the context.
                binding.pinSuccessText.setText(getContext().getResources().getString(R.string.label_pin_success));
                binding.nextButton.setText(getContext().getResources().getString(R.string.btn_add_user_continue));
            } else {
                // Create PIN flow — continuing into registration
                binding.pinSuccessText.setText(getContext().getResources().getString(R.string.label_pin_success));
                binding.nextButton.setText(getContext().getResources().getString(R.string.btn_continue_app_access_registration));
            }
            // Set Content Description
            AccessibilityHelper.markAsHeading(this.binding.pinSuccessText);
            // Makes the whole success layout important for accessibility so screen readers
            // announce it together with the heading.
            AccessibilityHelper.setAccessibilityImportance(this.binding.createPinSuccessLayout, true);
        }

        // Called here so the banner and toolbar match the flags as soon as the view is built,
        // before onResume runs.
        refreshViews();
        // The change-PIN flag wins over the login flag for analytics, the reverse of refreshViews
        // and onClick, which test the login flag first.
        if (fromChangePinScreen) {
            /* Analytic event - start */
            AnalyticsTracker.trackRisaPage("edit pin screen-pin created successfully", "account", "settings", "app settings");
            /* Analytic event - end */
        } else if (!fromLoginScreen) {
            /* Analytic event - start */
            AnalyticsTracker.trackRisaPage("create pin complete", "registration", "", "");
            /* Analytic event - end */
        } else {
            // Within the login flow the reset flag picks between the two page names.
            if (fromResetPinScreen) {
                /* Analytic event - start */
                AnalyticsTracker.trackRisaPage("reset pin complete", "login", "", "");
                /* Analytic event - end */
            } else {
                /* Analytic event - start */
                AnalyticsTracker.trackRisaPage("pin created", "login", "", "");
                /* Analytic event - end */
            }
        }
    }

    // ─── Click Handling ───────────────────────────────────────────────────────────

    @Override
    public void onClick(View v) {
        // Only the next button is handled; clicks from any other view are ignored.
        if (v.getId() == binding.nextButton.getId()) {

            // Login flow with reset goes back to login; login flow without reset runs the
            // drug-switch and sync decision tree; otherwise the change-PIN or registration
            // continuation is taken.
            if (fromLoginScreen) {
                // ── Came from the login flow ──────────────────────────────────────

                if (fromResetPinScreen) {
                    // Reset PIN complete — log in now with the new PIN
                    /* Analytic event - start */
                    AnalyticsTracker.trackPageInteraction("reset pin complete", "login", "", "", "login now button");
                    /* Analytic event - end */
                    Intent intent = new Intent(getActivity(), RisaLoginActivity.class);
                    // FROM_LOGIN_SCREEN and IS_PIN_RESET_DONE are always true here, while
                    // LOGIN_THROUGH_EMAIL is the inverse of the session-timeout flag.
                    intent.putExtra("FROM_LOGIN_SCREEN", true);
                    intent.putExtra("LOGIN_THROUGH_EMAIL", !drugSwitchFromSessionTimeout);
                    intent.putExtra("IS_PIN_RESET_DONE", true);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so the login
                    // screen becomes the only one and Back cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    // Guarded because the fragment may already be detached, in which case
                    // getActivity returns null.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    // New PIN created — determine drug switch context and proceed
                    /* Analytic event - start */
                    AnalyticsTracker.trackPageInteraction("pin created", "login", "", "", "next button");
                    /* Analytic event - end */

                    if (drugSwitchFromExternalChannel) {
                        // Drug switch was triggered from an external channel
                        if (drugSwitchFromSessionTimeout) {
                            // In the external-channel branch a session timeout takes priority over
                            // every session check below.
                            showSessionTimeoutDialog();

                        } else if (ViewState.getInstance().getAppSession().isLinked()) {
                            // A linked session goes to drug selection before the product id is
                            // compared, the reverse of the standard branch.
                            showSelectDrugDialog();

                        } else if (AppUtils.parseIntSafe( ViewState.getInstance().getAppSession().getPromoCode()) != AppUtils.parseIntSafe(ConfigRepository.getRisaProductId())) {
                            // Both values go through AppUtils.parseIntSafe, so promo code and
                            // product id are compared as integers rather than as text.
                            showDrugSwitchDialog();

                        } else if ( ViewState.getInstance().getAppSession().getFax() != null && !ViewState.getInstance().getAppSession().getFax().isEmpty()) {

                            // With no stored reminder a server sync begins (showConfirmDialog
                            // starts the reminder fetch); with one or more stored reminders the
                            // main screen opens at once.
                            if (!hasStoredReminders()) showConfirmDialog();
                            else openMainScreen();

                        } else {
                            // Reached when the product id matches but the fax value is null or
                            // empty.
                            openRegistrationForPin();
                        }

                    } else {
                        // No external channel drug switch — standard login flow

                        if (AppUtils.parseIntSafe( ViewState.getInstance().getAppSession().getPromoCode()) != AppUtils.parseIntSafe(ConfigRepository.getRisaProductId())) {
                            // In the standard flow the linked check applies only when the product
                            // id differs; linked sessions get drug selection, others the switch
                            // dialog.
                            if (ViewState.getInstance().getAppSession().isLinked()) {
                                showSelectDrugDialog();
                            } else {
                                showDrugSwitchDialog();
                            }

                        } else if (ViewState.getInstance().getAppSession().getFax() != null && !ViewState.getInstance().getAppSession().getFax().isEmpty()) {

                            // Same sync-or-open decision as in the external-channel branch.
                            if (!hasStoredReminders()) showConfirmDialog();
                            else openMainScreen();

                        } else {
                            // No fax value on the session: continue into registration with all
                            // drug-switch extras false.
                            openRegistrationForPin();
                        }
                    }
                }

            } else {
                // ── Came from a registration / sign-in flow ───────────────────────
                if (fromChangePinScreen) {
                    /* Analytic event - start */
                    AnalyticsTracker.trackPageInteraction("edit pin screen-pin created successfully", "account", "settings", "app settings", "back to app settings");
                    /* Analytic event - end */
                    // Change PIN complete — return to App Settings
                    openMoreSettings();
                } else {
                    /* Analytic event - start */
                    AnalyticsTracker.trackPageInteraction("create pin complete", "registration", "", "", "next button");
                    /* Analytic event - end */
                    // Create PIN complete — proceed to registration
                    Intent intent = new Intent(getActivity(), RisaRegistrationActivity.class);
                    // Unlike openRegistrationForPin, this path does not finish the host, so Back
                    // returns to this screen.
                    intent.putExtra("FROM_PIN_REGISTRATION", true);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Empties the medication reminder table through deleteWhere with an empty selection and no
     * arguments, the same call pattern used for every table reset in this class.
     */
    private void clearReminderTable() {

        // Each call acquires a database handle from DatabaseManager for a fresh DAO.
        BaseDao<MedicationReminderData>  medicationReminderDao   = new MedicationReminderDao(DatabaseManager.getInstance().acquire());

        medicationReminderDao.deleteWhere("", new String[] {});
    }

    /**
     * Resets the patient, reminder and consumption-log tables and drops the session object.
     */
    private void clearLocalTables() {

        BaseDao<PrescriptionDetails>            patientDao              = new PatientDao(DatabaseManager.getInstance().acquire());
        BaseDao<MedicationReminderData>         medicationReminderDao   = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        BaseDao<MedicationConsumptionLogData>   consumptionLogDao       = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());

        // The session is set to null before the deletes, so any later code in this class that
        // reads getAppSession would fail with a NullPointerException until a new session is set.
        ViewState.getInstance().setAppSession(null);

        patientDao.deleteWhere("", new String[] {});
        medicationReminderDao.deleteWhere("", new String[] {});
        consumptionLogDao.deleteWhere("", new String[] {});
    }

    /**
     * Returns true when the reminder table holds at least one row; decides whether login needs a
     * server sync.
     */
    private boolean hasStoredReminders() {

        MedicationReminderDao medicationReminderDao   = new MedicationReminderDao(DatabaseManager.getInstance().acquire());

        return medicationReminderDao.getReminderCount() > 0;
    }

    /**
     * Fetches the medication reminders from the server.
     */
    private void showConfirmDialog() {
        // First sync step: the response reaches onSuccess or onError with a path containing the
        // GetMedicationReminder route, and this fragment is the listener for both.
        MedicationReminderService reminderService = new MedicationReminderService(getContext(), true);
        reminderService.setListener(this);
        reminderService.fetchReminders();
    }

    /**
     * The reminder table is cleared, the info dialog is shown, and then clearLocalTables clears it
     * again together with the patient and log tables and the session.
     */
    private void clearLocalData() {
        clearReminderTable();
        showInfoDialog();
        clearLocalTables();
    }

    private void showSyncDialog() {
        // Second sync step, started from onSuccess only after reminders are saved, so
        // saveConsumptionLogs can read medicationReminder.
        MedicationFetchService fetchService = new MedicationFetchService(getContext(), false);
        fetchService.setListener(this);
        fetchService.fetchConsumption();
    }

    /**
     * From Drug Switch login SuccessScreen, display the confirmation dialog for Switching
     */
    private void showDrugSwitchDialog() {
        // Both buttons lead away: the negative "continue" button opens drug selection and the
        // positive button opens registration for a new account.
        final MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(
                getString(R.string.label_pin_created_switch_title),
                getString(R.string.label_pin_page_success_switch_message));

        dialogBuilder.setNegativeButton(getString(R.string.alert_button_continue),
                (dialog, which) -> onSwitchDrugNeutral(dialog, which));

        dialogBuilder.setPositiveButton(getString(R.string.btn_register_new_account),
                (dialog, which) -> onRegisterNewAccount(dialog, which));

        dialogBuilder.show(getContext());
    }

    private void showSelectDrugDialog() {
        final MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(
                getString(R.string.label_login_success_select_drug_title),
                getString(R.string.label_login_success_select_drug_message));

        // Single-button dialog; the only exit is drug selection.
        dialogBuilder.setPositiveButton(getString(R.string.alert_button_continue), (dialog, which) -> onSwitchDrugConfirmed(dialog, which));

        dialogBuilder.show(getContext());
    }

    private void showSessionTimeoutDialog() {
        final MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(
                getString(R.string.label_alert_session_expired),
                getString(R.string.label_alert_session_expired_message));

        // Single-button dialog; OK opens the drug-switch selection screen.
        dialogBuilder.setPositiveButton(getString(R.string.title_ok), (dialog, which) -> onSessionTimeoutSwitch(dialog, which));

        dialogBuilder.show(getContext());
    }

    /**
     * Thin dialog adapters; the dialog and button index are unused, and each only forwards to a
     * navigation helper.
     */
    private void onSessionTimeoutSwitch(DialogInterface dialogInterface, int which) {
        openDrugSwitchSelection();
    }

    private void onSwitchDrugConfirmed(DialogInterface dialogInterface, int which) {
        openSelectDrugScreen();
    }

    private void onSwitchDrugNeutral(DialogInterface dialogInterface, int which) {
        openSelectDrugScreen();
    }

    private void onRegisterNewAccount(DialogInterface dialogInterface, int which) {
        openRegistrationForDrugSwitch();
    }

    private void openMoreSettings() {
        // Pops the back stack down to the app settings fragment instead of pushing a new one.
        clearBackStackTo(AppSettingsFragment.class.getName());
    }

    /**
     * Registration is opened as a drug switch from the welcome path, with the session-timeout
     * extra explicitly false, and the host is finished.
     */
    private void openRegistrationForDrugSwitch() {
        Intent intent = new Intent(getActivity(), RisaRegistrationActivity.class);
        intent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN",true);
        intent.putExtra("FROM_DRUG_SWITCH", true);
        intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT",false);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
        getActivity().finish();
    }

    private void openSelectDrugScreen() {
        Intent intent = new Intent(getActivity(), SelectDrugActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing drug-selection activity in the task and
        // removes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_from_left_one,R.anim.slide_to_right_two);
        getActivity().finish();
    }

    private void openDrugSwitchSelection() {
        Intent intent = new Intent(getActivity(), DrugSwitchSelectionActivity.class);
        // DRUG_SWITCH_FROM is 1 and the session-timeout extra true; unlike the other helpers the
        // host is not finished, so Back returns to it.
        intent.putExtra("DRUG_SWITCH_FROM", 1);
        intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
    }

    /**
     * Standard post-PIN registration: every drug-switch extra is false, and the host is finished.
     */
    private void openRegistrationForPin() {
        Intent intent = new Intent(getActivity(), RisaRegistrationActivity.class);
        intent.putExtra("FROM_PIN_REGISTRATION", true);
        intent.putExtra("FROM_DRUG_SWITCH", false);
        intent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", false);
        intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Dispatches by substring match on the request path: reminder responses start reminder saving,
     * consumption responses start log saving, and any other path is ignored.
     */
    @Override
    public void onSuccess(Object object, List list, String path, boolean success) {
        if(path.contains("api/V4/MedicationReminder/GetMedicationReminder")) {
            if(success) {
                MedicationReminderResponse response = ((MedicationReminderResponse)object);
                // A null response, like success false, falls through to clearLocalData below.
                if(response != null)
                {
                    // The loading dialog is shown on the main thread, saving runs on a one-thread
                    // executor, and the follow-up step is posted back to the main looper because
                    // it touches UI.
                    LoadingDialogHelper.show(getContext(), "");
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(() -> {
                        saveReminders(response.getMedicationReminders());
                        handler.post(() -> showSyncDialog());
                    });
                    // shutdown still lets the already submitted task finish; the thread ends after
                    // that, and the return keeps the success path out of clearLocalData.
                    executor.shutdown();
                    return;
                }
            }
            // Reached when the reminder call reports failure or returns a null body; local data is
            // wiped.
            clearLocalData();
        }else if(path.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
            if (success) {
                // A null summary falls through to the error-list handling below, the same as a
                // failed call.
                MedicationConsumptionSummary consumptionLogBase = (MedicationConsumptionSummary) object;
                if (consumptionLogBase != null) {
                    LoadingDialogHelper.show(getContext(), "");
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(() -> {
                        saveConsumptionLogs(consumptionLogBase);
                        // After every list is saved the dialog is dismissed and the main screen
                        // opens, ending the sync.
                        handler.post(() -> hideDialogAndOpenMain());
                    });
                    executor.shutdown();
                    return;
                }
            }
            // When the consumption call fails and any error has code 78016, the loading dialog is
            // dismissed and the main screen opens. Otherwise local data is cleared once. A failure
            // with a null or empty error list takes neither path.
            if(list != null && !list.isEmpty()) {
                boolean hasNoDataCode = false;
                // Error codes are compared as strings, so the numeric code is turned into its text
                // form before equals.
                for(ErrorDetail errorDetail: ((List<ErrorDetail>)list)) {
                    if(String.valueOf(78016).equals(errorDetail.getErrorCode())) {
                        hasNoDataCode = true;
                        break;
                    }
                }
                if (hasNoDataCode) {
                    LoadingDialogHelper.dismiss();
                    openMainScreen();
                } else {
                    clearLocalData();
                }
            }
        }
    }

    /**
     * Posted to the main looper after consumption logs are saved, because both dialog dismissal
     * and navigation need the UI thread.
     */
    private void hideDialogAndOpenMain(){
        LoadingDialogHelper.dismiss();
        openMainScreen();
    }

    /**
     * Marks the user logged in and opens the main screen, finishing this screen and the other
     * activities sharing its affinity.
     */
    private void openMainScreen() {
        // While the user has not acted on the survey popup, each call adds one to the login count
        // (for example 2 becomes 3) and resets the popup-shown flag; once acted on, both are left
        // alone.
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_USER_ACTED_ON_SURVEY_POPUP_RISA", false)) {
            EncryptedPrefsManager.getInstance().putInt("risa_login_count", EncryptedPrefsManager.getInstance().getInt("risa_login_count", 0) + 1);
            EncryptedPrefsManager.getInstance().putBoolean("IS_SURVEY_POPUP_SHOWN_RISA", false);
        }
        // LOGIN_STATUS is written before the main activity starts, so that screen can read it as
        // soon as it opens.
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        Intent intent = new Intent(getActivity(), RisaMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("FROM_DRUG_SWITCH", false);
        intent.putExtra("CANCEL_FROM_SWITCH", false);
        startActivity(intent);
        // finishAffinity rather than finish, so login-flow activities below this one are also
        // closed and Back cannot return to them.
        getActivity().finishAffinity();
    }

    /**
     * Any error on either sync route wipes local data; errors on other paths are ignored.
     */
    @Override
    public void onError(String path, List errors) {
        if(path.contains("api/V4/MedicationReminder/GetMedicationReminder") ||
                path.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
            //clear db
            clearLocalData();
        }
    }

    /**
     * Writes the three consumption lists from the summary into the log table, with drug type 0, 1
     * and 2 in that order, plus one site row per injection site. The three blocks are the same
     * except for drug type, and only the second one also saves and reschedules the reminder. Runs
     * on the executor thread started in onSuccess.
     */
    private void saveConsumptionLogs(MedicationConsumptionSummary consumptionLogBase) {

        if (consumptionLogBase != null && consumptionLogBase.getHumiraMedicationConsumption() != null) {
            if (!consumptionLogBase.getHumiraMedicationConsumption().isEmpty()) {
                BaseDao<MedicationConsumptionLogData> consumptionLogDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
                BaseDao<ReminderEntry> injectionSiteCell = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
                for (ConsumptionLogEntry injectionLog : consumptionLogBase.getHumiraMedicationConsumption()) {
                    MedicationConsumptionLogData consumptionLog = new MedicationConsumptionLogData();
                    // The patient id is taken from the session's getDrugName value; the session
                    // must be non-null here, so this must not run after clearLocalTables.
                    consumptionLog.setPatientId(ViewState.getInstance().getAppSession().getDrugName());
                    // Injection site id and modified date start at zero for rows coming from the
                    // server; sites are stored separately below.
                    consumptionLog.setInjectionSiteId(0);
                    consumptionLog.setConsumptionLogServerId(injectionLog.getMedLogId());
                    consumptionLog.setModifiedDate(0);
                    // An unparseable date becomes 0, which keeps latestConsumptionTime unchanged
                    // and gives a row timestamped at the epoch.
                    long injectedDate = parseDate(injectionLog.getInjectedDate());

                    // Keeps the running maximum: logs at 100 and then 50 leave 100, and a later
                    // 200 raises it to 200.
                    if (latestConsumptionTime < injectedDate)
                        latestConsumptionTime = injectedDate;
                    consumptionLog.setInjectedDate(injectedDate);
                    if(medicationReminder != null) {
                        // The frequency comes from the reminder saved in step one; when no "App"
                        // mode reminder existed it stays at the row's default.
                        consumptionLog.setSelectedFrequency(AppUtils.getFrequencyCodeId(String.valueOf(medicationReminder.getFrequency())));
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(injectedDate);
                    // The year comes from a Calendar in the device's default time zone, so a
                    // timestamp close to midnight on New Year can give different years in
                    // different zones.
                    consumptionLog.setCreatedYear(calendar.get(Calendar.YEAR));
                    // The actual dose date is parsed only when present and non-empty; otherwise
                    // the field keeps its default.
                    if (injectionLog.getActualDoseDate() != null && !injectionLog.getActualDoseDate().isEmpty())
                        consumptionLog.setActualMedicationDate(parseDate(injectionLog.getActualDoseDate()));

                    int consumptionLogChannel = injectionLog.getConsumptionLogChannel();
                    // Only a positive channel is copied, so zero or negative values leave the
                    // row's default channel id.
                    if(consumptionLogChannel > 0) {
                        consumptionLog.setInjectionLogChannelId(consumptionLogChannel);
                    }
                    consumptionLog.setDrugType(0);
                    // Every row written from the server response gets sync status 1.
                    consumptionLog.setSyncStatus(1);

                    // The returned row id links each site row below through its sequence field; it
                    // is narrowed to int there.
                    long result = consumptionLogDao.insertEntity(consumptionLog);

                    if (injectionLog.getInjectionSiteLogDetails() != null && !injectionLog.getInjectionSiteLogDetails().isEmpty()) {
                        for (InjectionSiteDetail injectionSiteLog : injectionLog.getInjectionSiteLogDetails()) {
                            ReminderEntry injectionSiteCellData = new ReminderEntry();
                            injectionSiteCellData.setSequence((int) result);
                            // The server's site id is turned to text and mapped through
                            // ConfigRepository.getSiteIdForCode before it is stored as the day
                            // number.
                            injectionSiteCellData.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(injectionSiteLog.getInjectionSiteId())));
                            // The server log id is stored as the site row's text, so site rows can
                            // also be matched to the server log.
                            injectionSiteCellData.setText(injectionLog.getMedLogId());
                            injectionSiteCell.insertEntity(injectionSiteCellData);
                        }
                    }
                }
            }
        }


        // Second list, drug type 1; the only block that saves and reschedules medicationReminder
        // afterwards.
        if (consumptionLogBase != null && consumptionLogBase.getRisaMedicationConsumption() != null) {
            if (!consumptionLogBase.getRisaMedicationConsumption().isEmpty()) {
                BaseDao<MedicationConsumptionLogData> consumptionLogDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
                BaseDao<ReminderEntry> injectionSiteCell = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
                for (ConsumptionLogEntry injectionLog : consumptionLogBase.getRisaMedicationConsumption()) {
                    MedicationConsumptionLogData consumptionLog = new MedicationConsumptionLogData();
                    consumptionLog.setPatientId(ViewState.getInstance().getAppSession().getDrugName());
                    consumptionLog.setInjectionSiteId(0);
                    consumptionLog.setConsumptionLogServerId(injectionLog.getMedLogId());
                    consumptionLog.setModifiedDate(0);
                    long injectedDate = parseDate(injectionLog.getInjectedDate());

                    if (latestConsumptionTime < injectedDate)
                        latestConsumptionTime = injectedDate;
                    consumptionLog.setInjectedDate(injectedDate);
                    if(medicationReminder != null) {
                        consumptionLog.setSelectedFrequency(AppUtils.getFrequencyCodeId(String.valueOf(medicationReminder.getFrequency())));
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(injectedDate);
                    consumptionLog.setCreatedYear(calendar.get(Calendar.YEAR));
                    if (injectionLog.getActualDoseDate() != null && !injectionLog.getActualDoseDate().isEmpty())
                        consumptionLog.setActualMedicationDate(parseDate(injectionLog.getActualDoseDate()));

                    int consumptionLogChannel = injectionLog.getConsumptionLogChannel();
                    if(consumptionLogChannel > 0) {
                        consumptionLog.setInjectionLogChannelId(consumptionLogChannel);
                    }
                    // Drug type 1 separates these rows from the other two lists in the shared log
                    // table.
                    consumptionLog.setDrugType(1);
                    consumptionLog.setSyncStatus(1);

                    long result = consumptionLogDao.insertEntity(consumptionLog);

                    if (injectionLog.getInjectionSiteLogDetails() != null && !injectionLog.getInjectionSiteLogDetails().isEmpty()) {
                        for (InjectionSiteDetail injectionSiteLog : injectionLog.getInjectionSiteLogDetails()) {
                            ReminderEntry injectionSiteCellData = new ReminderEntry();
                            injectionSiteCellData.setSequence((int) result);
                            injectionSiteCellData.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(injectionSiteLog.getInjectionSiteId())));
                            injectionSiteCellData.setText(injectionLog.getMedLogId());
                            injectionSiteCell.insertEntity(injectionSiteCellData);
                        }
                    }
                }

                // Runs once after the loop and only when this list is non-empty; an empty or
                // missing list leaves reminder scheduling untouched.
                AppUtils.saveReminderData(medicationReminder);
                AppUtils.rescheduleIfNeeded(medicationReminder);
            }
        }

        // Third list, drug type 2, handled exactly like the first.
        if (consumptionLogBase != null && consumptionLogBase.getRinvoqMedicationConsumption() != null) {
            if (!consumptionLogBase.getRinvoqMedicationConsumption().isEmpty()) {
                BaseDao<MedicationConsumptionLogData> consumptionLogDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
                BaseDao<ReminderEntry> injectionSiteCell = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
                for (ConsumptionLogEntry injectionLog : consumptionLogBase.getRinvoqMedicationConsumption()) {
                    MedicationConsumptionLogData consumptionLog = new MedicationConsumptionLogData();
                    consumptionLog.setPatientId(ViewState.getInstance().getAppSession().getDrugName());
                    consumptionLog.setInjectionSiteId(0);
                    consumptionLog.setConsumptionLogServerId(injectionLog.getMedLogId());
                    consumptionLog.setModifiedDate(0);
                    long injectedDate = parseDate(injectionLog.getInjectedDate());

                    if (latestConsumptionTime < injectedDate)
                        latestConsumptionTime = injectedDate;
                    consumptionLog.setInjectedDate(injectedDate);
                    if(medicationReminder != null) {
                        consumptionLog.setSelectedFrequency(AppUtils.getFrequencyCodeId(String.valueOf(medicationReminder.getFrequency())));
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(injectedDate);
                    consumptionLog.setCreatedYear(calendar.get(Calendar.YEAR));
                    if (injectionLog.getActualDoseDate() != null && !injectionLog.getActualDoseDate().isEmpty())
                        consumptionLog.setActualMedicationDate(parseDate(injectionLog.getActualDoseDate()));

                    int consumptionLogChannel = injectionLog.getConsumptionLogChannel();
                    if(consumptionLogChannel > 0) {
                        consumptionLog.setInjectionLogChannelId(consumptionLogChannel);
                    }
                    // Drug type 2 marks rows from the third list.
                    consumptionLog.setDrugType(2);
                    consumptionLog.setSyncStatus(1);

                    long result = consumptionLogDao.insertEntity(consumptionLog);

                    if (injectionLog.getInjectionSiteLogDetails() != null && !injectionLog.getInjectionSiteLogDetails().isEmpty()) {
                        for (InjectionSiteDetail injectionSiteLog : injectionLog.getInjectionSiteLogDetails()) {
                            ReminderEntry injectionSiteCellData = new ReminderEntry();
                            injectionSiteCellData.setSequence((int) result);
                            injectionSiteCellData.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(injectionSiteLog.getInjectionSiteId())));
                            injectionSiteCellData.setText(injectionLog.getMedLogId());
                            injectionSiteCell.insertEntity(injectionSiteCellData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each reminder whose mode equals "App", ignoring case, rebuilds medicationReminder and clears
     * and rewrites the reminder, loading-dose and message tables. With several such reminders only
     * the last one's data remains; reminders in any other mode are skipped.
     */
    private void saveReminders(List<MedicationReminder> medicationReminders) {

        for(MedicationReminder reminder : medicationReminders) {
            if(reminder.getReminderMode().equalsIgnoreCase("App")) {
                // A lenient parse; when it returns null, dosageTime stays 0 and every value
                // derived from it is based on the epoch.
                Date dosageTimeDate = AppUtils.parseDateLenient(reminder.getNextDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                medicationReminder = new MedicationReminderData();
                long dosageTime = 0;
                if (dosageTimeDate != null) {
                    dosageTime = dosageTimeDate.getTime();
                }

                // The next dose time is split into its day start and its time-of-day offset; the
                // two are stored in separate fields below.
                long injectionStartDate = AppUtils.startOfDayMillis(dosageTime);
                long injectionDosageTime = AppUtils.timeOfDayMillis(dosageTime);

                // The full next-dose timestamp, not the day start, is kept in encrypted
                // preferences.
                EncryptedPrefsManager.getInstance().putLong("TAG_INJECTION_DOSE_START_DATE", dosageTime);

                Date dosageLastTimeDate = AppUtils.parseDateLenient(reminder.getLastDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                if (dosageLastTimeDate != null) {
                    // The last dose time is rounded to a quarter hour before it is stored; when
                    // missing it is left unset.
                    long injectionLastDoseDate = AppUtils.roundToQuarterHour(dosageLastTimeDate.getTime());
                    medicationReminder.setInjectionLastDoseDate(injectionLastDoseDate);
                }
                // The injection method comes from the session's getLastIndex value.
                medicationReminder.setInjectionMethod(ViewState.getInstance().getAppSession().getLastIndex());

                medicationReminder.setFrequency(AppUtils.getFrequencyCodeId(String.valueOf(reminder.getFrequency())));

                // If advancing the day start returns it unchanged, that date is kept with sync
                // status 1; otherwise the advanced date is used with sync status 0.
                // advanceToNextDose is evaluated again in the else branch.
                if (DoseCycleCalculator.advanceToNextDose(injectionStartDate) == injectionStartDate) {
                    medicationReminder.setInjectionNextDate(injectionStartDate);
                    medicationReminder.setSyncStatus(1);
                } else {
                    medicationReminder.setInjectionNextDate(DoseCycleCalculator.advanceToNextDose(injectionStartDate));
                    medicationReminder.setSyncStatus(0);
                }

                medicationReminder.setReminderTimings(injectionDosageTime);
                medicationReminder.setServerId(reminder.getMedicationReminderId());
                // The server's active flag is stored globally under ReminderStatus, not on the
                // reminder row.
                EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", reminder.isActive());

                // The start date is parsed as MM/dd/yyyy. A year before 2014 is replaced with the
                // day start of the next dose, a later year is kept, and a failed parse leaves the
                // start date unset.
                Date injectionStartDateWithoutTime = AppUtils.parseDate(reminder.getStartDate(), "MM/dd/yyyy");
                if (injectionStartDateWithoutTime != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(injectionStartDateWithoutTime);
                    if (calendar.get(Calendar.YEAR) < 2014) {
                        medicationReminder.setInjectionStartDate(injectionStartDate);
                    } else
                        medicationReminder.setInjectionStartDate(injectionStartDateWithoutTime.getTime());
                }

                BaseDao<MedicationReminderData> medicationReminderBaseDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
                // Clear the MedicationReminderData and Insert New Reminder Data
                medicationReminderBaseDao.deleteWhere("", new String[]{});
                medicationReminderBaseDao.insertEntity(medicationReminder);

                //update view state
                ViewState.getInstance().setTracker(medicationReminder);

                // Loading doses are cleared for each "App" reminder before the new list is
                // written, so stale dates from a previous sync do not survive.
                final BaseDao<LoadingDoseData> loadingDoseDao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
                loadingDoseDao.deleteWhere("", new String[]{});
                if ("App".equalsIgnoreCase(reminder.getReminderMode())) {
                    if (reminder.getLoadingDoseDateList() != null)
                        for (LoadingDoseDateListItem loadingDateTimeItem : reminder.getLoadingDoseDateList()) {
                            if (loadingDateTimeItem != null) {
                                LoadingDoseData loadingDose = new LoadingDoseData();
                                Date loadingDoseWithTime = AppUtils.parseDateLenient(loadingDateTimeItem.getDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                                if (loadingDoseWithTime != null) {
                                    // Each loading dose is cut to its day start; when
                                    // LoadingDoseAccess.hasDoseAt reports a dose at that timestamp
                                    // it is skipped, so two doses on one day give one row.
                                    long loadingDoseTimeStamp = AppUtils.startOfDayMillis(loadingDoseWithTime.getTime());
                                    loadingDose.setTimestamp(loadingDoseTimeStamp);
                                    loadingDose.setUnit(loadingDateTimeItem.getDosageDateId());
                                    // Each loading-dose row has a count of 1; the server's dosage
                                    // date id goes into the unit field.
                                    loadingDose.setCount(1);
                                    if (!LoadingDoseAccess.hasDoseAt(loadingDoseTimeStamp)) {
                                        loadingDoseDao.insertEntity(loadingDose);
                                    }
                                }
                            }
                        }
                }

                // Message rows are cleared here as well, so only this reminder's fixed and custom
                // messages remain.
                final BaseDao<RisaReminderMessagesData> remindermessagesDao = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
                // Clear the RisaReminderMessagesData
                remindermessagesDao.deleteWhere("", new String[]{});
                if ("App".equalsIgnoreCase(reminder.getReminderMode())) {
                    if (reminder.getReminderMessages() != null) {
                        if (reminder.getReminderMessages().getReminderMessagePharmacy() != null) {
                            RisaReminderMessagesData reminderMessages = new RisaReminderMessagesData();
                            // Three fixed message kinds are written, each keyed by a fixed title
                            // string and each timed from the next dose date through
                            // RisaReminderMessagesAccess.toTriggerMillis. This one passes
                            // getReminderDate as the second value; the other two pass
                            // getReminderTime.
                            reminderMessages.setTitle("REMINDER_MESSAGE_14D");
                            reminderMessages.setBody(reminder.getReminderMessages().getReminderMessagePharmacy().getReminderMessagePharmacy());
                            reminderMessages.setEnabled(reminder.getReminderMessages().getReminderMessagePharmacy().isActive());
                            Date _14DayMsg = AppUtils.parseDateLenient(reminder.getNextDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                            if (_14DayMsg != null) {
                                long triggerTime = RisaReminderMessagesAccess.toTriggerMillis(_14DayMsg, reminder.getReminderMessages().getReminderMessagePharmacy().getReminderDate());
                                reminderMessages.setStartTime(triggerTime);
                            }
                            reminderMessages.setSubtitle("DEFAULT_REMINDER");
                            // The two fixed messages above use frequency 84, and the third uses 56
                            // or 84 depending on treatment status.
                            reminderMessages.setFrequency(84);
                            reminderMessages.setPriority(1);

                            remindermessagesDao.insertEntity(reminderMessages);
                        }

                        if (reminder.getReminderMessages().getReminderMessageDoctor() != null) {
                            RisaReminderMessagesData reminderMessages = new RisaReminderMessagesData();
                            reminderMessages.setTitle("REMINDER_MESSAGE_2D");
                            reminderMessages.setBody(reminder.getReminderMessages().getReminderMessageDoctor().getReminderMessageDoctor());
                            reminderMessages.setEnabled(reminder.getReminderMessages().getReminderMessageDoctor().isActive());
                            Date _2DayMsg = AppUtils.parseDateLenient(reminder.getNextDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                            if (_2DayMsg != null) {
                                long triggerTime = RisaReminderMessagesAccess.toTriggerMillis(_2DayMsg, reminder.getReminderMessages().getReminderMessageDoctor().getReminderTime());
                                reminderMessages.setStartTime(triggerTime);
                            }
                            reminderMessages.setSubtitle("DEFAULT_REMINDER");
                            reminderMessages.setFrequency(84);
                            reminderMessages.setPriority(1);

                            remindermessagesDao.insertEntity(reminderMessages);
                        }

                        if (reminder.getReminderMessages().getReminderMessageOT() != null) {
                            RisaReminderMessagesData reminderMessages = new RisaReminderMessagesData();
                            reminderMessages.setTitle("REMINDER_MESSAGE_OT");
                            reminderMessages.setBody(reminder.getReminderMessages().getReminderMessageOT().getReminderMessageOT());
                            reminderMessages.setEnabled(reminder.getReminderMessages().getReminderMessageOT().isActive());
                            Date DayMsg = AppUtils.parseDateLenient(reminder.getNextDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                            if (DayMsg != null) {
                                long triggerTime = RisaReminderMessagesAccess.toTriggerMillis(DayMsg, reminder.getReminderMessages().getReminderMessageOT().getReminderTime());
                                reminderMessages.setStartTime(triggerTime);
                            }
                            reminderMessages.setSubtitle("DEFAULT_REMINDER");
                            reminderMessages.setPriority(1);
                            // PatientStatusUtils.isOnTreatment picks 56 for patients on treatment
                            // and 84 for others.
                            if (PatientStatusUtils.isOnTreatment())
                                reminderMessages.setFrequency(56);
                            else
                                reminderMessages.setFrequency(84);


                            remindermessagesDao.insertEntity(reminderMessages);
                        }

                    }
                    // Custom reminders use the parsed date as their start time with no offset, the
                    // server id as title, CUSTOM_REMINDER as subtitle and frequency 0; a failed
                    // parse leaves the start time unset.
                    if (reminder.getCustomRemindersList() != null) {
                        for (CustomReminderItem customReminderItem : reminder.getCustomRemindersList()) {
                            if (customReminderItem != null) {
                                RisaReminderMessagesData _2DayRemindermessages = new RisaReminderMessagesData();
                                Date _2DayMsg = AppUtils.parseDateLenient(customReminderItem.getCustomReminderDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                                if (_2DayMsg != null) {
                                    long triggerTime = _2DayMsg.getTime();
                                    _2DayRemindermessages.setStartTime(triggerTime);
                                }
                                _2DayRemindermessages.setTitle(customReminderItem.getCustomReminderId());
                                _2DayRemindermessages.setBody(customReminderItem.getCustomReminderMessage());
                                _2DayRemindermessages.setEnabled(customReminderItem.isActive());
                                _2DayRemindermessages.setSubtitle("CUSTOM_REMINDER");
                                _2DayRemindermessages.setFrequency(0);
                                _2DayRemindermessages.setPriority(1);

                                remindermessagesDao.insertEntity(_2DayRemindermessages);

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries three patterns in order: ISO-like with zone, the same with a space before the zone,
     * then a space-separated form with milliseconds. Each failure is logged, and when all three
     * fail it returns 0, the epoch.
     */
    long parseDate(String date)
    {
        try {
            // The Z pattern letter accepts RFC 822 zones such as +0100, so offsets written with a
            // colon only parse with the later patterns if they match there.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            Date d = sdf.parse(date);
            return AppUtils.dateToMillis(d);
        }
        catch (ParseException e)
        {
            app.util3.Logger.error(e.getMessage());
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
                Date d = sdf.parse(date);
                return AppUtils.dateToMillis(d);
            }
            catch (ParseException er)
            {
                app.util3.Logger.error(er.getMessage());
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
                    Date d = sdf.parse(date);
                    return AppUtils.dateToMillis(d);
                }
                catch (ParseException ex) {
                    app.util3.Logger.error(ex.getMessage());
                }

            }

        }
        // Reached only after all three parses fail; callers store this 0 as the timestamp.
        return 0;
    }

    /**
     * Whether the progress bar of the host activity is hidden.
     * */
    @Override
    public boolean onBackPressed() {
        // Returns false while the host's progress bar is visible or when the fragment has no
        // activity; the view with that id must exist in the host layout.
        return getActivity() != null && getActivity().findViewById(R.id.progress_bar_status).getVisibility()
                != View.VISIBLE;
    }

}
