/*
 * Exposes a text input field and its wrapping TextInputLayout from one layout, plus static
 * factories that either inflate that layout or bind an existing view to it. The overloads without
 * a component supply the default binding component and delegate to the full forms. Both full forms
 * use the same layout id, so inflated and bound instances refer to one layout.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PelteBexBinding3 extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etPelteBex;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Callers pass the edit text first and its layout second; both go straight into final fields.
   */
  protected PelteBexBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etPelteBex, TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPelteBex = etPelteBex;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public static PelteBexBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PelteBexBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view tree.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static PelteBexBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PelteBexBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ((PelteBexBinding3)inflateInternal(inflater, 2131559109, root, attachToRoot, component));
  }

  public static PelteBexBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PelteBexBinding3 bind(@NonNull View view, @Nullable Object component) {
    return (PelteBexBinding3)bind(component, view, 2131559109);
  }
}
