/*
 * Binds a layout rooted in a ScrollView to eight ListItemNormal rows held by the VideoListBinding
 * base, with no variables or observable fields. The constructor fills a nine-slot array through
 * mapBindings, passes slots 1 to 8 to the base in the order the base expects and keeps slot 0 as
 * the root. invalidateAll sets the dirty flag to 1, and executeBindings clears it to 0 with
 * nothing else to bind.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.customview.ListItemNormal;

public class ExtendedMenuListBindingImpl extends VideoListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ScrollView mboundView0;

    /**
     * -1 sets all bits, so a binding is pending until the first executeBindings runs.
     */
    private long mDirtyFlags = -1;

    static {
        // Each view id maps to a slot. The nine-slot count below is the highest slot, 8, plus one
        // for the root in slot 0.
        sViewsWithIds.put(2131362765, 1);
        sViewsWithIds.put(2131363333, 2);
        sViewsWithIds.put(2131362584, 3);
        sViewsWithIds.put(2131364719, 4);
        sViewsWithIds.put(2131362307, 5);
        sViewsWithIds.put(2131362623, 6);
        sViewsWithIds.put(2131362315, 7);
        sViewsWithIds.put(2131362655, 8);
    }

    public ExtendedMenuListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ExtendedMenuListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast is ListItemNormal, so only the slot order decides which row goes into which
        // base field: 5, 7, 3, 6, 8, 1, 2, 4. A wrong order would still compile.
        super(bindingComponent, root, 0, (ListItemNormal) bindings[5], (ListItemNormal) bindings[7], (ListItemNormal) bindings[3], (ListItemNormal) bindings[6], (ListItemNormal) bindings[8], (ListItemNormal) bindings[1], (ListItemNormal) bindings[2], (ListItemNormal) bindings[4]);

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
        // Ignores the value and returns true for any id; nothing in this class reads a variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
