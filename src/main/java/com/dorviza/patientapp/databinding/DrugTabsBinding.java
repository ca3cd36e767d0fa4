/*
 * Wraps an inflated layout with a FrameLayout root in a binding that has no variables or observed
 * fields. The public constructor has mapBindings find the root and 21 views by id. The private
 * constructor casts those views into the superclass's fields, among them a ValidatedEditText, a
 * TabLayout, a scroll view and a pager, and keeps the root in a field of its own. After
 * construction the only changing state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears without touching any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrugTabsBinding extends LogInjectionBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 21 are each used exactly once. Slot 0 is the root, which mapBindings fills
        // without an entry here.
        sViewsWithIds.put(2131363856, 1);
        sViewsWithIds.put(2131363561, 2);
        sViewsWithIds.put(2131363602, 3);
        sViewsWithIds.put(2131362679, 4);
        sViewsWithIds.put(2131364455, 5);
        sViewsWithIds.put(2131364047, 6);
        sViewsWithIds.put(2131364048, 7);
        sViewsWithIds.put(2131362117, 8);
        sViewsWithIds.put(2131362119, 9);
        sViewsWithIds.put(2131362104, 10);
        sViewsWithIds.put(2131363612, 11);
        sViewsWithIds.put(2131363030, 12);
        sViewsWithIds.put(2131362507, 13);
        sViewsWithIds.put(2131363875, 14);
        sViewsWithIds.put(2131364692, 15);
        sViewsWithIds.put(2131363559, 16);
        sViewsWithIds.put(2131362047, 17);
        sViewsWithIds.put(2131361974, 18);
        sViewsWithIds.put(2131362967, 19);
        sViewsWithIds.put(2131362681, 20);
        sViewsWithIds.put(2131364461, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DrugTabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 is the root plus 21 mapped views. An id mapped to a higher slot would need
        // this count raised to match.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DrugTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots appear in the superclass's parameter order, for example 18, 17, 10, 8 and 9 for
        // the first five AppButtons. A type mismatch at any slot makes its cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[18]
            , (com.dorviza.patientapp.customview.AppButton) bindings[17]
            , (com.dorviza.patientapp.customview.AppButton) bindings[10]
            , (com.dorviza.patientapp.customview.AppButton) bindings[8]
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.dorviza.risa.customview.RisaScrollView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[21]
            , (com.dorviza.risa.customview.RisaActivityViewPager) bindings[15]
            );
        // The root is kept here only so its tag can be cleared. Slot 0 is never passed to the
        // superclass.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs after every field is assigned, so the rebind it requests sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Returns true for any id, even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag that invalidateAll set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    
}
