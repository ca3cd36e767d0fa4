/*
 * Holds final references to a PIN entry screen's views. These are six dot ImageViews, ten numeric
 * AppButtons from 0 to 9, a delete AppButton, a TableLayout, four RelativeLayouts and two
 * AppTextViews. The static inflate and bind methods are the only entry points. The short overloads
 * supply DataBindingUtil.getDefaultComponent() and forward, so each path ends in ViewDataBinding
 * with one numeric layout id and a cast to this type.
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

public abstract class RisaPinBinding extends ViewDataBinding {

  @NonNull
  public final AppButton deleteButton;

  /**
   * The dots are six separate fields rather than an array, so code that lights dot n must map n to
   * dot1 through dot6 itself.
   */
  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView dot4;

  @NonNull
  public final ImageView dot5;

  @NonNull
  public final ImageView dot6;

  /**
   * The digit keys are likewise separate fields; a handler for digit 7 must reference
   * numericButton7 by name.
   */
  @NonNull
  public final AppButton numericButton0;

  @NonNull
  public final AppButton numericButton1;

  @NonNull
  public final AppButton numericButton2;

  @NonNull
  public final AppButton numericButton3;

  @NonNull
  public final AppButton numericButton4;

  @NonNull
  public final AppButton numericButton5;

  @NonNull
  public final AppButton numericButton6;

  @NonNull
  public final AppButton numericButton7;

  @NonNull
  public final AppButton numericButton8;

  @NonNull
  public final AppButton numericButton9;

  @NonNull
  public final RelativeLayout pinDotLayout;

  @NonNull
  public final TableLayout pinTable;

  @NonNull
  public final RelativeLayout enterPinLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout risaPinLayout;

  @NonNull
  public final AppTextView createPinText;

  @NonNull
  public final AppTextView forgotText;

  /**
   * Twenty-four views are passed by position. Eleven are AppButtons, six are ImageViews and four
   * are RelativeLayouts, so swapping two same-typed arguments compiles but, for example, maps a
   * key to the wrong digit.
   */
  protected RisaPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton risaButtonDelete, ImageView risaDot1, ImageView risaDot2, ImageView risaDot3,
      ImageView risaDot4, ImageView risaDot5, ImageView risaDot6, AppButton risaNumericButton0,
      AppButton risaNumericButton1, AppButton risaNumericButton2, AppButton risaNumericButton3,
      AppButton risaNumericButton4, AppButton risaNumericButton5, AppButton risaNumericButton6,
      AppButton risaNumericButton7, AppButton risaNumericButton8, AppButton risaNumericButton9,
      RelativeLayout risaPinDotLayout, TableLayout risaTableLayout, RelativeLayout rlEnterPinLayout,
      RelativeLayout rlParent, RelativeLayout rlRisaPinLayout, AppTextView tvHumiraCreatePin,
      AppTextView txtForgot) {
    // Java requires this before the assignments; ViewDataBinding receives the component, root and
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = risaButtonDelete;
    this.dot1 = risaDot1;
    this.dot2 = risaDot2;
    this.dot3 = risaDot3;
    this.dot4 = risaDot4;
    this.dot5 = risaDot5;
    this.dot6 = risaDot6;
    this.numericButton0 = risaNumericButton0;
    this.numericButton1 = risaNumericButton1;
    this.numericButton2 = risaNumericButton2;
    this.numericButton3 = risaNumericButton3;
    this.numericButton4 = risaNumericButton4;
    this.numericButton5 = risaNumericButton5;
    this.numericButton6 = risaNumericButton6;
    this.numericButton7 = risaNumericButton7;
    this.numericButton8 = risaNumericButton8;
    this.numericButton9 = risaNumericButton9;
    this.pinDotLayout = risaPinDotLayout;
    this.pinTable = risaTableLayout;
    this.enterPinLayout = rlEnterPinLayout;
    this.parentLayout = rlParent;
    this.risaPinLayout = rlRisaPinLayout;
    this.createPinText = tvHumiraCreatePin;
    this.forgotText = txtForgot;
  }

  /**
   * Forwards with the default component to the parentless inflate overload.
   */
  @NonNull
  public static RisaPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, root gains the inflated views; otherwise root only shapes their layout
   * parameters.
   */
  @NonNull
  public static RisaPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RisaPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This id must equal the one in the other inflate overload and in bind, so that all entry
    // points describe one layout.
    return (RisaPinBinding)ViewDataBinding.inflateInternal(inflater, 2131558954, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RisaPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the tree detached with no parent layout parameters.
    return (RisaPinBinding)ViewDataBinding.inflateInternal(inflater, 2131558954, null, false, component);
  }

  /**
   * Binds a tree that already exists, using the default component.
   */
  public static RisaPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RisaPinBinding bind(@NonNull View view, @Nullable Object component) {
    // If the library returns a binding of another class, this cast throws ClassCastException.
    return (RisaPinBinding)ViewDataBinding.bind(component, view, 2131558954);
  }
}
