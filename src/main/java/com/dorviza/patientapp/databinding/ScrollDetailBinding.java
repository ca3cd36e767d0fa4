/*
 * Binds a twelve-view layout rooted in a ScrollView to its superclass's fields without evaluating
 * expressions. mapBindings fills twelve slots, and the private constructor passes all of them,
 * root included, to the superclass. It then clears the root's tag, attaches the binding to the
 * root, and marks it dirty. Each later rebind only clears the flags.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollDetailBinding extends DailyLogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 makes hasPendingBindings true from construction; invalidateAll then narrows it to 0x1
     * until the first pass clears it.
     */
    private long mDirtyFlags = -1;

    public ScrollDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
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
            // Read and reset share one lock, so a flag set concurrently is not lost between the
            // two steps.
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
        // No variables exist on this layout; every id is accepted with true and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    private ScrollDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers. Slot 0, the
        // ScrollView, is the eleventh argument, and the superclass exposes it as scrollView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // The keys map to slots 1 to 11. Slots are local to this class: the key for slot 5 here
        // maps to slot 3 in ScrollSectionBinding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364035, 1);
        sViewsWithIds.put(2131362979, 2);
        sViewsWithIds.put(2131363087, 3);
        sViewsWithIds.put(2131363022, 4);
        sViewsWithIds.put(2131362400, 5);
        sViewsWithIds.put(2131363019, 6);
        sViewsWithIds.put(2131362396, 7);
        sViewsWithIds.put(2131363020, 8);
        sViewsWithIds.put(2131362397, 9);
        sViewsWithIds.put(2131363046, 10);
        sViewsWithIds.put(2131362398, 11);
        sIncludes = null;
    }
}
