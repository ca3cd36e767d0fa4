/*
 * Maps tagged views into the superclass fields and keeps one checkbox in step with a bound patient
 * record. setPatientData, reached directly or through setVariable, registers the record for change
 * callbacks, marks dirty bit 0x1 and requests a rebind. invalidateAll marks bit 0x2 instead.
 * executeBindings takes and clears the bits under the lock and, if either bit was set, writes the
 * record's active state to the checkbox. If no record is set, it writes false.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.BR;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;

/**
 * Binds one observable PrescriptionDetails and sets the checked state of marketingOptinCheckBox from
 * patient.getActive().
 */
public class PatientDetailBinding extends PrivacyPolicyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids fill slots 2 to 9 of the bindings array, and slot 0 is the root. Slot 1, the
        // checkbox, has no id entry, so it is found by its binding tag, which is why the
        // constructor clears that tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.patient_detail_title, 2);
        sViewsWithIds.put(R.id.tv_date_sent, 3);
        sViewsWithIds.put(R.id.removeFromeList, 4);
        sViewsWithIds.put(R.id.marketingFrom, 5);
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.targetedFrom, 7);
        sViewsWithIds.put(R.id.visitsLayout, 8);
        sViewsWithIds.put(R.id.btn_view_resources, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;

    public PatientDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 sizes the bindings array to cover slots 0 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PatientDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, the slot setPatientData registers the patient
        // in.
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
        this.marketingOptinCheckBox.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so later lookups of that root return it.
        setRootTag(root);
        // Sets only bit 0x2, yet the first executeBindings still passes the 0x3 test. With no
        // patient set, it writes false to the checkbox.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any pending 0x1. Bit 0x2 alone still
                // triggers the checkbox update.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 is accepted. Any other id returns false, so callers can tell the
        // value was ignored.
        if (37 == variableId) {
            setPatientData((PrescriptionDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPatientData(@Nullable PrescriptionDetails Patient) {
        // Moves the change listener in slot 0 from the previous patient to this one. Passing null
        // only drops the old listener.
        updateRegistration(0, Patient);
        this.patientData = Patient;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 37, the same id setVariable accepts, so observers of this binding learn that the
        // patient changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPatientChanged((PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onPatientChanged(PrescriptionDetails Patient, int fieldId) {
        // Only whole-object notifications mark the patient dirty. A change reported for a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorviza.patientapp.data.PrescriptionDetails patient = this.patientData;
        boolean patientIsActive = false;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the checkbox is
        // written even with no patient set.
        if ((dirtyFlags & 0x3L) != 0) {



                if (patient != null) {
                    // read patient.active
                    patientIsActive = patient.getActive();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.marketingOptinCheckBox, patientIsActive);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Patient
        flag 1 (0x2L): null
    flag mapping end*/
}
