/*
 * Binds a scrolling form to two observable variables: a RegistrationPresenter handler and a
 * PrescriptionDetails record. Setters and property notifications set bits in mDirtyFlags, one bit
 * per observed patient property. executeBindings later takes and clears those bits, calls only the
 * getters whose bit is set, and pushes the values into the edit fields, a text view and two radio
 * buttons. The save button's click goes through a ClickCallback back into onClick2, which forwards
 * to whatever handler is current at that moment. A full invalidation sets 0x400, which every view
 * mask includes.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dorviza.patientapp.BR;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.utils.AppUtils;

public class RegistrationFormBinding7 extends RegistrationAddressBinding implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Save-button listener, created once in the constructor with callback id 1 and attached only
     * on passes where bit 0x400 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 11 to 20 are found by id. Index 0 is the root, and indices 1 to 10 are the views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.spacesheader, 11);
        sViewsWithIds.put(R.id.mandatetor, 12);
        sViewsWithIds.put(R.id.select_state, 13);
        sViewsWithIds.put(R.id.statezipcon, 14);
        sViewsWithIds.put(R.id.statetxt, 15);
        sViewsWithIds.put(R.id.registration_gender_tv, 16);
        sViewsWithIds.put(R.id.gendercon, 17);
        sViewsWithIds.put(R.id.genderlayout, 18);
        sViewsWithIds.put(R.id.genderrecyclerview, 19);
        sViewsWithIds.put(R.id.selectStateLayout, 20);
    }

    public RegistrationFormBinding7(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0, the ten tagged views at 1 to 10 and the ten ids above at 11 to
        // 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private RegistrationFormBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two observables registered with updateRegistration:
        // slot 0 for the handlers and slot 1 for the patient. The casts must follow the
        // superclass's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (com.dorviza.patientapp.customview.AppButton) bindings[10]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[1]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[2]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[3]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[6]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[9]
            , (android.widget.Spinner) bindings[20]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[4]
            , (android.widget.Spinner) bindings[13]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[5]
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
        // Clears the binding tags on every view taken from the tagged slots, including the
        // ScrollView root at index 0.
        this.saveButton.setTag(null);
        this.address1Edit.setTag(null);
        this.address2Edit.setTag(null);
        this.cityEdit.setTag(null);
        this.dobEdit.setTag(null);
        this.stateEdit.setTag(null);
        this.zipEdit.setTag(null);
        this.registrationInfoText2.setTag(null);
        this.femaleRadio.setTag(null);
        this.maleRadio.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener already exists when the first pass
        // attaches it under bit 0x400.
        mCallback2 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit. Because every view mask contains 0x400, the
                // next pass rereads all patient values and reattaches the click listener.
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
        // Id 24 selects the handler variable and 37 the patient. Any other id changes nothing and
        // returns false so the caller knows it was not accepted.
        if (24 == variableId) {
            setAddressHandlers((com.dorviza.upadac.presenter.registration.RegistrationPresenter) variable);
        }
        else if (37 == variableId) {
            setPatient((PrescriptionDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddressHandlers(@Nullable com.dorviza.upadac.presenter.registration.RegistrationPresenter AddressHandlers) {
        // Registers the new object at local field 0, so its property changes arrive in
        // onFieldChange as slot 0. Bit 0x1 lies outside the 0x7fe value mask and every view mask,
        // so a new handler alone updates no views. onClick2 instead reads the field at click time.
        updateRegistration(0, AddressHandlers);
        this.addressHandlers = AddressHandlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPatient(@Nullable PrescriptionDetails Patient) {
        // Registers the new object at local field 1. Bit 0x2 is in every patient-derived mask, so
        // a new patient rereads all shown values on the next pass.
        updateRegistration(1, Patient);
        this.patient = Patient;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding with variable id 37, then schedules the pass that
        // runs executeBindings.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot used in updateRegistration; a true result tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onFieldChangeHandlers((com.dorviza.upadac.presenter.registration.RegistrationPresenter) object, fieldId);
            case 1 :
                return onFieldChangePatient((PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChangeHandlers(com.dorviza.upadac.presenter.registration.RegistrationPresenter Handlers, int fieldId) {
        // BR._all means any property may have changed, so the handler bit is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChangePatient(PrescriptionDetails Patient, int fieldId) {
        // Each observed property id maps to its own bit: 2→0x4, 3→0x8, 5→0x10, 55→0x20, 60→0x40,
        // 16→0x80, 20→0x100, 21→0x200. Unlisted ids return false and trigger no rebind.
        if (fieldId == BR._all) {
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
            // Snapshot and reset happen under the lock. Bits flagged while views are being updated
            // therefore land in mDirtyFlags for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String patientPharmacyId = null;
        java.lang.String patientMedicationName = null;
        boolean androidDatabindingViewDataBindingSafeUnboxPatientStatusEqualsFemaleAndroidDatabindingViewDataBindingSafeUnboxPatientStatusEqualsMale = false;
        java.lang.String patientBrandName = null;
        boolean patientStatusEqualsMale = false;
        java.lang.String patientDoseInstructions = null;
        java.lang.String patientStatus = null;
        java.lang.String patientEmail = null;
        PrescriptionDetails patient = this.patient;
        java.lang.String patientDosageUnit = null;
        boolean patientStatusEqualsFemale = false;
        java.lang.String patientBirthDateJavaLangStringPatientBirthDateVarPatientDetailsGetBirthDate = null;
        java.util.Date patientBirthDate = null;

        // 0x7fe covers bits 0x2 through 0x400, so a change to the handlers alone (0x1) skips every
        // patient read. Example: property 5 changes and sets 0x10. Since 0x10 & 0x412 is non-zero,
        // only the medication name is read and cityEdit updated; 0x10 & 0x406 is zero, so the
        // dosage unit is skipped.
        if ((dirtyFlags & 0x7feL) != 0) {

            if ((dirtyFlags & 0x40aL) != 0) {
                    if (patient != null) {
                        patientBrandName = patient.getBrandName();
                    }
            }
            if ((dirtyFlags & 0x406L) != 0) {
                    if (patient != null) {
                        patientDosageUnit = patient.getDosageUnit();
                    }
            }
            // Mask 0x422 combines property 55, the whole patient and full invalidation. The lookup
            // runs even when there is no patient, receiving null in that case.
            if ((dirtyFlags & 0x422L) != 0) {
                    java.lang.String patientRawDoseInstructions = null;
                    if (patient != null) {
                        patientRawDoseInstructions = patient.getDoseInstructions();
                    }
                    // the stored value is translated for display before binding
                    patientDoseInstructions = StateLookup.findNameByCode(getRoot().getContext(), patientRawDoseInstructions);
            }
            // Email is gated by 0x602, where property 21 maps to bit 0x200, and is written into
            // stateEdit below.
            if ((dirtyFlags & 0x602L) != 0) {
                    if (patient != null) {
                        patientEmail = patient.getEmail();
                    }
            }
            if ((dirtyFlags & 0x412L) != 0) {
                    if (patient != null) {
                        patientMedicationName = patient.getMedicationName();
                    }
            }
            // Matching ignores case, so "Female" checks femaleRadio and unchecks maleRadio. A null
            // or unmatched status leaves both flags false, so both radios end up unchecked.
            if ((dirtyFlags & 0x502L) != 0) {
                    if (patient != null) {
                        patientStatus = patient.getStatus();
                    }
                    if (patientStatus != null) {
                        patientStatusEqualsFemale = patientStatus.equalsIgnoreCase("female");
                        patientStatusEqualsMale = patientStatus.equalsIgnoreCase("male");
                    }
                if ((dirtyFlags & 0x502L) != 0) {
                    if (patientStatusEqualsFemale) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x502L) != 0) {
                    if (patientStatusEqualsMale) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    androidDatabindingViewDataBindingSafeUnboxPatientStatusEqualsFemaleAndroidDatabindingViewDataBindingSafeUnboxPatientStatusEqualsMale = patientStatusEqualsFemale;
            }
            if ((dirtyFlags & 0x442L) != 0) {
                    if (patient != null) {
                        patientPharmacyId = patient.getPharmacyId();
                    }
            }
            // The birth date is formatted with the pattern MM/dd/yyyy. formatDate is called even
            // when the patient is null, receiving a null date.
            if ((dirtyFlags & 0x482L) != 0) {
                    if (patient != null) {
                        patientBirthDate = patient.getBirthDate();
                    }
                    patientBirthDateJavaLangStringPatientBirthDateVarPatientDetailsGetBirthDate = AppUtils.formatDate(patientBirthDate, "MM/dd/yyyy");
            }
        }
        // Attached only on full invalidation, since mCallback2 never changes after construction.
        if ((dirtyFlags & 0x400L) != 0) {

            this.saveButton.setOnClickListener(mCallback2);
        }
        // address1Edit shows the dosage unit, address2Edit the brand name and cityEdit the
        // medication name. Each is written only when its own mask overlaps the flags.
        if ((dirtyFlags & 0x406L) != 0) {

            this.address1Edit.setValue(patientDosageUnit);
        }
        if ((dirtyFlags & 0x40aL) != 0) {

            this.address2Edit.setValue(patientBrandName);
        }
        if ((dirtyFlags & 0x412L) != 0) {

            this.cityEdit.setValue(patientMedicationName);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            // dobEdit receives the formatted string, not the Date.
            this.dobEdit.setValue(patientBirthDateJavaLangStringPatientBirthDateVarPatientDetailsGetBirthDate);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.stateEdit.setValue(patientEmail);
        }
        if ((dirtyFlags & 0x422L) != 0) {

            // zipEdit receives the looked-up dose instruction text rather than the raw stored
            // value.
            this.zipEdit.setValue(patientDoseInstructions);
        }
        if ((dirtyFlags & 0x442L) != 0) {

            // registrationInfoText2 is a text view, so it goes through
            // TextViewBindingAdapter.setText rather than setValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationInfoText2, patientPharmacyId);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // Both radios are set in one pass from a single status read, so their checked states
            // always come from the same value.
            CompoundButtonBindingAdapter.setChecked(this.femaleRadio, androidDatabindingViewDataBindingSafeUnboxPatientStatusEqualsFemaleAndroidDatabindingViewDataBindingSafeUnboxPatientStatusEqualsMale);
            CompoundButtonBindingAdapter.setChecked(this.maleRadio, patientStatusEqualsMale);
        }
    }
    /**
     * sourceId is not checked, since mCallback2 is the only callback this binding creates. With no
     * handler set, a click does nothing.
     */
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dorviza.upadac.presenter.registration.RegistrationPresenter addressHandlers = this.addressHandlers;
        // addressHandlers != null
        boolean addressHandlersJavaLangObjectNull = false;



        addressHandlersJavaLangObjectNull = (addressHandlers) != (null);
        if (addressHandlersJavaLangObjectNull) {




            // Passes saveButton, not callbackArg_0, as the clicked view.
            addressHandlers.onSaveClick(saveButton);
        }
    }
    /**
     * Runs after the superclass constructor and before the constructor body, so invalidateAll
     * replaces this all-ones value with 0x400.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
