/*
 * Binds a layout holding an ArcLayout and an UpadacDormeToAvatarView inside a RelativeLayout
 * parent, and fills the ArcMenuBinding superclass with those three views. The layout observes no
 * fields, so the rebind cycle tracks a single dirty value. invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.upadac.customview.ArcLayout;
import com.dorviza.upadac.customview.UpadacDormeToAvatarView;

public class DormeToAvatarBinding extends ArcMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps two view ids to slots 1 and 2 of the array built by mapBindings. Slot 0 has no
        // entry here and becomes parentLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131364653, 1);
        viewsWithIds.put(2131361911, 2);
    }
    private long dirtyFlags = -1L;

    public DormeToAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are requested because the two mapped ids use slots 1 and 2 and the parent
        // view uses slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private DormeToAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ArcLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (UpadacDormeToAvatarView) bindings[1]
        );
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first pass runs after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the flag under the same
            // lock invalidateAll uses.
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
