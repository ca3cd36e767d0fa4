/*
 * Binds a layout with a button, a progress bar, a web view and a button container, none of which
 * receives data: no variables are bound and no fields are observed. The constructor maps five
 * views, hands four to the superclass and keeps the root layout itself. It then calls
 * invalidateAll, which sets a single dirty bit that executeBindings only clears.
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

public class WebContentBinding extends WebViewScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 are found by these ids, and slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonsLayout, 1);
        sViewsWithIds.put(R.id.btn_acknowledge, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.pbar, 4);
    }
    
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No view is updated. The pass only clears the flags, so hasPendingBindings turns
                // false afterwards.
                this.mDirtyFlags = 0;
        }
        
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means a pass is pending, and bit 1 is the only one used.
            mDirtyFlags = 1L;
        }
        requestRebind();

    }
    
    @Override
    protected boolean onFieldChange(int localFieldId,
            Object _variantobject, 
            int fieldId)        {
        // The local field count is 0, so no object is ever registered and every id returns false.
        switch (localFieldId)
        {
            default:
                return false;
            }
    }
    
    @Override
    public boolean setVariable(int variableId, 
            @Nullable Object variableValue)    {
        // Reports every variable id as accepted and ignores the value.
        return true;
    }
    
    public WebContentBinding(
        @Nullable final DataBindingComponent bindingComponent, 
        @NonNull final View root)    {
        this(bindingComponent, root, 
                ViewDataBinding.mapBindings(
                    bindingComponent, root , 5, 
                    sIncludes, sViewsWithIds)
);    }

    private WebContentBinding(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root,
         final Object[] bindings) {
        super(
            bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[ 2]
            , (android.widget.ProgressBar) bindings[ 4]
            , (View) bindings[ 1]
            , (com.dorviza.patientapp.customview.ObservableWebView) bindings[ 3]
        );

        // The root layout is kept here rather than in the superclass, and its tag is cleared after
        // mapping like the other views in these bindings.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();

        }

}
