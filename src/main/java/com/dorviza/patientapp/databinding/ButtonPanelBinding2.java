/*
 * Connects a layout whose root is a RelativeLayout to the view references held by
 * UppaWelcomeBinding, without binding any data. The public constructor runs mapBindings with the
 * static ID table to fill a nine-slot array. The private constructor then casts each slot and
 * passes it up in the parent's parameter order. The only state is a dirty flag: invalidateAll sets
 * it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonPanelBinding2 extends UppaWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view ID to its slot in the mapBindings array; slot 0 is kept for the root, so
        // entries run from 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364665, 1);
        sViewsWithIds.put(2131364666, 2);
        sViewsWithIds.put(2131364487, 3);
        sViewsWithIds.put(2131362962, 4);
        sViewsWithIds.put(2131362072, 5);
        sViewsWithIds.put(2131364664, 6);
        sViewsWithIds.put(2131362071, 7);
        sViewsWithIds.put(2131364662, 8);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    /**
     * All bits start set, so a pending binding is reported even before invalidateAll narrows the
     * value to 0x1.
     */
    private long mDirtyFlags = -1;

    public ButtonPanelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ButtonPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is zero because no observable fields are registered; slot indices
        // must stay in the parent's parameter order.
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.AppButton) bindings[7]
                , (com.dorviza.patientapp.customview.AppButton) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
                , (android.view.View) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
        );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Stores this binding on the root view so the view can later be traced back to it.
        setRootTag(root);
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
