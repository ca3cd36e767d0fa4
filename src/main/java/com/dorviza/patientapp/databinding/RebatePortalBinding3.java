/*
 * Binds a rebate submission layout: a scrolling area of info rows and image-detail rows, a text
 * view and a button, under a RelativeLayout root held locally. The layout has no variables, so the
 * object only tracks whether a pass is pending. mapBindings resolves all nine slots once in the
 * public constructor, and the private constructor hands eight of them to the parent.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RebatePortalBinding3 extends com.dorviza.patientapp.databinding.FragmentRebateSubmitBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Values 1 to 8 are the array slots mapBindings fills when it finds each id; slot 0 stays
        // for the root.
        sViewsWithIds.put(2131363784, 1);
        sViewsWithIds.put(2131364265, 2);
        sViewsWithIds.put(2131363041, 3);
        sViewsWithIds.put(2131363070, 4);
        sViewsWithIds.put(2131363058, 5);
        sViewsWithIds.put(2131363021, 6);
        sViewsWithIds.put(2131362957, 7);
        sViewsWithIds.put(2131362059, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RebatePortalBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 covers the root plus eight mapped views; it must stay one more than the highest
        // value in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RebatePortalBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button is slot 8 and comes first. The three info rows are slots 7, 6 and 3, and the
        // two image-detail rows are 5 and 4. A wrong slot here would fail the cast at runtime.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[8]
            , (com.dorviza.patientapp.customview.ListItemSmallWithInfo) bindings[7]
            , (com.dorviza.patientapp.customview.ListItemSmallWithInfo) bindings[6]
            , (com.dorviza.patientapp.customview.ListItemSmallWithInfo) bindings[3]
            , (com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails) bindings[5]
            , (com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails) bindings[4]
            , (android.widget.ScrollView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            );
        // The root is not one of the parent's parameters, so it is kept in this class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Initial -1 keeps the binding dirty until invalidateAll sets the single full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass through the framework instead of running executeBindings directly.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, the pass only clears the flag, and hasPendingBindings then returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted, but no value is stored.
        return true;
    }

}
