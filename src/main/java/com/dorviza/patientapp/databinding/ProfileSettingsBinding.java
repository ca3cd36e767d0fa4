/*
 * Maps an inflated view tree onto the view fields of PinEntryBinding4 and declares no bindable
 * variables. mapBindings fills a 29-slot array from viewIdMap. The private constructor casts each
 * slot and passes them up positionally, with slot 0 going up as a RelativeLayout. dirtyFlags is
 * the only mutable state; it is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, each under the instance lock.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ProfileSettingsBinding extends PinEntryBinding4 {
    /**
     * Null means mapBindings has no included sub-layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Maps 28 ids to indices 1 to 28; index 0 is absent and is read directly by the constructor.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(2131364636, 1);
        viewIdMap.put(2131364629, 2);
        viewIdMap.put(2131362833, 3);
        viewIdMap.put(2131364638, 4);
        viewIdMap.put(2131364637, 5);
        viewIdMap.put(2131364630, 6);
        viewIdMap.put(2131364631, 7);
        viewIdMap.put(2131364632, 8);
        viewIdMap.put(2131364633, 9);
        viewIdMap.put(2131364634, 10);
        viewIdMap.put(2131364635, 11);
        viewIdMap.put(2131364640, 12);
        viewIdMap.put(2131364618, 13);
        viewIdMap.put(2131364619, 14);
        viewIdMap.put(2131364620, 15);
        viewIdMap.put(2131364621, 16);
        viewIdMap.put(2131364622, 17);
        viewIdMap.put(2131364623, 18);
        viewIdMap.put(2131364624, 19);
        viewIdMap.put(2131364625, 20);
        viewIdMap.put(2131364626, 21);
        viewIdMap.put(2131364617, 22);
        viewIdMap.put(2131364627, 23);
        viewIdMap.put(2131364545, 24);
        viewIdMap.put(2131364543, 25);
        viewIdMap.put(2131364542, 26);
        viewIdMap.put(2131364586, 27);
        viewIdMap.put(2131364678, 28);
    }

    /**
     * Initial -1 makes hasPendingBindings true from the moment the object exists, before
     * invalidateAll.
     */
    private long dirtyFlags = -1;
        @Override
    public boolean hasPendingBindings() {
        // Synchronized so the read is not torn against a concurrent set or clear of the long flag.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

        @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the synchronized block, so scheduling the rebind never holds the lock.
        requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields are registered in the super call, so there is nothing to react
        // to.
        return false;
    }

        @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted and the value is dropped; no code here reads one.
        boolean variableSet = true;
        return variableSet;
    }

        @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag, because no view in this tree is driven by an
            // expression.
            dirtyFlags = 0;
        }
    }
    public ProfileSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 29: 28 mapped ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIdMap));
    }
    private ProfileSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eleven AppButton slots go up as 22, then 13 through 21, then 23. Arguments are
        // positional, so reordering same-typed casts compiles but binds buttons to the wrong
        // fields. A type mismatch at any slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[26]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[25]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[24]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[27]
            , (com.dorviza.patientapp.customview.AppButton) bindings[22]
            , (com.dorviza.patientapp.customview.AppButton) bindings[13]
            , (com.dorviza.patientapp.customview.AppButton) bindings[14]
            , (com.dorviza.patientapp.customview.AppButton) bindings[15]
            , (com.dorviza.patientapp.customview.AppButton) bindings[16]
            , (com.dorviza.patientapp.customview.AppButton) bindings[17]
            , (com.dorviza.patientapp.customview.AppButton) bindings[18]
            , (com.dorviza.patientapp.customview.AppButton) bindings[19]
            , (com.dorviza.patientapp.customview.AppButton) bindings[20]
            , (com.dorviza.patientapp.customview.AppButton) bindings[21]
            , (com.dorviza.patientapp.customview.AppButton) bindings[23]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TableLayout) bindings[12]
            , (android.view.View) bindings[28]
            );
        // parentLayout is not declared in this class, so it is inherited; its tag is cleared once
        // mapping is done.
        this.parentLayout.setTag(null);
        // Records this binding on the root view for later lookup through
        // DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets the dirty flag and schedules the first, empty pass.
        invalidateAll();
    }
}
