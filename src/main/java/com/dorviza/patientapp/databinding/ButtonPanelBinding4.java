/*
 * Maps a five-slot layout onto the FingerprintSetupBinding2 view fields and has nothing to bind:
 * mapBindings fills the slots, the private constructor passes them up, and executeBindings only
 * clears the flag that invalidateAll sets.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonPanelBinding4 extends FingerprintSetupBinding2 {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    private static final SparseIntArray viewIdIndexes;
    
    static {
        includedLayouts = null;
        
        // Each view id maps to its slot in the bindings array; slot 0 is the root, so these ids
        // fill slots 1 to 4.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131364082, 1);
        viewIdIndexes.put(2131364081, 2);
        viewIdIndexes.put(2131362052, 3);
        viewIdIndexes.put(2131362056, 4);
    }
    
    private long dirtyFlags;
    
    public ButtonPanelBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndexes));
    }
    
    private ButtonPanelBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered, and the slots go in
        // the superclass's parameter order, not slot order.
        super(bindingComponent, root, 0, (com.dorviza.patientapp.customview.AppButton) bindings[3],
                (com.dorviza.patientapp.customview.AppButton) bindings[4],
                (android.widget.RelativeLayout) bindings[0],
                (com.dorviza.patientapp.customview.AppTextView) bindings[2],
                (com.dorviza.patientapp.customview.AppTextView) bindings[1]);
        this.dirtyFlags = -1;
        this.btnSkip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, stores nothing and reports the variable as set.
        return true;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so a rebind only clears the flag, and hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
