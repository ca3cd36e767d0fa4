/*
 * Shows one of two content variants in a scrolling layout, chosen by a nullable Boolean.
 * setSelected stores the Boolean and requests a rebind, and executeBindings turns it into
 * visibilities for five views. When the flag is true, the two dividers and two layouts are shown
 * together; nonCdLayout is shown only when the flag is false. The other mapped views, among them a
 * progress bar and a web view, are only handed to the superclass.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class ProgressWebBinding extends SavingCardInformationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 6 to 19 only; slots 0 to 5 are filled by mapBindings from the views'
        // tags.
        sViewsWithIds.put(2131362281, 6);
        sViewsWithIds.put(2131364118, 7);
        sViewsWithIds.put(2131364529, 8);
        sViewsWithIds.put(2131364117, 9);
        sViewsWithIds.put(2131364530, 10);
        sViewsWithIds.put(2131364123, 11);
        sViewsWithIds.put(2131364531, 12);
        sViewsWithIds.put(2131364211, 13);
        sViewsWithIds.put(2131364203, 14);
        sViewsWithIds.put(2131362023, 15);
        sViewsWithIds.put(2131364724, 16);
        sViewsWithIds.put(2131364458, 17);
        sViewsWithIds.put(2131363421, 18);
        sViewsWithIds.put(2131364721, 19);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView mScrollView;

    public ProgressWebBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root, five tagged views and fourteen id-keyed views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ProgressWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[18]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[14]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[17]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.risa.utils.MeasuredHeightWebView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            );
        this.dividerBottom.setTag(null);
        this.dividerTop.setTag(null);
        this.nonCdLayout.setTag(null);
        this.skyInfusionLayout.setTag(null);
        this.skyOnBodyLayout.setTag(null);
        this.mScrollView = (ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. It shares mask 0x3 with setSelected's 0x1, so
                // either bit reapplies all five visibilities.
                mDirtyFlags = 0x2L;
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
        if (52 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean ShowCdView) {
        // There is no updateRegistration here because a Boolean is not observable, so only
        // setSelected or invalidateAll bring a new value to the views.
        this.selected = ShowCdView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change on property id 52, the same id that setVariable accepts.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, which matches the 0 passed to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps any bits set during the pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        java.lang.Boolean selected = this.selected;
        int nonCdLayoutAndroidVisibilityGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(selected) ? View.GONE : View.VISIBLE
                nonCdLayoutAndroidVisibilityGONE = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(selected) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same mask as the computation above, so a pass without 0x3 leaves the views
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.dividerBottom.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE);
            this.dividerTop.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE);
            this.nonCdLayout.setVisibility(nonCdLayoutAndroidVisibilityGONE);
            this.skyInfusionLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE);
            this.skyOnBodyLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSelectedViewVISIBLEViewGONE);
        }
    }
}
