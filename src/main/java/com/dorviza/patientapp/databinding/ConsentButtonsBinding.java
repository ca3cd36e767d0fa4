/*
 * Creates the binding for a layout that has no variables and no observed fields. The public
 * constructor has mapBindings collect the root and the views found by id into one array, and the
 * private constructor casts each slot into the superclass's view fields. After that, the
 * dirty-flag methods only record whether the one binding pass, which sets nothing, is still
 * pending.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConsentButtonsBinding extends UpaAmbassadorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array. mapBindings puts the root
        // in slot 0, so these seven ids fill slots 1 to 7.
        sViewsWithIds.put(2131363784, 1);
        sViewsWithIds.put(2131364105, 2);
        sViewsWithIds.put(2131364379, 3);
        sViewsWithIds.put(2131364062, 4);
        sViewsWithIds.put(2131364046, 5);
        sViewsWithIds.put(2131362061, 6);
        sViewsWithIds.put(2131362060, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ConsentButtonsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 must cover slot 0 plus the highest slot in sViewsWithIds, which is 7. A
        // smaller size would leave no room for slot 7.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ConsentButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the superclass
        // constructor's parameter order, so slots 7 and 6 come first. A view of another type at
        // any slot makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[7]
            , (com.dorviza.patientapp.customview.AppButton) bindings[6]
            , (android.widget.ScrollView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1, so hasPendingBindings reports true until the first
        // executeBindings clears it.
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
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports success, but stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, the pass only clears the flag that invalidateAll set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
