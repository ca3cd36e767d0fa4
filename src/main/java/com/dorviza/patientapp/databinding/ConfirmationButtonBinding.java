/*
 * Binds a card layout that shows a confirmation title and a cancel icon. The presenter is observed
 * through local field slot 0, and the confirmation state is a plain variable. Each setter stores
 * its value, ORs a bit into mDirtyFlags, notifies and requests a rebind. executeBindings takes and
 * clears the bits under the lock, then updates only the views whose inputs changed: 0x1 is the
 * presenter, 0x2 the state and 0x4 a full invalidate. Clicks on the cancel icon come back through
 * a ClickCallback to onClick2, which forwards them to the presenter.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.upadac.presenter.confirmation.ConfirmationPresenterImpl;

import app.state2.Confirmation;

public class ConfirmationButtonBinding extends ConfirmationCardBinding2 implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 3 and 4 are found through this map; mapBindings fills slots 0 to 2 without an
        // id entry.
        sViewsWithIds.put(2131362322, 3);
        sViewsWithIds.put(2131362321, 4);
    }

    @Nullable
    private final View.OnClickListener mCloseClickListener;
    private long mDirtyFlags;

    public ConfirmationButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConfirmationButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that the presenter uses.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (AppTextView) bindings[4],
                (ImageView) bindings[3],
                (AppTextView) bindings[2],
                (RelativeLayout) bindings[0]);
        mDirtyFlags = -1L;
        cancelIcon.setTag(null);
        titleText.setTag(null);
        cardLayout.setTag(null);
        setRootTag(root);
        // Callback id 1 comes back as sourceId; onClick2 ignores it because this listener is the
        // only click source.
        mCloseClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is only ever registered with the presenter in setPresenter, so this cast
                // holds.
                return onChangePresenter((ConfirmationPresenterImpl) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(ConfirmationPresenterImpl Presenter, int fieldId) {
        // Only field id 0 marks the presenter dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setConfirmationState(@Nullable Confirmation Confirmation) {
        this.mConfirmationState = Confirmation;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable ConfirmationPresenterImpl Presenter) {
        // Registering in slot 0 is what makes presenter changes reach onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 43 and 8 match the ids that setPresenter and setConfirmationState notify; any other id
        // returns false.
        if (43 == variableId) {
            setPresenter((ConfirmationPresenterImpl) variable);
        } else if (8 == variableId) {
            setConfirmationState((Confirmation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Confirmation confirmationState = this.mConfirmationState;
        java.lang.String confirmationStateC = null;
        java.lang.String confirmationViewCancelButtonContentDescription = null;

        // Bit 0x4 is set only by invalidateAll, so the listener is attached on the first bind and
        // after each full invalidate, not on every state change.
        long dirtyFlagsAndx4 = dirtyFlags & 0x04L;

        // The title and description depend only on the state, so a presenter change alone (0x1)
        // skips them. A null state leaves a null title, which is still passed as the format
        // argument.
        if ((dirtyFlags & 0x6L) != 0) {
            if (confirmationState != null) {
                confirmationStateC = confirmationState.getTitle();
            }

            confirmationViewCancelButtonContentDescription =
                    this.cardLayout.getResources().getString(2131952189, confirmationStateC);
        }

        if (dirtyFlagsAndx4 != 0) {
            this.cancelIcon.setOnClickListener(mCloseClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, confirmationStateC);

            // The content description is set only when getBuildSdkInt() returns 4 or more. The title above is
            // set regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                cancelIcon.setContentDescription(confirmationViewCancelButtonContentDescription);
            }
        }
    }

    // callback impls
    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // Reading the field at click time means a presenter set after the last bind still receives
        // the click; with none set, the click does nothing.
        ConfirmationPresenterImpl Presenter = this.mPresenter;
        if (Presenter != null) {
            Presenter.onClose();
        }
    }
}
