/*
 * Binds a RelativeLayout-rooted details screen to RebateClaimDetailsBinding's fields: a
 * NestedScrollView, image-detail and info list items, and four AppTextViews. mapBindings fills
 * nine slots from sViewsWithIds. Slots 1 to 8 go up to the parent, and the root in slot 0 is kept
 * here as mboundView0. No data is bound, so dirtyFlags alone tracks a pending rebind.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RebatePortalDetailsBinding extends RebateClaimDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to a slot from 1 to 8, and each slot is used once in the constructor
        // below.
        sViewsWithIds.put(2131363784, 1);
        sViewsWithIds.put(2131364014, 2);
        sViewsWithIds.put(2131364385, 3);
        sViewsWithIds.put(2131364375, 4);
        sViewsWithIds.put(2131363983, 5);
        sViewsWithIds.put(2131363070, 6);
        sViewsWithIds.put(2131363058, 7);
        sViewsWithIds.put(2131362957, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    private long dirtyFlags = -1L;

    public RebatePortalDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RebatePortalDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, starting with slot 8.
        super(bindingComponent, root, 0, (com.dorviza.patientapp.customview.ListItemSmallWithInfo) bindings[8]
            , (com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails) bindings[7]
            , (com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            );
        // The parent takes no root argument, so the root is held in this class's own field.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view for later lookup.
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
        // Always true for any id; nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole job; hasPendingBindings turns false until
            // invalidateAll runs again.
            dirtyFlags = 0x0L;
        }
    }

}
