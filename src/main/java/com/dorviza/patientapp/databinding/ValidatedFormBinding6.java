/*
 * Binds a form of two validated edit texts, two buttons, two LinearLayouts and a text view under a
 * LinearLayout root, with no bound variables. The constructor maps eight slots, gives slots 1 to 7
 * to the superclass and keeps slot 0 as rootLayout before invalidating once. A single dirty bit
 * then records only whether the empty executeBindings pass has run.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class ValidatedFormBinding6 extends LotExpiryFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 7. Slot 0 is the root and is not in this table.
        sViewsWithIds.put(2131362999, 1);
        sViewsWithIds.put(2131362472, 2);
        sViewsWithIds.put(2131362488, 3);
        sViewsWithIds.put(2131363035, 4);
        sViewsWithIds.put(2131364292, 5);
        sViewsWithIds.put(2131361962, 6);
        sViewsWithIds.put(2131362021, 7);
    }

    /**
     * This is slot 0, held only by this class; the superclass gets the other seven views.
     */
    @NonNull
    private final LinearLayout rootLayout;
    // Non-zero while bindings are still pending
    private long mDirtyFlags = -1;

    public ValidatedFormBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ValidatedFormBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local field ids means nothing is observed, so onFieldChange never has work.
        super(bindingComponent, root, 0
                , (AppButton) bindings[6]
                , (AppButton) bindings[7]
                , (ValidatedEditText) bindings[2]
                , (ValidatedEditText) bindings[3]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (AppTextView) bindings[5]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Assigned on the line before, because this line dereferences it. Clearing the inflation
        // tag leaves the tag free.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until the first executeBindings clears the bit.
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
        // Reports every id as set, storing nothing and leaving the dirty bit unchanged.
        boolean variableSet = true;
            return variableSet;
    }
}
