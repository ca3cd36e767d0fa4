/*
 * Resolves the views of a scrolling layout into AddressInfoBinding fields without binding any data
 * to them. No variables are accepted or observed: setVariable returns true for every id,
 * onFieldChange never reports a change, and executeBindings only clears the dirty bits.
 * hasPendingBindings therefore just shows whether invalidateAll has been called since the last
 * executeBindings.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollFormBinding4 extends AddressInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // All seven children have no expressions and are located by resource id into slots 1 to 7.
        sViewsWithIds.put(2131363626, 1);
        sViewsWithIds.put(2131363570, 2);
        sViewsWithIds.put(2131364455, 3);
        sViewsWithIds.put(2131364044, 4);
        sViewsWithIds.put(2131364045, 5);
        sViewsWithIds.put(2131362957, 6);
        sViewsWithIds.put(2131361982, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ScrollFormBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root ScrollView at 0 plus the seven mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ScrollFormBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observer slots; nothing here is observed.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[7]
            , (com.dorviza.patientapp.customview.ListItemSmallWithInfo) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            );
        // The root is kept in this class's own field and is the only view whose tag is cleared.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit only marks a pass as pending; there are no views for it to
                // refresh.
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
        // Accepts and discards any variable, reporting it as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole bind pass is clearing the flag, which makes hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
