/*
 * Concrete binding for a layout with no variables or expressions. It maps twelve text views by id
 * plus the ConstraintLayout root and hands them to the superclass. Construction maps the view tree
 * once into a 13-slot array, clears the root's tag, stores itself on the root and schedules one
 * rebind with invalidateAll. Because executeBindings only clears the dirty flags, this class never
 * changes the views after mapping.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class PatientDetailsBinding3 extends InfusionInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 12 are the
     * text views and slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_patient_record_last_name, 1);
        sViewsWithIds.put(R.id.tv_patient_details_first_name, 2);
        sViewsWithIds.put(R.id.tv_patient_record_last_name_value, 3);
        sViewsWithIds.put(R.id.tv_patient_details_first_name_value, 4);
        sViewsWithIds.put(R.id.tv_patient_record_dob_value, 5);
        sViewsWithIds.put(R.id.tv_patient_record_ph_number, 6);
        sViewsWithIds.put(R.id.tv_patient_record_dob, 7);
        sViewsWithIds.put(R.id.tv_patient_details_dob_value, 8);
        sViewsWithIds.put(R.id.tv_patient_details_ph_number_value, 9);
        sViewsWithIds.put(R.id.tv_patient_record_email_value, 10);
        sViewsWithIds.put(R.id.tv_patient_record_email, 11);
        sViewsWithIds.put(R.id.tv_patient_details_ph_number, 12);
    }

    public PatientDetailsBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: index 0 for the root plus the twelve ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PatientDetailsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order, not slot order; for example slot 2 is
        // passed first and slot 1 seventh. All twelve share one type, so reordering them would
        // attach views to the wrong fields without a compile error.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root view, then setRootTag stores this binding on the root so
        // it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only dirty bit; once set, hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; no view updates follow because the layout
        // binds no expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Java runs this initializer after the superclass constructor returns and before the
     * constructor body. invalidateAll in the constructor therefore replaces the all-ones value
     * with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
