/*
 * Gathers seven views of a layout for EditableListItemBinding: slot 0 is the tagged root
 * ConstraintLayout, and slots 1 to 6 come from the resource-id table, including a Guideline and
 * two plain Views. Nothing is bound to data, so the dirty flag only tracks whether a bind is
 * pending, and executeBindings clears it without touching any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GuidelineLayoutBinding extends EditableListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364701, 1);
        sViewsWithIds.put(2131364455, 2);
        sViewsWithIds.put(2131362992, 3);
        sViewsWithIds.put(2131362785, 4);
        sViewsWithIds.put(2131364679, 5);
        sViewsWithIds.put(2131362631, 6);
    }

    public GuidelineLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids above, each passed once to the super
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GuidelineLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            );
        // Drops the binding tag mapBindings used to find this view, now that the reference is
        // held.
        this.parentLayout.setTag(null);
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
        // Accepts any id and value without storing it, since this binding has no variable fields.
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
        // Reset under the lock, so a concurrent invalidateAll either lands before this clear or
        // sets the flag again afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
