/*
 * Holds typed references to the views of an address-info layout and offers static factories that
 * either wrap an already inflated view (bind) or inflate the layout (inflate). Every factory ends
 * in ViewDataBinding.bind or ViewDataBinding.inflateInternal with the same layout id constant, so
 * a change to that id must be made in all three places. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take
 * one.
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

public abstract class AddressInfoBinding extends ViewDataBinding {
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
   * Subclasses must pass the views in this exact order. Swapping two arguments of the same type,
   * such as the two RelativeLayouts or the three AppTextViews, still compiles but binds the wrong
   * views.
   */
  protected AddressInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton confirmButton, ListItemSmallWithInfo addressInfo, RelativeLayout containerLayout,
      RelativeLayout parentLayout, AppTextView descText, AppTextView secondDescText,
      AppTextView titleText) {
    // _localFieldCount sizes the base class's table of observed local fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.addressInfo = addressInfo;
    this.containerLayout = containerLayout;
    this.parentLayout = parentLayout;
    this.descText = descText;
    this.secondDescText = secondDescText;
    this.titleText = titleText;
  }

  public static AddressInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding built for this layout id is an AddressInfoBinding
    // subclass.
    return (AddressInfoBinding)ViewDataBinding.bind(component, view, 2131558958);
  }

  @NonNull
  public static AddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AddressInfoBinding)ViewDataBinding.inflateInternal(inflater, 2131558958, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // LayoutInflater treats a null root with attachToRoot false by returning the root view
    // unattached and ignoring any parent layout params.
    return (AddressInfoBinding)ViewDataBinding.inflateInternal(inflater, 2131558958, null, false, component);
  }
}
