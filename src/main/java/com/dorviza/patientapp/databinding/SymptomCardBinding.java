/*
 * Binds a list-item layout whose LinearLayout root is kept in a private field. Two plain Views, an
 * ImageView, a LinearLayout, a RelativeLayout and two AppTextViews are handed to the superclass.
 * Four of its ids also appear in ProfileItemBinding's table, but three of them sit at different
 * indices, so the two tables are not interchangeable. No variables or observers exist, so
 * executeBindings only clears the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SymptomCardBinding extends ReportListItemBinding3 {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Initialized at its declaration, before the static block fills it with seven ids for indices
     * 1 to 7; with the root at index 0 that makes the 8 slots given to mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so hasPendingBindings is true from construction; invalidateAll sets 1 and
     * executeBindings sets 0.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(2131362401, 1);
        viewsWithIds.put(2131363609, 2);
        viewsWithIds.put(2131362798, 3);
        viewsWithIds.put(2131364157, 4);
        viewsWithIds.put(2131364165, 5);
        viewsWithIds.put(2131362393, 6);
        viewsWithIds.put(2131363079, 7);
    }

    public SymptomCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private SymptomCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[6] first and bindings[1] second hold the same two ids as ProfileItemBinding's
        // first two arguments, bindings[5] and bindings[1] there; the remaining arguments follow
        // the superclass order, not the index.
        super(bindingComponent, root, 0, (android.view.View) bindings[6], (android.view.View) bindings[1],
                (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[2], (com.dorviza.patientapp.customview.AppTextView) bindings[4],
                (com.dorviza.patientapp.customview.AppTextView) bindings[5]);
        // The root is kept here and its tag cleared before setRootTag attaches this binding to the
        // root view.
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
        // Any variable id is accepted and nothing is stored; the result is always true.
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
            // Resets the flag so no pass remains pending; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
