/*
 * Holds typed references to the views of one form: two radio buttons in a radio group, a check
 * box, a validated number field, several text views, a save button, a scroll view and the parent
 * layout. It also carries a bindable presenter variable for the layout. Static factories inflate a
 * fresh view tree or bind an existing one for a single layout id. Each shorter overload supplies
 * the default binding component. The presenter is written only through the abstract setPresenter,
 * which the concrete subclass implements, and read back with getPresenter.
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
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class SmsOptSettingsBinding4 extends ViewDataBinding {
  @NonNull
  public final AppButton saveButton;

  @NonNull
  public final AppCheckBox consentCheckBox;

  @NonNull
  public final AppTextView compTreatmentDescText;

  @NonNull
  public final ValidatedEditText mobileNumberEditText;

  @NonNull
  public final AppTextView headerText;

  @NonNull
  public final AppRadioButton noRadioButton;

  @NonNull
  public final AppRadioButton yesRadioButton;

  @NonNull
  public final RadioGroup smsOptRadioGroup;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView smsOptErrorText;

  @NonNull
  public final AppTextView consentInfoText;

  @NonNull
  public final AppTextView info1Text;

  @NonNull
  public final AppTextView prefText;

  @NonNull
  public final AppTextView viewFullTermsText;

  @Bindable
  protected TelviMexViewModel presenter;

  /**
   * All fifteen views are positional. Seven of them are AppTextView and two are AppRadioButton, so
   * an out-of-order call still compiles: passing radioYes before radioNo would make noRadioButton
   * refer to the other button.
   */
  protected SmsOptSettingsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonSave, AppCheckBox chksmsOptTreatmntConsent, AppTextView compTrtmntDesc,
      ValidatedEditText etMobileNumber, AppTextView header, AppRadioButton radioNo,
      AppRadioButton radioYes, RadioGroup rgSmsOpt, RelativeLayout rlParent, ScrollView scrollView,
      AppTextView textViewSmsOptError, AppTextView tvConsentInfo, AppTextView tvInfo1,
      AppTextView tvPref, AppTextView tvViewFullTerms) {
    // _localFieldCount sizes the base class's table of observed fields and must reach super first.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = buttonSave;
    this.consentCheckBox = chksmsOptTreatmntConsent;
    this.compTreatmentDescText = compTrtmntDesc;
    this.mobileNumberEditText = etMobileNumber;
    this.headerText = header;
    this.noRadioButton = radioNo;
    this.yesRadioButton = radioYes;
    this.smsOptRadioGroup = rgSmsOpt;
    this.parentLayout = rlParent;
    this.scrollView = scrollView;
    this.smsOptErrorText = textViewSmsOptError;
    this.consentInfoText = tvConsentInfo;
    this.info1Text = tvInfo1;
    this.prefText = tvPref;
    this.viewFullTermsText = tvViewFullTerms;
  }

  @NonNull
  public static SmsOptSettingsBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Routes through inflateWithComponent with the default component, giving an unattached root.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmsOptSettingsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmsOptSettingsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; otherwise root only supplies layout params. The
    // cast relies on the binding built for this layout id being an SmsOptSettingsBinding4.
    return (SmsOptSettingsBinding4)ViewDataBinding.inflateInternal(inflater, 2131559098, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SmsOptSettingsBinding4 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attaching, so placement of the returned root is the caller's job.
    return (SmsOptSettingsBinding4)ViewDataBinding.inflateInternal(inflater, 2131559098, null, false, component);
  }

  public static SmsOptSettingsBinding4 bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmsOptSettingsBinding4 bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The layout id literal must match the one used by the inflate factories.
    return (SmsOptSettingsBinding4)ViewDataBinding.bind(component, view, 2131559098);
  }

  /**
   * Abstract, so the concrete binding decides how the value is stored and when the views are
   * refreshed from it.
   */
  public abstract void setPresenter(@Nullable TelviMexViewModel presenter);

  /**
   * Returns whatever the last setPresenter stored, or null if none has been set.
   */
  @Nullable
  public TelviMexViewModel getPresenter() {
    return presenter;
  }
}
