/*
 * Binds a scrolling form layout to the fields of InjectionDetailsBinding, which are four plain
 * Views, four LinearLayouts, the root ScrollView and an AppTextView. It declares no variables or
 * expressions. invalidateAll sets one dirty bit, and executeBindings clears it without touching
 * any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public class ScrollFormBinding extends InjectionDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Nine view ids fill slots 1 to 9 of the ten-slot array. The root ScrollView in slot 0 is
        // found by its layout tag.
        sViewsWithIds.put(2131364035, 1);
        sViewsWithIds.put(2131362979, 2);
        sViewsWithIds.put(2131362400, 3);
        sViewsWithIds.put(2131363020, 4);
        sViewsWithIds.put(2131362397, 5);
        sViewsWithIds.put(2131363139, 6);
        sViewsWithIds.put(2131362403, 7);
        sViewsWithIds.put(2131363046, 8);
        sViewsWithIds.put(2131362398, 9);
    }

    public ScrollFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four Views come first, then the four LinearLayouts, the ScrollView and the text
        // view. This is the base constructor's order, not slot order.
        super(bindingComponent, root, 0,
                (View) bindings[5],
                (View) bindings[9],
                (View) bindings[3],
                (View) bindings[7],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[6],
                (ScrollView) bindings[0],
                (AppTextView) bindings[1]);
        // scrollView is the root from slot 0, and its tag is cleared once mapping has used it.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first pass.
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
            // No expressions exist, so the pass only resets the flags.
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
