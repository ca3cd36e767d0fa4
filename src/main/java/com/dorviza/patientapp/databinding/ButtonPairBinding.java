/*
 * Holds the views of one layout for DialogMessageBinding: mapBindings fills a six-slot array,
 * slots 1 to 5 through the resource-id table and slot 0 as the tagged root. The constructor hands
 * slots 1 to 5 to the superclass and keeps the root ConstraintLayout privately. There are no
 * variables or observed fields, so the dirty flag only records that a bind is pending, and
 * executeBindings just clears it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonPairBinding extends DialogMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view's resource id to its slot in the bindings array; slot 0 is absent
        // because the root is found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362685, 1);
        sViewsWithIds.put(2131364455, 2);
        sViewsWithIds.put(2131364186, 3);
        sViewsWithIds.put(2131362134, 4);
        sViewsWithIds.put(2131362123, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ButtonPairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ButtonPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[5]
            , (com.dorviza.patientapp.customview.AppButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value is replaced by 0x1
        // before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Reports any variable id as set although nothing is stored.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
