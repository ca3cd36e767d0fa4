/*
 * Gives typed, non-null access to the views of one inflated layout: a setup button, a skip button,
 * a steps view typed only as View, two RelativeLayouts and title and description texts. Every
 * inflate and bind overload reaches ViewDataBinding with one fixed layout id, and those without a
 * component supply DataBindingUtil.getDefaultComponent(). The abstract constructor just stores
 * what a subclass passes, and no variables are declared.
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

public abstract class FingerprintSetupBinding extends ViewDataBinding {

  @NonNull
  public final AppButton setupFingerprintButton;

  @NonNull
  public final AppButton skipButton;

  /**
   * Held as plain View, so any access to its children needs a cast or lookup.
   */
  @NonNull
  public final View stepsLayout;

  @NonNull
  public final RelativeLayout fingerprintSetupLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView fingerprintDescText;

  @NonNull
  public final AppTextView fingerprintTitleText;

  /**
   * Two AppButtons, two RelativeLayouts and two AppTextViews arrive in same-typed pairs; swapping
   * either member of a pair compiles but binds the wrong view.
   */
  protected FingerprintSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSetupFingerprint, AppButton btnSkip, View layoutSteps,
      RelativeLayout rlFingerprintSetup, RelativeLayout rlParent,
      AppTextView tvFingerprintDesc, AppTextView tvFingerprintTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.setupFingerprintButton = btnSetupFingerprint;
    this.skipButton = btnSkip;
    this.stepsLayout = layoutSteps;
    this.fingerprintSetupLayout = rlFingerprintSetup;
    this.parentLayout = rlParent;
    this.fingerprintDescText = tvFingerprintDesc;
    this.fingerprintTitleText = tvFingerprintTitle;
  }

  @NonNull
  public static FingerprintSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with a null parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FingerprintSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach) {
    // Attaches to root only when attach is true.
    return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FingerprintSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach, @Nullable Object component) {
    // The layout id must equal the one used by the other inflate and bind overloads.
    return ViewDataBinding.<FingerprintSetupBinding>inflateInternal(inflater, 2131558678, root, attach, component);
  }

  @NonNull
  @Deprecated
  public static FingerprintSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FingerprintSetupBinding>inflateInternal(inflater, 2131558678, null, false, component);
  }

  public static FingerprintSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FingerprintSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that already exists; the cast assumes it was inflated from the same layout.
    return (FingerprintSetupBinding)bind(component, view, 2131558678);
  }
}
