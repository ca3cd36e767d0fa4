/*
 * Keeps the SMS opt-in views in step with a presenter. setPresenter stores the presenter and marks
 * it dirty; executeBindings then reads two StateFlow<Boolean> values from it, registers on both
 * flows, and applies them to the check box, the radio buttons and the visibility of the
 * SMS-related views. When a flow emits, onFieldChange sets only that flow's dirty bit, so the next
 * pass redoes only that part. The five listeners are created once and attached on the first pass,
 * and onClick2 and onChecked forward user actions to the presenter with a fixed brand argument.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the SMS opt-in views to a TelviMexViewModel. This one object also handles every click and
 * checked-change callback, told apart by source id.
 */
public class SmsOptSettingsBinding5 extends SmsOptSettingsBinding4 implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler, com.dorviza.patientapp.generated.callback.CheckedChangeCallback.CheckedChangeHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only these five views are found by id, in slots 10 to 14. Slots 0 to 9 hold the root and
        // the views that get values or listeners; mapBindings finds those through their binding
        // tags, which the constructor clears afterwards.
        sViewsWithIds.put(2131363784, 10);
        sViewsWithIds.put(2131364114, 11);
        sViewsWithIds.put(2131362638, 12);
        sViewsWithIds.put(2131363486, 13);
        sViewsWithIds.put(2131363918, 14);
    }
    /**
     * Source ids tie each listener to a branch of onClick2 or onChecked, following the views they
     * are attached to in executeBindings: 1 is the yes radio button, 2 the no radio button, 3 the
     * consent check box, 4 the full-terms text and 5 the save button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public SmsOptSettingsBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is the root plus slots up to 14, the highest slot in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SmsOptSettingsBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two slots that updateStateFlowRegistration uses: 0
        // for the consent flow and 1 for the SMS flow. onFieldChange dispatches on the same two
        // numbers.
        super(bindingComponent, root, 2
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[2]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[1]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[14]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            );
        // Clears the tags on the ten views that mapBindings found by tag. setRootTag then stores
        // this binding on the root.
        this.saveButton.setTag(null);
        this.consentCheckBox.setTag(null);
        this.compTreatmentDescText.setTag(null);
        this.mobileNumberEditText.setTag(null);
        this.noRadioButton.setTag(null);
        this.yesRadioButton.setTag(null);
        this.parentLayout.setTag(null);
        this.consentInfoText.setTag(null);
        this.prefText.setTag(null);
        this.viewFullTermsText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        mCallback3 = new com.dorviza.patientapp.generated.callback.CheckedChangeCallback(this, 3);
        mCallback4 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 4);
        mCallback2 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 2);
        mCallback5 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 5);
        // All five callbacks are created before this call schedules the first pass, and that pass
        // attaches them. Each callback is reused on every later pass.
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
        synchronized(this) {
                // Setting 0x8 alone still reaches both masks, because 0x8 & 0xd and 0x8 & 0xe are
                // both nonzero. A full invalidate therefore redoes the listeners, the check box
                // and the SMS views. With no presenter yet, that gives an unchecked box, hidden
                // SMS views and the no button checked.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 59 is the only variable id accepted here. Any other id leaves variableSet false, and
        // false is returned.
        if (59 == variableId) {
            setPresenter((com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The presenter itself is not observed; its flows are registered in executeBindings. A new
     * presenter therefore takes effect only after the requested rebind.
     */
    @Override
    public void setPresenter(@Nullable com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel ViewModel) {
        this.presenter = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so the next pass re-reads both flows from the new
            // presenter and registers on them again.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 59 changed, the same id that setVariable
        // accepts.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateStateFlowRegistration: 0 is the consent
        // flow and 1 the SMS flow. Any other id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsConsentSelected((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 1 :
                return onChangeViewModelIsSmsSelected((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsConsentSelected(kotlinx.coroutines.flow.StateFlow<Boolean> ViewModelIsConsentSelected, int fieldId) {
        // Only fieldId 0 is treated as a change. Returning true marks that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a consent emission sets 0x1. Since 0x1 & 0xd is nonzero but 0x1
                    // & 0xe is 0, only the check box's checked state is redone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSmsSelected(kotlinx.coroutines.flow.StateFlow<Boolean> ViewModelIsSmsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 falls only within mask 0xe, so an SMS emission updates the radio buttons
                    // and visibilities but leaves the consent check box alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared together under the lock. A change that arrives during
            // the pass then sets fresh bits for a later pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once, so every step of this pass uses the same one.
        com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel viewModel = this.presenter;
        int viewModelIsSmsSelectedVisibility = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsConsentSelected = null;
        java.lang.Boolean viewModelIsConsentSelectedGetValue = null;
        boolean safeUnboxViewModelIsConsentSelectedGetValue = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsSmsSelected = null;
        java.lang.Boolean viewModelIsSmsSelectedGetValue = null;
        boolean safeUnboxViewModelIsSmsSelectedGetValue = false;
        boolean safeUnboxViewModelIsSmsSelectedGetValueInv = false;

        // 0xf covers flags 0 to 3. Flags 4 and 5 are set only later, inside this pass.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is flags 0, 2 and 3: a consent emission, a new presenter or a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isConsentSelected
                    viewModelIsConsentSelected = viewModel.getTelviMexState();
                }
                // This is called even with null, so slot 0 follows whatever flow the current
                // presenter provides, or none. Slot 0 holds at most one flow at a time.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsConsentSelected);

                if (viewModelIsConsentSelected != null) {
                    // read viewModel.isConsentSelected.getValue()
                    viewModelIsConsentSelectedGetValue = viewModelIsConsentSelected.getValue();
                }

                // safeUnbox turns a null Boolean into false. With no presenter or no value, the
                // check box is set unchecked.
                safeUnboxViewModelIsConsentSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsConsentSelectedGetValue);
            }
            // 0xe is flags 1, 2 and 3: an SMS emission, a new presenter or a full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSmsSelected
                    viewModelIsSmsSelected = viewModel.getMobileOptInState();
                }
                // Follows the same registration rule as slot 0, this time for the SMS flow.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelIsSmsSelected);

                if (viewModelIsSmsSelected != null) {
                    // read viewModel.isSmsSelected.getValue()
                    viewModelIsSmsSelectedGetValue = viewModelIsSmsSelected.getValue();
                }

                // A null value also becomes false here, so with no presenter the SMS views are
                // hidden and the no button is checked.
                safeUnboxViewModelIsSmsSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSmsSelectedGetValue);
            if((dirtyFlags & 0xeL) != 0) {
                if(safeUnboxViewModelIsSmsSelectedGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // The inverse drives the no radio button: true checks yes and unchecks no, and
                // false does the reverse.
                safeUnboxViewModelIsSmsSelectedGetValueInv = androidx.databinding.ViewDataBinding.safeUnbox(!safeUnboxViewModelIsSmsSelectedGetValue);
                // the SMS fields are only shown while SMS is selected
                viewModelIsSmsSelectedVisibility = ((safeUnboxViewModelIsSmsSelectedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are attached only when flag 0x8 is set, that is after invalidateAll, and not
        // on every flow emission.
        if ((dirtyFlags & 0x8L) != 0) {

            this.saveButton.setOnClickListener(mCallback5);
            // The null argument installs no attribute-change listener, so mCallback3 alone
            // receives check changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.consentCheckBox, mCallback3, null);
            this.noRadioButton.setOnClickListener(mCallback2);
            this.yesRadioButton.setOnClickListener(mCallback1);
            this.viewFullTermsText.setOnClickListener(mCallback4);
        }
        // Uses the same mask as the read step, so the box is set only when its value was computed
        // in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.consentCheckBox, safeUnboxViewModelIsConsentSelectedGetValue);
        }
        // One visibility value applies to all six SMS-related views. The radio buttons stay
        // visible and only change their checked state.
        if ((dirtyFlags & 0xeL) != 0) {

            this.consentCheckBox.setVisibility(viewModelIsSmsSelectedVisibility);
            this.compTreatmentDescText.setVisibility(viewModelIsSmsSelectedVisibility);
            this.mobileNumberEditText.setVisibility(viewModelIsSmsSelectedVisibility);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.noRadioButton, safeUnboxViewModelIsSmsSelectedGetValueInv);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.yesRadioButton, safeUnboxViewModelIsSmsSelectedGetValue);
            this.consentInfoText.setVisibility(viewModelIsSmsSelectedVisibility);
            this.prefText.setVisibility(viewModelIsSmsSelectedVisibility);
            this.viewFullTermsText.setVisibility(viewModelIsSmsSelectedVisibility);
        }
    }
    // callback impls
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // Source 1 passes true to setMobileOptIn and source 2 passes false; 4 opens the terms and
        // 5 saves. Source 3 never arrives here because it is a checked-change callback, and any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel viewModel = this.presenter;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click while no presenter is set is dropped without any effect.
                if (viewModelJavaLangObjectNull) {
                    viewModel.setMobileOptIn(true, app.analytics.BrandName.Humira);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel viewModel = this.presenter;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setMobileOptIn(false, app.analytics.BrandName.Humira);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel viewModel = this.presenter;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewTermsClick(app.analytics.BrandName.Humira);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel viewModel = this.presenter;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Only the brand is passed; no value is read from the views here.
                    viewModel.onSave(app.analytics.BrandName.Humira);
                }
                break;
            }
        }
    }
    /**
     * A CompoundButton fires this listener on any change of checked state, including a setChecked
     * call. When executeBindings applies a new consent value, setTelviMex is therefore called with
     * that same value.
     */
    @Override
    public final void onChecked(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel viewModel = this.presenter;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Only one checked-change source exists (id 3), so sourceId is not checked. The new
        // checked state goes straight to setTelviMex.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setTelviMex(callbackArg_1, app.analytics.BrandName.Humira);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isConsentSelected
        flag 1 (0x2L): viewModel.isSmsSelected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding of the listeners
        flag 4 (0x10L): viewModel.isSmsSelected.getValue() is false
        flag 5 (0x20L): viewModel.isSmsSelected.getValue() is true
    flag mapping end*/
}
