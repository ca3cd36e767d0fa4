/*
 * Uses a 3-slot array from mapBindings. Slot 0 is the LinearLayout root, kept in rootLayout, and
 * slots 1 and 2 come from viewIds and are cast to the material TextInputLayout and
 * TextInputEditText that the superclass stores.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the text input layout to the PelteBexBinding2 fields. It has no variables, so a binding
 * pass only resets the dirty flag.
 */
public class TextInputBinding extends PelteBexBinding2  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    // view id to its index in the bindings array
    static {
        // Slot 1 becomes the TextInputLayout and slot 2 the TextInputEditText.
        viewIds.put(2131363901, 1);
        viewIds.put(2131362510, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    public TextInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private TextInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindingsArray) {
        // The edit text is passed first and the layout second, the reverse of slot order, to match
        // the superclass parameters.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindingsArray[2]
            , (com.google.android.material.textfield.TextInputLayout) bindingsArray[1]);
        this.rootLayout = (LinearLayout) bindingsArray[0];
        // The plain tag is cleared before setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after rootLayout is set, leaving one pass pending.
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
        // Any id is accepted and dropped.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
