/*
 * Binds a RelativeLayout-rooted page holding an ObservableWebView, a ProgressBar, an AppButton and
 * a plain View. Four ids map to slots 1 to 4, and the private constructor passes them to the
 * superclass while keeping slot 0 as the root. With no variables, invalidateAll and
 * executeBindings only set and clear the pending flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.ObservableWebView;

public class ObservableWebPageBinding extends IsiAcknowledgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363519, 1);
        sViewsWithIds.put(2131361958, 2);
        sViewsWithIds.put(2131364720, 3);
        sViewsWithIds.put(2131363413, 4);
    }


    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ObservableWebPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root plus the four mapped ids. A view absent from the tree leaves
        // its slot null, and the matching cast then passes null upward.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return  mDirtyFlags != 0 ;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads data, so the pass only clears the flag, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    private ObservableWebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppButton) bindings[2]
            , (ProgressBar) bindings[4]
            , (View) bindings[1]
            , (ObservableWebView) bindings[3]
            );
        // Slot 0 is the root view; its mapping tag is cleared here.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
