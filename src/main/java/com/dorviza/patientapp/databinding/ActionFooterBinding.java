/*
 * Binds a nine-view layout to its superclass's fields without evaluating any expressions. The
 * public constructor has mapBindings fill nine slots from the root view. The private constructor
 * passes slots 1 through 8 to the superclass, keeps slot 0 as the root layout, and then marks the
 * binding dirty. Each later rebind only clears the dirty flags.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActionFooterBinding extends RisaWelcomeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true from construction until
     * the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final RelativeLayout mainLayout;

    public ActionFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings hold while writing, so
        // a reset done on another thread is seen whole.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen in one locked step, so a flag raised by another thread
        // during the pass is kept for the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled here; any id is accepted, nothing is stored, and the result is
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    private ActionFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[7]
            , (com.dorviza.patientapp.customview.AppButton) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            );
        this.mainLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then attaches this binding to the root so it
        // can be looked up from that view later.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot index that the private constructor casts; slot 0, the root, has
        // no key.
        sViewsWithIds.put(2131363531, 1);
        sViewsWithIds.put(2131363532, 2);
        sViewsWithIds.put(2131364302, 3);
        sViewsWithIds.put(2131362962, 4);
        sViewsWithIds.put(2131362042, 5);
        sViewsWithIds.put(2131363530, 6);
        sViewsWithIds.put(2131362041, 7);
        sViewsWithIds.put(2131363492, 8);
        sIncludes = null;
    }
}
