/*
 * Connects a savings-card details screen to its data. Setters store a presenter, a
 * SavingsCardData, a name and two Boolean flags; each marks its own bit in mDirtyFlags and
 * requests a rebind. executeBindings later swaps the bits out under the lock and writes card
 * fields into fifteen text views. It also sets the visibility of the card include and the tap
 * hint, forwards values to the card and copay includes, and then runs all four included bindings.
 * The presenter and the includes report changes through onFieldChange, which sets bits 0x1 to
 * 0x10. invalidateAll sets 0x200, which every check in executeBindings includes.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.presenter.resources.SavingsCardPresenter;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public class SavingsCardDetailsBinding2 extends SavingsCardDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are sixty-eight slots in all. Each setIncludes call names the slot of a parent
        // view and the slots its included layouts' bindings fill: slot 1 holds one include at 22,
        // slot 2 holds two at 24 and 25, and slot 3 holds one at 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(68);
        sIncludes.setIncludes(1, new String[]{"risa_fragment_savings_card_display_copay"}, new int[]{22}, new int[]{2131558993});
        sIncludes.setIncludes(2, new String[]{"layout_savings_card_image", "risa_activity_saving_card_activity"}, new int[]{24, 25}, new int[]{2131558793, 2131558932});
        sIncludes.setIncludes(3, new String[]{"risa_expand_what_to_expect"}, new int[]{23}, new int[]{2131558943});
        // Ids map to slots 20, 21 and 26 to 67. Slots 0 to 19 and the include slots 22 to 25 are
        // not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364728, 20);
        sViewsWithIds.put(2131362756, 21);
        sViewsWithIds.put(2131364317, 26);
        sViewsWithIds.put(2131363168, 27);
        sViewsWithIds.put(2131362637, 28);
        sViewsWithIds.put(2131362164, 29);
        sViewsWithIds.put(2131363702, 30);
        sViewsWithIds.put(2131362739, 31);
        sViewsWithIds.put(2131361809, 32);
        sViewsWithIds.put(2131362204, 33);
        sViewsWithIds.put(2131362203, 34);
        sViewsWithIds.put(2131363305, 35);
        sViewsWithIds.put(2131363304, 36);
        sViewsWithIds.put(2131362205, 37);
        sViewsWithIds.put(2131363306, 38);
        sViewsWithIds.put(2131362716, 39);
        sViewsWithIds.put(2131362176, 40);
        sViewsWithIds.put(2131362175, 41);
        sViewsWithIds.put(2131364061, 42);
        sViewsWithIds.put(2131364329, 43);
        sViewsWithIds.put(2131364229, 44);
        sViewsWithIds.put(2131362174, 45);
        sViewsWithIds.put(2131362173, 46);
        sViewsWithIds.put(2131362984, 47);
        sViewsWithIds.put(2131364024, 48);
        sViewsWithIds.put(2131364489, 49);
        sViewsWithIds.put(2131364031, 50);
        sViewsWithIds.put(2131361980, 51);
        sViewsWithIds.put(2131364718, 52);
        sViewsWithIds.put(2131363772, 53);
        sViewsWithIds.put(2131362977, 54);
        sViewsWithIds.put(2131364019, 55);
        sViewsWithIds.put(2131362392, 56);
        sViewsWithIds.put(2131363164, 57);
        sViewsWithIds.put(2131362207, 58);
        sViewsWithIds.put(2131362206, 59);
        sViewsWithIds.put(2131362208, 60);
        sViewsWithIds.put(2131364724, 61);
        sViewsWithIds.put(2131364458, 62);
        sViewsWithIds.put(2131363421, 63);
        sViewsWithIds.put(2131364721, 64);
        sViewsWithIds.put(2131363771, 65);
        sViewsWithIds.put(2131361930, 66);
        sViewsWithIds.put(2131363894, 67);
    }

    /**
     * This is slot 1, kept in this class instead of being passed to the superclass. Per sIncludes
     * it is the parent of the copay include.
     */
    @NonNull
    private final RelativeLayout mainLayout;
    // One bit per variable or contained binding whose bindings are pending
    private long mDirtyFlags = -1;

    public SavingsCardDetailsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 68 must equal the slot count given to IncludedLayouts so every index used below exists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    private SavingsCardDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local field ids this binding can observe, matching onFieldChange
        // cases 0 to 4.
        super(bindingComponent, root, 5
                , (RelativeLayout) bindings[32]
                , (AppTextView) bindings[66]
                , (AppButton) bindings[51]
                , (AppTextView) bindings[29]
                , (View) bindings[46]
                , (View) bindings[45]
                , (View) bindings[41]
                , (LinearLayout) bindings[40]
                , (AppTextView) bindings[59]
                , (AppTextView) bindings[58]
                , (AppTextView) bindings[34]
                , (LinearLayout) bindings[33]
                , (View) bindings[60]
                , (LinearLayout) bindings[37]
                , (View) bindings[56]
                , (AppTextView) bindings[28]
                , (ImageView) bindings[39]
                , (RelativeLayout) bindings[31]
                , (SavingsCardBinding10) bindings[24]
                , (View) bindings[21]
                , (WhatToExpectBinding) bindings[23]
                , (SavingsCardBinding2) bindings[22]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[54]
                , (LinearLayout) bindings[47]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[57]
                , (LinearLayout) bindings[27]
                , (AppTextView) bindings[36]
                , (LinearLayout) bindings[35]
                , (LinearLayout) bindings[38]
                , (ProgressBar) bindings[63]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[30]
                , (AppTextView) bindings[53]
                , (LinearLayout) bindings[65]
                , (View) bindings[67]
                , (AppTextView) bindings[55]
                , (AppTextView) bindings[48]
                , (AppTextView) bindings[50]
                , (AppTextView) bindings[42]
                , (AppTextView) bindings[44]
                , (AppTextView) bindings[13]
                , (AppTextView) bindings[14]
                , (AppTextView) bindings[4]
                , (AppTextView) bindings[9]
                , (AppTextView) bindings[6]
                , (AppTextView) bindings[10]
                , (AppTextView) bindings[7]
                , (AppTextView) bindings[5]
                , (AppTextView) bindings[11]
                , (AppTextView) bindings[8]
                , (AppTextView) bindings[12]
                , (AppTextView) bindings[26]
                , (AppTextView) bindings[17]
                , (AppTextView) bindings[18]
                , (AppTextView) bindings[16]
                , (AppTextView) bindings[19]
                , (AppTextView) bindings[43]
                , (AppTextView) bindings[15]
                , (AppTextView) bindings[62]
                , (AppTextView) bindings[49]
                , (SavingCardDetailsBinding2) bindings[25]
                , (LinearLayout) bindings[52]
                , (MeasuredHeightWebView) bindings[64]
                , (LinearLayout) bindings[61]
                , (View) bindings[20]
                );
        // Links each include to this binding, so a rebind request raised by the include is routed
        // through this parent.
        setContainedBinding(this.inSavingsCard);
        setContainedBinding(this.includeExpandExpect);
        setContainedBinding(this.layoutCopay);
        // Clears the tags data binding placed on these views during inflation, so the tags are
        // free for other use.
        this.layoutDebit.setTag(null);
        this.llExpect.setTag(null);
        // Must be assigned here because the next line dereferences it.
        this.mainLayout = (RelativeLayout) bindings[1];
        this.mainLayout.setTag(null);
        this.rlParent.setTag(null);
        this.tvRxIdValCd.setTag(null);
        this.tvRxIdValNonCd.setTag(null);
        this.tvRxbinValCd.setTag(null);
        this.tvRxbinVal.setTag(null);
        this.tvRxgrpValCd.setTag(null);
        this.tvRxgrpVal.setTag(null);
        this.tvRxidVal.setTag(null);
        this.tvRxpcnValCd.setTag(null);
        this.tvRxpcnVal.setTag(null);
        this.tvRxsufValCd.setTag(null);
        this.tvRxsufVal.setTag(null);
        this.tvSavingsCardRxBin.setTag(null);
        this.tvSavingsCardRxGrp.setTag(null);
        this.tvSavingsCardRxID.setTag(null);
        this.tvSavingsCardRxPcn.setTag(null);
        this.tvTapToEnlarge.setTag(null);
        setContainedBinding(this.viewSavingDetails);
        setRootTag(root);
        // Replaces the initial -1 with 0x200 and invalidates the four includes, so the first pass
        // applies every binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the lock. The four includes are asked after it is released, and
        // the first one with work makes the answer true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCopay.hasPendingBindings()) {
            return true;
        }
        if (includeExpandExpect.hasPendingBindings()) {
            return true;
        }
        if (inSavingsCard.hasPendingBindings()) {
            return true;
        }
        if (viewSavingDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits in one locked step. A setter that runs after this sets fresh
        // bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so the whole pass works from one set of values
        // even if a setter runs meanwhile.
        SavingsCardPresenter presenterResources = this.presenterResources;
        Boolean debitCardVisible = this.debitCardVisible;
        SavingsCardData savingsCardData = this.savingsCardData;
        String nameSavingsCard = this.name;
        Boolean cardDetailsVisible = this.cardDetailsVisible;
        // These locals stay null unless the 0x240 check below applies, and they are only used
        // under that same check.
        String mrxGrp = null;
        String mrxBin = null;
        String mpcn = null;
        String mrxId = null;
        String msuf = null;
        String rxGrpValue = null;
        String rxBinValue = null;
        String rxPcnValue = null;
        String rxIdValue = null;
        String rxSufValue = null;

        // 0x240 covers setSavingsCardData (0x40) and invalidateAll (0x200). With null data the
        // five locals stay null and are still passed through AppUtils.nullToEmpty before reaching
        // the text views.
        if ((dirtyFlags & 0x240) != 0) {
            if (savingsCardData != null) {
                mrxGrp = savingsCardData.getRxGrp();
                mrxBin = savingsCardData.getRxBin();
                mpcn = savingsCardData.getRxPcn();
                mrxId = savingsCardData.getRxId();
                msuf = savingsCardData.getSuf();
            }
            rxGrpValue = AppUtils.nullToEmpty(mrxGrp);
            rxBinValue = AppUtils.nullToEmpty(mrxBin);
            rxPcnValue = AppUtils.nullToEmpty(mpcn);
            rxIdValue = AppUtils.nullToEmpty(mrxId);
            rxSufValue = AppUtils.nullToEmpty(msuf);
        }
        // 0 is View.VISIBLE. It changes only when the flag unboxes to false.
        int visibilitySavingsCardImage = 0;
        if ((dirtyFlags & 0x300) != 0) {
            // safeUnbox turns a null Boolean into false. So null or FALSE gives View.GONE, and
            // TRUE keeps 0.
            boolean cardDetailsShown = ViewDataBinding.safeUnbox(cardDetailsVisible);
            if ((dirtyFlags & 0x300) != 0) {
                if (cardDetailsShown) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if (!cardDetailsShown) {
                visibilitySavingsCardImage = View.GONE;
            }
        }

        // The same visibility value goes to the included card's root view and to tvTapToEnlarge.
        if ((dirtyFlags & 0x300) != 0) {
            this.inSavingsCard.getRoot().setVisibility(visibilitySavingsCardImage);
            this.tvTapToEnlarge.setVisibility(visibilitySavingsCardImage);
        }
        // Example: after only setName the bits are 0x80. 0x280 & 0x80 is non-zero, so the name is
        // forwarded, while 0x240 & 0x80 is zero, so no text view is touched.
        if ((dirtyFlags & 0x280) != 0) {
            this.inSavingsCard.setName(nameSavingsCard);
        }
        // Both includes get the same card data. Each getter's value goes to several views; for
        // example, the getRxId value fills tvRxIdValCd, tvRxIdValNonCd, tvRxidVal and
        // tvSavingsCardRxID.
        if ((dirtyFlags & 0x240) != 0) {
            this.inSavingsCard.setSavingsCardData(savingsCardData);
            this.layoutCopay.setSavingsCardData(savingsCardData);
            TextViewBindingAdapter.setText(this.tvRxIdValCd, rxIdValue);
            TextViewBindingAdapter.setText(this.tvRxIdValNonCd, rxIdValue);
            TextViewBindingAdapter.setText(this.tvRxbinValCd, rxBinValue);
            TextViewBindingAdapter.setText(this.tvRxbinVal, rxBinValue);
            TextViewBindingAdapter.setText(this.tvRxgrpValCd, rxGrpValue);
            TextViewBindingAdapter.setText(this.tvRxgrpVal, rxGrpValue);
            TextViewBindingAdapter.setText(this.tvRxidVal, rxIdValue);
            TextViewBindingAdapter.setText(this.tvRxpcnValCd, rxPcnValue);
            TextViewBindingAdapter.setText(this.tvRxpcnVal, rxPcnValue);
            TextViewBindingAdapter.setText(this.tvRxsufValCd, rxSufValue);
            TextViewBindingAdapter.setText(this.tvRxsufVal, rxSufValue);
            TextViewBindingAdapter.setText(this.tvSavingsCardRxBin, rxBinValue);
            TextViewBindingAdapter.setText(this.tvSavingsCardRxGrp, rxGrpValue);
            TextViewBindingAdapter.setText(this.tvSavingsCardRxID, rxIdValue);
            TextViewBindingAdapter.setText(this.tvSavingsCardRxPcn, rxPcnValue);
        }
        // Bit 0x20 marks a change of the debitCardVisible field. The Boolean is passed on without
        // unboxing, so null reaches the include as null.
        if ((dirtyFlags & 0x220) != 0) {
            this.inSavingsCard.setCardEnabled(debitCardVisible);
        }
        // Bit 0x2 is set both by setPresenterResources and by onPresenterChanged when the
        // registered presenter reports a change.
        if ((dirtyFlags & 0x202) != 0) {
            this.layoutCopay.setResourcesPresenter(presenterResources);
        }

        // Runs after this pass has pushed values into the includes, so they render the new name,
        // data and presenter in this same pass.
        ViewDataBinding.executeBindingsOn(this.layoutCopay);
        ViewDataBinding.executeBindingsOn(this.includeExpandExpect);
        ViewDataBinding.executeBindingsOn(this.inSavingsCard);
        ViewDataBinding.executeBindingsOn(this.viewSavingDetails);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 512 is 0x200, which is part of every mask in
            // executeBindings, so the next pass reapplies everything.
            mDirtyFlags = 512;
        }
        // Each include is invalidated before the single rebind request, so its pending work is
        // done when executeBindingsOn reaches it.
        layoutCopay.invalidateAll();
        includeExpandExpect.invalidateAll();
        inSavingsCard.invalidateAll();
        viewSavingDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by numeric variable id to the typed setter. Each id matches the one that
        // setter passes to notifyPropertyChanged. A value of the wrong type throws
        // ClassCastException at the cast.
        if (43 == variableId) {
            setPresenterResources((SavingsCardPresenter) variable);
        }
        else if (54 == variableId) {
            setCardDetailsVisible((Boolean) variable);
        }
        else if (47 == variableId) {
            setSavingsCardData((SavingsCardData) variable);
        }
        else if (36 == variableId) {
            setName((String) variable);
        }
        else if (53 == variableId) {
            setDebitCardVisible((Boolean) variable);
        }
        else {
            // An unknown id changes nothing and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the name, marks bit 0x80, notifies property 36 and schedules a rebind. Only the
     * inSavingsCard name binding depends on this bit.
     */
    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Registers the presenter under local field id 1 before storing it. Property changes it raises
     * later then reach onPresenterChanged and set the same bit 0x2 that this call sets.
     */
    @Override
    public void setPresenterResources(@Nullable SavingsCardPresenter PresenterResources) {
        updateRegistration(1, PresenterResources);
        this.presenterResources = PresenterResources;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setDebitCardVisible(@Nullable Boolean ShowSavingsCard) {
        this.cardDetailsVisible = ShowSavingsCard;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setCardDetailsVisible(@Nullable Boolean ShowVirtualSavingsCard) {
        this.debitCardVisible = ShowVirtualSavingsCard;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Marks bit 0x40. The next pass rewrites all fifteen text views and both includes' card data,
     * even when the same object is set again.
     */
    @Override
    public void setSavingsCardData(@Nullable SavingsCardData SavedCardData) {
        this.savingsCardData = SavedCardData;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Routes a change from an observed object by the local field id it was registered under. Ids
     * 0, 2, 3 and 4 are the included bindings, 1 is the presenter, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSavingDetailsChanged((SavingCardDetailsBinding2) object, fieldId);
            case 1 :
                return onPresenterChanged((SavingsCardPresenter) object, fieldId);
            case 2 :
                return onSavingsCardChanged((SavingsCardBinding10) object, fieldId);
            case 3 :
                return onExpandExpectChanged((WhatToExpectBinding) object, fieldId);
            case 4 :
                return onCopayLayoutChanged((SavingsCardBinding2) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, setting its own bit from 0x1 to 0x10 and returning
     * true; any other fieldId returns false. These bits keep hasPendingBindings true until the
     * next pass clears them.
     */
    private boolean onSavingDetailsChanged(SavingCardDetailsBinding2 SavingDetails, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPresenterChanged(SavingsCardPresenter Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSavingsCardChanged(SavingsCardBinding10 SavingsCard, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onExpandExpectChanged(WhatToExpectBinding ExpandExpect, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCopayLayoutChanged(SavingsCardBinding2 CopayLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the same owner down to all four includes, so they follow this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutCopay.setLifecycleOwner(lifecycleOwner);
        this.includeExpandExpect.setLifecycleOwner(lifecycleOwner);
        this.inSavingsCard.setLifecycleOwner(lifecycleOwner);
        this.viewSavingDetails.setLifecycleOwner(lifecycleOwner);
    }
}
