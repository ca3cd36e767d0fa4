/*
 * Binds a four-view button panel layout that has no data variables, so the class only maps views
 * into its superclass and keeps one dirty flag. The public constructor collects the views with
 * mapBindings and the private one passes them up. invalidateAll then asks for a rebind, and
 * executeBindings just clears the flag.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;

/**
 * DataBindingImpl
 */
public class ButtonPanelBinding5 extends FingerprintSetupBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives each view id its slot in the bindings array. Slot 0 holds the root, which is why
     * mapBindings is sized 5 for the four ids here.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(R.id.textview_desc_button_panel, 1);
        viewsWithIds.put(R.id.textview_title_button_panel, 2);
        viewsWithIds.put(R.id.button_positive_button_panel, 3);
        viewsWithIds.put(R.id.button_negative_button_panel, 4);
    }

    /**
     * Starts at -1, so hasPendingBindings reports true even before invalidateAll runs. After that,
     * the only value set is 0x1.
     */
    private long dirtyFlags = -1L;

    public ButtonPanelBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    /**
     * Casts slots by index, so the array order must follow viewsWithIds. For example, slot 3 must
     * be the positive button and slot 4 the negative one.
     */
    private ButtonPanelBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.AppButton) bindings[3]
                , (com.dorviza.patientapp.customview.AppButton) bindings[4]
                , (RelativeLayout) bindings[0]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[1]);
        // Clears the tag that mapping used on this view. setRootTag then tags the root with this
        // binding.
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a rebind only resets the dirty bits.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }
}
