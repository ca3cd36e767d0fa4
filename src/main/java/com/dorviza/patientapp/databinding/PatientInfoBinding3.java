/*
 * Concrete binding for a layout with ten mapped slots and no variables. The constructor maps the
 * views, hands them to the parent class and schedules one rebind. With nothing to bind, the
 * dirty-flag cycle only tracks whether a pass is pending: invalidateAll sets bit 1 and
 * executeBindings clears it. setVariable and onFieldChange do no work.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PatientInfoBinding3 extends ClaimsListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings builds. The nine entries fill slots 1
     * to 9 of the 10 allocated, so slot 0 is not taken from this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363570, 1);
        sViewsWithIds.put(2131364455, 2);
        sViewsWithIds.put(2131364044, 3);
        sViewsWithIds.put(2131362059, 4);
        sViewsWithIds.put(2131364476, 5);
        sViewsWithIds.put(2131364674, 6);
        sViewsWithIds.put(2131363708, 7);
        sViewsWithIds.put(2131364272, 8);
        sViewsWithIds.put(2131364387, 9);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PatientInfoBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PatientInfoBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the views in its own parameter order, so the indices here
        // are not sequential. Each cast must match the type of the view that the id table places
        // in that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Clears the tag on parentLayout before setRootTag stores this binding on the root view.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is the whole pass. No view is updated; it only ends the
            // pending state that invalidateAll started.
            mDirtyFlags = 0;
        }
    }
}
