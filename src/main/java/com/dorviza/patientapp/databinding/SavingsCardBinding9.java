/*
 * Fills a savings card layout with text taken from a SavingsCardData value and keeps a presenter
 * reference supplied through a variable id. setVariable routes ids 43 and 47 to the two setters.
 * Only setSavingsCard marks a dirty bit and requests a rebind; the presenter setter just stores
 * its argument. Dirty bits 0x1, 0x2 and 0x4 stand for a presenter change, a new card and a full
 * invalidation. executeBindings reads and clears them under the instance lock. When 0x2 or 0x4 is
 * set, it reads five strings from the card, passes each through AppUtils.nullToEmpty, and writes
 * each one to two text views.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SavingsCardBinding9 extends SavingsCardBinding7 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Only slots 11 to 18 are found by view id. Slots 0 to 10 are filled from binding tags,
        // which is why those views are untagged in the constructor.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(2131362934, 11);
        viewsWithIds.put(2131362637, 12);
        viewsWithIds.put(2131362165, 13);
        viewsWithIds.put(2131362176, 14);
        viewsWithIds.put(2131362739, 15);
        viewsWithIds.put(2131362717, 16);
        viewsWithIds.put(2131364674, 17);
        viewsWithIds.put(2131364317, 18);
    }
    /**
     * Bit 0x1 marks a presenter field change, 0x2 a new card, and 0x4 a full invalidation. The -1
     * start is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public SavingsCardBinding9(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots cover indexes 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private SavingsCardBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observer slot, number 0, that onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[18]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (android.view.View) bindings[17]
        );
        // Drops the binding tags on the views mapBindings located by tag, before setRootTag
        // records this binding on the root.
        this.layoutCopayCard.setTag(null);
        this.tvRxbinVal.setTag(null);
        this.tvRxgrpVal.setTag(null);
        this.tvRxidVal.setTag(null);
        this.tvRxpcnVal.setTag(null);
        this.tvRxsufVal.setTag(null);
        this.tvSavingsCardRxBin.setTag(null);
        this.tvSavingsCardRxGrp.setTag(null);
        this.tvSavingsCardRxID.setTag(null);
        this.tvSavingsCardRxPcn.setTag(null);
        this.tvSavingsCardRxSuf.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask checked in executeBindings, so a full invalidation
                // rewrites all ten texts even when no card has been set.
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
            // Any id other than 43 or 47 returns false, so the variable is reported as not
            // belonging to this layout.
            if (43 == variableId) {
                setResourcesPresenter((com.dorviza.upadac.presenter.resources.SavingsCardPresenter) variable);
            }
            else if (47 == variableId) {
                setSavingsCard((com.dorviza.patientapp.data.SavingsCardData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setResourcesPresenter(@Nullable com.dorviza.upadac.presenter.resources.SavingsCardPresenter Presenter) {
        // Only the field is assigned; no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mResourcesPresenter = Presenter;
    }
    @Override
    public void setSavingsCard(@Nullable com.dorviza.patientapp.data.SavingsCardData SavedCardData) {
        this.mSavingsCard = SavedCardData;
        synchronized(this) {
            // 0x2 is inside the 0x6 mask. For example, flags of 0x0 become 0x2, and 0x2 & 0x6 =
            // 0x2, so the next pass reads the new card.
            mDirtyFlags |= 0x2L;
        }
        // Listeners are notified under 47, the same id setVariable maps to this setter.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is treated as the presenter; the cast assumes the observed object
                // is a SavingsCardPresenter.
                return onChangeResourcesPresenter((com.dorviza.upadac.presenter.resources.SavingsCardPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResourcesPresenter(com.dorviza.upadac.presenter.resources.SavingsCardPresenter Presenter, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true, which lets the base class request a rebind.
        // That bit lies outside the 0x6 mask, so 0x1 & 0x6 = 0 and no text is rewritten.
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
        synchronized(this) {
            // Copying and resetting in one locked block means a setter that runs after the reset
            // raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps all five strings from the same card, even if the setter
        // swaps it during the pass.
        com.dorviza.patientapp.data.SavingsCardData savingsCard = this.mSavingsCard;
        java.lang.String savingsCardRxGrp = null;
        java.lang.String savingsCardRxId = null;
        java.lang.String savingsCardRxBin = null;
        java.lang.String savingsCardSuf = null;
        java.lang.String savingsCardRxPcn = null;
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null card, all five strings stay null and go straight to nullToEmpty.
            if (savingsCard != null) {
                // read savingsCard.rxGrp
                savingsCardRxGrp = savingsCard.getRxGrp();
                // read savingsCard.rxId
                savingsCardRxId = savingsCard.getRxId();
                // read savingsCard.rxBin
                savingsCardRxBin = savingsCard.getRxBin();
                // read savingsCard.suf
                savingsCardSuf = savingsCard.getSuf();
                // read savingsCard.rxPcn
                savingsCardRxPcn = savingsCard.getRxPcn();
            }

            // Every value goes through AppUtils.nullToEmpty before reaching a view, whether or not
            // the card was null.
            savingsCardRxGrp = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardRxGrp);
            savingsCardRxId = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardRxId);
            savingsCardRxBin = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardRxBin);
            savingsCardSuf = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardSuf);
            savingsCardRxPcn = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardRxPcn);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The rxBin, rxGrp, rxId, rxPcn and suf values each feed two views, giving ten writes.
            // TextViewBindingAdapter.setText leaves a view unchanged when its text already
            // matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRxbinVal, savingsCardRxBin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRxgrpVal, savingsCardRxGrp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRxidVal, savingsCardRxId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRxpcnVal, savingsCardRxPcn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRxsufVal, savingsCardSuf);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSavingsCardRxBin, savingsCardRxBin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSavingsCardRxGrp, savingsCardRxGrp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSavingsCardRxID, savingsCardRxId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSavingsCardRxPcn, savingsCardRxPcn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSavingsCardRxSuf, savingsCardSuf);
        }
    }
}
