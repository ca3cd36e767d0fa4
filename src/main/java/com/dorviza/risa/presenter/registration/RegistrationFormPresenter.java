/*
 * Runs the first registration form step: five validated text fields and a patient/guardian radio
 * group report to this presenter, which tells a RegistrationFormListener whether the form is valid
 * and sends a tracking event for field taps and editor actions. On save it puts a session into
 * ViewState, copies the field text into the binding's view model and re-validates everything. If
 * all checks pass, including a radio choice, it copies the view model into the session and starts
 * an email check. The result arrives in onSuccess or onError. The hasSelection and saveClicked
 * flags link the save path to later radio and focus callbacks.
 */
package com.dorviza.risa.presenter.registration;

import app.account.api.EmailCheckService;
import app.accessibility2.ContactFormAccessibility;
import app.analytics.TrackingFacade;
import app.model.error.ErrorDetail;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.PatientRegistrationBinding2;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.ui.fragments.registration.LoginFragment;
import com.dorviza.risa.utils.RisaUtils;
import com.google.android.material.textfield.TextInputEditText;

import android.view.View;
import android.widget.RadioGroup;

import java.util.List;
import java.util.Objects;

public class RegistrationFormPresenter extends PatientFormPresenter
        implements ValidatedEditText.ValidationListener, BrandResponseListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private final PatientRegistrationBinding2 binding;
    private final RegistrationFormListener listener;
    /**
     * Becomes true when a radio button is checked or when updateGuardianSelection finds a non-null
     * enabled value. Both submitIfValid and onSaveClicked require it.
     */
    private boolean hasSelection;
    /**
     * Set on the first save press and never cleared here. From then on, radio changes re-run
     * submitIfValid.
     */
    private boolean saveClicked;

    public RegistrationFormPresenter(PatientRegistrationBinding2 binding, RegistrationFormListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        // Runs during construction, so the listeners are wired and the "form-initiation" event is
        // tracked before the caller receives the presenter.
        setUpViews();
    }

    /** Screen name used for tracking. */
    private String screenName() {
        return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, "registration > form step #1", "registration", "", "");
    }

    /** Handles any errors returned from the email check API. */
    private void handleErrors(List errorList) {
        // A null or empty list does nothing. The callers dismiss the loading dialog themselves.
        if (errorList == null || errorList.isEmpty()) {
            return;
        }
        // This is an unchecked cast of a raw list, so an element that is not an ErrorDetail throws
        // ClassCastException inside the loop.
        for (ErrorDetail error : (List<ErrorDetail>) errorList) {
            String code = error.getErrorCode();

            // Errors are handled in list order, and a match in this group or the next one returns
            // at once, so later errors are not examined. Codes 55003 and 55004 set the ViewState
            // state to -1 and advance to the next step.
            if (String.valueOf(55003).equals(code) || String.valueOf(55004).equals(code)) {
                ViewState.getInstance().setState(-1);
                notifyNextStep();
                return;
            }

            // Codes are compared as strings. The literal "55001" is the same kind of comparison as
            // the String.valueOf calls.
            if (String.valueOf(59001).equals(code) || String.valueOf(54023).equals(code)
                    || "55001".equals(code)) {
                RisaUtils.showRisaOkDialog(getContext(),
                        getContext().getString(R.string.screen_title_email_confirm),
                        getContext().getString(R.string.message_check_mail_footer));
                return;
            }

            // Code 54000 only marks the email field as required and does not return, so later
            // entries in the list are still checked.
            if (String.valueOf(54000).equals(code)) {
                binding.emailField.showRequiredError();
            }
        }
    }

    /** Hides the keyboard of the email field. */
    private void resetEmailField() {
        binding.emailField.hideKeyboard();
    }

    /** Wires listeners and presets user values. */
    private void setUpViews() {
        trackEvent("form-initiation", "registration > form step #1", "registration > form step #1");
        binding.emailField.setValidationListener(binding.emailField.getId(), this);
        binding.reEnterEmailField.setValidationListener(binding.reEnterEmailField.getId(), this);
        binding.firstNameField.setValidationListener(binding.firstNameField.getId(), this);
        binding.lastNameField.setValidationListener(binding.lastNameField.getId(), this);
        binding.phoneField.setValidationListener(binding.phoneField.getId(), this);
        binding.emailField.setOnClickListener(this);
        binding.firstNameField.setOnClickListener(this);
        binding.lastNameField.setOnClickListener(this);
        binding.phoneField.setOnClickListener(this);
        binding.careGiverGroup.setOnCheckedChangeListener(this);

        // When LoginFragment's static patient is set, the view model and the re-enter field are
        // preset from that patient's name and phone values.
        if (LoginFragment.loggedInPatient != null) {
            binding.getViewModel().setPharmacyName(LoginFragment.loggedInPatient.getFullName());
            binding.getViewModel().setTitle(LoginFragment.loggedInPatient.getFirstName());
            binding.getViewModel().setSubtitle(LoginFragment.loggedInPatient.getLastName());
            binding.getViewModel().setDoctorName(LoginFragment.loggedInPatient.getFormattedPhone());
            binding.reEnterEmailField.setText(LoginFragment.loggedInPatient.getFullName());
        }

        // The config lookup runs twice. When the PEDIATRIC list is null or empty, the question is
        // hidden and the yes button is pre-checked. Because the radio group listener is already
        // set above, that setChecked reaches onCheckedChanged: hasSelection becomes true, enabled
        // becomes false, and a "patient" event is tracked.
        if (ConfigRepository.getRisaDiagnosisListForType("PEDIATRIC") == null
                || ConfigRepository.getRisaDiagnosisListForType("PEDIATRIC").isEmpty()) {
            binding.infoText.setVisibility(View.GONE);
            binding.subInfoText.setVisibility(View.GONE);
            binding.careGiverGroup.setVisibility(View.GONE);
            binding.patientYesButton.setChecked(true);
        }
    }

    /** Validates that email and re-entered email are identical. */
    private boolean validateEmailsMatch() {
        // Compares the two emails only when both pass silent validation. Otherwise it returns
        // false and shows no mismatch error. On a match it clears an existing error on the
        // re-enter field; on a mismatch it shows the mismatch message. Many paths call it, so the
        // error can appear on focus loss or on an editor action.
        if (binding.emailField.getEditTextValidator().isValidSilently()
                && binding.reEnterEmailField.getEditTextValidator().isValidSilently()) {
            if (emailsMatch(binding.emailField.getText(), binding.reEnterEmailField.getText())) {
                if (binding.reEnterEmailField.hasErrorText()) {
                    binding.reEnterEmailField.markValid();
                }
                return true;
            }
            binding.reEnterEmailField.showCustomError(getContext().getString(R.string.mismatch_email));
        }
        return false;
    }

    private void scrollToBottom() {
        // Called through post in onEditorAction2, so the scroll runs on the view's message queue
        // rather than inside the editor callback.
        binding.scrollContainer.fullScroll(View.FOCUS_DOWN);
    }

    private void notifyNextStep() {
        // Only this method checks listener for null. The other methods call it directly.
        if (listener != null) {
            listener.onNextStep();
        }
    }

    private void trackEvent(String eventType, String linkDetail, String pageSection) {
        // Every event shares the same fixed screen, step and section strings. Only eventType,
        // linkDetail and pageSection vary.
        TrackingFacade.trackFormSubmit(Brand.SKYRIZI,
                screenName(),
                "registration > form step #1",
                "skyrizi - registration",
                "step 1",
                eventType,
                "registration",
                linkDetail,
                pageSection,
                "",
                "",
                "",
                "",
                "registration",
                "sign up");
    }

    private void submitIfValid() {
        // Boolean.TRUE.equals treats a null result as false. Short-circuiting means
        // validateEmailsMatch, and the mismatch error it may show, runs only after both email
        // fields pass. This method only ever calls onValid, never onInvalid.
        if (Boolean.TRUE.equals(binding.emailField.isValidated())
                && Boolean.TRUE.equals(binding.reEnterEmailField.isValidated())
                && Boolean.TRUE.equals(validateEmailsMatch())
                && Boolean.TRUE.equals(binding.firstNameField.isValidated())
                && Boolean.TRUE.equals(binding.lastNameField.isValidated())
                && Boolean.TRUE.equals(binding.phoneField.isValidated())
                && hasSelection) {
            listener.onValid();
        }
    }

    private void updateGuardianSelection() {
        // A null enabled value means no radio button has been chosen. In that case the method
        // shows the error text, switches both buttons to the unchecked drawable and clears
        // hasSelection.
        if (binding.getViewModel().getEnabled() == null) {
            binding.patientErrorText.setVisibility(View.VISIBLE);
            binding.patientYesButton.setButtonDrawable(R.drawable.checkbox_radio_unchecked);
            binding.patientNoButton.setButtonDrawable(R.drawable.checkbox_radio_unchecked);
            hasSelection = false;
        } else {
            binding.patientErrorText.setVisibility(View.GONE);
            hasSelection = true;
        }
    }

    private void saveFormData() {
        // Field text goes into the view model's setters as shown: email to pharmacyName, first
        // name to title, last name to subtitle, phone to doctorName. onSaveClicked later copies
        // this view model into the session.
        binding.getViewModel().setPharmacyName(binding.emailField.getText());
        binding.getViewModel().setTitle(binding.firstNameField.getText());
        binding.getViewModel().setSubtitle(binding.lastNameField.getText());
        binding.getViewModel().setDoctorName(binding.phoneField.getText());

        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            // The announcement receives the current email match result, and computing it can
            // already put the mismatch error on screen.
            ContactFormAccessibility.Companion.announceFormState(binding, validateEmailsMatch());
        }

        // Each field is validated so that its error becomes visible. updateGuardianSelection then
        // refreshes hasSelection before onSaveClicked reads it.
        binding.emailField.validate();
        binding.reEnterEmailField.validate();
        binding.firstNameField.validate();
        binding.lastNameField.validate();
        binding.phoneField.validate();
        updateGuardianSelection();
    }

    private boolean validateAndNotify() {
        // Unlike submitIfValid, this result does not include hasSelection, so onValid can fire
        // before a radio choice exists.
        boolean valid = isFormValid();
        if (valid) {
            listener.onValid();
        } else {
            listener.onInvalid();
        }
        return valid;
    }

    private boolean isFormValid() {
        // validateEmailsMatch runs only when the first-name and re-enter fields are already
        // validated, because of the && order.
        return binding.firstNameField.isValidated()
                && binding.reEnterEmailField.isValidated()
                && validateEmailsMatch()
                && binding.lastNameField.isValidated()
                && binding.emailField.isValidated()
                && binding.phoneField.isValidated();
    }

    private void openEmailDialog() {
        // Shows a loading dialog with an empty message. onSuccess and onError dismiss it.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            LoadingDialogHelper.show(getContext(), "");
            EmailCheckService emailCheck = new EmailCheckService(getContext(), true);
            emailCheck.checkEmail(binding.emailField.getText(), false);
            emailCheck.setListener(this);
        } else {
            listener.onNoNetwork();
        }
    }

    @Override
    public void onValidationChanged(boolean valid) {
        // The valid argument is ignored. Validity is recomputed from all five fields plus the
        // email match, without hasSelection.
        if (binding.emailField.isValidated()
                && binding.reEnterEmailField.isValidated()
                && binding.firstNameField.isValidated()
                && binding.lastNameField.isValidated()
                && binding.phoneField.isValidated()
                && validateEmailsMatch()) {
            listener.onValid();
        } else {
            listener.onInvalid();
        }
    }

    public void onSaveClicked(View view) {
        saveClicked = true;
        resetEmailField();

        // Replaces the ViewState session with either the logged-in patient or a new empty
        // PrescriptionDetails.
        if (LoginFragment.loggedInPatient != null) {
            ViewState.getInstance().setAppSession(LoginFragment.loggedInPatient);
        } else {
            ViewState.getInstance().setAppSession(new PrescriptionDetails());
        }

        // Must run before the check below, because it validates the fields and refreshes
        // hasSelection.
        saveFormData();
        trackEvent("form-interaction", "save and continue", "save and continue");

        if (Boolean.TRUE.equals(binding.emailField.isValidated())
                && Boolean.TRUE.equals(binding.reEnterEmailField.isValidated())
                && Boolean.TRUE.equals(validateEmailsMatch())
                && Boolean.TRUE.equals(binding.firstNameField.isValidated())
                && Boolean.TRUE.equals(binding.lastNameField.isValidated())
                && Boolean.TRUE.equals(binding.phoneField.isValidated())
                && hasSelection) {
            // onValid fires before the network test, so with no network the listener receives
            // onValid and then onNoNetwork.
            listener.onValid();
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                PrescriptionDetails session = ViewState.getInstance().getAppSession();
                // The session now carries the saved form values, with the fill date set to null,
                // before the email check starts.
                session.copyFromPatient(binding.getViewModel());
                session.setFillDate(null);
                openEmailDialog();
            } else {
                listener.onNoNetwork();
            }
        } else {
            listener.onInvalid();
        }
    }

    @Override
    public void onEditorAction2(int actionId, boolean done) {
        // When the phone field finishes with done, validateAndNotify reports valid or invalid as a
        // side effect. A scroll to the bottom is posted only when the form is valid.
        if (actionId == binding.phoneField.getId()
                && done
                && validateAndNotify()) {
            binding.scrollContainer.post(() -> RegistrationFormPresenter.this.scrollToBottom());
        }

        // Any done action re-checks the emails and may call onValid. A phone done can therefore
        // call onValid twice.
        if (done) {
            validateEmailsMatch();
            submitIfValid();
        }

        // Each id is tested independently, and each match tracks that field's label. First name
        // uses "form-initiation", as the event tracked at setup does.
        if (actionId == binding.firstNameField.getId()) {
            trackEvent("form-initiation", "first name", "first name");
        }
        if (actionId == binding.lastNameField.getId()) {
            trackEvent("form-interaction", "last name", "last name");
        }
        if (actionId == binding.emailField.getId()) {
            trackEvent("form-interaction", "email address", "email address");
        }
        if (actionId == binding.reEnterEmailField.getId()) {
            trackEvent("form-interaction", "re-enter email address", "re-enter email address");
        }
        if (actionId == binding.phoneField.getId()) {
            trackEvent("form-interaction", "phone number", "phone number");
        }
    }

    @Override
    public void onValidationFailed(int inputId) {
        // no-op
    }

    @Override
    public void onSuccess(Object responseData, List errorList, String responseType, boolean success) {
        // The dialog is dismissed first. Success shows the email confirmation dialog; failure
        // passes the error list to handleErrors.
        LoadingDialogHelper.dismiss();
        if (success) {
            RisaUtils.showRisaOkDialog(getContext(),
                    getContext().getString(R.string.screen_title_email_confirm),
                    getContext().getString(R.string.message_check_mail_footer));
        } else {
            handleErrors(errorList);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        clearValidatedField(binding.emailField);
        // Clears the error state that updateGuardianSelection left on both buttons and on the
        // error text.
        binding.patientNoButton.setError(null);
        binding.patientYesButton.setError(null);
        binding.patientNoButton.setButtonDrawable(R.drawable.radio_button_default);
        binding.patientYesButton.setButtonDrawable(R.drawable.radio_button_default);
        binding.patientErrorText.setVisibility(View.GONE);

        // Set before the id check, so an id that matches neither button still counts as a
        // selection but leaves enabled unchanged.
        hasSelection = true;
        // No stores enabled as true and tracks "legal guardian". Yes stores false and tracks
        // "patient". updateGuardianSelection reads this value.
        if (checkedId == binding.patientNoButton.getId()) {
            binding.getViewModel().setEnabled(true);
            trackEvent("form-interaction", "legal guardian", "legal guardian");
        } else if (checkedId == binding.patientYesButton.getId()) {
            binding.getViewModel().setEnabled(false);
            trackEvent("form-interaction", "patient", "patient");
        }

        if (saveClicked) {
            submitIfValid();
        }
    }

    @Override
    public void onClick(View view) {
        // The tapped field is identified by comparing its hint with each layout's hint. The first
        // match wins, and views that are not TextInputEditText are ignored.
        if (view instanceof TextInputEditText) {
            TextInputEditText input = (TextInputEditText) view;
            if (input.getHint() != null && Objects.equals(input.getHint(), binding.firstNameField.getTextInputLayout().getHint())) {
                trackEvent("form-initiation", "first name", "first name");
            } else if (input.getHint() != null && Objects.equals(input.getHint(), binding.lastNameField.getTextInputLayout().getHint())) {
                trackEvent("form-interaction", "last name", "last name");
            } else if (input.getHint() != null && Objects.equals(input.getHint(), binding.emailField.getTextInputLayout().getHint())) {
                trackEvent("form-interaction", "email address", "email address");
            } else if (input.getHint() != null && Objects.equals(input.getHint(), binding.reEnterEmailField.getTextInputLayout().getHint())) {
                trackEvent("form-interaction", "re-enter email address", "re-enter email address");
            } else if (input.getHint() != null && Objects.equals(input.getHint(), binding.phoneField.getTextInputLayout().getHint())) {
                trackEvent("form-interaction", "phone number", "phone number");
            }
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int viewId) {
        // Only losing focus triggers submitIfValid.
        if (!focused) {
            submitIfValid();
        }
    }

    @Override
    public void onError(String requestType, List errorList) {
        // An empty or null error list is reported as onRequestSucceeded. Here the dialog is
        // dismissed after the errors are handled, whereas onSuccess dismisses it first.
        if (errorList == null || errorList.isEmpty()) {
            if (listener != null) {
                listener.onRequestSucceeded();
            }
        } else {
            handleErrors(errorList);
        }
        LoadingDialogHelper.dismiss();
    }

    public interface RegistrationFormListener {
        void onValid();
        void onInvalid();
        void onNoNetwork();
        void onRequestSucceeded();
        void onNextStep();
    }
}
