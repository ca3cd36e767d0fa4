/*
 * Wraps a form layout in a FrameLayout root. The form holds a scroll view, three buttons, two
 * validated edit texts, an image and text views, none of them bound to variables. The constructor
 * maps twelve slots, passes slots 1 to 11 to the superclass, keeps slot 0 as frameRoot and then
 * invalidates once. From then on, a single dirty bit only records whether the empty
 * executeBindings pass has run.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaScrollView;

public class ScrollFormBinding5 extends PharmacyEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 11. Slot 0 is the root and is not in this table.
        sViewsWithIds.put(2131363856, 1);
        sViewsWithIds.put(2131363561, 2);
        sViewsWithIds.put(2131362679, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364047, 5);
        sViewsWithIds.put(2131362496, 6);
        sViewsWithIds.put(2131362497, 7);
        sViewsWithIds.put(2131362139, 8);
        sViewsWithIds.put(2131362117, 9);
        sViewsWithIds.put(2131362114, 10);
        sViewsWithIds.put(2131362967, 11);
    }

    /**
     * This is slot 0, held only by this class; the superclass gets the other eleven views.
     */
    @NonNull
    private final FrameLayout frameRoot;
    // Non-zero while bindings are still pending
    private long mDirtyFlags = -1;

    public ScrollFormBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, slots 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ScrollFormBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local field ids means nothing is observed, so onFieldChange never has work.
        super(bindingComponent, root, 0
                , (AppButton) bindings[10]
                , (AppButton) bindings[9]
                , (AppButton) bindings[8]
                , (ValidatedEditText) bindings[6]
                , (ValidatedEditText) bindings[7]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[2]
                , (RisaScrollView) bindings[1]
                , (AppTextView) bindings[5]
                , (AppTextView) bindings[4]
                );
        this.frameRoot = (FrameLayout) bindings[0];
        // Must be assigned before this line dereferences it. Clearing the inflation tag leaves the
        // tag free.
        this.frameRoot.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the bit.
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
        // Reports every id as set, storing nothing and leaving the dirty bit unchanged.
        boolean variableSet = true;
            return variableSet;
    }
}
