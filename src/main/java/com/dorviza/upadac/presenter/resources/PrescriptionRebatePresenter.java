/*
 * Runs the prescription rebate insurance form held in an InsuranceCardBinding2. It wires three
 * UpadacAnimatedEditText fields and the next button to itself, reports validity to an
 * EligibilityListener, and keeps the entered values in PharmacyInsuranceStore. The constructor
 * does the setup and fills the fields from any stored info. When onCheckedChanged receives true,
 * it clears and disables the fields and reports the form as valid. Otherwise only the group and
 * bin fields decide validity, and onClick saves the three fields back to the store.
 */
package com.dorviza.upadac.presenter.resources;

import app.accessibility3.PharmacyFieldAccessibility;
import app.store.PharmacyInsuranceStore;

import android.view.View;
import android.widget.CompoundButton;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ContactData;
import com.dorviza.patientapp.databinding.InsuranceCardBinding2;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.utils.AnalyticsTracker;

public class PrescriptionRebatePresenter extends PatientFormPresenter
        implements UpadacAnimatedEditText.ValidationListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private final InsuranceCardBinding2 binding;
    private final EligibilityListener listener;

    public PrescriptionRebatePresenter(InsuranceCardBinding2 binding, EligibilityListener listener) {
        // The context comes from the root view of the binding, so binding must not be null.
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        // Runs after both fields are assigned, because setup reads binding and registers this
        // object as a listener.
        setupViews();
    }

    /**
     * Gives the page path used as the first argument of the form-step analytics event.
     */
    private String getEligibilityLabel() {
        return AnalyticsTracker.buildPagePath("check eligibility",
                "resources",
                "prescription rebate",
                "no account");
    }

    private void setupViews() {
        // Set default styling first
        PharmacyFieldAccessibility.Companion.applyDefaultStyle(binding);

        // Each field registers under its own view id, so onResult can tell which field reported.
        binding.pcnEdit.setListener(binding.pcnEdit.getId(), this);
        binding.groupEdit.setListener(binding.groupEdit.getId(), this);
        binding.binEdit.setListener(binding.binEdit.getId(), this);

        AccessibilityHelper.setDescription(binding.claimCardImage,
                getContext().getString(R.string.accessibility_pharmacy_image));
        binding.nextButton.setOnClickListener(this);

        // Stored values map as firstName to bin, lastName to group and phoneNumber to pcn. onClick
        // writes back with the same mapping, so a round trip keeps each value in its own field.
        if(PharmacyInsuranceStore.getRebateInsuranceInfo() != null) {
            binding.binEdit.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getFirstName());
            binding.groupEdit.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getLastName());
            binding.pcnEdit.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getPhoneNumber());
        }

        // Accepts one or more ASCII letters or digits. Only the group and pcn fields get this
        // filter.
        String ALPHA_NUMERIC_INPUT_FILTER = "^[a-zA-Z0-9]+$";
        binding.groupEdit.setInputFilter(ALPHA_NUMERIC_INPUT_FILTER);
        binding.pcnEdit.setInputFilter(ALPHA_NUMERIC_INPUT_FILTER);
    }

    private boolean validateForm() {
        // A checked no-insurance box counts as valid at once: no field is validated and the
        // listener is not notified from here.
        if (binding.haveInsuranceCheckBox.isChecked()) {
            return true;
        }

        // Validate fields when needed
        binding.groupEdit.validate();
        // pcn is not validated here and is not checked in areFieldsValid, so it never blocks the
        // form.
        binding.binEdit.validate();

        // With accessibility enabled, apply error styling
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            PharmacyFieldAccessibility.Companion.applyErrorStyle(binding);
        }

        return validateAndNotify();
    }

    private boolean isValidSubmission() {
        return validateForm();
    }

    private boolean validateAndNotify() {
        // Example: bin is validated and group is not, so onInvalidInput fires and the result is
        // false.
        if (areFieldsValid()) {
            listener.onValidInput();
            return true;
        } else {
            listener.onInvalidInput();
            return false;
        }
    }

    private boolean areFieldsValid() {
        return (binding.binEdit.isValidated() &&
                binding.groupEdit.isValidated());
    }

    /**
     * Empties each field, then removes focus from it.
     */
    private void clearFields() {
        binding.binEdit.setText("");
        binding.pcnEdit.setText("");
        binding.groupEdit.setText("");
        binding.binEdit.clearFocus();
        binding.pcnEdit.clearFocus();
        binding.groupEdit.clearFocus();
    }

    @Override
    public void onValidationChanged(boolean isValid) {
        validateAndNotify();
    }

    @Override
    public void onResult(int resId, boolean mIsValidatedOnce) {
        // Once a field has been validated one time, later results re-check the whole form, which
        // also notifies the listener.
        if (mIsValidatedOnce) {
            validateForm();
        }

        // Any id that is neither pcn nor group falls through to the bin field.
        UpadacAnimatedEditText field = resId == binding.pcnEdit.getId() ? binding.pcnEdit
                : resId == binding.groupEdit.getId() ? binding.groupEdit : binding.binEdit;
        clearAnimatedField(field);
    }

    @Override
    public void onRequired(int resId) {
        // Not used
    }

    @Override
    public void onCheckedChanged(CompoundButton switchWidget, boolean isChecked) {
        if (isChecked) {
            AnalyticsTracker.trackLink("check eligibility",
                    "resources",
                    "prescription rebate",
                    "no account",
                    "i do  not have insurance");
            // Fields are cleared and errors reset before the listener hears valid input, and only
            // then are the fields disabled.
            clearFields();
            binding.groupEdit.resetError();
            binding.binEdit.resetError();
            listener.onValidInput();
            setFieldsEnabled(false);
        } else {
            setFieldsEnabled(true);
        }

        // will check toggle state to set the Y/N value
        AnalyticsTracker.trackFormStep(getEligibilityLabel(),
                "check eligibility",
                "upa: submit claim",
                "interaction",
                "i do not have insurance",
                isChecked ? "yes" : "no",
                "");
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackLink("check eligibility",
                "resources",
                "prescription rebate",
                "no account",
                "next");
        // Validation runs first. If the box is unchecked, validateForm has already called
        // onValidInput once, so the listener hears it twice on success.
        if (isValidSubmission()) {
            listener.onValidInput();
            listener.onNextClicked();
            // Reuses the stored object if there is one, otherwise starts a new ContactData, then
            // overwrites all three values.
            ContactData data = PharmacyInsuranceStore.getRebateInsuranceInfo() == null ? new ContactData():PharmacyInsuranceStore.getRebateInsuranceInfo();
            data.setFirstName(binding.binEdit.getText());
            data.setPhoneNumber(binding.pcnEdit.getText());
            data.setLastName(binding.groupEdit.getText());
            PharmacyInsuranceStore.setRebateInsuranceInfo(data);
        } else {
            listener.onInvalidInput();
        }
    }

    @Override
    public void onFocusLost(boolean hasFocus, int resId) {
        // Runs on any focus change, whether focus is gained or lost, and hasFocus is ignored.
        validateAndNotify();
    }

    /**
     * Turns the inner EditTexts on or off and switches their background and accessibility style to
     * match.
     */
    public void setFieldsEnabled(boolean enabled) {
        binding.binEdit.getEditText().setEnabled(enabled);
        binding.groupEdit.getEditText().setEnabled(enabled);
        binding.pcnEdit.getEditText().setEnabled(enabled);

        if (enabled) {
            PharmacyFieldAccessibility.Companion.applyDefaultStyle(binding);
            binding.binEdit.getRelativeLayout().setBackgroundResource(R.drawable.field_boarder_style);
            binding.groupEdit.getRelativeLayout().setBackgroundResource(R.drawable.field_boarder_style);
            binding.pcnEdit.getRelativeLayout().setBackgroundResource(R.drawable.field_boarder_style);
        } else {
            PharmacyFieldAccessibility.Companion.applyDisabledStyle(binding);
            binding.binEdit.getRelativeLayout().setBackgroundResource(R.drawable.bkgd_disabled_field);
            binding.groupEdit.getRelativeLayout().setBackgroundResource(R.drawable.bkgd_disabled_field);
            binding.pcnEdit.getRelativeLayout().setBackgroundResource(R.drawable.bkgd_disabled_field);
        }
    }

    /**
     * Implemented by the host screen. onValidInput can arrive several times in one interaction, so
     * handlers should tolerate repeats.
     */
    public interface EligibilityListener {
        /**
         * Called when the fields are valid or the user has no insurance.
         */
        void onValidInput();

        /**
         * Called when field validation fails.
         */
        void onInvalidInput();

        /**
         * Called when the user click on next button and field validation has passed.
         */
        void onNextClicked();
    }
}
