/*
 * Validates the BIN, group and PCN inputs of an insurance form and reports validity to a
 * RebateConsentListener. The fields are prefilled from the rebate insurance info in
 * PharmacyInsuranceStore, and on a valid click of the next button they are written back there.
 * When chkHaveInsurance is checked, the fields are cleared, disabled and marked valid, and
 * validation is skipped.
 */
package com.dorviza.patientapp.presenter.prescriptionrebate;

import app.accessibility.BinGroupAccessibility;
import app.store.PharmacyInsuranceStore;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;

import android.view.View;
import android.widget.CompoundButton;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ContactData;
import com.dorviza.patientapp.databinding.InsuranceInfoBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.validator.ValidatedEditText;

/**
 * Insurance info validation.
 */
public class PrescriptionRebateHandlers extends PatientFormPresenter implements ValidatedEditText.ValidationListener,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener  {
    public interface RebateConsentListener {
        void onValid();

        void onInvalid();

        void onSubmit();
    }

    /**
     * Set on the first click of the next button.
     */
    private boolean submitAttempted;
    private final InsuranceInfoBinding binding;

    private final RebateConsentListener listener;

    public PrescriptionRebateHandlers(InsuranceInfoBinding b, RebateConsentListener l) {
        super(b.getRoot().getContext());
        this.binding = b;
        this.listener = l;

        setupFields();
    }

    private void setupFields() {
        // PCN gets a listener too, but allFieldsValid does not include it, so only BIN and group
        // decide validity.
        binding.etPcn.setValidationListener(binding.etPcn.getId(), this);
        binding.etGroup.setValidationListener(binding.etGroup.getId(), this);
        binding.etBin.setValidationListener(binding.etBin.getId(), this);
        AccessibilityHelper.setDescription( binding.etBin, getContext().getString(R.string.bin_text) + getContext().getString(R.string.valid_value));
        AccessibilityHelper.setDescription( binding.etGroup, getContext().getString(R.string.group_text) + getContext().getString(R.string.valid_value));
        AccessibilityHelper.setDescription( binding.etPcn, getContext().getString(R.string.pcn_text) + getContext().getString(R.string.valid_value));
        binding.btnNext.setOnClickListener(this);

        // BIN, group and PCN are kept in ContactData's first-name, last-name and phone-number
        // slots; onClick writes them back to the same slots.
        if(PharmacyInsuranceStore.getRebateInsuranceInfo()!=null){
            binding.etBin.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getFirstName());
            binding.etGroup.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getLastName());
            binding.etPcn.setText(PharmacyInsuranceStore.getRebateInsuranceInfo().getPhoneNumber());
        }

        // Group and PCN are given a letters-and-digits pattern; BIN gets no filter here.
        binding.etGroup.setInputFilter("^[a-zA-Z0-9]+$");
        binding.etPcn.setInputFilter("^[a-zA-Z0-9]+$");
    }

    private boolean isSubmitAttempted() {
        return submitAttempted;
    }

    @Override
    public void onValidationChanged(boolean arg1) {
        notifyValidationResult();
    }

    @Override
    public void onValidationFailed(int id) {

    }

    @Override
    public void onEditorAction2(int action, boolean isFinal) {
        if (isFinal) {
            validateForm();
        }
        clearValidatedField(binding.etBin);
    }

    /**
     * With the checkbox checked, the form counts as valid and the listener is not notified.
     * Otherwise group and BIN are validated, the result is announced for accessibility, and then
     * it is reported to the listener.
     */
    private boolean validateForm() {
        if (binding.chkHaveInsurance.isChecked()) {
            return true;
        }

        binding.etGroup.validate();
        binding.etBin.validate();
        BinGroupAccessibility.Companion.announceValidation(binding);
        return notifyValidationResult();
    }

    private boolean isFormValidForSubmit() {
        return validateForm();
    }

    /**
     * Reports to the listener on every call, so each focus or validation change re-sends onValid
     * or onInvalid.
     */
    private boolean notifyValidationResult() {
        if (allFieldsValid()) {
            listener.onValid();
            return true;
        } else {
            listener.onInvalid();
            return false;
        }
    }

    private boolean allFieldsValid() {
        return binding.etBin.isValidated()
                && binding.etGroup.isValidated();
    }

    /**
     * Clears the text and focus of all three fields before they are disabled.
     */
    private void clearFields() {
        binding.etBin.setText("");
        binding.etPcn.setText("");
        binding.etGroup.setText("");
        binding.etBin.clearFocus();
        binding.etPcn.clearFocus();
        binding.etGroup.clearFocus();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking marks BIN and group valid by hand, so allFieldsValid holds while they are
        // empty; it then disables input and swaps the spoken descriptions. Unchecking re-enables
        // input and restores the descriptions but does not re-validate.
        if (isChecked) {
            clearFields();
            binding.etGroup.markValid();
            binding.etBin.markValid();
            listener.onValid();
            setInputsEnabled(false);
            AccessibilityHelper.setDescription(binding.etBin, getContext().getString(R.string.bin_text) + getContext().getString(R.string.disabled));
            AccessibilityHelper.setDescription(binding.etGroup, getContext().getString(R.string.group_text) + getContext().getString(R.string.disabled));
            AccessibilityHelper.setDescription(binding.etPcn, getContext().getString(R.string.pcn_text) + getContext().getString(R.string.disabled));
        } else {
            setInputsEnabled(true);
            AccessibilityHelper.setDescription( binding.etBin, getContext().getString(R.string.bin_text) + getContext().getString(R.string.valid_value));
            AccessibilityHelper.setDescription( binding.etGroup, getContext().getString(R.string.group_text) + getContext().getString(R.string.valid_value));
            AccessibilityHelper.setDescription( binding.etPcn, getContext().getString(R.string.pcn_text) + getContext().getString(R.string.valid_value));
        }
    }

    @Override
    public void onClick(View view) {
        submitAttempted = true;
        if (isFormValidForSubmit()) {
            listener.onValid();
            listener.onSubmit();

            ContactData data = PharmacyInsuranceStore.getRebateInsuranceInfo() == null ?
                    new ContactData() :
                    PharmacyInsuranceStore.getRebateInsuranceInfo();

            data.setFirstName(binding.etBin.getText());
            data.setPhoneNumber(binding.etPcn.getText());
            data.setLastName(binding.etGroup.getText());
            PharmacyInsuranceStore.setRebateInsuranceInfo(data);
        } else
            listener.onInvalid();
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int id) {
        notifyValidationResult();
    }

    /**
     * Public so the host can also toggle input; enabled applies the normal background and hint
     * style to all three fields, and disabled applies the _disabled variants.
     */
    public void setInputsEnabled(boolean enabled) {
        binding.etBin.getEditText().setEnabled(enabled);
        binding.etGroup.getEditText().setEnabled(enabled);
        binding.etPcn.getEditText().setEnabled(enabled);

        if (enabled) {
            binding.etBin.getRelativeLayout().setBackgroundResource(R.drawable.text_edit_find_bg);
            binding.etGroup.getRelativeLayout().setBackgroundResource(R.drawable.text_edit_find_bg);
            binding.etPcn.getRelativeLayout().setBackgroundResource(R.drawable.text_edit_find_bg);
            binding.etBin.getTextInputLayout().setHintTextAppearance(R.style.TextInputLayoutDefaultTheme);
            binding.etGroup.getTextInputLayout().setHintTextAppearance(R.style.TextInputLayoutDefaultTheme);
            binding.etPcn.getTextInputLayout().setHintTextAppearance(R.style.TextInputLayoutDefaultTheme);
        } else {
            binding.etBin.getRelativeLayout().setBackgroundResource(R.drawable.text_edit_find_bg_disabled);
            binding.etGroup.getRelativeLayout().setBackgroundResource(R.drawable.text_edit_find_bg_disabled);
            binding.etPcn.getRelativeLayout().setBackgroundResource(R.drawable.text_edit_find_bg_disabled);
            binding.etBin.getTextInputLayout().setHintTextAppearance(R.style.TextInputLayoutDefaultTheme_Disabled);
            binding.etGroup.getTextInputLayout().setHintTextAppearance(R.style.TextInputLayoutDefaultTheme_Disabled);
            binding.etPcn.getTextInputLayout().setHintTextAppearance(R.style.TextInputLayoutDefaultTheme_Disabled);
        }
    }
}
