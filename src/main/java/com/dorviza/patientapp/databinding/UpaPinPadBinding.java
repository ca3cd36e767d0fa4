/*
 * Holds typed references to a keypad of ten digit buttons and a delete button laid out in a table,
 * six dot images, a confirm text view and the relative layouts around them. Instances come from
 * the data binding library. inflate and bind without a component route through
 * inflateWithComponent and bindWithComponent with the default component, and all paths use one
 * layout id. A concrete subclass hands every view to the protected constructor, which stores each
 * in a final public field.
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

public abstract class UpaPinPadBinding extends ViewDataBinding {
  /**
   * Receives the constructor's rlParent argument; the upPinLayout argument goes to pinInputLayout
   * instead.
   */
  @NonNull
  public final RelativeLayout pinLayout;

  /**
   * Each digit field takes the parameter with the same suffix, so upBtn0 becomes pinButton0,
   * through upBtn9 becoming pinButton9.
   */
  @NonNull
  public final AppButton pinButton0;

  @NonNull
  public final AppButton pinButton1;

  @NonNull
  public final AppButton pinButton2;

  @NonNull
  public final AppButton pinButton3;

  @NonNull
  public final AppButton pinButton4;

  @NonNull
  public final AppButton pinButton5;

  @NonNull
  public final AppButton pinButton6;

  @NonNull
  public final AppButton pinButton7;

  @NonNull
  public final AppButton pinButton8;

  @NonNull
  public final AppButton pinButton9;

  @NonNull
  public final AppButton pinDeleteButton;

  /**
   * The six dots are stored in parameter order, with upDot1 going to pinDot1 through upDot6 going
   * to pinDot6.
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

  /**
   * The three layout fields take upEnterPinLayout, upPinDotLayout and upPinLayout in that order.
   */
  @NonNull
  public final RelativeLayout enterPinLayout;

  @NonNull
  public final RelativeLayout pinDotLayout;

  @NonNull
  public final RelativeLayout pinInputLayout;

  @NonNull
  public final TableLayout pinTableLayout;

  @NonNull
  public final AppTextView confirmPinText;

  /**
   * Twenty-three views are passed by position. Eleven of them are AppButton, so swapping upBtn3
   * and upBtn4 would still compile and leave pinButton3 pointing at the other key.
   */
  protected UpaPinPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlParent, AppButton upBtn0, AppButton upBtn1, AppButton upBtn2,
      AppButton upBtn3, AppButton upBtn4, AppButton upBtn5, AppButton upBtn6, AppButton upBtn7,
      AppButton upBtn8, AppButton upBtn9, AppButton upBtnDelete, ImageView upDot1, ImageView upDot2,
      ImageView upDot3, ImageView upDot4, ImageView upDot5, ImageView upDot6,
      RelativeLayout upEnterPinLayout, RelativeLayout upPinDotLayout, RelativeLayout upPinLayout,
      TableLayout upTableLayout, AppTextView upaConfirmPin) {
    // _localFieldCount must reach super before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.pinLayout = rlParent;
    this.pinButton0 = upBtn0;
    this.pinButton1 = upBtn1;
    this.pinButton2 = upBtn2;
    this.pinButton3 = upBtn3;
    this.pinButton4 = upBtn4;
    this.pinButton5 = upBtn5;
    this.pinButton6 = upBtn6;
    this.pinButton7 = upBtn7;
    this.pinButton8 = upBtn8;
    this.pinButton9 = upBtn9;
    this.pinDeleteButton = upBtnDelete;
    this.pinDot1 = upDot1;
    this.pinDot2 = upDot2;
    this.pinDot3 = upDot3;
    this.pinDot4 = upDot4;
    this.pinDot5 = upDot5;
    this.pinDot6 = upDot6;
    this.enterPinLayout = upEnterPinLayout;
    this.pinDotLayout = upPinDotLayout;
    this.pinInputLayout = upPinLayout;
    this.pinTableLayout = upTableLayout;
    this.confirmPinText = upaConfirmPin;
  }

  @NonNull
  public static UpaPinPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through inflateWithComponent with the default component and no parent, so the root is
    // unattached.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpaPinPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpaPinPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout params.
    // The cast expects the binding for this layout id to be a UpaPinPadBinding.
    return (UpaPinPadBinding)ViewDataBinding.inflateInternal(inflater, 2131559173, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpaPinPadBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id literal as the other factories and bindWithComponent; change all of
    // them together.
    return (UpaPinPadBinding)ViewDataBinding.inflateInternal(inflater, 2131559173, null, false, component);
  }

  public static UpaPinPadBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout, using the default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpaPinPadBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding that is built around the given view.
    return (UpaPinPadBinding)ViewDataBinding.bind(component, view, 2131559173);
  }
}
