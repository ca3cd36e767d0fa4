/*
 * Exposes typed references to two AppButtons, a RelativeLayout parent and two AppTextViews from
 * one layout, built either by binding an existing view or by inflating a new one. The one-argument
 * bind and the inflater-only and three-argument inflate methods supply DataBindingUtil's default
 * component. They then delegate to the deprecated component-taking overloads, which call the
 * ViewDataBinding helpers with a shared integer constant and cast the returned binding.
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

public abstract class FingerprintSetupBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton btnSetupFingerprint;

  @NonNull
  public final AppButton btnSkip;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppTextView tvFingerprintDesc;

  @NonNull
  public final AppTextView tvFingerprintTitle;

  protected FingerprintSetupBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSetupFingerprint, AppButton btnSkip, RelativeLayout rlParent,
      AppTextView tvFingerprintDesc, AppTextView tvFingerprintTitle) {
    // The final view fields are assigned only after the superclass has stored the component, root
    // view and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetupFingerprint = btnSetupFingerprint;
    this.btnSkip = btnSkip;
    this.rlParent = rlParent;
    this.tvFingerprintDesc = tvFingerprintDesc;
    this.tvFingerprintTitle = tvFingerprintTitle;
  }

  public static FingerprintSetupBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FingerprintSetupBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Returns this class's binding for the view. If the library yields a binding of a different
    // class, the cast throws instead of returning null.
    return (FingerprintSetupBinding2)bind(component, view, 2131558996);
  }

  @NonNull
  public static FingerprintSetupBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FingerprintSetupBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FingerprintSetupBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged: with attachToRoot true the inflated tree is
    // also added to root, and with it false root only supplies layout parameters.
    return (FingerprintSetupBinding2)inflateInternal(inflater, 2131558996, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FingerprintSetupBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FingerprintSetupBinding2)inflateInternal(inflater, 2131558996, null, false, component);
  }
}
