/*
 * Binding for a form layout with a LinearLayout root, two ValidatedEditText fields, two more
 * LinearLayouts, an AppTextView and an AppButton, and no variables or observed values. mapBindings
 * gathers the six id views, and the constructor passes them to the LotExpiryBinding constructor.
 * One empty rebind is scheduled and clears the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class ValidatedFormBinding3 extends LotExpiryBinding {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six view ids map to slots 1 to 6; the root takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362999, 1);
        sViewsWithIds.put(2131362488, 2);
        sViewsWithIds.put(2131362472, 3);
        sViewsWithIds.put(2131363035, 4);
        sViewsWithIds.put(2131364292, 5);
        sViewsWithIds.put(2131361962, 6);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ValidatedFormBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ValidatedFormBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button from slot 6 comes first, then the edit texts from slots 3 and 2 in that
        // order, to match the superclass parameters.
        super(bindingComponent, root, 0
            , (AppButton) bindings[6]
            , (ValidatedEditText) bindings[3]
            , (ValidatedEditText) bindings[2]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (AppTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field is assigned, so the first pass never sees a half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock shared with hasPendingBindings and executeBindings.
                mDirtyFlags = 1L;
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
        // Nothing is stored; every id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is clearing the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
