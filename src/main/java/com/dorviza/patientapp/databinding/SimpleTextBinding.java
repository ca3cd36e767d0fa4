/*
 * Connects a LinearLayout-rooted layout with two child views to SymptomCheckboxBinding's
 * references, binding no data. mapBindings builds a three-slot array from the two ID entries and
 * the root. A dirty flag, set by invalidateAll and cleared by executeBindings, drives
 * hasPendingBindings.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleTextBinding extends SymptomCheckboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 and slot 2 are reached by view ID; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364405, 1);
        sViewsWithIds.put(2131363098, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    private long mDirtyFlags = -1;

    public SimpleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 to match the parent's parameter order; no observable
        // fields are registered.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
        );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Until the scheduled pass runs, hasPendingBindings reports true.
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
        // Reports any id as set without storing a value.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Resets the flag; there are no views to update.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
