/*
 * Declares the abstract data-binding base for a form layout, exposing its buttons, check box,
 * validated text fields, gender radio group, layouts and error texts as final public fields plus
 * one bindable PrescriptionDetails variable. A concrete subclass supplies the mapped views through
 * the protected constructor and implements setPatientData. Callers get an instance through the
 * static inflate or bind factories. Every overload ends in a ViewDataBinding call with the same
 * layout resource id and casts the result to this type, and the non-deprecated overloads supply
 * DataBindingUtil's default component.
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

public abstract class CaregiverFormBinding extends ViewDataBinding {

    /**
     * Each view field is assigned exactly once, in the constructor, from the argument in the
     * matching position, so a subclass must pass the views in parameter order.
     */
    @NonNull
    public final AppButton continueButton;
    @NonNull
    public final AppCheckBox caregiverEligibleCheckBox;
    @NonNull
    public final ValidatedEditText dobEditText;

    @NonNull
    public final ValidatedEditText firstNameEditText;

    @NonNull
    public final ValidatedEditText lastNameEditText;

    @NonNull
    public final RadioGroup genderRadioGroup;

    @NonNull
    public final LinearLayout eligibleLayout;

    @NonNull
    public final AppRadioButton femaleRadioButton;

    @NonNull
    public final AppRadioButton maleRadioButton;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final AppTextView genderErrorText;

    @NonNull
    public final AppTextView legalErrorText;

    @Bindable
    protected PrescriptionDetails patientData;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will
     * register. The remaining arguments are copied one to one into the view fields.
     */
    protected CaregiverFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppButton btnContinue, AppCheckBox chkCaregiverEligible, ValidatedEditText etDob, ValidatedEditText etFirstName, ValidatedEditText etLastName, RadioGroup genderGroup, LinearLayout llChkEligible, AppRadioButton radioFemale, AppRadioButton radioMale, RelativeLayout rlParent, AppTextView textGenderError, AppTextView textViewLegalError) {
        super(_bindingComponent, _root, _localFieldCount);
        continueButton = btnContinue;
        caregiverEligibleCheckBox = chkCaregiverEligible;
        dobEditText = etDob;
        firstNameEditText = etFirstName;
        lastNameEditText = etLastName;
        genderRadioGroup = genderGroup;
        eligibleLayout = llChkEligible;
        femaleRadioButton = radioFemale;
        maleRadioButton = radioMale;
        parentLayout = rlParent;
        genderErrorText = textGenderError;
        legalErrorText = textViewLegalError;
    }

    @Nullable
    public PrescriptionDetails getPatientData() {
        return patientData;
    }

    /**
     * Abstract so the concrete binding decides how a new value is stored and rebound; nothing in
     * this class writes patientData.
     */
    public abstract void setPatientData(@Nullable PrescriptionDetails patientData);

    /**
     * Kept for callers that pass their own binding component. z is the attach-to-parent flag, so
     * with a non-null viewGroup and true the inflated root is also added to viewGroup.
     */
    @Deprecated
    @NonNull
    public static CaregiverFormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (CaregiverFormBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558541, viewGroup, z, obj);
    }

    /**
     * Default-component form of the four-argument inflate; each call inflates a fresh view tree
     * and binding.
     */
    @NonNull
    public static CaregiverFormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attach set to false, so the root's layout parameters are not
     * resolved against any parent and the caller must add the view itself.
     */
    @Deprecated
    @NonNull
    public static CaregiverFormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (CaregiverFormBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558541, null, false, obj);
    }

    @NonNull
    public static CaregiverFormBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from this layout, identified by the same resource id
     * the inflate overloads use.
     */
    @Deprecated
    public static CaregiverFormBinding bind(@NonNull View view, @Nullable Object obj) {
        return (CaregiverFormBinding) ViewDataBinding.bind(obj, view, 2131558541);
    }

    /**
     * Same as above with the default component, which stays null unless
     * DataBindingUtil.setDefaultComponent was called.
     */
    public static CaregiverFormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
