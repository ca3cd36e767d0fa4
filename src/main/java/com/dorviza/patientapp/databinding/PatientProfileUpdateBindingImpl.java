/*
 * Binds the patient profile update form to a PrescriptionDetails object and a
 * ProfileUpdatePresenter. Setters and onFieldChange record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, calls only the
 * getters whose bit, the patient-object bit or the full-rebind bit is set, and pushes the values
 * into the ValidatedEditText fields and the gender radio buttons. The update button's click goes
 * through a ClickCallback to onClick2, which forwards it to whichever presenter is set at click
 * time.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.presenter.profileupdate.ProfileUpdatePresenter;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class PatientProfileUpdateBindingImpl extends ProfileUpdateBinding2 implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: presenter, bit 1: patient, 0x4 - 0x2000: patient properties, 0x4000: full rebind
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    static {
        // Id-mapped views take slots 18 to 30. Slots 1 to 17 hold the views this binding writes
        // to, and slot 0 is the root, which gives the 31 slots passed to mapBindings.
        sViewsWithIds.put(R.id.logo, 18);
        sViewsWithIds.put(R.id.name, 19);
        sViewsWithIds.put(R.id.profile, 20);
        sViewsWithIds.put(R.id.column_two, 21);
        sViewsWithIds.put(R.id.patient, 22);
        sViewsWithIds.put(R.id.gender, 23);
        sViewsWithIds.put(R.id.scroll_view, 24);
        sViewsWithIds.put(R.id.first_name_input, 25);
        sViewsWithIds.put(R.id.last_Name_linearLayout, 26);
        sViewsWithIds.put(R.id.strCareGiverFirstName, 27);
        sViewsWithIds.put(R.id.caregiverFirstName, 28);
        sViewsWithIds.put(R.id.caregiverLastName, 29);
        sViewsWithIds.put(R.id.spinner_state, 30);
    }

    public PatientProfileUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the presenter and 1 for the
        // patient data. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeHandlers((ProfileUpdatePresenter) object, fieldId);
            case 1:
                return onChangePatient((PrescriptionDetails) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHandlers(ProfileUpdatePresenter Handlers, int fieldId) {
        // Field id 0 is the whole-object notification and sets bit 0. executeBindings reads no
        // value from the presenter, so this bit only keeps hasPendingBindings true until the next
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePatient(PrescriptionDetails Patient, int fieldId) {
        // A whole-object change sets bit 1, which every view mask in executeBindings includes, so
        // every patient field is read again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Unknown property ids return false, telling the caller that nothing here depends on them.
        return false;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 24 is the presenter and 37 is the patient data; these are the same ids the
        // setters pass to notifyPropertyChanged. Any other id is rejected with false.
        if (24 == variableId) {
            setPresenter((ProfileUpdatePresenter) variable);
        } else if (37 == variableId) {
            setData((PrescriptionDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ProfileUpdatePresenter Presenter) {
        // Registering under slot 0 moves change listening to the new presenter, so its
        // notifications arrive in onFieldChange case 0.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable PrescriptionDetails Data) {
        // Registering under slot 1 routes this object's property changes to onChangePatient. Bit
        // 0x2 then forces every data-backed view to refresh.
        updateRegistration(1, Data);
        this.data = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change arriving during the
            // rebind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrescriptionDetails data = this.data;
        boolean genderIsFemale = false;
        String birthDate;
        String brandName;
        boolean genderIsMale;
        String medicationName;
        String state;
        String primaryFirstName;
        String zipCode;
        String formattedPhone;
        String fullName;
        String primaryLastName;
        String lastName;
        String email;
        String firstName;
        String dosageUnit;
        // 0x7ffe covers bits 1 to 14, which is everything except the presenter bit, so a
        // presenter-only change skips all getter calls. Each later mask pairs 0x4000 and 0x2 with
        // one property bit.
        if ((dirtyFlags & 0x7ffeL) != 0) {
            // Example: after only property 39 fires, dirtyFlags is 0x4. 0x4 & 0x4006 is non-zero,
            // so getFirstName runs. 0x400a & 0x4 is zero, so lastName stays null and the last-name
            // view is left untouched below.
            firstName = (dirtyFlags & 0x4006L) != 0 && data != null ? data.getFirstName() : null;
            formattedPhone = (dirtyFlags & 0x5002L) != 0 && data != null ? data.getFormattedPhone() : null;
            fullName = (dirtyFlags & 0x6002L) != 0 && data != null ? data.getFullName() : null;
            if ((dirtyFlags & 0x4402L) != 0) {
                // getDoseInstructions supplies the code that StateLookup turns into the name shown
                // in stateInput, using the root view's Context.
                String stateCode = data != null ? data.getDoseInstructions() : null;
                state = StateLookup.findNameByCode(getRoot().getContext(), stateCode);
            } else {
                state = null;
            }
            // Caregiver names have no property bit of their own, so they refresh only on a
            // whole-object change or a full rebind.
            if ((dirtyFlags & 0x4002L) != 0 && data != null) {
                primaryFirstName = data.getPrimaryFirstName();
                primaryLastName = data.getPrimaryLastName();
            } else {
                primaryFirstName = null;
                primaryLastName = null;
            }
            // formatDate is called with null when data is null, and its result is written to
            // dobInput as returned.
            birthDate = (dirtyFlags & 0x4012L) != 0
                    ? AppUtils.formatDate(data != null ? data.getBirthDate() : null, "MM/dd/yyyy")
                    : null;
            brandName = (dirtyFlags & 0x4102L) != 0 && data != null ? data.getBrandName() : null;
            dosageUnit = (dirtyFlags & 0x4082L) != 0 && data != null ? data.getDosageUnit() : null;
            lastName = (dirtyFlags & 0x400aL) != 0 && data != null ? data.getLastName() : null;
            email = (dirtyFlags & 0x4042L) != 0 && data != null ? data.getEmail() : null;
            long genderFlags = dirtyFlags & 0x4022L;
            if (genderFlags != 0) {
                // The gender text comes from getStatus and is compared ignoring case. A null value
                // leaves both flags false, so neither radio button is checked.
                String gender = data != null ? data.getStatus() : null;
                if (gender != null) {
                    genderIsFemale = gender.equalsIgnoreCase("female");
                    genderIsMale = gender.equalsIgnoreCase("male");
                } else {
                    genderIsMale = false;
                }
                if (genderFlags != 0) {
                    dirtyFlags |= genderIsFemale ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x4022L) != 0) {
                    dirtyFlags |= genderIsMale ? 262144L : 131072L;
                }
            } else {
                genderIsMale = false;
            }
            medicationName = (dirtyFlags & 0x4202L) != 0 && data != null ? data.getMedicationName() : null;
            // zipInput is filled from getPharmacyId under bit 0x800, which property 60 raises.
            zipCode = (dirtyFlags & 0x4802L) != 0 && data != null ? data.getPharmacyId() : null;
        } else {
            genderIsFemale = false;
            genderIsMale = false;
            dosageUnit = null;
            fullName = null;
            firstName = null;
            birthDate = null;
            brandName = null;
            primaryFirstName = null;
            primaryLastName = null;
            medicationName = null;
            email = null;
            lastName = null;
            formattedPhone = null;
            state = null;
            zipCode = null;
        }
        // The listener is attached only on a full rebind, because mCallback never changes after
        // construction.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.updateButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x4082L) != 0) {
            this.address1Input.setValue(dosageUnit);
        }
        if ((dirtyFlags & 0x4102L) != 0) {
            this.address2Input.setValue(brandName);
        }
        if ((dirtyFlags & 0x4202L) != 0) {
            this.cityInput.setValue(medicationName);
        }
        if ((dirtyFlags & 0x4012L) != 0) {
            this.dobInput.setValue(birthDate);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // Both email fields receive getFullName, under bit 0x2000 raised by property 18.
            this.emailInput.setValue(fullName);
            this.reEnterEmailInput.setValue(fullName);
        }
        if ((dirtyFlags & 0x4006L) != 0) {
            this.firstNameInput.setValue(firstName);
        }
        if ((dirtyFlags & 0x4002L) != 0) {
            this.careGiverFirstNameInput.setValue(primaryFirstName);
            this.careGiverLastNameInput.setValue(primaryLastName);
        }
        if ((dirtyFlags & 0x4042L) != 0) {
            // genderIdentityInput shows getEmail, tied to property 21's bit 0x40.
            this.genderIdentityInput.setValue(email);
        }
        if ((dirtyFlags & 0x400aL) != 0) {
            this.lastNameInput.setValue(lastName);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            this.phoneInput.setValue(formattedPhone);
        }
        if ((dirtyFlags & 0x4402L) != 0) {
            this.stateInput.setValue(state);
        }
        if ((dirtyFlags & 0x4802L) != 0) {
            this.zipInput.setValue(zipCode);
        }
        if ((dirtyFlags & 0x4022L) != 0) {
            // Both buttons are set together, so a value that is neither male nor female unchecks
            // both.
            CompoundButtonBindingAdapter.setChecked(this.femaleRadioButton, genderIsFemale);
            CompoundButtonBindingAdapter.setChecked(this.maleRadioButton, genderIsMale);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending property bits. Nothing is lost,
            // because every view mask includes bit 14.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // The presenter is read when the click happens, so one set after binding still receives
        // it; with no presenter set, the click is ignored. The source id and clicked view go
        // unused, and updateButton is passed instead.
        ProfileUpdatePresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onSaveButtonClicked(this.updateButton);
        }
    }

    private PatientProfileUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 matches the two observable slots used with updateRegistration.
        super(bindingComponent, root, 2, (AppButton) bindings[17], (ValidatedEditText) bindings[29],
                (ValidatedEditText) bindings[9], (ValidatedEditText) bindings[10], (ValidatedEditText) bindings[11],
                (ValidatedEditText) bindings[28], (ValidatedEditText) bindings[3], (ValidatedEditText) bindings[15],
                (ValidatedEditText) bindings[1], (ValidatedEditText) bindings[7], (ValidatedEditText) bindings[6],
                (Spinner) bindings[27], (ValidatedEditText) bindings[2], (ValidatedEditText) bindings[8],
                (ValidatedEditText) bindings[14], (ValidatedEditText) bindings[16], (ValidatedEditText) bindings[12],
                (ValidatedEditText) bindings[13], (RadioGroup) bindings[23], (LinearLayout) bindings[30],
                (LinearLayout) bindings[25], (LinearLayoutCompat) bindings[21], (AppRadioButton) bindings[5],
                (AppRadioButton) bindings[4], (RelativeLayout) bindings[0], (ScrollView) bindings[18],
                (AppTextView) bindings[24], (AppTextView) bindings[20], (AppTextView) bindings[26],
                (AppTextView) bindings[22], (AppTextView) bindings[19]);
        // Slots 0 to 17 are the views this binding writes to; their tags are cleared once
        // mapBindings has found them.
        this.updateButton.setTag(null);
        this.address1Input.setTag(null);
        this.address2Input.setTag(null);
        this.cityInput.setTag(null);
        this.dobInput.setTag(null);
        this.emailInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.careGiverFirstNameInput.setTag(null);
        this.careGiverLastNameInput.setTag(null);
        this.genderIdentityInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.reEnterEmailInput.setTag(null);
        this.stateInput.setTag(null);
        this.zipInput.setTag(null);
        this.femaleRadioButton.setTag(null);
        this.maleRadioButton.setTag(null);
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the full rebind it requests has a listener to attach to
        // updateButton. The 1 is the source id handed back to onClick2.
        mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }
}
