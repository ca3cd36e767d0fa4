/*
 * Provides typed access to a done button, an image, a message text and an auto-scaling text view
 * in one layout. Static inflate and bind overloads add defaults for the component and parent and
 * pass one fixed numeric resource id to ViewDataBinding. The protected constructor fills the final
 * fields from views supplied by a subclass.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;

public abstract class SuccessThanksBinding extends ViewDataBinding {
  @NonNull
  public final AppButton buttonDone;

  @NonNull
  public final ImageView imageSuccess;

  @NonNull
  public final AppTextView messageText;

  @NonNull
  public final AutoScaleTextView thanksText;

  /**
   * Stored by position under new names: btnDone as buttonDone, ivSuccess as imageSuccess,
   * tvMessage as messageText and tvThanks as thanksText.
   */
  protected SuccessThanksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnDone, ImageView ivSuccess, AppTextView tvMessage,
      AutoScaleTextView tvThanks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = btnDone;
    this.imageSuccess = ivSuccess;
    this.messageText = tvMessage;
    this.thanksText = tvThanks;
  }

  @NonNull
  public static SuccessThanksBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the component and continues without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this class, which throws ClassCastException if the layout belongs to
    // another binding.
    return (SuccessThanksBinding)ViewDataBinding.inflateInternal(inflater, 2131559140, root, attachToRoot, component);
  }

  @NonNull
  public static SuccessThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds just the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root view is returned detached.
    return (SuccessThanksBinding)ViewDataBinding.inflateInternal(inflater, 2131559140, null, false, component);
  }

  public static SuccessThanksBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuccessThanksBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to originate from this layout id for the cast to hold.
    return (SuccessThanksBinding)ViewDataBinding.bind(component, view, 2131559140);
  }
}
