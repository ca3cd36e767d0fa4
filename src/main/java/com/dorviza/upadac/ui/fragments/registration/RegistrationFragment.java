/*
 * Shows the text message preference step of registration. onCreate logs a screen view.
 * onCreateView builds the binding once and picks the participant record: the pending patient from
 * RegistrationStep3Fragment in the drug-switch flow, otherwise the session settings. It gives that
 * record and the binding to a TextMessagePreferencePresenter. The presenter reports back through
 * PreferenceListener: onComplete moves on to setup step two or to the login activity, and
 * onSuccess and onFailure remove or add a top banner. The full-terms link shows a confirmation
 * dialog before an external page opens.
 */
package com.dorviza.upadac.ui.fragments.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.TelviMexConsentBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.presenter.registration.TextMessagePreferencePresenter;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import app.ui.dialog.ThemedDialogBuilder;

public class RegistrationFragment extends BaseUpadacFragment implements TextMessagePreferencePresenter.PreferenceListener {

    /**
     * Built once in onCreateView and kept after that. A later view creation returns the same view
     * tree and presenter.
     */
    private TelviMexConsentBinding binding;
    /**
     * Read from the arguments only when the binding is first built. It stays false when no
     * arguments were set.
     */
    private boolean fromDrugSwitch;

    /**
     * Also runs from onResume, so the title, header and navigation are set again each time.
     */
    private void updateTitle() {
        // The drug-switch flow uses the create-password header; the normal flow uses the text
        // preference title.
        if (fromDrugSwitch) {
            setHeaderTitle(getResources().getString(R.string.create_password_header));
        } else {
            setHeaderTitle(getResources().getString(R.string.text_title_txt));
        }
        setNavigationEnabled(true);
        setHeaderEnabled(true);
    }

    private void setupViews() {
        updateTitle();
        showFooterAlt();

        // Tapping the full-terms text shows the leave dialog through onSubmitClicked.
        binding.viewFullTermsText.setOnClickListener(this::onSubmitClicked);


        AccessibilityHelper.markAsHeading(binding.infoOneText);
        AccessibilityHelper.markAsHeading(binding.preferenceText);
        AccessibilityHelper.markAsButton(binding.viewFullTermsText);
        // Gives the checkbox the create_account_sms_copy text as its accessibility description.
        AccessibilityHelper.setDescription(binding.smsOptTreatmentCheckBox, binding.getRoot().getContext().getResources().getString(R.string.create_account_sms_copy));

    }

    private void onSubmitClicked(View view) {
        showTermsDialog();
    }

    /**
     * Tracking screen names must match those in onCreate for guardian and patient.
     */
    private void onMmsOptInConfirmed(boolean isLegalGuardian, DialogInterface dialog, int which) {
        // Logs an external "ok" interaction, opens the terms page in the browser, and only then
        // dismisses the dialog.
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, isLegalGuardian ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5", "", "", "", "registration", "external", "", "ok", "ok", "you are leaving the complete app:ok");
        AppUtils.openUrl(requireActivity(), "https://www.brand-site.example/landing/mms-opt-terms-and-conditions");
        dialog.dismiss();
    }

    /**
     * Static because it uses no fragment state. The dialog is checked for null before it is
     * dismissed.
     */
    private static void onMmsOptInCancelled(boolean isLegalGuardian, DialogInterface dialog, int which) {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, isLegalGuardian ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5", "", "", "", "registration", "", "", "cancel", "cancel", "you are leaving the complete app:cancel");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void navigateToLogin() {
        Intent intent = new Intent(requireActivity(), UpadacLoginActivity.class);
        // Extras for the login activity: FROM_LOGIN_SCREEN is false and LOGIN_THROUGH_EMAIL is
        // true.
        intent.putExtra("FROM_LOGIN_SCREEN", false);
        intent.putExtra("LOGIN_THROUGH_EMAIL", true);
        startActivity(intent);
    }

    /**
     * New instance registration fragment.
     *
     * @param fromDrugSwitch indicates drug switch flow
     * @return the registration fragment
     */
    public static RegistrationFragment newInstance(boolean fromDrugSwitch) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreateView.
        args.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        fragment.setArguments(args);
        return fragment;
    }

    private void showTermsDialog() {
        // Guardian mode means the current user is linked. A missing ViewState or current user
        // counts as patient mode.
        boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getCurrentUser() != null && ViewState.getInstance().getCurrentUser().isLinked();
        TrackingFacade.trackComponentInteraction(
                Brand.RINVOQ,
                isLegalGuardian ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5",
                "",
                "",
                "",
                "registration",
                "",
                "",
                "",
                "view full terms and conditions",
                "view full terms and conditions");
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setMessage(getString(R.string.leaving_the_complete_app));
        // Both lambdas capture isLegalGuardian as computed when the dialog opened, so the button
        // events use the same screen name as the opening event.
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> onMmsOptInConfirmed(isLegalGuardian, dialog, which));
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> onMmsOptInCancelled(isLegalGuardian, dialog, which));
        builder.show(getContext());
    }

    @Override
    public void onComplete() {
        // Acts only while isVisible() holds; otherwise the completion is ignored.
        if (isVisible()) {
            if (fromDrugSwitch) {
                // In the drug-switch flow, completion moves to setup step two instead of the login
                // activity.
                showFragment2(RinvoqSetupStepTwoFragment.newInstance(true), true);
            } else {
                navigateToLogin();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                   @Nullable Bundle savedInstanceState) {

        // Setup runs only on the first view creation. The title is still refreshed on every resume
        // through onResume.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sms_opt_rinvoq, container,
                    false);
            if (getArguments() != null) {
                fromDrugSwitch = getArguments().getBoolean(
                        "FROM_DRUG_SWITCH");
            }
            PrescriptionDetails participant;
            if (fromDrugSwitch) {
                participant = RegistrationStep3Fragment.pendingPatient;
                // In the drug-switch flow with session settings present, directions are cleared
                // and the expiration time is set to 0 on both the pending patient and the session
                // settings. The two records then match before the presenter reads them.
                if (SessionAccess.hasSessionSettings()) {
                    participant.setDirections(null);
                    participant.setExpirationTime(0L);
                    SessionAccess.getSessionSettings().setExpirationTime(0L);
                    SessionAccess.getSessionSettings().setDirections(null);
                }
            } else {
                participant = SessionAccess.getSessionSettings();
            }
            // The presenter and the participant are both bound into the layout so its expressions
            // can reach them.
            TextMessagePreferencePresenter textMessagePreferencePresenter = new TextMessagePreferencePresenter(binding, participant, this, this);
            binding.setRegistrationPresenter(textMessagePreferencePresenter);
            binding.setPatientData(participant);
            setupViews();
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    @Override
    public boolean handleBackPress() {
        if (requireActivity().findViewById(R.id.tvCopyright).getVisibility() != View.VISIBLE) {
            return true;
        }
        if (requireActivity().findViewById(R.id.prescriber_add_info_container) != null) {
            AppUtils.removeTopBannerView((RelativeLayout) requireActivity().findViewById(R.id.prescriber_add_info_container));
        }
        return false;
    }

    @Override
    public void onSuccess() {
        // Success removes the banner container. Failure, below, adds it with a margin above
        // layout_main.
        AppUtils.removeTopBannerView((RelativeLayout) requireActivity().findViewById(R.id.prescriber_add_info_container));
    }

    @Override
    public void onFailure() {
        AppUtils.addTopBannerWithMargin(requireActivity(), requireActivity().findViewById(R.id.layout_main), (RelativeLayout) requireActivity().findViewById(R.id.prescriber_add_info_container), true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same linked-user test as in showTermsDialog, so the screen view and its interactions
        // share one screen name.
        boolean isIncapacitated = ViewState.getInstance() != null && ViewState.getInstance().getCurrentUser() != null && ViewState.getInstance().getCurrentUser().isLinked();
        String trackingName = isIncapacitated ? "registration (legal guardian) > form step #6" :
                "registration (patient) > form step #5";
        TrackingFacade.trackScreenView(Brand.RINVOQ, trackingName, "registration", "", "");
    }
}
