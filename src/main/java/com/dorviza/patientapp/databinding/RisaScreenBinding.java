/*
 * Supplies the concrete CollapsibleCardBinding for a layout with no bound variables. The
 * constructor resolves the views once through mapBindings and hands them to the superclass. After
 * that the binding only tracks one dirty flag, which invalidateAll sets and executeBindings clears
 * without touching any view.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

public class RisaScreenBinding extends CollapsibleCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slots 1 to 13 are filled
     * this way, and slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363856, 1);
        sViewsWithIds.put(2131363561, 2);
        sViewsWithIds.put(2131362679, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364047, 5);
        sViewsWithIds.put(2131364048, 6);
        sViewsWithIds.put(2131362107, 7);
        sViewsWithIds.put(2131362103, 8);
        sViewsWithIds.put(2131362117, 9);
        sViewsWithIds.put(2131362135, 10);
        sViewsWithIds.put(2131362128, 11);
        sViewsWithIds.put(2131362967, 12);
        sViewsWithIds.put(2131362296, 13);
    }

    @NonNull
    private final FrameLayout rootLayout;

    private long dirtyFlags;

    public RisaScreenBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Array size 14 is the 13 id slots plus the root slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private RisaScreenBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are passed in the order the superclass constructor expects, not in slot order, so
        // slot 8 comes first. The 0 declares no observable local fields.
        super(dataBindingComponent, view, 0, (AppButton) bindings[8], (AppButton) bindings[7], (AppButton) bindings[9], (AppButton) bindings[11], (AppButton) bindings[10], (AppTextView) bindings[13], (ImageView) bindings[3], (LinearLayout) bindings[12], (RelativeLayout) bindings[2], (RisaScrollView) bindings[1], (AppTextView) bindings[5], (AppTextView) bindings[6], (AppTextView) bindings[4]);

        // -1 marks every bit dirty until invalidateAll below narrows it to 1 and schedules the
        // first rebind.
        dirtyFlags = -1;
        rootLayout = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to recognize the root; setRootTag then stores this
        // binding on the view for later lookup.
        rootLayout.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind just clears the flag under the same
        // lock hasPendingBindings reads it with.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object object) {
        // Accepts any variable id and stores nothing, so every setVariable call reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }
}
