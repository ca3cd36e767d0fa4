/*
 * Gives typed access to the eight views of a layout with an OK button, an icon and several text
 * views, plus static entry points to inflate or bind it. The four inflate overloads reduce to two
 * inflateInternal calls, one with the caller's parent and one with none. The two bind overloads
 * reduce to one ViewDataBinding.bind call, and the same numeric resource id is used throughout.
 * Subclasses supply the views through the protected constructor.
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

public abstract class PinEmailBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnPinOk;

  @NonNull
  public final ImageView ivEmailIcon;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppTextView tvInfo;

  @NonNull
  public final AppTextView tvPlaceholder;

  @NonNull
  public final AppTextView tvPlaceholderMail;

  @NonNull
  public final AppTextView tvSupportEmailInfo;

  @NonNull
  public final AppTextView tvText1;

  /**
   * Stores each view argument in the field of the same name. Callers must keep this argument
   * order, because views are matched only by position.
   */
  protected PinEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnPinOk, ImageView ivEmailIcon, RelativeLayout rlParent, AppTextView tvInfo,
      AppTextView tvPlaceholder, AppTextView tvPlaceholderMail, AppTextView tvSupportEmailInfo,
      AppTextView tvText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPinOk = btnPinOk;
    this.ivEmailIcon = ivEmailIcon;
    this.rlParent = rlParent;
    this.tvInfo = tvInfo;
    this.tvPlaceholder = tvPlaceholder;
    this.tvPlaceholderMail = tvPlaceholderMail;
    this.tvSupportEmailInfo = tvSupportEmailInfo;
    this.tvText1 = tvText1;
  }

  @NonNull
  public static PinEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and continues to the overload without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Casts the result to this class, which fails with ClassCastException if the layout maps to
    // another binding.
    return (PinEmailBinding)ViewDataBinding.inflateInternal(inflater, 2131558965, root, attachToRoot, component);
  }

  @NonNull
  public static PinEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component and otherwise passes parent and attach choice through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root view.
    return (PinEmailBinding)ViewDataBinding.inflateInternal(inflater, 2131558965, null, false, component);
  }

  public static PinEmailBinding bind(@NonNull View view) {
    // Defaults the component for binding an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from the same layout id for the cast to hold.
    return (PinEmailBinding)ViewDataBinding.bind(component, view, 2131558965);
  }
}
