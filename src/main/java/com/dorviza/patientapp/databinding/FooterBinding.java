/*
 * Maps a view tree rooted at a FrameLayout onto InfusionCardBinding's fourteen view parameters:
 * six AppButtons, four AppTextViews, an ImageView, a LinearLayout, a RelativeLayout and a
 * RisaScrollView. A resource-id table decides which view lands in each array slot, and the private
 * constructor hands those slots to the superclass. With no variables or observables, a dirty mask
 * records only whether a rebind is pending. invalidateAll sets that mask and executeBindings
 * clears it.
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

public class FooterBinding extends InfusionCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen ids, mapped to slots 1 through 14; slot 0 stays free for the FrameLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363856, 1);
        sViewsWithIds.put(2131363561, 2);
        sViewsWithIds.put(2131362679, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364047, 5);
        sViewsWithIds.put(2131364048, 6);
        sViewsWithIds.put(2131362106, 7);
        sViewsWithIds.put(2131362120, 8);
        sViewsWithIds.put(2131362103, 9);
        sViewsWithIds.put(2131362117, 10);
        sViewsWithIds.put(2131362136, 11);
        sViewsWithIds.put(2131362128, 12);
        sViewsWithIds.put(2131362967, 13);
        sViewsWithIds.put(2131362296, 14);
    }

    // views
    @NonNull
    private final FrameLayout mboundView00;
    /**
     * A nonzero value means a rebind pass is pending; the constructor's invalidateAll overwrites
     * this initial value.
     */
    private long mDirtyFlags = -1;
    public FooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the 14 ids plus the root; mapBindings walks the tree once and fills the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass constructor sets the order: slots 9 and 7 come first and slot 4 comes
        // last. A view whose class differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (AppButton) bindings[9]
            , (AppButton) bindings[7]
            , (AppButton) bindings[10]
            , (AppButton) bindings[8]
            , (AppButton) bindings[12]
            , (AppButton) bindings[11]
            , (AppTextView) bindings[14]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[2]
            , (RisaScrollView) bindings[1]
            , (AppTextView) bindings[5]
            , (AppTextView) bindings[6]
            , (AppTextView) bindings[4]
        );
        this.mboundView00 = (FrameLayout) bindings[0];
        // Removes the root's plain tag, then setRootTag ties this binding to the root view.
        this.mboundView00.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, leaving the mask at 0x1 so the first pass
        // runs.
        invalidateAll();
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
    protected void executeBindings() {
        // No expressions exist, so clearing the mask is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, though nothing is kept.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero registered observables there is no field change to handle; false requests no
        // rebind.
        return false;
    }
}
