/*
 * Abstract holder for a layout made of a table of eleven AppButtons, six ImageViews, two
 * AppTextViews and four RelativeLayouts. A subclass constructor passes every view in once, and the
 * final fields keep them for callers. The static inflate methods create the views from one layout
 * resource id, and bind wraps views that already exist. The overloads without a component argument
 * use DataBindingUtil's default component and forward to the deprecated overloads that take one.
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

public abstract class PinEntryBinding2 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView forgotPinText;

  /**
   * The ten digit-named buttons are separate fields rather than an array, so code handling all of
   * them must name each of keypadButton0 to keypadButton9.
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
  public final AppButton deleteButton;

  @NonNull
  public final AppTextView createPinText;

  /**
   * pinDot1 to pinDot6 are numbered from 1, while the keypad buttons are numbered from 0.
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
  public final TableLayout keypadTable;

  /**
   * Eleven AppButtons and six ImageViews are passed by position, so swapping two of the same type
   * compiles silently and binds the wrong view; the order must match the subclass call.
   */
  protected PinEntryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout parentLayout, AppTextView forgotPinText, AppButton keypadButton0,
      AppButton keypadButton1, AppButton keypadButton2, AppButton keypadButton3,
      AppButton keypadButton4, AppButton keypadButton5, AppButton keypadButton6,
      AppButton keypadButton7, AppButton keypadButton8, AppButton keypadButton9,
      AppButton deleteButton, AppTextView createPinText, ImageView pinDot1, ImageView pinDot2,
      ImageView pinDot3, ImageView pinDot4, ImageView pinDot5, ImageView pinDot6,
      RelativeLayout enterPinLayout, RelativeLayout pinDotLayout, RelativeLayout pinLayout,
      TableLayout keypadTable) {
    // _localFieldCount sizes the superclass's table of observed objects; this class declares no
    // bindable variables of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.forgotPinText = forgotPinText;
    this.keypadButton0 = keypadButton0;
    this.keypadButton1 = keypadButton1;
    this.keypadButton2 = keypadButton2;
    this.keypadButton3 = keypadButton3;
    this.keypadButton4 = keypadButton4;
    this.keypadButton5 = keypadButton5;
    this.keypadButton6 = keypadButton6;
    this.keypadButton7 = keypadButton7;
    this.keypadButton8 = keypadButton8;
    this.keypadButton9 = keypadButton9;
    this.deleteButton = deleteButton;
    this.createPinText = createPinText;
    this.pinDot1 = pinDot1;
    this.pinDot2 = pinDot2;
    this.pinDot3 = pinDot3;
    this.pinDot4 = pinDot4;
    this.pinDot5 = pinDot5;
    this.pinDot6 = pinDot6;
    this.enterPinLayout = enterPinLayout;
    this.pinDotLayout = pinDotLayout;
    this.pinLayout = pinLayout;
    this.keypadTable = keypadTable;
  }

  @NonNull
  public static PinEntryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinEntryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every overload uses this same layout resource id, so a change to it must be made in each
    // place it appears.
    return ViewDataBinding.<PinEntryBinding2>inflateInternal(inflater, 2131559144, root, attachToRoot, component);
  }

  @NonNull
  public static PinEntryBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the views are inflated detached, as the null and false passed on
    // below show.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinEntryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinEntryBinding2>inflateInternal(inflater, 2131559144, null, false, component);
  }

  public static PinEntryBinding2 bind(@NonNull View view) {
    // For a view inflated earlier from this layout, this wraps it in a binding rather than
    // inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinEntryBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the superclass helper.
    return (PinEntryBinding2)bind(component, view, 2131559144);
  }
}
