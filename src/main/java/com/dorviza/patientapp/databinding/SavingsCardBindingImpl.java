/*
 * Shows five string fields of a SavingsCardData object (bin, group, id, pcn, suffix), each in two
 * text views. setSavingsCardData stores the data, sets bit 0x2 and requests a rebind.
 * executeBindings then takes a snapshot of the flags, reads the five getters and writes each value
 * to its pair of views. The presenter passed to setSavingsPresenter is only stored;
 * executeBindings reads only the card data.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;

public class SavingsCardBindingImpl extends SavingsCardBinding4  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views with no expressions slots 11 to 21. Slots 0 to 10 are left for mapBindings
        // to fill from the root and the ten value views, which is why 22 entries are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svScroll, 11);
        sViewsWithIds.put(R.id.llTopContainer, 12);
        sViewsWithIds.put(R.id.tvTitleHead, 13);
        sViewsWithIds.put(R.id.tvSubHead, 14);
        sViewsWithIds.put(R.id.llFrontContainer, 15);
        sViewsWithIds.put(R.id.rlCardContainer, 16);
        sViewsWithIds.put(R.id.save_to_gpay_image, 17);
        sViewsWithIds.put(R.id.tvNoteTextView, 18);
        sViewsWithIds.put(R.id.pbSavingsCard, 19);
        sViewsWithIds.put(R.id.savingsCardMainContainer, 20);
        sViewsWithIds.put(R.id.tvActivationDateText, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public SavingsCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SavingsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot is reserved. The cast order must match the superclass
        // constructor's parameter order, not the slot order.
        super(bindingComponent, root, 1
            , (com.dorviza.patientapp.customview.AppTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[19]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[18]
            , (com.dorviza.risa.utils.MeasuredHeightWebView) bindings[20]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Once mapBindings has found them, the tags on the root and the ten value views are
        // cleared.
        this.mboundView0.setTag(null);
        this.rxBinText.setTag(null);
        this.rxGrpText.setTag(null);
        this.rxIdText.setTag(null);
        this.rxPcnText.setTag(null);
        this.rxSufText.setTag(null);
        this.savingsCardRxBinText.setTag(null);
        this.savingsCardRxGrpText.setTag(null);
        this.savingsCardRxIdText.setTag(null);
        this.savingsCardRxPcnText.setTag(null);
        this.savingsCardRxSufText.setTag(null);
        setRootTag(root);
        // Starts the first pass with bit 0x4, which the 0x6 mask includes, so all ten views get
        // text before any data is set. With null data, that text is empty strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // It assigns rather than ORs, because 0x4 alone already covers every update
                // executeBindings makes.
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
        boolean variableSet = true;
        // Variable id 47 is the card data and 43 is the presenter; any other id returns false.
        if (47 == variableId) {
            setSavingsCardData((com.dorviza.patientapp.data.SavingsCardData) variable);
        }
        else if (43 == variableId) {
            setSavingsPresenter((com.dorviza.patientapp.presenter.savings.SavingsCardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSavingsPresenter(@Nullable com.dorviza.patientapp.presenter.savings.SavingsCardPresenter SavingsPresenter) {
        // Only stores the reference: no flag is set and no rebind is requested.
        this.mSavingsPresenter = SavingsPresenter;
    }
    @Override
    public void setSavingsCardData(@Nullable com.dorviza.patientapp.data.SavingsCardData SavingsCardData) {
        // There is no updateRegistration here, so changes inside the data object do not trigger a
        // rebind; only calling this setter again does.
        this.mSavingsCardData = SavingsCardData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses 47, the same id that setVariable maps to this setter.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSavingsPresenter((com.dorviza.patientapp.presenter.savings.SavingsCardPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSavingsPresenter(com.dorviza.patientapp.presenter.savings.SavingsCardPresenter SavingsPresenter, int fieldId) {
        // 0: the whole presenter changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String savingsCardDataRxGroup = null;
        java.lang.String savingsCardDataRxId = null;
        java.lang.String savingsCardDataRxBin = null;
        java.lang.String savingsCardDataRxSuffix = null;
        java.lang.String savingsCardDataRxPcn = null;
        java.lang.String rxGroupValue = null;
        java.lang.String rxIdValue = null;
        java.lang.String rxBinValue = null;
        java.lang.String rxSuffixValue = null;
        java.lang.String rxPcnValue = null;

        synchronized(this) {
            // The flags are copied and cleared under the lock, so flags set during this pass wait
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorviza.patientapp.data.SavingsCardData savingsCardData = mSavingsCardData;

        // 0x6 means card data (0x2) or a full rebind (0x4). For example, flags of 0x1 alone give
        // 0x1 & 0x6 = 0, so no view changes.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null card object leaves all five values null.
            if (savingsCardData != null) {
                savingsCardDataRxGroup = savingsCardData.getRxGrp();
                savingsCardDataRxId = savingsCardData.getRxId();
                savingsCardDataRxBin = savingsCardData.getRxBin();
                savingsCardDataRxSuffix = savingsCardData.getSuf();
                savingsCardDataRxPcn = savingsCardData.getRxPcn();
            }


                // missing values are shown as empty text
                rxGroupValue = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardDataRxGroup);
                rxIdValue = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardDataRxId);
                rxBinValue = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardDataRxBin);
                rxSuffixValue = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardDataRxSuffix);
                rxPcnValue = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardDataRxPcn);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Each value is written to two views, one from each group of five, so each pair always
            // shows the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rxBinText, rxBinValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rxGrpText, rxGroupValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rxIdText, rxIdValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rxPcnText, rxPcnValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rxSufText, rxSuffixValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingsCardRxBinText, rxBinValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingsCardRxGrpText, rxGroupValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingsCardRxIdText, rxIdValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingsCardRxPcnText, rxPcnValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingsCardRxSufText, rxSuffixValue);
        }
    }
    // dirty flag: bit 0 presenter, bit 1 card data, bit 2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
