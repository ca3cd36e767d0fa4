/*
 * Connects a FrameLayout-rooted view tree to the seven views declared by CardContentBinding, with
 * no data variables. mapBindings fills an 8-slot array from the static id table. Slots 1 to 7 go
 * to the superclass and slot 0 becomes the root. A lock-guarded dirty flag records that a pass is
 * pending, and executeBindings simply clears it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollContentBinding extends CardContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout frameRoot;
    private long mDirtyFlags = -1L;

    public ScrollContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 is one more than the highest index in sViewsWithIds, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // nothing to do
        return true;
    }

    //dont call the constructor directly
    private ScrollContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageView is in slot 3, the RisaScrollView in slot 1, and the three AppTextView
        // instances in slots 5, 4 and 7. This order must match the CardContentBinding constructor.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[2],
                (com.dorviza.risa.customview.RisaScrollView) bindings[1],
                (com.dorviza.patientapp.customview.AppTextView) bindings[5],
                (com.dorviza.patientapp.customview.AppTextView) bindings[4],
                (com.dorviza.patientapp.customview.AppTextView) bindings[7]);
        this.frameRoot = (FrameLayout) bindings[0];
        // The tag is cleared before setRootTag attaches this binding to the root view, and before
        // invalidateAll schedules the first pass.
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Several ids here also appear in ClaimsDetailBinding's table under the same indices, but
        // each table is read independently by its own class.
        sViewsWithIds.put(2131363856, 1);
        sViewsWithIds.put(2131363561, 2);
        sViewsWithIds.put(2131362679, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364047, 5);
        sViewsWithIds.put(2131362967, 6);
        sViewsWithIds.put(2131364461, 7);
    }
}
