/*
 * Binds a web view screen to IsiWebViewBinding2. Its RelativeLayout root holds an inner root view,
 * a close button, a progress bar and an ObservableWebView, each found by id in one mapBindings
 * pass over five slots. The private constructor hands these views to the superclass, clears the
 * root tag, registers itself on the root and schedules a first rebind. No variables or observed
 * fields exist, so the dirty flag only shows whether that rebind is still pending.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class WebViewFragmentBinding extends IsiWebViewBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // root_layout is an inner view at slot 1, separate from the outer root at slot 0 that
        // mRootLayout keeps.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.lyt_close, 2);
        sViewsWithIds.put(R.id.iziProgressBar, 3);
        sViewsWithIds.put(R.id.iziView, 4);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    public WebViewFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebViewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[1]
            , (com.dorviza.patientapp.customview.ObservableWebView) bindings[3]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, leaving the view's tag free.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the pending flag and schedules the first executeBindings, so hasPendingBindings is
        // true right after construction.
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing the value and still returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local observable fields, so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, executing only resets the flag to zero.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
