/*
 * Keeps typed, non-null references to the views of one inflated layout (two AppButtons, an
 * ImageView and two AppTextViews) and provides static factories that build instances. Each inflate
 * overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding.bind, all using the same id literal, so that literal must stay identical in all
 * three places. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The class is abstract, so callers get instances only from these factories.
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

public abstract class ConfirmDialogBinding3 extends ViewDataBinding {
  @NonNull
  public final AppButton buttonNegative;

  @NonNull
  public final AppButton buttonPositive;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final AppTextView messageText;

  @NonNull
  public final AppTextView titleText;

  /**
   * Parameter names differ from the fields they fill: imClose sets closeImage, tvMessage sets
   * messageText and tvTitle sets titleText.
   */
  protected ConfirmDialogBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonNegative, AppButton buttonPositive, ImageView imClose, AppTextView tvMessage,
      AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.closeImage = imClose;
    this.messageText = tvMessage;
    this.titleText = tvTitle;
  }

  @NonNull
  public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Forwards the default component to the two-argument overload, so the result has no parent and
    // is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached root view, which the caller must
    // add to a hierarchy itself.
    return ViewDataBinding.<ConfirmDialogBinding3>inflateInternal(inflater, 2131558735, null, false, component);
  }

  @NonNull
  public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root; when it is false, root only
    // supplies layout parameters and the view stays detached.
    return ViewDataBinding.<ConfirmDialogBinding3>inflateInternal(inflater, 2131558735, root, attachToRoot, component);
  }

  public static ConfirmDialogBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDialogBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one; the cast assumes the
    // view was built from the layout with this id.
    return (ConfirmDialogBinding3)bind(component, view, 2131558735);
  }
}
