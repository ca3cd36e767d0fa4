/*
 * Binding for a payment address confirmation layout. mapBindings fills eight slots from the root,
 * and slots 1 to 7 (a button, an info list item, two relative layouts and three text views) go to
 * AddressConfirmBinding2. A single dirty flag drives rebinding: it is set by invalidateAll, read
 * by hasPendingBindings and cleared by executeBindings. No variable or observed field feeds the
 * views.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

public class UpadacFragmentConfirmPaymentAddressBindingImpl extends AddressConfirmBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id table are supplied for the view lookup.
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public UpadacFragmentConfirmPaymentAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The eight-slot array is indexed 1 to 7 below, so slot 0 is not passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UpadacFragmentConfirmPaymentAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match AddressConfirmBinding2's parameters. Swapping the two
        // RelativeLayout slots, for example, would still compile but would put each view in the
        // other field.
        super(bindingComponent, root, 0
            , (AppButton) bindings[1]
            , (ListItemSmallWithInfo) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (AppTextView) bindings[5]
            , (AppTextView) bindings[6]
            , (AppTextView) bindings[7]
            );
        // Tagging precedes invalidateAll, so the scheduled rebind runs on a root that is already
        // tagged.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial all-bits value to 0x1; any nonzero value counts as pending.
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
        // Returns true for every id without keeping the variable.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
