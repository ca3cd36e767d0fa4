/*
 * Binds a savings-card layout from three variables: the card data, a name, and a Boolean that
 * chooses between the virtual card view and the image view. Each setter, reached directly or
 * through setVariable, stores its value, ORs its own dirty bit (card data 0x1, name 0x2, virtual
 * card 0x4), notifies its property id and requests a rebind. executeBindings snapshots and clears
 * the flags. It then recomputes and writes only the views whose variable bit, or the
 * full-invalidate bit 0x8, is set.
 */
package com.dorviza.patientapp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;

public class SavingsCardBinding12 extends VirtualDebitCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids fill slots 8 to 12. Slots 0 to 7 are the root and the bound views, and slots 0
        // and 5 are kept as fields in this class.
        sViewsWithIds.put(R.id.rightViewIDCardDebit, 8);
        sViewsWithIds.put(R.id.leftViewIDCardDebit, 9);
        sViewsWithIds.put(R.id.tvPayerIDCardDebit, 10);
        sViewsWithIds.put(R.id.llPayerValuesIDCardDebit, 11);
        sViewsWithIds.put(R.id.viewLineIDCardDebit, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Slot 5. executeBindings writes the card's RxPcn value into it.
     */
    @NonNull
    private final android.widget.TextView titleView;

    public SavingsCardBinding12(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 13 slots: the root plus indexes 1 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SavingsCardBinding12(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot numbers. The 0 means
        // nothing is observed, so the card data is read again only when a rebind runs.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // initialize components
        this.cdPatientName.setTag(null);
        this.cvVirtual.setTag(null);
        this.imgViewIDCardDebit.setTag(null);
        this.rootFrame =  (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleView =  (android.widget.TextView) bindings[5];
        this.titleView.setTag(null);
        this.rxGroupValue.setTag(null);
        this.rxidValue.setTag(null);
        this.tvRxbinValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 sets none of the three variable bits, yet every mask in executeBindings
                // includes it, so a full invalidate rewrites all bound views.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids route to setters: 47 is the card data, 36 the name and 54 the virtual-card
        // flag. Any other id returns false.
        if (47 == variableId) {
            setSavingsCardData((com.dorviza.patientapp.data.SavingsCardData) variable);
        }
        else if (36 == variableId) {
            setName((String) variable);
        }
        else if (54 == variableId) {
            setVirtualCard((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setSavingsCardData(@Nullable com.dorviza.patientapp.data.SavingsCardData SavedCardData) {
        // The card object is not registered for observation, so edits made inside it later appear
        // only on the next rebind.
        this.savingsCardData = SavedCardData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setVirtualCard(@Nullable java.lang.Boolean ShowVirtualSavingsCard) {
        this.virtualCard = ShowVirtualSavingsCard;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // savingsCardData
        com.dorviza.patientapp.data.SavingsCardData savingsCardData = this.savingsCardData;
        // name
        java.lang.String name = this.name;
        // virtualCard
        java.lang.Boolean virtualCard = this.virtualCard;
        java.lang.String rxGrpString = null;
        java.lang.String rxIdString = null;
        java.lang.String rxBinString = null;
        java.lang.String rxPcnString = null;
        // virtualCard ? VISIBLE : GONE
        int virtualCardVISIBLEGONE = 0;
        // virtualCard ? GONE : VISIBLE
        int virtualCardGONEVISIBLE = 0;

        // Mask 0x9 is the card-data bit plus the full-invalidate bit. The four strings are
        // computed only then, and the views are written under the same mask.
        if ((dirtyFlags & 0x9L) != 0) {
                // savingsCardData.getRxGrp()
                java.lang.String savingsCardDataRxGrp = null;
                // savingsCardData.getRxId()
                java.lang.String savingsCardDataRxId = null;
                // savingsCardData.getRxBin()
                java.lang.String savingsCardDataRxBin = null;
                // savingsCardData.getRxPcn()
                java.lang.String savingsCardDataRxPcn = null;

                // A null card leaves all four values null before they pass through
                // AppUtils.nullToEmpty.
                if (savingsCardData != null) {
                    savingsCardDataRxGrp = savingsCardData.getRxGrp();
                    savingsCardDataRxId = savingsCardData.getRxId();
                    savingsCardDataRxBin = savingsCardData.getRxBin();
                    savingsCardDataRxPcn = savingsCardData.getRxPcn();
                }

            rxGrpString = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardDataRxGrp);
            rxIdString = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardDataRxId);
            rxBinString = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardDataRxBin);
            rxPcnString = com.dorviza.patientapp.utils.AppUtils.nullToEmpty(savingsCardDataRxPcn);
        }
        // Mask 0xc is the virtual-card bit plus full invalidate. safeUnbox turns a null Boolean
        // into false.
        if ((dirtyFlags & 0xcL) != 0) {
                boolean virtualCardJavaLangBooleanFalse = safeUnbox(virtualCard);

                if((dirtyFlags & 0xcL) != 0) {
                        if(virtualCardJavaLangBooleanFalse) {
                                dirtyFlags |= 0xa0L;
                        }
                        else {
                                dirtyFlags |= 0x50L;
                        }
                }

                    // The two visibilities are always opposite. With virtualCard true, cvVirtual
                    // is VISIBLE and imgViewIDCardDebit is GONE; with false or null it is the
                    // reverse.
                    virtualCardVISIBLEGONE = ((virtualCardJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    virtualCardGONEVISIBLE = ((virtualCardJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xa is the name bit plus full invalidate. After setName alone, dirtyFlags is 0x2,
        // so only this block writes a view.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdPatientName, name);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.cvVirtual.setVisibility(virtualCardVISIBLEGONE);
            this.imgViewIDCardDebit.setVisibility(virtualCardGONEVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // titleView gets the PCN value, and the group, id and BIN values go to their matching
            // value views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, rxPcnString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rxGroupValue, rxGrpString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rxidValue, rxIdString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRxbinValue, rxBinString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
