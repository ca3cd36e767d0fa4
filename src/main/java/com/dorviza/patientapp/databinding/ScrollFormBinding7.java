/*
 * Binds a layout to NurseAmbassadorBinding, passing the RelativeLayout root from slot 0 with eight
 * other views. The class keeps no root field of its own and binds no variables. Its only state is
 * a dirty mask that invalidateAll sets to 0x1 before requesting a rebind and that executeBindings
 * resets to 0.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class ScrollFormBinding7 extends NurseAmbassadorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight ids for slots 1 to 8; slot 0, the root, is not in the table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362906, 1);
        sViewsWithIds.put(2131363784, 2);
        sViewsWithIds.put(2131363623, 3);
        sViewsWithIds.put(2131364558, 4);
        sViewsWithIds.put(2131364557, 5);
        sViewsWithIds.put(2131364559, 6);
        sViewsWithIds.put(2131362007, 7);
        sViewsWithIds.put(2131362008, 8);
    }

    /**
     * -1 marks the binding dirty until the constructor's invalidateAll narrows the mask to 0x1.
     */
    private long mDirtyFlags = -1;
    public ScrollFormBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in total: eight mapped views and the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ScrollFormBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot 0 root goes to the superclass with the other views, in the superclass's order,
        // with slots 7 and 8 first.
        super(bindingComponent, root, 0
            , (AppButton) bindings[7]
            , (AppButton) bindings[8]
            , (View) bindings[1]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (ScrollView) bindings[2]
            , (AppTextView) bindings[5]
            , (AppTextView) bindings[4]
            , (AppTextView) bindings[6]
        );
        // parentLayout is inherited; its tag is cleared before setRootTag records this binding on
        // root.
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass only after every view is assigned.
        invalidateAll();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Every id is reported as handled, but no value is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
