/*
 * Binds a layout whose root is a ConstraintLayout to the four view fields of
 * ReminderDialogBinding; there are no variables or binding expressions. The public constructor has
 * mapBindings find the root and three child views, and the private constructor casts each slot
 * into the superclass fields. The dirty flag only records whether a pass is pending;
 * executeBindings has nothing to write, so it just resets the flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonCardBinding2 extends ReminderDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        // Each key is a view id and each value is the slot in the bindings array that view fills.
        // Slots 1 to 3 are filled here and slot 0 is the root, which is why mapBindings is asked
        // for 4 slots.
        sViewsWithIds.put(2131364455, 1);
        sViewsWithIds.put(2131364186, 2);
        sViewsWithIds.put(2131362134, 3);
    }

    /**
     * Starts nonzero so hasPendingBindings reports true until the first executeBindings has run.
     */
    private long mDirtyFlags = -1;

    public ButtonCardBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    protected void executeBindings(){

        synchronized(this){

            mDirtyFlags = 0;
        }
    }

    @Override

    public void invalidateAll(){

        synchronized(this){

            // Any nonzero value marks a pass as pending. requestRebind then schedules
            // executeBindings, which sets the flag back to 0.
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    /**
     * No variables are declared, so the id and value are ignored and every call returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        boolean variableSet = true;

        return variableSet;
    }

    private ButtonCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0

                , (com.dorviza.patientapp.customview.AppButton) bindings[3]

                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[2]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[1]

        );

        // The root is cleared of the tag mapBindings used to find it. setRootTag then ties the
        // root to this binding, and invalidateAll queues the first pass.
        this.llNotificationReminders.setTag(null);

        setRootTag(root);

        invalidateAll();

    }
}
