/*
 * Binds one layout onto LotNumberBinding. mapBindings fills a 7-slot array: slots 1 to 6 come from
 * the R.id entries below, and slot 0 is the root, kept privately as a RelativeLayout. There are no
 * variables or observed fields, so rebinding only sets and clears one dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;

public class ProgressCardBinding extends LotNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // For example, R.id.btn_call_helpline maps to 5, so that view is read as bindings[5] and
        // becomes the first AppButton passed to the superclass. Adding an entry also needs a
        // larger slot count in mapBindings.
        sViewsWithIds.put(R.id.next_button, 1);
        sViewsWithIds.put(R.id.tv_title_progress, 2);
        sViewsWithIds.put(R.id.tv_injection_missed_desc, 3);
        sViewsWithIds.put(R.id.tv_injection_missed_title, 4);
        sViewsWithIds.put(R.id.btn_call_helpline, 5);
        sViewsWithIds.put(R.id.btn_email_helpline, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ProgressCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppButton) bindings[5]
            , (AppButton) bindings[6]
            , (ImageView) bindings[1]
            , (AppTextView) bindings[3]
            , (AutoScaleTextView) bindings[4]
            , (AppTextView) bindings[2]
            );
        // Slot 0 holds the root view. Its tag is cleared here, and setRootTag then stores this
        // binding on root.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the flag becomes 1 and the first
        // executeBindings is queued.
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
        // Any id is accepted, its value ignored and true returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
