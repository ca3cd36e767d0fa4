/*
 * Concrete binding that fills the view fields declared by InjectionSuccessBinding for a layout
 * with no bound variables. Its public constructor walks the root view once with mapBindings, using
 * the sparseIds table to put each view at a fixed array index, then casts each slot to the parent
 * constructor's parameter type. A dirty-flag value guarded by the instance lock ties
 * invalidateAll, hasPendingBindings and executeBindings together: invalidating sets one bit and
 * requests a rebind, and executing clears it without touching any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class LotAndExpiryBinding extends InjectionSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        // For example, the view with id tv_expiry_date_key lands in slot 1, which the private
        // constructor passes as the last argument; slot 0 is left for the root view.
        sparseIds.put(R.id.tv_expiry_date_key, 1);
        sparseIds.put(R.id.lotAndExpiryView, 2);
        sparseIds.put(R.id.tvLot, 3);
        sparseIds.put(R.id.tv_medicine_full_name_text, 4);
        sparseIds.put(R.id.btn_how_to_video, 5);
    }

    public LotAndExpiryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the array size: the root plus the five ids above. A new id needs both a
        // table entry and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sparseIds));
    }
    private LotAndExpiryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[5]
            , (com.dorviza.patientapp.customview.LotAndExpiryView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AutoScaleTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            );
        // Clears the root's plain view tag once the views are mapped; setRootTag then attaches
        // this binding to the root under its own key.
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable is tracked. It is set under the lock
                // before requestRebind, so hasPendingBindings reports true until executeBindings
                // runs.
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
        // The class has no variable fields, so any id is reported as accepted and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 1.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings
            // consistent.
            dirtyFlags = 0x0L;
        }
    }
}
