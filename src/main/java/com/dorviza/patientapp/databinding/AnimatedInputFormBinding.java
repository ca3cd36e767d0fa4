/*
 * Ties a FrameLayout-rooted form layout to view references through the Android data binding
 * library. It has no variables and no bound expressions. The constructor has mapBindings collect
 * twelve views, hands eleven of them to the ExportReportBinding3 constructor and keeps the root
 * itself, then calls invalidateAll to schedule one binding pass. The only state is mDirtyFlags,
 * which invalidateAll, hasPendingBindings and executeBindings read and write under the instance
 * lock.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class AnimatedInputFormBinding extends ExportReportBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its slot in the array that mapBindings returns. For example,
        // R.id.next goes to slot 9, which the constructor casts and passes as the second AppButton
        // argument. Slot 0 is the root and needs no entry.
        viewsWithIds.put(R.id.layout1, 1);
        viewsWithIds.put(R.id.radioContainer, 2);
        viewsWithIds.put(R.id.option2, 3);
        viewsWithIds.put(R.id.text_edit_text, 4);
        viewsWithIds.put(R.id.layout2, 5);
        viewsWithIds.put(R.id.summary_heading_text_view, 6);
        viewsWithIds.put(R.id.layout3, 7);
        viewsWithIds.put(R.id.summary_volume_text_view, 8);
        viewsWithIds.put(R.id.next, 9);
        viewsWithIds.put(R.id.back, 10);
        viewsWithIds.put(R.id.copy_to_clipboard, 11);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public AnimatedInputFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 is one more than the highest slot in viewsWithIds (11), so every
        // mapped index fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private AnimatedInputFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields this binding registers. The casts must follow the
        // superclass parameter order, so moving a slot here changes which view each superclass
        // field holds.
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.AppButton) bindings[11]
                , (com.dorviza.patientapp.customview.AppButton) bindings[9]
                , (com.dorviza.patientapp.customview.AppButton) bindings[10]
                , (com.dorviza.patientapp.customview.AppCheckBox) bindings[8]
                , (com.dorviza.patientapp.customview.AppCheckBox) bindings[6]
                , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.rootFrame.setTag(null);
        // Stores this binding as the root's tag so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. Setting it keeps hasPendingBindings true until the next
                // executeBindings.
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
            // There are no variables, so the id is not checked and true comes back without
            // anything being stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for change events, so no field change can mark the views dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flags is all a pass does; it ends the
            // pending state.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
