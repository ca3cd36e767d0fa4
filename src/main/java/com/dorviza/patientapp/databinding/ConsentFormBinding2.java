/*
 * Ties a ScrollView-rooted screen's views to the fields declared by ExportReportBinding2. The
 * public constructor has mapBindings walk the root and fill a 12-slot array, placing each view
 * with an id by sViewsWithIds. The private constructor then casts the slots and passes them up. No
 * data is bound, so dirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each under the same lock.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConsentFormBinding2 extends ExportReportBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each key is a view id and each value is that view's slot in the bindings array; slot 0
        // is kept for the root, so values run 1 to 11.
        sViewsWithIds.put(2131362997, 1);
        sViewsWithIds.put(2131364341, 2);
        sViewsWithIds.put(2131364339, 3);
        sViewsWithIds.put(2131362507, 4);
        sViewsWithIds.put(2131363016, 5);
        sViewsWithIds.put(2131362199, 6);
        sViewsWithIds.put(2131363015, 7);
        sViewsWithIds.put(2131362198, 8);
        sViewsWithIds.put(2131361997, 9);
        sViewsWithIds.put(2131362075, 10);
        sViewsWithIds.put(2131361956, 11);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    /**
     * Starts at -1, every bit set, so a rebind counts as pending even before the constructor runs
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ConsentFormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the largest slot in sViewsWithIds, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ConsentFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so slot 11
        // comes first; the 0 says no local fields are observed.
        super(bindingComponent, root, 0, (com.dorviza.patientapp.customview.AppButton) bindings[11]
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]
            , (com.dorviza.patientapp.customview.AppButton) bindings[10]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[8]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[6]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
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
            dirtyFlags = 0x0L;
        }
    }

}
