/*
 * Ties the cbMarketingOptin checkbox of a RelativeLayout-rooted layout to the optedIn value of a
 * PrescriptionDetails object, through PrivacyOptinBinding. setPatientData (variable id 37)
 * registers the object as observable field 0, stores it, sets dirty bit 0 and requests a rebind. A
 * whole-object change notice from that object sets the same bit through onFieldChange.
 * executeBindings then reads getOptedIn and checks or unchecks the box, treating a null object as
 * not opted in.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PatientWebBinding extends PrivacyOptinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Entries start at slot 2: slot 1 has no ID and is found by its binding tag, and slot 0 is
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362979, 2);
        sViewsWithIds.put(2131363978, 3);
        sViewsWithIds.put(2131364371, 4);
        sViewsWithIds.put(2131364720, 5);
        sViewsWithIds.put(2131364155, 6);
        sViewsWithIds.put(2131364366, 7);
        sViewsWithIds.put(2131364180, 8);
        sViewsWithIds.put(2131362030, 9);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    // bit 0: patient changed, bit 1: full rebind
    private long mDirtyFlags = -1;

    public PatientWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PatientWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, index 0, is reserved for the patient object registered in
        // setPatientData.
        super(bindingComponent, root, 1
                , (com.dorviza.patientapp.customview.AppButton) bindings[9]
                , (com.dorviza.patientapp.customview.AppCheckBox) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
                , (com.dorviza.risa.utils.MeasuredHeightWebView) bindings[5]
        );
        // Clears the binding tag that let mapBindings find this checkbox.
        this.cbMarketingOptin.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (37 == variableId) {
            setPatientData((com.dorviza.patientapp.data.PrescriptionDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPatientData(@Nullable com.dorviza.patientapp.data.PrescriptionDetails Patient) {
        // Registration comes before the field is stored; it moves the change listener from any
        // previous object to this one, or drops it for null.
        updateRegistration(0, Patient);
        this.patientData = Patient;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangePatient((com.dorviza.patientapp.data.PrescriptionDetails) object, fieldId);
        }
        return false;
    }

    private boolean onChangePatient(com.dorviza.patientapp.data.PrescriptionDetails Patient, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change to the whole object; notices for single properties fall
            // through and return false, so the checkbox stays as it was until another rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change arriving mid-pass sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        com.dorviza.patientapp.data.PrescriptionDetails patient = this.patientData;
        boolean patientOptedIn = false;
        // Mask 0x3 fires for bit 0 or bit 1: a new patient gives 0x1 and invalidateAll gives 0x2,
        // and both read the value.
        if ((dirtyFlags & 0x3L) != 0) {
                if (patient != null) {
                    // read patient.optedIn
                    patientOptedIn = patient.getOptedIn();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: with a null patient, patientOptedIn keeps its default false and the box is
            // set unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMarketingOptin, patientOptedIn);
        }
    }
}
