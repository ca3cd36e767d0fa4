/*
 * Wraps a layout holding two buttons, a header text and a message text, and exposes them as final
 * fields so callers need no view lookups. No variables are bound here, so the class only stores
 * views. Instances come from the inflate overloads for a new view tree or from bind for an
 * existing view, and each forwards the same layout id to ViewDataBinding.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;

public abstract class HomeMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnHome;

  @NonNull
  public final AppButton btnLotNumber;

  @NonNull
  public final AutoScaleTextView tvCustomize;

  @NonNull
  public final AppTextView tvMessage;

  /**
   * _localFieldCount is forwarded unchanged. It sizes the observed-field slots that the base class
   * tracks, and the four views are stored exactly once.
   */
  protected HomeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnHome, AppButton btnLotNumber, AutoScaleTextView tvCustomize,
      AppTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHome = btnHome;
    this.btnLotNumber = btnLotNumber;
    this.tvCustomize = tvCustomize;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static HomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means no parent layout params are applied to the root.
    // Use the three-argument overload to supply a parent.
    return (HomeMessageBinding)ViewDataBinding.inflateInternal(inflater, 2131558566, null, false, bindingComponent);
  }

  @NonNull
  public static HomeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers never need the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HomeMessageBinding)ViewDataBinding.inflateInternal(inflater, 2131558566, root, attachToRoot, bindingComponent);
  }

  public static HomeMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast fails with ClassCastException if the view was bound to another class.
    return (HomeMessageBinding)bind(bindingComponent, view, 2131558566);
  }
}
