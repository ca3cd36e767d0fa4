/*
 * Gives typed access to the privacy-policy layout's views, among them a next button, a marketing
 * opt-in check box, several text views and a MeasuredHeightWebView. It also declares one bindable
 * variable, patientData, of type PrescriptionDetails. The class is abstract: a subclass passes in
 * the views and implements setPatientData. The static bind and inflate overloads create or attach
 * instances for one fixed layout id, and the shorter overloads fill in DataBindingUtil's default
 * component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public abstract class PrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final AppButton privacyNextButton;

  @NonNull
  public final AppCheckBox marketingOptinCheckBox;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppTextView almostDoneTextView;

  @NonNull
  public final AppTextView linkTextView;

  @NonNull
  public final AppTextView marketingOptinTextView;

  @NonNull
  public final AppTextView skyNewsUpdatesTextView;

  @NonNull
  public final AppTextView titleTextView;

  @NonNull
  public final MeasuredHeightWebView webView;

  @Bindable
  protected PrescriptionDetails patientData;

  /**
   * Views are stored in final fields in the order received, so a subclass must pass them in this
   * parameter order.
   */
  protected PrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnPrivacyNext, AppCheckBox cbMarketingOptin, LinearLayout llContainer,
      AppTextView tvAlmostDone, AppTextView tvLink, AppTextView tvMarketingOptin,
      AppTextView tvSkyNewsUpdates, AppTextView tvTitle, MeasuredHeightWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacyNextButton = btnPrivacyNext;
    this.marketingOptinCheckBox = cbMarketingOptin;
    this.containerLayout = llContainer;
    this.almostDoneTextView = tvAlmostDone;
    this.linkTextView = tvLink;
    this.marketingOptinTextView = tvMarketingOptin;
    this.skyNewsUpdatesTextView = tvSkyNewsUpdates;
    this.titleTextView = tvTitle;
    this.webView = webView;
  }

  public static PrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // The same layout id appears in every bind and inflate path and has to stay in step across all
    // of them.
    return (PrivacyPolicyBinding)bind(component, view, 2131559176);
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root. Root may be null, in which case
    // no parent supplies layout parameters.
    return (PrivacyPolicyBinding)inflateInternal(inflater, 2131559176, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PrivacyPolicyBinding)inflateInternal(inflater, 2131559176, null, false, component);
  }

  @Nullable
  public PrescriptionDetails getPatientData() {
    // Returns whatever was last stored, or null before any value has been set.
    return patientData;
  }

  /**
   * This is abstract, so storing the value and any rebind for a new value are left to the
   * subclass.
   */
  public abstract void setPatientData(@Nullable PrescriptionDetails patientData);
}
