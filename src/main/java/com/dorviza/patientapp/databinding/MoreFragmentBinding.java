/*
 * Binds the feedback screen layout to a FeedbackPresenter, which is stored in mPresenter and
 * observed at local slot 0. Its one click callback calls submit() when the submit button is
 * pressed. The constructor's invalidateAll sets bit 2, and the next executeBindings attaches that
 * listener. setPresenter and presenter change notices set only bit 1, which keeps a pass pending
 * but alters no view. Because the listener reads mPresenter at click time, replacing the presenter
 * needs no re-attach.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.risa.presenter.more.FeedbackPresenter;

public class MoreFragmentBinding extends FeedbackBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback12;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Only slots 2 to 4 are found by view id. Slots 0 and 1 have no entry and are found by
        // layout tag, so the constructor clears those tags after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363781, 2);
        sViewsWithIds.put(2131363552, 3);
        sViewsWithIds.put(2131363709, 4);
    }

    public MoreFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MoreFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot; setPresenter fills it through
        // updateRegistration.
        super(bindingComponent, root, 1,
                (AppButton) bindings[1],
                (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[0],
                (RecyclerView) bindings[4],
                (NestedScrollView) bindings[2]);
        this.submitButton.setTag(null);
        this.feedbackQuestionsList.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source, which is why onClick2() never checks sourceId.
        this.mCallback12 = new ClickCallback(this, 1);
        // Sets bit 2, so the first pass attaches the click listener to the submit button.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 2 attaches the listener. Bit 1, from a presenter change, passes through without
        // touching any view.
        if ((dirtyFlags & 2) != 0) {
            this.submitButton.setOnClickListener(this.mCallback12);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot and holds the presenter, so notices from any other slot
        // are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onPresenterChanged((FeedbackPresenter) object, fieldId);
    }

    private boolean onPresenterChanged(FeedbackPresenter presenter, int fieldId) {
        // Only field id 0 marks the binding dirty; other property ids from the presenter return
        // false and schedule nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setPresenter(@Nullable FeedbackPresenter presenter) {
        // Moves observation to the new presenter at slot 0, so its notices reach onFieldChange.
        // Passing null drops the previous registration.
        updateRegistration(0, presenter);
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Uses 43, the same id that setVariable accepts.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller this binding did not take the
        // variable.
        if (43 != variableId) {
            return false;
        }
        setPresenter((FeedbackPresenter) variable);
        return true;
    }

    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // Reads the field into a local, so the null check and the submit call use the same
        // presenter even if setPresenter runs in between.
        FeedbackPresenter feedbackPresenter = mPresenter;
        if (feedbackPresenter != null) {
            feedbackPresenter.submit();
        }
    }
}
