/*
 * Base type for a screen with a save button, a month field, two linear layouts, a scroll view, a
 * radio group, a parent layout and a title. The protected constructor stores each view once. The
 * static factories are paired: each inflate or bind without a component fetches DataBindingUtil's
 * default component and forwards to the deprecated overload. That overload calls ViewDataBinding
 * with one fixed constant id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

public abstract class OpenEnrollmentBinding3 extends ViewDataBinding {

  @NonNull
  public final AppButton saveButton;

  @NonNull
  public final UpadacAnimatedEditText monthField;

  @NonNull
  public final LinearLayout llOpenEnrollmentQues;

  @NonNull
  public final LinearLayout specificDaysLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioGroup periodRadioGroup;

  @NonNull
  public final RelativeLayout parentOpenEnrollmentLayout;

  @NonNull
  public final AppTextView titleText;

  /**
   * Stores each view in its final field after the base constructor runs; the two LinearLayout
   * parameters share a type, so order alone decides which field each fills.
   */
  protected OpenEnrollmentBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton saveButton,
      UpadacAnimatedEditText monthField,
      LinearLayout llOpenEnrollmentQues,
      LinearLayout specificDaysLayout,
      NestedScrollView scrollView,
      RadioGroup periodRadioGroup,
      RelativeLayout parentOpenEnrollmentLayout,
      AppTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.monthField = monthField;
    this.llOpenEnrollmentQues = llOpenEnrollmentQues;
    this.specificDaysLayout = specificDaysLayout;
    this.scrollView = scrollView;
    this.periodRadioGroup = periodRadioGroup;
    this.parentOpenEnrollmentLayout = parentOpenEnrollmentLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static OpenEnrollmentBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot go through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpenEnrollmentBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same constant id appears in all three library calls, so changing it in one place without
    // the others would make inflate and bind disagree.
    return ViewDataBinding.<OpenEnrollmentBinding3>inflateInternal(inflater, 2131559167, root, attachToRoot, component);
  }

  @NonNull
  public static OpenEnrollmentBinding3 inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the layout is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpenEnrollmentBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false for attach, so the inflated view has no parent.
    return ViewDataBinding.<OpenEnrollmentBinding3>inflateInternal(inflater, 2131559167, null, false, component);
  }

  public static OpenEnrollmentBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OpenEnrollmentBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type; the constant must stay the same as in the inflate methods.
    return (OpenEnrollmentBinding3)bind(component, view, 2131559167);
  }
}
