/*
 * Declares the view references and the bindable patient for the patient_info layout, leaving
 * setPatient to a concrete subclass. Every static bind and inflate method ends in a
 * ViewDataBinding helper called with R.layout.patient_info and casts the result to this type. The
 * overloads without a component argument pass DataBindingUtil's default component.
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

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

/**
 * Each view field is final and is assigned once in the constructor from references that a subclass
 * supplies.
 */
public abstract class PatientInfoBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton btnContinue;

  @NonNull
  public final AppCheckBox chkCaregiverEligible;

  @NonNull
  public final UpadacAnimatedEditText etDob;

  @NonNull
  public final UpadacAnimatedEditText etFirstName;

  @NonNull
  public final UpadacAnimatedEditText etLastName;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final LinearLayout llChkEligible;

  @NonNull
  public final LinearLayout llGenderGroup;

  @NonNull
  public final AppRadioButton radioFemale;

  @NonNull
  public final AppRadioButton radioMale;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppTextView textGenderError;

  @NonNull
  public final AppTextView textViewLegalError;

  @NonNull
  public final AppTextView tvCoupleMoreQuest;

  @Bindable
  protected PrescriptionDetails patient;

  protected PatientInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnContinue, AppCheckBox chkCaregiverEligible, UpadacAnimatedEditText etDob,
      UpadacAnimatedEditText etFirstName, UpadacAnimatedEditText etLastName, RadioGroup genderGroup,
      LinearLayout llChkEligible, LinearLayout llGenderGroup, AppRadioButton radioFemale,
      AppRadioButton radioMale, RelativeLayout rlParent, AppTextView textGenderError,
      AppTextView textViewLegalError, AppTextView tvCoupleMoreQuest) {
    // _localFieldCount is the number of observed local fields the subclass tracks, and it is
    // handed straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.chkCaregiverEligible = chkCaregiverEligible;
    this.etDob = etDob;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.genderGroup = genderGroup;
    this.llChkEligible = llChkEligible;
    this.llGenderGroup = llGenderGroup;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.rlParent = rlParent;
    this.textGenderError = textGenderError;
    this.textViewLegalError = textViewLegalError;
    this.tvCoupleMoreQuest = tvCoupleMoreQuest;
  }

  /**
   * Left to the subclass, which decides what storing a new patient triggers; getPatient only
   * returns what that implementation put into patient.
   */
  public abstract void setPatient(@Nullable PrescriptionDetails patient);

  @Nullable
  public PrescriptionDetails getPatient() {
    return patient;
  }

  public static PatientInfoBinding2 bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PatientInfoBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Uses an explicit component and the patient_info layout id, then casts the result to this
    // type.
    return (PatientInfoBinding2)bind(component, view, R.layout.patient_info);
  }

  @NonNull
  public static PatientInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Builds a new view hierarchy with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PatientInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PatientInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload ends here; root and attachToRoot go straight to inflateInternal
    // with the patient_info layout.
    return (PatientInfoBinding2)inflateInternal(inflater, R.layout.patient_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PatientInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view has no parent until the caller
    // adds it.
    return (PatientInfoBinding2)inflateInternal(inflater, R.layout.patient_info, null, false, component);
  }
}
