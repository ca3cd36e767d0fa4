/*
 * Wraps a layout with a RelativeLayout root, one AppButton, one ImageView and five AppTextViews,
 * passing each view into the matching field of PinEmailBinding. Nothing is bound to data, so the
 * class keeps a single pending flag. That flag is set by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reports it. Views are located once, at construction,
 * through mapBindings with the id table below.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonListBinding extends PinEmailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        // Seven ids map to slots 1 through 7. With the root in slot 0 the array needs 8 entries,
        // the count passed to mapBindings.
        sViewsWithIds.put(2131362786, 1);
        sViewsWithIds.put(2131364434, 2);
        sViewsWithIds.put(2131364113, 3);
        sViewsWithIds.put(2131364388, 4);
        sViewsWithIds.put(2131364227, 5);
        sViewsWithIds.put(2131364228, 6);
        sViewsWithIds.put(2131362028, 7);
    }

    /**
     * Initial nonzero value keeps hasPendingBindings true until executeBindings first clears it.
     */
    private long mDirtyFlags = -1;

    public ButtonListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The check runs under the same lock that invalidateAll and executeBindings use to write the
     * flag.
     */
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

        // With no expressions to evaluate, a pass only marks the binding clean.
        synchronized(this){

            mDirtyFlags = 0;
        }
    }

    @Override

    public void invalidateAll(){

        synchronized(this){

            // Setting 1 and calling requestRebind schedules a pass; the value itself carries no
            // meaning beyond being nonzero.
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    /**
     * Accepts any variable id and reports success without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        boolean variableSet = true;

        return variableSet;
    }

    private ButtonListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot order is fixed by the id table: slot 7 is the button, slot 1 the image, slot 0 the
        // root, and slots 2 to 6 the text views in the order the superclass expects.
        super(bindingComponent, root, 0

                , (com.dorviza.patientapp.customview.AppButton) bindings[7]

                , (android.widget.ImageView) bindings[1]

                , (android.widget.RelativeLayout) bindings[0]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[3]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[5]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[6]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[4]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[2]

        );

        // Only the root field has its tag cleared; the child views were found by id and carry no
        // binding tag.
        this.rlParent.setTag(null);

        setRootTag(root);

        invalidateAll();

    }
}
