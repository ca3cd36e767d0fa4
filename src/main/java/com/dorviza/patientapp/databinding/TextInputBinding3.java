/*
 * Binds a small text input layout to the TextInputEditText and TextInputLayout fields of
 * PelteBexBinding4, and keeps its own LinearLayout root. mapBindings fills 3 slots: slot 0 is the
 * root, and slots 1 and 2 come from viewsWithIds. With no variables, dirtyFlags is just the
 * full-refresh bit that invalidateAll sets and executeBindings clears.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class TextInputBinding3 extends PelteBexBinding4 {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, becomes 0x1 in the constructor, and is guarded by the instance lock.
     */
    private long dirtyFlags = -1;

    /**
     * Slot 0, the root, which the superclass does not receive.
     */
    @NonNull
    private final LinearLayout inputLayout;

    static {
        // Slot 1 receives the TextInputLayout and slot 2 receives the TextInputEditText inside it.
        viewsWithIds.put(2131363901, 1);
        viewsWithIds.put(2131362510, 2);
    }

    public TextInputBinding3(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes,
                viewsWithIds));
    }

    private TextInputBinding3(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // 0 observable fields. The edit text (slot 2) comes before its layout (slot 1), following
        // the superclass parameter order.
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[1]
        );
        // Assigned after super returns. Its tag is cleared before setRootTag attaches this binding
        // to the root.
        this.inputLayout = (LinearLayout) bindings[0];
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, then schedules executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
        // Every id is reported as set, and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
