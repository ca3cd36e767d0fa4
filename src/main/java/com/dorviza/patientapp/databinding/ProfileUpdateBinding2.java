/*
 * Binds a profile-update form. It holds sixteen ValidatedEditText inputs covering names, caregiver
 * names, contact, address, dob and conditions. It also holds gender controls: a Spinner, a
 * RadioGroup, two AppRadioButtons, and tooltip and error texts, all inside a ScrollView and a
 * RelativeLayout. Besides the final view fields it carries two @Bindable variables, presenter and
 * data; their setters are abstract and their getters read the protected fields. The static bind
 * and inflate methods all pass one layout id to ViewDataBinding, so the same view tree and
 * variables are reachable however the binding is obtained.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class ProfileUpdateBinding2 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppButton updateButton;

  @NonNull
  public final ValidatedEditText additionalConditionInput;

  @NonNull
  public final ValidatedEditText address1Input;

  @NonNull
  public final ValidatedEditText address2Input;

  @NonNull
  public final ValidatedEditText cityInput;

  @NonNull
  public final ValidatedEditText conditionInput;

  @NonNull
  public final ValidatedEditText dobInput;

  @NonNull
  public final ValidatedEditText emailInput;

  @NonNull
  public final ValidatedEditText firstNameInput;

  @NonNull
  public final ValidatedEditText careGiverFirstNameInput;

  @NonNull
  public final ValidatedEditText genderIdentityInput;

  /**
   * A Spinner, not a ValidatedEditText, even though its constructor argument is named
   * etGenderSpinner. Code that treats the inputs uniformly by type needs to handle it apart.
   */
  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final ValidatedEditText lastNameInput;

  @NonNull
  public final ValidatedEditText careGiverLastNameInput;

  @NonNull
  public final ValidatedEditText phoneInput;

  @NonNull
  public final ValidatedEditText reEnterEmailInput;

  @NonNull
  public final ValidatedEditText stateInput;

  @NonNull
  public final ValidatedEditText zipInput;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final LinearLayout careGiverLayout;

  @NonNull
  public final LinearLayout genderIdentityLayout;

  @NonNull
  public final LinearLayoutCompat toolTipLayout;

  @NonNull
  public final AppRadioButton femaleRadioButton;

  @NonNull
  public final AppRadioButton maleRadioButton;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ScrollView updateProfileScrollView;

  @NonNull
  public final AppTextView genderErrorText;

  @NonNull
  public final AppTextView genderText;

  @NonNull
  public final AppTextView genderIdentityText;

  @NonNull
  public final AppTextView genderToolTipText;

  @NonNull
  public final AppTextView infoText;

  /**
   * Starts null and stays null until setPresenter is called. getPresenter only returns this field,
   * so callers must tolerate null before it is set.
   */
  @Bindable
  protected com.dorviza.patientapp.presenter.profileupdate.ProfileUpdatePresenter presenter;

  @Bindable
  protected PrescriptionDetails data;

  /**
   * Thirty-one view arguments are assigned by position, and most share the ValidatedEditText type.
   * Swapping two of them, for example etFirstName and etFirstNameCareGiver, still compiles but
   * makes firstNameInput point at the caregiver view. Keep the parameter order and the assignments
   * below in step.
   */
  protected ProfileUpdateBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnUpdate, ValidatedEditText etAdditionalCondition,
      ValidatedEditText etAddress1, ValidatedEditText etAddress2, ValidatedEditText etCity,
      ValidatedEditText etCondition, ValidatedEditText etDob, ValidatedEditText etEmail,
      ValidatedEditText etFirstName, ValidatedEditText etFirstNameCareGiver,
      ValidatedEditText etGenderIdentity, Spinner etGenderSpinner, ValidatedEditText etLastName,
      ValidatedEditText etLastNameCareGiver, ValidatedEditText etPhone,
      ValidatedEditText etReEnterEmail, ValidatedEditText etState, ValidatedEditText etZip,
      RadioGroup genderGroup, LinearLayout llCareGiver, LinearLayout llGenderIdentity,
      LinearLayoutCompat llToolTip, AppRadioButton radioFemale, AppRadioButton radioMale,
      RelativeLayout rlParent, ScrollView svUpdateProfile, AppTextView textGenderError,
      AppTextView tvGender, AppTextView tvGenderIdentity, AppTextView tvGenderToolTip,
      AppTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateButton = btnUpdate;
    this.additionalConditionInput = etAdditionalCondition;
    this.address1Input = etAddress1;
    this.address2Input = etAddress2;
    this.cityInput = etCity;
    this.conditionInput = etCondition;
    this.dobInput = etDob;
    this.emailInput = etEmail;
    this.firstNameInput = etFirstName;
    this.careGiverFirstNameInput = etFirstNameCareGiver;
    this.genderIdentityInput = etGenderIdentity;
    this.genderSpinner = etGenderSpinner;
    this.lastNameInput = etLastName;
    this.careGiverLastNameInput = etLastNameCareGiver;
    this.phoneInput = etPhone;
    this.reEnterEmailInput = etReEnterEmail;
    this.stateInput = etState;
    this.zipInput = etZip;
    this.genderRadioGroup = genderGroup;
    this.careGiverLayout = llCareGiver;
    this.genderIdentityLayout = llGenderIdentity;
    this.toolTipLayout = llToolTip;
    this.femaleRadioButton = radioFemale;
    this.maleRadioButton = radioMale;
    this.parentLayout = rlParent;
    this.updateProfileScrollView = svUpdateProfile;
    this.genderErrorText = textGenderError;
    this.genderText = tvGender;
    this.genderIdentityText = tvGenderIdentity;
    this.genderToolTipText = tvGenderToolTip;
    this.infoText = tvInfo;
  }

  /**
   * Abstract, so the write to the protected field, and any rebinding that follows, happen in the
   * concrete subclass. getPresenter reads whatever that subclass stored.
   */
  public abstract void setPresenter(
      @Nullable com.dorviza.patientapp.presenter.profileupdate.ProfileUpdatePresenter presenter);

  @Nullable
  public com.dorviza.patientapp.presenter.profileupdate.ProfileUpdatePresenter getPresenter() {
    return this.presenter;
  }

  /**
   * Same pattern as setPresenter: the subclass stores the value in the protected data field, and
   * getData returns it, which is null until the first call.
   */
  public abstract void setData(@Nullable PrescriptionDetails data);

  @Nullable
  public PrescriptionDetails getData() {
    return this.data;
  }

  public static ProfileUpdateBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bindView(View)}.
   */
  @Deprecated
  public static ProfileUpdateBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library maps this layout id to a ProfileUpdateBinding2. The id is
    // repeated in both inflate methods below and must stay the same in all three.
    return (ProfileUpdateBinding2) androidx.databinding.ViewDataBinding.bind(component, view, 2131558655);
  }

  @NonNull
  public static ProfileUpdateBinding2 inflateView(@NonNull LayoutInflater inflater) {
    // Default-component path: inflateView calls inflateViewWithComponent, which calls
    // inflateInternal with a null root and attachToRoot false. Presenter and data are both null on
    // the returned binding until they are set.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileUpdateBinding2 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflateViewWithRoot(LayoutInflater, ViewGroup,
   * boolean)}.
   */
  @Deprecated
  @NonNull
  public static ProfileUpdateBinding2 inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root lets the inflater build layout params for the root element from root.
    // attachToRoot true also adds the tree to it.
    return (ProfileUpdateBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558655, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflateView(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ProfileUpdateBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ProfileUpdateBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558655, null, false, component);
  }
}
