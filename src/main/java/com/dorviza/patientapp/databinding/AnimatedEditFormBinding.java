/*
 * Binds an already inflated edit form layout to eight view slots and passes them to the parent
 * binding's constructor. The layout has no variables and no observed fields, so the dirty-flag
 * cycle only tracks whether the first rebind has run. The constructor maps the views, clears the
 * root's tag, registers the binding on the root and schedules a rebind. executeBindings then just
 * clears the flag, after which hasPendingBindings reports false.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public class AnimatedEditFormBinding extends OpenEnrollmentBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is a slot in the array that mapBindings fills; slot 0 has no entry because it
        // holds the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363334, 1);
        sViewsWithIds.put(2131364212, 2);
        sViewsWithIds.put(2131362491, 3);
        sViewsWithIds.put(2131363054, 4);
        sViewsWithIds.put(2131363484, 5);
        sViewsWithIds.put(2131363081, 6);
        sViewsWithIds.put(2131362044, 7);
    }

    private long mDirtyFlags;

    public AnimatedEditFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the slot count, one more than the highest index used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AnimatedEditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppButton) bindings[7],
                (UpadacAnimatedEditText) bindings[3],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[6],
                (NestedScrollView) bindings[1],
                (RadioGroup) bindings[5],
                (RelativeLayout) bindings[0],
                (AppTextView) bindings[2]);
        // invalidateAll replaces this all-ones value with the single bit 0x1.
        mDirtyFlags = -1L;
        parentOpenEnrollmentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (the count passed to the parent is 0), so no change is
        // ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id even though no variable is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
