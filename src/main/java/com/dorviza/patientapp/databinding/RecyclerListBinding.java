/*
 * Binds a claims list layout: a RelativeLayout root, a header container, a RecyclerView, five text
 * views, a button and a plain view, all passed to the parent binding. The layout has no variables,
 * so filling the list is not done here. mapBindings resolves ten slots once, and the rest of the
 * class only tracks a single dirty bit.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerListBinding extends com.dorviza.patientapp.databinding.FragmentClaimsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings uses this table to put each found id into slots 1 to 9; slot 0 is the root.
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

    public RecyclerListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root and nine mapped ids. The count must cover the highest value in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count is 0. Here the root at slot 0 is passed to the parent as its
        // third argument rather than kept locally, and it is read back below as rlParent.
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
        // rlParent is slot 0, the root; its tag is cleared before setRootTag stores this binding
        // on it.
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 holds the binding dirty until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;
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
            // True from construction or invalidateAll until the next executeBindings resets the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values come from data here, so the pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything.
        return true;
    }

}
