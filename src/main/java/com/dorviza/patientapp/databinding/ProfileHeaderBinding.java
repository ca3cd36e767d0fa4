/*
 * Binds an inflated profile header layout to the view fields of InjectionGuideBinding2: an avatar,
 * an image, two RelativeLayouts and six text views. mapBindings fills 10 slots, with slots 1 to 9
 * set by viewsWithIds and slot 0 being the root that lands in injectionLogLayout. With no
 * variables, the dirty state is one bit that invalidateAll sets and executeBindings clears.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AvatarImageView;

public class ProfileHeaderBinding extends InjectionGuideBinding2 {

    /**
     * Tells mapBindings there are no included sub-layouts.
     */
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Begins at -1, is replaced with 0x1 by invalidateAll, and is guarded by the instance lock.
     */
    private long dirtyFlags = -1;

    static {
        // Slots 1 to 9; slot 0 is left for the root RelativeLayout.
        viewsWithIds.put(2131364455, 1);
        viewsWithIds.put(2131364135, 2);
        viewsWithIds.put(2131364134, 3);
        viewsWithIds.put(2131364139, 4);
        viewsWithIds.put(2131363556, 5);
        viewsWithIds.put(2131361925, 6);
        viewsWithIds.put(2131364154, 7);
        viewsWithIds.put(2131364299, 8);
        viewsWithIds.put(2131362794, 9);
    }

    public ProfileHeaderBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // 10 slots cover the root and nine id-bearing views. A missing view leaves a null slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes,
                viewsWithIds));
    }

    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // No observable fields (0). The casts follow the superclass parameter order, beginning
        // with slot 6 as the AvatarImageView.
        super(bindingComponent, root, 0
                , (AvatarImageView) bindings[6]
                , (ImageView) bindings[9]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[0]
                , (AppTextView) bindings[3]
                , (AppTextView) bindings[2]
                , (AppTextView) bindings[4]
                , (AppTextView) bindings[7]
                , (AppTextView) bindings[8]
                , (AppTextView) bindings[1]
        );
        // The superclass keeps the root under this field name. Its tag is cleared before
        // setRootTag attaches the binding.
        this.injectionLogLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single full-refresh bit; requestRebind then schedules executeBindings.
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
        // Every id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the rebind does.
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
