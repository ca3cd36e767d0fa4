/*
 * Gives typed access to the seven views of one layout, one per final field, and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. The short
 * inflate and bind overloads fill in DataBindingUtil's default component and delegate to the
 * overloads that take one. Those overloads call into ViewDataBinding with a single fixed layout
 * id. The class is abstract: a subclass finds the views and passes them through the protected
 * constructor, and this type only stores them.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

public abstract class AddressConfirmBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton confirmButton;

  @NonNull
  public final ListItemSmallWithInfo addressInfo;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView descText;

  @NonNull
  public final AppTextView secondDescText;

  @NonNull
  public final AppTextView titleText;

  /**
   * Views arrive by position. containerLayout and parentLayout share a type, as do the three text
   * views, so swapping two arguments of one type still compiles but wires a field to the wrong
   * view.
   */
  protected AddressConfirmBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton confirmButton, ListItemSmallWithInfo addressInfo, RelativeLayout containerLayout,
      RelativeLayout parentLayout, AppTextView descText, AppTextView secondDescText,
      AppTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.addressInfo = addressInfo;
    this.containerLayout = containerLayout;
    this.parentLayout = parentLayout;
    this.descText = descText;
    this.secondDescText = secondDescText;
    this.titleText = titleText;
  }

  @NonNull
  public static AddressConfirmBinding2 inflate(@NonNull LayoutInflater inflater) {
    return AddressConfirmBinding2.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressConfirmBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return AddressConfirmBinding2.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressConfirmBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every factory and bind here uses this same layout id; keep the copies equal so that inflated
    // and bound views map to this type.
    return ViewDataBinding.<AddressConfirmBinding2>inflateInternal(inflater, 2131559150, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static AddressConfirmBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<AddressConfirmBinding2>inflateInternal(inflater, 2131559150, null, false, component);
  }

  public static AddressConfirmBinding2 bind(@NonNull View view) {
    return AddressConfirmBinding2.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressConfirmBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating; the cast relies on the library producing a
    // binding for this layout id.
    return (AddressConfirmBinding2)bind(component, view, 2131559150);
  }
}
