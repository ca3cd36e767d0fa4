/*
 * Binding without variables. Under a RelativeLayout root, it maps a top bar, a draggable
 * container, a toolbar view, two header text views and a frame layout by id and passes them to its
 * superclass. The constructor clears parentLayout's tag, stores itself on the root and requests
 * one rebind. That rebind only clears the single dirty bit.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class TopBarLayoutBinding2 extends ChatContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.avatar_layout, 2);
        sViewsWithIds.put(R.id.chat_support, 3);
        sViewsWithIds.put(R.id.chat_container, 4);
        sViewsWithIds.put(R.id.text_header_pain, 5);
        sViewsWithIds.put(R.id.text_header_img_arrow, 6);
    }

    public TopBarLayoutBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 and the six ids from the static block at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TopBarLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. The root in slot 0 is
        // passed fourth, as the RelativeLayout.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppTopBar) bindings[2]
            , (com.dorviza.kotlin.core.views.DraggableLinearLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            );
        // parentLayout is a superclass field; its tag is cleared before setRootTag stores this
        // binding on root.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single dirty bit, used only to mark that a pass is pending for
                // hasPendingBindings.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; no views are bound to expressions, so nothing else
        // happens.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Runs after the superclass constructor and before the constructor body, so invalidateAll
     * overwrites this with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
