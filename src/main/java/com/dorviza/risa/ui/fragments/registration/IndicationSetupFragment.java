/*
 * Shows a three-option radio group for a preferred contact time during setup, then routes the user
 * according to the flags it was created with. The factory methods store those flags as arguments,
 * setupViews reads them back and builds a DrugSwitchPresenter. In resource mode, confirm saves the
 * chosen answer to a local record and starts a registration request. The replies reach onSuccess,
 * which dispatches on response_type: it refreshes the token, runs the presenter cleanup chain,
 * opens the help line, or finishes setup by launching the main activity and clearing the task.
 * Otherwise, confirm or skip passes the answer to one of two savings-card registration fragments,
 * chosen by treatment status, and analytics events tagged step 4 or step 5 follow the same status.
 */
package com.dorviza.risa.ui.fragments.registration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import app.model.error.ErrorDetail;
import evveza.MedicationConsumptionSummary;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.CallTimePreferenceBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.AuthTokenStore;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.presenter.registration.DrugSwitchPresenter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.resources.HelpLineFragment;
import com.dorviza.risa.utils.PatientStatusUtils;

import java.util.ArrayList;
import java.util.List;

public class IndicationSetupFragment extends BaseRisaFragment
        implements View.OnClickListener, BrandResponseListener {

    /**
     * Set only in onCreateView, so setupViews, onResume, onClick and getSelectedAnswer all need
     * the view to have been created.
     */
    private CallTimePreferenceBinding binding;

    /**
     * Read from the "FROM_DRUG_SWITCH" argument; when true, a successful registration opens the
     * presenter's switch dialog instead of finishSetup, and finishSetup skips setting
     * "risa_new_user".
     */
    private boolean isFromDrugSwitch;

    /**
     * Rebuilt on every setupViews call; the response branches of onSuccess call into it.
     */
    DrugSwitchPresenter presenter;
    private ArrayList<MedicationConsumptionLogData> availableProfiles;
    /**
     * Assigned in onAttach by casting the context, so the host must be an Activity or that cast
     * throws.
     */
    private Activity activity;

    /**
     * True only for instances from newInstanceFromResource; it changes the onResume layout, the
     * confirm path and where a successful registration leads.
     */
    private boolean fromResource;

    /**
     * Stays null for instances from newInstance; passed on to HelpLineFragment in
     * navigateToResources.
     */
    private String navigatedFrom = null;

    /**
     * Forwarded unchanged to both summary fragments.
     */
    private boolean isIndicationSwitch;

    /**
     * The request reports back to this fragment as listener, so the loading dialog shown here is
     * dismissed in onSuccess or onError, except on the drug-switch success path, which leaves it
     * up.
     */
    private void startProfileCreation() {
        LoadingDialogHelper.show(getContext(), "");
        AppRegistrationService service = new AppRegistrationService(getContext(), false, 2);
        service.setListener(IndicationSetupFragment.this);
        service.registerInitial();
    }

    /**
     * The step label is "form step #4" for users on treatment and "#5" otherwise;
     * trackFieldInteraction, trackNextStep and onCreate use the same pair, so all events for one
     * screen agree.
     */
    private String getScreenName() {
        boolean isOnTreatment = PatientStatusUtils.isOnTreatment();
        return TrackingFacade.buildFullScreenName(
                Brand.SKYRIZI,
                isOnTreatment
                        ? "setup > form step #4"
                        : "setup (other indication) > form step #5",
                "setup",
                "",
                ""
        );
    }

    /**
     * FROM_DRUG_SWITCH is forced to false and FROM_RESOURCE to true, so a successful registration
     * from this instance goes to navigateToResources rather than the switch dialog.
     */
    public static IndicationSetupFragment newInstanceFromResource(String navigatedFrom, boolean isIndicationSwitch) {
        IndicationSetupFragment indicationSetupFragment = new IndicationSetupFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", false);
        args.putBoolean("FROM_RESOURCE", true);
        args.putString("EXTRA_FROM_HOME", navigatedFrom);
        args.putBoolean("RISA_FROM_INDICATION_SWITCH", isIndicationSwitch);
        indicationSetupFragment.setArguments(args);
        return indicationSetupFragment;
    }

    /**
     * No "EXTRA_FROM_HOME" entry is written, so navigatedFrom stays null for these instances.
     */
    public static IndicationSetupFragment newInstance(boolean isFromDrugSwitch, boolean isIndicationSwitch) {
        IndicationSetupFragment indicationSetupFragment = new IndicationSetupFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        args.putBoolean("FROM_RESOURCE", false);
        args.putBoolean("RISA_FROM_INDICATION_SWITCH", isIndicationSwitch);
        indicationSetupFragment.setArguments(args);

        return indicationSetupFragment;
    }

    /**
     * Returns the visible label text of the checked option, testing afternoon, evening and then
     * morning; returns null when nothing is checked, which onClick turns into "" and
     * saveClientProfile stores as is.
     */
    private String getSelectedAnswer() {
        if (binding.afternoonOption.isChecked()) {
            return binding.afternoonOption.getText().toString();
        } else if (binding.eveningOption.isChecked()) {
            return binding.eveningOption.getText().toString();
        } else if (binding.morningOption.isChecked()) {
            return binding.morningOption.getText().toString();
        }
        return null;
    }

    /**
     * Reads the arguments before building the presenter, because the presenter receives
     * isFromDrugSwitch at construction; a later change to the field does not reach it.
     */
    private void setupViews() {
        if (getArguments() != null) {
            isFromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            fromResource = getArguments().getBoolean("FROM_RESOURCE");
            navigatedFrom = getArguments().getString("EXTRA_FROM_HOME");

        }

        // A missing key leaves isIndicationSwitch at false; both factory methods do write it.
        if (getArguments().containsKey("RISA_FROM_INDICATION_SWITCH")) {
            isIndicationSwitch = getArguments().getBoolean("RISA_FROM_INDICATION_SWITCH");
        }

        presenter = new DrugSwitchPresenter(getContext(), isFromDrugSwitch, this, getCurrentFragment());
        binding.confirmButton.setOnClickListener(this);
        binding.skipButton.setOnClickListener(this);
        // When treatment is active, the header and summary texts switch to their "new" variants
        // before the linkify step below runs on subLabel.
        if(PatientStatusUtils.isTreatmentActive()){
            binding.headerLabel.setText(getString(R.string.setup_time_header_new));
            AccessibilityHelper.markAsHeading(binding.headerLabel);
            binding.subLabel.setText(getString(R.string.setup_time_summary_new));
        }
        linkifyText(
                binding.subLabel,
                "1.800.555.0100"
        );
        binding.optionGroup.setOnCheckedChangeListener(
                (group, checkedId) -> onContactTimeChanged(group, checkedId)
        );

        // With an accessibility service on, a focus event is sent to the loading panel, if it
        // exists, so screen-reader focus moves there.
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext())) {
            if (getActivity().findViewById(R.id.pat_loading_panel) != null) {
                getActivity().findViewById(R.id.pat_loading_panel).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
        AccessibilityHelper.markAsHeading(binding.headerLabel);
    }

    /**
     * Clears any error marker and resets the button drawable on all three options, so a marker set
     * on one option is removed whichever option is picked; the tracked value falls back to
     * "morning" whenever neither afternoon nor evening is checked.
     */
    private void onContactTimeChanged(RadioGroup group, int checkedId) {
        // Reset all errors and button drawables
        binding.morningOption.setError(null);
        binding.afternoonOption.setError(null);
        binding.eveningOption.setError(null);
        binding.morningOption.setButtonDrawable(R.drawable.circle_selector);
        binding.afternoonOption.setButtonDrawable(R.drawable.circle_selector);
        binding.eveningOption.setButtonDrawable(R.drawable.circle_selector);

        trackFieldInteraction(
                "what time would you prefer to be contacted?",
                binding.afternoonOption.isChecked()
                        ? "afternoon"
                        : binding.eveningOption.isChecked() ? "evening" : "morning"
        );
    }

    /**
     * Resets both milestone-sync flags to false and marks the reward as synced; finishSetup runs
     * it on a background thread.
     */
    private static void syncMilestones() {
        EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_60", false);
        EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_120", false);
        PatientDao.markRewardSynced();
    }

    /**
     * Reached only after a successful registration in resource mode; navigatedFrom goes to
     * HelpLineFragment with index 0.
     */
    private void navigateToResources() {
        setNavigationEnabled(true);
        showFragment2(HelpLineFragment.newInstance(0, navigatedFrom), true);
    }

    /**
     * Proceeds only when the host activity exists, is not finishing and the fragment is still
     * added; otherwise none of the steps below run.
     */
    @SuppressLint("NewApi")
    private void finishSetup() {
        LoadingDoseAccess.getUpcomingDoses(1);

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (isAdded()) {
                if (!isFromDrugSwitch) {
                    EncryptedPrefsManager.getInstance().putBoolean("risa_new_user", true);
                }
                // Both background threads are started and not awaited, so the activity switch
                // below can happen before they finish.
                new Thread(() -> {
                    syncMilestones();
                }).start();

                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // The dispensed quantity is stored as text through string concatenation
                        // under the indication preference key.
                        UserPreferenceDao.savePreferenceValue(
                                "PreferenceSkyriziIndication",
                                ViewState.getInstance().getAppSession().getQuantityDispensed() + ""
                        );
                    }
                }.start();

                checkAppVersion();

                // LOGIN_STATUS is set before the main activity starts, so it is already true when
                // that activity opens.
                EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
                setLoadingState(true);
                // Clears every notification this app has posted before the main activity opens.
                NotificationManagerCompat.from(getActivity()).cancelAll();
                Intent intent = new Intent(getActivity(), RisaMainActivity.class);
                intent.putExtra("FROM_DRUG_SWITCH", false);
                intent.putExtra("CANCEL_FROM_SWITCH", false);
                // CLEAR_TOP together with finishAffinity removes the registration activities, so
                // Back from the main activity cannot return to this flow.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finishAffinity();
            }
        }
    }

    /**
     * Used for users on treatment; the option is the selected answer, "" or the skip string,
     * depending on the caller in onClick.
     */
    private void navigateToAmbassadorSummary(String option) {
        showFragment2(RegistrationSavingsCardFragment.newInstanceWithIndication(
                option,
                isFromDrugSwitch,
                false,
                isIndicationSwitch), true);
    }

    /**
     * Used for users not on treatment, with the same arguments as navigateToAmbassadorSummary but
     * a different target fragment.
     */
    private void navigateToSummary(String option) {
        showFragment2(SavingsCardRegistrationFragment.newInstanceWithCallTime(option, isFromDrugSwitch, false, isIndicationSwitch), true);
    }

    /**
     * Sends a form-interaction event whose step label and form name follow treatment status; only
     * field and fieldValue vary between calls, and the four slots after them stay empty.
     */
    private void trackFieldInteraction(String field, String fieldValue) {
        boolean isOnTreatment = PatientStatusUtils.isOnTreatment();
        TrackingFacade.trackFormSubmit(
                Brand.SKYRIZI,
                getScreenName(),
                isOnTreatment
                        ? "setup > form step #4"
                        : "setup (other indication) > form step #5",
                "skyrizi - "+(isOnTreatment ? "setup" : "setup (other indications)"),
                isOnTreatment
                        ? "step 4"
                        : "step 5",
                "form-interaction",
                "setup",
                field,
                fieldValue,
                "",
                "",
                "",
                "",
                "registration",
                "sign up"
        );
    }

    /**
     * Same event shape as trackFieldInteraction with field and value fixed to "next", but it fills
     * three of the slots that trackFieldInteraction leaves empty; onClick uses it only for users
     * not on treatment.
     */
    private void trackNextStep() {
        boolean isOnTreatment = PatientStatusUtils.isOnTreatment();
        TrackingFacade.trackFormSubmit(
                Brand.SKYRIZI,
                getScreenName(),
                isOnTreatment
                        ? "setup > form step #4"
                        : "setup (other indication) > form step #5",
                "skyrizi - "+(isOnTreatment ? "setup" : "setup (other indications)"),
                isOnTreatment
                        ? "step 4"
                        : "step 5",
                "form-interaction",
                "setup",
                "next",
                "next",
                "",
                "form",
                "enroll",
                "primary",
                "registration",
                "sign up"
        );
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without attaching to the container; setupViews must come after this line
        // because it dereferences binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_ambassador_setup, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true while the loading panel exists but is not visible; otherwise, including
        // when there is no activity, it hides the overlay and returns false.
        if (getActivity() != null && getActivity().findViewById(R.id.pat_loading_panel).getVisibility() != View.VISIBLE) {
            return true;
        }
        hideOverlay();
        return false;
    }

    /**
     * Dispatches on a substring of response_type; each request answers through exactly one branch,
     * and any unmatched type is ignored.
     */
    @Override
    public void onSuccess(Object response, List errorList, String response_type, boolean status) {
        if (response_type.contains("api/V2/Registration/UpdateProfile")) {
            // A successful profile update leads on to a token refresh; a failure stops the flow
            // with the info dialog.
            if (status) {
                presenter.refreshAuthToken();
            } else {
                showInfoDialog();
                LoadingDialogHelper.dismiss();
            }
        } else if (response_type.contains("api/Authorization/RefreshToken")) {
            // The returned token is saved only when status is true.
            if (status) {
                AuthTokenStore.saveAuthToken((String) response);
                presenter.setDrugSwitchSuccess(true);
                presenter.clearAllLocalData();
                presenter.clearConsumptionLogs();
                presenter.clearSyncedLogs();
                presenter.clearRegistrationTables();
                presenter.completeDrugSwitch();
                presenter.saveClient();
                presenter.continueRegistration();
            } else {
                showInfoDialog();
                LoadingDialogHelper.dismiss();
            }
        } else if (response_type.contains("api/CompositeService/RisaAppRegistration")) {
            // A successful registration closes the loading dialog and opens the help line in
            // resource mode; in drug-switch mode the dialog is left open and the presenter's
            // switch dialog opens; in any other mode setup finishes.
            if (!status) {
                showInfoDialog();
                LoadingDialogHelper.dismiss();
            } else if (fromResource) {
                LoadingDialogHelper.dismiss();
                navigateToResources();
            } else if (isFromDrugSwitch) {
                presenter.showSwitchDialog();
            } else {
                LoadingDialogHelper.dismiss();
                finishSetup();
            }
        } else if (response_type.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {

            // A successful reply with a non-null summary shows the loading dialog again and hands
            // the logs to the presenter, then returns before the error handling.
            if (status) {
                MedicationConsumptionSummary medicationConsumptionSummary = (MedicationConsumptionSummary) response;
                if (medicationConsumptionSummary != null) {
                    LoadingDialogHelper.show(getContext(), "");
                    presenter.saveConsumptionLogsAsync(medicationConsumptionSummary);
                    return;
                }
            }
            // Each entry is handled in turn, so a list of two errors runs its branch twice; a
            // failed reply with an empty or null list does nothing, and the loading dialog stays
            // open.
            if(errorList!= null && !errorList.isEmpty()) {
                for (ErrorDetail errorDetail : (List<ErrorDetail>) errorList) {
                    // error 78016: drop the pending drug-switch data and finish setup
                    if (String.valueOf(78016).equals(errorDetail.getErrorCode())) {
                        LoadingDialogHelper.dismiss();
                        DiagnosisFragment.drugSwitchData = null;
                        DiagnosisFragment.patientData = null;
                        DiagnosisFragment.doseDataList = null;
                        finishSetup();
                    } else {
                        // Any other code also clears the synced logs before the info dialog is
                        // shown.
                        LoadingDialogHelper.dismiss();
                        presenter.clearSyncedLogs();
                        showInfoDialog();
                    }
                }
            }
        }
    }

    /**
     * Writes the selected contact time into the single assessment record, with count 0 and active
     * set to true; it runs before startProfileCreation, so the answer is stored before the request
     * goes out.
     */
    public void saveClientProfile() {
        BaseDao<AssessmentRecord> ambassadorDetail = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
        // The delete runs before the read, so the lookup below finds whatever row remains after
        // it.
        ambassadorDetail.deleteWhere("", new String[]{});
        AssessmentRecord existingAssessmentRecord = AmbassadorDetailDao.getAmbassador();
        if (existingAssessmentRecord == null) {
            AssessmentRecord ambassador = new AssessmentRecord();
            ambassador.setNotes(getSelectedAnswer());
            ambassador.setCount(0);
            ambassador.setActive(true);
            ambassadorDetail.insertEntity(ambassador);
        } else {
            existingAssessmentRecord.setNotes(getSelectedAnswer());
            existingAssessmentRecord.setCount(0);
            existingAssessmentRecord.setActive(true);
            // The update matches rows whose ClientId equals the record's getDuration() value.
            ambassadorDetail.updateEntity(existingAssessmentRecord, "ClientId = ?", new String[]{String.valueOf(existingAssessmentRecord.getDuration())});
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resource mode hides Skip, and also hides the summary text when treatment is not active,
        // then highlights the home menu item, which needs the host to be RisaMainActivity or the
        // cast throws.
        if (fromResource) {
            setTitleAndShowBanner(getString(R.string.tp_lable_new_prefferences));
            setNavigationEnabled(true);
            setToolbarEnabled(true);
            showTopBanner();

            binding.skipButton.setVisibility(View.GONE);
            if(!PatientStatusUtils.isTreatmentActive()) {
                binding.subLabel.setVisibility(View.GONE);
            }
            binding.confirmButton.setText(getString(R.string.registration_setup_time_button));
            if (getActivity() != null) {
                ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menu_home));
            }
        } else {
            // Registration mode keeps Skip visible unless treatment is active.
            hideTopBanner();
            setNavigationEnabled(true);
            setToolbarEnabled(true);
            setTitleAndShowBanner(getResources().getString(R.string.pp_label_new_preferences));
            if(PatientStatusUtils.isTreatmentActive()) {
                binding.skipButton.setVisibility(View.GONE);
            }

            binding.confirmButton.setText(getString(R.string.registration_signup_btn));
        }
    }

    /**
     * Looks up the main layout and the loading panel in the host activity and hands them to
     * AppUtils with true; it needs an attached activity.
     */
    public void showLoadingOverlay() {
        View base = getActivity().findViewById(
                R.id.layout_main
        );
        RelativeLayout layoutBackButton = getActivity().findViewById(
                R.id.pat_loading_panel_main
        );

        AppUtils.addTopBannerWithMargin(
                getActivity(),
                base,
                layoutBackButton,
                true
        );
    }

    /**
     * In resource mode, confirm requires network and saves the answer locally before it starts
     * registration. In other modes it only moves on, with a null answer sent as "". Skip always
     * sends the skip option string in place of the selected answer.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == binding.confirmButton.getId()) {
            if (fromResource) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // On treatment the "next" tap is recorded as a field interaction; otherwise it
                    // is recorded through trackNextStep.
                    if (PatientStatusUtils.isOnTreatment()) {
                        trackFieldInteraction("next", "next");
                    } else {
                        trackNextStep();
                    }
                    saveClientProfile();
                    startProfileCreation();
                } else {
                    showErrorDialog();
                }

            } else if (PatientStatusUtils.isOnTreatment()) {
                trackFieldInteraction("next", "next");
                navigateToAmbassadorSummary(getSelectedAnswer()!=null ? getSelectedAnswer() : "");
            } else {
                trackNextStep();
                navigateToSummary(getSelectedAnswer()!=null ? getSelectedAnswer() : "");
            }
        } else if (view.getId() == binding.skipButton.getId()) {
            trackFieldInteraction("skip", "skip");
            if (PatientStatusUtils.isOnTreatment()) {
                navigateToAmbassadorSummary(getString(R.string.registration_setup_time_skip_option));
            } else {
                navigateToSummary(getString(R.string.registration_setup_time_skip_option));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Any failed request dismisses the loading dialog and shows the info dialog, whatever the
     * request was.
     */
    @Override
    public void onError(String errorResponse, List list) {
        LoadingDialogHelper.dismiss();
        showInfoDialog();
    }

    @Override
    public void onCreate(
            @Nullable Bundle savedInstanceState
    ) {

        // The screen view is tracked once per fragment creation, before the view exists, using the
        // same step label as getScreenName.
        super.onCreate(savedInstanceState);
        boolean isOnTreatment = PatientStatusUtils.isOnTreatment();
        TrackingFacade.trackScreenView(
                Brand.SKYRIZI,
                isOnTreatment
                        ? "setup > form step #4"
                        : "setup (other indication) > form step #5",
                "setup",
                "",
                ""
        );
    }
}
