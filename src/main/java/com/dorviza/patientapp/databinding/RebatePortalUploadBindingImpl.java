/*
 * Binds a layout with a RelativeLayout root to the view fields of RebateDetailsBinding, without
 * variables or expressions. mapBindings fills seven slots: slot 0 is the root and slots 1–6 come
 * from the id table. The constructor casts each slot and hands it to the superclass. After that,
 * the only state is a dirty flag that invalidateAll sets and executeBindings clears, and no view
 * is updated.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemRebatePortalUpload;

public class RebatePortalUploadBindingImpl extends RebateDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        // Each id maps to the slot index where mapBindings stores the matching view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.receipt_upload_separator, 1);
        sViewsWithIds.put(R.id.rebate_portal_back_button, 2);
        sViewsWithIds.put(R.id.upload_failed_layout, 3);
        sViewsWithIds.put(R.id.please_upload_text, 4);
        sViewsWithIds.put(R.id.use_different_title, 5);
        sViewsWithIds.put(R.id.select_from_upload_layout, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags;

    public RebatePortalUploadBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private RebatePortalUploadBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Order follows the superclass parameters, not slot numbers. select_from_upload_layout in
        // slot 6 is passed first as an AppButton. Both ListItemRebatePortalUpload arguments come
        // from slots 2 and 3. A slot holding a different view type would throw ClassCastException
        // here.
        super(bindingComponent, root, 0, (AppButton) bindings[6], (AppTextView) bindings[5],
                (AppTextView) bindings[1], (AppTextView) bindings[4], (ListItemRebatePortalUpload) bindings[2], (ListItemRebatePortalUpload) bindings[3]);

        // Every bit starts set, then invalidateAll narrows the flags to 0x1; either way
        // hasPendingBindings stays true until executeBindings runs.
        dirtyFlags = -1;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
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
    protected void executeBindings() {
        // The lock is the one hasPendingBindings uses, so after this pass it reports false until
        // the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
