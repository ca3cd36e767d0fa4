/*
 * Binds a ScrollView-rooted settings list to SettingsBinding2's fields: four plain Views and ten
 * list-item views of the ListItemSmall, ListItemNormal and ListItemNormalWithoutDesc types.
 * mapBindings walks the root into 15 slots, placing each view with an id by sViewsWithIds. Slots 1
 * to 14 go up to the parent, and the root stays here as mboundView0. Nothing is bound to data, so
 * the methods only track dirtyFlags.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsListBinding extends SettingsBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps a view id to its slot; values run 1 to 14, with slot 0 being the root.
        sViewsWithIds.put(2131363656, 1);
        sViewsWithIds.put(2131363635, 2);
        sViewsWithIds.put(2131363187, 3);
        sViewsWithIds.put(2131363596, 4);
        sViewsWithIds.put(2131361944, 5);
        sViewsWithIds.put(2131363643, 6);
        sViewsWithIds.put(2131361945, 7);
        sViewsWithIds.put(2131363684, 8);
        sViewsWithIds.put(2131362399, 9);
        sViewsWithIds.put(2131363681, 10);
        sViewsWithIds.put(2131363553, 11);
        sViewsWithIds.put(2131363652, 12);
        sViewsWithIds.put(2131363549, 13);
        sViewsWithIds.put(2131363552, 14);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    /**
     * All bits are set at first, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public SettingsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the largest slot, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SettingsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four plain Views, in slots 5, 7, 9 and 3, lead the parent's parameter list; the rest
        // follow in that class's order, not by slot.
        super(bindingComponent, root, 0, (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[3]
            , (com.dorviza.patientapp.customview.ListItemSmall) bindings[13]
            , (com.dorviza.patientapp.customview.ListItemSmall) bindings[14]
            , (com.dorviza.patientapp.customview.ListItemSmall) bindings[11]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[4]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[2]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[6]
            , (com.dorviza.patientapp.customview.ListItemSmall) bindings[12]
            , (com.dorviza.patientapp.customview.ListItemNormal) bindings[1]
            , (com.dorviza.patientapp.customview.ListItemSmall) bindings[10]
            , (com.dorviza.patientapp.customview.ListItemNormalWithoutDesc) bindings[8]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be found from it.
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
        // Shares the lock with invalidateAll and executeBindings, so the flag is read
        // consistently.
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
        // True for any id; no value is kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

}
