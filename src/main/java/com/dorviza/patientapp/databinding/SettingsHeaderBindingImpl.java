/*
 * Binds the settings-header card layout, which has no variables or expressions. It maps the views,
 * passes them to CardDialogBinding and keeps only the dirty-flag bookkeeping that ViewDataBinding
 * expects. Every binding pass just clears the flags.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;

public class SettingsHeaderBindingImpl extends CardDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Seven ids fill slots 1 to 7 and slot 0 is the root, so mapBindings is asked for 8
        // entries.
        sViewsWithIds.put(R.id.ivTitleProfilePicture, 1);
        sViewsWithIds.put(R.id.card_title_text, 2);
        sViewsWithIds.put(R.id.card_sub_title_text, 3);
        sViewsWithIds.put(R.id.tvSettingsHeader, 4);
        sViewsWithIds.put(R.id.llTitleButtonsGroup, 5);
        sViewsWithIds.put(R.id.action_negative_button, 6);
        sViewsWithIds.put(R.id.action_positive_button, 7);
    }

    public SettingsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SettingsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed-field slots because nothing is observed. The root RelativeLayout
        // from slot 0 is passed as the fifth view.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[6]
            , (com.dorviza.patientapp.customview.AppButton) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AutoScaleTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AutoScaleTextView) bindings[2]
            );
        // The tag is cleared before setRootTag links the root view to this binding.
        this.baseLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; hasPendingBindings reports true until the next pass
                // clears it.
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
        // No observable objects are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // this layout binds no expressions, so only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
