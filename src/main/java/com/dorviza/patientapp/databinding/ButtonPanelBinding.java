/*
 * Binds a fingerprint-setup style layout to the fields of FingerprintSetupBinding: two AppButtons,
 * two AppTextViews, two RelativeLayouts and a plain View. It declares no variables and no binding
 * expressions. The dirty flag therefore only records whether the single pass that invalidateAll
 * schedules is still pending.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class ButtonPanelBinding extends FingerprintSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps six layout view ids to slots 1 through 6 of the seven-slot array that mapBindings
        // fills. Slot 0, the root layout, has no entry here and is located through its layout tag
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362906, 1);
        sViewsWithIds.put(2131363587, 2);
        sViewsWithIds.put(2131364082, 3);
        sViewsWithIds.put(2131364081, 4);
        sViewsWithIds.put(2131362052, 5);
        sViewsWithIds.put(2131362056, 6);
    }

    public ButtonPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked. Each slot is cast to
        // the type the base constructor expects, so changing a view's widget type in the layout
        // makes this throw ClassCastException.
        super(bindingComponent, root, 0,
                (AppButton) bindings[5],
                (AppButton) bindings[6],
                (View) bindings[1],
                (RelativeLayout) bindings[2],
                (RelativeLayout) bindings[0],
                (AppTextView) bindings[4],
                (AppTextView) bindings[3]);
        // Clears the tag mapBindings used to locate the root, so no binding marker remains on the
        // view.
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and schedules the first pass; until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only resets the flags, which makes hasPendingBindings
            // return false again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
