/*
 * Connects a layout's add button to a SymptomOptionsPresenter. setVariable or setPresenter stores
 * the presenter and registers it as observed field 0. After requestRebind, executeBindings
 * installs one click listener on btnAdd, and onClick2 calls saveSelection on whichever presenter
 * is current. A long of dirty bits, guarded by synchronized(this), records pending work: bit 0x1
 * for presenter changes and bit 0x2 for a full invalidation.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AutoScaleTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.presenter.dormeto.SymptomOptionsPresenter;

public class DormeToBinding2 extends DormeToFragmentBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the 4-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.addCardLayout, 2);
        sViewsWithIds.put(R.id.rvSymptomOptions, 3);
    };

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1, so every bit reads as dirty, until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    private long dirtyFlags = -1;

    @Nullable
    private final android.view.View.OnClickListener callback;

    public DormeToBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onPresenterChange(SymptomOptionsPresenter Presenter, int fieldId) {
        // Only a whole-object change (BR._all) marks the presenter dirty. Notifications for single
        // properties return false and queue nothing.
        if (fieldId == com.dorviza.patientapp.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable SymptomOptionsPresenter presenter) {
        // Slot 0 here must match case 0 in onFieldChange.
        updateRegistration(0, presenter);
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 43 is the same variable id that setVariable checks.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set while bindings run are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 acts here, so a presenter change (0x1) never reattaches the listener.
        // onClick2 reads mPresenter at click time, so the listener does not need to be reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnAdd.setOnClickListener(callback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is replaced.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPresenterChange((SymptomOptionsPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        SymptomOptionsPresenter presenter = mPresenter;
        // A click before any presenter is set does nothing.
        if (presenter != null) {
            presenter.saveSelection();
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the value was not applied. A
        // non-presenter value for id 43 fails the cast.
        if (43 == variableId) {
            setPresenter((SymptomOptionsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private DormeToBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 covers the single presenter registration.
        super(bindingComponent, root, 1
            , (AppButton) bindings[1]
            , (LinearLayout) bindings[3]
            , (AutoScaleTextView) bindings[2]
            );
        // Clears view tags that mapBindings has already read.
        this.btnAdd.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to its root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        callback = new ClickCallback(this, 1);
        // Runs after callback is created, so the listener set on the first pass is never null.
        invalidateAll();
    }

}
