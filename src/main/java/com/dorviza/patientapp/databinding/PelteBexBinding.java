/*
 * Gives typed, non-null access to a Material text input layout and its edit text from one inflated
 * layout. All inflate and bind overloads pass one fixed layout id to ViewDataBinding, and those
 * without a component use DataBindingUtil.getDefaultComponent(). No variables or other state are
 * kept.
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

public abstract class PelteBexBinding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText pelteBexEdit;

  @NonNull
  public final TextInputLayout pelteBexLayout;

  /**
   * textInputLayout is stored as pelteBexLayout, and etPelteBex as pelteBexEdit.
   */
  protected PelteBexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etPelteBex, TextInputLayout textInputLayout) {
    // Must run before the fields are assigned, as Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.pelteBexEdit = etPelteBex;
    this.pelteBexLayout = textInputLayout;
  }

  @NonNull
  public static PelteBexBinding inflate(@NonNull LayoutInflater inflater) {
    // Result has a null parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PelteBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach) {
    return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PelteBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach, @Nullable Object component) {
    // Same layout id as the other overloads in this class.
    return ViewDataBinding.<PelteBexBinding>inflateInternal(inflater, 2131558980, root, attach, component);
  }

  @NonNull
  @Deprecated
  public static PelteBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PelteBexBinding>inflateInternal(inflater, 2131558980, null, false, component);
  }

  public static PelteBexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PelteBexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from that same layout.
    return (PelteBexBinding)bind(component, view, 2131558980);
  }
}
