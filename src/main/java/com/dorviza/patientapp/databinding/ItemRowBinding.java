/*
 * Connects a list row layout to the parent binding's fields, with no variables or expressions. Its
 * seven named views come from mapBindings, and the root LinearLayout is held locally. A binding
 * pass only resets the dirty flag set by invalidateAll.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRowBinding extends com.dorviza.patientapp.databinding.ListItemResourceHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids for mapBindings to find; values 1 to 7 are their slots, and slot 0 is
        // the root.
        sViewsWithIds.put(2131362401, 1);
        sViewsWithIds.put(2131363642, 2);
        sViewsWithIds.put(2131363571, 3);
        sViewsWithIds.put(2131364157, 4);
        sViewsWithIds.put(2131364168, 5);
        sViewsWithIds.put(2131362798, 6);
        sViewsWithIds.put(2131362393, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An 8-slot array: the root plus seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count is 0. Arguments follow the parent's parameter order, so the
        // slot numbers jump around: slot 7 comes first and slot 1 second.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            );
        // The parent gets slots 1 to 7 only, so the root from slot 0 is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 makes the binding dirty from the start; the constructor's invalidateAll narrows it to
     * 0x1.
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
        // Nothing in the layout is bound to data, so clearing the flag is all that happens.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id gets true, and the value is not kept.
        return true;
    }

}
