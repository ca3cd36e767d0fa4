/*
 * Exposes the twenty-five views of the PIN-creation screen with no bindable variables. The views
 * are a delete button, ten numeric buttons, six dot images, two text views, four RelativeLayout
 * containers, a table layout and a plain View. Creating or attaching a binding goes through the
 * inflate and bind overloads, which all end in a library call with the same layout id. When none
 * is passed, those overloads fill in DataBindingUtil's default component.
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

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class PinEntryBinding6 extends ViewDataBinding {
  @NonNull
  public final AppButton buttonDelete;

  @NonNull
  public final AppTextView createPin;

  @NonNull
  public final AppTextView createPinDesc;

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
   * Typed as plain View, so callers must cast it to reach anything beyond the View API.
   */
  @NonNull
  public final View layoutSteps;

  /**
   * The digit buttons are separate fields from numericButton0 to numericButton9 rather than an
   * array. Code that handles every digit must reference all ten fields.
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
   * Takes the three base arguments and then the twenty-five views in fixed order. The dots and
   * digits are positional, so numericButtonN must receive button N and dotN must receive dot N. A
   * shift by one still compiles and points each field at a neighbouring view.
   */
  protected PinEntryBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonDelete, AppTextView createPin, AppTextView createPinDesc, ImageView dot1,
      ImageView dot2, ImageView dot3, ImageView dot4, ImageView dot5, ImageView dot6,
      View layoutSteps, AppButton numericButton0, AppButton numericButton1, AppButton numericButton2,
      AppButton numericButton3, AppButton numericButton4, AppButton numericButton5,
      AppButton numericButton6, AppButton numericButton7, AppButton numericButton8,
      AppButton numericButton9, RelativeLayout pinDotLayout, RelativeLayout rlEnterPinLayout,
      RelativeLayout rlParent, RelativeLayout rlPinLayout, TableLayout tableLayout) {
    // _localFieldCount tells the base class how many observable fields it tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.createPin = createPin;
    this.createPinDesc = createPinDesc;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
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
  public static PinEntryBinding6 inflate(@NonNull LayoutInflater inflater) {
    // Goes through the Object overload with a null parent, so the caller must attach the returned
    // root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PinEntryBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinEntryBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot true also adds the inflated screen
    // to that root.
    return ViewDataBinding.<PinEntryBinding6>inflateInternal(inflater, R.layout.humira_fragment_create_pin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PinEntryBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinEntryBinding6>inflateInternal(inflater, R.layout.humira_fragment_create_pin, null, false, component);
  }

  public static PinEntryBinding6 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinEntryBinding6 bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this view. The view must come from the same layout id used
    // by inflate, or the cast does not hold.
    return (PinEntryBinding6)bind(component, view, R.layout.humira_fragment_create_pin);
  }
}
