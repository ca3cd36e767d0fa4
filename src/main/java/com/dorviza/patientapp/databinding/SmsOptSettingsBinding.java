/*
 * During executeBindings, reads the view model's getDialogVisible() StateFlow and registers it as
 * observed local field 0. Its Boolean value picks one of two string resources for the negative
 * button and one of two for the message. A flow emission comes back through onFieldChange, which
 * sets dirty bit 0 and causes another pass; setViewModel sets bit 1 and requests a rebind itself.
 * Click listeners are attached only on a pass that carries bit 2, which invalidateAll sets. Each
 * tap reaches onClick2 and calls the model only when one is set.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertViewModel;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;

/**
 * Binds the SMS opt-in dialog to an TelviMexAlertViewModel. One observed flow drives the negative
 * button text and the message text. The three clickable views forward to the view model through
 * ClickCallback source ids.
 */
public class SmsOptSettingsBinding extends SmsOptSettingsDialogBinding implements ClickCallback.ClickHandler {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only one view is found by id, and it lands in slot 5. Slots 0 to 4 are the tagged views
        // the bindings write to, which gives the array size of 6 below.
        sViewsWithIds.put(2131364455, 5);
    }
    // bit 0: dialog flow changed, bit 1: view model set, bit 2: initial bind
    private long mDirtyFlags = -1L;
    
    /**
     * Positive button listener; it reports source id 2 to onClick2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Negative button listener; it reports source id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Close image listener; it reports source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public SmsOptSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SmsOptSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one slot for the dialogVisible flow, observed at local
        // id 0.
        super(bindingComponent, root, 1
            , (AppButton) bindings[4]
            , (AppButton) bindings[3]
            , (ImageView) bindings[1]
            , (AppTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (AppTextView) bindings[5]
            );
        this.buttonNegative.setTag(null);
        this.buttonPositive.setTag(null);
        this.imageClose.setTag(null);
        this.textMessage.setTag(null);
        this.stayConnectMessageLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback(this, 2);
        mCallback2 = new ClickCallback(this, 3);
        mCallback3 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, the bit that makes executeBindings attach the listeners.
                // Because the 0x7 mask includes it, the texts are also computed on that pass.
                mDirtyFlags = 4L;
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
        // Only this id is accepted. Any other id returns false, which tells the caller the
        // variable is not part of this layout.
        if (59 == variableId) {
            setViewModel((TelviMexAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TelviMexAlertViewModel ViewModel) {
        // The model is stored before bit 1 is set, so the pass that follows reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding under the same id that setVariable accepts, then
        // schedules the rebind that applies bit 1.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the flow registered in executeBindings. Other ids are never registered, so
        // they fall through to false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelFlowChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFlowChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsFirstTime, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true, which asks for a rebind; any other fieldId
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // new bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingExtParseKotlinxBoolean = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelDialogVisibleJavaLangObjectNull = null;
        TelviMexAlertViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelDialogVisibleValueGetValue1 = null;
        java.lang.String buttonNegativeAndroidStringStringMaybeLaterButtonNegativeGetStringStringNoThanksButtonNegative = null;
        java.lang.String textMessageGetStringStringTextInfoTextMessageGetStringStringTextMaybe = null;

        // Any of bits 0 to 2 recomputes the texts. For example, setViewModel alone gives 0x2; 0x2
        // & 0x7 is nonzero, so the texts refresh, but the listener block that tests 0x4 is
        // skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        viewModelDialogVisibleJavaLangObjectNull = viewModel.getDialogVisible();
                    }
                    // Registering on every pass keeps local field 0 tied to the flow of whichever
                    // model is current during this pass.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelDialogVisibleJavaLangObjectNull);

                    if (viewModelDialogVisibleJavaLangObjectNull != null) {
                        viewModelDialogVisibleValueGetValue1 = viewModelDialogVisibleJavaLangObjectNull.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so with no model or no flow value
                    // the false-branch strings are shown.
                    androidxDatabindingExtParseKotlinxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDialogVisibleValueGetValue1);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingExtParseKotlinxBoolean) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }

                    // Both texts are chosen by the same flag and read through each view's own
                    // Resources.
                    buttonNegativeAndroidStringStringMaybeLaterButtonNegativeGetStringStringNoThanksButtonNegative = ((androidxDatabindingExtParseKotlinxBoolean) ? (buttonNegative.getResources().getString(2131951745)) : (buttonNegative.getResources().getString(2131951746)));

                    textMessageGetStringStringTextInfoTextMessageGetStringStringTextMaybe = ((androidxDatabindingExtParseKotlinxBoolean) ? (textMessage.getResources().getString(2131953767)) : (textMessage.getResources().getString(2131953758)));
        }
        // Only the constructor's invalidateAll pass, or a later invalidateAll, attaches listeners.
        // Flow and model changes leave them as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.buttonNegative.setOnClickListener(mCallback2);
            this.buttonPositive.setOnClickListener(mCallback4);
            this.imageClose.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonNegative, buttonNegativeAndroidStringStringMaybeLaterButtonNegativeGetStringStringNoThanksButtonNegative);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessage, textMessageGetStringStringTextInfoTextMessageGetStringStringTextMaybe);
        }
    }

    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // These are the source ids given to the ClickCallbacks in the constructor: 2 is the
        // positive button, 3 the negative button and 1 the close image.
        switch(sourceId) {
            case 2: {
                TelviMexAlertViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a view model the tap does nothing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.enrollNow(app.analytics.DrugOfferAction.HumiraEnroll);
                }
                break;
            }
            case 3: {
                TelviMexAlertViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelDialogVisible = viewModel.getDialogVisible();
                    if (viewModelDialogVisible != null) {
                        // Reads the flow at tap time, the same value that picked the negative
                        // button text. When it is true, closeDialog receives the maybe-later
                        // action; when it is false, it receives the no-thanks action.
                        if (viewModelDialogVisible.getValue().booleanValue()) {
                            viewModel.closeDialog(app.analytics.DrugOfferAction.HumiraMaybeLater);
                        } else {
                            viewModel.closeDialog(app.analytics.DrugOfferAction.HumiraNoThanks);
                        }
                    }
                }
                break;
            }
            case 1: {
                TelviMexAlertViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The close image sends the close action whatever the flow holds.
                    viewModel.closeDialog(app.analytics.DrugOfferAction.HumiraClose);
                }
                break;
            }
        }
    }
}
