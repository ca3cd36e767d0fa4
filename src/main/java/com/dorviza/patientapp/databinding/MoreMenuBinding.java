/*
 * Binds a layout to a FeedbackPresenter so that a click on submitButton calls submitFeedback on
 * the current presenter. invalidateAll sets bit 0x2, and on that bit executeBindings attaches the
 * single click callback. setPresenter registers the presenter as observable field 0, and its
 * changes set bit 0x1, which executeBindings does not test; onClick2 reads the presenter when the
 * click arrives, so no rebind is needed to follow it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.generated.callback.ClickCallback;

public class MoreMenuBinding extends FeedbackBinding2 implements ClickCallback.ClickHandler {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    private static final SparseIntArray viewIdIndexes;
    
    static {
        includedLayouts = null;
        
        viewIdIndexes = new SparseIntArray();
        // Only slots 2 and 3 come from view ids. Slot 0 is the root, and slot 1 has no id entry,
        // so mapBindings fills it from a binding tag in the layout.
        viewIdIndexes.put(2131363552, 2);
        viewIdIndexes.put(2131363709, 3);
    }
    
    @Nullable
    private final android.view.View.OnClickListener menuClickListener;
    private long dirtyFlags;
    
    public MoreMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndexes));
    }
    
    private MoreMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the presenter, which setPresenter registers as field 0.
        super(bindingComponent, root, 1, (com.dorviza.patientapp.customview.AppButton) bindings[1], (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        this.dirtyFlags = -1;
        this.submitButton.setTag(null);
        this.parentLayout.setTag(null);
        setRootTag(root);
        menuClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }
    
    private boolean onPresenterChanged(com.dorviza.upadac.presenter.more.FeedbackPresenter presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Marks the presenter dirty. Only property id 0 counts; any other id returns
                    // false and asks for no rebind.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setPresenter(@Nullable com.dorviza.upadac.presenter.more.FeedbackPresenter Presenter) {
        // Registers the new presenter as observable local field 0 before storing it, so its later
        // changes reach onFieldChange.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 43 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(43);
        super.requestRebind();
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
        if (43 == variableId) {
            setPresenter((com.dorviza.upadac.presenter.more.FeedbackPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes made during this pass
            // set fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll or the constructor's -1, so the listener is
        // attached on a full rebind. For example, flags 0x2 attach it, while a later 0x1 from
        // setPresenter skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(menuClickListener);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onPresenterChanged((com.dorviza.upadac.presenter.more.FeedbackPresenter) object, fieldId);
            }
        }
        return false;
    }
    
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dorviza.upadac.presenter.more.FeedbackPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.submitFeedback();
        }
    }
}
