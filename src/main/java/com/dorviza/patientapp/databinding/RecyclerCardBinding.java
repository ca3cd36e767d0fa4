/*
 * Binds a card layout with no variables to the ten view references its superclass constructor
 * accepts. mapBindings fills a ten-slot array from the root, using the static id table for slots 1
 * to 9. The private constructor casts those slots, plus root slot 0, into the superclass arguments
 * and clears the root's binding tag. invalidateAll then sets the single dirty bit. executeBindings
 * only clears that bit, so no view content is set from this class.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerCardBinding extends ClaimsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Values are slots 1 to 9. Slot 0 holds the root, located through its binding tag rather
        // than an id.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(2131363570, 1);
        viewsWithIds.put(2131364455, 2);
        viewsWithIds.put(2131364044, 3);
        viewsWithIds.put(2131362059, 4);
        viewsWithIds.put(2131364476, 5);
        viewsWithIds.put(2131364674, 6);
        viewsWithIds.put(2131363708, 7);
        viewsWithIds.put(2131364272, 8);
        viewsWithIds.put(2131364387, 9);
    }
    /**
     * The constructor's invalidateAll changes this to 0x1 before the instance is returned.
     */
    private long mDirtyFlags = -1L;

    public RecyclerCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: one root plus nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private RecyclerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters. For example, slot 4 is first, slots 1 and 0
        // follow, and the plain View from slot 6 is last.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (android.view.View) bindings[6]
        );
        // rlParent is slot 0. Untagging it before setRootTag leaves the root tagged with this
        // binding only.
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
        boolean variableSet = true;
        // No variable ids exist for this layout, but true is returned for all of them.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields are registered, so every change is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no text or visibility is touched.
            mDirtyFlags = 0;
        }
    }
}
