/*
 * Binds a registration form's TextMessagePreferencePresenter to its views. Setting the presenter
 * registers it as observed field 0, marks bit 0 dirty and schedules a pass. executeBindings then
 * copies the presenter's contact number into mobileNumberEdit and its consent-date flag into
 * smsOptTreatmentCheckBox. A full rebind also attaches a click listener to nextButton that
 * forwards taps to the presenter's onNextClick. The flags are shared by setters, observer
 * callbacks and the binding pass, and each access after construction is synchronized on the
 * binding.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.presenter.registration.TextMessagePreferencePresenter;

public class RegistrationFormBinding10 extends TelviMexConsentBinding  implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 4 to 19 are found by id. Slots 0 to 3 hold the views that receive bound
        // values or have their tags cleared in the constructor.
        sViewsWithIds.put(2131364114, 4);
        sViewsWithIds.put(2131363072, 5);
        sViewsWithIds.put(2131364115, 6);
        sViewsWithIds.put(2131363486, 7);
        sViewsWithIds.put(2131363446, 8);
        sViewsWithIds.put(2131363432, 9);
        sViewsWithIds.put(2131363909, 10);
        sViewsWithIds.put(2131363568, 11);
        sViewsWithIds.put(2131364017, 12);
        sViewsWithIds.put(2131364239, 13);
        sViewsWithIds.put(2131363815, 14);
        sViewsWithIds.put(2131362311, 15);
        sViewsWithIds.put(2131362312, 16);
        sViewsWithIds.put(2131364429, 17);
        sViewsWithIds.put(2131364490, 18);
        sViewsWithIds.put(2131363918, 19);
    }


    // bit 0: presenter, bit 1: patient data, bit 2: full rebind
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback;

    public RegistrationFormBinding10(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return  mDirtyFlags != 0 ;
        }
    }

    @Override
    public void setRegistrationPresenter(@Nullable TextMessagePreferencePresenter Handler) {
        // Registers the presenter as observed local field 0, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Handler);
        this.registrationPresenter = Handler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // 23 is the same id that setVariable routes to this setter, so observers of that property
        // learn it changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPatientData(@Nullable PrescriptionDetails PatientData) {
        this.patientData = PatientData;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 23 goes to the presenter setter and 38 to the patient-data setter. Any other id
        // returns false, telling the caller the variable is not part of this layout.
        switch(variableId) {
            case 23:
                setRegistrationPresenter( (TextMessagePreferencePresenter) variable);
                break;
            case 38:
                setPatientData( (PrescriptionDetails) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, yet both tests in executeBindings match it: 4 & 0x5 is 4 and
                // 4 & 0x4 is 4. A full rebind therefore reads the presenter and attaches the click
                // listener.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onHandlerChanged((TextMessagePreferencePresenter) object, fieldId);
            case 1 :
                return onPatientDataChanged((PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onHandlerChanged(TextMessagePreferencePresenter Handler, int fieldId) {
        // Only a notification with fieldId 0 marks the presenter dirty; other property ids return
        // false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPatientDataChanged(PrescriptionDetails PatientData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String handlerContactNumber = null;
        boolean handlerHasConsentDate = false;
        com.dorviza.upadac.presenter.registration.TextMessagePreferencePresenter Handler = registrationPresenter;

        // Bit 0 or bit 2. After setRegistrationPresenter the flags are 1, and 1 & 0x5 is 1, so the
        // presenter is read. A null presenter leaves the defaults null and false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Handler != null) {
                    // read Handler.getContactNumber()
                    handlerContactNumber = Handler.getContactNumber();
                    // read Handler.hasConsentDate()
                    handlerHasConsentDate = Handler.hasConsentDate();
                }
        }
        // Only a full rebind attaches the listener. A presenter change alone gives 1 & 0x4 = 0 and
        // leaves the existing listener in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nextButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smsOptTreatmentCheckBox, handlerHasConsentDate);
            this.mobileNumberEdit.setValue(handlerContactNumber);
        }
    }
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {

                // localize variables for thread safety
                // registrationPresenter
                com.dorviza.upadac.presenter.registration.TextMessagePreferencePresenter Handler = registrationPresenter;
                // registrationPresenter != null
                boolean Handler_JavaLangObjectNull = false;



                Handler_JavaLangObjectNull = (Handler) != (null);
                // With no presenter set, the tap is dropped. sourceId is not checked, so any
                // callback routed here calls onNextClick with nextButton.
                if (Handler_JavaLangObjectNull) {




                    Handler.onNextClick(this.nextButton);
                }
    }

    private RegistrationFormBinding10(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class to track two observed fields, matching localFieldId cases 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (AppButton) bindings[3]
            , (AppCheckBox) bindings[2]
            , (AppTextView) bindings[15]
            , (AppTextView) bindings[16]
            , (UpadacAnimatedEditText) bindings[1]
            , (LinearLayout) bindings[5]
            , (AppRadioButton) bindings[9]
            , (AppRadioButton) bindings[8]
            , (RadioGroup) bindings[7]
            , (RelativeLayout) bindings[11]
            , (ScrollView) bindings[0]
            , (RelativeLayout) bindings[14]
            , (AppTextView) bindings[10]
            , (AppTextView) bindings[19]
            , (AppTextView) bindings[12]
            , (AppTextView) bindings[4]
            , (AppTextView) bindings[6]
            , (AppTextView) bindings[13]
            , (AppTextView) bindings[17]
            , (AppTextView) bindings[18]
            );
        // Slots 0 to 3 are absent from the id map, so these views were matched through their tags,
        // which are cleared once mapping is done.
        this.nextButton.setTag(null);
        this.smsOptTreatmentCheckBox.setTag(null);
        this.mobileNumberEdit.setTag(null);
        this.contentScrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }
}
