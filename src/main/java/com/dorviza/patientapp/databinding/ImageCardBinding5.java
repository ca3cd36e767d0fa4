/*
 * Ties a layout with no variables to the views its superclass constructor takes, plus one root
 * view that it keeps privately. mapBindings fills a seven-slot array from the root using the
 * static id table. The private constructor passes slots 1 to 6 upward and stores slot 0 itself,
 * untagging it before setRootTag records this binding on the root. The dirty bit set by
 * invalidateAll is the only state, and executeBindings just clears it.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageCardBinding5 extends InjectionDeviceSetupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Ids map to slots 1 to 6. Slot 0 is left for the root, which is found by its binding tag.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(2131363626, 1);
        viewsWithIds.put(2131362766, 2);
        viewsWithIds.put(2131362767, 3);
        viewsWithIds.put(2131363547, 4);
        viewsWithIds.put(2131363548, 5);
        viewsWithIds.put(2131362023, 6);
    }
    /**
     * invalidateAll in the constructor replaces this starting value with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ImageCardBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ImageCardBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
        );
        // The root ScrollView is slot 0. It is not among the superclass parameters, so this class
        // holds the reference.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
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
        // Any variable id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With 0 local fields there is nothing to observe, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated. Resetting to 0 ends the pending state that hasPendingBindings
            // reports.
            mDirtyFlags = 0;
        }
    }
}
