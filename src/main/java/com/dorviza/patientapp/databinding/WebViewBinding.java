/*
 * Backs IsiWebViewBinding for a layout with no bound variables. The constructor maps five id'd
 * views, including an ObservableWebView and a ProgressBar, plus a RelativeLayout root in one pass,
 * and passes the views up. The binding cycle then only sets and clears one dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.ObservableWebView;

public class WebViewBinding extends IsiWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 are looked up by these view ids; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364648, 1);
        sViewsWithIds.put(2131361958, 2);
        sViewsWithIds.put(2131364642, 3);
        sViewsWithIds.put(2131364720, 4);
        sViewsWithIds.put(2131363413, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags;

    public WebViewBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 is the five id'd views plus the root.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 is passed as a plain View and the others with their widget types, in the
        // superclass's parameter order; there are 0 local fields.
        super(dataBindingComponent, view, 0, (AppButton) bindings[2], (ProgressBar) bindings[5], (LinearLayout) bindings[3], (View) bindings[1], (ObservableWebView) bindings[4]);

        // All-dirty marker, narrowed to 1 by invalidateAll.
        dirtyFlags = -1;
        rootLayout = (RelativeLayout) bindings[0];
        // Removes the mapping tag from the root, then records this binding on it via setRootTag.
        rootLayout.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings clears the flag, and again after each
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object object) {
        // Claims every variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }
}
