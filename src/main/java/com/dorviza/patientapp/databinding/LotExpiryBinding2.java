/*
 * Binds a lot-and-expiry row. Four views are located and handed to the superclass, the root's tag
 * is cleared, and there are no variables or observed fields. invalidateAll sets one dirty bit and
 * requests a rebind, and executeBindings only clears it, so hasPendingBindings is true only
 * between those two calls.
 */
package com.dorviza.patientapp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;

public class LotExpiryBinding2 extends LotAndExpiryBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids fill slots 1 to 3. Slot 0 is the root LinearLayout, passed on as
        // llLogInjectionLotAndExpiration.
        sViewsWithIds.put(R.id.tvLotValueMedication, 1);
        sViewsWithIds.put(R.id.tvLotLabelLogInjection, 2);
        sViewsWithIds.put(R.id.llMedication, 3);
    }

    public LotExpiryBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LotExpiryBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, which differs from slot
        // order, and the 0 declares no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.dorviza.risa.customview.RisaLotAndExpiryView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            );
        // initialize components
        this.llLogInjectionLotAndExpiration.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
                // When the constructor calls this, it overwrites the all-ones value from the field
                // initializer with the single bit 1.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
