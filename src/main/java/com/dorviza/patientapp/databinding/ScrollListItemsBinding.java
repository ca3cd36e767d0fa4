/*
 * Concrete binding for a scroll view of five list rows: device manuals, connectivity, setting up,
 * preparing and LCD. It has no bound variables. The constructor maps the rows, passes them to
 * VideoItemsBinding and marks the binding dirty, and executeBindings then only clears the flags.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.ListItemNormal;

/**
 * List Items for use in scroll view
 */
public class ScrollListItemsBinding extends VideoItemsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root ScrollView, and the five rows take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorviza.upadac.R.id.item_device_manuals, 1);
        sViewsWithIds.put(com.dorviza.upadac.R.id.list_item_connectivity, 2);
        sViewsWithIds.put(com.dorviza.upadac.R.id.list_item_setting_up, 3);
        sViewsWithIds.put(com.dorviza.upadac.R.id.list_item_preparing, 4);
        sViewsWithIds.put(com.dorviza.upadac.R.id.list_item_lcd, 5);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public ScrollListItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers the root and the five rows. No included layouts are mapped, because
        // sIncludes is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScrollListItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, which is why onFieldChange handles no case. The casts
        // reorder the slots into the superclass's order, starting with slot 4, the preparing row.
        super(bindingComponent, root, 0
            , (ListItemNormal) bindings[4]
            , (ListItemNormal) bindings[2]
            , (ListItemNormal) bindings[3]
            , (ListItemNormal) bindings[5]
            , (ListItemNormal) bindings[1]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's tag is cleared once it has been mapped, and setRootTag records this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, and it only reports pending bindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, and true is returned for any id.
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
        // Nothing is bound, so a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
