/*
 * Keeps a screen in step with the TelviMexViewModel held in the presenter field. setPresenter
 * marks a dirty bit and requests a rebind; executeBindings then reads two Boolean StateFlows,
 * registers them in observed slots and pushes their values into a checkbox, two radio buttons and
 * six visibility settings. When a registered flow emits, onFieldChange turns its slot into a dirty
 * bit, so the next pass redoes only that flow's work. All dirty bits share one long guarded by
 * synchronized(this), which is copied and cleared before any view is touched. User input travels
 * the other way through one click handler and one checked handler, and both do nothing while no
 * presenter is set.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel;
import com.dorviza.patientapp.BR;
import com.dorviza.patientapp.generated.callback.CheckedChangeCallback;
import com.dorviza.patientapp.generated.callback.ClickCallback;

/**
 * Binds the SMS opt-in screen to a TelviMexViewModel. Two observed values drive the consent
 * checkbox, the radio buttons and whether the opt-in detail views are shown. Five callbacks send
 * user actions back to the presenter.
 */
public class SmsOptSettingsBinding9 extends SmsOptSettingsBinding8 implements ClickCallback.ClickHandler, CheckedChangeCallback.CheckedChangeHandler {

    /**
     * Fifteen view slots: slots 10 to 14 are looked up by id through viewsWithIds, and every slot
     * is cast and handed to the superclass below.
     */
    public SmsOptSettingsBinding9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15
        , includes, viewsWithIds));
    }
    private SmsOptSettingsBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots. Slot 0 holds getTelviMexState() and slot 1 holds
        // getMobileOptInState(), matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]
            , (com.dorviza.patientapp.customview.AppCheckBox) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[4]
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
        // Clears the binding tags the layout placed on these views, then setRootTag records this
        // binding on root.
        this.buttonSave.setTag(null);
        this.chkSmsOptTreatmentConsent.setTag(null);
        this.treatmentDescription.setTag(null);
        this.etMobileNumber.setTag(null);
        this.radioNo.setTag(null);
        this.radioYes.setTag(null);
        this.rlParent.setTag(null);
        this.tvConsentInfo.setTag(null);
        this.prefText.setTag(null);
        this.viewFullTermsText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback(this, 4);
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        mCallback5 = new ClickCallback(this, 5);
        mCallback3 = new CheckedChangeCallback(this, 3);
        // Must come after the callbacks are built, because the pass it schedules attaches them and
        // would otherwise set null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3 (0x8), but masks 0xd and 0xe both contain it, so a full
                // invalidation re-reads both flows as well as attaching the listeners.
                dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the id that setPresenter also passes to notifyPropertyChanged, and any
        // other id returns false. A value of the wrong type under this id throws
        // ClassCastException at the cast.
        if (59 == variableId) {
            setPresenter((TelviMexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable TelviMexViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 2 (0x4) lies in both masks 0xd and 0xe, so a new presenter makes the next pass
            // re-read both flows and re-register slots 0 and 1 against the new view model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        // requestRebind schedules the pass rather than running it now, so several changes in a row
        // are handled by one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed; an unknown slot returns
        // false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onConsentSelectedChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSmsSelectedChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onConsentSelectedChanged(kotlinx.coroutines.flow.StateFlow<Boolean> ConsentSelected, int fieldId) {
        switch (fieldId) {
            // A flow emission arrives as BR._all and sets bit 0 (0x1). Only mask 0xd among the
            // view blocks covers that bit, so only the consent checkbox is refreshed.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSmsSelectedChanged(kotlinx.coroutines.flow.StateFlow<Boolean> SmsSelected, int fieldId) {
        switch (fieldId) {
            // Sets bit 1 (0x2), which mask 0xe covers but 0xd does not, so an SMS flow emission
            // redoes the radios and visibility without touching the consent checkbox.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the shared flags under the lock means a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterSmsSelectedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterSmsSelectedGetValue2 = false;
        // With no presenter both flows stay null and safeUnbox turns their values into false. The
        // pass then leaves the checkbox and radioYes unchecked, radioNo checked and the six detail
        // views GONE.
        TelviMexViewModel presenter = this.presenter;
        int presenterAndSmsSelectedGetValueJava_langBooleanViewVISIBLEViewGONE01 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterConsentSelectedGetValue = false;
        kotlinx.coroutines.flow.StateFlow<Boolean> presenterConsentSelectedGetValue = null;
        kotlinx.coroutines.flow.StateFlow<Boolean> presenterSmsSelectedGetValue = null;

        // 0xf spans bits 0 to 3. When none of them is set, nothing is read, and every later block
        // skips, since its mask lies inside 0xf.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is bits 0, 2 and 3: the consent flow emitted, the presenter changed, or the
            // whole binding was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (presenter != null) {
                        // read presenter.ConsentSelected
                        presenterConsentSelectedGetValue = presenter.getTelviMexState();
                    }
                    // Re-registering slot 0 on each such pass keeps observation on the current
                    // view model's flow, and the read that follows unboxes a null flow or a null
                    // value to false.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, presenterConsentSelectedGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.ConsentSelected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxPresenterConsentSelectedGetValue = ViewDataBinding.safeUnbox(presenterConsentSelectedGetValue != null ? presenterConsentSelectedGetValue.getValue() : null);
            }
            // 0xe is bits 1, 2 and 3: the SMS flow emitted, the presenter changed, or the whole
            // binding was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (presenter != null) {
                        // read presenter.SmsSelected
                        presenterSmsSelectedGetValue = presenter.getMobileOptInState();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, presenterSmsSelectedGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.SmsSelected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxPresenterSmsSelectedGetValue2 = ViewDataBinding.safeUnbox(presenterSmsSelectedGetValue != null ? presenterSmsSelectedGetValue.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPresenterSmsSelectedGetValue2) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(presenter.SmsSelected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxPresenterSmsSelectedGetValue = ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxPresenterSmsSelectedGetValue2);
                    // read presenter.SmsSelected.getValue() ? View.VISIBLE : View.GONE
                    presenterAndSmsSelectedGetValueJava_langBooleanViewVISIBLEViewGONE01 = ((androidxDatabindingViewDataBindingSafeUnboxPresenterSmsSelectedGetValue2) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Listeners are attached only on a full invalidation, not on a presenter change. Each
        // callback reads this.presenter when it fires, so it still reaches the current view model.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonSave.setOnClickListener(mCallback5);
            // A null InverseBindingListener means nothing is written back into a flow, so the
            // checked state reaches the view model only through mCallback3 and onChecked.
            CompoundButtonBindingAdapter.setListeners(this.chkSmsOptTreatmentConsent, mCallback3, (androidx.databinding.InverseBindingListener)null);
            this.radioNo.setOnClickListener(mCallback2);
            this.radioYes.setOnClickListener(mCallback1);
            this.viewFullTermsText.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // setChecked changes the box only when its state differs, and such a change fires
            // mCallback3, which passes the flow's own value on to setTelviMex.
            CompoundButtonBindingAdapter.setChecked(this.chkSmsOptTreatmentConsent, androidxDatabindingViewDataBindingSafeUnboxPresenterConsentSelectedGetValue);
        }
        // Example: the SMS flow holds true, so radioYes is checked, radioNo is unchecked and all
        // six detail views are VISIBLE. False or null flips both radios and makes all six GONE.
        if ((dirtyFlags & 0xeL) != 0) {

            this.chkSmsOptTreatmentConsent.setVisibility(presenterAndSmsSelectedGetValueJava_langBooleanViewVISIBLEViewGONE01);
            this.treatmentDescription.setVisibility(presenterAndSmsSelectedGetValueJava_langBooleanViewVISIBLEViewGONE01);
            this.etMobileNumber.setVisibility(presenterAndSmsSelectedGetValueJava_langBooleanViewVISIBLEViewGONE01);
            CompoundButtonBindingAdapter.setChecked(this.radioNo, androidxDatabindingViewDataBindingSafeUnboxPresenterSmsSelectedGetValue);
            CompoundButtonBindingAdapter.setChecked(this.radioYes, androidxDatabindingViewDataBindingSafeUnboxPresenterSmsSelectedGetValue2);
            this.tvConsentInfo.setVisibility(presenterAndSmsSelectedGetValueJava_langBooleanViewVISIBLEViewGONE01);
            this.prefText.setVisibility(presenterAndSmsSelectedGetValueJava_langBooleanViewVISIBLEViewGONE01);
            this.viewFullTermsText.setVisibility(presenterAndSmsSelectedGetValueJava_langBooleanViewVISIBLEViewGONE01);
        }
    }
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJava_langObjectNull = false;
        TelviMexViewModel presenter = this.presenter;

        // sourceId is the number given to each ClickCallback in the constructor. 3 never arrives
        // here because that callback is a CheckedChangeCallback, and an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                presenterJava_langObjectNull = (presenter) != (null);
                if (presenterJava_langObjectNull) {

                    // The radio handlers send a fixed value instead of reading the button: source
                    // 1 sends true and source 2 sends false, each with the same brand constant
                    // that every handler here passes.
                    presenter.setMobileOptIn(true, app.analytics.BrandName.Rinvoq);
                }
                break;
            }
            case 2: {
                presenterJava_langObjectNull = (presenter) != (null);
                if (presenterJava_langObjectNull) {

                    presenter.setMobileOptIn(false, app.analytics.BrandName.Rinvoq);
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterJava_langObjectNull = (presenter) != (null);
                if(presenterJava_langObjectNull) {

                    presenter.onViewTermsClick(app.analytics.BrandName.Rinvoq);
                }
                break;
            }
            case 5: {
                // presenter != null
                presenterJava_langObjectNull = (presenter) != (null);
                if(presenterJava_langObjectNull) {

                    presenter.onSave(app.analytics.BrandName.Rinvoq);
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked because only callback 3 is a CheckedChangeCallback; callbackArg_1 is
     * the box's new checked state, passed straight to setTelviMex.
     */
    @Override
    public final void onChecked(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJava_langObjectNull = false;
        TelviMexViewModel presenter = this.presenter;


        // presenter != null
        presenterJava_langObjectNull = (presenter) != (null);
        if (presenterJava_langObjectNull) {

            presenter.setTelviMex(callbackArg_1, app.analytics.BrandName.Rinvoq);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.ConsentSelected.getValue()
        flag 1 (0x2L): presenter.SmsSelected.getValue()
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
        flag 4 (0x10L): presenter.SmsSelected.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): presenter.SmsSelected.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback3;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Fills slots 10 to 14 of the bindings array by view id; the constructor only casts these
        // views for the superclass.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363784, 10);
        viewsWithIds.put(2131364114, 11);
        viewsWithIds.put(2131362638, 12);
        viewsWithIds.put(2131363486, 13);
        viewsWithIds.put(2131363918, 14);
    }
}
