/*
 * Connects a LinearLayout-rooted layout to the view references of ConsentSignatureBinding; no data
 * variables are bound. mapBindings fills a sixteen-slot array from the fifteen ID entries plus the
 * root at slot 0. The private constructor casts the slots, out of numeric order, into the parent's
 * parameter order. A single dirty flag tracks whether a rebind is pending, and executeBindings has
 * no views to update, so it only clears the flag.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConsentFormBinding extends ConsentSignatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every slot from 1 to 15 has an ID entry, so no view has to be located through a binding
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364028, 1);
        sViewsWithIds.put(2131363638, 2);
        sViewsWithIds.put(2131362266, 3);
        sViewsWithIds.put(2131364289, 4);
        sViewsWithIds.put(2131364280, 5);
        sViewsWithIds.put(2131364681, 6);
        sViewsWithIds.put(2131364279, 7);
        sViewsWithIds.put(2131363114, 8);
        sViewsWithIds.put(2131364288, 9);
        sViewsWithIds.put(2131362676, 10);
        sViewsWithIds.put(2131363078, 11);
        sViewsWithIds.put(2131362504, 12);
        sViewsWithIds.put(2131362983, 13);
        sViewsWithIds.put(2131364287, 14);
        sViewsWithIds.put(2131362465, 15);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    private long mDirtyFlags = -1;

    public ConsentFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 must equal the highest slot index plus one; a smaller size leaves no room in
        // the array for slot 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ConsentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, matching onFieldChange, which handles no field id. The
        // cast types must agree with the layout's views, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.AppCheckBox) bindings[3]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[15]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[12]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[14]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
                , (android.view.View) bindings[6]
        );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules executeBindings, so a binding pass runs soon after
        // inflation.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set, but stores nothing.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
