/*
 * Binds a ProfileEditPresenter and a PrescriptionDetails object to a form of text fields, two
 * radio buttons and an update button, whose view fields ProfileUpdateBinding declares. Setters and
 * change callbacks only set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * later takes and clears those bits, reads only the patient getters whose bits are set, and writes
 * the results into the views. Every patient block also fires on bit 0x2 (a new patient) and on
 * 0x4000 (invalidateAll), so replacing the patient refreshes every field. A click on btnUpdate
 * forwards to the presenter's onSaveClicked.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class PatientClaimFormBinding extends ProfileUpdateBinding implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

    /**
     * Passed as null to mapBindings, so no included layouts are resolved for this form.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the 33-entry bindings array. Only slots 18 to
        // 32 appear here, so mapBindings fills slots 0 to 17 some other way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363863, 18);
        sViewsWithIds.put(2131363069, 19);
        sViewsWithIds.put(2131363369, 20);
        sViewsWithIds.put(2131364113, 21);
        sViewsWithIds.put(2131364091, 22);
        sViewsWithIds.put(2131363116, 23);
        sViewsWithIds.put(2131362726, 24);
        sViewsWithIds.put(2131364093, 25);
        sViewsWithIds.put(2131362619, 26);
        sViewsWithIds.put(2131363900, 27);
        sViewsWithIds.put(2131363005, 28);
        sViewsWithIds.put(2131364092, 29);
        sViewsWithIds.put(2131362477, 30);
        sViewsWithIds.put(2131362460, 31);
        sViewsWithIds.put(2131362968, 32);
    }
    /**
     * The one listener for btnUpdate. It is built once in the constructor with source id 1 and
     * attached during a full rebind; onClick2 does not look at that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public PatientClaimFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 33-slot array, large enough for the highest slot
        // used, 32. The private constructor then casts each slot to a typed view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private PatientClaimFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields. It matches the registrations 0 (presenter)
        // and 1 (patient) in the two setters and the two cases of onFieldChange. Each slot is cast
        // to the type the superclass expects at that argument position, so reordering the
        // arguments can put a view in the wrong field or fail the cast.
        super(bindingComponent, root, 2
            , (com.dorviza.patientapp.customview.AppButton) bindings[17]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[9]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[10]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[11]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[31]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[3]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[15]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[1]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[7]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[6]
            , (android.widget.Spinner) bindings[30]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[2]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[8]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[14]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[16]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[12]
            , (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[13]
            , (android.widget.RadioGroup) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (android.view.View) bindings[20]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[5]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[18]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[27]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[22]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[29]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[25]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[21]
            );
        // Clears the tag on each of these 18 views, rlParent among them. setRootTag then attaches
        // this binding to the root view.
        this.btnUpdate.setTag(null);
        this.etAddress1.setTag(null);
        this.etAddress2.setTag(null);
        this.etCity.setTag(null);
        this.etDob.setTag(null);
        this.etEmail.setTag(null);
        this.etFirstName.setTag(null);
        this.etFirstNameCareGiver.setTag(null);
        this.etGenderIdentity.setTag(null);
        this.etLastName.setTag(null);
        this.etLastNameCareGiver.setTag(null);
        this.etPhone.setTag(null);
        this.etReEnterEmail.setTag(null);
        this.etState.setTag(null);
        this.etZip.setTag(null);
        this.radioFemale.setTag(null);
        this.radioMale.setTag(null);
        this.rlParent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        // Runs after mCallback2 is assigned. It sets bit 0x4000 and requests a rebind, and the
        // 0x4000 pass of executeBindings is what attaches mCallback2 to btnUpdate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every block in executeBindings, the click listener
                // included, tests 0x4000, so this one bit rebinds everything and any earlier
                // partial bits are no longer needed.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use. Any nonzero value counts as
        // pending, including the 0x4000 left by invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by id: 24 goes to setProfilePresenter and 37 to setPatient, the same ids those
        // setters pass to notifyPropertyChanged. Any other id returns false and changes nothing.
        // An object of the wrong type for its id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (24 == variableId) {
            setProfilePresenter((com.dorviza.upadac.presenter.profile.ProfileEditPresenter) variable);
        }
        else if (37 == variableId) {
            setPatient((com.dorviza.patientapp.data.PrescriptionDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfilePresenter(@Nullable com.dorviza.upadac.presenter.profile.ProfileEditPresenter ProfilePresenter) {
        // Registering in slot 0 makes onFieldChange receive this presenter's change events as
        // localFieldId 0. A new presenter takes over that slot from the previous one.
        updateRegistration(0, ProfilePresenter);
        this.profilePresenter = ProfilePresenter;
        synchronized(this) {
            // Bit 0x1 lies outside 0x7ffe and outside every view mask, so setting only the
            // presenter rewrites no views. onClick2 reads this.profilePresenter at click time, so
            // the new presenter still takes effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPatient(@Nullable com.dorviza.patientapp.data.PrescriptionDetails Patient) {
        // Registering in slot 1 sends the patient's property changes through onFieldChange to
        // onChangePatient.
        updateRegistration(1, Patient);
        this.patient = Patient;
        synchronized(this) {
            // Bit 0x2 is part of every patient mask, for example 0x4006, 0x400a and 0x4802.
            // Setting a new patient therefore rewrites every text field and both radio buttons on
            // the next pass. With null, the fields get null values and both buttons false.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the presenter, 1 for the
        // patient. Returning true asks the base class for a rebind; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHandlers((com.dorviza.upadac.presenter.profile.ProfileEditPresenter) object, fieldId);
            case 1 :
                return onChangePatient((com.dorviza.patientapp.data.PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHandlers(com.dorviza.upadac.presenter.profile.ProfileEditPresenter Handlers, int fieldId) {
        // Only fieldId 0 marks bit 0x1, and every other presenter change is ignored. Since 0x1
        // feeds no view mask, even that change rebinds nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePatient(com.dorviza.patientapp.data.PrescriptionDetails Patient, int fieldId) {
        // Each recognised fieldId sets one bit that feeds specific masks in executeBindings. For
        // example, 39 sets 0x4, which only mask 0x4006 checks, so only etFirstName is re-read.
        // fieldId 0 sets 0x2 and so refreshes every patient field. An unlisted fieldId returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock. A setter that runs during this
            // pass sets fresh bits and requests its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String etFirstNameJavaLangStringPatientDateUtilsFormatDatePatientBirthDateMMddyyyy = null;
        com.dorviza.patientapp.data.PrescriptionDetails patient = this.patient;
        java.lang.String etFirstNameJavaLangStringPrimaryFirstName = null;
        java.lang.String etLastNameCareGiverJavaLangStringPrimaryLastName = null;
        java.lang.String etEmailJavaLangStringPrimaryEmail = null;
        boolean radioFemaleJavaLangStringPatientGetStatusJavaLangStringEqualsIgnoreCaseFemale = false;
        java.lang.String etCityJavaLangStringPatientGetCity = null;
        java.lang.String etPhoneJavaLangStringPatientGetFormattedPhone = null;
        java.lang.String etFirstNameJavaLangStringPatientFirstName = null;
        java.lang.String etCityJavaLangStringPatientGetMedicationName = null;
        java.lang.String etLastNameJavaLangStringPatientLastName = null;
        java.lang.String etAddress1JavaLangStringPatientGetAddress1 = null;
        boolean radioMaleJavaLangStringPatientGetStatusJavaLangStringEqualsIgnoreCaseMale = false;
        java.lang.String etZipJavaLangStringPatientZipcode = null;
        java.lang.String etEmailJavaLangStringPatientGetFullName = null;
        java.lang.String etReEnterEmailJavaLangStringPatientGetFullName = null;
        java.lang.String etAddress2JavaLangStringBrandName = null;

        // 0x7ffe covers every bit from 0x2 to 0x4000 but not 0x1, so a presenter-only change skips
        // all reads. Each local starts as null or false, and the write phase below tests the same
        // mask as each read. A field whose read block is skipped is therefore also left unwritten.
        if ((dirtyFlags & 0x7ffeL) != 0) {


                // Each read block fills only its own locals, so the blocks are independent of each
                // other's order. Each read and its matching write must keep the same mask.
                if ((dirtyFlags & 0x4006L) != 0) {
                        // read etFirstName.setValue(patient.firstName)
                        etFirstNameJavaLangStringPatientFirstName = null;
                    if (patient != null) {
                        // read patient.firstName
                        etFirstNameJavaLangStringPatientFirstName = patient.getFirstName();
                    }
                }
                // etPhone is filled from getFormattedPhone() and can refresh alone on bit 0x1000,
                // set by fieldId 42.
                if ((dirtyFlags & 0x5002L) != 0) {
                        // read etPhone.setValue(patient.formattedPhone)
                        etPhoneJavaLangStringPatientGetFormattedPhone = null;
                    if (patient != null) {
                        // read patient.formattedPhone
                        etPhoneJavaLangStringPatientGetFormattedPhone = patient.getFormattedPhone();
                    }
                }
                if ((dirtyFlags & 0x6002L) != 0) {
                        // read etEmail.setValue(patient.fullName)
                        etEmailJavaLangStringPatientGetFullName = null;
                    if (patient != null) {
                        // read patient.fullName
                        etEmailJavaLangStringPatientGetFullName = patient.getFullName();
                    }
                        // read etReEnterEmail.setValue(patient.fullName)
                        etReEnterEmailJavaLangStringPatientGetFullName = etEmailJavaLangStringPatientGetFullName;
                }
                // The two caregiver fields share mask 0x4002, so they refresh only on a new
                // patient or a full rebind. No fieldId in onChangePatient updates them on their
                // own.
                if ((dirtyFlags & 0x4002L) != 0) {
                        // read etFirstNameCareGiver.setValue(patient.primaryFirstName)
                        etFirstNameJavaLangStringPrimaryFirstName = null;
                        // read etLastNameCareGiver.setValue(patient.primaryLastName)
                        etLastNameCareGiverJavaLangStringPrimaryLastName = null;
                    if (patient != null) {
                        // read patient.primaryFirstName
                        etFirstNameJavaLangStringPrimaryFirstName = patient.getPrimaryFirstName();
                        // read patient.primaryLastName
                        etLastNameCareGiverJavaLangStringPrimaryLastName = patient.getPrimaryLastName();
                    }
                }
                // Unlike the other blocks, this one calls AppUtils.formatDate even when patient is
                // null, passing a null date with the MM/dd/yyyy pattern.
                if ((dirtyFlags & 0x4012L) != 0) {
                    // read AppUtils.formatDate(patient.birthDate, MM/dd/yyyy)
                    etFirstNameJavaLangStringPatientDateUtilsFormatDatePatientBirthDateMMddyyyy = com.dorviza.patientapp.utils.AppUtils.formatDate(patient != null ? patient.getBirthDate() : null, "MM/dd/yyyy");
                }
                if ((dirtyFlags & 0x4042L) != 0) {
                        // read etGenderIdentity.setValue(patient.email), where this app keeps the gender identity
                        etEmailJavaLangStringPrimaryEmail = null;
                    if (patient != null) {
                        // read patient.email (the gender identity)
                        etEmailJavaLangStringPrimaryEmail = patient.getEmail();
                    }
                }
                // A null patient or a null status leaves both buttons false; otherwise each button
                // is a case-insensitive match. For example, "FEMALE" gives radioFemale true and
                // radioMale false, while "other" leaves both false.
                if ((dirtyFlags & 0x4022L) != 0) {
                        // read patient.status
                        java.lang.String patientStatus = null;
                        // read patient.status.equalsIgnoreCase(female)
                        boolean patientStatusJavaLangStringEqualsIgnoreCaseFemale = false;
                        // read patient == null
                        boolean patientNull = patient == null;
                        // read patient.status.equalsIgnoreCase(male)
                        boolean patientStatusJavaLangStringEqualsIgnoreCaseMale = false;
                    if(!patientNull) {
                        // read patient.status
                        patientStatus = patient.getStatus();
                    }
                    if(patientStatus == null) {
                            // read patient.status.equalsIgnoreCase(female)
                            patientStatusJavaLangStringEqualsIgnoreCaseFemale = false;
                            // read patient.status.equalsIgnoreCase(male)
                            patientStatusJavaLangStringEqualsIgnoreCaseMale = false;
                    }
                    else {
                            // read patient.status.equalsIgnoreCase(female)
                            patientStatusJavaLangStringEqualsIgnoreCaseFemale = patientStatus.equalsIgnoreCase("female");
                            // read patient.status.equalsIgnoreCase(male)
                            patientStatusJavaLangStringEqualsIgnoreCaseMale = patientStatus.equalsIgnoreCase("male");
                    }
                    if((dirtyFlags & 0x4022L) != 0) {
                        if(patientStatusJavaLangStringEqualsIgnoreCaseFemale) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x4022L) != 0) {
                        if(patientStatusJavaLangStringEqualsIgnoreCaseMale) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                        radioFemaleJavaLangStringPatientGetStatusJavaLangStringEqualsIgnoreCaseFemale = patientStatusJavaLangStringEqualsIgnoreCaseFemale;
                        radioMaleJavaLangStringPatientGetStatusJavaLangStringEqualsIgnoreCaseMale = patientStatusJavaLangStringEqualsIgnoreCaseMale;
                }
                // etLastName uses mask 0x400a, so fieldId 40, which sets 0x8, refreshes it on its
                // own.
                if ((dirtyFlags & 0x400aL) != 0) {
                        // read etLastName.setValue(patient.lastName)
                        etLastNameJavaLangStringPatientLastName = null;
                    if (patient != null) {
                        // read patient.lastName
                        etLastNameJavaLangStringPatientLastName = patient.getLastName();
                    }
                }
                // etCity is filled from getMedicationName() and refreshes alone on bit 0x200, set
                // by fieldId 5.
                if ((dirtyFlags & 0x4202L) != 0) {
                        // read etCity.setValue(patient.medicationName)
                        etCityJavaLangStringPatientGetMedicationName = null;
                    if (patient != null) {
                        // read patient.medicationName
                        etCityJavaLangStringPatientGetMedicationName = patient.getMedicationName();
                    }
                }
                // etAddress2 is filled from getBrandName() and refreshes alone on bit 0x100, set
                // by fieldId 3.
                if ((dirtyFlags & 0x4102L) != 0) {
                        // read etAddress2.setValue(patient.brandName)
                        etAddress2JavaLangStringBrandName = null;
                    if (patient != null) {
                        // read patient.brandName
                        etAddress2JavaLangStringBrandName = patient.getBrandName();
                    }
                }
                // etAddress1 is filled from getDosageUnit() and refreshes alone on bit 0x80, set
                // by fieldId 2.
                if ((dirtyFlags & 0x4082L) != 0) {
                        // read etAddress1.setValue(patient.address1)
                        etAddress1JavaLangStringPatientGetAddress1 = null;
                    if (patient != null) {
                        // read patient.address1
                        etAddress1JavaLangStringPatientGetAddress1 = patient.getDosageUnit();
                    }
                }
                // etZip is filled from getPharmacyId() and refreshes alone on bit 0x800, set by
                // fieldId 60.
                if ((dirtyFlags & 0x4802L) != 0) {
                        // read etZip.setValue(patient.zipcode)
                        etZipJavaLangStringPatientZipcode = null;
                    if (patient != null) {
                        // read patient.zipcode
                        etZipJavaLangStringPatientZipcode = patient.getPharmacyId();
                    }
                }
                // etState shows whatever StateLookup.findNameByCode returns for
                // getDoseInstructions(), using the root view's context. The lookup still runs when
                // patient is null, with a null code.
                if ((dirtyFlags & 0x4402L) != 0) {
                        // read patient.doseInstructions
                        java.lang.String patientDoseInstructions = null;
                    if (patient != null) {
                        patientDoseInstructions = patient.getDoseInstructions();
                    }
                    // read getRoot()
                    android.view.View getRoot = getRoot();
                    // read getRoot().getContext()
                    android.content.Context getRootGetContext = getRoot.getContext();
                    // read etState.setValue(StateLookup.findNameByCode(getRoot().getContext(), patient.doseInstructions))
                    etCityJavaLangStringPatientGetCity = com.dorviza.patientapp.task.StateLookup.findNameByCode(getRootGetContext, patientDoseInstructions);
                }
        }
        // The listener is attached only on a full rebind, because mCallback2 never changes after
        // construction.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.btnUpdate.setOnClickListener(mCallback2);
        }
        // Each write pairs with the read block of the same mask and passes that block's value,
        // which is null when patient is null.
        if ((dirtyFlags & 0x4082L) != 0) {

            this.etAddress1.setValue(etAddress1JavaLangStringPatientGetAddress1);
        }
        if ((dirtyFlags & 0x4102L) != 0) {

            this.etAddress2.setValue(etAddress2JavaLangStringBrandName);
        }
        if ((dirtyFlags & 0x4202L) != 0) {

            this.etCity.setValue(etCityJavaLangStringPatientGetMedicationName);
        }
        if ((dirtyFlags & 0x4012L) != 0) {

            this.etDob.setValue(etFirstNameJavaLangStringPatientDateUtilsFormatDatePatientBirthDateMMddyyyy);
        }
        // Both email fields receive the same getFullName() result, which was copied into a second
        // local above.
        if ((dirtyFlags & 0x6002L) != 0) {

            this.etEmail.setValue(etEmailJavaLangStringPatientGetFullName);
            this.etReEnterEmail.setValue(etReEnterEmailJavaLangStringPatientGetFullName);
        }
        if ((dirtyFlags & 0x4006L) != 0) {

            this.etFirstName.setValue(etFirstNameJavaLangStringPatientFirstName);
        }
        if ((dirtyFlags & 0x4002L) != 0) {

            this.etFirstNameCareGiver.setValue(etFirstNameJavaLangStringPrimaryFirstName);
            this.etLastNameCareGiver.setValue(etLastNameCareGiverJavaLangStringPrimaryLastName);
        }
        if ((dirtyFlags & 0x4042L) != 0) {

            this.etGenderIdentity.setValue(etEmailJavaLangStringPrimaryEmail);
        }
        if ((dirtyFlags & 0x400aL) != 0) {

            this.etLastName.setValue(etLastNameJavaLangStringPatientLastName);
        }
        if ((dirtyFlags & 0x5002L) != 0) {

            this.etPhone.setValue(etPhoneJavaLangStringPatientGetFormattedPhone);
        }
        if ((dirtyFlags & 0x4402L) != 0) {

            this.etState.setValue(etCityJavaLangStringPatientGetCity);
        }
        if ((dirtyFlags & 0x4802L) != 0) {

            this.etZip.setValue(etZipJavaLangStringPatientZipcode);
        }
        // At most one button ends up checked, because a single status string cannot equal both
        // "female" and "male" ignoring case.
        if ((dirtyFlags & 0x4022L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFemale, radioFemaleJavaLangStringPatientGetStatusJavaLangStringEqualsIgnoreCaseFemale);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioMale, radioMaleJavaLangStringPatientGetStatusJavaLangStringEqualsIgnoreCaseMale);
        }
    }
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        com.dorviza.upadac.presenter.profile.ProfileEditPresenter profilePresenter = this.profilePresenter;
        // profilePresenter != null
        boolean profilePresenterJavaLangObjectNull = false;



        profilePresenterJavaLangObjectNull = (profilePresenter) != (null);
        if (profilePresenterJavaLangObjectNull) {




            profilePresenter.onSaveClicked();
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4000
     * before any pass reads it. Every method here reads or writes it inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: profilePresenter
        0x2L: patient
        0x4L: patient.firstName
        0x8L: patient.lastName
        0x10L: patient.birthDate
        0x20L: patient.status
        0x40L: patient.primaryEmail
        0x80L: patient.address1
        0x100L: patient.brandName
        0x200L: patient.medicationName
        0x400L: patient.doseInstructions
        0x800L: patient.zipcode
        0x1000L: patient.formattedPhone
        0x2000L: patient.fullName
        0x4000L: all bindings
    */
}
