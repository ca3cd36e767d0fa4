/*
 * Shows either an included card layout or a separate card image, and feeds a name and
 * SavingsCardData into the included card's binding. Setters for name, data and visibility store
 * the value, set bits 0x4, 0x2 and 0x8, and request a rebind; invalidateAll sets 0x10 and also
 * invalidates the included binding. executeBindings copies and clears the bits, applies visibility
 * when 0x8 or 0x10 is set, and passes name and data down under their own bit or 0x10. It then runs
 * the included binding's pending work, and pending state and the lifecycle owner are shared with
 * that included binding.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SavingsCardData;

public class SavingsCardBinding8 extends VirtualCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slot 1 (the LinearLayout kept as mboundView1) hosts one included layout whose binding
        // lands in slot 3; slot 4 comes from the id table and slots 0 and 2 are found by tag, 5
        // slots in all.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1, new String[]{"layout_savings_card_image_rinvoq"}, new int[]{3}, new int[]{R.layout.layout_savings_card_image_rinvoq});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.card_full_layout, 4);
    }

    @NonNull
    private final LinearLayout mboundView1;

    private long dirtyFlags = -1;

    public SavingsCardBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private boolean onSavingsCardImageChanged(VirtualDebitCardBinding InSavingsCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        savingsCardView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting on this binding
        // does not miss the card's own updates.
        if (savingsCardView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSavingsCardData(@Nullable SavingsCardData SavedCardData) {
        this.savingsCardData = SavedCardData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setCardVisibility(@Nullable Boolean ShowVirtualSavingsCard) {
        this.cardVisibility = ShowVirtualSavingsCard;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        this.savingsCardView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSavingsCardImageChanged((VirtualDebitCardBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SavingsCardData savingsCardData = this.savingsCardData;
        String name = this.name;
        Boolean cardVisibility = this.cardVisibility;

        int cardVisibilityViewGONEVirtualCardImageAndroidVisibilityVISIBLE = 0;
        int cardVisibilityViewVISIBLEVirtualCardImageAndroidVisibilityGONE = 0;
        boolean cardVisibilitySafeUnbox = false;

        if ((dirtyFlags & 0x18L) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset visibility is treated like
            // false.
            cardVisibilitySafeUnbox = safeUnbox(cardVisibility);
            if ((dirtyFlags & 0x18L) != 0) {
                if (cardVisibilitySafeUnbox) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x20L;
                }
            }

            // Worked through: cardVisibility true makes the included card's root GONE and the card
            // image VISIBLE; false or null gives the reverse.
            cardVisibilityViewGONEVirtualCardImageAndroidVisibilityVISIBLE = (cardVisibilitySafeUnbox) ? View.GONE : View.VISIBLE;
            cardVisibilityViewVISIBLEVirtualCardImageAndroidVisibilityGONE = (cardVisibilitySafeUnbox) ? View.VISIBLE : View.GONE;
        }

        // the included card and the virtual card image are shown alternately
        if ((dirtyFlags & 0x18L) != 0) {
            this.savingsCardView.getRoot().setVisibility(cardVisibilityViewGONEVirtualCardImageAndroidVisibilityVISIBLE);
            this.virtualCardImage.setVisibility(cardVisibilityViewVISIBLEVirtualCardImageAndroidVisibilityGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.savingsCardView.setName(name);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.savingsCardView.setSavingsCardData(savingsCardData);
        }
        // Runs after name and data are handed down, so the included binding applies them in this
        // same pass.
        executeBindingsOn(this.savingsCardView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            setSavingsCardData((SavingsCardData) variable);
        } else if (36 == variableId) {
            setName((String) variable);
        } else if (54 == variableId) {
            setCardVisibility((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private SavingsCardBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observable slot, which onFieldChange maps to the included binding.
        super(bindingComponent, root, 1
                , (VirtualDebitCardBinding) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
        );
        // Marks the included binding as contained in this one before invalidateAll runs.
        setContainedBinding(this.savingsCardView);
        this.virtualCardImage.setTag(null);
        this.cardFullLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);

        // invalidate ui-bound observables
        invalidateAll();
    }

}
