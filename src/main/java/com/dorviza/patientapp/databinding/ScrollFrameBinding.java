/*
 * Binds a FrameLayout-rooted layout with a RisaScrollView, a content area, a check image, text
 * views and two buttons to view references for data binding. There are no variables. The
 * constructor passes eight mapped views to YesNoCardBinding and keeps the root, then invalidateAll
 * schedules one pass. That pass, executeBindings, only clears mDirtyFlags.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class ScrollFrameBinding extends YesNoCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 8. For example, R.id.no is slot 7 and R.id.yes is slot 6; the
        // constructor passes them in that order as the first two AppButton arguments.
        viewsWithIds.put(R.id.scrollView, 1);
        viewsWithIds.put(R.id.contentContainer, 2);
        viewsWithIds.put(R.id.checkContainer, 3);
        viewsWithIds.put(R.id.loader, 4);
        viewsWithIds.put(R.id.titleTextView, 5);
        viewsWithIds.put(R.id.yes, 6);
        viewsWithIds.put(R.id.no, 7);
        viewsWithIds.put(R.id.button_container, 8);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public ScrollFrameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private ScrollFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Each cast must match both the view's real type and the
        // superclass parameter order.
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.AppButton) bindings[7]
                , (com.dorviza.patientapp.customview.AppButton) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.dorviza.risa.customview.RisaScrollView) bindings[1]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
        );
        // The root is stored here because the superclass takes no argument for it.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tag used to locate the root during mapping.
        this.rootFrame.setTag(null);
        // Puts this binding on the root's tag so it can be fetched from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 alone marks the binding as needing a pass.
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
            // No variables exist, so the id is not checked and true is returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for change events, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
