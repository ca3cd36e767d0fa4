/*
 * Holds the views of a layout that has no binding variables. Six slots are mapped, and all six
 * views go to the superclass, including the root RelativeLayout rlParent at slot 0. Binding only
 * clears the dirty flag set by invalidateAll, so after the first executeBindings,
 * hasPendingBindings reports false until invalidateAll is called again.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class InputFieldBinding extends PasswordEntryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps five view ids to slots 1 to 5 of the six-slot array; slot 0 is the root.
        sViewsWithIds.put(2131364541, 1);
        sViewsWithIds.put(2131364560, 2);
        sViewsWithIds.put(2131362495, 3);
        sViewsWithIds.put(2131364544, 4);
        sViewsWithIds.put(2131362023, 5);
    }

    public InputFieldBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
            sIncludes, sViewsWithIds));
    }

    private InputFieldBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Casts must match the slots above. The 0 means no observed local fields, hence
        // onFieldChange returns false.
        super(bindingComponent, root, 0, (AppButton) bindings[5], (ValidatedEditText) bindings[3],
                (RelativeLayout) bindings[0], (RelativeLayout) bindings[1], (AppTextView) bindings[4],
                (AppTextView) bindings[2]);
        this.rlParent.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId,
                         Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id while storing nothing.
        return true;
    }

}
