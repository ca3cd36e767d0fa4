/*
 * Binds a message dialog layout to a SpeakNetworkAlertViewModel held in the speakNetwork field.
 * Click callbacks wire the close image and both buttons to that view model. Nothing is observed:
 * the constructor's invalidateAll sets bit 2, and the first pass attaches the three listeners.
 * Later setSpeakNetwork calls set only bit 1, which requests a pass that changes no view. Each
 * click reads speakNetwork at that moment, so the view model can be set or replaced after the
 * listeners are in place.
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

import com.dorviza.kotlin.feature_speak_network.SpeakNetworkAlertViewModel;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;

public class SpeakNetworkBinding extends MessageDialogBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback15;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are found by view id. Slots 0 to 3 are found by layout tag, and the
        // constructor clears those tags once mapping is done.
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364186, 5);
    }

    public SpeakNetworkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SpeakNetworkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, so onFieldChange never receives a view model change.
        super(bindingComponent, root, 0,
                (AppButton) bindings[3],
                (AppButton) bindings[2],
                (ImageView) bindings[1],
                (AppTextView) bindings[5],
                (AppTextView) bindings[4]);
        this.buttonNegative.setTag(null);
        this.buttonPositive.setTag(null);
        this.imClose.setTag(null);
        // The root ConstraintLayout is not passed to the base constructor, so this class holds it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // These ids are the sourceIds in onClick2(): 1 is imClose, 2 is buttonPositive, 3 is
        // buttonNegative.
        this.mCallback13 = new ClickCallback(this, 1);
        this.mCallback14 = new ClickCallback(this, 3);
        this.mCallback15 = new ClickCallback(this, 2);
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
        // Only invalidateAll sets bit 2, so listeners are attached on the first pass and after
        // each full invalidate, never because of setSpeakNetwork.
        if ((dirtyFlags & 2) != 0) {
            this.buttonNegative.setOnClickListener(this.mCallback14);
            this.buttonPositive.setOnClickListener(this.mCallback15);
            this.imClose.setOnClickListener(this.mCallback13);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSpeakNetwork(@Nullable SpeakNetworkAlertViewModel viewModel) {
        // Stores the view model without registering it for change notices; no view is drawn from
        // it.
        this.speakNetwork = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Uses 59, the same id that setVariable checks.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (59 != variableId) {
            return false;
        }
        setSpeakNetwork((SpeakNetworkAlertViewModel) variable);
        return true;
    }

    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // Both the close image (1) and the negative button (3) call closeDialog, while the
        // positive button (2) calls enrollNow. Any other id is ignored, and a null view model
        // makes every click do nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    SpeakNetworkAlertViewModel speakNetworkAlertViewModel = speakNetwork;
                    if (speakNetworkAlertViewModel != null) {
                        speakNetworkAlertViewModel.closeDialog();
                    }
                }
            } else {
                SpeakNetworkAlertViewModel speakNetworkAlertViewModel = speakNetwork;
                if (speakNetworkAlertViewModel != null) {
                    speakNetworkAlertViewModel.enrollNow();
                }
            }
        } else {
            SpeakNetworkAlertViewModel speakNetworkAlertViewModel = speakNetwork;
            if (speakNetworkAlertViewModel != null) {
                speakNetworkAlertViewModel.closeDialog();
            }
        }
    }
}
