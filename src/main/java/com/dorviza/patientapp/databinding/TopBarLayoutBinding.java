/*
 * Holds a screen container of four views: a top bar, a plain view, a RelativeLayout root and a
 * FrameLayout, with no bound variables. The constructor maps the views, hands them all to the
 * superclass and invalidates once. After that, one dirty bit only tracks whether the empty
 * executeBindings pass has run.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTopBar;

public class TopBarLayoutBinding extends ContentScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 3. Slot 0 is the RelativeLayout passed third to the superclass and
        // is not in this table.
        sViewsWithIds.put(2131362638, 1);
        sViewsWithIds.put(2131361908, 2);
        sViewsWithIds.put(2131364668, 3);
    }

    // Non-zero while bindings are still pending
    private long mDirtyFlags = -1;

    public TopBarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TopBarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppTopBar) bindings[2]
                , (View) bindings[1]
                , (RelativeLayout) bindings[0]
                , (FrameLayout) bindings[3]
                );
        // Clears the tag data binding put on this view during inflation; setRootTag then records
        // this binding on root.
        this.risaParentLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the bit.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set, storing nothing and leaving the dirty bit unchanged.
        boolean variableSet = true;
            return variableSet;
    }
}
