/*
 * Runs the insurance-coverage step of a savings-card flow, both as a setup step and as an edit
 * screen, and shows a terms page that is downloaded to a local file and loaded into a WebView. The
 * Next button checks that an insurance type was picked. In edit mode it then saves the card data
 * and asks a copay service to create a card. In setup it starts registration, or for a drug switch
 * first updates the profile. Every service response comes back through onSuccess, which branches
 * on editMode and on the request URL: profile update, token refresh and local wipe, SyncTask,
 * registration, consumption fetch, copay creation, navigation. Fields such as selectedName,
 * selectedCode, profileSynced and medicationConsumptions carry state between those steps, and
 * database work runs on single-thread executors that post results back to the main looper.
 */
package com.dorviza.upadac.ui.fragments.registration;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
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
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.CodeEntry;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.InsuranceTypeBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.AuthTokenStore;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.service.resourcesandsavings.CreateCopayCardService;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.upadac.R;
import com.dorviza.upadac.adapters.reminders.InsuranceTypeAdapter;
import com.dorviza.upadac.adapters.reminders.ReminderItemListener;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.resources.ResourcesFragment;
import com.dorviza.upadac.ui.fragments.resources.SavingsCardNotEligibleFragment;
import com.dorviza.upadac.utils.AppHelperUtils;

import app.analytics.TrackingFacade;
import app.util3.Logger;
import app.ui.dialog.ThemedDialogBuilder;
import app.model.error.ErrorDetail;
import evveza.ConsumptionLogEntry;
import evveza.InjectionSiteDetail;
import evveza.MedicationConsumptionSummary;
import audit.AuditRequestBuilder;
import app.service.UpdateProfileService;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.store.TherapyState;
import app.medication.sync.MedicationFetchService;
import app.token.LegacyToken;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The fragment is its own click listener, service listener and download listener, so every network
 * result for this screen arrives in onSuccess, onError or onDownloadFinished and is told apart
 * there by URL.
 */
public class SavingsCardFragment extends BaseUpadacFragment
        implements View.OnClickListener, BrandResponseListener, PageDownloader.DownloadListener {

    /**
     * Snapshot of every local consumption log ordered by InjectedDate, filled by cleanupLocalData
     * before unsynced rows are deleted; saveConsumptionLog reads it to copy lot and expiry fields
     * back onto rows rebuilt from server data, so it must be filled before a consumption fetch is
     * saved.
     */
    private ArrayList<MedicationConsumptionLogData> medicationConsumptions;

    /**
     * -1 means no insurance type has been picked yet; onClick and toggleRemindersVisibility both
     * test for it to decide between showing the required-selection error and moving on.
     */
    private int selectedPosition = -1;
    private InsuranceTypeBinding binding;
    /**
     * Code id of the picked entry; it starts empty rather than null so the equalsIgnoreCase check
     * in completeLoginAndNavigate never throws before a selection exists.
     */
    private String selectedCode = "";

    /**
     * Taken from the arguments; it selects the profile-update path on Next, and decides whether
     * card data is saved after the token refresh or cleared after registration.
     */
    private boolean fromDrugSwitch;

    /**
     * True when the screen edits an existing card rather than running as a setup step; it changes
     * the description, header, analytics values and the whole onSuccess branch.
     */
    private boolean editMode;

    /**
     * Set together in onReminderSelected; selectedName is later turned into a numeric code through
     * ConfigRepository, and selectedCategory is passed to the not-eligible screen.
     */
    private String selectedName, selectedCategory;

    /**
     * Defaults to 5 when the argument is absent; openResourcesSavingsOption treats 7 specially and
     * both terms screens receive it.
     */
    private int callingScreen = 5;

    private InsuranceTypeAdapter remindersAdapter;

    /**
     * Either of these two error codes on copay creation in edit mode sends the user to the
     * not-eligible savings option screen instead of a generic error.
     */
    private static final String COPAY_ERROR_CODE_DUPLICATE = "63010";
    private static final String COPAY_ERROR_CODE_INVALID = "63024";

    /**
     * Null when the two-argument newInstance was used, because getString returns null for a
     * missing key; savePreferredTimeToCall then stores that null.
     */
    private String preferredTimeToCall;

    /**
     * The values go into the arguments bundle rather than fields, so they are read back in
     * onCreateView each time the view is created.
     */
    public static SavingsCardFragment newInstance(String preferredTimeToCall,
                                                  boolean fromDrugSwitch,
                                                  boolean editMode) {
        SavingsCardFragment fragment = new SavingsCardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        bundle.putString("RISA_PREFERRED_TIME_TO_CALL", preferredTimeToCall);
        bundle.putBoolean("TAG_IS_EDIT_MODE", editMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the other factory but leaves out the preferred call time, so preferredTimeToCall
     * stays null for this instance.
     */
    public static SavingsCardFragment newInstance(boolean fromDrugSwitch,
                                                  boolean editMode) {
        SavingsCardFragment fragment = new SavingsCardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        bundle.putBoolean("TAG_IS_EDIT_MODE", editMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is created only once per fragment instance; later onCreateView calls reuse
        // the same root, so initView, the listener wiring and the terms download happen only the
        // first time.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.insurance_type, container, false);
            initView();
        }
        // Arguments are read on every call, after initView has already run on the first call, so
        // on first creation the adapter is built before editMode is assigned here.
        if (getArguments() != null) {
            editMode = getArguments().getBoolean("TAG_IS_EDIT_MODE");
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            preferredTimeToCall = getArguments().getString("RISA_PREFERRED_TIME_TO_CALL");
            callingScreen = getArguments().getInt("screen_called_fragment", 5);
        }

        // Setup mode picks a guardian or patient screen name from the linked flag of the current
        // app session; a missing ViewState or session counts as not linked.
        if (!editMode) {
            boolean isLinked = ViewState.getInstance() != null &&
                    ViewState.getInstance().getAppSession() != null &&
                    ViewState.getInstance().getAppSession().isLinked();

            String reg3Name = isLinked ? "setup (legal guardian) > form step #5" : "setup (patient) > form step #5";
            TrackingFacade.trackScreenView(
                    Brand.RINVOQ,
                    reg3Name,
                    "setup",
                    "",
                    "");
            binding.savingCardDesc.setText(getString(R.string.description_copay_invoq));
        } else {
            TrackingFacade.trackScreenView(Brand.RINVOQ, "savings card", "", "", "");
            binding.savingCardDesc.setText(getString(R.string.description_copay_invoq_edit));
        }
        // Both headings are marked again each time the view is returned, not only when it is first
        // inflated.
        AccessibilityHelper.markAsHeading(binding.savingCardDesc);
        AccessibilityHelper.markAsHeading(binding.savingCardTitle);

        return binding.getRoot();
    }

    /**
     * Wires the Next button, prepares the WebView and starts downloading the terms HTML;
     * onDownloadFinished loads the saved file once it arrives. contentHeightAdjusted is reset
     * before setupWebView so the one-shot height fix can run again.
     */
    private void initView() {
        binding.nextButton.setOnClickListener(this);
        contentHeightAdjusted = false;
        setupWebView();
        new PageDownloader("savings_card_terms_rinvoq_android.html",
                "https://content.example/resources/Android/19.0/savings_card_terms_rinvoq_android.html",
                this).start();
        // The question string is run through Html.fromHtml so markup inside the resource is
        // rendered instead of shown as text.
        binding.savingCardQuestion.setText(Html.fromHtml(getString(R.string.saving_card_question)));

        setupRemindersList();
        AccessibilityHelper.markAsHeading(binding.savingCardDesc);
        AccessibilityHelper.markAsHeading(binding.savingCardTitle);
        // When accessibility is on and the host activity has the top banner, that banner receives
        // accessibility focus so reading starts from the top.
        if (AccessibilityHelper.isAccessibilityEnabled(requireContext()) && requireActivity().findViewById(R.id.top_bar_banner_layout) != null) {
            requireActivity().findViewById(R.id.top_bar_banner_layout).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Insurance types come from ConfigRepository and are shown in a vertical list; the adapter's
     * click callback is forwarded to onReminderSelected with the entry and its position.
     */
    private void setupRemindersList() {
        List<CodeEntry> codeItems = ConfigRepository.getRinvoqInsuranceTypes();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ReminderItemListener listener = new ReminderItemListener() {
            @Override
            public void onItemClick(CodeEntry item, int position) {
                SavingsCardFragment.this.onReminderSelected(item, position);
            }
        };
        remindersAdapter = new InsuranceTypeAdapter(requireContext(), codeItems, listener, editMode);
        binding.recyclerView.setAdapter(remindersAdapter);
    }

    /**
     * Either shows the inline error, a top banner, the adapter icons and accessibility focus on
     * the radio group, or hides all of them, depending only on whether selectedPosition is still
     * -1.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void toggleRemindersVisibility() {
        if (selectedPosition == -1) {
            hideProgress();
            // The banner is removed before being added, so each failed Next tap starts from one
            // freshly added banner.
            binding.insuranceOptionError.setVisibility(View.VISIBLE);
            showProgress();
            //focus error
            binding.eligibilityRadioLayout.requestFocus();
            binding.eligibilityRadioLayout.setFocusable(true);
            binding.eligibilityRadioLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            // The spoken description joins the question text and the required-selection error, so
            // a screen reader announces both when focus lands on the group.
            AccessibilityHelper.setDescription(binding.eligibilityRadioLayout, requireContext().getString(R.string.saving_card_question) + requireContext().getString(R.string.error_selection_required));

            remindersAdapter.setShowIcons(true);
            // notifyDataSetChanged is posted to the RecyclerView so the refresh runs after the
            // current click or layout pass has finished.
            binding.recyclerView.post(SavingsCardFragment.this::refreshRemindersOnShow);
        } else {
            binding.insuranceOptionError.setVisibility(View.GONE);
            hideProgress();

            remindersAdapter.setShowIcons(false);
            binding.recyclerView.post(SavingsCardFragment.this::refreshRemindersOnHide);
        }
    }

    /**
     * Three refresh methods share the same body; each gives one trigger (error shown, error
     * hidden, new selection) its own method reference for post.
     */
    private void refreshRemindersOnShow() {
        remindersAdapter.notifyDataSetChanged();
    }

    private void refreshRemindersOnHide() {
        remindersAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the top banner with a null message to the parent layout; in this fragment it is used
     * only as the indicator for a missing selection.
     */
    private void showProgress() {
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);

    }

    private void hideProgress() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    private void refreshRemindersOnSelect() {
        remindersAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the picked entry's name, type and code id, sends two analytics events with the name
     * lowercased in the default locale, then clears the error because selectedPosition is no
     * longer -1.
     */
    private void onReminderSelected(CodeEntry item, int position) {
        selectedPosition = position;
        selectedName = item.getCodeValue();
        selectedCategory = item.getType();
        selectedCode = item.getCodeValueId();
        String sectionValue = selectedName.toLowerCase(Locale.getDefault());
        trackInsuranceSelection(sectionValue);
        trackInsuranceInteraction(sectionValue);
        toggleRemindersVisibility();
        binding.recyclerView.post(this::refreshRemindersOnSelect);
    }

    /**
     * Opened from the clickable span set up by makeTextClickable; the positive button opens the
     * external terms page and the negative one only closes the dialog.
     */
    private void showEditDialog() {
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setMessage(requireContext().getString(R.string.copay_dialog_title));
        builder.setPositiveButton(requireContext().getString(R.string.edit), this::openSavingsCardTerms);
        builder.setNegativeButton(requireContext().getString(R.string.cancel), SavingsCardFragment::dismissDialog);
        builder.show(getContext());
    }


    /**
     * The page is opened first and the dialog dismissed afterwards, so the dialog closes whether
     * or not a browser handled the URL.
     */
    private void openSavingsCardTerms(DialogInterface dialog, int which) {
        AppUtils.openUrl(requireContext(), "https://www.product.example/resources/savings#saving-cards-t-m");
        dialog.dismiss();
    }

    /**
     * Static and null-checked because it needs no fragment state and only closes the dialog it was
     * given.
     */
    private static void dismissDialog(DialogInterface dialogInstance,
                                      int buttonType) {
        if (dialogInstance != null)
            dialogInstance.dismiss();
    }

    /**
     * One-button dialog shown for error code 63081 in edit mode; its button records an analytics
     * interaction and closes the dialog.
     */
    private void showCopayErrorDialog() {
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setMessage(requireContext().getString(R.string.copay_error));
        builder.setPositiveButton(requireContext().getString(R.string.edit), SavingsCardFragment::showSavingsCardError);
        builder.show(getContext());
    }

    /**
     * Static, so the handler keeps no reference to the fragment after the screen is gone.
     */
    private static void showSavingsCardError(DialogInterface dialogInstance,
                                             int buttonType) {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "savings card", "", "", "",
                "we are experiencing an issue loading your savings card", "", "", "", "", "ok");
        dialogInstance.dismiss();
    }


    /**
     * Sent on every Next tap before validation, so a tap with no selection is still recorded. Each
     * argument switches between the edit values and the setup values, and the linked flag chooses
     * guardian or patient wording in setup.
     */
    private void trackFormSave() {
        boolean isLinked = ViewState.getInstance() != null &&
                ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackFormSubmit(
                Brand.RINVOQ,
                buildAnalyticsScreenName(),
                this.editMode
                        ? "savings card"
                        : (isLinked ? "setup (legal guardian) > form step #5" : "setup (patient) > form step #5"),
                this.editMode
                        ? "savings card"
                        : ("rinvoq - " + (isLinked ? "setup (legal guardian)" : "setup (patient)")),
                this.editMode
                        ? "step 1"
                        : "step 5",
                "form-interaction",
                this.editMode
                        ? "savings card"
                        : "setup",
                this.editMode
                        ? "update"
                        : "save",
                this.editMode
                        ? "update"
                        : "save",
                "",
                this.editMode
                        ? ""
                        : "form",
                this.editMode
                        ? ""
                        : "enroll",
                this.editMode
                        ? ""
                        : "primary",
                this.editMode
                        ? ""
                        : "registration",
                this.editMode
                        ? ""
                        : "sign up");
    }


    /**
     * Shows the loading dialog and starts registration with this fragment as listener; the result
     * comes back in the AppRegistration branch of onSuccess.
     */
    private void openCreateProfileScreen() {
        LoadingDialogHelper.show(requireActivity(), "");
        AppRegistrationService appRegistrationService = new AppRegistrationService(requireActivity(), false, 1);
        appRegistrationService.setListener(this);
        appRegistrationService.startDrugSwitchRegistration(fromDrugSwitch);
    }

    /**
     * Routes each response by whether url contains a known path. In edit mode only CreateCopay is
     * handled. In setup the branches form the chain UpdateProfile, RefreshToken, AppRegistration,
     * GetMedicationConsumption, CreateCopay. A URL that matches no branch does nothing.
     */
    @Override
    @SuppressLint("StaticFieldLeak")
    public void onSuccess(Object result, List listofErrors,
                          String url, boolean isSuccess) {
        if (editMode) {
            if (url.contains("api/V2/CopayCard/CreateCopay")) {
                //copay call response
                LoadingDialogHelper.dismiss();
                if (isSuccess) {
                    // A success with a null result is treated as a failure and shows the generic
                    // error.
                    if (result != null) {
                        openResourcesFragment();
                    } else {
                        showErrorGeneric();
                    }
                } else {

                    // Each error in the list is handled in turn, so a list with several codes can
                    // trigger several of these actions; the list is not null-checked here, so this
                    // branch needs the service to pass one whenever isSuccess is false.
                    for (ErrorDetail error : (List<ErrorDetail>) listofErrors) {
                        if (COPAY_ERROR_CODE_DUPLICATE.equalsIgnoreCase(error.getErrorCode())
                                || COPAY_ERROR_CODE_INVALID.equalsIgnoreCase(error.getErrorCode())) {
                            openResourcesSavingsOption();
                        } else if ("63081".equalsIgnoreCase(error.getErrorCode())) {
                            showCopayErrorDialog();
                        } else {
                            showErrorGeneric();
                        }
                    }
                }
            }
        } else {
            // A successful profile update is followed at once by a token refresh, and the loader
            // is shown again because that is a separate request.
            if (url.contains("api/V2/Registration/UpdateProfile")) {
                if (isSuccess) {
                    LoadingDialogHelper.show(requireActivity(), "");

                    refreshAccessToken();
                } else {
                    showErrorGeneric();
                    LoadingDialogHelper.dismiss();
                }
            } else if (url.contains("api/Authorization/RefreshToken")) {
                //save the token
                if (isSuccess) {
                    // Once the new token is saved, profileSynced is set so a later Next tap skips
                    // the profile update and goes straight to SyncTask.
                    AuthTokenStore.saveAuthToken((String) result);

                    profileSynced = true;
                    // The local wipe runs in this order; cleanupLocalData also snapshots
                    // medicationConsumptions, which saveConsumptionLog needs when the consumption
                    // fetch later returns.
                    clearLocalRisaRecords();
                    clearLocalRecords();
                    cleanupLocalData();
                    clearLocalPatientRecords();
                    AppHelperUtils.resetCardPreferences();
                    EncryptedPrefsManager.getInstance().putBoolean("reasource service", true);
                    // pendingPatient is a static field set by another screen and must be non-null
                    // here; it gets the product id and a fixed strength value before it becomes
                    // the session's app session.
                    RegistrationStep3Fragment.pendingPatient.setPromoCode(ConfigRepository.getUpaProductId());
                    RegistrationStep3Fragment.pendingPatient.setStrength("01");
                    if (SessionAccess.hasSession()) {
                        SessionAccess.getCurrentSession().setAppSession(RegistrationStep3Fragment.pendingPatient);
                    }
                    EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_EXTERNAL_DRUG_SWITCH", false);
                    // Therapy state is copied from the static pendingUser; a null injection start
                    // date is stored as 0.
                    TherapyState.getInstance().setFrequency(RegistrationStep3Fragment.pendingUser.getFrequency());
                    TherapyState.getInstance().setLastDoseDate(RegistrationStep3Fragment.pendingUser.getInjectionLastDoseDate());
                    TherapyState.getInstance().setNextDoseDate(RegistrationStep3Fragment.pendingUser.getInjectionNextDate());
                    TherapyState.getInstance().setInjectionStartDate(RegistrationStep3Fragment.pendingUser.getInjectionStartDate() != null ? RegistrationStep3Fragment.pendingUser.getInjectionStartDate().longValue() : 0L);
                    TherapyState.getInstance().setConvenientTime(RegistrationStep3Fragment.pendingUser.getReminderTimings());
                    // The patient row is updated where HLinkPatientId equals the value of
                    // getDrugName, the same value saveConsumptionLog stores as the patient id.
                    if (SessionAccess.hasSessionSettings()) {
                        PrescriptionDetails details = SessionAccess.getSessionSettings();
                        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
                        PatientDao patientDao = new PatientDao(db);
                        patientDao.updateEntity(details, "HLinkPatientId = ?", new String[]{details.getDrugName()});
                    }
                    // SyncTask writes the reminder row on a background thread and, on success,
                    // calls openCreateProfileScreen, which continues the chain to registration.
                    startSyncTask();


                    //save saving card info
                    if (fromDrugSwitch) {
                        // Integer.parseInt throws NumberFormatException if the code looked up for
                        // selectedName is null or not numeric.
                        SavingsCardDao.saveCardData(selectedName, "", 0, Integer.parseInt(ConfigRepository.getRinvoqCodeByName(selectedName)));
                    }

                } else {
                    showErrorGeneric();
                    LoadingDialogHelper.dismiss();
                }
            }
            else if (url.contains("api/CompositeService/AppRegistration")) {
                // In a drug switch, the stored card details are blanked and consumption history is
                // fetched, which leads to copay creation after it is saved; otherwise card data is
                // saved now and copay creation is scheduled straight away.
                if (fromDrugSwitch) {
                    clearSavingsCardData();
                    MedicationFetchService medicationFetchService = new MedicationFetchService(requireActivity(), false);
                    medicationFetchService.setListener(this);
                    medicationFetchService.fetchConsumption();

                } else {
                    SavingsCardDao.saveCardData(selectedName, "", 0, Integer.parseInt(ConfigRepository.getRinvoqCodeByName(selectedName)));
                    //then goes to load resources and savings
                    scheduleLoadResources();
                }
            }
            else if (url.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
                // The summary is saved off the main thread; calling shutdown right after execute
                // still lets the queued task finish and frees the thread once it is done.
                if (isSuccess && result != null) {
                    MedicationConsumptionSummary consumptionLogBase = (MedicationConsumptionSummary) result;
                    LoadingDialogHelper.show(getContext(), "");
                    ExecutorService executors = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());

                    executors.execute(() -> saveConsumptionLogsAndRefresh(consumptionLogBase, handler));
                    executors.shutdown();

                } else {
                    // A failure with no error list shows the generic error and returns, so the
                    // loop below only sees non-empty lists.
                    if (listofErrors == null || listofErrors.isEmpty()) {
                        LoadingDialogHelper.dismiss();
                        showErrorGeneric();
                        return;
                    }

                    for (ErrorDetail error : (List<ErrorDetail>) listofErrors) {
                        // Error code 78016 is handled like a finished save, doing the same steps
                        // as resetSessionData, so the flow moves on to copay creation; any other
                        // code drops unsynced local logs and shows the generic error.
                        if (String.valueOf(78016).equals(error.getErrorCode())) {
                            LoadingDialogHelper.dismiss();
                            RegistrationStep3Fragment.pendingUser = null;
                            RegistrationStep3Fragment.pendingPatient = null;
                            RinvoqSetupStepTwoFragment.resetSelectedDate();
                            scheduleLoadResources();
                        } else {
                            cleanupLocalData();
                            showErrorGeneric();
                        }
                    }
                }

            }

            //load resources response
            else if (url.contains("api/V2/CopayCard/CreateCopay")) {
                // In setup, any failure that comes with an error list still completes login and
                // navigates; only a failure without errors stops on the generic error.
                if (isSuccess) {
                    LoadingDialogHelper.dismiss();
                    completeLoginAndNavigate();
                } else {
                    if (listofErrors != null && !listofErrors.isEmpty()) {
                        //move next only (error assumed)

                        LoadingDialogHelper.dismiss();
                        completeLoginAndNavigate();
                    } else {
                        showErrorGeneric();
                        LoadingDialogHelper.dismiss();
                    }
                }


            }

        }
    }


    /**
     * Sends the current auth token to the refresh endpoint with String as the response type, so
     * the result reaching onSuccess is the new token as a String, which is saved there.
     */
    private void refreshAccessToken() {
        LegacyToken mTokenModel = new LegacyToken();
        mTokenModel.setToken(AuditRequestBuilder.getAuthToken());
        BrandApiCall mBrandApiCall = new BrandApiCall();

        BrandRequest request = new BrandRequest(1, BrandApiUrls.getBaseUrl() + "api/Authorization/RefreshToken",
                mTokenModel, LegacyToken.class, String.class, this,
                null, 1,
                2, false, mBrandApiCall, requireActivity(), true);
        mBrandApiCall.sendRequest(request, "api/Authorization/RefreshToken", requireActivity());
    }

    /**
     * Runs only while the activity is alive and the fragment attached, since it is reached from
     * asynchronous service callbacks. The new-user flag is set only outside a drug switch.
     * Milestone and indication saves run on separate threads and are not awaited before
     * navigation.
     */
    private void completeLoginAndNavigate() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            if (!fromDrugSwitch) {
                EncryptedPrefsManager.getInstance().putBoolean("upa_new_user", true);
            }
            //sync milestones
            new Thread(SavingsCardFragment::syncMilestones).start();
            // save rinvoq indication
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The indication preference is saved only when session settings exist, and its
                    // value is turned into a string by concatenation.
                    if (SessionAccess.hasSessionSettings()) {
                        UserPreferenceDao.savePreferenceValue("PreferenceRinvoqIndication",
                                "" + SessionAccess.getSessionSettings().getRinvoqIndication());
                    }
                }
            }.start();

            // insurance option "562" during setup leads to a separate screen instead of home
            if (editMode || !selectedCode.equalsIgnoreCase("562")) {
                // This path refreshes card logic, checks the app version, marks the user logged
                // in, clears notifications and starts the home activity with CLEAR_TOP;
                // finishAffinity then closes this activity and the ones below it in the task.
                new AppHelperUtils().updateCardLogic();

                checkAppVersion();
                EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);

                setProgressState(true);
                // Clear all notifications
                NotificationManagerCompat.from(getActivity()).cancelAll();

                Intent i = new Intent(getActivity(), UpadacHomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                if (getActivity() != null) {
                    getActivity().finishAffinity();
                }

                NotificationManager notificationManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(100);
            } else {
                // The unqualified SavingsCardTermsFragment here refers to the class in this
                // fragment's own package, not the resources one used in openResourcesFragment.
                showFragment2(SavingsCardTermsFragment.newInstance(), true);
            }
        }
    }

    /**
     * A callingScreen of 7 opens the not-eligible screen with navigation data; any other value
     * uses the variant for entry from the more menu. Both receive selectedCategory and the same
     * option key.
     */
    private void openResourcesSavingsOption() {
        SavingsCardNotEligibleFragment savingsCardFragment2 = callingScreen == 7 ?
                SavingsCardNotEligibleFragment.newInstanceWithNavigation(
                        selectedCategory,
                        callingScreen,
                        "resources_savings_option") :
                SavingsCardNotEligibleFragment.newInstanceFromMore(
                        selectedCategory,
                        "resources_savings_option");

        showFragment2(
                savingsCardFragment2,
                true);
    }

    /**
     * After a successful edit-mode copay creation, the resources-package terms screen is opened
     * with mode 2 and the screen the user came from.
     */
    private void openResourcesFragment() {
        showFragment2(
                com.dorviza.upadac.ui.fragments.resources.SavingsCardTermsFragment.newInstance(2, callingScreen),
                true);
    }

    /**
     * Despite its name this shows no dialog when online: it shows the loader and sends a profile
     * update stamped with today's date as MM/dd/yyyy. The flag is true only when pendingPatient
     * exists and has a fill date. Offline, the alert dialog is shown.
     */
    private void showDrugSwitchDialog() {
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            LoadingDialogHelper.show(requireActivity(), "");
            String selectedDate = AppUtils.formatDate(new Date(),
                    "MM/dd/yyyy");
            UpdateProfileService updateProfileService = new UpdateProfileService(requireActivity(), false);
            updateProfileService.setListener(this);
            Date date = null;
            if (RegistrationStep3Fragment.pendingPatient != null) {
                date = RegistrationStep3Fragment.pendingPatient.getFillDate();
            }
            updateProfileService.updateProfileAsync(
                    ConfigRepository.getUpaProductId(),
                    date != null,
                    selectedDate,
                    EncryptedPrefsManager.getInstance().getBoolean("PREF_IS_EXTERNAL_DRUG_SWITCH", false));

        } else {
            showAlertDialog();
        }
    }


    /**
     * Set once the token refresh succeeds; it lets a repeated Next tap in a drug switch resume at
     * SyncTask instead of updating the profile again.
     */
    private boolean profileSynced = false;


    /**
     * SyncTask is a plain inner class, so each call makes a new executor and runs one insert.
     */
    private void startSyncTask() {
        new SyncTask().execute();
    }

    /**
     * Blanks the stored card number, expiry, CVV, image and token and resets both shown flags; the
     * enabled date goes through getInstance with putEncryptedString, the rest through
     * getEncryptedInstance.
     */
    private void clearSavingsCardData() {
        EncryptedPrefsManager.getInstance().putEncryptedString("SAVING_CARD_ENABLED_DATE", "");
        EncryptedPrefsManager.getEncryptedInstance().putString("RISA_CD_16_DIGIT_NUMBER_KEY", "");
        EncryptedPrefsManager.getEncryptedInstance().putString("RISA_CD_16_DIGIT_VALID_TILL", "");
        EncryptedPrefsManager.getEncryptedInstance().putString("RISA_CD_CARD_CVV_NUMBER", "");
        EncryptedPrefsManager.getEncryptedInstance().putString("VIRTUAL_CARD_IMAGE", "");
        EncryptedPrefsManager.getEncryptedInstance().putString("JWT_TOKEN", "");
        EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_CD_SAVINGS_CARD_SHOWN_NEW", false);
        EncryptedPrefsManager.getInstance().putBoolean("IS_SAVINGS_CARD_SHOWN", false);
    }

    /**
     * Merges three server lists into the local table with the same rule, stored as drug types 0, 1
     * and 2. A server log whose MedLogId matches a local server id (case-insensitively) only gets
     * its site entries added under that local id; any other log becomes a new row. Example: local
     * row id 7 holds server id A and the server sends A and B, so A's sites go under 7 and B is
     * inserted. localLogs is read once before the loops, so rows inserted during this pass are
     * never matched.
     */
    private void saveConsumptionLogs(MedicationConsumptionSummary consumptionLogBase) {
        if (consumptionLogBase != null) {
            MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            ArrayList<MedicationConsumptionLogData> localLogs = (ArrayList<MedicationConsumptionLogData>) medicationConsumptionLogAccess.selectAll("");

            if (consumptionLogBase.getHumiraMedicationConsumption() != null && !consumptionLogBase.getHumiraMedicationConsumption().isEmpty()) {
                for (ConsumptionLogEntry consumptionLog : consumptionLogBase.getHumiraMedicationConsumption()) {

                    // With no local logs at all, every server log is inserted as new without
                    // searching.
                    if (localLogs == null || localLogs.isEmpty()) {
                        saveConsumptionLog(consumptionLog, 0);
                    } else {
                        boolean logAvailable = false;
                        for (MedicationConsumptionLogData localLog : localLogs) {
                            // A null MedLogId never matches, so such a log is always inserted as a
                            // new row.
                            if (consumptionLog.getMedLogId() != null && consumptionLog.getMedLogId().equalsIgnoreCase(localLog.getConsumptionLogServerId())) {
                                logAvailable = true;
                                saveConsumptionLogEntries(localLog.getConsumptionLogId(), consumptionLog);
                                break;
                            }
                        }

                        if (!logAvailable) {
                            saveConsumptionLog(consumptionLog, 0);
                        }
                    }
                }
            }

            if (consumptionLogBase.getRisaMedicationConsumption() != null && !consumptionLogBase.getRisaMedicationConsumption().isEmpty()) {
                for (ConsumptionLogEntry consumptionLog : consumptionLogBase.getRisaMedicationConsumption()) {

                    if (localLogs == null || localLogs.isEmpty()) {
                        saveConsumptionLog(consumptionLog, 1);
                    } else {
                        boolean logAvailable = false;
                        for (MedicationConsumptionLogData localLog : localLogs) {
                            if (consumptionLog.getMedLogId() != null && consumptionLog.getMedLogId().equalsIgnoreCase(localLog.getConsumptionLogServerId())) {
                                logAvailable = true;
                                saveConsumptionLogEntries(localLog.getConsumptionLogId(), consumptionLog);
                                break;
                            }
                        }

                        if (!logAvailable) {
                            saveConsumptionLog(consumptionLog, 1);
                        }
                    }
                }
            }

            if (consumptionLogBase.getRinvoqMedicationConsumption() != null && !consumptionLogBase.getRinvoqMedicationConsumption().isEmpty()) {
                for (ConsumptionLogEntry consumptionLog : consumptionLogBase.getRinvoqMedicationConsumption()) {

                    if (localLogs == null || localLogs.isEmpty()) {
                        saveConsumptionLog(consumptionLog, 2);
                    } else {
                        boolean logAvailable = false;
                        for (MedicationConsumptionLogData localLog : localLogs) {
                            if (consumptionLog.getMedLogId() != null && consumptionLog.getMedLogId().equalsIgnoreCase(localLog.getConsumptionLogServerId())) {
                                logAvailable = true;
                                saveConsumptionLogEntries(localLog.getConsumptionLogId(), consumptionLog);
                                break;
                            }
                        }

                        if (!logAvailable) {
                            saveConsumptionLog(consumptionLog, 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early when the phrase is absent, so indexOf never gives -1 below. Only the first
     * occurrence becomes clickable. Example: text "Tap edit here" with phrase "edit" gives strPos
     * 4 and endPos 8. LinkMovementMethod must be set, or the span ignores taps.
     */
    protected void makeTextClickable(final AppTextView tvInfo, final String highLightablestring) {
        SpannableString spanStr = new SpannableString(tvInfo.getText());
        if (!tvInfo.getText().toString().contains(highLightablestring)) return;
        ClickableSpan spanClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showEditDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is applied only while attached, because getContext is null after the
                // fragment is detached.
                if (getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.button_highlight));
                }
            }
        };
        int strPos = tvInfo.getText().toString().indexOf(highLightablestring);
        int endPos = strPos + highLightablestring.length();
        try {
            spanStr.setSpan(spanClick,
                    strPos,
                    endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        // The extra colour span is skipped when detached; the clickable span is still kept.
        if (getContext() != null)
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.button_highlight)),
                    strPos,
                    endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvInfo.setText(spanStr);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds a local log from a server entry: site id 0, modified date 0 and the patient id from
     * session settings when present. An injected date that fails every format becomes 0, so the
     * created year is taken from the epoch. The actual dose date is set only when non-empty, and
     * the channel only when positive.
     */
    private void saveConsumptionLog(ConsumptionLogEntry consumptionLog, int logType) {
        MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        MedicationConsumptionLogData consumptionLogData = new MedicationConsumptionLogData();
        if (SessionAccess.hasSessionSettings()) {
            consumptionLogData.setPatientId(SessionAccess.getSessionSettings().getDrugName()); //PatientID
        }
        consumptionLogData.setInjectionSiteId(0);
        consumptionLogData.setConsumptionLogServerId(consumptionLog.getMedLogId());
        consumptionLogData.setModifiedDate(0L);
        long injectionDate = parseDate(consumptionLog.getInjectedDate());
        consumptionLogData.setInjectedDate(injectionDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(injectionDate);
        consumptionLogData.setCreatedYear(calendar.get(Calendar.YEAR));

        if (consumptionLog.getActualDoseDate() != null && !consumptionLog.getActualDoseDate().isEmpty()) {
            consumptionLogData.setActualMedicationDate(parseDate(consumptionLog.getActualDoseDate()));
        }
        int channelId = consumptionLog.getConsumptionLogChannel();
        if (channelId > 0) {
            consumptionLogData.setInjectionLogChannelId(channelId);
        }

        consumptionLogData.setDrugType(logType);
        consumptionLogData.setSyncStatus(1);    //Synced
        consumptionLogData.setDeleteSyncStatus(0);

        //set lotId
        for (MedicationConsumptionLogData logData : medicationConsumptions) {
            if (logData.getConsumptionLogServerId() != null && logData.getConsumptionLogServerId().equalsIgnoreCase(consumptionLog.getMedLogId())) {
                consumptionLogData.setLotExpiryJson(logData.getLotExpiryJson());
                consumptionLogData.setLotNumber(logData.getLotNumber());
                consumptionLogData.setProductExpiry(logData.getProductExpiry());
            }
        }

        // The new row id becomes the sequence key of the site entries written next.
        long logId = medicationConsumptionLogAccess.insertEntity(consumptionLogData);

        saveConsumptionLogEntries(logId, consumptionLog);
    }

    /**
     * Writes one site entry per injection-site detail, keyed by the local log id cast to int
     * (values above Integer.MAX_VALUE wrap). Its text holds the server log id that
     * cleanupLocalData later matches on. An empty or null detail list writes nothing.
     */
    private void saveConsumptionLogEntries(long logId, ConsumptionLogEntry consumptionLog) {
        InjectionSiteCellDao injectionSiteAccess = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
        if (consumptionLog.getInjectionSiteLogDetails() != null && !consumptionLog.getInjectionSiteLogDetails().isEmpty()) {
            List<InjectionSiteDetail> itemList = consumptionLog.getInjectionSiteLogDetails();
            for (InjectionSiteDetail injectionSiteDetail : itemList) {
                ReminderEntry reminderEntry = new ReminderEntry();
                reminderEntry.setSequence((int) logId);
                // The server's injection-site id is turned into a string and mapped to a local
                // site id through ConfigRepository.
                reminderEntry.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(injectionSiteDetail.getInjectionSiteId())));//InjectionSiteID
                reminderEntry.setText(consumptionLog.getMedLogId());  //ConsumptionLogServerId
                injectionSiteAccess.insertEntity(reminderEntry);
            }
        }
    }

    /**
     * Runs insertProfileData on a one-off background executor and hands the insert result back on
     * the main looper.
     */
    private class SyncTask {

        /**
         * Runs on the main thread; a non-negative insert id goes on to store the call time and
         * start registration, while a negative one is only logged, leaving the user on this screen
         * with the loader dismissed.
         */
        private void onInsertDone(long result) {
            LoadingDialogHelper.dismiss();
            if (result >= 0) {
                savePreferredTimeToCall();
                openCreateProfileScreen();
            } else {
                Logger.log("inserting data failed.");
            }
        }

        /**
         * Needs at least one patient row, because details.get(0) throws on an empty table. All
         * reminder rows are deleted before one is inserted, so exactly one remains. The stored
         * next dose date is a plain sum of the next dose date and the convenient time, e.g. 1000 +
         * 200 = 1200.
         */
        private void insertProfileData(Handler handler) {
            // get profile data
            SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
            PatientDao patientManager = new PatientDao(db);
            List<PrescriptionDetails> details = patientManager.selectAll("");
            PrescriptionDetails profile = details.get(0);
            //insert medication
            MedicationReminderData data = new MedicationReminderData();
            data.setFrequency(TherapyState.getInstance().getFrequency());
            data.setInjectionLastDoseDate(TherapyState.getInstance().getLastDoseDate());
            data.setInjectionNextDate(TherapyState.getInstance().getNextDoseDate());
            data.setSyncStatus(0);
            data.setServerId(TherapyState.getInstance().getServerId());
            data.setInjectionStartDate(TherapyState.getInstance().getInjectionStartDate());
            BaseDao<MedicationReminderData> medicationAccess = new MedicationReminderDao(db);
            medicationAccess.deleteWhere("");
            long result = medicationAccess.insertEntity(data);

            if (SessionAccess.hasSession()) {
                SessionAccess.getCurrentSession().setTracker(data);
            }

            //save first_name
            saveFirstName(profile.getFirstName());

            //save as next_dose_date
            EncryptedPrefsManager.getInstance().putLong("NEXT_DOSE_DATE",
                    TherapyState.getInstance().getNextDoseDate()
                            + TherapyState.getInstance().getConvenientTime());

            // The insert result is posted back so onInsertDone can touch views and start the
            // service on the main thread.
            handler.post(() -> onInsertDone(result));
        }

        /**
         * shutdown is called right after the task is queued; the task still runs to the end and
         * the thread then exits.
         */
        public void execute() {
            ExecutorService executors = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());

            executors.execute(() -> insertProfileData(handler));
            executors.shutdown();
        }
    }

    /**
     * The ambassador table is emptied first, so when the time equals the unknown-time string
     * nothing is left stored. A null time is not caught by that check and is saved as null notes.
     */
    private void savePreferredTimeToCall() {
        AmbassadorDetailDao ambassadorDetailDao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
        ambassadorDetailDao.deleteWhere("");
        if (preferredTimeToCall != null && preferredTimeToCall.equalsIgnoreCase(getString(R.string.call_time_unknown)))
            return;
        // Read after the table has been cleared; if a record is still returned, it is updated by
        // matching ClientId to its getDuration value instead of being inserted.
        AssessmentRecord assessmentRecord = AmbassadorDetailDao.getAmbassador();

        if (assessmentRecord == null) {
            assessmentRecord = new AssessmentRecord();
            assessmentRecord.setNotes(preferredTimeToCall);
            assessmentRecord.setCount(0);
            assessmentRecord.setActive(true);
            ambassadorDetailDao.insertEntity(assessmentRecord);
        } else {
            assessmentRecord.setNotes(preferredTimeToCall);
            assessmentRecord.setCount(0);
            assessmentRecord.setActive(true);
            ambassadorDetailDao.updateEntity(assessmentRecord, "ClientId = ?", new String[]{String.valueOf(assessmentRecord.getDuration())});
        }
    }

    /**
     * Removes every loading-dose row without exception.
     */
    private void clearLocalRecords() {
        LoadingDoseAccess loadingDoseAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        loadingDoseAccess.deleteWhere("");
    }

    /**
     * Snapshots all logs into medicationConsumptions, then picks rows whose Delete_Sync_Status is
     * not 1 and SyncStatus is not 0. Their site entries and the rows are deleted; rows with
     * SyncStatus 0 or Delete_Sync_Status 1 are kept. If no row qualifies, every site entry is
     * deleted. The GarnoVio table is always emptied.
     */
    private void cleanupLocalData() {
        MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        medicationConsumptions = (ArrayList<MedicationConsumptionLogData>) medicationConsumptionLogAccess.selectAll("InjectedDate");
        ArrayList<MedicationConsumptionLogData> itemList = (ArrayList<MedicationConsumptionLogData>) medicationConsumptionLogAccess.selectWhere("Delete_Sync_Status != 1 AND SyncStatus != 0", "InjectedDate");

        InjectionSiteCellDao injectionTimeAccess = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
        ArrayList<ReminderEntry> injectionTimes = (ArrayList<ReminderEntry>) injectionTimeAccess.selectAll("");
        if (itemList == null || itemList.isEmpty()) {
            injectionTimeAccess.deleteWhere("", new String[0]);
        } else {
            for (ReminderEntry injectionTime : injectionTimes) {
                for (MedicationConsumptionLogData data : itemList) {
                    // A site entry is removed when its text equals the server id of a row about to
                    // be deleted, ignoring case.
                    if (data.getConsumptionLogServerId() != null && data.getConsumptionLogServerId().equalsIgnoreCase(injectionTime.getText())) {
                        injectionTimeAccess.deleteWhere("ConsumptionLogServerId = ?", new String[]{injectionTime.getText()});
                    }
                }
            }
        }
        medicationConsumptionLogAccess.deleteWhere("Delete_Sync_Status != 1 AND SyncStatus != 0");

        GarnoVioDao garnoVioDao = new GarnoVioDao(DatabaseManager.getInstance().acquire());
        garnoVioDao.deleteWhere("");
    }

    /**
     * Empties the reminder and reminder-message tables and cancels alarms through both
     * ReminderScheduler classes, so no reminder from the earlier profile fires after the wipe.
     */
    private void clearLocalRisaRecords() {
        MedicationReminderDao medicationReminderAccess = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        medicationReminderAccess.deleteWhere("");

        RisaReminderMessagesAccess risaReminderMessagesAccess = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        risaReminderMessagesAccess.deleteWhere("");

        ReminderScheduler.cancelAllReminders(requireActivity());
        com.dorviza.risa.utils.ReminderScheduler.cancelAllReminders(getContext());
    }

    /**
     * Empties the order, subscription, subscription detail and savings card tables before the new
     * profile's data is written.
     */
    private void clearLocalPatientRecords() {
        PatientOrderDao patientOrderDao = new PatientOrderDao(DatabaseManager.getInstance().acquire());
        patientOrderDao.deleteWhere("");
        PatientSubscriptionDao patientSubscriptionDao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
        patientSubscriptionDao.deleteWhere("");
        PatientSubscriptionDetailDao patientSubscriptionDetailDao = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire());
        patientSubscriptionDetailDao.deleteWhere("");
        SavingsCardDao savingsCardDao = new SavingsCardDao(DatabaseManager.getInstance().acquire());
        savingsCardDao.deleteWhere("");
    }

    /**
     * One-shot guard for the pre-Q height fix; once set, later content-change callbacks do
     * nothing.
     */
    private boolean contentHeightAdjusted = false;

    /**
     * File access is enabled because the terms page is loaded from a local file URL. From Q on,
     * the WebView simply wraps its content. Below Q, the height is set by hand once loading
     * reaches 100 and a 200 ms delay has passed, through the view's content-change listener.
     */
    private void setupWebView() {
        binding.termsWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = binding.termsWebView.getSettings();
        settings.setAllowFileAccess(true);
        binding.termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConstraintLayout.LayoutParams viewLp = (ConstraintLayout.LayoutParams) binding.termsWebView.getLayoutParams();

            // Update layout params.
            viewLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            binding.termsWebView.setLayoutParams(viewLp);
        } else {
            binding.termsWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        new Handler().postDelayed(this::registerContentListener, 200L);
                    }
                }

                private void registerContentListener() {
                    binding.termsWebView.setChangeContentListener(this::adjustContentHeight);
                    binding.termsWebView.invalidate();
                }

                private void adjustContentHeight(int contentHeight) {
                    // The flag is set before the height is checked, so if the first reported
                    // height is 0 no adjustment is made and later reports are ignored.
                    if (!contentHeightAdjusted) {
                        contentHeightAdjusted = true;
                        if (contentHeight > 0 && getActivity() != null) {
                            ConstraintLayout.LayoutParams viewLp = (ConstraintLayout.LayoutParams) binding.termsWebView.getLayoutParams();
                            viewLp.height = contentHeight;
                            binding.termsWebView.setLayoutParams(viewLp);

                            // Removing the listener after the first positive height stops further
                            // layout changes from that view.
                            binding.termsWebView.setChangeContentListener(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs on its own thread from completeLoginAndNavigate; it resets both milestone sync flags
     * and marks the reward as synced in the patient data.
     */
    private static void syncMilestones() {
        EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_60", false);
        EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_120", false);

        PatientDao.markRewardSynced();
    }

    @Override
    public void onDownloadFinished() {
        // The download can finish after the user has left, so nothing is loaded when the fragment
        // is detached or its activity is finishing.
        if (!isAdded() || requireActivity().isFinishing())
            return;
        if (binding != null) {
            // Loads the file the download saved, then hides the web progress and the unsure text.
            binding.termsWebView.loadUrl(FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_rinvoq_android.html", "savings_card_terms_rinvoq_android.html"));
            binding.webProgress.setVisibility(View.GONE);
            binding.unsureDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by every request and the download listener: any error closes the loader and shows the
     * generic message, whichever step failed.
     */
    @Override
    public void onError(String url, List list) {
        LoadingDialogHelper.dismiss();
        showErrorGeneric();
    }

    /**
     * {@link MedicationFetchService} save download consumption data method.
     */
    private void saveConsumptionLogsAndRefresh(MedicationConsumptionSummary consumptionLogBase,
                                               Handler handler) {
        // Runs on the executor started in the consumption branch of onSuccess; the database writes
        // finish before the reset is posted to the main thread.
        saveConsumptionLogs(consumptionLogBase);

        handler.post(this::resetSessionData);
    }

    /**
     * Clears the static pending registration data and the selected date on another screen, then
     * continues to copay creation.
     */
    private void resetSessionData() {
        LoadingDialogHelper.dismiss();
        RegistrationStep3Fragment.pendingUser = null;
        RegistrationStep3Fragment.pendingPatient = null;
        RinvoqSetupStepTwoFragment.resetSelectedDate();
        scheduleLoadResources();
    }

    /**
     * Copay creation reports back to the CreateCopay branch of onSuccess, which in setup finishes
     * login and navigation.
     */
    private void loadResourcesAndSavings(){
        CreateCopayCardService copayCardService = new CreateCopayCardService(requireActivity(), false, false);
        copayCardService.setListener(this);
        copayCardService.startCopayCardCreation();
    }

    /**
     * Offline, nothing is scheduled and no message is shown. The 1000 ms delay runs on a Handler
     * created on the calling thread, which is the main thread on the paths shown here.
     */
    public void scheduleLoadResources() {
        if(NetworkUtils.isNetworkAvailable(requireActivity())){
            new Handler().postDelayed(this::loadResourcesAndSavings, 1000L);
        }
    }

    /**
     * Tries three patterns in order: a T between date and time with the offset attached, the same
     * with a space before the offset, and a space-separated form with milliseconds. The first that
     * parses wins. A string that fits none returns 0 after logging each failure.
     */
    long parseDate(String featuredOnString) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        try {
            Date d = sdf.parse(featuredOnString);
            return AppUtils.dateToMillis(d);
        } catch (ParseException exception) {
            Logger.log(exception.getMessage());
        }

        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
        try {
            Date d = sdf.parse(featuredOnString);
            return AppUtils.dateToMillis(d);
        } catch (ParseException exception) {
            Logger.log(exception.getMessage());
        }

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
        try {
            Date d = sdf.parse(featuredOnString);
            return AppUtils.dateToMillis(d);
        } catch (ParseException exception) {
            Logger.log(exception.getMessage());
        }

        return 0;
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    /**
     * Analytics are sent first and validation second. With a selection, edit mode saves card data
     * and starts copay creation, or shows the alert when offline. Setup shows the loader; a drug
     * switch resumes at SyncTask if the profile was already synced, otherwise it updates the
     * profile; normal setup stores the call time and starts registration.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_button) {
            if (getActivity() != null) {
                trackFormSave();
                toggleRemindersVisibility();
                if (selectedPosition != -1) {
                    if (editMode) {
                        if (NetworkUtils.isNetworkAvailable(getContext())) {
                            // The card data is saved locally before the copay request is sent, so
                            // it remains stored even if the request later fails.
                            SavingsCardDao.saveCardData(selectedName, "", 0, Integer.parseInt(ConfigRepository.getRinvoqCodeByName(selectedName)));
                            CreateCopayCardService copayCardService = new CreateCopayCardService(getContext(), false, false);
                            copayCardService.setListener(this);
                            copayCardService.startCopayCardCreation();
                        } else {
                            showAlertDialog();
                        }
                    } else {
                        LoadingDialogHelper.show(requireActivity(), "");
                        if (fromDrugSwitch) {
                            if (profileSynced) {
                                startSyncTask();
                            } else {
                                showDrugSwitchDialog();
                            }
                        } else {
                            savePreferredTimeToCall();
                            openCreateProfileScreen();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sent only in edit mode, with the lowercased option appended after the question text.
     */
    private void trackInsuranceInteraction(String selection) {
        if (editMode) {
            TrackingFacade.trackInteraction(
                    Brand.RINVOQ,
                    "savings card",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "what kind of health insurance coverage do you have?",
                    "what kind of health insurance coverage do you have?:" + selection
            );
        }
    }

    /**
     * Sent on every selection; in setup the value is the bare option, in edit mode it is prefixed
     * with the question text.
     */
    private void trackInsuranceSelection(String selection) {
        boolean isLinked = ViewState.getInstance() != null &&
                ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked();
        String reg3Name = isLinked
                ? "setup (legal guardian) > form step #5"
                : "setup (patient) > form step #5";
        TrackingFacade.trackFormSubmit(
                Brand.RINVOQ,
                buildAnalyticsScreenName(),
                this.editMode
                        ? "savings card"
                        : reg3Name,
                this.editMode
                        ? "savings card"
                        : ("rinvoq - " + reg3Name),
                this.editMode
                        ? "step 1"
                        : "step 5",
                "form-interaction",
                this.editMode
                        ? "savings card"
                        : "setup",
                "what kind of health insurance coverage do you have?",
                this.editMode
                        ? "what kind of health insurance coverage do you have?:" + selection
                        : selection,
                "",
                "",
                "",
                "",
                this.editMode
                        ? ""
                        : "registration",
                this.editMode
                        ? ""
                        : "sign up");
    }

    /**
     * Setup shows the header with the setup title. Edit mode shows the bottom bar, refreshes the
     * adapter's selection and marks the savings menu item. The cast requires the host to be
     * UpadacHomeActivity, or it throws ClassCastException. The Next button is relabelled as save.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!editMode) {
            setHeaderEnabled(true);
            setHeaderTitle(getResources().getString(R.string.rinvoq_setup_header));
        } else {
            showBottomBar();
            remindersAdapter.refreshSelection();

            ((UpadacHomeActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.tv_saving));
            setHeaderEnabled(false);
            setHeaderTitle(getString(R.string.setting_header));
            binding.nextButton.setText(getResources().getString(R.string.save));
        }
        setNavigationEnabled(true);
    }

    /**
     * Builds the full screen name used by both form-submit events, choosing between the guardian
     * and patient setup names the same way onCreateView does.
     */
    private String buildAnalyticsScreenName() {
        if (!editMode) {
            boolean isLinked = ViewState.getInstance() != null &&
                    ViewState.getInstance().getAppSession() != null &&
                    ViewState.getInstance().getAppSession().isLinked();

            String reg3Name = isLinked ? "setup (legal guardian) > form step #5" : "setup (patient) > form step #5";
            return TrackingFacade.buildFullScreenName(Brand.RINVOQ, reg3Name, "setup", "", "");
        } else {
            return TrackingFacade.buildFullScreenName(Brand.RINVOQ, "savings card", "", "", "");
        }
    }

}
