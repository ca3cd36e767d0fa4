/*
 * Finds a root LinearLayout and thirteen id-mapped views, among them a RisaChartViewSymptoms
 * chart, an ImageView, four LinearLayouts and several text views. It hands the thirteen views by
 * slot to the SymptomChartReportBinding constructor and keeps the root in its own field. No
 * variables or observables are bound, so setVariable and executeBindings do no view work;
 * dirtyFlags only records whether a rebind is pending.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SymptomChartBinding extends SymptomChartReportBinding {

    /**
     * Null: there are no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen ids mapped to slots 1 to 13; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131362401, 1);
        sViewsWithIds.put(2131363609, 2);
        sViewsWithIds.put(2131362798, 3);
        sViewsWithIds.put(2131364157, 4);
        sViewsWithIds.put(2131362393, 5);
        sViewsWithIds.put(2131363079, 6);
        sViewsWithIds.put(2131363501, 7);
        sViewsWithIds.put(2131363175, 8);
        sViewsWithIds.put(2131363173, 9);
        sViewsWithIds.put(2131364551, 10);
        sViewsWithIds.put(2131364552, 11);
        sViewsWithIds.put(2131364549, 12);
        sViewsWithIds.put(2131363174, 13);
    }
    /**
     * -1 means fully dirty until the constructor's invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SymptomChartBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SymptomChartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first two arguments, slots 5 and 1, are cast only to View, so any view type there
        // passes. Slot 7 must hold a RisaChartViewSymptoms or the cast fails.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (com.dorviza.risa.customview.RisaChartViewSymptoms) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag once it has been captured.
        this.rootLayout.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Comes after every field is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, means pending.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Requested once the lock is released.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always returns false.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // The binding pass has no view work; it only marks the binding clean.
                dirtyFlags = 0L;
        }
    }

}
