/*
 * Binds a layout rooted in a ScrollView to the view fields of ExportReportBinding and offers no
 * data variables. The public constructor resolves eleven id-mapped views into a twelve-slot array,
 * and the private one casts them into the parent's fields and tags the root. The dirty-flag
 * methods then run a rebind cycle that only clears its flag and writes no view.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CheckboxFormBinding extends ExportReportBinding {

    /**
     * No included layouts are handled, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
     * slots run 1 to 11 and the array needs 12 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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
    @NonNull
    private final android.widget.ScrollView scrollRoot;

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction; invalidateAll
     * then narrows it to 0x1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    public CheckboxFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CheckboxFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[11]
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]
            , (com.dorviza.patientapp.customview.AppButton) bindings[10]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[8]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[6]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag once mapping has read it; setRootTag then records this
        // binding on the root view.
        this.scrollRoot.setTag(null);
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
