/*
 * Connects a FrameLayout-rooted view tree to the view fields declared by ReminderCardBinding, and
 * has no data variables of its own. The public constructor has mapBindings walk the tree into a
 * 13-slot array using the id table from the static block. The private constructor then passes
 * slots 1 to 12 to the superclass and keeps slot 0 as the root. A dirty flag marks a pending pass:
 * it is nonzero from creation and set again by invalidateAll, until executeBindings resets it to
 * zero.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ClaimsDetailBinding extends ReminderCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout frameRoot;
    private long mDirtyFlags = -1L;

    public ClaimsDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 must exceed every index stored in sViewsWithIds, whose highest is 12.
        // sIncludes is null, so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is checked under the same instance lock that invalidateAll and
            // executeBindings take. Right after construction it is 1, so this returns true.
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
        // The superclass is given a local field count of 0, so no observable field is registered
        // and this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // nothing to do
        return true;
    }

    //dont call the constructor directly
    private ClaimsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot that the static block gives that view's id, and the
        // argument order must match the ReminderCardBinding constructor. Otherwise a view is wired
        // to the wrong field or the cast throws.
        super(bindingComponent, root, 0,
                (com.dorviza.patientapp.customview.AppButton) bindings[8],
                (com.dorviza.patientapp.customview.AppButton) bindings[7],
                (com.dorviza.patientapp.customview.AppButton) bindings[9],
                (com.dorviza.patientapp.customview.AppButton) bindings[11],
                (com.dorviza.patientapp.customview.AppButton) bindings[10],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.RelativeLayout) bindings[2],
                (com.dorviza.risa.customview.RisaScrollView) bindings[1],
                (com.dorviza.patientapp.customview.AppTextView) bindings[5],
                (com.dorviza.patientapp.customview.AppTextView) bindings[6],
                (com.dorviza.patientapp.customview.AppTextView) bindings[4]);
        this.frameRoot = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so the binding
        // can later be looked up from that view.
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363856, 1);
        sViewsWithIds.put(2131363561, 2);
        sViewsWithIds.put(2131362679, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364047, 5);
        sViewsWithIds.put(2131364048, 6);
        sViewsWithIds.put(2131362106, 7);
        sViewsWithIds.put(2131362103, 8);
        sViewsWithIds.put(2131362117, 9);
        sViewsWithIds.put(2131362136, 10);
        sViewsWithIds.put(2131362128, 11);
        sViewsWithIds.put(2131362967, 12);
    }
}
