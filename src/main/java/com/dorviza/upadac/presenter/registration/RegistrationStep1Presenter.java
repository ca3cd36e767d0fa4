/*
 * Runs the first registration step: email, re-entered email, first and last name, phone, and a
 * patient or legal guardian radio answer. The custom fields report through the ValidationListener
 * callbacks. Each callback re-tests the same rule: all five fields validated, a relationship
 * chosen, and the two emails matching. It then tells the StepListener the form is valid, and some
 * callbacks also report invalid. onContinueClick copies the field text into the binding's
 * registration data and forces validation. When the form passes and the network is up, it copies
 * that data into the session settings and starts an email check with this presenter as the
 * response listener. onSuccess and onError dismiss the loading dialog and route server error codes
 * through showErrors. Most interactions also send an analytics form event.
 */
package com.dorviza.upadac.presenter.registration;

import app.accessibility3.CareGiverAccessibility;
import app.account.api.EmailCheckService;
import app.analytics.TrackingFacade;
import app.model.error.ErrorDetail;

import android.view.View;
import android.widget.RadioGroup;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.RegistrationFormBinding8;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;
import java.util.Objects;

public class RegistrationStep1Presenter extends PatientFormPresenter implements UpadacAnimatedEditText.ValidationListener,
        BrandResponseListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private final RegistrationFormBinding8 binding;
    /**
     * Set true by any radio change, or by updateGuardianVisibility when the enabled flag is
     * non-null; every validity check requires it.
     */
    private boolean relationshipSelected;
    /**
     * Set on the first continue click; after that, radio changes re-run notifyIfValid.
     */
    private boolean saveClicked;
    private final StepListener listener;

    public RegistrationStep1Presenter(RegistrationFormBinding8 binding, StepListener upadacMainDetailsListener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = upadacMainDetailsListener;
        // The analytics form-initiation event therefore fires when the presenter is built.
        setUpFields();
    }

    public interface StepListener {
        void onFormValid();

        void onFormInvalid();

        void onNetworkUnavailable();

        void onSubmitSuccess();

        void onSessionExpired();
    }


    /**
     * Configures validation listeners, click handlers, and UI behavior for all input fields and interactions.
     */
    private void setUpFields() {
        trackFormEvent("form-initiation", "", "");
        // Each field registers with its own view id, which onResult compares to tell the fields
        // apart.
        binding.etEmail.setListener(binding.etEmail.getId(), this);
        binding.etEmail.setupHelpToggle();
        binding.etReEnterEmail.setListener(binding.etReEnterEmail.getId(), this);
        binding.etFirstName.setListener(binding.etFirstName.getId(), this);
        binding.etLastName.setListener(binding.etLastName.getId(), this);
        binding.etPhone.setListener(binding.etPhone.getId(), this);
        binding.etEmail.setOnClickListener(this);
        binding.etFirstName.setOnClickListener(this);
        binding.etLastName.setOnClickListener(this);
        binding.etPhone.setOnClickListener(this);

        binding.rgCareGiver.setOnCheckedChangeListener(this);
        // With no pediatric diagnosis list configured, the patient/guardian question is hidden and
        // patientYes is preselected. Because the group listener is registered just above,
        // setChecked runs onCheckedChanged, which sets relationshipSelected, stores enabled=false
        // and tracks a patient event.
        if ((ConfigRepository.getUpaDiagnosisListForType("PEDIATRIC") == null ||
                        ConfigRepository.getUpaDiagnosisListForType("PEDIATRIC").isEmpty())) {

            binding.tvInfo.setVisibility(View.GONE);
            binding.tvSubInfo.setVisibility(View.GONE);
            binding.rgCareGiver.setVisibility(View.GONE);
            binding.patientYes.setChecked(true);
        }
    }

    /**
     * Validates email and re-typed email fields and enforces matching rules.
     */
    private boolean isFormValid() {
        // Emails are compared only after both field validators pass. Calling this method also
        // shows or clears the re-entry error, so every validity check here has visible effects.
        if (binding.etEmail.getEditTextValidator().isValid() &&
                binding.etReEnterEmail.getEditTextValidator().isValid()) {
            if (emailsMatch(binding.etEmail.getText(), binding.etReEnterEmail.getText())) {
                if (binding.etReEnterEmail.hasErrorMessage())
                    binding.etReEnterEmail.resetError();
                return true;
            } else {
                // A mismatch shows an error on the re-entry field and falls through to return
                // false.
                binding.etReEnterEmail.showError(getContext().getString(2131954049));
            }
        }
        return false;
    }

    /**
     * The raw list entries are cast to ErrorDetail. The first entry carrying one of the session or
     * alert codes ends processing; code 54000 only flags the email field and the loop goes on.
     */
    private void showErrors(List details) {
        if (details == null || details.isEmpty())
            return;

        for (Object object : details) {
            ErrorDetail error = (ErrorDetail) object;
            // Codes 55003 or 55004 set the current session state to -1 before the listener is told
            // via onSessionExpired.
            if (String.valueOf(55003).equals(error.getErrorCode()) || String.valueOf(55004).equals(error.getErrorCode())) {
                if (SessionAccess.hasSession()) {
                    SessionAccess.getCurrentSession().setState(-1);
                }
                notifyFormComplete();
                return;
            }
            if (String.valueOf(59001).equals(error.getErrorCode()) || String.valueOf(54023).equals(error.getErrorCode())
                    || "55001".equals(error.getErrorCode())) {
                // Codes 59001, 54023 and 55001 show the same alert that onSuccess shows for a
                // successful check.
                AppHelperUtils.buildAlertDialog(getContext(), getContext().getString(2131953891), getContext().getString(2131952634));
                return;
            }
            if (String.valueOf(54000).equals(error.getErrorCode())) {
                binding.etEmail.showRequiredError();
            }
        }
    }

    private void scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void clearEmailError() {
        // Only hides the keyboard from the email field; no error text is changed.
        binding.etEmail.hideKeyboard();
    }

    private void notifyFormComplete() {
        if (listener != null)
            listener.onSessionExpired();
    }

    /**
     * Sends a registration form event to analytics.
     */
    private void trackFormEvent(String eventType, String details, String componentName) {
        // Step-1 labels are fixed; only the event type, detail and component name vary per call.
        TrackingFacade.trackFormSubmit(Brand.RINVOQ, getAnalyticsPageName(), "registration > form step #1",
                "rinvoq - registration", "step 1", eventType, "registration", details, componentName, "", "", "", "", "registration", "sign up");
    }

    /**
     * Notifies the listener when all fields are valid.
     */
    private void notifyIfValid() {
        // The && short-circuits, so isFormValid and its error display run only after the four text
        // fields and the relationship pass, and the phone is tested last.
        if (binding.etEmail.isValidated() && binding.etReEnterEmail.isValidated()
                && binding.etFirstName.isValidated() && binding.etLastName.isValidated() && relationshipSelected && isFormValid() && binding.etPhone.isValidated()) {
            listener.onFormValid();
        }
    }

    private void updateGuardianVisibility() {
        // A null enabled flag in the registration data counts as an unanswered patient/guardian
        // question. Both radio buttons then get the error drawable and relationshipSelected drops
        // to false.
        if (binding.getRegistrationData().getEnabled() == null) {
            binding.textPatientError.setVisibility(View.VISIBLE);
            binding.patientYes.setButtonDrawable(2131231838);
            binding.patientNo.setButtonDrawable(2131231838);
            relationshipSelected = false;
        } else {
            binding.textPatientError.setVisibility(View.GONE);
            relationshipSelected = true;
        }
    }

    /**
     * save Registration details.
     */
    private void saveFormData() {
        // Maps email to description, first name to title, last name to subtitle and phone to
        // button label on the registration data object.
        binding.getRegistrationData().setDescription(binding.etEmail.getText());
        binding.getRegistrationData().setTitle(binding.etFirstName.getText());
        binding.getRegistrationData().setSubtitle(binding.etLastName.getText());
        binding.getRegistrationData().setButtonLabel(binding.etPhone.getText());
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            // The accessibility sync receives the email match result as it stands, before the
            // fields below are validated.
            CareGiverAccessibility.Companion.syncFormState(binding, isFormValid());
        }

        // Validating every field makes untouched fields show their errors after a continue click.
        binding.etEmail.validate();
        binding.etReEnterEmail.validate();
        binding.etFirstName.validate();
        binding.etLastName.validate();
        binding.etPhone.validate();
        // Run last so relationshipSelected is refreshed before onContinueClick tests it.
        updateGuardianVisibility();
    }

    private boolean validateAndNotify() {
        if (areFieldsValid()) {
            listener.onFormValid();
            return true;
        }
        listener.onFormInvalid();
        return false;
    }

    /**
     * Same rule as the other checks in a different order; isFormValid runs only if all four
     * preceding fields are validated.
     */
    private boolean areFieldsValid() {
        return binding.etFirstName.isValidated()
                && binding.etLastName.isValidated()
                && binding.etEmail.isValidated()
                && binding.etReEnterEmail.isValidated()
                && isFormValid()
                && binding.etPhone.isValidated()
                && relationshipSelected;
    }

    /**
     * Checks the entered email address with the server.
     */
    private void showNoticeDialog() {
        // Despite the name, this method checks the network, shows the loading dialog and starts
        // the server email check; offline it only reports onNetworkUnavailable.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            LoadingDialogHelper.show(getContext(), "");
            LoadingDialogHelper.show(getContext(), "");
            EmailCheckService emailCheckService = new EmailCheckService(getContext(), true);
            emailCheckService.checkEmail(binding.etEmail.getText(), false);
            emailCheckService.setListener(this);
        } else {
            listener.onNetworkUnavailable();
        }
    }

    public String getAnalyticsPageName() {
        return TrackingFacade.buildFullScreenName(Brand.RINVOQ, "registration > form step #1", "registration", "", "");
    }

    @Override
    public void onValidationChanged(boolean isValidated) {
        // The isValidated argument is ignored; the whole rule is recomputed so one field's change
        // cannot mark the form valid alone.
        if (binding.etEmail.isValidated() && binding.etReEnterEmail.isValidated()
                && binding.etFirstName.isValidated() && binding.etLastName.isValidated() && binding.etPhone.isValidated() && relationshipSelected && isFormValid()) {
            listener.onFormValid();
        } else {
            listener.onFormInvalid();
        }
    }

    /**
     * Validates the email address when the user clicks “Continue”.
     */
    public void onContinueClick(View v) {
        saveClicked = true;
        trackFormEvent("form-interaction", "save and continue", "save and continue");
        clearEmailError();
        if (SessionAccess.hasSession())
            SessionAccess.getCurrentSession().setAppSession(new PrescriptionDetails());
        saveFormData();
        if (binding.etEmail.isValidated() && binding.etReEnterEmail.isValidated()
                && binding.etFirstName.isValidated() && binding.etLastName.isValidated() && binding.etPhone.isValidated() && relationshipSelected
                && isFormValid()) {
            // onFormValid fires before the network check, so an offline device gets onFormValid
            // and then onNetworkUnavailable.
            listener.onFormValid();
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                if (SessionAccess.hasSession()) {
                    // Registration data is copied into the session settings and the fill date is
                    // cleared before the email check starts.
                    SessionAccess.getSessionSettings().copyFromUpadacPatient(binding.getRegistrationData());
                    SessionAccess.getSessionSettings().setFillDate(null);
                }
                showNoticeDialog();
            } else {
                listener.onNetworkUnavailable();
            }
        } else {
            listener.onFormInvalid();
        }
    }

    @Override
    public void onResult(int resId, boolean isValidatedOnce) {
        // For a validated phone result, validateAndNotify fires a callback and, when it returns
        // true, the scroll to the bottom is posted. The notifyIfValid below can then send
        // onFormValid a second time.
        if (resId == binding.etPhone.getId() && isValidatedOnce && validateAndNotify()) {
            binding.scrollView.post(this::scrollToBottom);
        }
        if (isValidatedOnce) {
            isFormValid();
            notifyIfValid();
        }
        // Each field id maps to its own analytics detail; an unknown id sends nothing.
        if (resId == binding.etFirstName.getId()) {
            trackFormEvent("form-interaction", "first name", "first name");
        }
        if (resId == binding.etLastName.getId()) {
            trackFormEvent("form-interaction", "last name", "last name");
        }
        if (resId == binding.etEmail.getId()) {
            trackFormEvent("form-interaction", "email address", "email address");
        }
        if (resId == binding.etReEnterEmail.getId()) {
            trackFormEvent("form-interaction", "re-enter email address", "re-enter email address");
        }
        if (resId == binding.etPhone.getId()) {
            trackFormEvent("form-interaction", "phone number", "phone number");
        }
    }

    @Override
    public void onRequired(int id) {

    }

    @Override
    public void onSuccess(Object object, List details, String serviceName, boolean success) {
        // The dialog is dismissed before either branch so it never stays open after a response.
        LoadingDialogHelper.dismiss();
        if (success) {
            AppHelperUtils.buildAlertDialog(getContext(), getContext().getString(2131953891), getContext().getString(2131952634));
        } else {
            showErrors(details);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any radio choice clears both buttons' errors, restores the normal drawable and hides the
        // missing-answer text.
        clearAnimatedField(binding.etEmail);
        binding.patientNo.setError(null);
        binding.patientYes.setError(null);
        binding.patientNo.setButtonDrawable(2131231794);
        binding.patientYes.setButtonDrawable(2131231794);
        binding.textPatientError.setVisibility(View.GONE);
        relationshipSelected = true;
        // A "no" answer stores enabled=true and is tracked as legal guardian; "yes" stores
        // enabled=false and is tracked as patient.
        if (checkedId == binding.patientNo.getId()) {
            binding.getRegistrationData().setEnabled(true);
            trackFormEvent("form-interaction", "legal guardian", "legal guardian");
        } else if (checkedId == binding.patientYes.getId()) {
            binding.getRegistrationData().setEnabled(false);
            trackFormEvent("form-interaction", "patient", "patient");
        }


        if (saveClicked) {
            notifyIfValid();
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked field is identified by comparing its hint with each field's layout hint; the
        // first match wins and no match sends nothing.
        if (v instanceof TextInputEditText) {
            TextInputEditText editText = (TextInputEditText) v;
            if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.etFirstName.getTextInputLayout().getHint())) {
                trackFormEvent("form-interaction", "first name", "first name");
            } else if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.etLastName.getTextInputLayout().getHint())) {
                trackFormEvent("form-interaction", "last name", "last name");
            } else if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.etEmail.getTextInputLayout().getHint())) {
                trackFormEvent("form-interaction", "email address", "email address");
            } else if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.etReEnterEmail.getTextInputLayout().getHint())) {
                trackFormEvent("form-interaction", "re-enter email address", "re-enter email address");
            } else if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.etPhone.getTextInputLayout().getHint())) {
                trackFormEvent("form-interaction", "phone number", "phone number");
            }
        }
    }

    @Override
    public void onFocusLost(boolean hasFocus, int resourceId) {
        // Only losing focus triggers a check, and that check can report valid but never invalid.
        if (!hasFocus) {
            notifyIfValid();
        }
    }

    @Override
    public void onError(String serviceName, List details) {
        // An error callback with no details is treated as success and passed on as
        // onSubmitSuccess; the dialog is dismissed either way.
        if (details != null && !details.isEmpty()) {
            showErrors(details);
        } else {
            if (listener != null)
                listener.onSubmitSuccess();
        }
        LoadingDialogHelper.dismiss();
    }
}
