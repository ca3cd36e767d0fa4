/*
 * Binds a dialog layout to a TelviMexAlertViewModel. The layout has a close image, a message text
 * and positive and negative buttons. Each binding pass fetches the view model's dialog-visible
 * StateFlow and observes it. It then uses the flow's current boolean to choose the message text
 * and the negative button's label. Click callbacks send the three controls to closeDialog or
 * enrollNow, each with its own DrugOfferAction value. setViewModel and flow emissions only set
 * dirty bits and request a rebind, so the views change in the following executeBindings.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertViewModel;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Dialog binding driven by an TelviMexAlertViewModel. Dirty bits: 1 means the dialog-visible flow
 * emitted, 2 means the view model was replaced, 4 means a full invalidate.
 */
public class SmsOptSettingsBinding2 extends SmsOptDialogBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback9;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 5 is found by view id. Slots 0 to 4 are located by layout tag during
        // mapBindings, which is why the constructor clears five tags.
        sViewsWithIds.put(2131364455, 5);
    }

    public SmsOptSettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SmsOptSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, which executeBindings fills with the dialog-visible
        // StateFlow.
        super(bindingComponent, root, 1,
                (AppButton) bindings[4],
                (AppButton) bindings[3],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[1],
                (AppTextView) bindings[2],
                (AppTextView) bindings[5]);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.smsMainLayout.setTag(null);
        this.closeImage.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // The ids passed here are the sourceIds that onClick2() switches on: 1 is closeImage, 2
        // is positiveButton, 3 is negativeButton.
        this.mCallback10 = new ClickCallback(this, 2);
        this.mCallback11 = new ClickCallback(this, 3);
        this.mCallback9 = new ClickCallback(this, 1);
        // Sets bit 4, so the first pass both attaches the three listeners and sets both texts.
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
            mDirtyFlags = 4;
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
        TelviMexAlertViewModel smsViewModel = mViewModel;
        // Masks bits 1, 2 and 4. A flow emission, a new view model or a full invalidate each
        // forces the texts to be recomputed.
        long viewModelFlags = dirtyFlags & 7;
        String viewModelMessageUtilString = null;
        String viewModelNegativeUtilString = null;
        if (viewModelFlags != 0) {
            StateFlow<Boolean> viewModelDialogVisible = null;
            if (smsViewModel != null) {
                // With no view model the flow stays null. Slot 0 is then registered with null and
                // the value reads as false.
                viewModelDialogVisible = smsViewModel.getDialogVisible();
            }
            // Registering again on every pass keeps slot 0 pointed at the current view model's
            // flow. Its emissions then set bit 1 through onFieldChange and trigger another pass.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelDialogVisible);
            Boolean viewModelDialogVisibleValueBoolean = viewModelDialogVisible != null ? viewModelDialogVisible.getValue() : null;
            // A null Boolean, from a missing flow or a null value, unboxes to false.
            boolean value = ViewDataBinding.safeUnbox(viewModelDialogVisibleValueBoolean);
            if (viewModelFlags != 0) {
                dirtyFlags |= value ? 80L : 40L;
            }
            int viewModelMessageUtilInt;
            // Example: a true value selects the first message resource and the first
            // negative-button string, and false selects the other pair. Both strings are read from
            // the target views' own Resources.
            if (value) {
                viewModelMessageUtilInt = 2131952796;
            } else {
                viewModelMessageUtilInt = 2131952795;
            }
            viewModelMessageUtilString = this.messageText.getResources().getString(viewModelMessageUtilInt);
            if (value) {
                viewModelNegativeUtilString = this.negativeButton.getResources().getString(2131951745);
            } else {
                viewModelNegativeUtilString = this.negativeButton.getResources().getString(2131951746);
            }
        }
        // Listeners are attached only on a full invalidate. A new view model does not need them
        // re-attached, because onClick2 reads mViewModel at click time.
        if ((dirtyFlags & 4) != 0) {
            this.negativeButton.setOnClickListener(this.mCallback11);
            this.positiveButton.setOnClickListener(this.mCallback10);
            this.closeImage.setOnClickListener(this.mCallback9);
        }
        // Uses the same mask as viewModelFlags, so this always writes the strings just computed;
        // with a null view model those are the false-case texts.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.negativeButton, viewModelNegativeUtilString);
            TextViewBindingAdapter.setText(this.messageText, viewModelMessageUtilString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the StateFlow registered in executeBindings, and nothing else is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((StateFlow) object, fieldId);
    }

    private boolean onViewModelChanged(StateFlow<Boolean> viewModelIsFirstTime, int fieldId) {
        // Only field id 0 counts. It sets bit 1, so the next pass reads the flow value again and
        // updates both texts.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable TelviMexAlertViewModel viewModel) {
        // No registration happens here. The new view model's flow is registered during the next
        // executeBindings.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // Uses 59, the only id setVariable accepts.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (59 != variableId) {
            return false;
        }
        setViewModel((TelviMexAlertViewModel) variable);
        return true;
    }

    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // Source id 1, the close image, closes the dialog with the close action. Ids other than 1,
        // 2 and 3 match no branch and do nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    StateFlow<Boolean> viewModelDialogVisibleValue;
                    TelviMexAlertViewModel smsViewModel = mViewModel;
                    if (smsViewModel != null) {
                        viewModelDialogVisibleValue = smsViewModel.getDialogVisible();
                    } else {
                        viewModelDialogVisibleValue = null;
                    }
                    if (viewModelDialogVisibleValue != null) {
                        // The flow's value is read at click time. True closes with the maybe-later
                        // action and false with the no-thanks action, the same condition that
                        // chose the negative button's label during binding.
                        if (viewModelDialogVisibleValue.getValue().booleanValue()) {
                            smsViewModel.closeDialog(app.analytics.DrugOfferAction.RinvoqMaybeLater);
                        } else {
                            smsViewModel.closeDialog(app.analytics.DrugOfferAction.RinvoqNoThanks);
                        }
                    }
                }
            } else {
                TelviMexAlertViewModel smsViewModel = mViewModel;
                if (smsViewModel != null) {
                    // The positive button calls enrollNow with the enroll action. Like every
                    // branch, it does nothing while no view model is set.
                    smsViewModel.enrollNow(app.analytics.DrugOfferAction.RinvoqEnroll);
                }
            }
        } else {
            TelviMexAlertViewModel smsViewModel = mViewModel;
            if (smsViewModel != null) {
                smsViewModel.closeDialog(app.analytics.DrugOfferAction.RinvoqClose);
            }
        }
    }
}
