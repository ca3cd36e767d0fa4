/*
 * Wraps a layout whose root is a ScrollView. The constructor finds seven child views by id and
 * hands them to AddSymptomBindingBase. It then tags the root with this binding and schedules a
 * first rebind. Nothing is bound, so invalidateAll, hasPendingBindings and executeBindings only
 * set and clear mDirtyFlags under the binding's lock.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AddSymptomBinding extends AddSymptomBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed
        // because it holds the root, which is why 8 slots are asked for below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorviza.patientapp.R.id.barChartLayout, 1);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.calendar_pager, 2);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.scroll_view, 3);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tvNormalPercentage, 4);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.tvWorsePercentage, 5);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.lvLoggedSymptom, 6);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.btnLogSymptom, 7);

    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public AddSymptomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must fill the array before the private constructor runs, because that
        // constructor only reads slots from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AddSymptomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. The arguments follow the superclass parameter order,
        // not slot order: btnLogSymptom from slot 7 goes first and barChartLayout from slot 1 goes
        // fourth.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[7]
            , (com.dorviza.patientapp.customview.ListItemSmallWithInfo) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then stores this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run after super(...) returns, so the all-ones start value is
                // already in place when this narrows it to 0x1. requestRebind then schedules
                // executeBindings.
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
        // Every id is reported as set, but nothing is stored or rebound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a rebind only resets the flags to 0. hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
