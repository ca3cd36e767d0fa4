/*
 * Binds a layout holding a Material TextInputLayout and its TextInputEditText to the fields of
 * PelteBexBinding, with the root LinearLayout kept here. It has no variables or expressions, so
 * the dirty flag only tracks whether the one initial pass has run.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class TextInputFormBinding extends PelteBexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // As the casts below require, slot 1 holds the TextInputLayout and slot 2 the edit text.
        // The root in slot 0 is found by tag.
        sViewsWithIds.put(2131363901, 1);
        sViewsWithIds.put(2131362510, 2);
    }

    public TextInputFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextInputFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the edit text before its layout, so the slots are passed as 2
        // and then 1.
        super(bindingComponent, root, 0,
                (TextInputEditText) bindings[2],
                (TextInputLayout) bindings[1]);
        // The root LinearLayout is not passed to the base constructor, so it is kept here and its
        // tag is cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and schedules the first pass.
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
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply, so the pass just resets the flags that hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
