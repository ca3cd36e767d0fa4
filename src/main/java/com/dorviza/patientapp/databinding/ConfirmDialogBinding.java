/*
 * Holds typed references to the views of a dialog layout: two AppButton actions, a close
 * ImageView, and title and message AppTextViews. It also holds a SpeakNetworkAlertViewModel slot
 * for the layout's expressions. The static inflate overloads all lead to
 * ViewDataBinding.inflateInternal and the bind overloads lead to ViewDataBinding.bind, each with
 * the same layout constant. Overloads without a component use DataBindingUtil's default one, and
 * setModel is left abstract for a concrete subclass.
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

public abstract class ConfirmDialogBinding extends ViewDataBinding {

  @NonNull
  public final AppButton buttonNegative;

  @NonNull
  public final AppButton buttonPositive;

  @NonNull
  public final ImageView imClose;

  /**
   * Starts null, and getModel returns it unchanged.
   */
  @Bindable
  protected SpeakNetworkAlertViewModel model;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Each view reference is stored once in a final field, so a binding instance stays tied to one
   * inflated view tree.
   */
  protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonNegative, AppButton buttonPositive, ImageView imClose,
      AppTextView tvMessage, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.imClose = imClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public SpeakNetworkAlertViewModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable SpeakNetworkAlertViewModel model);

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ConfirmDialogBinding) ViewDataBinding.inflateInternal(inflater, 2131558800, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is returned detached.
    return (ConfirmDialogBinding) ViewDataBinding.inflateInternal(inflater, 2131558800, null, false, component);
  }

  public static ConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfirmDialogBinding) ViewDataBinding.bind(component, view, 2131558800);
  }
}
