/*
 * Binds a layout rooted in a ScrollView to six ListItemNormal rows kept by the
 * RisaCdInfusionBinding base, with no variables or observed fields. The constructor fills a
 * seven-slot array through mapBindings, passes slots 1 to 6 to the base in a fixed order and keeps
 * slot 0 as the root. invalidateAll sets the dirty flag to 1, and executeBindings clears it with
 * nothing else to bind.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.customview.ListItemNormal;

public class MenuListBindingImpl extends RisaCdInfusionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ScrollView mboundView0;

    /**
     * -1 sets all bits, so hasPendingBindings reports true until the first pass clears the flag.
     */
    private long mDirtyFlags = -1;

    static {
        // Maps view ids to slots 1 to 6. The seven-slot count passed below is the highest slot
        // plus the root in slot 0.
        sViewsWithIds.put(2131363516, 1);
        sViewsWithIds.put(2131363497, 2);
        sViewsWithIds.put(2131363498, 3);
        sViewsWithIds.put(2131363500, 4);
        sViewsWithIds.put(2131363499, 5);
        sViewsWithIds.put(2131363649, 6);
    }

    public MenuListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MenuListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All six views are ListItemNormal and go to the base in the order 2, 3, 5, 4, 1, 6. A
        // swap would compile and give a row to the wrong field.
        super(bindingComponent, root, 0, (ListItemNormal) bindings[2], (ListItemNormal) bindings[3], (ListItemNormal) bindings[5], (ListItemNormal) bindings[4], (ListItemNormal) bindings[1], (ListItemNormal) bindings[6]);

        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag((Object) null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and ignores the value, since no variable is read here.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
