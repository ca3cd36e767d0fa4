/*
 * Gives typed, non-null access to a dialog-like layout's views: negative and positive buttons, a
 * ConstraintLayout, a close image, and message and title texts, plus one bindable view-model
 * variable. All inflate and bind overloads pass one fixed layout id to ViewDataBinding, and those
 * without a component use DataBindingUtil.getDefaultComponent(). Storing the view model is left to
 * a subclass through the abstract setViewModel, while getViewModel reads the protected field.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertViewModel;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class SmsOptDialogBinding extends ViewDataBinding {

  @NonNull
  public final AppButton negativeButton;

  @NonNull
  public final AppButton positiveButton;

  @NonNull
  public final ConstraintLayout smsMainLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final AppTextView messageText;

  @NonNull
  public final AppTextView titleText;

  /**
   * Nothing in this class assigns it, so it is null unless the subclass's setViewModel stores a
   * value.
   */
  @Bindable
  protected TelviMexAlertViewModel mViewModel;

  /**
   * buttonNegative is the first AppButton and buttonPositive the second; reversing them would swap
   * the two button fields.
   */
  protected SmsOptDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonNegative, AppButton buttonPositive, ConstraintLayout clSmsMain,
      ImageView imClose, AppTextView tvMessage, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = buttonNegative;
    this.positiveButton = buttonPositive;
    this.smsMainLayout = clSmsMain;
    this.closeImage = imClose;
    this.messageText = tvMessage;
    this.titleText = tvTitle;
  }

  @NonNull
  public static SmsOptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmsOptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach) {
    // The default component is filled in here before the four-argument overload.
    return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmsOptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach, @Nullable Object component) {
    // Same layout id as every other inflate and bind path of this class.
    return ViewDataBinding.<SmsOptDialogBinding>inflateInternal(inflater, 2131558798, root, attach, component);
  }

  @NonNull
  @Deprecated
  public static SmsOptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmsOptDialogBinding>inflateInternal(inflater, 2131558798, null, false, component);
  }

  public static SmsOptDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmsOptDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from that layout.
    return (SmsOptDialogBinding)bind(component, view, 2131558798);
  }

  /**
   * Null is permitted, so clearing the view model is allowed by the signature.
   */
  public abstract void setViewModel(@Nullable TelviMexAlertViewModel viewModel);

  @Nullable
  public TelviMexAlertViewModel getViewModel() {
    // Returns the last stored value, which may be null.
    return mViewModel;
  }
}
