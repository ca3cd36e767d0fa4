/*
 * Holds final references to ten views of one layout (two AppButtons, three AppRadioButtons, a
 * RadioGroup, a ScrollView and three AppTextViews) and offers static factories that make the
 * binding by inflating that layout or by binding a view already inflated. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the overload that takes one. All paths then meet in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same integer constant. No bindable variables are declared, so the
 * class only exposes views.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class CallTimePreferenceBinding extends ViewDataBinding {
  @NonNull
  public final AppButton confirmButton;

  @NonNull
  public final AppButton skipButton;

  @NonNull
  public final AppRadioButton afternoonOption;

  @NonNull
  public final AppRadioButton eveningOption;

  @NonNull
  public final AppRadioButton morningOption;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView callLabel;

  @NonNull
  public final AppTextView headerLabel;

  @NonNull
  public final AppTextView subLabel;

  /**
   * The first three arguments go to ViewDataBinding unchanged, and each view is stored once in a
   * final field; the two AppButtons and three AppRadioButtons share types, so swapping them in a
   * call still compiles but wires the wrong views.
   */
  protected CallTimePreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton confirmButton, AppButton skipButton, AppRadioButton afternoonOption,
      AppRadioButton eveningOption, AppRadioButton morningOption, RadioGroup optionGroup,
      ScrollView scrollView, AppTextView callLabel, AppTextView headerLabel, AppTextView subLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.skipButton = skipButton;
    this.afternoonOption = afternoonOption;
    this.eveningOption = eveningOption;
    this.morningOption = morningOption;
    this.optionGroup = optionGroup;
    this.scrollView = scrollView;
    this.callLabel = callLabel;
    this.headerLabel = headerLabel;
    this.subLabel = subLabel;
  }

  @NonNull
  public static CallTimePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with root null and attachToRoot false, so the returned root view has
    // no parent until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallTimePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallTimePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This constant must stay equal to the ones in the other overload and in bind, or inflating
    // and binding would name different layouts.
    return ViewDataBinding.<CallTimePreferenceBinding>inflateInternal(inflater, 2131558946, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CallTimePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CallTimePreferenceBinding>inflateInternal(inflater, 2131558946, null, false, component);
  }

  public static CallTimePreferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallTimePreferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to the layout named by the same constant.
    return (CallTimePreferenceBinding)bind(component, view, 2131558946);
  }
}
