/*
 * Handles the password step of login. Next validates the password field and clears earlier errors.
 * When the network is up, it calls LookupProfileService with the e-mail saved under
 * "PatientEmailID" and the typed password while a loading dialog shows. The service answers
 * through onSuccess or onError. A successful answer is mapped into a PrescriptionDetails kept in
 * the static currentPatient, and then PatientRegistrationActivity is started. Failures end in an
 * inline password error with a top banner, or in an alert dialog. The forgot-password link asks
 * for confirmation before opening an external page through AppUtils.openUrl.
 */
package com.dorviza.patientapp.ui.fragments.login;

import app.account.api.LookupProfileService;
import app.model.consumer.PatientProfile;
import app.model.error.ErrorDetail;
import app.util3.Logger;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.PasswordEntryBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.PatientRegistrationActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;

import java.util.List;

/**
 * Password entry step of the login flow.
 */
public class LoginPasswordFragment extends BaseFragment implements BrandResponseListener, View.OnClickListener {

    /**
     * Inflated on the first onCreateView and reused. setupViews still runs each time, so the
     * listeners and the underlined link are set again on the reused views.
     */
    private PasswordEntryBinding binding;
    /**
     * Static, so the last profile mapped by saveContentResult outlives this fragment. It stays
     * null until a successful lookup, and a null profile leaves the previous value in place.
     */
    public static PrescriptionDetails currentPatient = null;

    public static LoginPasswordFragment newInstance() {
        return new LoginPasswordFragment();
    }

    private void setupViews() {
        setLoadingVisibility(true);
        binding.txtForgotPassword.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        setupForgotPasswordLink();
    }

    private void setupForgotPasswordLink() {
        // Underlines the whole forgot-password text, because the span runs from 0 to the string's
        // length; for example, a 20-character label is underlined over indexes 0 to 19.
        SpannableString linkContent = new SpannableString(getString(R.string.txt_forgot_password));
        try {
            linkContent.setSpan(new UnderlineSpan(), 0, getString(R.string.txt_forgot_password).length(), 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        binding.txtForgotPassword.setText(linkContent);
    }

    private void showForgotPasswordDialog() {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setMessage(getString(R.string.txt_forgot_password_message));
        // Yes opens the reset page and No only dismisses. Each choice is logged with a different
        // final label, "ok" or "cancel".
        messageDialogBuilder.setPositiveButton(getString(R.string.button_yes_reset_label), this::onForgotPasswordConfirmed);
        messageDialogBuilder.setNegativeButton(getString(R.string.button_no_reset_label), LoginPasswordFragment::onForgotPasswordCancelled);
        messageDialogBuilder.show(getActivity());
    }

    private void onForgotPasswordConfirmed(DialogInterface dialog, int which) {
        com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction(
                "notification", "login", "login screen", "humira complete password", "ok");
        // The page is opened only when an activity is attached, but the dialog is dismissed in
        // either case.
        if (getActivity() != null) {
            AppUtils.openUrl(getActivity(), "https://www.brand-portal.example/complete/log-in/forgot-password");
        }
        dialog.dismiss();
    }

    private static void onForgotPasswordCancelled(DialogInterface dialog, int which) {
        com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction(
                "notification", "login", "login screen", "humira complete password", "cancel");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void attemptLogin() {
        // Without network no request is made and the error dialog is shown. The loading dialog
        // appears only when a request goes out, and onSuccess or onError dismisses it.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            LoadingDialogHelper.show(getContext(), "");
            LookupProfileService lookupProfileService = new LookupProfileService(getContext(), false);
            // The e-mail comes from the encrypted store written by EmailEntryFragment and falls
            // back to an empty string if nothing was saved.
            lookupProfileService.lookupProfile(
                    EncryptedPrefsManager.getInstance().getDecryptedString(
                            "PatientEmailID", ""
                    ),
                    binding.etPassword.getText().toString()
            );
            // The listener is attached after the request is started, and this fragment's onSuccess
            // or onError is what closes the loading dialog.
            lookupProfileService.setListener(this);
        } else {
            showErrorDialog();
        }
    }

    private void showLoginError() {
        // Shows the credential error under the password field plus a top banner;
        // clearPasswordField undoes both.
        binding.etPassword.showCustomError(getContext().getString(R.string.txt_password_error_hcrm));
        AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
    }

    private void saveContentResult(PatientProfile patientProfile) {
        if (patientProfile != null) {
            PrescriptionDetails patientDetails = new PrescriptionDetails();

            // The secondary indication id is parsed as an integer into max refills. A null id
            // gives -1, and a non-numeric id makes Integer.parseInt throw NumberFormatException.
            if (patientProfile.getConsumerIndication().getSecondaryIndicationId() != null)
                patientDetails.setMaxRefills(Integer.parseInt(patientProfile.getConsumerIndication().getSecondaryIndicationId()));
            else
                patientDetails.setMaxRefills(-1);

            // The profile counts as linked only when a pediatric patient is present with a
            // non-empty first and a non-empty last name. In that case the pediatric patient fills
            // the main fields and the consumer's names become the primary names. For example, a
            // pediatric patient whose first name is set but whose last name is empty falls through
            // to the unlinked branch.
            if (patientProfile.getPediatricPatient() != null
                    && patientProfile.getPediatricPatient().getPatientFirstName() != null
                    && !patientProfile.getPediatricPatient().getPatientFirstName().isEmpty()
                    && patientProfile.getPediatricPatient().getPatientLastName() != null
                    && !patientProfile.getPediatricPatient().getPatientLastName().isEmpty()) {
                // Patient is linked
                patientDetails.setFirstName(patientProfile.getPediatricPatient().getPatientFirstName());
                patientDetails.setLastName(patientProfile.getPediatricPatient().getPatientLastName());
                patientDetails.setPrimaryFirstName(patientProfile.getConsumer().getFirstName());
                patientDetails.setPrimaryLastName(patientProfile.getConsumer().getLastName());
                patientDetails.setLinked(true);

                // Birth dates are parsed with the MM/dd/yyyy pattern and are left unset when the
                // profile has none.
                if (patientProfile.getPediatricPatient().getPatientDateOfBirth() != null)
                    patientDetails.setBirthDate(AppUtils.parseDate(patientProfile.getPediatricPatient().getPatientDateOfBirth(), "MM/dd/yyyy"));

                patientDetails.setStatus(patientProfile.getPediatricPatient().getPatientGender());
                // Verified mirrors whether the consumer is the legal guardian; the unlinked branch
                // never sets it.
                patientDetails.setVerified(patientProfile.isLegalGuardian());
            } else {
                // Patient is not linked
                patientDetails.setFirstName(patientProfile.getConsumer().getFirstName());
                patientDetails.setLastName(patientProfile.getConsumer().getLastName());
                patientDetails.setLinked(false);

                if (patientProfile.getConsumer().getDateOfBirth() != null)
                    patientDetails.setBirthDate(AppUtils.parseDate(patientProfile.getConsumer().getDateOfBirth(), "MM/dd/yyyy"));

                patientDetails.setStatus(patientProfile.getConsumer().getGender());
            }

            // Processing common fields
            patientDetails.setFullName(patientProfile.getUserAccount().getEmailAddress());
            patientDetails.setFormattedPhone(patientProfile.getConsumerPhone().getPhoneNumber());
            patientDetails.setDoseInstructions(patientProfile.getConsumerAddress().getState());
            patientDetails.setPharmacyId(patientProfile.getConsumerAddress().getZipcode());
            patientDetails.setDosageUnit(patientProfile.getConsumerAddress().getAddressLine1());
            if (patientProfile.getConsumerAddress().getAddressLine2() != null)
                patientDetails.setBrandName(patientProfile.getConsumerAddress().getAddressLine2());
            patientDetails.setMedicationName(patientProfile.getConsumerAddress().getCity());
            if (patientProfile.getProductId() != null) {
                patientDetails.setPromoCode(patientProfile.getProductId());
            }

            currentPatient = patientDetails;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding =
                    DataBindingUtil.inflate(inflater, R.layout.humira_fragment_enter_password, container, false);
        }
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onSuccess(Object contentResult, final List errors, String serviceUrl, final boolean isSuccessful) {
        // The loading dialog is dismissed first, whatever the outcome.
        LoadingDialogHelper.dismiss();
        if (isSuccessful) {
            // Casts the result to PatientProfile when isSuccessful is true and stores it in
            // currentPatient before starting the registration activity.
            saveContentResult((PatientProfile) contentResult);
            navigateToRegistration();
        } else if (errors != null && !errors.isEmpty()) {
            // Every entry in the error list ends in showLoginError, whatever its code and even
            // when the entry is null. An unsuccessful answer with a null or empty list only closes
            // the loading dialog.
            for (Object item : errors) {
                ErrorDetail errorDetail = (ErrorDetail) item;
                if (errorDetail != null && (String.valueOf(51031).equals(errorDetail.getErrorCode())
                        || String.valueOf(51128).equals(errorDetail.getErrorCode())
                        || String.valueOf(54002).equals(errorDetail.getErrorCode())
                        || String.valueOf(54025).equals(errorDetail.getErrorCode()))) {
                    LoadingDialogHelper.dismiss();
                    showLoginError();
                } else {
                    LoadingDialogHelper.dismiss();
                    showLoginError();
                }
            }
        }

    }

    private void navigateToRegistration() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), PatientRegistrationActivity.class);
            // Starts registration with FROM_DRUG_SWITCH set to false and FROM_SSO set to true.
            // Nothing happens if the fragment is no longer attached.
            intent.putExtra("FROM_DRUG_SWITCH", false);
            intent.putExtra("FROM_SSO", true);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.title_log_in));
        setActionBarEnabled(true);
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true when the activity's scroll view is not visible. Otherwise it clears the
        // password field's validation state and returns false.
        if (getActivity() != null && getActivity().findViewById(R.id.scrollView).getVisibility() != View.VISIBLE) {
            return true;
        }
        ValidatedEditText passwordField = binding.etPassword;
        if (passwordField != null) {
            clearValidation(passwordField);
        }
        return false;
    }

    @Override
    public void onError(String serviceName, List errorData) {
        // Service-level failures get the generic alert instead of the inline password error.
        LoadingDialogHelper.dismiss();
        showAlertDialog();
    }

    private void clearPasswordField() {
        binding.etPassword.markValid();
        AppUtils.removeTopBannerView(binding.rlParent);
    }

    @Override
    public void onClick(View v) {
        // Compares view ids to route a click to either Next or the forgot-password link; clicks on
        // any other view are ignored.
        if (binding.btnNext.getId() == v.getId()) {
            // An invalid password only adds the top banner and sends nothing. A valid one is
            // logged, the layout is refreshed, old error marks are removed and the lookup starts.
            if (binding.etPassword.validate()) {
                com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction(
                        "humira complete password",
                        "login",
                        "login screen",
                        "",
                        "next");
                refreshLayout();
                clearPasswordField();
                attemptLogin();
            } else {
                AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
            }
        } else if (binding.txtForgotPassword.getId() == v.getId()) {
            com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction(
                    "humira complete password", "login", "login screen", "", "forgot your password");
            showForgotPasswordDialog();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackScreenView("humira complete password", "login", "login screen", "humira complete password", "");
    }
}
