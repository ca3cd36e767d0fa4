/*
 * Holds the two views of the symptom_checkbox layout, a LinearLayout named checkboxLayout and an
 * AppTextView label, as final fields. There is no bindable variable. The inflate overloads lead to
 * ViewDataBinding.inflateInternal with the symptom_checkbox id, and the bind overloads lead to
 * ViewDataBinding.bind. Each uses DataBindingUtil's default component when none is passed.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class SymptomCheckboxBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final AppTextView questionLabel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and both views are kept exactly as passed.
   */
  protected SymptomCheckboxBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkboxLayout, AppTextView questionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxLayout = checkboxLayout;
    this.questionLabel = questionLabel;
  }

  @NonNull
  public static SymptomCheckboxBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SymptomCheckboxBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component with a caller-chosen parent; with attachToRoot false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SymptomCheckboxBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SymptomCheckboxBinding2>inflateInternal(inflater, R.layout.symptom_checkbox, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SymptomCheckboxBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SymptomCheckboxBinding2>inflateInternal(inflater, R.layout.symptom_checkbox, null, false, component);
  }

  public static SymptomCheckboxBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymptomCheckboxBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's binding was made for symptom_checkbox.
    return (SymptomCheckboxBinding2)bind(component, view, R.layout.symptom_checkbox);
  }
}
