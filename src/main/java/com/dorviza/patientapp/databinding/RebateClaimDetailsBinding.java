/*
 * Holds final references to eight views of one layout: a ListItemSmallWithInfo, two
 * ListItemRebatePortalImageDetails items, a NestedScrollView and four AppTextViews. Instances come
 * only from the static inflate and bind methods. The short overloads add
 * DataBindingUtil.getDefaultComponent() and forward to calls into ViewDataBinding that share one
 * numeric layout id, and the result is cast to this type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

public abstract class RebateClaimDetailsBinding extends ViewDataBinding {

  @NonNull
  public final ListItemSmallWithInfo addressInfo;

  @NonNull
  public final ListItemRebatePortalImageDetails paidInfo;

  @NonNull
  public final ListItemRebatePortalImageDetails purchaseInfo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppTextView amountText;

  @NonNull
  public final AppTextView claimNumberText;

  @NonNull
  public final AppTextView statusText;

  @NonNull
  public final AppTextView submissionDateText;

  /**
   * paidInfo and purchaseInfo share a type, as do the four AppTextViews, so arguments swapped by
   * position compile yet bind the wrong views.
   */
  protected RebateClaimDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemSmallWithInfo llAddressInfo, ListItemRebatePortalImageDetails llPaid,
      ListItemRebatePortalImageDetails llPurchase, NestedScrollView scrollView, AppTextView tvAmount,
      AppTextView tvClaimNumber, AppTextView tvStatus, AppTextView tvSubmissionDate) {
    // Java requires this call before the assignments; it passes the component, root and field
    // count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInfo = llAddressInfo;
    this.paidInfo = llPaid;
    this.purchaseInfo = llPurchase;
    // The parameter shares the field's name, so the this prefix is needed to store it in the
    // field.
    this.scrollView = scrollView;
    this.amountText = tvAmount;
    this.claimNumberText = tvClaimNumber;
    this.statusText = tvStatus;
    this.submissionDateText = tvSubmissionDate;
  }

  /**
   * Forwards with the default component, inflating without a parent.
   */
  @NonNull
  public static RebateClaimDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, root receives the inflated views; otherwise it only sets their layout
   * parameters.
   */
  @NonNull
  public static RebateClaimDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RebateClaimDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This id must match the other inflate overload and bind.
    return (RebateClaimDetailsBinding)ViewDataBinding.inflateInternal(inflater, 2131558985, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RebateClaimDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false yield a detached tree.
    return (RebateClaimDetailsBinding)ViewDataBinding.inflateInternal(inflater, 2131558985, null, false, component);
  }

  public static RebateClaimDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast throws ClassCastException if a binding of another class is returned.
   */
  @Deprecated
  public static RebateClaimDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (RebateClaimDetailsBinding)ViewDataBinding.bind(component, view, 2131558985);
  }
}
