/*
 * Holds typed references to the 29 views of one layout, grouped by field names into keypad buttons
 * 0 to 9 plus delete, six dot images, text views and container layouts. Static inflate and bind
 * factories resolve one shared layout id. Those without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate, and each result is cast to this type. The
 * constructor is the only place the final fields are set, so they stay fixed for the life of the
 * binding.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class PinEntryBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView fingerprintLoginIcon;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView forgotPinText;

  @NonNull
  public final AppTextView forgotInfoEmailText;

  @NonNull
  public final AppTextView forgotInfoText;

  @NonNull
  public final AppTextView resetPinAgainText;

  /**
   * The digit buttons are ten separate fields rather than an array, so code handling key presses
   * has to reach each one by name or collect them itself.
   */
  @NonNull
  public final AppButton keypadButton0;

  @NonNull
  public final AppButton keypadButton1;

  @NonNull
  public final AppButton keypadButton2;

  @NonNull
  public final AppButton keypadButton3;

  @NonNull
  public final AppButton keypadButton4;

  @NonNull
  public final AppButton keypadButton5;

  @NonNull
  public final AppButton keypadButton6;

  @NonNull
  public final AppButton keypadButton7;

  @NonNull
  public final AppButton keypadButton8;

  @NonNull
  public final AppButton keypadButton9;

  @NonNull
  public final AppButton keypadDeleteButton;

  @NonNull
  public final AppTextView createPinText;

  /**
   * The dots run pinDot1 to pinDot6 as separate ImageView fields, with nothing here tying their
   * count to anything else.
   */
  @NonNull
  public final ImageView pinDot1;

  @NonNull
  public final ImageView pinDot2;

  @NonNull
  public final ImageView pinDot3;

  @NonNull
  public final ImageView pinDot4;

  @NonNull
  public final ImageView pinDot5;

  @NonNull
  public final ImageView pinDot6;

  @NonNull
  public final RelativeLayout enterPinLayout;

  @NonNull
  public final RelativeLayout pinDotLayout;

  @NonNull
  public final RelativeLayout pinLayout;

  @NonNull
  public final TableLayout pinTable;

  /**
   * Declared as plain View, so any view type from the layout can fill it.
   */
  @NonNull
  public final View blockView;

  /**
   * All 29 views arrive positionally, and layout-style names are mapped to field names, for
   * example upaBtn0 to keypadButton0 and viewBlock to blockView. Eleven parameters are AppButton,
   * so swapping two of them compiles but silently rewires a key.
   */
  protected PinEntryBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUpaFingerprintLogin, RelativeLayout rlParent, AppTextView txtForgot,
      AppTextView txtForgotInfoEmail, AppTextView txtForgotinfo, AppTextView txtResetPinAgain,
      AppButton upaBtn0, AppButton upaBtn1, AppButton upaBtn2, AppButton upaBtn3,
      AppButton upaBtn4, AppButton upaBtn5, AppButton upaBtn6, AppButton upaBtn7,
      AppButton upaBtn8, AppButton upaBtn9, AppButton upaBtnDelete, AppTextView upaCreatePin,
      ImageView upaDot1, ImageView upaDot2, ImageView upaDot3, ImageView upaDot4, ImageView upaDot5,
      ImageView upaDot6, RelativeLayout upaEnterPinLayout, RelativeLayout upaPinDotLayout,
      RelativeLayout upaPinLayout, TableLayout upaTableLayout, View viewBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fingerprintLoginIcon = ivUpaFingerprintLogin;
    this.parentLayout = rlParent;
    this.forgotPinText = txtForgot;
    this.forgotInfoEmailText = txtForgotInfoEmail;
    this.forgotInfoText = txtForgotinfo;
    this.resetPinAgainText = txtResetPinAgain;
    this.keypadButton0 = upaBtn0;
    this.keypadButton1 = upaBtn1;
    this.keypadButton2 = upaBtn2;
    this.keypadButton3 = upaBtn3;
    this.keypadButton4 = upaBtn4;
    this.keypadButton5 = upaBtn5;
    this.keypadButton6 = upaBtn6;
    this.keypadButton7 = upaBtn7;
    this.keypadButton8 = upaBtn8;
    this.keypadButton9 = upaBtn9;
    this.keypadDeleteButton = upaBtnDelete;
    this.createPinText = upaCreatePin;
    this.pinDot1 = upaDot1;
    this.pinDot2 = upaDot2;
    this.pinDot3 = upaDot3;
    this.pinDot4 = upaDot4;
    this.pinDot5 = upaDot5;
    this.pinDot6 = upaDot6;
    this.enterPinLayout = upaEnterPinLayout;
    this.pinDotLayout = upaPinDotLayout;
    this.pinLayout = upaPinLayout;
    this.pinTable = upaTableLayout;
    this.blockView = viewBlock;
  }

  @NonNull
  public static PinEntryBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal through the component overload, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PinEntryBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinEntryBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters, and the
    // returned root view is not added to it.
    return ViewDataBinding.<PinEntryBinding4>inflateInternal(inflater, 2131559108, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PinEntryBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinEntryBinding4>inflateInternal(inflater, 2131559108, null, false, component);
  }

  public static PinEntryBinding4 bind(@NonNull View view) {
    // Fills in the default component, then delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinEntryBinding4 bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout id, cast to this type.
    return (PinEntryBinding4)bind(component, view, 2131559108);
  }
}
