/*
 * Binds a scrolling layout whose FrameLayout root is kept in a private field. Five AppButtons, an
 * ImageView, a LinearLayout, a RelativeLayout, a RisaScrollView and three AppTextViews go to the
 * superclass. The id table shares ids with ScrollContentBinding2's table: its first five ids match
 * at the same indices, and the id at index 12 here sits at index 6 there. There are no variables
 * or observers, so the dirty flag only records a pending pass for executeBindings to clear.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollFormBinding3 extends CardPromptBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Twelve ids fill indices 1 to 12 and index 0 is the root, so mapBindings is asked for 13
        // slots; the table, the count and the casts must change together.
        viewsWithIds.put(2131363856, 1);
        viewsWithIds.put(2131363561, 2);
        viewsWithIds.put(2131362679, 3);
        viewsWithIds.put(2131364455, 4);
        viewsWithIds.put(2131364047, 5);
        viewsWithIds.put(2131364048, 6);
        viewsWithIds.put(2131362106, 7);
        viewsWithIds.put(2131362103, 8);
        viewsWithIds.put(2131362117, 9);
        viewsWithIds.put(2131362136, 10);
        viewsWithIds.put(2131362128, 11);
        viewsWithIds.put(2131362967, 12);
    }

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts at -1 so a pass is pending from construction; invalidateAll sets 1 and
     * executeBindings sets 0.
     */
    private long dirtyFlags = -1;

    public ScrollFormBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private ScrollFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The AppButtons at indices 7 to 11 come first, in the order 8, 7, 9, 11, 10. The same
        // view kinds as in ScrollContentBinding2 follow, in the same order, with an extra
        // AppTextView at index 6 placed between indices 5 and 4.
        super(bindingComponent, root, 0, (com.dorviza.patientapp.customview.AppButton) bindings[8],
                (com.dorviza.patientapp.customview.AppButton) bindings[7],
                (com.dorviza.patientapp.customview.AppButton) bindings[9],
                (com.dorviza.patientapp.customview.AppButton) bindings[11],
                (com.dorviza.patientapp.customview.AppButton) bindings[10],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.RelativeLayout) bindings[2],
                (com.dorviza.risa.customview.RisaScrollView) bindings[1],
                (com.dorviza.patientapp.customview.AppTextView) bindings[5],
                (com.dorviza.patientapp.customview.AppTextView) bindings[6],
                (com.dorviza.patientapp.customview.AppTextView) bindings[4]);
        // The root is not a superclass argument, so it is cast and stored here and its tag cleared
        // before setRootTag attaches this binding.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted without storing anything; the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag; no view is changed.
            dirtyFlags = 0;
        }
    }
}
