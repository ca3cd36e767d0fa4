/*
 * Holds final references to an SMS opt-in settings layout and a bindable TelviMexViewModel that a
 * subclass sets through setPresenter. The views are a save button, a consent checkbox, a validated
 * mobile-number field, a yes/no radio group with its two buttons, a scroll view, an error text and
 * several info texts. The protected constructor copies each supplied view into its final field.
 * The static bind and inflate overloads resolve to one layout resource id, use DataBindingUtil's
 * default component when none is passed, and cast the result to this type.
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

public abstract class SmsOptSettingsBinding6 extends ViewDataBinding {
  @NonNull
  public final AppButton saveButton;

  @NonNull
  public final AppCheckBox consentCheckBox;

  @NonNull
  public final AppTextView treatmentDescText;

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

  /**
   * Named presenter but typed as TelviMexViewModel; it stays null until setPresenter runs, so
   * getPresenter may return null.
   */
  @Bindable
  protected TelviMexViewModel presenter;

  protected SmsOptSettingsBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonSave, AppCheckBox chksmsOptTreatmntConsent, AppTextView compTrtmntDesc,
      ValidatedEditText etMobileNumber, AppTextView header, AppRadioButton radioNo,
      AppRadioButton radioYes, RadioGroup rgSmsOpt, RelativeLayout rlParent,
      ScrollView scrollView, AppTextView textViewSmsOptError, AppTextView tvConsentInfo,
      AppTextView tvInfo1, AppTextView tvPref, AppTextView tvViewFullTerms) {
    // Fields are assigned by argument position, so a subclass must pass the fifteen views in the
    // declared order; with so many AppTextView parameters, a swap would compile unnoticed.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = buttonSave;
    this.consentCheckBox = chksmsOptTreatmntConsent;
    this.treatmentDescText = compTrtmntDesc;
    this.mobileNumberEditText = etMobileNumber;
    this.headerText = header;
    this.noRadioButton = radioNo;
    this.yesRadioButton = radioYes;
    this.smsOptRadioGroup = rgSmsOpt;
    this.parentLayout = rlParent;
    // The parameter shares the field's name, so the this qualifier is what makes this line assign
    // the field.
    this.scrollView = scrollView;
    this.smsOptErrorText = textViewSmsOptError;
    this.consentInfoText = tvConsentInfo;
    this.info1Text = tvInfo1;
    this.prefText = tvPref;
    this.viewFullTermsText = tvViewFullTerms;
  }

  public abstract void setPresenter(@Nullable TelviMexViewModel presenter);

  @Nullable
  public TelviMexViewModel getPresenter() {
    return presenter;
  }

  public static SmsOptSettingsBinding6 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static SmsOptSettingsBinding6 bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout; another layout's binding raises
    // ClassCastException.
    return (SmsOptSettingsBinding6)bind(component, view, 2131559099);
  }

  @NonNull
  public static SmsOptSettingsBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmsOptSettingsBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows the same default-component path as the one-argument inflate while keeping the
    // caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SmsOptSettingsBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Calls inflateInternal, inherited from ViewDataBinding, without qualification; attachToRoot
    // decides whether the new view is added to root.
    return (SmsOptSettingsBinding6)inflateInternal(inflater, 2131559099, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SmsOptSettingsBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view for the caller to place.
    return (SmsOptSettingsBinding6)inflateInternal(inflater, 2131559099, null, false, component);
  }
}
