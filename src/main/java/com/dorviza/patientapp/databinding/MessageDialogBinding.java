/*
 * Wraps a dialog layout with two AppButtons, a close ImageView, title and message text views, and
 * one layout variable of type SpeakNetworkAlertViewModel. Static inflate and bind helpers create
 * the binding from the layout id noted below, using DataBindingUtil's default component when none
 * is given. The variable's setter is abstract, so a concrete subclass decides how a new view model
 * reaches the views, while the getter only reads the stored field.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.kotlin.feature_speak_network.SpeakNetworkAlertViewModel;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class MessageDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppButton buttonNegative;

  @NonNull
  public final AppButton buttonPositive;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvTitle;

  @Bindable
  protected SpeakNetworkAlertViewModel speakNetwork;

  /**
   * The five views are stored by position, so the caller must pass them in this order.
   */
  protected MessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonNegative, AppButton buttonPositive, ImageView imClose, AppTextView tvMessage,
      AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.imClose = imClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public SpeakNetworkAlertViewModel getSpeakNetwork() {
    return speakNetwork;
  }

  /**
   * Accepts null, as the annotation shows.
   */
  public abstract void setSpeakNetwork(@Nullable SpeakNetworkAlertViewModel speakNetwork);

  /**
   * Uses the default component with no parent, so the returned root is not attached.
   */
  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131559040 is the layout resource id
  @Deprecated
  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageDialogBinding>inflateInternal(inflater, 2131559040, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id with a null parent and attachToRoot false.
    return ViewDataBinding.<MessageDialogBinding>inflateInternal(inflater, 2131559040, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static MessageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the layout-id-keyed base bind is cast to this class.
    return (MessageDialogBinding)bind(component, view, 2131559040);
  }
}
