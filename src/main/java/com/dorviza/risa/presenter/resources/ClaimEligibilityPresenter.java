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

/**
 * Name and phone step of the rebate eligibility form. The listener hears onEligible or
 * onIneligible on every validation or focus change, not only on Next. Checking "no insurance"
 * counts as eligible and disables the fields.
 */
public class ClaimEligibilityPresenter extends PatientFormPresenter implements ValidatedEditText.ValidationListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private final InsuranceCardBinding binding;
    private final EligibilityListener listener;
    private boolean clickedNext;

    public ClaimEligibilityPresenter(InsuranceCardBinding view, EligibilityListener listener) {
        super(view.getRoot().getContext());
        binding = view;
        this.listener = listener;
        setupFields();
    }

    private String getAnalyticsCategory() {
        return AnalyticsTracker.buildPagePath(
                "check eligibility",
                "resources",
                "prescription rebate",
                "no account"
        );
    }

    /**
     * Only first and last name decide validity. The phone number is filtered and saved but never
     * validated. Fields are prefilled from any stored rebate info.
     */
    private void setupFields() {
        binding.phoneNumberInput.setValidationListener(binding.phoneNumberInput.getId(), this);
        binding.lastNameInput.setValidationListener(binding.lastNameInput.getId(), this);
        binding.firstNameInput.setValidationListener(binding.firstNameInput.getId(), this);
        AccessibilityHelper.setDescription(binding.firstNameInput, getContext().getString(R.string.accessibility_first_name) + getContext().getString(R.string.accessibility_required));
        AccessibilityHelper.setDescription(binding.lastNameInput, getContext().getString(R.string.accessibility_last_name) + getContext().getString(R.string.accessibility_required));
        AccessibilityHelper.setDescription(binding.phoneNumberInput, getContext().getString(R.string.accessibility_phone_number) + getContext().getString(R.string.accessibility_required));
        binding.nextButton.setOnClickListener(this);
        if (PharmacyInsuranceStore.getRebateInsuranceInfo() != null) {
            binding.firstNameInput.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getFirstName());
            binding.lastNameInput.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getLastName());
            binding.phoneNumberInput.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getPhoneNumber());
        }

        // Set alphanumeric filter
        binding.lastNameInput.setInputFilter("^[a-zA-Z0-9]+$");
        binding.phoneNumberInput.setInputFilter("^[a-zA-Z0-9]+$");
    }


    private boolean wasNextClicked() {
        return clickedNext;
    }

    /**
     * A checked box skips validation and returns true without calling the listener. Otherwise the
     * announcement runs after validate() so it reads the fresh state.
     */
    private boolean validateInputs() {

        if (binding.noInsuranceCheckBox.isChecked()) {
            return true;
        }
        binding.lastNameInput.validate();
        binding.firstNameInput.validate();
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            BinGroupFormAnnouncer.INSTANCE.announce(binding);
        }
        return notifyValidationResult();
    }

    private boolean validateAndSubmit() {
        return validateInputs();
    }

    private boolean notifyValidationResult() {
        if (areFieldsValid()) {
            listener.onEligible();
            return true;
        }
        listener.onIneligible();
        return false;
    }

    private boolean areFieldsValid() {
        return binding.firstNameInput.isValidated() && binding.lastNameInput.isValidated();
    }

    private void clearFields() {
        binding.firstNameInput.setText("");
        binding.phoneNumberInput.setText("");
        binding.lastNameInput.setText("");
        binding.firstNameInput.clearFocus();
        binding.phoneNumberInput.clearFocus();
        binding.lastNameInput.clearFocus();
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
            // The fields are cleared first, then marked valid, so the empty required fields still
            // count as valid while the box is checked.
            binding.lastNameInput.markValid();
            binding.firstNameInput.markValid();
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
            setFieldsEnabled(true);
        }
        // Tracked for both checking and unchecking, with a yes or no value.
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
        // onEligible is called explicitly because a checked box returns true without notifying. On
        // the validated path the listener gets onEligible twice. onNextStep runs before the store
        // is updated, so a listener reading it there sees the previous values.
        if (validateAndSubmit()) {
            listener.onEligible();
            listener.onNextStep();
            // If stored info exists, that same object is updated in place and set again.
            ContactData data = PharmacyInsuranceStore.getRebateInsuranceInfo() == null ? new ContactData() : PharmacyInsuranceStore.getRebateInsuranceInfo();
            data.setFirstName(binding.firstNameInput.getText());
            data.setPhoneNumber(binding.phoneNumberInput.getText());
            data.setLastName(binding.lastNameInput.getText());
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
        // Revalidates only after the first validation. clearValidatedField is then called on the
        // first name field in every case.
        if (isValidatedOnce) {
            validateInputs();
        }
        clearValidatedField(binding.firstNameInput);
    }

    /**
     * Besides enabling or disabling input, switches the accessibility text between required and
     * optional, and swaps the border and hint style to match.
     */
    public void setFieldsEnabled(boolean enabled) {
        binding.firstNameInput.getEditText().setEnabled(enabled);
        binding.lastNameInput.getEditText().setEnabled(enabled);
        binding.phoneNumberInput.getEditText().setEnabled(enabled);

        if (enabled) {
            AccessibilityHelper.setDescription(binding.firstNameInput, getContext().getString(R.string.accessibility_first_name) + getContext().getString(R.string.accessibility_required));
            AccessibilityHelper.setDescription(binding.lastNameInput, getContext().getString(R.string.accessibility_last_name) + getContext().getString(R.string.accessibility_required));
            AccessibilityHelper.setDescription(binding.phoneNumberInput, getContext().getString(R.string.accessibility_phone_number) + getContext().getString(R.string.accessibility_required));
            binding.firstNameInput.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border);
            binding.lastNameInput.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border);
            binding.phoneNumberInput.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border);
            binding.firstNameInput.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style);
            binding.lastNameInput.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style);
            binding.phoneNumberInput.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style);
        } else {
            AccessibilityHelper.setDescription(binding.firstNameInput, getContext().getString(R.string.accessibility_first_name) + getContext().getString(R.string.accessibility_optional));
            AccessibilityHelper.setDescription(binding.lastNameInput, getContext().getString(R.string.accessibility_last_name) + getContext().getString(R.string.accessibility_optional));
            AccessibilityHelper.setDescription(binding.phoneNumberInput, getContext().getString(R.string.accessibility_phone_number) + getContext().getString(R.string.accessibility_optional));
            binding.firstNameInput.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border_grey);
            binding.lastNameInput.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border_grey);
            binding.phoneNumberInput.getRelativeLayout().setBackgroundResource(R.drawable.edittext_border_grey);
            binding.firstNameInput.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style_dark);
            binding.lastNameInput.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style_dark);
            binding.phoneNumberInput.getTextInputLayout().setHintTextAppearance(R.style.hint_text_style_dark);
        }
    }

    public interface EligibilityListener {
        void onEligible();

        void onIneligible();

        void onNextStep();
    }
}
