/*
 * Wraps one included card layout and forwards two variables to it, a DismissPresenterImpl and a
 * DismissCard. The setters record bits in mDirtyFlags (0x2 for the presenter, 0x4 for the card)
 * and request a rebind. executeBindings copies the marked values onto the included binding and
 * then runs that binding's own pending pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each reach into the included binding as well, so the two stay in step.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.upadac.presenter.dismiss.DismissPresenterImpl;
import dismiss.DismissCard;

public class UpadacDismissDialogBinding extends CardDismissBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 for the root and 1 for the included binding. setIncludes on index 0
        // declares one layout included under the root, which lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"upadac_card_dismiss"},
            new int[] {1},
            new int[] {com.dorviza.patientapp.R.layout.upadac_card_dismiss});
        // No id table is needed, because the include accounts for the only mapped view besides the
        // root.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rlRoot;
    private long mDirtyFlags = -1L;

    public UpadacDismissDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UpadacDismissDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: onFieldChange treats slot 0 as the included binding and slot 1 as
        // the presenter.
        super(bindingComponent, root, 2
            , (DismissDialogBinding) bindings[1]
            );
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        // Marks the card binding as contained in this one, so it is handled as part of this
        // binding.
        setContainedBinding(this.upadacCardDismiss);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so both bindings use one lifecycle.
        this.upadacCardDismiss.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full bit and falls inside both masks tested by executeBindings (0xc
                // and 0xa), so the next pass pushes both the card and the presenter down even if
                // neither setter ran.
                mDirtyFlags = 0x8L;
        }
        upadacCardDismiss.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, even when this binding's own flags are
        // clear.
        if (upadacCardDismiss.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setDismissPresenter((DismissPresenterImpl) variable);
        }
        else if (15 == variableId) {
            setDismissCard((DismissCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDismissPresenter(@Nullable DismissPresenterImpl Presenter) {
        // Registers the presenter as observable slot 1, so its changes arrive in
        // onPresenterChanged and set 0x2 again.
        updateRegistration(1, Presenter);
        this.dismissPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setDismissCard(@Nullable DismissCard Dismiss) {
        // The card is not registered for observation. Changes made inside the card object reach
        // the included binding only when this setter is called again.
        this.dismissCard = Dismiss;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included binding and slot 1 the presenter; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onDismissChanged((DismissDialogBinding) object, fieldId);
            case 1 :
                return onPresenterChanged((DismissPresenterImpl) object, fieldId);
        }
        return false;
    }
    private boolean onDismissChanged(DismissDialogBinding UpadacCardDismiss, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets 0x1, which neither mask in executeBindings covers. The pass still
                        // calls executeBindingsOn for the included binding.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPresenterChanged(DismissPresenterImpl Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        DismissPresenterImpl presenter = this.dismissPresenter;
        DismissCard dismiss = this.dismissCard;

        // 0xc means the card bit (0x4) or the full bit (0x8); 0xa means the presenter bit (0x2) or
        // the full bit. Example: setDismissCard alone leaves 0x4, so only setViewModel runs. After
        // invalidateAll (0x8), both setters run.
        if ((dirtyFlags & 0xcL) != 0) {
                this.upadacCardDismiss.setViewModel(dismiss);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                this.upadacCardDismiss.setPresenter(presenter);
        }
        // Runs after both setters so that the included binding's pass sees the values just passed
        // down.
        executeBindingsOn(upadacCardDismiss);
    }
}
