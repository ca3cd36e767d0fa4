/*
 * Binds a layout of 34 views to the fields of SavingsCardBinding2 and exposes setters for a
 * SavingsCardPresenter and a SavingsCardData. mapBindings fills 35 slots, and the private
 * constructor casts slots 1 to 34 in order into the superclass, tags the root and calls
 * invalidateAll. The two setters store into inherited fields, setVariable reports no id as
 * handled, and executeBindings only clears the dirty bits.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.risa.presenter.resources.SavingsCardPresenter;

public class SavingsCardBinding3 extends SavingsCardBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Dirty bits kept under the instance lock; invalidateAll uses bit 0x4 here rather than 0x1,
     * and any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public SavingsCardBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots: indices 1 to 34 are read by the private constructor, and index 0 is not passed
        // on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private SavingsCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (AppTextView) bindings[2]
            , (AppTextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (AppTextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (AppTextView) bindings[8]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (AppTextView) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (RelativeLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (AppTextView) bindings[18]
            , (AppTextView) bindings[19]
            , (AppTextView) bindings[20]
            , (AppTextView) bindings[21]
            , (AppTextView) bindings[22]
            , (AppTextView) bindings[23]
            , (AppTextView) bindings[24]
            , (AppTextView) bindings[25]
            , (AppTextView) bindings[26]
            , (AppTextView) bindings[27]
            , (AppTextView) bindings[28]
            , (AppTextView) bindings[29]
            , (AppTextView) bindings[30]
            , (AppTextView) bindings[31]
            , (AppTextView) bindings[32]
            , (AppTextView) bindings[33]
            , (AppTextView) bindings[34]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this line the value is 0x4, so hasPendingBindings returns true until
                // executeBindings resets it to 0.
                mDirtyFlags = 0x4L;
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
        // Starts true and is overwritten with false, so every variable id is reported as not
        // handled and the value is dropped; the typed setters below supply data instead.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    public void setResourcesPresenter(@Nullable SavingsCardPresenter resourcesPresenter) {
        // Writes the field declared in SavingsCardBinding2; null is accepted.
        this.resourcesPresenter = resourcesPresenter;
    }

    public void setSavingsCardData(@Nullable SavingsCardData savingsCardData) {
        // Same pattern as setResourcesPresenter, for the data field; null is accepted.
        this.savingsCardData = savingsCardData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits at once, including the 0x4 set by invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
