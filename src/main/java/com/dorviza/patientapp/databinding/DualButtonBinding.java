/*
 * Binds a reminder footer that has two buttons, a covering view and no variables. A static map
 * assigns the three view ids to slots 1 to 3, and mapBindings fills a four slot array. The
 * constructor hands those views to ReminderFooterBinding in slot order. Each rebind only clears
 * the dirty flag, since nothing is bound.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DualButtonBinding extends ReminderFooterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes cast in the private constructor; a view found
        // under the wrong slot would be cast to the wrong type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorviza.patientapp.R.id.button_add_custom_reminder, 1);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.button_save_reminder, 2);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.view_to_make_item_disable, 3);
    }
    private long mDirtyFlags = -1L;

    public DualButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DualButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[1]
            , (com.dorviza.patientapp.customview.AppButton) bindings[2]
            , (android.view.View) bindings[3]);
        setRootTag(root);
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
        // Any id is accepted and nothing is stored.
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
