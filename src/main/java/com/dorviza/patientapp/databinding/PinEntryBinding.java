/*
 * Holds final references to a PIN-entry layout: a ten-digit keypad with a delete button, two text
 * views, six dot images and the layouts around them. A concrete subclass supplies every view
 * through the protected constructor, which copies them into fields in parameter order. The static
 * bind and inflate overloads all target one layout resource id, fall back to DataBindingUtil's
 * default component and cast the result to this type. No bindable variable is declared, so the
 * fields are the whole interface.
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

public abstract class PinEntryBinding extends ViewDataBinding {
  /**
   * digit0Button through digit9Button take upBtn0 through upBtn9 in the same order.
   */
  @NonNull
  public final AppButton digit0Button;

  @NonNull
  public final AppButton digit1Button;

  @NonNull
  public final AppButton digit2Button;

  @NonNull
  public final AppButton digit3Button;

  @NonNull
  public final AppButton digit4Button;

  @NonNull
  public final AppButton digit5Button;

  @NonNull
  public final AppButton digit6Button;

  @NonNull
  public final AppButton digit7Button;

  @NonNull
  public final AppButton digit8Button;

  @NonNull
  public final AppButton digit9Button;

  @NonNull
  public final AppButton deleteButton;

  @NonNull
  public final AppTextView createPinText;

  @NonNull
  public final AppTextView createPinDescText;

  /**
   * The six dots are separate fields rather than an array, so code that steps through them must
   * name each one.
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
  public final RelativeLayout enterPinLayout;

  @NonNull
  public final RelativeLayout pinDotLayout;

  @NonNull
  public final RelativeLayout pinLayout;

  @NonNull
  public final TableLayout keypadTableLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  protected PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton upBtn0, AppButton upBtn1, AppButton upBtn2, AppButton upBtn3,
      AppButton upBtn4, AppButton upBtn5, AppButton upBtn6,
      AppButton upBtn7, AppButton upBtn8, AppButton upBtn9,
      AppButton upBtnDelete, AppTextView upCreatePin, AppTextView upCreatePinDesc,
      ImageView upDot1, ImageView upDot2, ImageView upDot3, ImageView upDot4, ImageView upDot5, ImageView upDot6,
      RelativeLayout upEnterPinLayout, RelativeLayout upPinDotLayout, RelativeLayout upPinLayout,
      TableLayout upTableLayout, RelativeLayout uppaParent) {
    // The assignments below go purely by position: swapping two same-typed arguments in the
    // subclass call still compiles and wires one button's field to another button's view.
    super(_bindingComponent, _root, _localFieldCount);
    this.digit0Button = upBtn0;
    this.digit1Button = upBtn1;
    this.digit2Button = upBtn2;
    this.digit3Button = upBtn3;
    this.digit4Button = upBtn4;
    this.digit5Button = upBtn5;
    this.digit6Button = upBtn6;
    this.digit7Button = upBtn7;
    this.digit8Button = upBtn8;
    this.digit9Button = upBtn9;
    this.deleteButton = upBtnDelete;
    this.createPinText = upCreatePin;
    this.createPinDescText = upCreatePinDesc;
    this.dot1 = upDot1;
    this.dot2 = upDot2;
    this.dot3 = upDot3;
    this.dot4 = upDot4;
    this.dot5 = upDot5;
    this.dot6 = upDot6;
    this.enterPinLayout = upEnterPinLayout;
    this.pinDotLayout = upPinDotLayout;
    this.pinLayout = upPinLayout;
    this.keypadTableLayout = upTableLayout;
    this.parentLayout = uppaParent;
  }

  public static PinEntryBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static PinEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout; any other layout's binding
    // raises ClassCastException.
    return (PinEntryBinding)bind(component, view, 2131559174);
  }

  @NonNull
  public static PinEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PinEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static PinEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; a non-null root supplies
    // layout parameters either way.
    return (PinEntryBinding)ViewDataBinding.inflateInternal(inflater, 2131559174, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static PinEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false give a detached view whose root layout parameters are not resolved
    // against any parent.
    return (PinEntryBinding)ViewDataBinding.inflateInternal(inflater, 2131559174, null, false, component);
  }
}
