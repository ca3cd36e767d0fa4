/*
 * Exposes the views of one forgot-PIN layout as public final fields: an OK button, an email icon,
 * the parent RelativeLayout and five text views. Static inflate and bind factories create
 * instances. The overloads without a component argument pass DataBindingUtil's default component
 * to their siblings. Both inflate paths and the bind path hand the same integer id to
 * ViewDataBinding, so a change to that id must be made in all three places.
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

public abstract class ForgotPinBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnPinOk;

  @NonNull
  public final ImageView ivEmailIcon;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppTextView tvForgotPinMail;

  @NonNull
  public final AppTextView tvForgotPinNumber;

  @NonNull
  public final AppTextView tvInfo;

  @NonNull
  public final AppTextView tvInfoEmail;

  @NonNull
  public final AppTextView tvText1;

  /**
   * A subclass supplies the looked-up views in this fixed order and passes the observed-field
   * count straight to ViewDataBinding. Each field is assigned exactly once here.
   */
  protected ForgotPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnPinOk, ImageView ivEmailIcon, RelativeLayout rlParent,
      AppTextView tvForgotPinMail, AppTextView tvForgotPinNumber, AppTextView tvInfo,
      AppTextView tvInfoEmail, AppTextView tvText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPinOk = btnPinOk;
    this.ivEmailIcon = ivEmailIcon;
    this.rlParent = rlParent;
    this.tvForgotPinMail = tvForgotPinMail;
    this.tvForgotPinNumber = tvForgotPinNumber;
    this.tvInfo = tvInfo;
    this.tvInfoEmail = tvInfoEmail;
    this.tvText1 = tvText1;
  }

  @NonNull
  public static ForgotPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so callers that have no component still get a binding
    // through the same path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForgotPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is not attached to any parent and has no container to take layout params from.
    return ViewDataBinding.<ForgotPinBinding>inflateInternal(inflater, 2131559107, null, false, component);
  }

  @NonNull
  public static ForgotPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForgotPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Same id as the other overloads; if attachToRoot is true, root must be non-null for the
    // inflated view to be added to it.
    return ViewDataBinding.<ForgotPinBinding>inflateInternal(inflater, 2131559107, root, attachToRoot, component);
  }

  public static ForgotPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind mapping this id to a ForgotPinBinding instance.
    return (ForgotPinBinding)bind(component, view, 2131559107);
  }
}
