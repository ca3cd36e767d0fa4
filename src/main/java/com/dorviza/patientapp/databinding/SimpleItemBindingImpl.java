/*
 * Binds a layout that has no variables and no observed fields. The constructor maps three view
 * slots, hands slots 2 and 1 to the base class, and requests one rebind. In that rebind,
 * executeBindings only clears the dirty flags, so hasPendingBindings stays false until the next
 * invalidateAll.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleItemBindingImpl extends ItemSymptomCheckboxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps two keys, looked up as view ids, to slots 1 and 2; slot 0, the root, is not listed
        // here.
        sViewsWithIds.put(2131364405, 1);
        sViewsWithIds.put(2131363098, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 until the constructor's invalidateAll sets 0x1; executeBindings resets it to 0.
     */
    private  long mDirtyFlags = -1L;
    public SimpleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }
    private SimpleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, in line with onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // invalidateAll runs last, after the root tag is set, so the single rebind sees a fully
        // built binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
