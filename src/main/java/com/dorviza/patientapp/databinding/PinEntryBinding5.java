/*
 * Exposes the views of a six-digit PIN pad: ten numeric buttons, a delete button, six dot images
 * that show how many digits were entered, a label, a steps view, four relative layouts and a table
 * layout. The binding holds no entry state of its own; whatever counts digits and updates the dots
 * lives outside this class and works through these fields. Instances come from inflate or bind,
 * which all hand the same integer constant to ViewDataBinding. The constructor only copies each
 * view into its final field.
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

public abstract class PinEntryBinding5 extends ViewDataBinding {

  @NonNull
  public final AppButton buttonDelete;

  /**
   * dot1 through dot6 are separate fields rather than an array, so code that lights them by digit
   * count must name each one; supporting a seventh digit means a new field, constructor parameter
   * and assignment.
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

  @NonNull
  public final AppTextView humiraConfirmPin;

  @NonNull
  public final View layoutSteps;

  /**
   * Buttons are named by digit, numericButton0 through numericButton9, so a click handler can map
   * each field to its digit directly; there is no collection that iterates them in order.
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
  public final RelativeLayout rlEnterPinLayout;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlPinLayout;

  @NonNull
  public final TableLayout tableLayout;

  /**
   * Twenty-four views are passed by position. Many neighbours share a type (six ImageViews, eleven
   * AppButtons, four RelativeLayouts), so swapping two of them would compile and then wire the
   * wrong view.
   */
  protected PinEntryBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonDelete, ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4,
      ImageView dot5, ImageView dot6, AppTextView humiraConfirmPin, View layoutSteps,
      AppButton numericButton0, AppButton numericButton1, AppButton numericButton2,
      AppButton numericButton3, AppButton numericButton4, AppButton numericButton5,
      AppButton numericButton6, AppButton numericButton7, AppButton numericButton8,
      AppButton numericButton9, RelativeLayout pinDotLayout, RelativeLayout rlEnterPinLayout,
      RelativeLayout rlParent, RelativeLayout rlPinLayout, TableLayout tableLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
    this.humiraConfirmPin = humiraConfirmPin;
    this.layoutSteps = layoutSteps;
    this.numericButton0 = numericButton0;
    this.numericButton1 = numericButton1;
    this.numericButton2 = numericButton2;
    this.numericButton3 = numericButton3;
    this.numericButton4 = numericButton4;
    this.numericButton5 = numericButton5;
    this.numericButton6 = numericButton6;
    this.numericButton7 = numericButton7;
    this.numericButton8 = numericButton8;
    this.numericButton9 = numericButton9;
    this.pinDotLayout = pinDotLayout;
    this.rlEnterPinLayout = rlEnterPinLayout;
    this.rlParent = rlParent;
    this.rlPinLayout = rlPinLayout;
    this.tableLayout = tableLayout;
  }

  @NonNull
  public static PinEntryBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so the pad view is created without a parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PinEntryBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the pad to root at once; passing false leaves adding it
    // to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinEntryBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Keep this constant equal to the ones used by the other inflate overload and by bind.
    return (PinEntryBinding5)ViewDataBinding.inflateInternal(inflater, 2131558673, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PinEntryBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PinEntryBinding5)ViewDataBinding.inflateInternal(inflater, 2131558673, null, false, component);
  }

  public static PinEntryBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinEntryBinding5 bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already holds this layout, leaving its existing children in place.
    return (PinEntryBinding5)ViewDataBinding.bind(component, view, 2131558673);
  }
}
