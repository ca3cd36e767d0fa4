/*
 * Connects a RelativeLayout-rooted layout holding a button, a progress bar, a plain view and an
 * ObservableWebView to the parent binding's references, binding no data. mapBindings fills five
 * slots from four ID entries and the root. A dirty flag, set by invalidateAll and cleared by
 * executeBindings, is all the state kept.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebPageBinding extends RisaIsiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // View IDs map to slots 1 to 4; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363519, 1);
        sViewsWithIds.put(2131361958, 2);
        sViewsWithIds.put(2131364720, 3);
        sViewsWithIds.put(2131363413, 4);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    private long mDirtyFlags = -1;

    public WebPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is slot 2, 4, 1, 3; there are no observable fields, hence the zero count.
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.AppButton) bindings[2]
                , (android.widget.ProgressBar) bindings[4]
                , (android.view.View) bindings[1]
                , (com.dorviza.patientapp.customview.ObservableWebView) bindings[3]
        );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a pass, so the binding first reports pending work.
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
        // Any id is reported as set; nothing is kept.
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
        // No fields are registered, so every change notice is declined.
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
