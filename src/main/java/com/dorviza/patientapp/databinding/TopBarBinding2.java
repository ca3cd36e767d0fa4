/*
 * Connects a four-slot view tree to the views declared by TopBarBinding. mapBindings fills the
 * slots from the three-entry id table in the static block. Slot 0, a RelativeLayout, is passed to
 * the superclass along with the other three slots. As in the other bindings, the state is only a
 * lock-guarded dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TopBarBinding2 extends TopBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public TopBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 4 covers indices 0 to 3, and 3 is the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
        // nothing to do
        return true;
    }

    //dont call the constructor directly
    private TopBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The AppTopBar comes from slot 2, a plain View from slot 1, the RelativeLayout from slot
        // 0 and a FrameLayout from slot 3. They are passed in the order of the TopBarBinding
        // constructor.
        super(bindingComponent, root, 0,
                (com.dorviza.patientapp.customview.AppTopBar) bindings[2],
                (View) bindings[1],
                (android.widget.RelativeLayout) bindings[0],
                (android.widget.FrameLayout) bindings[3]);
        // upaParentLayout is a superclass field. Clearing its tag precedes setRootTag, which
        // stores this binding on the root view.
        this.upaParentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362638, 1);
        sViewsWithIds.put(2131361908, 2);
        sViewsWithIds.put(2131364668, 3);
    }
}
