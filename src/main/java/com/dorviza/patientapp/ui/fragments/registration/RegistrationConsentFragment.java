/*
 * Runs the text-message consent step of registration. onCreateView inflates the binding once and
 * reads the FROM_DRUG_SWITCH argument. It then picks the prescription details and passes them, the
 * binding and the fragment to RegistrationStep5Presenter. The presenter calls back through
 * onFormValid and onFormInvalid to hide or show the top banner, and through onRegistrationComplete
 * to move on. fromDrugSwitch decides the toolbar title, where the details come from and where the
 * user goes after registering. A linked session selects the legal-guardian "step #6" analytics
 * labels; otherwise the patient "step #5" labels are used.
 */
package com.dorviza.patientapp.ui.fragments.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SmsConsentBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.registration.RegistrationStep5Presenter;
import com.dorviza.patientapp.ui.activity.LoginActivity;
import com.dorviza.patientapp.ui.fragments.appsetup.InjectionDeviceFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.presenter.reminders.ReminderManager;

/**
 * Registration step that collects the text message consent.
 */

public class RegistrationConsentFragment extends BaseFragment implements RegistrationStep5Presenter.TextMessageListener {

    /**
     * Inflated only once; onCreateView skips all setup while this is non-null, so the presenter
     * and listeners built the first time are reused when the view is created again.
     */
    private SmsConsentBinding binding;
    /**
     * Set from the FROM_DRUG_SWITCH argument in onCreateView and stays false when there are no
     * arguments.
     */
    private boolean fromDrugSwitch;

    /**
     * Sets the toolbar title and enables the action bar and navigation.
     */
    private void updateContinueButton() {
        // Also called from onResume, so the title and the bar state are restored each time the
        // fragment comes back to the front.
        if (fromDrugSwitch) {
            setToolbarTitleAndRefresh(getResources().getString(R.string.iwantthis));
        } else {
            setToolbarTitleAndRefresh(getResources().getString(R.string.title_register));
        }
        setActionBarEnabled(true);
        setNavigationEnabled(true);
    }

    /**
     * This method used to setup all views in fragment
     */
    private void setupViews() {
        updateContinueButton();
        setLoadingVisibility(true);
        // The full-terms text is wired through onContinueClick, which only opens the leave-app
        // dialog from showTermsDialog.
        binding.viewFullTermsText.setOnClickListener(this::onContinueClick);

        //Setup accessibility info for various components in fragment
        String mobileNumberContentDescription = getString(R.string.lbl_content_description_phone_number) + getString(R.string.lbl_mobile_hint);
        AccessibilityHelper.setDescription(binding.mobileNumberEditText, mobileNumberContentDescription);
        AccessibilityHelper.markAsButton(binding.viewFullTermsText);
        AccessibilityHelper.markAsHeading(binding.infoText);
        AccessibilityHelper.markAsHeading(binding.prefText);
    }

    /**
     * Handles clicks on the view full terms text.
     *
     * @param view clicked view.
     */
    private void onContinueClick(View view) {
        showTermsDialog();
    }

    /**
     * Handle ok button click of leaving app dialog.
     *
     * @param isAuthenticated true when registering as legal guardian.
     * @param dialog          this is the dialog on which click occurred.
     * @param which           the button id.
     */
    private void onLeaveAppConfirm(boolean isAuthenticated, DialogInterface dialog, int which) {
        // The step label depends on isAuthenticated: true gives the legal-guardian "step #6"
        // label, false gives the patient "step #5" label.
        TrackingFacade.trackInteraction(
                Brand.HUMIRA,
                isAuthenticated ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5",
                "registration",
                "",
                "",
                "external",
                "",
                "ok",
                "you are leaving the complete app:ok");
        // The external terms page opens from the hosting activity, and only then is the dialog
        // dismissed.
        AppUtils.openUrl(requireActivity(), "https://www.patient-program.example/landing/mms-opt-terms-and-conditions");
        dialog.dismiss();
    }

    /**
     * Handle cancel button click of leaving app dialog.
     *
     * @param isAuthenticated true when registering as legal guardian.
     * @param dialog          this is the dialog on which click occurred.
     * @param which           the button id.
     */
    private static void onLeaveAppCancel(boolean isAuthenticated, DialogInterface dialog, int which) {
        // Static because it uses no fragment state; when dialog is null, nothing is tracked or
        // dismissed.
        if (null != dialog) {
            TrackingFacade.trackInteraction(
                    Brand.HUMIRA,
                    isAuthenticated ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5",
                    "registration",
                    "",
                    "",
                    "",
                    "",
                    "cancel",
                    "you are leaving the complete app:cancel");
            dialog.dismiss();
        }
    }

    /**
     * Used for navigating to Login screen.
     */
    private void navigateToLogin() {
        Intent homeIntent = new Intent(requireActivity(), LoginActivity.class);
        // Passes false so LoginActivity knows this launch did not come from its own screen; this
        // fragment's activity is not finished here.
        homeIntent.putExtra("FROM_LOGIN_SCREEN", false);
        startActivity(homeIntent);
    }

    /**
     * Used for creating registration fragment from drug-switched screen.
     *
     * @param fromDrugSwitch true if callback from drug-switched screen.
     * @return instance of RegistrationConsentFragment.
     */
    public static RegistrationConsentFragment newInstance(boolean fromDrugSwitch) {
        RegistrationConsentFragment fragment = new RegistrationConsentFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateView; otherwise fromDrugSwitch stays false.
        bundle.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This method will show full Terms & condition dialog
     */
    private void showTermsDialog() {

        boolean isFromLegalGuardian = false;

        // Each link in the chain is null-checked, so a missing ViewState or session falls back to
        // the patient labels instead of failing.
        if (ViewState.getInstance() != null &&
                ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked()) {
            isFromLegalGuardian = true;
        }

        //Track analytics event
        TrackingFacade.trackInteraction(
                Brand.HUMIRA,
                isFromLegalGuardian ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5",
                "registration",
                "",
                "",
                "",
                "",
                "view full terms and conditions",
                "view full terms and conditions");

        // A final copy is needed because the lambdas below cannot capture isFromLegalGuardian,
        // which is reassigned above.
        boolean finalIsFromLegalGuardian = isFromLegalGuardian;
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(getString(R.string.label_text_desision));
        builder.setPositiveButton(getString(R.string.action_ok), (dialog, which) -> onLeaveAppConfirm(finalIsFromLegalGuardian, dialog, which));
        builder.setNegativeButton(getString(R.string.dialog_action_btn_cancel), (dialog, which) -> onLeaveAppCancel(finalIsFromLegalGuardian, dialog, which));
        builder.show(getContext());
    }

    @Override
    public void onRegistrationComplete() {
        // The presenter may call back after the fragment is detached; in that case nothing is
        // navigated or stored.
        if (isAdded()) {
            if (fromDrugSwitch) {
                // Defaults to false when the key was never written, so a user who has not acted on
                // the reminder alert is sent to NotificationPermissionFragment first.
                boolean isActedOn = EncryptedPrefsManager.getInstance().getBooleanObject("TAG_IS_ACTED_ON_REMINDER_ALERT", Boolean.FALSE);
                if (!isActedOn) {
                    showFragment2(NotificationPermissionFragment.newInstance(fromDrugSwitch), true);
                } else {
                    showFragment2(InjectionDeviceFragment.newInstance(true, fromDrugSwitch), true);
                    // Two ReminderManager classes from different packages are used: one for
                    // symptom notifications and one for medication notifications.
                    String symptom = com.dorviza.risa.presenter.reminders.ReminderManager.fetchSymptomNotificationStatus();
                    String medication = ReminderManager.getNotificationStatus();
                    // True unless both statuses equal "Disabled", ignoring case. For example,
                    // symptom "Enabled" and medication "disabled" gives true, while "DISABLED" and
                    // "Disabled" gives false.
                    boolean status = !"Disabled".equalsIgnoreCase(symptom) || !"Disabled".equalsIgnoreCase(medication);
                    // The same computed value is written under both preference keys.
                    EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", status);
                    EncryptedPrefsManager.getInstance().putBoolean("AdditionalNotificationStatus", status);
                }
            } else {
                navigateToLogin();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Guards the one-time setup so a returning view keeps the existing binding and presenter.
        if (null == binding) {
            binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.fragment_sms_opt,
                    container,
                    false);

            if (null != getArguments()) {
                fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            }
            PrescriptionDetails prescriptionDetails;
            if (fromDrugSwitch) {
                // On a drug switch, the details object comes from the static field on
                // RegistrationStep3Fragment, so that step must have set it. Its directions and
                // expiration are cleared, and the shared session gets the same reset so both
                // copies agree.
                prescriptionDetails = RegistrationStep3Fragment.analyticsUser;
                prescriptionDetails.setDirections(null);
                prescriptionDetails.setExpirationTime(0L);
                ViewState.getInstance().getAppSession().setExpirationTime(0L);
                ViewState.getInstance().getAppSession().setDirections(null);
            } else {
                prescriptionDetails = ViewState.getInstance().getAppSession();
            }

            // The fragment is passed twice besides the binding and the chosen details, so the
            // presenter calls back into this class.
            RegistrationStep5Presenter registrationStep5Presenter =
                    new RegistrationStep5Presenter(binding, prescriptionDetails, this, this);
            binding.setRegistrationPresenter(registrationStep5Presenter);
            binding.setUserData(prescriptionDetails);
            setupViews();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateContinueButton();
    }

    @Override
    public void onFormValid() {
        // A valid form removes the top banner; onFormInvalid adds it back below the registration
        // toolbar.
        AppUtils.removeTopBannerView(requireActivity().findViewById(R.id.rlUpperBannerContainer));
    }

    @Override
    public void onFormInvalid() {
        AppUtils.addTopBannerWithMargin(requireActivity(),
                requireActivity().findViewById(R.id.registration_toolbar),
                requireActivity().findViewById(R.id.rlUpperBannerContainer), true);
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true without touching the banner when the nav host is not visible. Otherwise it
        // removes the banner, if present, and returns false.
        if (requireActivity().findViewById(R.id.nav_host_fragment).getVisibility() != View.VISIBLE) {
            return true;
        } else {
            if (requireActivity().findViewById(R.id.rlUpperBannerContainer) != null) {
                AppUtils.removeTopBannerView(requireActivity().findViewById(R.id.rlUpperBannerContainer));
            }
            return false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the same linked-session test as showTermsDialog, so the screen-view label matches
        // the interaction labels.
        boolean isFromLegalGuardian = false;
        if (ViewState.getInstance() != null &&
                ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked()) {
            isFromLegalGuardian = true;
        }
        TrackingFacade.trackScreenView(
                Brand.HUMIRA,
                isFromLegalGuardian ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5",
                "registration",
                "",
                "");
    }
}
