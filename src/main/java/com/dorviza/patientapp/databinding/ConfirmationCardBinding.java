/*
 * Wraps a layout whose root includes a confirmation card. The static include table tells
 * mapBindings to put that card's binding in slot 1. The constructor passes it to
 * CardConfirmationBinding and registers it with setContainedBinding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the included binding,
 * so the card is refreshed and observed together with its parent.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.state2.Confirmation;
import com.dorviza.upadac.presenter.confirmation.ConfirmationPresenterImpl;

public class ConfirmationCardBinding extends CardConfirmationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        // Include entry for the root at index 0 uses parallel arrays: the layout name, its target
        // slot 1 and its layout resource id.
        sIncludes.setIncludes(0, 
            new String[] {"upadac_card_confirmation"},
            new int[] {1},
            new int[] {2131559124});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public ConfirmationCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ConfirmationCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConfirmationCardBinding2) bindings[1]
            );
        // Makes this binding the container of the card's binding, so the card is rebound as part
        // of this binding rather than on its own.
        setContainedBinding(this.cardConfirmation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        cardConfirmation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the card still has work, even when its own flags are
        // 0.
        if (cardConfirmation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 59 carries the Confirmation view model and id 43 the presenter; any other id returns
        // false.
        if (59 == variableId) {
            setViewModel((Confirmation) variable);
        }
        else if (43 == variableId) {
            setPresenter((ConfirmationPresenterImpl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable Confirmation viewModel) {
        this.viewModel = viewModel;
    }

    public void setPresenter(@Nullable ConfirmationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardConfirmation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the card's pending bindings right after this binding's flags are cleared.
        executeBindingsOn(cardConfirmation);
    }
}
