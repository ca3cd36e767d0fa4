/*
 * Binds a selection layout with a confirm button, an AppCheckBox and a LinearLayout, and carries a
 * bindable PrescriptionDetails value named risaSelection. setRisaSelection is abstract, while
 * getRisaSelection returns the protected field directly, so the subclass must store the value
 * there for the getter to reflect it. Static bind and inflate factories all use one layout id
 * constant and fall back to DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.data.PrescriptionDetails;

public abstract class RisaSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppButton confirmButton;

  @NonNull
  public final AppCheckBox risaCheckBox;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Null until setRisaSelection stores a value, and getRisaSelection returns that null until then.
   */
  @Bindable
  protected PrescriptionDetails risaSelection;

  /**
   * Only three views are exposed, each of a distinct type, so mixing up the arguments fails to
   * compile.
   */
  protected RisaSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton confirmButton, AppCheckBox risaCheckBox, LinearLayout buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.risaCheckBox = risaCheckBox;
    this.buttonLayout = buttonLayout;
  }

  public static RisaSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RisaSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (RisaSelectionBinding)ViewDataBinding.bind(component, view, 2131558988);
  }

  @NonNull
  public static RisaSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RisaSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RisaSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RisaSelectionBinding)ViewDataBinding.inflateInternal(inflater, 2131558988, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RisaSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the view with no parent, so layout params declared on the layout's root are not
    // applied.
    return (RisaSelectionBinding)ViewDataBinding.inflateInternal(inflater, 2131558988, null, false, component);
  }

  public abstract void setRisaSelection(@Nullable PrescriptionDetails risaSelection);

  @Nullable
  public PrescriptionDetails getRisaSelection() {
    return risaSelection;
  }
}
