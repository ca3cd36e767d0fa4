/*
 * Connects a layout of two buttons, two text views and a constraint layout root to the parent
 * binding's view fields. The layout has no variables or expressions, so a binding pass only clears
 * the dirty flag. mapBindings finds the views once in the public constructor and passes them, by
 * array slot, to the private one.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonPanelBinding3 extends com.dorviza.patientapp.databinding.DialogReviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view id that mapBindings looks for in the inflated tree. Its value is the
        // slot in the bindings array where that view is stored; slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364455, 1);
        sViewsWithIds.put(2131364186, 2);
        sViewsWithIds.put(2131362134, 3);
        sViewsWithIds.put(2131362123, 4);
    }

    public ButtonPanelBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array: the root at slot 0 plus the four mapped ids at
        // slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonPanelBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed. Each slot is cast to the type of the parent
        // parameter it fills, so slot order must follow the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[4]
            , (com.dorviza.patientapp.customview.AppButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            );
        this.clReview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with the single
     * full-rebind bit.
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
        // With no expressions there is nothing to write to views; only the flag is reset, so
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted, but the value is not stored.
        return true;
    }

}
