/*
 * Holds typed references to the fingerprint setup screen's two buttons, parent layout and two text
 * views. Static factories create an instance either by inflating the layout or by attaching to a
 * view that is already inflated. Every inflate overload funnels into the four-argument form, and
 * every bind overload into the two-argument form, filling in the default binding component when
 * none is given. Both paths end at the same layout id, so the two values must stay equal.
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

public abstract class FingerprintSetupBinding3 extends ViewDataBinding {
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

  /**
   * Subclasses must pass the views in this parameter order; each one is stored once in a final
   * field and never reassigned.
   */
  protected FingerprintSetupBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSetupFingerprint, AppButton btnSkip, RelativeLayout rlParent,
      AppTextView tvFingerprintDesc, AppTextView tvFingerprintTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetupFingerprint = btnSetupFingerprint;
    this.btnSkip = btnSkip;
    this.rlParent = rlParent;
    this.tvFingerprintDesc = tvFingerprintDesc;
    this.tvFingerprintTitle = tvFingerprintTitle;
  }

  @NonNull
  public static FingerprintSetupBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FingerprintSetupBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static FingerprintSetupBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FingerprintSetupBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((FingerprintSetupBinding3)inflateInternal(inflater, 2131559184, root, attachToRoot, component));
  }

  public static FingerprintSetupBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FingerprintSetupBinding3 bind(@NonNull View view,
      @Nullable Object component) {
    return (FingerprintSetupBinding3)bind(component, view, 2131559184);
  }
}
