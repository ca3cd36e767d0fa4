/*
 * Concrete binding for a layout whose button, plain view, progress bar and web view are passed to
 * the parent class, while the root RelativeLayout is kept in a private field. There are no
 * variables, so setVariable, onFieldChange and executeBindings do no binding work. The dirty flag
 * only marks a pass as pending between invalidateAll and executeBindings.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebViewBinding2 extends HumiraIsiBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 1 to 4 of the five-slot bindings array; slot 0 is read as the root layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131362656, 1);
        sViewsWithIds.put(2131361958, 2);
        sViewsWithIds.put(2131364720, 3);
        sViewsWithIds.put(2131363413, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout rlRoot;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public WebViewBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WebViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (com.dorviza.patientapp.customview.ObservableWebView) bindings[3]
            );
        // The root stays private to this class; the parent constructor never receives it.
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
