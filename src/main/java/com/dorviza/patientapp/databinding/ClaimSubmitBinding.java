/*
 * Holds non-null references to the views of one screen layout: a submit button, three info rows, a
 * text view, two image-detail rows and a scroll view. Its static factories either inflate that
 * layout or wrap a view that is already inflated. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the overloads that take one. Those
 * overloads hand ViewDataBinding the same integer in every case, so all six entry points resolve
 * to one layout.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

public abstract class ClaimSubmitBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnSubmitClaim;

  @NonNull
  public final ListItemSmallWithInfo llAddressInfo;

  @NonNull
  public final AppTextView llClaimSubmit;

  @NonNull
  public final ListItemSmallWithInfo llInsuranceInfo;

  @NonNull
  public final ListItemSmallWithInfo llName;

  @NonNull
  public final ListItemRebatePortalImageDetails llPaid;

  @NonNull
  public final ListItemRebatePortalImageDetails llPurchase;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Does no view lookup itself. It stores the views it is given and forwards the component, root
   * and local field count to ViewDataBinding, which must be called before any field is assigned.
   */
  protected ClaimSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSubmitClaim, ListItemSmallWithInfo llAddressInfo, AppTextView llClaimSubmit,
      ListItemSmallWithInfo llInsuranceInfo, ListItemSmallWithInfo llName,
      ListItemRebatePortalImageDetails llPaid, ListItemRebatePortalImageDetails llPurchase,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitClaim = btnSubmitClaim;
    this.llAddressInfo = llAddressInfo;
    this.llClaimSubmit = llClaimSubmit;
    this.llInsuranceInfo = llInsuranceInfo;
    this.llName = llName;
    this.llPaid = llPaid;
    this.llPurchase = llPurchase;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ClaimSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters, and attachToRoot decides whether the new tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClaimSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the component overload below, which passes a null root and false, so the returned
    // tree is detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClaimSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClaimSubmitBinding>inflateInternal( inflater, 2131558588, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ClaimSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ClaimSubmitBinding>inflateInternal( inflater, 2131558588, null, false, component);
  }

  public static ClaimSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClaimSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating. The cast assumes the view's tree came from the
    // same layout the inflate overloads use.
    return (ClaimSubmitBinding)bind(component, view, 2131558588);
  }
}
