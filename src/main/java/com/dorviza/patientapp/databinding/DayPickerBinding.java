/*
 * Collects the 23 views of a layout for RisaPinBinding2: mapBindings fills slots 1 to 22 from the
 * resource-id table and slot 0 from its binding tag. The private constructor casts each slot to
 * its widget type and passes it upward in the superclass's parameter order, which differs from
 * slot order. With no variables or observed fields, invalidateAll and executeBindings only set and
 * clear a single dirty bit, so a rebind changes no view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DayPickerBinding extends RisaPinBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are the array indexes the constructor casts; adding a view needs a new
        // entry here, a larger count in mapBindings and a matching argument in the super call, all
        // kept in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363581, 1);
        sViewsWithIds.put(2131363503, 2);
        sViewsWithIds.put(2131363648, 3);
        sViewsWithIds.put(2131363523, 4);
        sViewsWithIds.put(2131363508, 5);
        sViewsWithIds.put(2131363509, 6);
        sViewsWithIds.put(2131363510, 7);
        sViewsWithIds.put(2131363511, 8);
        sViewsWithIds.put(2131363512, 9);
        sViewsWithIds.put(2131363513, 10);
        sViewsWithIds.put(2131363526, 11);
        sViewsWithIds.put(2131363538, 12);
        sViewsWithIds.put(2131363539, 13);
        sViewsWithIds.put(2131363540, 14);
        sViewsWithIds.put(2131363541, 15);
        sViewsWithIds.put(2131363542, 16);
        sViewsWithIds.put(2131363543, 17);
        sViewsWithIds.put(2131363544, 18);
        sViewsWithIds.put(2131363545, 19);
        sViewsWithIds.put(2131363546, 20);
        sViewsWithIds.put(2131363537, 21);
        sViewsWithIds.put(2131363496, 22);
    }

    public DayPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be one more than the highest slot number, 22 here, so slot 0 and every
        // id-mapped view fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DayPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 0 to 22 is passed exactly once; for example the six ImageViews come from
        // consecutive slots 5 to 10, and ten of the eleven buttons from slots 12 to 21.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[22]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.dorviza.patientapp.customview.AppButton) bindings[21]
            , (com.dorviza.patientapp.customview.AppButton) bindings[12]
            , (com.dorviza.patientapp.customview.AppButton) bindings[13]
            , (com.dorviza.patientapp.customview.AppButton) bindings[14]
            , (com.dorviza.patientapp.customview.AppButton) bindings[15]
            , (com.dorviza.patientapp.customview.AppButton) bindings[16]
            , (com.dorviza.patientapp.customview.AppButton) bindings[17]
            , (com.dorviza.patientapp.customview.AppButton) bindings[18]
            , (com.dorviza.patientapp.customview.AppButton) bindings[19]
            , (com.dorviza.patientapp.customview.AppButton) bindings[20]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TableLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Clears the binding tag that mapBindings used to locate this view, once the reference is
        // stored.
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value becomes 0x1 and
        // hasPendingBindings reports true until the first executeBindings.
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
        // No observables are registered (count 0 in the super call), so no slot id can match and
        // this always returns false.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
