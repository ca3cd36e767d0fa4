/*
 * Holds one layout's next button, parent layout and four text views as final fields. Static
 * factories inflate that layout or bind to a view already inflated from it. The overloads without
 * a component insert DataBindingUtil's default and forward to the deprecated overloads, which call
 * ViewDataBinding with one fixed layout id. Concrete subclasses locate the views and hand them to
 * the protected constructor.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class SwitchInfoBinding3 extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView switchInfo1Text;

  @NonNull
  public final AppTextView switchInfo3Text;

  @NonNull
  public final AppTextView switchTitle1Text;

  @NonNull
  public final AppTextView switchTitle2Text;

  /**
   * The four text views share one type and are matched to fields only by position, so the argument
   * order must follow the field order here.
   */
  protected SwitchInfoBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton nextButton, RelativeLayout parentLayout, AppTextView switchInfo1Text,
      AppTextView switchInfo3Text, AppTextView switchTitle1Text, AppTextView switchTitle2Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.parentLayout = parentLayout;
    this.switchInfo1Text = switchInfo1Text;
    this.switchInfo3Text = switchInfo3Text;
    this.switchTitle1Text = switchTitle1Text;
    this.switchTitle2Text = switchTitle2Text;
  }

  @NonNull
  public static SwitchInfoBinding3 inflate(@NonNull LayoutInflater inflater) {
    return SwitchInfoBinding3.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwitchInfoBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and forwards, so this and the shorter inflate end in the same
    // deprecated overloads.
    return SwitchInfoBinding3.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchInfoBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This layout id recurs in the other inflate overload and in bind; changing one copy without
    // the others would split the factories across layouts.
    return ViewDataBinding.<SwitchInfoBinding3>inflateInternal(inflater, 2131559186, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SwitchInfoBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, leaving attachment to the caller.
    return ViewDataBinding.<SwitchInfoBinding3>inflateInternal(inflater, 2131559186, null, false, component);
  }

  public static SwitchInfoBinding3 bind(@NonNull View view) {
    return SwitchInfoBinding3.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchInfoBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that already exists; the cast assumes the library hands back a binding
    // built for this layout id.
    return (SwitchInfoBinding3)bind(component, view, 2131559186);
  }
}
