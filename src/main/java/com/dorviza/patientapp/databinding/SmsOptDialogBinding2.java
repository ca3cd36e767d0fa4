/*
 * Holds typed references to the views of a dialog layout, namely two buttons, a close image, a
 * message text and a title text, along with one bindable view model variable. Static factories
 * inflate the layout or wrap an existing view with the same layout id, and the short overloads add
 * DataBindingUtil's default component before handing off to the deprecated ones. The view model
 * starts out null. It changes only through the abstract setViewModel, which a concrete subclass
 * must supply.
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

import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertViewModel;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class SmsOptDialogBinding2 extends ViewDataBinding {

  /**
   * The negative and positive buttons share the AppButton type, so swapping their constructor
   * arguments would still compile.
   */
  @NonNull
  public final AppButton negativeButton;

  @NonNull
  public final AppButton positiveButton;

  /**
   * Close control typed as a plain ImageView, separate from the two buttons.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final AppTextView messageText;

  @NonNull
  public final AppTextView titleText;

  @Bindable
  protected TelviMexAlertViewModel viewModel;

  protected SmsOptDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonNegative, AppButton buttonPositive, ImageView imClose, AppTextView tvMessage,
      AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = buttonNegative;
    this.positiveButton = buttonPositive;
    this.closeImage = imClose;
    this.messageText = tvMessage;
    this.titleText = tvTitle;
  }

  /**
   * Abstract, so storing the view model and updating any bound views is left to the subclass; it
   * accepts null.
   */
  public abstract void setViewModel(@Nullable TelviMexAlertViewModel viewModel);

  @Nullable
  public TelviMexAlertViewModel getViewModel() {
    // Returns whatever was last stored, and null before any view model has been set.
    return viewModel;
  }

  @NonNull
  public static SmsOptDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload passes a null root and false for attachToRoot, so the dialog's
    // root view comes back without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmsOptDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmsOptDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes this layout id maps to an SmsOptDialogBinding2.
    return (SmsOptDialogBinding2)ViewDataBinding.inflateInternal(inflater, 2131558799, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SmsOptDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SmsOptDialogBinding2)ViewDataBinding.inflateInternal(inflater, 2131558799, null, false, component);
  }

  public static SmsOptDialogBinding2 bind(@NonNull View view) {
    // Wraps an existing view from this layout; the view model still has to be set afterwards.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmsOptDialogBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (SmsOptDialogBinding2)ViewDataBinding.bind(component, view, 2131558799);
  }
}
