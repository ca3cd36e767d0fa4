/*
 * Attaches a list-item view tree rooted at a LinearLayout to InfusionListItemBinding, passing nine
 * views from slots 1 to 9. These include two plain Views, three CheckBoxes and an
 * AppCompatTextView. No variables are held; a long dirty mask is the only state. invalidateAll
 * raises it and schedules a rebind, and executeBindings lowers it without updating any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChecklistItemBinding extends InfusionListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine id-to-slot entries; slot 0 is left for the root, which mapBindings places itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362401, 1);
        sViewsWithIds.put(2131363609, 2);
        sViewsWithIds.put(2131362798, 3);
        sViewsWithIds.put(2131364157, 4);
        sViewsWithIds.put(2131362393, 5);
        sViewsWithIds.put(2131363019, 6);
        sViewsWithIds.put(2131362593, 7);
        sViewsWithIds.put(2131363797, 8);
        sViewsWithIds.put(2131363939, 9);
    }

    // views
    @NonNull
    private final LinearLayout parentLayout0;
    /**
     * -1 sets all 64 bits; the constructor's invalidateAll replaces it with 0x1 before any pass
     * runs.
     */
    private long mDirtyFlags = -1;
    public ChecklistItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests ten slots: the root and the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChecklistItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. The views follow the superclass parameter order, so slots 5 and
        // 1 come first, and every cast must match the view's real class.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (View) bindings[1]
            , (CheckBox) bindings[7]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[2]
            , (CheckBox) bindings[8]
            , (CheckBox) bindings[9]
            , (AppCompatTextView) bindings[4]
        );
        this.parentLayout0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done; setRootTag then records this binding on
        // the root view.
        this.parentLayout0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock its writers use, so a concurrent invalidateAll is
        // seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any id is accepted and then dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
