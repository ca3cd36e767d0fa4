/*
 * Gives typed access to a PIN screen built from ten numeric buttons (numericButton0 to
 * numericButton9), a delete button, six dot ImageViews, two header texts, a TableLayout and four
 * RelativeLayouts. There are no bindable variables, so this binding only holds views; handling of
 * key presses and dot state is left to the code that owns the binding. The bind and inflate entry
 * points go through their deprecated twins to ViewDataBinding with one layout id.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class RisaPinBinding3 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppButton deleteButton;

  @NonNull
  public final AppTextView createPinText;

  @NonNull
  public final AppTextView createPinDescText;

  /**
   * The six dots are separate fields, not an array. Code that wants them by position must build
   * its own list, in the order pinDot1 to pinDot6, which the constructor assigns from risaDot1 to
   * risaDot6.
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
   * The button fields are also separate: each numericButtonN is assigned from risaNumericButtonN,
   * so the digit in each field name matches the constructor argument with the same digit.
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

  /**
   * Only the TableLayout itself is exposed; any TableRow between it and the numeric buttons has no
   * field here.
   */
  @NonNull
  public final TableLayout numericTableLayout;

  @NonNull
  public final RelativeLayout enterPinLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout risaPinLayout;

  /**
   * Twenty-four view arguments are assigned in order. The ten numeric AppButtons are consecutive
   * and share a type, as do the six ImageViews, so reordering any of them compiles yet changes
   * which view a field names. For example, numericButton1 could end up holding the view passed as
   * risaNumericButton2.
   */
  protected RisaPinBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton risaButtonDelete, AppTextView risaCreatePin, AppTextView risaCreatePinDesc,
      ImageView risaDot1, ImageView risaDot2, ImageView risaDot3, ImageView risaDot4,
      ImageView risaDot5, ImageView risaDot6, AppButton risaNumericButton0,
      AppButton risaNumericButton1, AppButton risaNumericButton2, AppButton risaNumericButton3,
      AppButton risaNumericButton4, AppButton risaNumericButton5, AppButton risaNumericButton6,
      AppButton risaNumericButton7, AppButton risaNumericButton8, AppButton risaNumericButton9,
      RelativeLayout risaPinDotLayout, TableLayout risaTableLayout,
      RelativeLayout rlEnterPinLayout, RelativeLayout rlParent, RelativeLayout rlRisaPinLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = risaButtonDelete;
    this.createPinText = risaCreatePin;
    this.createPinDescText = risaCreatePinDesc;
    this.pinDot1 = risaDot1;
    this.pinDot2 = risaDot2;
    this.pinDot3 = risaDot3;
    this.pinDot4 = risaDot4;
    this.pinDot5 = risaDot5;
    this.pinDot6 = risaDot6;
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
    this.numericTableLayout = risaTableLayout;
    this.enterPinLayout = rlEnterPinLayout;
    this.parentLayout = rlParent;
    this.risaPinLayout = rlRisaPinLayout;
  }

  public static RisaPinBinding3 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bindView(View)}.
   */
  @Deprecated
  public static RisaPinBinding3 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // bind wraps an already inflated tree rather than creating one. The view must be the root of
    // the layout with this id for the cast to RisaPinBinding3 to hold.
    return (RisaPinBinding3) androidx.databinding.ViewDataBinding.bind(component, view, 2131558960);
  }

  @NonNull
  public static RisaPinBinding3 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RisaPinBinding3 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Trace: inflateViewWithRoot(inflater, container, false) reaches inflateInternal(inflater,
    // layout id, container, false, default component). The tree gets its layout params from
    // container but is not added to it.
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflateViewWithRoot(LayoutInflater, ViewGroup,
   * boolean)}.
   */
  @Deprecated
  @NonNull
  public static RisaPinBinding3 inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RisaPinBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558960, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflateView(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static RisaPinBinding3 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the two methods above; if the layout is replaced, all three must change
    // together.
    return (RisaPinBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558960, null, false, component);
  }
}
