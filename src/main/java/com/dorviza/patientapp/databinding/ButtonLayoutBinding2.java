/*
 * Binds a fixed view tree that has no variables or observed fields. It hands the views found by id
 * to SavingsCardBinding5 and keeps the root FrameLayout for itself. mDirtyFlags is the only shared
 * state: the constructor and invalidateAll set it and request a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether a pass is still owed.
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
import com.dorviza.risa.customview.RisaScrollView;

public class ButtonLayoutBinding2 extends SavingsCardBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * This view is kept here rather than passed to the superclass, so its tag is cleared in this
     * constructor.
     */
    @NonNull
    private final FrameLayout frameLayout;
    private long mDirtyFlags;

    static {
        // These entries fill slots 1 to 11. Slot 0 is not listed and holds the root FrameLayout,
        // and mapBindings is given 12 slots so that index 11 fits.
        viewsWithIds.put(2131363856, 1);
        viewsWithIds.put(2131363561, 2);
        viewsWithIds.put(2131362763, 3);
        viewsWithIds.put(2131364455, 4);
        viewsWithIds.put(2131364047, 5);
        viewsWithIds.put(2131362068, 6);
        viewsWithIds.put(2131362004, 7);
        viewsWithIds.put(2131361972, 8);
        viewsWithIds.put(2131362967, 9);
        viewsWithIds.put(2131362699, 10);
        viewsWithIds.put(2131364461, 11);
    }

    public ButtonLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, mIncludes, viewsWithIds));
    }

    private ButtonLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass in its parameter order, for example slot 8 first and slot 6
        // third. Each cast must match the view at that slot or a ClassCastException is thrown.
        super(bindingComponent, root, 0
              , (AppButton) bindings[8]
              , (AppButton) bindings[7]
              , (AppButton) bindings[6]
              , (ImageView) bindings[10]
              , (ImageView) bindings[3]
              , (LinearLayout) bindings[9]
              , (RelativeLayout) bindings[2]
              , (RisaScrollView) bindings[1]
              , (AppTextView) bindings[5]
              , (AppTextView) bindings[4]
              , (AppTextView) bindings[11]
            );
        // Every bit is set here, and invalidateAll then narrows the flags to 0x1 and schedules the
        // first pass.
        this.mDirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
    return variableSet;
}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, and clearing the flag lets hasPendingBindings return
        // false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
