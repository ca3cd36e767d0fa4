/*
 * Holds typed references to the twelve views of the insurance_type layout, including a
 * RecyclerView, a RadioGroup, a ProgressBar and a MeasuredHeightWebView. No bindable variable is
 * declared, so there is no model and no setter; the state is these final view fields. The inflate
 * overloads pass through to ViewDataBinding.inflateInternal with the insurance_type id, and the
 * bind overloads to ViewDataBinding.bind. Each substitutes DataBindingUtil's default component
 * when none is supplied.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public abstract class InsuranceTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final LinearLayout eligibilityRadioLayout;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup insuranceTypeGroup;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView insuranceOptionError;

  @NonNull
  public final AppTextView savingCardDesc;

  @NonNull
  public final AppTextView savingCardQuestion;

  @NonNull
  public final AppTextView savingCardTitle;

  @NonNull
  public final AppTextView unsureDesc;

  @NonNull
  public final MeasuredHeightWebView termsWebView;

  /**
   * Every argument is kept as passed in the field of the same name. Argument order must follow
   * this list, since five neighbouring AppTextView parameters share a type and would be swapped
   * silently.
   */
  protected InsuranceTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton nextButton, LinearLayout eligibilityRadioLayout, ProgressBar webProgress,
      RecyclerView recyclerView, RadioGroup insuranceTypeGroup, RelativeLayout parentLayout,
      AppTextView insuranceOptionError, AppTextView savingCardDesc, AppTextView savingCardQuestion,
      AppTextView savingCardTitle, AppTextView unsureDesc, MeasuredHeightWebView termsWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.eligibilityRadioLayout = eligibilityRadioLayout;
    this.webProgress = webProgress;
    this.recyclerView = recyclerView;
    this.insuranceTypeGroup = insuranceTypeGroup;
    this.parentLayout = parentLayout;
    this.insuranceOptionError = insuranceOptionError;
    this.savingCardDesc = savingCardDesc;
    this.savingCardQuestion = savingCardQuestion;
    this.savingCardTitle = savingCardTitle;
    this.unsureDesc = unsureDesc;
    this.termsWebView = termsWebView;
  }

  @NonNull
  public static InsuranceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the two-argument overload with the default component: null parent, not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InsuranceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsuranceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates insurance_type and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<InsuranceTypeBinding>inflateInternal(inflater, R.layout.insurance_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InsuranceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InsuranceTypeBinding>inflateInternal(inflater, R.layout.insurance_type, null, false, component);
  }

  public static InsuranceTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InsuranceTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from insurance_type.
    return (InsuranceTypeBinding)bind(component, view, R.layout.insurance_type);
  }
}
