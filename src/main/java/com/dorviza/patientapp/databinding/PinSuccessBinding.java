/*
 * Wraps a small layout of a next button, an image, a parent layout and one text view. Static
 * inflate and bind overloads fill in defaults and funnel into ViewDataBinding with one fixed
 * numeric resource id. The protected constructor stores the views passed by a subclass.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class PinSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppButton buttonNext;

  @NonNull
  public final ImageView imageSuccess;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView pinSuccessText;

  /**
   * Parameter names differ from the public fields; for example, btnNext is stored as buttonNext
   * and tvPinSuccess as pinSuccessText. Only the argument order matters to callers.
   */
  protected PinSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, ImageView imgSuccess, RelativeLayout rlParent,
      AppTextView tvPinSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = btnNext;
    this.imageSuccess = imgSuccess;
    this.parentLayout = rlParent;
    this.pinSuccessText = tvPinSuccess;
  }

  @NonNull
  public static PinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component, then takes the no-parent path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires the layout to map to this binding class, or a ClassCastException is
    // thrown.
    return (PinSuccessBinding)ViewDataBinding.inflateInternal(inflater, 2131559175, root, attachToRoot, component);
  }

  @NonNull
  public static PinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies only the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller receives a detached root.
    return (PinSuccessBinding)ViewDataBinding.inflateInternal(inflater, 2131559175, null, false, component);
  }

  public static PinSuccessBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from this same layout id for the cast to succeed.
    return (PinSuccessBinding)ViewDataBinding.bind(component, view, 2131559175);
  }
}
