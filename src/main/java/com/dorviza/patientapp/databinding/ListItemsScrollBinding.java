/*
 * Binding for a scrolling layout of ten list-item views that carries no variables and no
 * observers. mapBindings collects the ScrollView root and the ten views found by id, and the
 * constructor hands the views to the SettingsBinding constructor. The single dirty bit exists only
 * to schedule one empty executeBindings pass after construction.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.customview.ListItemNormal;
import com.dorviza.patientapp.customview.ListItemNormalWithoutDesc;
import com.dorviza.patientapp.customview.ListItemSmall;

public class ListItemsScrollBinding extends SettingsBinding {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot; slot 0 is reserved for the root, so the ten ids take slots 1 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363656, 1);
        sViewsWithIds.put(2131363635, 2);
        sViewsWithIds.put(2131363604, 3);
        sViewsWithIds.put(2131363678, 4);
        sViewsWithIds.put(2131363660, 5);
        sViewsWithIds.put(2131363658, 6);
        sViewsWithIds.put(2131363553, 7);
        sViewsWithIds.put(2131363652, 8);
        sViewsWithIds.put(2131363549, 9);
        sViewsWithIds.put(2131363552, 10);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView mboundView0;

    public ListItemsScrollBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 sizes the array as ten id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemsScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, which mix ListItemSmall, ListItemNormal and
        // ListItemNormalWithoutDesc. Each cast must match the view type at that slot or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ListItemSmall) bindings[9]
            , (ListItemSmall) bindings[10]
            , (ListItemSmall) bindings[7]
            , (ListItemNormal) bindings[3]
            , (ListItemNormal) bindings[2]
            , (ListItemSmall) bindings[8]
            , (ListItemNormal) bindings[1]
            , (ListItemSmall) bindings[6]
            , (ListItemNormalWithoutDesc) bindings[5]
            , (ListItemNormal) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields and the root tag are set, so the first scheduled pass sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0 under the lock, the same lock that executeBindings uses to clear it.
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // Accepts any id without storing anything, because the binding holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; there are no views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
