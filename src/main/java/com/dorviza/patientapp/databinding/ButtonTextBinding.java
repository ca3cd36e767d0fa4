/*
 * Binds a row layout with a divider, a button, a text view and a linear container, and it has no
 * variables or observed fields, so binding does nothing but clear its dirty flag. The public
 * constructor finds the views through mapBindings and hands them to the superclass. It then tags
 * the root and calls invalidateAll, which sets the single dirty bit and asks for a rebind.
 * executeBindings then resets that bit to zero.
 */
package com.dorviza.patientapp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;

public class ButtonTextBinding extends CreatePinSuccessBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to a slot in the bindings array. Slot 0 is left for the root
        // RelativeLayout, which the superclass receives as parentLayout.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.btnTextView, 2);
        sViewsWithIds.put(R.id.tvTextButton, 3);
        sViewsWithIds.put(R.id.llButtonText, 4);
    }

    public ButtonTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not the slot numbers, and
        // the 0 declares no observed fields.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            );
        // initialize components
        this.parentLayout.setTag(null);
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
            // No expressions are bound here, so clearing the flag is the whole rebind, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
