/*
 * Binds the 24 views of a RelativeLayout-rooted screen to RisaPinBinding's fields: six ImageViews,
 * eleven AppButtons, a TableLayout, four RelativeLayouts and two AppTextViews. mapBindings uses
 * sViewsWithIds to put each id-bearing view into its slot. The private constructor hands every
 * slot, root included, to the parent in that class's parameter order. No data is bound, so
 * dirtyFlags is the only state, set by invalidateAll and cleared by executeBindings under one
 * lock.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PreparationStepsBinding extends RisaPinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values 1 to 23 are slot indexes, each paired with the view id on its left; slot 0 is
        // left for the root.
        sViewsWithIds.put(2131363581, 1);
        sViewsWithIds.put(2131364110, 2);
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
        sViewsWithIds.put(2131364542, 23);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from the start.
     */
    private long dirtyFlags = -1L;

    public PreparationStepsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the largest slot, 23, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PreparationStepsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 22 is passed first and the root in slot 0
        // twenty-first. A new view therefore means editing the map, the array size and this call
        // together.
        super(bindingComponent, root, 0, (com.dorviza.patientapp.customview.AppButton) bindings[22]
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
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[23]
            );
        // The root reaches the parent as parentLayout; its tag is cleared once mapping is done.
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

            dirtyFlags = 0x1L;

        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; no view is changed.
            dirtyFlags = 0x0L;
        }
    }

}
