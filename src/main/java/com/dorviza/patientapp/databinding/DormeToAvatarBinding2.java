/*
 * Connects a layout with a LinearLayout root to SymptomLocationBinding's two child views: an
 * avatar view and an AppTextView. The superclass has no field for the root, so this class keeps it
 * in mboundView0. With no variables, a single flag tracks whether a pass is pending; invalidateAll
 * raises it and executeBindings clears it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DormeToAvatarBinding2 extends SymptomLocationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        // Two ids fill slots 1 and 2; with the root in slot 0, mapBindings is asked for 3 entries.
        sViewsWithIds.put(2131364403, 1);
        sViewsWithIds.put(2131363525, 2);
    }

    /**
     * Nonzero from the start, so a pass counts as pending before the first executeBindings.
     */
    private long mDirtyFlags = -1;

    /**
     * Holds the root from slot 0, which the superclass constructor does not receive.
     */
    @NonNull

    private final android.widget.LinearLayout mboundView0;

    public DormeToAvatarBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

    protected void executeBindings(){

        synchronized(this){

            mDirtyFlags = 0;
        }
    }

    @Override

    public void invalidateAll(){

        synchronized(this){

            // Any nonzero value works; requestRebind schedules the pass that resets it.
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // No variables exist, so the id is ignored and true is returned.
        boolean variableSet = true;

        return variableSet;
    }

    private DormeToAvatarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 0 means no observable fields are tracked, matching the always-false onFieldChange.
        super(bindingComponent, root, 0

                , (com.dorviza.risa.customview.RisaDormeToAvatarView) bindings[2]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[1]

        );

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];

        // The root's mapping tag is cleared before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();

    }
}
