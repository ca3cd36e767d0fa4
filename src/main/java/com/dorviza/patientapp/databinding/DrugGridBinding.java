/*
 * Builds the binding for a layout with no variables: the root and 22 views found by id are
 * collected once by mapBindings and passed, cast, to the superclass's view fields. Unlike layouts
 * that keep their root in a field of their own, this class hands the root to the superclass as
 * well. The dirty-flag methods only track whether the binding pass, which sets nothing on the
 * views, is pending.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrugGridBinding extends UpaPinPadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Keys are view ids and values are slots in the bindings array. Slot 0 is reserved for the
        // root, so slots 1 to 22 are each used exactly once.
        sViewsWithIds.put(2131364613, 1);
        sViewsWithIds.put(2131364628, 2);
        sViewsWithIds.put(2131364615, 3);
        sViewsWithIds.put(2131364614, 4);
        sViewsWithIds.put(2131364607, 5);
        sViewsWithIds.put(2131364608, 6);
        sViewsWithIds.put(2131364609, 7);
        sViewsWithIds.put(2131364610, 8);
        sViewsWithIds.put(2131364611, 9);
        sViewsWithIds.put(2131364612, 10);
        sViewsWithIds.put(2131364616, 11);
        sViewsWithIds.put(2131364595, 12);
        sViewsWithIds.put(2131364596, 13);
        sViewsWithIds.put(2131364597, 14);
        sViewsWithIds.put(2131364598, 15);
        sViewsWithIds.put(2131364599, 16);
        sViewsWithIds.put(2131364600, 17);
        sViewsWithIds.put(2131364601, 18);
        sViewsWithIds.put(2131364602, 19);
        sViewsWithIds.put(2131364603, 20);
        sViewsWithIds.put(2131364594, 21);
        sViewsWithIds.put(2131364604, 22);
    }

    public DrugGridBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 is slot 0 for the root plus slots 1 to 22. The array must be one larger than
        // the highest slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DrugGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter list, not slot order: bindings[0], the root,
        // comes first, then slot 21 ahead of slots 12 to 20, with slot 22 last among the buttons.
        // Each cast throws ClassCastException if the layout puts another view type at that slot.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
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
            , (com.dorviza.patientapp.customview.AppButton) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TableLayout) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            );
        // Clears the tag on pinLayout, the only view whose tag is reset here. setRootTag then
        // attaches this binding to the root.
        this.pinLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending. The field initializer runs after super() but
            // before the constructor body, so the all-ones start value is already replaced by 0x1
            // from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, although no variable exists to store it in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the only work. It happens under the same lock that invalidateAll
        // and hasPendingBindings use.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
