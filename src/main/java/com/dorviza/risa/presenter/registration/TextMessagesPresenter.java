/*
 * Runs the text-message preference step: a Yes/No radio group, a mobile number field and a consent
 * checkbox. Choices are written into the given PrescriptionDetails and outcomes reported to a
 * TextMessagesListener. The choice is stored as "Yes" or "No" in directions and consent as a
 * millisecond timestamp in expirationTime, where 0 means none. The number goes into lotNumber, and
 * also into address when consent exists. onNextClicked saves and re-validates, then advances or
 * reports invalid with accessibility announcements. After that first press, radio and consent
 * changes re-check readiness. Tracking labels switch between the patient and legal guardian steps
 * depending on the ViewState session.
 */
package com.dorviza.risa.presenter.registration;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RegistrationConsentBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public class TextMessagesPresenter extends PatientFormPresenter
        implements ValidatedEditText.ValidationListener, RadioGroup.OnCheckedChangeListener {

    private final RegistrationConsentBinding binding;
    private final TextMessagesListener listener;
    /**
     * May be null. Every write to it is guarded, and reads fall back to defaults.
     */
    private final PrescriptionDetails patientData;
    /**
     * Used only to ignore validation changes while the fragment is not visible.
     */
    private final Fragment fragment;
    private boolean hasSelection;
    private boolean hasConsent;
    private boolean nextClicked;

    public TextMessagesPresenter(RegistrationConsentBinding binding, PrescriptionDetails patient, TextMessagesListener listener, Fragment fragment) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        this.patientData = patient;
        this.fragment = fragment;
        setUpViews();
    }

    private void resetPhoneField() {
        binding.etMobileNumber.hideKeyboard();
    }

    private void setUpViews() {
        binding.etMobileNumber.setValidationListener(binding.etMobileNumber.getId(), this);
        // The default description joins the optional and button strings with no separator.
        // enableNextIfValid restores it after onNextClicked adds error text.
        AccessibilityHelper.setDescription(binding.etMobileNumber, getContext().getString(R.string.optional)
                + getContext().getString(R.string.accessibility_button));
        binding.etMobileNumber.setOnClickListener(this::onPhoneFieldClicked);
        binding.rgSmsOpt.setOnCheckedChangeListener(this);
        // Restores an earlier choice without regard to case. Because the radio group listener is
        // already set, setChecked also runs onCheckedChanged, which rewrites directions and calls
        // onValid. Any other value hides the consent section and leaves hasSelection false.
        if (patientData != null) {
            if ("Yes".equalsIgnoreCase(patientData.getDirections())) {
                binding.radioYes.setChecked(true);
                binding.rlConsentTrue.setVisibility(View.VISIBLE);
                hasSelection = true;
            } else if ("No".equalsIgnoreCase(patientData.getDirections())) {
                binding.radioNo.setChecked(true);
                binding.rlConsentTrue.setVisibility(View.GONE);
                hasSelection = true;
            } else {
                binding.rlConsentTrue.setVisibility(View.GONE);
            }
        }
        AccessibilityHelper.markAsCheckBox(binding.chkSmsOptTreatmntConsent);
        AccessibilityHelper.setDescription(binding.chkSmsOptTreatmntConsent,
                binding.getRoot().getContext().getResources().getString(R.string.checked_text_messages));
        // Set after the radio group is restored. The checkbox's checked state is not restored from
        // expirationTime here.
        binding.chkSmsOptTreatmntConsent.setOnCheckedChangeListener(this::onConsentChanged);
    }

    private void onPhoneFieldClicked(View view) {
        if (view instanceof TextInputEditText) {
            TextInputEditText input = (TextInputEditText) view;
            if (input.getHint() != null && Objects.equals(input.getHint(), binding.etMobileNumber.getTextInputLayout().getHint())) {
                trackEvent("mobile phone number", "mobile phone number");
            }
        }
    }

    private void onConsentChanged(CompoundButton button, boolean checked) {
        if(patientData != null) {
            // Checking stores the current time and unchecking stores 0. For example, unchecking
            // gives expirationTime 0, so hasConsent becomes false. Both branches use the checked
            // drawable, and only consent hides the consent error. With null patientData,
            // hasConsent keeps its old value.
            patientData.setExpirationTime(checked ? System.currentTimeMillis() : 0);
            if (0L == patientData.getExpirationTime()) {
                binding.chkSmsOptTreatmntConsent.setButtonDrawable(R.drawable.checkbox_checked);
                hasConsent = false;
            } else {
                binding.textViewSmsOptError.setVisibility(View.GONE);
                binding.chkSmsOptTreatmntConsent.setButtonDrawable(R.drawable.checkbox_checked);
                hasConsent = true;
            }
        }
        trackEvent("text messages preferences", "complete treatment support checkbox");

        if (nextClicked) {
            enableNextIfValid();
        }
    }

    private void trackEvent(String label, String text) {

        // A linked session selects the step 6 legal guardian labels; otherwise the step 5 patient
        // labels are used.
        boolean isCaregiver =
                ViewState.getInstance() != null &&
                ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked();

        TrackingFacade.trackFormSubmit(Brand.SKYRIZI,
                screenName(),
                isCaregiver ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5",
                "skyrizi - " + (isCaregiver ? "registration (legal guardian)" : "registration (patient)"),
                isCaregiver ? "step 6" : "step 5",
                "form-interaction",
                "registration",
                label,
                text,
                "",
                "",
                "",
                "",
                "registration",
                "sign up");
    }

    // Check if button should be enabled or not
    private void enableNextIfValid() {
        // Needs a choice, a validated number and consent. It only ever calls onValid. It also
        // resets the field description, removing any error text that onNextClicked added.
        if(hasSelection && binding.etMobileNumber.isValidated() && hasConsent){
            AccessibilityHelper.setDescription(binding.etMobileNumber, getContext().getString(R.string.optional)
                    + getContext().getString(R.string.accessibility_button));
            listener.onValid();
        }
    }

    private void savePhoneNumber(){
        // Runs first so that hasSelection reflects the stored directions before the Yes check.
        updatePhoneValidation();

        // Only for Yes: the number always goes into lotNumber, and into address only when
        // expirationTime is above 0. The field is then validated and the consent state refreshed.
        if (hasSelection && binding.radioYes.isChecked()){
            if (patientData != null) {
                patientData.setLotNumber(binding.etMobileNumber.getText());
                if(patientData.getExpirationTime()>0) {
                    patientData.setAddress(binding.etMobileNumber.getText());
                }
            }
            binding.etMobileNumber.validate();
            updateConsentCheckbox();
        }
    }

    private void updatePhoneValidation() {
        // Null directions means no choice was made, so the question is announced with its error
        // and both buttons are drawn unchecked. With null patientData the else branch runs, which
        // sets hasSelection to true.
        if (patientData != null && patientData.getDirections() == null){
            binding.textSmsOptError.setVisibility(View.VISIBLE);

            AccessibilityHelper.setDescription(binding.tvPref, getContext().getString(R.string.text_messages_question)
                    + getContext().getString(R.string.radio_button));
            binding.tvPref.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

            binding.radioYes.setButtonDrawable(R.drawable.checkbox_radio_unchecked);
            binding.radioNo.setButtonDrawable(R.drawable.checkbox_radio_unchecked);
            hasSelection = false;
        } else {
            binding.textSmsOptError.setVisibility(View.GONE);
            AccessibilityHelper.setDescription(binding.tvPref, getContext().getString(R.string.text_messages_question));

            hasSelection = true;
        }
    }

    private void updateConsentCheckbox() {
        // Zero shows the consent error with the yellow drawable. A positive value clears it. A
        // negative value or null patientData changes nothing.
        if (patientData != null && 0L == patientData.getExpirationTime()){
            binding.textViewSmsOptError.setVisibility(View.VISIBLE);
            binding.chkSmsOptTreatmntConsent.setButtonDrawable(R.drawable.eprx_selector_form_checkbox_yellow);
            hasConsent = false;
        } else if (patientData != null && patientData.getExpirationTime() > 0){
            binding.textViewSmsOptError.setVisibility(View.GONE);
            binding.chkSmsOptTreatmntConsent.setButtonDrawable(R.drawable.checkbox_checked);
            hasConsent = true;
        }
    }

    private String screenName() {
        boolean isCaregiver = ViewState.getInstance() != null
                && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        return TrackingFacade.buildFullScreenName(Brand.SKYRIZI,
                isCaregiver ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5",
                "registration",
                "",
                "");
    }

    /**
     * Returns the first usable value in this order: address (skipping empty values and the literal
     * "null"), dispenseNote, lotNumber, formattedPhone, otherwise "". For example, if address is
     * "null", dispenseNote is empty and lotNumber is "5551234", the result is "5551234".
     */
    public String getPreferredPhone() {
        if (patientData != null) {
            if (patientData.getAddress() != null && !patientData.getAddress().isEmpty()
                    && !patientData.getAddress().equalsIgnoreCase("null")) {
                return patientData.getAddress();
            }
            if (patientData.getDispenseNote() != null && !patientData.getDispenseNote().isEmpty()) {
                return patientData.getDispenseNote();
            }
            if (patientData.getLotNumber() != null && !patientData.getLotNumber().isEmpty()) {
                return patientData.getLotNumber();
            }
            if (patientData.getFormattedPhone() != null && !patientData.getFormattedPhone().isEmpty()) {
                return patientData.getFormattedPhone();
            }
        }
        return "";
    }

    public boolean isConsentGiven() {
        return patientData != null && patientData.getExpirationTime() > 0;
    }

    public void onNextClicked(View v) {
        nextClicked = true;
        resetPhoneField();
        trackEvent("next", "next");
        // Refreshes hasSelection, stores the number and updates hasConsent before they are read
        // below.
        savePhoneNumber();

        if (hasSelection) {
            // Called before the branches, so an invalid outcome produces onValid followed by
            // onInvalid.
            listener.onValid();
            // No clears the consent timestamp and advances. Yes advances only with a validated
            // number and consent. Otherwise either the field error is added to the field's
            // description, or the consent error is announced on the scroll view.
            if (binding.radioNo.isChecked()) {
                if (patientData != null) {
                    patientData.setExpirationTime(0);
                }
                listener.onValid();
                listener.onNextStep();
            } else if (binding.etMobileNumber.isValidated() && hasConsent) {
                listener.onValid();
                listener.onNextStep();
            } else {
                if (!binding.etMobileNumber.isValidated()) {
                    binding.etMobileNumber.clearFocus();

                    AccessibilityHelper.setDescription(binding.etMobileNumber,
                            getContext().getString(R.string.optional)
                            + binding.etMobileNumber.getErrorMessageText()
                            + getContext().getString(R.string.accessibility_button));
                    binding.etMobileNumber.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                } else if (!hasConsent) {
                    AccessibilityHelper.setDescription(binding.etMobileNumber,
                            getContext().getString(R.string.optional)
                                    + getContext().getString(R.string.accessibility_button));

                    AccessibilityHelper.setDescription(binding.scrollView,
                            getContext().getString(R.string.incorrect_choice)
                                    + getContext().getString(R.string.text_messages_consent_error));

                    binding.scrollView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }

                listener.onInvalid();
            }
        } else {
            listener.onInvalid();
        }
    }

    // region ValidatedEditText.ValidationListener
    @Override
    public void onValidationChanged(boolean saveClicked) {
        // The saveClicked argument is ignored. This only reacts while fragment.isVisible() is true.
        if (fragment != null && fragment.isVisible()) {
            // Unlike enableNextIfValid, this reports onInvalid as well.
            if (hasSelection && binding.etMobileNumber.isValidated() && hasConsent) {
                listener.onValid();
            } else {
                listener.onInvalid();
            }
        }
    }

    @Override
    public void onEditorAction2(int actionId, boolean done) {
        if (done) {
            enableNextIfValid();
        }
    }

    @Override
    public void onValidationFailed(int viewId) {
        // keep empty -- need for validation listener
    }
    // endregion

    // region RadioGroup.OnCheckedChangeListener
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Resets the button error drawables and the question error left by updatePhoneValidation.
        clearValidatedField(binding.etMobileNumber);
        binding.radioNo.setError(null);
        binding.radioYes.setError(null);
        binding.radioNo.setButtonDrawable(R.drawable.radio_button_default);
        binding.radioYes.setButtonDrawable(R.drawable.radio_button_default);

        binding.textSmsOptError.setVisibility(View.GONE);
        AccessibilityHelper.setDescription(binding.tvPref, getContext().getString(R.string.text_messages_question));

        // When neither address nor directions is set yet, onValid is reported once here. The
        // branch below reports it again.
        if (patientData != null && patientData.getAddress() == null
                && patientData.getDirections() == null) {
            listener.onValid();
        }

        hasSelection = true;
        // No hides the consent section and Yes shows it. Neither branch changes expirationTime, so
        // an earlier consent persists across toggles.
        if (checkedId == binding.radioNo.getId()) {
            trackEvent("stay connected with text messages", "no");
            if (patientData != null) {
                patientData.setDirections("No");
            }
            binding.rlConsentTrue.setVisibility(View.GONE);
            listener.onValid();
        } else if (checkedId == binding.radioYes.getId()) {
            trackEvent("stay connected with text messages", "yes");
            binding.chkSmsOptTreatmntConsent.setButtonDrawable(R.drawable.checkbox_checked);
            if (patientData != null) {
                patientData.setDirections("Yes");
            }
            if (binding.textViewSmsOptError.getVisibility() == View.VISIBLE) {
                binding.textViewSmsOptError.setVisibility(View.GONE);
            }
            listener.onValid();
            binding.rlConsentTrue.setVisibility(View.VISIBLE);
        }

        // Before the first next press, choosing only updates state and reports onValid.
        if (nextClicked) {
            enableNextIfValid();
        }
    }
    // endregion

    @Override
    public void onFocusChanged(boolean focused, int viewId) {
        // Only losing focus re-checks readiness.
        if (!focused) {
            enableNextIfValid();
        }
    }

    // region TextMessagesListener
    public interface TextMessagesListener {
        void onNextStep();
        void onValid();
        void onInvalid();
    }
    // endregion
}
