/*
 * Binds one injection-setup layout to typed fields: a next button, two text views, two image views
 * and a LinearLayout root. Static factories either inflate the layout or bind to a view that
 * already exists. Every overload without a component delegates to the one that takes
 * DataBindingUtil's default component. All paths pass the same integer id to ViewDataBinding.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class InjectionDeviceSetupBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnNext;

  @NonNull
  public final AppTextView injectionSetup;

  @NonNull
  public final AppTextView injectionSetupDevice;

  @NonNull
  public final ImageView risaPenLayout;

  @NonNull
  public final ImageView risaSyringeLayout;

  /**
   * The field type is LinearLayout even though its name uses an rl prefix, so code must not cast
   * it to RelativeLayout.
   */
  @NonNull
  public final LinearLayout rlParent;

  /**
   * The argument order must match the field order a subclass uses when it builds this binding.
   * _localFieldCount goes to the base class unchanged.
   */
  protected InjectionDeviceSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, AppTextView injectionSetup, AppTextView injectionSetupDevice,
      ImageView risaPenLayout, ImageView risaSyringeLayout, LinearLayout rlParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.injectionSetup = injectionSetup;
    this.injectionSetupDevice = injectionSetupDevice;
    this.risaPenLayout = risaPenLayout;
    this.risaSyringeLayout = risaSyringeLayout;
    this.rlParent = rlParent;
  }

  @NonNull
  public static InjectionDeviceSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InjectionDeviceSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<InjectionDeviceSetupBinding>inflateInternal(inflater, 2131559028, null, false, component);
  }

  @NonNull
  public static InjectionDeviceSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InjectionDeviceSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Ends the chain for both public inflate forms, and its id must equal the one used in bind.
    return ViewDataBinding.<InjectionDeviceSetupBinding>inflateInternal(inflater, 2131559028, root, attachToRoot, component);
  }

  public static InjectionDeviceSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InjectionDeviceSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind yields this type for the given id; a view from another layout
    // would not fit that assumption.
    return (InjectionDeviceSetupBinding)bind(component, view, 2131559028);
  }
}
