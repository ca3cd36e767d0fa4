/*
 * Runs the insurance-eligibility step of the savings card form, both during registration and, in
 * edit mode, when the card details are updated. Insurance options from ConfigRepository become
 * radio buttons whose view ids are the parsed code ids, so a checked id maps back to its list
 * entry. The next button either hands the selection to DrugSwitchPresenter to run registration or,
 * in edit mode, saves the card data and starts CreateCopayCardService. Both paths answer through
 * onSuccess, which branches on the request URL to chain token refresh, local data resets,
 * enrollment completion and navigation. A terms page fetched by PageDownloader is shown in a web
 * view once onDownloadFinished fires.
 */
package com.dorviza.risa.ui.fragments.registration;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import app.model.error.ErrorDetail;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.CodeEntry;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.EligibilityFormBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.AuthTokenStore;
import com.dorviza.patientapp.service.resourcesandsavings.CreateCopayCardService;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.presenter.registration.DrugSwitchPresenter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.resources.ResourceTermsFragment;
import com.dorviza.risa.ui.fragments.resources.SavingsCardNotEligibleFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import app.util3.Logger;
import evveza.MedicationConsumptionSummary;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;
import java.util.Locale;

public class RegistrationSavingsCardFragment extends BaseRisaFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, BrandResponseListener, PageDownloader.DownloadListener {

    /**
     * Created once in onCreateView and kept across later onCreateView calls, so the views and
     * their listeners survive the fragment's view being requested again.
     */
    private EligibilityFormBinding binding;
    /**
     * Starts empty rather than null so populateInsuranceOptions can call isEmpty on it before any
     * option has been chosen; it is later compared with "562" in completeEnrollment.
     */
    private String selectedInsuranceId = "";
    private String selectedInsuranceCode;
    /**
     * Read from the arguments in onCreateView; edit mode switches tracking names, texts, the click
     * path and the whole onSuccess branch.
     */
    private boolean isEditMode, fromIndicationSwitch;
    private boolean isFromDrugSwitch;
    /**
     * -1 means no option is selected; onClick and updateSelectionUi treat that value as the
     * missing-input error case.
     */
    private int selectedIndex = -1;
    private String selectedInsuranceName;
    /**
     * Edit-mode copay error codes that send the user to the not-eligible screen instead of an
     * error dialog.
     */
    private static final String ERROR_CODE_PRIMARY = "63010";
    private static final String ERROR_CODE_SECONDARY = "63024";
    /**
     * Defaults to 5 and is replaced by the "screen_called_fragment" argument when present; the
     * value 7 makes openResourcesScreen pass the origin screen along.
     */
    private int screenCalledFragment = 5;
    private String preferredTimeToCall;
    /**
     * Guards applyHeight so the web view height is applied at most once per setupViews call.
     */
    private boolean termsLoaded = false;
    /**
     * Handed to the presenter in onCreateView, so setPatientData must be called before the view is
     * created for the presenter to receive it.
     */
    private PrescriptionDetails patientData;


    /**
     * Only created when not in edit mode; every presenter call in this class sits on a non-edit
     * path.
     */
    DrugSwitchPresenter presenter;

    /**
     * Builds one radio button per insurance entry, in list order, and pre-checks the one whose
     * code id matches selectedInsuranceId ignoring case.
     */
    private void populateInsuranceOptions() {
        binding.insuranceTypeGroup.setOrientation(RadioGroup.VERTICAL);
        List<CodeEntry> insuranceTypeList = ConfigRepository.getSkyriziInsuranceTypes();
        for (int i = 0; i < insuranceTypeList.size(); i++) {
            AppRadioButton radioButton = new AppRadioButton(getContext());
            // The view id is the numeric code id, which onCheckedChanged later matches back
            // against the same list; an entry with a null id gets id 0.
            radioButton.setId(parseInsuranceId(insuranceTypeList, i));

            if (!selectedInsuranceId.isEmpty() && selectedInsuranceId.equalsIgnoreCase(insuranceTypeList.get(i).getCodeValueId())) {
                radioButton.setChecked(true);
            }

            if (insuranceTypeList.get(i).getCodeValue() != null) {
                // Wraps each ‡ and † marker in small superscript HTML before rendering, so the
                // markers appear raised in the label text.
                radioButton.setText(Html.fromHtml(String.valueOf(insuranceTypeList.get(i).getCodeValue()).replaceAll("‡", "<sup><small>‡</small></sup>").replaceAll("†", "<sup><small>†</small></sup>")));

            }

            radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.risa_gray_333));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_text_size));
            radioButton.setButtonDrawable(R.drawable.scd_radio_button_selector);
            radioButton.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
            radioButton.setPadding((int) getResources().getDimension(R.dimen.category_dimen_8), 0, 0, 0);

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) getResources().getDimension(R.dimen.category_dimen_5), 0, 0);
            radioButton.setLayoutParams(params);
            binding.insuranceTypeGroup.addView(radioButton);
        }
        // Registered after all buttons are added, so the pre-check above does not reach
        // onCheckedChanged.
        binding.insuranceTypeGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Clears stored savings card data from preferences.
     *
     * Stores empty strings for the saved card values and disables
     * the savings card visibility flags.
     */
    private void clearSavedCardData() {
        // This date key is written through the plain instance, while the card number, expiry, CVV,
        // card image and token below are written through the encrypted instance with split
        // encryption.
        EncryptedPrefsManager.getInstance().putEncryptedString(
                "SAVING_CARD_ENABLED_DATE", "");

        EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString(
                "RISA_CD_16_DIGIT_NUMBER_KEY", "");

        EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString(
                "RISA_CD_16_DIGIT_VALID_TILL", "");

        EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString(
                "RISA_CD_CARD_CVV_NUMBER", "");

        EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString(
                "VIRTUAL_CARD_IMAGE", "");

        EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString(
                "JWT_TOKEN", "");

        EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_CD_SAVINGS_CARD_SHOWN_NEW", false);

        EncryptedPrefsManager.getInstance().putBoolean("IS_SAVINGS_CARD_SHOWN", false);
    }

    /**
     * Returns 0 for a null code id; a non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int parseInsuranceId(List<CodeEntry> insuranceTypeList, int index) {
        String codeValueId = insuranceTypeList.get(index).getCodeValueId();
        if (codeValueId != null) {
            return Integer.parseInt(codeValueId);
        } else {
            return 0;
        }
    }

    /**
     * Returns the full screen name for form tracking: the setup step #5 page during registration,
     * or the resources savings card page in edit mode.
     */
    private String getAnalyticsPageName() {
        if (!isEditMode) {
            return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, "setup " + ">" + " form step #5", "setup", "", "");
        } else
            return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, "savings card", "resources", "", "");

    }

    /**
     * @param time           - preferred time to call
     * @param isDrugSwitch   - true if user switching drug
     * @param isEditMode     - true if user editing savings card details
     * @return RegistrationSavingsCardFragment
     */
    public static RegistrationSavingsCardFragment newInstance(String time, boolean isDrugSwitch, boolean isEditMode) {
        // The three flags and the time travel in the arguments bundle; onCreateView reads them
        // back under the same keys.
        RegistrationSavingsCardFragment fragment = new RegistrationSavingsCardFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isDrugSwitch);
        args.putString("RISA_PREFERRED_TIME_TO_CALL", time);
        args.putBoolean("TAG_IS_EDIT_MODE", isEditMode);
        fragment.setArguments(args);
        return fragment;
    }

    public static RegistrationSavingsCardFragment newInstanceWithIndication(String time, boolean isDrugSwitch,
                                                                            boolean isEditMode, boolean isUserSwitchedIndication) {
        // Same as newInstance, plus the indication-switch flag, which onCreateView reads only when
        // the key is present.
        RegistrationSavingsCardFragment fragment = new RegistrationSavingsCardFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isDrugSwitch);
        args.putString("RISA_PREFERRED_TIME_TO_CALL", time);
        args.putBoolean("TAG_IS_EDIT_MODE", isEditMode);
        args.putBoolean("RISA_FROM_INDICATION_SWITCH", isUserSwitchedIndication);
        fragment.setArguments(args);
        return fragment;
    }

    public static RegistrationSavingsCardFragment newInstanceWithoutTime(boolean isDrugSwitch, boolean isEditMode) {
        // Leaves the call time out, so onCreateView reads null for it and passes null to the
        // presenter.
        RegistrationSavingsCardFragment fragment = new RegistrationSavingsCardFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isDrugSwitch);
        args.putBoolean("TAG_IS_EDIT_MODE", isEditMode);
        fragment.setArguments(args);
        return fragment;
    }

    public static RegistrationSavingsCardFragment newInstanceWithoutTimeAndIndication(boolean isDrugSwitch, boolean isEditMode,
                                                                                     boolean isUserSwitchedIndication) {
        // No call time, but with the indication-switch flag set explicitly.
        RegistrationSavingsCardFragment fragment = new RegistrationSavingsCardFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isDrugSwitch);
        args.putBoolean("TAG_IS_EDIT_MODE", isEditMode);
        args.putBoolean("RISA_FROM_INDICATION_SWITCH", isUserSwitchedIndication);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once per binding, from onCreateView, before the arguments are read, so isEditMode still
     * holds its default here.
     */
    private void setupViews() {
        binding.nextButton.setOnClickListener(this);
        binding.insuranceTypeGroup.setOnCheckedChangeListener((group, checkedId) ->
                onRadioGroupChecked(group, checkedId));

        // Reset before the web view is configured so a new layout pass can apply the terms height
        // again.
        termsLoaded = false;
        setupWebView();
        // The download finishes asynchronously and reports to onDownloadFinished, which loads the
        // saved local copy into the web view.
        new PageDownloader("savings_card_terms_skyrizi_cd_android.html", "https://www.content.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_cd_android.html", this).start();
        binding.savingCardQuestion.setText(Html.fromHtml(getString(R.string.mandatory_field)));
        populateInsuranceOptions();

        //Accessibility
        AccessibilityHelper.markAsHeading(binding.savingCardDescription);
        AccessibilityHelper.markAsHeading(binding.savingCardTitle);
    }

    /**
     * Clears the error banner, the inline error and the error text from the accessibility
     * description after a choice is made.
     */
    private void onRadioGroupChecked(RadioGroup group, int checkedId) {
        hideProgress();
        binding.insuranceOptionError.setVisibility(View.GONE);
        AccessibilityHelper.setDescription(binding.eligibilityRadioLayout, getString(R.string.mandatory_field));
    }

    /**
     * Resets the two milestone sync flags and marks rewards as synced; completeEnrollment runs it
     * on a background thread because it touches the database.
     */
    private static void syncMileStones() {
        EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_60", false);
        EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_120", false);
        PatientDao.markRewardSynced();
    }

    /**
     * Tracks the confirmation, opens the terms page in an external viewer and then closes the
     * dialog.
     */
    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        trackLink("external", "you are leaving the complete app:ok", "ok");
        AppUtils.openUrl(requireContext(), "https://www.brand.example/complete/landing/crohns-ways-to-save#tandcs");
        dialog.dismiss();
    }

    private void onLeaveCancelled(DialogInterface dialog, int which) {
        if (dialog != null) {
            trackLink("", "you are leaving the complete app:cancel", "cancel");
            dialog.dismiss();
        }
    }

    /**
     * Static so it can be passed as a method reference without holding the fragment; it only
     * tracks the dismissal and closes the dialog.
     */
    private static void onLoadErrorDismissed(DialogInterface dialog, int which) {
        TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, "savings card", "", "",
                "", "we are experiencing an issue loading your savings card", "", "", "", "", "ok");
        dialog.dismiss();
    }

    /**
     * Passes the selected insurance code to the not-eligible screen; when this screen was opened
     * from screen 7 the origin is passed too.
     */
    private void openResourcesScreen() {
        if (screenCalledFragment == 7) {
            showFragment2(SavingsCardNotEligibleFragment.newInstanceFromScreen(selectedInsuranceCode, screenCalledFragment), true);
        } else {
            showFragment2(SavingsCardNotEligibleFragment.newInstance(selectedInsuranceCode), true);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A retained binding is reused as is, so setupViews and populateInsuranceOptions do not
        // add the radio buttons a second time.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_complete_saving_card,
                    container, false);
            setupViews();
        }
        if (getArguments() != null) {
            isEditMode = getArguments().getBoolean("TAG_IS_EDIT_MODE");
            isFromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            preferredTimeToCall = getArguments().getString("RISA_PREFERRED_TIME_TO_CALL");
            // Absent keys give the default: false for the flags, null for the time and 5 for the
            // screen origin.
            screenCalledFragment = getArguments().getInt("screen_called_fragment", 5);
            // Without the key the field keeps its current value, which is false on a new instance.
            if (getArguments().containsKey("RISA_FROM_INDICATION_SWITCH"))
                fromIndicationSwitch = getArguments().getBoolean("RISA_FROM_INDICATION_SWITCH");

        }

        // Screen Tracking
        if (!isEditMode) {
            TrackingFacade.trackScreenView(Brand.SKYRIZI, "setup " + ">" + " form step #5", "setup", "", "");
            // The presenter receives this fragment both as view and as listener, so its network
            // results arrive in onSuccess and onError.
            presenter = new DrugSwitchPresenter(getContext(), isFromDrugSwitch, this, this);
            presenter.setCallTime(preferredTimeToCall);
            presenter.setUserSwitchedIndication(fromIndicationSwitch);
            presenter.setPatientData(patientData);
            binding.savingCardDescription.setText(getString(R.string.risa_registration_savings_card_description));
        } else {
            TrackingFacade.trackScreenView(Brand.SKYRIZI, "savings card", "resources", "", "");
            binding.savingCardDescription.setText(getString(R.string.risa_registration_savings_card_edit));
        }
        return binding.getRoot();
    }

    @Override
    public void onDownloadFinished() {
        // The download can finish after the fragment is detached or the activity is finishing;
        // touching the views then would fail, so the result is dropped.
        if (!isAdded() || requireActivity().isFinishing() || (binding == null)) {
            return;
        }
        // Loads the local copy saved under the same file name that setupViews asked PageDownloader
        // to fetch.
        binding.termsWebView.loadUrl(FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_skyrizi_cd_android.html", "savings_card_terms_skyrizi_cd_android.html"));
        binding.progressBar.setVisibility(View.GONE);
        binding.unsureDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSuccess(Object obj, List errorList, String urlParam, boolean success) {
        // Dismissed up front for every response; branches that start another request show the
        // loader again.
        LoadingDialogHelper.dismiss();
        if (!isEditMode) {
            // Registration chain: profile update, then token refresh, then the presenter's
            // clear-and-save steps; each failure ends the chain with the info dialog.
            if (urlParam.contains("api/V2/Registration/UpdateProfile")) {
                if (success) {
                    LoadingDialogHelper.show(requireActivity(), "");
                    presenter.refreshAuthToken();
                } else {
                    showInfoDialog();
                    LoadingDialogHelper.dismiss();
                }
            } else if (urlParam.contains("api/Authorization/RefreshToken")) {
                // The token is stored only on success. obj must be a String here or the cast
                // throws.
                if (success) {
                    AuthTokenStore.saveAuthToken((String) obj);
                    presenter.setDrugSwitchSuccess(true);
                    // The clear steps run before completeDrugSwitch, saveClient and
                    // continueRegistration, so the old local data is gone before the new client is
                    // saved.
                    presenter.clearAllLocalData();
                    presenter.clearConsumptionLogs();
                    presenter.clearSyncedLogs();
                    presenter.clearRegistrationTables();
                    presenter.completeDrugSwitch();
                    presenter.saveClient();
                    presenter.continueRegistration();
                    if (isFromDrugSwitch && PatientStatusUtils.isOnTreatment()) {
                        // The name-to-code lookup must yield a numeric string, because
                        // Integer.parseInt throws on null or non-numeric input.
                        String code = ConfigRepository.getSkyriziCodeByName(selectedInsuranceName);
                        SavingsCardDao.saveCardData(selectedInsuranceName, "", 0, Integer.parseInt(code));
                    }
                } else {
                    showInfoDialog();
                    LoadingDialogHelper.dismiss();
                }
            } else if (urlParam.contains("api/CompositeService/RisaAppRegistration")) {
                if (!success) {
                    showInfoDialog();
                    return;
                }
                // The UI-related steps run only while the fragment is attached and the activity is
                // alive.
                if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                    checkAppVersion();
                    EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
                    setLoadingState(true);
                    androidx.core.app.NotificationManagerCompat.from(getActivity()).cancelAll();
                }

                // Saved card values are cleared on every successful registration response, including when the
                // activity is finishing. Only the non-switch path then saves the new insurance
                // before navigating.
                clearSavedCardData();
                // A drug switch shows the switch dialog; a first registration saves the chosen
                // insurance and then navigates after a delay.
                if (isFromDrugSwitch) {
                    presenter.showSwitchDialog();
                } else {
                    String code = ConfigRepository.getSkyriziCodeByName(selectedInsuranceName);
                    SavingsCardDao.saveCardData(selectedInsuranceName, "", 0, Integer.parseInt(code));
                    presenter.navigateAfterDelay();
                }
            } else if (urlParam.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
                // A non-null summary is cast and saved in the background, with the loader shown
                // during the save.
                if (success && obj != null) {
                    MedicationConsumptionSummary consumptionSummary = (MedicationConsumptionSummary) obj;
                    LoadingDialogHelper.show(getContext(), "");
                    presenter.saveConsumptionLogsAsync(consumptionSummary);
                } else if (errorList != null && !errorList.isEmpty()) {
                    // Handled once per error entry: code 78016 clears the shared diagnosis data
                    // and moves on, and any other code clears the synced logs and shows the info
                    // dialog.
                    for (ErrorDetail errorDataList : (List<ErrorDetail>) errorList) {
                        if (String.valueOf(78016).equals(errorDataList.getErrorCode())) {
                            LoadingDialogHelper.dismiss();
                            DiagnosisFragment.drugSwitchData = null;
                            DiagnosisFragment.patientData = null;
                            DiagnosisFragment.doseDataList = null;
                            presenter.navigateAfterDelay();
                        } else {
                            presenter.clearSyncedLogs();
                            showInfoDialog();
                        }
                    }
                }
            } else if (urlParam.contains("api/V2/CopayCard/CreateCopay")) {
                // A success or any returned error list both finish enrollment here; only a failure
                // without errors shows the info dialog.
                if (success) {
                    completeEnrollment();
                } else if (errorList != null && !errorList.isEmpty()) {
                    completeEnrollment();
                } else {
                    showInfoDialog();
                    LoadingDialogHelper.dismiss();
                }
            }
        } else {
            // Edit mode only reacts to the copay card response; every other URL is ignored.
            if (urlParam.contains("api/V2/CopayCard/CreateCopay")) {
                if (success) {
                    // A success without a result object is treated as a failure.
                    if (obj != null) {
                        openSavingsScreen();
                    } else {
                        showInfoDialog();
                    }
                } else if ((errorList != null) && !errorList.isEmpty()) {
                    // Each error entry is routed on its own: the two eligibility codes open the
                    // not-eligible screen, 63081 shows the copay dialog, and other codes show the
                    // info dialog.
                    for (ErrorDetail errorDataList : (List<ErrorDetail>) errorList) {
                        if (ERROR_CODE_PRIMARY.equalsIgnoreCase(errorDataList.getErrorCode()) || ERROR_CODE_SECONDARY.equalsIgnoreCase(errorDataList.getErrorCode())) {
                            openResourcesScreen();
                        } else if ("63081".equalsIgnoreCase(errorDataList.getErrorCode())){
                            showErrorDialog2();
                        } else {
                            showInfoDialog();
                        }
                    }
                } else {
                    showInfoDialog();
                }
            }
        }
    }

    /**
     * Finishes registration after the copay request: marks a new user unless this is a drug
     * switch, starts two background saves, and then navigates without waiting for them.
     */
    private void completeEnrollment() {
        LoadingDialogHelper.dismiss();
        if (!isFromDrugSwitch)
            EncryptedPrefsManager.getInstance().putBoolean("risa_new_user", true);
        new Thread(RegistrationSavingsCardFragment::syncMileStones).start();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Saves the session's dispensed quantity under the indication preference key, only
                // when a session exists.
                if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
                    UserPreferenceDao.savePreferenceValue("PreferenceSkyriziIndication", "" + ViewState.getInstance().getAppSession().getQuantityDispensed());
                }
            }
        }.start();
        // Insurance id "562", compared ignoring case, goes to the terms screen; any other id goes
        // to the profile screen after an indication switch, or restarts the main activity.
        if (selectedInsuranceId.equalsIgnoreCase("562")) {
            showFragment2(SavingsCardTermsFragment.newInstance(fromIndicationSwitch), true);
        } else {
            if (fromIndicationSwitch) presenter.showProfileScreen();
            else presenter.restartMainActivity();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In edit mode the previously saved insurance is checked again each time the screen
        // resumes, and the profile tab is highlighted.
        if (isEditMode) {
            showProgressBar();
            restoreSelectedInsurance();
            ((RisaMainActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.navigation_profile));
            setToolbarEnabled(false);
            setTitleAndShowBanner(getString(R.string.risa_skyrizi_card_update_title));
            binding.nextButton.setText(getResources().getString(R.string.risa_setup_save_btn));
        } else {
            setToolbarEnabled(true);
            setTitleAndShowBanner(getResources().getString(R.string.setup));
        }
        setNavigationEnabled(true);
        // Focuses the toolbar title so screen readers announce the new title first.
        if (requireActivity().findViewById(R.id.toolbarBrandTitle) != null) {
            requireActivity().findViewById(R.id.toolbarBrandTitle).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    protected void linkifyText(final AppTextView tvInfo, final String clickableString) {
        // Returns early when the text lacks the clickable part, so indexOf below is never -1.
        // Example: text "See terms here" with clickable "terms" gives index 4 and a span over 4 to
        // 9.
        SpannableString ss = new SpannableString(tvInfo.getText());
        if (!tvInfo.getText().toString().contains(clickableString)) {
            return;
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                trackLink("", "terms and conditions", "terms and conditions");
                showLeaveDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Underline and blue are applied only while attached, because the color lookup
                // needs a context.
                if (getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.blue));
                }
            }
        };

        try {
            int substringStartIndex = tvInfo.getText().toString().indexOf(clickableString);
            ss.setSpan(clickableSpan, substringStartIndex, substringStartIndex + clickableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        if (getContext() != null) {
            // Colors the same range blue with a separate span, so the link is blue even if the
            // clickable span has no context when drawn.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue)),
                    tvInfo.getText().toString().indexOf(clickableString),
                    tvInfo.getText().toString().indexOf(clickableString) + clickableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        tvInfo.setText(ss);
        // LinkMovementMethod is needed for taps on the ClickableSpan to reach onClick.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openSavingsScreen() {
        // Opens the terms screen with 2 and the origin screen number after a successful edit-mode
        // copay request.
        showFragment2(ResourceTermsFragment.newInstance(2, screenCalledFragment), true);
    }

    private void hideProgress() {
        // Removes the top error banner that showProgress added to the parent layout.
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    private void trackLink(String category, String text, String action) {
        // String concatenation binds tighter than the conditional, so outside edit mode the page
        // name is the whole "setup > form step #5" string.
        TrackingFacade.trackInteraction(Brand.SKYRIZI, (isEditMode) ? "savings card" : "setup " + ">" + " form step #5",
                (isEditMode) ? "resources" : "setup", "", "", category, "", text, action);
    }

    private void showProgress() {
        // Adds the top error banner to the parent layout; updateSelectionUi calls it when no
        // option is chosen.
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }

    private void setupWebView() {
        binding.termsWebView.setBackgroundColor(Color.TRANSPARENT);
        // File access is enabled because the terms page is loaded from a local file URL.
        binding.termsWebView.getSettings().setAllowFileAccess(true);
        binding.termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // On Android 10 and later, wrap_content sizes the web view to its page; older versions
        // measure the height after the page loads, as below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.termsWebView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.termsWebView.setLayoutParams(layoutParams);
        } else {
            // Older versions size the web view to its content once the page has loaded
            binding.termsWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        // Waits 200 ms after loading reaches 100 before listening for the content
                        // height, so rendering can settle first.
                        new Handler().postDelayed(this::refreshWebView, 200);
                    }
                }

                private void applyHeight(int height) {
                    // termsLoaded is set even when the height is 0 or the activity is gone, so
                    // later height reports are ignored until setupViews resets it.
                    if(!termsLoaded) {
                        termsLoaded = true;
                        if (height > 0 && getActivity() != null) {
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.termsWebView.getLayoutParams();
                            layoutParams.height = height;
                            binding.termsWebView.setLayoutParams(layoutParams);
                            // The listener is removed after the first usable height so later
                            // content changes do not resize the view.
                            binding.termsWebView.setChangeContentListener(null);
                        }
                    }
                }

                private void refreshWebView() {
                    // Installs the height listener and forces a redraw so the content size is
                    // reported to applyHeight.
                    binding.termsWebView.setChangeContentListener(this::applyHeight);
                    binding.termsWebView.invalidate();
                }
            });
        }
    }

    @Override
    public void onError(String errorServiceURL, List errorData) {
        LoadingDialogHelper.dismiss();
        showInfoDialog();
    }

    public void setPatientData(PrescriptionDetails patientData) {
        this.patientData = patientData;
    }

    private void showLeaveDialog() {
        // Confirm opens the external terms page via onLeaveConfirmed; cancel only tracks and
        // closes.
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(requireContext().getString(R.string.risa_skyrizi_leaving_app_message));
        builder.setPositiveButton(requireContext().getString(R.string.ok), this::onLeaveConfirmed);
        builder.setNegativeButton(requireContext().getString(R.string.cancel), this::onLeaveCancelled);
        builder.show(getContext());
    }


    private void showErrorDialog2() {
        // Shown for copay error 63081 in edit mode; its only button runs onLoadErrorDismissed.
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(requireContext().getString(R.string.risa_skyrizi_copay_link));
        builder.setPositiveButton(requireContext().getString(R.string.ok), RegistrationSavingsCardFragment::onLoadErrorDismissed);
        builder.show(getContext());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignores callbacks from any other radio group.
        if (binding.insuranceTypeGroup.getId() == group.getId()) {
            // Clears the error state from every button and tracks the label of the checked one in
            // lower case.
            for (int i = 0; i < binding.insuranceTypeGroup.getChildCount(); i++) {
                final View buttonStyle = binding.insuranceTypeGroup.getChildAt(i);
                if (buttonStyle instanceof AppRadioButton) {
                    ((AppRadioButton) buttonStyle).setError(null);
                    ((AppRadioButton) buttonStyle).setButtonDrawable(R.drawable.scd_radio_button_selector);

                    AppRadioButton rb = (AppRadioButton) buttonStyle;
                    if (rb.isChecked()) {
                        trackFormInteraction(rb.getText().toString().toLowerCase(Locale.getDefault()));
                        trackEligibilityCheck(rb.getText().toString().toLowerCase(Locale.getDefault()));
                    }
                }
            }
            List<CodeEntry> insuranceTypeList = ConfigRepository.getSkyriziInsuranceTypes();
            // Finds the list entry whose parsed id equals the checked button id and copies its
            // index, name and code; with no match the previous selection stays.
            for (int i = 0; i < insuranceTypeList.size(); i++) {
                if (binding.insuranceTypeGroup.getCheckedRadioButtonId() == parseInsuranceId(insuranceTypeList, i)) {
                    selectedIndex = i;
                    selectedInsuranceName = insuranceTypeList.get(i).getCodeValue();
                    selectedInsuranceCode = insuranceTypeList.get(i).getCodeValueId();
                    selectedInsuranceId = insuranceTypeList.get(i).getCodeValueId();
                }
            }
            updateSelectionUi();
        }
    }

    private void trackFormInteraction(String checkedRbText) {
        TrackingFacade.trackFormSubmit(
                Brand.SKYRIZI,
                getAnalyticsPageName(),
                isEditMode ? "savings card" : "setup " + ">" + " form step #5",
                isEditMode ? "savings card" : "skyrizi - setup",
                isEditMode ? "step 1" : "step 5",
                "form-interaction",
                isEditMode ? "savings card" : "setup",
                "check your eligibility",
                isEditMode ? "check your eligibility:" + checkedRbText : checkedRbText,
                "", "", "", "",
                (isEditMode) ? "" : "registration",
                (isEditMode) ? "" : "sign up"
        );
    }

    private void trackEligibilityCheck(String checkedRbText) {
        // Only edit mode sends this extra interaction event; setup mode tracks the choice through
        // trackFormInteraction alone.
        if (isEditMode)
            TrackingFacade.trackInteraction(Brand.SKYRIZI, "savings card", "resources", "", "",
                    "", "", "check your eligibility", "check your eligibility:" + checkedRbText);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive after the fragment is detached are ignored.
        if (getActivity() == null) return;
        if (view.getId() == R.id.nextButton) {
            if (!isEditMode) {
                trackLink("", "save", "save");
                trackSubmit();
            } else {
                AnalyticsTracker.trackPageInteraction("setup savings card", "resources", "savings", "", "update");
            }

            // Shows or hides the missing-selection error before submitting; nothing is submitted
            // while selectedIndex is -1.
            updateSelectionUi();

            if (selectedIndex != -1) {
                if (isEditMode) {
                    // Edit mode saves the chosen insurance locally before the copay request, whose
                    // result returns to the edit branch of onSuccess.
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        String code = ConfigRepository.getSkyriziCodeByName(selectedInsuranceName);
                        SavingsCardDao.saveCardData(selectedInsuranceName, "", 0, Integer.parseInt(code));
                        CreateCopayCardService service = new CreateCopayCardService(getContext(), false);
                        service.setListener(this);
                        service.startCopayCardCreation();
                    } else
                        showErrorDialog();

                } else {
                    // Setup mode passes the chosen id to the presenter, which starts the
                    // registration requests that onSuccess chains.
                    presenter.setSelectedInsuranceId(selectedInsuranceId);
                    presenter.startRegistrationFlow(true);
                }
            }
        }
    }

    /**
     * Keeps the error text, the banner, the accessibility description and the radio drawables in
     * step with whether an option is chosen.
     */
    private void updateSelectionUi() {
        if (selectedIndex == -1) {
            binding.insuranceOptionError.setVisibility(View.VISIBLE);
            showProgress();
            AccessibilityHelper.setDescription(binding.eligibilityRadioLayout, getString(R.string.mandatory_field) + getString(R.string.error_insurance));
            // Focuses the group so screen readers announce the error right away.
            binding.eligibilityRadioLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            for (int i = 0; i < binding.insuranceTypeGroup.getChildCount(); i++) {
                final View button = binding.insuranceTypeGroup.getChildAt(i);
                if (button instanceof AppRadioButton) {
                    ((AppRadioButton) button).setButtonDrawable(R.drawable.risa_radio_button_error);
                }
            }
        } else {
            binding.insuranceOptionError.setVisibility(View.GONE);
            hideProgress();
            AccessibilityHelper.setDescription(binding.eligibilityRadioLayout, getString(R.string.mandatory_field));
        }
    }

    private void trackSubmit() {
        TrackingFacade.trackFormSubmit(
                Brand.SKYRIZI,
                getAnalyticsPageName(),
                isEditMode ? "savings card" : "setup " + ">" + " form step #5",
                isEditMode ? "savings card" : "skyrizi - setup",
                isEditMode ? "step 1" : "complete",
                "form-submission",
                isEditMode ? "savings card" : "setup",
                "save",
                "save", "", "form", "enroll", "primary",
                (isEditMode) ? "" : "registration",
                (isEditMode) ? "" : "sign up"
        );
    }

    /**
     * Rechecks the button whose displayed text equals the saved insurance type, ignoring case;
     * checking it fires onCheckedChanged, which restores the selection fields.
     */
    private void restoreSelectedInsurance() {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        // Only the first row is used, and rows with id 0 or less, an empty type or the literal
        // text "null" are skipped.
        List<SavingsCardData> cardData = new SavingsCardDao(db).selectAll("InsuranceId");
        if (!cardData.isEmpty()) {
            SavingsCardData savingsCardData = cardData.get(0);
            if (savingsCardData != null && savingsCardData.getInsuranceId() > 0
                    && !TextUtils.isEmpty(savingsCardData.getInsuranceType()) && !savingsCardData.getInsuranceType().equalsIgnoreCase("null")) {
                for (int i = 0; i < binding.insuranceTypeGroup.getChildCount(); i++) {
                    View buttonStyle = binding.insuranceTypeGroup.getChildAt(i);
                    if (buttonStyle instanceof AppRadioButton) {
                        if (savingsCardData.getInsuranceType().equalsIgnoreCase(((AppRadioButton) buttonStyle).getText().toString())) {
                            ((AppRadioButton) buttonStyle).setChecked(true);
                        }
                    }
                }
            }
        }
    }
}
