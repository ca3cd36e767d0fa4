/*
 * Binds a PrescriptionDetails object to a layout whose only bound expression sets the
 * cbMarketingOptin check box from getRefillDue(). The object arrives through setVariable with id
 * 37 or through setData, which registers it as observable slot 0. A whole-object change (BR._all)
 * then reaches onFieldChange and marks the binding dirty. Dirty bit 0x1 means the data changed and
 * 0x2 means invalidateAll. executeBindings takes and clears both bits under the lock, then applies
 * the check state if either was set.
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

public class PatientInfoBinding extends RegistrationAcknowledgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 have no id entry: slot 0 is the root RelativeLayout and slot 1 the check
        // box. mapBindings captures both without an id, and the constructor clears their tags.
        sViewsWithIds.put(R.id.idPatientInfoView, 2);
        sViewsWithIds.put(R.id.patientInfoLayout, 3);
        sViewsWithIds.put(R.id.refillText, 4);
        sViewsWithIds.put(R.id.patientInfoText, 5);
        sViewsWithIds.put(R.id.patientNameText, 6);
        sViewsWithIds.put(R.id.doseText, 7);
        sViewsWithIds.put(R.id.therapyText, 8);
        sViewsWithIds.put(R.id.btnAcceptTerms, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PatientInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PatientInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setData uses through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.risa.utils.MeasuredHeightWebView) bindings[4]
            );
        this.cbMarketingOptin.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Right after construction the flags are 0x2; since 0x2 & 0x3 is nonzero,
                // executeBindings sets the check box even with no data, to false.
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
        // Only id 37 is accepted. Any other id leaves state unchanged and returns false, and a
        // value of another type throws ClassCastException at the cast.
        if (37 == variableId) {
            setData((PrescriptionDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable PrescriptionDetails Patient) {
        // Registering before storing the reference moves the listener off any previous object, so
        // changes on an old PrescriptionDetails no longer mark this binding dirty.
        updateRegistration(0, Patient);
        this.viewModel = Patient;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePatient((PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onChangePatient(PrescriptionDetails Patient, int fieldId) {
        // A specific field id is ignored and returns false. Only a whole-object notification sets
        // bit 0x1 and returns true, which asks the base class to rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorviza.patientapp.data.PrescriptionDetails data = viewModel;
        boolean viewModelRefillDue = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null data, refillDue stays false, so clearing the data unchecks the box.
                if (data != null) {
                    viewModelRefillDue = data.getRefillDue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMarketingOptin, viewModelRefillDue);
        }
    }
}
