/*
 * Holds final references to the views of an entry layout: ten numeric buttons, a delete button,
 * six dot image views, an email field, several containers and text views. It has no bindable
 * variable, so nothing is pushed into these views through the binding. Callers read the fields
 * after inflate or bind. As in the other bindings, each inflate and bind overload without a
 * component delegates to a deprecated one, which hands one layout resource id to the library.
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
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class PinEntryBinding7 extends ViewDataBinding {
  /**
   * The numeric and delete buttons are AppButton instances, so any custom look or behaviour comes
   * from that class.
   */
  @NonNull
  public final AppButton buttonDelete;

  /**
   * dot1 to dot6 are separate fields, not an array, so code that walks them must name each one.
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
  public final ImageView ivFingerprintLogin;

  /**
   * A ValidatedEditText, not a plain EditText, so any checking it does comes from that class.
   */
  @NonNull
  public final ValidatedEditText emailField;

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
  public final RelativeLayout rlEmailLayout;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlPinLayout;

  /**
   * The numeric buttons are separate fields even though a TableLayout is also exposed, so click
   * handling can be wired per field without walking the table.
   */
  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final AppTextView tvTmpPinInfo;

  @NonNull
  public final AppTextView tvTmpPinInfoEmail;

  @NonNull
  public final AppTextView txtEnterPinTitle;

  @NonNull
  public final AppTextView txtForgot;

  @NonNull
  public final AppTextView txtResetPinAgain;

  @NonNull
  public final View viewBlock;

  /**
   * The parameter order must match the view order the library passes. The eighth and ninth view
   * parameters are stored as ivFingerprintLogin and emailField, so parameter names do not always
   * equal field names.
   */
  protected PinEntryBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonDelete, ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4,
      ImageView dot5, ImageView dot6, ImageView ivHumiraFingerprintLogin, ValidatedEditText llEmail,
      AppButton numericButton0, AppButton numericButton1, AppButton numericButton2,
      AppButton numericButton3, AppButton numericButton4, AppButton numericButton5,
      AppButton numericButton6, AppButton numericButton7, AppButton numericButton8,
      AppButton numericButton9, RelativeLayout pinDotLayout, RelativeLayout rlEmailLayout,
      RelativeLayout rlParent, RelativeLayout rlPinLayout, TableLayout tableLayout,
      AppTextView tvTmpPinInfo, AppTextView tvTmpPinInfoemail, AppTextView txtEnterPinTitle,
      AppTextView txtForgot, AppTextView txtResetPinAgain, View viewBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
    // A field name differing from its parameter name here is harmless, because only the position
    // in the argument list matters.
    this.ivFingerprintLogin = ivHumiraFingerprintLogin;
    this.emailField = llEmail;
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
    this.rlEmailLayout = rlEmailLayout;
    this.rlParent = rlParent;
    this.rlPinLayout = rlPinLayout;
    this.tableLayout = tableLayout;
    this.tvTmpPinInfo = tvTmpPinInfo;
    // The parameter and field differ only in the case of one letter.
    this.tvTmpPinInfoEmail = tvTmpPinInfoemail;
    this.txtEnterPinTitle = txtEnterPinTitle;
    this.txtForgot = txtForgot;
    this.txtResetPinAgain = txtResetPinAgain;
    this.viewBlock = viewBlock;
  }

  @NonNull
  public static PinEntryBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component. A non-null root with attachToRoot false
    // supplies layout parameters only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PinEntryBinding7 inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root detached, so the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinEntryBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach inflateInternal with this same layout resource id.
    return ViewDataBinding.<PinEntryBinding7>inflateInternal(inflater, 2131558580, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PinEntryBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false give the one-argument inflate a detached root.
    return ViewDataBinding.<PinEntryBinding7>inflateInternal(inflater, 2131558580, null, false, component);
  }

  public static PinEntryBinding7 bind(@NonNull View view) {
    // Expects a view that was inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinEntryBinding7 bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only when the library finds this layout id's binding for the view.
    return (PinEntryBinding7)bind(component, view, 2131558580);
  }
}
