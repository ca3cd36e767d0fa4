/*
 * Exposes the views of a security settings layout: change-PIN and logout ListItemSmall rows, and a
 * fingerprint toggle row with its SwitchCompat, divider and label. The fields are final and set
 * once by the constructor, and no bindable variables are declared, so the switch and rows are
 * reached only through these fields. Inflate overloads end in ViewDataBinding.inflateInternal and
 * bind overloads in ViewDataBinding.bind, with one shared layout constant. DataBindingUtil's
 * default component is used when none is passed.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmall;

public abstract class SecuritySettingsBinding extends ViewDataBinding {

  @NonNull
  public final View fingerPrintDivider;

  @NonNull
  public final ListItemSmall rlChangePin;

  @NonNull
  public final RelativeLayout rlFingerprintToggle;

  @NonNull
  public final ListItemSmall rlLogout;

  @NonNull
  public final SwitchCompat switchFingerprint;

  @NonNull
  public final AppTextView tvTouchId;

  /**
   * rlChangePin and rlLogout share the ListItemSmall type, so the compiler does not check their
   * argument order.
   */
  protected SecuritySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fingerPrintDivider, ListItemSmall rlChangePin, RelativeLayout rlFingerprintToggle,
      ListItemSmall rlLogout, SwitchCompat switchFingerprint, AppTextView tvTouchId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fingerPrintDivider = fingerPrintDivider;
    this.rlChangePin = rlChangePin;
    this.rlFingerprintToggle = rlFingerprintToggle;
    this.rlLogout = rlLogout;
    this.switchFingerprint = switchFingerprint;
    this.tvTouchId = tvTouchId;
  }

  @NonNull
  public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and the four-argument overload, which passes the shared layout
    // constant to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SecuritySettingsBinding) ViewDataBinding.inflateInternal(inflater, 2131558950, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the layout is inflated detached.
    return (SecuritySettingsBinding) ViewDataBinding.inflateInternal(inflater, 2131558950, null, false, component);
  }

  public static SecuritySettingsBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecuritySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (SecuritySettingsBinding) ViewDataBinding.bind(component, view, 2131558950);
  }
}
