/*
 * Drives a card layout that includes an image layout, using three variables: SavingsCardData, a
 * name and a Boolean for whether the card is enabled. Setters only record the value, OR a dirty
 * bit and request a rebind. executeBindings then forwards each changed value to the included
 * binding and swaps visibility between the included root and virtualDebitCardImage. The included
 * binding is handled as a child: invalidation, pending-binding checks, the lifecycle owner and
 * binding execution are all passed on to it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SavingsCardData;

public class SavingsCardBinding extends SavingsCardViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(7);
        // Places layout_savings_card_image inside the view at slot 1 and records its binding in
        // slot 3 of the seven-slot array.
        sIncludes.setIncludes(1,
                new String[]{"layout_savings_card_image"},
                new int[]{3},
                new int[]{R.layout.layout_savings_card_image});
        sViewsWithIds = new SparseIntArray();
        // Maps three view ids to slots 4 to 6.
        sViewsWithIds.put(2131362347, 4);
        sViewsWithIds.put(2131362975, 5);
        sViewsWithIds.put(2131362779, 6);
    }
    @NonNull
    private final LinearLayout cardContainer;

    /**
     * Dirty bits: 0x1 means the included binding changed, 0x2 card data, 0x4 name, 0x8 card
     * enabled, and 0x10 a full rebind. Each branch in executeBindings tests its own bit together
     * with 0x10.
     */
    private long mDirtyFlags = -1L;

    public SavingsCardBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private SavingsCardBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 1 is the count of observed local fields, and onFieldChange treats local field 0 as
        // the included binding. Each cast index must match the slot set up above.
        super(bindingComponent, root, 1, (CardView) bindings[4], (SavingsCardBinding10) bindings[3],
                (ImageView) bindings[6], (ImageView) bindings[2], (LinearLayout) bindings[0],
                (LinearLayout) bindings[5]);
        setContainedBinding(this.savingsCardInclude);
        this.virtualDebitCardImage.setTag(null);
        this.cardFullViewLayout.setTag(null);
        this.cardContainer = (LinearLayout) bindings[1];
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks bit 0x1. No branch below tests that bit on its own, so the resulting
     * pass ends by running the included binding's bindings.
     */
    private boolean onImageBindingChanged(SavingsCardBinding10 InSavingsCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.savingsCardInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has unapplied changes.
        if (savingsCardInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSavingsCardData(@Nullable SavingsCardData SavedCardData) {
        this.savingsCard = SavedCardData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setCardEnabled(@Nullable Boolean ShowVirtualSavingsCard) {
        this.cardVisible = ShowVirtualSavingsCard;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit 0x10, which the 0x18, 0x14 and 0x12 tests all include,
            // and also invalidates the included binding so both rebind fully.
            mDirtyFlags = 16L;
        }
        savingsCardInclude.invalidateAll();
        requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int imageViewVISIBLEViewGONE;
        int cardFullViewLayoutVISIBLEViewGONE;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SavingsCardData SavingsCardData = savingsCard;
        String Name = this.name;
        Boolean Value = cardVisible;
        boolean Boolean = false;

        // Runs when cardEnabled changed or on a full rebind. safeUnbox turns null into false, so
        // setCardEnabled(null) makes the image GONE and the included root VISIBLE; true gives the
        // reverse.
        if ((dirtyFlags & 0x18L) != 0) {
            Boolean = androidx.databinding.ViewDataBinding.safeUnbox(Value);

            if ((dirtyFlags & 0x18L) != 0) {
                if (Boolean) {
                    dirtyFlags |= 0x140L;
                } else {
                    dirtyFlags |= 0xa0L;
                }
            }
            imageViewVISIBLEViewGONE = (Boolean
                    ? android.view.View.VISIBLE
                    : android.view.View.GONE);
            cardFullViewLayoutVISIBLEViewGONE = (Boolean
                    ? android.view.View.GONE
                    : android.view.View.VISIBLE);
        } else {
            imageViewVISIBLEViewGONE = 0;
            cardFullViewLayoutVISIBLEViewGONE = 0;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.savingsCardInclude.getRoot().setVisibility(cardFullViewLayoutVISIBLEViewGONE);
            // Passes the boxed value on unchanged, so the included binding also receives null when
            // null was set.
            this.savingsCardInclude.setCardEnabled(Value);
            this.virtualDebitCardImage.setVisibility(imageViewVISIBLEViewGONE);
        }

        // Name and card data are forwarded only when their own bit or the full-rebind bit is set;
        // for example, setName alone gives 0x4, and 0x4 & 0x14 is nonzero.
        if ((dirtyFlags & 0x14L) != 0) {
            this.savingsCardInclude.setName(Name);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            this.savingsCardInclude.setSavingsCardData(SavingsCardData);
        }
        // Runs the included binding's pending bindings in this same pass, whatever bits were set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(savingsCardInclude);
    }


    @Override
    protected boolean onFieldChange(int localFieldId,
                         Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onImageBindingChanged((SavingsCardBinding10) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean validate = true;
        // 47, 36 and 54 are the ids for card data, name and card enabled. Any other id returns
        // false.
        if (47 == variableId) {
            setSavingsCardData((SavingsCardData) variable);
        } else if (36 == variableId) {
            setName((String) variable);
        } else if (54 == variableId) {
            setCardEnabled((Boolean) variable);
        } else {
            validate = false;
        }
        return validate;
    }

}
