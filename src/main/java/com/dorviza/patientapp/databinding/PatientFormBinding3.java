/*
 * Fills a form of ValidatedEditText fields and two radio buttons from a PrescriptionDetails
 * object, and sends save-button clicks to a RegistrationPresenter. setVariable or the typed
 * setters store each object, register it as local observable 0 or 1, and set a dirty bit; property
 * changes arrive through onFieldChange, which turns each property id into its own bit.
 * executeBindings takes and clears the bits under the lock, reads only the getters whose masks
 * match, and pushes the results into the views. Clicks go from ClickCallback to onClick2, which
 * reads the presenter field at click time.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.utils.AppUtils;

public class PatientFormBinding3 extends RegistrationFormBinding6 implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 11 to 20 are found by resource id; slots 0 to 10 are absent here and are located
        // through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364275, 11);
        sViewsWithIds.put(2131364276, 12);
        sViewsWithIds.put(2131362509, 13);
        sViewsWithIds.put(2131363003, 14);
        sViewsWithIds.put(2131363116, 15);
        sViewsWithIds.put(2131364093, 16);
        sViewsWithIds.put(2131362619, 17);
        sViewsWithIds.put(2131363900, 18);
        sViewsWithIds.put(2131363005, 19);
        sViewsWithIds.put(2131362477, 20);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;

    public PatientFormBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PatientFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the presenter and slot 1 for
        // the patient record, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.dorviza.patientapp.customview.AppButton) bindings[10]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[1]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[2]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[3]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[6]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[9]
            , (android.widget.Spinner) bindings[20]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[4]
            , (android.widget.Spinner) bindings[13]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[5]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[8]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[7]
            , (android.widget.ScrollView) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[18]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[16]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            );
        // Clears the binding tags of the eleven tagged views now that they are held.
        this.saveAndContinueButton.setTag(null);
        this.address1EditText.setTag(null);
        this.address2EditText.setTag(null);
        this.cityEditText.setTag(null);
        this.dobEditText.setTag(null);
        this.genderIdentityEditText.setTag(null);
        this.stateEditText.setTag(null);
        this.zipEditText.setTag(null);
        this.femaleRadioButton.setTag(null);
        this.maleRadioButton.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new ClickCallback(this, 1);
        // The listener must exist before this first full refresh, which sets bit 0x400 and so
        // attaches it during the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed: other pending bits can be dropped because every mask
                // in executeBindings includes 0x400, so this one bit refreshes every view and
                // reattaches the click listener.
                mDirtyFlags = 0x400L;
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
        // Ids 24 and 37 select the presenter and the patient record; any other id returns false,
        // and a value of the wrong type throws ClassCastException at the cast.
        if (24 == variableId) {
            setRegistrationPresenter((com.dorviza.risa.presenter.registration.RegistrationPresenter) variable);
        }
        else if (37 == variableId) {
            setPatientData((com.dorviza.patientapp.data.PrescriptionDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegistrationPresenter(@Nullable com.dorviza.risa.presenter.registration.RegistrationPresenter Handlers) {
        // Moves observation in slot 0 to the new presenter, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Handlers);
        this.registrationPresenter = Handlers;
        synchronized(this) {
            // Bit 0x1 appears in no mask of executeBindings, so this rebind updates no view; the
            // click handler picks up the new presenter because it reads this field when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPatientData(@Nullable com.dorviza.patientapp.data.PrescriptionDetails Patient) {
        updateRegistration(1, Patient);
        this.patientData = Patient;
        synchronized(this) {
            // Bit 0x2 is in every patient mask, so replacing the record refreshes every
            // patient-driven view on the next bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, 0 for the presenter and 1 for the
        // patient record; a true result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHandlers((com.dorviza.risa.presenter.registration.RegistrationPresenter) object, fieldId);
            case 1 :
                return onChangePatient((com.dorviza.patientapp.data.PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHandlers(com.dorviza.risa.presenter.registration.RegistrationPresenter Handlers, int fieldId) {
        // Field id 0 stands for a change to all properties; single-property changes on the
        // presenter return false, since no view reads the presenter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePatient(com.dorviza.patientapp.data.PrescriptionDetails Patient, int fieldId) {
        // Each known property id gets its own bit so executeBindings can refresh just that view;
        // id 0 reuses 0x2 like a full replacement, and unknown ids return false and cause no
        // rebind. Example: a change to property 16 sets 0x80, which only the birth-date mask 0x482
        // contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving during this pass
            // sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorviza.patientapp.data.PrescriptionDetails patient = this.patientData;
        java.lang.String patientAddressLine2 = null;
        java.lang.String patientAddressLine1 = null;
        java.lang.String stateName = null;
        java.lang.String patientCity = null;
        java.util.Date patientDateOfBirth = null;
        boolean isFemale = false;
        java.lang.String formattedDateOfBirth = null;
        boolean isMale = false;
        java.lang.String patientPhone = null;
        java.lang.String patientStateCode = null;
        java.lang.String patientGender = null;
        java.lang.String patientZipCode = null;

        // 0x7fe covers bits 0x2 through 0x400 but not 0x1, so a presenter-only change skips every
        // getter below.
        if ((dirtyFlags & 0x7feL) != 0) {


                // Each mask is 0x400 and 0x2 plus one property bit; here 0x40a adds 0x8 (property
                // 3), so getBrandName is read on a full refresh, a new record, or a change to
                // property 3.
                if ((dirtyFlags & 0x40aL) != 0) {
                        // read patient?.getBrandName()
                        patientAddressLine2 = (patient != null) ? patient.getBrandName() : null;
                }
                if ((dirtyFlags & 0x406L) != 0) {
                        // read patient?.getDosageUnit()
                        patientAddressLine1 = (patient != null) ? patient.getDosageUnit() : null;
                }
                // The code read from getDoseInstructions is turned into a name through StateLookup
                // with the root view's context; the name, not the code, goes to stateEditText.
                if ((dirtyFlags & 0x422L) != 0) {
                        // read patient?.getDoseInstructions()
                        patientStateCode = (patient != null) ? patient.getDoseInstructions() : null;
                        // resolve the state code to its display name
                        stateName = StateLookup.findNameByCode(getRoot().getContext(), patientStateCode);
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        // read patient?.getPhone()
                        patientPhone = (patient != null) ? patient.getPhone() : null;
                }
                if ((dirtyFlags & 0x412L) != 0) {
                        // read patient?.getCity()
                        patientCity = (patient != null) ? patient.getCity() : null;
                }
                if ((dirtyFlags & 0x502L) != 0) {
                        // read patient?.getStatus()
                        patientGender = (patient != null) ? patient.getStatus() : null;
                        // Case-insensitive comparison, with a null status giving false: "FEMALE"
                        // checks only the female button, "male" only the male one, and any other
                        // value or null leaves both unchecked.
                        isFemale = ((patientGender) != null) ? (((patientGender).equalsIgnoreCase("female"))) : false;
                        if((dirtyFlags & 0x502L) != 0) {
                            if(isFemale) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        isMale = ((patientGender) != null) ? (((patientGender).equalsIgnoreCase("male"))) : false;
                        if((dirtyFlags & 0x502L) != 0) {
                            if(isMale) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }
                }
                if ((dirtyFlags & 0x442L) != 0) {
                        // read patient?.getPharmacyId()
                        patientZipCode = (patient != null) ? patient.getPharmacyId() : null;
                }
                if ((dirtyFlags & 0x482L) != 0) {
                        // read patient?.getBirthDate()
                        patientDateOfBirth = (patient != null) ? patient.getBirthDate() : null;
                        // Fixed month/day/year pattern with two-digit month and day and a
                        // four-digit year.
                        formattedDateOfBirth = AppUtils.formatDate(patientDateOfBirth, "MM/dd/yyyy");
                }
        }
        // Only a full refresh attaches the listener; it needs no re-attaching when the presenter
        // changes because onClick2 reads the presenter at click time.
        if ((dirtyFlags & 0x400L) != 0) {

            this.saveAndContinueButton.setOnClickListener(mCallback54);
        }
        // Each view update uses the same mask as its getter above, so a view is set only when its
        // value was computed in this pass; otherwise the local would still be null.
        if ((dirtyFlags & 0x406L) != 0) {

            this.address1EditText.setValue(patientAddressLine1);
        }
        if ((dirtyFlags & 0x40aL) != 0) {

            this.address2EditText.setValue(patientAddressLine2);
        }
        if ((dirtyFlags & 0x412L) != 0) {

            this.cityEditText.setValue(patientCity);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            this.dobEditText.setValue(formattedDateOfBirth);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // genderIdentityEditText receives getPhone(), refreshed by property 21 (bit 0x200).
            this.genderIdentityEditText.setValue(patientPhone);
        }
        if ((dirtyFlags & 0x422L) != 0) {

            this.stateEditText.setValue(stateName);
        }
        if ((dirtyFlags & 0x442L) != 0) {

            this.zipEditText.setValue(patientZipCode);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // Both buttons are set together from one getStatus() read, so they stay consistent
            // with each other.
            CompoundButtonBindingAdapter.setChecked(this.femaleRadioButton, isFemale);
            CompoundButtonBindingAdapter.setChecked(this.maleRadioButton, isMale);
        }
    }
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        com.dorviza.risa.presenter.registration.RegistrationPresenter registrationPresenter = this.registrationPresenter;
        boolean registrationPresenterJavaLangObjectNull = false;



        registrationPresenterJavaLangObjectNull = (registrationPresenter) != (null);
        if (registrationPresenterJavaLangObjectNull) {




            // sourceId and the clicked view are not used; the presenter always gets
            // saveAndContinueButton, and with no presenter set the click does nothing.
            registrationPresenter.onSaveClicked(saveAndContinueButton);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
