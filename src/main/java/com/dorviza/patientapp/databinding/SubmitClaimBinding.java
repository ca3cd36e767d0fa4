/*
 * Abstract typed binding for a claim-submission screen with no bindable variables. It exposes
 * final references to a submit button, three small info list items, two image-detail list items, a
 * scroll view and a purchase header text view. Static inflate and bind factories create or attach
 * the binding; the overloads without a component argument supply DataBindingUtil's default
 * component.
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

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

public abstract class SubmitClaimBinding extends ViewDataBinding {

  @NonNull
  public final AppButton btnSubmitClaim;

  @NonNull
  public final ListItemSmallWithInfo llAddressInfo;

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

  @NonNull
  public final AppTextView tvPurchaseHeader;

  /**
   * Three ListItemSmallWithInfo parameters and two ListItemRebatePortalImageDetails parameters sit
   * side by side, so the subclass must pass them in exactly this order; a mix-up compiles but
   * wires the wrong view to each field.
   */
  protected SubmitClaimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSubmitClaim, ListItemSmallWithInfo llAddressInfo,
      ListItemSmallWithInfo llInsuranceInfo, ListItemSmallWithInfo llName,
      ListItemRebatePortalImageDetails llPaid, ListItemRebatePortalImageDetails llPurchase,
      ScrollView scrollView, AppTextView tvPurchaseHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitClaim = btnSubmitClaim;
    this.llAddressInfo = llAddressInfo;
    this.llInsuranceInfo = llInsuranceInfo;
    this.llName = llName;
    this.llPaid = llPaid;
    this.llPurchase = llPurchase;
    this.scrollView = scrollView;
    this.tvPurchaseHeader = tvPurchaseHeader;
  }

  @NonNull
  public static SubmitClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument overload, which
    // performs the inflation.
    return inflate(
        inflater,
        root,
        attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubmitClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubmitClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root; when false, root only
    // supplies layout parameters.
    return (SubmitClaimBinding)ViewDataBinding.inflateInternal(
        inflater,
        R.layout.upadac_fragment_rebate_claim_submit,
        root,
        attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static SubmitClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout parameters come from a container.
    return (SubmitClaimBinding)ViewDataBinding.inflateInternal(
        inflater,
        R.layout.upadac_fragment_rebate_claim_submit,
        null,
        false,
        component);
  }

  /**
   * Binds an already inflated view of the same layout instead of creating a new hierarchy.
   */
  public static SubmitClaimBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubmitClaimBinding bind(@NonNull View root, @Nullable Object component) {
    return (SubmitClaimBinding)ViewDataBinding.bind(component, root, R.layout.upadac_fragment_rebate_claim_submit);
  }
}
