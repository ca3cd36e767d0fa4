/*
 * Exposes the views of a rebate submission screen: a submit AppButton, three ListItemSmallWithInfo
 * rows, two ListItemRebatePortalImageDetails rows, a ScrollView and a header AppTextView. There
 * are no bindable variables, so callers fill each row through these fields. The inflate and bind
 * factories all pass one integer constant to ViewDataBinding, and the overloads without a
 * component use the default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

public abstract class FragmentRebateSubmitBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnSubmitClaim;

  /**
   * llAddressInfo, llInsuranceInfo and llName share the custom type ListItemSmallWithInfo, so they
   * can only be told apart by which field they are stored in.
   */
  @NonNull
  public final ListItemSmallWithInfo llAddressInfo;

  @NonNull
  public final ListItemSmallWithInfo llInsuranceInfo;

  @NonNull
  public final ListItemSmallWithInfo llName;

  /**
   * llPaid and llPurchase are both ListItemRebatePortalImageDetails. Swapping their constructor
   * arguments would compile yet exchange the two rows.
   */
  @NonNull
  public final ListItemRebatePortalImageDetails llPaid;

  @NonNull
  public final ListItemRebatePortalImageDetails llPurchase;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView tvPurchaseInfoHeader;

  /**
   * The base constructor takes the first three arguments. The eight views then go into final
   * fields exactly once, in the listed order.
   */
  protected FragmentRebateSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSubmitClaim, ListItemSmallWithInfo llAddressInfo,
      ListItemSmallWithInfo llInsuranceInfo, ListItemSmallWithInfo llName,
      ListItemRebatePortalImageDetails llPaid, ListItemRebatePortalImageDetails llPurchase,
      ScrollView scrollView, AppTextView tvPurchaseInfoHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitClaim = btnSubmitClaim;
    this.llAddressInfo = llAddressInfo;
    this.llInsuranceInfo = llInsuranceInfo;
    this.llName = llName;
    this.llPaid = llPaid;
    this.llPurchase = llPurchase;
    this.scrollView = scrollView;
    this.tvPurchaseInfoHeader = tvPurchaseInfoHeader;
  }

  @NonNull
  public static FragmentRebateSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRebateSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The attachToRoot flag decides whether root also receives the
    // inflated views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRebateSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The integer here has to equal the one in the other inflate overload and in bind.
    return ViewDataBinding.<FragmentRebateSubmitBinding>inflateInternal(inflater, 2131558986, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRebateSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root is not attached to any parent.
    return ViewDataBinding.<FragmentRebateSubmitBinding>inflateInternal(inflater, 2131558986, null, false, component);
  }

  public static FragmentRebateSubmitBinding bind(@NonNull View view) {
    // Wraps an already inflated hierarchy with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRebateSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts because the base bind is declared to return ViewDataBinding.
    return (FragmentRebateSubmitBinding)bind(component, view, 2131558986);
  }
}
