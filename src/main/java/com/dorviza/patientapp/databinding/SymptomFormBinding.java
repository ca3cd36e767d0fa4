/*
 * Wraps a layout whose root is a RelativeLayout. The constructor finds five child views by id and
 * passes them, with the root, to SwitchInfoBinding3. It then tags the root and schedules a first
 * rebind. There are no variables or observed fields, so the dirty-flag methods only set and clear
 * mDirtyFlags under the binding's lock.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SymptomFormBinding extends SwitchInfoBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for mapBindings. Slot 0 holds the root, hence 6 slots below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorviza.patientapp.R.id.btnYes, 1);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tvFormFooterValueNo, 2);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tvFormFooterValue, 3);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tvFormFooterLabelNo, 4);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tvFormFooterLabel, 5);

    }

    public SymptomFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SymptomFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. The argument order follows the superclass parameters,
        // not slots: tvFormFooterLabel from slot 5 goes third and tvFormFooterValueNo from slot 2
        // goes fifth.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            );
        // Clears the tag used to locate the inherited parentLayout view. setRootTag then lets the
        // root return this binding.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer's all-ones value has already run by this point. This
                // narrows it to 0x1 before requestRebind schedules executeBindings.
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
        // Reports every id as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind binds nothing and only resets the flags to 0, so hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
