/*
 * Declares the view fields and two bindable variables of a registration form layout, plus static
 * factories that inflate or bind that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, all with the
 * same layout id. Overloads that lack a component pass DataBindingUtil.getDefaultComponent(). A
 * concrete subclass supplies the views through the constructor and implements setPresenter and
 * setRegistrationData. The getters return whatever has been stored in the protected fields, or
 * null before that.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.data.DoseFormModel;
import com.dorviza.upadac.presenter.registration.RegistrationStep1Presenter;

public abstract class RegistrationFormBinding8 extends ViewDataBinding {
  @NonNull
  public final AppButton btnCreateAccount;

  @NonNull
  public final UpadacAnimatedEditText etEmail;

  @NonNull
  public final UpadacAnimatedEditText etFirstName;

  @NonNull
  public final UpadacAnimatedEditText etLastName;

  @NonNull
  public final UpadacAnimatedEditText etPhone;

  @NonNull
  public final UpadacAnimatedEditText etReEnterEmail;

  @NonNull
  public final AppRadioButton patientNo;

  @NonNull
  public final AppRadioButton patientYes;

  @NonNull
  public final RadioGroup rgCareGiver;

  @NonNull
  public final LinearLayout rlCareGiverSelection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView textPatientError;

  @NonNull
  public final AppTextView tvInfo;

  @NonNull
  public final AppTextView tvSubInfo;

  @NonNull
  public final AppTextView txtRegistered;

  @Bindable
  protected RegistrationStep1Presenter presenter;

  /**
   * Null until setRegistrationData stores a value. Readers go through getRegistrationData.
   */
  @Bindable
  protected DoseFormModel registrationData;

  protected RegistrationFormBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCreateAccount, UpadacAnimatedEditText etEmail, UpadacAnimatedEditText etFirstName,
      UpadacAnimatedEditText etLastName, UpadacAnimatedEditText etPhone,
      UpadacAnimatedEditText etReEnterEmail, AppRadioButton patientNo,
      AppRadioButton patientYes, RadioGroup rgCareGiver, LinearLayout rlCareGiverSelection,
      ScrollView scrollView, AppTextView textPatientError, AppTextView tvInfo,
      AppTextView tvSubInfo, AppTextView txtRegistered) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is stored in the field of the same name. Swapping two arguments of the same
    // type would silently wire the wrong views.
    this.btnCreateAccount = btnCreateAccount;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhone = etPhone;
    this.etReEnterEmail = etReEnterEmail;
    this.patientNo = patientNo;
    this.patientYes = patientYes;
    this.rgCareGiver = rgCareGiver;
    this.rlCareGiverSelection = rlCareGiverSelection;
    this.scrollView = scrollView;
    this.textPatientError = textPatientError;
    this.tvInfo = tvInfo;
    this.tvSubInfo = tvSubInfo;
    this.txtRegistered = txtRegistered;
  }

  /**
   * Implemented by the subclass, which decides how storing the value triggers a rebind.
   */
  public abstract void setPresenter(@Nullable RegistrationStep1Presenter presenter);

  @Nullable
  public RegistrationStep1Presenter getPresenter() {
    // Returns the stored field as is, so the result is null before any presenter is set.
    return presenter;
  }

  public abstract void setRegistrationData(@Nullable DoseFormModel registrationData);

  @Nullable
  public DoseFormModel getRegistrationData() {
    return registrationData;
  }

  @NonNull
  public static RegistrationFormBinding8 inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the returned view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegistrationFormBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationFormBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, 2131559177, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RegistrationFormBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, using the given component.
    return ViewDataBinding.inflateInternal(inflater, 2131559177, null, false, component);
  }

  public static RegistrationFormBinding8 bind(@NonNull View view) {
    // Uses the default component, so it matches calling the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistrationFormBinding8 bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for view under this layout id, and the cast assumes
    // that layout maps to this class.
    return (RegistrationFormBinding8)ViewDataBinding.bind(component, view, 2131559177);
  }
}
