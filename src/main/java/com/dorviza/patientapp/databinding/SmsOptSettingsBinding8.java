/*
 * Binds a form layout with a yes and no radio group, a consent check box, a mobile number field,
 * an error text and a save button, and adds one bindable presenter variable. The fifteen views are
 * stored once by the protected constructor. The presenter can be read here, but it is written only
 * through the abstract setter, whose body lives in a subclass. Static inflate and bind overloads
 * add default arguments and end in ViewDataBinding calls that share one numeric resource id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public abstract class SmsOptSettingsBinding8 extends ViewDataBinding {
  @NonNull
  public final AppButton buttonSave;

  @NonNull
  public final AppCheckBox chkSmsOptTreatmentConsent;

  @NonNull
  public final AppTextView treatmentDescription;

  @NonNull
  public final UpadacAnimatedEditText etMobileNumber;

  @NonNull
  public final AppTextView header;

  @NonNull
  public final AppRadioButton radioNo;

  @NonNull
  public final AppRadioButton radioYes;

  @NonNull
  public final RadioGroup smsOptGroup;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView smsOptError;

  @NonNull
  public final AppTextView tvConsentInfo;

  @NonNull
  public final AppTextView infoText1;

  @NonNull
  public final AppTextView prefText;

  @NonNull
  public final AppTextView viewFullTermsText;

  @Bindable
  protected TelviMexViewModel presenter;

  /**
   * Views arrive by position and several are renamed on storage: rgSmsOpt becomes smsOptGroup,
   * textViewSmsOptError becomes smsOptError, and compTrtmntDesc becomes treatmentDescription. The
   * order must match what the subclass passes.
   */
  protected SmsOptSettingsBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonSave, AppCheckBox chksmsOptTreatmntConsent,
      AppTextView compTrtmntDesc, UpadacAnimatedEditText etMobileNumber, AppTextView header,
      AppRadioButton radioNo, AppRadioButton radioYes, RadioGroup rgSmsOpt,
      RelativeLayout rlParent, ScrollView scrollView, AppTextView textViewSmsOptError,
      AppTextView tvConsentInfo, AppTextView tvInfo1, AppTextView tvPref,
      AppTextView tvViewFullTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.chkSmsOptTreatmentConsent = chksmsOptTreatmntConsent;
    this.treatmentDescription = compTrtmntDesc;
    this.etMobileNumber = etMobileNumber;
    this.header = header;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.smsOptGroup = rgSmsOpt;
    this.rlParent = rlParent;
    this.scrollView = scrollView;
    this.smsOptError = textViewSmsOptError;
    this.tvConsentInfo = tvConsentInfo;
    this.infoText1 = tvInfo1;
    this.prefText = tvPref;
    this.viewFullTermsText = tvViewFullTerms;
  }

  /**
   * Left abstract, so how a new presenter is stored and when dependent views refresh is decided by
   * the concrete subclass.
   */
  public abstract void setPresenter(@Nullable TelviMexViewModel presenter);

  @Nullable
  public TelviMexViewModel getPresenter() {
    // Returns the field as it stands, which may be null.
    return presenter;
  }

  @NonNull
  public static SmsOptSettingsBinding8 inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmsOptSettingsBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout maps to this binding class; a mismatch throws
    // ClassCastException.
    return (SmsOptSettingsBinding8)ViewDataBinding.inflateInternal(inflater, 2131559100, root, attachToRoot, component);
  }

  @NonNull
  public static SmsOptSettingsBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is defaulted here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmsOptSettingsBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller must place the returned root itself.
    return (SmsOptSettingsBinding8)ViewDataBinding.inflateInternal(inflater, 2131559100, null, false, component);
  }

  public static SmsOptSettingsBinding8 bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmsOptSettingsBinding8 bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout id for the cast to succeed.
    return (SmsOptSettingsBinding8)ViewDataBinding.bind(component, view, 2131559100);
  }
}
