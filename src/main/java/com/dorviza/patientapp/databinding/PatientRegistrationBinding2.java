/*
 * Declares the view fields of a patient registration form. These are five validated text inputs
 * for names, phone, email and re-entered email, a yes/no radio pair with its group, error and info
 * texts, a create-account button and a scroll container. Two bindable variables, a CareStatusModel
 * view model and a RegistrationFormPresenter, are set through abstract setters that the concrete
 * subclass implements and are read back through plain getters. Instances come from the static
 * inflate and bind factories, which pass one fixed layout id to the data binding library.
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
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.presenter.registration.RegistrationFormPresenter;

public abstract class PatientRegistrationBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton createAccountButton;

  /**
   * This class only exposes emailField and reEnterEmailField. It does not compare them.
   */
  @NonNull
  public final ValidatedEditText emailField;

  @NonNull
  public final ValidatedEditText firstNameField;

  @NonNull
  public final ValidatedEditText lastNameField;

  @NonNull
  public final ValidatedEditText phoneField;

  @NonNull
  public final ValidatedEditText reEnterEmailField;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppRadioButton patientNoButton;

  @NonNull
  public final AppRadioButton patientYesButton;

  @NonNull
  public final RadioGroup careGiverGroup;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final AppTextView patientErrorText;

  @NonNull
  public final AppTextView accountExistText;

  @NonNull
  public final AppTextView infoText;

  @NonNull
  public final AppTextView regInfoText;

  @NonNull
  public final AppTextView subInfoText;

  /**
   * Uses a fully qualified type instead of an import. The field starts null and getViewModel
   * returns it as is, so callers must handle null.
   */
  @Bindable
  protected app.care.CareStatusModel viewModel;

  /**
   * Starts null like viewModel, so a read before any setter call yields null.
   */
  @Bindable
  protected RegistrationFormPresenter registrationPresenter;

  protected PatientRegistrationBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCreateAccount, ValidatedEditText etEmail, ValidatedEditText etFirstName,
      ValidatedEditText etLastName, ValidatedEditText etPhone, ValidatedEditText etReEnterEmail,
      LinearLayout llButtonView, AppRadioButton patientNo, AppRadioButton patientYes,
      RadioGroup rgCareGiver, LinearLayout rlInfo, ScrollView scrollView,
      AppTextView textPatientError, AppTextView tvAccountExist, AppTextView tvInfo,
      AppTextView tvRegInfo, AppTextView tvSubInfo) {
    // Each field is assigned one to one from the constructor arguments, in the order the concrete
    // subclass passes the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.createAccountButton = btnCreateAccount;
    this.emailField = etEmail;
    this.firstNameField = etFirstName;
    this.lastNameField = etLastName;
    this.phoneField = etPhone;
    this.reEnterEmailField = etReEnterEmail;
    this.buttonLayout = llButtonView;
    this.patientNoButton = patientNo;
    this.patientYesButton = patientYes;
    this.careGiverGroup = rgCareGiver;
    this.infoLayout = rlInfo;
    this.scrollContainer = scrollView;
    this.patientErrorText = textPatientError;
    this.accountExistText = tvAccountExist;
    this.infoText = tvInfo;
    this.regInfoText = tvRegInfo;
    this.subInfoText = tvSubInfo;
  }

  /**
   * Abstract, so the concrete subclass decides how the new value reaches the layout. The
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable final app.care.CareStatusModel viewModel);

  @Nullable
  public app.care.CareStatusModel getViewModel() {
    return viewModel;
  }

  /**
   * Same contract as setViewModel, for the presenter variable.
   */
  public abstract void setRegistrationPresenter(@Nullable final RegistrationFormPresenter registrationPresenter);

  @Nullable
  public RegistrationFormPresenter getRegistrationPresenter() {
    return registrationPresenter;
  }

  @NonNull
  public static PatientRegistrationBinding2 inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PatientRegistrationBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. With false and a non-null root, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PatientRegistrationBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // This integer must stay equal to the one in the other inflate call and in bind.
    return ViewDataBinding.<PatientRegistrationBinding2>inflateInternal(inflater, 2131558990, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PatientRegistrationBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<PatientRegistrationBinding2>inflateInternal(inflater, 2131558990, null, false, component);
  }

  public static PatientRegistrationBinding2 bind(@NonNull final View view) {
    // Binds an existing view tree with the default component; no views are inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PatientRegistrationBinding2 bind(@NonNull final View view,
      @Nullable final Object component) {
    return (PatientRegistrationBinding2)bind(component, view, 2131558990);
  }
}
