/*
 * Binds a layout of three mapped views: the root RelativeLayout, an avatar view and an ArcLayout,
 * which go to the superclass. It holds no variables and observes nothing, so its binding cycle
 * only tracks one dirty flag. The constructor maps the views, clears the root's tag, attaches
 * itself to the root and schedules a first pass. executeBindings then just resets the flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ArcAvatarBinding extends DormeToMenuBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Index 0 is the root; the two ids here fill indices 1 and 2, which the private
        // constructor passes on as the avatar view and the ArcLayout. The 3 given to mapBindings
        // must exceed the highest index.
        viewsWithIds.put(2131364639, 1);
        viewsWithIds.put(2131361911, 2);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true even before invalidateAll sets it to 1;
     * executeBindings brings it back to 0.
     */
    private long dirtyFlags = -1;

    public ArcAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ArcAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.dorviza.upadac.customview.ArcLayout) bindings[2],
                (android.widget.RelativeLayout) bindings[0],
                (com.dorviza.upadac.customview.UpadacDormeToAvatarView) bindings[1]);
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.rlParent.setTag(null);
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
        // Every variable id is accepted and nothing is stored, so this always returns true.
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
            dirtyFlags = 0;
        }
    }
}
