/*
 * Binds a layout with a RelativeLayout in slot 0 and three id-tagged views (a text, a button and
 * an image), with no variables or observed fields. Construction maps the views into an array,
 * passes them to the superclass in its parameter order, tags the root and calls invalidateAll.
 * After that, each rebind only resets the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InfoCardBinding2 extends PinSuccessBinding {

    /**
     * Four slots: slot 0 is the top-level RelativeLayout and slots 1 to 3 come from viewsWithIds.
     */
    public InfoCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
        , includes, viewsWithIds));
    }
    private InfoCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes follow the superclass parameter order, not slot order, so each index
        // here must stay paired with its parameter type.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            );
        this.parentLayout.setTag(null);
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
        // dirtyFlags starts with every bit set, so this returns true from construction until the
        // first executeBindings clears it.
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
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array, matching the indexes cast
        // in the private constructor.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(2131364225, 1);
        viewsWithIds.put(2131362023, 2);
        viewsWithIds.put(2131362737, 3);
    }
}
