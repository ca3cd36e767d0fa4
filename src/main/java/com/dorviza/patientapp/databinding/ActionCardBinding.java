/*
 * Connects a layout with no variables and no observed fields to the view references held by its
 * superclass. The public constructor has mapBindings walk the root view into an eight-slot array,
 * guided by an id-to-slot table filled once at class load. The private constructor then casts each
 * slot into the superclass constructor in that class's parameter order. A single dirty bit marks a
 * pending pass: invalidateAll sets it, and executeBindings only clears it, because no view values
 * are computed.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActionCardBinding extends ForgotPinBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Keys are view ids and values are array slots. Slots run 1 to 7 because slot 0 goes to
        // the root, which mapBindings finds by its binding tag rather than by id.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(2131362786, 1);
        viewsWithIds.put(2131364434, 2);
        viewsWithIds.put(2131364113, 3);
        viewsWithIds.put(2131364116, 4);
        viewsWithIds.put(2131364087, 5);
        viewsWithIds.put(2131364088, 6);
        viewsWithIds.put(2131362028, 7);
    }
    /**
     * Starts with every bit set; the invalidateAll call in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActionCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ActionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
        );
        this.rlParent.setTag(null);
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
        // Any id is ignored and still reported as set, so this returns true for every input.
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
            // Writes nothing to views. Clearing the flag makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
