/*
 * Binds a layout of fifteen views (a checkbox, two validated edit fields, an image, four layouts,
 * six text views and a plain view) to the fields of ReminderSettingsBinding. mapBindings returns
 * 16 slots, and the private constructor casts slots 1 to 15 in order into the superclass
 * constructor, then tags the root and calls invalidateAll. Rebind tracking uses one bit that
 * invalidateAll sets and executeBindings clears, and no variable or observed field feeds any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class RisaReminderItemBindingImpl extends ReminderSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Any nonzero value makes hasPendingBindings true; invalidateAll sets it to 0x1 and
     * executeBindings sets it to 0, both under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public RisaReminderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RisaReminderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameters are positional, so swapping two slots of the same type, such
        // as two AppTextViews, would assign views to the wrong fields without any cast error.
        super(bindingComponent, root, 0
            , (AppCheckBox) bindings[1]
            , (ValidatedEditText) bindings[2]
            , (ValidatedEditText) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (AppTextView) bindings[9]
            , (AppTextView) bindings[10]
            , (AppTextView) bindings[11]
            , (AppTextView) bindings[12]
            , (AppTextView) bindings[13]
            , (AppTextView) bindings[14]
            , (View) bindings[15]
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
        // Empty switch: with a local field count of 0 nothing is ever observed, so the result is
        // always false.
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
