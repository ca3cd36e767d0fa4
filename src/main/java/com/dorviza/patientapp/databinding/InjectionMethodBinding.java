/*
 * Wraps one layout's views in typed final fields: btnNext, an info text, a plain View called
 * layoutSteps, a LinearLayout, two ImageViews and two RelativeLayouts. Instances come from bind on
 * an existing view tree or from inflate. The convenience overloads add DataBindingUtil's default
 * component and forward to the deprecated component overloads, which hand the shared integer
 * constant to ViewDataBinding and cast the result.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class InjectionMethodBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnNext;

  @NonNull
  public final AppTextView injectionMethodInfo;

  /**
   * Typed only as View, so anything beyond View's own methods needs a cast by the caller.
   */
  @NonNull
  public final View layoutSteps;

  @NonNull
  public final LinearLayout llDevices;

  @NonNull
  public final ImageView penLayout;

  @NonNull
  public final RelativeLayout rlInject;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ImageView syringeLayout;

  protected InjectionMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, AppTextView injectionMethodInfo, View layoutSteps, LinearLayout llDevices,
      ImageView penLayout, RelativeLayout rlInject, RelativeLayout rlParent,
      ImageView syringeLayout) {
    // The superclass call must come first; the eight final view fields are filled from the
    // arguments afterwards in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.injectionMethodInfo = injectionMethodInfo;
    this.layoutSteps = layoutSteps;
    this.llDevices = llDevices;
    this.penLayout = penLayout;
    this.rlInject = rlInject;
    this.rlParent = rlParent;
    this.syringeLayout = syringeLayout;
  }

  public static InjectionMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InjectionMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the same integer constant used by every inflate overload here. A view whose
    // binding is of another class makes the cast throw ClassCastException.
    return (InjectionMethodBinding)bind(component, view, 2131558562);
  }

  @NonNull
  public static InjectionMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InjectionMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InjectionMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (InjectionMethodBinding)inflateInternal(inflater, 2131558562, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InjectionMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller owns attaching getRoot() to a
    // container.
    return (InjectionMethodBinding)inflateInternal(inflater, 2131558562, null, false, component);
  }
}
