/*
 * Holds final references to the security-settings layout's views: a divider, the changePinItem and
 * logoutItem list items, the fingerprint toggle layout with its SwitchCompat, and a text view. The
 * class is abstract and has no bindable variables. bind attaches it to an existing view and
 * inflate creates the tree, both through the same layout id, with the shorter overloads filling in
 * DataBindingUtil's default component.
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

public abstract class SecuritySettingsBinding2 extends ViewDataBinding {
  @NonNull
  public final View fingerprintDivider;

  @NonNull
  public final ListItemSmall changePinItem;

  @NonNull
  public final RelativeLayout fingerprintToggleLayout;

  @NonNull
  public final ListItemSmall logoutItem;

  @NonNull
  public final SwitchCompat fingerprintSwitch;

  @NonNull
  public final AppTextView touchIdTextView;

  /**
   * Parameter names differ from field names; for example, rlChangePin is stored as changePinItem.
   * The argument order decides which field each view lands in.
   */
  protected SecuritySettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View fingerPrintDivider, ListItemSmall rlChangePin, RelativeLayout rlFingerprintToggle,
      ListItemSmall rlLogout, SwitchCompat switchFingerprint, AppTextView tvTouchId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fingerprintDivider = fingerPrintDivider;
    this.changePinItem = rlChangePin;
    this.fingerprintToggleLayout = rlFingerprintToggle;
    this.logoutItem = rlLogout;
    this.fingerprintSwitch = switchFingerprint;
    this.touchIdTextView = tvTouchId;
  }

  public static SecuritySettingsBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecuritySettingsBinding2 bind(@NonNull View view, @Nullable Object component) {
    // This must use the same layout id as the inflate overloads below.
    return (SecuritySettingsBinding2)bind(component, view, 2131559141);
  }

  @NonNull
  public static SecuritySettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecuritySettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecuritySettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only lends layout
    // parameters.
    return (SecuritySettingsBinding2)inflateInternal(inflater, 2131559141, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SecuritySettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, which is the same as a null root with attachToRoot false.
    return (SecuritySettingsBinding2)inflateInternal(inflater, 2131559141, null, false, component);
  }
}
