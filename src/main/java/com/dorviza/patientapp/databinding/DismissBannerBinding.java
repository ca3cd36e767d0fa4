/*
 * Shows a dismiss card's title and builds an accessibility description for the surrounding layout
 * from that title. Two variables are accepted, a DismissCard view model and a DismissPresenterImpl
 * presenter. Only setViewModel sets a dirty bit and requests a rebind, while setPresenter just
 * stores its reference. Neither setter registers its object for observation, so a change inside
 * the view model is picked up only when setViewModel is called again. executeBindings reads the
 * title once and uses it for both the title text and the formatted description.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DismissBannerBinding extends DismissDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // Three views without expressions go to slots 2 to 4; the root layout (slot 0) and the
        // title (slot 1) are the views with bindings.
        sViewsWithIds.put(2131362387, 2);
        sViewsWithIds.put(2131362389, 3);
        sViewsWithIds.put(2131362388, 4);
    }

    public DismissBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DismissBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observer slot 0, which onFieldChange maps to the presenter.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.dorviza.patientapp.customview.AutoScaleTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags on the two views that carry bindings once mapping is done.
        this.dismissTitle.setTag(null);
        this.gotItLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and falls inside the 0x6 mask, so the title and
                // description are both redone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes id 43 to the presenter and 15 to the view model; any other id returns false.
        if (43 == variableId) {
            setPresenter((com.dorviza.upadac.presenter.dismiss.DismissPresenterImpl) variable);
        }
        else if (15 == variableId) {
            setViewModel((dismiss.DismissCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable dismiss.DismissCard Dismiss) {
        this.mViewModel = Dismiss;
        synchronized(this) {
            // Example: setViewModel sets 0x2, and 0x2 & 0x6 != 0, so the next pass rewrites the
            // title and description.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.dorviza.upadac.presenter.dismiss.DismissPresenterImpl Presenter) {
        // Only stores the presenter: no bit is set and no rebind is requested, so this call alone
        // refreshes nothing.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 maps to the presenter; field id 0 sets bit 0x1, which lies outside the 0x6
        // mask and so updates no view.
        switch (localFieldId) {
            case 0 :
                return onPresenterChanged((com.dorviza.upadac.presenter.dismiss.DismissPresenterImpl) object, fieldId);
        }
        return false;
    }
    private boolean onPresenterChanged(com.dorviza.upadac.presenter.dismiss.DismissPresenterImpl Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
        java.lang.String viewModelTitle = null;
        dismiss.DismissCard viewModel = mViewModel;
        java.lang.String containerContentDescription = null;

        // Bit 0x2 (view model) or 0x4 (full refresh) triggers the update; bit 0x1 alone skips it.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }

                // The title is the format argument of a string resource, so the description
                // changes whenever the title does; with no view model a null title is passed.
                containerContentDescription = gotItLayout.getResources().getString(2131952189, viewModelTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dismissTitle, viewModelTitle);
            // The description is applied only when the SDK level reported by ViewDataBinding is 4
            // or higher.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.gotItLayout.setContentDescription(containerContentDescription);
            }

        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
