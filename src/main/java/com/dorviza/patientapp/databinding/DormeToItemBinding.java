package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class DormeToItemBinding extends SwitchInfoBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131364392, 1);
        viewsWithIds.put(2131364390, 2);
        viewsWithIds.put(2131364393, 3);
        viewsWithIds.put(2131364391, 4);
        viewsWithIds.put(2131362023, 5);
    }

    /**
     * -1L sets all bits, so a pending rebind is reported before the first pass.
     */
    private long dirtyFlags = -1L;
    public DormeToItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private DormeToItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Position in this list, matched to the parent's parameters, decides each view's role. For
        // example, slot 5 is passed first, as the AppButton.
        super(bindingComponent, root, 0
            , (AppButton) bindings[5]
            , (RelativeLayout) bindings[0]
            , (AppTextView) bindings[2]
            , (AppTextView) bindings[4]
            , (AppTextView) bindings[1]
            , (AppTextView) bindings[3]
            );
        // rlParent is the parent's field filled from slot 0 above; its tag is cleared before
        // setRootTag stores this binding on root.
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
