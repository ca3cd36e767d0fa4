/*
 * Fills a patient registration form from a PrescriptionDetails object and routes the
 * create-account button to a RegistrationFormPresenter. The two setters and onFieldChange record
 * what changed as bits in mDirtyFlags. executeBindings later snapshots those bits and updates only
 * the views whose masks they hit. Each mask joins the view's own field bit, 0x2 for a replaced
 * data object and 0x1000 for a full invalidate. Coverage status picks the ambassador text and
 * which of two info views shows, the gender string sets two radio buttons, and clicks reach
 * onClick2, which reads the presenter at click time.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PatientRegistrationBinding extends RegistrationFormBinding3 implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id take slots 14 to 22; slot 0 is the root and slots 1 to 13 are filled by
     * mapBindings without an id entry, giving the 23 slots requested below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363784, 14);
        sViewsWithIds.put(2131362509, 15);
        sViewsWithIds.put(2131363003, 16);
        sViewsWithIds.put(2131363116, 17);
        sViewsWithIds.put(2131364093, 18);
        sViewsWithIds.put(2131362619, 19);
        sViewsWithIds.put(2131363900, 20);
        sViewsWithIds.put(2131363005, 21);
        sViewsWithIds.put(2131362477, 22);
    }
    @NonNull
    private final LinearLayout layoutRoot;
    /**
     * Created once and attached to btnCreateAccount only on a full rebind; it calls back into
     * onClick2 with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    /**
     * Bits: 0x1 presenter, 0x2 whole data object, 0x4 to 0x800 single data fields in the order
     * onChangePatient checks them, and 0x1000 full invalidate; higher bits appear only in the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PatientRegistrationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PatientRegistrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed local fields: slot 0 for the presenter and slot 1 for the data
        // object, the same ids that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (com.dorviza.patientapp.customview.AppButton) bindings[13]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[4]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[5]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[6]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[9]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[12]
            , (android.widget.Spinner) bindings[22]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[7]
            , (android.widget.Spinner) bindings[15]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[8]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[11]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[10]
            , (android.widget.ScrollView) bindings[14]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[20]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[18]);
        // Tags are cleared on exactly the views executeBindings writes to, after mapBindings has
        // used them to find those views.
        this.btnCreateAccount.setTag(null);
        this.etAddress1.setTag(null);
        this.etAddress2.setTag(null);
        this.etCity.setTag(null);
        this.etDob.setTag(null);
        this.etGenderIdentity.setTag(null);
        this.etState.setTag(null);
        this.etZip.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.radioFemale.setTag(null);
        this.radioMale.setTag(null);
        this.tvAmbassadorInfo.setTag(null);
        this.tvAmbassadorInfo2.setTag(null);
        this.tvAmbassadorInfo3.setTag(null);
        setRootTag(root);
        // Built after every view is assigned and before invalidateAll, so the first pass has a
        // listener to attach.
        this.clickCallback = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        // Invalidate dispatch
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but every view mask includes 0x1000, so the next pass
                // recomputes every view and also attaches the click listener.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 24 and 37 select the presenter and the data object; any other id returns false
        // without storing anything, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (24 == variableId) {
            setPresenter((com.dorviza.patientapp.presenter.registration.RegistrationFormPresenter) variable);
        }
        else if (37 == variableId) {
            setRegistrationData((com.dorviza.patientapp.data.PrescriptionDetails) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.dorviza.patientapp.presenter.registration.RegistrationFormPresenter Handlers) {
        // Registers the presenter under local field 0 before storing it, so its change callbacks
        // reach onFieldChange. Bit 0x1 alone drives no view update, because the presenter is read
        // only when the button is clicked.
        updateRegistration(0, Handlers);
        this.presenter = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setRegistrationData(@Nullable com.dorviza.patientapp.data.PrescriptionDetails Patient) {
        // Same steps as setPresenter under local field 1 and bit 0x2; 0x2 sits in every data mask,
        // so swapping the object refreshes every field-driven view.
        updateRegistration(1, Patient);
        this.registrationData = Patient;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks for a rebind; an unknown local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHandlers((com.dorviza.patientapp.presenter.registration.RegistrationFormPresenter) object, fieldId);
            case 1 :
                return onChangePatient((com.dorviza.patientapp.data.PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHandlers(com.dorviza.patientapp.presenter.registration.RegistrationFormPresenter Handlers, int fieldId) {
        // Only a change to the presenter as a whole, field id 0, is tracked; its single properties
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangePatient(com.dorviza.patientapp.data.PrescriptionDetails Patient, int fieldId) {
        // Each watched property sets its own bit, and an unlisted field id returns false so no
        // rebind follows. Example: a city change arrives as field 5 and sets 0x40; executeBindings
        // then passes only the 0x1042 test, so only etCity is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // isCovered
        else if (fieldId == 25) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // firstName
        else if (fieldId == 39) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // address1
        else if (fieldId == 2) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // address2
        else if (fieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // city
        else if (fieldId == 5) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // state
        else if (fieldId == 55) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // zip
        else if (fieldId == 60) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // patientBirthdate
        else if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // gender
        else if (fieldId == 20) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // genderIdentity
        else if (fieldId == 21) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock and the work runs on the copy, so a change
        // landing mid-pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isPatientCovered = false;
        int ageCheckVisibility = 0;
        int ambassadorTextVisibility = 0;
        // When this is null, every value below keeps its default: text fields get null, both radio
        // buttons are unchecked and the not-covered text and visibilities apply.
        com.dorviza.patientapp.data.PrescriptionDetails patient = this.registrationData;
        java.lang.String ambassadorText = null;
        java.lang.String coveredText = null;
        java.lang.String patientState = null;
        java.lang.String DateString = null;
        java.lang.String patientName = null;
        java.lang.String patientGender = null;
        java.lang.String patientAddress1 = null;
        java.lang.String patientGenderIdentity = null;
        java.lang.String patientCity = null;
        java.lang.String patientZip = null;
        java.lang.String patientAddress2 = null;
        boolean patientGenderMale = false;
        boolean patientGenderFemale = false;

        // 0x1ffe is every bit from 0x2 to 0x1000, so a pass caused only by the presenter bit skips
        // all data work.
        if ((dirtyFlags & 0x1ffeL) != 0) {


                // 0x1082 is invalidate, object swap and the state field; StateLookup converts the
                // code even when patient is null, receiving null then.
                if ((dirtyFlags & 0x1082L) != 0) {

                        if (patient != null) {
                            patientState = patient.getState();
                        }


                        // state code to display name
                        patientState = com.dorviza.patientapp.task.StateLookup.findNameByCode(getRoot().getContext(), patientState);
                }
                // The birthdate is formatted as month/day/year, and formatDate receives null when
                // there is no patient.
                if ((dirtyFlags & 0x1202L) != 0) {

                        DateString = com.dorviza.patientapp.utils.AppUtils.formatDate(patient != null ? patient.getBirthDate() : null, "MM/dd/yyyy");
                }
                // 0x100e adds the firstName bit to the coverage bits because the covered text
                // embeds the first name; the visibility step uses 0x1006 and so skips a
                // first-name-only change.
                if ((dirtyFlags & 0x100eL) != 0) {


                    if (patient != null) {
                        isPatientCovered = patient.getCovered();
                    }
                    if((dirtyFlags & 0x1006L) != 0) {
                        if(isPatientCovered) {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // Bit 0x10000 marks the covered case, so the first name is read and the
                    // covered text built further down only when that text will be shown.
                    if((dirtyFlags & 0x100eL) != 0) {
                        if(isPatientCovered) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x1006L) != 0) {
                        // tvAmbassadorInfo2 and tvAmbassadorInfo3 are shown alternately
                        ageCheckVisibility = ((isPatientCovered) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        ambassadorTextVisibility = ((isPatientCovered) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
                // From here each edit text follows one pattern, with 0x1000 and 0x2 plus one field
                // bit; etAddress2 receives getBrandName.
                if ((dirtyFlags & 0x1022L) != 0) {

                        if (patient != null) {
                            patientAddress2 = patient.getBrandName();
                        }
                }
                // etAddress1 receives getDosageUnit under field bit 0x10.
                if ((dirtyFlags & 0x1012L) != 0) {

                        if (patient != null) {
                            patientAddress1 = patient.getDosageUnit();
                        }
                }
                if ((dirtyFlags & 0x1042L) != 0) {

                        if (patient != null) {
                            patientCity = patient.getCity();
                        }
                }
                // etGenderIdentity receives getEmail under field bit 0x800.
                if ((dirtyFlags & 0x1802L) != 0) {

                        if (patient != null) {
                            patientGenderIdentity = patient.getEmail();
                        }
                }
                // The gender string comes from getStatus and is matched ignoring case, so "Female"
                // checks radioFemale; null or any other value leaves both buttons unchecked.
                if ((dirtyFlags & 0x1402L) != 0) {

                        if (patient != null) {
                            patientGender = patient.getStatus();
                        }


                        if (patientGender != null) {
                            patientGenderFemale = "female".equalsIgnoreCase(patientGender);

                            patientGenderMale = "male".equalsIgnoreCase(patientGender);

                        }
                    if((dirtyFlags & 0x1402L) != 0) {
                        if(patientGenderFemale) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    if((dirtyFlags & 0x1402L) != 0) {
                        if(patientGenderMale) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                }
                // etZip receives getPharmacyId under field bit 0x100.
                if ((dirtyFlags & 0x1102L) != 0) {

                        if (patient != null) {
                            patientZip = patient.getPharmacyId();
                        }
                }
        }
        // With isCovered true, the first name is passed to String.format with the resource string
        // as the pattern; otherwise coveredText stays null and goes unused.
        if ((dirtyFlags & 0x10000L) != 0) {


            if (patient != null) {
                patientName = patient.getFirstName();
            }


            // text for a covered patient, formatted with the first name
            coveredText = String.format((tvAmbassadorInfo.getResources().getString(2131953978)), patientName);

        }
        // Covered patients get the formatted text; everyone else, including a null patient, gets a
        // second fixed resource string.
        if((dirtyFlags & 0x100eL) != 0) {
            ambassadorText = ((isPatientCovered) ? (coveredText) : (tvAmbassadorInfo.getResources().getString(2131954122)));
        }

        // clickCallback never changes after construction, so attaching it on a full invalidate is
        // enough.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.btnCreateAccount.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x1012L) != 0) {
            this.etAddress1.setValue(patientAddress1);
        }
        if ((dirtyFlags & 0x1022L) != 0) {
            this.etAddress2.setValue(patientAddress2);
        }
        if ((dirtyFlags & 0x1042L) != 0) {
            this.etCity.setValue(patientCity);
        }
        if ((dirtyFlags & 0x1202L) != 0) {
            this.etDob.setValue(DateString);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.etGenderIdentity.setValue(patientGenderIdentity);
        }
        if ((dirtyFlags & 0x1082L) != 0) {
            this.etState.setValue(patientState);
        }
        if ((dirtyFlags & 0x1102L) != 0) {
            this.etZip.setValue(patientZip);
        }
        // Both buttons are set from one mask in one pass, so switching gender unchecks the other
        // button at the same time.
        if ((dirtyFlags & 0x1402L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFemale, patientGenderFemale);

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioMale, patientGenderMale);
        }
        if((dirtyFlags & 0x100eL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmbassadorInfo, ambassadorText);
        }
        // The two views get opposite visibilities, so exactly one shows; for a covered patient
        // that is tvAmbassadorInfo3.
        if((dirtyFlags & 0x1006L) != 0) {
                this.tvAmbassadorInfo2.setVisibility(ageCheckVisibility);
                this.tvAmbassadorInfo3.setVisibility(ambassadorTextVisibility);
        }
    }
    /**
     * Both arguments are ignored, and the presenter receives btnCreateAccount itself; with no
     * presenter set, the click does nothing.
     */
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dorviza.patientapp.presenter.registration.RegistrationFormPresenter registrationFormPresenter = this.presenter;

        if (registrationFormPresenter != null) {
            registrationFormPresenter.onSaveClick(btnCreateAccount);
        }
    }
}
