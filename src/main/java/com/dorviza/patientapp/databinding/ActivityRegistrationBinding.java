/*
 * Holds typed references to the views of one registration layout, plus two bindable variables: a
 * RegistrationStep1Presenter and a PatientFormData. Callers get an instance from an inflate or
 * bind overload, and each overload ends in ViewDataBinding with the same integer constant, so they
 * all produce the same layout. The view fields are final and set once by the constructor. The two
 * variables start null and change only through the abstract setters, which a concrete subclass
 * must implement; the getters just read the protected fields back.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PatientFormData;
import com.dorviza.patientapp.presenter.registration.RegistrationStep1Presenter;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class ActivityRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnCreateAccount;

  @NonNull
  public final ValidatedEditText etEmail;

  @NonNull
  public final ValidatedEditText etFirstName;

  @NonNull
  public final ValidatedEditText etLastName;

  @NonNull
  public final ValidatedEditText etPhone;

  @NonNull
  public final ValidatedEditText etReEnterEmail;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppRadioButton patientNo;

  @NonNull
  public final AppRadioButton patientYes;

  @NonNull
  public final RadioGroup rgCareGiver;

  @NonNull
  public final LinearLayout rlButton;

  @NonNull
  public final RelativeLayout rlCareGiverSelection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView textPatientError;

  @NonNull
  public final AppTextView tvAmbassadorInfo;

  @NonNull
  public final AppTextView tvCareGiverInfo;

  @Bindable
  protected RegistrationStep1Presenter mPresenter;

  @Bindable
  protected PatientFormData mPatientData;

  /**
   * The three leading arguments go unchanged to the ViewDataBinding constructor, which Java
   * requires to run first. Every view argument after them is stored once in the final field of the
   * same name. Several arguments share a type, so swapping two still compiles but wires the wrong
   * view.
   */
  protected ActivityRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCreateAccount, ValidatedEditText etEmail, ValidatedEditText etFirstName,
      ValidatedEditText etLastName, ValidatedEditText etPhone, ValidatedEditText etReEnterEmail,
      RelativeLayout header, AppRadioButton patientNo, AppRadioButton patientYes,
      RadioGroup rgCareGiver, LinearLayout rlButton, RelativeLayout rlCareGiverSelection,
      ScrollView scrollView, AppTextView textPatientError, AppTextView tvAmbassadorInfo,
      AppTextView tvCareGiverInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateAccount = btnCreateAccount;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhone = etPhone;
    this.etReEnterEmail = etReEnterEmail;
    this.header = header;
    this.patientNo = patientNo;
    this.patientYes = patientYes;
    this.rgCareGiver = rgCareGiver;
    this.rlButton = rlButton;
    this.rlCareGiverSelection = rlCareGiverSelection;
    this.scrollView = scrollView;
    this.textPatientError = textPatientError;
    this.tvAmbassadorInfo = tvAmbassadorInfo;
    this.tvCareGiverInfo = tvCareGiverInfo;
  }

  /**
   * This method is abstract, so a subclass decides how the presenter reaches mPresenter and the
   * views. Null is accepted by the annotation.
   */
  public abstract void setPresenter(@Nullable RegistrationStep1Presenter presenter);

  public abstract void setPatientData(@Nullable PatientFormData patientData);

  /**
   * Returns whatever was last stored, or null if no presenter has been set yet.
   */
  @Nullable
  public RegistrationStep1Presenter getPresenter() {
    return mPresenter;
  }

  @Nullable
  public PatientFormData getPatientData() {
    return mPatientData;
  }

  /**
   * This is the shortest path. It goes through the two-argument overload below with the library
   * default component, so the result has no parent.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root is used as the parent. When attachToRoot is true, the inflated hierarchy is also
   * added to that root before it is returned.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This integer must match the one in the other inflate overload and in bind. Otherwise
    // inflating and binding would refer to different layouts.
    return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, 2131558593, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller must
    // add it somewhere.
    return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, 2131558593, null, false, component);
  }

  /**
   * Wraps views that are already inflated instead of creating new ones, using the default
   * component.
   */
  public static ActivityRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type using the same
    // constant as inflate.
    return (ActivityRegistrationBinding)bind(component, view, 2131558593);
  }
}
