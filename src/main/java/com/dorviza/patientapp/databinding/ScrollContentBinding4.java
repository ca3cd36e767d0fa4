/*
 * Binds a FrameLayout-rooted layout with a RisaScrollView, a content area, a check image, text
 * views and one button to view references for data binding. There are no variables. The
 * constructor passes seven mapped views to CardWithButtonBinding and keeps the root, then
 * invalidateAll schedules one pass. That pass, executeBindings, only clears mDirtyFlags.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class ScrollContentBinding4 extends CardWithButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 7. For example, R.id.link_text_view is slot 6, the AppButton passed
        // first to the superclass.
        viewsWithIds.put(R.id.scrollView, 1);
        viewsWithIds.put(R.id.contentContainer, 2);
        viewsWithIds.put(R.id.checkContainer, 3);
        viewsWithIds.put(R.id.loader, 4);
        viewsWithIds.put(R.id.titleTextView, 5);
        viewsWithIds.put(R.id.link_text_view, 6);
        viewsWithIds.put(R.id.button_container, 7);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public ScrollContentBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ScrollContentBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Each cast must match the real view type and the
        // superclass parameter order.
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.AppButton) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.dorviza.risa.customview.RisaScrollView) bindings[1]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
        );
        // The root is held here, not in the superclass.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Removes the tag mapBindings used to find the root.
        this.rootFrame.setTag(null);
        // Lets the binding be recovered from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and marks a pass as pending.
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
            // With no variables, any id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects exist, so field changes never mark the views dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions to evaluate; it only clears the pending flag.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
