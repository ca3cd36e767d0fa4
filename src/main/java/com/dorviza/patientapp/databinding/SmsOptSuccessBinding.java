/*
 * Holds typed references to the views of a success screen: a done button, a success image, a
 * message text and an AutoScaleTextView for thanks. Static factories inflate the layout or wrap an
 * already inflated view, always with the same layout id. The short overloads add DataBindingUtil's
 * default component and hand off to the deprecated ones, and the constructor sets the four final
 * fields once.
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

public abstract class SmsOptSuccessBinding extends ViewDataBinding {

  @NonNull
  public final AppButton doneButton;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final AppTextView messageText;

  /**
   * Typed as AutoScaleTextView, unlike messageText, which is an AppTextView, so the two text views
   * expose different methods.
   */
  @NonNull
  public final AutoScaleTextView thanksText;

  /**
   * Four view parameters of four different types, so any reordering in a call fails to compile
   * instead of mismatching fields.
   */
  protected SmsOptSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnDone, ImageView ivSuccess, AppTextView tvMessage, AutoScaleTextView tvThanks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = btnDone;
    this.successImage = ivSuccess;
    this.messageText = tvMessage;
    this.thanksText = tvThanks;
  }

  @NonNull
  public static SmsOptSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and false for attachToRoot are passed on through the two-argument overload, so
    // the caller attaches the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmsOptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmsOptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes this layout id produces an SmsOptSuccessBinding.
    return (SmsOptSuccessBinding)ViewDataBinding.inflateInternal(inflater, 2131558949, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SmsOptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SmsOptSuccessBinding)ViewDataBinding.inflateInternal(inflater, 2131558949, null, false, component);
  }

  public static SmsOptSuccessBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmsOptSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (SmsOptSuccessBinding)ViewDataBinding.bind(component, view, 2131558949);
  }
}
