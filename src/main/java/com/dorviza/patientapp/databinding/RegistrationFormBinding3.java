/*
 * Holds typed references to the registration form's views: address fields, date of birth, gender
 * and state inputs, radio buttons, tooltips and info labels. It also declares two bindable
 * variables, a PrescriptionDetails held as registrationData and a RegistrationFormPresenter.
 * Instances come only from the static inflate and bind factories. Each factory ends in
 * ViewDataBinding with one shared integer constant and falls back to DataBindingUtil's default
 * component. Storing the two variables is left to a subclass through the abstract setters. The
 * getters only return the protected fields, which stay null until a subclass sets them.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.presenter.registration.RegistrationFormPresenter;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class RegistrationFormBinding3 extends ViewDataBinding {

  /**
   * Declared as PrescriptionDetails even though the variable is named registrationData; subclasses
   * and layout expressions see it under that name.
   */
  @Bindable
  protected PrescriptionDetails registrationData;

  /**
   * The presenter is exposed to the binding so the subclass can route view events to it.
   */
  @Bindable
  protected RegistrationFormPresenter presenter;

  @NonNull
  public final AppButton btnCreateAccount;

  @NonNull
  public final ValidatedEditText etAddress1;

  @NonNull
  public final ValidatedEditText etAddress2;

  @NonNull
  public final ValidatedEditText etCity;

  @NonNull
  public final ValidatedEditText etDob;

  @NonNull
  public final ValidatedEditText etGenderIdentity;

  @NonNull
  public final Spinner etGenderSpinner;

  @NonNull
  public final ValidatedEditText etState;

  @NonNull
  public final Spinner etStateSpinner;

  @NonNull
  public final ValidatedEditText etZip;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llGenderIdentity;

  @NonNull
  public final LinearLayoutCompat llToolTip;

  @NonNull
  public final AppRadioButton radioFemale;

  @NonNull
  public final AppRadioButton radioMale;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView textGenderError;

  @NonNull
  public final AppTextView tvAmbassadorInfo;

  @NonNull
  public final AppTextView tvAmbassadorInfo2;

  @NonNull
  public final AppTextView tvAmbassadorInfo3;

  @NonNull
  public final AppTextView tvGenderToolTip;

  /**
   * Order is the only thing that tells same-typed parameters apart. There are seven
   * ValidatedEditText, two Spinner and five AppTextView, so a reordered call still compiles but
   * crosses the fields. etGenderSpinner and etStateSpinner are Spinner despite the et prefix, and
   * llToolTip is a LinearLayoutCompat.
   */
  protected RegistrationFormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCreateAccount, ValidatedEditText etAddress1, ValidatedEditText etAddress2,
      ValidatedEditText etCity, ValidatedEditText etDob, ValidatedEditText etGenderIdentity,
      Spinner etGenderSpinner, ValidatedEditText etState, Spinner etStateSpinner,
      ValidatedEditText etZip, RadioGroup genderGroup, LinearLayout llGender,
      LinearLayout llGenderIdentity, LinearLayoutCompat llToolTip, AppRadioButton radioFemale,
      AppRadioButton radioMale, ScrollView scrollView, AppTextView textGenderError,
      AppTextView tvAmbassadorInfo, AppTextView tvAmbassadorInfo2, AppTextView tvAmbassadorInfo3,
      AppTextView tvGenderToolTip) {
    // Passes _localFieldCount to ViewDataBinding, which sizes its tracking of observable fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateAccount = btnCreateAccount;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etCity = etCity;
    this.etDob = etDob;
    this.etGenderIdentity = etGenderIdentity;
    this.etGenderSpinner = etGenderSpinner;
    this.etState = etState;
    this.etStateSpinner = etStateSpinner;
    this.etZip = etZip;
    this.genderGroup = genderGroup;
    this.llGender = llGender;
    this.llGenderIdentity = llGenderIdentity;
    this.llToolTip = llToolTip;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.scrollView = scrollView;
    this.textGenderError = textGenderError;
    this.tvAmbassadorInfo = tvAmbassadorInfo;
    this.tvAmbassadorInfo2 = tvAmbassadorInfo2;
    this.tvAmbassadorInfo3 = tvAmbassadorInfo3;
    this.tvGenderToolTip = tvGenderToolTip;
  }

  /**
   * Abstract; a subclass decides how a new presenter is stored and when the views are rebound.
   */
  public abstract void setPresenter(@Nullable RegistrationFormPresenter presenter);

  @Nullable
  public RegistrationFormPresenter getPresenter() {
    // Returns null until setPresenter has stored a value.
    return presenter;
  }

  /**
   * Abstract like setPresenter; a null argument is allowed by the annotation.
   */
  public abstract void setRegistrationData(@Nullable PrescriptionDetails registrationData);

  @Nullable
  public PrescriptionDetails getRegistrationData() {
    // Returns the last value a subclass stored, or null if none was stored.
    return registrationData;
  }

  @NonNull
  public static RegistrationFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Delegates through 648, which inflates without a parent and with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegistrationFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and keeps the caller's root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same constant as 650 and 659; a mismatch would make inflate and bind target
    // different layouts.
    return ViewDataBinding.inflateInternal(inflater, 2131558592, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RegistrationFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root has no parent.
    return ViewDataBinding.inflateInternal(inflater, 2131558592, null, false, component);
  }

  public static RegistrationFormBinding3 bind(@NonNull View view) {
    // For views inflated elsewhere; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistrationFormBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for the view is not a
    // RegistrationFormBinding3.
    return (RegistrationFormBinding3)ViewDataBinding.bind(component, view, 2131558592);
  }
}
