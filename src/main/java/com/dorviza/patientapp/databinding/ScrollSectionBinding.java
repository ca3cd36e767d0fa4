/*
 * Binds a ten-view layout rooted in a ScrollView to its superclass's fields without evaluating
 * expressions. mapBindings fills ten slots, and the private constructor passes all of them to the
 * superclass. It then clears the root's tag, attaches the binding to the root, and marks it dirty.
 * Each later rebind only resets the dirty flags.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollSectionBinding extends WeightLogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps hasPendingBindings true until invalidateAll narrows it to 0x1 and the first pass
     * clears it.
     */
    private long mDirtyFlags = -1;

    public ScrollSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under one lock, so a concurrent invalidateAll is
            // either seen now or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are handled here; any id returns true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so every field change is ignored with false.
        switch (localFieldId) {
        }
        return false;
    }

    private ScrollSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor. Slot 0, the ScrollView, is the
        // ninth argument and becomes scrollView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // The keys map to slots 1 to 9. Shared keys map to different slots elsewhere: the key for
        // slot 4 here is slot 8 in ScrollDetailBinding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364035, 1);
        sViewsWithIds.put(2131362979, 2);
        sViewsWithIds.put(2131362400, 3);
        sViewsWithIds.put(2131363020, 4);
        sViewsWithIds.put(2131362397, 5);
        sViewsWithIds.put(2131363139, 6);
        sViewsWithIds.put(2131362403, 7);
        sViewsWithIds.put(2131363046, 8);
        sViewsWithIds.put(2131362398, 9);
        sIncludes = null;
    }
}
