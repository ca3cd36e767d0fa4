/*
 * Implements LoadingDoseBinding for a layout with no bound variables. One mapBindings pass finds
 * five id'd views and the LinearLayout root, the views go to the superclass constructor, and the
 * rebind cycle afterwards only toggles one dirty flag.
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

public class ValidatedInputBinding extends LoadingDoseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots; the five entries fill slots 1 to 5, with the root at slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364170, 1);
        sViewsWithIds.put(2131362473, 2);
        sViewsWithIds.put(2131363025, 3);
        sViewsWithIds.put(2131364291, 4);
        sViewsWithIds.put(2131361965, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags;

    public ValidatedInputBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 slots: the root plus five id'd views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ValidatedInputBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameters: slot 5's button first, then slots 2, 3, 1
        // and 4. The 0 declares no observable fields.
        super(dataBindingComponent, view, 0, (AppButton) bindings[5], (ValidatedEditText) bindings[2], (LinearLayout) bindings[3], (AppTextView) bindings[1], (AppTextView) bindings[4]);

        // -1 holds until invalidateAll sets 1 and requests the first rebind.
        dirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object object) {
        // Every id returns true; the object is not kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }
}
