/*
 * Runs the text-message preference step: a yes/no radio answer, a mobile number field and a
 * treatment-support consent checkbox. State lives on the shared PrescriptionDetails. Directions
 * holds "Yes" or "No", expiration time holds the consent timestamp with 0 for none, and the lot
 * number and address receive the phone text. onNextClick saves and validates through
 * savePhoneNumber. It then completes the step when "No" is chosen or when the phone is valid and
 * consent is given; otherwise it reports failure and announces the problem for accessibility. Once
 * Next has been pressed, radio and checkbox changes re-run notifyIfValid. Analytics labels switch
 * between step 6 and step 5 depending on whether the ViewState app session is linked.
 */
package com.dorviza.upadac.presenter.registration;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.TelviMexConsentBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

/**
 * Presenter for the text message preferences step of the registration form.
 */
public class TextMessagePreferencePresenter extends PatientFormPresenter implements UpadacAnimatedEditText.ValidationListener,
        RadioGroup.OnCheckedChangeListener {

    private final TelviMexConsentBinding binding;
    private final PreferenceListener listener;
    private final PrescriptionDetails patientData;
    /**
     * Used only so onValidationChanged reports nothing while the fragment is not visible.
     */
    private final Fragment fragment;
    /**
     * answerSelected comes from the saved answer, a radio change or validateSmsChoice;
     * consentGiven from the checkbox or updateConsentCheckbox; continueClicked is set by the first
     * Next press.
     */
    private boolean consentGiven, answerSelected, continueClicked;

    public interface PreferenceListener {
        void onComplete();

        void onSuccess();

        void onFailure();
    }

    public TextMessagePreferencePresenter(TelviMexConsentBinding binding,
                                          PrescriptionDetails userDetails,
                                          PreferenceListener preferenceListener,
                                          Fragment fragment) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = preferenceListener;
        this.patientData = userDetails;
        this.fragment = fragment;
        setUpFields();
    }

    /**
     * Sets up view fields, listeners, and pre-populates values from saved preferences.
     */
    private void setUpFields() {
        binding.mobileNumberEdit.setListener(binding.mobileNumberEdit.getId(), this);
        // The number field's accessibility description joins two string resources.
        AccessibilityHelper.setDescription(binding.mobileNumberEdit, getContext().getString(2131953253) + getContext().getString(2131954042));
        // The click handler only sends an analytics event.
        binding.mobileNumberEdit.setOnClickListener(this::onPhoneFieldClick);
        binding.smsOptRadioGroup.setOnCheckedChangeListener(this);

        if (patientData != null) {
            // The saved answer is matched case-insensitively. Because the radio listener is
            // already set, setChecked also runs onCheckedChanged, which rewrites directions as
            // "Yes" or "No" and tracks an event. Any other value leaves answerSelected false.
            if ("Yes".equalsIgnoreCase(patientData.getDirections())) {
                binding.yesRadioButton.setChecked(true);
                binding.consentTrueLayout.setVisibility(VISIBLE);
                answerSelected = true;
            } else if ("No".equalsIgnoreCase(patientData.getDirections())) {
                binding.noRadioButton.setChecked(true);
                binding.consentTrueLayout.setVisibility(GONE);
                answerSelected = true;
            } else {
                binding.consentTrueLayout.setVisibility(GONE);
            }
        }

        // Registered after the saved answer is restored, so restoring never fires
        // onConsentChanged.
        binding.smsOptTreatmentCheckBox.setOnCheckedChangeListener(this::onConsentChanged);

    }

    @Override
    public void onValidationChanged(boolean isValidated) {
        // The isValidated argument is ignored; the full three-part rule is recomputed.
        if (fragment != null && fragment.isVisible()) {
            if (answerSelected && binding.mobileNumberEdit.isValidated() && consentGiven) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

    /**
     * Handles the next button: saves the phone number and checks the step.
     */
    public void onNextClick(View view) {
        continueClicked = true;
        clearPhoneError();
        trackFormEvent("next", "next");
        // savePhoneNumber runs validateSmsChoice first, so answerSelected is refreshed before it
        // is tested below.
        savePhoneNumber();

        // onSuccess is sent before branching, so the failure path sends onSuccess and then
        // onFailure.
        if (answerSelected) {
            listener.onSuccess();
            if (binding.noRadioButton.isChecked()) {
                // Choosing "No" resets the consent timestamp to 0 and completes without checking
                // the phone field.
                patientData.setExpirationTime(0);
                listener.onSuccess();
                listener.onComplete();
            } else if (binding.mobileNumberEdit.isValidated() && consentGiven) {
                listener.onSuccess();
                listener.onComplete();
            } else {
                // An invalid phone number is announced with its error text; failing that, a
                // missing consent is announced on the checkbox container.
                if (!binding.mobileNumberEdit.isValidated()) {
                    AccessibilityHelper.setDescription(binding.mobileNumberEdit, getContext().getString(2131952942) + binding.mobileNumberEdit.getErrorMessageText() + getContext().getString(2131951743));
                    binding.mobileNumberEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                } else if (!consentGiven) {
                    AccessibilityHelper.setDescription(binding.mobileNumberEdit, getContext().getString(2131952942) + getContext().getString(2131951743));
                    AccessibilityHelper.setDescription(binding.smsOptTreatmentContainer, getContext().getString(2131953445) + getContext().getString(2131953759));
                    binding.smsOptTreatmentContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                listener.onFailure();
            }
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void onResult(int resId, boolean isValidatedOnce) {
        if (isValidatedOnce) {
            notifyIfValid();
        }
        if (resId == binding.mobileNumberEdit.getId()) {
            // The component name passed is the number format mask, not the entered number.
            trackFormEvent("mobile phone number", "(xxx) xxx-xxxx");
        }
    }

    @Override
    public void onRequired(int resId) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any radio choice clears both buttons' errors, restores their normal drawable and hides
        // the missing-answer text.
        clearAnimatedField(binding.mobileNumberEdit);
        binding.noRadioButton.setError(null);
        binding.yesRadioButton.setError(null);
        binding.noRadioButton.setButtonDrawable(2131231794);
        binding.yesRadioButton.setButtonDrawable(2131231794);
        binding.smsOptErrorText.setVisibility(GONE);

        // A null directions value means this is the first answer, which is reported as onSuccess
        // before the answer is stored.
        if (patientData.getDirections() == null)
            listener.onSuccess();

        answerSelected = true;

        if (checkedId == binding.noRadioButton.getId()) {
            trackFormEvent("stay connected with text messages", "no");
            // The consent timestamp and phone text are left as they are here; only onNextClick
            // zeroes the timestamp for "No".
            patientData.setDirections("No");
            binding.consentTrueLayout.setVisibility(GONE);
            listener.onSuccess();
        } else if (checkedId == binding.yesRadioButton.getId()) {
            trackFormEvent("stay connected with text messages", "yes");
            // Puts the checkbox back on the drawable that updateConsentCheckbox uses when consent
            // is given.
            binding.smsOptTreatmentCheckBox.setButtonDrawable(2131231743);
            patientData.setDirections("Yes");

            if (binding.smsOptErrorTextView.getVisibility() == VISIBLE) {
                binding.smsOptErrorTextView.setVisibility(GONE);
            }
            listener.onSuccess();
            binding.consentTrueLayout.setVisibility(VISIBLE);
        }
        // Before the first Next press, radio changes skip the combined check.
        if (continueClicked)
            notifyIfValid();
    }

    @Override
    public void onFocusLost(boolean hasFocus, int resourceId) {
        if (!hasFocus) {
            notifyIfValid();
        }
    }

    private void clearPhoneError() {
        // Only hides the keyboard; no error text is changed.
        binding.mobileNumberEdit.hideKeyboard();
    }

    /**
     * Tracks user interaction with mobile number input.
     */
    private void onPhoneFieldClick(View v) {
        if (v instanceof TextInputEditText) {
            TextInputEditText editText = (TextInputEditText) v;
            if (editText.getHint() != null && Objects.equals(editText.getHint(), binding.mobileNumberEdit.getTextInputLayout().getHint())) {
                trackFormEvent("mobile phone number", "(xxx) xxx-xxxx");
            }
        }
    }

    /**
     * Tracks the state of the consent checkbox and triggers validation if needed.
     */
    private void onConsentChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking stores the current epoch milliseconds and unchecking stores 0, so the timestamp
        // doubles as the consent flag.
        patientData.setExpirationTime(isChecked ? System.currentTimeMillis() : 0);
        trackFormEvent("text messages preferences", "complete treatment support checkbox");

        // Both branches set the same drawable; only the checked branch hides the consent error and
        // sets consentGiven.
        if (0 == patientData.getExpirationTime()) {
            binding.smsOptTreatmentCheckBox.setButtonDrawable(2131231743);
            consentGiven = false;
        } else {
            binding.smsOptErrorTextView.setVisibility(GONE);
            binding.smsOptTreatmentCheckBox.setButtonDrawable(2131231743);
            consentGiven = true;
        }
        if (continueClicked)
            notifyIfValid();
    }

    /**
     * Sends a form interaction event to analytics.
     */
    private void trackFormEvent(String details, String componentName) {
        String fullScreenName;
        // The null checks on ViewState and its app session must precede isLinked; a linked session
        // selects the legal guardian labels and step 6, otherwise the patient labels and step 5.
        boolean isCareGiver = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        if (isCareGiver) {
            fullScreenName = "registration (legal guardian) > form step #6";
        } else {
            fullScreenName = "registration (patient) > form step #5";
        }
        TrackingFacade.trackFormSubmit(Brand.RINVOQ, getStepPageName(), fullScreenName,
                "rinvoq - " + (isCareGiver ? "registration (legal guardian)" : "registration (patient)"),
                isCareGiver ? "step 6" : "step 5", "form-interaction", "registration", details, componentName, "", "", "", "", "registration", "sign up");
    }

    /**
     * Checks if all inputs are valid and notifies the listener if so.
     */
    private void notifyIfValid() {
        // Only ever sends onSuccess; failures are reported by onNextClick and onValidationChanged.
        if (answerSelected && binding.mobileNumberEdit.isValidated() && consentGiven) {
            listener.onSuccess();
        }
    }

    /**
     * Saves the entered phone number and validates corresponding UI elements.
     */
    private void savePhoneNumber() {
        validateSmsChoice();
        // The number is saved only for a "Yes" answer; after a "No" the field is left unsaved and
        // unvalidated.
        if (answerSelected && binding.yesRadioButton.isChecked()) {
            // The address gets the number only when consent holds a positive timestamp, while the
            // lot number always gets it.
            if (patientData.getExpirationTime() > 0) {
                patientData.setAddress(binding.mobileNumberEdit.getText());
            }
            patientData.setLotNumber(binding.mobileNumberEdit.getText());
            binding.mobileNumberEdit.validate();
            updateConsentCheckbox();
        }
    }

    /**
     * Validates the user's choice of receiving text messages and shows appropriate error messages if not selected.
     */
    private void validateSmsChoice() {
        // A null answer shows the error, announces it, swaps both radio drawables and clears
        // answerSelected.
        if (patientData.getDirections() == null) {
            binding.smsOptErrorText.setVisibility(VISIBLE);
            AccessibilityHelper.setDescription(binding.smsOptRadioLayout, getContext().getString(2131952945) + getContext().getString(2131952278));
            binding.smsOptRadioLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            binding.yesRadioButton.setButtonDrawable(2131231838);
            binding.noRadioButton.setButtonDrawable(2131231838);
            answerSelected = false;
        } else {
            binding.smsOptErrorText.setVisibility(GONE);
            AccessibilityHelper.setDescription(binding.smsOptRadioLayout, getContext().getString(2131952945));
            answerSelected = true;
        }
    }

    /**
     * Updates the visibility and state of the consent checkbox based on expiration time.
     */
    private void updateConsentCheckbox() {
        // A timestamp of 0 shows the consent error; any positive value clears it. A negative value
        // matches neither branch and leaves consentGiven as it was.
        if (0 == patientData.getExpirationTime()) {
            binding.smsOptErrorTextView.setVisibility(VISIBLE);
            binding.smsOptTreatmentCheckBox.setButtonDrawable(2131231797);
            consentGiven = false;
        } else if (patientData.getExpirationTime() > 0) {
            binding.smsOptErrorTextView.setVisibility(GONE);
            binding.smsOptTreatmentCheckBox.setButtonDrawable(2131231743);
            consentGiven = true;
        }
    }

    /**
     * Generates the full screen name for analytics tracking based on whether the user is a care giver or a patient.
     */
    private String getStepPageName() {
        boolean isCareGiver = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        if (isCareGiver) {
            return TrackingFacade.buildFullScreenName(Brand.RINVOQ, "registration (legal guardian) > form step #6", "registration", "", "");
        } else {
            return TrackingFacade.buildFullScreenName(Brand.RINVOQ, "registration (patient) > form step #5", "registration", "", "");
        }
    }

    /**
     * Returns the phone number associated with the patient.
     */
    public String getContactNumber() {
        // Sources are tried in order: address (skipped when empty or the text "null" in any case),
        // then dispense note, lot number and formatted phone, else "". Example: an address of
        // "NULL", an empty dispense note and a saved lot number return the lot number.
        if (patientData.getAddress() != null && !patientData.getAddress().isEmpty() && !patientData.getAddress().equalsIgnoreCase("null")) {
            return patientData.getAddress();
        } else if (patientData.getDispenseNote() != null && !patientData.getDispenseNote().isEmpty()) {
            return patientData.getDispenseNote();
        } else if (patientData.getLotNumber() != null && !patientData.getLotNumber().isEmpty()) {
            return patientData.getLotNumber();
        } else if (patientData.getFormattedPhone() != null && !patientData.getFormattedPhone().isEmpty()) {
            return patientData.getFormattedPhone();
        } else {
            return "";
        }
    }

    /**
     * Returns true if the patient has a valid consent expiration date set.
     */
    public boolean hasConsentDate() {
        // Any positive timestamp counts as consent; 0 means none was given.
        return patientData.getExpirationTime() > 0;
    }
}
