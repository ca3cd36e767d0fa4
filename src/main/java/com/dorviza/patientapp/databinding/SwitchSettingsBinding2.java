/*
 * Resolves a switch-setting row's views into ReminderToggleBinding fields with no data binding.
 * setVariable ignores its arguments and returns true, no observer slots exist, and executeBindings
 * only clears the single dirty bit that invalidateAll sets.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SwitchSettingsBinding2 extends ReminderToggleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // Five children without expressions go to slots 1 to 5 by resource id.
        sViewsWithIds.put(2131364289, 1);
        sViewsWithIds.put(2131364285, 2);
        sViewsWithIds.put(2131363867, 3);
        sViewsWithIds.put(2131364282, 4);
        sViewsWithIds.put(2131362383, 5);
    }

    public SwitchSettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus five mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SwitchSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots are used, so onFieldChange has nothing to match.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            );
        // The root layout in slot 0 is exposed as reminderToggleLayout and is the only tag
        // cleared.
        this.reminderToggleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only marks a pass as pending; executeBindings updates no view.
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
        // Returns true for any id without storing the variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pass; hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
