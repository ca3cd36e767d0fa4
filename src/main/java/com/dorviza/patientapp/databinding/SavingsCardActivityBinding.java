/*
 * Binds a savings-card screen whose view tree includes four nested bindings. It pushes a
 * presenter, card data, a name and two visibility flags into text views and into those nested
 * bindings. Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and runs only the blocks whose
 * mask overlaps them, before running the nested bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner reach the four nested bindings as well as this one, and only the presenter is
 * registered for change notifications.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.utils.MeasuredHeightWebView;
import com.dorviza.upadac.presenter.resources.SavingsCardPresenter;

public class SavingsCardActivityBinding extends SavingsCardBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The table has 41 slots. The view at slot 1 hosts the layout bound into slot 11, slot 2
        // hosts two includes bound into slots 13 and 14, and slot 3 hosts one bound into slot 12.
        // The constructor casts exactly those four slots to binding types.
        includes = new ViewDataBinding.IncludedLayouts(41);
        includes.setIncludes(1, new String[] {"upadac_fragment_savings_card_display_copay"}, new int[] {11}, new int[] {com.dorviza.patientapp.R.layout.upadac_fragment_savings_card_display_copay});
        includes.setIncludes(2, new String[] {"layout_savings_card_image_rinvoq", "upadac_activity_saving_card_activity"}, new int[] {13, 14}, new int[] {com.dorviza.patientapp.R.layout.layout_savings_card_image_rinvoq, com.dorviza.patientapp.R.layout.upadac_activity_saving_card_activity});
        includes.setIncludes(3, new String[] {"upadac_expand_what_to_expect"}, new int[] {12}, new int[] {com.dorviza.patientapp.R.layout.upadac_expand_what_to_expect});
        viewsWithIds = new SparseIntArray();
        // These entries give ids for the plain views in slots 9, 10 and 15 to 40. Slots 0 to 8 and
        // 11 to 14 are not listed here.
        viewsWithIds.put(2131364728, 9);
        viewsWithIds.put(2131362756, 10);
        viewsWithIds.put(2131364317, 15);
        viewsWithIds.put(2131362716, 16);
        viewsWithIds.put(2131362175, 17);
        viewsWithIds.put(2131362969, 18);
        viewsWithIds.put(2131364061, 19);
        viewsWithIds.put(2131364318, 20);
        viewsWithIds.put(2131364229, 21);
        viewsWithIds.put(2131362176, 22);
        viewsWithIds.put(2131362174, 23);
        viewsWithIds.put(2131362173, 24);
        viewsWithIds.put(2131362984, 25);
        viewsWithIds.put(2131364024, 26);
        viewsWithIds.put(2131364489, 27);
        viewsWithIds.put(2131364031, 28);
        viewsWithIds.put(2131362044, 29);
        viewsWithIds.put(2131362977, 30);
        viewsWithIds.put(2131364019, 31);
        viewsWithIds.put(2131362392, 32);
        viewsWithIds.put(2131363071, 33);
        viewsWithIds.put(2131364103, 34);
        viewsWithIds.put(2131364492, 35);
        viewsWithIds.put(2131364697, 36);
        viewsWithIds.put(2131364458, 37);
        viewsWithIds.put(2131363421, 38);
        viewsWithIds.put(2131364721, 39);
        viewsWithIds.put(2131363894, 40);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final RelativeLayout relativeLayout;
    private long mDirtyFlags;

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        copayLayout.setLifecycleOwner(lifecycleOwner);
        whatToExpectItem.setLifecycleOwner(lifecycleOwner);
        savingsCardInclude.setLifecycleOwner(lifecycleOwner);
        savingDetailsView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Every on-change handler below follows one rule: only fieldId 0 sets that handler's bit and
     * returns true, and any other field id is ignored with false.
     */
    private boolean onChangeSavingDetails(SavingCardDetailsBinding ViewSavingDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(SavingsCardPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWhatToExpect(InfusionInfoBinding ListItemWhatToExpect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSavingsCard(VirtualDebitCardBinding InSavingsCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCopay(SavingsCardBinding7 LayoutCopay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first. A pending pass in any of the four nested
        // bindings also counts, so a caller waiting for a settled screen waits on all five.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (copayLayout.hasPendingBindings()) {
            return true;
        }
        if (whatToExpectItem.hasPendingBindings()) {
            return true;
        }
        if (savingsCardInclude.hasPendingBindings()) {
            return true;
        }
        if (savingDetailsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is in every mask in executeBindings (0x240, 0x300, 0x280, 0x220 and
                // 0x202), so a full invalidate reruns every block. Each nested binding is
                // invalidated as well.
                mDirtyFlags = 0x200L;
        }
        copayLayout.invalidateAll();
        whatToExpectItem.invalidateAll();
        savingsCardInclude.invalidateAll();
        savingDetailsView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 match the count 5 passed to the superclass. The presenter arrives
        // as id 1 through updateRegistration, and any id outside 0 to 4 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSavingDetails((SavingCardDetailsBinding) object, fieldId);
            case 1 :
                return onChangePresenter((SavingsCardPresenter) object, fieldId);
            case 2 :
                return onChangeWhatToExpect((InfusionInfoBinding) object, fieldId);
            case 3 :
                return onChangeSavingsCard((VirtualDebitCardBinding) object, fieldId);
            case 4 :
                return onChangeLayoutCopay((SavingsCardBinding7) object, fieldId);
        }
        return false;
    }

    public SavingsCardActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 41 slots and builds the four nested bindings from the includes
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, includes, viewsWithIds));
    }

    private SavingsCardActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SavingsCardBinding6's parameter order. Slots 11 to 14 arrive as binding
        // objects rather than views, matching the includes table.
        super(bindingComponent, root, 5,
            (AppButton) bindings[29],
            (View) bindings[24], (View) bindings[23],
            (View) bindings[17], (LinearLayout) bindings[22],
            (View) bindings[32], (ImageView) bindings[16],
            (VirtualDebitCardBinding) bindings[13],
            (View) bindings[10], (SavingsCardBinding7) bindings[11],
            (android.widget.RelativeLayout) bindings[2],
            (InfusionInfoBinding) bindings[12],
            (LinearLayout) bindings[18], (LinearLayout) bindings[30],
            (LinearLayout) bindings[25], (android.widget.LinearLayout) bindings[3],
            (LinearLayout) bindings[33], (ProgressBar) bindings[38],
            (AppTextView) bindings[40],
            (AppTextView) bindings[31], (AppTextView) bindings[26],
            (AppTextView) bindings[28], (AppTextView) bindings[19], (AppTextView) bindings[34],
            (AppTextView) bindings[21], (AppTextView) bindings[15],
            (AppTextView) bindings[20], (AppTextView) bindings[6],
            (AppTextView) bindings[7], (AppTextView) bindings[5],
            (AppTextView) bindings[8], (AppTextView) bindings[4],
            (AppTextView) bindings[37],
            (AppTextView) bindings[27], (AppTextView) bindings[35],
            (View) bindings[36], (SavingCardDetailsBinding) bindings[14], (MeasuredHeightWebView) bindings[39],
            (View) bindings[9]);
        // Every bit is set until invalidateAll replaces the flags with 0x200 at the end of this
        // constructor.
        this.mDirtyFlags = -1;
        // Registers each nested binding as a child of this one.
        setContainedBinding(this.savingsCardInclude);
        setContainedBinding(this.copayLayout);
        // Clears the tags that marked these views for mapBindings.
        this.debitLayout.setTag(null);
        setContainedBinding(this.whatToExpectItem);
        this.expectLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.savingsCardRxBinText.setTag(null);
        this.savingsCardRxGrpText.setTag(null);
        this.savingsCardRxIdText.setTag(null);
        this.savingsCardRxPcnText.setTag(null);
        this.tapToEnlargeText.setTag(null);
        setContainedBinding(this.savingDetailsView);
        // invalidateAll runs last because it calls into all four nested bindings, which must
        // already be assigned, and then requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException at the cast, and an unknown id returns false
        // without changing anything.
        if (43 == variableId) {
            setResourcesPresenter((SavingsCardPresenter) variable);
        }
        else if (54 == variableId) {
            setExpectFlag((Boolean) variable);
        }
        else if (47 == variableId) {
            setSavingsCardData((SavingsCardData) variable);
        }
        else if (36 == variableId) {
            setName((String) variable);
        }
        else if (53 == variableId) {
            setCardFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResourcesPresenter(@Nullable SavingsCardPresenter Presenter) {
        // Registering under local field 1 makes change notifications from the presenter reach
        // onChangePresenter, which sets the same 0x2 bit. Passing a new presenter replaces the
        // previous registration.
        updateRegistration(1, Presenter);
        this.resourcesPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setExpectFlag(@Nullable Boolean ShowVirtualSavingsCard) {
        // Unlike the presenter, this value and the ones stored by the next three setters are not
        // registered, so only a new call to a setter marks them dirty.
        this.expectFlag = ShowVirtualSavingsCard;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setSavingsCardData(@Nullable SavingsCardData SavedCardData) {
        this.savingsCardData = SavedCardData;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setCardFlag(@Nullable Boolean ShowSavingsCard) {
        this.cardFlag = ShowSavingsCard;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String savingsCardDataRxGrp = null;
        int cardFlagTapToEnlargeTextAndroidVisibilityVISIBLEGONE = 0;
        SavingsCardPresenter resourcesPresenter = this.resourcesPresenter;
        Boolean expectFlag = this.expectFlag;
        java.lang.String savingsCardDataRxBin = null;
        java.lang.String savingsCardDataRxId = null;
        SavingsCardData savingsCardData = this.savingsCardData;
        java.lang.String savingsCardDataRxPcn = null;
        String name = this.name;
        Boolean cardFlag1 = this.cardFlag;
        boolean cardFlagGet = false;

        // Mask 0x240 means savingsCardData (0x40) or a full invalidate (0x200). For example, after
        // setName alone the flags are 0x80, which misses this mask and leaves the four texts
        // untouched.
        if ((dirtyFlags & 0x240L) != 0) {
            // When savingsCardData is null, the four values stay null and still go through
            // AppUtils.nullToEmpty below.
            if (savingsCardData != null) {
                // read savingsCardData.rxGrp
                savingsCardDataRxGrp = savingsCardData.getRxGrp();
                // read savingsCardData.rxBin
                savingsCardDataRxBin = savingsCardData.getRxBin();
                // read savingsCardData.rxPcn
                savingsCardDataRxPcn = savingsCardData.getRxPcn();
                // read savingsCardData.rxId
                savingsCardDataRxId = savingsCardData.getRxId();
            }


            // read AppUtils.nullToEmpty(savingsCardData.rxGrp)
            savingsCardDataRxGrp = AppUtils.nullToEmpty(savingsCardDataRxGrp);
            // read AppUtils.nullToEmpty(savingsCardData.rxBin)
            savingsCardDataRxBin = AppUtils.nullToEmpty(savingsCardDataRxBin);
            // read AppUtils.nullToEmpty(savingsCardData.rxPcn)
            savingsCardDataRxPcn = AppUtils.nullToEmpty(savingsCardDataRxPcn);
            // read AppUtils.nullToEmpty(savingsCardData.rxId)
            savingsCardDataRxId = AppUtils.nullToEmpty(savingsCardDataRxId);
        }
        // This runs when cardFlag is set (0x100) or after a full invalidate. true gives VISIBLE,
        // and false or null gives GONE, for both the included card root and tapToEnlargeText.
        if ((dirtyFlags & 0x300L) != 0) {
                // a null cardFlag counts as false
                cardFlagGet = ViewDataBinding.safeUnbox(cardFlag1);
            if ((dirtyFlags & 0x300L) != 0) {
                // Records the chosen branch on the local copy of the flags only, and mDirtyFlags
                // is not touched.
                dirtyFlags |= cardFlagGet ? 0x800L : 0x400L;
            }
                cardFlagTapToEnlargeTextAndroidVisibilityVISIBLEGONE = ((cardFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.savingsCardInclude.getRoot().setVisibility(cardFlagTapToEnlargeTextAndroidVisibilityVISIBLEGONE);
            this.tapToEnlargeText.setVisibility(cardFlagTapToEnlargeTextAndroidVisibilityVISIBLEGONE);
        }
        // Mask 0x280 is name or a full invalidate, and the name only reaches the card include.
        if ((dirtyFlags & 0x280L) != 0) {
            this.savingsCardInclude.setName(name);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.savingsCardInclude.setSavingsCardData(savingsCardData);
            // The same card data feeds both the card include and the copay layout.
            this.copayLayout.setSavingsCard(savingsCardData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingsCardRxBinText, savingsCardDataRxBin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingsCardRxGrpText, savingsCardDataRxGrp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingsCardRxIdText, savingsCardDataRxId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingsCardRxPcnText, savingsCardDataRxPcn);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.savingsCardInclude.setVirtualCard(expectFlag);
        }
        // Only the copay layout receives the presenter. Since 0x2 is set both by the setter and by
        // onChangePresenter, a change notification from the presenter also re-pushes it here.
        if ((dirtyFlags & 0x202L) != 0) {
            this.copayLayout.setResourcesPresenter(resourcesPresenter);
        }
        // The nested bindings run last, so the values pushed into them above are applied in this
        // same pass. Bits 0x1, 0x4, 0x8 and 0x10 from the nested-binding handlers match no mask
        // above and lead only to this step.
        executeBindingsOn(copayLayout);
        executeBindingsOn(whatToExpectItem);
        executeBindingsOn(savingsCardInclude);
        executeBindingsOn(savingDetailsView);
    }
    /* flag mapping
        flag 0 (0x1L): savingDetails
        flag 1 (0x2L): presenter
        flag 2 (0x4L): whatToExpect
        flag 3 (0x8L): savingsCard
        flag 4 (0x10L): layoutCopay
        flag 5 (0x20L): expectFlag
        flag 6 (0x40L): savingsCardData
        flag 7 (0x80L): name
        flag 8 (0x100L): cardFlag
        flag 9 (0x200L): null
        flag 10 (0x400L): cardFlag is false
        flag 11 (0x800L): cardFlag is true
    flag mapping end*/
}
