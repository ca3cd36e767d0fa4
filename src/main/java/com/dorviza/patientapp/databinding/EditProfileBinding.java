/*
 * Exposes every view of the profile-editing screen as a public final field. The screen has contact
 * and profile sections, doctor, pharmacy, infusion and caregiver groups, gender controls, a
 * tooltip and save/update buttons. It also carries two bindable values, a ProfileFormPresenter and
 * a PrescriptionDetails record, which the layout's expressions can read. The class only reads
 * those two fields; the matching setters are abstract, so a concrete subclass decides how a new
 * value is stored and reflected in the views. The static inflate and bind methods add the default
 * binding component when none is given, then let ViewDataBinding inflate or bind the layout id and
 * cast the result.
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
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.presenter.profile.ProfileFormPresenter;

public abstract class EditProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final AppButton btnUpdate;

  @NonNull
  public final ValidatedEditText etAddress1;

  @NonNull
  public final ValidatedEditText etAddress2;

  @NonNull
  public final ValidatedEditText etCity;

  @NonNull
  public final ValidatedEditText etCondition;

  @NonNull
  public final ValidatedEditText etDob;

  @NonNull
  public final ValidatedEditText etDocName;

  @NonNull
  public final ValidatedEditText etDocPhone;

  @NonNull
  public final ValidatedEditText etEmail;

  @NonNull
  public final ValidatedEditText etFirstName;

  @NonNull
  public final ValidatedEditText etFirstNameCareGiver;

  @NonNull
  public final ValidatedEditText etGenderIdentity;

  /**
   * Unlike the neighbouring et fields, this one is a Spinner, so it has none of the
   * ValidatedEditText methods.
   */
  @NonNull
  public final Spinner etGenderSpinner;

  @NonNull
  public final ValidatedEditText etInfusionName;

  @NonNull
  public final ValidatedEditText etInfusionPhone;

  @NonNull
  public final ValidatedEditText etLastName;

  @NonNull
  public final ValidatedEditText etLastNameCareGiver;

  @NonNull
  public final ValidatedEditText etLocationType;

  @NonNull
  public final ValidatedEditText etPharmacyName;

  @NonNull
  public final ValidatedEditText etPharmacyPhone;

  @NonNull
  public final ValidatedEditText etPhone;

  @NonNull
  public final ValidatedEditText etReEnterEmail;

  @NonNull
  public final ValidatedEditText etState;

  @NonNull
  public final ValidatedEditText etZip;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final ImageView imContactIndicator;

  @NonNull
  public final ImageView imProfileIndicator;

  @NonNull
  public final LinearLayout llCareGiver;

  /**
   * Typed as a RelativeLayout although the other ll fields are LinearLayouts, so casting it to
   * LinearLayout would fail at runtime.
   */
  @NonNull
  public final RelativeLayout llContact;

  @NonNull
  public final LinearLayout llContactsContent;

  @NonNull
  public final LinearLayout llDoctor;

  @NonNull
  public final LinearLayout llGenderIdentity;

  @NonNull
  public final LinearLayout llInfusion;

  @NonNull
  public final LinearLayout llPharmacy;

  @NonNull
  public final RelativeLayout llProfile;

  @NonNull
  public final LinearLayout llProfileContent;

  @NonNull
  public final LinearLayout llTab;

  /**
   * A LinearLayoutCompat rather than a plain LinearLayout, the only field of that type here.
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
  public final ScrollView svRisaUpdateProfile;

  @NonNull
  public final AppTextView textGenderError;

  @NonNull
  public final AppTextView tvContact;

  @NonNull
  public final AppTextView tvDocInfo;

  @NonNull
  public final AppTextView tvDocPhone;

  @NonNull
  public final AppTextView tvGenderIdentity;

  @NonNull
  public final AppTextView tvGenderToolTip;

  @NonNull
  public final AppTextView tvInfo;

  @NonNull
  public final AppTextView tvInfusionInfo;

  @NonNull
  public final AppTextView tvInfusionPhone;

  @NonNull
  public final AppTextView tvPharmacyInfo;

  @NonNull
  public final AppTextView tvPharmacyPhone;

  @NonNull
  public final AppTextView tvProfile;

  @NonNull
  public final AppTextView tvYourInformation;

  @NonNull
  public final View viewDividerTab;

  /**
   * Stays null until a subclass implementation of setProfilePresenter stores a value, so
   * getProfilePresenter may return null.
   */
  @Bindable
  protected ProfileFormPresenter profilePresenter;

  /**
   * Like profilePresenter, this is written only through the abstract setter and may be null before
   * anything is bound.
   */
  @Bindable
  protected PrescriptionDetails patientData;

  /**
   * Each view argument is copied into the field of the same name. Many arguments share a type, for
   * example etFirstName and etLastName are both ValidatedEditText, so swapped arguments would
   * still compile but would wire the wrong view to each field.
   */
  protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSave, AppButton btnUpdate, ValidatedEditText etAddress1,
      ValidatedEditText etAddress2, ValidatedEditText etCity, ValidatedEditText etCondition,
      ValidatedEditText etDob, ValidatedEditText etDocName, ValidatedEditText etDocPhone,
      ValidatedEditText etEmail, ValidatedEditText etFirstName,
      ValidatedEditText etFirstNameCareGiver, ValidatedEditText etGenderIdentity,
      Spinner etGenderSpinner, ValidatedEditText etInfusionName, ValidatedEditText etInfusionPhone,
      ValidatedEditText etLastName, ValidatedEditText etLastNameCareGiver,
      ValidatedEditText etLocationType, ValidatedEditText etPharmacyName,
      ValidatedEditText etPharmacyPhone, ValidatedEditText etPhone,
      ValidatedEditText etReEnterEmail, ValidatedEditText etState, ValidatedEditText etZip,
      RadioGroup genderGroup, ImageView imContactIndicator, ImageView imProfileIndicator,
      LinearLayout llCareGiver, RelativeLayout llContact, LinearLayout llContactsContent,
      LinearLayout llDoctor, LinearLayout llGenderIdentity, LinearLayout llInfusion,
      LinearLayout llPharmacy, RelativeLayout llProfile, LinearLayout llProfileContent,
      LinearLayout llTab, LinearLayoutCompat llToolTip, View paddingView,
      AppRadioButton radioFemale, AppRadioButton radioMale, RelativeLayout rlParent,
      ScrollView svRisaUpdateProfile, AppTextView textGenderError, AppTextView tvContact,
      AppTextView tvDocInfo, AppTextView tvDocPhone, AppTextView tvGenderIdentity,
      AppTextView tvGenderToolTip, AppTextView tvInfo, AppTextView tvInfusionInfo,
      AppTextView tvInfusionPhone, AppTextView tvPharmacyInfo, AppTextView tvPharmacyPhone,
      AppTextView tvProfile, AppTextView tvYourInformation, View viewDividerTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etCity = etCity;
    this.etCondition = etCondition;
    this.etDob = etDob;
    this.etDocName = etDocName;
    this.etDocPhone = etDocPhone;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etFirstNameCareGiver = etFirstNameCareGiver;
    this.etGenderIdentity = etGenderIdentity;
    this.etGenderSpinner = etGenderSpinner;
    this.etInfusionName = etInfusionName;
    this.etInfusionPhone = etInfusionPhone;
    this.etLastName = etLastName;
    this.etLastNameCareGiver = etLastNameCareGiver;
    this.etLocationType = etLocationType;
    this.etPharmacyName = etPharmacyName;
    this.etPharmacyPhone = etPharmacyPhone;
    this.etPhone = etPhone;
    this.etReEnterEmail = etReEnterEmail;
    this.etState = etState;
    this.etZip = etZip;
    this.genderGroup = genderGroup;
    this.imContactIndicator = imContactIndicator;
    this.imProfileIndicator = imProfileIndicator;
    this.llCareGiver = llCareGiver;
    this.llContact = llContact;
    this.llContactsContent = llContactsContent;
    this.llDoctor = llDoctor;
    this.llGenderIdentity = llGenderIdentity;
    this.llInfusion = llInfusion;
    this.llPharmacy = llPharmacy;
    this.llProfile = llProfile;
    this.llProfileContent = llProfileContent;
    this.llTab = llTab;
    this.llToolTip = llToolTip;
    this.paddingView = paddingView;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.rlParent = rlParent;
    this.svRisaUpdateProfile = svRisaUpdateProfile;
    this.textGenderError = textGenderError;
    this.tvContact = tvContact;
    this.tvDocInfo = tvDocInfo;
    this.tvDocPhone = tvDocPhone;
    this.tvGenderIdentity = tvGenderIdentity;
    this.tvGenderToolTip = tvGenderToolTip;
    this.tvInfo = tvInfo;
    this.tvInfusionInfo = tvInfusionInfo;
    this.tvInfusionPhone = tvInfusionPhone;
    this.tvPharmacyInfo = tvPharmacyInfo;
    this.tvPharmacyPhone = tvPharmacyPhone;
    this.tvProfile = tvProfile;
    this.tvYourInformation = tvYourInformation;
    this.viewDividerTab = viewDividerTab;
  }

  /**
   * Returns the field as last stored by the subclass and does no lookup or fallback.
   */
  @Nullable
  public ProfileFormPresenter getProfilePresenter() {
    return profilePresenter;
  }

  /**
   * Abstract so the concrete binding can store the presenter and update any expressions that
   * depend on it.
   */
  public abstract void setProfilePresenter(@Nullable ProfileFormPresenter profilePresenter);

  @Nullable
  public PrescriptionDetails getPatientData() {
    return patientData;
  }

  /**
   * Takes null, in which case expressions that read patientData see no record.
   */
  public abstract void setPatientData(@Nullable PrescriptionDetails patientData);

  @NonNull
  public static EditProfileBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's params are not applied until the caller
    // attaches it.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditProfileBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131559005 is the layout resource id of this binding
  @Deprecated()
  @NonNull
  public static EditProfileBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast succeeds only while this id maps to an EditProfileBinding implementation; the same
    // id must appear in all three lookup methods.
    return (EditProfileBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131559005, null, false, component);
  }

  @Deprecated()
  @NonNull
  public static EditProfileBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EditProfileBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131559005, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout, for example by a fragment or adapter, this
   * attaches the binding instead of inflating again.
   */
  public static EditProfileBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static EditProfileBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (EditProfileBinding)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131559005);
  }
}
