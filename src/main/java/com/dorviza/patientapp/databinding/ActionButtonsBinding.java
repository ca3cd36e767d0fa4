/*
 * Concrete binding for a layout that has no bound variables. The constructor finds the views,
 * passes them to ConfirmDialogBinding2 and marks the binding dirty. After that, executeBindings
 * only clears the flags, because nothing is pushed into the views. The root ConstraintLayout is
 * kept privately, while the icon, the texts and the two buttons go to the superclass.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

/**
 * Binding for a layout with an icon, texts and confirm and cancel buttons.
 */
public class ActionButtonsBinding extends ConfirmDialogBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // five ids fill slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorviza.upadac.R.id.list_icon, 1);
        sViewsWithIds.put(com.dorviza.upadac.R.id.section_guideline, 2);
        sViewsWithIds.put(com.dorviza.upadac.R.id.list_text, 3);
        sViewsWithIds.put(com.dorviza.upadac.R.id.confirm_nav_button, 4);
        sViewsWithIds.put(com.dorviza.upadac.R.id.cancel_nav_button, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActionButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers the root plus the five mapped views. No included layouts are mapped,
        // because sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, which is why onFieldChange handles no case. The casts
        // reorder the slots into the superclass's parameter order, starting with slot 5,
        // cancel_nav_button.
        super(bindingComponent, root, 0
            , (AppButton) bindings[5]
            , (AppButton) bindings[4]
            , (ImageView) bindings[1]
            , (AppTextView) bindings[3]
            , (AppTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once it has been mapped, and setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 0x1 is the only flag, and it replaces the initial all-ones value. It keeps
            // hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so nothing is stored, and the result is true whatever id is
        // passed.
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
            // Nothing is bound to the views, so a pass only resets the flags to zero, which makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
