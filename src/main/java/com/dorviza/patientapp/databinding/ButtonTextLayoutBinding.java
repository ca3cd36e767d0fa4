/*
 * Binds a four-slot view tree that has no bound variables. The constructor maps the views into an
 * array and hands the button, the LinearLayout, the root RelativeLayout and the text view to the
 * superclass. It then invalidates once. After that, a single dirty bit only records whether the
 * empty executeBindings pass has run, and only invalidateAll sets it again.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class ButtonTextLayoutBinding extends CreatePinSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each listed view id gets a fixed slot, 1 to 3, in the bindings array. Slot 0 is the
        // RelativeLayout passed third to the superclass and is not in this table.
        sViewsWithIds.put(2131362023, 1);
        sViewsWithIds.put(2131364225, 2);
        sViewsWithIds.put(2131362980, 3);
    }

    // Non-zero while bindings are still pending
    private long mDirtyFlags = -1;

    public ButtonTextLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonTextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local field ids means nothing is observed, so onFieldChange never has work to route.
        super(bindingComponent, root, 0
                , (AppButton) bindings[1]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[0]
                , (AppTextView) bindings[2]
                );
        // Clears the tag data binding put on this view during inflation, leaving it free.
        // setRootTag then records this binding on root.
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the bit.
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
        boolean variableSet = true;
            // Reports every id as set, storing nothing and leaving the dirty bit unchanged.
            return variableSet;
    }
}
