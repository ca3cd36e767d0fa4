/*
 * Keeps a patient profile form in sync with a PrescriptionDetails object. A date-of-birth field
 * shows the object's birth date as MM/dd/yyyy, and two radio buttons are checked from its status
 * string. setPatient stores the object, registers it for change notifications and marks it dirty;
 * onFieldChange turns later notifications into per-field dirty bits. executeBindings then consumes
 * those bits and updates only the affected views. mDirtyFlags, guarded by synchronized(this), is
 * the state these paths share, and view values change only inside executeBindings.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

import java.util.Date;

public class PatientProfileBinding extends PatientInfoBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131364022, 4);
        viewIdMap.put(2131362973, 5);
        viewIdMap.put(2131362265, 6);
        viewIdMap.put(2131363917, 7);
        viewIdMap.put(2131363004, 8);
        viewIdMap.put(2131362619, 9);
        viewIdMap.put(2131363900, 10);
        viewIdMap.put(2131362474, 11);
        viewIdMap.put(2131362485, 12);
        viewIdMap.put(2131361984, 13);
    }
    /**
     * Bit 0x1 means the whole patient changed, 0x2 its birth date, 0x4 its gender and 0x8 a full
     * invalidate. It starts with every bit set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public PatientProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root, three views found through their binding tags (the date field
        // and the two radio buttons), and the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }
    private PatientProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable slot, index 0, reserved for the
        // patient.
        super(bindingComponent, root, 1
            , (AppButton) bindings[13]
            , (AppCheckBox) bindings[6]
            , (UpadacAnimatedEditText) bindings[1]
            , (UpadacAnimatedEditText) bindings[11]
            , (UpadacAnimatedEditText) bindings[12]
            , (RadioGroup) bindings[9]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (AppRadioButton) bindings[3]
            , (AppRadioButton) bindings[2]
            , (RelativeLayout) bindings[0]
            , (AppTextView) bindings[10]
            , (AppTextView) bindings[7]
            , (AppTextView) bindings[4]
            );
        this.etDob.setTag(null);
        this.radioFemale.setTag(null);
        this.radioMale.setTag(null);
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is used because it falls inside both the 0xb and 0xd masks, so a full invalidate
            // recomputes the date text and both radio buttons even when no patient is set.
            mDirtyFlags = 8L;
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
        // 37 is the id of the patient variable
        if (37 == variableId) {
            setPatient((PrescriptionDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPatient(@Nullable PrescriptionDetails Patient) {
        // Registering under local field 0 drops any previously registered patient and routes this
        // one's property changes to onFieldChange with localFieldId 0.
        updateRegistration(0, Patient);
        this.patient = Patient;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that variable 37 changed; this is separate from the
        // rebind request that follows.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other localFieldId falls through to
                // false.
                return markPatientFieldDirty((PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the library the change affects a bound view, which schedules a rebind;
     * any other field id returns false and triggers nothing.
     */
    private boolean markPatientFieldDirty(PrescriptionDetails Patient, int fieldId) {
        // the whole patient changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // the date of birth changed
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // the gender changed
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets under the lock, so a change that arrives during this pass sets
            // fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Date patientDob = null;
        java.lang.String etDobDobAppUtilsMM = null;
        boolean patientGenderEqualsFemaleJavaLangObjectNullPatientGenderEqualsFemaleInt0String = false;
        PrescriptionDetails patient = this.patient;
        boolean patientGenderEqualsMaleJavaLangObjectNullPatientGenderEqualsMaleInt1String = false;

        // 0xf covers every dirty bit; when none is set, both computations are skipped.
        if ((dirtyFlags & 0xfL) != 0) {

            // gender-driven radio buttons
            if ((dirtyFlags & 0xdL) != 0) {

                    // 0xd is 0x1, 0x4 and 0x8: a new patient, a gender change or a full
                    // invalidate. Example: status "Female" makes the female flag true and the male
                    // flag false, so only radioFemale ends up checked.
                    java.lang.String patientGender = null;

                    if (patient != null) {

                        patientGender = patient.getStatus();
                    }

                    // With no patient or a null status, both flags stay false and both buttons end
                    // up unchecked; a status matching neither word does the same.
                    if (patientGender != null) {

                        patientGenderEqualsFemaleJavaLangObjectNullPatientGenderEqualsFemaleInt0String = patientGender.equalsIgnoreCase("female");
                        patientGenderEqualsMaleJavaLangObjectNullPatientGenderEqualsMaleInt1String = patientGender.equalsIgnoreCase("male");
                    }

                    if((dirtyFlags & 0xdL) != 0) {
                        // Bits 0x10 to 0x80 are set only in the local copy and record which
                        // outcome each comparison took.
                        if(patientGenderEqualsFemaleJavaLangObjectNullPatientGenderEqualsFemaleInt0String) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    if((dirtyFlags & 0xdL) != 0) {
                        if(patientGenderEqualsMaleJavaLangObjectNullPatientGenderEqualsMaleInt1String) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
            }
            // date of birth text
            if ((dirtyFlags & 0xbL) != 0) {

                // 0xb is 0x1, 0x2 and 0x8, leaving out the gender bit. Example: a birth-date
                // change sets only 0x2, which passes 0xb but not 0xd, so the date is reformatted
                // while the radio buttons are left alone.
                if (patient != null) {

                    patientDob = patient.getBirthDate();
                }
                // With no patient, AppUtils.formatDate receives a null date.
                etDobDobAppUtilsMM = AppUtils.formatDate(patientDob, "MM/dd/yyyy");
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The view writes use the same masks as the computations, so a value is pushed to a
            // view only when it was recomputed in this pass.
            this.etDob.setValue(etDobDobAppUtilsMM);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both buttons are set on every gender pass, so a status that matches neither value
            // also clears a check left from an earlier patient.
            CompoundButtonBindingAdapter.setChecked(this.radioFemale, patientGenderEqualsFemaleJavaLangObjectNullPatientGenderEqualsFemaleInt0String);
            CompoundButtonBindingAdapter.setChecked(this.radioMale, patientGenderEqualsMaleJavaLangObjectNullPatientGenderEqualsMaleInt1String);
        }
    }
}
