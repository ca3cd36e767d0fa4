/*
 * Binds a card layout whose root wraps one included layout, held as a nested DoseItemBinding. Two
 * variables, a presenter and a card model, are passed into the nested binding. The setters and
 * change callbacks set bits in mDirtyFlags. executeBindings reads and clears those bits, pushes
 * only the values whose bits are set, then runs the nested binding's pending work in the same
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner are all forwarded to the nested
 * binding, so the two always refresh together.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GarnoVioCardBinding extends com.dorviza.patientapp.databinding.CardGarnoVioBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: slot 0 is the root, which holds the include, and slot 1 gets the included
        // layout's binding, named by the string and layout id on the next lines.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"upadac_card_missed_dose"},
            new int[] {1},
            new int[] {2131559126});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GarnoVioCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GarnoVioCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sets the number of local observed fields: 0 for the presenter and 1 for the
        // included binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.dorviza.patientapp.databinding.DoseItemBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the nested binding to this one as its container before any binding pass runs.
        setContainedBinding(this.upadacCardGarnoVio);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 for the presenter reference or its contents, 0x2 for a change reported by the
     * nested binding, 0x4 for the card model reference, and 0x8 for a full rebind.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated as well, so a full rebind reaches its views too.
        upadacCardGarnoVio.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the nested binding still counts, so callers waiting for idle also
        // wait for it.
        if (upadacCardGarnoVio.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateRegistration0((com.dorviza.upadac.presenter.garnovio.GarnoVioPresenterImpl) object, fieldId);
            case 1 :
                return updateRegistrationUpadacCardGarnoVio((com.dorviza.patientapp.databinding.DoseItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the data binding id for "all properties changed". Any other property change on
     * the presenter is ignored and returns false.
     */
    private boolean updateRegistration0(com.dorviza.upadac.presenter.garnovio.GarnoVioPresenterImpl Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean updateRegistrationUpadacCardGarnoVio(com.dorviza.patientapp.databinding.DoseItemBinding UpadacCardGarnoVio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so a setter running during the pass cannot change
        // what this pass pushes.
        app.garnovio.GarnoVio GarnoVioPresenterDoseModel = mCardPresenter;
        com.dorviza.upadac.presenter.garnovio.GarnoVioPresenterImpl GarnoVioPresenter = mGarnoVioPresenter;

        // 0xc is 0x4 | 0x8. For example, if only setCardPresenter ran, the flags are 0x4: the dose
        // model is pushed, and 0x4 & 0x9 is 0, so the presenter is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.upadacCardGarnoVio.setDoseModel(GarnoVioPresenterDoseModel);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.upadacCardGarnoVio.setGarnoVioPresenter(GarnoVioPresenter);
        }
        // Runs the nested binding's pending work now, so its views update in the same frame as
        // this binding's.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.upadacCardGarnoVio);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so any lifecycle-aware observation inside it
        // follows this binding's lifecycle.
        upadacCardGarnoVio.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 35 :
                setCardPresenter((app.garnovio.GarnoVio) variable);
                return true;
            case 43 :
                setGarnoVioPresenter((com.dorviza.upadac.presenter.garnovio.GarnoVioPresenterImpl) variable);
                return true;
        }
        // Returning false tells the caller that this layout does not declare the given variable
        // id.
        return false;
    }

    @Override
    public void setGarnoVioPresenter(@Nullable com.dorviza.upadac.presenter.garnovio.GarnoVioPresenterImpl Presenter) {
        // Registers the presenter at local field 0 and drops the previous registration, so
        // property changes on the new object reach onFieldChange case 0.
        updateRegistration(0, Presenter);
        this.mGarnoVioPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setCardPresenter(@Nullable app.garnovio.GarnoVio GarnoVio) {
        // The card model is not registered for observation: only replacing the reference marks it
        // dirty, and changes inside it do not.
        this.mCardPresenter = GarnoVio;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
