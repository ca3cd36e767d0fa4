/*
 * Binds a tabbed layout, with a TabLayout and a RisaActivityViewPager among its views, to the
 * twenty view fields of LogInfusionBinding, and offers no data variables. mapBindings resolves
 * nineteen id-mapped views into slots 1 to 19 of a twenty-slot array. The private constructor
 * casts them, along with the root, into the parent's fields. The dirty-flag methods then run a
 * rebind that clears its flag and writes nothing.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TabbedPagerBinding2 extends LogInfusionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is not listed because mapBindings places the root there; the root reaches the parent
     * as a RelativeLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131362918, 1);
        sViewsWithIds.put(2131363325, 2);
        sViewsWithIds.put(2131363562, 3);
        sViewsWithIds.put(2131363602, 4);
        sViewsWithIds.put(2131362679, 5);
        sViewsWithIds.put(2131364455, 6);
        sViewsWithIds.put(2131364047, 7);
        sViewsWithIds.put(2131362130, 8);
        sViewsWithIds.put(2131362132, 9);
        sViewsWithIds.put(2131362121, 10);
        sViewsWithIds.put(2131362108, 11);
        sViewsWithIds.put(2131363610, 12);
        sViewsWithIds.put(2131363029, 13);
        sViewsWithIds.put(2131362507, 14);
        sViewsWithIds.put(2131363874, 15);
        sViewsWithIds.put(2131364691, 16);
        sViewsWithIds.put(2131363559, 17);
        sViewsWithIds.put(2131362046, 18);
        sViewsWithIds.put(2131361973, 19);
    }

    /**
     * All bits are set at first; invalidateAll narrows the value to 0x1 and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1L;
    public TabbedPagerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TabbedPagerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root slot, bindings[0], goes to the parent with the other views instead of a field
        // of this class, and 0 observed fields are declared.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[19]
            , (com.dorviza.patientapp.customview.AppButton) bindings[18]
            , (com.dorviza.patientapp.customview.AppButton) bindings[11]
            , (com.dorviza.patientapp.customview.AppButton) bindings[10]
            , (com.dorviza.patientapp.customview.AppButton) bindings[8]
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.risa.customview.RisaActivityViewPager) bindings[16]);
        // Only initialLayout has its tag cleared here, before setRootTag attaches this binding to
        // the root.
        this.initialLayout.setTag(null);
        setRootTag(root);
        // Invalidate dispatch
        invalidateAll();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the flag and asks for a rebind; the executeBindings that follows only resets it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every id is reported as set and none is stored, so setting a variable changes no view.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
