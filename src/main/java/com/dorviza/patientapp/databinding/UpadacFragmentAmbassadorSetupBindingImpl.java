/*
 * Binding for an ambassador call-time setup layout: three text views, a radio group with three
 * options, and confirm and skip buttons, all passed to AmbassadorTimeBinding. A static table maps
 * each view id to a slot, mapBindings fills a ten-slot array from it, and the constructor hands
 * slots 1 to 9 to the superclass in order. Only a dirty flag is tracked, so executeBindings clears
 * it and changes no view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UpadacFragmentAmbassadorSetupBindingImpl extends AmbassadorTimeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a resource id with the slot mapBindings fills. For example, tv_header
        // goes to slot 1 and becomes the first AppTextView argument below.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 9 with no gaps, which fits the array size of 10 passed to
        // mapBindings.
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tv_header, 1);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tv_sub, 2);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tv_call, 3);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.radio_group_option, 4);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.option_morning, 5);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.option_afternoon, 6);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.option_evening, 7);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.button_ambassador_confirm, 8);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.button_ambassador_skip, 9);
    }
    private long mDirtyFlags = -1L;

    public UpadacFragmentAmbassadorSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the nine mapped ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UpadacFragmentAmbassadorSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types declared in the layout for each id. The argument
        // order must match AmbassadorTimeBinding's constructor, or views would land in the wrong
        // fields.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (android.widget.RadioGroup) bindings[4]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[5]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[6]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[7]
            , (com.dorviza.patientapp.customview.AppButton) bindings[8]
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-bits value with 0x1, so hasPendingBindings returns true
                // until executeBindings resets it.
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
        // Every variable id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because a local field count of zero registers no observed
        // fields, so every call returns false.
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
