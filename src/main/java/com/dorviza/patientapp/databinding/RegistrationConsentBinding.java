/*
 * Holds typed references to the views of a registration consent layout and two bindable variables:
 * a TextMessagesPresenter and a PrescriptionDetails. Subclasses implement both setters, and the
 * getters return the protected fields. Static inflate and bind overloads reach ViewDataBinding
 * with one shared layout id. The shorter overloads fill in DataBindingUtil's default component
 * before forwarding.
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
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.presenter.registration.TextMessagesPresenter;

public abstract class RegistrationConsentBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnNext;

  @NonNull
  public final AppCheckBox chkSmsOptTreatmntConsent;

  @NonNull
  public final AppTextView compTrmntSupp;

  @NonNull
  public final AppTextView compTrtmntDesc;

  @NonNull
  public final ValidatedEditText etMobileNumber;

  @NonNull
  public final LinearLayout llTelviMex;

  @NonNull
  public final AppRadioButton radioNo;

  @NonNull
  public final AppRadioButton radioYes;

  @NonNull
  public final RadioGroup rgSmsOpt;

  @NonNull
  public final RelativeLayout rlConsentTrue;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout smsOptTreatmentLayout;

  @NonNull
  public final AppTextView textSmsOptError;

  @NonNull
  public final AppTextView textViewSmsOptError;

  @NonNull
  public final AppTextView tvConsentInfo4;

  @NonNull
  public final AppTextView tvInfo1;

  @NonNull
  public final AppTextView tvInfo3;

  @NonNull
  public final AppTextView tvPref;

  @NonNull
  public final AppTextView tvViewFullTerms;

  @Bindable
  protected TextMessagesPresenter registrationPresenter;

  /**
   * Follows the same pattern for the profile variable: it is set by the subclass setter and stays
   * null until that setter runs.
   */
  @Bindable
  protected PrescriptionDetails patientProfile;

  /**
   * The 19 view parameters follow alphabetical order of the field names (btnNext first,
   * tvViewFullTerms last). Eight are AppTextView, so a positional caller that swaps two of them
   * still compiles but wires the wrong text views.
   */
  protected RegistrationConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, AppCheckBox chkSmsOptTreatmntConsent,
      AppTextView compTrmntSupp, AppTextView compTrtmntDesc, ValidatedEditText etMobileNumber,
      LinearLayout llTelviMex, AppRadioButton radioNo, AppRadioButton radioYes, RadioGroup rgSmsOpt,
      RelativeLayout rlConsentTrue, ScrollView scrollView, RelativeLayout smsOptTreatmentLayout,
      AppTextView textSmsOptError, AppTextView textViewSmsOptError, AppTextView tvConsentInfo4,
      AppTextView tvInfo1, AppTextView tvInfo3, AppTextView tvPref, AppTextView tvViewFullTerms) {
    // The base constructor takes the root and observed-field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.chkSmsOptTreatmntConsent = chkSmsOptTreatmntConsent;
    this.compTrmntSupp = compTrmntSupp;
    this.compTrtmntDesc = compTrtmntDesc;
    this.etMobileNumber = etMobileNumber;
    this.llTelviMex = llTelviMex;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.rgSmsOpt = rgSmsOpt;
    this.rlConsentTrue = rlConsentTrue;
    this.scrollView = scrollView;
    this.smsOptTreatmentLayout = smsOptTreatmentLayout;
    this.textSmsOptError = textSmsOptError;
    this.textViewSmsOptError = textViewSmsOptError;
    this.tvConsentInfo4 = tvConsentInfo4;
    this.tvInfo1 = tvInfo1;
    this.tvInfo3 = tvInfo3;
    this.tvPref = tvPref;
    this.tvViewFullTerms = tvViewFullTerms;
  }

  public abstract void setRegistrationPresenter(@Nullable TextMessagesPresenter registrationPresenter);

  @Nullable
  public TextMessagesPresenter getRegistrationPresenter() {
    // Returns the last presenter a subclass setter stored, or null.
    return registrationPresenter;
  }

  public abstract void setPatientProfile(@Nullable PrescriptionDetails patientProfile);

  @Nullable
  public PrescriptionDetails getPatientProfile() {
    // Returns the last profile a subclass setter stored, or null.
    return patientProfile;
  }

  @NonNull
  public static RegistrationConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; like every overload here, it ends at the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegistrationConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegistrationConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the given component, and the cast assumes the
    // library returns this type for that id.
    return (RegistrationConsentBinding)ViewDataBinding.inflateInternal(inflater, 2131558627, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RegistrationConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with false gives a root that has no parent and no layout params from one.
    return (RegistrationConsentBinding)ViewDataBinding.inflateInternal(inflater, 2131558627, null, false, component);
  }

  public static RegistrationConsentBinding bind(@NonNull View view) {
    // Forwards to the two-argument form with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistrationConsentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated rather than inflating a new one; the view must come
    // from the layout with this id.
    return (RegistrationConsentBinding)bind(component, view, 2131558627);
  }
}
