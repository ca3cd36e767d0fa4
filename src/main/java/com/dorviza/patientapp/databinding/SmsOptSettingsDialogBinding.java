/*
 * Abstract binding for a dialog layout with positive and negative buttons, a close image, a title,
 * a message and a constraint layout. It also holds one data-binding variable of type
 * TelviMexAlertViewModel. The view fields are fixed in the constructor. The view model is a
 * protected field that getViewModel reads, and it is exposed for binding through the abstract
 * setViewModel. Factories without a component argument supply DataBindingUtil's default and
 * delegate to ViewDataBinding.inflateInternal or ViewDataBinding.bind with one layout id.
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

public abstract class SmsOptSettingsDialogBinding extends ViewDataBinding {

  @NonNull
  public final AppButton buttonNegative;

  @NonNull
  public final AppButton buttonPositive;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final AppTextView textMessage;

  @NonNull
  public final ConstraintLayout stayConnectMessageLayout;

  @NonNull
  public final AppTextView textTitle;

  /**  * The feature's view model.
   */
  @Bindable
  protected TelviMexAlertViewModel viewModel;

  /**
   * The parameters imClose and tvStayConnectMsg become imageClose and stayConnectMessageLayout.
   * The view model is not a constructor argument and is left at its default of null here.
   */
  protected SmsOptSettingsDialogBinding(Object _bindingComponent, View _root, int  _localFieldCount,
      AppButton buttonNegative, AppButton buttonPositive, ImageView imClose,
      AppTextView tvMessage, ConstraintLayout tvStayConnectMsg, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.imageClose = imClose;
    this.textMessage = tvMessage;
    this.stayConnectMessageLayout = tvStayConnectMsg;
    this.textTitle = tvTitle;
  }

  /**
   * Implemented by the concrete subclass. getViewModel reads the protected field, so it returns a
   * model only if that implementation stores one there.
   */
  public abstract void setViewModel(@Nullable TelviMexAlertViewModel viewModel);

  /**  * Gets the feature's view model.   *   * @return The view model.   */
  @Nullable
  public TelviMexAlertViewModel getViewModel() {
    // Null until a model has been assigned to the field.
    return viewModel;
  }

  @NonNull
  public static SmsOptSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmsOptSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmsOptSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558797, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SmsOptSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.inflateInternal(inflater, 2131558797, null, false, component);
  }

  public static SmsOptSettingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmsOptSettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this type, using the shared layout id.
    return (SmsOptSettingsDialogBinding)ViewDataBinding.bind(component, view, 2131558797);
  }

}
