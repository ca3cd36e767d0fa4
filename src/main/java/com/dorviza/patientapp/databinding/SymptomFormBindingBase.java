package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SymptomFormBindingBase extends ViewDataBinding {

  @NonNull
  public final com.dorviza.patientapp.customview.AppButton btnYes;

  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView tvFormFooterLabel;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView tvFormFooterLabelNo;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView tvFormFooterValueNo;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView tvFormFooterValue;

  protected SymptomFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.dorviza.patientapp.customview.AppButton btnYes,
      android.widget.RelativeLayout rootLayout,
      com.dorviza.patientapp.customview.AppTextView tvFormFooterLabel,
      com.dorviza.patientapp.customview.AppTextView tvFormFooterLabelNo,
      com.dorviza.patientapp.customview.AppTextView tvFormFooterValueNo,
      com.dorviza.patientapp.customview.AppTextView tvFormFooterValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYes = btnYes;
    this.rootLayout = rootLayout;
    this.tvFormFooterLabel = tvFormFooterLabel;
    this.tvFormFooterLabelNo = tvFormFooterLabelNo;
    this.tvFormFooterValueNo = tvFormFooterValueNo;
    this.tvFormFooterValue = tvFormFooterValue;
  }

  @NonNull
  public static SymptomFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymptomFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SymptomFormBindingBase>inflateInternal(inflater, 2131559186, root, attachToRoot, component);
  }

  @NonNull
  public static SymptomFormBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymptomFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SymptomFormBindingBase>inflateInternal(inflater, 2131559186, null, false, component);
  }

  public static SymptomFormBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymptomFormBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (SymptomFormBindingBase)bind(component, view, 2131559186);
  }
}
