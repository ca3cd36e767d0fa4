/*
 * Binds a layout of four text views and a button under a RelativeLayout root and hands them to the
 * SwitchInfoBinding superclass; it has no data expressions of its own. Construction maps the
 * views, clears the root's tag and schedules one pass. From then on, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a single dirty bit.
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

public class TextButtonBinding extends SwitchInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Five ids fill slots 1 to 5; the superclass receives them in a different order, so slot
        // numbers do not follow the constructor's argument order.
        viewIdMap.put(2131364392, 1);
        viewIdMap.put(2131364389, 2);
        viewIdMap.put(2131364393, 3);
        viewIdMap.put(2131364391, 4);
        viewIdMap.put(2131362023, 5);
    }
    private long mDirtyFlags = -1L;

    public TextButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private TextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppButton) bindings[5]
            , (RelativeLayout) bindings[0]
            , (AppTextView) bindings[2]
            , (AppTextView) bindings[4]
            , (AppTextView) bindings[1]
            , (AppTextView) bindings[3]
            );
        // The root is reached through the superclass field parentLayout, because this class keeps
        // no copy of its own.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Returns true for every id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Leaves all five views as they were; only the pending flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
