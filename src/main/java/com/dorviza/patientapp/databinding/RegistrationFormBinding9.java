/*
 * Binds the SMS consent registration step to a RegistrationStep5Presenter: it fills the consent
 * checkbox and mobileNumberEditText from the presenter and sends submit clicks back to it. Dirty
 * bits are 0x1 for the presenter being set or changed, 0x2 for the PrescriptionDetails in
 * observable slot 1, and 0x4 for a full invalidate. executeBindings copies and clears the bits
 * under the lock, then refreshes the checkbox and text on 0x1 or 0x4 and installs the click
 * listener only on 0x4. Clicks reach onClick2, which calls onSubmitClicked with the next button.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.presenter.registration.RegistrationStep5Presenter;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class RegistrationFormBinding9 extends SmsConsentBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 4 to 20 come from ids; slot 0 is the root ScrollView and slots 1 to 3 are the edit
        // text, checkbox and button found by their layout tags, 21 slots in all.
        viewIdMap.put(R.id.registration_presenter_scrollview, 4);
        viewIdMap.put(R.id.registration_title1_tv, 5);
        viewIdMap.put(R.id.pregnancy_status_outlined_layout, 6);
        viewIdMap.put(R.id.pregnancy_status_radio_Yes, 7);
        viewIdMap.put(R.id.pregnancy_status_radio_No, 8);
        viewIdMap.put(R.id.pregnancy_status_radio_group, 9);
        viewIdMap.put(R.id.registration_concrete_step_layout, 10);
        viewIdMap.put(R.id.registration_flow_tv, 11);
        viewIdMap.put(R.id.registration_flow_submitted_rb, 12);
        viewIdMap.put(R.id.registration_flow_completed_rb, 13);
        viewIdMap.put(R.id.registration_healthcare_lic_num_tv, 14);
        viewIdMap.put(R.id.registration_concrete_step_value_tv1, 15);
        viewIdMap.put(R.id.registration_concrete_step_value_tv2, 16);
        viewIdMap.put(R.id.registration_concrete_step_sms_opt_tv1, 17);
        viewIdMap.put(R.id.registration_concrete_step_sms_opt_tv2, 18);
        viewIdMap.put(R.id.registration_concrete_step_bottom_tv, 19);
        viewIdMap.put(R.id.sms_consent_title_tv, 20);
    }

    private long dirtyFlags = -1;


    public RegistrationFormBinding9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewIdMap));
    }

    private boolean onPresenterChanged(RegistrationStep5Presenter Handler, int fieldId) {
        // Only field id 0, a change to the whole presenter, marks it dirty; single-property
        // changes return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPatientDataChanged(PrescriptionDetails PatientData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRegistrationPresenter(@Nullable RegistrationStep5Presenter Handler) {
        // Moves the observer from any earlier presenter to this one, so its change events now
        // arrive as local field 0.
        updateRegistration(0, Handler);
        this.registrationPresenter = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property 23 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setUserData(@Nullable PrescriptionDetails PatientData) {
        this.userData = PatientData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the observable slots: 0 for the presenter, 1 for the
        // PrescriptionDetails.
        switch (localFieldId) {
            case 0:
                return onPresenterChanged((RegistrationStep5Presenter) object, fieldId);
            case 1:
                return onPatientDataChanged((PrescriptionDetails) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        RegistrationStep5Presenter registrationPresenter = this.registrationPresenter;


        // With no presenter set, a click is dropped.
        if (registrationPresenter != null) {
            registrationPresenter.onSubmitClicked(this.nextButton);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Defaults used when the presenter is null: no name and an unchecked box.
        String registrationPresenterPatientName = null;
        boolean registrationPresenterHasTextMessageConsent = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegistrationStep5Presenter registrationPresenter = this.registrationPresenter;

        // 0x5 combines the presenter bit and the full-invalidate bit: after
        // setRegistrationPresenter the flags are 0x1, so 0x1 & 0x5 is nonzero and the values are
        // read again, while 0x1 & 0x4 is zero and the listener is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            if (registrationPresenter != null) {
                // read registrationPresenter.patientName
                registrationPresenterPatientName = registrationPresenter.getPatientName();
                // read registrationPresenter.hasTextMessageConsent
                registrationPresenterHasTextMessageConsent = registrationPresenter.hasTextMessageConsent();
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            this.nextButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Reads and writes use the same mask, so the defaults above are written only on a pass
            // that consulted the presenter; a null presenter clears the text and unchecks the box.
            CompoundButtonBindingAdapter.setChecked(this.smsOptConsentCheckBox, registrationPresenterHasTextMessageConsent);
            this.mobileNumberEditText.setValue(registrationPresenterPatientName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setRegistrationPresenter((RegistrationStep5Presenter) variable);
        } else if (38 == variableId) {
            setUserData((PrescriptionDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private RegistrationFormBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots for the presenter and the PrescriptionDetails; view
        // slots are passed in superclass parameter order, e.g. slot 3 (the button) first and slot
        // 2 (the checkbox) second.
        super(bindingComponent, root, 2
                , (AppButton) bindings[3]
                , (AppCheckBox) bindings[2]
                , (AppTextView) bindings[15]
                , (AppTextView) bindings[16]
                , (ValidatedEditText) bindings[1]
                , (RelativeLayout) bindings[6]
                , (AppRadioButton) bindings[9]
                , (AppRadioButton) bindings[8]
                , (RadioGroup) bindings[7]
                , (LinearLayout) bindings[20]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[5]
                , (ScrollView) bindings[0]
                , (RelativeLayout) bindings[14]
                , (AppTextView) bindings[10]
                , (AppTextView) bindings[19]
                , (AppTextView) bindings[12]
                , (AppTextView) bindings[4]
                , (AppTextView) bindings[13]
                , (AppTextView) bindings[17]
                , (AppTextView) bindings[18]
        );
        // Clears the layout tags on the four views that were found by tag rather than by id, now
        // that they are held in fields.
        this.nextButton.setTag(null);
        this.smsOptConsentCheckBox.setTag(null);
        this.mobileNumberEditText.setTag(null);
        this.scrollContainer.setTag(null);

        setRootTag(root);

        // listeners
        clickCallback = new ClickCallback(this, 1);
        // invalidate ui-bound observables
        invalidateAll();
    }

    /**
     * Created in the constructor before invalidateAll, so it exists when the first full rebind
     * attaches it to the button.
     */
    @Nullable
    private final View.OnClickListener clickCallback;

}
