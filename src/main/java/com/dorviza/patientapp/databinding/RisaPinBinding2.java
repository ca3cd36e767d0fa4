/*
 * Binds a PIN-entry layout: a keypad of ten numeric AppButton views plus a delete button, six dot
 * ImageView indicators, a confirm-PIN text view and the container layouts around them. It holds
 * only view references and declares no bindable variables, so handling key presses and updating
 * the dots is left to the caller. The static inflate and bind overloads all resolve to
 * ViewDataBinding with one layout id. The component-free versions use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class RisaPinBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton deleteButton;

  @NonNull
  public final AppTextView confirmPinText;

  /**
   * Dot images are numbered 1 to 6 and filled from risaDot1 to risaDot6 in that order. No array is
   * provided, so code that indexes by position must map position n to pinDotNImage itself.
   */
  @NonNull
  public final ImageView pinDot1Image;

  @NonNull
  public final ImageView pinDot2Image;

  @NonNull
  public final ImageView pinDot3Image;

  @NonNull
  public final ImageView pinDot4Image;

  @NonNull
  public final ImageView pinDot5Image;

  @NonNull
  public final ImageView pinDot6Image;

  /**
   * numericButton0 to numericButton9 each come from the constructor parameter with the same digit,
   * so code that derives a digit from the field name relies on that one-to-one order.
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

  /**
   * pinDotLayout is the RelativeLayout container for the dot images, and pinTableLayout is the
   * TableLayout holding the keypad.
   */
  @NonNull
  public final RelativeLayout pinDotLayout;

  @NonNull
  public final TableLayout pinTableLayout;

  @NonNull
  public final RelativeLayout enterPinLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout risaPinLayout;

  /**
   * super runs first with the component, root view and local field count.
   */
  protected RisaPinBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton risaButtonDelete, AppTextView risaConfirmPin, ImageView risaDot1, ImageView risaDot2,
      ImageView risaDot3, ImageView risaDot4, ImageView risaDot5, ImageView risaDot6,
      AppButton risaNumericButton0, AppButton risaNumericButton1, AppButton risaNumericButton2,
      AppButton risaNumericButton3, AppButton risaNumericButton4, AppButton risaNumericButton5,
      AppButton risaNumericButton6, AppButton risaNumericButton7, AppButton risaNumericButton8,
      AppButton risaNumericButton9, RelativeLayout risaPinDotLayout, TableLayout risaTableLayout,
      RelativeLayout rlEnterPinLayout, RelativeLayout rlParent, RelativeLayout rlRisaPinLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Views are stored by position. Eleven parameters are AppButton (delete plus ten digits) and
    // six are ImageView, so a call with two of them reordered compiles and swaps keys or dots.
    this.deleteButton = risaButtonDelete;
    this.confirmPinText = risaConfirmPin;
    this.pinDot1Image = risaDot1;
    this.pinDot2Image = risaDot2;
    this.pinDot3Image = risaDot3;
    this.pinDot4Image = risaDot4;
    this.pinDot5Image = risaDot5;
    this.pinDot6Image = risaDot6;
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
    this.pinTableLayout = risaTableLayout;
    this.enterPinLayout = rlEnterPinLayout;
    this.parentLayout = rlParent;
    this.risaPinLayout = rlRisaPinLayout;
  }

  @NonNull
  public static RisaPinBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RisaPinBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RisaPinBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // 2131558959 is the layout resource id of this binding
    return ViewDataBinding.<RisaPinBinding2>inflateInternal(inflater, 2131558959, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RisaPinBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the keypad view is returned detached and must be added to a hierarchy
    // by the caller.
    return ViewDataBinding.<RisaPinBinding2>inflateInternal(inflater, 2131558959, null, false, component);
  }

  public static RisaPinBinding2 bind(@NonNull View view) {
    // Binds an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RisaPinBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the layout with this id, the same id both inflate paths
    // use.
    return (RisaPinBinding2)bind(component, view, 2131558959);
  }
}
