/*
 * Drives the first registration form step: it wires validation, click and radio-group listeners to
 * the binding's fields, prefills the form model from LoginPasswordFragment.currentPatient, and
 * reports whether the form is complete through StepListener callbacks. Field validation events,
 * focus loss and radio changes all lead to the same completeness test: every field validated, the
 * two email entries matching, and a relationship option chosen. On save and continue, the field
 * text is copied into the patient data and every field is forced to validate. When the form is
 * complete and the device is online, the app session is filled from the form and an email check
 * request is started; its callbacks close the loading dialog and show a dialog or handle the
 * returned error codes. The saveClicked and radioSelected flags are the state shared between these
 * listeners.
 */
package com.dorviza.patientapp.presenter.registration;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;

import app.accessibility.CaregiverFormAccessibility;
import app.account.api.EmailCheckService;
import app.analytics.TrackingFacade;
import app.model.error.ErrorDetail;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ActivityRegistrationBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.login.LoginPasswordFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;
import java.util.Objects;

/**
 * This is the Presenter for the Registration Step1 fragment
 **/
public class RegistrationStep1Presenter extends PatientFormPresenter implements ValidatedEditText.ValidationListener, BrandResponseListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private final ActivityRegistrationBinding binding;
    private final StepListener listener;

    /**
     * Set by onSaveAndContinue; from then on, every radio change also re-runs checkFormValid.
     */
    private boolean saveClicked;
    /**
     * True once a relationship option has been checked, or when saveFormData finds an agreed
     * value. Every completeness test requires it.
     */
    private boolean radioSelected;

    /**
     * initialize runs inside the constructor, so listeners are attached and the prefill is done
     * before the caller gets the presenter.
     */
    public RegistrationStep1Presenter(ActivityRegistrationBinding binding, StepListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        initialize();
    }

    private void initialize() {
        // Sent once for each presenter instance, since initialize is only called from the
        // constructor.
        trackEvent("form-initiation", "registration > form step #1", "registration > form step #1");
        // Set validation listeners for the edit text fields
        binding.etEmail.setValidationListener(binding.etEmail.getId(), this);
        binding.etReEnterEmail.setValidationListener(binding.etReEnterEmail.getId(), this);
        binding.etFirstName.setValidationListener(binding.etFirstName.getId(), this);
        binding.etLastName.setValidationListener(binding.etLastName.getId(), this);
        binding.etPhone.setValidationListener(binding.etPhone.getId(), this);

        // Clicks are routed to onClick, which tells the fields apart by their hints. The re-enter
        // email field gets no click listener, so it sends no click event.
        binding.etEmail.setOnClickListener(this);
        binding.etFirstName.setOnClickListener(this);
        binding.etLastName.setOnClickListener(this);
        binding.etPhone.setOnClickListener(this);

        AccessibilityHelper.markAsHeading(binding.tvAmbassadorInfo);
        CaregiverFormAccessibility.Companion.applyTo(binding);
        // Set care giver information text
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The two-argument fromHtml overload exists only from API 24 (N). Older devices use
            // the single-argument form.
            binding.tvCareGiverInfo.setText(Html.fromHtml(getContext().getString(R.string.text_care_giver_info), Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.tvCareGiverInfo.setText(Html.fromHtml(getContext().getString(R.string.text_care_giver_info)));
        }
        // This is registered before the prefill below, so the setChecked calls there fire
        // onCheckedChanged. That handler sets radioSelected and the agreed value and sends an
        // analytics event during construction.
        binding.rgCareGiver.setOnCheckedChangeListener(this);

        // Check if current patient record exists
        PrescriptionDetails prescriptionDetails = LoginPasswordFragment.currentPatient;
        // The prefill runs only when a current patient record exists. Linked records check
        // patientNo and other records check patientYes, which matches how onCheckedChanged maps
        // those buttons to agreed true and agreed false.
        if (prescriptionDetails != null) {
            if (prescriptionDetails.isLinked()) {
                binding.patientNo.setChecked(true);
                binding.getPatientData().setEmail(LoginPasswordFragment.currentPatient.getFullName());
                binding.getPatientData().setFirstName(LoginPasswordFragment.currentPatient.getPrimaryFirstName());
                binding.getPatientData().setLastName(LoginPasswordFragment.currentPatient.getPrimaryLastName());
                binding.getPatientData().setPhone(LoginPasswordFragment.currentPatient.getFormattedPhone());
                binding.getPatientData().setDateOfBirth(LoginPasswordFragment.currentPatient.getFirstName());
                binding.getPatientData().setZipCode(LoginPasswordFragment.currentPatient.getLastName());
                // The re-enter field gets the same value as the email, so validateEmailFields'
                // match test passes for prefilled data.
                binding.etReEnterEmail.setText(LoginPasswordFragment.currentPatient.getFullName());
            } else {
                binding.patientYes.setChecked(true);
                binding.getPatientData().setEmail(LoginPasswordFragment.currentPatient.getFullName());
                binding.getPatientData().setFirstName(LoginPasswordFragment.currentPatient.getFirstName());
                binding.getPatientData().setLastName(LoginPasswordFragment.currentPatient.getLastName());
                binding.getPatientData().setPhone(LoginPasswordFragment.currentPatient.getFormattedPhone());
                binding.etReEnterEmail.setText(LoginPasswordFragment.currentPatient.getFullName());
            }
        }
    }

    /**
     * Validation for email id and re-enter email id field
     */
    private boolean validateEmailFields() {
        // isValidSilently checks the format without showing an error. When either entry fails, the
        // method returns false with no message, and only a mismatch between two well-formed
        // entries is shown.
        if (binding.etEmail.getEditTextValidator().isValidSilently() && binding.etReEnterEmail.getEditTextValidator().isValidSilently()) {
            if (!emailsMatch(binding.etEmail.getText(), binding.etReEnterEmail.getText())) {
                binding.etReEnterEmail.showCustomError(getContext().getString(R.string.error_email_mismatch));
                return false;
            } else if (binding.etReEnterEmail.hasErrorText()) {
                binding.etReEnterEmail.markValid();
            }
            return true;
        }
        return false;
    }

    /**
     * The listener is null-checked here, but the other callbacks in this class call it directly.
     */
    private void notifyValidationChanged() {
        if (listener != null) {
            listener.onValidationChanged();
        }
    }

    /**
     * Shared analytics helper. The empty strings fill tracking slots this step does not use.
     */
    private void trackEvent(String linkType, String fieldName, String fieldValue) {
        TrackingFacade.trackFormSubmit(Brand.HUMIRA, getPageName(), "registration > form step #1", "humira - registration", "step 1", linkType,
                "registration", fieldName, fieldValue, "", "", "", "", "registration", "sign up");
    }

    /**
     * The loading dialog opened here is closed in onSuccess or onError when the service answers.
     */
    private void checkEmailAvailability() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            LoadingDialogHelper.show(getContext(), "");
            EmailCheckService service = new EmailCheckService(getContext(), false);
            service.checkEmail(binding.etEmail.getText(), false);
            service.setListener(this);
        } else {
            // When offline, no request is made and only the listener is told.
            listener.onNetworkUnavailable();
        }
    }

    /**
     * Reports only the positive outcome and never calls onFormInvalid. Because && short-circuits,
     * validateEmailFields, which can show the mismatch error, runs only when both email fields are
     * already validated.
     */
    private void checkFormValid() {
        if (binding.etEmail.isValidated() && binding.etReEnterEmail.isValidated() && validateEmailFields()
                && binding.etFirstName.isValidated() && binding.etLastName.isValidated() &&
                binding.etPhone.isValidated() && radioSelected) {
            listener.onFormValid();
        }
    }

    private void updateRelationshipError() {
        // A null agreed value means no relationship option has been chosen. In that case the error
        // text and the error drawables are shown and radioSelected is cleared.
        if (binding.getPatientData().getAgreed() == null) {
            binding.textPatientError.setVisibility(View.VISIBLE);
            binding.patientYes.setButtonDrawable(R.drawable.radio_selected);
            binding.patientNo.setButtonDrawable(R.drawable.radio_selected);
            radioSelected = false;
        } else {
            binding.textPatientError.setVisibility(View.GONE);
            radioSelected = true;
        }
    }

    private void saveFormData() {

        // The accessibility state gets the match result before the fields are revalidated below.
        CaregiverFormAccessibility.Companion.updateEmailState(binding, validateEmailFields());

        // The field text is copied into the model first, so the model holds what was typed even if
        // validation then fails.
        binding.getPatientData().setEmail(binding.etEmail.getText());
        binding.getPatientData().setFirstName(binding.etFirstName.getText());
        binding.getPatientData().setLastName(binding.etLastName.getText());
        binding.getPatientData().setPhone(binding.etPhone.getText());

        // Each field is forced to validate so that its error shows. The isValidated checks in
        // onSaveAndContinue then see fresh results.
        binding.etEmail.validate();
        binding.etReEnterEmail.validate();
        binding.etFirstName.validate();
        binding.etLastName.validate();
        binding.etPhone.validate();
        validateEmailFields();
        updateRelationshipError();
    }

    /**
     * Errors are scanned in list order. A code in the first two groups ends the loop, while 54000
     * does not, so later entries are still checked. Example: [54000, 55003] shows the email
     * required error, then sets the view state to -1, notifies the listener and stops. A null or
     * empty list does nothing.
     */
    private void handleErrors(List<ErrorDetail> errors) {
        if (errors != null && !errors.isEmpty()) {
            for (ErrorDetail error : errors) {
                if (String.valueOf(55003).equals(error.getErrorCode())
                        || String.valueOf(55004).equals(error.getErrorCode())) {
                    ViewState.getInstance().setState(-1);
                    notifyValidationChanged();
                    break;
                } else if (String.valueOf(59001).equals(error.getErrorCode())
                        || String.valueOf(54023).equals(error.getErrorCode())
                        || "55001".equals(error.getErrorCode())) {
                    AppUtils.showInfoDialog(getContext(), getContext().getString(R.string.confirm_email_invalid_title),
                            getContext().getString(R.string.confirm_email_invalid_message));
                    break;
                } else if (String.valueOf(54000).equals(error.getErrorCode())) {
                    binding.etEmail.showRequiredError();
                }

            }
        }
    }

    /**
     * Only the keyboard is hidden. Field error texts are left as they are.
     */
    private void clearEmailErrors() {
        binding.etEmail.hideKeyboard();
    }

    /**
     * Saves the form and continues the registration
     */
    public void onSaveAndContinue(View v) {
        // Set first, so radio changes made after this press re-run the completeness test.
        saveClicked = true;
        trackEvent("form-interaction", "save and continue", "save and continue");
        clearEmailErrors();
        // start the session from the current patient record, if any
        if (LoginPasswordFragment.currentPatient != null) {
            (ViewState.getInstance()).setAppSession(LoginPasswordFragment.currentPatient);
        } else {
            (ViewState.getInstance()).setAppSession(new PrescriptionDetails());
        }
        // This must run before the test below, because it refreshes each field's validated state
        // and radioSelected.
        saveFormData();
        if (binding.etEmail.isValidated() && binding.etReEnterEmail.isValidated() && validateEmailFields()
                && binding.etFirstName.isValidated() && binding.etLastName.isValidated() &&
                binding.etPhone.isValidated() && radioSelected) {
            // onFormValid is sent before the network check, so the listener hears "valid" even
            // when the device turns out to be offline.
            listener.onFormValid();
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                (ViewState.getInstance()).getAppSession().copyFromRecord(binding.getPatientData());
                // Called only after the session has taken the form data. It checks the network
                // again on its own.
                checkEmailAvailability();
            } else {
                listener.onNetworkUnavailable();
            }
        } else {
            // Any failing condition, including no relationship choice, reports the form invalid.
            listener.onFormInvalid();
        }
    }

    @Override
    public void onValidationChanged(boolean isValid) {
        // Unlike checkFormValid, this reports both outcomes. The isValid argument is ignored, and
        // the whole form is tested again.
        if (binding.etEmail.isValidated() && binding.etReEnterEmail.isValidated()
                && binding.etFirstName.isValidated() && binding.etLastName.isValidated() && validateEmailFields()
                && binding.etPhone.isValidated() && radioSelected) {
            listener.onFormValid();
        } else {
            listener.onFormInvalid();
        }
    }

    @Override
    public void onEditorAction2(int field, boolean isValidatedOnce) {
        // The form is re-checked only for fields that have already been validated once. The
        // analytics events below are sent either way.
        if (isValidatedOnce) {
            validateEmailFields();
            checkFormValid();
        }
        if (field == binding.etFirstName.getId()) {
            trackEvent("form-interaction", "first name", "first name");
        }
        if (field == binding.etLastName.getId()) {
            trackEvent("form-interaction", "last name", "last name");
        }
        if (field == binding.etEmail.getId()) {
            trackEvent("form-interaction", "email address", "email address");
        }
        if (field == binding.etReEnterEmail.getId()) {
            trackEvent("form-interaction", "re-enter email address", "re-enter email address");
        }
        if (field == binding.etPhone.getId()) {
            trackEvent("form-interaction", "phone number", "phone number");
        }
    }

    /**
     * Failures need no extra handling here, because onValidationChanged already reports the form
     * state.
     */
    @Override
    public void onValidationFailed(int field) {
    }

    /**
     * This is the Email check service call back
     */
    @Override
    public void onSuccess(Object response, List errors, String serviceName, boolean isSuccess) {
        if (binding != null) {
            // The loading dialog is closed on both outcomes, before any dialog is shown.
            LoadingDialogHelper.dismiss();
            if (isSuccess) {
                AppUtils.showInfoDialog(getContext(), getContext().getString(R.string.confirm_email_invalid_title),
                        getContext().getString(R.string.confirm_email_invalid_message));
            } else {
                // Failed responses go through handleErrors, which ignores a null or empty list.
                handleErrors(errors);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any earlier relationship error styling is reset on both buttons before the new choice is
        // recorded.
        clearValidatedField(binding.etEmail);
        binding.patientNo.setError(null);
        binding.patientYes.setError(null);
        binding.patientNo.setButtonDrawable(R.drawable.radio_background);
        binding.patientYes.setButtonDrawable(R.drawable.radio_background);
        binding.textPatientError.setVisibility(View.GONE);
        radioSelected = true;
        // patientNo stores agreed true and patientYes stores agreed false. Any other id still sets
        // radioSelected but leaves agreed unchanged.
        if (checkedId == binding.patientNo.getId()) {
            binding.getPatientData().setAgreed(true);
            trackEvent("form-interaction", "legal guardian", "legal guardian");
            AccessibilityHelper.setDescription(binding.rlCareGiverSelection, getContext().getString(R.string.acc_caregiver_yes));
        } else if (checkedId == binding.patientYes.getId()) {
            binding.getPatientData().setAgreed(false);
            trackEvent("form-interaction", "patient", "patient");
            AccessibilityHelper.setDescription(binding.rlCareGiverSelection, getContext().getString(R.string.acc_caregiver_yes));
        }
        // Before the first save, choosing an option does not report completeness.
        if (saveClicked) {
            checkFormValid();
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked field is found by comparing its hint with each layout's hint, and the first
        // match wins. Fields with a null hint are skipped.
        if (v instanceof TextInputEditText) {
            TextInputEditText clickText = (TextInputEditText) v;
            if (clickText.getHint() != null && Objects.equals(clickText.getHint(), binding.etFirstName.getTextInputLayout().getHint())) {
                trackEvent("form-interaction", "first name", "first name");
            } else if (clickText.getHint() != null && Objects.equals(clickText.getHint(), binding.etLastName.getTextInputLayout().getHint())) {
                trackEvent("form-interaction", "last name", "last name");
            } else if (clickText.getHint() != null && Objects.equals(clickText.getHint(), binding.etEmail.getTextInputLayout().getHint())) {
                trackEvent("form-interaction", "email address", "email address");
            } else if (clickText.getHint() != null && Objects.equals(clickText.getHint(), binding.etReEnterEmail.getTextInputLayout().getHint())) {
                trackEvent("form-interaction", "re-enter email address", "re-enter email address");
            } else if (clickText.getHint() != null && Objects.equals(clickText.getHint(), binding.etPhone.getTextInputLayout().getHint())) {
                trackEvent("form-interaction", "phone number", "phone number");
            }
        }
    }

    /**
     * Used as the page name in every event sent by trackEvent.
     */
    public String getPageName() {
        return TrackingFacade.buildFullScreenName(Brand.HUMIRA, "registration > form step #1", "registration", "", "");
    }

    @Override
    public void onFocusChanged(boolean isFocused, int viewId) {
        // Only losing focus starts a completeness test. Gaining focus is ignored.
        if (!isFocused) {
            checkFormValid();
        }
    }

    @Override
    public void onError(String serviceName, List items) {
        // Errors are handled before the loading dialog is closed, so any info dialog is requested
        // while it is still up.
        handleErrors(items);
        LoadingDialogHelper.dismiss();
    }

    /**
     * Callbacks the hosting screen implements. onReset is declared but never called from this
     * presenter.
     */
    public interface StepListener {
        void onValidationChanged();

        void onFormValid();

        void onFormInvalid();

        void onReset();

        void onNetworkUnavailable();
    }

}
