/*
 * Gives typed access to a form layout with two ValidatedEditText inputs, two AppButtons, two
 * LinearLayouts and an AppTextView, and offers static factories to create the binding. Every
 * inflate path reaches ViewDataBinding.inflateInternal and every bind path reaches
 * ViewDataBinding.bind with the same id literal, which must stay the same in all three calls. The
 * component-free overloads supply DataBindingUtil.getDefaultComponent(). Each field is final and
 * non-null, so a binding always refers to the views it was built from and cannot be pointed at
 * others later.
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

public abstract class LotExpiryFormBinding extends ViewDataBinding {
  @NonNull
  public final AppButton addItemButton;

  @NonNull
  public final AppButton lotNumberDoneButton;

  @NonNull
  public final ValidatedEditText expirationDateInput;

  @NonNull
  public final ValidatedEditText lotNumberInput;

  @NonNull
  public final LinearLayout firstLotExpiryLayout;

  @NonNull
  public final LinearLayout lotExpiryContainer;

  @NonNull
  public final AppTextView removeLotExpiryText;

  /**
   * Seven views are passed in order and renamed: btnAddAdditionalItem to addItemButton,
   * btnLotNumberDone to lotNumberDoneButton, etExpirationDate to expirationDateInput, etLotNumber
   * to lotNumberInput, llFirstLotExpiry to firstLotExpiryLayout, llLotExpiryContainer to
   * lotExpiryContainer and tvRemoveLotExpiry to removeLotExpiryText.
   */
  protected LotExpiryFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnAddAdditionalItem, AppButton btnLotNumberDone,
      ValidatedEditText etExpirationDate, ValidatedEditText etLotNumber,
      LinearLayout llFirstLotExpiry, LinearLayout llLotExpiryContainer,
      AppTextView tvRemoveLotExpiry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addItemButton = btnAddAdditionalItem;
    this.lotNumberDoneButton = btnLotNumberDone;
    this.expirationDateInput = etExpirationDate;
    this.lotNumberInput = etLotNumber;
    this.firstLotExpiryLayout = llFirstLotExpiry;
    this.lotExpiryContainer = llLotExpiryContainer;
    this.removeLotExpiryText = tvRemoveLotExpiry;
  }

  @NonNull
  public static LotExpiryFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards the default component and creates a detached view tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LotExpiryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root view must be attached by the caller before it shows on
    // screen.
    return ViewDataBinding.<LotExpiryFormBinding>inflateInternal(inflater, 2131558769, null, false, component);
  }

  @NonNull
  public static LotExpiryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LotExpiryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root still gives the inflated views layout parameters
    // without adding them to it.
    return ViewDataBinding.<LotExpiryFormBinding>inflateInternal(inflater, 2131558769, root, attachToRoot, component);
  }

  public static LotExpiryFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LotExpiryFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds only if that view came from the layout
    // with this id.
    return (LotExpiryFormBinding)bind(component, view, 2131558769);
  }
}
