/*
 * Wraps a layout whose only referenced view is a LinearLayout, exposed as painLevelContainer. No
 * bindable variables are declared, so there is no setter and the binding carries only that view
 * reference, obtained through an inflate or bind overload.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PainLevelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout painLevelContainer;

  protected PainLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPainLevelContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.painLevelContainer = llPainLevelContainer;
  }

  @NonNull
  public static PainLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the returned root is not attached to
    // any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PainLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PainLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, and both pass the same layout
    // constant. Changing it in only one place would make inflate and bind disagree.
    return (PainLevelBinding)ViewDataBinding.inflateInternal(inflater, 2131558775, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PainLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PainLevelBinding)ViewDataBinding.inflateInternal(inflater, 2131558775, null, false, component);
  }

  public static PainLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PainLevelBinding bind(@NonNull View view, @Nullable Object component) {
    return (PainLevelBinding)bind(component, view, 2131558775);
  }
}
