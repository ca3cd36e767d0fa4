/*
 * Abstract binding that exposes the views of one layout as public final fields. Its static
 * factories either inflate that layout or bind an existing view to it. Each factory without a
 * component argument fills in DataBindingUtil's default component and delegates to its deprecated
 * counterpart. Every path therefore ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class LotExpiryBinding extends ViewDataBinding {

  @NonNull
  public final AppButton addItemButton;

  @NonNull
  public final ValidatedEditText expirationDateEdit;

  @NonNull
  public final ValidatedEditText lotNumberEdit;

  @NonNull
  public final LinearLayout firstLotExpiryLayout;

  @NonNull
  public final LinearLayout lotExpiryContainer;

  @NonNull
  public final AppTextView removeLotExpiryText;

  /**
   * Subclasses pass views by position. Both edit texts share a type, and so do both linear
   * layouts, so swapping either pair still compiles but wires the wrong view to the field.
   */
  protected LotExpiryBinding(Object _bindingComponent, View _root, int  _localFieldCount,
      AppButton btnAddAdditionalItem, ValidatedEditText etExpirationDate,
      ValidatedEditText etLotNumber, LinearLayout llFirstLotExpiry,
      LinearLayout llLotExpiryContainer, AppTextView tvRemoveLotExpiry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addItemButton = btnAddAdditionalItem;
    this.expirationDateEdit = etExpirationDate;
    this.lotNumberEdit = etLotNumber;
    this.firstLotExpiryLayout = llFirstLotExpiry;
    this.lotExpiryContainer = llLotExpiryContainer;
    this.removeLotExpiryText = tvRemoveLotExpiry;
  }

  @NonNull
  public static LotExpiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the two-argument overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LotExpiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LotExpiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to build the layout parameters of the inflated
    // view.
    return ViewDataBinding.inflateInternal(inflater, 2131559037, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LotExpiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131559037, null, false, component);
  }

  public static LotExpiryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LotExpiryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this type, using the same layout id as the
    // inflate methods.
    return (LotExpiryBinding)ViewDataBinding.bind(component, view, 2131559037);
  }
}
