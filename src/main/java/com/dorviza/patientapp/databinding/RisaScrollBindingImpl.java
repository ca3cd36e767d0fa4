/*
 * Binds a layout with a FrameLayout root to the view fields of ShareCardBinding, with no variables
 * or expressions. mapBindings fills ten slots: slot 0 is the root and slots 1–9 come from the id
 * table. Each slot is cast and passed to the superclass. Afterwards the only state is a dirty flag
 * that invalidateAll sets and executeBindings clears, so views are never updated from here.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

public class RisaScrollBindingImpl extends ShareCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot index where mapBindings stores the matching view.
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.close_share, 3);
        sViewsWithIds.put(R.id.rlTabs, 4);
        sViewsWithIds.put(R.id.tvSubTitle, 5);
        sViewsWithIds.put(R.id.backToOptionToggle, 6);
        sViewsWithIds.put(R.id.cancelButton, 7);
        sViewsWithIds.put(R.id.shareButton, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
    }

    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags;

    public RisaScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }

    private RisaScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not slots. cancelButton in slot 7, shareButton
        // in slot 8 and backToOptionToggle in slot 6 are the first three, all AppButton. A slot
        // holding another view type would throw ClassCastException.
        super(bindingComponent, root, 0, (AppButton) bindings[7], (AppButton) bindings[8],
                (AppButton) bindings[6], (ImageView) bindings[3], (LinearLayout) bindings[9], (RelativeLayout) bindings[2]
                , (RisaScrollView) bindings[1], (AppTextView) bindings[5], (AppTextView) bindings[4]);

        // All bits start set, and invalidateAll below narrows them to 0x1, so a pass stays pending
        // either way.
        dirtyFlags = -1;
        rootLayout = (FrameLayout) bindings[0];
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
        // Any id returns true, yet nothing is stored.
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
        // Zeroing under the lock hasPendingBindings uses makes it report false until invalidateAll
        // runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
