/*
 * Binds a list-item layout whose LinearLayout root is kept in a private field. Two plain Views, an
 * ImageView, a RelativeLayout and an AppTextView are handed to the superclass. No variables are
 * accepted into storage and no fields are observed. The dirty flag only reports a pending first
 * pass, which executeBindings clears without touching views.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileItemBinding extends ResourceHomeListItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Initialized at its declaration, before the static block below fills it with five ids for
     * indices 1 to 5; with the root at index 0 that makes the 6 slots mapBindings is asked for.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so a pass counts as pending from construction; invalidateAll sets 1 and
     * executeBindings sets 0.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(2131362401, 1);
        viewsWithIds.put(2131363642, 2);
        viewsWithIds.put(2131364157, 3);
        viewsWithIds.put(2131362798, 4);
        viewsWithIds.put(2131362393, 5);
    }

    public ProfileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass, not the index: bindings[5] goes first and
        // bindings[1] second.
        super(bindingComponent, root, 0, (android.view.View) bindings[5], (android.view.View) bindings[1],
                (android.widget.ImageView) bindings[4], (android.widget.RelativeLayout) bindings[2],
                (com.dorviza.patientapp.customview.AppTextView) bindings[3]);
        // The root is not a superclass argument, so it is kept here and its tag cleared before
        // setRootTag attaches this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
        // Accepts every variable id without storing anything and always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending flag only; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
