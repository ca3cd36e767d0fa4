/*
 * Maps a six-slot layout onto the PasswordBinding view fields and has no variables to bind, so a
 * rebind triggered by invalidateAll only clears the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ValidatedFormBinding8 extends PasswordBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    private static final SparseIntArray viewIdIndexes;
    
    static {
        includedLayouts = null;
        
        viewIdIndexes = new SparseIntArray();
        // The five ids fill slots 1 to 5; slot 0 holds the root view.
        viewIdIndexes.put(2131364541, 1);
        viewIdIndexes.put(2131364560, 2);
        viewIdIndexes.put(2131362495, 3);
        viewIdIndexes.put(2131364544, 4);
        viewIdIndexes.put(2131362023, 5);
    }
    
    private long dirtyFlags;
    
    public ValidatedFormBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are the root plus five id-mapped views. includedLayouts is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdIndexes));
    }
    
    private ValidatedFormBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. Each slot from 0 to 5 is passed once, in the superclass's
        // parameter order, so slot 5 comes first.
        super(bindingComponent, root, 0, (com.dorviza.patientapp.customview.AppButton) bindings[5],
                (com.dorviza.patientapp.validator.ValidatedEditText) bindings[3],
                (android.widget.RelativeLayout) bindings[0], (android.widget.RelativeLayout) bindings[1],
                (com.dorviza.patientapp.customview.AppTextView) bindings[4],
                (com.dorviza.patientapp.customview.AppTextView) bindings[2]);
        // -1 sets every bit, so the binding stays pending until invalidateAll overwrites it with
        // 0x1.
        this.dirtyFlags = -1;
        this.rlParent.setTag(null);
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
        // Nothing is stored, and any id is reported as set.
        return true;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which leaves exactly one pending bit for executeBindings
            // to clear.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
