/*
 * Holds typed references to the views of a profile update screen, including address, contact,
 * caregiver and gender inputs, a tooltip area and an update button. It also holds two layout
 * variables, a ProfileEditPresenter and a PrescriptionDetails record. Static inflate and bind
 * helpers create the binding from one layout id, using DataBindingUtil's default component when
 * none is given. The two setters are abstract, so a concrete subclass decides how a new presenter
 * or patient reaches the views, while the getters only read the protected fields. The many
 * same-typed view fields are filled purely by constructor position, so the argument order is the
 * main rule to keep.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.presenter.profile.ProfileEditPresenter;

public abstract class ProfileUpdateBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnUpdate;

  @NonNull
  public final UpadacAnimatedEditText etAddress1;

  @NonNull
  public final UpadacAnimatedEditText etAddress2;

  @NonNull
  public final UpadacAnimatedEditText etCity;

  @NonNull
  public final UpadacAnimatedEditText etCondition;

  @NonNull
  public final UpadacAnimatedEditText etDob;

  @NonNull
  public final UpadacAnimatedEditText etEmail;

  @NonNull
  public final UpadacAnimatedEditText etFirstName;

  @NonNull
  public final UpadacAnimatedEditText etFirstNameCareGiver;

  @NonNull
  public final UpadacAnimatedEditText etGenderIdentity;

  /**
   * Despite the et prefix this is a Spinner, not an UpadacAnimatedEditText, so edit-text calls
   * used on its neighbours do not apply to it.
   */
  @NonNull
  public final Spinner etGenderSpinner;

  @NonNull
  public final UpadacAnimatedEditText etLastName;

  @NonNull
  public final UpadacAnimatedEditText etLastNameCareGiver;

  @NonNull
  public final UpadacAnimatedEditText etPhone;

  @NonNull
  public final UpadacAnimatedEditText etReEnterEmail;

  @NonNull
  public final UpadacAnimatedEditText etState;

  @NonNull
  public final UpadacAnimatedEditText etZip;

  /**
   * A RadioGroup, which by its platform behaviour lets at most one of its radio buttons be checked
   * at a time.
   */
  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final ImageView imageHelpButton;

  @NonNull
  public final LinearLayout llCareGiver;

  @NonNull
  public final LinearLayout llGenderIdentity;

  @NonNull
  public final LinearLayout llProfileContent;

  /**
   * An androidx LinearLayoutCompat rather than the platform LinearLayout used by the other
   * containers.
   */
  @NonNull
  public final LinearLayoutCompat llToolTip;

  @NonNull
  public final View paddingView;

  @NonNull
  public final AppRadioButton radioFemale;

  @NonNull
  public final AppRadioButton radioMale;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ScrollView svUpdateProfile;

  /**
   * Kept separate from the input views, so its text and visibility are changed on its own.
   */
  @NonNull
  public final AppTextView textGenderError;

  @NonNull
  public final AppTextView tvGender;

  @NonNull
  public final AppTextView tvGenderIdentity;

  @NonNull
  public final AppTextView tvGenderToolTip;

  @NonNull
  public final AppTextView tvInfo;

  @Bindable
  protected ProfileEditPresenter profilePresenter;

  @Bindable
  protected PrescriptionDetails patient;

  /**
   * Seventeen arguments share the type UpadacAnimatedEditText. For example, swapping etEmail and
   * etReEnterEmail in the caller would compile and store each view in the other's field, so the
   * order must follow this list exactly.
   */
  protected ProfileUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnUpdate, UpadacAnimatedEditText etAddress1, UpadacAnimatedEditText etAddress2,
      UpadacAnimatedEditText etCity, UpadacAnimatedEditText etCondition,
      UpadacAnimatedEditText etDob, UpadacAnimatedEditText etEmail,
      UpadacAnimatedEditText etFirstName, UpadacAnimatedEditText etFirstNameCareGiver,
      UpadacAnimatedEditText etGenderIdentity, Spinner etGenderSpinner,
      UpadacAnimatedEditText etLastName, UpadacAnimatedEditText etLastNameCareGiver,
      UpadacAnimatedEditText etPhone, UpadacAnimatedEditText etReEnterEmail,
      UpadacAnimatedEditText etState, UpadacAnimatedEditText etZip, RadioGroup genderGroup,
      ImageView imageHelpButton, LinearLayout llCareGiver, LinearLayout llGenderIdentity,
      LinearLayout llProfileContent, LinearLayoutCompat llToolTip, View paddingView,
      AppRadioButton radioFemale, AppRadioButton radioMale, RelativeLayout rlParent,
      ScrollView svUpdateProfile, AppTextView textGenderError, AppTextView tvGender,
      AppTextView tvGenderIdentity, AppTextView tvGenderToolTip, AppTextView tvInfo) {
    // The base class is set up first; the field assignments below only copy references and read no
    // base state.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etCity = etCity;
    this.etCondition = etCondition;
    this.etDob = etDob;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etFirstNameCareGiver = etFirstNameCareGiver;
    this.etGenderIdentity = etGenderIdentity;
    this.etGenderSpinner = etGenderSpinner;
    this.etLastName = etLastName;
    this.etLastNameCareGiver = etLastNameCareGiver;
    this.etPhone = etPhone;
    this.etReEnterEmail = etReEnterEmail;
    this.etState = etState;
    this.etZip = etZip;
    this.genderGroup = genderGroup;
    this.imageHelpButton = imageHelpButton;
    this.llCareGiver = llCareGiver;
    this.llGenderIdentity = llGenderIdentity;
    this.llProfileContent = llProfileContent;
    this.llToolTip = llToolTip;
    this.paddingView = paddingView;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.rlParent = rlParent;
    this.svUpdateProfile = svUpdateProfile;
    this.textGenderError = textGenderError;
    this.tvGender = tvGender;
    this.tvGenderIdentity = tvGenderIdentity;
    this.tvGenderToolTip = tvGenderToolTip;
    this.tvInfo = tvInfo;
  }

  /**
   * Returns whatever the field holds, null if nothing was stored.
   */
  @Nullable
  public ProfileEditPresenter getProfilePresenter() {
    return profilePresenter;
  }

  /**
   * Null is accepted, as the annotation shows.
   */
  public abstract void setProfilePresenter(@Nullable ProfileEditPresenter profilePresenter);

  @Nullable
  public PrescriptionDetails getPatient() {
    return patient;
  }

  /**
   * Null is accepted, as the annotation shows.
   */
  public abstract void setPatient(@Nullable PrescriptionDetails patient);

  /**
   * Uses the default component with no parent, so the root is not attached.
   */
  @NonNull
  public static ProfileUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the future parent so layout parameters resolve against it; attachToRoot true also adds
   * the root to it.
   */
  @NonNull
  public static ProfileUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131559189 is the layout resource id
  @Deprecated
  @NonNull
  public static ProfileUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileUpdateBinding>inflateInternal(inflater, 2131559189, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProfileUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id with a null parent and attachToRoot false.
    return ViewDataBinding.<ProfileUpdateBinding>inflateInternal(inflater, 2131559189, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout; uses the default component.
   */
  public static ProfileUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by this layout id, and its result is cast to this class.
    return (ProfileUpdateBinding)bind(component, view, 2131559189);
  }
}
