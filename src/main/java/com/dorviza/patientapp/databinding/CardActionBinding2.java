/*
 * Binds a view tree rooted at a ConstraintLayout to the fields of MessageDialogBinding2. A
 * resource-id table tells mapBindings which view goes into each slot of a bindings array, and the
 * private constructor passes slots 1 to 5 to the superclass constructor. No variables are bound
 * and nothing is observed, so the only state is a dirty mask: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class CardActionBinding2 extends MessageDialogBinding2 {

    /**
     * No layouts are included, so mapBindings receives null for that table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view's resource id to its slot in the bindings array; slot 0 has no entry
        // because mapBindings puts the root there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362685, 1);
        sViewsWithIds.put(2131364455, 2);
        sViewsWithIds.put(2131364186, 3);
        sViewsWithIds.put(2131362134, 4);
        sViewsWithIds.put(2131362123, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView00;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until a pass clears the mask.
     */
    private long mDirtyFlags = -1;
    public CardActionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppButton) bindings[5]
            , (AppButton) bindings[4]
            , (ImageView) bindings[1]
            , (AppTextView) bindings[3]
            , (AppTextView) bindings[2]
        );
        this.mboundView00 = (ConstraintLayout) bindings[0];
        this.mboundView00.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports every id as handled but stores nothing, since this class has no variable setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
