/*
 * Supplies RemindLaterBinding with the views of a scrolling layout that has a footer with two
 * buttons, found once through mapBindings. The FrameLayout root has no superclass field and is
 * kept in mboundView0. With no variables or expressions, the class's only state is a pending flag.
 * invalidateAll sets the flag and requests a pass, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollFooterBinding extends RemindLaterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        // Nine ids fill slots 1 through 9; with slot 0 as the root, mapBindings is asked for 10
        // entries.
        sViewsWithIds.put(2131363856, 1);
        sViewsWithIds.put(2131363561, 2);
        sViewsWithIds.put(2131362679, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364047, 5);
        sViewsWithIds.put(2131362067, 6);
        sViewsWithIds.put(2131362033, 7);
        sViewsWithIds.put(2131362967, 8);
        sViewsWithIds.put(2131362296, 9);
    }

    /**
     * Initial -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    /**
     * Holds the FrameLayout root from slot 0, which is not among the views passed to the
     * superclass.
     */
    @NonNull

    private final android.widget.FrameLayout mboundView0;

    public ScrollFooterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

        // With nothing to bind, a pass only marks the binding clean.
        synchronized(this){

            mDirtyFlags = 0;
        }
    }

    @Override

    public void invalidateAll(){

        synchronized(this){

            // Nonzero marks a pass as pending; requestRebind schedules executeBindings, which
            // resets it to 0.
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are registered, so this always returns false.
        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // The id and value are ignored; every call reports success.
        boolean variableSet = true;

        return variableSet;
    }

    private ScrollFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The casts follow the id table: the two buttons come from slots 7 and 6, and the
        // AppTextView from slot 9 is passed third. Editing the table without these indices would
        // break the casts.
        super(bindingComponent, root, 0

                , (com.dorviza.patientapp.customview.AppButton) bindings[7]

                , (com.dorviza.patientapp.customview.AppButton) bindings[6]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[9]

                , (android.widget.ImageView) bindings[3]

                , (android.widget.LinearLayout) bindings[8]

                , (android.widget.RelativeLayout) bindings[2]

                , (com.dorviza.risa.customview.RisaScrollView) bindings[1]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[5]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[4]

        );

        this.mboundView0 = (android.widget.FrameLayout) bindings[0];

        // The root's binding tag is cleared before setRootTag links the root to this binding and
        // invalidateAll queues the first pass.
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();

    }
}
