/*
 * Drives an insurance form with BIN, group and PCN fields and a checkbox for having no insurance.
 * It reports eligibility to an EligibilityListener and sends analytics events. Validation and
 * focus callbacks re-report validity on each event, and only BIN and group count. Checking the box
 * clears and disables the fields and reports eligible at once. Next runs validation and, when it
 * passes, reports eligible, asks for the next step and saves the field text into the stored rebate
 * info.
 */
package com.dorviza.risa.presenter.resources;

import android.view.View;
import android.widget.CompoundButton;

import app.accessibility2.BinGroupFormAnnouncer;
import app.store.PharmacyInsuranceStore;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ContactData;
import com.dorviza.patientapp.databinding.InsuranceCardBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.utils.AnalyticsTracker;

public class ClaimEligibilityPresenter extends PatientFormPresenter implements ValidatedEditText.ValidationListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private final InsuranceCardBinding binding;
    private final EligibilityListener listener;
    /**
     * Set on the first Next click and never reset.
     */
    private boolean clickedNext;

    /**
     * setupFields runs during construction, so callbacks can arrive as soon as the presenter
     * exists; super gets the context of the binding's root view.
     */
    public ClaimEligibilityPresenter(InsuranceCardBinding view, EligibilityListener listener) {
        super(view.getRoot().getContext());
        binding = view;
        this.listener = listener;
        setupFields();
    }

    /**
     * Uses the same four path segments as the page interaction events sent below.
     */
    private String getAnalyticsCategory() {
        return AnalyticsTracker.buildPagePath(
                "check eligibility",
                "resources",
                "prescription rebate",
                "no account"
        );
    }

    /**
     * Only BIN and group decide validity. The PCN is filtered and saved but never
     * validated. Fields are prefilled from any stored rebate info.
     */
    private void setupFields() {
        binding.pcnEditText.setValidationListener(binding.pcnEditText.getId(), this);
        binding.groupEditText.setValidationListener(binding.groupEditText.getId(), this);
        binding.binEditText.setValidationListener(binding.binEditText.getId(), this);
        AccessibilityHelper.setDescription(binding.binEditText, getContext().getString(R.string.accessibility_first_name) + getContext().getString(R.string.accessibility_required));
        AccessibilityHelper.setDescription(binding.groupEditText, getContext().getString(R.string.accessibility_last_name) + getContext().getString(R.string.accessibility_required));
        AccessibilityHelper.setDescription(binding.pcnEditText, getContext().getString(R.string.accessibility_phone_number) + getContext().getString(R.string.accessibility_required));
        binding.nextButton.setOnClickListener(this);
        // The stored first name, last name and phone number prefill BIN, group and PCN; onClick
        // writes them back with the same mapping.
        if (PharmacyInsuranceStore.getRebateInsuranceInfo() != null) {
            binding.binEditText.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getFirstName());
            binding.groupEditText.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getLastName());
            binding.pcnEditText.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getPhoneNumber());
        }

        // Set alphanumeric filter
        binding.groupEditText.setInputFilter("^[a-zA-Z0-9]+$");
        binding.pcnEditText.setInputFilter("^[a-zA-Z0-9]+$");
    }


    private boolean wasNextClicked() {
        return clickedNext;
    }

    /**
     * A checked box returns true at once, without validating or notifying the listener. Otherwise
     * group and BIN are validated (PCN is not), the form is announced when accessibility is on,
     * and the listener is told the result.
     */
    private boolean validateInputs() {

        if (binding.insuranceCheckBox.isChecked()) {
            return true;
        }
        binding.groupEditText.validate();
        binding.binEditText.validate();
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            BinGroupFormAnnouncer.Companion.announceBinGroup(binding);
        }
        return notifyValidationResult();
    }

    private boolean validateAndSubmit() {
        return validateInputs();
    }

    /**
     * Notifies the listener on every call, so it may get onEligible or onIneligible several times
     * for one edit; the checkbox is not consulted.
     */
    private boolean notifyValidationResult() {
        if (areFieldsValid()) {
            listener.onEligible();
            return true;
        }
        listener.onIneligible();
        return false;
    }

    private boolean areFieldsValid() {
        return binding.binEditText.isValidated() && binding.groupEditText.isValidated();
    }

    /**
     * Empties all three fields and drops their focus; used when the no-insurance box is checked.
     */
    private void clearFields() {
        binding.binEditText.setText("");
        binding.pcnEditText.setText("");
        binding.groupEditText.setText("");
        binding.binEditText.clearFocus();
        binding.pcnEditText.clearFocus();
        binding.groupEditText.clearFocus();
    }

    @Override
    public void onValidationChanged(boolean validated) {
        notifyValidationResult();
    }

    @Override
    public void onValidationFailed(int textViewId) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            clearFields();
            binding.groupEditText.markValid();
            binding.binEditText.markValid();
            listener.onEligible();
            setFieldsEnabled(false);
            AnalyticsTracker.trackPageInteraction(
                    "check eligibility",
                    "resources",
                    "prescription rebate",
                    "no account",
                    "i do not have insurance"
            );
        } else {
            // Unchecking only re-enables the fields. The listener is not told, so it keeps the
            // eligible result until the next validation or focus event.
            setFieldsEnabled(true);
        }
        // Sent on both check and uncheck, with "yes" or "no".
        AnalyticsTracker.trackFormStep(
                getAnalyticsCategory(),
                "check eligibility",
                "submit claim",
                "interaction",
                "i do not have insurance",
                isChecked ? "yes" : "no",
                ""
        );
    }

    @Override
    public void onClick(View view) {
        clickedNext = true;
        AnalyticsTracker.trackPageInteraction(
                "check eligibility",
                "resources",
                "prescription rebate",
                "no account",
                "next"
        );
        // When validation ran, notifyValidationResult has already called onEligible, so a passing
        // click reports eligible twice. Example: with the box checked, validation returns true and
        // the cleared fields are saved as empty strings. The fields are read after onNextStep
        // returns, so that callback must not clear them first.
        if (validateAndSubmit()) {
            listener.onEligible();
            listener.onNextStep();
            // Updates the stored object when there is one, otherwise a new ContactData.
            ContactData data = PharmacyInsuranceStore.getRebateInsuranceInfo() == null ? new ContactData() : PharmacyInsuranceStore.getRebateInsuranceInfo();
            data.setFirstName(binding.binEditText.getText());
            data.setPhoneNumber(binding.pcnEditText.getText());
            data.setLastName(binding.groupEditText.getText());
            PharmacyInsuranceStore.setRebateInsuranceInfo(data);
        } else {
            listener.onIneligible();
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int textViewId) {
        notifyValidationResult();
    }

    @Override
    public void onEditorAction2(int actionId, boolean isValidatedOnce) {
        if (isValidatedOnce) {
            validateInputs();
        }
        clearValidatedField(binding.binEditText);
    }

    /**
     * Enabled fields get a required-suffix description, the normal border and hint style; disabled
     * ones get an optional suffix, a grey border and the dark hint style. Both branches touch all
     * three fields, so a new field must be added to each.
     */
    public void setFieldsEnabled(boolean enabled) {
        binding.binEditText.getEditText().setEnabled(enabled);
        binding.groupEditText.getEditText().setEnabled(enabled);
        binding.pcnEditText.getEditText().setEnabled(enabled);

        if (enabled) {
            AccessibilityHelper.setDescription(binding.binEditText, getContext().getString(R.string.accessibility_first_name) + getContext().getString(R.string.accessibility_required));
            AccessibilityHelper.setDescription(binding.groupEditText, getContext().getString(R.string.accessibility_last_name) + getContext().getString(R.string.accessibility_required));
            AccessibilityHelper.setDescription(binding.pcnEditText, getContext().getString(R.string.accessibility_phone_number) + getContext().getString(R.string.accessibility_required));
            binding.binEditText.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border);
            binding.groupEditText.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border);
            binding.pcnEditText.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border);
            binding.binEditText.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style);
            binding.groupEditText.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style);
            binding.pcnEditText.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style);
        } else {
            AccessibilityHelper.setDescription(binding.binEditText, getContext().getString(R.string.accessibility_first_name) + getContext().getString(R.string.accessibility_optional));
            AccessibilityHelper.setDescription(binding.groupEditText, getContext().getString(R.string.accessibility_last_name) + getContext().getString(R.string.accessibility_optional));
            AccessibilityHelper.setDescription(binding.pcnEditText, getContext().getString(R.string.accessibility_phone_number) + getContext().getString(R.string.accessibility_optional));
            binding.binEditText.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border_grey);
            binding.groupEditText.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border_grey);
            binding.pcnEditText.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border_grey);
            binding.binEditText.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style_dark);
            binding.groupEditText.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style_dark);
            binding.pcnEditText.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style_dark);
        }
    }

    /**
     * onEligible and onIneligible can arrive many times; onNextStep comes only after a passing
     * Next click.
     */
    public interface EligibilityListener {
        void onEligible();

        void onIneligible();

        void onNextStep();
    }
}
