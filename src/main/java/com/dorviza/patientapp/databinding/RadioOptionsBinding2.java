/*
 * Concrete binding for an ExpandableRadioBinding layout that has no variables or expressions. The
 * constructor uses mapBindings and viewIdMap to collect the layout's views into a five-slot array.
 * It passes slots 1 to 4 to the superclass and keeps slot 0 as its own root layout. dirtyFlags
 * records whether a rebind is pending: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;

public class RadioOptionsBinding2 extends ExpandableRadioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps four view ids to array slots 1 to 4; slot 0 is not listed and is read by the
     * constructor as the root ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    // view id -> index in the bindings array
    static {
        viewIdMap.put(2131362269, 1);
        viewIdMap.put(2131364500, 2);
        viewIdMap.put(2131364526, 3);
        viewIdMap.put(2131362574, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public RadioOptionsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is one more than the highest slot index, 4, so every mapped view fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    /**
     * Each cast must match the real view type at that slot; for example, slot 4 must be a
     * LinearLayout, or construction throws ClassCastException.
     */
    private RadioOptionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppRadioButton) bindings[1]
            , (LinearLayout) bindings[4]
            , (AppTextView) bindings[2]
            , (AppTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag now that mapping has found the view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so later lookups by view return this instance.
        setRootTag(root);
        // Marks the binding dirty right away so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    /**
     * Starts at -1, which is nonzero, so hasPendingBindings returns true before the first
     * executeBindings call.
     */
    private long dirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        // Reads and writes of dirtyFlags all happen under this instance's lock, so a rebind on one
        // thread and an invalidate on another do not lose an update.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because there are no variables whose changes need separate
            // flags.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the pending flag.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
