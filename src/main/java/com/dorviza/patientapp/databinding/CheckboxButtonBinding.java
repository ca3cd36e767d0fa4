/*
 * Keeps a checkbox's checked state in step with one observable PrescriptionDetails variable.
 * setRisaSelection registers the object under observer slot 0 and sets bit 0x1; a whole-object
 * change notification from it sets the same bit. executeBindings copies and clears the bits under
 * the lock, then reapplies the checked state whenever bit 0x1 or the full-refresh bit 0x2 is set.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the checkbox's checked state to risaSelection.getEnrolled().
 */
public class CheckboxButtonBinding extends RisaSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // Two views without expressions go to slots 2 and 3; the root (slot 0) and the checkbox
        // (slot 1) are located through their tags instead.
        sViewsWithIds.put(2131362962, 2);
        sViewsWithIds.put(2131361982, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CheckboxButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckboxButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observer slot, used for the PrescriptionDetails object.
        super(bindingComponent, root, 1
            , (com.dorviza.patientapp.customview.AppButton) bindings[3]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.risaCheckBox.setTag(null);
        // The root RelativeLayout is kept in this class's own field and its tag cleared along with
        // the checkbox's.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it falls inside the 0x3 mask, so the checkbox is
                // reapplied.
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
        // Id 37 is the only variable this layout accepts; any other id returns false.
        if (37 == variableId) {
            setRisaSelection((com.dorviza.patientapp.data.PrescriptionDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRisaSelection(@Nullable com.dorviza.patientapp.data.PrescriptionDetails Patient) {
        // Moves observer slot 0 onto the new object, so its notifications reach onPatientChanged.
        updateRegistration(0, Patient);
        this.risaSelection = Patient;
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
                return onPatientChanged((com.dorviza.patientapp.data.PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onPatientChanged(com.dorviza.patientapp.data.PrescriptionDetails Patient, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole-object change, marks the selection dirty; other field ids
            // return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        com.dorviza.patientapp.data.PrescriptionDetails risaSelection = this.risaSelection;

        boolean androidxDatabindingViewDataBindingSafeUnboxRisaSelectionIsEnrolled = false;

        // No selection gives false, so the box is cleared. Example: with flags 0x1 and
        // getEnrolled() true, setChecked receives true.
        androidxDatabindingViewDataBindingSafeUnboxRisaSelectionIsEnrolled = (dirtyFlags & 0x3L) != 0 ? ((risaSelection) != null) ? risaSelection.getEnrolled() : false : false;
        // Same 0x3 test as above, so the checked state is written only when the selection changed
        // or on a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.risaCheckBox, androidxDatabindingViewDataBindingSafeUnboxRisaSelectionIsEnrolled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): risaSelection
        flag 1 (0x2L): null
    flag mapping end*/
}
