/*
 * Drives the text-message consent step: a yes/no radio group, a mobile number field and a consent
 * checkbox, all kept in sync with a PrescriptionDetails record. In that record, the directions
 * string holds "Yes" or "No", and the expiration time holds the time the checkbox was checked, or
 * 0 when it is not. Three flags carry state between the radio, checkbox, field-validation and
 * submit handlers: answerSelected, preferenceSet and submitAttempted. A submit completes
 * registration when "No" is chosen, or when "Yes" is chosen, the number validates and consent is
 * set. Analytics events name the step as patient step 5 or guardian step 6, depending on whether
 * the session record is linked.
 */
package com.dorviza.patientapp.presenter.registration;

import app.accessibility.MobileNumberAccessibility;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SmsConsentBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.google.android.material.textfield.TextInputEditText;

import app.analytics.TrackingFacade;

import java.util.Objects;

/**
 * This class is the Presenter for Registration Step5 (Text Message)
 */
public class RegistrationStep5Presenter extends PatientFormPresenter implements ValidatedEditText.ValidationListener, RadioGroup.OnCheckedChangeListener {
    private final TextMessageListener listener;
    private final SmsConsentBinding binding;
    /**
     * The record is read and changed in place. The checkbox handler, saveAndAdvance,
     * updateTextMessageState and onSubmitClicked use it without a null check, so those paths need
     * a non-null record.
     */
    private final PrescriptionDetails patientData;
    /**
     * Used only so onValidationChanged can ignore events while the fragment is not visible.
     */
    private final Fragment fragment;

    /**
     * True once a yes/no answer exists, either prefilled, chosen on the radio group, or confirmed
     * by validateAnswerSelection.
     */
    private boolean answerSelected;
    /**
     * True while the consent checkbox holds a positive timestamp.
     */
    private boolean preferenceSet;
    /**
     * Set on the first submit. After that, checkbox and radio changes re-run proceedIfPhoneValid.
     */
    private boolean submitAttempted;

    public RegistrationStep5Presenter(SmsConsentBinding binding, PrescriptionDetails patientData, TextMessageListener listener, Fragment fragment) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        this.patientData = patientData;
        this.fragment = fragment;
        initViews();
    }

    private void clearPhoneError() {
        binding.mobileNumberEditText.hideKeyboard();
    }

    private void initViews() {
        binding.mobileNumberEditText.setValidationListener(binding.mobileNumberEditText.getId(), this);
        AccessibilityHelper.setDescription(binding.viewFullTermsText, getContext().getString(R.string.acc_view_full_terms));
        binding.mobileNumberEditText.setOnClickListener(this::onPhoneFieldClicked);
        // The radio listener is attached before the prefill below, so setChecked fires
        // onCheckedChanged. That handler writes the same directions value back, notifies the
        // listener and sends an analytics event.
        binding.smsOptRadioGroup.setOnCheckedChangeListener(this);
        if (patientData != null) {
            // The saved answer is compared without regard to case. Any other value, including
            // null, leaves both buttons unchecked, hides the consent layout and keeps
            // answerSelected false.
            if ("Yes".equalsIgnoreCase(patientData.getDirections())) {
                binding.yesRadioButton.setChecked(true);
                binding.consentTrueLayout.setVisibility(View.VISIBLE);
                answerSelected = true;
            } else if ("No".equalsIgnoreCase(patientData.getDirections())) {
                binding.noRadioButton.setChecked(true);
                binding.consentTrueLayout.setVisibility(View.GONE);
                answerSelected = true;
            } else {
                binding.consentTrueLayout.setVisibility(View.GONE);
            }
        }
        AccessibilityHelper.markAsCheckBox(binding.smsOptConsentCheckBox);
        AccessibilityHelper.setDescription(binding.smsOptConsentCheckBox, binding.getRoot().getContext().getResources().getString(R.string.registration_complete_treatment_support));
        // Checkbox changes go to onTextMessagesChecked, which records the consent time.
        binding.smsOptConsentCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onTextMessagesChecked(compoundButton, b));
    }

    private void onPhoneFieldClicked(View v) {
        if (v instanceof TextInputEditText) {
            TextInputEditText clickText = (TextInputEditText) v;
            // The click is tracked only when the field's hint matches the mobile number layout's
            // hint.
            if (clickText.getHint() != null && Objects.equals(clickText.getHint(), binding.mobileNumberEditText.getTextInputLayout().getHint())) {
                trackFormInteraction("mobile phone number", "mobile phone number");
            }
        }
    }

    private void onTextMessagesChecked(CompoundButton compoundButton, boolean b) {
        // Checking stores the current time in milliseconds and unchecking stores 0. The branches
        // below read the value back, so checking at time T (T > 0) hides the error and sets
        // preferenceSet.
        patientData.setExpirationTime(b ? System.currentTimeMillis() : 0);
        if (0 == patientData.getExpirationTime()) {
            // Unchecking clears preferenceSet but shows no error. The error is shown by
            // updateTextMessageState on submit.
            binding.smsOptConsentCheckBox.setButtonDrawable(R.drawable.checkbox_background);
            preferenceSet = false;
        } else {
            binding.smsOptErrorTextView.setVisibility(View.GONE);
            binding.smsOptConsentCheckBox.setButtonDrawable(R.drawable.checkbox_background);
            preferenceSet = true;
        }
        trackFormInteraction("text messages preferences", "complete treatment support checkbox");
        // After a submit attempt, a newly complete form is reported right away.
        if (submitAttempted) {
            proceedIfPhoneValid();
        }
    }

    private void trackFormInteraction(String fieldName, String fieldValue) {
        // The session lookup is null-safe. A linked session record switches every label to the
        // legal-guardian step 6 names, and otherwise the patient step 5 names are used.
        boolean isCaregiver = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackFormSubmit(
                Brand.HUMIRA,
                getGuardianPageName(),
                isCaregiver
                        ? "registration (legal guardian) > form step #6"
                        : "registration (patient) > form step #5",
                "humira - " + (isCaregiver
                        ? "registration (legal guardian)"
                        : "registration (patient)"),
                isCaregiver
                        ? "step 6"
                        : "step 5",
                "form-interaction",
                "registration",
                fieldName,
                fieldValue,
                "", "", "", "",
                "registration",
                "sign up");
    }

    /**
     * Same labels as trackFormInteraction, but this logs a form-submission "next" event with the
     * extra form/enroll/primary fields.
     */
    private void trackFormSubmission() {
        boolean isCaregiver = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackFormSubmit(
                Brand.HUMIRA,
                getGuardianPageName(),
                isCaregiver
                        ? "registration (legal guardian) > form step #6"
                        : "registration (patient) > form step #5",
                "humira - " + (isCaregiver
                        ? "registration (legal guardian)"
                        : "registration (patient)"),
                isCaregiver
                        ? "step 6"
                        : "step 5",
                "form-submission",
                "registration",
                "next",
                "next",
                "", "form", "enroll", "primary",
                "registration",
                "sign up");
    }

    /**
     * Reports only the positive outcome. Incomplete states send nothing here.
     */
    private void proceedIfPhoneValid() {
        if (answerSelected && binding.mobileNumberEditText.isValidated() && preferenceSet) {
            listener.onFormValid();
        }
    }

    private void saveAndAdvance() {
        // Runs first so that answerSelected reflects whether the record holds an answer.
        validateAnswerSelection();
        if (answerSelected && binding.yesRadioButton.isChecked()) {
            // The phone text always goes into the lot number. It is also copied into the address
            // only when consent has a positive timestamp. getPatientName reads these two values in
            // that same order of preference.
            patientData.setLotNumber(binding.mobileNumberEditText.getText());
            if (patientData.getExpirationTime() > 0) {
                patientData.setAddress(binding.mobileNumberEditText.getText());
            }
            // The field is validated so its error shows. MobileNumberAccessibility and
            // updateTextMessageState then read the fresh result.
            binding.mobileNumberEditText.validate();
            MobileNumberAccessibility.Companion.applyTo(binding);
            updateTextMessageState();
        }
    }

    private void validateAnswerSelection() {
        // A null answer shows the error, marks both radios and moves accessibility focus to the
        // section. When the record itself is null, the else branch runs and answerSelected becomes
        // true.
        if (patientData != null && patientData.getDirections() == null) {
            binding.smsOptErrorTextView.setVisibility(View.VISIBLE);
            binding.yesRadioButton.setButtonDrawable(R.drawable.radio_selected);
            binding.noRadioButton.setButtonDrawable(R.drawable.radio_selected);
            answerSelected = false;
            AccessibilityHelper.setDescription(binding.smsOptLayout, getContext().getString(R.string.acc_phone_section) + getContext().getString(R.string.text_invalid_choice));
            binding.smsOptLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else {
            binding.smsOptErrorTextView.setVisibility(View.GONE);
            answerSelected = true;
            AccessibilityHelper.setDescription(binding.smsOptLayout, getContext().getString(R.string.acc_phone_section));
        }
    }

    private void updateTextMessageState() {
        // A 0 timestamp means no consent: the error and the selected checkbox drawable are shown,
        // and preferenceSet is cleared. Accessibility focus moves to the checkbox only when the
        // phone is already valid. A negative timestamp matches neither branch and changes nothing.
        if (0 == patientData.getExpirationTime()) {
            if (binding.mobileNumberEditText.isValidated()) {
                AccessibilityHelper.setDescription(binding.smsOptTreatmentLayout, getContext().getString(R.string.text_select_the) + getContext().getString(R.string.acc_treatment_support_checkbox));
                binding.smsOptTreatmentLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            binding.smsOptErrorTextView.setVisibility(View.VISIBLE);
            binding.smsOptConsentCheckBox.setButtonDrawable(R.drawable.checkbox_selected);
            preferenceSet = false;
        } else if (patientData.getExpirationTime() > 0) {
            binding.smsOptErrorTextView.setVisibility(View.GONE);
            binding.smsOptConsentCheckBox.setButtonDrawable(R.drawable.checkbox_background);
            preferenceSet = true;
        }
    }

    /**
     * The caregiver/patient choice uses the same linked-session test as the tracking helpers.
     */
    private String getGuardianPageName() {
        boolean isCaregiver = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        return TrackingFacade.buildFullScreenName(
                Brand.HUMIRA,
                isCaregiver
                        ? "registration (legal guardian) > form step #6"
                        : "registration (patient) > form step #5",
                "registration",
                "",
                "");
    }

    /**
     * Returns the first non-empty value among address, lot number and formatted phone, or "" when
     * none is set or the record is null. The address is also skipped when it holds the text "null"
     * in any case. Example: address "null" and lot number "5551234" return "5551234".
     */
    public String getPatientName() {
        if (patientData != null) {
            if (patientData.getAddress() != null && !patientData.getAddress().isEmpty() && !patientData.getAddress().equalsIgnoreCase("null")) {
                return patientData.getAddress();
            } else if (patientData.getLotNumber() != null && !patientData.getLotNumber().isEmpty()) {
                return patientData.getLotNumber();
            } else if (patientData.getFormattedPhone() != null && !patientData.getFormattedPhone().isEmpty()) {
                return patientData.getFormattedPhone();
            }
        }
        return "";
    }

    /**
     * Reads the stored session settings, not this step's record. It needs session settings present
     * and a positive timestamp.
     */
    public boolean hasTextMessageConsent() {
        return SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getExpirationTime() > 0;
    }

    public void onSubmitClicked(View v) {
        // Set before validation, so later checkbox and radio changes report completeness on their
        // own.
        submitAttempted = true;
        trackFormSubmission();
        clearPhoneError();
        saveAndAdvance();
        if (answerSelected) {
            // "No" zeroes the consent time and completes registration without looking at the phone
            // field or the checkbox.
            if (binding.noRadioButton.isChecked()) {
                patientData.setExpirationTime(0);
                listener.onFormValid();
                listener.onRegistrationComplete();
            } else if (binding.mobileNumberEditText.isValidated() && preferenceSet) {
                listener.onFormValid();
                listener.onRegistrationComplete();
                AccessibilityHelper.setDescription(binding.mobileNumberEditText, getContext().getString(R.string.text_your_phone) + getContext().getString(R.string.first_time_opted_in));
            } else {
                listener.onFormInvalid();
                // When the phone is invalid, its error text goes into the spoken description and
                // accessibility focus moves to the field. Otherwise only the checkbox is missing
                // and the plain description is used.
                if (!binding.mobileNumberEditText.isValidated()) {
                    AccessibilityHelper.setDescription(binding.mobileNumberEditText, getContext().getString(R.string.text_your_phone) + binding.mobileNumberEditText.getErrorMessageText() + getContext().getString(R.string.first_time_opted_in));
                    binding.mobileNumberEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                } else {
                    AccessibilityHelper.setDescription(binding.mobileNumberEditText, getContext().getString(R.string.text_your_phone) + getContext().getString(R.string.first_time_opted_in));
                }
            }
        } else {
            // No answer is chosen. validateAnswerSelection has already shown the error.
            listener.onFormInvalid();
        }
    }

    /**
     * Acts only while fragment.isVisible() is true. Otherwise validation changes are ignored.
     */
    @Override
    public void onValidationChanged(boolean isValid) {
        // The isValid argument is ignored. The whole step is tested again and both outcomes are
        // reported.
        if (fragment != null && fragment.isVisible()) {
            if (answerSelected && binding.mobileNumberEditText.isValidated() && preferenceSet) {
                listener.onFormValid();
            } else {
                listener.onFormInvalid();
            }
        }
    }

    @Override
    public void onEditorAction2(int field, boolean isValidatedOnce) {
        if (isValidatedOnce) {
            // The form is re-checked only for fields that have already been validated once.
            proceedIfPhoneValid();
        }
    }

    @Override
    public void onValidationFailed(int field) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any error styling from a failed submit is reset before the new answer is recorded.
        clearValidatedField(binding.mobileNumberEditText);
        binding.noRadioButton.setError(null);
        binding.yesRadioButton.setError(null);
        binding.noRadioButton.setButtonDrawable(R.drawable.radio_background);
        binding.yesRadioButton.setButtonDrawable(R.drawable.radio_background);
        binding.smsOptErrorTextView.setVisibility(View.GONE);
        AccessibilityHelper.setDescription(binding.smsOptLayout, getContext().getString(R.string.acc_phone_section));

        // A null answer means this is the first choice. onFormValid is sent here and again in the
        // branch below.
        if (patientData != null && patientData.getDirections() == null) {
            listener.onFormValid();
        }
        // Set for any checked id, before the id is matched.
        answerSelected = true;
        // "No" hides the consent section. "Yes" shows it and resets the checkbox drawable. Both
        // store the answer only when the record is non-null.
        if (checkedId == binding.noRadioButton.getId()) {
            if (patientData != null) {
                patientData.setDirections("No");
            }
            binding.consentTrueLayout.setVisibility(View.GONE);
            listener.onFormValid();
            trackFormInteraction("stay connected with text messages", "no");
        } else if (checkedId == binding.yesRadioButton.getId()) {
            binding.smsOptConsentCheckBox.setButtonDrawable(R.drawable.checkbox_background);
            if (patientData != null) {
                patientData.setDirections("Yes");
            }
            if (binding.smsOptErrorTextView.getVisibility() == View.VISIBLE) {
                binding.smsOptErrorTextView.setVisibility(View.GONE);
            }
            listener.onFormValid();
            binding.consentTrueLayout.setVisibility(View.VISIBLE);
            trackFormInteraction("stay connected with text messages", "yes");
        }
        // After a submit attempt, a newly complete form is reported.
        if (submitAttempted) {
            proceedIfPhoneValid();
        }
    }

    @Override
    public void onFocusChanged(boolean isFocused, int viewId) {
        // Only losing focus starts the completeness test.
        if (!isFocused) {
            proceedIfPhoneValid();
        }
    }

    /**
     * Callbacks the hosting screen implements. onRegistrationComplete is sent only from
     * onSubmitClicked.
     */
    public interface TextMessageListener {
        void onFormValid();

        void onFormInvalid();

        void onRegistrationComplete();
    }
}
