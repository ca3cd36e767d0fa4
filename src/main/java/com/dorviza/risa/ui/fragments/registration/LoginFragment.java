/*
 * Checks an existing profile by sending the stored patient email and the entered password to
 * LookupProfileService, then continues to PatientRegistrationFragment. A valid password clears old
 * errors and starts the lookup behind a loading dialog. Because this fragment is the service
 * listener, onSuccess or onError dismisses that dialog. A successful response is mapped into a
 * PrescriptionDetails held in the static loggedInPatient, using the pediatric patient's details
 * when both of its names are present and the consumer's otherwise. Failures show an inline
 * password error with a top banner, or an info dialog for a service error. The forgot-password
 * link asks for confirmation before opening an external page.
 */
package com.dorviza.risa.ui.fragments.registration;

import app.model.consumer.PatientProfile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.PasswordBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import app.account.api.LookupProfileService;
import app.model.error.ErrorDetail;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import java.util.List;

import app.util3.Logger;

/**
 * Provides profile existence validation.
 */
public class LoginFragment extends BaseRisaFragment implements BrandResponseListener, View.OnClickListener {

    /**
     * Inflated once and reused. Listeners are still reattached on every onCreateView.
     */
    private PasswordBinding binding;
    /**
     * Static and shared across instances. It is replaced only when a non-null profile is parsed,
     * so a null response leaves the previous value.
     */
    public static PrescriptionDetails loggedInPatient;

    /**
     * Invokes async API to check profile existence.
     */
    private void submitLogin() {
        // With no network no request is made and an error dialog is shown instead.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            LoadingDialogHelper.show(getContext(), "");
            LookupProfileService mService = new LookupProfileService(getContext(), false);
            // The email is decrypted from encrypted preferences with an empty default, so a
            // missing entry sends an empty email.
            mService.lookupProfile(EncryptedPrefsManager.getInstance().getDecryptedString("PatientEmailID", ""), binding.etPassword.getText().toString());
            // The listener is attached right after the lookup starts, and the result comes back
            // through onSuccess or onError.
            mService.setListener(this);
        } else {
            showErrorDialog();
        }
    }

    /**
     * Static method for the creation of a new instance of the Login Fragment.
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * Resets the password field and removes the error banner.
     */
    private void clearPassword() {
        binding.etPassword.clearError();
        AppUtils.removeTopBannerView(binding.rlParent);
    }

    /**
     * Sets up the necessary listeners and header
     */
    private void setupListeners() {
        binding.txtForgotPassword.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        setupForgotPasswordLink();
    }

    /**
     * Opens the forgot password page.
     */
    private void openForgotPasswordPage(DialogInterface dialogInterface, int i) {
        // Tracks the confirming choice before the page opens.
        AnalyticsTracker.trackPageInteraction("notification", "login", "login screen", "skyrizi complete password", "ok");
        if (getActivity() != null) {
            // The external page opens only while the fragment is attached to an activity, and the
            // dialog is dismissed either way.
            AppUtils.openUrl(getActivity(), "https://www.app.example/complete/forgot-password");
        }
        dialogInterface.dismiss();
    }

    /**
     * Cancels Forgot Password Dialog.
     */
    private static void cancelForgotPassword(DialogInterface dialogInterface, int i) {
        // Static because it uses no fragment state. It tracks the cancel choice and accepts a null
        // dialog.
        AnalyticsTracker.trackPageInteraction("notification", "login", "login screen", "skyrizi complete password", "cancel");
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    private void navigateToNext() {
        // Adds PatientRegistrationFragment through showFragment2 with true, like the other
        // registration steps.
        showFragment2(PatientRegistrationFragment.newInstance(), true);
    }

    /**
     * Parses response from existing profile verification
     * Builds {@link PrescriptionDetails} for further consumption.
     *
     * @param contentResult - API service response.
     */
    private void parseLoginResponse(PatientProfile contentResult) {
        PrescriptionDetails prescriptionDetails;

        if (contentResult != null) {
            prescriptionDetails = new PrescriptionDetails();
            prescriptionDetails.setDosageUnit(contentResult.getConsumerAddress().getAddressLine1());
            if (contentResult.getConsumerAddress().getAddressLine2() != null) {
                prescriptionDetails.setBrandName(contentResult.getConsumerAddress().getAddressLine2());
            }
            prescriptionDetails.setMedicationName(contentResult.getConsumerAddress().getCity());

            // Pediatric details are used only when both pediatric names are non-null and
            // non-empty. Example: a pediatric record with an empty last name goes to the consumer
            // branch, and linked is set to false.
            if (contentResult.getPediatricPatient() != null &&
                    contentResult.getPediatricPatient().getPatientFirstName() != null && !contentResult.getPediatricPatient().getPatientFirstName().isEmpty() &&
                    contentResult.getPediatricPatient().getPatientLastName() != null && !contentResult.getPediatricPatient().getPatientLastName().isEmpty()) {
                prescriptionDetails.setFirstName(contentResult.getPediatricPatient().getPatientFirstName());
                prescriptionDetails.setLastName(contentResult.getPediatricPatient().getPatientLastName());
                // The consumer's names go into the primary name fields while the pediatric names
                // become the main names.
                prescriptionDetails.setPrimaryFirstName(contentResult.getConsumer().getFirstName());
                prescriptionDetails.setPrimaryLastName(contentResult.getConsumer().getLastName());
                prescriptionDetails.setLinked(true);
                if (contentResult.getPediatricPatient().getPatientDateOfBirth() != null) {
                    // Dates are parsed with the MM/dd/yyyy pattern, and a null date leaves the
                    // birth date unset.
                    prescriptionDetails.setBirthDate(AppUtils.parseDate(contentResult.getPediatricPatient().getPatientDateOfBirth(), "MM/dd/yyyy"));
                }
                // Gender is stored through setStatus, in both branches.
                prescriptionDetails.setStatus(contentResult.getPediatricPatient().getPatientGender());
            } else {
                prescriptionDetails.setFirstName(contentResult.getConsumer().getFirstName());
                prescriptionDetails.setLastName(contentResult.getConsumer().getLastName());
                prescriptionDetails.setLinked(false);
                if (contentResult.getConsumer().getDateOfBirth() != null) {
                    prescriptionDetails.setBirthDate(AppUtils.parseDate(contentResult.getConsumer().getDateOfBirth(), "MM/dd/yyyy"));
                }
                prescriptionDetails.setStatus(contentResult.getConsumer().getGender());
            }
            // User account, phone, address and consumer are read without null checks, so a
            // successful profile must contain all of them.
            prescriptionDetails.setFullName(contentResult.getUserAccount().getEmailAddress());
            prescriptionDetails.setFormattedPhone(contentResult.getConsumerPhone().getPhoneNumber());
            prescriptionDetails.setDoseInstructions(contentResult.getConsumerAddress().getState());
            prescriptionDetails.setPharmacyId(contentResult.getConsumerAddress().getZipcode());
            prescriptionDetails.setDrugName(contentResult.getConsumer().getPatientIndividualId());

            if (contentResult.getProductId() != null) {
                prescriptionDetails.setPromoCode(contentResult.getProductId());
            }
            loggedInPatient = prescriptionDetails;
        }

    }

    /**
     * Method for setting up the forgot password link.
     */
    private void setupForgotPasswordLink() {
        // The underline covers the length of a fresh getString call and the color covers the
        // spannable's length. An ArrayIndexOutOfBoundsException from setSpan is logged, and the
        // text is set anyway.
        SpannableString forgotPassword = new SpannableString(getString(R.string.risa_login_forgot_password));

        try {
            forgotPassword.setSpan(new UnderlineSpan(), 0, getString(R.string.risa_login_forgot_password).length(), 0);
            forgotPassword.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue)), 0, forgotPassword.length(), 0);
        } catch (ArrayIndexOutOfBoundsException exception) {
            Logger.error(exception.getMessage());
        }
        binding.txtForgotPassword.setText(forgotPassword);
    }

    /**
     * Shows forgot password dialog.
     */
    private void showForgotPasswordDialog() {
        MessageDialogBuilder messageDialog = new MessageDialogBuilder();
        messageDialog.setMessage(getString(R.string.okta_forgot_password_popup_desc));
        messageDialog.setPositiveButton(getString(R.string.okta_forgot_password_popup_btn_txt), this::openForgotPasswordPage);
        messageDialog.setNegativeButton(getString(R.string.okta_forgot_password_popup_cancel_btn_txt), (dialog, which) -> cancelForgotPassword(dialog, which));
        messageDialog.show(getActivity());
    }

    private void showLoginError() {
        // Shows the helper text on the password field and adds the top banner to the parent
        // layout.
        binding.etPassword.showError(getContext().getString(R.string.login_page_helper));
        AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_enter_password, container, false);
        }
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when detached or while the update-password container is visible. The
        // findViewById result is used directly, so the activity must contain that view.
        return getActivity() != null && getActivity().findViewById(R.id.update_password_container).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        // Dismissed first, whatever the outcome.
        LoadingDialogHelper.dismiss();
        if (isSuccess) {
            // The cast expects a PatientProfile on success. A null response skips parsing but
            // still navigates.
            parseLoginResponse((PatientProfile) response);
            navigateToNext();
        } else if (errorList != null && !errorList.isEmpty()) {
            for (Object object : errorList) {
                ErrorDetail errorDetail = (ErrorDetail) object;
                // The four listed codes and every other code lead to the same showLoginError call,
                // once per entry in the list.
                if (errorDetail != null &&
                        ((String.valueOf(51031).equals(errorDetail.getErrorCode())) ||
                        (String.valueOf(51128).equals(errorDetail.getErrorCode())) ||
                        (String.valueOf(54002).equals(errorDetail.getErrorCode())) ||
                        (String.valueOf(54025).equals(errorDetail.getErrorCode())))) {
                    LoadingDialogHelper.dismiss();
                    showLoginError();
                } else {
                    LoadingDialogHelper.dismiss();
                    showLoginError();
                }
            }
        }
    }


    @Override
    public void onError(String serviceName, List errorList) {
        LoadingDialogHelper.dismiss();
        // Service-level errors show the info dialog rather than the inline password error.
        showInfoDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarEnabled(false);
        setTitleAndShowBanner(getString(R.string.risa_manage_your_profile_title));
        // Reapplied on every resume: the toolbar is disabled, the profile title is set, and
        // navigation is enabled.
        setNavigationEnabled(true);
    }

    @Override
    public void onClick(final View view) {
        if (binding.btnNext.getId() == view.getId()) {
            // validate() gates the request. An invalid password shows only the top banner, and no
            // request is sent.
            if (binding.etPassword.validate()) {
                AnalyticsTracker.trackPageInteraction("skyrizi complete password", "login", "login screen", "", "next");
                // Clears the overlay, the previous field error and the banner before the new
                // request, so a stale error does not stay on screen.
                hideOverlay();
                clearPassword();
                submitLogin();
            } else {
                AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
            }
        } else if (binding.txtForgotPassword.getId() == view.getId()) {
            AnalyticsTracker.trackPageInteraction("skyrizi complete password", "login", "login screen", "", "forgot your password");
            showForgotPasswordDialog();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracks the page view once per fragment creation, not on each resume.
        AnalyticsTracker.trackRisaPage("skyrizi complete password", "login", "login screen", "");
    }
}
