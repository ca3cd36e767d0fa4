/*
 * Fills a profile edit form from a PrescriptionDetails object and routes two button clicks to a
 * ProfileFormPresenter. setPatientData and setProfilePresenter, or setVariable with ids 37 and 24,
 * store the object, register it as observed local field 0 or 1, set a dirty bit and request a
 * rebind. Later property changes on those objects come through onFieldChange and set narrower
 * bits. executeBindings snapshots and clears the mask under the lock, reads only the values whose
 * bits are set, then writes each view whose mask matches. invalidateAll sets 0x4000, which every
 * view mask contains, so the first pass after construction writes every view and attaches both
 * click callbacks.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.presenter.profile.ProfileFormPresenter;

public class PatientProfileBinding2 extends EditProfileBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Click listeners for the two buttons, created in the constructor with this binding as handler
     * and source ids 2 and 1, which onClick2 tells apart.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x4000; bits 0x1
     * to 0x2000 each mark one changed input, 0x1 the patient object, 0x2 the presenter, the rest
     * single patient properties set in onChangePatient.
     */
    private long mDirtyFlags = -1L;
    static {
        // Covers only slots 28 to 57; views in slots 0 to 27 are not listed here.
        sViewsWithIds.put(2131363859, 28);
        sViewsWithIds.put(2131363369, 29);
        sViewsWithIds.put(2131363105, 30);
        sViewsWithIds.put(2131363068, 31);
        sViewsWithIds.put(2131364261, 32);
        sViewsWithIds.put(2131362713, 33);
        sViewsWithIds.put(2131362976, 34);
        sViewsWithIds.put(2131364018, 35);
        sViewsWithIds.put(2131362686, 36);
        sViewsWithIds.put(2131364683, 37);
        sViewsWithIds.put(2131363069, 38);
        sViewsWithIds.put(2131364113, 39);
        sViewsWithIds.put(2131363116, 40);
        sViewsWithIds.put(2131364093, 41);
        sViewsWithIds.put(2131362619, 42);
        sViewsWithIds.put(2131363900, 43);
        sViewsWithIds.put(2131363005, 44);
        sViewsWithIds.put(2131364092, 45);
        sViewsWithIds.put(2131362477, 46);
        sViewsWithIds.put(2131362460, 47);
        sViewsWithIds.put(2131362968, 48);
        sViewsWithIds.put(2131364496, 49);
        sViewsWithIds.put(2131362978, 50);
        sViewsWithIds.put(2131364063, 51);
        sViewsWithIds.put(2131362987, 52);
        sViewsWithIds.put(2131364220, 53);
        sViewsWithIds.put(2131363062, 54);
        sViewsWithIds.put(2131364121, 55);
        sViewsWithIds.put(2131362487, 56);
        sViewsWithIds.put(2131363018, 57);
    }


    public PatientProfileBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 is one more than the highest slot, 57, so every mapped view fits.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }


    private PatientProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, index 0 for the patient and 1 for the
        // presenter, the same indexes used by updateRegistration and onFieldChange; each cast must
        // match the superclass parameter at its position.
        super(bindingComponent, root, 2
                , (com.dorviza.patientapp.customview.AppButton) bindings[27]
                , (com.dorviza.patientapp.customview.AppButton) bindings[17]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[9]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[10]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[11]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[47]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[3]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[18]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[19]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[15]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[1]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[7]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[6]
                , (android.widget.Spinner) bindings[46]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[24]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[25]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[2]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[8]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[56]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[21]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[22]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[14]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[16]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[12]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[13]
                , (android.widget.RadioGroup) bindings[42]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.LinearLayout) bindings[48]
                , (android.widget.RelativeLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[50]
                , (android.widget.LinearLayout) bindings[52]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[57]
                , (android.widget.LinearLayout) bindings[54]
                , (android.widget.RelativeLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[30]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[40]
                , (android.view.View) bindings[29]
                , (com.dorviza.patientapp.customview.AppRadioButton) bindings[5]
                , (com.dorviza.patientapp.customview.AppRadioButton) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ScrollView) bindings[28]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[43]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[35]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[51]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[20]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[45]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[41]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[39]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[55]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[26]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[53]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[23]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[32]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[49]
                , (android.view.View) bindings[37]
                );
        // Clears the mapping tags on these views so their tags are free after binding.
        this.btnSave.setTag(null);
        this.btnUpdate.setTag(null);
        this.etAddress1.setTag(null);
        this.etAddress2.setTag(null);
        this.etCity.setTag(null);
        this.etDob.setTag(null);
        this.etDocName.setTag(null);
        this.etDocPhone.setTag(null);
        this.etEmail.setTag(null);
        this.etFirstName.setTag(null);
        this.etFirstNameCareGiver.setTag(null);
        this.etGenderIdentity.setTag(null);
        this.etLastName.setTag(null);
        this.etLastNameCareGiver.setTag(null);
        this.etPharmacyName.setTag(null);
        this.etPharmacyPhone.setTag(null);
        this.etPhone.setTag(null);
        this.etReEnterEmail.setTag(null);
        this.etState.setTag(null);
        this.etZip.setTag(null);
        this.etInfusionName.setTag(null);
        this.etInfusionPhone.setTag(null);
        this.radioFemale.setTag(null);
        this.radioMale.setTag(null);
        this.rlParent.setTag(null);
        this.tvDocPhone.setTag(null);
        this.tvInfusionPhone.setTag(null);
        this.tvPharmacyPhone.setTag(null);
        setRootTag(root);
        // Created before invalidateAll because the rebind it asks for, driven by bit 0x4000, hands
        // them to btnSave and btnUpdate.
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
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
        synchronized (this) {
            // 0x4000 is in every view mask while the property bits stay clear, so one pass
            // rewrites every view and reattaches the listeners; for example 0x4000 & 0x4081 is
            // nonzero, so etAddress1 is written.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 and 24 are the same ids the two setters pass to notifyPropertyChanged; any other id
        // leaves variableSet false so the caller knows it was not taken.
        if (37 == variableId) {
            setPatientData((PrescriptionDetails) variable);
        }
        else if (24 == variableId) {
            setProfilePresenter((ProfileFormPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfilePresenter(@Nullable ProfileFormPresenter ProfilePresenter) {
        // Moves observation of local field 1 to the new presenter so its changes reach
        // onFieldChange; bit 0x2 appears in no mask in executeBindings, so no view is rewritten
        // and the click callbacks see the new presenter only when clicked.
        updateRegistration(1, ProfilePresenter);
        this.profilePresenter = ProfilePresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
        }

    @Override
    public void setPatientData(@Nullable PrescriptionDetails PatientData) {
        // Moves observation of local field 0 to the new object; bit 0x1 is in every value and view
        // mask except the listener one, so a new patient, or null, rewrites every field, for
        // example 0x1 & 0x4401 is nonzero, so etInfusionName is refreshed.
        updateRegistration(0, PatientData);
        this.patientData = PatientData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration, so 0 is the patient and 1 the
        // presenter; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePatient((PrescriptionDetails) object, fieldId);
            case 1 :
                return onChangeHandlers((ProfileFormPresenter) object, fieldId);
        }
        return false;
    }
    // each observed property id of the patient sets its own dirty bit
    private boolean onChangePatient(PrescriptionDetails Patient, int fieldId) {
        // Property id 0 signals a change to the whole object and sets 0x1 like a new patient; each
        // other id sets one bit found in a single view mask, for example id 40 sets 0x8, which
        // among the view masks only 0x4009 contains, so only the pharmacy name is reread and
        // written.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Unlisted property ids return false, which tells the base class no rebind is needed.
        return false;
    }
    private boolean onChangeHandlers(ProfileFormPresenter Handlers, int fieldId) {
        // Only property id 0, a change to the whole presenter, is reported.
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
        synchronized(this) {
            // Copies and clears the mask under the lock, so a change that arrives while this pass
            // runs sets fresh bits and asks for another pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every value in this pass comes from the same object even if
        // setPatientData runs meanwhile.
        PrescriptionDetails patientData = this.patientData;
        // Defaults are null and false, so with a null patient the views under each dirty mask are
        // cleared and both radio buttons unchecked.
        boolean isMale = false;
        boolean isFemale = false;
        String birthDateText = null;
        String patientAddress1 = null;
        String patientAddress2 = null;
        String patientState = null;
        String infusionName = null;
        String patientPharmacyName = null;
        String patientInfusionPhone = null;
        String patientLastName = null;
        String patientDocName = null;
        String patientFirstNameCareGiver = null;
        String patientPharmacyPhone = null;
        String patientReEnterEmail = null;
        String patientDocPhone = null;
        String patientPhone = null;
        String patientLastNameCareGiver = null;
        String formattedReEnterEmail = null;
        String formattedDocPhone = null;
        String formattedLastNameCareGiver = null;
        String patientGenderIdentity = null;
        String patientCity = null;
        String patientFirstName = null;
        String patientEmail = null;

        // 0x7ffd is every tracked bit except 0x2, so a presenter change alone skips reading
        // values.
        if ((dirtyFlags & 0x7ffdL) != 0) {
            if ((dirtyFlags & 0x5001L) != 0 && patientData != null) {
                // The code from getDoseInstructions is turned into a name by StateLookup with the
                // root view's context, only when a patient is present.
                patientState = StateLookup.findNameByCode(getRoot().getContext(), patientData.getDoseInstructions());
            }
            if ((dirtyFlags & 0x6001L) != 0 && patientData != null) {
                patientEmail = patientData.getFullName();
            }
            // These eight values share one mask, so they are reread only for a new patient or a
            // full invalidation, never for a single property bit.
            if ((dirtyFlags & 0x4001L) != 0) {
                if (patientData != null) {
                    patientLastName = patientData.getLastName();
                    patientDocName = patientData.getCity();
                    patientFirstNameCareGiver = patientData.getPrimaryFirstName();
                    patientPharmacyPhone = patientData.getPharmacyPhone();
                    patientReEnterEmail = patientData.getFullName();
                    patientDocPhone = patientData.getState();
                    patientPhone = patientData.getFormattedPhone();
                    patientLastNameCareGiver = patientData.getPrimaryLastName();
                }
                // Each formatted value derives from a raw one read above, and these calls still
                // run with null input when the patient is null.
                formattedReEnterEmail = AppUtils.formatPhoneNumber(patientReEnterEmail);
                formattedDocPhone = AppUtils.formatPhoneNumber(patientDocPhone);
                formattedLastNameCareGiver = AppUtils.formatPhoneNumber(patientLastNameCareGiver);
            }
            if ((dirtyFlags & 0x4401L) != 0) {
                // Unlike the state lookup above, this one also runs for a null patient, passing a
                // null code.
                String patientInfusionLocation = patientData != null ? patientData.getPhoneNumber() : null;
                infusionName = StateLookup.findNameByCode(getRoot().getContext(), patientInfusionLocation);
            }
            if ((dirtyFlags & 0x4009L) != 0 && patientData != null) {
                patientPharmacyName = patientData.getPharmacyName();
            }
            if ((dirtyFlags & 0x4041L) != 0 && patientData != null) {
                patientGenderIdentity = patientData.getEmail();
            }
            if ((dirtyFlags & 0x4201L) != 0 && patientData != null) {
                patientCity = patientData.getMedicationName();
            }
            if ((dirtyFlags & 0x4005L) != 0 && patientData != null) {
                patientFirstName = patientData.getFirstName();
            }
            if ((dirtyFlags & 0x4011L) != 0) {
                // The date is formatted with the MM/dd/yyyy pattern, and formatDate receives null
                // when there is no patient.
                birthDateText = AppUtils.formatDate(patientData != null ? patientData.getBirthDate() : null, "MM/dd/yyyy");
            }
            if ((dirtyFlags & 0x4101L) != 0 && patientData != null) {
                patientAddress2 = patientData.getBrandName();
            }
            if ((dirtyFlags & 0x4081L) != 0 && patientData != null) {
                patientAddress1 = patientData.getDosageUnit();
            }
            long genderFlags = dirtyFlags & 0x4021L;
            if (genderFlags != 0) {
                // Status is compared to female and male ignoring case; any other value or null
                // leaves both flags false, so neither radio button ends up checked.
                String patientStatus = patientData != null ? patientData.getStatus() : null;
                if (patientStatus != null) {
                    isFemale = patientStatus.equalsIgnoreCase("female");
                    isMale = patientStatus.equalsIgnoreCase("male");
                }
                // mark which branch of each gender check was taken
                if (genderFlags != 0) {
                    dirtyFlags |= isFemale ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x4021L) != 0) {
                    dirtyFlags |= isMale ? 0x10000L : 0x8000L;
                }
            }
            if ((dirtyFlags & 0x4801L) != 0 && patientData != null) {
                patientInfusionPhone = patientData.getAlternatePhone();
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // Listeners are attached only on a full invalidation; a new presenter needs none,
            // since the callbacks read profilePresenter at click time.
            this.btnSave.setOnClickListener(mCallback2);
            this.btnUpdate.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            this.etAddress1.setValue(patientAddress1);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            this.etAddress2.setValue(patientAddress2);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            this.etCity.setValue(patientCity);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            this.etDob.setValue(birthDateText);
        }
        // Each tv label gets the formatted form of a value whose raw form goes to an edit text,
        // e.g. tvDocPhone shows formattedDocPhone while etDocPhone gets patientDocPhone
        // unformatted.
        if ((dirtyFlags & 0x4001L) != 0) {
            this.etDocName.setValue(patientDocName);
            this.etDocPhone.setValue(patientDocPhone);
            this.etFirstNameCareGiver.setValue(patientFirstNameCareGiver);
            this.etLastName.setValue(patientLastName);
            this.etLastNameCareGiver.setValue(patientLastNameCareGiver);
            this.etPharmacyPhone.setValue(patientPharmacyPhone);
            this.etPhone.setValue(patientPhone);
            this.etReEnterEmail.setValue(patientReEnterEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDocPhone, formattedDocPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfusionPhone, formattedLastNameCareGiver);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPharmacyPhone, formattedReEnterEmail);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.etEmail.setValue(patientEmail);
            // etZip reads getPharmacyId directly with its own null check and shares the 0x6001
            // mask with etEmail, so property bit 0x2000 refreshes both.
            this.etZip.setValue(patientData != null ? patientData.getPharmacyId() : null);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            this.etFirstName.setValue(patientFirstName);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            this.etGenderIdentity.setValue(patientGenderIdentity);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            this.etPharmacyName.setValue(patientPharmacyName);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            this.etState.setValue(patientState);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            this.etInfusionName.setValue(infusionName);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            this.etInfusionPhone.setValue(patientInfusionPhone);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            // Both buttons are set on each pass so a check left from an earlier patient is
            // cleared.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFemale, isFemale);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioMale, isMale);
        }
    }

    /**
     * Source id 1 comes from btnUpdate and 2 from btnSave; both call submitProfile on the current
     * presenter, other ids do nothing, and a null presenter makes the click a no-op.
     */
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                // localize variables for thread safety
                ProfileFormPresenter handlers = this.profilePresenter;
                if (handlers != null) {
                    handlers.submitProfile();
                }
            }
        } else {
            // Read into a local so the null check and the call use the same presenter even if
            // setProfilePresenter runs meanwhile.
            ProfileFormPresenter handlers = this.profilePresenter;
            if (handlers != null) {
                handlers.submitProfile();
            }
        }
    }
}
