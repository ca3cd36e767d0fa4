/*
 * Binds a registration form: four text fields are filled from a patient data model, and a
 * create-account button sends clicks to a presenter. Setters and model change callbacks set bits
 * in mDirtyFlags, one bit per model property. executeBindings reads only the properties whose bits
 * are set and writes only those fields. The click listener is attached only on a full rebind. At
 * click time it reads whatever presenter is current, so replacing the presenter needs no rebind.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RegistrationFormBinding5 extends ActivityRegistrationBinding implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values start at 6 because slots 1 to 5 hold views that are found by their binding tags
        // rather than by id; slot 0 is the root.
        sViewsWithIds.put(2131363980, 6);
        sViewsWithIds.put(2131363997, 7);
        sViewsWithIds.put(2131363563, 8);
        sViewsWithIds.put(2131362638, 9);
        sViewsWithIds.put(2131363478, 10);
        sViewsWithIds.put(2131363382, 11);
        sViewsWithIds.put(2131363381, 12);
        sViewsWithIds.put(2131363904, 13);
        sViewsWithIds.put(2131362501, 14);
        sViewsWithIds.put(2131363558, 15);
    }

    public RegistrationFormBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RegistrationFormBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sets two observed local fields: 0 for the patient data and 1 for the presenter.
        super(bindingComponent, root, 2
            , (com.dorviza.patientapp.customview.AppButton) bindings[5]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[3]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[1]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[2]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[4]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[12]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ScrollView) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            );
        // Clears the tags on the tagged views and the root, which mapBindings used to find them.
        this.btnCreateAccount.setTag(null);
        this.etEmail.setTag(null);
        this.etFirstName.setTag(null);
        this.etLastName.setTag(null);
        this.etPhone.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll because executeBindings attaches it on the first pass. The
        // id 1 is the source id passed back to onClick2.
        mCallback = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }
    /**
     * Bits: 0x1 data reference or all properties; 0x2 presenter; 0x4, 0x8, 0x10 and 0x20 for data
     * property ids 19, 30, 17 and 41; 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind is 0x40 alone. Every mask in executeBindings includes 0x40, so this
            // one bit refreshes the listener and all four fields.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 49 :
                setPatientData((com.dorviza.patientapp.data.PatientFormData) variable);
                return true;
            case 24 :
                setPresenter((com.dorviza.patientapp.presenter.registration.RegistrationStep1Presenter) variable);
                return true;
        }
        // Returning false tells the caller that the variable id is not declared in this layout.
        return false;
    }

    @Override
    public void setPatientData(@Nullable com.dorviza.patientapp.data.PatientFormData SearchModel) {
        // Moves the observation at local field 0 to the new model, so its property changes reach
        // updateRegistration0.
        updateRegistration(0, SearchModel);
        this.mPatientData = SearchModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.dorviza.patientapp.presenter.registration.RegistrationStep1Presenter Handlers) {
        // The presenter is observed at local field 1. executeBindings never checks bit 0x2,
        // because onClick2 reads mPresenter directly.
        updateRegistration(1, Handlers);
        this.mPresenter = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateRegistration0((com.dorviza.patientapp.data.PatientFormData) object, fieldId);
            case 1 :
                return updateRegistration1((com.dorviza.patientapp.presenter.registration.RegistrationStep1Presenter) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id sets its own bit, so a change to one property rewrites one field. For
     * example, id 30 sets 0x8, and only the 0x49 mask (last name) matches it.
     */
    private boolean updateRegistration0(com.dorviza.patientapp.data.PatientFormData SearchModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean updateRegistration1(com.dorviza.patientapp.presenter.registration.RegistrationStep1Presenter Handlers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorviza.patientapp.data.PatientFormData PatientData = mPatientData;
        java.lang.String patientDataPhone = null;
        java.lang.String patientDataEmail = null;
        java.lang.String patientDataFirstName = null;
        java.lang.String patientDataLastName = null;

        // Only the model values whose dirty bits are set are read.
        if ((dirtyFlags & (0x7dL)) != 0) {
            // If PatientData is null, the locals stay null, and the matching setValue calls below
            // receive null.
            if ((dirtyFlags & (0x61L)) != 0 && PatientData != null) {
                patientDataPhone = PatientData.getPhone();
            }
            if ((dirtyFlags & (0x45L)) != 0 && PatientData != null) {
                patientDataFirstName = PatientData.getFirstName();
            }
            if ((dirtyFlags & (0x51L)) != 0 && PatientData != null) {
                patientDataEmail = PatientData.getEmail();
            }
            if ((dirtyFlags & (0x49L)) != 0 && PatientData != null) {
                patientDataLastName = PatientData.getLastName();
            }
        }

        // 0x40 is set only by invalidateAll, so the listener is attached on the first pass and
        // after each full rebind, not after data changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnCreateAccount.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // 0x51 covers the data reference (0x1), property 17 (0x10) and a full rebind (0x40).
            // Each field below is written only if one of its own bits is set.
            this.etEmail.setValue(patientDataEmail);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.etFirstName.setValue(patientDataFirstName);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.etLastName.setValue(patientDataLastName);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.etPhone.setValue(patientDataPhone);
        }
    }

    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // Reads the presenter at click time. Both arguments are ignored, and the button itself is
        // passed on.
        com.dorviza.patientapp.presenter.registration.RegistrationStep1Presenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        // If the presenter is null, the click does nothing.
        if (presenterJavaLangObjectNull) {
            presenter.onSaveAndContinue(btnCreateAccount);
        }
    }
}
