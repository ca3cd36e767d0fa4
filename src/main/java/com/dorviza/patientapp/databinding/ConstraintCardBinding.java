/*
 * Binds a four-view card layout, rooted in a ConstraintLayout, to the fields of
 * SavingCardDetailsBinding. mapBindings fills a 4-slot array from sViewsWithIds, and the private
 * constructor passes the cast views up. Nothing is bound to data, so dirtyFlags alone tracks
 * whether a rebind is pending.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintCardBinding extends SavingCardDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3; slot 0 is the root, so 4 slots are mapped below.
        sViewsWithIds.put(2131364675, 1);
        sViewsWithIds.put(2131362076, 2);
        sViewsWithIds.put(2131364044, 3);
    }

    private long dirtyFlags = -1L;

    public ConstraintCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConstraintCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes up as the second argument, which the parent keeps as fundLayout.
        super(bindingComponent, root, 0, (com.dorviza.patientapp.customview.AppButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.fundLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

            dirtyFlags = 0x1L;

        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set and stores nothing.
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
            // Resets the flag only; no view is written.
            dirtyFlags = 0x0L;
        }
    }

}
