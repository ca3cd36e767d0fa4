/*
 * Binds a scrolling layout whose FrameLayout root is kept in a private field. An ImageView, a
 * LinearLayout, a RelativeLayout, a RisaScrollView and three AppTextViews go to the superclass.
 * The constructor maps seven ids plus the root, clears the root's tag, attaches itself to the root
 * and schedules a pass. Nothing is bound to data, so executeBindings only clears the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollContentBinding2 extends SmallCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Indices 1 to 7 come from these ids and index 0 is the root, so mapBindings is asked for
        // 8 slots; an added id needs a higher count and a matching cast.
        viewsWithIds.put(2131363856, 1);
        viewsWithIds.put(2131363561, 2);
        viewsWithIds.put(2131362679, 3);
        viewsWithIds.put(2131364455, 4);
        viewsWithIds.put(2131364047, 5);
        viewsWithIds.put(2131362967, 6);
        viewsWithIds.put(2131364461, 7);
    }

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts at -1 so hasPendingBindings is true from construction; invalidateAll sets 1 and
     * executeBindings sets 0.
     */
    private long dirtyFlags = -1;

    public ScrollContentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private ScrollContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: the ImageView at index 3 comes first, the scroll
        // view at index 1 fourth, and the AppTextView at index 7 last.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[2],
                (com.dorviza.risa.customview.RisaScrollView) bindings[1],
                (com.dorviza.patientapp.customview.AppTextView) bindings[5],
                (com.dorviza.patientapp.customview.AppTextView) bindings[4],
                (com.dorviza.patientapp.customview.AppTextView) bindings[7]);
        // The root is held here rather than in the superclass; its tag is cleared before
        // setRootTag attaches this binding.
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
        // Any variable id is accepted and nothing is stored; the result is always true.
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
            // Resets the flag so hasPendingBindings turns false; no view is touched.
            dirtyFlags = 0;
        }
    }
}
