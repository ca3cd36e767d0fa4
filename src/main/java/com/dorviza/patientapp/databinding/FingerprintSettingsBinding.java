/*
 * Binds six views of a settings layout: a divider, two ListItemSmall rows, a relative layout, a
 * SwitchCompat and a text view. There are no bindable variables, so the class only exposes view
 * references. Every factory resolves to the library's bind or inflateInternal with one shared
 * layout id, and the parameterless entry points fill in the library's default component before
 * delegating to the deprecated variants.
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

public abstract class FingerprintSettingsBinding extends ViewDataBinding {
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
  public final AppTextView touchIdText;

  /**
   * rlChangePin and rlLogout are both ListItemSmall, so exchanging them compiles but makes
   * changePinItem refer to the logout row and the reverse.
   */
  protected FingerprintSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fingerPrintDivider, ListItemSmall rlChangePin, RelativeLayout rlFingerprintToggle,
      ListItemSmall rlLogout, SwitchCompat switchFingerprint, AppTextView tvTouchId) {
    // _localFieldCount goes to the library unchanged; this class adds no observable fields of its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
    this.fingerprintDivider = fingerPrintDivider;
    this.changePinItem = rlChangePin;
    this.fingerprintToggleLayout = rlFingerprintToggle;
    this.logoutItem = rlLogout;
    this.fingerprintSwitch = switchFingerprint;
    this.touchIdText = tvTouchId;
  }

  public static FingerprintSettingsBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FingerprintSettingsBinding bindWithComponent(@NonNull View root,
      @Nullable Object component) {
    // Fails with ClassCastException if the library returns a binding of another type for this root
    // and layout id.
    return (FingerprintSettingsBinding)ViewDataBinding.bind(component, root, 2131558671);
  }

  @NonNull
  public static FingerprintSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through inflateWithComponent, so it passes a null parent and attachToRoot false.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FingerprintSettingsBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is added here; root and attachToRoot pass through unchanged to the
    // deprecated variant.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FingerprintSettingsBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FingerprintSettingsBinding)ViewDataBinding.inflateInternal(inflater, 2131558671, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FingerprintSettingsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The detached root must be added to a container by the caller before it is shown.
    return (FingerprintSettingsBinding)ViewDataBinding.inflateInternal(inflater, 2131558671, null, false, component);
  }
}
