/*
 * Binds an eight-view card layout to its superclass's fields without evaluating expressions.
 * mapBindings fills eight slots, and the private constructor passes all of them, root included, to
 * the superclass, which exposes the root as rlParent. Each later rebind only clears the dirty
 * flags.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonCardBinding extends InjectionMethodBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll narrows it to 0x1 and
     * the first pass clears it.
     */
    private long mDirtyFlags = -1;

    public ButtonCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a flag raised by another thread mid-pass
        // survives for the next rebind.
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
        // This layout declares no variables, so every id is accepted with true and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and every field change
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    private ButtonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            );
        // The root's tag is cleared and the binding is stored on the root; invalidateAll then
        // schedules the first pass.
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // The keys map to slots 1 to 7; the root in slot 0 has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362906, 1);
        sViewsWithIds.put(2131363603, 2);
        sViewsWithIds.put(2131362764, 3);
        sViewsWithIds.put(2131362986, 4);
        sViewsWithIds.put(2131363386, 5);
        sViewsWithIds.put(2131363869, 6);
        sViewsWithIds.put(2131362023, 7);
        sIncludes = null;
    }
}
