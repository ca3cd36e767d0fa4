/*
 * Maps a LinearLayout-rooted tree into the AccommodationListBinding fields: one plain View at slot
 * 1 and two AppTextView at slots 2 and 3, with slot 0 the root kept privately. The dirty flag is
 * set to one pending pass at construction and by invalidateAll, and cleared by executeBindings. No
 * variables or observed fields exist.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class TwoLineItemBinding extends AccommodationListBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    // view id to its index in the bindings array
    static {
        // Entries 1 to 3 fit the array of size 4, where slot 0 is the root.
        viewIds.put(2131362393, 1);
        viewIds.put(2131363970, 2);
        viewIds.put(2131364157, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    public TwoLineItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private TwoLineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindingsArray) {
        // Slots pass in index order here. The two AppTextView slots share a type, so swapping them
        // compiles but fills the wrong fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindingsArray[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[3]);
        this.rootLayout = (LinearLayout) bindingsArray[0];
        // The plain tag is cleared before setRootTag links root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pass pending until executeBindings runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears only the flag; nothing in the views changes.
            dirtyFlags = 0L;
        }
    }
}
