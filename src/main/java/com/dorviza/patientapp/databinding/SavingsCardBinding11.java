/*
 * Binds a savings card layout to the fields of SavingsCardBinding10 and fills it from three
 * variables: the card data, the patient name and a flag choosing between the virtual card and the
 * plain card. Each setter stores its value, sets its own dirty bit and schedules a rebind.
 * executeBindings then takes the bits in one snapshot and updates only the view groups whose
 * inputs changed. Several setter calls made before the rebind runs are merged by OR into one pass.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.utils.AppUtils;

public class SavingsCardBinding11 extends SavingsCardBinding10 {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Only slot 8, the ImageView, is found by id. Slots 0 to 7 are not listed because mapBindings
     * locates those views through their binding tags, which are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Bits 0x1, 0x2 and 0x4 belong to savingsCardData, name and cardEnabled. Bit 0x8 forces every
     * group to refresh.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(2131362835, 8);
    }

    public SavingsCardBinding11(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // 9 slots: the root, seven tagged views and the one id-bearing ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes,
                viewsWithIds));
    }

    private SavingsCardBinding11(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 0 observable fields. The casts follow the superclass parameter order, for example slot 6
        // becomes cdPatientName and slot 7 becomes cvVirtual.
        super(bindingComponent, root, 0
                , (AppTextView) bindings[6]
                , (CardView) bindings[7]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (AppTextView) bindings[3]
                , (AppTextView) bindings[4]
                , (AppTextView) bindings[2]
                , (AppTextView) bindings[5]
        );
        // Clears the binding tags on the eight tagged views, slots 0 to 7, now that they have been
        // mapped.
        this.cdPatientName.setTag(null);
        this.cvVirtual.setTag(null);
        this.llSavingsCard.setTag(null);
        this.rlSavingsCardParent.setTag(null);
        this.tvRxbinVal.setTag(null);
        this.tvRxgrpVal.setTag(null);
        this.tvRxidVal.setTag(null);
        this.tvRxpcnVal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside all three masks used in executeBindings (0x9, 0xa, 0xc), so the
            // first pass fills the text and sets visibility even if no setter has run.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
        boolean variableSet = true;
        // Ids 47, 36 and 54 match the ones each setter passes to notifyPropertyChanged. Any other
        // id returns false, and a value of the wrong type fails the cast.
        if (47 == variableId) {
            setSavingsCardData((SavingsCardData) variable);
        } else if (36 == variableId) {
            setName((String) variable);
        } else if (54 == variableId) {
            setCardEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSavingsCardData(@Nullable SavingsCardData SavedCardData) {
        // Stores the value, marks bit 0x1 under the lock, notifies listeners of property 47 and
        // schedules a rebind. The other two setters follow the same order with their own bit and
        // id.
        this.savingsCardData = SavedCardData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setCardEnabled(@Nullable Boolean ShowVirtualSavingsCard) {
        this.cardEnabled = ShowVirtualSavingsCard;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A setter that runs while the views are
        // being updated marks its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SavingsCardData savingsCardData = this.savingsCardData;
        String patientName = this.name;
        Boolean cardEnabled = this.cardEnabled;
        String rxGrp = null;
        String rxGrpText;
        String rxIdText;
        String rxBinText;
        String rxPcnText;

        // 0x9 means the card data changed or a full refresh is pending. A null card leaves all
        // four values null before nullToEmpty.
        if ((dirtyFlags & 0x9L) != 0) {
            String rxId;
            String rxBin;
            String rxPcn;
            if (savingsCardData != null) {
                rxGrp = savingsCardData.getRxGrp();
                rxId = savingsCardData.getRxId();
                rxBin = savingsCardData.getRxBin();
                rxPcn = savingsCardData.getRxPcn();
            } else {
                rxPcn = null;
                rxId = null;
                rxBin = null;
            }

            rxGrpText = AppUtils.nullToEmpty(rxGrp);
            rxIdText = AppUtils.nullToEmpty(rxId);
            rxBinText = AppUtils.nullToEmpty(rxBin);
            rxPcnText = AppUtils.nullToEmpty(rxPcn);
        } else {
            rxGrpText = null;
            rxIdText = null;
            rxPcnText = null;
            rxBinText = null;
        }
        // 0xc means cardEnabled changed or a full refresh is pending.
        long visibilityFlags = dirtyFlags & 0xcL;
        int llSavingsCardVisibility;
        int cvVirtualVisibility;
        if (visibilityFlags != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(cardEnabled)
            boolean cardEnabledValue = ViewDataBinding.safeUnbox(cardEnabled);
            if (visibilityFlags != 0) {
                if (cardEnabledValue) {
                    dirtyFlags |= 0xa0L;
                } else {
                    dirtyFlags |= 0x50L;
                }
            }

            // the virtual card replaces the plain savings card layout when enabled
            llSavingsCardVisibility = cardEnabledValue ? View.GONE : View.VISIBLE;
            cvVirtualVisibility = cardEnabledValue ? View.VISIBLE : View.GONE;
        } else {
            // These zeros are never applied, because the visibility calls below are guarded by the
            // same 0xc mask.
            cvVirtualVisibility = 0;
            llSavingsCardVisibility = 0;
        }
        // 0xa means a name change or full refresh. After only setName, the flags are 0x2: this
        // block runs and the card and visibility blocks are skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.cdPatientName, patientName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.cvVirtual.setVisibility(cvVirtualVisibility);
            this.llSavingsCard.setVisibility(llSavingsCardVisibility);
        }
        // Writes all four card fields together whenever bit 0x1 or 0x8 is set, using the
        // nullToEmpty results computed above.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvRxbinVal, rxBinText);
            TextViewBindingAdapter.setText(this.tvRxgrpVal, rxGrpText);
            TextViewBindingAdapter.setText(this.tvRxidVal, rxIdText);
            TextViewBindingAdapter.setText(this.tvRxpcnVal, rxPcnText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): savingsCardData
        flag 1 (0x2L): name
        flag 2 (0x4L): cardEnabled
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches of safeUnbox(cardEnabled), 0xa0L when true, 0x50L when false
    flag mapping end*/
}
