/*
 * Gives typed handles to a confirm dialog layout, which has two buttons, a close image and title
 * and message texts, and offers static factories that bind an existing view or inflate the layout.
 * Both bind overloads and all three inflate overloads end in ViewDataBinding calls with one shared
 * layout id constant. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ConfirmDialogBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton negativeButton;

  @NonNull
  public final AppButton positiveButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final AppTextView messageText;

  @NonNull
  public final AppTextView titleText;

  /**
   * negativeButton and positiveButton share a type, as do messageText and titleText. A subclass
   * that passes them in swapped order still compiles, so the order here is the contract.
   */
  protected ConfirmDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton negativeButton, AppButton positiveButton, ImageView closeImage,
      AppTextView messageText, AppTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.closeImage = closeImage;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public static ConfirmDialogBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDialogBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (ConfirmDialogBinding2)ViewDataBinding.bind(component, view, 2131558765);
  }

  @NonNull
  public static ConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot straight through. When attachToRoot is true, LayoutInflater
    // adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ConfirmDialogBinding2)ViewDataBinding.inflateInternal(inflater, 2131558765, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent, so the root view is returned unattached.
    return (ConfirmDialogBinding2)ViewDataBinding.inflateInternal(inflater, 2131558765, null, false, component);
  }
}
