/*
 * Binds an inflated list-item layout to the view fields of ListItemBinding5, and keeps its own
 * reference to the root LinearLayout, which the superclass does not take. mapBindings fills a
 * 7-slot array: slots 1 to 6 come from viewsWithIds and slot 0 is the root. There are no
 * variables, so the dirty flag only moves between the constructor's invalidateAll and the clearing
 * in executeBindings.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.customview.AppTextView;

public class ListItemBinding6 extends ListItemBinding5 {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private long dirtyFlags = -1;

    /**
     * Holds slot 0, the root LinearLayout. It is the only view this class keeps itself, because
     * the superclass constructor receives slots 1 to 6 only.
     */
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Each entry sends a view id to a slot from 1 to 6. The root is not listed and lands in
        // slot 0.
        viewsWithIds.put(2131362401, 1);
        viewsWithIds.put(2131363609, 2);
        viewsWithIds.put(2131362798, 3);
        viewsWithIds.put(2131364157, 4);
        viewsWithIds.put(2131364164, 5);
        viewsWithIds.put(2131362393, 6);
    }

    public ListItemBinding6(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // 7 slots: the root plus six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes,
                viewsWithIds));
    }

    private ListItemBinding6(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The 0 registers no observable fields. Slots are cast in the superclass's parameter
        // order, starting with slot 6.
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (View) bindings[1]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[2]
                , (AppTextView) bindings[4]
                , (AppTextView) bindings[5]
        );
        // Assigned after super returns, because the field belongs to this class. The tag is
        // cleared before setRootTag attaches the binding to the root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit marks a full refresh. Because executeBindings does no view work, this
            // only makes hasPendingBindings true until the next pass.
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
        // Returns true for any id, with no variable kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the entire rebind.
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
