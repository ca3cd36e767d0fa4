/*
 * Binds a layout of fifteen views to the fields declared by ReminderEditBinding, with no variables
 * or observed fields of its own. The public constructor has mapBindings collect the views into an
 * array, and the private constructor casts slots 1 to 15 into the superclass, tags the root and
 * calls invalidateAll. One dirty bit tracks rebinding: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileFormBinding extends ReminderEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Dirty bits read and written only under the instance lock, where nonzero means a rebind is
     * pending; the constructor's invalidateAll replaces the all-ones start value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ProfileFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots are index 0, which is not passed on, plus indices 1 to 15 read by the
        // private constructor; a smaller count would make those reads throw.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProfileFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view in that slot has another type.
        super(bindingComponent, root, 0
            , (AppButton) bindings[1]
            , (AppButton) bindings[2]
            , (AppButton) bindings[3]
            , (ValidatedEditText) bindings[4]
            , (TextInputEditText) bindings[5]
            , (ValidatedEditText) bindings[6]
            , (ImageView) bindings[7]
            , (AppTextView) bindings[8]
            , (RelativeLayout) bindings[9]
            , (ScrollView) bindings[10]
            , (TextInputLayout) bindings[11]
            , (AppTextView) bindings[12]
            , (AppTextView) bindings[13]
            , (AppTextView) bindings[14]
            , (AppTextView) bindings[15]
            );
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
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
            mDirtyFlags = 0;
        }
    }
}
