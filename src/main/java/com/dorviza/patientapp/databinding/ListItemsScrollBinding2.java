/*
 * Wraps a scroll view that holds twelve list-item rows taking no bound data. mapBindings places
 * each row in slots 1 to 12 by id, and the scroll root goes to slot 0; the rows are passed on to
 * the superclass. The dirty flag is set by invalidateAll and reset by executeBindings, and
 * hasPendingBindings reports whether that reset is still due.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class ListItemsScrollBinding2 extends RisaVideosBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to exactly one array slot, no two ids share a slot, and slot 0 is left
        // for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363518, 1);
        sViewsWithIds.put(2131363524, 2);
        sViewsWithIds.put(2131363507, 3);
        sViewsWithIds.put(2131363517, 4);
        sViewsWithIds.put(2131363521, 5);
        sViewsWithIds.put(2131363529, 6);
        sViewsWithIds.put(2131363504, 7);
        sViewsWithIds.put(2131363502, 8);
        sViewsWithIds.put(2131363514, 9);
        sViewsWithIds.put(2131363495, 10);
        sViewsWithIds.put(2131363515, 11);
        sViewsWithIds.put(2131363522, 12);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView mScrollView;

    public ListItemsScrollBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root and the twelve mapped rows.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListItemsScrollBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Rows are passed in the superclass's parameter order, so the slot numbers jump: the first
        // argument is slot 10 and the eighth is slot 1.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[10]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[8]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[7]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[3]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[9]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[11]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[4]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[1]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[5]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[12]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[2]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[6]
            );
        this.mScrollView = (ScrollView) bindings[0];
        // Clears the root's tag once the view is held in mScrollView.
        this.mScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The flag is set under the binding's own lock, so it stays consistent with the locked
        // reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 1;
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only clears the dirty flag that invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
