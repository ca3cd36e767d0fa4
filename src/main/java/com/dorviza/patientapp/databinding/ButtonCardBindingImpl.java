/*
 * Binds a layout rooted in a ConstraintLayout to the five child views held by the
 * ConfirmDialogBinding3 base, with no variables or expressions to evaluate. The constructor fills
 * a six-slot array through mapBindings, passes slots 1 to 5 to the base and keeps slot 0 as the
 * root. After that, invalidateAll and executeBindings only move the dirty flag between 1 and 0.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class ButtonCardBindingImpl extends ConfirmDialogBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1;

    static {
        // Each entry maps a view id to its slot in the array mapBindings fills. Slot 0 is the
        // root, so the six-slot size passed below must stay one more than the highest slot, 5.
        sViewsWithIds.put(2131362685, 1);
        sViewsWithIds.put(2131364455, 2);
        sViewsWithIds.put(2131364186, 3);
        sViewsWithIds.put(2131362134, 4);
        sViewsWithIds.put(2131362123, 5);
    }

    public ButtonCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes its views by position, starting with slot 5 and placing slot 1 third, so
        // reordering these casts gives views to the wrong base fields. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0, (AppButton) bindings[5], (AppButton) bindings[4], (ImageView) bindings[1], (AppTextView) bindings[3], (AppTextView) bindings[2]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared here, before setRootTag stores this binding on the root.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and returns true for any id; nothing in this class reads a variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
