/*
 * Gives typed references to a patient details form. The form has first name, last name and date of
 * birth fields of type ValidatedEditText, a gender radio group with male and female buttons, a
 * caregiver eligibility check box, two error text views and a continue button. It also holds a
 * nullable PrescriptionDetails variable, read through getPatientData and written only by the
 * subclass's setPatientData. The static bind and inflate methods pass one layout integer to
 * ViewDataBinding and cast the result. Overloads lacking a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class PatientDetailsBinding2 extends ViewDataBinding {
    /**
     * Null until setPatientData runs; getPatientData hands back this same reference.
     */
    @Bindable
    protected PrescriptionDetails patientData;
    @NonNull
    public final AppButton btnContinue;

    @NonNull
    public final AppCheckBox chkCaregiverEligible;

    @NonNull
    public final ValidatedEditText etDob;

    @NonNull
    public final ValidatedEditText etFirstName;

    @NonNull
    public final ValidatedEditText etLastName;

    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final LinearLayout llChkEligible;

    @NonNull
    public final AppRadioButton radioFemale;

    @NonNull
    public final AppRadioButton radioMale;

    @NonNull
    public final LinearLayout radioPatientGender;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final AppTextView textGenderError;

    @NonNull
    public final AppTextView textViewLegalError;

    @NonNull
    public final AppTextView tvCoupleMoreQuestions;

    /**
     * Fields are assigned from the arguments of the same name. etDob, etFirstName and etLastName
     * are all ValidatedEditText, and radioFemale and radioMale are both AppRadioButton, so swapped
     * arguments compile but mix up the fields.
     */
    protected PatientDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppButton btnContinue, AppCheckBox chkCaregiverEligible, ValidatedEditText etDob
        , ValidatedEditText etFirstName, ValidatedEditText etLastName, RadioGroup genderGroup
        , LinearLayout llChkEligible, AppRadioButton radioFemale, AppRadioButton radioMale
        , LinearLayout radioPatientGender, RelativeLayout rlParent, AppTextView textGenderError
        , AppTextView textViewLegalError, AppTextView tvCoupleMoreQuestions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.chkCaregiverEligible = chkCaregiverEligible;
        this.etDob = etDob;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.genderGroup = genderGroup;
        this.llChkEligible = llChkEligible;
        this.radioFemale = radioFemale;
        this.radioMale = radioMale;
        this.radioPatientGender = radioPatientGender;
        this.rlParent = rlParent;
        this.textGenderError = textGenderError;
        this.textViewLegalError = textViewLegalError;
        this.tvCoupleMoreQuestions = tvCoupleMoreQuestions;
    }

    @Deprecated
    public static PatientDetailsBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from the matching layout. With a different layout
        // the returned binding would not be of this type, and the cast would throw.
        return (PatientDetailsBinding2) ViewDataBinding.bind(component, view, 2131558591);
    }

    public static PatientDetailsBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PatientDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PatientDetailsBinding2) ViewDataBinding.inflateInternal(inflater, 2131558591, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PatientDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // somewhere later.
        return (PatientDetailsBinding2) ViewDataBinding.inflateInternal(inflater, 2131558591, null, false, component);
    }

    @NonNull
    public static PatientDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PatientDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Returns the binding..variable
     */
    @Nullable
    public PrescriptionDetails getPatientData() {
        // May return null when no patient data has been set.
        return patientData;
    }
    /**
     * Sets the binding..variable
     *
     * @param patientData The variable
     */
    public abstract void setPatientData(@Nullable PrescriptionDetails patientData);

}
