/*
 * Connects a dialog layout to a TelviMexAlertViewModel. setViewModel stores the model and marks it
 * dirty; executeBindings then observes the StateFlow from the model's getDialogVisible() as local
 * field 0 and chooses the negative button's text string from its current value. Values emitted by
 * that flow arrive through onFieldChange and set bit 0, so the text is chosen again on the next
 * pass. The three ClickCallback listeners are created once and attached only on a full rebind, and
 * onClick2 routes each callback id to the view model, doing nothing while the view model is null.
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
 * Binds the SMS opt-in alert layout to an TelviMexAlertViewModel. The negative button label
 * follows the view model's isFirstTime flow, and the three clickable views report to the view
 * model through ClickCallback ids 1 to 3.
 */
public class SmsOptSettingsBinding3 extends SmsOptDialogBinding2 implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 4 and 5 are found by view id. Slots 1 to 3 are the views carrying bindings,
     * located by their binding tags, which the constructor then clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364186, 5);
    }

    /**
     * Created once in the constructor; their ids 1, 2 and 3 are what onClick2 later receives.
     */
    @Nullable
    private final View.OnClickListener closeListener;
    @Nullable
    private final View.OnClickListener enrollListener;
    @Nullable
    private final View.OnClickListener maybeLaterListener;

    @NonNull
    private final ConstraintLayout rootLayout;

    // bit 0: isFirstTime flow changed, bit 1: view model set, bit 2: full rebind
    private long dirtyFlags;

    public SmsOptSettingsBinding3(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots: the root at 0, three tagged views at 1 to 3, and two id'd views at 4 and 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private SmsOptSettingsBinding3(DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the StateFlow that executeBindings
        // registers.
        super(dataBindingComponent, view, 1, (AppButton)bindings[3], (AppButton)bindings[2], (ImageView)bindings[1], (AppTextView)bindings[5], (AppTextView)bindings[4]);

        dirtyFlags = -1;
        // Clears the binding tags that mapBindings used to locate these three views.
        negativeButton.setTag(null);
        positiveButton.setTag(null);
        closeImage.setTag(null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);

        // Each ClickCallback carries its id back to onClick2 on this binding.
        closeListener = new ClickCallback(this,1);
        enrollListener = new ClickCallback(this, 2);
        maybeLaterListener = new ClickCallback(this, 3);

        invalidateAll();
    }

    /**
     * Only field id 0, the flow's own value, counts as a change. It sets bit 0 and returns true so
     * ViewDataBinding requests a rebind; any other id is ignored.
     */
    private boolean onIsFirstTimeChanged(StateFlow<Boolean> stateFlow, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }

            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long longValue;
        String string = null;
        TelviMexAlertViewModel telviMexAlertViewModel;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            longValue = dirtyFlags;
            dirtyFlags = 0;
        }

        telviMexAlertViewModel = viewModel;

        // Mask 7 covers a flow change, a new view model and a full rebind, and any of these
        // recomputes the text. For example, after only setViewModel the flags are 2: 2 & 7 is
        // nonzero so the text is recomputed, but 2 & 4 is 0 so the listeners are not reattached.
        if ((longValue & 7) != 0) {
            StateFlow<Boolean> viewModelIsFirstTime = telviMexAlertViewModel != null ? telviMexAlertViewModel.getDialogVisible() : null;

            // Registers the current flow in local field slot 0, replacing the flow observed there
            // before, so a new view model's flow is watched instead of the old one.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsFirstTime);
            // safeUnbox turns a null model, a null flow or a null value into false, which selects
            // the second string resource below.
            boolean valueOf = ViewDataBinding.safeUnbox(viewModelIsFirstTime != null ? viewModelIsFirstTime.getValue() : null);

            if ((longValue & 7) != 0) {
                longValue |= valueOf ? 16 : 8;
            }

            if (valueOf) {
                string = negativeButton.getResources().getString(2131951745);
            } else {
                string = negativeButton.getResources().getString(2131951746);
            }
        }

        // Runs only when bit value 4 is set, which invalidateAll and the initial -1 provide, so
        // the listeners are set once per full rebind rather than on every text change.
        if ((longValue & 4) != 0) {
            negativeButton.setOnClickListener(maybeLaterListener);
            positiveButton.setOnClickListener(enrollListener);
            closeImage.setOnClickListener(closeListener);
        }

        // Applies the string chosen above; when none of bits 0 to 2 were dirty the whole text step
        // is skipped and the button keeps its current text.
        if ((longValue & 7) != 0) {
            TextViewBindingAdapter.setText(negativeButton, string);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2 and clears the others, but 4 & 7 is nonzero, so executeBindings
            // still recomputes the text and reattaches the listeners.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object object) {
        boolean z = true;

        // 59 is the one variable id this binding accepts, the same id setViewModel notifies; any
        // other id returns false and is not stored.
        if (59 == i) {
            setViewModel((TelviMexAlertViewModel) object);
        } else {
            z = false;
        }

        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIsFirstTimeChanged((StateFlow) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TelviMexAlertViewModel telviMexAlertViewModel) {
        // Stores the model in the superclass field and marks bit 1; the flow subscription itself
        // changes only when executeBindings runs.
        this.viewModel = telviMexAlertViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Notifies property 59 to observers of this binding, then schedules the rebind that picks
        // up the new model.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public final void onClick2(int i, View view) {
        TelviMexAlertViewModel telviMexAlertViewModel;
        switch (i) {
            case 2:
                telviMexAlertViewModel = viewModel;
                if (telviMexAlertViewModel != null) {
                    telviMexAlertViewModel.enrollNow(app.analytics.DrugOfferAction.SkyriziEnroll);
                    return;
                }
                break;
            case 1:
                telviMexAlertViewModel = viewModel;
                if (telviMexAlertViewModel != null) {
                    telviMexAlertViewModel.closeDialog(app.analytics.DrugOfferAction.SkyriziClose);
                    return;
                }
                break;
            case 3:
                telviMexAlertViewModel = viewModel;
                if (telviMexAlertViewModel != null) {
                    // Reports one of two close actions according to the flow's current value,
                    // matching the text chosen in executeBindings. True gives the maybe-later
                    // action and false the no-thanks action, and a null flow reports nothing.
                    StateFlow<Boolean> viewModelIsFirstTime = telviMexAlertViewModel.getDialogVisible();
                    if (viewModelIsFirstTime != null) {
                        Boolean value = viewModelIsFirstTime.getValue();
                        if (value) {
                            telviMexAlertViewModel.closeDialog(app.analytics.DrugOfferAction.SkyriziMaybeLater);
                            return;
                        } else {
                            telviMexAlertViewModel.closeDialog(app.analytics.DrugOfferAction.SkyriziNoThanks);
                            return;
                        }
                    }
                }
                break;
        }
    }
}
