/*
 * Binds a RelativeLayout-rooted layout to RatingSliderBinding, passing an AppButton, a
 * RatingSlider and an AppTextView from slots 3, 2 and 1. With no variables and no observed fields,
 * a dirty mask only tracks whether a rebind is pending. executeBindings clears that mask without
 * touching any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.RatingSlider;

public class RatingBinding extends RatingSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three ids map to slots 1 to 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364398, 1);
        sViewsWithIds.put(2131363450, 2);
        sViewsWithIds.put(2131361960, 3);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * All bits are set at construction, then invalidateAll resets the mask to 0x1.
     */
    private long mDirtyFlags = -1;
    public RatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots requested: the root plus three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observables; arguments run from slot 3 down to slot 1 to match the superclass
        // parameters.
        super(bindingComponent, root, 0
            , (AppButton) bindings[3]
            , (RatingSlider) bindings[2]
            , (AppTextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The last constructor step marks the binding pending and requests a rebind.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    /**
     * Returns false, since nothing is observed and no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
