/*
 * Exposes the views of a registration form layout (address, city, zip, date of birth, gender and
 * state inputs plus a save button) and two bindable layout variables, a RegistrationPresenter and
 * a PrescriptionDetails. Callers obtain instances through the static inflate and bind factories,
 * which forward to ViewDataBinding with one shared layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is passed. The getters return the
 * protected fields directly, while the setters are abstract, so a concrete subclass does the
 * actual assignment. Until each setter has been called, its getter returns null.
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
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.presenter.registration.RegistrationPresenter;

public abstract class RegistrationFormBinding6 extends ViewDataBinding {
  @NonNull
  public final AppButton saveAndContinueButton;

  @NonNull
  public final ValidatedEditText address1EditText;

  @NonNull
  public final ValidatedEditText address2EditText;

  @NonNull
  public final ValidatedEditText cityEditText;

  @NonNull
  public final ValidatedEditText dobEditText;

  @NonNull
  public final ValidatedEditText genderIdentityEditText;

  /**
   * Gender and state are each held both as a Spinner and as a ValidatedEditText; this class does
   * not choose which of the pair is used.
   */
  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final ValidatedEditText stateEditText;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final ValidatedEditText zipEditText;

  /**
   * The radio group and its two AppRadioButton children are exposed separately, so code can read
   * the group's checked id or each button's own state.
   */
  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final LinearLayout genderIdentityLayout;

  @NonNull
  public final LinearLayoutCompat toolTipLayout;

  @NonNull
  public final AppRadioButton femaleRadioButton;

  @NonNull
  public final AppRadioButton maleRadioButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * genderErrorText and genderToolTipText are plain text views; no validation logic lives in this
   * binding.
   */
  @NonNull
  public final AppTextView genderErrorText;

  @NonNull
  public final AppTextView genderToolTipText;

  @NonNull
  public final AppTextView registrationInfoText;

  @NonNull
  public final AppTextView registrationInfoText2;

  /**
   * Layout variable; null until setRegistrationPresenter runs, and getRegistrationPresenter
   * returns this field as it stands.
   */
  @Bindable
  protected RegistrationPresenter registrationPresenter;

  /**
   * Second layout variable, typed PrescriptionDetails although named patientData; also null until
   * its setter runs.
   */
  @Bindable
  protected PrescriptionDetails patientData;

  protected RegistrationFormBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSaveAndContinue, ValidatedEditText etAddress1, ValidatedEditText etAddress2,
      ValidatedEditText etCity, ValidatedEditText etDob, ValidatedEditText etGenderIdentity,
      Spinner etGenderSpinner, ValidatedEditText etState, Spinner etStateSpinner,
      ValidatedEditText etZip, RadioGroup genderGroup, LinearLayout llGender,
      LinearLayout llGenderIdentity, LinearLayoutCompat llToolTip, AppRadioButton radioFemale,
      AppRadioButton radioMale, ScrollView scrollView, AppTextView textGenderError,
      AppTextView tvGenderToolTip, AppTextView tvRegistrationInfo, AppTextView tvRegistrationInfo2) {
    // super must run before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are filled by position from the parameter list. Seven parameters are
    // ValidatedEditText (etAddress1, etAddress2, etCity, etDob, etGenderIdentity, etState, etZip),
    // so a call with two of them swapped compiles and binds the wrong inputs. Note that
    // etGenderSpinner is a Spinner despite its et prefix.
    this.saveAndContinueButton = btnSaveAndContinue;
    this.address1EditText = etAddress1;
    this.address2EditText = etAddress2;
    this.cityEditText = etCity;
    this.dobEditText = etDob;
    this.genderIdentityEditText = etGenderIdentity;
    this.genderSpinner = etGenderSpinner;
    this.stateEditText = etState;
    this.stateSpinner = etStateSpinner;
    this.zipEditText = etZip;
    this.genderRadioGroup = genderGroup;
    this.genderLayout = llGender;
    this.genderIdentityLayout = llGenderIdentity;
    this.toolTipLayout = llToolTip;
    this.femaleRadioButton = radioFemale;
    this.maleRadioButton = radioMale;
    this.scrollView = scrollView;
    this.genderErrorText = textGenderError;
    this.genderToolTipText = tvGenderToolTip;
    this.registrationInfoText = tvRegistrationInfo;
    this.registrationInfoText2 = tvRegistrationInfo2;
  }

  @NonNull
  public static RegistrationFormBinding6 inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegistrationFormBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegistrationFormBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // 2131558989 is the layout resource id of this binding
    return ViewDataBinding.<RegistrationFormBinding6>inflateInternal(inflater, 2131558989, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RegistrationFormBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the inflated form is returned detached and must be added to a parent by
    // the caller.
    return ViewDataBinding.<RegistrationFormBinding6>inflateInternal(inflater, 2131558989, null, false, component);
  }

  public static RegistrationFormBinding6 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistrationFormBinding6 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the layout with this id; the default-component
    // bind above routes here.
    return (RegistrationFormBinding6)bind(component, view, 2131558989);
  }

  @Nullable
  public RegistrationPresenter getRegistrationPresenter() {
    return registrationPresenter;
  }

  /**
   * The getter above returns the protected field unchanged, so it reflects this setter only if the
   * implementation assigns registrationPresenter. The annotation allows null.
   */
  public abstract void setRegistrationPresenter(@Nullable RegistrationPresenter registrationPresenter);

  @Nullable
  public PrescriptionDetails getPatientData() {
    return patientData;
  }

  /**
   * Same contract as setRegistrationPresenter: getPatientData reads the protected patientData
   * field, which only the implementation of this method can update.
   */
  public abstract void setPatientData(@Nullable PrescriptionDetails patientData);
}
