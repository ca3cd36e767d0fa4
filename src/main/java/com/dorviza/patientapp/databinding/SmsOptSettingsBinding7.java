/*
 * Keeps the opt-in views in step with two StateFlows read from the presenter and routes user taps
 * back to it. The constructor maps fifteen slots, creates the callbacks and calls invalidateAll.
 * After that, setPresenter, flow emissions arriving through onFieldChange, and invalidateAll each
 * set one dirty bit and request a rebind. executeBindings takes the bits under the lock, re-reads
 * and re-registers only the flows those bits cover, and applies checked state, visibility and
 * listeners under the same masks.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;

import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel;
import com.dorviza.patientapp.generated.callback.CheckedChangeCallback;
import com.dorviza.patientapp.generated.callback.ClickCallback;

/**
 * Binds the SMS opt-in screen to a TelviMexViewModel. Two StateFlows drive the consent checkbox,
 * the yes/no radio buttons and the visibility of the number and consent views. Four callbacks send
 * user actions back to the view model.
 */
public class SmsOptSettingsBinding7 extends SmsOptSettingsBinding6 implements ClickCallback.ClickHandler, CheckedChangeCallback.CheckedChangeHandler {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    private static final SparseIntArray viewIdIndexes;
    
    static {
        includedLayouts = null;
        
        viewIdIndexes = new SparseIntArray();
        // Slots 10 to 14 come from view ids. Slot 0 is the root, and slots 1 to 9 are filled from
        // binding tags in the layout.
        viewIdIndexes.put(2131363784, 10);
        viewIdIndexes.put(2131364114, 11);
        viewIdIndexes.put(2131362638, 12);
        viewIdIndexes.put(2131363486, 13);
        viewIdIndexes.put(2131363918, 14);
    }
    
    @Nullable
    private final android.view.View.OnClickListener savingsClickListener;
    @Nullable
    private final android.view.View.OnClickListener smsClickListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener consentCheckedListener;
    @Nullable
    private final android.view.View.OnClickListener cancelClickListener;
    private long dirtyFlags;
    
    public SmsOptSettingsBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots are the root, the nine tagged views and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdIndexes));
    }
    
    private SmsOptSettingsBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the consent flow at field 0 and the sms flow at field 1,
        // as registered in executeBindings.
        super(bindingComponent, root, 2,
                (com.dorviza.patientapp.customview.AppButton) bindings[9], (com.dorviza.patientapp.customview.AppCheckBox) bindings[6], (com.dorviza.patientapp.customview.AppTextView) bindings[7], (com.dorviza.patientapp.validator.ValidatedEditText) bindings[4], (com.dorviza.patientapp.customview.AppTextView) bindings[12], (com.dorviza.patientapp.customview.AppRadioButton) bindings[2], (com.dorviza.patientapp.customview.AppRadioButton) bindings[1], (android.widget.RadioGroup) bindings[13], (android.widget.RelativeLayout) bindings[0], (android.widget.ScrollView) bindings[10], (com.dorviza.patientapp.customview.AppTextView) bindings[14], (com.dorviza.patientapp.customview.AppTextView) bindings[3], (com.dorviza.patientapp.customview.AppTextView) bindings[11], (com.dorviza.patientapp.customview.AppTextView) bindings[5], (com.dorviza.patientapp.customview.AppTextView) bindings[8]);
        this.dirtyFlags = -1;
        // Ten tags are cleared, matching the ten slots, 0 to 9, that are not found by view id.
        this.saveButton.setTag(null);
        this.consentCheckBox.setTag(null);
        this.treatmentDescText.setTag(null);
        this.mobileNumberEditText.setTag(null);
        this.noRadioButton.setTag(null);
        this.yesRadioButton.setTag(null);
        this.parentLayout.setTag(null);
        this.consentInfoText.setTag(null);
        this.prefText.setTag(null);
        this.viewFullTermsText.setTag(null);
        setRootTag(root);
        // Each click id matches a branch of onClick2. Id 4 goes on saveButton and calls onSave, 2
        // goes on noRadioButton and sets opt-in false, and 1 goes on yesRadioButton and sets
        // opt-in true. Id 3 is the consent checkbox's checked callback.
        savingsClickListener = new ClickCallback(this, 4);
        smsClickListener = new ClickCallback(this, 2);
        consentCheckedListener = new CheckedChangeCallback(this, 3);
        cancelClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }
    
    private boolean onConsentSelectedChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> consentSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                // A consent flow emission (property id 0) sets bit 0x1, which falls only in mask
                // 0xd, so only the checkbox's checked state is re-applied.
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onSmsSelectedChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> smsSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                // An sms flow emission sets bit 0x2, which falls only in mask 0xe and refreshes
                // the radio buttons and the six views whose visibility follows it.
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void onChecked(int sourceId, android.widget.CompoundButton view, boolean isChecked) {
        // localize variables for thread safety
        TelviMexViewModel presenter = this.presenter;
        if (presenter != null) {
            // Sends the new checked state with a fixed brand constant. The id is not tested
            // because this is the only checked callback.
            presenter.setTelviMex(isChecked, app.analytics.BrandName.Skyrizi);
        }
    }
    
    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        TelviMexViewModel presenter = this.presenter;
        // Id 1 opts in and id 2 opts out; any other id, including 3, does nothing here.
        if (sourceId == 1) {
            if (presenter != null) {
                presenter.setMobileOptIn(true, app.analytics.BrandName.Skyrizi);
            }
        } else if (sourceId == 2) {
            if (presenter != null) {
                presenter.setMobileOptIn(false, app.analytics.BrandName.Skyrizi);
            }
        } else if (sourceId == 4) {
            if (presenter != null) {
                presenter.onSave(app.analytics.BrandName.Skyrizi);
            }
        }
    }
    
    @Override
    public void setPresenter(@Nullable TelviMexViewModel Presenter) {
        // The presenter itself is not registered for observation; only this setter sets bit 0x4.
        // Both masks 0xd and 0xe include that bit, so both flows are re-read from the new
        // presenter.
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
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
        // Only id 59 is accepted, and its value is cast to TelviMexViewModel. Any other id returns
        // false.
        if (59 == variableId) {
            setPresenter((TelviMexViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock lets emissions that arrive during this
            // pass set bits for the next one.
            this.dirtyFlags = 0;
        }
        // flag bits: 0x1 consent flow, 0x2 sms flow, 0x4 view model, 0x8 full rebind
        TelviMexViewModel presenter = this.presenter;
        boolean consentSelected = false;
        boolean smsSelected = false;
        boolean smsNotSelected = false;
        int smsOptionsVisibility = 0;

        // For example, setPresenter alone leaves 0x4: 0x4 & 0xd and 0x4 & 0xe are both nonzero, so
        // both flows are read, while 0x4 & 0x8 is zero, so the listeners are not reattached.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                StateFlow<Boolean> presenterIsConsentSelected = null;
                if (presenter != null) {
                    presenterIsConsentSelected = presenter.getTelviMexState();
                }
                // Moves the field 0 observer to the current flow and drops the flow of any earlier
                // presenter, so later emissions reach onConsentSelectedChanged.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, presenterIsConsentSelected);
                // safeUnbox turns a missing flow or a null value into false, so with no presenter
                // the box shows unchecked.
                consentSelected = ViewDataBinding.safeUnbox(
                        presenterIsConsentSelected != null ? presenterIsConsentSelected.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                StateFlow<Boolean> presenterIsSmsSelected = null;
                if (presenter != null) {
                    presenterIsSmsSelected = presenter.getMobileOptInState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, presenterIsSmsSelected);
                smsSelected = ViewDataBinding.safeUnbox(
                        presenterIsSmsSelected != null ? presenterIsSmsSelected.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= smsSelected ? 0x20L : 0x10L;
                }
                // The two radio states are complements, so exactly one of noRadioButton and
                // yesRadioButton is set checked.
                smsNotSelected = ViewDataBinding.safeUnbox(!smsSelected);
                // GONE rather than INVISIBLE, so when opt-in is false the hidden views also give
                // up their layout space.
                smsOptionsVisibility = smsSelected ? View.VISIBLE : View.GONE;
            }
        }
        // The listeners depend on no data, so they are set only on a full rebind, and they read
        // the presenter when fired.
        if ((dirtyFlags & 0x8L) != 0) {
            this.saveButton.setOnClickListener(savingsClickListener);
            // The null second argument sets no attribute-change listener, so the checkbox has no
            // two-way binding.
            CompoundButtonBindingAdapter.setListeners(this.consentCheckBox, consentCheckedListener, null);
            this.noRadioButton.setOnClickListener(smsClickListener);
            this.yesRadioButton.setOnClickListener(cancelClickListener);
        }
        // Each value is applied under the same mask that computed it, so the false defaults above
        // are never written.
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.consentCheckBox, consentSelected);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.consentCheckBox.setVisibility(smsOptionsVisibility);
            this.treatmentDescText.setVisibility(smsOptionsVisibility);
            this.mobileNumberEditText.setVisibility(smsOptionsVisibility);
            CompoundButtonBindingAdapter.setChecked(this.noRadioButton, smsNotSelected);
            CompoundButtonBindingAdapter.setChecked(this.yesRadioButton, smsSelected);
            this.consentInfoText.setVisibility(smsOptionsVisibility);
            this.prefText.setVisibility(smsOptionsVisibility);
            this.viewFullTermsText.setVisibility(smsOptionsVisibility);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onConsentSelectedChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            }
            case 1: {
                return onSmsSelectedChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            }
        }
        return false;
    }

}
