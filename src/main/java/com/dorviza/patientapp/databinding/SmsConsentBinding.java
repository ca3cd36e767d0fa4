/*
 * Binds twenty-one views of a consent form layout and carries two bindable variables, a
 * RegistrationStep5Presenter and a PrescriptionDetails. Views come in through the constructor and
 * never change; the two variables have public getters but only abstract setters, so a concrete
 * subclass must implement how each new value is stored and applied. Factories bind an existing
 * tree or inflate a new one through the library with one layout id, and the non-deprecated ones
 * supply the default component.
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
import com.dorviza.patientapp.presenter.registration.RegistrationStep5Presenter;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class SmsConsentBinding extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final AppCheckBox smsOptConsentCheckBox;

  @NonNull
  public final AppTextView termsSupportText;

  @NonNull
  public final AppTextView treatmentDescriptionText;

  @NonNull
  public final ValidatedEditText mobileNumberEditText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppRadioButton noRadioButton;

  @NonNull
  public final AppRadioButton yesRadioButton;

  @NonNull
  public final RadioGroup smsOptRadioGroup;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final RelativeLayout consentTrueLayout;

  @NonNull
  public final RelativeLayout smsOptLayout;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final RelativeLayout smsOptTreatmentLayout;

  @NonNull
  public final AppTextView smsOptErrorText;

  @NonNull
  public final AppTextView smsOptErrorTextView;

  @NonNull
  public final AppTextView consentInfoText;

  @NonNull
  public final AppTextView infoText;

  @NonNull
  public final AppTextView prefText;

  @NonNull
  public final AppTextView termsText;

  @NonNull
  public final AppTextView viewFullTermsText;

  /**
   * Null until setRegistrationPresenter runs, since nothing in this class assigns it.
   */
  @Bindable
  protected RegistrationStep5Presenter registrationPresenter;

  /**
   * Independent of the presenter; setting one does not set the other here, so code reading
   * getUserData must handle null even after the presenter is set.
   */
  @Bindable
  protected PrescriptionDetails userData;

  /**
   * Parameter names are abbreviated and map to fuller field names, for example compTrmntSupp to
   * termsSupportText, tvConsentInfo4 to consentInfoText and tvInfo1 to infoText. textSmsOptError
   * and textViewSmsOptError are separate AppTextViews assigned to separate fields, and radioNo and
   * radioYes share a type, so exchanging either pair compiles but swaps the views.
   */
  protected SmsConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, AppCheckBox chksmsOptTreatmntConsent, AppTextView compTrmntSupp,
      AppTextView compTrtmntDesc, ValidatedEditText etMobileNumber, RelativeLayout header,
      AppRadioButton radioNo, AppRadioButton radioYes, RadioGroup rgSmsOpt, LinearLayout rlButton,
      RelativeLayout rlConsentTrue, RelativeLayout rlSmsOpt, ScrollView scrollView,
      RelativeLayout smsOptTreatmentLayout, AppTextView textSmsOptError, AppTextView textViewSmsOptError,
      AppTextView tvConsentInfo4, AppTextView tvInfo1, AppTextView tvPref, AppTextView tvTerms,
      AppTextView tvViewFullTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.smsOptConsentCheckBox = chksmsOptTreatmntConsent;
    this.termsSupportText = compTrmntSupp;
    this.treatmentDescriptionText = compTrtmntDesc;
    this.mobileNumberEditText = etMobileNumber;
    this.headerLayout = header;
    this.noRadioButton = radioNo;
    this.yesRadioButton = radioYes;
    this.smsOptRadioGroup = rgSmsOpt;
    this.buttonLayout = rlButton;
    this.consentTrueLayout = rlConsentTrue;
    this.smsOptLayout = rlSmsOpt;
    this.scrollContainer = scrollView;
    // The this qualifier is needed because the parameter shares the field's name; without it the
    // parameter would be assigned to itself and the final field would stay unassigned, which does
    // not compile.
    this.smsOptTreatmentLayout = smsOptTreatmentLayout;
    this.smsOptErrorText = textSmsOptError;
    this.smsOptErrorTextView = textViewSmsOptError;
    this.consentInfoText = tvConsentInfo4;
    this.infoText = tvInfo1;
    this.prefText = tvPref;
    this.termsText = tvTerms;
    this.viewFullTermsText = tvViewFullTerms;
  }

  public static SmsConsentBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmsConsentBinding bindWithComponent(@NonNull View root,
      @Nullable Object component) {
    // Throws ClassCastException if the library returns a binding of another type for this root and
    // layout id.
    return (SmsConsentBinding)ViewDataBinding.bind(component, root, 2131558625);
  }

  @NonNull
  public static SmsConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmsConsentBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmsConsentBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SmsConsentBinding)ViewDataBinding.inflateInternal(inflater, 2131558625, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SmsConsentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id as bind, so bind and inflate both expect the same layout.
    return (SmsConsentBinding)ViewDataBinding.inflateInternal(inflater, 2131558625, null, false, component);
  }

  @Nullable
  public RegistrationStep5Presenter getRegistrationPresenter() {
    // May return null, either before a presenter is set or after null is passed to the setter.
    return registrationPresenter;
  }

  @Nullable
  public PrescriptionDetails getUserData() {
    // May return null for the same reasons as the presenter getter.
    return userData;
  }

  /**
   * Abstract; each concrete subclass chooses how the new presenter is stored and when the views
   * see it.
   */
  public abstract void setRegistrationPresenter(
      @Nullable RegistrationStep5Presenter registrationPresenter1);

  /**
   * Accepts null, so an implementation must be prepared to clear any values previously shown from
   * the user data.
   */
  public abstract void setUserData(@Nullable PrescriptionDetails userData1);
}
