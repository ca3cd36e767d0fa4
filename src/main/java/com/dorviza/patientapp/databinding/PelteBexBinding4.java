/*
 * Holds the two views of the risa_fragment_update_notes_content layout, a TextInputEditText and a
 * TextInputLayout, as final fields set by the constructor. There is no bindable variable. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind
 * overload ends in ViewDataBinding.bind. DataBindingUtil's default component is filled in when no
 * component is given.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PelteBexBinding4 extends ViewDataBinding {
  @NonNull
  public final TextInputEditText pelteBexInput;

  @NonNull
  public final TextInputLayout pelteBexLayout;

  protected PelteBexBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText pelteBexInput, TextInputLayout pelteBexLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pelteBexInput = pelteBexInput;
    this.pelteBexLayout = pelteBexLayout;
  }

  @NonNull
  public static PelteBexBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal through the two-argument overload with a null parent, so the view
    // comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PelteBexBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PelteBexBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PelteBexBinding4>inflateInternal(inflater, R.layout.risa_fragment_update_notes_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PelteBexBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PelteBexBinding4>inflateInternal(inflater, R.layout.risa_fragment_update_notes_content, null, false, component);
  }

  public static PelteBexBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PelteBexBinding4 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the binding of risa_fragment_update_notes_content.
    return (PelteBexBinding4)bind(component, view, R.layout.risa_fragment_update_notes_content);
  }
}
