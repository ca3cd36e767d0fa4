/*
 * Binds a layout rooted in a LinearLayout, a ChartViewSymptoms view among its children, to the
 * thirteen view fields of ReportSymptomsBinding, with no data variables or observed fields. Views
 * are found by id into a fourteen-slot array and cast into the parent's fields, and the root is
 * linked to this binding. The dirty-flag cycle that follows clears its flag without writing any
 * view.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SymptomChartBinding2 extends ReportSymptomsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen ids fill slots 1 to 13, leaving slot 0 for the root, so mapBindings is asked for 14
     * slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131362401, 1);
        sViewsWithIds.put(2131363609, 2);
        sViewsWithIds.put(2131362798, 3);
        sViewsWithIds.put(2131364157, 4);
        sViewsWithIds.put(2131362393, 5);
        sViewsWithIds.put(2131363079, 6);
        sViewsWithIds.put(2131362217, 7);
        sViewsWithIds.put(2131363175, 8);
        sViewsWithIds.put(2131363173, 9);
        sViewsWithIds.put(2131364551, 10);
        sViewsWithIds.put(2131364552, 11);
        sViewsWithIds.put(2131364549, 12);
        sViewsWithIds.put(2131363174, 13);
    }
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    /**
     * Nonzero while a rebind is due: -1 at creation, 0x1 after invalidateAll, and 0 once
     * executeBindings has run.
     */
    private long mDirtyFlags = -1L;
    public SymptomChartBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SymptomChartBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.ChartViewSymptoms) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapBindings is done with it; setRootTag then links
        // this binding to the root.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Invalidate dispatch
        invalidateAll();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
